/*
 * Holds typed references to the views of an options list item: title, subtitle, left and right
 * icons, badge, arrow, divider, separator, and the action and extra rows. It also holds two
 * bindable slots, the options card and the user-actions handler, which the layout's expressions
 * read.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import d.u.a.assistant.AssistantUserActionsHandler;
import app.assistant.cards.OptionsCard;

import com.weldatra.advodroid.ui.common.DividerView;

public abstract class ListItemBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView titleText;

  /**
   * A ConstraintLayout Barrier is a virtual helper that takes its position from the outermost of
   * the views it references. It draws nothing itself.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final View separator;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final LinearLayout actions;

  @NonNull
  public final DividerView dividerView;

  @NonNull
  public final LinearLayout extraRow;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView subtitle;

  @Bindable
  public OptionsCard mOptionsCard;

  @Bindable
  public AssistantUserActionsHandler mHandler;

  /**
   * The thirteen view arguments are stored in the order given, and the layout decides which view
   * fills each one.
   */
  public ListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, TextView titleText, Barrier barrier, View separator,
      ImageView leftIcon, ImageView rightIcon, LinearLayout actions, DividerView dividerView,
      LinearLayout extraRow, ConstraintLayout content, ImageView badge, ImageView arrow,
      TextView subtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.titleText = titleText;
    this.barrier = barrier;
    this.separator = separator;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.actions = actions;
    this.dividerView = dividerView;
    this.extraRow = extraRow;
    this.content = content;
    this.badge = badge;
    this.arrow = arrow;
    this.subtitle = subtitle;
  }
}

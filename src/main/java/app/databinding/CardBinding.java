/*
 * Holds the label, header, body, root constraint layout and image views of a grouped card, plus
 * two bindable slots that the layout's expressions read: a group card model and a see-all click
 * handler.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.feed.click.SeeAllClickHandler;
import app.profile.cards.GroupCardItem;

public abstract class CardBinding extends ViewDataBinding {

  @NonNull
  public final TextView label;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final LinearLayout body;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView image;

  @Bindable
  public GroupCardItem mCardModel;

  @Bindable
  public SeeAllClickHandler mCardItem;

  /**
   * The view arguments are stored without checks, so callers must pass non-null views as the
   * annotations require.
   */
  public CardBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView label,
      LinearLayout header, LinearLayout body, ConstraintLayout root, ImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.label = label;
    this.header = header;
    this.body = body;
    this.root = root;
    this.image = image;
  }
}

/*
 * Abstract data-binding base that stores a title text, an icon and a subtitle text as final view
 * fields in its constructor. It also keeps a poll option view model and an actions handler as
 * mutable fields for subclasses to fill.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextIconTextBinding extends ViewDataBinding {
  public final TextView mTitle;

  public final ImageView mIcon;

  public final TextView mSubtitle;

  public app.assistant.cards.PollOption mViewModel;

  public d.u.a.assistant.AssistantUserActionsHandler mModel;

  public TextIconTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title, ImageView icon, TextView subtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mTitle = title;
    this.mIcon = icon;
    this.mSubtitle = subtitle;
  }
}

/*
 * Abstract binding that holds the views of a feed card and two variables, the handler mFeedItem
 * and the item mActionItem, as public fields. The views are the sender avatar, name and title, the
 * message text, a footer with like and comment icons and a count label, a divider, a barrier and a
 * content layout. The constructor only stores the views; binding logic belongs to a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import d.u.a.assistant.AssistantUserActionsHandler;
import app.assistant.cards.ActionTextItem;

public abstract class FeedCardBinding4 extends ViewDataBinding {
  public final Barrier barrier;

  public final ImageView commentIcon;

  public final TextView countLabel;

  public final ConstraintLayout content;

  public final View divider;

  public final LinearLayout footer;

  public final ImageView likeIcon;

  public final LinearLayout root;

  public final ImageView senderAvatar;

  public final TextView senderName;

  public final TextView senderTitle;

  public final TextView messageText;

  /**
   * Both variables are plain public fields with no setter or rebind request here.
   */
  public AssistantUserActionsHandler mFeedItem;

  public ActionTextItem mActionItem;

  /**
   * Argument order differs from field order. Several views share a type (three TextViews and three
   * ImageViews), so a subclass passing them in the wrong order would compile but swap views.
   */
  public FeedCardBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout root, TextView countLabel, Barrier barrier, View divider,
      ImageView commentIcon, LinearLayout footer, TextView senderName, TextView senderTitle,
      ConstraintLayout content, ImageView likeIcon, ImageView senderAvatar,
      TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.countLabel = countLabel;
    this.barrier = barrier;
    this.divider = divider;
    this.commentIcon = commentIcon;
    this.footer = footer;
    this.senderName = senderName;
    this.senderTitle = senderTitle;
    this.content = content;
    this.likeIcon = likeIcon;
    this.senderAvatar = senderAvatar;
    this.messageText = messageText;
  }
}

/*
 * Abstract binding for a feed card. It holds the avatar, title, body, divider and card views, a
 * nested LikeCardBinding for the more-menu include, and three variables (user actions, post model
 * and Feed) whose setters a subclass implements.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.customviews.FeedItemActions;
import app.feedbinding.FeedItemViewModel;
import com.weldatra.advodroid.api.model.feed.Feed;

public abstract class FeedCardBinding2 extends ViewDataBinding {

    public FeedItemActions userModel;

    public FeedItemViewModel postModel;

    public final AppCompatImageView avatarImage;

    /**
     * This is a child binding rather than a view: the included layout keeps its own views and
     * bindings, which are reached through this field.
     */
    public final app.databinding.LikeCardBinding moreMenu;

    public final View dividerView;

    public final CardView cardView;

    public final AppCompatTextView  titleText;

    public final AppCompatTextView  bodyText;

    public Feed feed;

    /**
     * The constructor only stores the views; any binding of the variables happens in a subclass.
     */
    public FeedCardBinding2(Object bindingComponent, View root , int localFieldCount, AppCompatImageView avatarImage, app.databinding.LikeCardBinding moreMenu, View dividerView, CardView cardView, AppCompatTextView  titleText, AppCompatTextView  bodyText) {
        super(bindingComponent, root, localFieldCount);
        this.avatarImage =  avatarImage;
        this.moreMenu =  moreMenu;
        this.dividerView =  dividerView;
        this.cardView =  cardView;
        this.titleText =  titleText;
        this.bodyText =  bodyText;
    }

    public abstract void setUserModel(FeedItemActions userModel);

    public abstract void setPostModel(FeedItemViewModel postModel);

    public abstract void setFeed(Feed feed);

}

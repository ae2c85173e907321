/*
 * Declares the shared shape of a feed card binding: twelve view references handed in by a subclass
 * constructor, five public variable fields, and abstract setters that each concrete binding must
 * supply. The constructor passes the binding component, root and local field count to
 * ViewDataBinding, then stores the views as given, so a subclass must resolve them before calling
 * it.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.customviews.FeedItemActions;
import app.feed.cards.BubbleCard;
import app.feed.click.FeedCardClickHandler;
import app.feedbinding.FeedItemViewModel;

public abstract class FeedItemBaseBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.TextView labelView;
    /**
     * headerBinding and actionBarBinding are bindings of their own rather than plain views, so
     * their views are reached through them.
     */
    @NonNull
    public final AutoDecodeBinding2 headerBinding;
    @NonNull
    public final LikeCardBinding actionBarBinding;
    @NonNull
    public final com.daasuu.bl.BubbleLayout bubbleLayout;
    @NonNull
    public final android.widget.TextView timeView;
    @NonNull
    public final android.widget.TextView nameView;
    @NonNull
    public final android.widget.TextView countView;
    @NonNull
    public final android.widget.LinearLayout actionLayout;
    @NonNull
    public final android.widget.ImageView avatarImage;
    @NonNull
    public final android.widget.ImageView iconImage;
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final android.widget.ImageView badgeImage;
    // variables
    public FeedCardClickHandler clickHandler;
    public FeedItemViewModel imageLoader;
    public int index;
    public BubbleCard feedItemDetails;
    public FeedItemActions viewHelper;

    public FeedItemBaseBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.TextView labelView
        , AutoDecodeBinding2 headerBinding
        , LikeCardBinding actionBarBinding
        , com.daasuu.bl.BubbleLayout bubbleLayout
        , android.widget.TextView timeView
        , android.widget.TextView nameView
        , android.widget.TextView countView
        , android.widget.LinearLayout actionLayout
        , android.widget.ImageView avatarImage
        , android.widget.ImageView iconImage
        , android.view.View divider
        , android.widget.ImageView badgeImage
    ) {
        // _localFieldCount is the number of observable slots the subclass will register.
        super(_bindingComponent, _root, _localFieldCount);
        this.labelView = labelView;
        this.headerBinding = headerBinding;
        this.actionBarBinding = actionBarBinding;
        this.bubbleLayout = bubbleLayout;
        this.timeView = timeView;
        this.nameView = nameView;
        this.countView = countView;
        this.actionLayout = actionLayout;
        this.avatarImage = avatarImage;
        this.iconImage = iconImage;
        this.divider = divider;
        this.badgeImage = badgeImage;
    }

    /**
     * The public variable fields above have no setter logic in this class. Each abstract setter is
     * implemented by the concrete binding, which decides where the value is stored and which views
     * rebind.
     */
    public abstract void setUserState(FeedItemActions userState);

    public abstract void setAttribution(FeedItemViewModel attribution);

    public abstract void setPresenter(FeedCardClickHandler presenter);

    public abstract void setArticle(BubbleCard article);

    public abstract void setCount(int count);
}

/*
 * Declares the typed handle for an article card layout. Four of its fields are child bindings of
 * included layouts and the rest are plain views. Five public slots hold the position, click
 * handler, feed item, section model and card view model that a subclass binds.
 * ArticleContentBindingImpl in this document extends it, fills the fields and turns the slots into
 * view updates.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import app.customviews.FeedItemActions;
import app.feed.cards.FeedCard;
import app.feed.click.FeedCardClickHandler;
import app.feedbinding.FeedItemViewModel;

import com.weldatra.advodroid.customviews.AspectRatioImageView;

public abstract class ArticleContentBinding extends ViewDataBinding {
    /**
     * Each nested binding exposes its own views and setters, and the implementing subclass keeps
     * them in step with this one.
     */
    public final app.databinding.AutoDecodeBinding2 attributionSection;
    public final AspectRatioImageView thumbnail;
    public final LikeCardBinding bubbleTextSection;
    public final FeedBindingBase textSection;
    public final LinearLayout contentLayout;
    public final app.databinding.ActionsBinding actionLayout;
    public final RelativeLayout backgroundImageCard;
    public final ProgressBar loadingIndicator;
    /**
     * The subclass setters write these slots; mPosition is only read when a click is handled.
     */
    public int mPosition;
    public FeedCardClickHandler mListener;
    public FeedItemViewModel mFeedItem;
    public FeedItemActions mSectionModel;
    public FeedCard mViewModel;

    public ArticleContentBinding(Object _bindingComponent, View _root, int _localFieldCount
            , app.databinding.AutoDecodeBinding2 attributionSection
            , AspectRatioImageView thumbnail
            , LikeCardBinding bubbleTextSection
            , app.databinding.FeedBindingBase textSection
            , LinearLayout contentLayout
            , app.databinding.ActionsBinding actionLayout
            , RelativeLayout backgroundImageCard
            , ProgressBar loadingIndicator
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.attributionSection = attributionSection;
        this.thumbnail = thumbnail;
        this.bubbleTextSection = bubbleTextSection;
        this.textSection = textSection;
        this.contentLayout = contentLayout;
        this.actionLayout = actionLayout;
        this.backgroundImageCard = backgroundImageCard;
        this.loadingIndicator = loadingIndicator;
    }
}

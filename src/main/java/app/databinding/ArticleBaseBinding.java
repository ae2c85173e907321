/*
 * Holds the views of the portrait article card, including two nested bindings for the status and
 * action rows. It declares five setters that subclasses implement to feed the card. The views are
 * fixed at construction, and the variable fields are public and start empty.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.customviews.FeedItemActions;
import app.feed.cards.ImageCard;
import app.feed.click.FeedCardClickHandler;
import app.feedbinding.FeedItemViewModel;

/**
 * Base binding for the portrait article card: source, title, date and description texts, the
 * image with its loading bar, share and published marks, and the included status and action
 * rows.
 */
public abstract class ArticleBaseBinding extends ViewDataBinding {
    public final TextView sourceText;
    public final TextView titleText;
    /**
     * This is a nested binding, not a view: the status row is bound through its own setters and
     * has its own pending state.
     */
    public final AutoDecodeBinding2 statusBinding;
    public final ImageView image;
    public final Barrier bottomBarrier;
    public final LikeCardBinding actionBar;
    public final TextView readMoreText;
    public final TextView dateText;
    public final Guideline guideline;
    public final LinearLayout descriptionLayout;
    public final ProgressBar progressBar;
    public final ImageView shareIcon;
    public final ImageView dateIcon;
    public final View publishedIcon;

    /**
     * The names do not match the types: article holds a feed item view model, author an image
     * card, pollResult the item actions and assetItem the click handler; postIndex starts at 0.
     */
    public FeedItemViewModel article;
    public ImageCard author;
    public FeedItemActions pollResult;
    public FeedCardClickHandler assetItem;
    public int postIndex;

    public ArticleBaseBinding(Object bindingComponent, View root, int localFieldCount,
            TextView sourceText, TextView titleText, AutoDecodeBinding2 statusBinding, ImageView image,
            Barrier bottomBarrier, LikeCardBinding actionBar, TextView readMoreText, TextView dateText,
            Guideline guideline, LinearLayout descriptionLayout, ProgressBar progressBar,
            ImageView shareIcon, ImageView dateIcon, View publishedIcon) {
        // localFieldCount tells the parent how many observed fields the subclass registers; the
        // remaining arguments are stored exactly as passed.
        super(bindingComponent, root, localFieldCount);
        this.sourceText = sourceText;
        this.titleText = titleText;
        this.statusBinding = statusBinding;
        this.image = image;
        this.bottomBarrier = bottomBarrier;
        this.actionBar = actionBar;
        this.readMoreText = readMoreText;
        this.dateText = dateText;
        this.guideline = guideline;
        this.descriptionLayout = descriptionLayout;
        this.progressBar = progressBar;
        this.shareIcon = shareIcon;
        this.dateIcon = dateIcon;
        this.publishedIcon = publishedIcon;
    }

    /**
     * The setter names follow the fields, so setArticle takes the view model and setAssetItem
     * takes the click handler.
     */
    public abstract void setArticle(FeedItemViewModel article);

    public abstract void setAuthor(ImageCard author);

    public abstract void setPollResult(FeedItemActions pollResult);

    public abstract void setAssetItem(FeedCardClickHandler assetItem);

    public abstract void setPostIndex(int postIndex);
}

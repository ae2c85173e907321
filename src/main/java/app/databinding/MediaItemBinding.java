/*
 * Abstract holder for a media item card. The constructor stores eight views, three of which are
 * nested bindings for the status, the source header and the footer. The variable fields are left
 * for a concrete binding to fill and bind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.customviews.FeedItemActions;
import app.feed.cards.ArticleCardModel;
import app.feed.click.FeedCardClickHandler;
import app.feedbinding.FeedItemViewModel;

public abstract class MediaItemBinding extends ViewDataBinding {
    /**
     * These three fields are bindings of included layouts rather than plain views.
     */
    public final AutoDecodeBinding2 statusHolder;
    public final ImageView coverImage;
    public final LikeCardBinding sourceHeader;
    public final ActionsBinding footerSection;
    public final ImageView avatarImage;
    public final ProgressBar loadingBar;
    public final ImageView playIcon;
    public final TextView durationText;
    /**
     * No setters are declared here, so these variables start as null and 0 until something assigns
     * them directly.
     */
    public ArticleCardModel mediaPresenter;
    public FeedCardClickHandler assetItem;
    public FeedItemViewModel articleModel;
    public FeedItemActions pollResult;
    public int adapterPosition;

    public MediaItemBinding(Object bindingComponent, View root, int localFieldCount, AutoDecodeBinding2 statusHolder, ImageView coverImage, LikeCardBinding sourceHeader, ActionsBinding footerSection, ImageView avatarImage, ProgressBar loadingBar, ImageView playIcon, TextView durationText) {
        super(bindingComponent, root, localFieldCount);
        this.statusHolder = statusHolder;
        this.coverImage = coverImage;
        this.sourceHeader = sourceHeader;
        this.footerSection = footerSection;
        this.avatarImage = avatarImage;
        this.loadingBar = loadingBar;
        this.playIcon = playIcon;
        this.durationText = durationText;
    }
}

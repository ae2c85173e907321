/*
 * Keeps final references to the card's six views, stored once by a subclass constructor after
 * ViewDataBinding takes the root and its observed-field count. The click handler and the card
 * model sit in plain fields. The abstract setters leave storing them, and any rebind, to the
 * subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.feed.channel.PromotedChannelCard;
import app.feed.click.FeedCardClickHandler;

/**
 * Base binding for a promoted channel card: thumbnail with its overlay and loading bar, title,
 * follow icon and follower count.
 */
public abstract class ProgressItemBinding extends ViewDataBinding {
    public final ImageView thumbnailImage;
    public final TextView titleText;
    public final ImageView statusIcon;
    public final TextView subtitleText;
    public final ImageView playIcon;
    public final ProgressBar progressBar;

    /**
     * Its type matches setPresenter's parameter, and trackModel's type matches setContent's; the
     * field names differ from the setter names.
     */
    public FeedCardClickHandler viewModel;
    public PromotedChannelCard trackModel;

    public ProgressItemBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView thumbnailImage, TextView titleText, ImageView statusIcon, TextView subtitleText,
            ImageView playIcon, ProgressBar progressBar) {
        super(bindingComponent, root, localFieldCount);
        this.thumbnailImage = thumbnailImage;
        this.titleText = titleText;
        this.statusIcon = statusIcon;
        this.subtitleText = subtitleText;
        this.playIcon = playIcon;
        this.progressBar = progressBar;
    }

    public abstract void setPresenter(FeedCardClickHandler presenter);

    public abstract void setContent(PromotedChannelCard content);
}

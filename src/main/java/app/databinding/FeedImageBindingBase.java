/*
 * Declares the abstract binding for an image page that pairs an AspectRatioImageView with a
 * ProgressBar and holds a Feed and an Integer position as its variables; a concrete subclass
 * supplies both setters and the rebinding logic.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import com.weldatra.advodroid.api.model.feed.Feed;
import com.weldatra.advodroid.customviews.AspectRatioImageView;

/**
 * Base for a carousel image page: the image and the progress bar shown while it loads, bound to a
 * feed item and the index of the image to show.
 */
public abstract class FeedImageBindingBase extends ViewDataBinding {
    public final AspectRatioImageView image;
    public final ProgressBar progressBar;
    public Feed feed;
    /**
     * Boxed rather than int, so it stays null until a value is stored.
     */
    public Integer position;

    public FeedImageBindingBase(Object bindingComponent, View root, int localFieldCount, AspectRatioImageView image, ProgressBar progressBar) {
        super(bindingComponent, root, localFieldCount);
        this.image = image;
        this.progressBar = progressBar;
    }

    public abstract void setFeed(Feed feed);

    public abstract void setPosition(Integer position);
}

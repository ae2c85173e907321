/*
 * Holds an icon and an image view plus three variable fields: an ImageModel, a position and a
 * FeedCardClickHandler. The constructor leaves these unset, so they start as null and 0.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.feed.click.FeedCardClickHandler;
import app.profile.cards.ImageModel;

public abstract class ImageBinding extends ViewDataBinding {
    public final ImageView icon;
    public final ImageView image;
    public ImageModel mImageModel;
    public int mPosition;
    public FeedCardClickHandler mItemModel;
    public ImageBinding(Object bindingComponent, View root_, int localFieldCount
        , ImageView icon
        , ImageView image
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.icon = icon;
        this.image = image;
    }
}

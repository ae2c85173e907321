/*
 * Holds an image view and a caption TextView together with an ExploreCard variable field. That
 * field is not assigned here and stays null until code elsewhere writes it.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.feed.channel.ExploreCard;

public abstract class ImageItemBinding extends ViewDataBinding {
    public final ImageView image;
    public final TextView caption;
    public ExploreCard mImageItemModel;
    public ImageItemBinding(Object bindingComponent, View root_, int localFieldCount
        , ImageView image
        , TextView caption
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.image = image;
        this.caption = caption;
    }
}

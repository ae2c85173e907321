/*
 * Keeps the caption text view and the image view of a layout together with a LabeledItem slot that
 * a subclass binds to them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.assistant.cards.LabeledItem;

public abstract class CaptionImageBinding extends ViewDataBinding {
    public final TextView caption;
    public final ImageView image;
    public LabeledItem mItem;


    public CaptionImageBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView caption
            , ImageView image
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.caption = caption;
        this.image = image;
    }
}

/*
 * Holds a label TextView and an image view with a LabeledItem variable field. The constructor
 * stores only the two views, so the model field stays null until it is assigned.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.assistant.cards.LabeledItem;

public abstract class ImageTextBinding4 extends ViewDataBinding {
    public final TextView label;
    public final ImageView image;
    public LabeledItem mImageTextModel;
    public ImageTextBinding4(Object bindingComponent, View root_, int localFieldCount
        , TextView label
        , ImageView image
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.label = label;
        this.image = image;
    }
}

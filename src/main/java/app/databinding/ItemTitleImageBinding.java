/*
 * Abstract binding base with a title text and an icon image, bound to one PollOption. The
 * boundItem field is declared here, while the setter that fills it is left to a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.assistant.cards.PollOption;

public abstract class ItemTitleImageBinding extends ViewDataBinding {

    public final TextView titleText;

    public final ImageView iconImage;

    public PollOption boundItem;

    public ItemTitleImageBinding(Object bindingComponent, View root , int localFieldCount, TextView titleText, ImageView iconImage) {
        super(bindingComponent, root, localFieldCount);
        this.titleText =  titleText;
        this.iconImage =  iconImage;
    }

    public abstract void setItem(PollOption Item);

}

/*
 * Abstract binding base that only keeps an icon view and a label view passed in by a subclass,
 * with no bound variables of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class IconLabelBinding extends ViewDataBinding {

    public final AppCompatImageView iconButton;

    public final TextView labelText;

    public IconLabelBinding(Object bindingComponent, View root , int localFieldCount, AppCompatImageView iconButton, TextView labelText) {
        super(bindingComponent, root, localFieldCount);
        this.iconButton =  iconButton;
        this.labelText =  labelText;
    }

}

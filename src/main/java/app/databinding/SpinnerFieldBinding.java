/*
 * Holds a dropdown field's views: label, title and error texts and an AppCompatSpinner in a
 * LinearLayout container, bound to a DropdownCardModel item.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.ViewDataBinding;

import app.feed.cards.answer.DropdownCardModel;

public abstract class SpinnerFieldBinding extends ViewDataBinding {
    public final TextView labelText;
    public final LinearLayout container;
    public final TextView titleText;
    public final TextView errorText;
    public final AppCompatSpinner spinner;
    public DropdownCardModel mItem;

    /**
     * Parameter names differ from the fields: label goes to labelText, hint to titleText and error
     * to errorText.
     */
    public SpinnerFieldBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               TextView label, LinearLayout container, TextView hint, TextView error,
                               AppCompatSpinner spinner) {
        super(_bindingComponent, _root, _localFieldCount);
        this.labelText = label;
        this.container = container;
        this.titleText = hint;
        this.errorText = error;
        this.spinner = spinner;
    }

}

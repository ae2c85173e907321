/*
 * Holds the four views of an empty-state row: button, icon, action text and headline, along with a
 * model field for an EmptyStateViewModel. setModel is abstract, so each concrete layout binding
 * decides how the model reaches these views and when they are rebound.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.feed.viewmodel.EmptyStateViewModel;

/**
 * Base binding for an empty-state row: headline, icon, action text and a button, all read from
 * the state model.
 */
public abstract class ButtonRowBindingBase extends ViewDataBinding {
    public final Button button;
    public final ImageView icon;
    public final TextView buttonText;
    public final TextView headline;

    public EmptyStateViewModel model;

    public ButtonRowBindingBase(Object bindingComponent, View root, int localFieldCount,
            Button button, ImageView icon, TextView buttonText, TextView headline) {
        // localFieldCount is the number of observed fields the subclass will register.
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.icon = icon;
        this.buttonText = buttonText;
        this.headline = headline;
    }

    public abstract void setModel(EmptyStateViewModel model);
}

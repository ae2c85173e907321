/*
 * Holds the four row views for subclasses, which implement the two setters for the callback and
 * the program card.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.ui.binding.ProgramCard;
import app.ui.databinding.BindingCallback;

/**
 * Base binding for a program row: image, title, subtitle and a trailing arrow. The row's click
 * goes to the callback with the bound program card.
 */
public abstract class ArrowItemBindingBase extends ViewDataBinding {
    public final ImageView arrow;
    public final TextView subtitleView;
    public final ImageView imageView;
    public final TextView titleView;

    /**
     * These are public and unset at construction, so they stay null until a subclass assigns them.
     */
    public BindingCallback mCallback;
    public ProgramCard mProgramCard;

    public ArrowItemBindingBase(Object bindingComponent, View root, int localFieldCount,
            ImageView arrow, TextView subtitleView, ImageView imageView, TextView titleView) {
        // localFieldCount is the number of observed fields the subclass registers.
        super(bindingComponent, root, localFieldCount);
        this.arrow = arrow;
        this.subtitleView = subtitleView;
        this.imageView = imageView;
        this.titleView = titleView;
    }

    public abstract void setCallback(BindingCallback callback);

    public abstract void setProgramCard(ProgramCard programCard);
}

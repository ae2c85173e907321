/*
 * Holds a constraint-layout row with an icon on each side, a label and a guideline, and requires
 * subclasses to implement setModel for an IconTintViewModel. Unlike the other slots here, the
 * model field has no m prefix.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.auth.viewmodel.IconTintViewModel;

public abstract class GuidelineCardBinding extends ViewDataBinding {
    public final ImageView leftIcon;
    public final ConstraintLayout container;
    public final ImageView rightIcon;
    public final Guideline guideline;
    public final TextView label;
    public IconTintViewModel model;

    public GuidelineCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView leftIcon, ConstraintLayout container, ImageView rightIcon, Guideline guideline, TextView label
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftIcon = leftIcon;
        this.container = container;
        this.rightIcon = rightIcon;
        this.guideline = guideline;
        this.label = label;
    }

    /**
     * Declared abstract, so each concrete binding decides how the model reaches the views.
     */
    public abstract void setModel(IconTintViewModel model);
}

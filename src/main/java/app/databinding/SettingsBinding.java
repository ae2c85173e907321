/*
 * Holds typed references to a preferences screen's views: a title, subtitle, divider, four labels
 * and three switches inside a ConstraintLayout root. It also holds the SubmitPreferencesViewModel
 * they show, and a concrete subclass implements setViewModel to store and bind it.
 */
package app.databinding;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.submitcontent.model.SubmitPreferencesViewModel;

public abstract class SettingsBinding extends ViewDataBinding {
    public final View divider;
    public final TextView firstLabel;
    public final Switch firstSwitch;
    public final TextView fourthLabel;
    public final ConstraintLayout root;
    public final TextView secondLabel;
    public final Switch secondSwitch;
    public final TextView subtitle;
    public final Switch thirdSwitch;
    public final TextView thirdLabel;
    public final TextView title;
    public SubmitPreferencesViewModel viewModel;

    /**
     * Arguments are assigned by position, not field order. The TextViews fill title, subtitle,
     * firstLabel, secondLabel, thirdLabel and fourthLabel in turn. The three Switch arguments fill
     * firstSwitch, secondSwitch and thirdSwitch.
     */
    public SettingsBinding(Object obj, View view, int localFieldCount, TextView textView, ConstraintLayout constraintLayout, TextView textView2, Switch switch1, View view2, TextView textView3, TextView textView4, TextView textView5, Switch switch2, TextView textView6, Switch switch3) {
        super(obj, view, localFieldCount);
        this.title = textView;
        this.root = constraintLayout;
        this.subtitle = textView2;
        this.firstSwitch = switch1;
        this.divider = view2;
        this.firstLabel = textView3;
        this.secondLabel = textView4;
        this.thirdLabel = textView5;
        this.secondSwitch = switch2;
        this.fourthLabel = textView6;
        this.thirdSwitch = switch3;
    }

    public abstract void setViewModel(SubmitPreferencesViewModel submitPreferencesViewModel);
}

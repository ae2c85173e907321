/*
 * Holds the views of a form input screen: an included toolbar binding, a divider, a label and a
 * TextInputEditTextNoAutofill, together with the FormField that drives them. Subclasses implement
 * setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.weldatra.advodroid.customviews.TextInputEditTextNoAutofill;

import app.profile.model.FormField;

public abstract class AutofillInputBinding extends ViewDataBinding {
    public final ToolbarBinding toolbar;
    public final View divider;
    public final AppCompatTextView label;
    public final TextInputEditTextNoAutofill input;
    public FormField mViewModel;

    /**
     * toolbar is itself a binding for an included layout, so its views are reached through that
     * object rather than directly.
     */
    public AutofillInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                ToolbarBinding toolbar, View divider, AppCompatTextView label,
                                TextInputEditTextNoAutofill input) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.divider = divider;
        this.label = label;
        this.input = input;
    }

    public abstract void setViewModel(FormField viewModel);
}

/*
 * Holds the TextView of a title row, plus the BindingCallback item and CountedLabel view model it
 * binds; a concrete subclass implements both setters.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.ui.binding.CountedLabel;
import app.ui.databinding.BindingCallback;

public abstract class TitleBinding2 extends ViewDataBinding {
    public final TextView label;
    public BindingCallback item;
    public CountedLabel viewModel;

    public TitleBinding2(Object obj, View view, int localFieldCount, TextView textView) {
        super(obj, view, localFieldCount);
        this.label = textView;
    }

    public abstract void setItem(BindingCallback bindingCallback);

    public abstract void setViewModel(CountedLabel countedLabel);
}

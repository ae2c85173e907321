/*
 * Abstract data-binding base for a layout with two text views that are fixed at construction, plus
 * a mutable result entry and a value callback that subclasses assign.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.assistant.binding.ValueCallback;
import assistant.model.AssistantResultEntry;

public abstract class TwoTextBinding extends ViewDataBinding {
    public final TextView subtitleView;
    public final TextView titleView;

    public AssistantResultEntry titleModel;
    public ValueCallback progressModel;


    public TwoTextBinding(Object bindingComponent, View root, int localFieldCount, TextView subtitleView, TextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }
}

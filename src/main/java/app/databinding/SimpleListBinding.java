/*
 * Abstract data-binding base for a layout whose only bound view is one LinearLayout of rows. The
 * message and the command callbacks arrive through setItem and setState, and subclasses supply the
 * bodies of both.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.assistant.search.CommandCallbacks;
import assistant.model.AssistantMessage;

/**
 * Base binding for a plain list of rows filled from an assistant message; taps go to the command
 * callbacks.
 */
public abstract class SimpleListBinding extends ViewDataBinding {
    public final LinearLayout listLayout;

    public AssistantMessage viewModel;
    public CommandCallbacks listModel;

    public SimpleListBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout listLayout) {
        super(bindingComponent, root, localFieldCount);
        this.listLayout = listLayout;
    }

    /**
     * Declared here so that code holding only this base type can bind a message without knowing
     * the concrete layout.
     */
    public abstract void setItem(AssistantMessage item);

    public abstract void setState(CommandCallbacks state);
}

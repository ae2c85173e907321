/*
 * Declares the abstract binding for a label and value row split by a guideline, holding the row's
 * views and a StringPair variable; a subclass implements setModel and the binding pass.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import assistant.model.StringPair;

/**
 * Base for item_assistant_data_table: one label/value row split by a guideline, bound to a
 * StringPair.
 */
public abstract class ItemAssistantDataTableBinding extends ViewDataBinding {
    public final Guideline guideline;
    public final ConstraintLayout container;
    /** The row's root container, the same view as container. */
    public final ConstraintLayout rowLayout;
    public final TextView labelText;
    public final TextView valueText;
    /**
     * The bound row data, which stays null until a subclass stores it.
     */
    public StringPair pair;

    /**
     * There is no separate argument for rowLayout; it is filled from the container argument.
     */
    public ItemAssistantDataTableBinding(Object bindingComponent, View root, int localFieldCount, Guideline guideline, ConstraintLayout container, TextView labelText, TextView valueText) {
        super(bindingComponent, root, localFieldCount);
        this.guideline = guideline;
        this.container = container;
        this.rowLayout = container;
        this.labelText = labelText;
        this.valueText = valueText;
    }

    /**
     * The parameter is named model, while the field it backs is named pair.
     */
    public abstract void setModel(StringPair model);
}

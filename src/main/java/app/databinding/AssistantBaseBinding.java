/*
 * Holds the title and description views of a result card and declares setters for the result entry
 * and its value callback, which subclasses implement.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.assistant.binding.ValueCallback;
import assistant.model.AssistantResultEntry;

/**
 * Base binding for an assistant result card with a title and a description, bound to a result
 * entry and the callback that receives the chosen value.
 */
public abstract class AssistantBaseBinding extends ViewDataBinding {
    public final TextView descriptionText;
    public final TextView titleText;

    /**
     * The fields are named callback and result, while the setters are setResultCallback and
     * setResultModel; both fields start null.
     */
    public ValueCallback callback;
    public AssistantResultEntry result;

    public AssistantBaseBinding(Object bindingComponent, View root, int localFieldCount,
            TextView descriptionText, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.descriptionText = descriptionText;
        this.titleText = titleText;
    }

    public abstract void setResultCallback(ValueCallback callback);

    public abstract void setResultModel(AssistantResultEntry result);
}

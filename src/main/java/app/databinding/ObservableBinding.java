/*
 * Declares an AssistantMessage and an Integer index as variable fields with abstract setters, and
 * holds no views. Subclasses decide how each setter stores its value and triggers rebinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import assistant.model.AssistantMessage;

public abstract class ObservableBinding extends ViewDataBinding {
    public AssistantMessage mOptionModel;
    public Integer mIndex;
    public ObservableBinding(Object bindingComponent, View root_, int localFieldCount
        ) {
        super(bindingComponent, root_, localFieldCount);
    }
    public abstract void setOptionModel(AssistantMessage OptionModel);
    public abstract void setIndex(Integer Index);
}

/*
 * Binds a HorizontalOptRecyclerView, which is the layout's root, to an AssistantMessage.
 * setOptionModel registers the message for change tracking in local slot 0, stores it and sets
 * dirty bit 0x1. A change reported on that slot sets the same bit, and invalidateAll sets 0x2. On
 * the next pass, executeBindings hands the recycler and the current message to
 * AssistantBindings.bindCarousel whenever either bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.assistant.binding.AssistantBindings;

import assistant.model.AssistantMessage;

public class HorizontalOptBinding extends HorizontalOptListBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    public HorizontalOptBinding(DataBindingComponent bindingComponent, View root) {
        // One slot, no includes and no id map: the root recycler is the only view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public HorizontalOptBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.weldatra.advodroid.customviews.HorizontalOptRecyclerView) bindings[0]
            );
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with 0x2, which executeBindings treats the same as a model
                // change.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 50 is accepted. A value that is not an AssistantMessage throws
        // ClassCastException, and other ids return false.
        if (50 == variableId) {
            setOptionModel((assistant.model.AssistantMessage) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOptionModel(assistant.model.AssistantMessage OptionModel) {
        // Registers the new message in slot 0 before storing it, so later changes to it arrive
        // through onFieldChange.
        updateRegistration(0, OptionModel);
        this.mOptionModel = OptionModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeOptionModel((assistant.model.AssistantMessage) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeOptionModel(AssistantMessage OptionModel, int fieldId) {
        switch (fieldId) {
            // Field id 0 marks the model dirty; other field ids are ignored and report false.
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AssistantMessage optionModel = this.mOptionModel;
        // Example: after setOptionModel alone the flags are 0x1, and after invalidateAll they are
        // 0x2. Either value ANDed with 0x3 is non-zero, so the carousel is rebound in both cases.
        if ((dirtyFlags & 0x3L) != 0) {

            AssistantBindings.bindCarousel(this.recyclerView, optionModel, 0);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}

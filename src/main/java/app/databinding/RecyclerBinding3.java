/*
 * Binds an AssistantMessage to a RecyclerView inside a RelativeLayout root. setViewModel registers
 * the message for change notifications, sets bit 0x1 and requests a rebind, and executeBindings
 * clears the flags and calls AssistantBindings.bindCarousel when bit 0x1 or 0x2 is set. Changes
 * the message reports arrive through onFieldChange and set the same bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.assistant.binding.AssistantBindings;

import assistant.model.AssistantMessage;

public class RecyclerBinding3 extends ListBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public final RelativeLayout container;
    /**
     * Bit 0x1 marks a view model change and 0x2 a full rebind. The starting value -1 is replaced
     * by the constructor's invalidateAll.
     */
    public long dirtyFlags = -1;

    public RecyclerBinding3(DataBindingComponent bindingComponent, View root) {
        // With no includes or id lookups, mapBindings fills two slots: 0 is the root container and
        // 1 is the recycler view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public RecyclerBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1, matching the single slot that setViewModel registers.
        super(bindingComponent, root, 1
                , (RecyclerView) bindings[1]
        );

        recyclerView.setTag(null);
        this.container = (RelativeLayout) bindings[0];
        this.container.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 0x2 forces the first bind, because executeBindings() checks the mask 0x3.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is observed, and onChangeViewModel sets 0x1 only for field id 0.
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((AssistantMessage) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        // Id 50 is the only variable accepted; every other id returns false and leaves state
        // untouched.
        if (50 == variableId) {
            setViewModel((AssistantMessage) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public final boolean onChangeViewModel(AssistantMessage ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public void setViewModel(AssistantMessage ViewModel) {
        // Moves the slot-0 observer from the previous message to this one, so later changes reach
        // onChangeViewModel.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        AssistantMessage ViewModel = this.viewModel;
        // A null view model is still passed to bindCarousel, so clearing it also reaches the
        // recycler view.
        if ((dirtyFlags & 0x3L) != 0) {
            AssistantBindings.bindCarousel(this.recyclerView, ViewModel, 1);
        }
    }
}

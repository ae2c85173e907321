/*
 * Turns an observed list of poll options into rows of the list container through
 * AssistantBindings.bindActions, using the current action handler. setItems registers the LiveData
 * so that later value changes come back through onFieldChange and set the items bit. setViewModel
 * only stores the handler. Either path sets a bit and requests a pass, and executeBindings
 * rebuilds the rows from the latest list value.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import java.util.List;
import app.assistant.binding.AssistantBindings;
import app.assistant.cards.PollOption;

import com.weldatra.hhe.android.googleplay.R;

/**
 * Binding for the all-commands screen: the observed topic list is laid out as rows in the list
 * container, each row sending its taps to the view model. Bits: 0x1 items, 0x2 view model, 0x4
 * full rebind.
 */
public class AllCommandsFragmentLayoutBinding extends ItemListBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    public long mDirtyFlags = -1L;

    public AllCommandsFragmentLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: 0 is the nested scroll view root and 1 is the list container; the super call
        // takes the container first.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public AllCommandsFragmentLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: the items LiveData at local index 0.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            );
        this.scrollView.setTag(null);
        this.listContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // Ids 31 and 1 choose the setter; a value of the wrong class throws ClassCastException at
        // the cast, and any other id returns false.
        if (31 == variableId) {
            setItems((LiveData<List<PollOption>>) variable);
        }
        else if (1 == variableId) {
            setViewModel((d.u.a.assistant.AssistantUserActionsHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItems(LiveData<List<PollOption>> value) {
        // Registering under local field 0 moves the observer from any previous LiveData to this
        // one, so only the current list triggers rebinds.
        updateLiveDataRegistration(0, value);
        this.items = value;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public void setViewModel(d.u.a.assistant.AssistantUserActionsHandler value) {
        // The handler is not observed; rows pick up a new handler only when this setter is called
        // again.
        this.viewModel = value;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItems(fieldId);
        }
        return false;
    }
    public final boolean onChangeItems(int fieldId) {
        // Field id 0 stands for the whole object changing, which is how a LiveData value update
        // arrives; any other id is ignored.
        if (fieldId == 0) {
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
        LiveData<List<PollOption>> items = this.items;
        d.u.a.assistant.AssistantUserActionsHandler viewModel = this.viewModel;
        List<PollOption> itemsValue = null;
        // The rows are rebuilt when the list or the handler changes; a list that is not loaded yet
        // leaves the container as it is.
        if ((dirtyFlags & 0x7L) != 0) {
            if (items != null) {
                // read items.getValue()
                itemsValue = items.getValue();
            }
            // Example: calling setViewModel alone leaves 0x2; 0x2 & 0x7 is nonzero, so the rows
            // are rebuilt from the list's current value with the new handler, and the last
            // argument is passed as null.
            AssistantBindings.bindActions(this.listContainer, itemsValue, viewModel, null);
        }
    }
}

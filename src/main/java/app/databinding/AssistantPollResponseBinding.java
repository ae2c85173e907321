/*
 * Binds a poll response row that has only a container view and one variable, a ResultPollOption.
 * The setter stores the option in mViewModel, inherited from ContainerBinding, sets bit 0x1 and
 * asks for a rebind. executeBindings then reads and clears the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.assistant.cards.ResultPollOption;

import com.weldatra.hhe.android.googleplay.R;

/**
 * Binding for a poll response row; the container holds the response views and the option is kept
 * for them. Bits: 0x1 option, 0x2 full rebind.
 */
public class AssistantPollResponseBinding extends ContainerBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    public long mDirtyFlags = -1L;

    public AssistantPollResponseBinding(DataBindingComponent bindingComponent, View root) {
        // One view is mapped, the container at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    public AssistantPollResponseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable slots are reserved, so changes inside the option never reach
        // onFieldChange.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            );
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only id 50 is taken. Any other id returns false, including the handler id 1 that the
        // other assistant bindings accept.
        if (50 == variableId) {
            setViewModel((ResultPollOption) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(ResultPollOption value) {
        this.mViewModel = value;
        synchronized(this) {
            // The bit keeps hasPendingBindings true until the next pass clears it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ResultPollOption viewModel = this.mViewModel;
        // The option has no view of its own in this row, so a pass only clears the flags.
    }
}

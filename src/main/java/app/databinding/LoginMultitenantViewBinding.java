/*
 * Maps the multitenant login layout's coordinator, multi-state view and frame, and exposes them
 * without any bound variables. The views are found by tag and by the ids listed in sViewsWithIds,
 * then handed to the superclass constructor. The multi-state view is also published as stateView.
 * The dirty-flag cycle still runs, but a pass has nothing to update.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldatra.hhe.android.googleplay.R;

/**
 * Binding for the multitenant login screen: the login fragments go into the frame, and the
 * multi-state view shows loading and errors over it. It binds no variables.
 */
public class LoginMultitenantViewBinding extends CoordinatorBinding3 {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * state_view and root_container are located by id into slots 1 and 2, while the coordinator in
     * slot 0 is found through its tag.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.state_view, 1);
        sViewsWithIds.put(R.id.root_container, 2);
    }

    /**
     * The multi-state view under the name the login screen uses for it.
     */
    public final com.weldatra.advodroid.customviews.SCMultiStateView stateView;
    /**
     * Every bit is set until invalidateAll narrows the flags to 0x1; executeBindings only clears
     * them.
     */
    public long mDirtyFlags = -1L;

    public LoginMultitenantViewBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public LoginMultitenantViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no local fields are observed, so onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.weldatra.advodroid.customviews.SCMultiStateView) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            );
        this.coordinatorLayout.setTag(null);
        // Assigned from the superclass field after the super call, so both names refer to one
        // view.
        this.stateView = this.multiStateView;
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            return variableSet;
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
        // No variables are bound here, so a pass only clears the pending flag.
    }
}

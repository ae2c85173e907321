/*
 * Wraps the main screen's three views, the coordinator root, the view pager and the bottom bar,
 * from a 3-slot array and passes them to the parent binding. A single dirty bit, set by
 * invalidateAll and cleared by executeBindings, tells the framework a pass is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldatra.hhe.android.googleplay.R;

/**
 * Binding for the main screen: a paging view under a bottom navigation bar in one coordinator
 * root. It binds no variables.
 */
public class ActivityMainBottomNavBinding extends MainNavigationBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The pager sits in slot 1 and the bottom bar in slot 2; the super call passes the bar
        // before the pager, so changing these numbers means changing the casts too.
        sViewsWithIds.put(R.id.view_pager, 1);
        sViewsWithIds.put(R.id.bottom_navigation, 2);
    }

    /**
     * All bits are set at first, so hasPendingBindings is true until the constructor's
     * invalidateAll replaces them with 0x1.
     */
    public long mDirtyFlags = -1L;

    public ActivityMainBottomNavBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public ActivityMainBottomNavBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.aurelhubert.ahbottomnavigation.AHBottomNavigation) bindings[2]
            , (com.aurelhubert.ahbottomnavigation.AHBottomNavigationViewPager) bindings[1]
            );
        this.coordinatorRoot.setTag(null);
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
        // Returns false because no observable field is registered; the local field count passed to
        // the parent is 0.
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

/*
 * Hosts an included toolbar layout inside a CoordinatorLayout, with a content LinearLayout and a
 * frame container found by id. It binds no variables of its own. Its work is to pass invalidation,
 * pending-work checks and binding execution on to the included ToolbarBinding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldatra.hhe.android.googleplay.R;

public class ToolbarLayoutBinding2 extends CoordinatorBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {

        // Slot 1, the content LinearLayout, includes the toolbar layout, whose binding fills slot
        // 2. root_container is found by id and placed in slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);

        sIncludes.setIncludes(1

        , new String[] {"toolbar"}
        , new int[] {2}
        , new int[]{R.layout.toolbar});

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.root_container, 3);
    }

    public final LinearLayout contentLayout;

    /**
     * Bits: 0x1 toolbar binding changed, 0x2 full rebind. executeBindings clears this field
     * without testing any bit.
     */
    public long mDirtyFlags = -1;

    public ToolbarLayoutBinding2(DataBindingComponent bindingComponent, View view) {

        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    public ToolbarLayoutBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {

        super(bindingComponent, view, 1
                , (app.databinding.ToolbarBinding) bindings[2]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
                , (android.widget.FrameLayout) bindings[3]
        );
        // Makes this binding the toolbar binding's container, so the toolbar's rebinds are driven
        // from here.
        setContainedBinding(this.mToolbar); // container
        this.mCoordinator.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the toolbar binding counts as pending here, because executeBindings is
        // what runs it.
        if (mToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        // Passes the full invalidation down, so the toolbar also rebinds everything on the next
        // pass.
        mToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((app.databinding.ToolbarBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeToolbar(ToolbarBinding Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Executes the toolbar's bindings on every pass, whatever bits were set.
        ViewDataBinding.executeBindingsOn(mToolbar);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}

/*
 * Wraps a main feed screen layout that includes a toolbar layout bound separately as an
 * AppBarBinding. This binding has no variables of its own and mostly forwards refresh work to that
 * included binding. invalidateAll and hasPendingBindings cover both this binding and appBar, and
 * executeBindings clears the local flags and runs appBar's pending bindings. onFieldChange treats
 * local field id 0 as the included AppBarBinding and marks bit 0x1 for it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldatra.hhe.android.googleplay.R;

public class MainFragmentBinding extends MainFragmentBindingBase  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // The view in slot 0 includes one layout whose binding is placed in slot 1. The
        // constructor casts that slot to AppBarBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[] {"base_fragment_toolbar_layout"}, new int[] {1}, new int[] {com.weldatra.hhe.android.googleplay.R.layout.base_fragment_toolbar_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(sdk.pendo.io.R.id.container, 2);
        sViewsWithIds.put(sdk.pendo.io.R.id.search_button, 3);
        sViewsWithIds.put(R.id.tab_layout, 4);
        sViewsWithIds.put(R.id.swipe_container, 5);
        sViewsWithIds.put(R.id.multi_state, 6);
        sViewsWithIds.put(R.id.feeds_viewpager, 7);
        sViewsWithIds.put(R.id.shadow, 8);
    }
    public long dirtyFlags = -1;
    public MainFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // 9 is the number of slots, matching the size given to IncludedLayouts and the indexes 0
        // to 8 read below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public MainFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[2]
            , (com.weldatra.advodroid.ui.NestedCoordinatorLayout) bindings[0]
            , (androidx.viewpager.widget.ViewPager) bindings[7]
            , (com.weldatra.advodroid.customviews.SCMultiStateView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.view.View) bindings[8]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[5]
            , (com.google.android.material.tabs.TabLayout) bindings[4]
            , (AppBarBinding) bindings[1]
            );
        this.mboundView0.setTag(null);
        setContainedBinding(this.appBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        // The included binding is invalidated too, so a full refresh of this screen also rebinds
        // the toolbar layout.
        appBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar binding also counts, even when this binding's own
        // flags are clear.
        if (appBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Returns true for every id and stores nothing, since this binding holds no variable
        // fields.
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onToolbarFieldChange((AppBarBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onToolbarFieldChange(AppBarBinding ToolbarBinding, int fieldId) {
        // Only fieldId 0 marks bit 0x1; other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clears the flags without reading them: neither 0x1 nor 0x2 updates any local view,
            // and the only work left is the forwarding below.
            dirtyFlags = 0;
        }
        // Runs appBar's pending bindings now, within this pass, instead of waiting for its own
        // scheduled rebind.
        ViewDataBinding.executeBindingsOn(appBar);
    }
}

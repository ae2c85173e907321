/*
 * Binds a refreshable list layout that has no variables: a SwipeRefreshLayout root in slot 0, a
 * RecyclerView in slot 1 and an SCMultiStateView found by id in slot 2. Its only binding work is a
 * bottom padding on the recycler, applied on the pass after invalidateAll, which the constructor
 * calls. Nothing else sets a dirty bit, so the padding is recomputed only after another full
 * invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldatra.hhe.android.googleplay.R;

public class MultiStateBinding2 extends MultiStateRefreshBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.weldatra.hhe.android.googleplay.R.id.multi_state, 2);
    }

    public MultiStateBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public MultiStateBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow MultiStateRefreshBinding's order (multi-state view, recycler,
        // refresh layout), so the slots passed are 2, 1 and 0.
        super(bindingComponent, root, 0
            , (com.weldatra.advodroid.customviews.SCMultiStateView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            );
        // Only the two views that were not found by id have their tags cleared.
        this.recyclerView.setTag(null);
        this.refreshLayout.setTag(null);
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
        // Example: if the dimension resolves to 112 px, the recycler gets 336 px of bottom
        // padding. getDimension returns a value already scaled for the device density.
        if ((dirtyFlags & 0x1L) != 0) {
            // binds the list with three times the bottom navigation height
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.recyclerView, this.recyclerView.getResources().getDimension(R.dimen.bottom_navigation_height) * 3);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Drives the progress bar of a feed list from an ObservableBoolean. setLoading registers the flag
 * as observed field 0, stores it and sets dirty bit 0x1. A later set() on that same object reaches
 * onFieldChange, which sets the same bit. Both paths end in executeBindings, which shows the bar
 * while the flag is true and removes it from layout otherwise. The recycler view and the empty
 * container are only handed to the superclass; nothing here writes to them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.weldatra.advodroid.customviews.SCMultiStateView;
import com.weldatra.hhe.android.googleplay.R;

/**
 * Binding for base_feeds_list_layout, the feed list that refreshable screens include. The one
 * variable is the observed loading flag, which shows or hides the progress bar. Dirty bits: 0x1
 * loading flag replaced or changed, 0x2 full rebind.
 */
public class BaseFeedsListLayoutBinding extends ListLoadingBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These two views have no binding expressions, so mapBindings finds them by id at indexes
        // 1 and 2. The multi-state root at 0 and the progress bar at 3 are found by their binding
        // tags.
        sViewsWithIds.put(R.id.recyclerView, 1);
        sViewsWithIds.put(R.id.emptyContainer, 2);
    }

    // all bits set until the first bind
    public long mDirtyFlags = 0xffffffffffffffffL;

    public BaseFeedsListLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public BaseFeedsListLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: the loading flag, at local field id 0.
        super(bindingComponent, root, 1, (RecyclerView) bindings[1], (LinearLayout) bindings[2],
                (ProgressBar) bindings[3], (SCMultiStateView) bindings[0]);
        this.multiStateView.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setLoading((ObservableBoolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLoading(ObservableBoolean loading) {
        // Observed under local field 0, so a later set() on the same object rebinds the bar.
        updateRegistration(0, loading);
        this.mLoading = loading;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(115);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Only local field 0 exists; any other id reports no change, so no rebind follows.
                return onChangeLoading((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeLoading(ObservableBoolean loading, int fieldId) {
        // ObservableBoolean.set raises a whole-object change with fieldId 0. Returning true makes
        // the binding request a rebind, while other ids return false and are ignored.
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
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableBoolean loading = this.mLoading;
        boolean loadingGet = false;
        // Example: setLoading with a flag holding true, then set(false) on that object. The pass
        // after setLoading shows the bar; the change sets bit 0x1, and the next pass finds 0x1 &
        // 0x3 non-zero and hides it.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null flag counts as not loading, which hides the bar.
            if (loading != null) {
                loadingGet = loading.get();
            }
            this.progressBar.setVisibility(loadingGet ? View.VISIBLE : View.GONE);
        }
    }
}

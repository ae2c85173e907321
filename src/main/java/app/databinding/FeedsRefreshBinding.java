/*
 * Binds two ObservableBoolean inputs to a swipe-to-refresh screen that wraps an included
 * list-loading layout. setEmpty and setRefreshing each register their boolean as an observed local
 * field, store it, mark a dirty bit and request a rebind. executeBindings hands the first boolean
 * to the included binding through setLoading and pushes the second one's value into
 * SwipeRefreshLayout.setRefreshing. The included binding is handled as a child: invalidateAll and
 * hasPendingBindings cascade into it, and every pass ends by executing its bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.weldatra.hhe.android.googleplay.R;

public class FeedsRefreshBinding extends RefreshableListBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {

        // The layout has 3 bound slots. Slot 1, the SwipeRefreshLayout, includes
        // base_feeds_list_layout, whose binding lands in slot 2 and is cast to ListLoadingBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);

        sIncludes.setIncludes(1

        , new String[] {"base_feeds_list_layout"}
        , new int[] {2}
        , new int[]{R.layout.base_feeds_list_layout});

        sViewsWithIds = null;
    }

    /**
     * Bits: 0x1 empty changed, 0x2 refreshing changed, 0x4 included binding reported a change, 0x8
     * full rebind. The starting value -1 keeps the binding dirty until the constructor's
     * invalidateAll.
     */
    public long mDirtyFlags = -1;

    public FeedsRefreshBinding(DataBindingComponent bindingComponent, View view) {

        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    public FeedsRefreshBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {

        // The 3 is the number of observable local fields: the two booleans and the included
        // binding.
        super(bindingComponent, view, 3
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
                , (ListLoadingBinding) bindings[2]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
        );
        this.coordinatorLayout.setTag(null);
        // Makes this binding the container of the included binding, so the included binding's
        // rebinds are driven from here.
        setContainedBinding(this.includedToolbar); // container
        this.swipeRefresh.setTag(null);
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
        // Work pending in the included binding counts as pending here, because this binding is the
        // one that executes it.
        if (includedToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8;
        }
        // Passes the full invalidation down, so the included layout also rebinds from scratch.
        includedToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the one registered by setEmpty and 1 the one registered by
        // setRefreshing; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeEmpty((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeRefreshing((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeBaseFeeds((ListLoadingBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Routes variable id 115 to setEmpty and id 76 to setRefreshing; other ids return false.
        if (115 == variableId) {
            setEmpty((ObservableBoolean) variable);
        }
        else if (76 == variableId) {
            setRefreshing((ObservableBoolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public final boolean onChangeRefreshing(ObservableBoolean Refreshing, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * A change from the included binding sets only 0x4, which no mask in executeBindings tests.
     * The included layout is refreshed by the executeBindingsOn call that ends every pass.
     */
    public final boolean onChangeBaseFeeds(ListLoadingBinding BaseFeeds, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeEmpty(ObservableBoolean Empty, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public void setRefreshing(ObservableBoolean Refreshing) {
        // Registering first moves the listener from any previous boolean to the new one, so
        // toggling the old instance no longer marks this binding dirty.
        updateRegistration(1, Refreshing);
        this.mIsRefreshing = Refreshing;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }
    public void setEmpty(ObservableBoolean Empty) {
        updateRegistration(0, Empty);
        // The empty flag is stored in mIsLoading, and executeBindings hands it to the included
        // binding's setLoading.
        this.mIsLoading = Empty;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(115);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean empty = mIsLoading;
        androidx.databinding.ObservableBoolean refreshing = mIsRefreshing;
        boolean refreshingGetBoolean = false;

        // Mask 0x9 means empty changed or a full rebind; 0xa means refreshing changed or a full
        // rebind. A null refreshing keeps the default false, so setRefreshing(false) is applied.
        if ((dirtyFlags & 0x9L) != 0 && empty != null) {

                    // read empty.get()
                    empty.get();
        }
        if ((dirtyFlags & 0xaL) != 0 && refreshing != null) {

                    // read refreshing.get()
                    refreshingGetBoolean = refreshing.get();
        }

        // batch finished
        if ((dirtyFlags & 0x9L) != 0) {
                this.includedToolbar.setLoading(empty);
        }
        if ((dirtyFlags & 0xaL) != 0) {
                this.swipeRefresh.setRefreshing(refreshingGetBoolean);
        }
        // Runs on every pass, so the included layout's pending work is flushed here even when no
        // bit of this binding is set.
        ViewDataBinding.executeBindingsOn(includedToolbar);

    }

}

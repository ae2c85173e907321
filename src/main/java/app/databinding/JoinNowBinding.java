/*
 * Binds two ObservableBoolean variables to a swipe-to-refresh layout and to an included feed-list
 * binding nested inside it. setLoading registers its object in slot 0 and stores it in the
 * refreshing field. setRefreshing registers its object in slot 1 and stores it in the loading
 * field. onFieldChange maps those slots to bits 0x1 and 0x2 and the include to 0x4, and 0x8 marks
 * full invalidation. executeBindings reads the values whose bits are set and runs the included
 * binding last.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.weldatra.hhe.android.googleplay.R;

import androidx.databinding.DataBindingComponent;

public class JoinNowBinding extends CoordinatorRefreshBinding  {

    public static final ViewDataBinding.IncludedLayouts INCLUDES;

    public static final SparseIntArray VIEW_IDS;

    static {
        // Slot 1 (the SwipeRefreshLayout) hosts the included feeds-list layout, whose binding goes
        // into slot 2.
        INCLUDES = new ViewDataBinding.IncludedLayouts(5);
        INCLUDES.setIncludes(1, new String[] {"base_feeds_list_layout"}, new int[] {2}, new int[] {R.layout.base_feeds_list_layout});
        // join_now and its button have no binding expressions, so they are located by id into
        // slots 3 and 4.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.join_now, 3);
        VIEW_IDS.put(R.id.join_now_button, 4);
    }

    public long mDirtyFlags = -1L;

    public JoinNowBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, INCLUDES, VIEW_IDS));
    }

    public JoinNowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 local observable slots: the two booleans and the included binding.
        super(bindingComponent, root, 3
                , (CoordinatorLayout) bindings[0]
                , (ListLoadingBinding) bindings[2]
                , (LinearLayout) bindings[3]
                , (Button) bindings[4]
                , (SwipeRefreshLayout) bindings[1]
        );
        this.rootLayout.setTag(null);
        setContainedBinding(this.toolbarInclude);
        this.swipeRefresh.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Full invalidation also invalidates the include, so its views refresh in the same
                // cycle.
                mDirtyFlags = 0x8L;
        }
        toolbarInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids other than 115 and 76 return false; a value that is not an ObservableBoolean throws
        // ClassCastException.
        boolean variableSet = true;
        if (115 == variableId) {
            setLoading((ObservableBoolean) variable);
        }
        else if (76 == variableId) {
            setRefreshing((ObservableBoolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRefreshing((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeLoading((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeFeedsList((ListLoadingBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0 holds the object passed to setLoading, and its changes set 0x1.
     */
    public final boolean onChangeRefreshing(ObservableBoolean Refreshing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeLoading(ObservableBoolean Loading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeFeedsList(ListLoadingBinding FeedsList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2 drives the swipe indicator through mask 0xa. For example, after setRefreshing(b)
     * with b true, the pass calls setRefreshing(true) on the view. A later b.set(false) reaches
     * onChangeLoading, which ORs 0x2, and the next pass passes false.
     */
    public void setRefreshing(ObservableBoolean Refreshing) {
        updateRegistration(1, Refreshing);
        this.loading = Refreshing;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }
    /**
     * Bit 0x1 hands the stored object to the include's setLoading through mask 0x9.
     */
    public void setLoading(ObservableBoolean Loading) {
        updateRegistration(0, Loading);
        this.refreshing = Loading;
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
        ObservableBoolean refreshing = this.refreshing;
        ObservableBoolean loading = this.loading;
        // Stays false when the variable is null, so a missing variable turns the refresh indicator
        // off.
        boolean loadingGet1 = false;

        if ((dirtyFlags & 0x9L) != 0) {

                if (refreshing != null) {
                    // value is read but not used
                    refreshing.get();
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {

                if (loading != null) {
                    loadingGet1 = loading.get();
                }
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // Passes the observable itself rather than its value, so the include can observe it
            // directly.
            this.toolbarInclude.setLoading(refreshing);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.swipeRefresh.setRefreshing(loadingGet1);
        }
        // The include runs after the loading object has been handed to it, so it binds the new
        // value in this same pass.
        executeBindingsOn(toolbarInclude);
    }
}

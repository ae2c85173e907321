/*
 * Binds two ObservableBoolean values, loading and empty, to a layout made of a ConstraintLayout, a
 * RecyclerView, an SCMultiStateView, a ProgressBar, a LinearLayout footer and a
 * SwipeRefreshLayout. The empty value is observed under local field 1, so its changes set dirty
 * bit 2 and request a rebind. executeBindings takes a snapshot of the bits, clears them, and
 * passes the current empty value to ViewBindings.setVisibleFlag for the footer layout. The loading
 * value is only stored.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.programs.ViewBindings;

import com.weldatra.advodroid.customviews.SCMultiStateView;
import com.weldatra.hhe.android.googleplay.R;

public class ContentListBinding extends SwipeListBinding2 {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Pending-change bits are 1 for loading, 2 for empty and 4 for a full refresh.
     */
    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Four views reached by id occupy slots 2 to 5 of the six-slot array; slots 0 and 1 hold
        // the content and footer layouts.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipe_container, 2);
        sViewsWithIds.put(R.id.content_list_multistate, 3);
        sViewsWithIds.put(R.id.content_list, 4);
        sViewsWithIds.put(R.id.loading, 5);
    }

    public ContentListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public ContentListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 matches the two observables: loading at 0 and empty at 1.
        super(bindingComponent, root, 2
                , (ConstraintLayout) bindings[0]
                , (RecyclerView) bindings[4]
                , (SCMultiStateView) bindings[3]
                , (ProgressBar) bindings[5]
                , (LinearLayout) bindings[1]
                , (SwipeRefreshLayout) bindings[2]
        );
        this.contentLayout.setTag(null);
        this.footerLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    // Marks every binding dirty and requests a rebind.
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }

        this.requestRebind();
    }

    // True while any binding still has dirty flags.
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        // Ids 65 and 114 map to loading and empty; any other id returns false. A value that is not
        // an ObservableBoolean throws ClassCastException.
        if (65 == variableId) {
            this.setLoading((ObservableBoolean) value);
        } else if (114 == variableId) {
            this.setEmpty((ObservableBoolean) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 goes to loading and 1 to empty, matching the updateRegistration(1, ...)
        // call in setEmpty.
        switch (localFieldId) {
            case 0:
                return this.onChangeLoading((ObservableBoolean) object, fieldId);
            case 1:
                return this.onChangeEmpty((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeLoading(ObservableBoolean Loading, int fieldId) {
        // Only field id 0 sets a dirty bit; any other field id returns false.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeEmpty(ObservableBoolean Empty, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    public void setLoading(@Nullable ObservableBoolean Loading) {
        // Only stores the reference; no registration, dirty bit or rebind request follows.
        this.isLoading = Loading;
    }

    public void setEmpty(@Nullable ObservableBoolean Empty) {
        // Registers the observable under local field 1 so its set calls reach onChangeEmpty; any
        // earlier registration in that slot is replaced.
        this.updateRegistration(1, Empty);
        this.isEmpty = Empty;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(114);
        super.requestRebind();
    }

    // Shows the content layout according to the empty flag.
    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Taking the snapshot and clearing it under the lock lets a change that arrives during the
        // pass set bits for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ObservableBoolean empty = this.isEmpty;
        boolean isEmpty = false;
        // Mask 6 is the empty bit 2 or the full-refresh bit 4; a null observable reads as false.
        // For example, setEmpty(new ObservableBoolean(true)) sets bits to 2, isEmpty becomes true,
        // and setVisibleFlag receives true.
        if ((dirtyFlags & 6L) != 0L) {
            if (empty != null) {
                isEmpty = empty.get();
            }
        }
        if ((dirtyFlags & 6) != 0) {
            ViewBindings.setVisibleFlag(this.footerLayout,isEmpty);
        }


    }
}

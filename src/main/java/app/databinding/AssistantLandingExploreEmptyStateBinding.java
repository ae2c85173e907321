/*
 * Holds the root LinearLayout of a fixed layout and runs the data binding cycle with nothing to
 * bind. The constructor maps the single view and marks the binding dirty, and each later pass only
 * consumes that mark.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldatra.hhe.android.googleplay.R;

/**
 * Static empty state of the explore tab: an image over a message, both fixed in the layout. It
 * binds no variables.
 */
public class AssistantLandingExploreEmptyStateBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    public final android.widget.LinearLayout mboundView0;
    /**
     * Starts with every bit set. The constructor's invalidateAll then narrows it to 0x1, the only
     * bit this binding uses.
     */
    public long mDirtyFlags = -1L;

    public AssistantLandingExploreEmptyStateBinding(DataBindingComponent bindingComponent, View root) {
        // Only one view is mapped, the root at index 0, because no view here carries an id or an
        // include.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    public AssistantLandingExploreEmptyStateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots are reserved, so onFieldChange never receives a change.
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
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
        // Every variable id is reported as accepted, though none is stored, so a caller setting
        // any variable gets true.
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
            // The flags are read and cleared under the same lock, so hasPendingBindings turns
            // false as soon as a pass starts.
            mDirtyFlags = 0;
        }
        // No variables are bound here, so a pass only clears the pending flag.
    }
}

/*
 * Maps the search examples layout into a ConstraintLayout root, a LinearLayout container for
 * example rows and a TextView. All three are found by their binding tags, since no id table is
 * given. With no variables or observed fields, the rebind cycle only sets and clears bit 0x1.
 * Whatever goes into the container is added by other code after inflation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldatra.hhe.android.googleplay.R;

/**
 * Binding for the search examples block: a text above a list of example rows. It binds no
 * variables; the fragment fills the rows itself.
 */
public class CommandSearchExamplesBinding extends SearchExamplesBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    public long mDirtyFlags = -1L;

    public CommandSearchExamplesBinding(DataBindingComponent bindingComponent, View root) {
        // The count 3 sizes the array: index 0 is the root, 1 the container and 2 the text, the
        // same order as the superclass arguments.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public CommandSearchExamplesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the binding tags that mapBindings used to find the three views.
        this.rootLayout.setTag(null);
        this.examplesContainer.setTag(null);
        this.examplesText.setTag(null);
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

/*
 * Binds a plain String header. setHeader stores it, marks bit 0x1, notifies variable id 11 and
 * asks for a rebind, and executeBindings writes it into the single text view when either bit is
 * set. The header is not observed (there are no local fields, and onFieldChange always returns
 * false), so a new header shows only through setHeader or invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.weldatra.hhe.android.googleplay.R;

/**
 * Binds the run-command bar at the top of the assistant screens: one text line with the header
 * the screen passes in. Bits: 0x1 header, 0x2 full rebind.
 */
public class ViewAssistantRunCommandBinding extends RunCommandBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    public final android.widget.LinearLayout mboundView0;
    public final android.widget.TextView mboundView1;
    public long mDirtyFlags = -1L;

    public ViewAssistantRunCommandBinding(DataBindingComponent bindingComponent, View root) {
        // Two views are mapped: the LinearLayout at index 0 and the TextView at index 1. The
        // superclass receives neither, since it takes no views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public ViewAssistantRunCommandBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 replaces the all-ones start value and any pending 0x1, since a
                // full rebind covers the header too.
                mDirtyFlags = 0x2L;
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
        // Id 11 is the only variable this layout takes; other ids return false.
        if (11 == variableId) {
            setHeader((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHeader(String value) {
        this.header = value;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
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
        String header = this.header;
        if ((dirtyFlags & 0x3L) != 0) {
            // A null header, as on the first full bind before any setHeader, clears the text.
            TextViewBindingAdapter.setText(this.mboundView1, header);
        }
    }
}

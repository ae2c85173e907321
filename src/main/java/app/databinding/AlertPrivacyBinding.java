/*
 * Builds a 4-slot view array for the privacy dialog and passes the scroll view, web view and check
 * box to the parent binding. It keeps the inner linear layout itself. One dirty bit, set by
 * invalidateAll and cleared by executeBindings, marks a pass as pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldatra.hhe.android.googleplay.R;

/**
 * Binding for the privacy policy dialog: the policy text in a web view and the accept check box,
 * both in one scroll view. It binds no variables.
 */
public class AlertPrivacyBinding extends ScrollWebBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The web view and check box take slots 2 and 3; slot 1 is the linear layout, which has no
        // entry in this map.
        sViewsWithIds.put(R.id.web_view, 2);
        sViewsWithIds.put(R.id.check_box, 3);
    }

    /**
     * The layout in slot 1; the parent binding has no field for it, so this class holds it.
     */
    public final android.widget.LinearLayout mboundView1;
    public long mDirtyFlags = -1L;

    public AlertPrivacyBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public AlertPrivacyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ScrollView) bindings[0]
            , (android.webkit.WebView) bindings[2]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[3]
            );
        this.scrollView.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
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
        // Returns true for any id, though nothing is stored, because the layout has no variables.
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

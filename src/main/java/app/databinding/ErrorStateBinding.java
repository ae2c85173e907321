/*
 * Binds a static error-state layout of an image and a title inside a root LinearLayout. There are
 * no variables or observables, so invalidateAll only marks the single full-refresh bit and
 * executeBindings just clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldatra.hhe.android.googleplay.R;

public class ErrorStateBinding extends ImageTextBinding2  {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        // error_image is found by id into slot 1 and error_title into slot 2, while the root
        // LinearLayout takes slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.error_image, 1);
        sViewsWithIds.put(R.id.error_title, 2);
    }
    public long mDirtyFlags = -1;
    public final LinearLayout mboundView0;
    public ErrorStateBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ErrorStateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0 ,  (ImageView) bindings[1] ,  (TextView) bindings[2] );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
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
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any variable id is accepted and reported as set while nothing is stored, unlike the
        // bindings here with variables, which return false for unknown ids.
        boolean variableSet = true;
            return variableSet;
    }
    @Override
    public void executeBindings() {
        // No view reads a variable, so a rebind only resets the flags, and hasPendingBindings
        // stops reporting true.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}

/*
 * Binding for a shimmer image placeholder with no bound variables. The constructor maps the
 * shimmer layout and image, and invalidateAll and executeBindings only set and clear a dirty bit.
 * setVariable and onFieldChange accept nothing that affects the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.weldatra.hhe.android.googleplay.R;

public class ShimmerImageBinding extends ShimmerBinding4 {

    public static final ViewDataBinding.IncludedLayouts sNone;
    public static final SparseIntArray sViewIdIndexes;

    // initialize dirty flag
    public long mDirtyFlags = -1;

    static {
        sNone = null;
        sViewIdIndexes = new SparseIntArray();
        // The image is located by id into slot 1; slot 0 is the root shimmer layout.
        sViewIdIndexes.put(R.id.shimmerimage, 1);
    }

    public ShimmerImageBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root at 0 and the image at 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sNone, sViewIdIndexes));
    }

    public ShimmerImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0, (ShimmerFrameLayout) bindings[0], (ImageView) bindings[1]);
        shimmerLayout.setTag(null);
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
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // No values to bind, so a pass only clears the pending bit.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable is stored; every id is reported as set.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}

/*
 * Binds a video-trimming layout that has no variables and no observed objects. It locates the root
 * coordinator layout, the trimmer view and the progress bar, and keeps the dirty-flag cycle the
 * base class expects. invalidateAll sets one bit and requests a rebind, hasPendingBindings reports
 * that bit, and executeBindings clears it without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldatra.advodroid.videotrimmer.K4LVideoTrimmer;
import com.weldatra.hhe.android.googleplay.R;

public class VideoTrimmerBinding2 extends VideoTrimmerBinding {

    /**
     * There are no included layouts. The two ids place the trimmer in slot 1 and the progress bar
     * in slot 2, with the root in slot 0 of a three-entry array.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.video_trimmer, 1);
        sViewsWithIds.put(R.id.progress, 2);
    }

    public VideoTrimmerBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public VideoTrimmerBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 0 because nothing is observed. The arguments follow the parent's
        // order of root, progress bar, trimmer, not slot order.
        super(bindingComponent, root, 0
                , (CoordinatorLayout) bindings[0]
                , (ProgressBar) bindings[2]
                , (K4LVideoTrimmer) bindings[1]
        );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x1.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Binding for a shimmer placeholder layout. mapBindings places the shimmer frame, one tagged
 * placeholder, two guidelines and five id-found views into a nine-slot array, and the constructor
 * passes them to the superclass. The only bound effect is tinting the first placeholder with null
 * on a full invalidation. A SubmissionStatsAdapter can be set as the view model, but setting it
 * does not register it, mark anything dirty or request a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.submitcontent.model.SubmissionStatsAdapter;
import app.ui.widget.ShimmerAnimator;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.weldatra.hhe.android.googleplay.R;

/**
 * ShimmerLayoutBinding binds the placeholder views of a ShimmerFrameLayout.
 */
public class ShimmerLayoutBinding extends ShimmerPlaceholderBinding {

    /**
     * Despite the name, this holds the included-layouts table, which is null; the id table is
     * sViewIdIndexes2.
     */
    public static final ViewDataBinding.IncludedLayouts sViewIdIndexes;
    public static final SparseIntArray sViewIdIndexes2;

    // initialize dirty flags
    public long mDirtyFlags = -1;

    static {
        sViewIdIndexes = null;
        sViewIdIndexes2 = new SparseIntArray();
        // Slots 2 to 8 are filled by id; slots 0 and 1 hold the shimmer frame and the placeholder
        // view.
        sViewIdIndexes2.put(R.id.constraint_left, 2);
        sViewIdIndexes2.put(R.id.constraint_right, 3);
        sViewIdIndexes2.put(R.id.view1_inner, 4);
        sViewIdIndexes2.put(R.id.view2_inner, 5);
        sViewIdIndexes2.put(R.id.view1, 6);
        sViewIdIndexes2.put(R.id.view2, 7);
        sViewIdIndexes2.put(R.id.view3, 8);
    }

    public ShimmerLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sViewIdIndexes, sViewIdIndexes2));
    }

    public ShimmerLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // The superclass arguments are not in slot order: 6, 4, 7, 5, 8 follow the super
        // signature, so reordering the ids above requires matching changes here.
        super(bindingComponent, root, 1, (Guideline) objects[2], (Guideline) objects[3], (ShimmerFrameLayout) objects[0], (View) objects[1], (View) objects[6],
                (View) objects[4], (View) objects[7], (View) objects[5], (View) objects[8]);
        // Only the two views without an id entry have their tags cleared.
        shimmerLayout.setTag(null);
        placeholderOne.setTag(null);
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
            // Bit 0x2 is the only bit executeBindings acts on.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // ShimmerLayout
        if ((dirtyFlags & 0x2L) != 0) {
            // Runs on each full invalidation and passes null as the tint argument.
            ShimmerAnimator.tintBackground(placeholderOne, null);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onShimmerFieldChange((SubmissionStatsAdapter) object, fieldId);
        }
        return false;
    }

    public final boolean onShimmerFieldChange(SubmissionStatsAdapter multiviewItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Sets 0x1, which makes hasPendingBindings true. executeBindings tests only 0x2,
                // so this change alters no view.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 168 goes to setViewModel; any other id is declined.
        if (168 == variableId) {
            setViewModel((SubmissionStatsAdapter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(SubmissionStatsAdapter viewModel) {
        // Only stores the object. Without a registration at slot 0, its field changes do not reach
        // onFieldChange through this setter, and no rebind is requested.
        this.viewModel = viewModel;
    }
}

/*
 * Binds a screen layout that declares no variables. The constructor maps eight views by index into
 * the superclass fields, tags the root and schedules one rebind. With no expressions to evaluate,
 * executeBindings only clears the dirty flag, so the binding's work is done once the views are
 * found.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.weldatra.advodroid.customviews.SCMultiStateView;
import com.weldatra.hhe.android.googleplay.R;

public class FeedLandingBinding extends ScreenBaseBinding {
    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps each view that has an id but no expression to its slot in the bindings array; slot 0 is
     * the root, which the constructor casts to MotionLayout.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    static  {
        viewsWithIds.put(R.id.appbar_stub, 1);
        viewsWithIds.put(R.id.search_card, 2);
        viewsWithIds.put(R.id.toolbar_landing_redux, 3);
        viewsWithIds.put(R.id.appbar_title, 4);
        viewsWithIds.put(R.id.multi_state, 5);
        viewsWithIds.put(R.id.swipe_container, 6);
        viewsWithIds.put(R.id.assistant_feed, 7);
    }

    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;

    public FeedLandingBinding(DataBindingComponent bindingComponent, View root) {
        // 8 is the array length, one slot for each index 0 through 7 used by the casts below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
    }

    public FeedLandingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[1]
            , (TextView) bindings[4]
            , (RecyclerView) bindings[7]
            , (MotionLayout) bindings[0]
            , (SCMultiStateView) bindings[5]
            , (CardView) bindings[2]
            , (SwipeRefreshLayout) bindings[6]
            , (Toolbar) bindings[3]
            );
        // Clears the marker tag left on the root once mapping has found it.
        this.motionLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only dirty bit this class uses.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Nothing is stored, and true is returned for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no expressions, a rebind only marks the binding clean, after which
            // hasPendingBindings returns false.
            dirtyFlags = 0x0L;
        }
    }
}

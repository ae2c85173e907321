/*
 * Base binding whose only view is a ShimmerFrameLayout; it has no variables, so a concrete
 * subclass only passes that view to the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class ShimmerBinding3 extends ViewDataBinding {

    // views
    public final ShimmerFrameLayout shimmerLayout;

    public ShimmerBinding3(Object _bindingComponent, View _root, int _localFieldCount
        , ShimmerFrameLayout shimmerLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.shimmerLayout = shimmerLayout;
    }
}

/*
 * Holds the ShimmerFrameLayout of a loading placeholder layout so callers can start or stop its
 * shimmer effect.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class ShimmerBinding5 extends ViewDataBinding {
    public final ShimmerFrameLayout shimmer;

    public ShimmerBinding5(Object obj, View view, int localFieldCount, ShimmerFrameLayout shimmerFrameLayout) {
        super(obj, view, localFieldCount);
        this.shimmer = shimmerFrameLayout;
    }
}

/*
 * Holds typed references to a screen's CoordinatorLayout, a FrameLayout and an SCMultiStateView,
 * for code that drives those views directly.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.weldatra.advodroid.customviews.SCMultiStateView;

public abstract class CoordinatorBinding3 extends ViewDataBinding {
    public final CoordinatorLayout coordinatorLayout;
    public final FrameLayout frameLayout;
    public final SCMultiStateView multiStateView;

    /**
     * The arguments fill coordinatorLayout, multiStateView and frameLayout in that order, which
     * differs from the field declaration order.
     */
    public CoordinatorBinding3(Object obj, View view, int localFieldCount, CoordinatorLayout coordinatorLayout, SCMultiStateView sCMultiStateView, FrameLayout frameLayout) {
        super(obj, view, localFieldCount);
        this.coordinatorLayout = coordinatorLayout;
        this.multiStateView = sCMultiStateView;
        this.frameLayout = frameLayout;
    }
}

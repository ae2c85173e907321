/*
 * Abstract binding holder for a coordinator-based screen. It keeps a backdrop view, the
 * coordinator container and a content frame.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CoordinatorBindingBase extends ViewDataBinding {

    public final View mBackdrop;
    public final CoordinatorLayout mCoordinatorContainer;
    public final FrameLayout mContentFrame;

    /**
     * Only stores the three views; it binds no variables.
     */
    public CoordinatorBindingBase(Object localFieldCount, View root, int objectChangeListener, View backdrop, CoordinatorLayout container, FrameLayout frame) {
        super(localFieldCount, root, objectChangeListener);

        mBackdrop = backdrop;
        mCoordinatorContainer = container;
        mContentFrame = frame;
    }
}

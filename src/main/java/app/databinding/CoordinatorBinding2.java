/*
 * Holds a coordinator layout and a frame layout container, both fixed at construction; with no
 * variables, it only gives typed access to these two views.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CoordinatorBinding2 extends ViewDataBinding {
    public final CoordinatorLayout coordinator;
    public final FrameLayout container;

    public CoordinatorBinding2(Object obj, View view, int i, CoordinatorLayout coordinatorLayout, FrameLayout frameLayout) {
        super(obj, view, i);
        this.coordinator = coordinatorLayout;
        this.container = frameLayout;
    }

}

/*
 * Abstract data-binding base that keeps final references to a toolbar sub-binding, a
 * CoordinatorLayout and a FrameLayout container. All three are assigned once in the constructor,
 * after the ViewDataBinding superclass records the component, root view and local field count.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CoordinatorBinding extends ViewDataBinding {
  public final ToolbarBinding mToolbar;

  public final CoordinatorLayout mCoordinator;

  public final FrameLayout mContainer;

  public CoordinatorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolbarBinding toolbar, CoordinatorLayout coordinator, FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mToolbar = toolbar;
    this.mCoordinator = coordinator;
    this.mContainer = container;
  }
}

/*
 * Abstract binding for a coordinator layout that contains a swipe-refresh container and an
 * included layout's binding. It also has two ObservableBoolean variables for the loading and
 * refreshing state. The views are stored by the constructor, while the two variables have no
 * setters here and start as null.
 */
package app.databinding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class RefreshableListBinding extends ViewDataBinding {
  public final CoordinatorLayout coordinatorLayout;

  public final ListLoadingBinding includedToolbar;

  public final SwipeRefreshLayout swipeRefresh;

  public ObservableBoolean mIsLoading;

  public ObservableBoolean mIsRefreshing;

  public RefreshableListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CoordinatorLayout coordinatorLayout, ListLoadingBinding includedToolbar,
      SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coordinatorLayout = coordinatorLayout;
    this.includedToolbar = includedToolbar;
    this.swipeRefresh = swipeRefresh;
  }
}

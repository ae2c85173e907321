/*
 * Holds a coordinator, an included list-loading binding and a swipe-refresh layout, with empty and
 * loading exposed as bindable ObservableBoolean flags.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class SwipeRefreshBinding extends ViewDataBinding {

  public final CoordinatorLayout coordinator;
  @NonNull
  public final ListLoadingBinding appBarBinding;
  /**
   * empty and loading are public and non-final and have no setter here, so they stay null until
   * something assigns them.
   */
  @Bindable
  public ObservableBoolean empty;
  @Bindable
  public ObservableBoolean loading;
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  public SwipeRefreshBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CoordinatorLayout coordinator, ListLoadingBinding appBarBinding,
      SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coordinator = coordinator;
    this.appBarBinding = appBarBinding;
    this.swipeRefresh = swipeRefresh;
  }
}

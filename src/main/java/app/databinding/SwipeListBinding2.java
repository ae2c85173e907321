package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.weldatra.advodroid.customviews.SCMultiStateView;

/**
 * Holds a pull-to-refresh list layout, made up of a SwipeRefreshLayout, a RecyclerView, an
 * SCMultiStateView, a progress bar and a footer. It also holds two ObservableBoolean flags, and no
 * setters are declared here.
 */
public abstract class SwipeListBinding2 extends ViewDataBinding {
  public final ConstraintLayout contentLayout;
  public final RecyclerView recyclerView;
  public final SCMultiStateView multiStateView;
  public final ProgressBar progressBar;
  public final LinearLayout footerLayout;
  public final SwipeRefreshLayout refreshLayout;
  /**
   * ObservableBoolean notifies its registered callbacks on each value change, so toggling the flag
   * can update observers without replacing the object. Both fields start as null.
   */
  public ObservableBoolean isLoading;
  public ObservableBoolean isEmpty;
  public SwipeListBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout contentLayout, RecyclerView recyclerView, SCMultiStateView multiStateView,
      ProgressBar progressBar, LinearLayout footerLayout, SwipeRefreshLayout refreshLayout) {
    // _localFieldCount is passed to ViewDataBinding unchanged, and the six views are stored in
    // declaration order.
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.multiStateView = multiStateView;
    this.progressBar = progressBar;
    this.footerLayout = footerLayout;
    this.refreshLayout = refreshLayout;
  }
}

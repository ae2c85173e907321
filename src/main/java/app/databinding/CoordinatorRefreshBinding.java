/*
 * Abstract data binding base for a coordinator screen with an included loading layout, a content
 * area, a retry button and a swipe-refresh view. The two ObservableBoolean variables hold loading
 * and refreshing state for a subclass to observe, and they are null until assigned.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class CoordinatorRefreshBinding extends ViewDataBinding {

	public final CoordinatorLayout rootLayout;
	/**
	 * The included layout's own binding, through which its views are reached.
	 */
	public final ListLoadingBinding toolbarInclude;
	public final LinearLayout contentLayout;
	public final Button retryButton;
	public final SwipeRefreshLayout swipeRefresh;
	public ObservableBoolean loading;
	public ObservableBoolean refreshing;

	public CoordinatorRefreshBinding(Object component, View root, int localFieldCount, CoordinatorLayout rootLayout, ListLoadingBinding toolbarInclude, LinearLayout contentLayout, Button retryButton, SwipeRefreshLayout swipeRefresh) {
		super(component, root, localFieldCount);
		this.rootLayout = rootLayout;
		this.toolbarInclude = toolbarInclude;
		this.contentLayout = contentLayout;
		this.retryButton = retryButton;
		this.swipeRefresh = swipeRefresh;
	}
}

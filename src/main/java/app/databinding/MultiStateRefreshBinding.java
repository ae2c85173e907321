/*
 * Holds an SCMultiStateView, a RecyclerView and a SwipeRefreshLayout for a refreshable list
 * screen, with no variables. MultiStateBinding2 follows this constructor's parameter order
 * (multi-state view, then recycler, then refresh layout) when it passes its slots 2, 1 and 0.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class MultiStateRefreshBinding extends ViewDataBinding {
    public final com.weldatra.advodroid.customviews.SCMultiStateView multiStateView;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    public MultiStateRefreshBinding(Object bindingComponent, View root_, int localFieldCount
        , com.weldatra.advodroid.customviews.SCMultiStateView multiStateView
        , RecyclerView recyclerView
        , SwipeRefreshLayout refreshLayout
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.multiStateView = multiStateView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }
}

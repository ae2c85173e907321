/*
 * Holds a RecyclerView, an SCMultiStateView and a SwipeRefreshLayout, with no variables. It has
 * the same three view types as MultiStateRefreshBinding but takes them in a different order,
 * recycler first, so callers must match this constructor's parameter order.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class RecyclerRefreshBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final com.weldatra.advodroid.customviews.SCMultiStateView multiStateView;
    public final SwipeRefreshLayout refreshLayout;
    public RecyclerRefreshBinding(Object bindingComponent, View root_, int localFieldCount
        , RecyclerView recyclerView
        , com.weldatra.advodroid.customviews.SCMultiStateView multiStateView
        , SwipeRefreshLayout refreshLayout
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.recyclerView = recyclerView;
        this.multiStateView = multiStateView;
        this.refreshLayout = refreshLayout;
    }
}

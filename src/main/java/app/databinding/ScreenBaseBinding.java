/*
 * Declares a screen binding base that holds eight view references: a header, a title, a list, a
 * motion layout, a multi-state view, a card, a swipe-refresh layout and a toolbar. It has no
 * variables or setters. The constructor passes the binding component, root and local field count
 * to ViewDataBinding, then stores each view as given, so a subclass must resolve the views first.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ScreenBaseBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.view.View headerView;
    @NonNull
    public final android.widget.TextView titleView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView contentRecyclerView;
    @NonNull
    public final androidx.constraintlayout.motion.widget.MotionLayout motionLayout;
    @NonNull
    public final com.weldatra.advodroid.customviews.SCMultiStateView multiStateView;
    @NonNull
    public final androidx.cardview.widget.CardView cardView;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    /**
     * _localFieldCount is the number of observable slots a subclass will register; this class
     * registers none itself.
     */
    public ScreenBaseBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.view.View headerView
        , android.widget.TextView titleView
        , androidx.recyclerview.widget.RecyclerView contentRecyclerView
        , androidx.constraintlayout.motion.widget.MotionLayout motionLayout
        , com.weldatra.advodroid.customviews.SCMultiStateView multiStateView
        , androidx.cardview.widget.CardView cardView
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout
        , androidx.appcompat.widget.Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerView = headerView;
        this.titleView = titleView;
        this.contentRecyclerView = contentRecyclerView;
        this.motionLayout = motionLayout;
        this.multiStateView = multiStateView;
        this.cardView = cardView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.toolbar = toolbar;
    }
}

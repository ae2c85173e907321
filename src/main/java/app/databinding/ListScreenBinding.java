/*
 * Holds the views of a list screen: a toolbar with a title and an image, a motion layout, a
 * recycler view, a swipe-refresh layout, a multi-state view and a divider, all fixed at
 * construction.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.weldatra.advodroid.customviews.SCMultiStateView;

public abstract class ListScreenBinding extends ViewDataBinding {
    public final View divider;
    public final ImageView imageView;
    public final SCMultiStateView multiStateView;
    public final RecyclerView recyclerView;

    public final View rootView;
    public final SwipeRefreshLayout swipeRefresh;
    public final MotionLayout motionLayout;
    public final TextView titleText;
    public final Toolbar toolbar;

    /**
     * Arguments follow a different order from the fields: the first View becomes rootView and the
     * second becomes divider, with the TextView, MotionLayout, RecyclerView and multi-state view
     * between them, so callers must keep this order.
     */
    public ListScreenBinding(Object obj, View view, int i, View view2, TextView textView, MotionLayout motionLayout, RecyclerView recyclerView, SCMultiStateView sCMultiStateView, View view3, ImageView imageView,
                                SwipeRefreshLayout swipeRefreshLayout, Toolbar toolbar) {
        super(obj, view, i);
        this.rootView = view2;
        this.titleText = textView;
        this.motionLayout = motionLayout;
        this.recyclerView = recyclerView;
        this.multiStateView = sCMultiStateView;
        this.divider = view3;
        this.imageView = imageView;
        this.swipeRefresh = swipeRefreshLayout;
        this.toolbar = toolbar;
    }
}

/*
 * Holds the views of a list screen: a coordinator root with header and footer layouts, a
 * swipe-refresh layout around a recycler view, a multi-state view, an empty-state text and a retry
 * button. It declares no bound variables; the constructor only stores the views a concrete
 * subclass supplies.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.weldatra.advodroid.customviews.SCMultiStateView;

public abstract class ListScreenBinding2 extends ViewDataBinding {
   public final LinearLayout contentLayout;
   public final TextView emptyText;
   public final LinearLayout footerLayout;
   public final LinearLayout headerLayout;
   public final Button retryButton;
   public final SwipeRefreshLayout refreshLayout;
   public final CoordinatorLayout coordinatorRoot;
   public final SCMultiStateView multiStateView;
   public final RecyclerView recyclerView;

   /**
    * The constructor takes views in this order, and each one lands in the field with the matching
    * name.
    */
   public ListScreenBinding2(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView, CoordinatorLayout coordinatorRoot, LinearLayout headerLayout, LinearLayout footerLayout, Button retryButton, SCMultiStateView multiStateView, LinearLayout contentLayout, TextView emptyText, SwipeRefreshLayout refreshLayout) {
      super(bindingComponent, root, localFieldCount);
      this.recyclerView = recyclerView;
      this.coordinatorRoot = coordinatorRoot;
      this.headerLayout = headerLayout;
      this.footerLayout = footerLayout;
      this.retryButton = retryButton;
      this.multiStateView = multiStateView;
      this.contentLayout = contentLayout;
      this.emptyText = emptyText;
      this.refreshLayout = refreshLayout;
   }
}

/*
 * Holds the views of a feed screen (a recycler view, an empty-state layout, a multi-state view,
 * and a header with title and icon) and three variables: a list item model, a feed card click
 * handler and an action listener. A concrete subclass passes the views in and binds the variables.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.feed.click.FeedCardClickHandler;
import app.profile.ActionListener;
import app.profile.cards.ListItemModel;
import com.weldatra.advodroid.customviews.SCMultiStateView;

public abstract class FeedBinding extends ViewDataBinding {
   public final LinearLayout headerLayout;
   public final ImageView iconImage;
   public final TextView titleText;
   public final RecyclerView recyclerView;
   public final RelativeLayout emptyLayout;
   public final SCMultiStateView multiStateView;
   public ListItemModel viewModel;
   public FeedCardClickHandler itemViewModel;
   public ActionListener model;

   /**
    * Callers pass views in this parameter order, and each is stored in the field of the same name.
    */
   public FeedBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView, RelativeLayout emptyLayout, SCMultiStateView multiStateView, LinearLayout headerLayout, TextView titleText, ImageView iconImage) {
      super(bindingComponent, root, localFieldCount);
      this.recyclerView = recyclerView;
      this.emptyLayout = emptyLayout;
      this.multiStateView = multiStateView;
      this.headerLayout = headerLayout;
      this.titleText = titleText;
      this.iconImage = iconImage;
   }
}

/*
 * Exposes the views of a channel picker screen: an app bar with a back button, a search field
 * inside its layout, a RecyclerView list, an empty-state text and a done button. It also holds a
 * ChannelSelectionViewModel. The constructor stores each view once, and setViewModel is left to a
 * concrete subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.weldatra.advodroid.submitcontent.channelselection.ChannelSelectionViewModel;

public abstract class ChannelSelectionBinding extends ViewDataBinding {
  public final AppBarLayout appBar;
  public final ImageButton backButton;
  public final CoordinatorLayout coordinator;
  public final RecyclerView recyclerView;
  /**
   * Typed as a plain View, so any view class in that slot of the layout is accepted without a
   * cast.
   */
  public final View divider;
  public final Button doneButton;
  public final LinearLayout searchLayout;
  public final EditText searchInput;
  public final TextView emptyText;
  /**
   * Null until assigned, and writing the field directly does not run setViewModel.
   */
  public ChannelSelectionViewModel viewModel;
  public ChannelSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, ImageButton backButton, CoordinatorLayout coordinator,
      RecyclerView recyclerView, View divider, Button doneButton, LinearLayout searchLayout,
      EditText searchInput, TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.backButton = backButton;
    this.coordinator = coordinator;
    this.recyclerView = recyclerView;
    this.divider = divider;
    this.doneButton = doneButton;
    this.searchLayout = searchLayout;
    this.searchInput = searchInput;
    this.emptyText = emptyText;
  }

  public abstract void setViewModel(ChannelSelectionViewModel viewModel);
}

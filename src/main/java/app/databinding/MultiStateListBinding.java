/*
 * Abstract binding holding a multi-state view, a recycler view and the binding of an included
 * empty-state layout, all stored once by the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.weldatra.advodroid.customviews.SCMultiStateView;

public abstract class MultiStateListBinding extends ViewDataBinding {
  public final SCMultiStateView multiStateView;

  public final RecyclerView recyclerView;

  /**
   * Holds the included layout's binding, typed as ToolbarBinding.
   */
  public final ToolbarBinding emptyState;

  public MultiStateListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SCMultiStateView multiStateView, RecyclerView recyclerView, ToolbarBinding emptyState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.multiStateView = multiStateView;
    this.recyclerView = recyclerView;
    this.emptyState = emptyState;
  }
}

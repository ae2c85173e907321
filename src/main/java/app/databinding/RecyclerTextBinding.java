/*
 * Abstract data binding base for a layout holding only a recycler view and an empty-state text
 * view, with no variables; the constructor stores both views as given.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerTextBinding extends ViewDataBinding {

	public final RecyclerView recyclerView;
	public final TextView emptyText;

	public RecyclerTextBinding(Object component, View root, int localFieldCount, RecyclerView recyclerView, TextView emptyText) {
		super(component, root, localFieldCount);
		this.recyclerView = recyclerView;
		this.emptyText = emptyText;
	}
}

/*
 * Base for diffing RecyclerView adapters that keep one data binding per view holder. Subclasses
 * create the binding for a layout and push one item model into it.
 */
package d.u.a.h0.a;

import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.ListAdapter;

import app.ui.databinding.BindingViewHolder;

/**
 * List adapter that gets its items from getItem(position). The layout id is passed as the view type.
 */
abstract public class BindingListAdapter<T, V extends ViewDataBinding> extends ListAdapter<T, BindingViewHolder<V>> {

    public BindingListAdapter(AsyncDifferConfig<T> config) {
        super(config);
    }

    public abstract V createBinding(ViewGroup parent, int layout);
    public abstract void bind (V binding, T model);

    @Override
    public void onBindViewHolder(BindingViewHolder<V> holder, int position) {
        bind(holder.binding, getItem(position));
        // Applies the binding now instead of on the next frame, so the row is measured and drawn
        // with this item's data, not the previous one's.
        holder.binding.executePendingBindings();
    }

    @Override
    public BindingViewHolder<V> onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is passed to createBinding as the layout, so getItemViewType must return a
        // layout resource id.
        return new BindingViewHolder<>(createBinding(parent, viewType));
    }
}

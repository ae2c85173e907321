package d.u.a.h0.a;

import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import c.z.a.c_2;
import c.z.a.n_2;

import app.ui.databinding.BindingViewHolder;

/**
 * List adapter that gets its items from h(position). The layout id is passed as the view type.
 */
abstract public class BindingListAdapter<T, V extends ViewDataBinding> extends n_2<T, BindingViewHolder<V>> {

    public BindingListAdapter(c_2<T> config) {
        super(config);
    }

    public abstract V createBinding(ViewGroup parent, int layout);
    public abstract void bind (V binding, T model);

    @Override
    public void onBindViewHolder(BindingViewHolder<V> holder, int position) {
        bind(holder.binding, h(position));
        // Pending bindings are run right away, so the row is drawn with its new data.
        holder.binding.E();
    }

    @Override
    public BindingViewHolder<V> onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BindingViewHolder<>(createBinding(parent, viewType));
    }
}

/*
 * ViewHolder that keeps an item's generated data binding and uses its root view as itemView.
 * create inflates the binding from a layout id, which BindingAdapter passes as the view type.
 */
package app.ui.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingUtil;

public class BindingViewHolder<T extends ViewDataBinding> extends RecyclerView.ViewHolder {
    public static <T extends ViewDataBinding> BindingViewHolder<T> create(ViewGroup parent, int viewType) {
        // viewType is used as the layout resource id; attachToParent is false because RecyclerView
        // adds the view itself.
        T binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                viewType,
                parent,
                false
        );

        return new BindingViewHolder<T>(binding);
    }

    public final T binding;

    public BindingViewHolder(T binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}

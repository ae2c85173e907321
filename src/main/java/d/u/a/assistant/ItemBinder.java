package d.u.a.assistant;

import androidx.databinding.ViewDataBinding;

/**
 * Callbacks used when binding list items of type T to a data binding.
 */
public interface ItemBinder<T> {
    /**
     * Called with the binding when an item is bound.
     */
    void onBind(ViewDataBinding binding);

    /**
     * Binds the given item at the given position.
     */
    void onBindItem(ViewDataBinding binding, int position, T item);
}

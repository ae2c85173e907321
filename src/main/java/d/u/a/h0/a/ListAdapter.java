/*
 * Binding adapter backed by a plain mutable list, with helpers that change the list and send the
 * matching RecyclerView notification.
 */
package d.u.a.h0.a;

import java.util.ArrayList;
import java.util.List;

import app.ui.databinding.BindingAdapter;
import app.ui.databinding.BindingViewHolder;

public abstract class ListAdapter<T> extends BindingAdapter {
    /**
     * getItems returns this same list, so edits made through it reach the adapter without any
     * notification.
     */
    public List<T> items = new ArrayList<>();

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void bindItem(BindingViewHolder binding, int position, List payloads) {
        // binding variable id of the item model
        binding.binding.setVariable(50, items.get(position));
    }

    public void addAll(List<T> items) {
        int startPosition = this.items.size();
        this.items.addAll(items);
        // Here items is the argument, so the range is the added count. With 3 rows and 2 added,
        // positions 3 and 4 are reported as inserted.
        notifyItemRangeInserted(startPosition, items.size());
    }

    public void insertItem(int position, T item) {
        this.items.add(position, item);
        notifyItemInserted(position);
    }

    public void addItem(T item) {
        this.items.add(item);
        // Computed after the add, so it is the new last index. On an empty list it is 0.
        notifyItemInserted(items.size() - 1);
    }

    public List<T> getItems() {
        return this.items;
    }

    public T getItem(int index) {
        return this.items.get(index);
    }

    public void removeItemAt(int index) {
        this.items.remove(index);
        notifyItemRemoved(index);
    }

    public void removeItem(T item) {
        this.items.remove(item);
        // remove(Object) drops the first equal item only. A full refresh is sent even when nothing
        // matched.
        notifyDataSetChanged();
    }

    public void replaceItem(int index, T item) {
        // index must already be in range, otherwise remove throws IndexOutOfBoundsException before
        // anything changes.
        items.remove(index);
        items.add(index, item);
        notifyItemChanged(index);
    }

    public void replaceAllSilently(List<T> items) {
        this.items.clear();
        // Sends no notification, so the RecyclerView keeps its old view of the data until a caller
        // notifies it.
        this.items.addAll(items);
    }

    public void replaceAll(List<T> items) {
        this.items.clear();
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }
}

/*
 * Adapter layer that sizes itself from the current paged list and puts each row's item into its
 * binding when the bind is full or carries PAYLOAD_STATUS.
 */
package app.activityfeed.adapter;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;

import app.ui.databinding.BindingViewHolder;

import java.util.List;

public abstract class ItemListAdapter<T, V extends ViewDataBinding> extends BindingListAdapter<T, V> {
    public ItemListAdapter(@NonNull DiffUtil.ItemCallback<T> diffCallback) {
        super(diffCallback);
    }

    @Override
    public int getItemCount() {
        // When no list is current, the adapter reports zero rows.
        return getCurrentList() != null ? getCurrentList().size() : 0;
    }

    @Override
    public void bindItem(BindingViewHolder<V> holder, int position, List<Object> payloads) {
        // Only the first payload is checked; a List there is the diff payload list and replaces
        // payloads for the test below.
        if (!payloads.isEmpty() && payloads.get(0) instanceof List<?>) {
            payloads = (List<Object>) payloads.get(0);
        }
        if (payloads.isEmpty() || payloads.contains(FeedDiffCallback.PAYLOAD_STATUS)) {
            holder.binding.setVariable(50, getItem(position));
        }
    }

}

/*
 * List adapter for assistant cards that uses each card's layout resource as its view type.
 * submitList diffs the old and new lists so the RecyclerView gets fine-grained change events, and
 * an optional binder runs after every base bind.
 */
package app.assistant.binding;

import androidx.recyclerview.widget.DiffUtil;

import d.u.a.h0.a.ListAdapter;
import app.ui.databinding.BindingViewHolder;
import app.assistant.cards.AssistantCard;
import d.u.a.assistant.ItemBinder;

import java.util.List;

public class ModelAdapter<T extends AssistantCard> extends ListAdapter<T> {
  public ItemBinder listener;


  public void submitList(List<T> items) {
    // The diff must read this.items before replaceAllSilently swaps them. ModelDiffCallback
    // matches cards by type and never reports equal contents, so every kept card is rebound.
    DiffUtil.Callback callback = new ModelDiffCallback<>(this.items, items);
    DiffUtil.DiffResult result = DiffUtil.calculateDiff(callback);
    replaceAllSilently(items);
    // dispatch the computed updates to this adapter
    result.dispatchUpdatesTo(this);
  }


  @Override
  public void bindItem(BindingViewHolder holder, int position, List payloads) {
    super.bindItem(holder, position, payloads);
    if (listener != null) listener.onBind(holder.binding);
  }


  @Override
  public int getItemType(int position) {
    return getItem(position).layoutRes;
  }


  public void setListener(ItemBinder listener) {
    this.listener = listener;
  }
}

package app.assistant.binding;

import androidx.recyclerview.widget.DiffUtil;

import app.assistant.cards.AssistantCard;

import java.util.List;

/**
 * Diff callback for cards where identity is the card type, so two cards of the same type at
 * matching positions count as one item.
 */
public class ModelDiffCallback<T extends AssistantCard> extends DiffUtil.Callback {

  public final List<T> oldList;
  public final List<T> newList;


  public ModelDiffCallback(List<T> oldList, List<T> newList) {
    this.oldList = oldList;
    this.newList = newList;
  }


  // size of the old list
  @Override
  public int getOldListSize() {
    return oldList.size();
  }


  // size of the new list
  @Override
  public int getNewListSize() {
    return newList.size();
  }


  // items are the same when their card types match
  @Override
  public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
    T oldItem = oldList.get(oldItemPosition);
    T newItem = newList.get(newItemPosition);

    // Two distinct cards sharing a cardType are treated as the same item, which can turn a swap
    // into an in-place change.
    return oldItem.cardType == newItem.cardType;
  }


  // contents are never treated as the same
  @Override
  public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
    // Returning false makes every matched item rebind on each submit.
    return false;
  }
}

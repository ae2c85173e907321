package app.assistant.binding;

import c.z.a.h_2;

import app.assistant.cards.AssistantCard;

import java.util.List;

/**
 * Diff callback for cards where identity is the card type, so two cards of the same type at
 * matching positions count as one item.
 */
public class ModelDiffCallback<T extends AssistantCard> extends h_2.b_2 {

  public final List<T> oldList;
  public final List<T> newList;


  public ModelDiffCallback(List<T> oldList, List<T> newList) {
    this.oldList = oldList;
    this.newList = newList;
  }


  // size of the old list
  @Override
  public int e() {
    return oldList.size();
  }


  // size of the new list
  @Override
  public int d() {
    return newList.size();
  }


  // items are the same when their card types match
  @Override
  public boolean b(int oldItemPosition, int newItemPosition) {
    T oldItem = oldList.get(oldItemPosition);
    T newItem = newList.get(newItemPosition);

    // Two distinct cards sharing a cardType are treated as the same item, which can turn a swap
    // into an in-place change.
    return oldItem.cardType == newItem.cardType;
  }


  // contents are never treated as the same
  @Override
  public boolean a(int oldItemPosition, int newItemPosition) {
    // Returning false makes every matched item rebind on each submit.
    return false;
  }
}

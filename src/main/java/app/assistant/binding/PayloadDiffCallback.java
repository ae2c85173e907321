/*
 * Diff callback for assistant items that matches rows by group id. Through a change payload, it
 * reports whether a matched row was replaced outright or only had its label changed.
 */
package app.assistant.binding;

import androidx.recyclerview.widget.DiffUtil;

import app.assistant.cards.AssistantItem;

import java.util.List;
import java.util.Objects;

public class PayloadDiffCallback<T extends AssistantItem> extends DiffUtil.Callback {

  /**
   * Sentinel payloads compared by identity. ITEM_REPLACED means the items are not equal, and
   * CONTENT_UPDATED means only the label differs.
   */
  public static final Object ITEM_REPLACED = new Object();
  public static final Object CONTENT_UPDATED = new Object();

  public final List<T> oldList;
  public final List<T> newList;


  public PayloadDiffCallback(List oldList, List<T> newList) {
    this.oldList = oldList;
    this.newList = newList;
  }


  // size of the old list
  @Override
  public int getOldListSize() {
    // A null list counts as empty, so diffing from or to null produces only inserts or only
    // removals.
    return oldList != null ? oldList.size() : 0;
  }


  // size of the new list
  @Override
  public int getNewListSize() {
    return newList != null ? newList.size() : 0;
  }


  // contents are the same when items and labels are equal
  @Override
  public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
    T oldItem = oldList.get(oldItemPosition);
    T newItem = newList.get(newItemPosition);

    return Objects.equals(oldItem, newItem)
        && Objects.equals(oldItem.label, newItem.label);
  }


  // items are the same when their group ids match
  @Override
  public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
    T oldItem = oldList.get(oldItemPosition);
    T newItem = newList.get(newItemPosition);

    return Objects.equals(oldItem.groupId, newItem.groupId);
  }


  // change payload
  @Override
  public Object getChangePayload(int oldItemPosition, int newItemPosition) {
    T oldItem = oldList.get(oldItemPosition);
    T newItem = newList.get(newItemPosition);

    // Example: same group id, equal items, labels "a" and "b". The new label "b" is copied onto
    // the old item and CONTENT_UPDATED is returned, which mutates the old list's item.
    if (!Objects.equals(oldItem, newItem)) {
      return ITEM_REPLACED;
    } else if (!Objects.equals(oldItem.label, newItem.label)) {
      oldItem.label = newItem.label;
      return CONTENT_UPDATED;
    }
    return null;
  }
}

package app.assistant.binding;

import android.annotation.SuppressLint;

import androidx.recyclerview.widget.DiffUtil;

import app.assistant.cards.AssistantCard;
import app.assistant.cards.PollCard;
import app.assistant.cards.ResourcesCard;

import org.apache.commons.lang3.StringUtils;

/**
 * class to help in DiffUtils
 */
public class ModelItemCallback<T extends AssistantCard> extends DiffUtil.ItemCallback<T> {

  // contents are the same when the items are equal
  @SuppressLint("DiffUtilEquals")
  @Override
  public boolean areContentsTheSame(T oldItem, T newItem) {
    // Relies on the card's equals; without an override this is reference equality.
    return oldItem.equals(newItem);
  }

  // items are the same by subtitle for resources and polls, else by card type
  @Override
  public boolean areItemsTheSame(T oldItem, T newItem) {

    // Resources and poll cards are matched by subtitle, so several of them can coexist and still
    // be told apart.
    if (oldItem instanceof ResourcesCard) {
      return StringUtils.equals(oldItem.subtitle, newItem.subtitle);
    } else if (oldItem instanceof PollCard) {
      return StringUtils.equals(oldItem.subtitle, newItem.subtitle);
    }
    else {
      // All other cards count as the same item whenever their card types match.
      return oldItem.cardType == newItem.cardType;
    }
  }
}

package app.assistant.binding;

import android.annotation.SuppressLint;

import c.z.a.h_2;

import app.assistant.cards.AssistantCard;
import app.assistant.cards.PollCard;
import app.assistant.cards.ResourcesCard;

import k.a.a.b.e_2;

/**
 * class to help in DiffUtils
 */
public class ModelItemCallback<T extends AssistantCard> extends h_2.d_2<T> {

  // contents are the same when the items are equal
  @SuppressLint("DiffUtilEquals")
  @Override
  public boolean a(T oldItem, T newItem) {
    // Relies on the card's equals; without an override this is reference equality.
    return oldItem.equals(newItem);
  }

  // items are the same by subtitle for resources and polls, else by card type
  @Override
  public boolean b(T oldItem, T newItem) {

    // Resources and poll cards are matched by subtitle, so several of them can coexist and still
    // be told apart.
    if (oldItem instanceof ResourcesCard) {
      return e_2.i(oldItem.subtitle, newItem.subtitle);
    } else if (oldItem instanceof PollCard) {
      return e_2.i(oldItem.subtitle, newItem.subtitle);
    }
    else {
      // All other cards count as the same item whenever their card types match.
      return oldItem.cardType == newItem.cardType;
    }
  }
}

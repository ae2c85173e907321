/*
 * Declares the callbacks a card holder uses to report that an item was updated, removed at a
 * position, or acted on.
 */
package d.u.a.assistant;

import app.assistant.cards.AssistantCardBase;

/**
 * Public interface describing cards events
 */
public interface AssistantCardListener {

    void onItemUpdated(AssistantCardBase item);

    void onItemRemoved(int position);

    void onItemAction(AssistantCardBase item);
}

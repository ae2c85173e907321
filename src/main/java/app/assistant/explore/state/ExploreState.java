/*
 * Mutable holder for the Explore list, with the cards in items and a separate count that nothing
 * here keeps equal to the list size.
 */
package app.assistant.explore.state;

import java.util.ArrayList;
import java.util.List;

import app.assistant.cards.AssistantCard;

/**
 * State for the Explore module.
 */
public class ExploreState {
    public List<AssistantCard> items = new ArrayList<>();
    public int count = 0;
}

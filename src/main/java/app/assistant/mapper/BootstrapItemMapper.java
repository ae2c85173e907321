/*
 * Turns the bootstrap entries into top-level assistant cards, choosing the card class from the
 * BootstrapType parsed from each entry's name and giving it the entry's endpoint and title.
 * createBootstrapItems keeps the entries' order and then widens the expanded limit when exactly
 * one card results and it is not a services card.
 */
package app.assistant.mapper;

import com.weldatra.advodroid.api.model.assistant.AssistantBootStrapItem;

import d.u.a.assistant.BootstrapType;
import d.u.a.assistant.CardType;
import app.assistant.cards.AssistantCardBase;
import app.assistant.cards.NotificationCard;
import app.assistant.cards.QuickActionsCard;
import app.assistant.cards.ServicesCard;
import app.assistant.cards.TodosCard;
import assistant.bootstrap.BootStrapEntry;

import java.util.ArrayList;
import java.util.List;

public class BootstrapItemMapper {

    /**
     * Types with no case return null, and createBootstrapItems adds that null to its list as it
     * is.
     */
    public AssistantCardBase createBootstrapItem(AssistantBootStrapItem bootstrapItem, BootstrapType bootstrapType) {
        AssistantCardBase assistantCardBase = null;
        switch (bootstrapType) {

            case NOTIFICATIONS:
                assistantCardBase = new NotificationCard(bootstrapItem.endpoint, bootstrapItem.title);
                break;

            case TODOS:
                assistantCardBase = new TodosCard(bootstrapItem.endpoint, bootstrapItem.title);
                break;

            case SERVICES:
                assistantCardBase = new ServicesCard(bootstrapItem.endpoint, bootstrapItem.title);
                break;

            case QUICK_ACTIONS:
                assistantCardBase = new QuickActionsCard(bootstrapItem.endpoint, bootstrapItem.title);
                break;
        }

        return assistantCardBase;
    }

    public List<AssistantCardBase> createBootstrapItems(List<BootStrapEntry> bootStrapEntries) {
        List<AssistantCardBase> assistantItems = new ArrayList<>();

        for (BootStrapEntry entry : bootStrapEntries) {
            // One card per entry, in entry order; the name string is what selects the card type.
            assistantItems.add(createBootstrapItem(entry.getBootStrapItem(), BootstrapType.fromValue(entry.getName())));
        }

        // A single non-services card is shown with a larger expanded limit
        if (assistantItems.size() == 1 && assistantItems.get(0).getCardType() != CardType.SERVICES) {
            assistantItems.get(0).getExpandedLimit().set(5);
        }

        return assistantItems;
    }
}

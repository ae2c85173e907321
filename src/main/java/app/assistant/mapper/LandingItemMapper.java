/*
 * Maps assistant messages to landing-screen items, with the card type chosen by the caller rather
 * than by each message. createLandingItem builds chip groups for services, ordered command options
 * for quick actions, and notification or content items for the other two types. createLandingItems
 * applies it to each message, drops null results and stores each kept item's list position in its
 * layout resource.
 */
package app.assistant.mapper;

import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.api.model.ApiButtonModel;
import com.weldatra.advodroid.api.model.assistant.AssistantMessageApiModel;
import com.weldatra.advodroid.api.model.assistant.AssistantSubjectModel;
import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.hhe.android.googleplay.R;

import d.u.a.assistant.AssistantItemType;
import d.u.a.assistant.CardType;
import app.assistant.cards.AssistantItem;
import app.assistant.cards.ContentItem;
import app.assistant.cards.NotificationItem;
import app.assistant.cards.OptionGroup;
import app.assistant.cards.PollOption;
import app.assistant.cards.ServiceItem;
import app.programs.DateFormats;
import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class LandingItemMapper {

    /**
     * Same text as the message mapper's attribution: the resource filled with attribution text and
     * the relative age of updatedAt.
     */
    public final String buildAttribution(AssistantMessageApiModel message) {
        return String.format(WeldaTraApplication.getInstance().getResources().getString(R.string.assistant_attribution_text),
                message.attributionText, DateFormats.timeAgo(WeldaTraApplication.getInstance(), message.updatedAt));
    }

    public AssistantItem createLandingItem(AssistantMessageApiModel message, CardType cardType) {
        AssistantSubjectModel subject = message.subject;
        switch (cardType) {
            case SERVICES:
                List<PollOption> pollOptions = new ArrayList<>();
                for (ApiButtonModel btn : subject.buttons) {
                    PollOption pollOption = new PollOption(AssistantItemType.CHIP, R.layout.item_assistant_landing_services_chip,
                            btn.getButtonText(), btn);
                    pollOptions.add(pollOption);
                }

                // A blank subject image URL is replaced by the program's icon URL.
                return new ServiceItem(subject.title, subject.description, StringUtils.isNotBlank(subject.imageUrl)? subject.imageUrl: CacheManager.instance.getProgramDataCache().getProgramIconUrl(), pollOptions, message.id, message.updatedAt);

            case QUICK_ACTIONS:
                List<PollOption> quickActions = new ArrayList<>();
                for (ApiButtonModel btn : subject.buttons) {
                    PollOption pollOption = new PollOption(AssistantItemType.COMMAND,
                            R.layout.assistant_landing_item_quick_action, btn.getButtonText(), btn);
                    // Order equals position among the quick actions: 0, 1, 2.
                    pollOption.setOrder(quickActions.size());
                    quickActions.add(pollOption);
                }

                return new OptionGroup(quickActions, message.id, message.updatedAt);

            case NOTIFICATION:

                // With a null subject the action is null and the image, colour and endpoint are
                // empty strings.
                return new NotificationItem(message.id, subject !=null? subject.action : null, buildAttribution(message), message.text, subject != null ? subject.imageUrl : "", subject != null ? subject.imageBackgroundColor : "", subject != null ? subject.endpoint : "");
            case TODO:

                // The title falls back to the message text when there is no subject.
                return new ContentItem(buildAttribution(message), subject != null ? subject.getCardTitle() : message.text, subject != null ? subject.imageUrl : "", subject != null ? subject.imageBackgroundColor : "");

        }

        // Reached only for card types with no case.
        return null;
    }

    public List<AssistantItem> createLandingItems(List<AssistantMessageApiModel> messages, CardType cardType) {
        List<AssistantItem> assistantItems = new ArrayList<>();
        for (AssistantMessageApiModel message : messages) {
            AssistantItem item = createLandingItem(message, cardType);
            // A card type with no case gives no item, and the message is left out.
            if (item == null) {
                continue;
            }
            // The layout resource is set to the item's position (0, 1, 2…), not a layout id.
            item.setLayoutRes(assistantItems.size());
            assistantItems.add(item);
        }

        return assistantItems;
    }
}

/*
 * Builds the content of the services screen from one message, and only for the SERVICES bootstrap
 * type; any other type returns an empty list. The result is an intro item followed by a commands
 * card, whose header counts the subject's buttons and whose entries are one chip per button, or
 * which shows the subject title when there are no valid buttons.
 */
package app.assistant.mapper;

import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.api.model.ApiButtonModel;
import com.weldatra.advodroid.api.model.assistant.AssistantMessageApiModel;
import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.hhe.android.googleplay.R;

import d.u.a.assistant.AssistantItemType;
import d.u.a.assistant.BootstrapType;
import app.assistant.cards.AssistantCard;
import app.assistant.cards.IntroItem;
import app.assistant.cards.PollOption;
import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ServicesItemMapper {

    public List<AssistantCard> createServicesItems(AssistantMessageApiModel message, BootstrapType bootstrapType) {
        List<AssistantCard> assistantItems = new ArrayList<>();

        switch (bootstrapType) {
            case SERVICES:
                // The intro image falls back to the program's icon URL when StringUtils.isNotBlank rejects the
                // subject image URL.
                assistantItems.add(new IntroItem(message.subject.bannerUrl, message.name, message.subject.description,
                        StringUtils.isNotBlank(message.subject.imageUrl)?message.subject.imageUrl: CacheManager.instance.getProgramDataCache().getProgramIconUrl()));
                // The commands card reuses the commands item layout and is added after the intro,
                // so it is always second.
                AssistantCard servicesCard = new AssistantCard();
                servicesCard.setLayoutRes(R.layout.assistant_content_screen_commands_layout_item);

                // With valid buttons the header shows the commands label and count; otherwise it
                // shows the subject title and no chips are added.
                if (message.hasValidSubjectButtons()) {
                    String commands = WeldaTraApplication.getInstance().getString(R.string.assistant_summary_details_all_commands);
                    // Example: three buttons give the label followed by " (3)"; an empty list
                    // gives the label alone.
                    servicesCard.getObservableText().set(message.subject.buttons.size() > 0 ?
                            String.format("%s (%d)", commands,
                                    message.subject.buttons.size()) : commands);
                    for (ApiButtonModel btn : message.subject.buttons) {
                        // Each button becomes a chip using the same layout as the landing services
                        // card.
                        PollOption pollOption = new PollOption(AssistantItemType.CHIP, R.layout.item_assistant_landing_services_chip,
                                btn.getButtonText(), btn);
                        servicesCard.getEntries().add(pollOption);
                    }
                } else {
                    servicesCard.getObservableText().set(message.subject.title);
                }
                assistantItems.add(servicesCard);
                break;
        }

        return assistantItems;
    }
}

/*
 * Turns interactions in the assistant, search, resources and notification screens into analytics
 * events. Most methods pick an event name from a section string or an entry or card type, then
 * collect position and tracking-context properties. They send through Analytics.builder(), which
 * appends default properties. The carousel tap and view dispatchers route by section to assistant
 * or search variants. Card impressions go to a GenericVisibilityTracker listener instead of being
 * sent directly.
 */
package app.analytics.event;

import android.view.View;

import com.weldatra.advodroid.api.model.ApiButtonModel;
import com.weldatra.advodroid.api.model.assistant.AssistantInboxItem;

import app.analytics.Analytics;
import app.analytics.impressions.GenericVisibilityTracker;
import app.assistant.cards.AssistantCard;
import app.assistant.cards.AvatarItem;
import app.assistant.cards.PollOption;
import app.assistant.cards.ResourceItem;
import app.assistant.cards.ServiceItem;
import assistant.model.AssistantResultEntry;

import com.segment.analytics.Properties;
import com.segment.analytics.ValueMap;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class TrackingEvents {

    /**
     * The location value is fixed to "search"; trackLoad uses this for both the assistant and the
     * search load events.
     */
    public static void trackLocationSearch(String eventName) {
        Analytics.builder().put("location", "search").track(eventName);
    }

    public static void trackLocation(String location, String eventName) {
        Analytics.builder().put("location", location).track(eventName);
    }

    /**
     * Only the exact, case-sensitive tab titles "search" and "assistant" produce an event; the
     * button's tracking context is the only payload besides the defaults.
     */
    public static void trackSearchTap(ApiButtonModel apiButtonModel, String tabTitle) {
        String evenName = null;
        if (StringUtils.equals(tabTitle, "search")) {
            evenName = "ADV:Search:Category:tap";
        } else if (StringUtils.equals(tabTitle, "assistant")) {
            evenName = "ADV:Assistant:CommandCarousel:tap";
        }
        if (evenName != null) {
            Analytics.builder().putAll(apiButtonModel.getTrackingContext()).track(evenName);
        }
    }

    /**
     * Entries without a result are dropped first, because both branches read
     * entry.result.trackingContext. Section matching ignores case, and other sections send
     * nothing.
     */
    public static void trackCarouselTap(AssistantResultEntry entry, String section, int position) {

        if (entry.result == null) {
            return;
        }
        if ("assistant".equalsIgnoreCase(section)) {
            TrackingEvents.trackAssistantTap(entry, position);
        } else if ("search".equalsIgnoreCase(section)) {
            TrackingEvents.trackSearchCarouselTap(entry);
        }
    }

    public static void trackAssistantTap(AssistantResultEntry entry, int position) {
        String carouselItem = null;
        // Position goes in first, so a "position" key in the tracking context replaces the
        // argument.
        ValueMap eventProperties = new Properties();
        eventProperties.put("position", position);
        Map<String, String> trackingContext = entry.result.trackingContext;
        if (trackingContext != null) {
            eventProperties.putAll(trackingContext);
        }
        // Only CONTENT, SUMMARY, LINK and CHANNEL map to events; other types leave carouselItem
        // null and nothing is sent. CONTENT reuses the search content-carousel event name.
        switch (entry.type) {
            case CONTENT:
                carouselItem = "ADV:Search:ContentCarousel:tap";
                break;
            case SUMMARY:
                carouselItem = "ADV:Assisant:SummaryCarousel:tap";
                break;
            case LINK:
                carouselItem = "ADV:Assistant:CommandLinkResponse:click";
                break;
            case CHANNEL:
                carouselItem = "ADV:Assistant:ChannelCard:tap";
                break;
        }
        if (StringUtils.isNotBlank(carouselItem)) {
            Analytics.builder().putAll(eventProperties).track(carouselItem);
        }
    }

    public static void trackSearchCarouselTap(AssistantResultEntry entry) {
        String carouselItem = null;
        // LINK, CONTENT and SUMMARY share the content-carousel event; unlike the assistant
        // variant, no position is sent.
        switch (entry.type) {
            case LINK:
            case CONTENT:
            case SUMMARY:
                carouselItem = "ADV:Search:ContentCarousel:tap";
                break;
            case PROFILE:
                carouselItem = "ADV:Search:ProfileCarousel:tap";
                break;
            case CHANNEL:
                carouselItem = "ADV:Search:ChannelCarousel:tap";
                break;
            case VIEW_ALL:
                carouselItem = "ADV:Search:ContentCarousel:ViewAll:tap";
                break;
        }
        if (StringUtils.isNotBlank(carouselItem)) {
            ValueMap eventProperties = new Properties();
            Map<String, String> trackingContext = entry.result.trackingContext;
            if (trackingContext != null) {
                eventProperties.putAll(trackingContext);
            }
            Analytics.builder().putAll(eventProperties).track(carouselItem);
        }
    }

    /**
     * Position is put before the button's tracking context, so a position key in that context
     * overrides the argument; a null context is skipped.
     */
    public static void trackPosition(ApiButtonModel apiButtonModel, int position, String evenName) {
        Analytics.builder().put("position", position).putAll(apiButtonModel.getTrackingContext()).track(evenName);
    }

    /**
     * Only the exact section "assistant" sends the view event, and only when the button has a
     * tracking context.
     */
    public static void trackAssistantView(ApiButtonModel apiButtonModel, String section) {
        if ("assistant".equals(section)) {
            Map<String, ?> trackingContext = apiButtonModel.getTrackingContext();
            if (trackingContext != null) {
                Analytics.builder().putAll(trackingContext).track("ADV:Assistant:CommandCarousel:view");
            }
        }
    }

    /**
     * Same null-result guard and case-insensitive routing as trackCarouselTap, but for view
     * events.
     */
    public static void trackCarouselView(AssistantResultEntry entry, String section, int position) {

        if (entry.result == null) {
            return;
        }
        if ("assistant".equalsIgnoreCase(section)) {
            TrackingEvents.trackAssistantViewItem(entry, position);
        } else if ("search".equalsIgnoreCase(section)) {
            TrackingEvents.trackSearchView(entry);
        }
    }

    /**
     * Only RESOURCES and NOTIFICATION cards produce an impression. The card's subtitle serves both
     * as the id property (content_id or notification_id) and as the key given to the listener.
     * Nothing is sent here; the listener receives the section, data and event name wrapped in
     * ImpressionData. A null card, card type or listener means no call.
     */
    public static <T extends AssistantCard> void trackCardImpression(T card, View view, String section, int position, GenericVisibilityTracker.ImpressionListener listener) {
        String evenName = null;
        String idField = null;
        if (card != null && card.cardType != null)
            switch (card.cardType) {
                case RESOURCES:
                    evenName = "ADV:Resources:Item:view";
                    idField = "content_id";
                    break;
                case NOTIFICATION:
                    evenName = "ADV:NotificationsHistory:Item:view";
                    idField = "notification_id";
                    break;
            }
        if (evenName != null && listener != null) {
            Map<String, Object> data = new HashMap<>();
            data.put("position", position);
            data.put(idField, card.subtitle);
            listener.onImpression(view, 100, card.subtitle, new GenericVisibilityTracker.ImpressionData<>(section, data, evenName), card);
        }
    }

    /**
     * Mirrors trackAssistantTap for view events, but builds the properties only once an event name
     * is known; position can again be overridden by the tracking context.
     */
    public static void trackAssistantViewItem(AssistantResultEntry entry, int position) {
        String carouselItem = null;

        switch (entry.type) {
            case CONTENT:
                carouselItem = "ADV:Search:ContentCarousel:view";
                break;
            case SUMMARY:
                carouselItem = "ADV:Assisant:SummaryCarousel:view";
                break;
            case LINK:
                carouselItem = "ADV:Assisant:CommandLinkResponse:view";
                break;
            case CHANNEL:
                carouselItem = "ADV:Assistant:ChannelCard:view";
                break;
        }
        if (StringUtils.isNotBlank(carouselItem)) {
            ValueMap eventProperties = new Properties();
            eventProperties.put("position", position);
            Map<String, String> trackingContext = entry.result.trackingContext;
            if (trackingContext != null) {
                eventProperties.putAll(trackingContext);
            }
            Analytics.builder().putAll(eventProperties).track(carouselItem);
        }
    }

    /**
     * Mirrors trackSearchCarouselTap with view event names; no position is sent.
     */
    public static void trackSearchView(AssistantResultEntry entry) {

        String linkEvent = null;
        switch (entry.type) {
            case LINK:
            case CONTENT:
            case SUMMARY:
                linkEvent = "ADV:Search:ContentCarousel:view";
                break;
            case PROFILE:
                linkEvent = "ADV:Search:ProfileCarousel:view";
                break;
            case CHANNEL:
                linkEvent = "ADV:Search:ChannelCarousel:view";
                break;
            case VIEW_ALL:
                linkEvent = "ADV:Search:ContentCarousel:ViewAll:view";
                break;
        }
        if (StringUtils.isNotBlank(linkEvent)) {
            ValueMap eventProperties = new Properties();
            Map<String, String> trackingContext = entry.result.trackingContext;
            if (trackingContext != null) {
                eventProperties.putAll(trackingContext);
            }
            Analytics.builder()
                    .putAll(eventProperties)
                    .track(linkEvent);
        }
    }


    /**
     * The avatar's subtitle is sent as notification_id.
     */
    public static void trackAvatarTap(AvatarItem avatarItem, int position) {
        Analytics.builder()
                .put("position", position)
                .put("notification_id", avatarItem.subtitle)
                .track("ADV:NotificationsHistory:Item:tap");
    }

    /**
     * The poll option's order is sent as position.
     */
    public static void trackButtonClick(PollOption pollOption) {
        Analytics.builder()
                .put("position", pollOption.order)
                .track("ADV:AssistantExplore:QuickAction:tap");
    }

    /**
     * resourceItem.feed must be non-null, since its id is read directly.
     */
    public static void trackResourceOpen(ResourceItem resourceItem) {
        // The layout resource is sent as position and the feed id as content_id.
        Analytics.builder()
                .put("position", resourceItem.layoutRes)
                .put("content_id", resourceItem.feed.getId())
                .track("ADV:Resources:Item:Tap");
    }

    /**
     * Goes through trackPosition, so the option's button tracking context is merged after its
     * order.
     */
    public static void trackOptionOpen(PollOption pollOption) {
        TrackingEvents.trackPosition(pollOption.buttonModel, pollOption.order, "ADV:Assistant:Command:run");
    }

    /**
     * Both load events are tagged with location "search" through trackLocationSearch; other
     * sections send nothing.
     */
    public static void trackLoad(String section) {
        if ("assistant".equalsIgnoreCase(section)) {
            TrackingEvents.trackLocationSearch("ADV:Assistant:load");
        } else if ("search".equalsIgnoreCase(section)) {
            TrackingEvents.trackLocationSearch("ADV:Search:load");
        }
    }

    /**
     * A null or blank serviceId is left out by put.
     */
    public static void trackLinkOpen(ServiceItem item, String eventName) {
        // Position comes from layoutRes, as in trackResourceOpen.
        Analytics.builder()
                .put("position", item.layoutRes)
                .put("service_id", item.serviceId)
                .track(eventName);
    }

    /**
     * The item's tracking context is merged after its position and may replace it.
     */
    public static void trackInboxItemTap(AssistantInboxItem inboxItem, String eventName) {
        Analytics.builder()
                .put("position", inboxItem.position)
                .putAll(inboxItem.trackingContext)
                .track(eventName);
    }

    /**
     * The card's subtitle is sent as content_id, as in resource impressions.
     */
    public static void trackCardButton(AssistantCard item, String eventName) {
        Analytics.builder()
                .put("content_id", item.subtitle)
                .track(eventName);
    }

    /**
     * A null or blank widget size is omitted, leaving only the defaults.
     */
    public static void trackWidgetSize(String widgetSize, String eventName) {
        Analytics.builder().put("widget_size", widgetSize)
                .track(eventName);
    }
}

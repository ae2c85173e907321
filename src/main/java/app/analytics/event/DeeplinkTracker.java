/*
 * Turns a deeplink open into an analytics event. resolveLocation maps the opened item's type, and
 * whether it has a content id, to a location string. trackDeeplinkOpen sends that location, the
 * token and the content id, plus extra keys from buildParams. buildParams is keyed on that same
 * resolved location, so the location decides which channel or profile keys are added. Every
 * deeplink event also carries the program membership id from preferences and the brand id from the
 * program data cache. trackReadEvent is separate and uses the item's own location, not a resolved
 * one.
 */
package app.analytics.event;

import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.cache.CacheManager;

import app.consent.AppPreferences;
import app.analytics.Analytics;
import app.deeplink.ContentItem;
import org.apache.commons.lang3.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class DeeplinkTracker {

    /**
     * Each source supplies the event name passed to track, and the location used for a POST item
     * that carries a content id.
     */
    public enum DeeplinkSource {
        EMAIL(
                "ADV:DeeplinkEmail:open",
                "email_deeplink"
        ),
        PUSH_NOTIFICATION(
                "ADV:DeeplinkPush:open",
                "push_deeplink"
        );

        public final String eventName;
        public final String location;

        DeeplinkSource(String eventName, String location) {
            this.eventName = eventName;
            this.location = location;
        }
    }

    /**
     * The source argument is a location as returned by resolveLocation. "channel" adds the content
     * id as the channel id, and adds the cached channel name only when the lookup is non-null. The
     * two profile locations add profile_id: the stored user's id for personal_profile, the content
     * id for public_profile. For example, an EXPLORE item with id "42" resolves to "channel" and
     * yields content_channel_id "42".
     */
    public static Map<String, String> buildParams(String source, ContentItem content) {
        Map<String, String> uParams = new HashMap<>();
        final WeldaTraApplication context = WeldaTraApplication.getInstance();

        if (StringUtils.equals(source, "channel")) {
            String channel = CacheManager.instance.getChannelName(content.getContentId());
            uParams.put("content_channel_id", content.getContentId());
            if (channel != null)
                uParams.put("content_channel_name", channel);
        }
        if (StringUtils.equals(source, "personal_profile")) {
            uParams.put("profile_id", AppPreferences.getStoredProfileId(context));
        } else if (StringUtils.equals(source, "public_profile")) {
            uParams.put("profile_id", content.getContentId());
        }
        uParams.put("program_membership_id", AppPreferences.getProgramMembershipId(context));
        uParams.put("brand_id", CacheManager.instance.getProgramDataCache().getBrandId());

        return uParams;
    }

    /**
     * A blank content id means no particular item. A POST without an id gives personalized_feed;
     * with an id it gives the source's location, so EMAIL gives email_deeplink. EXPLORE without an
     * id gives the lower-cased text of its type; with an id it gives "channel".
     */
    public static String resolveLocation(ContentItem content, DeeplinkSource source) {
        switch (content.getType()) {
            case POST:
                if (StringUtils.isBlank(content.getContentId()))
                    return "personalized_feed";
                else return source.location;
            case PROFILE:
                if (StringUtils.isBlank(content.getContentId()))
                    return "personal_profile";
                else return "public_profile";
            case MENU:
                return "organization_menu";
            case ACTIVITIES:
                return "recent_activity";
            case EXPLORE:
                return StringUtils.isBlank(content.getContentId()) ? content.getType().toString().toLowerCase() : "channel";
            default:
                return content.getType().toString().toLowerCase();
        }
    }

    public static void trackDeeplinkOpen(ContentItem contentItem, DeeplinkSource deeplinkSource) {
        String location = resolveLocation(contentItem, deeplinkSource);
        String token = contentItem.getToken();

        // The keys from buildParams are added after location, tok and content_id. None of them
        // share a name with those three.
        Analytics.builder()
                .put("location", location)
                .put("tok", token)
                .put("content_id", contentItem.getContentId())
                .putAll(buildParams(location, contentItem))
                .track(deeplinkSource.eventName);
    }
    public static void trackReadEvent(ContentItem contentItem, String feedItemId){
        Analytics.builder()
                .put("location",contentItem.getLocation())
                .put("content_id", contentItem.getContentId())
                .put("tok", contentItem.getToken())
                .put("feed_item_id", feedItemId)
                .track("ADV:ContentCard:read");
    }
}

/*
 * Builds and sends analytics events through Analytics.builder(), either from an EventData or from
 * direct arguments. Most data-based methods share three helpers. fillChannelName overwrites the
 * data's channel name with the cache's name for its channel id, so it must run before that name is
 * read. shouldTrackProfile decides whether profile_id is sent, and putIfNotEmpty leaves out blank
 * values. Error events get their title and status text from an ApiError through applyError or
 * errorDetails. Several events also carry the program membership id from preferences and the brand
 * id from the program data cache.
 */
package app.analytics.event;

import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.cache.CacheManager;

import app.consent.AppPreferences;
import app.analytics.Analytics;
import api.request.ApiError;
import org.apache.commons.lang3.StringUtils;

public class EventTracker {
    /**
     * An event with no properties, e.g. a screen load.
     */
    public static void trackEvent(String eventName) {
        // Passes the name straight to Analytics, with no keys from this class.
        Analytics.trackEvent(eventName);
    }

    /**
     * A tap on a content item outside the feed (e.g. the custom tab toolbar): content, channel,
     * position and profile keys as trackLike sends them, plus the tapped component.
     */
    public static void trackEvent(EventData data) {
        Analytics.EventBuilder eventBuilder = Analytics.builder();
        if (StringUtils.isNotBlank(data.getContentId()) && StringUtils.isNotBlank(data.getFeedItemId())) {
            eventBuilder.put("content_id", data.getContentId());
            eventBuilder.put("feed_item_id", data.getFeedItemId());
            eventBuilder.put("featured", data.getFeatured());
        }
        // Runs before the channel name is read. Any name the caller set is replaced by the cache
        // lookup.
        fillChannelName(data);
        eventBuilder.put("location", data.getLocation());
        putIfNotEmpty("content_channel_id", data.getContentChannelId(), eventBuilder);
        putIfNotEmpty("content_channel_name", data.getContentChannelName(), eventBuilder);
        // "-1" is treated as no position: position "-1" drops the key, while "0" is sent.
        if (!StringUtils.equals(data.getPosition(), String.valueOf(-1)))
            eventBuilder.put("position", data.getPosition());
        if (shouldTrackProfile(data.getLocation(), data.getProfileId()))
            eventBuilder.put("profile_id", data.getProfileId());
        putIfNotEmpty("parent_component", data.parentComponent, eventBuilder);
        putIfNotEmpty("component", data.component, eventBuilder);
        // Without an event name nothing is sent, although fillChannelName has already changed
        // data.
        if (data.getEventName() != null) {
            eventBuilder.build().track(data.getEventName());
        }
    }

    /**
     * Mutates the argument. The new name is whatever CacheManager returns for the channel id, and
     * it replaces the caller's name even when that is null.
     */
    public static void fillChannelName(EventData data){
        data.setContentChannelName(CacheManager.instance.getChannelName(data.getContentChannelId()));
    }


    /**
     * Mutates and returns the same data. The error title is the first error's code when
     * hasErrors() is true, otherwise the ApiError's statusCode as text; for example, statusCode
     * 500 gives "500".
     */
    public static EventData applyError(EventData data, ApiError apiError){
        data.setErrorTitle(apiError.hasErrors() ? apiError.getErrors().get(0).getCode() : String.valueOf(apiError.statusCode));
        // This reads the first detail's localized error when it passes StringUtils.isNotBlank. Otherwise it
        // falls back to the localized message, then the message, then "Server Error". The result
        // is stored as the status code even though it is a message.
        data.setStatusCode(apiError.hasErrors()
                && apiError.getErrors().get(0).getDetails() != null
                && !apiError.getErrors().get(0).getDetails().isEmpty()
                && StringUtils.isNotBlank(apiError.getErrors().get(0).getDetails().get(0).getLocalizedError()) ?
                apiError.getErrors().get(0).getDetails().get(0).getLocalizedError()
                : apiError.getLocalizedMessage() == null ? apiError.getMessage() == null ? "Server Error" : apiError.getMessage() : apiError.getLocalizedMessage());
        return data;
    }

    /**
     * Computes the same two values as applyError without needing an EventData. Index 0 is the
     * error title and index 1 the status text, and trackErrorEvent sends them as error_title and
     * status_code.
     */
    public static String[] errorDetails(ApiError apiError){
        return new String[]{apiError.hasErrors() ? apiError.getErrors().get(0).getCode() : String.valueOf(apiError.statusCode),
                apiError.hasErrors()
                && apiError.getErrors().get(0).getDetails() != null
                && !apiError.getErrors().get(0).getDetails().isEmpty()
                && StringUtils.isNotBlank(apiError.getErrors().get(0).getDetails().get(0).getLocalizedError()) ?
                apiError.getErrors().get(0).getDetails().get(0).getLocalizedError()
                : apiError.getLocalizedMessage() == null ? apiError.getMessage() == null ? "Server Error" : apiError.getMessage() : apiError.getLocalizedMessage()};
    }

    /**
     * The profile id is sent for the listed profile and channel locations, and for any location
     * when the id differs from the stored user's. The id must also pass StringUtils.isNotBlank.
     */
    public static boolean shouldTrackProfile(String location, String profileId){
        // Worked cases with a stored id "p1": location "feed" with id "p1" gives false, "feed"
        // with "p2" gives true, and "channel" with "p1" gives true. Because of short-circuiting,
        // the stored id is read from preferences only when no listed location matches.
        boolean ret=(StringUtils.equals(location,"channel")
        || StringUtils.equals(location, "channel_explore")
        || StringUtils.equals(location, "bookmarks")

                || StringUtils.equals(location, "personal_profile_bookmark")
                || StringUtils.equals(location, "public_profile_recent_activity")
                || StringUtils.equals(location, "personal_profile_recent_activity")

                || StringUtils.equals(location, "recent_activity")
                ||StringUtils.equals(location, "public_profile")
                ||StringUtils.equals(location, "personal_profile")
                || !StringUtils.equals(profileId, AppPreferences.getStoredProfileId(WeldaTraApplication.getInstance())));
        // With an id that fails StringUtils.isNotBlank, the result is false even for the listed locations.
        return ret && StringUtils.isNotBlank(profileId);
    }


    /**
     * Used for general content events and for the privacy events below. Unlike trackEvent, the
     * channel id and name are put even when blank. The error keys are added only when non-null,
     * and nothing is sent without an event name.
     */
    public static void trackContent(EventData data) {
        Analytics.EventBuilder eventBuilder = Analytics.builder();
        // Content and feed ids are sent only as a pair. If either fails StringUtils.isNotBlank, featured is
        // dropped too.
        if (StringUtils.isNotBlank(data.getContentId()) && StringUtils.isNotBlank(data.getFeedItemId())) {
            eventBuilder.put("content_id", data.getContentId());
            eventBuilder.put("feed_item_id", data.getFeedItemId());
            eventBuilder.put("featured", data.getFeatured());
        }
        fillChannelName(data);
        eventBuilder.put("location", data.getLocation());
        eventBuilder.put("content_channel_id", data.getContentChannelId());
        eventBuilder.put("content_channel_name", data.getContentChannelName());

        // Position is left out only when StringUtils.containsIgnoreCase matches location against "profile".
        if (!  StringUtils.containsIgnoreCase(data.getLocation(),"profile"))
            eventBuilder.put("position", data.getPosition());

        if (shouldTrackProfile(data.getLocation(),data.getProfileId()))
            eventBuilder.put("profile_id", data.getProfileId());

        if (data.getErrorTitle() != null) {
            eventBuilder.put("error_title", data.getErrorTitle());
        }
        if (data.getStatusCode()!= null) {
            eventBuilder.put("status_code", data.getStatusCode());
        }
        if (data.getEventName() != null) {
            eventBuilder.build().track(data.getEventName());
        }
    }




    /**
     * The field is skipped when StringUtils.isBlank(value) is true, so the key is absent rather than
     * sent empty.
     */
    public static void putIfNotEmpty(String field,String value, Analytics.EventBuilder eventBuilder){
        if (!StringUtils.isBlank(value))
            eventBuilder.put(field,value);
    }


    /**
     * Content and feed ids are put unchecked, alongside the membership and brand ids. type is
     * passed through as given.
     */
    public static void trackAcknowledge(String contentId, String feedItemId,String type) {
        WeldaTraApplication context = WeldaTraApplication.getInstance();
        Analytics.builder()
                .put("program_membership_id", AppPreferences.getProgramMembershipId(context))
                .put("brand_id", CacheManager.instance.getProgramDataCache().getBrandId())
                .put("content_id",contentId)
                .put("feed_item_id",feedItemId)
                .put("type",type)
                .build().track("ADV:ContentCard:Acknowledge:tap");
    }


    /**
     * The float duration is sent exactly as the caller measured it.
     */
    public static void trackArticleViewDuration(String contentId, float articleViewDuration) {
        WeldaTraApplication context = WeldaTraApplication.getInstance();
        Analytics.builder()
                .put("program_membership_id", AppPreferences.getProgramMembershipId(context))
                .put("brand_id", CacheManager.instance.getProgramDataCache().getBrandId())
                .put("content_id",contentId)
                .put("article_view_duration",articleViewDuration)
                .build().track("ADV:post:open");
    }

    /**
     * startStopTime is caller-built text, and totalScrolling is sent as an int.
     */
    public static void trackArticleScroll(String contentId, String startStopTime, int totalScrolling) {
        WeldaTraApplication context = WeldaTraApplication.getInstance();
        Analytics.builder()
                .put("program_membership_id", AppPreferences.getProgramMembershipId(context))
                .put("brand_id", CacheManager.instance.getProgramDataCache().getBrandId())
                .put("content_id",contentId)
                .put("article_scroll_start_stop", startStopTime)
                .put("article_scroll_numbers", totalScrolling)
                .build().track("ADV:post:scroll");
    }

    /**
     * Channel keys are sent only for channel, personal_profile and public_profile. The name is
     * added only when the id passes isNotBlank, and falls back to channelName when
     * contentChannelName is empty. Content, feed and featured keys are always put. bookmarked
     * picks between the bookmark and unbookmark event names.
     */
    public static void trackBookmark(boolean bookmarked, String location, String contentChannelId, String contentChannelName, String contentId, String feedItemId , String position,String profileId, boolean featured, String channelName) {
        Analytics.EventBuilder eventBuilder = Analytics.builder();
        eventBuilder.put("location", location);
        if (StringUtils.equals(location, "channel") || StringUtils.equals(location,"personal_profile") || StringUtils.equals(location,"public_profile")) {

            eventBuilder.put("content_channel_id", contentChannelId);

            if (StringUtils.isNotBlank(contentChannelId))
            eventBuilder.put("content_channel_name", StringUtils.isEmpty(contentChannelName) ? channelName : contentChannelName);
        }

        eventBuilder.put("content_id", contentId);
        eventBuilder.put("feed_item_id", feedItemId);
        eventBuilder.put("featured", featured);
        if (shouldTrackProfile(location, profileId)) {

            eventBuilder.put("profile_id", profileId);
        }

        eventBuilder.build().track(bookmarked ? "ADV:Bookmark:tap" : "ADV:Unbookmark:tap");
    }
    /**
     * Content, feed and featured keys go in without the pairwise blank check that trackEvent uses.
     * The two event names tested below skip the channel keys; every other event sends them when
     * non-blank.
     */
    public static void trackLike(EventData data) {

        Analytics.EventBuilder eventBuilder = Analytics.builder();
        eventBuilder.put("content_id", data.getContentId());
        eventBuilder.put("feed_item_id", data.getFeedItemId());
        eventBuilder.put("featured", data.getFeatured());
        fillChannelName(data);
        eventBuilder.put("location", data.getLocation());
        if (! (StringUtils.equals(data.getEventName(),"ADV:ContentCard:Likes:seeall") || StringUtils.equals(data.getEventName(), "ADV:ContentCard:Likes:Profile:tap"))) {
            putIfNotEmpty("content_channel_id", data.getContentChannelId(), eventBuilder);
            putIfNotEmpty("content_channel_name",data.getContentChannelName(),eventBuilder);
        }
        if (!StringUtils.equals(data.getPosition(),String.valueOf(-1)))
        eventBuilder.put("position", data.getPosition());
        if (shouldTrackProfile(data.getLocation(),data.getProfileId()))
            eventBuilder.put("profile_id", data.getProfileId());
        eventBuilder.build().track(data.getEventName());
    }

    /**
     * Position is always sent here, including "-1". profile_id bypasses shouldTrackProfile: it is
     * put, whatever its value, for bookmarks, recent_activity and channel, and never for other
     * locations.
     */
    public static void trackCardClick(EventData data) {

        Analytics.EventBuilder eventBuilder = Analytics.builder();
        eventBuilder.put("content_id", data.getContentId());
        eventBuilder.put("feed_item_id", data.getFeedItemId());
        eventBuilder.put("featured", data.getFeatured());
        fillChannelName(data);
        eventBuilder.put("location", data.getLocation());
        putIfNotEmpty("content_channel_id",data.getContentChannelId(),eventBuilder);
        putIfNotEmpty("content_channel_name",data.getContentChannelName(),eventBuilder);

        eventBuilder.put("position", data.getPosition());
        if (StringUtils.equals(data.getLocation(), "bookmarks")||StringUtils.equals(data.getLocation(), "recent_activity")||StringUtils.equals(data.getLocation(), "channel")) {
            eventBuilder.put("profile_id", data.getProfileId());
        }
        eventBuilder.build().track(data.getEventName());

    }


    /**
     * Unpacks data and delegates to trackViewed. A null profile id, but not an empty one, is
     * replaced by the stored user's id. With that id, shouldTrackProfile passes only for its
     * listed locations, so location "feed" sends no profile_id while "channel" does.
     */
    public static void trackCardAction(EventData data, boolean already_viewed) {


        String position = data.getPosition();
        String location = data.getLocation();
        String contentId = data.getContentId();
        String feedItemId = data.getFeedItemId();
        String contentChannelId=null;
        // Only locations that pass StringUtils.equalsIgnoreCase against "channel" forward a channel id. Others
        // send none.
        if (StringUtils.equalsIgnoreCase(location, "channel"))
        {
            contentChannelId = data.getContentChannelId();
        }
        String profileId = data.getProfileId();

        if (data.getProfileId() == null) {
            final WeldaTraApplication context = WeldaTraApplication.getInstance();
            profileId = AppPreferences.getStoredProfileId(context);
        }

        String eventName = data.getEventName();
        boolean featured = data.getFeatured();
        trackViewed(already_viewed,location, contentId, feedItemId, position, contentChannelId, profileId, eventName, featured);
    }

    /**
     * already_viewed is sent as 1 or 0. Channel keys are added only for a non-blank channel id
     * that differs from the program's own channel id, and the name always comes from the cache.
     */
    public static void trackViewed(boolean already_viewed,String location,String contentId,String feedItemId,String position,String contentChannelId,  String profileId,String eventName,boolean featured) {

        Analytics.EventBuilder eventBuilder = Analytics.builder();
        eventBuilder.put("already_viewed", already_viewed ? 1 : 0);
        eventBuilder.put("location", location);
        eventBuilder.put("content_id", contentId);

        if (StringUtils.isNotBlank(contentChannelId) && !StringUtils.equals(contentChannelId,CacheManager.instance.getProgramDataCache().getProgramChannelId())) {
            eventBuilder.put("content_channel_id", contentChannelId);
            eventBuilder.put("content_channel_name", CacheManager.instance.getChannelName(contentChannelId));
        }
        eventBuilder.put("feed_item_id", feedItemId);
        eventBuilder.put("position", position);
        eventBuilder.put("featured", featured);
        if (shouldTrackProfile(location,profileId))
            eventBuilder.put("profile_id", profileId);

        eventBuilder.build().track(eventName);
    }

    /**
     * Unlike trackContent, error_title and status_code are put without a null check. As in
     * trackEvent, position "-1" is dropped.
     */
    public static void trackReaction(EventData data) {
        Analytics.EventBuilder eventBuilder = Analytics.builder();
        if (StringUtils.isNotBlank(data.getContentId()) && StringUtils.isNotBlank(data.getFeedItemId())) {
            eventBuilder.put("feed_item_id", data.getFeedItemId());
            eventBuilder.put("content_id", data.getContentId());
            eventBuilder.put("featured",data.getFeatured());
        }

        if (shouldTrackProfile(data.getLocation(), data.getProfileId())) {
            // When the data's id matches StringUtils.isEmpty, the stored user's id is sent. This happens
            // only if shouldTrackProfile already passed on the data's id.
            eventBuilder.put("profile_id", StringUtils.isEmpty(data.getProfileId()) ? AppPreferences.getStoredProfileId(WeldaTraApplication.getInstance()) : data.getProfileId());
        }
        // After this call the name already holds the cache's value for the id, so the fallback
        // lookup below queries the same source with the same id.
        fillChannelName(data);
        if (StringUtils.equals(data.getLocation(), "channel")) {

            eventBuilder.put("content_channel_id", data.getContentChannelId());
            if (!StringUtils.isBlank(data.getContentChannelId())) {
                eventBuilder.put("content_channel_name", StringUtils.isEmpty(data.getContentChannelName()) ? CacheManager.instance.getChannelName(data.getContentChannelId()) : data.getContentChannelName());
            }
        }
        eventBuilder.put("location", data.getLocation());
        if (!StringUtils.equals(data.getPosition(),String.valueOf(-1)))
        eventBuilder.put("position", data.getPosition());
        eventBuilder.put("reaction_type", data.getReactionType());
        eventBuilder.put("reaction_count", data.getReactionCount());
        eventBuilder.put("error_title", data.getErrorTitle());
        eventBuilder.put("status_code", data.getStatusCode());
        eventBuilder.build().track(data.getEventName());
    }


    /**
     * The channel name and id come from the caller and are sent unchecked. isFollowing picks the
     * follow or unfollow event name.
     */
    public static void trackChannelFollow(String contentChannelId, String channelName, boolean isFollowing, String location, String position, String profileId) {
        Analytics.EventBuilder eventBuilder = Analytics.builder();
        eventBuilder.put("content_channel_name", channelName);
        eventBuilder.put("content_channel_id", contentChannelId);
        eventBuilder.put("location", location);
        eventBuilder.put("position", position);
        if(shouldTrackProfile(location, profileId)){
            eventBuilder.put("profile_id", profileId);

        }
        eventBuilder.build().track(isFollowing ? "ADV:Channel:follow" : "ADV:Channel:unfollow");
    }

    /**
     * Location is fixed to organization_menu whatever data holds. Destination and trackable URL
     * are sent as set, and the error keys only when non-null.
     */
    public static void trackOrganizationMenu(EventData data) {

        Analytics.EventBuilder eventBuilder = Analytics.builder();
        eventBuilder.put("location", "organization_menu");
        eventBuilder.put("destination", data.getDestination());
        eventBuilder.put("trackable_url", data.getTrackableUrl());
        if (data.getErrorTitle() != null) {
            eventBuilder.put("error_title", data.getErrorTitle());
        }
        if (data.getStatusCode()!= null) {
            eventBuilder.put("status_code", data.getStatusCode());
        }
        eventBuilder.build().track(data.getEventName());
    }

    /**
     * Location and event name are fixed, so data's own location and event name are ignored.
     * profile_id is sent without going through shouldTrackProfile.
     */
    public static void trackLikeProfile(EventData data) {
        Analytics.EventBuilder eventBuilder = Analytics.builder();
        eventBuilder.put("content_id", data.getContentId());
        eventBuilder.put("feed_item_id", data.getFeedItemId());
        eventBuilder.put("featured",data.getFeatured());

        eventBuilder.put("position", data.getPosition());
        eventBuilder.put("profile_id", data.getProfileId());
        eventBuilder.put("location", "likes");
        eventBuilder.build().track("ADV:Likes:Profile:tap");
    }

    /**
     * Privacy opt out error tracking
     */
    public static void trackPrivacyOptOutError(String errorTitle,String status) {
        // Goes through trackContent with location personal_profile. Position is therefore left out
        // because the location contains "profile", and profile_id is sent whenever the stored id
        // passes isNotBlank.
        EventData data=new EventData("personal_profile", "ADV:Profile:Settings:PrivacyOptOut:error", AppPreferences.getStoredProfileId(WeldaTraApplication.getInstance()));
        data.setStatusCode(status);
        data.setErrorTitle(errorTitle);
        trackContent(data);
    }

    /**
     * Privacy opt out options tracking
     */
    public static void trackPrivacyOptOutSuccess() {
        // No error fields are set, so trackContent adds neither error key.
        trackContent(new EventData("personal_profile", "ADV:Profile:Edit:PrivacyOptOut:success", AppPreferences.getStoredProfileId(WeldaTraApplication.getInstance())));
    }

    public static void trackPrivacyOptInError(String errorTitle,String status) {
        EventData data=new EventData("personal_profile", "ADV:Profile:Settings:PrivacyOptIn:error", AppPreferences.getStoredProfileId(WeldaTraApplication.getInstance()));
        data.setStatusCode(status);
        data.setErrorTitle(errorTitle);
        trackContent(data);
    }

    /**
     * Privacy opt in options tracking
     */
    public static void trackPrivacyOptInSuccess() {
        trackContent(new EventData("personal_profile", "ADV:Profile:Edit:PrivacyOptIn:success", AppPreferences.getStoredProfileId(WeldaTraApplication.getInstance())));
    }


    /**
     * Sends only the stored user's profile id, read at call time.
     */
    public static void trackProfileEvent(String event) {

        Analytics.builder()
                .put("profile_id", AppPreferences.getStoredProfileId(WeldaTraApplication.getInstance()))
                .build().track(event);
    }

    /**
     * Unlike trackContent, no content or feed ids are sent, and position is put even when it is
     * "-1".
     */
    public static void trackChannelView(EventData data) {
        Analytics.EventBuilder eventBuilder = Analytics.builder();

        eventBuilder.put("location", data.getLocation());
        eventBuilder.put("content_channel_id", data.getContentChannelId());
        fillChannelName(data);
        eventBuilder.put("content_channel_name", data.getContentChannelName());


        eventBuilder.put("position", data.getPosition());
        if (shouldTrackProfile(data.getLocation(), data.getProfileId()))
            eventBuilder.put("profile_id", data.getProfileId());

        eventBuilder.build().track(data.getEventName());
    }

    public static void trackOrganizationMenuEvent(String event) {
        trackLocationEvent(event,"organization_menu");
    }

    /**
     * Passes null for both error fields, so the event carries only location, membership id and
     * brand id, plus whatever Analytics does with nulls.
     */
    public static void trackLocationEvent(String eventName,String location){
        sendErrorEvent(eventName,location,null,null);
    }
    /**
     * apiError must be non-null, because errorDetails calls its methods directly.
     */
    public static void trackErrorEvent(String event,String location,ApiError apiError) {
        String [] serror=errorDetails(apiError);
        sendErrorEvent(event,location,serror[0],serror[1]);
    }

    /**
     * Shared sender for location events and error events. The error fields are put without a null
     * check.
     */
    public static void sendErrorEvent(String event,String location,String errorTitle,String statusCode) {

        WeldaTraApplication context = WeldaTraApplication.getInstance();
        Analytics.builder()
                .put("program_membership_id", AppPreferences.getProgramMembershipId(context))
                .put("brand_id", CacheManager.instance.getProgramDataCache().getBrandId())
                .put("location",location)
                .put("error_title",errorTitle)
                .put("status_code",statusCode)

                .build().track(event);
    }
}

/*
 * Carries the properties of one analytics event to the static methods of EventTracker, which read
 * them and decide which keys to send. Fields are public and mutable, and each setter returns the
 * same instance so calls chain, as FeedCardTracker does when it builds a card view. Three pairs of
 * setters write the same field: setEvent and setEventName, setIsFeatured and setFeatured, and
 * setChannelId and setContentChannelId. EventTracker reads most fields through getters, but reads
 * parentComponent and component directly. Its fillChannelName overwrites contentChannelName, so a
 * name set here can be replaced during tracking.
 */
package app.analytics.event;

import java.io.Serializable;

/**
 * A class to hold all possible arguments that can be sent while making request.
 */

public class EventData implements Serializable {


    public String eventName;
    public String feedItemId;
    public String contentId;
    public String contentChannelId;
    public String contentChannelName;
    /**
     * Held as text. trackEvent, trackLike and trackReaction in EventTracker drop it when it equals
     * "-1". FeedCardTracker fills it with String.valueOf of an int position.
     */
    public String position;
    public String profileId;
    public String reactionType;
    public String reactionCount;
    /**
     * applyError fills this with the first error's code, or with the error's statusCode as text.
     * trackContent and trackOrganizationMenu send it only when it is non-null.
     */
    public String errorTitle;
    public String location;
    public String destination;
    public String trackableUrl;
    /**
     * Stays false unless a setter or constructor sets it. trackContent, trackEvent and
     * trackReaction send it only when both content id and feed item id are non-blank.
     */
    public boolean featured;
    /**
     * trackContent and trackOrganizationMenu send this only when it is non-null. trackReaction and
     * sendErrorEvent put it with no null check.
     */
    public String statusCode;
    public boolean flagged;
    /**
     * Where in the screen the tap happened, and the element's value (e.g. "like" and the count).
     */
    public String parentComponent;
    /**
     * Has no getter. trackEvent reads the field directly and skips it when blank.
     */
    public String component;

    /**
     * Same effect as setEventName.
     */
    public EventData setEvent(String eventName) {
        this.eventName = eventName;
        return this;
    }

    /**
     * Same effect as setFeatured.
     */
    public EventData setIsFeatured(boolean featured) {
        this.featured = featured;
        return this;
    }

    /**
     * Same effect as setContentChannelId.
     */
    public EventData setChannelId(String contentChannelId) {
        this.contentChannelId = contentChannelId;
        return this;
    }

    public EventData setParentComponent(String parentComponent) {
        this.parentComponent = parentComponent;
        return this;
    }

    public EventData setComponent(String component) {
        this.component = component;
        return this;
    }

    public EventData setPosition(String position) {
        this.position = position;
        return this;
    }

    public EventData setProfileId(String profileId) {
        this.profileId = profileId;
        return this;
    }

    public EventData setReactionCount(String reactionCount) {
        this.reactionCount = reactionCount;
        return this;
    }

    public EventData setReactionType(String reactionType) {
        this.reactionType = reactionType;
        return this;
    }


    public EventData setStatusCode(String statusCode) {
        this.statusCode = statusCode;
        return this;
    }

    public EventData setFlagged(boolean flagged) {
        this.flagged = flagged;
        return this;
    }


    public String getContentChannelId() {
        return contentChannelId;
    }

    public String getContentChannelName() {
        return contentChannelName;
    }

    public String getContentId() {
        return contentId;
    }

    public String getErrorTitle() {
        return errorTitle;
    }

    public String getEventName() {
        return eventName;
    }

    public boolean getFeatured() {
        return featured;
    }

    public String getFeedItemId() {
        return feedItemId;
    }

    public String getDestination() {
        return destination;
    }

    public String getTrackableUrl() {
        return trackableUrl;
    }

    public String getLocation() {
        return location;
    }


    public String getPosition() {
        return position;
    }

    public String getProfileId() {
        return profileId;
    }

    public String getReactionCount() {
        return reactionCount;
    }

    public String getReactionType() {
        return reactionType;
    }


    public String getStatusCode() {
        return statusCode;
    }


    public EventData setContentChannelId(String contentChannelId) {
        this.contentChannelId = contentChannelId;
        return this;
    }

    public EventData setContentChannelName(String contentChannelName) {
        this.contentChannelName = contentChannelName;
        return this;
    }

    public EventData setContentId(String contentId) {
        this.contentId = contentId;
        return this;
    }

    public EventData setErrorTitle(String errorTitle) {
        this.errorTitle = errorTitle;
        return this;
    }

    public EventData setEventName(String eventName) {
        this.eventName = eventName;
        return this;
    }

    public EventData setFeatured(boolean featured) {
        this.featured = featured;
        return this;
    }

    public EventData setFeedItemId(String feedItemId) {
        this.feedItemId = feedItemId;
        return this;
    }

    public EventData setDestination(String destination) {
        this.destination = destination;
        return this;
    }

    public EventData setTrackableUrl(String trackableUrl) {
        this.trackableUrl = trackableUrl;
        return this;
    }

    public EventData setLocation(String location) {
        this.location = location;
        return this;
    }

    /**
     * Leaves every String null and both booleans false. FeedCardTracker starts from here and
     * chains setters.
     */
    public EventData() {

    }
    /**
     * Sets only the channel name. Any EventTracker method that calls fillChannelName replaces it
     * with the cache's name for contentChannelId, which is still null unless set later.
     */
    public EventData(String contentChannelName) {
        this.contentChannelName = contentChannelName;
    }


    public EventData(String location, String position) {
        this.location = location;
        this.position = position;
    }

    /**
     * The argument order is location, then event name, then profile id. EventTracker's privacy
     * methods call it with personal_profile and the stored user's profile id.
     */
    public EventData(String location, String eventName, String profileId) {
        this.location = location;
        this.eventName = eventName;
        this.profileId = profileId;
    }

    /**
     * Differs from the next constructor only in also taking reaction type and count. errorTitle,
     * statusCode, destination, trackableUrl, flagged and both component fields stay unset.
     */
    public EventData(String location, String eventName,
                     String contentId, String feedItemId, String contentChannelId, String contentChannelName,
                     String position, String profileId,
                     String reactionType, String reactionCount, boolean featured
    ) {
        this.location = location;
        this.eventName = eventName;
        this.contentId = contentId;
        this.feedItemId = feedItemId;
        this.contentChannelId = contentChannelId;
        this.contentChannelName = contentChannelName;
        this.position = position;
        this.profileId = profileId;
        this.reactionType = reactionType;
        this.reactionCount = reactionCount;
        this.featured = featured;
    }
    /**
     * Leaves reactionType and reactionCount null, so trackReaction would put them as null.
     */
    public EventData(String location, String eventName,
                     String contentId, String feedItemId, String contentChannelId, String contentChannelName,
                     String position, String profileId, boolean featured) {
        this.location = location;
        this.eventName = eventName;
        this.contentId = contentId;
        this.feedItemId = feedItemId;
        this.contentChannelId = contentChannelId;
        this.contentChannelName = contentChannelName;
        this.position = position;
        this.profileId = profileId;
        this.featured = featured;
    }

}

/*
 * Request body built in code, not parsed: the constructors take every value, and there are no
 * setters. The body nests three levels, for example
 * {"engagements":[{"channel":c,"share_attributes":[{"trackable_url":u,"app_identifier":p}]}],"content_id":x,"program_id":y}.
 * With default Gson settings, null fields are left out of the JSON rather than sent as null.
 */
package com.weldatra.advodroid.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Body recording that a post was shared: the network it went to and the link used.
 */
public class EngagementRequest {

    @SerializedName("engagements")
    private List<RequestEngagement> engagements;

    @SerializedName("content_id")
    private String contentId;

    @SerializedName("program_id")
    private String programId;

    /**
     * The list reference passed in is stored as it is, so changes the caller makes to it before
     * serialization appear in the body.
     */
    public EngagementRequest(List<RequestEngagement> engagements, String contentId, String programId) {
        this.engagements = engagements;
        this.contentId = contentId;
        this.programId = programId;
    }

    public List<RequestEngagement> getEngagements() {
        return engagements;
    }

    public String getContentId() {
        return contentId;
    }

    public String getProgramId() {
        return programId;
    }

    /**
     * One share: the network (channel) and what was shared there.
     */
    public static class RequestEngagement {

        @SerializedName("channel")
        private String channel;

        @SerializedName("share_attributes")
        private List<ShareAttribute> shareAttributes;

        /**
         * As with the outer constructor, the shareAttributes list is kept by reference, not
         * copied.
         */
        public RequestEngagement(String channel, List<ShareAttribute> shareAttributes) {
            this.channel = channel;
            this.shareAttributes = shareAttributes;
        }

        public String getChannel() {
            return channel;
        }

        public List<ShareAttribute> getShareAttributes() {
            return shareAttributes;
        }

        /**
         * The trackable link shared and the app (package) it was shared with.
         */
        public static class ShareAttribute {

            @SerializedName("trackable_url")
            private String trackableUrl;

            @SerializedName("app_identifier")
            private String appIdentifier;

            /**
             * Both values are sent as given; nothing here checks them.
             */
            public ShareAttribute(String trackableUrl, String appIdentifier) {
                this.trackableUrl = trackableUrl;
                this.appIdentifier = appIdentifier;
            }

            public String getTrackableUrl() {
                return trackableUrl;
            }

            public String getAppIdentifier() {
                return appIdentifier;
            }
        }
    }
}

/*
 * Gson-parsed list of a share's engagements, each an id and a channel, exposed through read-only
 * getters.
 */
package com.weldatra.advodroid.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The engagements the server recorded for a share.
 */
public class EngagementResponse {

    /**
     * Gson accepts either "engagements" or "data" as the key; the list is null when the body has
     * neither.
     */
    @SerializedName(value = "engagements", alternate = {"data"})
    private List<Engagement> engagements;

    public List<Engagement> getEngagements() {
        return engagements;
    }

    public static class Engagement {

        @SerializedName("id")
        private String id;

        @SerializedName("channel")
        private String channel;

        public String getId() {
            return id;
        }

        public String getChannel() {
            return channel;
        }
    }
}

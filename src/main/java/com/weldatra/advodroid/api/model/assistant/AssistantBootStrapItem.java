/*
 * Public fields Gson fills for one landing section, with getters for its id, card endpoint and
 * announcement position.
 */
package com.weldatra.advodroid.api.model.assistant;

import com.google.gson.annotations.SerializedName;

/**
 * A section of the assistant landing screen (notifications, to-dos, services, quick actions):
 * its type, title and the endpoint its cards load from.
 */
public class AssistantBootStrapItem {

    @SerializedName("id")
    public String id;

    @SerializedName("type")
    public String type;

    @SerializedName("title")
    public String title;

    @SerializedName("endpoint")
    public String endpoint;

    /**
     * An int, so a section without "announcements_position" reads as 0.
     */
    @SerializedName("announcements_position")
    public int announcementsPosition;

    public String getId() {
        return id;
    }

    /**
     * Where the section's cards are loaded from.
     */
    public String getCardDataEndpoint() {
        // Returns the field read from "endpoint"; the getter's name differs from the JSON key.
        return endpoint;
    }

    public int getAnnouncementsPosition() {
        return announcementsPosition;
    }
}

/*
 * Observable model of a single assistant result. Gson fills it through the empty constructor, or
 * code builds it through the thirteen-argument one. Getters exist only for title, description and
 * avatar; every other field is read directly.
 */
package com.weldatra.advodroid.api.model.assistant;

import androidx.databinding.BaseObservable;

import com.google.gson.annotations.SerializedName;
import com.weldatra.advodroid.api.model.AvatarInfo;
import com.weldatra.advodroid.api.model.iaction.Action;

import java.util.List;
import java.util.Map;

/**
 * One result of an assistant answer: a piece of content, a person, a channel, a link or a summary
 * entry, with the action a tap runs. Poll summaries carry their results, table summaries their
 * rows.
 */
public class AssistantResultModel extends BaseObservable {

    @SerializedName("id")
    public String id;

    /**
     * "content", "person", "channel", "link", "view_all", ...
     */
    @SerializedName("type")
    public String type;

    @SerializedName("title")
    public String title;

    @SerializedName("description")
    public String description;

    @SerializedName("image_url")
    public String imageUrl;

    /**
     * Kept as the raw string from the body; nothing here parses it as a color.
     */
    @SerializedName("background_color")
    public String backgroundColor;

    @SerializedName("subtitle")
    public String subtitle;

    @SerializedName("url")
    public String url;

    @SerializedName("attribution")
    public String attribution;

    @SerializedName("published_at")
    public String publishedAt;

    @SerializedName("feed_item_id")
    public String feedItemId;

    @SerializedName("avatar")
    public AvatarInfo avatar;

    @SerializedName("action")
    public Action action;

    /**
     * Null unless the body has "poll_results".
     */
    @SerializedName("poll_results")
    public List<AssistantPollResult> pollResults;

    /**
     * Each inner list is one row of cell strings; null when the body has no "data_table".
     */
    @SerializedName("data_table")
    public List<List<String>> dataTable;

    @SerializedName("tracking_context")
    public Map<String, String> trackingContext;

    /**
     * Gson uses this no-argument constructor, so every field stays null until parsing sets it.
     */
    public AssistantResultModel() {
    }

    /**
     * Sets every field except pollResults, dataTable and trackingContext, which stay null unless
     * assigned afterwards.
     */
    public AssistantResultModel(String id, String type, String title, String description, String imageUrl,
                                String backgroundColor, String subtitle, String url, String attribution,
                                String publishedAt, String feedItemId, AvatarInfo avatar, Action action) {
        this.id = id;
        this.type = type;
        this.title = title;
        this.description = description;
        this.imageUrl = imageUrl;
        this.backgroundColor = backgroundColor;
        this.subtitle = subtitle;
        this.url = url;
        this.attribution = attribution;
        this.publishedAt = publishedAt;
        this.feedItemId = feedItemId;
        this.avatar = avatar;
        this.action = action;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public AvatarInfo getAvatar() {
        return avatar;
    }
}

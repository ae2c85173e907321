/*
 * One class serves both as the Gson model of a content channel and as the Room entity of the
 * contentChannel table: @SerializedName gives the JSON key and @ColumnInfo gives the column. The
 * two names differ for several fields (can_submit becomes canSubmit, for example), so renaming one
 * side does not rename the other. Changing a column name or adding a field changes the table
 * schema, and Room then needs a database version change and a migration. Setters exist for every
 * field because Room fills rows through them.
 */
package com.weldatra.advodroid.api.model;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A content channel of the program, as the content_channels endpoint returns it and as the Room
 * `contentChannel` table stores it. newContent is kept on the device only: it marks a channel
 * whose latest content is newer than what the user has seen.
 */
@Entity(tableName = "contentChannel")
public class ContentChannel {

    /**
     * Initialized so the non-null primary key never holds null, even when a parsed channel has no
     * id; stored rows are keyed on this value.
     */
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "_id")
    @Expose
    @SerializedName("id")
    private String id = "";

    @ColumnInfo(name = "name")
    @Expose
    @SerializedName("name")
    private String name;

    @ColumnInfo(name = "description")
    @Expose
    @SerializedName("description")
    private String description;

    @ColumnInfo(name = "background_image_url")
    @Expose
    @SerializedName("background_image_url")
    private String backgroundImageUrl;

    @ColumnInfo(name = "background_color")
    @Expose
    @SerializedName("background_color")
    private String backgroundColor;

    /**
     * Has no JSON key, so it is set only on the device. Under Gson's Expose-only setting it is
     * neither read nor written, and a freshly parsed channel therefore has false here.
     */
    @ColumnInfo(name = "newContent")
    private boolean newContent;

    /**
     * The Java name isFollowingChannel, the JSON key and the column following_status all differ.
     * The getter is getIsFollowingChannel and the setter is setFollowingChannel.
     */
    @ColumnInfo(name = "following_status")
    @Expose
    @SerializedName("following_status")
    private boolean isFollowingChannel;

    @ColumnInfo(name = "follower_count")
    @Expose
    @SerializedName("follower_count")
    private int followerCount;

    @ColumnInfo(name = "last_viewed_feed_item_id")
    @Expose
    @SerializedName("last_viewed_feed_item_id")
    private String lastViewedFeedItemId;

    /**
     * Stored as text, so ordering on this column compares characters: "10" comes before "9" unless
     * the values have the same width.
     */
    @ColumnInfo(name = "sort_index")
    @Expose
    @SerializedName("sort_index")
    private String sortIndex;

    /**
     * Timestamps are kept as strings, in whatever format the server sends; comparing them as text
     * orders them correctly only if that format does.
     */
    @ColumnInfo(name = "last_published_at")
    @Expose
    @SerializedName("last_published_at")
    private String lastPublishedAt;

    /**
     * A server field separate from last_published_at; the Java name keeps its spelling, and the
     * getter and setter use it as well.
     */
    @ColumnInfo(name = "last_content_published_at")
    @Expose
    @SerializedName("last_content_published_at")
    private String lastContentPublisedAt;

    /**
     * These three flags are primitives, so a channel without them in the JSON reads as not
     * allowed.
     */
    @ColumnInfo(name = "canSubmit")
    @Expose
    @SerializedName("can_submit")
    private boolean canSubmit;

    @ColumnInfo(name = "canPublishAsOwner")
    @Expose
    @SerializedName("can_publish_as_owner")
    private boolean canPublishAsOwner;

    @ColumnInfo(name = "autoPublish")
    @Expose
    @SerializedName("auto_publish")
    private boolean autoPublish;

    @ColumnInfo(name = "cropped_background_image")
    @Expose
    @SerializedName("cropped_background_image")
    private String croppedBackgroundImageUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getBackgroundImageUrl() {
        return backgroundImageUrl;
    }

    public void setBackgroundImageUrl(String backgroundImageUrl) {
        this.backgroundImageUrl = backgroundImageUrl;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public boolean getNewContent() {
        return newContent;
    }

    public void setNewContent(boolean newContent) {
        this.newContent = newContent;
    }

    public boolean getIsFollowingChannel() {
        return isFollowingChannel;
    }

    public void setFollowingChannel(boolean followingChannel) {
        isFollowingChannel = followingChannel;
    }

    public int getFollowerCount() {
        return followerCount;
    }

    public void setFollowerCount(int followerCount) {
        this.followerCount = followerCount;
    }

    public String getLastViewedFeedItemId() {
        return lastViewedFeedItemId;
    }

    public void setLastViewedFeedItemId(String lastViewedFeedItemId) {
        this.lastViewedFeedItemId = lastViewedFeedItemId;
    }

    public String getSortIndex() {
        return sortIndex;
    }

    public void setSortIndex(String sortIndex) {
        this.sortIndex = sortIndex;
    }

    public String getLastPublishedAt() {
        return lastPublishedAt;
    }

    public void setLastPublishedAt(String lastPublishedAt) {
        this.lastPublishedAt = lastPublishedAt;
    }

    public String getLastContentPublisedAt() {
        return lastContentPublisedAt;
    }

    public void setLastContentPublisedAt(String lastContentPublisedAt) {
        this.lastContentPublisedAt = lastContentPublisedAt;
    }

    public boolean canSubmit() {
        return canSubmit;
    }

    public void setCanSubmit(boolean canSubmit) {
        this.canSubmit = canSubmit;
    }

    public boolean canPublishAsOwner() {
        return canPublishAsOwner;
    }

    public void setCanPublishAsOwner(boolean canPublishAsOwner) {
        this.canPublishAsOwner = canPublishAsOwner;
    }

    public boolean autoPublish() {
        return autoPublish;
    }

    public void setAutoPublish(boolean autoPublish) {
        this.autoPublish = autoPublish;
    }

    public String getCroppedBackgroundImageUrl() {
        return croppedBackgroundImageUrl;
    }

    public void setCroppedBackgroundImageUrl(String croppedBackgroundImageUrl) {
        this.croppedBackgroundImageUrl = croppedBackgroundImageUrl;
    }
}

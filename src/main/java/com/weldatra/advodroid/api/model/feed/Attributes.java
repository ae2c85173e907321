/*
 * Holds the content and per-user state of one feed item, filled by Gson from the item's
 * "attributes" object and mostly read through Feed, which forwards to these getters. Setters exist
 * only for the fields the device changes after parsing: texts, border colour, the local image
 * copy, sharing data, the like, bookmark, view and translation flags, reaction and follower
 * counts, channel ids and the cache flag. getShareableImageUrls and getCards replace a null list
 * with an empty one and keep it. A later write to JSON therefore gives an empty array where null
 * was. Because cards holds Feed items, items can nest to any depth.
 */
package com.weldatra.advodroid.api.model.feed;

import android.graphics.Color;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.weldatra.advodroid.api.model.ApiButtonModel;
import com.weldatra.advodroid.api.model.questions.Questions;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.List;

import app.submit.di.ContentType;

/**
 * The "attributes" of a feed item: the content itself (texts, images, video, article body), its
 * state for the user (liked, bookmarked, viewed, acknowledged), its publication, its sharing data
 * and, for cards, the nested cards, buttons and questions. Stored as JSON in the Room `feed`
 * table's `attributes` column.
 */
public class Attributes {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("feed_item_id")
    private String feedItemId;

    /**
     * Kept as the raw string. getContentType converts it on each call and does not cache the
     * result.
     */
    @Expose
    @SerializedName("content_type")
    private String contentType;

    @Expose
    @SerializedName("sub_type")
    private String subType;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("description")
    private String description;

    @Expose
    @SerializedName("body")
    private String body;

    @Expose
    @SerializedName("border_color")
    private String borderColor;

    @Expose
    @SerializedName("background_image_url")
    private String backgroundImageUrl;

    /**
     * Local copy of the background image, saved for sharing; never sent by the server.
     */
    @Expose
    @SerializedName("background_image_uri")
    private String backgroundImageUri;

    @Expose
    @SerializedName("background_image_urls")
    private List<ImageUrl> backgroundImageUrls;

    @Expose
    @SerializedName("shareable_image_urls")
    private List<ImageUrl> shareableImageUrls;

    @Expose
    @SerializedName("image_orientation")
    private String imageOrientation;

    @Expose
    @SerializedName("video")
    private Video video;

    @Expose
    @SerializedName("link_url")
    private String linkUrl;

    @Expose
    @SerializedName("internal_content_url")
    private String internalContentUrl;

    @Expose
    @SerializedName("internal_content")
    private String internalContent;

    @Expose
    @SerializedName("content_host")
    private String contentHost;

    @Expose
    @SerializedName("source_type")
    private String sourceType;

    @Expose
    @SerializedName("source_name")
    private String sourceName;

    @Expose
    @SerializedName("source_url")
    private String sourceUrl;

    @Expose
    @SerializedName("feed_source_text")
    private String feedSourceText;

    @Expose
    @SerializedName("channel_attribution_text")
    private String channelAttributionText;

    @Expose
    @SerializedName("text_to_share")
    private String textToShare;

    @Expose
    @SerializedName("default_hashtag")
    private String defaultHashtag;

    @Expose
    @SerializedName("short_url")
    private String shortUrl;

    @Expose
    @SerializedName("sharing_url")
    private String sharingUrl;

    @Expose
    @SerializedName("uniquified_original_url")
    private String uniquifiedOriginalUrl;

    @Expose
    @SerializedName("shared_to_social_networks")
    private List<String> sharedToSocialNetworks;

    /**
     * Primitive booleans like this one read as false when the JSON omits the key, so a missing
     * can_share means no sharing.
     */
    @Expose
    @SerializedName("can_share")
    private boolean canShare;

    @Expose
    @SerializedName("is_editable")
    private boolean editable;

    @Expose
    @SerializedName("publication_state")
    private String publicationState;

    /**
     * The publication state as text for display.
     */
    @Expose
    @SerializedName("publication_state_string")
    private String publicationStateString;

    @Expose
    @SerializedName("publication_settings")
    private PublishSettings publicationSettings;

    @Expose
    @SerializedName("published_at")
    private String publishedAt;

    @Expose
    @SerializedName("updated_at")
    private String updatedAt;

    @Expose
    @SerializedName("is_currently_featured")
    private boolean isCurrentlyFeatured;

    @Expose
    @SerializedName("is_liked")
    private boolean isLiked;

    @Expose
    @SerializedName("is_bookmarked")
    private boolean isBookmarked;

    @Expose
    @SerializedName("is_viewed")
    private boolean isViewed;

    @Expose
    @SerializedName("is_translated")
    private boolean translated;

    @Expose
    @SerializedName("reaction_counts")
    private ReactionCounts reactionCounts;

    /**
     * Counts are primitive ints and stay 0 when absent.
     */
    @Expose
    @SerializedName("comment_count")
    private int commentCount;

    @Expose
    @SerializedName("follower_count")
    private int followerCount;

    /**
     * Null when the item asks for no acknowledgement. Feed relies on that null to hide the
     * acknowledge button and to guard reads of the label and acknowledged time.
     */
    @Expose
    @SerializedName("acknowledgement")
    private Acknowledgement acknowledgement;

    @Expose
    @SerializedName("author_id")
    private String authorId;

    @Expose
    @SerializedName("submitter_id")
    private String submitterId;

    /**
     * The channel, program or profile a card is about.
     */
    @Expose
    @SerializedName("subject_id")
    private String subjectId;

    @Expose
    @SerializedName("content_channel_ids")
    private List<String> contentChannelIds;

    @Expose
    @SerializedName("content_channels")
    private List<ContentChannelInfo> contentChannelInfo;

    /**
     * Nested feed items. Feed.initializeFeedItem walks this list to complete each card.
     */
    @Expose
    @SerializedName("cards")
    private List<Feed> cards;

    @Expose
    @SerializedName("buttons")
    private List<ApiButtonModel> buttons;

    @Expose
    @SerializedName("question_type")
    private String questionType;

    @Expose
    @SerializedName("question_text")
    private String questionText;

    @Expose
    @SerializedName("help_text")
    private String helpText;

    @Expose
    @SerializedName("required")
    private boolean required;

    @Expose
    @SerializedName("choices")
    private List<String> choices;

    @Expose
    @SerializedName("questions")
    private List<Questions> questions;

    /**
     * Set on the device when a cached copy was changed locally, so lists redraw the item.
     */
    @Expose
    @SerializedName("cache_changed")
    private boolean cacheChanged;

    /**
     * Feed.getId forwards here, and Feed.initializeFeedItem falls back to this id for the row key
     * when no feed item id exists.
     */
    public String getId() {
        return id;
    }

    /**
     * Read by Feed.initializeFeedItem to fill the outer item's feed item id when that is blank.
     */
    public String getFeedItemId() {
        return feedItemId;
    }

    /**
     * The content type named by "content_type"; UNKNOWN when it is missing or not known.
     */
    public ContentType getContentType() {
        // Converted anew on every call from the stored string.
        return ContentType.fromValue(contentType);
    }

    public String getSubType() {
        return subType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getBody() {
        return body;
    }

    public String getBorderColor() {
        return borderColor;
    }

    /**
     * Accepts any string. The check happens when getIntBorderColor reads it, so a bad value shows
     * as white instead of failing here.
     */
    public void setBorderColor(String borderColor) {
        this.borderColor = borderColor;
    }

    /**
     * The border colour as a colour int; white when it is blank or not a colour.
     */
    public int getIntBorderColor() {
        // Null, empty and whitespace are caught before parsing. Example: "#FF0000" gives opaque
        // red, "#80FF0000" gives red at half alpha, and unreadable text makes parseColor throw
        // IllegalArgumentException, which falls back to white.
        if (StringUtils.isBlank(borderColor)) {
            return Color.WHITE;
        }
        try {
            return Color.parseColor(borderColor);
        } catch (IllegalArgumentException e) {
            return Color.WHITE;
        }
    }

    public String getBackgroundImageUrl() {
        return backgroundImageUrl;
    }

    public String getBackgroundImageUri() {
        return backgroundImageUri;
    }

    public void setBackgroundImageUri(String backgroundImageUri) {
        this.backgroundImageUri = backgroundImageUri;
    }

    /**
     * Unlike getShareableImageUrls, this returns null when the JSON had no list.
     */
    public List<ImageUrl> getBackgroundImageUrls() {
        return backgroundImageUrls;
    }

    /**
     * Never null: a post without shareable images gives an empty list.
     */
    public List<ImageUrl> getShareableImageUrls() {
        // The empty list is stored back, so this getter changes the object.
        // Feed.hasImagesForDisplay and Feed.isMultiImageCard call it and leave an empty list
        // behind, and later callers all receive that same instance.
        if (shareableImageUrls == null) {
            shareableImageUrls = new ArrayList<>();
        }
        return shareableImageUrls;
    }

    public String getImageOrientation() {
        return imageOrientation;
    }

    public Video getVideo() {
        return video;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getInternalContentUrl() {
        return internalContentUrl;
    }

    public String getInternalContent() {
        return internalContent;
    }

    public String getContentHost() {
        return contentHost;
    }

    public String getSourceType() {
        return sourceType;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public String getFeedSourceText() {
        return feedSourceText;
    }

    public String getChannelAttributionText() {
        return channelAttributionText;
    }

    public String getTextToShare() {
        return textToShare;
    }

    public String getDefaultHashtag() {
        return defaultHashtag;
    }

    public String getShortUrl() {
        return shortUrl;
    }

    public void setShortUrl(String shortUrl) {
        this.shortUrl = shortUrl;
    }

    public String getSharingUrl() {
        return sharingUrl;
    }

    public String getUniquifiedOriginalUrl() {
        return uniquifiedOriginalUrl;
    }

    public void setUniquifiedOriginalUrl(String uniquifiedOriginalUrl) {
        this.uniquifiedOriginalUrl = uniquifiedOriginalUrl;
    }

    public List<String> getSharedToSocialNetworks() {
        return sharedToSocialNetworks;
    }

    /**
     * Replaces the whole list. Feed.isSharedToSocialNetworks treats null and empty alike as not
     * shared.
     */
    public void setSharedToSocialNetworks(List<String> sharedToSocialNetworks) {
        this.sharedToSocialNetworks = sharedToSocialNetworks;
    }

    public boolean getCanShare() {
        return canShare;
    }

    public boolean isEditable() {
        return editable;
    }

    /**
     * Compared by Feed.isPublished against "published", exactly and case-sensitively.
     */
    public String getPublicationState() {
        return publicationState;
    }

    public String getPublicationStateString() {
        return publicationStateString;
    }

    public PublishSettings getPublicationSettings() {
        return publicationSettings;
    }

    /**
     * Read by Feed.initializeFeedItem when the outer item has no publication date of its own.
     */
    public String getPublishedAt() {
        return publishedAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public boolean getIsCurrentlyFeatured() {
        // Only half of Feed.getIsCurrentlyFeatured, which also counts the row's own featured flag.
        return isCurrentlyFeatured;
    }

    public boolean getIsLiked() {
        return isLiked;
    }

    public void setIsLiked(boolean isLiked) {
        this.isLiked = isLiked;
    }

    public boolean getIsBookmarked() {
        return isBookmarked;
    }

    public void setIsBookmarked(boolean isBookmarked) {
        this.isBookmarked = isBookmarked;
    }

    public boolean getIsViewed() {
        return isViewed;
    }

    public void setIsViewed(boolean isViewed) {
        this.isViewed = isViewed;
    }

    public boolean isTranslated() {
        return translated;
    }

    public void setTranslated(boolean translated) {
        this.translated = translated;
    }

    public ReactionCounts getReactionCounts() {
        return reactionCounts;
    }

    public void setReactionCounts(ReactionCounts reactionCounts) {
        this.reactionCounts = reactionCounts;
    }

    /**
     * The like count from the reaction counts; 0 without them.
     */
    public int getLikes() {
        // Likes have no field of their own here. setReactionCounts replaces the whole object, so
        // the like count changes with it.
        return reactionCounts != null ? reactionCounts.getLikes() : 0;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getFollowerCount() {
        return followerCount;
    }

    public void setFollowerCount(int followerCount) {
        this.followerCount = followerCount;
    }

    public Acknowledgement getAcknowledgement() {
        return acknowledgement;
    }

    public String getAuthorId() {
        return authorId;
    }

    public String getSubmitterId() {
        return submitterId;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public List<String> getContentChannelIds() {
        return contentChannelIds;
    }

    public void setContentChannelIds(List<String> contentChannelIds) {
        this.contentChannelIds = contentChannelIds;
    }

    public List<ContentChannelInfo> getContentChannelInfo() {
        return contentChannelInfo;
    }

    /**
     * Never null: an item without nested cards gives an empty list.
     */
    public List<Feed> getCards() {
        // Same lazy replacement as getShareableImageUrls. Feed.initializeFeedItem iterates this
        // result, so an item parsed without cards gains an empty list the first time it is
        // completed.
        if (cards == null) {
            cards = new ArrayList<>();
        }
        return cards;
    }

    /**
     * Can return null, unlike getCards.
     */
    public List<ApiButtonModel> getButtons() {
        return buttons;
    }

    public String getQuestionType() {
        return questionType;
    }

    public String getQuestionText() {
        return questionText;
    }

    public String getHelpText() {
        return helpText;
    }

    public boolean getRequired() {
        return required;
    }

    public List<String> getChoices() {
        return choices;
    }

    public List<Questions> getQuestions() {
        return questions;
    }

    public boolean isCacheChanged() {
        return cacheChanged;
    }

    public void setCacheChanged(boolean cacheChanged) {
        this.cacheChanged = cacheChanged;
    }
}

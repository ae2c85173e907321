/*
 * Represents one feed item both as parsed from the API and as a Room row. Parsing leaves gaps, and
 * initializeFeedItem, reached through process, fills them in order from the attributes: the feed
 * item id, the publication date, then the primary key, recursing into nested cards. Setters that
 * write through to the attributes do nothing when attributes is null. A few methods combine fields
 * into decisions: featured, published, multi-image, and the acknowledge button's visibility, state
 * and label.
 */
package com.weldatra.advodroid.api.model.feed;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.StringUtils;

import java.util.HashSet;
import java.util.List;

import api.request.Processable;

/**
 * A feed item: its type ("content_article", "content_image", "content_video", "content_message",
 * "welcome_video", card types, ...), its feed item id, and the content under "attributes". Also a
 * row of the Room `feed` table, keyed by `_id`; filter type, program, channel and the cached flag
 * place the row in the lists kept on the device.
 * <p>
 * The content getters read the attributes and give null, false or empty when there are none.
 */
@Entity(tableName = "feed")
public class Feed implements Processable {

    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "_id")
    @Expose
    @SerializedName("_id")
    private String primaryKey = "";

    /**
     * filter_type, program_id, content_chanel and cached_feed are columns of their own, so Room
     * queries can select rows without reading the attributes JSON.
     */
    @ColumnInfo(name = "filter_type")
    @Expose
    @SerializedName("filter_type")
    private String filterType;

    @ColumnInfo(name = "featured")
    @Expose
    @SerializedName("featured")
    private boolean featured;

    @ColumnInfo(name = "program_id")
    @Expose
    @SerializedName("program_id")
    private String programId;

    /**
     * Filled from the attributes by initializeFeedItem when missing, giving the row a publication
     * date column.
     */
    @ColumnInfo(name = "published_at")
    @Expose
    @SerializedName("published_at")
    private String publishedAt;

    @ColumnInfo(name = "content_chanel")
    @Expose
    @SerializedName("content_chanel")
    private String contentChanel;

    @ColumnInfo(name = "cached_feed")
    @Expose
    @SerializedName("cached_feed")
    private boolean cachedFeed;

    @ColumnInfo(name = "type")
    @Expose
    @SerializedName("type")
    private String type;

    @ColumnInfo(name = "attributes")
    @Expose
    @SerializedName("attributes")
    private Attributes attributes;

    /**
     * Filled from the attributes by initializeFeedItem when blank, and used there as the first
     * choice for the primary key.
     */
    @ColumnInfo(name = "feed_item_id")
    @Expose
    @SerializedName("feed_item_id")
    private String feedItemId;

    /**
     * Positions of the images of a multi-image post that the user has seen.
     */
    @ColumnInfo(name = "viewedImagesSet")
    @Expose
    @SerializedName("viewed_images")
    private HashSet<Integer> viewedImagesSet = new HashSet<>();

    /**
     * Completes an item after it is parsed: the feed item id and publication date come from the
     * attributes when the item itself has none, the row key is the feed item id, and nested cards
     * are completed the same way.
     */
    public void initializeFeedItem() {
        // Everything in this block needs attributes. Without them, only the key and the viewed set
        // are settled.
        if (attributes != null) {
            // Values set on the item itself win, and the attributes fill only blanks. Example:
            // feed_item_id blank on the item and "42" in the attributes gives feedItemId "42".
            if (StringUtils.isBlank(feedItemId)) {
                feedItemId = attributes.getFeedItemId();
            }
            if (StringUtils.isBlank(publishedAt)) {
                publishedAt = attributes.getPublishedAt();
            }
            // getCards never returns null, so the loop needs no null check, and each nested card
            // is completed the same way, recursively.
            for (Feed card : attributes.getCards()) {
                if (card != null) {
                    card.initializeFeedItem();
                }
            }
        }
        // Must come after the feed item id step, because it reads feedItemId once that may have
        // been filled. Example: feedItemId "42" gives key "42"; with no feed item id anywhere and
        // attributes id "a7", the key is "a7". A key that is already set is kept.
        if (StringUtils.isBlank(primaryKey)) {
            primaryKey = StringUtils.isNotBlank(feedItemId) ? feedItemId : getId();
        }
        // Replaces a null set, such as one left by an explicit null in JSON or by
        // setViewedImagesSet(null), so callers of getViewedImagesSet get a set.
        if (viewedImagesSet == null) {
            viewedImagesSet = new HashSet<>();
        }
    }

    @Override
    public void process() {
        // Runs the completion when this item is handled as a Processable. Every step only fills
        // blanks, so running it again changes nothing further.
        initializeFeedItem();
    }

    public String getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(String primaryKey) {
        this.primaryKey = primaryKey;
    }

    public String getFilterType() {
        return filterType;
    }

    public void setFilterType(String filterType) {
        this.filterType = filterType;
    }

    public boolean isFeatured() {
        return featured;
    }

    public void setFeatured(boolean featured) {
        this.featured = featured;
    }

    /**
     * Featured when the item is stored as featured or its content is featured now.
     */
    public boolean getIsCurrentlyFeatured() {
        // Example: featured false with attributes is_currently_featured true gives true.
        return featured || (attributes != null && attributes.getIsCurrentlyFeatured());
    }

    public String getProgramId() {
        return programId;
    }

    public void setProgramId(String programId) {
        this.programId = programId;
    }

    public String getPublishedAt() {
        return publishedAt;
    }

    public void setPublishedAt(String publishedAt) {
        this.publishedAt = publishedAt;
    }

    public String getContentChanel() {
        return contentChanel;
    }

    public void setContentChanel(String contentChanel) {
        this.contentChanel = contentChanel;
    }

    public boolean isCachedFeed() {
        return cachedFeed;
    }

    public void setCachedFeed(boolean cachedFeed) {
        this.cachedFeed = cachedFeed;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Attributes getAttributes() {
        return attributes;
    }

    public void setAttributes(Attributes attributes) {
        this.attributes = attributes;
    }

    public String getFeedItemId() {
        return feedItemId;
    }

    public void setFeedItemId(String feedItemId) {
        this.feedItemId = feedItemId;
    }

    public HashSet<Integer> getViewedImagesSet() {
        return viewedImagesSet;
    }

    public void setViewedImagesSet(HashSet<Integer> viewedImagesSet) {
        this.viewedImagesSet = viewedImagesSet;
    }

    /**
     * Records that the image at this position of a multi-image post has been shown.
     */
    public void addViewedImagesPosition(int position) {
        // Checked again here so a position can be recorded even before initializeFeedItem has run.
        // Recording the same position twice leaves one entry.
        if (viewedImagesSet == null) {
            viewedImagesSet = new HashSet<>();
        }
        viewedImagesSet.add(position);
    }

    /**
     * True when the post has shareable images to page through.
     */
    public boolean hasImagesForDisplay() {
        // One shareable image is enough here, while isMultiImageCard needs two. The call leaves an
        // empty list on the attributes when none was parsed.
        return attributes != null && !attributes.getShareableImageUrls().isEmpty();
    }

    /**
     * The content id.
     */
    public String getId() {
        // Null without attributes. initializeFeedItem uses this as the last fallback for the row
        // key.
        return attributes != null ? attributes.getId() : null;
    }

    public String getTitle() {
        return attributes != null ? attributes.getTitle() : null;
    }

    /**
     * Like every write-through setter here, this does nothing when attributes is null, and the
     * value is dropped without error.
     */
    public void setTitle(String title) {
        if (attributes != null) {
            attributes.setTitle(title);
        }
    }

    public String getDescription() {
        return attributes != null ? attributes.getDescription() : null;
    }

    public void setDescription(String description) {
        if (attributes != null) {
            attributes.setDescription(description);
        }
    }

    public String getUpdatedAt() {
        return attributes != null ? attributes.getUpdatedAt() : null;
    }

    public String getBackgroundImageUrl() {
        return attributes != null ? attributes.getBackgroundImageUrl() : null;
    }

    public String getBackgroundImageUri() {
        return attributes != null ? attributes.getBackgroundImageUri() : null;
    }

    public void setBackgroundImageUri(String backgroundImageUri) {
        if (attributes != null) {
            attributes.setBackgroundImageUri(backgroundImageUri);
        }
    }

    public String getLinkUrl() {
        return attributes != null ? attributes.getLinkUrl() : null;
    }

    public String getInternalContentUrl() {
        return attributes != null ? attributes.getInternalContentUrl() : null;
    }

    public String getInternalContent() {
        return attributes != null ? attributes.getInternalContent() : null;
    }

    public String getContentHost() {
        return attributes != null ? attributes.getContentHost() : null;
    }

    public String getSourceType() {
        return attributes != null ? attributes.getSourceType() : null;
    }

    public String getSourceName() {
        return attributes != null ? attributes.getSourceName() : null;
    }

    public String getSourceUrl() {
        return attributes != null ? attributes.getSourceUrl() : null;
    }

    public String getFeedSourcetext() {
        return attributes != null ? attributes.getFeedSourceText() : null;
    }

    public String getChannelAttributionText() {
        return attributes != null ? attributes.getChannelAttributionText() : null;
    }

    public String getTextToShare() {
        return attributes != null ? attributes.getTextToShare() : null;
    }

    public String getDefaultHashtag() {
        return attributes != null ? attributes.getDefaultHashtag() : null;
    }

    public String getShortUrl() {
        return attributes != null ? attributes.getShortUrl() : null;
    }

    public void setShortUrl(String shortUrl) {
        if (attributes != null) {
            attributes.setShortUrl(shortUrl);
        }
    }

    public String getSharingUrl() {
        return attributes != null ? attributes.getSharingUrl() : null;
    }

    public String getUniquifiedOriginalUrl() {
        return attributes != null ? attributes.getUniquifiedOriginalUrl() : null;
    }

    public void setUniquifiedOriginalUrl(String uniquifiedOriginalUrl) {
        if (attributes != null) {
            attributes.setUniquifiedOriginalUrl(uniquifiedOriginalUrl);
        }
    }

    public List<String> getSharedToSocialNetworks() {
        return attributes != null ? attributes.getSharedToSocialNetworks() : null;
    }

    public void setSharedToSocialNetworks(List<String> sharedToSocialNetworks) {
        if (attributes != null) {
            attributes.setSharedToSocialNetworks(sharedToSocialNetworks);
        }
    }

    /**
     * True once the user has shared the item to at least one network.
     */
    public boolean isSharedToSocialNetworks() {
        // A null list and an empty list both count as not shared.
        List<String> networks = getSharedToSocialNetworks();
        return networks != null && !networks.isEmpty();
    }

    public boolean getCanShare() {
        return attributes != null && attributes.getCanShare();
    }

    public PublishSettings getPublicationSettings() {
        return attributes != null ? attributes.getPublicationSettings() : null;
    }

    /**
     * Comments are open when the publication settings allow them.
     */
    public boolean getCommentable() {
        PublishSettings settings = getPublicationSettings();
        return settings != null && settings.getCommentable();
    }

    /**
     * Translation is offered when the publication settings allow it.
     */
    public boolean isTranslatable() {
        PublishSettings settings = getPublicationSettings();
        return settings != null && settings.getTranslatable();
    }

    /**
     * The comment count as text, for display.
     */
    public String getCommentCount() {
        // Always returns digits, "0" when there are no attributes, never null.
        return String.valueOf(attributes != null ? attributes.getCommentCount() : 0);
    }

    public ReactionCounts getReactionCounts() {
        return attributes != null ? attributes.getReactionCounts() : null;
    }

    public void setReactionCounts(ReactionCounts reactionCounts) {
        if (attributes != null) {
            attributes.setReactionCounts(reactionCounts);
        }
    }

    public List<String> getContentChannelIds() {
        return attributes != null ? attributes.getContentChannelIds() : null;
    }

    public void setContentChannelIds(List<String> contentChannelIds) {
        if (attributes != null) {
            attributes.setContentChannelIds(contentChannelIds);
        }
    }

    public boolean isPublished() {
        // Exact, case-sensitive match on the publication state. A null state or any other value
        // gives false.
        return attributes != null && StringUtils.equals("published", attributes.getPublicationState());
    }

    /**
     * A multi-image post has more than one shareable image.
     */
    public boolean isMultiImageCard() {
        // Example: two shareable images give true; one gives false, though hasImagesForDisplay is
        // then true.
        return attributes != null && attributes.getShareableImageUrls().size() > 1;
    }

    /**
     * The acknowledge button shows when the item asks for an acknowledgement.
     */
    public boolean showAcknowledgeButton() {
        return attributes != null && attributes.getAcknowledgement() != null;
    }

    /**
     * The acknowledge button is active until the item has been acknowledged.
     */
    public boolean enableAcknowledgeButton() {
        // showAcknowledgeButton is tested first, so attributes and the acknowledgement are known
        // to be non-null before the second clause reads them. A blank acknowledged time means not
        // yet acknowledged.
        return showAcknowledgeButton()
                && StringUtils.isBlank(attributes.getAcknowledgement().getAcknowledgedAt());
    }

    /**
     * The label to acknowledge with, or the acknowledged label once done; null without an
     * acknowledgement.
     */
    public String getAcknowledgeLabel() {
        if (!showAcknowledgeButton()) {
            return null;
        }
        Acknowledgement acknowledgement = attributes.getAcknowledgement();
        // Example: with acknowledgedAt blank the button is enabled and shows getLabel. Once
        // acknowledgedAt is set, it is disabled and shows getAckedLabel.
        return enableAcknowledgeButton() ? acknowledgement.getLabel() : acknowledgement.getAckedLabel();
    }
}

/*
 * Turns API Feed objects into card models for the feed's data-binding layouts. createContentCard
 * picks a card class from the image orientation. Each create method builds its subclass and fills
 * the shared fields through populateCommonFields. The landscape, portrait and video cards then
 * also get the title fallback. A null feed or a feed without attributes produces null, and
 * positions are carried as strings in the subtitle field.
 */
package app.feed.factory;

import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.api.model.ApiButtonModel;
import com.weldatra.advodroid.api.model.feed.Feed;
import com.weldatra.advodroid.api.model.feed.ReactionCounts;

import app.feed.cards.ArticleCardModel;
import app.feed.cards.BackgroundImageCard;
import app.feed.cards.BubbleCard;
import app.feed.cards.CarouselCard;
import app.feed.cards.FeedCard;
import app.feed.cards.NoteCardModel;
import app.feed.cards.ImageCard;
import app.feed.cards.question.BaseCardModel;
import app.programs.DateFormats;

import org.apache.commons.lang3.StringUtils;

/**
 * FeedCardFactory creates card models to bind in data binding layouts
 */

public class FeedCardFactory {

    /**
     * Returns the text of the first button whose type is "label", and only for published feeds. It
     * gives "" when no button matches or the button list is null or empty.
     */
    public static String getLabelText(Feed feed) {
        if(feed.isPublished() && feed.getAttributes().getButtons() != null && feed.getAttributes().getButtons().size() > 0) {
            for (ApiButtonModel button : feed.getAttributes().getButtons()) {
                // Each button's type must be non-null for this comparison.
                if (button.getType().equals("label")) {
                    return button.getButtonText();
                }
            }
        }
        return "";
    }

    /*
    * Returns the card model to bind for the feed's image orientation,
    * or null for an unknown orientation.
    * */
    public static BaseCardModel createContentCard(Feed feed, int position, String answer, String trackingName, String profileId, boolean tracking_enabled) {
        // The orientation must be non-null for the switch. "square" gives a CarouselCard,
        // "landscape" a plain FeedCard and "portrait" an ImageCard. The int position becomes a
        // string, e.g. 5 becomes "5".
        switch (feed.getAttributes().getImageOrientation()) {
            case "square": {
                return createSquareCard(feed, String.valueOf(position), trackingName, profileId, answer, tracking_enabled);
            }
            case "landscape": {
                return createLandscapeCard(feed, String.valueOf(position), trackingName, profileId, answer, tracking_enabled);
            }
            case "portrait": {
                return createPortraitCard(feed, String.valueOf(position), trackingName, profileId, answer, tracking_enabled);
            }
        }
        return null;
    }

    public static FeedCard createLandscapeCard(Feed feed, String position, String trackingName, String profileId, String answer, boolean tracking_enabled) {
        if (feed != null && feed.getAttributes() != null) {
            // A plain FeedCard gets the common fields and then the title fallback.
            FeedCard backgroundImageCardModel = populateCommonFields(new FeedCard(), feed, position, trackingName, profileId, answer, tracking_enabled);
            applyTitleFallback(backgroundImageCardModel, feed);
            return backgroundImageCardModel;
        }
        return null;
    }

    public static BubbleCard createMessageCard(Feed feed, String s, String trackingName, String profileId, String answer, boolean tracking_enabled) {
        if (feed != null && feed.getAttributes() != null) {
            // Message cards skip the title fallback and keep the feed's own title and description.
            return populateCommonFields(new BubbleCard(), feed, s, trackingName, profileId, answer, tracking_enabled);
        }
        return null;
    }

    /**
     * Fills the fields every content card shares and returns the same instance, typed as the
     * caller's subclass. Requires non-null attributes.
     */
    public static <T extends FeedCard> T populateCommonFields(T backgroundImageCardModel, Feed feed, String s, String trackingName, String profile_id, String answer, boolean tracking_enabled) {
        WeldaTraApplication application = WeldaTraApplication.getInstance();
        String publishedAt = feed.getAttributes().getPublishedAt();
        // A blank title or description becomes "", so the setters never receive a blank value from
        // here.
        String title = StringUtils.isNotBlank(feed.getTitle()) ? feed.getTitle() : "";
        String description = StringUtils.isNotBlank(feed.getDescription()) ? feed.getDescription() : "";
        // The publish time is formatted by DateFormats.timeAgo; FeedCard.getPublishedDate shows it
        // only when the state is "published".
        String cardDate = DateFormats.timeAgo(application, publishedAt);
        backgroundImageCardModel.setFeed(feed);
        backgroundImageCardModel.setTitle(title);
        backgroundImageCardModel.setDescription(description);
        backgroundImageCardModel.setSourceText(feed.getFeedSourcetext());
        backgroundImageCardModel.setButtonLabel(getLabelText(feed));
        backgroundImageCardModel.setPublishedDate(cardDate);
        // Viewed is true only when tracking is enabled and the feed reports itself viewed.
        backgroundImageCardModel.setViewed(tracking_enabled && feed.getAttributes().getIsViewed());
        ReactionCounts reactionCounts = feed.getAttributes().getReactionCounts();
        // Missing reaction counts show as 0 likes.
        int likeCount = reactionCounts != null ? reactionCounts.getLikes() : 0;
        backgroundImageCardModel.setLikeCount(likeCount);
        backgroundImageCardModel.setTrackingName(trackingName);
        backgroundImageCardModel.setSubtitle(s);
        backgroundImageCardModel.setProfileId(profile_id);
        backgroundImageCardModel.setAnswer(answer);
        return backgroundImageCardModel;
    }

    public static BackgroundImageCard createSquareCard(Feed feed, String s, String trackingName, String profileId, String answer, boolean tracking_enabled) {
        if (feed != null && feed.getAttributes() != null) {
            // Square cards are built as CarouselCard, which can page through several background
            // images.
            return populateCommonFields(new CarouselCard(), feed, s, trackingName, profileId, answer, tracking_enabled);
        }
        return null;
    }

    public static NoteCardModel createNoteCard(Feed feed, String s, String trackingName, String profileId, String answer, boolean tracking_enabled) {
        if (feed != null && feed.getAttributes() != null) {
            // Note cards, like message cards, keep the title and description without the fallback.
            return populateCommonFields(new NoteCardModel(), feed, s, trackingName, profileId, answer, tracking_enabled);
        }
        return null;
    }

    public static FeedCard createPortraitCard(Feed feed, String position, String trackingName, String profileId, String answer, boolean tracking_enabled) {
        if (feed != null && feed.getAttributes() != null) {
            // Portrait cards are ImageCards with the title fallback applied.
            FeedCard imageCard = populateCommonFields(new ImageCard(), feed, position, trackingName, profileId, answer, tracking_enabled);
            applyTitleFallback(imageCard, feed);
            return imageCard;
        }
        return null;
    }

    public static ArticleCardModel createVideoCard(Feed feed, String position, String trackingName, String profileId, String answer, boolean tracking_enabled) {
        if (feed != null && feed.getAttributes() != null) {
            ArticleCardModel articleCardModel = populateCommonFields(new ArticleCardModel(), feed, position, trackingName, profileId, answer, tracking_enabled);
            // The video's duration goes into title2, so attributes must carry a video.
            articleCardModel.setTitle2(feed.getAttributes().getVideo().getDuration());
            // The fallback runs after populateCommonFields, so it overrides the title and
            // description set there.
            applyTitleFallback(articleCardModel, feed);
            return articleCardModel;
        }
        return null;
    }

    /**
     * Uses the attributes title when it passes StringUtils.isNotBlank, keeping the feed description under it;
     * otherwise the description moves up to the title and the description is cleared so it isn't
     * shown twice.
     */
    public static void applyTitleFallback(FeedCard articleCardModel, Feed feed) {
        if (StringUtils.isNotBlank(feed.getAttributes().getTitle())) {
            articleCardModel.setTitle(feed.getAttributes().getTitle());
            articleCardModel.setDescription(feed.getDescription());
        } else {
            // E.g. with a blank attributes title and description "New rules", the title becomes
            // "New rules" and the description becomes "".
            articleCardModel.setTitle(feed.getDescription());
            articleCardModel.setDescription("");
        }
    }
}

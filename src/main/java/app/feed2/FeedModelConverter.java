/*
 * Turns a list of API Feed items into the card models a feed screen shows. convertFeeds walks the
 * list in order and passes each item, its list position and the stored activity, profile, channel
 * and location to createFeedCard. createFeedCard picks a card factory from the feed type and a
 * sub-field. Items with no matching case give null and are left out. The injected ProgramManager
 * supplies the content-viewed flag passed to the content factories.
 */
package app.feed2;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.api.model.feed.Feed;
import com.weldatra.advodroid.cache.CacheManager;

import app.assistant2.ProgramManager;
import app.feed.factory.ButtonCardFactory;
import app.feed.factory.CarouselCardFactory;
import app.feed.factory.ChoiceQuestionFactory;
import app.feed.factory.FeedCardFactory;
import app.feed.factory.FollowerCardFactory;
import app.feed.factory.QuestionCardFactory;
import app.feed.factory.TextQuestionFactory;
import app.feed.cards.question.BaseCardModel;
import app.submit.di.ContentType;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Transforms API models into corresponding view models
 */
public class FeedModelConverter {

    public Activity activity;
    public String channelId;
    public String profileId;
    public String location;
    /**
     * Filled by the entry-point injection in the constructor. createFeedCard reads it for every
     * video, image, content and message card, so it must be set before any conversion.
     */
    @Inject
    public ProgramManager mProgramDataCacheManager;

    public FeedModelConverter(Activity activity, String profileId, String channelId, String location) {
        // Runs before anything else, so the injected manager is in place as soon as the object
        // exists.
        WeldaTraApplication.getAppEntryPoint().inject(this);
        this.activity = activity;
        this.profileId = profileId;
        this.channelId = channelId;
        this.location = location;
    }

    public List<BaseCardModel> convertFeeds(List<Feed> feeds) {
        List<BaseCardModel> result = new ArrayList<>();

        // The index is the item's position in the input list, not in the result, so skipped items
        // leave gaps. For example, [content_video, unknown type, content_image] gives two cards
        // with positions 0 and 2.
        for (int index = 0; index < feeds.size(); index++) {
            Feed feed = feeds.get(index);
            BaseCardModel feedCard = createFeedCard(activity, feed, index, profileId, channelId, location);
            // A null from createFeedCard means no card exists for this item. It is dropped rather
            // than added as an empty entry.
            if (feedCard != null) {
                result.add(feedCard);
            }
        }

        return result;
    }

    /**
     * Returns null for any type not listed below, for a question whose questionType is neither
     * text_answer nor dropdown, and for a cta whose subType is not channel_follow. Some factories
     * take the position as an int, others as its string form.
     */
    public final BaseCardModel createFeedCard(Activity activity, Feed feed, int index, String profileId, String channelId, String location) {
        BaseCardModel card = null;
        switch (feed.getType()) {
            case "content_video":
                card = FeedCardFactory.createVideoCard(feed, String.valueOf(index), channelId, location, profileId, mProgramDataCacheManager.isContentViewedEnabled());
                break;
            case "content_image":
                if (feed.isMultiImageCard()) {
                    card = FeedCardFactory.createSquareCard(feed, String.valueOf(index), channelId, location, profileId, mProgramDataCacheManager.isContentViewedEnabled());
                } else {
                    card = FeedCardFactory.createContentCard(feed, index, profileId, channelId, location, mProgramDataCacheManager.isContentViewedEnabled());
                }
                break;
            case "content":
                // A content item becomes a note card only when its attributes exist and declare
                // ContentType.NOTE. Otherwise it falls back to the regular content card.
                if (feed.getAttributes() != null
                        && feed.getAttributes().getContentType() == ContentType.NOTE) {
                    card = FeedCardFactory.createNoteCard(feed, String.valueOf(index), channelId, location, profileId, mProgramDataCacheManager.isContentViewedEnabled());
                }else {
                    card = FeedCardFactory.createContentCard(feed, index, profileId, channelId, location, mProgramDataCacheManager.isContentViewedEnabled());
                }
                break;
            case "content_message":
                // Same NOTE check as for content, but the non-note case becomes a message card
                // instead of a content card.
                if (feed.getAttributes() != null
                        && feed.getAttributes().getContentType() == ContentType.NOTE) {
                    card = FeedCardFactory.createNoteCard(feed, String.valueOf(index), channelId, location, profileId, mProgramDataCacheManager.isContentViewedEnabled());
                }else {
                    card = FeedCardFactory.createMessageCard(feed, String.valueOf(index), channelId, location, profileId, mProgramDataCacheManager.isContentViewedEnabled());
                }
                break;
            case "question":
                switch (feed.getAttributes().getQuestionType()) {
                    case "text_answer":
                        card = TextQuestionFactory.create(feed);
                        break;
                    case "dropdown":
                        card = ChoiceQuestionFactory.create(feed);
                        break;
                }
                break;
            case "cta":
                String subType = feed.getAttributes().getSubType();
                if (subType.equals("channel_follow")) {
                    String channelUuid = feed.getAttributes().getSubjectId();
                    // The follow state is read from the shared CacheManager at conversion time, so
                    // the card reflects whatever the cache held then.
                    boolean currentlyFollowing = CacheManager.instance.isFollowingChannel(channelUuid);
                    card = FollowerCardFactory.create(feed, currentlyFollowing, index, channelId, location, profileId);
                }
                break;
            case "welcome_video":
                card = ButtonCardFactory.create(feed);
                break;
            case "carousel":
                card = CarouselCardFactory.create(feed, index, channelId, location, profileId);
                break;
            case "onboarding":
                // The fragment manager is passed only when the activity is an AppCompatActivity.
                // Any other or missing activity gives the factory null.
                card = QuestionCardFactory.create(feed,
                        (activity != null && activity instanceof AppCompatActivity)
                                ? ((AppCompatActivity) activity).getSupportFragmentManager()
                                : null);
                break;
            default:
                break;
        }

        return card;
    }
}

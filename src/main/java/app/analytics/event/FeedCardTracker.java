/*
 * Reports feed card impressions and image interactions. trackCardView sends no event itself. It
 * fills an EventData for the card and hands it, with a visibility percentage, the feed id and the
 * feed, to the impression listener. The three image methods send their events directly with
 * content id, feed item id and position.
 */
package app.analytics.event;

import android.view.View;

import com.weldatra.advodroid.api.model.feed.Feed;

import app.analytics.Analytics;
import app.analytics.impressions.VisibilityTracker;
import app.feed.cards.ChannelCardModel;
import app.feed.cards.FeedCardList;
import app.feed.cards.OnboardingQuestionsCardModel;
import app.feed.cards.question.BaseCardModel;
import app.feed.cards.question.BaseQuestionCardModel;

public class FeedCardTracker {
    public static void trackCardView(BaseCardModel card, View view, String sort,String tag,int position, VisibilityTracker.ImpressionListener visibilityLister) {

        // A card without a feed produces no impression at all, even when a listener is given.
        if (card.getFeed() == null) {
            return;
        }
        Feed feed = card.getFeed();
        // These defaults hold for plain content cards: the sort becomes the location and the tag
        // becomes the channel id. The branches below override the event name, channel id or
        // content id for each card type.
        EventData data=new EventData()
                .setFeedItemId(feed.getFeedItemId())
                .setContentId(feed.getId())
                .setLocation(sort)
                .setPosition(String.valueOf(position))
                .setEventName("ADV:ContentCard:view")
                .setFeatured(feed.getIsCurrentlyFeatured())
                .setContentChannelId(tag);
        // Checks run in order, and the first matching type wins. Every branch uses 100 except
        // onboarding question cards, which use 70. Channel cards and carousels take their channel
        // id from the card's answer, question cards use their question id as content id, and
        // onboarding cards clear the content id.
        int percent=100;
        if (card instanceof ChannelCardModel) {
            percent=100;
            data.setContentChannelId(card.getAnswer());
            data.setEventName("ADV:ChannelCard:view");
        } else if (card instanceof FeedCardList) {
            data.setContentChannelId(card.getAnswer());
            percent=100;
            data.setEventName("ADV:ChannelCarousel:view");
        } else if (card instanceof BaseQuestionCardModel) {
            percent=100;
            data.setEventName("ADV:ContentCard:Question:view");
            data.setContentId(card.getQuestionId());
        } else if (card instanceof OnboardingQuestionsCardModel) {
            percent = 70;
            data.setEventName("ADV:ContentCard:Onboard:view");
            data.setContentId(null);
        } else {
            percent=100;
            data.setEventName("ADV:ContentCard:view");
        }
        // With no listener, the built data is discarded and nothing is reported.
        if (visibilityLister != null) {
            visibilityLister.onImpression(view, percent , feed.getId(),data, feed);
        }
    }

    /**
     * position is put as an int here, not as the text form that EventData holds.
     */
    public static void trackImageDetailView(Feed feed, int position) {
        Analytics.builder()
                .put("content_id", feed.getId())
                .put("feed_item_id", feed.getFeedItemId())
                .put("position", position)
                .track("ADV:ImageContent:Detail:view");
    }

    public static void trackMultiImageTap(Feed feed, int position) {
        Analytics.builder()
                .put("content_id", feed.getId())
                .put("feed_item_id", feed.getFeedItemId())
                .put("position", position)
                .track("ADV:ContentCard:multiimage:tap");
    }

    public static void trackMultiImageSwipe(Feed feed, int position) {
        Analytics.builder()
                .put("content_id", feed.getId())
                .put("feed_item_id", feed.getFeedItemId())
                .put("position", position)
                .track("ADV:ContentCard:multiimage:swipe");
    }
}

/*
 * Turns feed data into PromotedChannelCard models for the carousel. mapFeedsToChannels walks the
 * feed's nested cards and converts each one with toChannelCard. toChannelCard copies title,
 * description and follower count, and looks up the channel in the cache for the follow flag and
 * background color. It also keeps the source feed on the card. A null feed, null attributes or an
 * empty card list yield an empty list.
 */
package app.feed.mapping;

import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.api.model.ContentChannel;
import com.weldatra.advodroid.api.model.feed.Feed;
import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.hhe.android.googleplay.R;

import app.consent.UiConstants;
import app.feed.channel.PromotedChannelCard;

import java.util.ArrayList;
import java.util.List;

public class FeedCardMapper {

    public static List<PromotedChannelCard> mapFeedsToChannels(Feed feed, String profileId) {
        List<PromotedChannelCard> channelCardList = new ArrayList<>();
        // The checks short-circuit, so getCards is only read once the feed and its attributes are
        // known to be present.
        if (feed!=null && feed.getAttributes()!=null && !feed.getAttributes().getCards().isEmpty()) {
            List<Feed> cards = feed.getAttributes().getCards();
            for (Feed card : cards) {
                // Each card is converted with the shared static CacheManager instance and the
                // FOLLOWING type name as its tracking name.
                channelCardList.add(
                        toChannelCard(
                                card,
                                profileId,
                                String.valueOf(cards.indexOf(card)),
                                card.getAttributes().getSubjectId(),
                                UiConstants.CardType.FOLLOWING.name(),
                                CacheManager.instance));
            }
        }
        return channelCardList;
    }


    public static PromotedChannelCard toChannelCard(
            Feed feed,
            String profileId,
            String index,
            String channelId,
            String cardType,
            CacheManager mCacheManager) {
        // A null feed yields null instead of a card.
        PromotedChannelCard promotedChannelCard = null;
        if (feed != null) {
            promotedChannelCard = new PromotedChannelCard();
            promotedChannelCard.setTitle(feed.getTitle());
            promotedChannelCard.setProfileId(profileId);
            // The index string is stored in the subtitle field and channelId in the answer field.
            promotedChannelCard.setSubtitle(index);
            promotedChannelCard.setAnswer(channelId);
            promotedChannelCard.setDescription(feed.getDescription());
            ContentChannel channel = mCacheManager.getChannel(feed.getAttributes().getSubjectId());
            // Without a cached channel the card starts as not followed.
            promotedChannelCard.setFollowing(channel != null ? channel.getIsFollowingChannel() : false);
            // A cached channel's color string is parsed into a color value. Otherwise the
            // article overlay's color is used.
            promotedChannelCard.setBackgroundColor(channel != null ? Color.parseColor(channel.getBackgroundColor())
                    : ContextCompat.getColor(WeldaTraApplication.getInstance(), R.color.article_card_overlay));
            promotedChannelCard.setTrackingName(cardType);
            promotedChannelCard.setFollowerCount(feed.getAttributes().getFollowerCount());
            // The source feed is kept on the card next to the copied fields.
            promotedChannelCard.feed = feed;
        }
        return promotedChannelCard;
    }
}

/*
 * Builds the FeedCardList model for a carousel feed item, mapping the feed into channel cards and
 * carrying the tracking context; a null feed yields null.
 */
package app.feed.factory;

import com.weldatra.advodroid.api.model.feed.Feed;

import app.feed.cards.FeedCardList;
import app.feed.channel.PromotedChannelCard;
import app.feed.mapping.FeedCardMapper;

import java.util.List;

/**
 * CarouselCardFactory creates card models to bind in data binding carousel card views
 */

public class CarouselCardFactory {

	public static FeedCardList create(Feed carouselFeed, int position, String feedtrackingName, String profileId, String answer) {
		FeedCardList publishersListCardModel = null;
		if(carouselFeed != null) {
			publishersListCardModel = new FeedCardList();

			List<PromotedChannelCard> publisherCardList = FeedCardMapper.mapFeedsToChannels(carouselFeed, profileId);
			publishersListCardModel.setFeed(carouselFeed);
			publishersListCardModel.setCards(publisherCardList);
			// The list position is kept as a string subtitle, e.g. position 3 becomes "3".
			publishersListCardModel.setSubtitle(String.valueOf(position));
			publishersListCardModel.setTrackingName(feedtrackingName);
			publishersListCardModel.setProfileId(profileId);
			publishersListCardModel.setAnswer(answer);
		}
		return publishersListCardModel;
	}
}

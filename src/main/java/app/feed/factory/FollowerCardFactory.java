/*
 * Builds a channel card model from a publisher feed. The card gets the title, follower count,
 * follow state and a submission button label, plus the list position and tracking context. A null
 * feed yields null.
 */
package app.feed.factory;

import com.weldatra.advodroid.api.model.feed.Feed;

import app.feed.cards.ChannelCardModel;

import org.apache.commons.lang3.StringUtils;

/**
 * FollowerCardFactory creates card models to bind in data binding layouts
 */

public class FollowerCardFactory {

	public static String getSubmissionLabel(Feed feed) {
		// Only the first button is checked. A published feed whose first button has type
		// "submission" gives that button's text; every other case gives "".
		if(feed.isPublished() && feed.getAttributes().getButtons() != null
				&& feed.getAttributes().getButtons().size() > 0 && StringUtils.equals(feed.getAttributes().getButtons().get(0).getType(), "submission")) {
			return feed.getAttributes().getButtons().get(0).getButtonText();
		}
		return "";
	}

	public static ChannelCardModel create(Feed apiPublisherModel, boolean isFollowing, int position, String trackingName, String profileId, String answer) {
		ChannelCardModel publisherCardModel = null;
		if(apiPublisherModel != null) {
			publisherCardModel = new ChannelCardModel();

            publisherCardModel.setFeed(apiPublisherModel);
			publisherCardModel.setTitle(apiPublisherModel.getAttributes().getTitle());
			publisherCardModel.setButtonLabel(getSubmissionLabel(apiPublisherModel));
			publisherCardModel.setFollowerCount(apiPublisherModel.getAttributes().getFollowerCount());
			publisherCardModel.setFollowing(isFollowing);
			// The position is stored as a string subtitle, e.g. 0 becomes "0".
			publisherCardModel.setSubtitle(String.valueOf(position));
            publisherCardModel.setTrackingName(trackingName);
            publisherCardModel.setProfileId(profileId);
            publisherCardModel.setAnswer(answer);
		}
		return publisherCardModel;
	}
}

/*
 * Builds the explore card model from an API ContentChannel, copying its display fields and
 * attaching the tracking context of location, position and profile id.
 */
package d.u.a.g1.r.a;

import com.weldatra.advodroid.api.model.ContentChannel;

import d.u.a.g1.r.b.ExploreChannelViewModel;

public class ExploreChannelMapper {

    /**
     * maps the channel to expose it to the explore view
     */
    public static ExploreChannelViewModel toExploreChannel(ContentChannel contentChannel, String location, String position, String profileId) {
        if (contentChannel == null) {
            // A null channel gives a null model, so callers get null back rather than an
            // exception.
            return null;
        }

        ExploreChannelViewModel exploreChannelModel = new ExploreChannelViewModel(contentChannel.getId());

        exploreChannelModel.setName(contentChannel.getName());
        exploreChannelModel.setFollowing(contentChannel.getIsFollowingChannel());
        exploreChannelModel.setNewContent(contentChannel.getNewContent());
        exploreChannelModel.setFollowerCount(contentChannel.getFollowerCount());
        // The model keeps this ContentChannel object itself; its diff and click handling read it
        // later.
        exploreChannelModel.setChannel(contentChannel);
        exploreChannelModel.setPosition(position);
        exploreChannelModel.setLocation(location);
        // These setters run on a fresh model, so their change notifications have no bound view to
        // reach yet.
        exploreChannelModel.setProfileId(profileId);

        return exploreChannelModel;
    }

}

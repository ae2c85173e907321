package channel.source;

import c.x.d_2;

import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.dataprovider.ApplicationDataBase;

import app.consent.AppPreferences;
import app.feed2.FeedModelConverter;
import app.feed.cards.question.BaseCardModel;
import app.assistant2.ProgramManager;
import d.u.a.g1.r.a.ExploreChannelMapper;
import d.u.a.g1.r.b.ExploreChannelViewModel;

import javax.inject.Inject;

public class ChannelPageSource {

    public final ApplicationDataBase database;
    public final ProgramManager userSession;

    @Inject
    public ChannelPageSource(ApplicationDataBase database, ProgramManager manager) {
        this.database = database;
        this.userSession = manager;
    }

    /**
     * Page rows are mapped to card models through the converter on each load, not when this method
     * is called.
     */
    public d_2.b_2<Integer,BaseCardModel> fetchChannelPages(String feedId, String placement, FeedModelConverter converter){
        return database.getFeedPageDao()
                .getFeedItems(feedId,placement)
                .c(converter::convertFeeds);

    }

    /**
     * The profile id and default channel id are read once here, so every loaded page uses these
     * values even if they change later.
     */
    public d_2.b_2<Integer,ExploreChannelViewModel> fetchChannelFeed(String userLocation) {
        final String userProfileId = AppPreferences.getStoredProfileId(WeldaTraApplication.getInstance());
        String defaultChannelId = userSession.getDefaultContentChannelId();
        return database.getCommentDao().getChannels(defaultChannelId)
                .b(channel -> ExploreChannelMapper.toExploreChannel(channel, userLocation, "",userProfileId));
    }


}

/*
 * Builds paging DataSource factories from local DAOs, one for feed cards and one for explore
 * channels.
 */
package channel.source;

import androidx.paging.DataSource;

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
     * mapByPage hands converter.convertFeeds each loaded page as a whole list rather than item by
     * item.
     */
    public DataSource.Factory<Integer,BaseCardModel> fetchChannelPages(String feedId, String placement, FeedModelConverter converter){
        return database.getTagDao()
                .getPagedFeeds(feedId,placement)
                .mapByPage(converter::convertFeeds);

    }

    /**
     * The profile id and default channel id are read once, when the factory is built. The default
     * channel id goes to getPagedChannelsExcept, and each row is mapped with userLocation, an
     * empty string and that profile id.
     */
    public DataSource.Factory<Integer,ExploreChannelViewModel> fetchChannelFeed(String userLocation) {
        final String userProfileId = AppPreferences.getStoredProfileId(WeldaTraApplication.getInstance());
        String defaultChannelId = userSession.getDefaultContentChannelId();
        return database.getCommentDao().getPagedChannelsExcept(defaultChannelId)
                .map(channel -> ExploreChannelMapper.toExploreChannel(channel, userLocation, "",userProfileId));
    }


}

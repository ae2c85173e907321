package app.channel;

import androidx.lifecycle.LiveData;

import com.weldatra.advodroid.api.model.ContentChannel;

import d.u.a.g1.r.b.ExploreChannelViewModel;

import androidx.paging.DataSource;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

/**
 * Channel data access; lists are observed from the local database, while single channels and
 * refreshes come from the remote API.
 */
public interface ChannelRepository {

    /**
     * Stream channels.
     * @return live data for channels.
     */
    LiveData<List<ContentChannel>> observeChannels();

    /**
     * Fetch channels from network and save data locally.
     * @return completable to manage request.
     */
    Completable fetchChannels();

    /**
     * Create paging data source for channel feed.
     * @param channelCategoryId category identifier.
     * @return data source factory.
     */
    DataSource.Factory<Integer, ExploreChannelViewModel> getChannelPager(String channelCategoryId);

    /**
     * Delete channels from database.
     * @return completable to manage task.
     */
    Completable clearChannels();

    /**
     * Update following on a background thread and deliver the result on the main thread.
     * @param channelId channel identifier to update.
     * @param isFollowing active following state.
     * @return completable to manage task.
     */
    Completable setFollowingAsync(String channelId, boolean isFollowing);

    /**
     * Synchronously update following state to local database.
     * @param channelId channel identifier to update.
     * @param isFollowing active following state.
     */
    void setFollowing(String channelId, boolean isFollowing);

    /**
     * Fetches a channel by identifier.
     * @param channelId channel identifier to pull.
     * @return maybe channel matching the identifier.
     */
    Single<ContentChannel> getChannel(String channelId);
}

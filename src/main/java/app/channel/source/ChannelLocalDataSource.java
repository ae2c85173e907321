/*
 * Wraps the app database's channel table, reached through getCommentDao, and forwards channel
 * fetches to the remote source, so stored reads and writes sit beside network Singles. Database
 * calls run synchronously on the caller's thread; the repository adds the schedulers.
 */
package app.channel.source;

import androidx.lifecycle.LiveData;

import com.weldatra.advodroid.api.model.ContentChannel;
import com.weldatra.advodroid.dataprovider.ApplicationDataBase;

import io.reactivex.Single;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ChannelLocalDataSource {

    public final ApplicationDataBase database;
    public final ChannelRemoteDataSource remoteSource;

    @Inject
    public ChannelLocalDataSource(ApplicationDataBase database, ChannelRemoteDataSource remoteSource) {
        this.database = database;
        this.remoteSource = remoteSource;
    }

    public LiveData<List<ContentChannel>> observeChannels() {
        return database.getCommentDao().getAllLive();
    }

    public void clearDatabase() {
        database.getCommentDao().deleteAll();
    }

    public Single<ContentChannel> fetchChannel(String channelId) {
        return remoteSource.fetchChannel(channelId);
    }

    public Single<List<ContentChannel>> fetchChannels() {
        return remoteSource.fetchChannels();
    }

    public void saveChannel(ContentChannel channel) {
        // A single channel is wrapped in a one-element array for the DAO's insert; the follow
        // update writes through here.
        database.getCommentDao().insert(new ContentChannel[] { channel });
    }

    public void saveChannels(List<ContentChannel> channels) {
        // replaceAll receives the whole fetched list; the repository calls this only after a
        // non-empty network result.
        database.getCommentDao().replaceAll(channels);
    }

    public ContentChannel findChannel(String channelId) {
        return database.getCommentDao().getById(channelId);
    }
}

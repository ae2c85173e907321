/*
 * Channel repository built from a local source, which also reaches the network, and a paging
 * source, adding RxJava schedulers around them. A fetch blocks on the remote channel list and
 * replaces the stored channels with it, while observers read stored data through LiveData.
 * Following changes read one stored channel, update its flag and follower count, and write it
 * back; setFollowingAsync runs that same path on the io scheduler.
 */
package app.channel;

import androidx.lifecycle.LiveData;

import com.weldatra.advodroid.api.model.ContentChannel;

import app.channel.source.ChannelLocalDataSource;
import channel.source.ChannelPageSource;
import d.u.a.g1.r.b.ExploreChannelViewModel;

import androidx.paging.DataSource;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.Single;

import java.util.List;
import java.util.NoSuchElementException;

import javax.inject.Inject;
import javax.inject.Singleton;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

@Singleton
public class ChannelRepositoryImpl implements ChannelRepository {

    public final ChannelLocalDataSource localSource;
    public final ChannelPageSource pagingSource;

    @Inject
    public ChannelRepositoryImpl(ChannelLocalDataSource localSource, ChannelPageSource pagingSource) {
        this.localSource = localSource;
        this.pagingSource = pagingSource;
    }

    @Override
    public LiveData<List<ContentChannel>> observeChannels() {
        return localSource.observeChannels();
    }

    @Override
    public Completable fetchChannels() {
        // No scheduler is set here, so the blocking fetch in fetchAndSaveChannels runs on
        // whichever thread subscribes.
        return Completable.create(emitter -> fetchAndSaveChannels(emitter));
    }

    @Override
    public DataSource.Factory<Integer, ExploreChannelViewModel> getChannelPager(String channelCategoryId) {
        return pagingSource.fetchChannelFeed(channelCategoryId);
    }

    @Override
    public Completable clearChannels() {
        return Completable.fromAction(() -> clearLocalChannels()).subscribeOn(Schedulers.io());
    }

    @Override
    public Completable setFollowingAsync(String channelId, boolean isFollowing) {
        return Completable.fromAction(() -> setFollowingLocal(channelId, isFollowing))
                                 .subscribeOn(Schedulers.io())
                                 .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void setFollowing(String channelId, boolean isFollowing) {
        ContentChannel channel = localSource.findChannel(channelId);
        if (channel == null) {
            throw new NoSuchElementException();
        }
        channel.setFollowingChannel(isFollowing);
        int followers = channel.getFollowerCount();
        // Example: a count of 10 becomes 11 when following and 9 when unfollowing; the stored flag
        // is not compared first, so repeating the same call keeps moving the count.
        followers = isFollowing ? followers+1 : followers-1;
        channel.setFollowerCount(followers);
        localSource.saveChannel(channel);
    }

    @Override
    public Single<ContentChannel> getChannel(String channelId) {
        return localSource.fetchChannel(channelId).subscribeOn(Schedulers.io());
    }

    private void setFollowingLocal(String channelId, boolean isFollowing) throws Exception {
        setFollowing(channelId, isFollowing);
    }

    private void clearLocalChannels() throws Exception {
        localSource.clearDatabase();
    }

    private void fetchAndSaveChannels(CompletableEmitter emitter) throws Exception {
        try {
            // blockingGet waits for the remote Single; a null or empty list counts as failure and
            // leaves the stored channels untouched.
            List<ContentChannel> channels = localSource.fetchChannels().blockingGet();
            if (channels != null && !channels.isEmpty()) {
                localSource.saveChannels(channels);
                emitter.onComplete();
            } else {
                emitter.onError(new NoSuchElementException());
            }
        } catch (Exception e) {
            // Errors from the fetch or the save are delivered only while the subscriber is still
            // attached.
            if (!emitter.isDisposed()) emitter.onError(e);
        }
    }
}

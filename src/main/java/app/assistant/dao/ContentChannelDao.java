/*
 * Reads and rewrites the content channel table through live, plain, single-row and paged queries.
 * replaceAll snapshots the old rows, deletes them, sets each incoming channel's new-content flag
 * against its old counterpart, then inserts the list, all in one transaction.
 */
package app.assistant.dao;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.Transaction;

import com.weldatra.advodroid.api.model.ContentChannel;

import java.util.List;

import io.reactivex.Observable;
import org.apache.commons.lang3.StringUtils;

@Dao
public abstract class ContentChannelDao implements BaseDao2<ContentChannel> {

    @Query("SELECT * FROM " + Tables.CONTENT_CHANNEL)
    public abstract LiveData<List<ContentChannel>> getAllLive();

    @Query("SELECT * FROM " + Tables.CONTENT_CHANNEL)
    public abstract List<ContentChannel> getAll();

    @Query("SELECT * FROM " + Tables.CONTENT_CHANNEL + " WHERE id = :id LIMIT 1")
    public abstract ContentChannel getById(String id);

    /**
     * Pages only the channels whose categoryName equals the given value.
     */
    @Query("SELECT * FROM " + Tables.CONTENT_CHANNEL + " WHERE categoryName = :id")
    public abstract DataSource.Factory<Integer, ContentChannel> getPagedChannelsExcept(String id);

    @Query("DELETE FROM " + Tables.CONTENT_CHANNEL)
    public abstract void deleteAll();

    @SuppressLint("CheckResult")
    @Transaction
    public void replaceAll(List<ContentChannel> channels) {
        // The old rows must be read before deleteAll, because they hold the only record of earlier
        // flags and publish times.
        final List<ContentChannel> oldChannels = getAll();

        deleteAll();

        Observable
                .fromIterable(channels)
                .blockingForEach(channel -> {
                    // With no previous rows at all, a channel counts as new only when its publish
                    // time is not blank.
                    if(oldChannels.isEmpty()) {
                        channel.setNewContent(StringUtils.isNotBlank(channel
                                .getLastContentPublisedAt())
                        );
                    } else {
                        ContentChannel oldChannel = Observable.fromIterable(oldChannels)
                                .filter(c -> StringUtils.equals(channel.getId(), c.getId()))
                                .firstElement()
                                .blockingGet();

                        if(oldChannel == null) {
                            channel.setNewContent(StringUtils.isNotBlank(channel.getLastContentPublisedAt()));
                        } else {
                            // A known channel stays flagged once flagged, and also becomes flagged
                            // when its publish-time string changes, so an unflagged old "a" and a
                            // new "b" give true.
                            channel.setNewContent(oldChannel.getNewContent()
                                    || !StringUtils.equals(channel.getLastContentPublisedAt(), oldChannel.getLastContentPublisedAt())
                            );
                        }
                    }
                });

        insertAll(channels);
    }
}

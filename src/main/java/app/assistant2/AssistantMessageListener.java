/*
 * Declares the Room operations on cached assistant messages: a replacing bulk insert, a per-row
 * update, a delete by id, a paged read of the stored message data and a full wipe. setItems
 * combines the wipe and the insert.
 */
package app.assistant2;

import androidx.paging.PositionalDataSource;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import com.weldatra.advodroid.api.model.assistant.AssistantMessageApiModel;

import java.util.List;

/**
 * Room DAO of the assistant_cache table: the assistant messages kept for the chat screen, one row
 * per message id. AssistantCacheDao is its implementation.
 */
@Dao
public abstract class AssistantMessageListener {

    /**
     * A row whose _id is already present is replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertAll(List<CachedAssistantMessage> list);

    @Update
    public abstract void update(CachedAssistantMessage... items);

    /**
     * Drops the cached message with this id, e.g. one whose sending failed.
     */
    @Query("DELETE FROM assistant_cache WHERE _id = :id")
    public abstract void onError(String id);

    /**
     * Pages over the cached_data column alone, so the source yields the stored messages
     * themselves.
     */
    @Query("SELECT cached_data FROM assistant_cache")
    public abstract PositionalDataSource<AssistantMessageApiModel> createSource();

    @Query("DELETE FROM assistant_cache")
    public abstract void invalidate();

    /**
     * Stores the messages, first emptying the table when clearPrevious is set.
     */
    @Transaction
    public void setItems(List<CachedAssistantMessage> list, boolean clearPrevious) {
        // Under @Transaction the wipe and the insert commit together, so readers never see the
        // emptied table by itself.
        if (clearPrevious) {
            invalidate();
        }
        insertAll(list);
    }
}

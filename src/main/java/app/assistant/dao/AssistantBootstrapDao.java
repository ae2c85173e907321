/*
 * Stores assistant bootstrap items as BootStrapEntry rows in assistant_bootstrap_redux, grouped by
 * program. insertAll rebuilds one program's rows from API items in a single transaction, and the
 * queries read them back as LiveData for all programs or as a Single for one.
 */
package app.assistant.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.TypeConverters;

import app.converters.JsonConverters;

import assistant.bootstrap.BootStrapEntry;

import com.weldatra.advodroid.api.model.assistant.AssistantBootStrapItem;

import io.reactivex.Single;

import java.util.Collections;
import java.util.List;

@Dao
@TypeConverters({JsonConverters.class})
public abstract class AssistantBootstrapDao implements BaseDao2<BootStrapEntry> {

    @Query("SELECT * FROM assistant_bootstrap_redux")
    abstract LiveData<List<BootStrapEntry>> getAllItems();

    @Query("SELECT * FROM assistant_bootstrap_redux WHERE programId = :programId")
    abstract Single<List<BootStrapEntry>> getItems(String programId);

    @Query("DELETE FROM assistant_bootstrap_redux WHERE programId = :programId")
    abstract void deleteByProgram(String programId);

    @Transaction
    public void insertAll(List<? extends AssistantBootStrapItem> items, String programId) {
        // Deleting first makes the call a full replacement, so items missing from the new list
        // vanish and an empty list leaves the program with no rows.
        deleteByProgram(programId);
        String path;
        String name;
        BootStrapEntry entry;
        for (AssistantBootStrapItem item : items) {
            path = item.getId();
            name = item.getCardDataEndpoint();
            // Each entry gets the item's card data endpoint as its first argument and the item id
            // as its path.
            entry = new BootStrapEntry(name, item, item.getAnnouncementsPosition(), programId);
            entry.setPath(path);
            insert(entry);
        }
    }


    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}

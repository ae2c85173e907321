/*
 * Persists empty-inbox actions in assistant_empty_inbox by program, with JSON type converters
 * registered for its queries. One program's actions are read as a Single and replaced as a whole
 * set in a single transaction.
 */
package app.assistant.dao;

import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.TypeConverters;

import com.weldatra.advodroid.api.model.assistant.AssistantEmptyInboxAction;

import app.converters.JsonConverters;

import io.reactivex.Single;

import java.util.Collections;
import java.util.List;

@Dao
@TypeConverters({JsonConverters.class})
public abstract class AssistantEmptyInboxDao2 implements BaseDao2<AssistantEmptyInboxAction> {

    @Query("SELECT * FROM assistant_empty_inbox WHERE programId = :programId")
    abstract Single<List<AssistantEmptyInboxAction>> getActions(String programId);

    @Query("DELETE FROM assistant_empty_inbox WHERE programId = :programId")
    abstract void deleteByProgram(String programId);


    @Transaction
    public void insertAll(List<AssistantEmptyInboxAction> items, String programId) {
        // Clearing the program first means the insert leaves exactly the new list, and if the
        // insert throws, the transaction rolls back the delete too.
        deleteByProgram(programId);
        insertAll(items);
    }


    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}

/*
 * Keeps deeplink routes in assistant_deeplinks_redux by program, exposing all stored routes as
 * LiveData and replacing one program's routes in a single transaction.
 */
package app.assistant.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.Transaction;

import com.weldatra.advodroid.api.model.assistant.AssistantDeeplinkRoute;

import java.util.Collections;
import java.util.List;

@Dao
public abstract class AssistantDeeplinkDao2 implements BaseDao2<AssistantDeeplinkRoute> {

    @Query("SELECT * FROM assistant_deeplinks_redux")
    abstract LiveData<List<AssistantDeeplinkRoute>> getAllRoutes();

    @Query("DELETE FROM assistant_deeplinks_redux WHERE programId = :programId")
    abstract void deleteByProgram(String programId);

    @Transaction
    public void insertAll(List<? extends AssistantDeeplinkRoute> items, String programId) {
        deleteByProgram(programId);
        // The unchecked cast lets the wildcard list reach the inherited REPLACE insert, where a
        // later row sharing a primary key overwrites an earlier one.
        insertAll((List<AssistantDeeplinkRoute>) items);
    }


    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}

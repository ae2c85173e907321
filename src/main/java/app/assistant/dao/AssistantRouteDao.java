/*
 * Declares a Room DAO with no queries that reports no required type converters.
 */
package app.assistant.dao;

import androidx.room.Dao;

import java.util.Collections;
import java.util.List;

@Dao
public abstract class AssistantRouteDao {
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}

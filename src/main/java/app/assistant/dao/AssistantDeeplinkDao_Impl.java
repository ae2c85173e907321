/*
 * Stores assistant deep-link routes in SQLite through Room's statement helpers. The constructor
 * prepares the insert, update and delete statements once; insert and update fill parameters 1 to 5
 * through the static bindRoute, which reads the route's public fields plus getPrimaryKey, and
 * update adds the key again as parameter 6. Each write runs in one transaction on the calling
 * thread. The only read is a LiveData of every route that repeats its query whenever the table
 * changes.
 */
package app.assistant.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.weldatra.advodroid.api.model.assistant.AssistantDeeplinkRoute;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room-style DAO for assistant_deeplinks_redux, keyed by the _id column that getPrimaryKey
 * supplies.
 */
public final class AssistantDeeplinkDao_Impl extends AssistantDeeplinkDao {
    public final RoomDatabase __db;

    /**
     * Writes each route as a row, replacing a row that clashes on a unique key.
     */
    public final EntityInsertionAdapter<AssistantDeeplinkRoute> __insertionAdapterOfAssistantDeeplinkRoute;

    /**
     * Updates the row found by the route's current key.
     */
    public final EntityDeletionOrUpdateAdapter<AssistantDeeplinkRoute> __updateAdapterOfAssistantDeeplinkRoute;

    /**
     * Compiled once and shared; deleteByProgram acquires, binds and releases it on each call.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteByProgram;

    public AssistantDeeplinkDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfAssistantDeeplinkRoute = new EntityInsertionAdapter<AssistantDeeplinkRoute>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `assistant_deeplinks_redux` (`route`,`endpoint`,`type`,`programId`,`_id`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AssistantDeeplinkRoute value) {
                bindRoute(stmt, value);
            }
        };
        this.__updateAdapterOfAssistantDeeplinkRoute = new EntityDeletionOrUpdateAdapter<AssistantDeeplinkRoute>(__db) {
            @Override
            public String createQuery() {
                // The key is bound both as the new _id and in the WHERE clause, so updating never
                // changes a row's key; routes with no matching row are left out.
                return "UPDATE OR ABORT `assistant_deeplinks_redux` SET `route` = ?,`endpoint` = ?,`type` = ?,`programId` = ?,`_id` = ? WHERE `_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AssistantDeeplinkRoute value) {
                bindRoute(stmt, value);
                // Same null handling as parameter 5: a null key binds NULL, and _id = NULL matches
                // no row, so such a route is never updated.
                if (value.getPrimaryKey() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getPrimaryKey());
                }
            }
        };
        this.__preparedStmtOfDeleteByProgram = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM assistant_deeplinks_redux WHERE programId = ?";
            }
        };
    }

    /**
     * Static because it needs no converter; parameter numbers follow the column lists of both
     * write queries, with nulls bound as SQL NULL.
     */
    public static void bindRoute(SupportSQLiteStatement stmt, AssistantDeeplinkRoute value) {
        if (value.route == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, value.route);
        }
        if (value.endpoint == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, value.endpoint);
        }
        if (value.type == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, value.type);
        }
        if (value.programId == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, value.programId);
        }
        if (value.getPrimaryKey() == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindString(5, value.getPrimaryKey());
        }
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insert(final AssistantDeeplinkRoute... items) {
        __db.assertNotSuspendingTransaction();
        // One transaction per call: a failing row skips setTransactionSuccessful, and
        // endTransaction then rolls back the whole batch.
        __db.beginTransaction();
        try {
            __insertionAdapterOfAssistantDeeplinkRoute.insert(items);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertAll(final List<AssistantDeeplinkRoute> items) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfAssistantDeeplinkRoute.insert(items);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final AssistantDeeplinkRoute... items) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Runs the update once per route; a route without a matching _id affects no rows and
            // raises no error.
            __updateAdapterOfAssistantDeeplinkRoute.handleMultiple(items);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateAll(final List<AssistantDeeplinkRoute> items) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfAssistantDeeplinkRoute.handleMultiple(items);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteByProgram(final String programId) {
        __db.assertNotSuspendingTransaction();
        // The shared statement must be released even when the delete fails, which is why the
        // release sits inside finally.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByProgram.acquire();
        // A null programId binds NULL, which equals nothing in SQL, so no row is deleted.
        if (programId == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, programId);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteByProgram.release(_stmt);
        }
    }

    @Override
    public LiveData<List<AssistantDeeplinkRoute>> getAllRoutes() {
        // Takes no arguments; the statement stays acquired for the LiveData's whole life and is
        // rerun on each change until finalize releases it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM assistant_deeplinks_redux", 0);
        return __db.getInvalidationTracker().createLiveData(new String[]{"assistant_deeplinks_redux"}, false, new Callable<List<AssistantDeeplinkRoute>>() {
            @Override
            public List<AssistantDeeplinkRoute> call() throws Exception {
                // Runs on each invalidation of assistant_deeplinks_redux, outside a transaction.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Columns are looked up by name, so the SELECT * order does not matter; a
                    // missing column throws.
                    final int _cursorIndexOfRoute = CursorUtil.getColumnIndexOrThrow(_cursor, "route");
                    final int _cursorIndexOfEndpoint = CursorUtil.getColumnIndexOrThrow(_cursor, "endpoint");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfProgramId = CursorUtil.getColumnIndexOrThrow(_cursor, "programId");
                    final int _cursorIndexOfPrimaryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                    final List<AssistantDeeplinkRoute> _result = new ArrayList<AssistantDeeplinkRoute>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // Each route is built empty and then filled, with nullable text columns
                        // read back as null.
                        final AssistantDeeplinkRoute _item = new AssistantDeeplinkRoute();
                        _item.route = _cursor.isNull(_cursorIndexOfRoute) ? null : _cursor.getString(_cursorIndexOfRoute);
                        _item.endpoint = _cursor.isNull(_cursorIndexOfEndpoint) ? null : _cursor.getString(_cursorIndexOfEndpoint);
                        _item.type = _cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType);
                        _item.programId = _cursor.isNull(_cursorIndexOfProgramId) ? null : _cursor.getString(_cursorIndexOfProgramId);
                        _item.setPrimaryKey(_cursor.isNull(_cursorIndexOfPrimaryKey) ? null : _cursor.getString(_cursorIndexOfPrimaryKey));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closes the cursor even if reading fails; the statement is kept for the next
                    // run.
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }
}

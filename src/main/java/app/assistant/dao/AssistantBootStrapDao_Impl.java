/*
 * Stores bootstrap entries in SQLite through Room's statement helpers. The constructor prepares
 * the insert, update and delete statements once; insert and update both fill parameters 1 to 5
 * through bindEntry, and update adds the old key as parameter 6. Every write runs in its own
 * transaction on the calling thread. Both reads, a LiveData of all rows and a Single filtered by
 * program, turn cursor rows into entries through readEntries.
 */
package app.assistant.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.converters.JsonConverters;

import assistant.bootstrap.BootStrapEntry;

import com.weldatra.advodroid.api.model.assistant.AssistantBootStrapItem;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room-style DAO for assistant_bootstrap_redux. An entry's name is stored as bootstrap_type, its
 * item as JSON in bootstrap_data, its path as programId and its extra as the _id key.
 */
public final class AssistantBootStrapDao_Impl extends AssistantBootStrapDao {
    public final RoomDatabase __db;

    /**
     * Turns the entry's item into JSON for bootstrap_data and back; one instance serves both
     * writes and reads.
     */
    public final JsonConverters __jsonConverters = new JsonConverters();

    public final EntityInsertionAdapter<BootStrapEntry> __insertionAdapterOfBootStrapEntry;

    public final EntityDeletionOrUpdateAdapter<BootStrapEntry> __updateAdapterOfBootStrapEntry;

    /**
     * A single compiled delete reused across calls: deleteByProgram must acquire it, bind, run it,
     * then release it.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteByProgram;

    public AssistantBootStrapDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfBootStrapEntry = new EntityInsertionAdapter<BootStrapEntry>(__db) {
            @Override
            public String createQuery() {
                // A row that clashes on a unique key is replaced instead of failing the insert.
                return "INSERT OR REPLACE INTO `assistant_bootstrap_redux` (`bootstrap_type`,`bootstrap_data`,`position`,`programId`,`_id`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, BootStrapEntry value) {
                bindEntry(stmt, value);
            }
        };
        this.__updateAdapterOfBootStrapEntry = new EntityDeletionOrUpdateAdapter<BootStrapEntry>(__db) {
            @Override
            public String createQuery() {
                // Sets _id to the entry's extra and finds the row by that same extra, so an update
                // never moves a row to a new key; an entry whose key has no row changes nothing.
                return "UPDATE OR ABORT `assistant_bootstrap_redux` SET `bootstrap_type` = ?,`bootstrap_data` = ?,`position` = ?,`programId` = ?,`_id` = ? WHERE `_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, BootStrapEntry value) {
                bindEntry(stmt, value);
                if (value.getExtra() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getExtra());
                }
            }
        };
        this.__preparedStmtOfDeleteByProgram = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM assistant_bootstrap_redux WHERE programId = ?";
            }
        };
    }

    /**
     * Binds in the column order shared by the insert and update queries; each null string becomes
     * SQL NULL, while position is always bound as a number.
     */
    public final void bindEntry(SupportSQLiteStatement stmt, BootStrapEntry value) {
        if (value.getName() == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, value.getName());
        }
        // A null JSON result from the converter is stored as NULL.
        final String _tmp = __jsonConverters.fromAssistantBootStrap(value.getBootStrapItem());
        if (_tmp == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, _tmp);
        }
        stmt.bindLong(3, value.getPosition());
        if (value.getPath() == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, value.getPath());
        }
        if (value.getExtra() == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindString(5, value.getExtra());
        }
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insert(final BootStrapEntry... items) {
        // The whole batch runs in one transaction: if any row fails, setTransactionSuccessful is
        // skipped and endTransaction rolls back every row of the call.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Runs the prepared insert once per entry; an empty array writes nothing.
            __insertionAdapterOfBootStrapEntry.insert(items);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertAll(final List<BootStrapEntry> items) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfBootStrapEntry.insert(items);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final BootStrapEntry... items) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Entries whose key matches no row are skipped without an error.
            __updateAdapterOfBootStrapEntry.handleMultiple(items);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateAll(final List<BootStrapEntry> items) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfBootStrapEntry.handleMultiple(items);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteByProgram(final String programId) {
        __db.assertNotSuspendingTransaction();
        // Acquired before binding and released in finally, so the shared statement is returned
        // even if the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByProgram.acquire();
        // A null programId binds NULL, and programId = NULL matches no row in SQL, so nothing is
        // deleted.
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
    public LiveData<List<BootStrapEntry>> getAllItems() {
        // The statement lives as long as the LiveData, which reruns it after each change; finalize
        // releases it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM assistant_bootstrap_redux", 0);
        // Watches only assistant_bootstrap_redux, so writes to that table through this database
        // trigger a new read, run outside a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"assistant_bootstrap_redux"}, false, new Callable<List<BootStrapEntry>>() {
            @Override
            public List<BootStrapEntry> call() throws Exception {
                return readEntries(_statement);
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Single<List<BootStrapEntry>> getItems(final String programId) {
        // programId is bound once here; the query itself runs when the Single is subscribed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM assistant_bootstrap_redux WHERE programId = ?", 1);
        if (programId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, programId);
        }
        return RxRoom.createSingle(new Callable<List<BootStrapEntry>>() {
            @Override
            public List<BootStrapEntry> call() throws Exception {
                return readEntries(_statement);
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Shared by both reads. Columns are found by name, so the order of SELECT * does not matter,
     * and a missing column throws.
     */
    public final List<BootStrapEntry> readEntries(RoomSQLiteQuery _statement) {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "bootstrap_type");
            final int _cursorIndexOfItem = CursorUtil.getColumnIndexOrThrow(_cursor, "bootstrap_data");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "programId");
            final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final List<BootStrapEntry> _result = new ArrayList<BootStrapEntry>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _tmpName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
                final AssistantBootStrapItem _tmpItem = __jsonConverters.toAssistantBootStrapItem(
                        _cursor.isNull(_cursorIndexOfItem) ? null : _cursor.getString(_cursorIndexOfItem));
                // Read without a null check, since every write binds it with bindLong.
                final int _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
                final String _tmpPath = _cursor.isNull(_cursorIndexOfPath) ? null : _cursor.getString(_cursorIndexOfPath);
                // The extra is not a constructor argument, so it is set after the entry is built.
                final BootStrapEntry _item = new BootStrapEntry(_tmpName, _tmpItem, _tmpPosition, _tmpPath);
                _item.setExtra(_cursor.isNull(_cursorIndexOfExtra) ? null : _cursor.getString(_cursorIndexOfExtra));
                _result.add(_item);
            }
            return _result;
        } finally {
            // Only the cursor is closed here; the statement is released by the caller's finalize,
            // so it can run again.
            _cursor.close();
        }
    }
}

/*
 * Stores assistant messages in the assistant_cache table, one row per message keyed by _id, with
 * the message body held as a JSON string that the converter field writes and parses. Writes go
 * through insertion, update and delete statements built once in the constructor. Each public write
 * wraps its statement in a database transaction that commits only when setTransactionSuccessful
 * runs before endTransaction. Reads come back as a paged source that turns each cached_data string
 * back into an API message model. setItems hands the work to the inherited implementation but
 * holds one transaction around it, so everything it does commits or rolls back together.
 */
package app.assistant2;

import android.database.Cursor;

import androidx.paging.PositionalDataSource;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.weldatra.advodroid.api.model.assistant.AssistantMessageApiModel;
import app.converters.JsonConverters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AssistantCacheDao extends AssistantMessageListener {
  /**
   * Serializes messages to the cached_data string on write and parses them back on read; the
   * adapters and the paged source all use this one instance.
   */
  public final JsonConverters
      converter = new JsonConverters();

    public final RoomDatabase __db;

    public final EntityInsertionAdapter<CachedAssistantMessage> __insertionAdapterOfCachedAssistantMessage;

    public final EntityDeletionOrUpdateAdapter<CachedAssistantMessage> __deletionAdapterOfCachedAssistantMessage;

    public final EntityDeletionOrUpdateAdapter<CachedAssistantMessage> __updateAdapterOfCachedAssistantMessage;

    public final SharedSQLiteStatement __preparedStmtOfDeleteById;

    public final SharedSQLiteStatement __preparedStmtOfClear;

    public AssistantCacheDao(final RoomDatabase __db) {
        this.__db = __db;
        // INSERT OR REPLACE means a row that collides with an existing one on a uniqueness
        // constraint is replaced, so that collision does not make the whole insertAll batch fail.
        this.__insertionAdapterOfCachedAssistantMessage = new EntityInsertionAdapter<CachedAssistantMessage>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `assistant_cache` (`_id`,`cached_data`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CachedAssistantMessage value) {
                if (value.getObjectId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getObjectId());
                }
                // A null conversion result is stored as SQL NULL, and on read a NULL column is
                // passed back to the converter as a null string.
                final String _tmp = converter.fromAssistantMessage(value.getCachedData());
                if (_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmp);
                }
            }
        };
        this.__deletionAdapterOfCachedAssistantMessage = new EntityDeletionOrUpdateAdapter<CachedAssistantMessage>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `assistant_cache` WHERE `_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CachedAssistantMessage value) {
                if (value.getObjectId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getObjectId());
                }
            }
        };
        // The key value is bound both in SET and in WHERE, so this rewrites cached_data of the
        // matching row but never moves it to another key; an item whose _id matches no row changes
        // nothing.
        this.__updateAdapterOfCachedAssistantMessage = new EntityDeletionOrUpdateAdapter<CachedAssistantMessage>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `assistant_cache` SET `_id` = ?,`cached_data` = ? WHERE `_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CachedAssistantMessage value) {
                if (value.getObjectId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getObjectId());
                }
                final String _tmp = converter.fromAssistantMessage(value.getCachedData());
                if (_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmp);
                }
                if (value.getObjectId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getObjectId());
                }
            }
        };
        // Shared statements are compiled once and reused: callers acquire one, bind it, and must
        // release it in a finally block so the next caller can reuse it.
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM assistant_cache WHERE _id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM assistant_cache";
                return _query;
            }
        };
    }

    @Override
    public void insertAll(final List<CachedAssistantMessage> list) {
        // Room rejects blocking calls made from inside a suspending transaction, so this fails
        // fast before any write starts.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfCachedAssistantMessage.insert(list);
            // Without this call endTransaction rolls back, so an exception on any row in the list
            // discards the whole batch.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void onError(final String id) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        int _argIndex = 1;
        if (id == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, id);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Released in finally so the shared statement goes back for reuse even when the delete
            // throws.
            __preparedStmtOfDeleteById.release(_stmt);
        }
    }

    @Override
    public PositionalDataSource<AssistantMessageApiModel> createSource() {
        // The query has no ORDER BY, so pages follow the order SQLite returns rows in; the table
        // name passed below ties the source to Room's invalidation tracker, so a change to
        // assistant_cache invalidates it.
        final String _sql = "SELECT cached_data FROM assistant_cache";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return new LimitOffsetDataSource<AssistantMessageApiModel>(__db, _statement, false, true, "assistant_cache") {
            @Override
            public List<AssistantMessageApiModel> convertRows(Cursor _cursor) {
                // The cursor holds only the current page, so its count sizes the list exactly;
                // each row's single column is parsed, and a null parse result is still added.
                final List<AssistantMessageApiModel> _result = new ArrayList<AssistantMessageApiModel>(_cursor.getCount());
                while(_cursor.moveToNext()) {
                    final String _tmp;
                    if (_cursor.isNull(0)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getString(0);
                    }

                    final AssistantMessageApiModel _item;
                    _item = converter.toAssistantMessage(_tmp);
                    _result.add(_item);
                }
                return _result;
            }
        };
    }

    // Runs the inherited implementation inside one transaction.
    @Override
    public void setItems(final List<CachedAssistantMessage> list, final boolean clearPrevious) {
        __db.beginTransaction();
        try {
            // If the inherited code throws, setTransactionSuccessful is skipped and endTransaction
            // rolls back every change it made.
            super.setItems(list, clearPrevious);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void invalidate() {
        // Removes every cached message in one statement; the paged source built by createSource
        // sees the table change and is invalidated.
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfClear.release(_stmt);
        }
    }

    @Override
    public void update(final CachedAssistantMessage... items) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handleMultiple runs the update once per item and returns the affected-row count,
            // which is discarded here; UPDATE OR ABORT stops at a constraint violation, and the
            // exception rolls back every item.
            __updateAdapterOfCachedAssistantMessage.handleMultiple(items);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Empty because conversion goes through the converter field directly rather than converters
     * registered with the database.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}

/*
 * Stores and reads poll button assets in the pollButtonAsset table through Room's statement
 * adapters. The constructor builds three reusable statements on the given database: an insert that
 * replaces any row with the same assetKey, an update matched on assetKey, and a delete of every
 * row. Each write method wraps its work in a transaction that is ended in finally, so the work
 * commits only when no exception escapes. Both readers run the same SELECT and map its rows
 * through readAssets: the blocking one maps at once, the Rx one on each subscription. bindAsset
 * supplies the column values that the insert and the update share.
 */
package app.assistant.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.weldatra.advodroid.api.model.PollButtonAsset;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room-style DAO for the pollButtonAsset table, keyed by assetKey.
 */
public final class PollButtonAssetDao extends PollButtonDao {
    /**
     * Database that every adapter, statement and query here is created on and whose transactions
     * the write methods begin and end.
     */
    public final RoomDatabase __db;

    /**
     * Binds an asset with bindAsset and runs INSERT OR REPLACE, so inserting a key that already
     * exists overwrites that row instead of failing.
     */
    public final EntityInsertionAdapter<PollButtonAsset> __insertionAdapterOfPollButtonAsset;

    /**
     * Updates the row whose assetKey equals the item's key; an item with no matching row changes
     * nothing.
     */
    public final EntityDeletionOrUpdateAdapter<PollButtonAsset> __updateAdapterOfPollButtonAsset;

    /**
     * One compiled DELETE, acquired and released around each deleteAll2 call so it can be reused.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public PollButtonAssetDao(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPollButtonAsset = new EntityInsertionAdapter<PollButtonAsset>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `pollButtonAsset` (`assetKey`,`url`,`type`,`size`,`updatedAt`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PollButtonAsset value) {
                bindAsset(stmt, value);
            }
        };
        this.__updateAdapterOfPollButtonAsset = new EntityDeletionOrUpdateAdapter<PollButtonAsset>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `pollButtonAsset` SET `assetKey` = ?,`url` = ?,`type` = ?,`size` = ?,`updatedAt` = ? WHERE `assetKey` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PollButtonAsset value) {
                // Placeholders 1 to 5 take the same values as in the insert and placeholder 6 is
                // the WHERE key, so the key is bound twice and the row keeps it.
                bindAsset(stmt, value);
                stmt.bindString(6, value.getAssetKey());
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM pollButtonAsset";
            }
        };
    }

    /**
     * Fills placeholders 1 to 5 in the column order that both statements use. assetKey is bound
     * with no null check, so every asset written must have a key; the other four fields become SQL
     * NULL when null. Example: an asset with key "a", size null and the rest set binds ("a", url,
     * type, NULL, updatedAt).
     */
    public static void bindAsset(SupportSQLiteStatement stmt, PollButtonAsset value) {
        stmt.bindString(1, value.getAssetKey());
        if (value.getUrl() == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, value.getUrl());
        }
        if (value.getType() == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, value.getType());
        }
        if (value.getSize() == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindLong(4, value.getSize());
        }
        if (value.getUpdatedAt() == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindString(5, value.getUpdatedAt());
        }
    }

    /**
     * Returns an empty list because every column is bound and read as a plain string or integer.
     */
    public static List<Class<?>> requiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insert(final PollButtonAsset... items) {
        // Room's guard on the calling context; after it, the whole varargs batch commits or rolls
        // back as one.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfPollButtonAsset.insert(items);
            // Marked successful only after every item is written; if insert throws, endTransaction
            // in finally rolls the batch back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void replaceAll(final List<PollButtonAsset> list) {
        // The parent's replaceAll runs inside this transaction, so all of its steps commit
        // together or none do.
        __db.beginTransaction();
        try {
            super.replaceAll(list);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertAll(final List<PollButtonAsset> items) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfPollButtonAsset.insert(items);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final PollButtonAsset... items) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handleMultiple runs the UPDATE once for each item, all inside the one transaction.
            __updateAdapterOfPollButtonAsset.handleMultiple(items);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateAll(final List<PollButtonAsset> items) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfPollButtonAsset.handleMultiple(items);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll2() {
        __db.assertNotSuspendingTransaction();
        // Acquired before the transaction and released in finally after it ends, so the shared
        // statement is handed back even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public List<PollButtonAsset> getAllButtons() {
        // Released in finally once readAssets has returned its list.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM pollButtonAsset", 0);
        __db.assertNotSuspendingTransaction();
        try {
            return readAssets(_statement);
        } finally {
            _statement.release();
        }
    }

    @Override
    public Single<List<PollButtonAsset>> getButtons() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM pollButtonAsset", 0);
        // The query runs on each subscription of the Single, not here; the statement is released
        // only in the callable's finalize, so it stays usable for repeated subscriptions.
        return RxRoom.createSingle(new Callable<List<PollButtonAsset>>() {
            @Override
            public List<PollButtonAsset> call() throws Exception {
                return readAssets(_statement);
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Columns are found by name, so the column order of SELECT * does not matter, and a missing
     * column throws. An empty table gives an empty list, never null. Nullable columns are tested
     * with isNull first, because getInt on NULL gives 0: a row with size NULL yields size null,
     * not 0.
     */
    public final List<PollButtonAsset> readAssets(RoomSQLiteQuery _statement) {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfAssetKey = CursorUtil.getColumnIndexOrThrow(_cursor, "assetKey");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
            final List<PollButtonAsset> _result = new ArrayList<PollButtonAsset>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final PollButtonAsset _item = new PollButtonAsset();
                // assetKey is read with no isNull test, matching its non-null binding in
                // bindAsset.
                _item.setAssetKey(_cursor.getString(_cursorIndexOfAssetKey));
                _item.setUrl(_cursor.isNull(_cursorIndexOfUrl) ? null : _cursor.getString(_cursorIndexOfUrl));
                _item.setType(_cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType));
                _item.setSize(_cursor.isNull(_cursorIndexOfSize) ? null : _cursor.getInt(_cursorIndexOfSize));
                _item.setUpdatedAt(_cursor.isNull(_cursorIndexOfUpdatedAt) ? null : _cursor.getString(_cursorIndexOfUpdatedAt));
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closed even when mapping a row throws.
            _cursor.close();
        }
    }
}

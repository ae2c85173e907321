/*
 * Stores AssistantEmptyInboxAction rows per program in SQLite through Room's statement helpers.
 * The constructor prepares the insert, update and delete statements once; both writes fill
 * parameters 1 to 6 through bindAction, which converts the action to JSON, and update adds the key
 * as parameter 7. Each write runs in one transaction on the calling thread. getActions returns a
 * Single that reads one program's rows when subscribed.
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

import app.converters.JsonConverters;

import com.weldatra.advodroid.api.model.assistant.AssistantEmptyInboxAction;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room-style DAO for assistant_empty_inbox, keyed by the _id column that getPrimaryKey supplies.
 * The action is stored as JSON.
 */
public final class AssistantEmptyInboxDao_Impl extends AssistantEmptyInboxDao {
    public final RoomDatabase __db;

    /**
     * Converts each action to JSON for the action column, and back again when reading.
     */
    public final JsonConverters __jsonConverters = new JsonConverters();

    public final EntityInsertionAdapter<AssistantEmptyInboxAction> __insertionAdapterOfAssistantEmptyInboxAction;

    public final EntityDeletionOrUpdateAdapter<AssistantEmptyInboxAction> __updateAdapterOfAssistantEmptyInboxAction;

    /**
     * One compiled delete shared by all calls; each deleteByProgram call acquires, binds and
     * releases it.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteByProgram;

    public AssistantEmptyInboxDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfAssistantEmptyInboxAction = new EntityInsertionAdapter<AssistantEmptyInboxAction>(__db) {
            @Override
            public String createQuery() {
                // Writes six columns; a row that clashes on a unique key is replaced rather than
                // rejected.
                return "INSERT OR REPLACE INTO `assistant_empty_inbox` (`title`,`description`,`icon`,`action`,`programId`,`_id`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AssistantEmptyInboxAction value) {
                bindAction(stmt, value);
            }
        };
        this.__updateAdapterOfAssistantEmptyInboxAction = new EntityDeletionOrUpdateAdapter<AssistantEmptyInboxAction>(__db) {
            @Override
            public String createQuery() {
                // Rewrites every column, including _id set to its current value, on the row
                // matched by that same key.
                return "UPDATE OR ABORT `assistant_empty_inbox` SET `title` = ?,`description` = ?,`icon` = ?,`action` = ?,`programId` = ?,`_id` = ? WHERE `_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AssistantEmptyInboxAction value) {
                bindAction(stmt, value);
                // The key is bound with no null check; Android's bindString throws
                // IllegalArgumentException on null, so getPrimaryKey must not be null here.
                stmt.bindString(7, value.getPrimaryKey());
            }
        };
        this.__preparedStmtOfDeleteByProgram = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM assistant_empty_inbox WHERE programId = ?";
            }
        };
    }

    /**
     * Fills parameters 1 to 6 in the column order shared by both write queries; text fields map
     * null to SQL NULL.
     */
    public final void bindAction(SupportSQLiteStatement stmt, AssistantEmptyInboxAction value) {
        if (value.getTitle() == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, value.getTitle());
        }
        if (value.getDescription() == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, value.getDescription());
        }
        if (value.getIcon() == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, value.getIcon());
        }
        // The action is stored as JSON text; a null result from the converter becomes NULL.
        final String _tmp = __jsonConverters.fromAction(value.getAction());
        if (_tmp == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, _tmp);
        }
        if (value.getProgramId() == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindString(5, value.getProgramId());
        }
        // As in the update, the key is bound without a null check, so a null key throws inside the
        // transaction and rolls back the call.
        stmt.bindString(6, value.getPrimaryKey());
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insert(final AssistantEmptyInboxAction... items) {
        __db.assertNotSuspendingTransaction();
        // A single transaction covers the batch: an exception skips setTransactionSuccessful, so
        // endTransaction discards every row written by the call.
        __db.beginTransaction();
        try {
            __insertionAdapterOfAssistantEmptyInboxAction.insert(items);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertAll(final List<AssistantEmptyInboxAction> items) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfAssistantEmptyInboxAction.insert(items);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final AssistantEmptyInboxAction... items) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Actions whose key matches no row change nothing and raise no error.
            __updateAdapterOfAssistantEmptyInboxAction.handleMultiple(items);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateAll(final List<AssistantEmptyInboxAction> items) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfAssistantEmptyInboxAction.handleMultiple(items);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteByProgram(final String programId) {
        __db.assertNotSuspendingTransaction();
        // Acquired here and released in finally, so the shared statement is freed for reuse even
        // if the delete fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByProgram.acquire();
        // With a null programId, programId = NULL matches no row, and nothing is deleted.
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
    public Single<List<AssistantEmptyInboxAction>> getActions(final String programId) {
        // Bound once; RxRoom runs the query when the Single is subscribed, and finalize releases
        // the statement.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM assistant_empty_inbox WHERE programId = ?", 1);
        if (programId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, programId);
        }
        return RxRoom.createSingle(new Callable<List<AssistantEmptyInboxAction>>() {
            @Override
            public List<AssistantEmptyInboxAction> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Columns are found by name, so their order in SELECT * does not matter; a
                    // missing column throws.
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
                    final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
                    final int _cursorIndexOfProgramId = CursorUtil.getColumnIndexOrThrow(_cursor, "programId");
                    final int _cursorIndexOfPrimaryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                    final List<AssistantEmptyInboxAction> _result = new ArrayList<AssistantEmptyInboxAction>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // Each action is built empty and then filled through its setters.
                        final AssistantEmptyInboxAction _item = new AssistantEmptyInboxAction();
                        _item.setTitle(_cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle));
                        _item.setDescription(_cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription));
                        _item.setIcon(_cursor.isNull(_cursorIndexOfIcon) ? null : _cursor.getString(_cursorIndexOfIcon));
                        // The JSON text, or null for a NULL column, goes back through the
                        // converter.
                        _item.setAction(__jsonConverters.toAction(_cursor.isNull(_cursorIndexOfAction) ? null : _cursor.getString(_cursorIndexOfAction)));
                        _item.setProgramId(_cursor.isNull(_cursorIndexOfProgramId) ? null : _cursor.getString(_cursorIndexOfProgramId));
                        // Read without an isNull check, matching the writes, which never bind a
                        // null key.
                        _item.setPrimaryKey(_cursor.getString(_cursorIndexOfPrimaryKey));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed even on failure; the statement stays until finalize.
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

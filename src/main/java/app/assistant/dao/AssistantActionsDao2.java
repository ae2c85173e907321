/*
 * Stores and reads assistant action rows in the assistant_actions_redux table through Room. The
 * constructor prepares an insert-or-replace adapter, a delete-by-_id adapter, an update-by-_id
 * adapter and one shared delete-by-program statement. Each write method runs its adapter or
 * statement inside a transaction on the shared database handle, so a batch either lands whole or
 * rolls back. Reads come in two forms: getAction returns a one-shot Single that errors when
 * nothing matches, and getAllActions returns LiveData that requeries whenever the table changes.
 * insertAll with a programId hands the work to the base class, wrapped in one outer transaction.
 */
package app.assistant.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import androidx.room.EmptyResultSetException;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.weldatra.advodroid.api.model.assistant.AssistantActions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import io.reactivex.Single;

public final class AssistantActionsDao2 extends AssistantActionsDao {
    /**
     * Shared by every adapter, statement and query below; every transaction in this class begins
     * and ends on this handle.
     */
    public final RoomDatabase __database;

    /**
     * Binds five values in the order of the INSERT column list, so reordering that list means
     * renumbering the bind indexes to match.
     */
    public final EntityInsertionAdapter<AssistantActions> __insertionAdapterOfAssistantActions;

    public final EntityDeletionOrUpdateAdapter<AssistantActions> __deletionAdapterOfAssistantActions;

    public final EntityDeletionOrUpdateAdapter<AssistantActions> __updateAdapterOfAssistantActions;

    public final SharedSQLiteStatement __preparedStmtOfDeleteByProgram;

    public AssistantActionsDao2(RoomDatabase __db) {
        this.__database = __db;
        this.__insertionAdapterOfAssistantActions = new EntityInsertionAdapter<AssistantActions>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE means inserting an action whose _id already exists overwrites that
                // row instead of failing, so inserting the same key twice acts as an upsert.
                return "INSERT OR REPLACE INTO `assistant_actions_redux` (`assistant_action`,`endpoint`,`method`,`programId`,`_id`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AssistantActions value) {
                // Each nullable field binds SQL NULL explicitly because bindString rejects null;
                // slot 5 carries the primary key taken from getPrimaryKey.
                if (value.action == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.action);
                }
                if (value.endpoint == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.endpoint);
                }
                if (value.method == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.method);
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
        };
        this.__deletionAdapterOfAssistantActions = new EntityDeletionOrUpdateAdapter<AssistantActions>(__db) {
            @Override
            public String createQuery() {
                // Matches on _id alone. An action whose primary key is null binds NULL, and
                // because `_id = NULL` is never true in SQL, that delete removes nothing.
                return "DELETE FROM `assistant_actions_redux` WHERE `_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AssistantActions value) {
                if (value.getPrimaryKey() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getPrimaryKey());
                }
            }
        };
        this.__updateAdapterOfAssistantActions = new EntityDeletionOrUpdateAdapter<AssistantActions>(__db) {
            @Override
            public String createQuery() {
                // The key is bound twice: slot 5 rewrites _id and slot 6 selects the row, both
                // from getPrimaryKey, so the key itself never changes. OR ABORT makes a constraint
                // violation throw, which skips setTransactionSuccessful in the caller and rolls
                // back the whole batch.
                return "UPDATE OR ABORT `assistant_actions_redux` SET `assistant_action` = ?,`endpoint` = ?,`method` = ?,`programId` = ?,`_id` = ? WHERE `_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AssistantActions value) {
                if (value.action == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.action);
                }
                if (value.endpoint == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.endpoint);
                }
                if (value.method == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.method);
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
                // This slot feeds the WHERE clause; a null key matches no row, so such an update
                // affects nothing and raises no error.
                if (value.getPrimaryKey() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getPrimaryKey());
                }
            }
        };
        // One compiled statement reused across calls; deleteByProgram acquires it, binds the
        // program and releases it when done.
        this.__preparedStmtOfDeleteByProgram = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM assistant_actions_redux WHERE programId = ?";
                return _query;
            }
        };
    }

    // Converter classes this DAO requires; none are declared.
    public static List<Class<?>> getConverterClasses() {
        return Collections.emptyList();
    }

    @Override
    public void insert(final AssistantActions... assistantActions) {
        // Room's guard against running this blocking transaction from inside a suspending
        // transaction.
        __database.assertNotSuspendingTransaction();
        __database.beginTransaction();
        try {
            // Runs the INSERT once per element; if any element throws, setTransactionSuccessful is
            // skipped and endTransaction rolls back the elements already written.
            __insertionAdapterOfAssistantActions.insert(assistantActions);
            __database.setTransactionSuccessful();
        } finally {
            __database.endTransaction();
        }
    }

    @Override
    public void update(final AssistantActions... assistantActions) {
        __database.assertNotSuspendingTransaction();
        __database.beginTransaction();
        try {
            // handleMultiple executes the UPDATE for each element in turn; an element whose key
            // matches no row is skipped without error.
            __updateAdapterOfAssistantActions.handleMultiple(assistantActions);
            __database.setTransactionSuccessful();
        } finally {
            __database.endTransaction();
        }
    }

    @Override
    public void updateAll(final List<AssistantActions> assistantActionsList) {
        __database.assertNotSuspendingTransaction();
        __database.beginTransaction();
        try {
            // The same batch update as update(...), taking a List instead of varargs.
            __updateAdapterOfAssistantActions.handleMultiple(assistantActionsList);
            __database.setTransactionSuccessful();
        } finally {
            __database.endTransaction();
        }
    }

    @Override
    public void insertAll(final List<AssistantActions> assistantActionsList) {
        __database.assertNotSuspendingTransaction();
        __database.beginTransaction();
        try {
            // The same insert-or-replace path as insert(...); an empty list opens and commits a
            // transaction that touches no rows.
            __insertionAdapterOfAssistantActions.insert(assistantActionsList);
            __database.setTransactionSuccessful();
        } finally {
            __database.endTransaction();
        }
    }

    @Override
    public void deleteByProgram(final String programId) {
        __database.assertNotSuspendingTransaction();
        // The shared statement is acquired before binding and released only in the finally block
        // after endTransaction, so it goes back even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByProgram.acquire();
        // A null programId binds NULL, and `programId = NULL` is never true, so this deletes
        // nothing rather than the rows whose programId is null.
        if (programId == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, programId);
        }
        __database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __database.setTransactionSuccessful();
        } finally {
            __database.endTransaction();
            __preparedStmtOfDeleteByProgram.release(_stmt);
        }
    }

    @Override
    public Single<AssistantActions> getAction(final String action, final String programId) {
        // LIMIT 1 with no ORDER BY: if several rows share both action and programId, the row
        // returned is not defined.
        final String _sql = "SELECT * FROM assistant_actions_redux WHERE assistant_action = ? AND programId = ? LIMIT 1";
        // Arguments are bound now, when getAction is called, not at subscription; every
        // subscription to the returned Single reruns the query with these same values.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        if (action == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, action);
        }
        if (programId == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, programId);
        }
        // createSingle defers the query until subscription, so it runs on whatever thread the
        // subscriber uses; a null action or programId binds NULL and always ends in the
        // empty-result error below.
        return RxRoom.createSingle(new Callable<AssistantActions>() {
            @Override
            public AssistantActions call() throws Exception {
                // Not wrapped in a transaction and given no cancellation signal.
                final Cursor _cursor = DBUtil.query(__database, _statement, false, null);
                try {
                    // Column indexes are resolved by name once, before any row is read; SELECT *
                    // returns all five, and getColumnIndexOrThrow throws if the table ever lacks
                    // one.
                    final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "assistant_action");
                    final int _cursorIndexOfEndpoint = CursorUtil.getColumnIndexOrThrow(_cursor, "endpoint");
                    final int _cursorIndexOfMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "method");
                    final int _cursorIndexOfProgramId = CursorUtil.getColumnIndexOrThrow(_cursor, "programId");
                    final int _cursorIndexOfPrimaryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                    final AssistantActions _result;
                    // Only the first row is read; moveToFirst returns false on an empty result,
                    // which leaves _result null.
                    if (_cursor.moveToFirst()) {
                        _result = new AssistantActions();
                        final String _tmpAction;
                        // Each column is checked with isNull first, so a NULL column always
                        // becomes a null field no matter how getString treats NULL.
                        if (_cursor.isNull(_cursorIndexOfAction)) {
                            _tmpAction = null;
                        } else {
                            _tmpAction = _cursor.getString(_cursorIndexOfAction);
                        }
                        _result.action = _tmpAction;
                        final String _tmpEndpoint;
                        if (_cursor.isNull(_cursorIndexOfEndpoint)) {
                            _tmpEndpoint = null;
                        } else {
                            _tmpEndpoint = _cursor.getString(_cursorIndexOfEndpoint);
                        }
                        _result.endpoint = _tmpEndpoint;
                        final String _tmpMethod;
                        if (_cursor.isNull(_cursorIndexOfMethod)) {
                            _tmpMethod = null;
                        } else {
                            _tmpMethod = _cursor.getString(_cursorIndexOfMethod);
                        }
                        _result.method = _tmpMethod;
                        final String _tmpProgramId;
                        if (_cursor.isNull(_cursorIndexOfProgramId)) {
                            _tmpProgramId = null;
                        } else {
                            _tmpProgramId = _cursor.getString(_cursorIndexOfProgramId);
                        }
                        _result.programId = _tmpProgramId;
                        final String _tmpPrimaryKey;
                        if (_cursor.isNull(_cursorIndexOfPrimaryKey)) {
                            _tmpPrimaryKey = null;
                        } else {
                            _tmpPrimaryKey = _cursor.getString(_cursorIndexOfPrimaryKey);
                        }
                        // The key goes through setPrimaryKey while the other fields are assigned
                        // directly, mirroring getPrimaryKey on the write side.
                        _result.setPrimaryKey(_tmpPrimaryKey);
                    } else {
                        _result = null;
                    }
                    // No matching row is reported as an EmptyResultSetException carrying the SQL, never as a null
                    // value.
                    if(_result == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                    }
                    return _result;
                } finally {
                    // The cursor is closed in finally, including when the empty-result exception
                    // is thrown.
                    _cursor.close();
                }
            }

            // The pooled query statement is released only when this callable is garbage-collected,
            // because the Single may run it any number of times before then.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public LiveData<List<AssistantActions>> getAllActions() {
        final String _sql = "SELECT * FROM assistant_actions_redux";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The invalidation tracker watches assistant_actions_redux and reruns call() after each
        // change to the table while the LiveData has active observers, so they receive a fresh
        // full list after any insert, update or delete.
        return __database.getInvalidationTracker().createLiveData(new String[]{"assistant_actions_redux"}, false, new Callable<List<AssistantActions>>() {
            @Override
            public List<AssistantActions> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__database, _statement, false, null);
                try {
                    final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "assistant_action");
                    final int _cursorIndexOfEndpoint = CursorUtil.getColumnIndexOrThrow(_cursor, "endpoint");
                    final int _cursorIndexOfMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "method");
                    final int _cursorIndexOfProgramId = CursorUtil.getColumnIndexOrThrow(_cursor, "programId");
                    final int _cursorIndexOfPrimaryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                    // Presized to the row count; an empty table yields an empty list, never null.
                    final List<AssistantActions> _result = new ArrayList<AssistantActions>(_cursor.getCount());
                    // The cursor starts before the first row, so moveToNext visits every row, the
                    // first included, exactly once.
                    while(_cursor.moveToNext()) {
                        final AssistantActions _item;
                        _item = new AssistantActions();
                        final String _tmpAction;
                        if (_cursor.isNull(_cursorIndexOfAction)) {
                            _tmpAction = null;
                        } else {
                            _tmpAction = _cursor.getString(_cursorIndexOfAction);
                        }
                        _item.action = _tmpAction;
                        final String _tmpEndpoint;
                        if (_cursor.isNull(_cursorIndexOfEndpoint)) {
                            _tmpEndpoint = null;
                        } else {
                            _tmpEndpoint = _cursor.getString(_cursorIndexOfEndpoint);
                        }
                        _item.endpoint = _tmpEndpoint;
                        final String _tmpMethod;
                        if (_cursor.isNull(_cursorIndexOfMethod)) {
                            _tmpMethod = null;
                        } else {
                            _tmpMethod = _cursor.getString(_cursorIndexOfMethod);
                        }
                        _item.method = _tmpMethod;
                        final String _tmpProgramId;
                        if (_cursor.isNull(_cursorIndexOfProgramId)) {
                            _tmpProgramId = null;
                        } else {
                            _tmpProgramId = _cursor.getString(_cursorIndexOfProgramId);
                        }
                        _item.programId = _tmpProgramId;
                        final String _tmpPrimaryKey;
                        if (_cursor.isNull(_cursorIndexOfPrimaryKey)) {
                            _tmpPrimaryKey = null;
                        } else {
                            _tmpPrimaryKey = _cursor.getString(_cursorIndexOfPrimaryKey);
                        }
                        _item.setPrimaryKey(_tmpPrimaryKey);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Same release as in getAction: the statement stays in use for as long as the
            // LiveData's callable exists.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    // Runs the base implementation inside a single database transaction.
    @Override
    public void insertAll(List<? extends AssistantActions> actionsList, String programId) {
        // The base insertAll runs in one transaction. If it throws, all of its changes roll
        // back, so readers never see a partly updated set of actions.
        __database.beginTransaction();
        try {
            // Writes the base method makes through this DAO's transactional methods nest inside
            // this outer transaction rather than committing one by one, so their data becomes
            // visible only when this transaction ends successfully.
            super.insertAll(actionsList, programId);
            __database.setTransactionSuccessful();
        } finally {
            __database.endTransaction();
        }
    }
}

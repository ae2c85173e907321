package app.assistant.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import c.a0.d0;
import c.a0.d1.b_2;
import c.a0.d1.c_2;
import c.a0.e0;
import c.a0.f0;
import c.a0.r0;
import c.a0.u0;
import c.a0.w0;
import c.a0.z0;
import c.c0.a.f_2;

import com.weldatra.advodroid.api.model.assistant.AssistantActions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room-style DAO for assistant_actions_redux, keyed by the _id column that getPrimaryKey supplies.
 */
public final class AssistantActionsDao2 extends AssistantActionsDao {
    public final r0 __database;

    public final f0<AssistantActions> __insertionAdapterOfAssistantActions;

    public final e0<AssistantActions> __deletionAdapterOfAssistantActions;

    public final e0<AssistantActions> __updateAdapterOfAssistantActions;

    public final z0 __preparedStmtOfDeleteByProgram;

    public AssistantActionsDao2(r0 __db) {
        this.__database = __db;
        this.__insertionAdapterOfAssistantActions = new f0<AssistantActions>(__db) {
            @Override
            public String d() {
                // OR REPLACE lets a refreshed action with an existing _id replace its old row.
                return "INSERT OR REPLACE INTO `assistant_actions_redux` (`assistant_action`,`endpoint`,`method`,`programId`,`_id`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void g(f_2 stmt, AssistantActions value) {
                if (value.action == null) {
                    stmt.m(1);
                } else {
                    stmt.e(1, value.action);
                }
                if (value.endpoint == null) {
                    stmt.m(2);
                } else {
                    stmt.e(2, value.endpoint);
                }
                if (value.method == null) {
                    stmt.m(3);
                } else {
                    stmt.e(3, value.method);
                }
                if (value.programId == null) {
                    stmt.m(4);
                } else {
                    stmt.e(4, value.programId);
                }
                // A null primary key is bound as NULL rather than failing the bind.
                if (value.getPrimaryKey() == null) {
                    stmt.m(5);
                } else {
                    stmt.e(5, value.getPrimaryKey());
                }
            }
        };
        this.__deletionAdapterOfAssistantActions = new e0<AssistantActions>(__db) {
            @Override
            public String d() {
                return "DELETE FROM `assistant_actions_redux` WHERE `_id` = ?";
            }

            @Override
            public void g(f_2 stmt, AssistantActions value) {
                if (value.getPrimaryKey() == null) {
                    stmt.m(1);
                } else {
                    stmt.e(1, value.getPrimaryKey());
                }
            }
        };
        this.__updateAdapterOfAssistantActions = new e0<AssistantActions>(__db) {
            @Override
            public String d() {
                // _id is bound at 5 as the new value and at 6 in the WHERE clause. Both take
                // getPrimaryKey, so the key itself never changes through this statement.
                return "UPDATE OR ABORT `assistant_actions_redux` SET `assistant_action` = ?,`endpoint` = ?,`method` = ?,`programId` = ?,`_id` = ? WHERE `_id` = ?";
            }

            @Override
            public void g(f_2 stmt, AssistantActions value) {
                if (value.action == null) {
                    stmt.m(1);
                } else {
                    stmt.e(1, value.action);
                }
                if (value.endpoint == null) {
                    stmt.m(2);
                } else {
                    stmt.e(2, value.endpoint);
                }
                if (value.method == null) {
                    stmt.m(3);
                } else {
                    stmt.e(3, value.method);
                }
                if (value.programId == null) {
                    stmt.m(4);
                } else {
                    stmt.e(4, value.programId);
                }
                if (value.getPrimaryKey() == null) {
                    stmt.m(5);
                } else {
                    stmt.e(5, value.getPrimaryKey());
                }
                if (value.getPrimaryKey() == null) {
                    stmt.m(6);
                } else {
                    stmt.e(6, value.getPrimaryKey());
                }
            }
        };
        this.__preparedStmtOfDeleteByProgram = new z0(__db) {
            @Override
            public String d() {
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
    public void insertAll(final List<AssistantActions> assistantActionsList) {
        __database.b();
        __database.c();
        try {
            // One transaction for the whole list: either every action is written or, on an
            // exception, none are.
            __insertionAdapterOfAssistantActions.h(assistantActionsList);
            __database.C();
        } finally {
            __database.i();
        }
    }

    @Override
    public void deleteByProgram(final String programId) {
        __database.b();
        // The prepared statement is released in the finally block even if the delete throws. A
        // null programId deletes nothing, because "= NULL" never matches.
        final f_2 _stmt = __preparedStmtOfDeleteByProgram.a();
        if (programId == null) {
            _stmt.m(1);
        } else {
            _stmt.e(1, programId);
        }
        __database.c();
        try {
            _stmt.W();
            __database.C();
        } finally {
            __database.i();
            __preparedStmtOfDeleteByProgram.f(_stmt);
        }
    }

    /**
     * The query is built and bound now, but it runs only when the returned source is subscribed.
     */
    @Override
    public e.b.p<AssistantActions> getAction(final String action, final String programId) {
        final String _sql = "SELECT * FROM assistant_actions_redux WHERE assistant_action = ? AND programId = ? LIMIT 1";
        // Two placeholders, bound as action then programId. A null for either one makes the query
        // match nothing.
        final u0 _statement = u0.h(_sql, 2);
        if (action == null) {
            _statement.m(1);
        } else {
            _statement.e(1, action);
        }
        if (programId == null) {
            _statement.m(2);
        } else {
            _statement.e(2, programId);
        }
        return w0.a(new Callable<AssistantActions>() {
            @Override
            public AssistantActions call() throws Exception {
                final Cursor _cursor = c_2.b(__database, _statement, false, null);
                try {
                    final int _cursorIndexOfAction = b_2.e(_cursor, "assistant_action");
                    final int _cursorIndexOfEndpoint = b_2.e(_cursor, "endpoint");
                    final int _cursorIndexOfMethod = b_2.e(_cursor, "method");
                    final int _cursorIndexOfProgramId = b_2.e(_cursor, "programId");
                    final int _cursorIndexOfPrimaryKey = b_2.e(_cursor, "_id");
                    final AssistantActions _result;
                    // LIMIT 1 means only the first row is read. Any other match is ignored.
                    if (_cursor.moveToFirst()) {
                        _result = new AssistantActions();
                        final String _tmpAction;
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
                        _result.setPrimaryKey(_tmpPrimaryKey);
                    } else {
                        _result = null;
                    }
                    // No matching row is reported as a d0 error carrying the SQL, never as a null
                    // value.
                    if(_result == null) {
                        throw new d0("Query returned empty result set: " + _statement.b());
                    }
                    return _result;
                } finally {
                    // The cursor is closed on every path, including the empty-result throw.
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // The bound statement is released only when this callable is finalized.
                _statement.t();
            }
        });
    }

    @Override
    public LiveData<List<AssistantActions>> getAllActions() {
        final String _sql = "SELECT * FROM assistant_actions_redux";
        // Zero placeholders, so nothing is bound.
        final u0 _statement = u0.h(_sql, 0);
        // The LiveData re-runs the query whenever assistant_actions_redux changes.
        return __database.k().e(new String[]{"assistant_actions_redux"}, false, new Callable<List<AssistantActions>>() {
            @Override
            public List<AssistantActions> call() throws Exception {
                final Cursor _cursor = c_2.b(__database, _statement, false, null);
                try {
                    final int _cursorIndexOfAction = b_2.e(_cursor, "assistant_action");
                    final int _cursorIndexOfEndpoint = b_2.e(_cursor, "endpoint");
                    final int _cursorIndexOfMethod = b_2.e(_cursor, "method");
                    final int _cursorIndexOfProgramId = b_2.e(_cursor, "programId");
                    final int _cursorIndexOfPrimaryKey = b_2.e(_cursor, "_id");
                    // Returns an empty list, not null, when the table has no rows.
                    final List<AssistantActions> _result = new ArrayList<AssistantActions>(_cursor.getCount());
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

            @Override
            public void finalize() {
                _statement.t();
            }
        });
    }

    // Runs the base implementation inside a single database transaction.
    @Override
    public void updateActions(List<? extends AssistantActions> actionsList, String programId) {
        // The base updateActions runs in one transaction. If it throws, all of its changes roll
        // back, so readers never see a partly updated set of actions.
        __database.c();
        try {
            // The transaction is marked successful only after the base call returns normally.
            super.updateActions(actionsList, programId);
            __database.C();
        } finally {
            __database.i();
        }
    }
}

/*
 * Caches assistant command buttons in the assistant_commands_cache table, storing each entry's id,
 * its button text in the _id column and its model as a JSON string in cached_commands_data. Writes
 * use insertion, update and clear statements prepared in the constructor, each wrapped in a
 * transaction that commits only when setTransactionSuccessful runs. Reads either stream the whole
 * list as LiveData, re-queried whenever the table changes, or fetch one model by id as an Rx
 * Single that fails when the row is absent. updateButtons delegates to the inherited
 * implementation inside one transaction so its steps commit or roll back together.
 */
package app.assistant2;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.weldatra.advodroid.api.model.ApiButtonModel;

import app.converters.JsonConverters;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class AssistantCommandsCacheDao extends ButtonCache {
  /**
   * Turns button models into the stored JSON string and back; shared by the write adapters and
   * both read queries.
   */
  public final JsonConverters corvert = new JsonConverters();

    public final RoomDatabase __db;

    public final EntityInsertionAdapter<ButtonEntry> __insertionAdapterOfButtonEntry;

    public final EntityDeletionOrUpdateAdapter<ButtonEntry> __deletionAdapterOfButtonEntry;

    public final EntityDeletionOrUpdateAdapter<ButtonEntry> __updateAdapterOfButtonEntry;

    public final SharedSQLiteStatement __preparedStmtOfClear;

    public AssistantCommandsCacheDao(final RoomDatabase __db) {
        this.__db = __db;
        // Column order matters: the id goes to column id, the button text to column _id and the
        // converted model to cached_commands_data. With OR REPLACE a row that clashes on a
        // uniqueness constraint is overwritten instead of aborting the batch.
        this.__insertionAdapterOfButtonEntry = new EntityInsertionAdapter<ButtonEntry>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `assistant_commands_cache` (`id`,`_id`,`cached_commands_data`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ButtonEntry value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                if (value.getButtonText() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getButtonText());
                }
                final String _tmp = corvert.fromApiButton(value.getModel());
                if (_tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp);
                }
            }
        };
        this.__deletionAdapterOfButtonEntry = new EntityDeletionOrUpdateAdapter<ButtonEntry>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `assistant_commands_cache` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ButtonEntry value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
            }
        };
        // Rows are matched by id, and the same id is written back in SET, so an update changes the
        // text and model of an existing entry but never its id; an entry with no matching id is
        // skipped without error.
        this.__updateAdapterOfButtonEntry = new EntityDeletionOrUpdateAdapter<ButtonEntry>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `assistant_commands_cache` SET `id` = ?,`_id` = ?,`cached_commands_data` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ButtonEntry value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                if (value.getButtonText() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getButtonText());
                }
                final String _tmp = corvert.fromApiButton(value.getModel());
                if (_tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp);
                }
                if (value.getId() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getId());
                }
            }
        };
        // Compiled once and reused by clearButtons, which acquires and releases it around each
        // call.
        this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM assistant_commands_cache";
                return _query;
            }
        };
    }

    @Override
    public void insertAll(final List<ButtonEntry> list) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfButtonEntry.insert(list);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public LiveData<List<ApiButtonModel>> getButtonsLiveData() {
        // Rows are sorted by the _id column, which holds the button text, descending in byte
        // order: texts Book, Help and Cancel come back as Help, Cancel, Book.
        final String _sql = "SELECT cached_commands_data FROM assistant_commands_cache ORDER BY _id DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Because the LiveData watches assistant_commands_cache, Room reruns call off the main
        // thread each time that table changes while the LiveData is active; false means the query
        // runs outside a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"assistant_commands_cache"}, false, new Callable<List<ApiButtonModel>>() {
            @Override
            public List<ApiButtonModel> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // A NULL column is handed to the converter as null, and whatever it returns,
                    // null included, is added to the list.
                    final List<ApiButtonModel> _result = new ArrayList<ApiButtonModel>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final ApiButtonModel _item;
                        final String _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(0);
                        }
                        _item = corvert.toApiButton(_tmp);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The one acquired statement is reused by every rerun, so it goes back to the pool
            // only when the garbage collector finalizes this callable.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Single<ApiButtonModel> getButtonObservable(final String id) {
        // The id is bound now, when the Single is built, not when it is subscribed; a null id
        // binds NULL, which id = NULL never matches, so that Single always errors.
        final String _sql = "SELECT cached_commands_data FROM assistant_commands_cache  WHERE id =?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        // Each subscription runs the query anew, so the Single reflects the table as it is at
        // subscribe time.
        return RxRoom.createSingle(new Callable<ApiButtonModel>() {
            @Override
            public ApiButtonModel call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final ApiButtonModel _result;
                    if(_cursor.moveToFirst()) {
                        final String _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(0);
                        }
                        _result = corvert.toApiButton(_tmp);
                    } else {
                        _result = null;
                    }
                    // A missing row and a row whose converter returns null both end here, so
                    // subscribers get EmptyResultSetException rather than a null value, which a
                    // Single cannot emit.
                    if (_result == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    // Runs the inherited implementation inside one transaction.
    @Override
    public void updateButtons(final List<ButtonEntry> buttons, final boolean clearPrevious) {
        __db.beginTransaction();
        try {
            // Any exception from the inherited steps skips setTransactionSuccessful, so
            // endTransaction rolls back all of their writes.
            super.updateButtons(buttons, clearPrevious);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void clearButtons() {
        // Deletes every entry at once; observers of getButtonsLiveData then receive an empty list
        // from the rerun query.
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
  public void insert(final ButtonEntry... items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfButtonEntry.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ButtonEntry... items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfButtonEntry.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final List<ButtonEntry> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfButtonEntry.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }


    /**
     * Empty because conversion goes through the corvert field directly.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}

/*
 * Stores and reads ProgramData rows in the programs SQLite table through Room. The constructor
 * sets up insert and update adapters and fixed SQL statements, and each method binds its
 * arguments, runs the SQL and turns cursor rows back into objects. Each row has six columns: the
 * program object is kept as a string through converter, and the two flags are kept as 0 or 1.
 * Every write method runs inside a transaction that commits only if setTransactionSuccessful is
 * reached before endTransaction, so a thrown exception rolls the write back. Reads come in
 * blocking, LiveData and Rx Single forms; the last two run the query later and release their
 * pooled query object only in finalize.
 */
package app.assistant.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import app.converters.JsonConverters;

import androidx.room.util.CursorUtil;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;

import com.weldatra.advodroid.model.Program;
import com.weldatra.advodroid.model.ProgramData;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings("unchecked")
public final class ProgramDaoImpl extends ProgramDao {
  /**
   * Database handle shared by every adapter, statement and query below; all transactions begin and
   * end on it.
   */
  public final RoomDatabase __db;

  /**
   * One converter instance is shared by all binders and row readers. It turns a Program into the
   * string stored in the program column and back, and it also receives null when that column is
   * NULL.
   */
  public final JsonConverters converter = new JsonConverters();

  /**
   * Writes whole ProgramData rows; insert and insertAll use it.
   */
  public final EntityInsertionAdapter<ProgramData> __insertionAdapterOfProgramData;

  public final EntityDeletionOrUpdateAdapter<ProgramData> __deletionAdapterOfProgramData;

  /**
   * Rewrites a whole row found by its idSlug; update and updateAll use it.
   */
  public final EntityDeletionOrUpdateAdapter<ProgramData> __updateAdapterOfProgramData;
  
  public final EntityDeletionOrUpdateAdapter<ProgramData> __updateAbortAdapterOfProgramData;

  public final SharedSQLiteStatement __preparedStmtOfDeleteById;

  /**
   * Empties the table; deleteAll uses it.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Used by markCurrentBySlug; its single UPDATE touches every row of the table.
   */
  public final SharedSQLiteStatement __preparedStmtOfSetCurrentProgram;

  /**
   * Used by logout to clear the current flag on one row.
   */
  public final SharedSQLiteStatement __preparedStmtOfClearCurrentProgram;

  /**
   * Used by updateLogged; the first placeholder is the 0/1 flag and the second is the idSlug.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateLogged;

  /**
   * Builds the adapters and shared statements; each createQuery only supplies SQL text, which the
   * adapter or statement uses when it is acquired and run.
   */
  public ProgramDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProgramData = new EntityInsertionAdapter<ProgramData>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, an insert that conflicts with an existing unique or primary-key value
        // deletes the old row and inserts the new one instead of failing, so writing the same
        // program again overwrites it.
        return "INSERT OR REPLACE INTO `programs` (`idSlug`,`id`,`slug`,`program`,`logged`,`currentProgram`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProgramData value) {
        if (value.getIdSlug() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getIdSlug());
        }
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        if (value.getSlug() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSlug());
        }
        // The program object is stored as text; when the converter returns null the column becomes
        // NULL.
        final String _tmp = converter.fromProgram(value.getProgram());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        // Booleans are stored as 1 for true and 0 for false; the readers below turn any nonzero
        // value back into true.
        stmt.bindLong(5, value.getLogged() ? 1 : 0);
        stmt.bindLong(6, value.getCurrentProgram() ? 1 : 0);
      }
    };
    this.__deletionAdapterOfProgramData = new EntityDeletionOrUpdateAdapter<ProgramData>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `programs` WHERE `idSlug` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProgramData value) {
        if (value.getIdSlug() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getIdSlug());
        }
      }
    };
    this.__updateAdapterOfProgramData = new EntityDeletionOrUpdateAdapter<ProgramData>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, if the new values collide with another row's unique value, that other
        // row is deleted instead of the update failing.
        return "UPDATE OR REPLACE `programs` SET `idSlug` = ?,`id` = ?,`slug` = ?,`program` = ?,`logged` = ?,`currentProgram` = ? WHERE `idSlug` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProgramData value) {
        if (value.getIdSlug() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getIdSlug());
        }
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        if (value.getSlug() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSlug());
        }
        final String _tmp = converter.fromProgram(value.getProgram());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        stmt.bindLong(5, value.getLogged() ? 1 : 0);
        stmt.bindLong(6, value.getCurrentProgram() ? 1 : 0);
        if (value.getIdSlug() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getIdSlug());
        }
      }
    };
    this.__updateAbortAdapterOfProgramData = new EntityDeletionOrUpdateAdapter<ProgramData>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `programs` SET `idSlug` = ?,`id` = ?,`slug` = ?,`program` = ?,`logged` = ?,`currentProgram` = ? WHERE `idSlug` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProgramData value) {
        if (value.getIdSlug() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getIdSlug());
        }
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        if (value.getSlug() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSlug());
        }
        final String _tmp = converter.fromProgram(value.getProgram());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        stmt.bindLong(5, value.getLogged() ? 1 : 0);
        stmt.bindLong(6, value.getCurrentProgram() ? 1 : 0);
        if (value.getIdSlug() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getIdSlug());
        }
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM programs WHERE id = ?";
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM programs";
      }
    };
    this.__preparedStmtOfSetCurrentProgram = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The CASE sets currentProgram to 1 on rows whose idSlug equals the argument and to 0 on
        // every other row, all in one statement. If no row matches, or the argument is NULL (NULL
        // never equals anything in a CASE comparison), every row ends with 0.
        return "UPDATE programs SET currentProgram = CASE idSlug WHEN ? THEN 1 ELSE 0 END";
      }
    };
    this.__preparedStmtOfClearCurrentProgram = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only rows with this idSlug are cleared; their logged value and all other rows stay as
        // they are.
        return "UPDATE programs SET currentProgram = 0 WHERE idSlug = ?";
      }
    };
    this.__preparedStmtOfUpdateLogged = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE programs SET logged = ? WHERE idSlug = ?";
      }
    };
  }

  /**
   * All items are inserted in one transaction. If any insert throws, endTransaction runs without
   * the success mark and the earlier inserts from this call are rolled back. An empty array just
   * commits an empty transaction.
   */
  @Override
  public void insert(final ProgramData... programs) {
    // Room's guard that throws if this blocking call is made while a suspending transaction is
    // open.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProgramData.insert(programs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<ProgramData> programList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProgramData.insert(programList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Marks the program with this idSlug as current and all others as not current.
  @Override
  public void markCurrentBySlug(final String programSlug) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired and bound before the transaction starts. It is released in the
    // finally block after endTransaction, so it goes back for reuse even when the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetCurrentProgram.acquire();
    if (programSlug == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, programSlug);
    }
    __db.beginTransaction();
    try {
      // The count of changed rows that executeUpdateDelete returns is not used.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetCurrentProgram.release(_stmt);
    }
  }

  /**
   * Runs the inherited insertAll3 inside one transaction, so the writes it makes on __db commit
   * together or roll back together. Any transaction it begins itself nests inside this one.
   */
  @Override
  public void insertAll3(List<? extends Program> programList) {
    __db.beginTransaction();
    try {
      super.insertAll3(programList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void logout(final String deletedProgramSlug) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearCurrentProgram.acquire();
    if (deletedProgramSlug == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, deletedProgramSlug);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearCurrentProgram.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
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
  public void updateLogged(final String slug, final boolean isLogged) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLogged.acquire();
    // Bind order must follow the SQL: the flag is placeholder 1 and the key is placeholder 2.
    _stmt.bindLong(1, isLogged ? 1 : 0);
    if (slug == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, slug);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateLogged.release(_stmt);
    }
  }

  @Override
  public List<ProgramData> getAllPrograms() {
    final String _sql = "SELECT * FROM programs";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once before the loop, so the table's column order
      // does not matter; a missing column throws.
      final int _cursorIndexOfIdSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "idSlug");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
      final int _cursorIndexOfProgram = CursorUtil.getColumnIndexOrThrow(_cursor, "program");
      final int _cursorIndexOfLogged = CursorUtil.getColumnIndexOrThrow(_cursor, "logged");
      final int _cursorIndexOfCurrentProgram = CursorUtil.getColumnIndexOrThrow(_cursor, "currentProgram");
      // The list is sized from the row count up front so it does not have to grow while filling.
      final List<ProgramData> _result = new ArrayList<ProgramData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ProgramData _item;
        final String _tmpIdSlug;
        if (_cursor.isNull(_cursorIndexOfIdSlug)) {
          _tmpIdSlug = null;
        } else {
          _tmpIdSlug = _cursor.getString(_cursorIndexOfIdSlug);
        }
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpSlug;
        if (_cursor.isNull(_cursorIndexOfSlug)) {
          _tmpSlug = null;
        } else {
          _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
        }
        final Program _tmpProgram;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfProgram)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfProgram);
        }
        // toProgram is called even when the column is NULL, so in that case it receives null.
        _tmpProgram = converter.toProgram(_tmp);
        final boolean _tmpLogged;
        final int _tmp_1;
        // Flags are read as int: 0 gives false, and any other value, such as 1 or 2, gives true.
        _tmp_1 = _cursor.getInt(_cursorIndexOfLogged);
        _tmpLogged = _tmp_1 != 0;
        final boolean _tmpCurrentProgram;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfCurrentProgram);
        _tmpCurrentProgram = _tmp_2 != 0;
        // Arguments must follow the ProgramData constructor's order: idSlug, id, slug, program,
        // logged, currentProgram.
        _item = new ProgramData(_tmpIdSlug,_tmpId,_tmpSlug,_tmpProgram,_tmpLogged,_tmpCurrentProgram);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<ProgramData>> getAllProgramsLive() {
    final String _sql = "SELECT * FROM programs";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"programs"}, false, new Callable<List<ProgramData>>() {
      @Override
      public List<ProgramData> call() throws Exception {
        // Only the cursor is closed in the finally block, because the same _statement is reused on
        // every rerun and is released only in finalize.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIdSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "idSlug");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
          final int _cursorIndexOfProgram = CursorUtil.getColumnIndexOrThrow(_cursor, "program");
          final int _cursorIndexOfLogged = CursorUtil.getColumnIndexOrThrow(_cursor, "logged");
          final int _cursorIndexOfCurrentProgram = CursorUtil.getColumnIndexOrThrow(_cursor, "currentProgram");
          final List<ProgramData> _result = new ArrayList<ProgramData>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ProgramData _item;
            final String _tmpIdSlug;
            if (_cursor.isNull(_cursorIndexOfIdSlug)) {
              _tmpIdSlug = null;
            } else {
              _tmpIdSlug = _cursor.getString(_cursorIndexOfIdSlug);
            }
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpSlug;
            if (_cursor.isNull(_cursorIndexOfSlug)) {
              _tmpSlug = null;
            } else {
              _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
            }
            final Program _tmpProgram;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfProgram)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfProgram);
            }
            _tmpProgram = converter.toProgram(_tmp);
            final boolean _tmpLogged;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfLogged);
            _tmpLogged = _tmp_1 != 0;
            final boolean _tmpCurrentProgram;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfCurrentProgram);
            _tmpCurrentProgram = _tmp_2 != 0;
            _item = new ProgramData(_tmpIdSlug,_tmpId,_tmpSlug,_tmpProgram,_tmpLogged,_tmpCurrentProgram);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query once the callable is garbage collected, so the query stays in use
      // for as long as the LiveData holds the callable.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<ProgramData> getProgramLive() {
    final String _sql = "SELECT * FROM programs WHERE currentProgram = 1 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"programs"}, false, new Callable<ProgramData>() {
      @Override
      public ProgramData call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIdSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "idSlug");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
          final int _cursorIndexOfProgram = CursorUtil.getColumnIndexOrThrow(_cursor, "program");
          final int _cursorIndexOfLogged = CursorUtil.getColumnIndexOrThrow(_cursor, "logged");
          final int _cursorIndexOfCurrentProgram = CursorUtil.getColumnIndexOrThrow(_cursor, "currentProgram");
          final ProgramData _result;
          // moveToFirst returns false on an empty result, which leads to the null value.
          if(_cursor.moveToFirst()) {
            final String _tmpIdSlug;
            if (_cursor.isNull(_cursorIndexOfIdSlug)) {
              _tmpIdSlug = null;
            } else {
              _tmpIdSlug = _cursor.getString(_cursorIndexOfIdSlug);
            }
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpSlug;
            if (_cursor.isNull(_cursorIndexOfSlug)) {
              _tmpSlug = null;
            } else {
              _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
            }
            final Program _tmpProgram;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfProgram)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfProgram);
            }
            _tmpProgram = converter.toProgram(_tmp);
            final boolean _tmpLogged;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfLogged);
            _tmpLogged = _tmp_1 != 0;
            final boolean _tmpCurrentProgram;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfCurrentProgram);
            _tmpCurrentProgram = _tmp_2 != 0;
            _result = new ProgramData(_tmpIdSlug,_tmpId,_tmpSlug,_tmpProgram,_tmpLogged,_tmpCurrentProgram);
          } else {
            _result = null;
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

  @Override
  public Single<List<ProgramData>> getProgramsRx(boolean logged) {
    final String _sql = "SELECT * FROM programs WHERE logged = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, logged ? 1 : 0);
    // Each subscription runs the callable once and emits its list; an exception from the query is
    // delivered as the Single's error.
    return RxRoom.createSingle(new Callable<List<ProgramData>>() {
      @Override
      public List<ProgramData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIdSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "idSlug");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
          final int _cursorIndexOfProgram = CursorUtil.getColumnIndexOrThrow(_cursor, "program");
          final int _cursorIndexOfLogged = CursorUtil.getColumnIndexOrThrow(_cursor, "logged");
          final int _cursorIndexOfCurrentProgram = CursorUtil.getColumnIndexOrThrow(_cursor, "currentProgram");
          final List<ProgramData> _result = new ArrayList<ProgramData>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ProgramData _item;
            final String _tmpIdSlug;
            if (_cursor.isNull(_cursorIndexOfIdSlug)) {
              _tmpIdSlug = null;
            } else {
              _tmpIdSlug = _cursor.getString(_cursorIndexOfIdSlug);
            }
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpSlug;
            if (_cursor.isNull(_cursorIndexOfSlug)) {
              _tmpSlug = null;
            } else {
              _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
            }
            final Program _tmpProgram;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfProgram)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfProgram);
            }
            _tmpProgram = converter.toProgram(_tmp);
            final boolean _tmpLogged;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfLogged);
            _tmpLogged = _tmp_1 != 0;
            final boolean _tmpCurrentProgram;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfCurrentProgram);
            _tmpCurrentProgram = _tmp_2 != 0;
            _item = new ProgramData(_tmpIdSlug,_tmpId,_tmpSlug,_tmpProgram,_tmpLogged,_tmpCurrentProgram);
            _result.add(_item);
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

  @Override
  public List<ProgramData> getProgramsByLogged(boolean logged) {
    final String _sql = "SELECT * FROM programs WHERE logged = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, logged ? 1 : 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "idSlug");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
      final int _cursorIndexOfProgram = CursorUtil.getColumnIndexOrThrow(_cursor, "program");
      final int _cursorIndexOfLogged = CursorUtil.getColumnIndexOrThrow(_cursor, "logged");
      final int _cursorIndexOfCurrentProgram = CursorUtil.getColumnIndexOrThrow(_cursor, "currentProgram");
      final List<ProgramData> _result = new ArrayList<ProgramData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ProgramData _item;
        final String _tmpIdSlug;
        if (_cursor.isNull(_cursorIndexOfIdSlug)) {
          _tmpIdSlug = null;
        } else {
          _tmpIdSlug = _cursor.getString(_cursorIndexOfIdSlug);
        }
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpSlug;
        if (_cursor.isNull(_cursorIndexOfSlug)) {
          _tmpSlug = null;
        } else {
          _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
        }
        final Program _tmpProgram;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfProgram)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfProgram);
        }
        _tmpProgram = converter.toProgram(_tmp);
        final boolean _tmpLogged;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfLogged);
        _tmpLogged = _tmp_1 != 0;
        final boolean _tmpCurrentProgram;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfCurrentProgram);
        _tmpCurrentProgram = _tmp_2 != 0;
        _item = new ProgramData(_tmpIdSlug,_tmpId,_tmpSlug,_tmpProgram,_tmpLogged,_tmpCurrentProgram);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ProgramData getProgramBySlug(String slug) {
    final String _sql = "SELECT * FROM programs WHERE idSlug = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (slug == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, slug);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "idSlug");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
      final int _cursorIndexOfProgram = CursorUtil.getColumnIndexOrThrow(_cursor, "program");
      final int _cursorIndexOfLogged = CursorUtil.getColumnIndexOrThrow(_cursor, "logged");
      final int _cursorIndexOfCurrentProgram = CursorUtil.getColumnIndexOrThrow(_cursor, "currentProgram");
      final ProgramData _result;
      // moveToFirst reads only the first row; any further matches are ignored.
      if(_cursor.moveToFirst()) {
        final String _tmpIdSlug;
        if (_cursor.isNull(_cursorIndexOfIdSlug)) {
          _tmpIdSlug = null;
        } else {
          _tmpIdSlug = _cursor.getString(_cursorIndexOfIdSlug);
        }
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpSlug;
        if (_cursor.isNull(_cursorIndexOfSlug)) {
          _tmpSlug = null;
        } else {
          _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
        }
        final Program _tmpProgram;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfProgram)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfProgram);
        }
        _tmpProgram = converter.toProgram(_tmp);
        final boolean _tmpLogged;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfLogged);
        _tmpLogged = _tmp_1 != 0;
        final boolean _tmpCurrentProgram;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfCurrentProgram);
        _tmpCurrentProgram = _tmp_2 != 0;
        _result = new ProgramData(_tmpIdSlug,_tmpId,_tmpSlug,_tmpProgram,_tmpLogged,_tmpCurrentProgram);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Single<List<ProgramData>> getAllProgramsRx() {
    final String _sql = "SELECT * FROM programs";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<ProgramData>>() {
      @Override
      public List<ProgramData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIdSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "idSlug");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
          final int _cursorIndexOfProgram = CursorUtil.getColumnIndexOrThrow(_cursor, "program");
          final int _cursorIndexOfLogged = CursorUtil.getColumnIndexOrThrow(_cursor, "logged");
          final int _cursorIndexOfCurrentProgram = CursorUtil.getColumnIndexOrThrow(_cursor, "currentProgram");
          final List<ProgramData> _result = new ArrayList<ProgramData>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ProgramData _item;
            final String _tmpIdSlug;
            if (_cursor.isNull(_cursorIndexOfIdSlug)) {
              _tmpIdSlug = null;
            } else {
              _tmpIdSlug = _cursor.getString(_cursorIndexOfIdSlug);
            }
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpSlug;
            if (_cursor.isNull(_cursorIndexOfSlug)) {
              _tmpSlug = null;
            } else {
              _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
            }
            final Program _tmpProgram;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfProgram)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfProgram);
            }
            _tmpProgram = converter.toProgram(_tmp);
            final boolean _tmpLogged;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfLogged);
            _tmpLogged = _tmp_1 != 0;
            final boolean _tmpCurrentProgram;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfCurrentProgram);
            _tmpCurrentProgram = _tmp_2 != 0;
            _item = new ProgramData(_tmpIdSlug,_tmpId,_tmpSlug,_tmpProgram,_tmpLogged,_tmpCurrentProgram);
            _result.add(_item);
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

  @Override
  public void update(final ProgramData... items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfProgramData.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final List<ProgramData> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfProgramData.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // This DAO needs no extra type converters beyond its own field.
  public static List<Class<?>> getRequiredConverters() {
    // Collections.emptyList is immutable, so callers that try to add to it get an
    // UnsupportedOperationException.
    return Collections.emptyList();
  }
}

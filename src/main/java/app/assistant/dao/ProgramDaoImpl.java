package app.assistant.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import app.assistant.Converters;

import c.a0.d1.b_2;
import c.a0.e0;
import c.a0.f0;
import c.a0.r0;
import c.a0.u0;
import c.a0.w0;
import c.a0.z0;

import com.weldatra.advodroid.model.Program;
import com.weldatra.advodroid.model.ProgramData;

import e.b.p;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class ProgramDaoImpl extends ProgramDao {
  public final r0 __db;

  /**
   * Used both to write the `program` column and to read it back, so both directions must stay in
   * step with each other.
   */
  public final Converters converter = new Converters();

  public final f0<ProgramData> __insertionAdapterOfProgramData;

  public final e0<ProgramData> __deletionAdapterOfProgramData;

  public final e0<ProgramData> __updateAdapterOfProgramData;
  
  public final e0<ProgramData> __updateAbortAdapterOfProgramData;

  public final z0 __preparedStmtOfDeleteById;

  public final z0 __preparedStmtOfDeleteAll;

  public final z0 __preparedStmtOfSetCurrentProgram;

  public final z0 __preparedStmtOfClearCurrentProgram;

  public final z0 __preparedStmtOfUpdateLogged;

  public ProgramDaoImpl(r0 __db) {
    this.__db = __db;
    // Rows that clash with an existing row on a unique or primary-key constraint are deleted and
    // replaced rather than making the insert fail.
    this.__insertionAdapterOfProgramData = new f0<ProgramData>(__db) {
      @Override
      public String d() {
        return "INSERT OR REPLACE INTO `programs` (`idSlug`,`id`,`slug`,`program`,`logged`,`currentProgram`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void g(c.c0.a.f_2 stmt, ProgramData value) {
        if (value.getIdSlug() == null) {
          stmt.m(1);
        } else {
          stmt.e(1, value.getIdSlug());
        }
        if (value.getId() == null) {
          stmt.m(2);
        } else {
          stmt.e(2, value.getId());
        }
        if (value.getSlug() == null) {
          stmt.m(3);
        } else {
          stmt.e(3, value.getSlug());
        }
        // The `program` column holds whatever fromProgram returns. A null result is stored as SQL
        // NULL and is handed back to toProgram on read.
        final String _tmp = converter.fromProgram(value.getProgram());
        if (_tmp == null) {
          stmt.m(4);
        } else {
          stmt.e(4, _tmp);
        }
        // Booleans are stored as 1 or 0. The readers treat any non-zero value as true.
        stmt.i(5, value.getLogged() ? 1 : 0);
        stmt.i(6, value.getCurrentProgram() ? 1 : 0);
      }
    };
    this.__deletionAdapterOfProgramData = new e0<ProgramData>(__db) {
      @Override
      public String d() {
        return "DELETE FROM `programs` WHERE `idSlug` = ?";
      }

      @Override
      public void g(c.c0.a.f_2 stmt, ProgramData value) {
        if (value.getIdSlug() == null) {
          stmt.m(1);
        } else {
          stmt.e(1, value.getIdSlug());
        }
      }
    };
    // With OR REPLACE, an update that collides with another row's unique value removes that other
    // row. The OR ABORT variant below fails the statement instead.
    this.__updateAdapterOfProgramData = new e0<ProgramData>(__db) {
      @Override
      public String d() {
        return "UPDATE OR REPLACE `programs` SET `idSlug` = ?,`id` = ?,`slug` = ?,`program` = ?,`logged` = ?,`currentProgram` = ? WHERE `idSlug` = ?";
      }

      @Override
      public void g(c.c0.a.f_2 stmt, ProgramData value) {
        if (value.getIdSlug() == null) {
          stmt.m(1);
        } else {
          stmt.e(1, value.getIdSlug());
        }
        if (value.getId() == null) {
          stmt.m(2);
        } else {
          stmt.e(2, value.getId());
        }
        if (value.getSlug() == null) {
          stmt.m(3);
        } else {
          stmt.e(3, value.getSlug());
        }
        final String _tmp = converter.fromProgram(value.getProgram());
        if (_tmp == null) {
          stmt.m(4);
        } else {
          stmt.e(4, _tmp);
        }
        stmt.i(5, value.getLogged() ? 1 : 0);
        stmt.i(6, value.getCurrentProgram() ? 1 : 0);
        // idSlug fills both SET and WHERE, so the row is found by its current key and keeps that
        // key.
        if (value.getIdSlug() == null) {
          stmt.m(7);
        } else {
          stmt.e(7, value.getIdSlug());
        }
      }
    };
    this.__updateAbortAdapterOfProgramData = new e0<ProgramData>(__db) {
      @Override
      public String d() {
        return "UPDATE OR ABORT `programs` SET `idSlug` = ?,`id` = ?,`slug` = ?,`program` = ?,`logged` = ?,`currentProgram` = ? WHERE `idSlug` = ?";
      }

      @Override
      public void g(c.c0.a.f_2 stmt, ProgramData value) {
        if (value.getIdSlug() == null) {
          stmt.m(1);
        } else {
          stmt.e(1, value.getIdSlug());
        }
        if (value.getId() == null) {
          stmt.m(2);
        } else {
          stmt.e(2, value.getId());
        }
        if (value.getSlug() == null) {
          stmt.m(3);
        } else {
          stmt.e(3, value.getSlug());
        }
        final String _tmp = converter.fromProgram(value.getProgram());
        if (_tmp == null) {
          stmt.m(4);
        } else {
          stmt.e(4, _tmp);
        }
        stmt.i(5, value.getLogged() ? 1 : 0);
        stmt.i(6, value.getCurrentProgram() ? 1 : 0);
        if (value.getIdSlug() == null) {
          stmt.m(7);
        } else {
          stmt.e(7, value.getIdSlug());
        }
      }
    };
    // This matches on `id`, not on `idSlug`, which is the key every other statement here uses.
    this.__preparedStmtOfDeleteById = new z0(__db) {
      @Override
      public String d() {
        return "DELETE FROM programs WHERE id = ?";
      }
    };
    this.__preparedStmtOfDeleteAll = new z0(__db) {
      @Override
      public String d() {
        return "DELETE FROM programs";
      }
    };
    this.__preparedStmtOfSetCurrentProgram = new z0(__db) {
      @Override
      public String d() {
        // CASE compares with =, so a null or unknown idSlug matches no row and every row ends with
        // currentProgram = 0. For example, with rows "a" and "b", passing "b" gives a=0 and b=1.
        return "UPDATE programs SET currentProgram = CASE idSlug WHEN ? THEN 1 ELSE 0 END";
      }
    };
    this.__preparedStmtOfClearCurrentProgram = new z0(__db) {
      @Override
      public String d() {
        return "UPDATE programs SET currentProgram = 0 WHERE idSlug = ?";
      }
    };
    this.__preparedStmtOfUpdateLogged = new z0(__db) {
      @Override
      public String d() {
        return "UPDATE programs SET logged = ? WHERE idSlug = ?";
      }
    };
  }

  @Override
  public void insert(final ProgramData... programs) {
    __db.b();
    __db.c();
    try {
      __insertionAdapterOfProgramData.j(programs);
      __db.C();
    } finally {
      __db.i();
    }
  }

  @Override
  public void insertAll(final List<ProgramData> programList) {
    __db.b();
    __db.c();
    try {
      __insertionAdapterOfProgramData.h(programList);
      __db.C();
    } finally {
      __db.i();
    }
  }

  // Marks the program with this idSlug as current and all others as not current.
  @Override
  public void deleteBySlug(final String deletedProgramSlug) {
    __db.b();
    final c.c0.a.f_2 _stmt = __preparedStmtOfSetCurrentProgram.a();
    if (deletedProgramSlug == null) {
      _stmt.m(1);
    } else {
      _stmt.e(1, deletedProgramSlug);
    }
    __db.c();
    try {
      _stmt.W();
      __db.C();
    } finally {
      __db.i();
      __preparedStmtOfSetCurrentProgram.f(_stmt);
    }
  }

  @Override
  public void syncPrograms(List<? extends Program> programList) {
    // This override only wraps the inherited ProgramDao body. The sync logic itself lives there.
    __db.c();
    try {
      super.syncPrograms(programList);
      __db.C();
    } finally {
      __db.i();
    }
  }

  /**
   * Only the row with this idSlug loses its current flag. Its `logged` value is left as it is. A
   * null idSlug equals nothing in SQL, so no row changes.
   */
  @Override
  public void logout(final String deletedProgramSlug) {
    __db.b();
    final c.c0.a.f_2 _stmt = __preparedStmtOfClearCurrentProgram.a();
    if (deletedProgramSlug == null) {
      _stmt.m(1);
    } else {
      _stmt.e(1, deletedProgramSlug);
    }
    __db.c();
    try {
      _stmt.W();
      __db.C();
    } finally {
      __db.i();
      __preparedStmtOfClearCurrentProgram.f(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.b();
    final c.c0.a.f_2 _stmt = __preparedStmtOfDeleteAll.a();
    __db.c();
    try {
      _stmt.W();
      __db.C();
    } finally {
      __db.i();
      __preparedStmtOfDeleteAll.f(_stmt);
    }
  }

  /**
   * A null slug matches no row, because idSlug = NULL is never true.
   */
  @Override
  public void updateLogged(final String slug, final boolean isLogged) {
    __db.b();
    final c.c0.a.f_2 _stmt = __preparedStmtOfUpdateLogged.a();
    _stmt.i(1, isLogged ? 1 : 0);
    if (slug == null) {
      _stmt.m(2);
    } else {
      _stmt.e(2, slug);
    }
    __db.c();
    try {
      _stmt.W();
      __db.C();
    } finally {
      __db.i();
      __preparedStmtOfUpdateLogged.f(_stmt);
    }
  }

  @Override
  public List<ProgramData> getAllPrograms() {
    final String _sql = "SELECT * FROM programs";
    final u0 _statement = u0.h(_sql, 0);
    __db.b();
    final Cursor _cursor = c.a0.d1.c_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdSlug = b_2.e(_cursor, "idSlug");
      final int _cursorIndexOfId = b_2.e(_cursor, "id");
      final int _cursorIndexOfSlug = b_2.e(_cursor, "slug");
      final int _cursorIndexOfProgram = b_2.e(_cursor, "program");
      final int _cursorIndexOfLogged = b_2.e(_cursor, "logged");
      final int _cursorIndexOfCurrentProgram = b_2.e(_cursor, "currentProgram");
      // The list is sized from the row count. An empty table gives an empty list, never null.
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
      _statement.t();
    }
  }

  @Override
  public LiveData<List<ProgramData>> getAllProgramsLive() {
    final String _sql = "SELECT * FROM programs";
    final u0 _statement = u0.h(_sql, 0);
    // The same _statement is used on every run of call(), so it is kept until the callable is
    // finalized rather than released after each run. The cursor, by contrast, is closed on each
    // run.
    return __db.k().e(new String[] {"programs"}, false, new Callable<List<ProgramData>>() {
      @Override
      public List<ProgramData> call() throws Exception {
        final Cursor _cursor = c.a0.d1.c_2.b(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIdSlug = b_2.e(_cursor, "idSlug");
          final int _cursorIndexOfId = b_2.e(_cursor, "id");
          final int _cursorIndexOfSlug = b_2.e(_cursor, "slug");
          final int _cursorIndexOfProgram = b_2.e(_cursor, "program");
          final int _cursorIndexOfLogged = b_2.e(_cursor, "logged");
          final int _cursorIndexOfCurrentProgram = b_2.e(_cursor, "currentProgram");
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
        _statement.t();
      }
    });
  }

  @Override
  public LiveData<ProgramData> getProgramLive() {
    // If more than one row has currentProgram = 1, LIMIT 1 returns just one of them, and which one
    // is not defined because there is no ORDER BY. With no current row, the value is null.
    final String _sql = "SELECT * FROM programs WHERE currentProgram = 1 LIMIT 1";
    final u0 _statement = u0.h(_sql, 0);
    return __db.k().e(new String[] {"programs"}, false, new Callable<ProgramData>() {
      @Override
      public ProgramData call() throws Exception {
        final Cursor _cursor = c.a0.d1.c_2.b(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIdSlug = b_2.e(_cursor, "idSlug");
          final int _cursorIndexOfId = b_2.e(_cursor, "id");
          final int _cursorIndexOfSlug = b_2.e(_cursor, "slug");
          final int _cursorIndexOfProgram = b_2.e(_cursor, "program");
          final int _cursorIndexOfLogged = b_2.e(_cursor, "logged");
          final int _cursorIndexOfCurrentProgram = b_2.e(_cursor, "currentProgram");
          final ProgramData _result;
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
        _statement.t();
      }
    });
  }

  @Override
  public p<List<ProgramData>> getProgramsRx(boolean logged) {
    final String _sql = "SELECT * FROM programs WHERE logged = ?";
    // `logged` is bound once, when the stream is built. Every later run of call() queries with
    // that same value.
    final u0 _statement = u0.h(_sql, 1);
    int _argIndex = 1;
    _statement.i(_argIndex, logged ? 1 : 0);
    return w0.a(new Callable<List<ProgramData>>() {
      @Override
      public List<ProgramData> call() throws Exception {
        final Cursor _cursor = c.a0.d1.c_2.b(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIdSlug = b_2.e(_cursor, "idSlug");
          final int _cursorIndexOfId = b_2.e(_cursor, "id");
          final int _cursorIndexOfSlug = b_2.e(_cursor, "slug");
          final int _cursorIndexOfProgram = b_2.e(_cursor, "program");
          final int _cursorIndexOfLogged = b_2.e(_cursor, "logged");
          final int _cursorIndexOfCurrentProgram = b_2.e(_cursor, "currentProgram");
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
        _statement.t();
      }
    });
  }

  @Override
  public List<ProgramData> getProgramsByLogged(boolean logged) {
    final String _sql = "SELECT * FROM programs WHERE logged = ?";
    final u0 _statement = u0.h(_sql, 1);
    int _argIndex = 1;
    _statement.i(_argIndex, logged ? 1 : 0);
    __db.b();
    final Cursor _cursor = c.a0.d1.c_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdSlug = b_2.e(_cursor, "idSlug");
      final int _cursorIndexOfId = b_2.e(_cursor, "id");
      final int _cursorIndexOfSlug = b_2.e(_cursor, "slug");
      final int _cursorIndexOfProgram = b_2.e(_cursor, "program");
      final int _cursorIndexOfLogged = b_2.e(_cursor, "logged");
      final int _cursorIndexOfCurrentProgram = b_2.e(_cursor, "currentProgram");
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
      _statement.t();
    }
  }

  @Override
  public ProgramData getProgramBySlug(String slug) {
    // This looks up by idSlug, not by the `slug` column. A null slug or a missing row both return
    // null.
    final String _sql = "SELECT * FROM programs WHERE idSlug = ?";
    final u0 _statement = u0.h(_sql, 1);
    int _argIndex = 1;
    if (slug == null) {
      _statement.m(_argIndex);
    } else {
      _statement.e(_argIndex, slug);
    }
    __db.b();
    final Cursor _cursor = c.a0.d1.c_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdSlug = b_2.e(_cursor, "idSlug");
      final int _cursorIndexOfId = b_2.e(_cursor, "id");
      final int _cursorIndexOfSlug = b_2.e(_cursor, "slug");
      final int _cursorIndexOfProgram = b_2.e(_cursor, "program");
      final int _cursorIndexOfLogged = b_2.e(_cursor, "logged");
      final int _cursorIndexOfCurrentProgram = b_2.e(_cursor, "currentProgram");
      final ProgramData _result;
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
        // This null reaches the caller directly, so callers must check for it.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.t();
    }
  }

  @Override
  public p<List<ProgramData>> getAllProgramsRx() {
    final String _sql = "SELECT * FROM programs";
    final u0 _statement = u0.h(_sql, 0);
    return w0.a(new Callable<List<ProgramData>>() {
      @Override
      public List<ProgramData> call() throws Exception {
        final Cursor _cursor = c.a0.d1.c_2.b(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIdSlug = b_2.e(_cursor, "idSlug");
          final int _cursorIndexOfId = b_2.e(_cursor, "id");
          final int _cursorIndexOfSlug = b_2.e(_cursor, "slug");
          final int _cursorIndexOfProgram = b_2.e(_cursor, "program");
          final int _cursorIndexOfLogged = b_2.e(_cursor, "logged");
          final int _cursorIndexOfCurrentProgram = b_2.e(_cursor, "currentProgram");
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
        _statement.t();
      }
    });
  }

  // This DAO needs no extra type converters beyond its own field.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

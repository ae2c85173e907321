/*
 * Persists stickers in the sticker table through Room, writing the attributes object as a JSON
 * string and parsing it back on read with a JsonConverters instance this DAO owns. The constructor
 * builds insert-or-replace, delete-by-id and update-by-id adapters plus two shared delete
 * statements, one scoped to a program and one for the whole table. Each write method runs inside a
 * transaction, so a batch applies fully or not at all. Reading is paged: getStickersPaged returns
 * a factory whose data sources load one program's stickers a page at a time.
 */
package app.assistant.dao;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.converters.JsonConverters;

import com.weldatra.advodroid.api.model.stickers.Sticker;
import com.weldatra.advodroid.mediaPicker.stickers.models.StickerAttributesModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import androidx.paging.DataSource;
import androidx.room.paging.LimitOffsetDataSource;

public final class StickerDao2 extends StickerDao {
    public final RoomDatabase __database;

    public final EntityInsertionAdapter<Sticker> __insertionAdapterOfSticker;

    public final EntityDeletionOrUpdateAdapter<Sticker> __deletionAdapterOfSticker;

    public final EntityDeletionOrUpdateAdapter<Sticker> __updateAdapterOfSticker;

    public final SharedSQLiteStatement __preparedStmtOfDeleteByProgram;

    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * One converter instance shared by the insert, update and paged-read paths, so attributes
     * written as JSON here are parsed by the same class on the way back.
     */
    public final JsonConverters __jsonConverters = new JsonConverters();

    public StickerDao2(RoomDatabase __db) {
        this.__database = __db;
        this.__insertionAdapterOfSticker = new EntityInsertionAdapter<Sticker>(__db) {
            @Override
            public String createQuery() {
                // A sticker whose id already exists replaces the stored row, so inserting a
                // refreshed sticker acts as an upsert.
                return "INSERT OR REPLACE INTO `sticker` (`id`,`type`,`program_id`,`attributes`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Sticker value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                if (value.getType() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getType());
                }
                if (value.getProgramId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getProgramId());
                }
                // Attributes are stored as one JSON text column; a null attributes object converts
                // to null, binds NULL, and later reads back as null.
                final String _tmp = __jsonConverters.fromStickerAttributes(value.getAttributes());
                if (_tmp == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, _tmp);
                }
            }
        };
        this.__deletionAdapterOfSticker = new EntityDeletionOrUpdateAdapter<Sticker>(__db) {
            @Override
            public String createQuery() {
                // A null id binds NULL, which matches no row, so deleting such a sticker removes
                // nothing.
                return "DELETE FROM `sticker` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Sticker value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
            }
        };
        this.__updateAdapterOfSticker = new EntityDeletionOrUpdateAdapter<Sticker>(__db) {
            @Override
            public String createQuery() {
                // Slots 1 and 5 both take getId(): the row is found by its id and keeps it, while
                // type, program_id and attributes are overwritten. OR ABORT makes a constraint
                // violation throw and roll back the batch.
                return "UPDATE OR ABORT `sticker` SET `id` = ?,`type` = ?,`program_id` = ?,`attributes` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Sticker value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                if (value.getType() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getType());
                }
                if (value.getProgramId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getProgramId());
                }
                final String _tmp = __jsonConverters.fromStickerAttributes(value.getAttributes());
                if (_tmp == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, _tmp);
                }
                if (value.getId() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getId());
                }
            }
        };
        this.__preparedStmtOfDeleteByProgram = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Filters on the column program_id, the name used in every statement on this
                // table.
                final String _query = "DELETE FROM sticker WHERE program_id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // No WHERE clause: deleteAll2 clears every sticker across all programs.
                final String _query = "DELETE FROM sticker";
                return _query;
            }
        };
    }

  @Override
  public void insert(final Sticker... items) {
    // Room's guard against running this blocking transaction from inside a suspending transaction.
    __database.assertNotSuspendingTransaction();
    __database.beginTransaction();
    try {
      // One INSERT per sticker inside a single transaction; a failure part way rolls back the
      // stickers already written.
      __insertionAdapterOfSticker.insert(items);
      __database.setTransactionSuccessful();
    } finally {
      __database.endTransaction();
    }
  }

  @Override
  public void update(final Sticker... items) {
    __database.assertNotSuspendingTransaction();
    __database.beginTransaction();
    try {
      // Runs the UPDATE once per sticker; a sticker whose id matches no row is skipped without
      // error.
      __updateAdapterOfSticker.handleMultiple(items);
      __database.setTransactionSuccessful();
    } finally {
      __database.endTransaction();
    }
  }

  @Override
  public void updateAll(final List<Sticker> items) {
    __database.assertNotSuspendingTransaction();
    __database.beginTransaction();
    try {
      // The same batch update as update(...), taking a List instead of varargs.
      __updateAdapterOfSticker.handleMultiple(items);
      __database.setTransactionSuccessful();
    } finally {
      __database.endTransaction();
    }
  }

    // Converter classes this DAO requires; none are declared.
    public static List<Class<?>> getConverterClasses() {
        return Collections.emptyList();
    }

    @Override
    public void insertAll(final List<Sticker> stickers) {
        __database.assertNotSuspendingTransaction();
        __database.beginTransaction();
        try {
            // The same insert-or-replace path as insert(...); an empty list opens and commits a
            // transaction that touches no rows.
            __insertionAdapterOfSticker.insert(stickers);
            __database.setTransactionSuccessful();
        } finally {
            __database.endTransaction();
        }
    }

    @Override
    public void deleteAll2() {
        __database.assertNotSuspendingTransaction();
        // The statement is borrowed before the transaction and handed back in finally after it
        // ends, even if the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __database.setTransactionSuccessful();
        } finally {
            __database.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public void deleteByProgram(final String programId) {
        __database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByProgram.acquire();
        // A null programId binds NULL and deletes nothing, because `program_id = NULL` never holds
        // in SQL; rows with a NULL program_id stay.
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
    public DataSource.Factory<Integer, Sticker> getStickersPaged(final String programId) {
        final String _sql = "SELECT * FROM sticker WHERE program_id = ?";
        // The argument is bound once here and shared by every data source this factory creates, so
        // each reload after an invalidation still pages the same program.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (programId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, programId);
        }
        return new DataSource.Factory<Integer, Sticker>() {
            @Override
            public LimitOffsetDataSource<Sticker> create() {
                // LimitOffsetDataSource pages the query with LIMIT and OFFSET and observes the
                // sticker table; a change to the table invalidates the source, and the pager then
                // calls create() for a fresh one.
                return new LimitOffsetDataSource<Sticker>(__database, _statement, false, true, "sticker") {
                    @Override
                    public List<Sticker> convertRows(Cursor cursor) {
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                        final int _cursorIndexOfProgramId = CursorUtil.getColumnIndexOrThrow(cursor, "program_id");
                        final int _cursorIndexOfAttributes = CursorUtil.getColumnIndexOrThrow(cursor, "attributes");
                        final List<Sticker> _result = new ArrayList<Sticker>(cursor.getCount());
                        while(cursor.moveToNext()) {
                            final Sticker _item;
                            _item = new Sticker();
                            final String _tmpId;
                            if (cursor.isNull(_cursorIndexOfId)) {
                                _tmpId = null;
                            } else {
                                _tmpId = cursor.getString(_cursorIndexOfId);
                            }
                            _item.setId(_tmpId);
                            final String _tmpType;
                            if (cursor.isNull(_cursorIndexOfType)) {
                                _tmpType = null;
                            } else {
                                _tmpType = cursor.getString(_cursorIndexOfType);
                            }
                            _item.setType(_tmpType);
                            final String _tmpProgramId;
                            if (cursor.isNull(_cursorIndexOfProgramId)) {
                                _tmpProgramId = null;
                            } else {
                                _tmpProgramId = cursor.getString(_cursorIndexOfProgramId);
                            }
                            _item.setProgramId(_tmpProgramId);
                            final StickerAttributesModel _tmpAttributes;
                            final String _tmp_tmpAttributes;
                            if (cursor.isNull(_cursorIndexOfAttributes)) {
                                _tmp_tmpAttributes = null;
                            } else {
                                _tmp_tmpAttributes = cursor.getString(_cursorIndexOfAttributes);
                            }
                            // toStickerAttributes returns null for a NULL column, so a sticker
                            // stored without attributes comes back with null attributes instead of
                            // a parse failure.
                            _tmpAttributes = __jsonConverters.toStickerAttributes(_tmp_tmpAttributes);
                            _item.setAttributes(_tmpAttributes);
                            _result.add(_item);
                        }
                        return _result;
                    }
                };
            }
        };
    }
}

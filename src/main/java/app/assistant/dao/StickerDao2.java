package app.assistant.dao;

import android.database.Cursor;

import c.a0.d1.b_2;
import c.a0.e0;
import c.a0.f0;
import c.a0.r0;
import c.a0.u0;
import c.a0.z0;
import c.c0.a.f_2;

import app.converters.JsonConverters;

import com.weldatra.advodroid.api.model.stickers.Sticker;
import com.weldatra.advodroid.mediaPicker.stickers.models.StickerAttributesModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room-style DAO for the sticker table. It binds Sticker fields by position and stores the
 * attributes column as JSON through JsonConverters.
 */
public final class StickerDao2 extends StickerDao {
    public final r0 __database;

    public final f0<Sticker> __insertionAdapterOfSticker;

    public final e0<Sticker> __deletionAdapterOfSticker;

    public final e0<Sticker> __updateAdapterOfSticker;

    public final z0 __preparedStmtOfDeleteByProgram;

    public final z0 __preparedStmtOfDeleteAll;

    /**
     * Attributes are written with fromStickerAttributes and read back with toStickerAttributes, so
     * both directions share one JSON form.
     */
    public final JsonConverters __jsonConverters = new JsonConverters();

    public StickerDao2(r0 __db) {
        this.__database = __db;
        this.__insertionAdapterOfSticker = new f0<Sticker>(__db) {
            @Override
            public String d() {
                // OR REPLACE means a sticker whose id already exists overwrites the old row
                // instead of failing the batch.
                return "INSERT OR REPLACE INTO `sticker` (`id`,`type`,`program_id`,`attributes`) VALUES (?,?,?,?)";
            }

            @Override
            public void g(f_2 stmt, Sticker value) {
                // A null field is bound as SQL NULL, because binding a null string directly is not
                // allowed.
                if (value.getId() == null) {
                    stmt.m(1);
                } else {
                    stmt.e(1, value.getId());
                }
                if (value.getType() == null) {
                    stmt.m(2);
                } else {
                    stmt.e(2, value.getType());
                }
                if (value.getProgramId() == null) {
                    stmt.m(3);
                } else {
                    stmt.e(3, value.getProgramId());
                }
                // Null attributes convert to a null string and are stored as NULL, which reads
                // back as null attributes.
                final String _tmp = __jsonConverters.fromStickerAttributes(value.getAttributes());
                if (_tmp == null) {
                    stmt.m(4);
                } else {
                    stmt.e(4, _tmp);
                }
            }
        };
        this.__deletionAdapterOfSticker = new e0<Sticker>(__db) {
            @Override
            public String d() {
                return "DELETE FROM `sticker` WHERE `id` = ?";
            }

            @Override
            public void g(f_2 stmt, Sticker value) {
                if (value.getId() == null) {
                    stmt.m(1);
                } else {
                    stmt.e(1, value.getId());
                }
            }
        };
        this.__updateAdapterOfSticker = new e0<Sticker>(__db) {
            @Override
            public String d() {
                // The id is bound twice, as the new value at index 1 and in the WHERE clause at
                // index 5. The row is found by the same id it is given.
                return "UPDATE OR ABORT `sticker` SET `id` = ?,`type` = ?,`program_id` = ?,`attributes` = ? WHERE `id` = ?";
            }

            @Override
            public void g(f_2 stmt, Sticker value) {
                if (value.getId() == null) {
                    stmt.m(1);
                } else {
                    stmt.e(1, value.getId());
                }
                if (value.getType() == null) {
                    stmt.m(2);
                } else {
                    stmt.e(2, value.getType());
                }
                if (value.getProgramId() == null) {
                    stmt.m(3);
                } else {
                    stmt.e(3, value.getProgramId());
                }
                final String _tmp = __jsonConverters.fromStickerAttributes(value.getAttributes());
                if (_tmp == null) {
                    stmt.m(4);
                } else {
                    stmt.e(4, _tmp);
                }
                // Must match the id bound at index 1, or the update would target a different row.
                if (value.getId() == null) {
                    stmt.m(5);
                } else {
                    stmt.e(5, value.getId());
                }
            }
        };
        this.__preparedStmtOfDeleteByProgram = new z0(__db) {
            @Override
            public String d() {
                final String _query = "DELETE FROM sticker WHERE program_id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAll = new z0(__db) {
            @Override
            public String d() {
                final String _query = "DELETE FROM sticker";
                return _query;
            }
        };
    }

    // Converter classes this DAO requires; none are declared.
    public static List<Class<?>> getConverterClasses() {
        return Collections.emptyList();
    }

    @Override
    public void insertAll(final List<Sticker> stickers) {
        // Checks the database may be used on this thread before the transaction opens.
        __database.b();
        __database.c();
        try {
            // The whole list goes in inside one transaction, so a failure partway leaves none of
            // the batch written.
            __insertionAdapterOfSticker.h(stickers);
            __database.C();
        } finally {
            // Ends the transaction whether or not it was marked successful. Without the success
            // mark, the inserts roll back.
            __database.i();
        }
    }

    @Override
    public void deleteAll() {
        __database.b();
        // The shared prepared statement is taken here and handed back in the finally block, so it
        // can be reused after an exception.
        final f_2 _stmt = __preparedStmtOfDeleteAll.a();
        __database.c();
        try {
            _stmt.W();
            __database.C();
        } finally {
            __database.i();
            __preparedStmtOfDeleteAll.f(_stmt);
        }
    }

    @Override
    public void deleteByProgram(final String programId) {
        __database.b();
        final f_2 _stmt = __preparedStmtOfDeleteByProgram.a();
        // With a null programId, "program_id = NULL" never matches, so nothing is deleted.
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

    @Override
    public c.x.d_2.b_2<Integer, Sticker> getStickersPaged(final String programId) {
        // A null programId matches no rows for the same reason, giving an empty page source.
        final String _sql = "SELECT * FROM sticker WHERE program_id = ?";
        final u0 _statement = u0.h(_sql, 1);
        if (programId == null) {
            _statement.m(1);
        } else {
            _statement.e(1, programId);
        }
        return new c.x.d_2.b_2<Integer, Sticker>() {
            @Override
            public c.a0.c1.a<Sticker> a() {
                // The paging source watches the sticker table, so changes to it invalidate loaded
                // pages.
                return new c.a0.c1.a<Sticker>(__database, _statement, false, true, "sticker") {
                    @Override
                    public List<Sticker> q(Cursor cursor) {
                        final int _cursorIndexOfId = b_2.e(cursor, "id");
                        final int _cursorIndexOfType = b_2.e(cursor, "type");
                        final int _cursorIndexOfProgramId = b_2.e(cursor, "program_id");
                        final int _cursorIndexOfAttributes = b_2.e(cursor, "attributes");
                        // Each row is mapped field by field. A NULL column becomes a null
                        // property, and NULL attributes become null through the converter.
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

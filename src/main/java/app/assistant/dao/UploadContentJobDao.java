/*
 * Saves, updates, deletes and reads upload jobs in the jobs table, one row per tag. The
 * constructor prepares an insert that replaces any row with the same tag, an update matched on
 * tag, and deletes of one tag or of every row; each write runs in its own transaction, ended in
 * finally. bindJob and readJobs are the two mapping points: they carry the four plain columns as
 * strings and, through one shared converter, turn submitContentModel into JSON on the way in and
 * back into a model on the way out. getById reads once, while getAllLive re-runs the same mapping
 * whenever the jobs table changes.
 */
package app.assistant.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.submitcontent.model.ProfileJsonConverter;

import com.weldatra.advodroid.model.UploadContentJobModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room-style DAO for the jobs table, keyed by tag. The submission is stored as JSON.
 */
public final class UploadContentJobDao extends UploadJobDao {
    public final RoomDatabase __db;

    /**
     * One instance serves both bindJob and readJobs, so a model written as JSON is parsed back by
     * the same converter that wrote it.
     */
    public final ProfileJsonConverter __submitContentConverter = new ProfileJsonConverter();

    public final EntityInsertionAdapter<UploadContentJobModel> __insertionAdapterOfUploadContentJobModel;

    public final EntityDeletionOrUpdateAdapter<UploadContentJobModel> __updateAdapterOfUploadContentJobModel;

    public final SharedSQLiteStatement __preparedStmtOfDelete;

    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public UploadContentJobDao(RoomDatabase __db) {
        this.__db = __db;
        // INSERT OR REPLACE: inserting a job whose tag already exists overwrites the old row.
        this.__insertionAdapterOfUploadContentJobModel = new EntityInsertionAdapter<UploadContentJobModel>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `jobs` (`tag`,`jobType`,`linkUri`,`contentUri`,`submitContentModel`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, UploadContentJobModel value) {
                bindJob(stmt, value);
            }
        };
        this.__updateAdapterOfUploadContentJobModel = new EntityDeletionOrUpdateAdapter<UploadContentJobModel>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `jobs` SET `tag` = ?,`jobType` = ?,`linkUri` = ?,`contentUri` = ?,`submitContentModel` = ? WHERE `tag` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, UploadContentJobModel value) {
                bindJob(stmt, value);
                // Placeholder 6 is the WHERE tag; placeholder 1 gets the same tag, so the row
                // keeps its key.
                stmt.bindString(6, value.tag);
            }
        };
        // DELETE for one tag, whose placeholder delete binds before each run.
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM jobs WHERE tag = ?";
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM jobs";
            }
        };
    }

    /**
     * Binds placeholders 1 to 5 in column order. tag has no null check, so it must be set; a null
     * jobType, linkUri, contentUri or model becomes SQL NULL, and a non-null model is written as
     * its JSON text.
     */
    public final void bindJob(SupportSQLiteStatement stmt, UploadContentJobModel value) {
        stmt.bindString(1, value.tag);
        if (value.jobType == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, value.jobType);
        }
        if (value.linkUri == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, value.linkUri);
        }
        if (value.contentUri == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, value.contentUri);
        }
        if (value.submitContentModel == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindString(5, __submitContentConverter.toJson(value.submitContentModel));
        }
    }

    public static List<Class<?>> requiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insert(final UploadContentJobModel... items) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The whole batch commits together; if an item throws, setTransactionSuccessful is
            // skipped and endTransaction rolls every item back.
            __insertionAdapterOfUploadContentJobModel.insert(items);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertAll(final List<UploadContentJobModel> items) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfUploadContentJobModel.insert(items);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final UploadContentJobModel... items) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handleMultiple runs the UPDATE once per item; an item whose tag has no row changes
            // nothing.
            __updateAdapterOfUploadContentJobModel.handleMultiple(items);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateAll(final List<UploadContentJobModel> items) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfUploadContentJobModel.handleMultiple(items);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final String uid) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        // A null id binds SQL NULL, and tag = NULL matches no row, so delete(null) removes
        // nothing.
        if (uid == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, uid);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Released after the transaction ends, even on failure, so the shared statement can be
            // acquired again.
            __preparedStmtOfDelete.release(_stmt);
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
    public UploadContentJobModel getById(final String uid) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM jobs WHERE tag = ? LIMIT 1", 1);
        // A null id binds NULL, which matches no tag, so getById(null) returns null.
        if (uid == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, uid);
        }
        __db.assertNotSuspendingTransaction();
        try {
            final List<UploadContentJobModel> _rows = readJobs(_statement);
            // No matching row gives null instead of an exception.
            return _rows.isEmpty() ? null : _rows.get(0);
        } finally {
            _statement.release();
        }
    }

    @Override
    public LiveData<List<UploadContentJobModel>> getAllLive() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM jobs", 0);
        // Room's LiveData re-runs readJobs whenever the jobs table is invalidated while it has
        // active observers; false means the query is not wrapped in a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"jobs"}, false, new Callable<List<UploadContentJobModel>>() {
            @Override
            public List<UploadContentJobModel> call() throws Exception {
                return readJobs(_statement);
            }

            @Override
            public void finalize() {
                // Released only when the callable is finalized, so every re-run can reuse the
                // statement.
                _statement.release();
            }
        });
    }

    /**
     * Maps every row of the given query into a new list and closes the cursor in finally. Columns
     * are found by name and a missing one throws; nullable columns are tested with isNull before
     * they are read.
     */
    public final List<UploadContentJobModel> readJobs(RoomSQLiteQuery _statement) {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
            final int _cursorIndexOfJobType = CursorUtil.getColumnIndexOrThrow(_cursor, "jobType");
            final int _cursorIndexOfLinkUri = CursorUtil.getColumnIndexOrThrow(_cursor, "linkUri");
            final int _cursorIndexOfContentUri = CursorUtil.getColumnIndexOrThrow(_cursor, "contentUri");
            final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "submitContentModel");
            final List<UploadContentJobModel> _result = new ArrayList<UploadContentJobModel>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final UploadContentJobModel _item = new UploadContentJobModel();
                _item.tag = _cursor.getString(_cursorIndexOfTag);
                _item.jobType = _cursor.isNull(_cursorIndexOfJobType) ? null : _cursor.getString(_cursorIndexOfJobType);
                _item.linkUri = _cursor.isNull(_cursorIndexOfLinkUri) ? null : _cursor.getString(_cursorIndexOfLinkUri);
                _item.contentUri = _cursor.isNull(_cursorIndexOfContentUri) ? null : _cursor.getString(_cursorIndexOfContentUri);
                // A NULL model column stays null and is never passed to the converter; otherwise
                // the stored JSON is parsed back into the model.
                _item.submitContentModel = _cursor.isNull(_cursorIndexOfModel) ? null
                        : __submitContentConverter.fromJson(_cursor.getString(_cursorIndexOfModel));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }
}

/*
 * Maps Feed objects to rows of the SQLite table `feed` and back, for a Room database. Writes use
 * insert and update adapters and reusable delete statements built once in the constructor. Each
 * write runs inside a transaction that is marked successful only after its statement returns, so
 * an exception rolls it back. Reads bind their arguments into a RoomSQLiteQuery and copy each
 * cursor row, column by column, into a new Feed, sending `attributes` and `viewedImagesSet`
 * through the shared JsonConverters in both directions. Paged and LiveData reads run their query
 * later, when Room's paging source or invalidation tracker asks, and run it again after the `feed`
 * table changes.
 */
package app.assistant.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.weldatra.advodroid.api.model.feed.Feed;

import app.converters.JsonConverters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class FeedDao2 extends FeedDao {
    /**
     * One converter instance serves every binder and every row mapper. The string that
     * fromAttributes and fromIntegerSet write into a row is the same string that toAttributes and
     * toIntegerSet must parse when the row is read, so the two directions have to stay in step.
     */
    public final JsonConverters typeConverters = new JsonConverters();

    /**
     * Database passed in by the caller. Every adapter and shared statement below is bound to it,
     * and its beginTransaction/setTransactionSuccessful/endTransaction calls bracket every write
     * method in this class.
     */
    public final RoomDatabase database;

    /**
     * Uses INSERT OR REPLACE, so a Feed whose `_id` already exists replaces that row instead of
     * failing. Inserting therefore also works as an upsert keyed on the primary key.
     */
    public final EntityInsertionAdapter<Feed> insertionAdapter;

    /**
     * Deletes one row per Feed, matched by `_id` alone. All other fields of the Feed are ignored
     * when the statement is bound.
     */
    public final EntityDeletionOrUpdateAdapter<Feed> deletionAdapter;

    /**
     * UPDATE OR REPLACE: if the update hits a uniqueness conflict, SQLite deletes the conflicting
     * row and the update goes ahead. Used by update(Feed...).
     */
    public final EntityDeletionOrUpdateAdapter<Feed> replaceUpdateAdapter;

    /**
     * UPDATE OR ABORT: a constraint conflict aborts the statement and throws. In updateAll that
     * exception skips setTransactionSuccessful, so the whole batch is rolled back.
     */
    public final EntityDeletionOrUpdateAdapter<Feed> abortUpdateAdapter;

    /**
     * Deletes every row whose `filter_type` equals its single argument, whatever the values of the
     * other columns.
     */
    public final SharedSQLiteStatement filterTypeDeleter;

    /**
     * A row is removed only if all three conditions hold. Rows with the same filter and program
     * but `cached_feed` = 0 stay. Used by updateFeedStatus.
     */
    public final SharedSQLiteStatement filterCachedProgramDeleter;

    /**
     * Takes no arguments and removes only rows flagged `cached_feed` = 1. Rows stored with the
     * flag 0 survive. Used by deleteAllFeeds.
     */
    public final SharedSQLiteStatement cachedDeleter;

    /**
     * Takes two arguments, a channel and a program id. Its WHERE clause is worked through in
     * createQuery below. Used by clearFeedsBefore.
     */
    public final SharedSQLiteStatement channelCachedProgramDeleter;

    /**
     * Same SQL as filterTypeDeleter. This is the instance that deleteChannelFeeds acquires, and it
     * binds a channel id into the `filter_type` comparison.
     */
    public final SharedSQLiteStatement filterTypeOnlyDeleter;

    /**
     * Takes one argument, compared against `content_chanel`.
     */
    public final SharedSQLiteStatement channelCachedDeleter;

    /**
     * Deletes rows whose `filter_type` and `program_id` both equal the arguments. In SQLite `==`
     * and `=` are the same operator. Used by deleteFeedsExcept.
     */
    public final SharedSQLiteStatement filterProgramDeleter;

    /**
     * Deletes every row of one program, whatever its filter type or cache flag. Used by
     * deleteFeed.
     */
    public final SharedSQLiteStatement programDeleter;

    /**
     * Deletes by `feed_item_id`. Used by deleteFeedsByType.
     */
    public final SharedSQLiteStatement feedItemDeleter;

    /**
     * The first argument is the converted attributes string and the second the `feed_item_id`.
     * Every row sharing that `feed_item_id` gets the same value.
     */
    public final SharedSQLiteStatement attributesUpdater;

    /**
     * Builds every adapter and shared statement up front. Room compiles each one's SQL on its
     * first acquire and reuses it after that, so a mismatch between these SQL strings and the
     * table schema only shows up when that statement is first used.
     */
    public FeedDao2(final RoomDatabase __db) {
        super();
        this.database = __db;
        this.insertionAdapter = new EntityInsertionAdapter<Feed>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `feed` (`_id`,`filter_type`,`featured`,`program_id`,`published_at`,`content_chanel`,`cached_feed`,`type`,`attributes`,`feed_item_id`,`viewedImagesSet`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Feed value) {
                // Null strings are bound with bindNull explicitly, because the Android framework's
                // bindString rejects a null value.
                if (value.getPrimaryKey() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getPrimaryKey());
                }
                if (value.getFilterType() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getFilterType());
                }
                final int _tmp;
                // Booleans are stored as integers, for example featured = true binds 1. The row
                // mappers read any nonzero value back as true.
                _tmp = value.isFeatured() ? 1 : 0;
                statement.bindLong(3, _tmp);
                if (value.getProgramId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getProgramId());
                }
                if (value.getPublishedAt() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getPublishedAt());
                }
                if (value.getContentChanel() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getContentChanel());
                }
                final int _tmp_1;
                _tmp_1 = value.isCachedFeed() ? 1 : 0;
                statement.bindLong(7, _tmp_1);
                if (value.getType() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getType());
                }
                final String _tmp_2;
                // The attributes object is stored as the converter's string form. When the
                // converter returns null, the column is written as SQL NULL.
                _tmp_2 = typeConverters.fromAttributes(value.getAttributes());
                if (_tmp_2 == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, _tmp_2);
                }
                if (value.getFeedItemId() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.getFeedItemId());
                }
                final String _tmp_3;
                // The set of viewed image indices is stored the same way, as one converter string
                // in a single column. A null result becomes SQL NULL.
                _tmp_3 = typeConverters.fromIntegerSet(value.getViewedImagesSet());
                if (_tmp_3 == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, _tmp_3);
                }
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<Feed>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `feed` WHERE `_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Feed value) {
                if (value.getPrimaryKey() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getPrimaryKey());
                }
            }
        };
        this.replaceUpdateAdapter = new EntityDeletionOrUpdateAdapter<Feed>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR REPLACE `feed` SET `_id` = ?,`filter_type` = ?,`featured` = ?,`program_id` = ?,`published_at` = ?,`content_chanel` = ?,`cached_feed` = ?,`type` = ?,`attributes` = ?,`feed_item_id` = ?,`viewedImagesSet` = ? WHERE `_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Feed value) {
                if (value.getPrimaryKey() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getPrimaryKey());
                }
                if (value.getFilterType() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getFilterType());
                }
                final int _tmp;
                _tmp = value.isFeatured() ? 1 : 0;
                statement.bindLong(3, _tmp);
                if (value.getProgramId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getProgramId());
                }
                if (value.getPublishedAt() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getPublishedAt());
                }
                if (value.getContentChanel() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getContentChanel());
                }
                final int _tmp_1;
                _tmp_1 = value.isCachedFeed() ? 1 : 0;
                statement.bindLong(7, _tmp_1);
                if (value.getType() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getType());
                }
                final String _tmp_2;
                _tmp_2 = typeConverters.fromAttributes(value.getAttributes());
                if (_tmp_2 == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, _tmp_2);
                }
                if (value.getFeedItemId() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.getFeedItemId());
                }
                final String _tmp_3;
                _tmp_3 = typeConverters.fromIntegerSet(value.getViewedImagesSet());
                if (_tmp_3 == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, _tmp_3);
                }
                // Position 12 receives the same key as position 1. The row is therefore found by
                // its current `_id`, SET writes that same `_id` back, and only the other ten
                // columns can change. A Feed whose key matches no row updates nothing.
                if (value.getPrimaryKey() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, value.getPrimaryKey());
                }
            }
        };
        this.abortUpdateAdapter = new EntityDeletionOrUpdateAdapter<Feed>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `feed` SET `_id` = ?,`filter_type` = ?,`featured` = ?,`program_id` = ?,`published_at` = ?,`content_chanel` = ?,`cached_feed` = ?,`type` = ?,`attributes` = ?,`feed_item_id` = ?,`viewedImagesSet` = ? WHERE `_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Feed value) {
                if (value.getPrimaryKey() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getPrimaryKey());
                }
                if (value.getFilterType() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getFilterType());
                }
                final int _tmp;
                _tmp = value.isFeatured() ? 1 : 0;
                statement.bindLong(3, _tmp);
                if (value.getProgramId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getProgramId());
                }
                if (value.getPublishedAt() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getPublishedAt());
                }
                if (value.getContentChanel() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getContentChanel());
                }
                final int _tmp_1;
                _tmp_1 = value.isCachedFeed() ? 1 : 0;
                statement.bindLong(7, _tmp_1);
                if (value.getType() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getType());
                }
                final String _tmp_2;
                _tmp_2 = typeConverters.fromAttributes(value.getAttributes());
                if (_tmp_2 == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, _tmp_2);
                }
                if (value.getFeedItemId() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.getFeedItemId());
                }
                final String _tmp_3;
                _tmp_3 = typeConverters.fromIntegerSet(value.getViewedImagesSet());
                if (_tmp_3 == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, _tmp_3);
                }
                if (value.getPrimaryKey() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, value.getPrimaryKey());
                }
            }
        };
        this.filterTypeDeleter = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM feed WHERE filter_type = ?";
                return _query;
            }
        };
        this.filterCachedProgramDeleter = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM feed WHERE filter_type = ? AND cached_feed = 1 AND program_id = ?";
                return _query;
            }
        };
        this.cachedDeleter = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM feed WHERE cached_feed = 1";
                return _query;
            }
        };
        this.channelCachedProgramDeleter = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // AND binds tighter than OR, so a row is deleted if `content_chanel` = arg1, or if
                // it is cached, has a non-null channel and `program_id` = arg2. With args
                // ('c1','p1'): a row with channel 'c1' and program 'p9' goes; a cached row with
                // channel 'c2' and program 'p1' goes; an uncached row with channel 'c2' and
                // program 'p1' stays.
                final String _query = "DELETE FROM feed WHERE content_chanel = ? OR (cached_feed = 1 AND content_chanel IS NOT NULL) AND program_id == ?";
                return _query;
            }
        };
        this.filterTypeOnlyDeleter = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM feed WHERE filter_type = ?";
                return _query;
            }
        };
        this.channelCachedDeleter = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM feed WHERE content_chanel = ? OR (cached_feed = 1 AND content_chanel != null)";
                return _query;
            }
        };
        this.filterProgramDeleter = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM feed WHERE filter_type = ? AND program_id == ?";
                return _query;
            }
        };
        this.programDeleter = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM feed WHERE program_id = ?";
                return _query;
            }
        };
        this.feedItemDeleter = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM feed WHERE feed_item_id = ?";
                return _query;
            }
        };
        this.attributesUpdater = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE feed SET attributes =? WHERE feed_item_id =?";
                return _query;
            }
        };
    }

  /**
   * Runs the replace-on-conflict update once per item inside one transaction. If any item throws,
   * none of the changes are committed.
   */
  @Override
  public void update(final Feed... items) {
    // Throws if called from within a coroutine's suspending Room transaction, since this blocking
    // call would run outside that transaction's connection.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // handleMultiple reuses one acquired statement, rebinding it for each element of the array.
      replaceUpdateAdapter.handleMultiple(items);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

    /**
     * Returns an empty list. This DAO creates its own JsonConverters instance instead of having
     * one supplied.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Upserts each Feed by primary key in one transaction. An empty array executes no statement
     * and commits an empty transaction.
     */
    @Override
    public void insert(final Feed... feeds) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // The insertion adapter binds and executes each Feed in turn on a single reused
            // statement, all inside the transaction opened above.
            insertionAdapter.insert(feeds);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * List form of insert, with the same OR REPLACE semantics and the same single transaction
     * around the whole list.
     */
    @Override
    public void insertAll(final List<Feed> feeds) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertionAdapter.insert(feeds);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Unlike update(Feed...), this uses the ABORT adapter. The first constraint conflict throws,
     * and the rows already updated in this call are rolled back with the transaction.
     */
    @Override
    public void updateAll(final List<Feed> feeds) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            abortUpdateAdapter.handleMultiple(feeds);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Deletes rows whose `filter_type` equals channelId. A null channelId binds NULL, and because
     * `filter_type = NULL` is never true in SQL, nothing is deleted.
     */
    @Override
    public void deleteChannelFeeds(final String channelId) {
        database.assertNotSuspendingTransaction();
        // acquire returns the shared compiled statement, or a new one if it is already in use. The
        // release in finally returns it even when execution throws.
        final SupportSQLiteStatement _stmt = filterTypeOnlyDeleter.acquire();
        int _argIndex = 1;
        if (channelId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, channelId);
        }
        // Arguments are bound before the transaction starts. Only the execution itself is inside
        // the transaction.
        database.beginTransaction();
        try {
            // The returned count of deleted rows is discarded, so the caller cannot tell whether
            // anything matched.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            filterTypeOnlyDeleter.release(_stmt);
        }
    }

    /**
     * Despite taking no filter, this removes only rows whose `cached_feed` is 1.
     */
    @Override
    public void deleteAllFeeds() {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = cachedDeleter.acquire();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            cachedDeleter.release(_stmt);
        }
    }

    /**
     * Deletes the rows whose `filter_type` and `program_id` both match. Rows of other filters or
     * programs are kept. A null for either argument matches nothing.
     */
    @Override
    public void deleteFeedsExcept(final String filterType, final String programId) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = filterProgramDeleter.acquire();
        int _argIndex = 1;
        if (filterType == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, filterType);
        }
        // Each argument gets its own index. The order follows the `?` marks in the SQL, filter
        // type first and program id second.
        _argIndex = 2;
        if (programId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, programId);
        }
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            filterProgramDeleter.release(_stmt);
        }
    }

    /**
     * Deletes the cached rows of one filter type and program instead of changing any column. For
     * ('top','p1'), rows with `filter_type` 'top', `program_id` 'p1' and `cached_feed` 1 are
     * removed.
     */
    @Override
    public void updateFeedStatus(final String filterType, final String programId) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = filterCachedProgramDeleter.acquire();
        int _argIndex = 1;
        if (filterType == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, filterType);
        }
        _argIndex = 2;
        if (programId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, programId);
        }
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            filterCachedProgramDeleter.release(_stmt);
        }
    }

    /**
     * Removes every row for one program. A null programId matches no row.
     */
    @Override
    public void deleteFeed(final String programId) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = programDeleter.acquire();
        int _argIndex = 1;
        if (programId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, programId);
        }
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            programDeleter.release(_stmt);
        }
    }

    /**
     * Binds channelId and programId to the two placeholders of channelCachedProgramDeleter. Which
     * rows go follows that statement's OR/AND grouping.
     */
    @Override
    public void clearFeedsBefore(final String channelId, final String programId) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = channelCachedProgramDeleter.acquire();
        int _argIndex = 1;
        if (channelId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, channelId);
        }
        _argIndex = 2;
        if (programId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, programId);
        }
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            channelCachedProgramDeleter.release(_stmt);
        }
    }

    /**
     * Filters on `feed_item_id`, not on the `type` column, so every row sharing that item id is
     * removed.
     */
    @Override
    public void deleteFeedsByType(final String feedItemId) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = feedItemDeleter.acquire();
        int _argIndex = 1;
        if (feedItemId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, feedItemId);
        }
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            feedItemDeleter.release(_stmt);
        }
    }

    /**
     * Keeps only rows whose `program_id` is in the list and deletes all the others. For ["a","b"]
     * the SQL becomes `... NOT IN (?,?)`, and a row with program 'c' is deleted. Rows with NULL
     * `program_id` are never deleted, and a null list element makes `NOT IN` yield NULL for every
     * non-matching row, so nothing is removed.
     */
    @Override
    public void deleteFeedsByIds(final List<String> programIds) {
        database.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM feed WHERE program_id NOT IN (");
        // A null list throws NullPointerException here, before any SQL runs.
        final int _inputSize = programIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The statement is compiled for each call rather than shared, because the number of
        // placeholders depends on the list size.
        final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
        int _argIndex = 1;
        // Placeholders are numbered from 1 in list order, so element i binds to index i+1.
        for (String _item : programIds) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Runs synchronously on the calling thread and selects by `feed_item_id`. It returns an empty
     * list, never null, when no rows match.
     */
    @Override
    public List<Feed> getFeedsByChannel(final String feedItemId) {
        final String _sql = "SELECT * FROM feed WHERE feed_item_id =?";
        // acquire takes a pooled query object sized for one argument. It must be released in
        // finally, as done below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (feedItemId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, feedItemId);
        }
        database.assertNotSuspendingTransaction();
        // The false flag means the cursor is not copied into memory before it is read. Rows are
        // read straight from the live cursor.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Column indexes are looked up by name once before the loop, so the table's physical
            // column order does not matter. A missing column throws IllegalArgumentException.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfFilterType = CursorUtil.getColumnIndexOrThrow(_cursor, "filter_type");
            final int _cursorIndexOfFeatured = CursorUtil.getColumnIndexOrThrow(_cursor, "featured");
            final int _cursorIndexOfProgramId = CursorUtil.getColumnIndexOrThrow(_cursor, "program_id");
            final int _cursorIndexOfPublishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "published_at");
            final int _cursorIndexOfContentChanel = CursorUtil.getColumnIndexOrThrow(_cursor, "content_chanel");
            final int _cursorIndexOfCachedFeed = CursorUtil.getColumnIndexOrThrow(_cursor, "cached_feed");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfAttributes = CursorUtil.getColumnIndexOrThrow(_cursor, "attributes");
            final int _cursorIndexOfFeedItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "feed_item_id");
            final int _cursorIndexOfViewedImagesSet = CursorUtil.getColumnIndexOrThrow(_cursor, "viewedImagesSet");
            // The list capacity is the row count, so the list does not grow while rows are added.
            final List<Feed> _result = new ArrayList<Feed>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Feed _item;
                _item = new Feed();
                final String _tmpPrimaryKey;
                // Each nullable text column is checked with isNull first, so a SQL NULL becomes a
                // Java null instead of an empty or default value.
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpPrimaryKey = null;
                } else {
                    _tmpPrimaryKey = _cursor.getString(_cursorIndexOfId);
                }
                _item.setPrimaryKey(_tmpPrimaryKey);
                final String _tmpFilterType;
                if (_cursor.isNull(_cursorIndexOfFilterType)) {
                    _tmpFilterType = null;
                } else {
                    _tmpFilterType = _cursor.getString(_cursorIndexOfFilterType);
                }
                _item.setFilterType(_tmpFilterType);
                final boolean _tmpFeatured;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfFeatured);
                // Stored integers become booleans by comparing with zero. For example, 1 gives
                // true and 0 gives false.
                _tmpFeatured = _tmp != 0;
                _item.setFeatured(_tmpFeatured);
                final String _tmpProgramId;
                if (_cursor.isNull(_cursorIndexOfProgramId)) {
                    _tmpProgramId = null;
                } else {
                    _tmpProgramId = _cursor.getString(_cursorIndexOfProgramId);
                }
                _item.setProgramId(_tmpProgramId);
                final String _tmpPublishedAt;
                if (_cursor.isNull(_cursorIndexOfPublishedAt)) {
                    _tmpPublishedAt = null;
                } else {
                    _tmpPublishedAt = _cursor.getString(_cursorIndexOfPublishedAt);
                }
                _item.setPublishedAt(_tmpPublishedAt);
                final String _tmpContentChanel;
                if (_cursor.isNull(_cursorIndexOfContentChanel)) {
                    _tmpContentChanel = null;
                } else {
                    _tmpContentChanel = _cursor.getString(_cursorIndexOfContentChanel);
                }
                _item.setContentChanel(_tmpContentChanel);
                final boolean _tmpCachedFeed;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfCachedFeed);
                _tmpCachedFeed = _tmp_1 != 0;
                _item.setCachedFeed(_tmpCachedFeed);
                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                }
                _item.setType(_tmpType);
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfAttributes)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfAttributes);
                }
                // The stored attributes string, or null, is handed to the converter, which
                // rebuilds the object that fromAttributes serialized on write.
                _item.setAttributes(typeConverters.toAttributes(_tmp_2));
                final String _tmpFeedItemId;
                if (_cursor.isNull(_cursorIndexOfFeedItemId)) {
                    _tmpFeedItemId = null;
                } else {
                    _tmpFeedItemId = _cursor.getString(_cursorIndexOfFeedItemId);
                }
                _item.setFeedItemId(_tmpFeedItemId);
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfViewedImagesSet)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfViewedImagesSet);
                }
                // The viewed-images column is decoded the same way, reversing fromIntegerSet.
                _item.setViewedImagesSet(typeConverters.toIntegerSet(_tmp_3));
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the query returned to Room's pool even if mapping throws.
            // The list returned above does not depend on either.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * The first argument, named filterType, is compared against `content_chanel`, not
     * `filter_type`. Both arguments are bound once, and every DataSource built by the factory
     * reuses that same bound query.
     */
    @Override
    public DataSource.Factory<Integer, Feed> queryPagedUserFeeds(final String filterType, final String programId) {
        final String _sql = "SELECT * FROM feed WHERE content_chanel = ? AND program_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (filterType == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, filterType);
        }
        _argIndex = 2;
        if (programId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, programId);
        }
        // Paging calls create again whenever the current source is invalidated, so each new source
        // runs the same query against fresh data.
        return new DataSource.Factory<Integer, Feed>() {
            @Override
            public LimitOffsetDataSource<Feed> create() {
                // The source adds LIMIT/OFFSET to the query for each page and watches the `feed`
                // table. Any write to that table invalidates the source.
                return new LimitOffsetDataSource<Feed>(database, _statement, false, true, "feed") {
                    @Override
                    public List<Feed> convertRows(Cursor _cursor) {
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                        final int _cursorIndexOfFilterType = CursorUtil.getColumnIndexOrThrow(_cursor, "filter_type");
                        final int _cursorIndexOfFeatured = CursorUtil.getColumnIndexOrThrow(_cursor, "featured");
                        final int _cursorIndexOfProgramId = CursorUtil.getColumnIndexOrThrow(_cursor, "program_id");
                        final int _cursorIndexOfPublishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "published_at");
                        final int _cursorIndexOfContentChanel = CursorUtil.getColumnIndexOrThrow(_cursor, "content_chanel");
                        final int _cursorIndexOfCachedFeed = CursorUtil.getColumnIndexOrThrow(_cursor, "cached_feed");
                        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                        final int _cursorIndexOfAttributes = CursorUtil.getColumnIndexOrThrow(_cursor, "attributes");
                        final int _cursorIndexOfFeedItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "feed_item_id");
                        final int _cursorIndexOfViewedImagesSet = CursorUtil.getColumnIndexOrThrow(_cursor, "viewedImagesSet");
                        final List<Feed> _result = new ArrayList<Feed>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final Feed _item;
                            _item = new Feed();
                            final String _tmpPrimaryKey;
                            if (_cursor.isNull(_cursorIndexOfId)) {
                                _tmpPrimaryKey = null;
                            } else {
                                _tmpPrimaryKey = _cursor.getString(_cursorIndexOfId);
                            }
                            _item.setPrimaryKey(_tmpPrimaryKey);
                            final String _tmpFilterType;
                            if (_cursor.isNull(_cursorIndexOfFilterType)) {
                                _tmpFilterType = null;
                            } else {
                                _tmpFilterType = _cursor.getString(_cursorIndexOfFilterType);
                            }
                            _item.setFilterType(_tmpFilterType);
                            final boolean _tmpFeatured;
                            final int _tmp;
                            _tmp = _cursor.getInt(_cursorIndexOfFeatured);
                            _tmpFeatured = _tmp != 0;
                            _item.setFeatured(_tmpFeatured);
                            final String _tmpProgramId;
                            if (_cursor.isNull(_cursorIndexOfProgramId)) {
                                _tmpProgramId = null;
                            } else {
                                _tmpProgramId = _cursor.getString(_cursorIndexOfProgramId);
                            }
                            _item.setProgramId(_tmpProgramId);
                            final String _tmpPublishedAt;
                            if (_cursor.isNull(_cursorIndexOfPublishedAt)) {
                                _tmpPublishedAt = null;
                            } else {
                                _tmpPublishedAt = _cursor.getString(_cursorIndexOfPublishedAt);
                            }
                            _item.setPublishedAt(_tmpPublishedAt);
                            final String _tmpContentChanel;
                            if (_cursor.isNull(_cursorIndexOfContentChanel)) {
                                _tmpContentChanel = null;
                            } else {
                                _tmpContentChanel = _cursor.getString(_cursorIndexOfContentChanel);
                            }
                            _item.setContentChanel(_tmpContentChanel);
                            final boolean _tmpCachedFeed;
                            final int _tmp_1;
                            _tmp_1 = _cursor.getInt(_cursorIndexOfCachedFeed);
                            _tmpCachedFeed = _tmp_1 != 0;
                            _item.setCachedFeed(_tmpCachedFeed);
                            final String _tmpType;
                            if (_cursor.isNull(_cursorIndexOfType)) {
                                _tmpType = null;
                            } else {
                                _tmpType = _cursor.getString(_cursorIndexOfType);
                            }
                            _item.setType(_tmpType);
                            final String _tmp_2;
                            if (_cursor.isNull(_cursorIndexOfAttributes)) {
                                _tmp_2 = null;
                            } else {
                                _tmp_2 = _cursor.getString(_cursorIndexOfAttributes);
                            }
                            _item.setAttributes(typeConverters.toAttributes(_tmp_2));
                            final String _tmpFeedItemId;
                            if (_cursor.isNull(_cursorIndexOfFeedItemId)) {
                                _tmpFeedItemId = null;
                            } else {
                                _tmpFeedItemId = _cursor.getString(_cursorIndexOfFeedItemId);
                            }
                            _item.setFeedItemId(_tmpFeedItemId);
                            final String _tmp_3;
                            if (_cursor.isNull(_cursorIndexOfViewedImagesSet)) {
                                _tmp_3 = null;
                            } else {
                                _tmp_3 = _cursor.getString(_cursorIndexOfViewedImagesSet);
                            }
                            _item.setViewedImagesSet(typeConverters.toIntegerSet(_tmp_3));
                            _result.add(_item);
                        }
                        return _result;
                    }
                };
            }
        };
    }

    /**
     * Returns a LiveData that emits the first matching row, or null, and recomputes it whenever
     * the `feed` table changes while it is observed.
     */
    @Override
    public LiveData<Feed> getFeedLive(final String feedItemId) {
        // LIMIT 1 caps the result at one row even when several rows share the `feed_item_id`.
        // Without ORDER BY, which row is returned is not defined.
        final String _sql = "SELECT * FROM feed WHERE feed_item_id = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (feedItemId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, feedItemId);
        }
        // The table array lists what triggers a recompute. The false flag means each recompute
        // runs without a transaction. The Callable runs on Room's background executor, not the
        // main thread.
        return database.getInvalidationTracker().createLiveData(new String[] {"feed"}, false, new Callable<Feed>() {
            @Override
            public Feed call() throws Exception {
                // The same bound query is rerun on every recompute, so it cannot be released after
                // each call.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                    final int _cursorIndexOfFilterType = CursorUtil.getColumnIndexOrThrow(_cursor, "filter_type");
                    final int _cursorIndexOfFeatured = CursorUtil.getColumnIndexOrThrow(_cursor, "featured");
                    final int _cursorIndexOfProgramId = CursorUtil.getColumnIndexOrThrow(_cursor, "program_id");
                    final int _cursorIndexOfPublishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "published_at");
                    final int _cursorIndexOfContentChanel = CursorUtil.getColumnIndexOrThrow(_cursor, "content_chanel");
                    final int _cursorIndexOfCachedFeed = CursorUtil.getColumnIndexOrThrow(_cursor, "cached_feed");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfAttributes = CursorUtil.getColumnIndexOrThrow(_cursor, "attributes");
                    final int _cursorIndexOfFeedItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "feed_item_id");
                    final int _cursorIndexOfViewedImagesSet = CursorUtil.getColumnIndexOrThrow(_cursor, "viewedImagesSet");
                    final Feed _result;
                    // Only the first row is mapped. An empty result leaves _result null, and the
                    // LiveData emits null.
                    if (_cursor.moveToFirst()) {
                        _result = new Feed();
                        final String _tmpPrimaryKey;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpPrimaryKey = null;
                        } else {
                            _tmpPrimaryKey = _cursor.getString(_cursorIndexOfId);
                        }
                        _result.setPrimaryKey(_tmpPrimaryKey);
                        final String _tmpFilterType;
                        if (_cursor.isNull(_cursorIndexOfFilterType)) {
                            _tmpFilterType = null;
                        } else {
                            _tmpFilterType = _cursor.getString(_cursorIndexOfFilterType);
                        }
                        _result.setFilterType(_tmpFilterType);
                        final boolean _tmpFeatured;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfFeatured);
                        _tmpFeatured = _tmp != 0;
                        _result.setFeatured(_tmpFeatured);
                        final String _tmpProgramId;
                        if (_cursor.isNull(_cursorIndexOfProgramId)) {
                            _tmpProgramId = null;
                        } else {
                            _tmpProgramId = _cursor.getString(_cursorIndexOfProgramId);
                        }
                        _result.setProgramId(_tmpProgramId);
                        final String _tmpPublishedAt;
                        if (_cursor.isNull(_cursorIndexOfPublishedAt)) {
                            _tmpPublishedAt = null;
                        } else {
                            _tmpPublishedAt = _cursor.getString(_cursorIndexOfPublishedAt);
                        }
                        _result.setPublishedAt(_tmpPublishedAt);
                        final String _tmpContentChanel;
                        if (_cursor.isNull(_cursorIndexOfContentChanel)) {
                            _tmpContentChanel = null;
                        } else {
                            _tmpContentChanel = _cursor.getString(_cursorIndexOfContentChanel);
                        }
                        _result.setContentChanel(_tmpContentChanel);
                        final boolean _tmpCachedFeed;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfCachedFeed);
                        _tmpCachedFeed = _tmp_1 != 0;
                        _result.setCachedFeed(_tmpCachedFeed);
                        final String _tmpType;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = _cursor.getString(_cursorIndexOfType);
                        }
                        _result.setType(_tmpType);
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfAttributes)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfAttributes);
                        }
                        _result.setAttributes(typeConverters.toAttributes(_tmp_2));
                        final String _tmpFeedItemId;
                        if (_cursor.isNull(_cursorIndexOfFeedItemId)) {
                            _tmpFeedItemId = null;
                        } else {
                            _tmpFeedItemId = _cursor.getString(_cursorIndexOfFeedItemId);
                        }
                        _result.setFeedItemId(_tmpFeedItemId);
                        final String _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfViewedImagesSet)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getString(_cursorIndexOfViewedImagesSet);
                        }
                        _result.setViewedImagesSet(typeConverters.toIntegerSet(_tmp_3));
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed here. The query stays alive for the next
                    // recompute.
                    _cursor.close();
                }
            }

            // Releases the pooled query only when this Callable is finalized, since the LiveData
            // can rerun the query at any time before then.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Pages rows matching both `filter_type` and `program_id`. Null for either argument binds NULL
     * and yields an empty list.
     */
    @Override
    public DataSource.Factory<Integer, Feed> queryPagedFeeds(final String filterType, final String programId) {
        final String _sql = "SELECT * FROM feed WHERE filter_type = ? AND program_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (filterType == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, filterType);
        }
        _argIndex = 2;
        if (programId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, programId);
        }
        // Works the same way as queryPagedUserFeeds, differing only in which column the first
        // argument filters.
        return new DataSource.Factory<Integer, Feed>() {
            @Override
            public LimitOffsetDataSource<Feed> create() {
                // This source also watches `feed`, so inserts and deletes from the methods above
                // make it reload.
                return new LimitOffsetDataSource<Feed>(database, _statement, false, true, "feed") {
                    @Override
                    public List<Feed> convertRows(Cursor _cursor) {
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                        final int _cursorIndexOfFilterType = CursorUtil.getColumnIndexOrThrow(_cursor, "filter_type");
                        final int _cursorIndexOfFeatured = CursorUtil.getColumnIndexOrThrow(_cursor, "featured");
                        final int _cursorIndexOfProgramId = CursorUtil.getColumnIndexOrThrow(_cursor, "program_id");
                        final int _cursorIndexOfPublishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "published_at");
                        final int _cursorIndexOfContentChanel = CursorUtil.getColumnIndexOrThrow(_cursor, "content_chanel");
                        final int _cursorIndexOfCachedFeed = CursorUtil.getColumnIndexOrThrow(_cursor, "cached_feed");
                        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                        final int _cursorIndexOfAttributes = CursorUtil.getColumnIndexOrThrow(_cursor, "attributes");
                        final int _cursorIndexOfFeedItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "feed_item_id");
                        final int _cursorIndexOfViewedImagesSet = CursorUtil.getColumnIndexOrThrow(_cursor, "viewedImagesSet");
                        final List<Feed> _result = new ArrayList<Feed>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final Feed _item;
                            _item = new Feed();
                            final String _tmpPrimaryKey;
                            if (_cursor.isNull(_cursorIndexOfId)) {
                                _tmpPrimaryKey = null;
                            } else {
                                _tmpPrimaryKey = _cursor.getString(_cursorIndexOfId);
                            }
                            _item.setPrimaryKey(_tmpPrimaryKey);
                            final String _tmpFilterType;
                            if (_cursor.isNull(_cursorIndexOfFilterType)) {
                                _tmpFilterType = null;
                            } else {
                                _tmpFilterType = _cursor.getString(_cursorIndexOfFilterType);
                            }
                            _item.setFilterType(_tmpFilterType);
                            final boolean _tmpFeatured;
                            final int _tmp;
                            _tmp = _cursor.getInt(_cursorIndexOfFeatured);
                            _tmpFeatured = _tmp != 0;
                            _item.setFeatured(_tmpFeatured);
                            final String _tmpProgramId;
                            if (_cursor.isNull(_cursorIndexOfProgramId)) {
                                _tmpProgramId = null;
                            } else {
                                _tmpProgramId = _cursor.getString(_cursorIndexOfProgramId);
                            }
                            _item.setProgramId(_tmpProgramId);
                            final String _tmpPublishedAt;
                            if (_cursor.isNull(_cursorIndexOfPublishedAt)) {
                                _tmpPublishedAt = null;
                            } else {
                                _tmpPublishedAt = _cursor.getString(_cursorIndexOfPublishedAt);
                            }
                            _item.setPublishedAt(_tmpPublishedAt);
                            final String _tmpContentChanel;
                            if (_cursor.isNull(_cursorIndexOfContentChanel)) {
                                _tmpContentChanel = null;
                            } else {
                                _tmpContentChanel = _cursor.getString(_cursorIndexOfContentChanel);
                            }
                            _item.setContentChanel(_tmpContentChanel);
                            final boolean _tmpCachedFeed;
                            final int _tmp_1;
                            _tmp_1 = _cursor.getInt(_cursorIndexOfCachedFeed);
                            _tmpCachedFeed = _tmp_1 != 0;
                            _item.setCachedFeed(_tmpCachedFeed);
                            final String _tmpType;
                            if (_cursor.isNull(_cursorIndexOfType)) {
                                _tmpType = null;
                            } else {
                                _tmpType = _cursor.getString(_cursorIndexOfType);
                            }
                            _item.setType(_tmpType);
                            final String _tmp_2;
                            if (_cursor.isNull(_cursorIndexOfAttributes)) {
                                _tmp_2 = null;
                            } else {
                                _tmp_2 = _cursor.getString(_cursorIndexOfAttributes);
                            }
                            _item.setAttributes(typeConverters.toAttributes(_tmp_2));
                            final String _tmpFeedItemId;
                            if (_cursor.isNull(_cursorIndexOfFeedItemId)) {
                                _tmpFeedItemId = null;
                            } else {
                                _tmpFeedItemId = _cursor.getString(_cursorIndexOfFeedItemId);
                            }
                            _item.setFeedItemId(_tmpFeedItemId);
                            final String _tmp_3;
                            if (_cursor.isNull(_cursorIndexOfViewedImagesSet)) {
                                _tmp_3 = null;
                            } else {
                                _tmp_3 = _cursor.getString(_cursorIndexOfViewedImagesSet);
                            }
                            _item.setViewedImagesSet(typeConverters.toIntegerSet(_tmp_3));
                            _result.add(_item);
                        }
                        return _result;
                    }
                };
            }
        };
    }

    /**
     * Wraps the inherited replaceFeeds in one transaction. All of its writes commit together, or
     * all roll back if it throws.
     */
    @Override
    public void replaceFeeds(final List<Feed> networkFeed, final String filterType,
                  final String programId) {
        // Nested beginTransaction calls made by write methods the parent calls join this outer
        // transaction, so nothing they write becomes visible until it ends.
        database.beginTransaction();
        try {
            // setTransactionSuccessful is reached only if the parent returns normally. An
            // exception skips it, and endTransaction then rolls everything back.
            super.replaceFeeds(networkFeed, filterType, programId);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}

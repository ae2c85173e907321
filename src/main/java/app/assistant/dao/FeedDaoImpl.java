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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import app.converters.JsonConverters;

/**
 * Room access object for the `feed` table. It turns Feed objects into bound SQLite statements and
 * reads cursor rows back into Feed objects. Each write runs in its own transaction, and the
 * LiveData and paged readers re-query when `feed` changes.
 */
public final class FeedDaoImpl extends FeedDao {
  /**
   * Turns the attributes value and the viewed-image integer set into TEXT for columns 9 and 11,
   * and back again when rows are read. The same instance serves every insert, update and read
   * path, so its encoding must read back its own output.
   */
  public final JsonConverters __converters = new JsonConverters();

  /**
   * Database that every statement is compiled against. Every transaction here opens and closes on
   * it, and its invalidation tracker drives the LiveData and paging readers.
   */
  public final RoomDatabase __db;

  /**
   * Used by insert and insertAll. Its INSERT OR REPLACE means a row whose `_id` or other unique
   * key collides with an existing row replaces that row instead of failing.
   */
  public final EntityInsertionAdapter<Feed> __insertionAdapterOfFeed;

  /**
   * Deletes by `_id` only, so a Feed passed to it needs just its primary key filled in.
   */
  public final EntityDeletionOrUpdateAdapter<Feed> __deletionAdapterOfFeed;

  /**
   * Backs update(). Its OR REPLACE conflict clause lets an update that collides with another row's
   * unique key remove that other row instead of throwing.
   */
  public final EntityDeletionOrUpdateAdapter<Feed> __updateAdapterOfFeed;

  /**
   * Backs updateAll(). OR ABORT makes a constraint collision throw, which skips
   * setTransactionSuccessful and rolls back the whole batch.
   */
  public final EntityDeletionOrUpdateAdapter<Feed> __updateAbortAdapterOfFeed;

  public final SharedSQLiteStatement __deleteByFilterTypeQuery;

  /**
   * Used by updateFeedStatus. Despite that name, it deletes the rows matching a filter type and
   * program whose cached_feed flag is 1.
   */
  public final SharedSQLiteStatement __deleteCachedByFilterTypeAndProgramQuery;

  /**
   * Used by deleteAllFeeds. It removes only rows with cached_feed = 1, so rows with a 0 flag
   * survive.
   */
  public final SharedSQLiteStatement __deleteCachedQuery;

  public final SharedSQLiteStatement __deleteByChannelOrCachedAndProgramQuery;

  /**
   * Used by deleteChannelFeeds to remove every row with the given filter_type, whatever its
   * program or cached flag.
   */
  public final SharedSQLiteStatement __deleteByFilterTypeOnlyQuery;

  public final SharedSQLiteStatement __deleteByChannelOrCachedQuery;

  /**
   * Used by deleteFeedsExcept to remove rows that match both the filter type and the program id.
   */
  public final SharedSQLiteStatement __deleteByFilterTypeAndProgramQuery;

  /**
   * Used by deleteFeed to remove every row of one program.
   */
  public final SharedSQLiteStatement __deleteByProgramQuery;

  /**
   * Used by deleteFeedsByType. Despite that name, it matches on feed_item_id, not on the type
   * column.
   */
  public final SharedSQLiteStatement __deleteByFeedItemIdQuery;

  public final SharedSQLiteStatement __updateAttributesByFeedItemIdQuery;

  /**
   * Builds every adapter and shared statement up front against the same database. Each statement's
   * SQL is compiled lazily the first time it is acquired, then reused.
   */
  public FeedDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Binds the 11 columns in the same order as the column list in the INSERT below. A column
    // added to the entity must be added to both in step, or values land in the wrong columns.
    this.__insertionAdapterOfFeed = new EntityInsertionAdapter<Feed>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `feed` (`_id`,`filter_type`,`featured`,`program_id`,`published_at`,`content_chanel`,`cached_feed`,`type`,`attributes`,`feed_item_id`,`viewedImagesSet`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Feed value) {
        // Nullable strings bind NULL explicitly. Binding a null String with bindString would throw
        // rather than store NULL.
        if (value.getPrimaryKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPrimaryKey());
        }
        if (value.getFilterType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFilterType());
        }
        final int _tmp;
        // Booleans are stored as 1 or 0. The readers turn any nonzero value back into true.
        _tmp = value.isFeatured() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        if (value.getProgramId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getProgramId());
        }
        if (value.getPublishedAt() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPublishedAt());
        }
        if (value.getContentChanel() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getContentChanel());
        }
        final int _tmp_1;
        _tmp_1 = value.isCachedFeed() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        if (value.getType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getType());
        }
        final String _tmp_2;
        // Attributes are stored as converter-produced text. A null result from the converter is
        // stored as SQL NULL, not as a string.
        _tmp_2 = __converters.fromAttributes(value.getAttributes());
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_2);
        }
        if (value.getFeedItemId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getFeedItemId());
        }
        final String _tmp_3;
        // The viewed-image set goes through the same kind of text conversion as attributes. The
        // readers reverse it with toIntegerSet.
        _tmp_3 = __converters.fromIntegerSet(value.getViewedImagesSet());
        if (_tmp_3 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_3);
        }
      }
    };
    // Only the primary key is bound. Deleting a Feed whose `_id` matches no row changes nothing
    // and raises no error.
    this.__deletionAdapterOfFeed = new EntityDeletionOrUpdateAdapter<Feed>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `feed` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Feed value) {
        if (value.getPrimaryKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPrimaryKey());
        }
      }
    };
    // Rewrites all 11 columns of the row found by `_id`, so fields left unset on the passed Feed
    // overwrite stored values. A Feed whose `_id` matches no row is skipped silently.
    this.__updateAdapterOfFeed = new EntityDeletionOrUpdateAdapter<Feed>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `feed` SET `_id` = ?,`filter_type` = ?,`featured` = ?,`program_id` = ?,`published_at` = ?,`content_chanel` = ?,`cached_feed` = ?,`type` = ?,`attributes` = ?,`feed_item_id` = ?,`viewedImagesSet` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Feed value) {
        if (value.getPrimaryKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPrimaryKey());
        }
        if (value.getFilterType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFilterType());
        }
        final int _tmp;
        _tmp = value.isFeatured() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        if (value.getProgramId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getProgramId());
        }
        if (value.getPublishedAt() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPublishedAt());
        }
        if (value.getContentChanel() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getContentChanel());
        }
        final int _tmp_1;
        _tmp_1 = value.isCachedFeed() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        if (value.getType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getType());
        }
        final String _tmp_2;
        _tmp_2 = __converters.fromAttributes(value.getAttributes());
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_2);
        }
        if (value.getFeedItemId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getFeedItemId());
        }
        final String _tmp_3;
        _tmp_3 = __converters.fromIntegerSet(value.getViewedImagesSet());
        if (_tmp_3 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_3);
        }
        // Placeholder 12 is the WHERE `_id` = ? value. Column 1 sets `_id` to the same key, so the
        // primary key itself never changes through this adapter.
        if (value.getPrimaryKey() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPrimaryKey());
        }
      }
    };
    // Identical binding to the OR REPLACE update adapter. Only the conflict clause in its SQL
    // differs.
    this.__updateAbortAdapterOfFeed = new EntityDeletionOrUpdateAdapter<Feed>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `feed` SET `_id` = ?,`filter_type` = ?,`featured` = ?,`program_id` = ?,`published_at` = ?,`content_chanel` = ?,`cached_feed` = ?,`type` = ?,`attributes` = ?,`feed_item_id` = ?,`viewedImagesSet` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Feed value) {
        if (value.getPrimaryKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPrimaryKey());
        }
        if (value.getFilterType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFilterType());
        }
        final int _tmp;
        _tmp = value.isFeatured() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        if (value.getProgramId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getProgramId());
        }
        if (value.getPublishedAt() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPublishedAt());
        }
        if (value.getContentChanel() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getContentChanel());
        }
        final int _tmp_1;
        _tmp_1 = value.isCachedFeed() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        if (value.getType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getType());
        }
        final String _tmp_2;
        _tmp_2 = __converters.fromAttributes(value.getAttributes());
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_2);
        }
        if (value.getFeedItemId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getFeedItemId());
        }
        final String _tmp_3;
        _tmp_3 = __converters.fromIntegerSet(value.getViewedImagesSet());
        if (_tmp_3 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_3);
        }
        // Binds the key again for the WHERE clause, as in the other update adapter, so the row is
        // looked up by its current `_id`.
        if (value.getPrimaryKey() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPrimaryKey());
        }
      }
    };
    this.__deleteByFilterTypeQuery = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM feed WHERE filter_type = ?";
        return _query;
      }
    };
    // Takes two parameters, the filter type first and the program id second. The cached_feed = 1
    // test is written into the SQL, so callers cannot widen it.
    this.__deleteCachedByFilterTypeAndProgramQuery = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM feed WHERE filter_type = ? AND cached_feed = 1 AND program_id = ?";
        return _query;
      }
    };
    // No parameters. It is the only delete here that matches on the cached flag alone.
    this.__deleteCachedQuery = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM feed WHERE cached_feed = 1";
        return _query;
      }
    };
    this.__deleteByChannelOrCachedAndProgramQuery = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM feed WHERE content_chanel = ? OR (cached_feed = 1 AND content_chanel IS NOT NULL) AND program_id == ?";
        return _query;
      }
    };
    // Single parameter, filter type. It does not limit the program.
    this.__deleteByFilterTypeOnlyQuery = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM feed WHERE filter_type = ?";
        return _query;
      }
    };
    this.__deleteByChannelOrCachedQuery = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM feed WHERE content_chanel = ? OR (cached_feed = 1 AND content_chanel != null)";
        return _query;
      }
    };
    // Placeholder 1 is the filter type and placeholder 2 the program id. The two conditions are
    // joined with AND.
    this.__deleteByFilterTypeAndProgramQuery = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM feed WHERE filter_type = ? AND program_id == ?";
        return _query;
      }
    };
    // Single parameter, program id.
    this.__deleteByProgramQuery = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM feed WHERE program_id = ?";
        return _query;
      }
    };
    // Single parameter, feed item id.
    this.__deleteByFeedItemIdQuery = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM feed WHERE feed_item_id = ?";
        return _query;
      }
    };
    this.__updateAttributesByFeedItemIdQuery = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE feed SET attributes =? WHERE feed_item_id =?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Feed... feed) {
    // Throws if called inside a coroutine-based Room transaction, where this blocking call could
    // deadlock.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All varargs rows go in one transaction. If one insert throws, setTransactionSuccessful is
      // skipped and none of them are kept.
      __insertionAdapterOfFeed.insert(feed);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same as insert but takes a List. An empty list opens and commits an empty transaction.
   */
  @Override
  public void insertAll(final List<Feed> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each element is bound and executed in turn on one reused statement. The transaction makes
      // the batch commit as a unit.
      __insertionAdapterOfFeed.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates each row by `_id` with OR ABORT semantics. The return count of changed rows is
   * discarded, so callers can't tell whether any row matched.
   */
  @Override
  public void updateAll(final List<Feed> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A constraint error on any element throws out of handleMultiple. The finally block then
      // ends the transaction without the success mark, so earlier updates in the list roll back
      // too.
      __updateAbortAdapterOfFeed.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes by filter type. A null argument binds NULL, and `filter_type = NULL` is never true in
   * SQL, so null deletes nothing.
   */
  @Override
  public void deleteChannelFeeds(final String filterType) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the cached compiled statement, or a fresh one if another caller holds it.
    // It must be matched by release in the finally block below.
    final SupportSQLiteStatement _stmt = __deleteByFilterTypeOnlyQuery.acquire();
    int _argIndex = 1;
    if (filterType == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, filterType);
    }
    // The statement is bound before the transaction opens. Only the execution needs to be inside
    // it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction so the cached statement is returned even when the delete
      // throws.
      __deleteByFilterTypeOnlyQuery.release(_stmt);
    }
  }

  /**
   * Deletes only rows flagged cached_feed = 1, not the whole table.
   */
  @Override
  public void deleteAllFeeds() {
    __db.assertNotSuspendingTransaction();
    // Takes no bindings. The statement is acquired and released like the others so the compiled
    // form is reused.
    final SupportSQLiteStatement _stmt = __deleteCachedQuery.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __deleteCachedQuery.release(_stmt);
    }
  }

  /**
   * Deletes rows that match both arguments. Example: ("news", "p1") removes rows with filter_type
   * "news" and program_id "p1". A null for either argument matches no row.
   */
  @Override
  public void deleteFeedsExcept(final String filterType, final String programId) {
    __db.assertNotSuspendingTransaction();
    // Both placeholders are bound on every call. The cached statement may still carry values from
    // a previous caller, so leaving one unbound would reuse the old value.
    final SupportSQLiteStatement _stmt = __deleteByFilterTypeAndProgramQuery.acquire();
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
    // Single-statement delete. The transaction gives it the same commit and rollback handling as
    // the batch writes.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __deleteByFilterTypeAndProgramQuery.release(_stmt);
    }
  }

  /**
   * Despite the name, it deletes rows with the given filter type and program whose cached_feed is
   * 1. It changes no other row.
   */
  @Override
  public void updateFeedStatus(final String filterType, final String programId) {
    __db.assertNotSuspendingTransaction();
    // Placeholder 1 is the filter type and placeholder 2 the program id, matching their order in
    // the shared statement's SQL.
    final SupportSQLiteStatement _stmt = __deleteCachedByFilterTypeAndProgramQuery.acquire();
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
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __deleteCachedByFilterTypeAndProgramQuery.release(_stmt);
    }
  }

  /**
   * Removes every row of the program, across all filter types, channels and cached states.
   */
  @Override
  public void deleteFeed(final String programId) {
    __db.assertNotSuspendingTransaction();
    // A null programId binds NULL, and `program_id = NULL` never matches, so nothing is deleted.
    final SupportSQLiteStatement _stmt = __deleteByProgramQuery.acquire();
    int _argIndex = 1;
    if (programId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, programId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __deleteByProgramQuery.release(_stmt);
    }
  }

  /**
   * Binds the channel to the first placeholder and the program id to the second, the order in
   * which the shared statement's SQL names them.
   */
  @Override
  public void clearFeedsBefore(final String contentChannel, final String programId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __deleteByChannelOrCachedAndProgramQuery.acquire();
    int _argIndex = 1;
    if (contentChannel == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, contentChannel);
    }
    _argIndex = 2;
    if (programId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, programId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __deleteByChannelOrCachedAndProgramQuery.release(_stmt);
    }
  }

  /**
   * Deletes by feed_item_id. A null id binds NULL and deletes nothing.
   */
  @Override
  public void deleteFeedsByType(final String feedItemId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __deleteByFeedItemIdQuery.acquire();
    int _argIndex = 1;
    if (feedItemId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, feedItemId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __deleteByFeedItemIdQuery.release(_stmt);
    }
  }

  /**
   * Keeps only the rows whose program_id is in ids and deletes the rest. Rows with a NULL
   * program_id are never deleted, because NOT IN on NULL is not true.
   */
  @Override
  public void deleteFeedsByIds(final List<String> ids) {
    __db.assertNotSuspendingTransaction();
    // The SQL is built per call because the number of placeholders equals the list size. Example:
    // ids = ["a", "b"] builds "DELETE FROM feed WHERE program_id NOT IN (?,?)".
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM feed WHERE program_id NOT IN (");
    final int _inputSize = ids.size();
    // Appends one "?" per element, separated by commas, so the bind loop below must cover indexes
    // 1 through ids.size().
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled fresh each time rather than taken from a shared statement, since its text changes
    // with the list length.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Binds elements in list order starting at index 1. A null element binds NULL, which under SQL
    // NOT IN rules makes the test never true, so no row is deleted.
    for (String _item : ids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The statement is compiled and bound outside the transaction. Only the delete itself runs
    // inside it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Despite the name, it returns every row whose feed_item_id equals the argument, as a fresh
   * list. It returns an empty list when nothing matches or the argument is null.
   */
  @Override
  public List<Feed> getFeedsByChannel(final String feedItemId) {
    final String _sql = "SELECT * FROM feed WHERE feed_item_id =?";
    // Takes a pooled query object sized for 1 argument. It must be released in the finally block
    // so the pool gets it back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (feedItemId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, feedItemId);
    }
    // Runs on the calling thread and blocks it, so it must not be called inside a coroutine
    // transaction.
    __db.assertNotSuspendingTransaction();
    // The cursor is not copied (false), so rows are read straight from the live cursor, which is
    // closed in finally.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once per query, not per row. Each lookup throws if the column
      // is absent from the result, before any row is read.
      final int _cursorIndexOfPrimaryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfFilterType = CursorUtil.getColumnIndexOrThrow(_cursor, "filter_type");
      final int _cursorIndexOfIsFeatured = CursorUtil.getColumnIndexOrThrow(_cursor, "featured");
      final int _cursorIndexOfProgramId = CursorUtil.getColumnIndexOrThrow(_cursor, "program_id");
      final int _cursorIndexOfPublishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "published_at");
      final int _cursorIndexOfContentChanel = CursorUtil.getColumnIndexOrThrow(_cursor, "content_chanel");
      final int _cursorIndexOfIsCachedFeed = CursorUtil.getColumnIndexOrThrow(_cursor, "cached_feed");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfAttributes = CursorUtil.getColumnIndexOrThrow(_cursor, "attributes");
      final int _cursorIndexOfFeedItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "feed_item_id");
      final int _cursorIndexOfViewedImagesSet = CursorUtil.getColumnIndexOrThrow(_cursor, "viewedImagesSet");
      // Sized from the cursor's row count so the list never grows while rows are added.
      final List<Feed> _result = new ArrayList<Feed>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Feed _item;
        _item = new Feed();
        final String _tmpPrimaryKey;
        if (_cursor.isNull(_cursorIndexOfPrimaryKey)) {
          _tmpPrimaryKey = null;
        } else {
          _tmpPrimaryKey = _cursor.getString(_cursorIndexOfPrimaryKey);
        }
        _item.setPrimaryKey(_tmpPrimaryKey);
        final String _tmpFilterType;
        if (_cursor.isNull(_cursorIndexOfFilterType)) {
          _tmpFilterType = null;
        } else {
          _tmpFilterType = _cursor.getString(_cursorIndexOfFilterType);
        }
        _item.setFilterType(_tmpFilterType);
        final boolean _tmpIsFeatured;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFeatured);
        // Any nonzero stored value reads as true, mirroring the 1 or 0 written on insert.
        _tmpIsFeatured = _tmp != 0;
        _item.setFeatured(_tmpIsFeatured);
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
        final boolean _tmpIsCachedFeed;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsCachedFeed);
        _tmpIsCachedFeed = _tmp_1 != 0;
        _item.setCachedFeed(_tmpIsCachedFeed);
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
        // Null column values are still passed to the converter, so whatever toAttributes returns
        // for null ends up on the Feed.
        _item.setAttributes(__converters.toAttributes(_tmp_2));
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
        // Reverses the fromIntegerSet encoding used on write. The result is set even when the
        // column was NULL.
        _item.setViewedImagesSet(__converters.toIntegerSet(_tmp_3));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query object goes back to the pool, on both success and
      // exception.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns a LiveData holding the first row with this feed_item_id, or null if there is none. It
   * re-queries whenever the `feed` table changes while the LiveData is observed.
   */
  @Override
  public LiveData<Feed> getFeedLive(final String feedItemId) {
    // LIMIT 1 together with moveToFirst means that when several rows share the id, only one of
    // them is emitted.
    final String _sql = "SELECT * FROM feed WHERE feed_item_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (feedItemId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, feedItemId);
    }
    // Observes only the `feed` table and runs the Callable outside a transaction (false). Writes
    // through any method above trigger a re-query.
    return __db.getInvalidationTracker().createLiveData(new String[]{"feed"}, false, new Callable<Feed>() {
      @Override
      public Feed call() throws Exception {
        // The same bound statement is reused on every re-run, so its argument stays fixed for the
        // LiveData's lifetime.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPrimaryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfFilterType = CursorUtil.getColumnIndexOrThrow(_cursor, "filter_type");
          final int _cursorIndexOfIsFeatured = CursorUtil.getColumnIndexOrThrow(_cursor, "featured");
          final int _cursorIndexOfProgramId = CursorUtil.getColumnIndexOrThrow(_cursor, "program_id");
          final int _cursorIndexOfPublishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "published_at");
          final int _cursorIndexOfContentChanel = CursorUtil.getColumnIndexOrThrow(_cursor, "content_chanel");
          final int _cursorIndexOfIsCachedFeed = CursorUtil.getColumnIndexOrThrow(_cursor, "cached_feed");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfAttributes = CursorUtil.getColumnIndexOrThrow(_cursor, "attributes");
          final int _cursorIndexOfFeedItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "feed_item_id");
          final int _cursorIndexOfViewedImagesSet = CursorUtil.getColumnIndexOrThrow(_cursor, "viewedImagesSet");
          final Feed _result;
          // An empty result leaves the Feed unbuilt, and null is emitted instead.
          if(_cursor.moveToFirst()) {
            _result = new Feed();
            final String _tmpPrimaryKey;
            if (_cursor.isNull(_cursorIndexOfPrimaryKey)) {
              _tmpPrimaryKey = null;
            } else {
              _tmpPrimaryKey = _cursor.getString(_cursorIndexOfPrimaryKey);
            }
            _result.setPrimaryKey(_tmpPrimaryKey);
            final String _tmpFilterType;
            if (_cursor.isNull(_cursorIndexOfFilterType)) {
              _tmpFilterType = null;
            } else {
              _tmpFilterType = _cursor.getString(_cursorIndexOfFilterType);
            }
            _result.setFilterType(_tmpFilterType);
            final boolean _tmpIsFeatured;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsFeatured);
            _tmpIsFeatured = _tmp != 0;
            _result.setFeatured(_tmpIsFeatured);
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
            final boolean _tmpIsCachedFeed;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsCachedFeed);
            _tmpIsCachedFeed = _tmp_1 != 0;
            _result.setCachedFeed(_tmpIsCachedFeed);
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
            _result.setAttributes(__converters.toAttributes(_tmp_2));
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
            _result.setViewedImagesSet(__converters.toIntegerSet(_tmp_3));
          } else {
            // Null here is a normal "no row" value for observers, not an error.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled statement is returned only when the Callable is garbage-collected, because each
      // re-query needs it.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns a factory for paged Feed lists that match both the channel and the program. A null
   * argument binds NULL and yields an empty list.
   */
  @Override
  public DataSource.Factory<Integer, Feed> queryPagedUserFeeds(final String contentChannel,
      final String programId) {
    final String _sql = "SELECT * FROM feed WHERE content_chanel = ? AND program_id = ?";
    // The statement is bound once, and every DataSource this factory creates shares it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (contentChannel == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, contentChannel);
    }
    _argIndex = 2;
    if (programId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, programId);
    }
    // Paging calls create() again after each invalidation. Every new source re-runs the same bound
    // query.
    return new DataSource.Factory<Integer, Feed>() {
      @Override
      public LimitOffsetDataSource<Feed> create() {
        // Reads pages by adding LIMIT and OFFSET to the query, outside a transaction (false). It
        // watches the `feed` table so that changes invalidate the current source.
        return new LimitOffsetDataSource<Feed>(__db, _statement, false, true, "feed") {
          @Override
          public List<Feed> convertRows(final Cursor cursor) {
            final int _cursorIndexOfPrimaryKey = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            final int _cursorIndexOfFilterType = CursorUtil.getColumnIndexOrThrow(cursor, "filter_type");
            final int _cursorIndexOfIsFeatured = CursorUtil.getColumnIndexOrThrow(cursor, "featured");
            final int _cursorIndexOfProgramId = CursorUtil.getColumnIndexOrThrow(cursor, "program_id");
            final int _cursorIndexOfPublishedAt = CursorUtil.getColumnIndexOrThrow(cursor, "published_at");
            final int _cursorIndexOfContentChanel = CursorUtil.getColumnIndexOrThrow(cursor, "content_chanel");
            final int _cursorIndexOfIsCachedFeed = CursorUtil.getColumnIndexOrThrow(cursor, "cached_feed");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            final int _cursorIndexOfAttributes = CursorUtil.getColumnIndexOrThrow(cursor, "attributes");
            final int _cursorIndexOfFeedItemId = CursorUtil.getColumnIndexOrThrow(cursor, "feed_item_id");
            final int _cursorIndexOfViewedImagesSet = CursorUtil.getColumnIndexOrThrow(cursor, "viewedImagesSet");
            // Converts only the rows of the current page, so the list size is the page size, not
            // the full result count.
            final List<Feed> _result = new ArrayList<Feed>(cursor.getCount());
            while(cursor.moveToNext()) {
              final Feed _item;
              _item = new Feed();
              final String _tmpPrimaryKey;
              if (cursor.isNull(_cursorIndexOfPrimaryKey)) {
                _tmpPrimaryKey = null;
              } else {
                _tmpPrimaryKey = cursor.getString(_cursorIndexOfPrimaryKey);
              }
              _item.setPrimaryKey(_tmpPrimaryKey);
              final String _tmpFilterType;
              if (cursor.isNull(_cursorIndexOfFilterType)) {
                _tmpFilterType = null;
              } else {
                _tmpFilterType = cursor.getString(_cursorIndexOfFilterType);
              }
              _item.setFilterType(_tmpFilterType);
              final boolean _tmpIsFeatured;
              final int _tmp;
              _tmp = cursor.getInt(_cursorIndexOfIsFeatured);
              _tmpIsFeatured = _tmp != 0;
              _item.setFeatured(_tmpIsFeatured);
              final String _tmpProgramId;
              if (cursor.isNull(_cursorIndexOfProgramId)) {
                _tmpProgramId = null;
              } else {
                _tmpProgramId = cursor.getString(_cursorIndexOfProgramId);
              }
              _item.setProgramId(_tmpProgramId);
              final String _tmpPublishedAt;
              if (cursor.isNull(_cursorIndexOfPublishedAt)) {
                _tmpPublishedAt = null;
              } else {
                _tmpPublishedAt = cursor.getString(_cursorIndexOfPublishedAt);
              }
              _item.setPublishedAt(_tmpPublishedAt);
              final String _tmpContentChanel;
              if (cursor.isNull(_cursorIndexOfContentChanel)) {
                _tmpContentChanel = null;
              } else {
                _tmpContentChanel = cursor.getString(_cursorIndexOfContentChanel);
              }
              _item.setContentChanel(_tmpContentChanel);
              final boolean _tmpIsCachedFeed;
              final int _tmp_1;
              _tmp_1 = cursor.getInt(_cursorIndexOfIsCachedFeed);
              _tmpIsCachedFeed = _tmp_1 != 0;
              _item.setCachedFeed(_tmpIsCachedFeed);
              final String _tmpType;
              if (cursor.isNull(_cursorIndexOfType)) {
                _tmpType = null;
              } else {
                _tmpType = cursor.getString(_cursorIndexOfType);
              }
              _item.setType(_tmpType);
              final String _tmp_2;
              if (cursor.isNull(_cursorIndexOfAttributes)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = cursor.getString(_cursorIndexOfAttributes);
              }
              _item.setAttributes(__converters.toAttributes(_tmp_2));
              final String _tmpFeedItemId;
              if (cursor.isNull(_cursorIndexOfFeedItemId)) {
                _tmpFeedItemId = null;
              } else {
                _tmpFeedItemId = cursor.getString(_cursorIndexOfFeedItemId);
              }
              _item.setFeedItemId(_tmpFeedItemId);
              final String _tmp_3;
              if (cursor.isNull(_cursorIndexOfViewedImagesSet)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = cursor.getString(_cursorIndexOfViewedImagesSet);
              }
              _item.setViewedImagesSet(__converters.toIntegerSet(_tmp_3));
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  /**
   * Same paging setup as queryPagedUserFeeds, but it filters on filter_type instead of
   * content_chanel. Argument 1 is the filter type and argument 2 the program id.
   */
  @Override
  public DataSource.Factory<Integer, Feed> queryPagedFeeds(final String filterType, final String programId) {
    // Neither condition tests the cached flag, so cached and uncached rows of the filter type and
    // program both appear.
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
    // Shares the bound statement across all sources it creates, as the other paging factory does.
    return new DataSource.Factory<Integer, Feed>() {
      @Override
      public LimitOffsetDataSource<Feed> create() {
        // Registers on `feed` as well, so deletes such as deleteFeedsExcept or updateFeedStatus
        // invalidate a visible page.
        return new LimitOffsetDataSource<Feed>(__db, _statement, false, true, "feed") {
          @Override
          public List<Feed> convertRows(final Cursor cursor) {
            final int _cursorIndexOfPrimaryKey = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            final int _cursorIndexOfFilterType = CursorUtil.getColumnIndexOrThrow(cursor, "filter_type");
            final int _cursorIndexOfIsFeatured = CursorUtil.getColumnIndexOrThrow(cursor, "featured");
            final int _cursorIndexOfProgramId = CursorUtil.getColumnIndexOrThrow(cursor, "program_id");
            final int _cursorIndexOfPublishedAt = CursorUtil.getColumnIndexOrThrow(cursor, "published_at");
            final int _cursorIndexOfContentChanel = CursorUtil.getColumnIndexOrThrow(cursor, "content_chanel");
            final int _cursorIndexOfIsCachedFeed = CursorUtil.getColumnIndexOrThrow(cursor, "cached_feed");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            final int _cursorIndexOfAttributes = CursorUtil.getColumnIndexOrThrow(cursor, "attributes");
            final int _cursorIndexOfFeedItemId = CursorUtil.getColumnIndexOrThrow(cursor, "feed_item_id");
            final int _cursorIndexOfViewedImagesSet = CursorUtil.getColumnIndexOrThrow(cursor, "viewedImagesSet");
            final List<Feed> _result = new ArrayList<Feed>(cursor.getCount());
            while(cursor.moveToNext()) {
              final Feed _item;
              _item = new Feed();
              final String _tmpPrimaryKey;
              if (cursor.isNull(_cursorIndexOfPrimaryKey)) {
                _tmpPrimaryKey = null;
              } else {
                _tmpPrimaryKey = cursor.getString(_cursorIndexOfPrimaryKey);
              }
              _item.setPrimaryKey(_tmpPrimaryKey);
              final String _tmpFilterType;
              if (cursor.isNull(_cursorIndexOfFilterType)) {
                _tmpFilterType = null;
              } else {
                _tmpFilterType = cursor.getString(_cursorIndexOfFilterType);
              }
              _item.setFilterType(_tmpFilterType);
              final boolean _tmpIsFeatured;
              final int _tmp;
              _tmp = cursor.getInt(_cursorIndexOfIsFeatured);
              _tmpIsFeatured = _tmp != 0;
              _item.setFeatured(_tmpIsFeatured);
              final String _tmpProgramId;
              if (cursor.isNull(_cursorIndexOfProgramId)) {
                _tmpProgramId = null;
              } else {
                _tmpProgramId = cursor.getString(_cursorIndexOfProgramId);
              }
              _item.setProgramId(_tmpProgramId);
              final String _tmpPublishedAt;
              if (cursor.isNull(_cursorIndexOfPublishedAt)) {
                _tmpPublishedAt = null;
              } else {
                _tmpPublishedAt = cursor.getString(_cursorIndexOfPublishedAt);
              }
              _item.setPublishedAt(_tmpPublishedAt);
              final String _tmpContentChanel;
              if (cursor.isNull(_cursorIndexOfContentChanel)) {
                _tmpContentChanel = null;
              } else {
                _tmpContentChanel = cursor.getString(_cursorIndexOfContentChanel);
              }
              _item.setContentChanel(_tmpContentChanel);
              final boolean _tmpIsCachedFeed;
              final int _tmp_1;
              _tmp_1 = cursor.getInt(_cursorIndexOfIsCachedFeed);
              _tmpIsCachedFeed = _tmp_1 != 0;
              _item.setCachedFeed(_tmpIsCachedFeed);
              final String _tmpType;
              if (cursor.isNull(_cursorIndexOfType)) {
                _tmpType = null;
              } else {
                _tmpType = cursor.getString(_cursorIndexOfType);
              }
              _item.setType(_tmpType);
              final String _tmp_2;
              if (cursor.isNull(_cursorIndexOfAttributes)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = cursor.getString(_cursorIndexOfAttributes);
              }
              _item.setAttributes(__converters.toAttributes(_tmp_2));
              final String _tmpFeedItemId;
              if (cursor.isNull(_cursorIndexOfFeedItemId)) {
                _tmpFeedItemId = null;
              } else {
                _tmpFeedItemId = cursor.getString(_cursorIndexOfFeedItemId);
              }
              _item.setFeedItemId(_tmpFeedItemId);
              final String _tmp_3;
              if (cursor.isNull(_cursorIndexOfViewedImagesSet)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = cursor.getString(_cursorIndexOfViewedImagesSet);
              }
              _item.setViewedImagesSet(__converters.toIntegerSet(_tmp_3));
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  // Runs the base implementation inside a single transaction.
  @Override
  public void replaceFeeds(final List<Feed> list, final String filterType, final String programId) {
    // Unlike the other writers, this one doesn't assert against suspending transactions before it
    // opens its own.
    __db.beginTransaction();
    try {
      // Writes the base method makes through this DAO nest inside this transaction. An exception
      // from any of them skips the success mark and rolls back the whole replacement.
      super.replaceFeeds(list, filterType, programId);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates each item by `_id` with OR REPLACE semantics. Items whose key matches no row are
   * skipped without error.
   */
  @Override
  public void update(final Feed... items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All items are handled with one reused statement inside one transaction, so a throw partway
      // rolls back the earlier updates.
      __updateAdapterOfFeed.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns an empty list, because the only converter used here, JsonConverters, is created
   * directly as a field rather than supplied from outside.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

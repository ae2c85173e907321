/*
 * Stores and reads channel records in the contentChannel table of a Room database, implementing
 * the abstract operations of ContentChannelDao. The constructor builds three entity adapters
 * (insert-or-replace, delete by _id, update by _id) and one shared delete-all statement, all bound
 * to the same database held in __db. Each write method opens a transaction on __db, runs one
 * adapter or statement, marks success and ends the transaction in a finally block, so a failure
 * mid-batch commits nothing. The read methods copy each row into a new ContentChannel by looking
 * up column positions by name and mapping SQL NULL to null and integer flags to booleans.
 * getAllLive re-runs its query whenever the table changes, and getPagedChannelsExcept serves the
 * rows in limit/offset pages.
 */
package app.assistant.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.weldatra.advodroid.api.model.ContentChannel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.paging.DataSource;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

/**
 * Concrete DAO whose overrides back the abstract queries of ContentChannelDao; replaceAll alone
 * delegates to the superclass body, only adding a transaction around it.
 */
public final class ContentChannelDao2 extends ContentChannelDao {
  /**
   * Database that every adapter, shared statement and query in this class runs against; the
   * transaction calls in each method are made on it.
   */
  public final RoomDatabase __db;

  /**
   * Writes whole channels with INSERT OR REPLACE, so inserting a channel whose _id already exists
   * replaces the stored row instead of failing.
   */
  public final EntityInsertionAdapter<ContentChannel> __insertionAdapterOfContentChannel;

  /**
   * Deletes one row per channel, matching on _id alone; no other field of the passed channel
   * affects which row goes.
   */
  public final EntityDeletionOrUpdateAdapter<ContentChannel> __deletionAdapterOfContentChannel;

  /**
   * Rewrites every column of the row whose _id equals the channel's id; a channel with no matching
   * row changes nothing.
   */
  public final EntityDeletionOrUpdateAdapter<ContentChannel> __updateAdapterOfContentChannel;

  /**
   * Reusable DELETE statement; deleteAll acquires it and must release it afterwards so later calls
   * can reuse it.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Only wires up the adapters and the shared statement against the given database; no SQL runs
   * here, it runs when the write methods are called.
   */
  public ContentChannelDao2(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfContentChannel = new EntityInsertionAdapter<ContentChannel>(__db) {
      @Override
      public String createQuery() {
        // The column list fixes the parameter positions used by bind below: for example
        // following_status is the 7th column and is filled from getIsFollowingChannel, and
        // cropped_background_image is the 16th. Adding or reordering a column means changing both
        // this list and every bind index.
        return "INSERT OR REPLACE INTO `contentChannel` (`_id`,`name`,`description`,`background_image_url`,`background_color`,`newContent`,`following_status`,`follower_count`,`last_viewed_feed_item_id`,`sort_index`,`last_published_at`,`last_content_published_at`,`canSubmit`,`canPublishAsOwner`,`autoPublish`,`cropped_background_image`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills the 16 placeholders in the same order as the column list of createQuery; a shifted
      // index would write a value into the wrong column without any error.
      @Override
      public void bind(SupportSQLiteStatement stmt, ContentChannel value) {
        // Null string fields are bound as SQL NULL instead of being passed to bindString(), so a missing
        // value is stored as NULL and read back as null.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        if (value.getBackgroundImageUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBackgroundImageUrl());
        }
        if (value.getBackgroundColor() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBackgroundColor());
        }
        final int _tmp;
        // Booleans are stored as 1 or 0; the read paths turn them back with a nonzero test, so
        // true is written as 1 and read as true.
        _tmp = value.getNewContent() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getIsFollowingChannel() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        // The follower count is bound directly with no null branch, unlike the string fields
        // around it.
        stmt.bindLong(8, value.getFollowerCount());
        if (value.getLastViewedFeedItemId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLastViewedFeedItemId());
        }
        if (value.getSortIndex() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSortIndex());
        }
        if (value.getLastPublishedAt() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLastPublishedAt());
        }
        // The getter name as spelled here feeds the last_content_published_at column at position
        // 12.
        if (value.getLastContentPublisedAt() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getLastContentPublisedAt());
        }
        final int _tmp_2;
        _tmp_2 = value.canSubmit() ? 1 : 0;
        stmt.bindLong(13, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.canPublishAsOwner() ? 1 : 0;
        stmt.bindLong(14, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.autoPublish() ? 1 : 0;
        stmt.bindLong(15, _tmp_4);
        // Last parameter of the insert; the cropped image address goes to the
        // cropped_background_image column.
        if (value.getCroppedBackgroundImageUrl() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getCroppedBackgroundImageUrl());
        }
      }
    };
    // Each deletion binds only the id; other fields of the channel may be stale or empty without
    // changing the result.
    this.__deletionAdapterOfContentChannel = new EntityDeletionOrUpdateAdapter<ContentChannel>(__db) {
      @Override
      public String createQuery() {
        // If the id is null the bound value is NULL, and `_id = NULL` is never true in SQL, so
        // such a channel deletes no row.
        return "DELETE FROM `contentChannel` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContentChannel value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfContentChannel = new EntityDeletionOrUpdateAdapter<ContentChannel>(__db) {
      @Override
      public String createQuery() {
        // The first 16 placeholders are the new values in the same order as the insert, and the
        // 17th selects the row. OR ABORT makes a constraint failure abort the statement, which
        // then surfaces as an exception from the calling method.
        return "UPDATE OR ABORT `contentChannel` SET `_id` = ?,`name` = ?,`description` = ?,`background_image_url` = ?,`background_color` = ?,`newContent` = ?,`following_status` = ?,`follower_count` = ?,`last_viewed_feed_item_id` = ?,`sort_index` = ?,`last_published_at` = ?,`last_content_published_at` = ?,`canSubmit` = ?,`canPublishAsOwner` = ?,`autoPublish` = ?,`cropped_background_image` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContentChannel value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        if (value.getBackgroundImageUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBackgroundImageUrl());
        }
        if (value.getBackgroundColor() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBackgroundColor());
        }
        final int _tmp;
        _tmp = value.getNewContent() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getIsFollowingChannel() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        stmt.bindLong(8, value.getFollowerCount());
        if (value.getLastViewedFeedItemId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLastViewedFeedItemId());
        }
        if (value.getSortIndex() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSortIndex());
        }
        if (value.getLastPublishedAt() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLastPublishedAt());
        }
        if (value.getLastContentPublisedAt() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getLastContentPublisedAt());
        }
        final int _tmp_2;
        _tmp_2 = value.canSubmit() ? 1 : 0;
        stmt.bindLong(13, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.canPublishAsOwner() ? 1 : 0;
        stmt.bindLong(14, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.autoPublish() ? 1 : 0;
        stmt.bindLong(15, _tmp_4);
        if (value.getCroppedBackgroundImageUrl() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getCroppedBackgroundImageUrl());
        }
        // The WHERE key is the same id as placeholder 1, so the row keeps its _id; a null id
        // matches no row and the update does nothing.
        if (value.getId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getId());
        }
      }
    };
    // One reusable statement that empties the table; it takes no parameters.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every channel row is removed.
        final String _query = "DELETE FROM contentChannel";
        return _query;
      }
    };
  }

  /**
   * Applies the update statement once per channel inside one transaction, so either all the given
   * channels are written or, on an exception, none are.
   */
  @Override
  public void update(final ContentChannel... channels) {
    // Room check that this blocking call is not made from within a suspending transaction; it
    // comes first, before any transaction is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of changed rows that handleMultiple returns is not used, so channels whose id
      // matches no row are skipped without notice.
      __updateAdapterOfContentChannel.handleMultiple(channels);
      // Marks the transaction as successful. If an exception skips this call, endTransaction() in the finally
      // block ends the transaction without committing.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts every channel of the list in one transaction; an exception on any element rolls back
   * the ones already written.
   */
  @Override
  public void insertAll(final List<ContentChannel> channels) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Rows are written in list order with INSERT OR REPLACE, so if two list entries share an id
      // the later one is what remains stored.
      __insertionAdapterOfContentChannel.insert(channels);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empties the table inside a transaction using the shared statement.
   */
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released in the finally block
    // after the transaction ends, so it is handed back even when the delete throws.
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

  /**
   * Returns observable data instead of running the query at once; the callable below runs when the
   * data is observed and again whenever the contentChannel table is marked changed, for example
   * after insertAll or deleteAll.
   */
  @Override
  public LiveData<List<ContentChannel>> getAllLive() {
    final String _sql = "SELECT * FROM contentChannel";
    // Acquired once and kept for every re-run of the query, so it is not released after each run;
    // release happens in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table list names what to watch for changes, and false means the callable is not wrapped
    // in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"contentChannel"}, false, new Callable<List<ContentChannel>>() {
      @Override
      public List<ContentChannel> call() throws Exception {
        // A fresh cursor is opened on each re-run; the finally block below closes it before the
        // next one.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per query, not per row, so the SELECT *
          // column order does not matter; a missing column, such as after a schema change, makes
          // the lookup throw.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfBackgroundImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "background_image_url");
          final int _cursorIndexOfBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "background_color");
          final int _cursorIndexOfNewContent = CursorUtil.getColumnIndexOrThrow(_cursor, "newContent");
          final int _cursorIndexOfIsFollowingChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "following_status");
          final int _cursorIndexOfFollowerCount = CursorUtil.getColumnIndexOrThrow(_cursor, "follower_count");
          final int _cursorIndexOfLastViewedFeedItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "last_viewed_feed_item_id");
          final int _cursorIndexOfSortIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_index");
          final int _cursorIndexOfLastPublishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_published_at");
          final int _cursorIndexOfLastContentPublisedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_content_published_at");
          final int _cursorIndexOfCanSubmit = CursorUtil.getColumnIndexOrThrow(_cursor, "canSubmit");
          final int _cursorIndexOfCanPublishAsOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "canPublishAsOwner");
          final int _cursorIndexOfAutoPublish = CursorUtil.getColumnIndexOrThrow(_cursor, "autoPublish");
          final int _cursorIndexOfCroppedBackgroundImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "cropped_background_image");
          // The list is sized to the row count up front; an empty table yields an empty list, not
          // null.
          final List<ContentChannel> _result = new ArrayList<ContentChannel>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ContentChannel _item;
            _item = new ContentChannel();
            final String _tmpId;
            // Each text column is checked for NULL before getString, so a NULL stored by the
            // insert is handed back as null to the setter.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            _item.setDescription(_tmpDescription);
            final String _tmpBackgroundImageUrl;
            if (_cursor.isNull(_cursorIndexOfBackgroundImageUrl)) {
              _tmpBackgroundImageUrl = null;
            } else {
              _tmpBackgroundImageUrl = _cursor.getString(_cursorIndexOfBackgroundImageUrl);
            }
            _item.setBackgroundImageUrl(_tmpBackgroundImageUrl);
            final String _tmpBackgroundColor;
            if (_cursor.isNull(_cursorIndexOfBackgroundColor)) {
              _tmpBackgroundColor = null;
            } else {
              _tmpBackgroundColor = _cursor.getString(_cursorIndexOfBackgroundColor);
            }
            _item.setBackgroundColor(_tmpBackgroundColor);
            final boolean _tmpNewContent;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfNewContent);
            // Any nonzero integer counts as true, matching the 1 or 0 written by bind; for example
            // a stored 1 gives true and a stored 0 gives false.
            _tmpNewContent = _tmp != 0;
            _item.setNewContent(_tmpNewContent);
            final boolean _tmpIsFollowingChannel;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsFollowingChannel);
            _tmpIsFollowingChannel = _tmp_1 != 0;
            _item.setFollowingChannel(_tmpIsFollowingChannel);
            final int _tmpFollowerCount;
            // follower_count is read as an int and passed straight to the setter.
            _tmpFollowerCount = _cursor.getInt(_cursorIndexOfFollowerCount);
            _item.setFollowerCount(_tmpFollowerCount);
            final String _tmpLastViewedFeedItemId;
            if (_cursor.isNull(_cursorIndexOfLastViewedFeedItemId)) {
              _tmpLastViewedFeedItemId = null;
            } else {
              _tmpLastViewedFeedItemId = _cursor.getString(_cursorIndexOfLastViewedFeedItemId);
            }
            _item.setLastViewedFeedItemId(_tmpLastViewedFeedItemId);
            final String _tmpSortIndex;
            if (_cursor.isNull(_cursorIndexOfSortIndex)) {
              _tmpSortIndex = null;
            } else {
              _tmpSortIndex = _cursor.getString(_cursorIndexOfSortIndex);
            }
            _item.setSortIndex(_tmpSortIndex);
            final String _tmpLastPublishedAt;
            if (_cursor.isNull(_cursorIndexOfLastPublishedAt)) {
              _tmpLastPublishedAt = null;
            } else {
              _tmpLastPublishedAt = _cursor.getString(_cursorIndexOfLastPublishedAt);
            }
            _item.setLastPublishedAt(_tmpLastPublishedAt);
            final String _tmpLastContentPublisedAt;
            if (_cursor.isNull(_cursorIndexOfLastContentPublisedAt)) {
              _tmpLastContentPublisedAt = null;
            } else {
              _tmpLastContentPublisedAt = _cursor.getString(_cursorIndexOfLastContentPublisedAt);
            }
            _item.setLastContentPublisedAt(_tmpLastContentPublisedAt);
            final boolean _tmpCanSubmit;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfCanSubmit);
            _tmpCanSubmit = _tmp_2 != 0;
            _item.setCanSubmit(_tmpCanSubmit);
            final boolean _tmpCanPublishAsOwner;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfCanPublishAsOwner);
            _tmpCanPublishAsOwner = _tmp_3 != 0;
            _item.setCanPublishAsOwner(_tmpCanPublishAsOwner);
            final boolean _tmpAutoPublish;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfAutoPublish);
            _tmpAutoPublish = _tmp_4 != 0;
            _item.setAutoPublish(_tmpAutoPublish);
            final String _tmpCroppedBackgroundImageUrl;
            if (_cursor.isNull(_cursorIndexOfCroppedBackgroundImageUrl)) {
              _tmpCroppedBackgroundImageUrl = null;
            } else {
              _tmpCroppedBackgroundImageUrl = _cursor.getString(_cursorIndexOfCroppedBackgroundImageUrl);
            }
            _item.setCroppedBackgroundImageUrl(_tmpCroppedBackgroundImageUrl);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing here frees the cursor of this run only; the statement stays acquired for later
          // runs.
          _cursor.close();
        }
      }

      // Hands the statement back once the callable object is finalized, since the live data may
      // re-run the query at any time until then.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Blocking version of getAllLive: runs the same SELECT once on the calling thread and returns
   * the mapped rows.
   */
  @Override
  public List<ContentChannel> getAll() {
    final String _sql = "SELECT * FROM contentChannel";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfBackgroundImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "background_image_url");
      final int _cursorIndexOfBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "background_color");
      final int _cursorIndexOfNewContent = CursorUtil.getColumnIndexOrThrow(_cursor, "newContent");
      final int _cursorIndexOfIsFollowingChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "following_status");
      final int _cursorIndexOfFollowerCount = CursorUtil.getColumnIndexOrThrow(_cursor, "follower_count");
      final int _cursorIndexOfLastViewedFeedItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "last_viewed_feed_item_id");
      final int _cursorIndexOfSortIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_index");
      final int _cursorIndexOfLastPublishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_published_at");
      final int _cursorIndexOfLastContentPublisedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_content_published_at");
      final int _cursorIndexOfCanSubmit = CursorUtil.getColumnIndexOrThrow(_cursor, "canSubmit");
      final int _cursorIndexOfCanPublishAsOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "canPublishAsOwner");
      final int _cursorIndexOfAutoPublish = CursorUtil.getColumnIndexOrThrow(_cursor, "autoPublish");
      final int _cursorIndexOfCroppedBackgroundImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "cropped_background_image");
      // Sized to the row count; with no rows the loop is skipped and an empty list is returned.
      final List<ContentChannel> _result = new ArrayList<ContentChannel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ContentChannel _item;
        _item = new ContentChannel();
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _item.setDescription(_tmpDescription);
        final String _tmpBackgroundImageUrl;
        if (_cursor.isNull(_cursorIndexOfBackgroundImageUrl)) {
          _tmpBackgroundImageUrl = null;
        } else {
          _tmpBackgroundImageUrl = _cursor.getString(_cursorIndexOfBackgroundImageUrl);
        }
        _item.setBackgroundImageUrl(_tmpBackgroundImageUrl);
        final String _tmpBackgroundColor;
        if (_cursor.isNull(_cursorIndexOfBackgroundColor)) {
          _tmpBackgroundColor = null;
        } else {
          _tmpBackgroundColor = _cursor.getString(_cursorIndexOfBackgroundColor);
        }
        _item.setBackgroundColor(_tmpBackgroundColor);
        final boolean _tmpNewContent;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfNewContent);
        // Same nonzero test as every other read path, so flags round-trip the same way through
        // each method.
        _tmpNewContent = _tmp != 0;
        _item.setNewContent(_tmpNewContent);
        final boolean _tmpIsFollowingChannel;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsFollowingChannel);
        _tmpIsFollowingChannel = _tmp_1 != 0;
        _item.setFollowingChannel(_tmpIsFollowingChannel);
        final int _tmpFollowerCount;
        _tmpFollowerCount = _cursor.getInt(_cursorIndexOfFollowerCount);
        _item.setFollowerCount(_tmpFollowerCount);
        final String _tmpLastViewedFeedItemId;
        if (_cursor.isNull(_cursorIndexOfLastViewedFeedItemId)) {
          _tmpLastViewedFeedItemId = null;
        } else {
          _tmpLastViewedFeedItemId = _cursor.getString(_cursorIndexOfLastViewedFeedItemId);
        }
        _item.setLastViewedFeedItemId(_tmpLastViewedFeedItemId);
        final String _tmpSortIndex;
        if (_cursor.isNull(_cursorIndexOfSortIndex)) {
          _tmpSortIndex = null;
        } else {
          _tmpSortIndex = _cursor.getString(_cursorIndexOfSortIndex);
        }
        _item.setSortIndex(_tmpSortIndex);
        final String _tmpLastPublishedAt;
        if (_cursor.isNull(_cursorIndexOfLastPublishedAt)) {
          _tmpLastPublishedAt = null;
        } else {
          _tmpLastPublishedAt = _cursor.getString(_cursorIndexOfLastPublishedAt);
        }
        _item.setLastPublishedAt(_tmpLastPublishedAt);
        final String _tmpLastContentPublisedAt;
        if (_cursor.isNull(_cursorIndexOfLastContentPublisedAt)) {
          _tmpLastContentPublisedAt = null;
        } else {
          _tmpLastContentPublisedAt = _cursor.getString(_cursorIndexOfLastContentPublisedAt);
        }
        _item.setLastContentPublisedAt(_tmpLastContentPublisedAt);
        final boolean _tmpCanSubmit;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfCanSubmit);
        _tmpCanSubmit = _tmp_2 != 0;
        _item.setCanSubmit(_tmpCanSubmit);
        final boolean _tmpCanPublishAsOwner;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfCanPublishAsOwner);
        _tmpCanPublishAsOwner = _tmp_3 != 0;
        _item.setCanPublishAsOwner(_tmpCanPublishAsOwner);
        final boolean _tmpAutoPublish;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfAutoPublish);
        _tmpAutoPublish = _tmp_4 != 0;
        _item.setAutoPublish(_tmpAutoPublish);
        final String _tmpCroppedBackgroundImageUrl;
        if (_cursor.isNull(_cursorIndexOfCroppedBackgroundImageUrl)) {
          _tmpCroppedBackgroundImageUrl = null;
        } else {
          _tmpCroppedBackgroundImageUrl = _cursor.getString(_cursorIndexOfCroppedBackgroundImageUrl);
        }
        _item.setCroppedBackgroundImageUrl(_tmpCroppedBackgroundImageUrl);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Released after the cursor is closed, and only here in the finally block, so an exception
      // during mapping still returns the statement.
      _statement.release();
    }
  }

  /**
   * Builds a paged view of all channels except the one with the given id, without running any
   * query yet.
   */
  @Override
  public DataSource.Factory<Integer, ContentChannel> getPagedChannelsExcept(final String channelId) {
    // With a null channelId the bound value is NULL and `_id != NULL` is never true in SQL, so the
    // pages come back empty; rows whose _id is NULL are likewise never listed.
    final String _sql = "SELECT * FROM contentChannel WHERE _id != ?";
    // One placeholder, filled just below; the bound statement is then shared by every data source
    // the factory creates.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (channelId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, channelId);
    }
    // Each create() call returns a new data source over the same bound statement, which the paging
    // library requests again when the previous source is invalidated.
    return new DataSource.Factory<Integer,ContentChannel>() {


      @Override
      public LimitOffsetDataSource<ContentChannel> create() {
        // The arguments pass the database, the bound query, no wrapping transaction, an observer
        // request and the table to watch, so edits to contentChannel invalidate the source and
        // make the factory create a fresh one.
        return new LimitOffsetDataSource<ContentChannel>(__db, _statement, false, true, "contentChannel") {
          @Override
          public java.util.List<ContentChannel> convertRows(Cursor _cursor) {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfBackgroundImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "background_image_url");
            final int _cursorIndexOfBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "background_color");
            final int _cursorIndexOfNewContent = CursorUtil.getColumnIndexOrThrow(_cursor, "newContent");
            final int _cursorIndexOfIsFollowingChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "following_status");
            final int _cursorIndexOfFollowerCount = CursorUtil.getColumnIndexOrThrow(_cursor, "follower_count");
            final int _cursorIndexOfLastViewedFeedItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "last_viewed_feed_item_id");
            final int _cursorIndexOfSortIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_index");
            final int _cursorIndexOfLastPublishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_published_at");
            final int _cursorIndexOfLastContentPublisedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_content_published_at");
            final int _cursorIndexOfCanSubmit = CursorUtil.getColumnIndexOrThrow(_cursor, "canSubmit");
            final int _cursorIndexOfCanPublishAsOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "canPublishAsOwner");
            final int _cursorIndexOfAutoPublish = CursorUtil.getColumnIndexOrThrow(_cursor, "autoPublish");
            final int _cursorIndexOfCroppedBackgroundImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "cropped_background_image");
            // Sized to the rows of this page only, not the whole table.
            final java.util.List<ContentChannel> _result = new ArrayList<ContentChannel>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final ContentChannel _item;
              _item = new ContentChannel();
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfId);
              }
              _item.setId(_tmpId);
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
              _item.setName(_tmpName);
              final String _tmpDescription;
              if (_cursor.isNull(_cursorIndexOfDescription)) {
                _tmpDescription = null;
              } else {
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
              }
              _item.setDescription(_tmpDescription);
              final String _tmpBackgroundImageUrl;
              if (_cursor.isNull(_cursorIndexOfBackgroundImageUrl)) {
                _tmpBackgroundImageUrl = null;
              } else {
                _tmpBackgroundImageUrl = _cursor.getString(_cursorIndexOfBackgroundImageUrl);
              }
              _item.setBackgroundImageUrl(_tmpBackgroundImageUrl);
              final String _tmpBackgroundColor;
              if (_cursor.isNull(_cursorIndexOfBackgroundColor)) {
                _tmpBackgroundColor = null;
              } else {
                _tmpBackgroundColor = _cursor.getString(_cursorIndexOfBackgroundColor);
              }
              _item.setBackgroundColor(_tmpBackgroundColor);
              final boolean _tmpNewContent;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfNewContent);
              _tmpNewContent = _tmp != 0;
              _item.setNewContent(_tmpNewContent);
              final boolean _tmpIsFollowingChannel;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsFollowingChannel);
              _tmpIsFollowingChannel = _tmp_1 != 0;
              _item.setFollowingChannel(_tmpIsFollowingChannel);
              final int _tmpFollowerCount;
              _tmpFollowerCount = _cursor.getInt(_cursorIndexOfFollowerCount);
              _item.setFollowerCount(_tmpFollowerCount);
              final String _tmpLastViewedFeedItemId;
              if (_cursor.isNull(_cursorIndexOfLastViewedFeedItemId)) {
                _tmpLastViewedFeedItemId = null;
              } else {
                _tmpLastViewedFeedItemId = _cursor.getString(_cursorIndexOfLastViewedFeedItemId);
              }
              _item.setLastViewedFeedItemId(_tmpLastViewedFeedItemId);
              final String _tmpSortIndex;
              if (_cursor.isNull(_cursorIndexOfSortIndex)) {
                _tmpSortIndex = null;
              } else {
                _tmpSortIndex = _cursor.getString(_cursorIndexOfSortIndex);
              }
              _item.setSortIndex(_tmpSortIndex);
              final String _tmpLastPublishedAt;
              if (_cursor.isNull(_cursorIndexOfLastPublishedAt)) {
                _tmpLastPublishedAt = null;
              } else {
                _tmpLastPublishedAt = _cursor.getString(_cursorIndexOfLastPublishedAt);
              }
              _item.setLastPublishedAt(_tmpLastPublishedAt);
              final String _tmpLastContentPublisedAt;
              if (_cursor.isNull(_cursorIndexOfLastContentPublisedAt)) {
                _tmpLastContentPublisedAt = null;
              } else {
                _tmpLastContentPublisedAt = _cursor.getString(_cursorIndexOfLastContentPublisedAt);
              }
              _item.setLastContentPublisedAt(_tmpLastContentPublisedAt);
              final boolean _tmpCanSubmit;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfCanSubmit);
              _tmpCanSubmit = _tmp_2 != 0;
              _item.setCanSubmit(_tmpCanSubmit);
              final boolean _tmpCanPublishAsOwner;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfCanPublishAsOwner);
              _tmpCanPublishAsOwner = _tmp_3 != 0;
              _item.setCanPublishAsOwner(_tmpCanPublishAsOwner);
              final boolean _tmpAutoPublish;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfAutoPublish);
              _tmpAutoPublish = _tmp_4 != 0;
              _item.setAutoPublish(_tmpAutoPublish);
              final String _tmpCroppedBackgroundImageUrl;
              if (_cursor.isNull(_cursorIndexOfCroppedBackgroundImageUrl)) {
                _tmpCroppedBackgroundImageUrl = null;
              } else {
                _tmpCroppedBackgroundImageUrl = _cursor.getString(_cursorIndexOfCroppedBackgroundImageUrl);
              }
              _item.setCroppedBackgroundImageUrl(_tmpCroppedBackgroundImageUrl);
              _result.add(_item);
            }
            // Rows are returned in cursor order; the query has no ORDER BY, so page order is
            // whatever order SQLite returns.
            return _result;
          }
        };
      }
    };
  }

  /**
   * Looks up one channel by key; it returns null both when no row matches and when id is null,
   * since `_id = NULL` matches nothing.
   */
  @Override
  public ContentChannel getById(final String id) {
    final String _sql = "SELECT * FROM contentChannel WHERE _id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, id);
    }
    // The check runs after binding but before the query, the same order as in getAll.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfBackgroundImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "background_image_url");
      final int _cursorIndexOfBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "background_color");
      final int _cursorIndexOfNewContent = CursorUtil.getColumnIndexOrThrow(_cursor, "newContent");
      final int _cursorIndexOfIsFollowingChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "following_status");
      final int _cursorIndexOfFollowerCount = CursorUtil.getColumnIndexOrThrow(_cursor, "follower_count");
      final int _cursorIndexOfLastViewedFeedItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "last_viewed_feed_item_id");
      final int _cursorIndexOfSortIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_index");
      final int _cursorIndexOfLastPublishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_published_at");
      final int _cursorIndexOfLastContentPublisedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_content_published_at");
      final int _cursorIndexOfCanSubmit = CursorUtil.getColumnIndexOrThrow(_cursor, "canSubmit");
      final int _cursorIndexOfCanPublishAsOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "canPublishAsOwner");
      final int _cursorIndexOfAutoPublish = CursorUtil.getColumnIndexOrThrow(_cursor, "autoPublish");
      final int _cursorIndexOfCroppedBackgroundImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "cropped_background_image");
      final ContentChannel _result;
      // Only the first row is read; any further rows with the same _id would be ignored.
      if (_cursor.moveToFirst()) {
        _result = new ContentChannel();
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _result.setDescription(_tmpDescription);
        final String _tmpBackgroundImageUrl;
        if (_cursor.isNull(_cursorIndexOfBackgroundImageUrl)) {
          _tmpBackgroundImageUrl = null;
        } else {
          _tmpBackgroundImageUrl = _cursor.getString(_cursorIndexOfBackgroundImageUrl);
        }
        _result.setBackgroundImageUrl(_tmpBackgroundImageUrl);
        final String _tmpBackgroundColor;
        if (_cursor.isNull(_cursorIndexOfBackgroundColor)) {
          _tmpBackgroundColor = null;
        } else {
          _tmpBackgroundColor = _cursor.getString(_cursorIndexOfBackgroundColor);
        }
        _result.setBackgroundColor(_tmpBackgroundColor);
        final boolean _tmpNewContent;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfNewContent);
        _tmpNewContent = _tmp != 0;
        _result.setNewContent(_tmpNewContent);
        final boolean _tmpIsFollowingChannel;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsFollowingChannel);
        _tmpIsFollowingChannel = _tmp_1 != 0;
        _result.setFollowingChannel(_tmpIsFollowingChannel);
        final int _tmpFollowerCount;
        _tmpFollowerCount = _cursor.getInt(_cursorIndexOfFollowerCount);
        _result.setFollowerCount(_tmpFollowerCount);
        final String _tmpLastViewedFeedItemId;
        if (_cursor.isNull(_cursorIndexOfLastViewedFeedItemId)) {
          _tmpLastViewedFeedItemId = null;
        } else {
          _tmpLastViewedFeedItemId = _cursor.getString(_cursorIndexOfLastViewedFeedItemId);
        }
        _result.setLastViewedFeedItemId(_tmpLastViewedFeedItemId);
        final String _tmpSortIndex;
        if (_cursor.isNull(_cursorIndexOfSortIndex)) {
          _tmpSortIndex = null;
        } else {
          _tmpSortIndex = _cursor.getString(_cursorIndexOfSortIndex);
        }
        _result.setSortIndex(_tmpSortIndex);
        final String _tmpLastPublishedAt;
        if (_cursor.isNull(_cursorIndexOfLastPublishedAt)) {
          _tmpLastPublishedAt = null;
        } else {
          _tmpLastPublishedAt = _cursor.getString(_cursorIndexOfLastPublishedAt);
        }
        _result.setLastPublishedAt(_tmpLastPublishedAt);
        final String _tmpLastContentPublisedAt;
        if (_cursor.isNull(_cursorIndexOfLastContentPublisedAt)) {
          _tmpLastContentPublisedAt = null;
        } else {
          _tmpLastContentPublisedAt = _cursor.getString(_cursorIndexOfLastContentPublisedAt);
        }
        _result.setLastContentPublisedAt(_tmpLastContentPublisedAt);
        final boolean _tmpCanSubmit;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfCanSubmit);
        _tmpCanSubmit = _tmp_2 != 0;
        _result.setCanSubmit(_tmpCanSubmit);
        final boolean _tmpCanPublishAsOwner;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfCanPublishAsOwner);
        _tmpCanPublishAsOwner = _tmp_3 != 0;
        _result.setCanPublishAsOwner(_tmpCanPublishAsOwner);
        final boolean _tmpAutoPublish;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfAutoPublish);
        _tmpAutoPublish = _tmp_4 != 0;
        _result.setAutoPublish(_tmpAutoPublish);
        final String _tmpCroppedBackgroundImageUrl;
        if (_cursor.isNull(_cursorIndexOfCroppedBackgroundImageUrl)) {
          _tmpCroppedBackgroundImageUrl = null;
        } else {
          _tmpCroppedBackgroundImageUrl = _cursor.getString(_cursorIndexOfCroppedBackgroundImageUrl);
        }
        _result.setCroppedBackgroundImageUrl(_tmpCroppedBackgroundImageUrl);
      } else {
        // No row means the caller receives null, not an empty channel, so callers must test for
        // null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released in the finally block, so the statement is returned even if mapping throws.
      _statement.release();
    }
  }

  // Runs the base implementation inside a single transaction.
  @Override
  public void replaceAll(final List<ContentChannel> channels) {
    // The superclass body runs inside this transaction, and unlike the other writes there is no
    // assertNotSuspendingTransaction first. Write methods of this DAO that the base calls open
    // their own transactions, which nest inside this one, so the whole replacement is committed
    // only when this outer transaction is marked successful.
    __db.beginTransaction();
    try {
      super.replaceAll(channels);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Varargs form of insertAll: the same insert-or-replace adapter, applied to each item in one
   * transaction.
   */
  @Override
  public void insert(final ContentChannel... items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfContentChannel.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * List form of update: each item is matched by _id and rewritten, all inside one transaction.
   */
  @Override
  public void updateAll(final List<ContentChannel> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Items whose id matches no row leave the table unchanged, and the returned count is not
      // used.
      __updateAdapterOfContentChannel.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Lists no type converters, since every column here is read and written as a string or an
   * integer.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.<Class<?>>emptyList();
  }
}

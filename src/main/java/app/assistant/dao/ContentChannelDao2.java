package app.assistant.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import c.a0.e0;
import c.a0.f0;
import c.a0.r0;
import c.a0.u0;
import c.a0.z0;
import c.c0.a.f_2;

import com.weldatra.advodroid.api.model.ContentChannel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements the channel table's reads and writes on top of the database handle in __db, with one
 * bind or mapping step per column of `contentChannel`.
 */
public final class ContentChannelDao2 extends ContentChannelDao {
  public final r0 __db;

  public final f0<ContentChannel> __insertionAdapterOfContentChannel;

  public final e0<ContentChannel> __deletionAdapterOfContentChannel;

  public final e0<ContentChannel> __updateAdapterOfContentChannel;

  public final z0 __preparedStmtOfDeleteAll;

  /**
   * Builds every statement adapter up front, so each call below reuses the same SQL text instead
   * of rebuilding it.
   */
  public ContentChannelDao2(r0 __db) {
    this.__db = __db;
    this.__insertionAdapterOfContentChannel = new f0<ContentChannel>(__db) {
      @Override
      public String d() {
        // INSERT OR REPLACE means a row whose `_id` already exists is deleted and written again,
        // so inserting a channel twice leaves one row holding the later values.
        return "INSERT OR REPLACE INTO `contentChannel` (`_id`,`name`,`description`,`background_image_url`,`background_color`,`newContent`,`following_status`,`follower_count`,`last_viewed_feed_item_id`,`sort_index`,`last_published_at`,`last_content_published_at`,`canSubmit`,`canPublishAsOwner`,`autoPublish`,`cropped_background_image`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void g(f_2 stmt, ContentChannel value) {
        // Null string fields are bound as SQL NULL instead of being passed to e(), so a missing
        // value is stored as NULL and read back as null.
        if (value.getId() == null) {
          stmt.m(1);
        } else {
          stmt.e(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.m(2);
        } else {
          stmt.e(2, value.getName());
        }
        if (value.getDescription() == null) {
          stmt.m(3);
        } else {
          stmt.e(3, value.getDescription());
        }
        if (value.getBackgroundImageUrl() == null) {
          stmt.m(4);
        } else {
          stmt.e(4, value.getBackgroundImageUrl());
        }
        if (value.getBackgroundColor() == null) {
          stmt.m(5);
        } else {
          stmt.e(5, value.getBackgroundColor());
        }
        final int _tmp;
        // Booleans are stored as 1 or 0, and the read side treats any nonzero value as true.
        _tmp = value.getNewContent() ? 1 : 0;
        stmt.i(6, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getIsFollowingChannel() ? 1 : 0;
        stmt.i(7, _tmp_1);
        // The follower count is a primitive with no null branch, so it is always written, and 0 is
        // stored as 0.
        stmt.i(8, value.getFollowerCount());
        if (value.getLastViewedFeedItemId() == null) {
          stmt.m(9);
        } else {
          stmt.e(9, value.getLastViewedFeedItemId());
        }
        if (value.getSortIndex() == null) {
          stmt.m(10);
        } else {
          stmt.e(10, value.getSortIndex());
        }
        if (value.getLastPublishedAt() == null) {
          stmt.m(11);
        } else {
          stmt.e(11, value.getLastPublishedAt());
        }
        if (value.getLastContentPublisedAt() == null) {
          stmt.m(12);
        } else {
          stmt.e(12, value.getLastContentPublisedAt());
        }
        final int _tmp_2;
        _tmp_2 = value.canSubmit() ? 1 : 0;
        stmt.i(13, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.canPublishAsOwner() ? 1 : 0;
        stmt.i(14, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.autoPublish() ? 1 : 0;
        stmt.i(15, _tmp_4);
        if (value.getCroppedBackgroundImageUrl() == null) {
          stmt.m(16);
        } else {
          stmt.e(16, value.getCroppedBackgroundImageUrl());
        }
      }
    };
    this.__deletionAdapterOfContentChannel = new e0<ContentChannel>(__db) {
      @Override
      public String d() {
        // Rows match on `_id` only, so a channel whose id is null binds NULL, and `_id = NULL`
        // never matches, so nothing is deleted.
        return "DELETE FROM `contentChannel` WHERE `_id` = ?";
      }

      @Override
      public void g(f_2 stmt, ContentChannel value) {
        if (value.getId() == null) {
          stmt.m(1);
        } else {
          stmt.e(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfContentChannel = new e0<ContentChannel>(__db) {
      @Override
      public String d() {
        // UPDATE OR ABORT rolls back this statement when a constraint fails, and the WHERE clause
        // uses the id bound at position 17.
        return "UPDATE OR ABORT `contentChannel` SET `_id` = ?,`name` = ?,`description` = ?,`background_image_url` = ?,`background_color` = ?,`newContent` = ?,`following_status` = ?,`follower_count` = ?,`last_viewed_feed_item_id` = ?,`sort_index` = ?,`last_published_at` = ?,`last_content_published_at` = ?,`canSubmit` = ?,`canPublishAsOwner` = ?,`autoPublish` = ?,`cropped_background_image` = ? WHERE `_id` = ?";
      }

      @Override
      public void g(f_2 stmt, ContentChannel value) {
        if (value.getId() == null) {
          stmt.m(1);
        } else {
          stmt.e(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.m(2);
        } else {
          stmt.e(2, value.getName());
        }
        if (value.getDescription() == null) {
          stmt.m(3);
        } else {
          stmt.e(3, value.getDescription());
        }
        if (value.getBackgroundImageUrl() == null) {
          stmt.m(4);
        } else {
          stmt.e(4, value.getBackgroundImageUrl());
        }
        if (value.getBackgroundColor() == null) {
          stmt.m(5);
        } else {
          stmt.e(5, value.getBackgroundColor());
        }
        final int _tmp;
        _tmp = value.getNewContent() ? 1 : 0;
        stmt.i(6, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getIsFollowingChannel() ? 1 : 0;
        stmt.i(7, _tmp_1);
        stmt.i(8, value.getFollowerCount());
        if (value.getLastViewedFeedItemId() == null) {
          stmt.m(9);
        } else {
          stmt.e(9, value.getLastViewedFeedItemId());
        }
        if (value.getSortIndex() == null) {
          stmt.m(10);
        } else {
          stmt.e(10, value.getSortIndex());
        }
        if (value.getLastPublishedAt() == null) {
          stmt.m(11);
        } else {
          stmt.e(11, value.getLastPublishedAt());
        }
        if (value.getLastContentPublisedAt() == null) {
          stmt.m(12);
        } else {
          stmt.e(12, value.getLastContentPublisedAt());
        }
        final int _tmp_2;
        _tmp_2 = value.canSubmit() ? 1 : 0;
        stmt.i(13, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.canPublishAsOwner() ? 1 : 0;
        stmt.i(14, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.autoPublish() ? 1 : 0;
        stmt.i(15, _tmp_4);
        if (value.getCroppedBackgroundImageUrl() == null) {
          stmt.m(16);
        } else {
          stmt.e(16, value.getCroppedBackgroundImageUrl());
        }
        // If the id is null, the WHERE clause matches no row and the update changes nothing.
        if (value.getId() == null) {
          stmt.m(17);
        } else {
          stmt.e(17, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new z0(__db) {
      @Override
      public String d() {
        // Deletes every channel row, with no filter by account or program.
        final String _query = "DELETE FROM contentChannel";
        return _query;
      }
    };
  }

  /**
   * Updates every given channel inside one transaction, so either all of the rows change or none
   * of them do.
   */
  @Override
  public void update(final ContentChannel... channels) {
    __db.b();
    __db.c();
    try {
      __updateAdapterOfContentChannel.i(channels);
      // Marks the transaction as successful. If an exception skips this call, i() in the finally
      // block ends the transaction without committing.
      __db.C();
    } finally {
      __db.i();
    }
  }

  @Override
  public void insertAll(final List<ContentChannel> channels) {
    __db.b();
    __db.c();
    try {
      __insertionAdapterOfContentChannel.h(channels);
      __db.C();
    } finally {
      __db.i();
    }
  }

  @Override
  public void deleteAll() {
    __db.b();
    final f_2 _stmt = __preparedStmtOfDeleteAll.a();
    __db.c();
    try {
      _stmt.W();
      __db.C();
    } finally {
      __db.i();
      // Releases the statement only after the transaction has ended, keeping it out of reuse while
      // the delete is still running.
      __preparedStmtOfDeleteAll.f(_stmt);
    }
  }

  @Override
  public LiveData<List<ContentChannel>> getAllLive() {
    final String _sql = "SELECT * FROM contentChannel";
    final u0 _statement = u0.h(_sql, 0);
    return __db.k().e(new String[] {"contentChannel"}, false, new Callable<List<ContentChannel>>() {
      @Override
      public List<ContentChannel> call() throws Exception {
        // Each run opens a fresh cursor, and the finally block closes it even when mapping throws.
        final Cursor _cursor = c.a0.d1.c_2.b(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once per query instead of once per row, so the
          // order of columns in the table does not matter.
          final int _cursorIndexOfId = c.a0.d1.b_2.e(_cursor, "_id");
          final int _cursorIndexOfName = c.a0.d1.b_2.e(_cursor, "name");
          final int _cursorIndexOfDescription = c.a0.d1.b_2.e(_cursor, "description");
          final int _cursorIndexOfBackgroundImageUrl = c.a0.d1.b_2.e(_cursor, "background_image_url");
          final int _cursorIndexOfBackgroundColor = c.a0.d1.b_2.e(_cursor, "background_color");
          final int _cursorIndexOfNewContent = c.a0.d1.b_2.e(_cursor, "newContent");
          final int _cursorIndexOfIsFollowingChannel = c.a0.d1.b_2.e(_cursor, "following_status");
          final int _cursorIndexOfFollowerCount = c.a0.d1.b_2.e(_cursor, "follower_count");
          final int _cursorIndexOfLastViewedFeedItemId = c.a0.d1.b_2.e(_cursor, "last_viewed_feed_item_id");
          final int _cursorIndexOfSortIndex = c.a0.d1.b_2.e(_cursor, "sort_index");
          final int _cursorIndexOfLastPublishedAt = c.a0.d1.b_2.e(_cursor, "last_published_at");
          final int _cursorIndexOfLastContentPublisedAt = c.a0.d1.b_2.e(_cursor, "last_content_published_at");
          final int _cursorIndexOfCanSubmit = c.a0.d1.b_2.e(_cursor, "canSubmit");
          final int _cursorIndexOfCanPublishAsOwner = c.a0.d1.b_2.e(_cursor, "canPublishAsOwner");
          final int _cursorIndexOfAutoPublish = c.a0.d1.b_2.e(_cursor, "autoPublish");
          final int _cursorIndexOfCroppedBackgroundImageUrl = c.a0.d1.b_2.e(_cursor, "cropped_background_image");
          // Sizes the list to the row count, so an empty table gives an empty list rather than
          // null.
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
            // Any nonzero integer maps to true. For example, a stored 2 reads as true, and it is
            // written back as 1 on the next save.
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
        }
      }

      // The statement is released only when this callable is finalized, because it may run many
      // times over the lifetime of the LiveData.
      @Override
      public void finalize() {
        _statement.t();
      }
    });
  }

  @Override
  public List<ContentChannel> getAll() {
    final String _sql = "SELECT * FROM contentChannel";
    final u0 _statement = u0.h(_sql, 0);
    __db.b();
    // Runs the query without a cancellation signal.
    final Cursor _cursor = c.a0.d1.c_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = c.a0.d1.b_2.e(_cursor, "_id");
      final int _cursorIndexOfName = c.a0.d1.b_2.e(_cursor, "name");
      final int _cursorIndexOfDescription = c.a0.d1.b_2.e(_cursor, "description");
      final int _cursorIndexOfBackgroundImageUrl = c.a0.d1.b_2.e(_cursor, "background_image_url");
      final int _cursorIndexOfBackgroundColor = c.a0.d1.b_2.e(_cursor, "background_color");
      final int _cursorIndexOfNewContent = c.a0.d1.b_2.e(_cursor, "newContent");
      final int _cursorIndexOfIsFollowingChannel = c.a0.d1.b_2.e(_cursor, "following_status");
      final int _cursorIndexOfFollowerCount = c.a0.d1.b_2.e(_cursor, "follower_count");
      final int _cursorIndexOfLastViewedFeedItemId = c.a0.d1.b_2.e(_cursor, "last_viewed_feed_item_id");
      final int _cursorIndexOfSortIndex = c.a0.d1.b_2.e(_cursor, "sort_index");
      final int _cursorIndexOfLastPublishedAt = c.a0.d1.b_2.e(_cursor, "last_published_at");
      final int _cursorIndexOfLastContentPublisedAt = c.a0.d1.b_2.e(_cursor, "last_content_published_at");
      final int _cursorIndexOfCanSubmit = c.a0.d1.b_2.e(_cursor, "canSubmit");
      final int _cursorIndexOfCanPublishAsOwner = c.a0.d1.b_2.e(_cursor, "canPublishAsOwner");
      final int _cursorIndexOfAutoPublish = c.a0.d1.b_2.e(_cursor, "autoPublish");
      final int _cursorIndexOfCroppedBackgroundImageUrl = c.a0.d1.b_2.e(_cursor, "cropped_background_image");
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
      // Releases the statement after the cursor is closed, because the statement is not reused
      // after this call.
      _statement.t();
    }
  }

  @Override
  public c.x.d_2.b_2<Integer, ContentChannel> getPagedChannelsExcept(final String channelId) {
    final String _sql = "SELECT * FROM contentChannel WHERE _id != ?";
    final u0 _statement = u0.h(_sql, 1);
    if (channelId == null) {
      _statement.m(1);
    } else {
      _statement.e(1, channelId);
    }
    return new c.x.d_2.b_2<Integer,ContentChannel>() {


      @Override
      public c.a0.c1.a<ContentChannel> a() {
        // The paging source watches `contentChannel`, so writes to that table invalidate the
        // loaded pages.
        return new c.a0.c1.a<ContentChannel>(__db, _statement, false, true, "contentChannel") {
          @Override
          public java.util.List<ContentChannel> q(Cursor _cursor) {
            final int _cursorIndexOfId = c.a0.d1.b_2.e(_cursor, "_id");
            final int _cursorIndexOfName = c.a0.d1.b_2.e(_cursor, "name");
            final int _cursorIndexOfDescription = c.a0.d1.b_2.e(_cursor, "description");
            final int _cursorIndexOfBackgroundImageUrl = c.a0.d1.b_2.e(_cursor, "background_image_url");
            final int _cursorIndexOfBackgroundColor = c.a0.d1.b_2.e(_cursor, "background_color");
            final int _cursorIndexOfNewContent = c.a0.d1.b_2.e(_cursor, "newContent");
            final int _cursorIndexOfIsFollowingChannel = c.a0.d1.b_2.e(_cursor, "following_status");
            final int _cursorIndexOfFollowerCount = c.a0.d1.b_2.e(_cursor, "follower_count");
            final int _cursorIndexOfLastViewedFeedItemId = c.a0.d1.b_2.e(_cursor, "last_viewed_feed_item_id");
            final int _cursorIndexOfSortIndex = c.a0.d1.b_2.e(_cursor, "sort_index");
            final int _cursorIndexOfLastPublishedAt = c.a0.d1.b_2.e(_cursor, "last_published_at");
            final int _cursorIndexOfLastContentPublisedAt = c.a0.d1.b_2.e(_cursor, "last_content_published_at");
            final int _cursorIndexOfCanSubmit = c.a0.d1.b_2.e(_cursor, "canSubmit");
            final int _cursorIndexOfCanPublishAsOwner = c.a0.d1.b_2.e(_cursor, "canPublishAsOwner");
            final int _cursorIndexOfAutoPublish = c.a0.d1.b_2.e(_cursor, "autoPublish");
            final int _cursorIndexOfCroppedBackgroundImageUrl = c.a0.d1.b_2.e(_cursor, "cropped_background_image");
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
            return _result;
          }
        };
      }
    };
  }

  @Override
  public ContentChannel getById(final String id) {
    final String _sql = "SELECT * FROM contentChannel WHERE _id = ?";
    final u0 _statement = u0.h(_sql, 1);
    if (id == null) {
      _statement.m(1);
    } else {
      _statement.e(1, id);
    }
    __db.b();
    final Cursor _cursor = c.a0.d1.c_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = c.a0.d1.b_2.e(_cursor, "_id");
      final int _cursorIndexOfName = c.a0.d1.b_2.e(_cursor, "name");
      final int _cursorIndexOfDescription = c.a0.d1.b_2.e(_cursor, "description");
      final int _cursorIndexOfBackgroundImageUrl = c.a0.d1.b_2.e(_cursor, "background_image_url");
      final int _cursorIndexOfBackgroundColor = c.a0.d1.b_2.e(_cursor, "background_color");
      final int _cursorIndexOfNewContent = c.a0.d1.b_2.e(_cursor, "newContent");
      final int _cursorIndexOfIsFollowingChannel = c.a0.d1.b_2.e(_cursor, "following_status");
      final int _cursorIndexOfFollowerCount = c.a0.d1.b_2.e(_cursor, "follower_count");
      final int _cursorIndexOfLastViewedFeedItemId = c.a0.d1.b_2.e(_cursor, "last_viewed_feed_item_id");
      final int _cursorIndexOfSortIndex = c.a0.d1.b_2.e(_cursor, "sort_index");
      final int _cursorIndexOfLastPublishedAt = c.a0.d1.b_2.e(_cursor, "last_published_at");
      final int _cursorIndexOfLastContentPublisedAt = c.a0.d1.b_2.e(_cursor, "last_content_published_at");
      final int _cursorIndexOfCanSubmit = c.a0.d1.b_2.e(_cursor, "canSubmit");
      final int _cursorIndexOfCanPublishAsOwner = c.a0.d1.b_2.e(_cursor, "canPublishAsOwner");
      final int _cursorIndexOfAutoPublish = c.a0.d1.b_2.e(_cursor, "autoPublish");
      final int _cursorIndexOfCroppedBackgroundImageUrl = c.a0.d1.b_2.e(_cursor, "cropped_background_image");
      final ContentChannel _result;
      // Only the first row is read, which is enough because the insert adapter replaces rows on a
      // duplicate `_id`.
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
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.t();
    }
  }

  // Runs the base implementation inside a single transaction.
  @Override
  public void replaceAll(final List<ContentChannel> channels) {
    __db.c();
    try {
      // The base logic and its writes share this transaction, so any nested transactions inside it
      // commit or roll back together with it.
      super.replaceAll(channels);
      __db.C();
    } finally {
      __db.i();
    }
  }

  /**
   * This DAO needs no type converters, because every column is a string, an int, or a boolean
   * stored as an int.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.<Class<?>>emptyList();
  }
}

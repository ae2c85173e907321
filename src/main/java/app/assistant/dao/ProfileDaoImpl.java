/*
 * Stores ProfileResponse objects as rows of the `profileNew` table and reads them back. Each
 * object's own fields fill the `id`, `groups` and `action` columns, and its nested UserProfile is
 * flattened into the eleven `prof_` columns. Lists and structured values pass through
 * JsonConverters as JSON text. The constructor builds three statement adapters (insert, delete and
 * update), and each write method runs one of them inside a database transaction. The two lookups
 * by id share the same row-to-object mapping: getLiveById re-runs its query whenever the table
 * changes and yields null when no row is found, while getById runs it once and fails when no row
 * is found.
 */
package app.assistant.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import app.converters.JsonConverters;
import app.profile.model.ProfileResponse;
import app.profile.model.UserProfile;

import androidx.room.EmptyResultSetException;
import androidx.room.util.CursorUtil;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Single;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.util.DBUtil;

/**
 * Holds the database handle and three statement adapters, all created once in the constructor. The
 * adapters and both query callables share one converter instance, so the write paths and the read
 * paths always use the same JSON conversions.
 */
public final class ProfileDaoImpl implements AssetDao {
  /**
   * Database used to open transactions, run the lookup queries and get the invalidation tracker
   * that drives getLiveById.
   */
  public final RoomDatabase __db;

  /**
   * Writes rows with INSERT OR REPLACE. When a new row conflicts with an existing row's unique
   * key, SQLite deletes the old row and inserts the new one instead of failing, so inserting the
   * same id twice keeps only the latest values.
   */
  public final EntityInsertionAdapter<ProfileResponse> __insertionAdapterOfProfileResponse;

  /**
   * Deletes rows by matching the `id` column alone; no other field of the object affects which row
   * is removed.
   */
  public final EntityDeletionOrUpdateAdapter<ProfileResponse> __deletionAdapterOfProfileResponse;

  /**
   * Rewrites every column of the row whose `id` matches the object's cursor value, using UPDATE OR
   * ABORT so that a constraint conflict aborts the statement.
   */
  public final EntityDeletionOrUpdateAdapter<ProfileResponse> __updateAdapterOfProfileResponse;

  /**
   * Converts between objects and the JSON text stored in the `groups`, `action` and several
   * `prof_` columns. A value written with one method of a pair (for example toJsonGroupList) is
   * read back with its partner (toGroupList), so a change to one side must keep the pair
   * consistent for rows to round-trip.
   */
  public final JsonConverters __jsonConverters = new JsonConverters();

  /**
   * Builds the three adapters against the given database. Each adapter compiles its SQL from
   * createQuery and calls bind for every object it writes, so the placeholder order in each query
   * must match the indexes used in its bind method.
   */
  public ProfileDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProfileResponse = new EntityInsertionAdapter<ProfileResponse>(__db) {
      @Override
      public String createQuery() {
        // The fourteen columns map to placeholders 1 to 14 in this order: 1 is `id`, 2 and 3 are
        // groups and action, and 4 to 14 are the flattened profile fields. The bind method below
        // relies on exactly these positions.
        return "INSERT OR REPLACE INTO `profileNew` (`id`,`groups`,`action`,`prof_id`,`prof_userAvatarInfo`,`prof_name`,`prof_pronouns`,`prof_statusMessage`,`prof_privateProfile`,`prof_publishingConfiguration`,`prof_profileFields`,`prof_role`,`prof_federatedIdentifier`,`prof_hasFallbackNameValue`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProfileResponse value) {
        // The object's cursor value is what goes into the `id` column, and it is the key that the
        // delete and update statements match on.
        if (value.getCursor() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCursor());
        }
        final String _tmp;
        _tmp = __jsonConverters.toJsonGroupList(value.getGroups());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __jsonConverters.fromRequest(value.getAction());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
        final UserProfile _tmpProfile;
        _tmpProfile = value.getProfile();
        // A present profile binds each of its eleven fields, and the two booleans are always
        // stored as 1 or 0. A null profile sets all eleven `prof_` columns to NULL instead. That
        // all-NULL pattern is what the read side checks to rebuild a null profile.
        if (_tmpProfile != null) {
          if (_tmpProfile.getProfileId() == null) {
            stmt.bindNull(4);
          } else {
            stmt.bindString(4, _tmpProfile.getProfileId());
          }
          final String _tmp_2;
          _tmp_2 = __jsonConverters.fromAvatarInfo(_tmpProfile.getAvatar());
          if (_tmp_2 == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, _tmp_2);
          }
          if (_tmpProfile.getName() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _tmpProfile.getName());
          }
          if (_tmpProfile.getPronouns() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmpProfile.getPronouns());
          }
          if (_tmpProfile.getStatusMessage() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmpProfile.getStatusMessage());
          }
          final int _tmp_3;
          // For example, a private profile is stored as 1 in placeholder 9 and a public one as 0.
          _tmp_3 = _tmpProfile.isPrivateProfile() ? 1 : 0;
          stmt.bindLong(9, _tmp_3);
          final String _tmp_4;
          _tmp_4 = __jsonConverters.fromPublishingConfiguration(_tmpProfile.getPublishingConfig());
          if (_tmp_4 == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmp_4);
          }
          final String _tmp_5;
          _tmp_5 = __jsonConverters.toJsonItemList(_tmpProfile.getProfileFields());
          if (_tmp_5 == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmp_5);
          }
          if (_tmpProfile.getRole() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpProfile.getRole());
          }
          if (_tmpProfile.getFederatedIdentifier() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpProfile.getFederatedIdentifier());
          }
          final int _tmp_6;
          _tmp_6 = _tmpProfile.hasFallbackName() ? 1 : 0;
          stmt.bindLong(14, _tmp_6);
        } else {
          // These are the same eleven placeholders that the present-profile branch fills, so a
          // null profile leaves no `prof_` column holding a value from an earlier row when the row
          // is replaced.
          stmt.bindNull(4);
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
        }
      }
    };
    this.__deletionAdapterOfProfileResponse = new EntityDeletionOrUpdateAdapter<ProfileResponse>(__db) {
      @Override
      public String createQuery() {
        // Only the key is bound. A null cursor binds NULL, and `id = NULL` is never true in SQL,
        // so such an object deletes nothing.
        return "DELETE FROM `profileNew` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProfileResponse value) {
        if (value.getCursor() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCursor());
        }
      }
    };
    this.__updateAdapterOfProfileResponse = new EntityDeletionOrUpdateAdapter<ProfileResponse>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 14 follow the same column order as the insert statement, and
        // placeholder 15 is the key in the WHERE clause.
        return "UPDATE OR ABORT `profileNew` SET `id` = ?,`groups` = ?,`action` = ?,`prof_id` = ?,`prof_userAvatarInfo` = ?,`prof_name` = ?,`prof_pronouns` = ?,`prof_statusMessage` = ?,`prof_privateProfile` = ?,`prof_publishingConfiguration` = ?,`prof_profileFields` = ?,`prof_role` = ?,`prof_federatedIdentifier` = ?,`prof_hasFallbackNameValue` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProfileResponse value) {
        if (value.getCursor() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCursor());
        }
        final String _tmp;
        _tmp = __jsonConverters.toJsonGroupList(value.getGroups());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __jsonConverters.fromRequest(value.getAction());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
        final UserProfile _tmpProfile;
        _tmpProfile = value.getProfile();
        if (_tmpProfile != null) {
          if (_tmpProfile.getProfileId() == null) {
            stmt.bindNull(4);
          } else {
            stmt.bindString(4, _tmpProfile.getProfileId());
          }
          final String _tmp_2;
          _tmp_2 = __jsonConverters.fromAvatarInfo(_tmpProfile.getAvatar());
          if (_tmp_2 == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, _tmp_2);
          }
          if (_tmpProfile.getName() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _tmpProfile.getName());
          }
          if (_tmpProfile.getPronouns() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmpProfile.getPronouns());
          }
          if (_tmpProfile.getStatusMessage() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmpProfile.getStatusMessage());
          }
          final int _tmp_3;
          _tmp_3 = _tmpProfile.isPrivateProfile() ? 1 : 0;
          stmt.bindLong(9, _tmp_3);
          final String _tmp_4;
          _tmp_4 = __jsonConverters.fromPublishingConfiguration(_tmpProfile.getPublishingConfig());
          if (_tmp_4 == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmp_4);
          }
          final String _tmp_5;
          _tmp_5 = __jsonConverters.toJsonItemList(_tmpProfile.getProfileFields());
          if (_tmp_5 == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmp_5);
          }
          if (_tmpProfile.getRole() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpProfile.getRole());
          }
          if (_tmpProfile.getFederatedIdentifier() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpProfile.getFederatedIdentifier());
          }
          final int _tmp_6;
          _tmp_6 = _tmpProfile.hasFallbackName() ? 1 : 0;
          stmt.bindLong(14, _tmp_6);
        } else {
          stmt.bindNull(4);
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
        }
        // The key comes from the same getCursor value as placeholder 1, so the matched row keeps
        // its id. An object whose id matches no row changes nothing. A null id matches nothing,
        // because `id = NULL` is never true.
        if (value.getCursor() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getCursor());
        }
      }
    };
  }

  /**
   * Inserts every given object in one transaction. setTransactionSuccessful is reached only if all
   * inserts succeed, so an exception part-way skips it, and endTransaction in the finally block
   * then rolls back every row of the batch.
   */
  @Override
  public void insert(ProfileResponse... profileResponses) {
    // Checks that the call is not being made while a suspending transaction is open on this
    // database, before a blocking transaction is started.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProfileResponse.insert(profileResponses);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Works the same way as insert, but takes a List. An empty list opens and commits a transaction
   * that writes nothing.
   */
  @Override
  public void insertAll(List<ProfileResponse> profileResponses) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProfileResponse.insert(profileResponses);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Applies the update statement to each object in turn inside one transaction. Objects whose id
   * matches no row are skipped without error, and any exception rolls back the updates already
   * made in the batch.
   */
  @Override
  public void update(ProfileResponse... profileResponses) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfProfileResponse.handleMultiple(profileResponses);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * List form of update, with the same transaction and rollback behaviour.
   */
  @Override
  public void updateAll(List<ProfileResponse> profileResponses) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfProfileResponse.handleMultiple(profileResponses);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns an observable view of the row with the given id. The invalidation tracker re-runs the
   * callable whenever `profileNew` is written. For example, an insert of that id after
   * subscription makes the LiveData emit the new object, having emitted null while no row existed.
   */
  @Override
  public LiveData<ProfileResponse> getLiveById(String profileId) {
    final String _sql = "SELECT * FROM profileNew WHERE id = ?";
    // Acquires a pooled statement with room for one argument. The statement is bound once here and
    // reused by every re-run of the callable, so it is released only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (profileId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, profileId);
    }
    // Observes only the `profileNew` table. The false argument means the query is not wrapped in a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"profileNew"}, false, new Callable<ProfileResponse>() {
      @Override
      public ProfileResponse call() throws Exception {
        // Runs the bound statement on each evaluation. No cursor copy is made and no cancellation
        // signal is passed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Looks up every column index by name so the mapping does not depend on the column order
          // of SELECT *. A missing column throws here, before any row is read.
          final int _cursorIndexOfCursor = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfGroups = CursorUtil.getColumnIndexOrThrow(_cursor, "groups");
          final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "prof_id");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "prof_userAvatarInfo");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "prof_name");
          final int _cursorIndexOfPronouns = CursorUtil.getColumnIndexOrThrow(_cursor, "prof_pronouns");
          final int _cursorIndexOfStatusMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "prof_statusMessage");
          final int _cursorIndexOfPrivateProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "prof_privateProfile");
          final int _cursorIndexOfPublishingConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "prof_publishingConfiguration");
          final int _cursorIndexOfProfileFields = CursorUtil.getColumnIndexOrThrow(_cursor, "prof_profileFields");
          final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "prof_role");
          final int _cursorIndexOfFederatedIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "prof_federatedIdentifier");
          final int _cursorIndexOfHasFallbackName = CursorUtil.getColumnIndexOrThrow(_cursor, "prof_hasFallbackNameValue");
          final ProfileResponse _result;
          // Only the first row is mapped; any further rows the query returns are ignored.
          if(_cursor.moveToFirst()) {
            final UserProfile _tmpProfile;
            // The embedded profile is left null when all of its columns are null
            if (!(_cursor.isNull(_cursorIndexOfProfileId) && _cursor.isNull(_cursorIndexOfAvatar) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfPronouns) && _cursor.isNull(_cursorIndexOfStatusMessage) && _cursor.isNull(_cursorIndexOfPrivateProfile) && _cursor.isNull(_cursorIndexOfPublishingConfig) && _cursor.isNull(_cursorIndexOfProfileFields) && _cursor.isNull(_cursorIndexOfRole) && _cursor.isNull(_cursorIndexOfFederatedIdentifier) && _cursor.isNull(_cursorIndexOfHasFallbackName))) {
              // At least one `prof_` column holds a value, so a profile is built. Each NULL string
              // column becomes a null field on it.
              _tmpProfile = new UserProfile();
              final String _tmpProfileId;
              if (_cursor.isNull(_cursorIndexOfProfileId)) {
                _tmpProfileId = null;
              } else {
                _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
              }
              _tmpProfile.setProfileId(_tmpProfileId);
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfAvatar)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfAvatar);
              }
              // Avatar JSON text, or null, is turned back into an object by the partner of the
              // converter used when writing.
              _tmpProfile.setAvatar(__jsonConverters.toAvatarInfo(_tmp));
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
              _tmpProfile.setName(_tmpName);
              final String _tmpPronouns;
              if (_cursor.isNull(_cursorIndexOfPronouns)) {
                _tmpPronouns = null;
              } else {
                _tmpPronouns = _cursor.getString(_cursorIndexOfPronouns);
              }
              _tmpProfile.setPronouns(_tmpPronouns);
              final String _tmpStatusMessage;
              if (_cursor.isNull(_cursorIndexOfStatusMessage)) {
                _tmpStatusMessage = null;
              } else {
                _tmpStatusMessage = _cursor.getString(_cursorIndexOfStatusMessage);
              }
              _tmpProfile.setStatusMessage(_tmpStatusMessage);
              final boolean _tmpPrivateProfile;
              final int _tmp_1;
              // The integer is turned into a boolean by comparing it with zero, so a stored 1
              // becomes true and a stored 0 becomes false, matching how bind wrote it.
              _tmp_1 = _cursor.getInt(_cursorIndexOfPrivateProfile);
              _tmpPrivateProfile = _tmp_1 != 0;
              _tmpProfile.setPrivateProfile(_tmpPrivateProfile);
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfPublishingConfig)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfPublishingConfig);
              }
              _tmpProfile.setPublishingConfig(__jsonConverters.toPublishingConfiguration(_tmp_2));
              final String _tmp_3;
              if (_cursor.isNull(_cursorIndexOfProfileFields)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfProfileFields);
              }
              _tmpProfile.setProfileFields(__jsonConverters.toItemList(_tmp_3));
              final String _tmpRole;
              if (_cursor.isNull(_cursorIndexOfRole)) {
                _tmpRole = null;
              } else {
                _tmpRole = _cursor.getString(_cursorIndexOfRole);
              }
              _tmpProfile.setRole(_tmpRole);
              final String _tmpFederatedIdentifier;
              if (_cursor.isNull(_cursorIndexOfFederatedIdentifier)) {
                _tmpFederatedIdentifier = null;
              } else {
                _tmpFederatedIdentifier = _cursor.getString(_cursorIndexOfFederatedIdentifier);
              }
              _tmpProfile.setFederatedIdentifier(_tmpFederatedIdentifier);
              final boolean _tmpHasFallbackName;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfHasFallbackName);
              _tmpHasFallbackName = _tmp_4 != 0;
              _tmpProfile.setHasFallbackName(_tmpHasFallbackName);
            }  else  {
              _tmpProfile = null;
            }
            // The outer object is created only after the profile is decided, and it receives that
            // profile, possibly null, at the end.
            _result = new ProfileResponse();
            final String _tmpCursor;
            if (_cursor.isNull(_cursorIndexOfCursor)) {
              _tmpCursor = null;
            } else {
              _tmpCursor = _cursor.getString(_cursorIndexOfCursor);
            }
            _result.setCursor(_tmpCursor);
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfGroups)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfGroups);
            }
            // Groups JSON text is turned back into a list by the reading partner of
            // toJsonGroupList.
            _result.setGroups(__jsonConverters.toGroupList(_tmp_5));
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfAction)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfAction);
            }
            // Action text is turned back by toRequest, the partner of fromRequest used when
            // writing.
            _result.setAction(__jsonConverters.toRequest(_tmp_6));
            _result.setProfile(_tmpProfile);
          } else  {
            // No matching row makes this evaluation yield null, which the LiveData delivers as its
            // value.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed after every evaluation, including one that throws, while the
          // statement stays bound for the next re-run.
          _cursor.close();
        }
      }

      // Returns the pooled statement when the callable is finalized, which ties the statement's
      // lifetime to the LiveData that holds it.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<ProfileResponse> getById(String profileId) {
    final String _sql = "SELECT * FROM profileNew WHERE id = ?";
    // Acquires and binds a statement the same way getLiveById does. A null id binds NULL, and `id
    // = NULL` never matches, so it always leads to the empty-result error.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (profileId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, profileId);
    }
    // Unlike getLiveById, this runs the query once through RxRoom.createSingle instead of observing the table.
    return RxRoom.createSingle(new Callable<ProfileResponse>() {
      @Override
      public ProfileResponse call() throws Exception {
        // Runs once per subscription, when RxRoom invokes the callable, rather than once per table
        // change.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Uses the same name-based column lookup as getLiveById, so a missing column fails the
          // Single with the exception thrown here.
          final int _cursorIndexOfCursor = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfGroups = CursorUtil.getColumnIndexOrThrow(_cursor, "groups");
          final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "prof_id");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "prof_userAvatarInfo");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "prof_name");
          final int _cursorIndexOfPronouns = CursorUtil.getColumnIndexOrThrow(_cursor, "prof_pronouns");
          final int _cursorIndexOfStatusMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "prof_statusMessage");
          final int _cursorIndexOfPrivateProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "prof_privateProfile");
          final int _cursorIndexOfPublishingConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "prof_publishingConfiguration");
          final int _cursorIndexOfProfileFields = CursorUtil.getColumnIndexOrThrow(_cursor, "prof_profileFields");
          final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "prof_role");
          final int _cursorIndexOfFederatedIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "prof_federatedIdentifier");
          final int _cursorIndexOfHasFallbackName = CursorUtil.getColumnIndexOrThrow(_cursor, "prof_hasFallbackNameValue");
          final ProfileResponse _result;
          // The mapping from here on is the same as in getLiveById. Only the first row is used,
          // and the all-NULL `prof_` check decides whether the profile is null.
          if(_cursor.moveToFirst()) {
            final UserProfile _tmpProfile;
            // The embedded profile is left null when all of its columns are null
            if (!(_cursor.isNull(_cursorIndexOfProfileId) && _cursor.isNull(_cursorIndexOfAvatar) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfPronouns) && _cursor.isNull(_cursorIndexOfStatusMessage) && _cursor.isNull(_cursorIndexOfPrivateProfile) && _cursor.isNull(_cursorIndexOfPublishingConfig) && _cursor.isNull(_cursorIndexOfProfileFields) && _cursor.isNull(_cursorIndexOfRole) && _cursor.isNull(_cursorIndexOfFederatedIdentifier) && _cursor.isNull(_cursorIndexOfHasFallbackName))) {
              _tmpProfile = new UserProfile();
              final String _tmpProfileId;
              if (_cursor.isNull(_cursorIndexOfProfileId)) {
                _tmpProfileId = null;
              } else {
                _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
              }
              _tmpProfile.setProfileId(_tmpProfileId);
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfAvatar)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfAvatar);
              }
              // Avatar text is converted with the same reading partner used in getLiveById.
              _tmpProfile.setAvatar(__jsonConverters.toAvatarInfo(_tmp));
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
              _tmpProfile.setName(_tmpName);
              final String _tmpPronouns;
              if (_cursor.isNull(_cursorIndexOfPronouns)) {
                _tmpPronouns = null;
              } else {
                _tmpPronouns = _cursor.getString(_cursorIndexOfPronouns);
              }
              _tmpProfile.setPronouns(_tmpPronouns);
              final String _tmpStatusMessage;
              if (_cursor.isNull(_cursorIndexOfStatusMessage)) {
                _tmpStatusMessage = null;
              } else {
                _tmpStatusMessage = _cursor.getString(_cursorIndexOfStatusMessage);
              }
              _tmpProfile.setStatusMessage(_tmpStatusMessage);
              final boolean _tmpPrivateProfile;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfPrivateProfile);
              _tmpPrivateProfile = _tmp_1 != 0;
              _tmpProfile.setPrivateProfile(_tmpPrivateProfile);
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfPublishingConfig)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfPublishingConfig);
              }
              _tmpProfile.setPublishingConfig(__jsonConverters.toPublishingConfiguration(_tmp_2));
              final String _tmp_3;
              if (_cursor.isNull(_cursorIndexOfProfileFields)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfProfileFields);
              }
              // Profile fields text is turned back into a list by the reading partner of
              // toJsonItemList.
              _tmpProfile.setProfileFields(__jsonConverters.toItemList(_tmp_3));
              final String _tmpRole;
              if (_cursor.isNull(_cursorIndexOfRole)) {
                _tmpRole = null;
              } else {
                _tmpRole = _cursor.getString(_cursorIndexOfRole);
              }
              _tmpProfile.setRole(_tmpRole);
              final String _tmpFederatedIdentifier;
              if (_cursor.isNull(_cursorIndexOfFederatedIdentifier)) {
                _tmpFederatedIdentifier = null;
              } else {
                _tmpFederatedIdentifier = _cursor.getString(_cursorIndexOfFederatedIdentifier);
              }
              _tmpProfile.setFederatedIdentifier(_tmpFederatedIdentifier);
              final boolean _tmpHasFallbackName;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfHasFallbackName);
              _tmpHasFallbackName = _tmp_4 != 0;
              _tmpProfile.setHasFallbackName(_tmpHasFallbackName);
            }  else  {
              _tmpProfile = null;
            }
            _result = new ProfileResponse();
            final String _tmpCursor;
            if (_cursor.isNull(_cursorIndexOfCursor)) {
              _tmpCursor = null;
            } else {
              _tmpCursor = _cursor.getString(_cursorIndexOfCursor);
            }
            _result.setCursor(_tmpCursor);
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfGroups)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfGroups);
            }
            _result.setGroups(__jsonConverters.toGroupList(_tmp_5));
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfAction)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfAction);
            }
            _result.setAction(__jsonConverters.toRequest(_tmp_6));
            // Attaches the profile, which is null when every `prof_` column was NULL.
            _result.setProfile(_tmpProfile);
          } else  {
            _result = null;
          }
          // Unlike getLiveById, a missing row is not returned as null. It is raised as EmptyResultSetException with a
          // message built from the statement.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // Closes the cursor whether the mapping returns normally or throws, including the
          // empty-result exception.
          _cursor.close();
        }
      }

      // Releases the pooled statement when the callable is finalized, as in getLiveById.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns an empty list because this class creates its own JsonConverters instance in a field
   * initializer, so no converter has to be supplied from outside.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

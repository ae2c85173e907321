/*
 * Builds the Room database layer: it creates, checks, tracks and clears twelve SQLite tables and
 * hands out DAO objects built on first use. createOpenHelper wraps a RoomOpenHelper.Delegate whose
 * hooks create or drop the tables, run the registered callbacks, and on open compare each table's
 * real layout with the expected one, stopping at the first difference. Each execSQL call goes
 * through the same two-way branch: the SQLiteInstrumentation wrapper when the runtime handle is a
 * framework SQLiteDatabase, otherwise the handle's own execSQL. createInvalidationTracker and
 * clearAllTables name the same twelve tables that createAllTables builds, so a table added to one
 * list must be added to the others. Each DAO getter builds its object once under a lock on the
 * database and caches it in a volatile field.
 */
package com.weldatra.advodroid.dataprovider;

import android.database.sqlite.SQLiteDatabase;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import app.assistant.dao.AssetDao;
import app.assistant.dao.AssistantActionsDao;
import app.assistant.dao.AssistantActionsDao2;
import app.assistant.dao.AssistantBootStrapDao;
import app.assistant.dao.AssistantBootStrapDao_Impl;
import app.assistant.dao.AssistantDeeplinkDao;
import app.assistant.dao.AssistantDeeplinkDao_Impl;
import app.assistant.dao.AssistantEmptyInboxDao;
import app.assistant.dao.AssistantEmptyInboxDao_Impl;
import app.assistant.dao.AssistantRouteDao;
import app.assistant.dao.BaseDao;
import app.assistant.dao.ContentChannelDao;
import app.assistant.dao.ContentChannelDao2;
import app.assistant.dao.FeedDao;
import app.assistant.dao.FeedDao2;
import app.assistant.dao.PollButtonAssetDao;
import app.assistant.dao.PollButtonDao;
import app.assistant.dao.ProfileDaoImpl;
import app.assistant.dao.ProgramDao;
import app.assistant.dao.ProgramDaoImpl;
import app.assistant.dao.StickerDao;
import app.assistant.dao.StickerDao2;
import app.assistant.dao.UploadContentJobDao;
import app.assistant.dao.UploadJobDao;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete subclass of ApplicationDataBase that overrides the open-helper factory, the
 * invalidation tracker, table clearing, the converter map and eleven DAO getters; one instance
 * owns one open helper and one cached object per DAO field.
 */
@Instrumented
public final class ApplicationDataBase_Impl extends ApplicationDataBase {

  /**
   * Null until getImageDao first runs, then holds the AssistantDeeplinkDao_Impl it built. It is
   * volatile so a thread that reads it outside the lock sees either null or a fully constructed
   * object, never a partly built one.
   */
  public volatile AssistantDeeplinkDao assistantDeeplinksDao;

  /**
   * Filled once by getReactionDao with an AssistantEmptyInboxDao_Impl; null before that call.
   */
  public volatile AssistantEmptyInboxDao assistantEmptyInboxDao;

  /**
   * Filled once by getFeedDao with an AssistantActionsDao2; null before that call.
   */
  public volatile AssistantActionsDao assistantActionsDao;

  /**
   * Filled once by getEventDao with a ProfileDaoImpl; null before that call.
   */
  public volatile AssetDao assetDao;

  /**
   * Filled once by getCacheEntryDao with a ProgramDaoImpl; null before that call.
   */
  public volatile ProgramDao programDao;

  /**
   * Filled once by getSessionDao with an UploadContentJobDao; null before that call.
   */
  public volatile UploadJobDao uploadJobDao;

  /**
   * Filled once by getPollButtonDao with a PollButtonAssetDao; null before that call.
   */
  public volatile PollButtonDao pollButtonAssetDao;

  /**
   * Filled once by getTagDao with a FeedDao2; null before that call.
   */
  public volatile FeedDao feedDao;

  /**
   * Filled once by getCommentDao with a ContentChannelDao2; null before that call.
   */
  public volatile ContentChannelDao contentChannelDao;

  /**
   * Filled once by getAssetDao with an AssistantBootStrapDao_Impl; null before that call.
   */
  public volatile AssistantBootStrapDao assistantBootStrapDao;

  /**
   * Filled once by getDownloadDao with a StickerDao2; null before that call.
   */
  public volatile StickerDao stickerDao;

  /**
   * Builds the open helper that owns the database file. It does not open the file: it packages the
   * schema hooks into a RoomOpenHelper, and the helper made by the configured factory invokes
   * those hooks when the file is first opened, created or upgraded.
   */
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 19 passed to the Delegate is the schema version this code expects. The two hash strings
    // passed after the delegate go to RoomOpenHelper; the first is the same string createAllTables
    // writes into room_master_table, so a freshly created file holds the identity it is later
    // checked against.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(19) {
      // Creates the twelve entity tables, their indexes, and the identity table on an empty file.
      // Tables come before their indexes because CREATE INDEX needs the table to exist, and the
      // statement order matches the order onValidateSchema checks them in.
      @Override
      public void createAllTables(final SupportSQLiteDatabase _db) {
        // Statements on a framework SQLiteDatabase are routed through New Relic's instrumentation
        if ((Object) _db instanceof SQLiteDatabase) {
          // IF NOT EXISTS makes a rerun on a file that already has the table a no-op rather than
          // an error; it never alters an existing table whose columns differ, so such a mismatch
          // is left for onValidateSchema to report.
          SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) _db), "CREATE TABLE IF NOT EXISTS `profileNew` (`id` TEXT NOT NULL, `groups` TEXT, `action` TEXT, `prof_id` TEXT, `prof_userAvatarInfo` TEXT, `prof_name` TEXT, `prof_pronouns` TEXT, `prof_statusMessage` TEXT, `prof_privateProfile` INTEGER, `prof_publishingConfiguration` TEXT, `prof_profileFields` TEXT, `prof_role` TEXT, `prof_federatedIdentifier` TEXT, `prof_hasFallbackNameValue` INTEGER, PRIMARY KEY(`id`))");
        } else {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `profileNew` (`id` TEXT NOT NULL, `groups` TEXT, `action` TEXT, `prof_id` TEXT, `prof_userAvatarInfo` TEXT, `prof_name` TEXT, `prof_pronouns` TEXT, `prof_statusMessage` TEXT, `prof_privateProfile` INTEGER, `prof_publishingConfiguration` TEXT, `prof_profileFields` TEXT, `prof_role` TEXT, `prof_federatedIdentifier` TEXT, `prof_hasFallbackNameValue` INTEGER, PRIMARY KEY(`id`))");
        }
        // The cast through Object is needed because SQLiteDatabase is a final class that does not
        // implement SupportSQLiteDatabase, so a direct instanceof test between the two types would
        // not compile.
        if ((Object) _db instanceof SQLiteDatabase) {
          // Only featured and cached_feed are NOT NULL besides the key; onValidateSchema marks
          // exactly those three columns as notNull, so changing a constraint here means changing
          // it there too.
          SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) _db), "CREATE TABLE IF NOT EXISTS `feed` (`_id` TEXT NOT NULL, `filter_type` TEXT, `featured` INTEGER NOT NULL, `program_id` TEXT, `published_at` TEXT, `content_chanel` TEXT, `cached_feed` INTEGER NOT NULL, `type` TEXT, `attributes` TEXT, `feed_item_id` TEXT, `viewedImagesSet` TEXT, PRIMARY KEY(`_id`))");
        } else {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `feed` (`_id` TEXT NOT NULL, `filter_type` TEXT, `featured` INTEGER NOT NULL, `program_id` TEXT, `published_at` TEXT, `content_chanel` TEXT, `cached_feed` INTEGER NOT NULL, `type` TEXT, `attributes` TEXT, `feed_item_id` TEXT, `viewedImagesSet` TEXT, PRIMARY KEY(`_id`))");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          // A four-column index led by the primary key _id; column order is part of the index, and
          // onValidateSchema expects the same order.
          SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) _db), "CREATE INDEX IF NOT EXISTS `index_feed__id_filter_type_content_chanel_program_id` ON `feed` (`_id`, `filter_type`, `content_chanel`, `program_id`)");
        } else {
          _db.execSQL("CREATE INDEX IF NOT EXISTS `index_feed__id_filter_type_content_chanel_program_id` ON `feed` (`_id`, `filter_type`, `content_chanel`, `program_id`)");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          // Six INTEGER columns here are NOT NULL (newContent, following_status, follower_count,
          // canSubmit, canPublishAsOwner, autoPublish); the text columns other than _id may hold
          // NULL.
          SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) _db), "CREATE TABLE IF NOT EXISTS `contentChannel` (`_id` TEXT NOT NULL, `name` TEXT, `description` TEXT, `background_image_url` TEXT, `background_color` TEXT, `newContent` INTEGER NOT NULL, `following_status` INTEGER NOT NULL, `follower_count` INTEGER NOT NULL, `last_viewed_feed_item_id` TEXT, `sort_index` TEXT, `last_published_at` TEXT, `last_content_published_at` TEXT, `canSubmit` INTEGER NOT NULL, `canPublishAsOwner` INTEGER NOT NULL, `autoPublish` INTEGER NOT NULL, `cropped_background_image` TEXT, PRIMARY KEY(`_id`))");
        } else {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `contentChannel` (`_id` TEXT NOT NULL, `name` TEXT, `description` TEXT, `background_image_url` TEXT, `background_color` TEXT, `newContent` INTEGER NOT NULL, `following_status` INTEGER NOT NULL, `follower_count` INTEGER NOT NULL, `last_viewed_feed_item_id` TEXT, `sort_index` TEXT, `last_published_at` TEXT, `last_content_published_at` TEXT, `canSubmit` INTEGER NOT NULL, `canPublishAsOwner` INTEGER NOT NULL, `autoPublish` INTEGER NOT NULL, `cropped_background_image` TEXT, PRIMARY KEY(`_id`))");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          // Index on _id then name; onValidateSchema expects it as a non-unique index with these
          // two columns in this order.
          SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) _db), "CREATE INDEX IF NOT EXISTS `index_contentChannel__id_name` ON `contentChannel` (`_id`, `name`)");
        } else {
          _db.execSQL("CREATE INDEX IF NOT EXISTS `index_contentChannel__id_name` ON `contentChannel` (`_id`, `name`)");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          // Rows are keyed by tag, so inserting a second row with the same tag collides with the
          // first.
          SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) _db), "CREATE TABLE IF NOT EXISTS `jobs` (`tag` TEXT NOT NULL, `jobType` TEXT, `linkUri` TEXT, `contentUri` TEXT, `submitContentModel` TEXT, PRIMARY KEY(`tag`))");
        } else {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `jobs` (`tag` TEXT NOT NULL, `jobType` TEXT, `linkUri` TEXT, `contentUri` TEXT, `submitContentModel` TEXT, PRIMARY KEY(`tag`))");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          // Non-unique index on the key column tag, which onValidateSchema requires to be present.
          SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) _db), "CREATE INDEX IF NOT EXISTS `index_jobs_tag` ON `jobs` (`tag`)");
        } else {
          _db.execSQL("CREATE INDEX IF NOT EXISTS `index_jobs_tag` ON `jobs` (`tag`)");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          // Keyed by bootstrap_type, so this table holds at most one row per type.
          SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) _db), "CREATE TABLE IF NOT EXISTS `assistant_bootstrap` (`bootstrap_type` TEXT NOT NULL, `bootstrap_data` TEXT, PRIMARY KEY(`bootstrap_type`))");
        } else {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `assistant_bootstrap` (`bootstrap_type` TEXT NOT NULL, `bootstrap_data` TEXT, PRIMARY KEY(`bootstrap_type`))");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) _db), "CREATE INDEX IF NOT EXISTS `index_assistant_bootstrap_bootstrap_type` ON `assistant_bootstrap` (`bootstrap_type`)");
        } else {
          _db.execSQL("CREATE INDEX IF NOT EXISTS `index_assistant_bootstrap_bootstrap_type` ON `assistant_bootstrap` (`bootstrap_type`)");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          // Unlike assistant_bootstrap, this table is keyed by _id, so several rows may share a
          // bootstrap_type; position and bootstrap_type are both required.
          SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) _db), "CREATE TABLE IF NOT EXISTS `assistant_bootstrap_redux` (`bootstrap_type` TEXT NOT NULL, `bootstrap_data` TEXT, `position` INTEGER NOT NULL, `programId` TEXT, `_id` TEXT NOT NULL, PRIMARY KEY(`_id`))");
        } else {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `assistant_bootstrap_redux` (`bootstrap_type` TEXT NOT NULL, `bootstrap_data` TEXT, `position` INTEGER NOT NULL, `programId` TEXT, `_id` TEXT NOT NULL, PRIMARY KEY(`_id`))");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          // Index on bootstrap_type, the non-key column of assistant_bootstrap_redux that several
          // rows may share.
          SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) _db), "CREATE INDEX IF NOT EXISTS `index_assistant_bootstrap_redux_bootstrap_type` ON `assistant_bootstrap_redux` (`bootstrap_type`)");
        } else {
          _db.execSQL("CREATE INDEX IF NOT EXISTS `index_assistant_bootstrap_redux_bootstrap_type` ON `assistant_bootstrap_redux` (`bootstrap_type`)");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          // No index is created for this table, and onValidateSchema expects an empty index set
          // for it, so adding one here needs the matching Index entry there.
          SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) _db), "CREATE TABLE IF NOT EXISTS `assistant_actions_redux` (`assistant_action` TEXT NOT NULL, `endpoint` TEXT, `method` TEXT, `programId` TEXT, `_id` TEXT NOT NULL, PRIMARY KEY(`_id`))");
        } else {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `assistant_actions_redux` (`assistant_action` TEXT NOT NULL, `endpoint` TEXT, `method` TEXT, `programId` TEXT, `_id` TEXT NOT NULL, PRIMARY KEY(`_id`))");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          // Like the actions table, keyed by _id with route required and no index.
          SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) _db), "CREATE TABLE IF NOT EXISTS `assistant_deeplinks_redux` (`route` TEXT NOT NULL, `endpoint` TEXT, `type` TEXT, `programId` TEXT, `_id` TEXT NOT NULL, PRIMARY KEY(`_id`))");
        } else {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `assistant_deeplinks_redux` (`route` TEXT NOT NULL, `endpoint` TEXT, `type` TEXT, `programId` TEXT, `_id` TEXT NOT NULL, PRIMARY KEY(`_id`))");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          // size is a nullable INTEGER; only assetKey must be present.
          SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) _db), "CREATE TABLE IF NOT EXISTS `pollButtonAsset` (`assetKey` TEXT NOT NULL, `url` TEXT, `type` TEXT, `size` INTEGER, `updatedAt` TEXT, PRIMARY KEY(`assetKey`))");
        } else {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `pollButtonAsset` (`assetKey` TEXT NOT NULL, `url` TEXT, `type` TEXT, `size` INTEGER, `updatedAt` TEXT, PRIMARY KEY(`assetKey`))");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          // Non-unique index on the key column assetKey, matched in onValidateSchema.
          SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) _db), "CREATE INDEX IF NOT EXISTS `index_pollButtonAsset_assetKey` ON `pollButtonAsset` (`assetKey`)");
        } else {
          _db.execSQL("CREATE INDEX IF NOT EXISTS `index_pollButtonAsset_assetKey` ON `pollButtonAsset` (`assetKey`)");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          // Three of the four columns (id, type, program_id) are NOT NULL; only attributes may be
          // NULL.
          SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) _db), "CREATE TABLE IF NOT EXISTS `sticker` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `program_id` TEXT NOT NULL, `attributes` TEXT, PRIMARY KEY(`id`))");
        } else {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `sticker` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `program_id` TEXT NOT NULL, `attributes` TEXT, PRIMARY KEY(`id`))");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          // Non-unique index on the key column id, matched in onValidateSchema.
          SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) _db), "CREATE INDEX IF NOT EXISTS `index_sticker_id` ON `sticker` (`id`)");
        } else {
          _db.execSQL("CREATE INDEX IF NOT EXISTS `index_sticker_id` ON `sticker` (`id`)");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          // Keyed by idSlug while id and slug are stored as separate required columns; every
          // column of this table is NOT NULL.
          SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) _db), "CREATE TABLE IF NOT EXISTS `programs` (`idSlug` TEXT NOT NULL, `id` TEXT NOT NULL, `slug` TEXT NOT NULL, `program` TEXT NOT NULL, `logged` INTEGER NOT NULL, `currentProgram` INTEGER NOT NULL, PRIMARY KEY(`idSlug`))");
        } else {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `programs` (`idSlug` TEXT NOT NULL, `id` TEXT NOT NULL, `slug` TEXT NOT NULL, `program` TEXT NOT NULL, `logged` INTEGER NOT NULL, `currentProgram` INTEGER NOT NULL, PRIMARY KEY(`idSlug`))");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          // Only _id is required; the five other text columns may all be NULL.
          SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) _db), "CREATE TABLE IF NOT EXISTS `assistant_empty_inbox` (`title` TEXT, `description` TEXT, `icon` TEXT, `action` TEXT, `programId` TEXT, `_id` TEXT NOT NULL, PRIMARY KEY(`_id`))");
        } else {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `assistant_empty_inbox` (`title` TEXT, `description` TEXT, `icon` TEXT, `action` TEXT, `programId` TEXT, `_id` TEXT NOT NULL, PRIMARY KEY(`_id`))");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          // The identity table is created last and is absent from dropAllTables, clearAllTables
          // and the invalidation tracker, so nothing in this class deletes its row.
          SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) _db), "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        } else {
          _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          // id is the primary key, so INSERT OR REPLACE with the fixed id 42 keeps exactly one
          // identity row, overwriting it on each run instead of adding rows.
          SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) _db), "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5ab1daac2931ac2790b2c1db353421b4')");
        } else {
          _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5ab1daac2931ac2790b2c1db353421b4')");
        }
      }

      // Runs before any migration step; DBUtil drops triggers that Room uses to sync FTS tables,
      // though this schema declares none, as the empty shadow-table map in
      // createInvalidationTracker shows.
      @Override
      public void onPreMigrate(final SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Passes the database to every registered callback in mCallbacks, in list order; a null list means no
      // callbacks and nothing is done.
      @Override
      public void onCreate(final SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) mCallbacks.get(_i)).onCreate(_db);
          }
        }
      }

      // Drops the twelve entity tables with IF EXISTS, so a file missing some of them does not
      // fail; room_master_table is not in the list and survives. All stored rows in these tables
      // are lost.
      @Override
      public void dropAllTables(final SupportSQLiteDatabase _db) {
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) _db), "DROP TABLE IF EXISTS `profileNew`");
        } else {
          _db.execSQL("DROP TABLE IF EXISTS `profileNew`");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) _db), "DROP TABLE IF EXISTS `feed`");
        } else {
          _db.execSQL("DROP TABLE IF EXISTS `feed`");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) _db), "DROP TABLE IF EXISTS `contentChannel`");
        } else {
          _db.execSQL("DROP TABLE IF EXISTS `contentChannel`");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) _db), "DROP TABLE IF EXISTS `jobs`");
        } else {
          _db.execSQL("DROP TABLE IF EXISTS `jobs`");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) _db), "DROP TABLE IF EXISTS `assistant_bootstrap`");
        } else {
          _db.execSQL("DROP TABLE IF EXISTS `assistant_bootstrap`");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) _db), "DROP TABLE IF EXISTS `assistant_bootstrap_redux`");
        } else {
          _db.execSQL("DROP TABLE IF EXISTS `assistant_bootstrap_redux`");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) _db), "DROP TABLE IF EXISTS `assistant_actions_redux`");
        } else {
          _db.execSQL("DROP TABLE IF EXISTS `assistant_actions_redux`");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) _db), "DROP TABLE IF EXISTS `assistant_deeplinks_redux`");
        } else {
          _db.execSQL("DROP TABLE IF EXISTS `assistant_deeplinks_redux`");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) _db), "DROP TABLE IF EXISTS `pollButtonAsset`");
        } else {
          _db.execSQL("DROP TABLE IF EXISTS `pollButtonAsset`");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) _db), "DROP TABLE IF EXISTS `sticker`");
        } else {
          _db.execSQL("DROP TABLE IF EXISTS `sticker`");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) _db), "DROP TABLE IF EXISTS `programs`");
        } else {
          _db.execSQL("DROP TABLE IF EXISTS `programs`");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) _db), "DROP TABLE IF EXISTS `assistant_empty_inbox`");
        } else {
          _db.execSQL("DROP TABLE IF EXISTS `assistant_empty_inbox`");
        }
        // Callbacks learn of the destructive step only after every drop has run, through
        // onDestructiveMigration rather than onCreate.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) mCallbacks.get(_i)).onDestructiveMigration(_db);
          }
        }
      }

      // Keeps the opened database in mDatabase and calls internalInitInvalidationTracker with it before any callback sees it, so
      // callbacks run against an already stored handle.
      @Override
      public void onOpen(final SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) mCallbacks.get(_i)).onOpen(_db);
          }
        }
      }

      // Checks the opened file table by table in the same order createAllTables uses. For each
      // table it builds the expected TableInfo from hard-coded columns, foreign keys and indexes,
      // reads the real one with TableInfo.read, and returns an invalid result at the first table
      // whose info differs; later tables are not examined.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase _db) {
        // Capacity 14 equals the number of columns put below; the other column maps use their own
        // column counts (11, 16, 5, 2, 5, 5, 5, 5, 4, 6, 6).
        final HashMap<String, TableInfo.Column> _columnsProfileNew = new HashMap<String, TableInfo.Column>(14);
        // Column arguments are name, declared type, notNull, primary key position, default value,
        // and a trailing 1. Here id is TEXT, notNull true to match NOT NULL in the CREATE
        // statement, and key position 1 because PRIMARY KEY(`id`) lists it first; a device table
        // where id allowed NULL would read back with notNull false and fail the equals check.
        _columnsProfileNew.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        // Position 0 means the column is not part of the primary key.
        _columnsProfileNew.put("groups", new TableInfo.Column("groups", "TEXT", false, 0, null, 1));
        _columnsProfileNew.put("action", new TableInfo.Column("action", "TEXT", false, 0, null, 1));
        _columnsProfileNew.put("prof_id", new TableInfo.Column("prof_id", "TEXT", false, 0, null, 1));
        _columnsProfileNew.put("prof_userAvatarInfo", new TableInfo.Column("prof_userAvatarInfo", "TEXT", false, 0, null, 1));
        _columnsProfileNew.put("prof_name", new TableInfo.Column("prof_name", "TEXT", false, 0, null, 1));
        _columnsProfileNew.put("prof_pronouns", new TableInfo.Column("prof_pronouns", "TEXT", false, 0, null, 1));
        _columnsProfileNew.put("prof_statusMessage", new TableInfo.Column("prof_statusMessage", "TEXT", false, 0, null, 1));
        _columnsProfileNew.put("prof_privateProfile", new TableInfo.Column("prof_privateProfile", "INTEGER", false, 0, null, 1));
        _columnsProfileNew.put("prof_publishingConfiguration", new TableInfo.Column("prof_publishingConfiguration", "TEXT", false, 0, null, 1));
        _columnsProfileNew.put("prof_profileFields", new TableInfo.Column("prof_profileFields", "TEXT", false, 0, null, 1));
        _columnsProfileNew.put("prof_role", new TableInfo.Column("prof_role", "TEXT", false, 0, null, 1));
        _columnsProfileNew.put("prof_federatedIdentifier", new TableInfo.Column("prof_federatedIdentifier", "TEXT", false, 0, null, 1));
        _columnsProfileNew.put("prof_hasFallbackNameValue", new TableInfo.Column("prof_hasFallbackNameValue", "INTEGER", false, 0, null, 1));
        // No foreign keys and no indexes are expected for profileNew, so an index found on the
        // device table would make the comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysProfileNew = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProfileNew = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProfileNew = new TableInfo("profileNew", _columnsProfileNew, _foreignKeysProfileNew, _indicesProfileNew);
        // Reads the live table's columns, foreign keys and indexes from the open file; a missing
        // table reads back with no columns and so does not match.
        final TableInfo _existingProfileNew = TableInfo.read(_db, "profileNew");
        // TableInfo.equals compares the table name, columns, foreign keys and indexes.
        if (! _infoProfileNew.equals(_existingProfileNew)) {
          // The false result makes RoomOpenHelper reject the file; the message names the table,
          // the entity class in parentheses, and the expected and found layouts.
          return new RoomOpenHelper.ValidationResult(false, "profileNew(com.weldatra.advodroid.userprofile.data.ProfileData).\n"
                  + " Expected:\n" + _infoProfileNew + "\n"
                  + " Found:\n" + _existingProfileNew);
        }
        // Eleven feed columns; featured and cached_feed are the only non-key columns marked
        // notNull, matching their NOT NULL in createAllTables.
        final HashMap<String, TableInfo.Column> _columnsFeed = new HashMap<String, TableInfo.Column>(11);
        _columnsFeed.put("_id", new TableInfo.Column("_id", "TEXT", true, 1, null, 1));
        _columnsFeed.put("filter_type", new TableInfo.Column("filter_type", "TEXT", false, 0, null, 1));
        _columnsFeed.put("featured", new TableInfo.Column("featured", "INTEGER", true, 0, null, 1));
        _columnsFeed.put("program_id", new TableInfo.Column("program_id", "TEXT", false, 0, null, 1));
        _columnsFeed.put("published_at", new TableInfo.Column("published_at", "TEXT", false, 0, null, 1));
        _columnsFeed.put("content_chanel", new TableInfo.Column("content_chanel", "TEXT", false, 0, null, 1));
        _columnsFeed.put("cached_feed", new TableInfo.Column("cached_feed", "INTEGER", true, 0, null, 1));
        _columnsFeed.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        _columnsFeed.put("attributes", new TableInfo.Column("attributes", "TEXT", false, 0, null, 1));
        _columnsFeed.put("feed_item_id", new TableInfo.Column("feed_item_id", "TEXT", false, 0, null, 1));
        _columnsFeed.put("viewedImagesSet", new TableInfo.Column("viewedImagesSet", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFeed = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFeed = new HashSet<TableInfo.Index>(1);
        // The false argument marks the index as non-unique, and the column list order must match
        // the CREATE INDEX order, _id, filter_type, content_chanel, program_id.
        _indicesFeed.add(new TableInfo.Index("index_feed__id_filter_type_content_chanel_program_id", false, Arrays.asList("_id", "filter_type", "content_chanel", "program_id")));
        final TableInfo _infoFeed = new TableInfo("feed", _columnsFeed, _foreignKeysFeed, _indicesFeed);
        final TableInfo _existingFeed = TableInfo.read(_db, "feed");
        if (! _infoFeed.equals(_existingFeed)) {
          return new RoomOpenHelper.ValidationResult(false, "feed(com.weldatra.advodroid.api.model.feed.Feed).\n"
                  + " Expected:\n" + _infoFeed + "\n"
                  + " Found:\n" + _existingFeed);
        }
        // Sixteen contentChannel columns, with six INTEGER columns marked notNull to match the
        // CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsContentChannel = new HashMap<String, TableInfo.Column>(16);
        _columnsContentChannel.put("_id", new TableInfo.Column("_id", "TEXT", true, 1, null, 1));
        _columnsContentChannel.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsContentChannel.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsContentChannel.put("background_image_url", new TableInfo.Column("background_image_url", "TEXT", false, 0, null, 1));
        _columnsContentChannel.put("background_color", new TableInfo.Column("background_color", "TEXT", false, 0, null, 1));
        _columnsContentChannel.put("newContent", new TableInfo.Column("newContent", "INTEGER", true, 0, null, 1));
        _columnsContentChannel.put("following_status", new TableInfo.Column("following_status", "INTEGER", true, 0, null, 1));
        _columnsContentChannel.put("follower_count", new TableInfo.Column("follower_count", "INTEGER", true, 0, null, 1));
        _columnsContentChannel.put("last_viewed_feed_item_id", new TableInfo.Column("last_viewed_feed_item_id", "TEXT", false, 0, null, 1));
        _columnsContentChannel.put("sort_index", new TableInfo.Column("sort_index", "TEXT", false, 0, null, 1));
        _columnsContentChannel.put("last_published_at", new TableInfo.Column("last_published_at", "TEXT", false, 0, null, 1));
        _columnsContentChannel.put("last_content_published_at", new TableInfo.Column("last_content_published_at", "TEXT", false, 0, null, 1));
        _columnsContentChannel.put("canSubmit", new TableInfo.Column("canSubmit", "INTEGER", true, 0, null, 1));
        _columnsContentChannel.put("canPublishAsOwner", new TableInfo.Column("canPublishAsOwner", "INTEGER", true, 0, null, 1));
        _columnsContentChannel.put("autoPublish", new TableInfo.Column("autoPublish", "INTEGER", true, 0, null, 1));
        _columnsContentChannel.put("cropped_background_image", new TableInfo.Column("cropped_background_image", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContentChannel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContentChannel = new HashSet<TableInfo.Index>(1);
        // Expects the non-unique two-column index on _id then name created earlier.
        _indicesContentChannel.add(new TableInfo.Index("index_contentChannel__id_name", false, Arrays.asList("_id", "name")));
        final TableInfo _infoContentChannel = new TableInfo("contentChannel", _columnsContentChannel, _foreignKeysContentChannel, _indicesContentChannel);
        final TableInfo _existingContentChannel = TableInfo.read(_db, "contentChannel");
        if (! _infoContentChannel.equals(_existingContentChannel)) {
          return new RoomOpenHelper.ValidationResult(false, "contentChannel(com.weldatra.advodroid.api.model.ContentChannel).\n"
                  + " Expected:\n" + _infoContentChannel + "\n"
                  + " Found:\n" + _existingContentChannel);
        }
        // Five jobs columns, with only tag required and at key position 1.
        final HashMap<String, TableInfo.Column> _columnsJobs = new HashMap<String, TableInfo.Column>(5);
        _columnsJobs.put("tag", new TableInfo.Column("tag", "TEXT", true, 1, null, 1));
        _columnsJobs.put("jobType", new TableInfo.Column("jobType", "TEXT", false, 0, null, 1));
        _columnsJobs.put("linkUri", new TableInfo.Column("linkUri", "TEXT", false, 0, null, 1));
        _columnsJobs.put("contentUri", new TableInfo.Column("contentUri", "TEXT", false, 0, null, 1));
        _columnsJobs.put("submitContentModel", new TableInfo.Column("submitContentModel", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysJobs = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesJobs = new HashSet<TableInfo.Index>(1);
        // Expects the non-unique index on tag.
        _indicesJobs.add(new TableInfo.Index("index_jobs_tag", false, Arrays.asList("tag")));
        final TableInfo _infoJobs = new TableInfo("jobs", _columnsJobs, _foreignKeysJobs, _indicesJobs);
        final TableInfo _existingJobs = TableInfo.read(_db, "jobs");
        if (! _infoJobs.equals(_existingJobs)) {
          return new RoomOpenHelper.ValidationResult(false, "jobs(com.weldatra.advodroid.model.UploadContentJobModel).\n"
                  + " Expected:\n" + _infoJobs + "\n"
                  + " Found:\n" + _existingJobs);
        }
        // Two columns, with bootstrap_type as the single key column at position 1.
        final HashMap<String, TableInfo.Column> _columnsAssistantBootstrap = new HashMap<String, TableInfo.Column>(2);
        _columnsAssistantBootstrap.put("bootstrap_type", new TableInfo.Column("bootstrap_type", "TEXT", true, 1, null, 1));
        _columnsAssistantBootstrap.put("bootstrap_data", new TableInfo.Column("bootstrap_data", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAssistantBootstrap = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAssistantBootstrap = new HashSet<TableInfo.Index>(1);
        _indicesAssistantBootstrap.add(new TableInfo.Index("index_assistant_bootstrap_bootstrap_type", false, Arrays.asList("bootstrap_type")));
        final TableInfo _infoAssistantBootstrap = new TableInfo("assistant_bootstrap", _columnsAssistantBootstrap, _foreignKeysAssistantBootstrap, _indicesAssistantBootstrap);
        final TableInfo _existingAssistantBootstrap = TableInfo.read(_db, "assistant_bootstrap");
        if (! _infoAssistantBootstrap.equals(_existingAssistantBootstrap)) {
          return new RoomOpenHelper.ValidationResult(false, "assistant_bootstrap(com.weldatra.advodroid.datarepository.assistant.entities.AssistantBootstrapEntity).\n"
                  + " Expected:\n" + _infoAssistantBootstrap + "\n"
                  + " Found:\n" + _existingAssistantBootstrap);
        }
        final HashMap<String, TableInfo.Column> _columnsAssistantBootstrapRedux = new HashMap<String, TableInfo.Column>(5);
        // bootstrap_type is notNull but has key position 0 here, because in this table the key is
        // _id.
        _columnsAssistantBootstrapRedux.put("bootstrap_type", new TableInfo.Column("bootstrap_type", "TEXT", true, 0, null, 1));
        _columnsAssistantBootstrapRedux.put("bootstrap_data", new TableInfo.Column("bootstrap_data", "TEXT", false, 0, null, 1));
        _columnsAssistantBootstrapRedux.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, 1));
        _columnsAssistantBootstrapRedux.put("programId", new TableInfo.Column("programId", "TEXT", false, 0, null, 1));
        // _id carries key position 1 even though it is the last column put into the map; key
        // position, not map order, decides this.
        _columnsAssistantBootstrapRedux.put("_id", new TableInfo.Column("_id", "TEXT", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAssistantBootstrapRedux = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAssistantBootstrapRedux = new HashSet<TableInfo.Index>(1);
        // Expects the non-unique index on bootstrap_type.
        _indicesAssistantBootstrapRedux.add(new TableInfo.Index("index_assistant_bootstrap_redux_bootstrap_type", false, Arrays.asList("bootstrap_type")));
        final TableInfo _infoAssistantBootstrapRedux = new TableInfo("assistant_bootstrap_redux", _columnsAssistantBootstrapRedux, _foreignKeysAssistantBootstrapRedux, _indicesAssistantBootstrapRedux);
        final TableInfo _existingAssistantBootstrapRedux = TableInfo.read(_db, "assistant_bootstrap_redux");
        if (! _infoAssistantBootstrapRedux.equals(_existingAssistantBootstrapRedux)) {
          return new RoomOpenHelper.ValidationResult(false, "assistant_bootstrap_redux(com.weldatra.advodroid.datarepository.assistant.entities.AssistantBootstrapEntityRedux).\n"
                  + " Expected:\n" + _infoAssistantBootstrapRedux + "\n"
                  + " Found:\n" + _existingAssistantBootstrapRedux);
        }
        // assistant_action and _id are the two required columns; _id is the key.
        final HashMap<String, TableInfo.Column> _columnsAssistantActionsRedux = new HashMap<String, TableInfo.Column>(5);
        _columnsAssistantActionsRedux.put("assistant_action", new TableInfo.Column("assistant_action", "TEXT", true, 0, null, 1));
        _columnsAssistantActionsRedux.put("endpoint", new TableInfo.Column("endpoint", "TEXT", false, 0, null, 1));
        _columnsAssistantActionsRedux.put("method", new TableInfo.Column("method", "TEXT", false, 0, null, 1));
        _columnsAssistantActionsRedux.put("programId", new TableInfo.Column("programId", "TEXT", false, 0, null, 1));
        _columnsAssistantActionsRedux.put("_id", new TableInfo.Column("_id", "TEXT", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAssistantActionsRedux = new HashSet<TableInfo.ForeignKey>(0);
        // Empty index set, matching the absence of any CREATE INDEX for this table.
        final HashSet<TableInfo.Index> _indicesAssistantActionsRedux = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAssistantActionsRedux = new TableInfo("assistant_actions_redux", _columnsAssistantActionsRedux, _foreignKeysAssistantActionsRedux, _indicesAssistantActionsRedux);
        final TableInfo _existingAssistantActionsRedux = TableInfo.read(_db, "assistant_actions_redux");
        if (! _infoAssistantActionsRedux.equals(_existingAssistantActionsRedux)) {
          return new RoomOpenHelper.ValidationResult(false, "assistant_actions_redux(com.weldatra.advodroid.api.model.assistant.AssistantActions).\n"
                  + " Expected:\n" + _infoAssistantActionsRedux + "\n"
                  + " Found:\n" + _existingAssistantActionsRedux);
        }
        // route and _id are required; _id is the key, and no index is expected.
        final HashMap<String, TableInfo.Column> _columnsAssistantDeeplinksRedux = new HashMap<String, TableInfo.Column>(5);
        _columnsAssistantDeeplinksRedux.put("route", new TableInfo.Column("route", "TEXT", true, 0, null, 1));
        _columnsAssistantDeeplinksRedux.put("endpoint", new TableInfo.Column("endpoint", "TEXT", false, 0, null, 1));
        _columnsAssistantDeeplinksRedux.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        _columnsAssistantDeeplinksRedux.put("programId", new TableInfo.Column("programId", "TEXT", false, 0, null, 1));
        _columnsAssistantDeeplinksRedux.put("_id", new TableInfo.Column("_id", "TEXT", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAssistantDeeplinksRedux = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAssistantDeeplinksRedux = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAssistantDeeplinksRedux = new TableInfo("assistant_deeplinks_redux", _columnsAssistantDeeplinksRedux, _foreignKeysAssistantDeeplinksRedux, _indicesAssistantDeeplinksRedux);
        final TableInfo _existingAssistantDeeplinksRedux = TableInfo.read(_db, "assistant_deeplinks_redux");
        if (! _infoAssistantDeeplinksRedux.equals(_existingAssistantDeeplinksRedux)) {
          return new RoomOpenHelper.ValidationResult(false, "assistant_deeplinks_redux(com.weldatra.advodroid.api.model.assistant.AssistantDeeplinkRoute).\n"
                  + " Expected:\n" + _infoAssistantDeeplinksRedux + "\n"
                  + " Found:\n" + _existingAssistantDeeplinksRedux);
        }
        // size is INTEGER and may be NULL; assetKey is the key.
        final HashMap<String, TableInfo.Column> _columnsPollButtonAsset = new HashMap<String, TableInfo.Column>(5);
        _columnsPollButtonAsset.put("assetKey", new TableInfo.Column("assetKey", "TEXT", true, 1, null, 1));
        _columnsPollButtonAsset.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
        _columnsPollButtonAsset.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        _columnsPollButtonAsset.put("size", new TableInfo.Column("size", "INTEGER", false, 0, null, 1));
        _columnsPollButtonAsset.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPollButtonAsset = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPollButtonAsset = new HashSet<TableInfo.Index>(1);
        // Expects the non-unique index on assetKey.
        _indicesPollButtonAsset.add(new TableInfo.Index("index_pollButtonAsset_assetKey", false, Arrays.asList("assetKey")));
        final TableInfo _infoPollButtonAsset = new TableInfo("pollButtonAsset", _columnsPollButtonAsset, _foreignKeysPollButtonAsset, _indicesPollButtonAsset);
        final TableInfo _existingPollButtonAsset = TableInfo.read(_db, "pollButtonAsset");
        if (! _infoPollButtonAsset.equals(_existingPollButtonAsset)) {
          return new RoomOpenHelper.ValidationResult(false, "pollButtonAsset(com.weldatra.advodroid.api.model.PollButtonAsset).\n"
                  + " Expected:\n" + _infoPollButtonAsset + "\n"
                  + " Found:\n" + _existingPollButtonAsset);
        }
        // Four sticker columns with id, type and program_id all notNull, and id at key position 1.
        final HashMap<String, TableInfo.Column> _columnsSticker = new HashMap<String, TableInfo.Column>(4);
        _columnsSticker.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsSticker.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsSticker.put("program_id", new TableInfo.Column("program_id", "TEXT", true, 0, null, 1));
        _columnsSticker.put("attributes", new TableInfo.Column("attributes", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSticker = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSticker = new HashSet<TableInfo.Index>(1);
        // Expects the non-unique index on id.
        _indicesSticker.add(new TableInfo.Index("index_sticker_id", false, Arrays.asList("id")));
        final TableInfo _infoSticker = new TableInfo("sticker", _columnsSticker, _foreignKeysSticker, _indicesSticker);
        final TableInfo _existingSticker = TableInfo.read(_db, "sticker");
        if (! _infoSticker.equals(_existingSticker)) {
          return new RoomOpenHelper.ValidationResult(false, "sticker(com.weldatra.advodroid.api.model.stickers.Sticker).\n"
                  + " Expected:\n" + _infoSticker + "\n"
                  + " Found:\n" + _existingSticker);
        }
        // All six programs columns are notNull, with only idSlug at key position 1.
        final HashMap<String, TableInfo.Column> _columnsPrograms = new HashMap<String, TableInfo.Column>(6);
        _columnsPrograms.put("idSlug", new TableInfo.Column("idSlug", "TEXT", true, 1, null, 1));
        _columnsPrograms.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, 1));
        _columnsPrograms.put("slug", new TableInfo.Column("slug", "TEXT", true, 0, null, 1));
        _columnsPrograms.put("program", new TableInfo.Column("program", "TEXT", true, 0, null, 1));
        _columnsPrograms.put("logged", new TableInfo.Column("logged", "INTEGER", true, 0, null, 1));
        _columnsPrograms.put("currentProgram", new TableInfo.Column("currentProgram", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPrograms = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPrograms = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPrograms = new TableInfo("programs", _columnsPrograms, _foreignKeysPrograms, _indicesPrograms);
        final TableInfo _existingPrograms = TableInfo.read(_db, "programs");
        if (! _infoPrograms.equals(_existingPrograms)) {
          return new RoomOpenHelper.ValidationResult(false, "programs(com.weldatra.advodroid.model.ProgramData).\n"
                  + " Expected:\n" + _infoPrograms + "\n"
                  + " Found:\n" + _existingPrograms);
        }
        // Only _id is notNull and it is the key; the other five columns are nullable.
        final HashMap<String, TableInfo.Column> _columnsAssistantEmptyInbox = new HashMap<String, TableInfo.Column>(6);
        _columnsAssistantEmptyInbox.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsAssistantEmptyInbox.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsAssistantEmptyInbox.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, 1));
        _columnsAssistantEmptyInbox.put("action", new TableInfo.Column("action", "TEXT", false, 0, null, 1));
        _columnsAssistantEmptyInbox.put("programId", new TableInfo.Column("programId", "TEXT", false, 0, null, 1));
        _columnsAssistantEmptyInbox.put("_id", new TableInfo.Column("_id", "TEXT", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAssistantEmptyInbox = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAssistantEmptyInbox = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAssistantEmptyInbox = new TableInfo("assistant_empty_inbox", _columnsAssistantEmptyInbox, _foreignKeysAssistantEmptyInbox, _indicesAssistantEmptyInbox);
        final TableInfo _existingAssistantEmptyInbox = TableInfo.read(_db, "assistant_empty_inbox");
        if (! _infoAssistantEmptyInbox.equals(_existingAssistantEmptyInbox)) {
          return new RoomOpenHelper.ValidationResult(false, "assistant_empty_inbox(com.weldatra.advodroid.api.model.assistant.AssistantEmptyInboxAction).\n"
                  + " Expected:\n" + _infoAssistantEmptyInbox + "\n"
                  + " Found:\n" + _existingAssistantEmptyInbox);
        }
        // Reached only when all twelve tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      // Does nothing after migrations; tracker setup and callback calls happen in onOpen instead.
      @Override
      public void onPostMigrate(final SupportSQLiteDatabase _db) {
      }
    }, "5ab1daac2931ac2790b2c1db353421b4", "aa8b3715edba74df1c4410da9bd07cea");
    // The open callback is attached to the configuration built from configuration.context and
    // configuration.name, and configuration.sqliteOpenHelperFactory builds the helper from it.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration picks the concrete helper class; this method just returns
    // it.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Builds the tracker that records which of the twelve entity tables change, so observers of
   * queries on them can be told.
   */
  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Empty because no table here is an FTS content table that needs a shadow-table mapping.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // Empty because the schema defines no views.
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These names must match the table names used in createAllTables exactly; a table left out
    // here would never be reported as changed to observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "profileNew","feed","contentChannel","jobs","assistant_bootstrap","assistant_bootstrap_redux","assistant_actions_redux","assistant_deeplinks_redux","pollButtonAsset","sticker","programs","assistant_empty_inbox");
  }

  /**
   * Empties every entity table but keeps the tables, indexes and identity row. It requires a
   * background thread, runs all deletes as one transaction, then compacts the file.
   */
  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread, since the deletes, checkpoint and VACUUM can block for a
    // long time.
    super.assertNotMainThread();
    // Opens the writable database if it is not open yet, which runs the open-helper hooks above on
    // first use.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All deletes run between super.beginTransaction() and super.setTransactionSuccessful(); if one throws, the latter is skipped and
      // the finally block still runs.
      super.beginTransaction();
      // DELETE removes rows only, unlike dropAllTables, so the schema stays valid for
      // onValidateSchema and the DAOs can keep working afterwards.
      if ((Object) _db instanceof SQLiteDatabase) {
        SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) _db), "DELETE FROM `profileNew`");
      } else {
        _db.execSQL("DELETE FROM `profileNew`");
      }
      if ((Object) _db instanceof SQLiteDatabase) {
        SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) _db), "DELETE FROM `feed`");
      } else {
        _db.execSQL("DELETE FROM `feed`");
      }
      if ((Object) _db instanceof SQLiteDatabase) {
        SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) _db), "DELETE FROM `contentChannel`");
      } else {
        _db.execSQL("DELETE FROM `contentChannel`");
      }
      if ((Object) _db instanceof SQLiteDatabase) {
        SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) _db), "DELETE FROM `jobs`");
      } else {
        _db.execSQL("DELETE FROM `jobs`");
      }
      if ((Object) _db instanceof SQLiteDatabase) {
        SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) _db), "DELETE FROM `assistant_bootstrap`");
      } else {
        _db.execSQL("DELETE FROM `assistant_bootstrap`");
      }
      if ((Object) _db instanceof SQLiteDatabase) {
        SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) _db), "DELETE FROM `assistant_bootstrap_redux`");
      } else {
        _db.execSQL("DELETE FROM `assistant_bootstrap_redux`");
      }
      if ((Object) _db instanceof SQLiteDatabase) {
        SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) _db), "DELETE FROM `assistant_actions_redux`");
      } else {
        _db.execSQL("DELETE FROM `assistant_actions_redux`");
      }
      if ((Object) _db instanceof SQLiteDatabase) {
        SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) _db), "DELETE FROM `assistant_deeplinks_redux`");
      } else {
        _db.execSQL("DELETE FROM `assistant_deeplinks_redux`");
      }
      if ((Object) _db instanceof SQLiteDatabase) {
        SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) _db), "DELETE FROM `pollButtonAsset`");
      } else {
        _db.execSQL("DELETE FROM `pollButtonAsset`");
      }
      if ((Object) _db instanceof SQLiteDatabase) {
        SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) _db), "DELETE FROM `sticker`");
      } else {
        _db.execSQL("DELETE FROM `sticker`");
      }
      if ((Object) _db instanceof SQLiteDatabase) {
        SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) _db), "DELETE FROM `programs`");
      } else {
        _db.execSQL("DELETE FROM `programs`");
      }
      if ((Object) _db instanceof SQLiteDatabase) {
        SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) _db), "DELETE FROM `assistant_empty_inbox`");
      } else {
        _db.execSQL("DELETE FROM `assistant_empty_inbox`");
      }
      // Marks the transaction to commit; endTransaction in the finally block commits it only if
      // this line was reached, otherwise it rolls back and no table is left partly cleared.
      super.setTransactionSuccessful();
    } finally {
      // Ends the transaction whether or not a delete threw, so the database is never left inside
      // it.
      super.endTransaction();
      // The checkpoint copies WAL content back into the main file; the cursor is closed at once
      // since only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // Vacuum only once no transaction is open any more
      if (!_db.inTransaction()) {
        // VACUUM rebuilds the file to release pages freed by the deletes; SQLite rejects VACUUM
        // inside a transaction, which is why it waits until inTransaction is false.
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) _db), "VACUUM");
        } else {
          _db.execSQL("VACUUM");
        }
      }
    }
  }

  /**
   * Reports which type converters each DAO needs. Each key is a DAO type and each value is the
   * list returned by the static method of the class named beside it; this method adds nothing of
   * its own.
   */
  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _implementationMap = new HashMap<Class<?>, List<Class<?>>>();
    _implementationMap.put(FeedDao.class, FeedDao2.getRequiredConverters());
    _implementationMap.put(ContentChannelDao.class, ContentChannelDao2.getRequiredConverters());
    _implementationMap.put(UploadJobDao.class, UploadContentJobDao.requiredConverters());
    _implementationMap.put(BaseDao.class, AssistantRouteDao.getRequiredConverters());
    _implementationMap.put(AssistantBootStrapDao.class, AssistantBootStrapDao_Impl.getRequiredConverters());
    _implementationMap.put(AssistantActionsDao.class, AssistantActionsDao2.getConverterClasses());
    _implementationMap.put(AssistantDeeplinkDao.class, AssistantDeeplinkDao_Impl.getRequiredConverters());
    _implementationMap.put(AssistantEmptyInboxDao.class, AssistantEmptyInboxDao_Impl.getRequiredConverters());
    _implementationMap.put(PollButtonDao.class, PollButtonAssetDao.requiredConverters());
    _implementationMap.put(StickerDao.class, StickerDao2.getConverterClasses());
    _implementationMap.put(AssetDao.class, ProfileDaoImpl.getRequiredConverters());
    _implementationMap.put(ProgramDao.class, ProgramDaoImpl.getRequiredConverters());
    return _implementationMap;
  }

  /**
   * Double-checked lazy creation: after the first call the unlocked read returns the cached
   * UploadContentJobDao with no locking. Only when the field is null does the thread lock on this,
   * check again so two racing threads cannot both construct one, and store the new object. All
   * eleven getters share this monitor, so first calls to different getters wait on each other
   * briefly.
   */
  @Override
  public UploadJobDao getSessionDao() {
    if (uploadJobDao != null) {
      return uploadJobDao;
    } else {
      synchronized(this) {
        // This second check is what stops a thread that waited on the lock from replacing an
        // object another thread just stored.
        if(uploadJobDao == null) {
          uploadJobDao = new UploadContentJobDao(this);
        }
        return uploadJobDao;
      }
    }
  }

  /**
   * Same double-checked pattern as getSessionDao, building one ProgramDaoImpl over this database
   * into programDao.
   */
  @Override
  public ProgramDao getCacheEntryDao() {
    if (programDao != null) {
      return programDao;
    } else {
      synchronized(this) {
        if(programDao == null) {
          programDao = new ProgramDaoImpl(this);
        }
        return programDao;
      }
    }
  }

  /**
   * Same double-checked pattern, building one StickerDao2 into stickerDao.
   */
  @Override
  public StickerDao getDownloadDao() {
    if (stickerDao != null) {
      return stickerDao;
    } else {
      synchronized(this) {
        if(stickerDao == null) {
          stickerDao = new StickerDao2(this);
        }
        return stickerDao;
      }
    }
  }

  /**
   * Same double-checked pattern, building one AssistantBootStrapDao_Impl into
   * assistantBootStrapDao.
   */
  @Override
  public AssistantBootStrapDao getAssetDao() {
    if (assistantBootStrapDao != null) {
      return assistantBootStrapDao;
    } else {
      synchronized(this) {
        if(assistantBootStrapDao == null) {
          assistantBootStrapDao = new AssistantBootStrapDao_Impl(this);
        }
        return assistantBootStrapDao;
      }
    }
  }

  /**
   * Same double-checked pattern, building one FeedDao2 into feedDao.
   */
  @Override
  public FeedDao getTagDao() {
    if (feedDao != null) {
      return feedDao;
    } else {
      synchronized(this) {
        if(feedDao == null) {
          feedDao = new FeedDao2(this);
        }
        return feedDao;
      }
    }
  }

  /**
   * Same double-checked pattern, building one ContentChannelDao2 into contentChannelDao.
   */
  @Override
  public ContentChannelDao getCommentDao() {
    if (contentChannelDao != null) {
      return contentChannelDao;
    } else {
      synchronized(this) {
        if(contentChannelDao == null) {
          contentChannelDao = new ContentChannelDao2(this);
        }
        return contentChannelDao;
      }
    }
  }

  /**
   * Same double-checked pattern, building one PollButtonAssetDao into pollButtonAssetDao.
   */
  @Override
  public PollButtonDao getPollButtonDao() {
    if (pollButtonAssetDao != null) {
      return pollButtonAssetDao;
    } else {
      synchronized(this) {
        if(pollButtonAssetDao == null) {
          pollButtonAssetDao = new PollButtonAssetDao(this);
        }
        return pollButtonAssetDao;
      }
    }
  }

  /**
   * Same double-checked pattern, building one AssistantDeeplinkDao_Impl into
   * assistantDeeplinksDao.
   */
  @Override
  public AssistantDeeplinkDao getImageDao() {
    if (assistantDeeplinksDao != null) {
      return assistantDeeplinksDao;
    } else {
      synchronized(this) {
        if(assistantDeeplinksDao == null) {
          assistantDeeplinksDao = new AssistantDeeplinkDao_Impl(this);
        }
        return assistantDeeplinksDao;
      }
    }
  }

  /**
   * Same double-checked pattern, building one AssistantActionsDao2 into assistantActionsDao.
   */
  @Override
  public AssistantActionsDao getFeedDao() {
    if (assistantActionsDao != null) {
      return assistantActionsDao;
    } else {
      synchronized(this) {
        if(assistantActionsDao == null) {
          assistantActionsDao = new AssistantActionsDao2(this);
        }
        return assistantActionsDao;
      }
    }
  }

  /**
   * Same double-checked pattern, building one ProfileDaoImpl into assetDao.
   */
  @Override
  public AssetDao getEventDao() {
    if (assetDao != null) {
      return assetDao;
    } else {
      synchronized(this) {
        if(assetDao == null) {
          assetDao = new ProfileDaoImpl(this);
        }
        return assetDao;
      }
    }
  }

  /**
   * Same double-checked pattern, building one AssistantEmptyInboxDao_Impl into
   * assistantEmptyInboxDao.
   */
  @Override
  public AssistantEmptyInboxDao getReactionDao() {
    if (assistantEmptyInboxDao != null) {
      return assistantEmptyInboxDao;
    } else {
      synchronized(this) {
        if(assistantEmptyInboxDao == null) {
          assistantEmptyInboxDao = new AssistantEmptyInboxDao_Impl(this);
        }
        return assistantEmptyInboxDao;
      }
    }
  }
}

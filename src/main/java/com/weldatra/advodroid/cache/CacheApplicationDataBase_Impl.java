/*
 * Provides the Room database behind three cache tables: assistant_cache, assistant_commands_cache
 * and feed. One DAO per table is created lazily through the getters, and all of them share this
 * instance. createOpenHelper builds the schema-version-3 delegate that creates, drops and
 * validates the tables and notifies registered callbacks. onOpen stores the opened database and
 * starts invalidation tracking before the callbacks run. Any statement run on a framework
 * SQLiteDatabase is routed through SQLiteInstrumentation, and every other SupportSQLiteDatabase
 * gets a direct execSQL.
 */
package com.weldatra.advodroid.cache;

import android.database.sqlite.SQLiteDatabase;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import app.assistant2.AssistantCacheDao;
import app.assistant2.AssistantCommandsCacheDao;
import app.assistant2.AssistantMessageListener;
import app.assistant2.ButtonCache;
import app.assistant.dao.FeedDao;
import app.assistant.dao.FeedDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

@Instrumented
public final class CacheApplicationDataBase_Impl extends CacheApplicationDataBase {

    /**
     * Holds the AssistantCacheDao that getFlushableCache returns. It is volatile so that a thread
     * taking the unlocked fast path sees a fully built DAO.
     */
    public volatile AssistantMessageListener contentCache;

    /**
     * Holds the AssistantCommandsCacheDao that getContentCache returns. It is volatile for the
     * same double-checked lazy creation.
     */
    public volatile ButtonCache flushableCache;

    /**
     * Holds the FeedDaoImpl that getProgramCache returns. It is volatile for the same
     * double-checked lazy creation.
     */
    public volatile FeedDao programCache;

    /**
     * Uses double-checked locking. A set field is returned without locking; otherwise the field is
     * checked again under the lock on this, so two racing threads still create only one DAO. Both
     * then return the value read inside the lock.
     */
    @Override
    public AssistantMessageListener getFlushableCache() {
        AssistantMessageListener assistantMessageListener;
        if (this.contentCache != null) {
            return this.contentCache;
        }
        synchronized (this) {
            if (this.contentCache == null) {
                this.contentCache = new AssistantCacheDao(this);
            }
            assistantMessageListener = this.contentCache;
        }
        return assistantMessageListener;
    }

    /**
     * Follows the same double-checked pattern as getFlushableCache, locking on this and storing an
     * AssistantCommandsCacheDao in flushableCache.
     */
    @Override
    public ButtonCache getContentCache() {
        ButtonCache buttonCache;
        if (this.flushableCache != null) {
            return this.flushableCache;
        }
        synchronized (this) {
            if (this.flushableCache == null) {
                this.flushableCache = new AssistantCommandsCacheDao(this);
            }
            buttonCache = this.flushableCache;
        }
        return buttonCache;
    }

    /**
     * Follows the same double-checked pattern, creating the FeedDaoImpl at most once and keeping
     * it in programCache.
     */
    @Override
    public FeedDao getProgramCache() {
        FeedDao feedDao;
        if (this.programCache != null) {
            return this.programCache;
        }
        synchronized (this) {
            if (this.programCache == null) {
                this.programCache = new FeedDaoImpl(this);
            }
            feedDao = this.programCache;
        }
        return feedDao;
    }

    /**
     * Maps each DAO interface to the converter classes that its implementation reports as
     * required. Room can then check those converters before the DAOs are used.
     */
    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        Map<Class<?>, List<Class<?>>> hashMap = new HashMap<>();
        hashMap.put(AssistantMessageListener.class, AssistantCacheDao.getRequiredConverters());
        hashMap.put(ButtonCache.class, AssistantCommandsCacheDao.getRequiredConverters());
        hashMap.put(FeedDao.class, FeedDaoImpl.getRequiredConverters());
        return hashMap;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Tracks the three table names with empty shadow-table and view maps. Writes to any of
        // these tables notify the observers registered through this tracker.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), new String[]{"assistant_cache", "assistant_commands_cache", "feed"});
    }

    /**
     * Empties the three tables in one transaction, keeping the tables themselves.
     */
    @Override
    public void clearAllTables() {
        // Rejects calls made on the main thread, since emptying tables and running VACUUM are
        // blocking disk work.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // Table order does not matter here because the schema validation below expects no
            // foreign keys on any of the three tables.
            for (String table : new String[]{"assistant_cache", "assistant_commands_cache", "feed"}) {
                // The cast through Object lets the type test run against the concrete framework
                // class. Matching databases go through SQLiteInstrumentation, and everything else
                // uses plain execSQL.
                if ((Object) _db instanceof SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `" + table + "`");
                } else {
                    _db.execSQL("DELETE FROM `" + table + "`");
                }
            }
            // Marks the transaction for commit only after all three DELETEs succeed. If one
            // throws, endTransaction in the finally block rolls back, so either every table is
            // emptied or none is.
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs a full write-ahead-log checkpoint after the transaction ends, so the deleted
            // pages reach the main file before VACUUM reclaims them. The cursor is closed at once
            // because only the side effect is needed.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped when the caller still holds
            // an outer transaction.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Builds the delegate for schema version 3. The first hash string passed after it is the
        // same one written into room_master_table, which lets the helper compare the stored
        // identity with this schema.
        SupportSQLiteOpenHelper.Callback callback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
            @Override
            public void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Framework databases go through the New Relic instrumentation
                boolean isFrameworkDatabase = (Object) supportSQLiteDatabase instanceof SQLiteDatabase;
                // Every statement is issued through exactly one of the two paths. IF NOT EXISTS
                // makes a repeated creation harmless.
                if (!isFrameworkDatabase) {
                    supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `assistant_cache` (`_id` TEXT NOT NULL, `cached_data` TEXT NOT NULL, PRIMARY KEY(`_id`))");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) supportSQLiteDatabase, "CREATE TABLE IF NOT EXISTS `assistant_cache` (`_id` TEXT NOT NULL, `cached_data` TEXT NOT NULL, PRIMARY KEY(`_id`))");
                }
                if (!isFrameworkDatabase) {
                    supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_assistant_cache__id` ON `assistant_cache` (`_id`)");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) supportSQLiteDatabase, "CREATE INDEX IF NOT EXISTS `index_assistant_cache__id` ON `assistant_cache` (`_id`)");
                }
                if (!isFrameworkDatabase) {
                    supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `assistant_commands_cache` (`id` TEXT NOT NULL, `_id` TEXT NOT NULL, `cached_commands_data` TEXT NOT NULL, PRIMARY KEY(`id`))");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) supportSQLiteDatabase, "CREATE TABLE IF NOT EXISTS `assistant_commands_cache` (`id` TEXT NOT NULL, `_id` TEXT NOT NULL, `cached_commands_data` TEXT NOT NULL, PRIMARY KEY(`id`))");
                }
                if (!isFrameworkDatabase) {
                    supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_assistant_commands_cache__id` ON `assistant_commands_cache` (`_id`)");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) supportSQLiteDatabase, "CREATE INDEX IF NOT EXISTS `index_assistant_commands_cache__id` ON `assistant_commands_cache` (`_id`)");
                }
                if (!isFrameworkDatabase) {
                    // In the feed table only featured and cached_feed are NOT NULL integers. Every
                    // other column except the _id key accepts null, and the schema validation
                    // below expects exactly this set.
                    supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `feed` (`_id` TEXT NOT NULL, `filter_type` TEXT, `featured` INTEGER NOT NULL, `program_id` TEXT, `published_at` TEXT, `content_chanel` TEXT, `cached_feed` INTEGER NOT NULL, `type` TEXT, `attributes` TEXT, `feed_item_id` TEXT, `viewedImagesSet` TEXT, PRIMARY KEY(`_id`))");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) supportSQLiteDatabase, "CREATE TABLE IF NOT EXISTS `feed` (`_id` TEXT NOT NULL, `filter_type` TEXT, `featured` INTEGER NOT NULL, `program_id` TEXT, `published_at` TEXT, `content_chanel` TEXT, `cached_feed` INTEGER NOT NULL, `type` TEXT, `attributes` TEXT, `feed_item_id` TEXT, `viewedImagesSet` TEXT, PRIMARY KEY(`_id`))");
                }
                if (!isFrameworkDatabase) {
                    supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_feed__id_filter_type_content_chanel_program_id` ON `feed` (`_id`, `filter_type`, `content_chanel`, `program_id`)");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) supportSQLiteDatabase, "CREATE INDEX IF NOT EXISTS `index_feed__id_filter_type_content_chanel_program_id` ON `feed` (`_id`, `filter_type`, `content_chanel`, `program_id`)");
                }
                if (!isFrameworkDatabase) {
                    // room_master_table holds the schema identity that RoomOpenHelper reads when
                    // it opens the database.
                    supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) supportSQLiteDatabase, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                }
                if (!isFrameworkDatabase) {
                    // INSERT OR REPLACE on the fixed id 42 keeps a single identity row, even if
                    // table creation runs again.
                    supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ca17895fcfea1602f3126f7880d939cd')");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) supportSQLiteDatabase, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ca17895fcfea1602f3126f7880d939cd')");
                }
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Drops the three tables for a destructive migration, then tells each registered
                // callback. mCallbacks may be null when no callbacks were added, and its size is
                // read once before the loop.
                boolean isFrameworkDatabase = (Object) supportSQLiteDatabase instanceof SQLiteDatabase;
                if (!isFrameworkDatabase) {
                    supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `assistant_cache`");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) supportSQLiteDatabase, "DROP TABLE IF EXISTS `assistant_cache`");
                }
                if (!isFrameworkDatabase) {
                    supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `assistant_commands_cache`");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) supportSQLiteDatabase, "DROP TABLE IF EXISTS `assistant_commands_cache`");
                }
                if (!isFrameworkDatabase) {
                    supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `feed`");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) supportSQLiteDatabase, "DROP TABLE IF EXISTS `feed`");
                }
                if (CacheApplicationDataBase_Impl.this.mCallbacks != null) {
                    int size = CacheApplicationDataBase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        CacheApplicationDataBase_Impl.this.mCallbacks.get(i).onDestructiveMigration(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Runs after the tables are first created and passes the new database to each
                // registered callback, in list order.
                if (CacheApplicationDataBase_Impl.this.mCallbacks != null) {
                    int size = CacheApplicationDataBase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        CacheApplicationDataBase_Impl.this.mCallbacks.get(i).onCreate(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                // The database is stored and invalidation tracking is initialised before the
                // callbacks run, so any query a callback makes already sees a tracked, assigned
                // database.
                CacheApplicationDataBase_Impl.this.mDatabase = supportSQLiteDatabase;
                CacheApplicationDataBase_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
                if (CacheApplicationDataBase_Impl.this.mCallbacks != null) {
                    int size = CacheApplicationDataBase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        CacheApplicationDataBase_Impl.this.mCallbacks.get(i).onOpen(supportSQLiteDatabase);
                    }
                }
            }

            // Nothing needs preparing before a migration.
            @Override
            public void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Removes full-text-search sync triggers once a migration finishes.
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Each Column is built from its name, SQL type, not-null flag, primary-key
                // position, default value and origin. For example, _id is at key position 1, while
                // cached_data is at 0, meaning it is not part of the key. The expected TableInfo
                // is compared with one read from the live database, and the first mismatch returns
                // a failure that shows both versions.
                HashMap hashMap = new HashMap(2);
                hashMap.put("_id", new TableInfo.Column("_id", "TEXT", true, 1, null, 1));
                hashMap.put("cached_data", new TableInfo.Column("cached_data", "TEXT", true, 0, null, 1));
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(1);
                hashSet2.add(new TableInfo.Index("index_assistant_cache__id", false, Arrays.asList("_id")));
                TableInfo tableInfo = new TableInfo("assistant_cache", hashMap, hashSet, hashSet2);
                TableInfo tableInfoRead = TableInfo.read(supportSQLiteDatabase, "assistant_cache");
                if (!tableInfo.equals(tableInfoRead)) {
                    return new RoomOpenHelper.ValidationResult(false, "assistant_cache(com.weldatra.advodroid.cache.AssistantMessageApiModelCached).\n Expected:\n" + tableInfo + "\n Found:\n" + tableInfoRead);
                }
                HashMap hashMap2 = new HashMap(3);
                // In this table the key is id (position 1), while _id is an ordinary non-null
                // column (position 0) covered by its own non-unique index.
                hashMap2.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                hashMap2.put("_id", new TableInfo.Column("_id", "TEXT", true, 0, null, 1));
                hashMap2.put("cached_commands_data", new TableInfo.Column("cached_commands_data", "TEXT", true, 0, null, 1));
                HashSet hashSet3 = new HashSet(0);
                HashSet hashSet4 = new HashSet(1);
                hashSet4.add(new TableInfo.Index("index_assistant_commands_cache__id", false, Arrays.asList("_id")));
                TableInfo tableInfo2 = new TableInfo("assistant_commands_cache", hashMap2, hashSet3, hashSet4);
                TableInfo tableInfoRead2 = TableInfo.read(supportSQLiteDatabase, "assistant_commands_cache");
                if (!tableInfo2.equals(tableInfoRead2)) {
                    return new RoomOpenHelper.ValidationResult(false, "assistant_commands_cache(com.weldatra.advodroid.cache.AssistantAllCommandsCached).\n Expected:\n" + tableInfo2 + "\n Found:\n" + tableInfoRead2);
                }
                // Expects eleven columns in the feed table, and only _id is at primary-key
                // position 1. The single expected index spans _id, filter_type, content_chanel and
                // program_id in that order.
                HashMap hashMap3 = new HashMap(11);
                hashMap3.put("_id", new TableInfo.Column("_id", "TEXT", true, 1, null, 1));
                hashMap3.put("filter_type", new TableInfo.Column("filter_type", "TEXT", false, 0, null, 1));
                hashMap3.put("featured", new TableInfo.Column("featured", "INTEGER", true, 0, null, 1));
                hashMap3.put("program_id", new TableInfo.Column("program_id", "TEXT", false, 0, null, 1));
                hashMap3.put("published_at", new TableInfo.Column("published_at", "TEXT", false, 0, null, 1));
                hashMap3.put("content_chanel", new TableInfo.Column("content_chanel", "TEXT", false, 0, null, 1));
                hashMap3.put("cached_feed", new TableInfo.Column("cached_feed", "INTEGER", true, 0, null, 1));
                hashMap3.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
                hashMap3.put("attributes", new TableInfo.Column("attributes", "TEXT", false, 0, null, 1));
                hashMap3.put("feed_item_id", new TableInfo.Column("feed_item_id", "TEXT", false, 0, null, 1));
                hashMap3.put("viewedImagesSet", new TableInfo.Column("viewedImagesSet", "TEXT", false, 0, null, 1));
                HashSet hashSet5 = new HashSet(0);
                HashSet hashSet6 = new HashSet(1);
                hashSet6.add(new TableInfo.Index("index_feed__id_filter_type_content_chanel_program_id", false, Arrays.asList("_id", "filter_type", "content_chanel", "program_id")));
                TableInfo tableInfo3 = new TableInfo("feed", hashMap3, hashSet5, hashSet6);
                TableInfo tableInfoRead3 = TableInfo.read(supportSQLiteDatabase, "feed");
                // The schema is reported valid only when this last table also matches, because
                // each earlier mismatch has already returned.
                if (tableInfo3.equals(tableInfoRead3)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, "feed(com.weldatra.advodroid.api.model.feed.Feed).\n Expected:\n" + tableInfo3 + "\n Found:\n" + tableInfoRead3);
            }
        }, "ca17895fcfea1602f3126f7880d939cd", "8cd15b93bdc8f174b3632a5e50b2c3da");
        // Combines the context and database name from the Room configuration with the callback
        // above. The configured factory then creates the helper that opens the file and drives the
        // delegate.
        SupportSQLiteOpenHelper.Configuration sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(callback).build();
        return configuration.sqliteOpenHelperFactory.create(sqliteConfig);
    }
}

/*
 * Implements a Room database holding one NewsFeed table. createOpenHelper builds a RoomOpenHelper
 * whose delegate creates, drops, validates and opens the schema at version 2. That helper is then
 * handed as the callback to the SQLite open-helper factory from the configuration. Opening stores
 * the database, starts the invalidation tracker and notifies the registered callbacks.
 * clearAllTables empties the table off the main thread, and getNewsfeedDao lazily builds one DAO
 * that all callers share.
 */
package com.fenralix.android.db;

import browserinternal.DBUtil;
import browserinternal.DatabaseConfiguration;
import browserinternal.InvalidationTracker;
import browserinternal.NewsFeedDao;
import browserinternal.NewsFeedDao_Impl;
import browserinternal.RoomDatabase;
import browserinternal.RoomOpenHelper;
import browserinternal.SupportSQLiteDatabase;
import browserinternal.SupportSQLiteOpenHelper;
import browserinternal.TableInfo;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Volatile so the unsynchronized first check in getNewsfeedDao sees a DAO fully published by
     * another thread.
     */
    private volatile NewsFeedDao newsFeedDao;

    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The version 2 and the two hash strings after the delegate let RoomOpenHelper decide
        // whether to create, validate or migrate an existing file.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            public final void createAllTables(SupportSQLiteDatabase database) {
                database.execSQL("CREATE TABLE IF NOT EXISTS `NewsFeed` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `aid` INTEGER NOT NULL, `image_url` TEXT, `title` TEXT, `description` TEXT, `tags` TEXT, `reference_url` TEXT, `target_url` TEXT, `category` TEXT, `timestamp_posted` TEXT)");
                database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores the schema identity hash in the master table so a later open can compare
                // it with the expected hash; INSERT OR REPLACE keeps one row if creation repeats.
                database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3ecc333dc27872c878fe727ff7c3af93')");
            }

            public final void dropAllTables(SupportSQLiteDatabase database) {
                database.execSQL("DROP TABLE IF EXISTS `NewsFeed`");
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        AppDatabase_Impl.this.mCallbacks.get(i);
                    }
                }
            }

            public final void onCreate(SupportSQLiteDatabase database) {
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        AppDatabase_Impl.this.mCallbacks.get(i);
                    }
                }
            }

            public final void onOpen(SupportSQLiteDatabase database) {
                // The database is stored before the invalidation tracker is initialized and before
                // callbacks run, since both may use it.
                AppDatabase_Impl.this.mDatabase = database;
                AppDatabase_Impl.this.internalInitInvalidationTracker(database);
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(i)).onOpen(database);
                    }
                }
            }

            public final void onPreMigrate(SupportSQLiteDatabase database) {
                // Removes full-text-search sync triggers before migration steps alter tables.
                DBUtil.dropFtsSyncTriggers(database);
            }

            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase database) {
                // Each Column gives name, type, not-null flag and primary-key position; only id is
                // position 1, and only id and aid are not-null.
                HashMap<String, TableInfo.Column> map = new HashMap<>(10);
                map.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                map.put("aid", new TableInfo.Column("aid", "INTEGER", true, 0, null, 1));
                map.put("image_url", new TableInfo.Column("image_url", "TEXT", false, 0, null, 1));
                map.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                map.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
                map.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, 1));
                map.put("reference_url", new TableInfo.Column("reference_url", "TEXT", false, 0, null, 1));
                map.put("target_url", new TableInfo.Column("target_url", "TEXT", false, 0, null, 1));
                map.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, 1));
                map.put("timestamp_posted", new TableInfo.Column("timestamp_posted", "TEXT", false, 0, null, 1));
                // Empty sets mean the live table must have no foreign keys or indices to match.
                HashSet<TableInfo.ForeignKey> foreignKeys = new HashSet<>(0);
                HashSet<TableInfo.Index> indices = new HashSet<>(0);
                TableInfo expected = new TableInfo("NewsFeed", map, foreignKeys, indices);
                TableInfo found = TableInfo.read(database, "NewsFeed");
                // A mismatch fails validation with both descriptions, showing how the table on
                // disk differs from the entity.
                if (!expected.equals(found)) {
                    return new RoomOpenHelper.ValidationResult(false, "NewsFeed(com.fenralix.android.model.NewsFeed).\n Expected:\n" + expected + "\n Found:\n" + found);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }

            public final void onPostMigrate(SupportSQLiteDatabase database) {
            }
        }, "3ecc333dc27872c878fe727ff7c3af93", "878a58a915c62005e0158e72b7d10ffd");
        // The RoomOpenHelper becomes the low-level helper's callback, so its delegate runs on
        // create, upgrade and open of the file named in the configuration.
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
        builder.mName = configuration.name;
        builder.mCallback = openHelper;
        SupportSQLiteOpenHelper.Configuration config = builder.build();
        return configuration.sqliteOpenHelperFactory.create(config);
    }

    public final InvalidationTracker createInvalidationTracker() {
        // Empty shadow-table and view maps; only NewsFeed is observed for change notifications.
        HashMap<String, String> map = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, map, viewTables, "NewsFeed");
    }

    public final void clearAllTables() {
        // Must run off the main thread; the delete runs in a transaction that finally always ends,
        // even if execSQL throws.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `NewsFeed`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // A full WAL checkpoint copies changes into the main file, and VACUUM runs only
            // outside a transaction because SQLite rejects it inside one.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final NewsFeedDao getNewsfeedDao() {
        // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
        // check under synchronized stops two threads from each creating one.
        if (this.newsFeedDao != null) {
            return this.newsFeedDao;
        }
        synchronized (this) {
            if (this.newsFeedDao == null) {
                this.newsFeedDao = new NewsFeedDao_Impl(this);
            }
            return this.newsFeedDao;
        }
    }
}

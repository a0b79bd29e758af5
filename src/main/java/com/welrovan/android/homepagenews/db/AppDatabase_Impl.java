/*
 * Room database at schema version 2, holding one table, NewsEntity, and the single entry point to
 * its NewsFeedDao. On opening, the helper either creates the table and writes the identity hash
 * into room_master_table, or checks the stored table against the expected columns in
 * onValidateSchema. onOpen then stores the connection and starts the invalidation tracker before
 * callbacks run. clearAllTables empties the table and reclaims file space, and the DAO is built
 * lazily once and shared.
 */
package com.welrovan.android.homepagenews.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.welrovan.android.homepagenews.db.dao.NewsFeedDao;
import com.welrovan.android.homepagenews.db.dao.NewsFeedDao_Impl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * volatile lets the unlocked read in newsFeedDao see a fully built DAO that another thread
     * published.
     */
    private volatile NewsFeedDao _newsFeedDao;

    @Override
    public NewsFeedDao newsFeedDao() {
        if (this._newsFeedDao != null) {
            return this._newsFeedDao;
        }
        // The second null check under the lock stops two threads that both missed the fast path
        // from each building a DAO; only the first instance is kept.
        synchronized (this) {
            if (this._newsFeedDao == null) {
                this._newsFeedDao = new NewsFeedDao_Impl(this);
            }
            return this._newsFeedDao;
        }
    }

    @Override
    public void clearAllTables() {
        // Deleting every row blocks, so a call from the main thread throws.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            writableDatabase.execSQL("DELETE FROM `NewsEntity`");
            super.setTransactionSuccessful();
        } finally {
            // The checkpoint and VACUUM run after endTransaction because SQLite refuses VACUUM
            // inside a transaction; if the caller still holds an outer transaction, inTransaction
            // stays true and VACUUM is skipped.
            super.endTransaction();
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    @NonNull
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Only NewsEntity is tracked, with no shadow or view tables, so observers of it are told
        // after each write to it.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "NewsEntity");
    }

    @NonNull
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration configuration) {
        // The first of the two hash strings equals the one createAllTables writes into
        // room_master_table, so a file created here passes Room's identity check on later opens.
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // id is the INTEGER NOT NULL primary key; every other column is nullable, eleven
                // TEXT columns and the REAL fscore, and onValidateSchema expects exactly this
                // shape.
                db.execSQL("CREATE TABLE IF NOT EXISTS `NewsEntity` (`id` INTEGER NOT NULL, `imageUrl` TEXT, `title` TEXT, `description` TEXT, `tag` TEXT, `referenceUrl` TEXT, `targetUrl` TEXT, `category` TEXT, `timestampPosted` TEXT, `videoUrl` TEXT, `source` TEXT, `displayCategory` TEXT, `fscore` REAL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps room_master_table at one row, so recreating the tables
                // overwrites the stored hash instead of adding a row.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '678bcb3ee661ff12848648b55f25254c')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Dropping the table loses every stored row; each registered callback then gets
                // onDestructiveMigration with the same connection.
                db.execSQL("DROP TABLE IF EXISTS `NewsEntity`");
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    for (int i = 0, size = AppDatabase_Impl.this.mCallbacks.size(); i < size; i++) {
                        ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(i)).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    for (int i = 0, size = AppDatabase_Impl.this.mCallbacks.size(); i < size; i++) {
                        ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(i)).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The connection is stored and the invalidation tracker set up before any
                // callback's onOpen runs.
                AppDatabase_Impl.this.mDatabase = db;
                AppDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    for (int i = 0, size = AppDatabase_Impl.this.mCallbacks.size(); i < size; i++) {
                        ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(i)).onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Room's full-text sync triggers are removed before a migration runs.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Only id is NOT NULL, with primary-key position 1; position 0 marks a column
                // outside the key, and no foreign keys or indices are expected.
                HashMap<String, TableInfo.Column> columns = new HashMap<>(13);
                columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("tag", new TableInfo.Column("tag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("referenceUrl", new TableInfo.Column("referenceUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("targetUrl", new TableInfo.Column("targetUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("timestampPosted", new TableInfo.Column("timestampPosted", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("videoUrl", new TableInfo.Column("videoUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("source", new TableInfo.Column("source", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("displayCategory", new TableInfo.Column("displayCategory", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("fscore", new TableInfo.Column("fscore", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                TableInfo expected = new TableInfo("NewsEntity", columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                TableInfo found = TableInfo.read(db, "NewsEntity");
                // A table read from the file that differs from the expected one fails validation,
                // and the message prints both shapes.
                if (expected.equals(found)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, "NewsEntity(com.welrovan.android.homepagenews.db.entity.NewsEntity).\n Expected:\n" + expected + "\n Found:\n" + found);
            }
        }, "678bcb3ee661ff12848648b55f25254c", "4bb3aa75cadf207d097fc2d0c8979e3b")).build());
    }

    @NonNull
    @Override
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // No automatic migrations are declared, and none need a spec class.
        return Arrays.asList(new Migration[0]);
    }

    @NonNull
    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @NonNull
    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> map = new HashMap<>();
        // NewsFeedDao is registered with an empty converter list, as all its columns are plain
        // SQLite types.
        map.put(NewsFeedDao.class, Collections.<Class<?>>emptyList());
        return map;
    }
}

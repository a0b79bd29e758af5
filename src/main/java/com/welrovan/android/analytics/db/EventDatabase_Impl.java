/*
 * Room database holding one table, AnalyticsEventEntity, at schema version 4. createOpenHelper
 * supplies a delegate that creates, drops and validates that table. The same delegate forwards
 * create, open and destructive-migration events to every callback in mCallbacks. eventDao hands
 * out one lazily built DAO per database instance. clearAllTables deletes every row, then
 * checkpoints the write-ahead log and compacts the file.
 */
package com.welrovan.android.analytics.db;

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

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;


public final class EventDatabase_Impl extends EventDatabase {
    /**
     * Volatile so that a thread taking the unlocked fast path in eventDao sees a fully constructed
     * DAO.
     */
    public volatile EventDao_Impl _eventDao;

    @Override
    public final EventDao eventDao() {
        // Double-checked locking. After the first call, the DAO is returned without taking the
        // lock. The second null check under the lock stops two racing threads from each building a
        // DAO, so every caller gets the same instance.
        EventDao_Impl eventDao_Impl;
        if (this._eventDao != null) {
            return this._eventDao;
        }
        synchronized (this) {
            if (this._eventDao == null) {
                this._eventDao = new EventDao_Impl(this);
            }
            eventDao_Impl = this._eventDao;
        }
        return eventDao_Impl;
    }

    @Override
    public final void clearAllTables() {
        // Must run off the main thread, since it does blocking disk work.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        // The delete runs in a transaction. If it throws, setTransactionSuccessful is skipped and
        // endTransaction in the finally block rolls the delete back.
        try {
            super.beginTransaction();
            writableDatabase.execSQL("DELETE FROM `AnalyticsEventEntity`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint query is run only for its side effect, so its cursor is closed at
            // once. VACUUM cannot run inside an open SQLite transaction, so it is skipped while an
            // outer transaction is still active.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    @NonNull
    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // The two empty maps mean there are no shadow tables and no views to track. Only
        // AnalyticsEventEntity changes are observed.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "AnalyticsEventEntity");
    }

    @NonNull
    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration configuration) {
        // The delegate is built with version 4. The first of the two trailing strings equals the
        // value createAllTables writes to room_master_table.
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
            @Override
            public final void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // id is an autoincrement primary key and pixel is the only nullable column. IF NOT
                // EXISTS lets this run against a file that already has the table.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `AnalyticsEventEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pixel` TEXT, `attempt` INTEGER NOT NULL, `syncServerFailure` INTEGER NOT NULL)");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The fixed key 42 with INSERT OR REPLACE keeps room_master_table at a single row.
                supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7701590675dfbd3a920db7784ce7efd9')");
            }

            @Override
            public final void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `AnalyticsEventEntity`");
                // A null mCallbacks means no callbacks were registered, so nothing is notified.
                if (EventDatabase_Impl.this.mCallbacks != null) {
                    int size = EventDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) EventDatabase_Impl.this.mCallbacks.get(i)).onDestructiveMigration(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public final void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
                if (EventDatabase_Impl.this.mCallbacks != null) {
                    int size = EventDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) EventDatabase_Impl.this.mCallbacks.get(i)).onCreate(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public final void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                // mDatabase is set before the invalidation tracker is initialised and before
                // callbacks run, so both can use the open database.
                EventDatabase_Impl.this.mDatabase = supportSQLiteDatabase;
                EventDatabase_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
                if (EventDatabase_Impl.this.mCallbacks != null) {
                    int size = EventDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) EventDatabase_Impl.this.mCallbacks.get(i)).onOpen(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public final void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Removes FTS sync triggers before a migration runs. No FTS table is declared in
                // this schema.
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }

            @Override
            public final void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            }

            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Builds the expected shape of the table: id has primary-key position 1, all other
                // columns have 0, and there are no foreign keys or indices. This is then compared
                // with what TableInfo.read finds in the actual file. On a mismatch, the result is
                // invalid and its message lists both the expected and the found table.
                HashMap hashMap = new HashMap(4);
                hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, (String) null, 1));
                hashMap.put("pixel", new TableInfo.Column("pixel", "TEXT", false, 0, (String) null, 1));
                hashMap.put("attempt", new TableInfo.Column("attempt", "INTEGER", true, 0, (String) null, 1));
                hashMap.put("syncServerFailure", new TableInfo.Column("syncServerFailure", "INTEGER", true, 0, (String) null, 1));
                TableInfo tableInfo = new TableInfo("AnalyticsEventEntity", hashMap, new HashSet(0), new HashSet(0));
                TableInfo read = TableInfo.read(supportSQLiteDatabase, "AnalyticsEventEntity");
                if (tableInfo.equals(read)) {
                    return new RoomOpenHelper.ValidationResult(true, (String) null);
                }
                return new RoomOpenHelper.ValidationResult(false, "AnalyticsEventEntity(com.welrovan.android.analytics.db.AnalyticsEventEntity).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
            }
        }, "7701590675dfbd3a920db7784ce7efd9", "73960f69c4f9cd0ffedd3fb39eb6a042")).build());
    }

    @NonNull
    @Override
    public final List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // No auto-migrations are declared, so the list is empty.
        return Arrays.asList(new Migration[0]);
    }

    @NonNull
    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @NonNull
    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // EventDao is registered with an empty list, meaning it needs no type converters.
        HashMap hashMap = new HashMap();
        hashMap.put(EventDao.class, Collections.emptyList());
        return hashMap;
    }
}

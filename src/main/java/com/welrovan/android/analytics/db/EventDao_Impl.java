/*
 * Stores analytics events in the AnalyticsEventEntity table through Room and reads them back in
 * ascending id order. Insert, delete and update each run their adapter's prepared statement in a
 * transaction of their own on the calling thread, so a thrown error leaves the table unchanged.
 * getPending runs a one-off query and turns each cursor row back into an AnalyticsEventEntity, and
 * every method blocks on the one RoomDatabase passed to the constructor.
 */
package com.welrovan.android.analytics.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class EventDao_Impl implements EventDao {
    private final RoomDatabase __db;

    /**
     * Each adapter keeps one compiled statement for reuse and fills it through bind, so the
     * parameter order in bind must follow the column order in createQuery.
     */
    private final EntityInsertionAdapter<AnalyticsEventEntity> __insertionAdapterOfAnalyticsEventEntity;

    private final EntityDeletionOrUpdateAdapter<AnalyticsEventEntity> __deletionAdapterOfAnalyticsEventEntity;

    private final EntityDeletionOrUpdateAdapter<AnalyticsEventEntity> __updateAdapterOfAnalyticsEventEntity;

    public EventDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfAnalyticsEventEntity = new EntityInsertionAdapter<AnalyticsEventEntity>(__db) {
            @Override
            public String createQuery() {
                // nullif makes an id of 0 be written as NULL rather than 0, and OR ABORT makes a
                // constraint clash throw instead of replacing a stored row.
                return "INSERT OR ABORT INTO `AnalyticsEventEntity` (`id`,`pixel`,`attempt`,`syncServerFailure`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AnalyticsEventEntity value) {
                stmt.bindLong(1, value.getId());
                if (value.getPixel() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getPixel());
                }
                stmt.bindLong(3, value.getAttempt());
                stmt.bindLong(4, value.getSyncServerFailure());
            }
        };
        this.__deletionAdapterOfAnalyticsEventEntity = new EntityDeletionOrUpdateAdapter<AnalyticsEventEntity>(__db) {
            @Override
            public String createQuery() {
                // Only the id is bound, so the other fields of the passed entity play no part; an
                // id with no row deletes nothing and raises no error.
                return "DELETE FROM `AnalyticsEventEntity` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AnalyticsEventEntity value) {
                stmt.bindLong(1, value.getId());
            }
        };
        this.__updateAdapterOfAnalyticsEventEntity = new EntityDeletionOrUpdateAdapter<AnalyticsEventEntity>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `AnalyticsEventEntity` SET `id` = ?,`pixel` = ?,`attempt` = ?,`syncServerFailure` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AnalyticsEventEntity value) {
                stmt.bindLong(1, value.getId());
                if (value.getPixel() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getPixel());
                }
                stmt.bindLong(3, value.getAttempt());
                stmt.bindLong(4, value.getSyncServerFailure());
                // The id is bound twice, to the SET list and the WHERE clause, from the same
                // value, so an update rewrites pixel, attempt and syncServerFailure but never
                // moves a row to another id.
                stmt.bindLong(5, value.getId());
            }
        };
    }

    @Override
    public long insert(final AnalyticsEventEntity event) {
        // Room throws here when the call comes from inside a suspending transaction; insert,
        // delete, update and getPending all start with this check.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls
            // the write back; on success the new row id is returned.
            long _result = __insertionAdapterOfAnalyticsEventEntity.insertAndReturnId(event);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final AnalyticsEventEntity event) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The count of changed rows from handle is dropped, so callers cannot tell whether a
            // row matched.
            __deletionAdapterOfAnalyticsEventEntity.handle(event);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final AnalyticsEventEntity event) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfAnalyticsEventEntity.handle(event);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<AnalyticsEventEntity> getPending(final int limit) {
        // For example, stored ids 3, 7 and 9 with limit 2 give 3 and 7; a limit of 0 gives an
        // empty list, and SQLite treats a negative limit as no limit.
        final String _sql = "SELECT * FROM AnalyticsEventEntity ORDER BY id ASC LIMIT ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, limit);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfPixel = CursorUtil.getColumnIndexOrThrow(_cursor, "pixel");
            final int _cursorIndexOfAttempt = CursorUtil.getColumnIndexOrThrow(_cursor, "attempt");
            final int _cursorIndexOfSyncServerFailure = CursorUtil.getColumnIndexOrThrow(_cursor, "syncServerFailure");
            final List<AnalyticsEventEntity> _result = new ArrayList<AnalyticsEventEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final AnalyticsEventEntity _item;
                final long _tmpId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpPixel;
                // A NULL pixel comes back as null, matching how insert and update bind a null
                // pixel.
                if (_cursor.isNull(_cursorIndexOfPixel)) {
                    _tmpPixel = null;
                } else {
                    _tmpPixel = _cursor.getString(_cursorIndexOfPixel);
                }
                final int _tmpAttempt = _cursor.getInt(_cursorIndexOfAttempt);
                final int _tmpSyncServerFailure = _cursor.getInt(_cursorIndexOfSyncServerFailure);
                _item = new AnalyticsEventEntity(_tmpId, _tmpPixel, _tmpAttempt, _tmpSyncServerFailure);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the pooled query released even when reading a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * No type converters are needed, as every column maps to a long, int or String.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}

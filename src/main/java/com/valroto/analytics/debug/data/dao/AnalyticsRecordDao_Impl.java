/*
 * Implements the analytic_records DAO on a RoomDatabase. Three statements are built once in the
 * constructor and reused, each write runs in its own transaction, and both reads map rows through
 * readRecords. getAll returns a one-off snapshot. getAllFlow names the table to Room's
 * invalidation tracker, so the same query is re-run and re-emitted after each change to
 * analytic_records.
 */
package com.valroto.analytics.debug.data.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valroto.analytics.debug.data.storage.AnalyticRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

/**
 * Room's implementation of AnalyticsRecordDao over analytic_records.
 */
public final class AnalyticsRecordDao_Impl implements AnalyticsRecordDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<AnalyticRecord> __insertionAdapterOfAnalyticRecord;

    private final EntityDeletionOrUpdateAdapter<AnalyticRecord> __deletionAdapterOfAnalyticRecord;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public AnalyticsRecordDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfAnalyticRecord = new EntityInsertionAdapter<AnalyticRecord>(__db) {
            @Override
            protected String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL so AUTOINCREMENT assigns the next id.
                // For example, a record with id 0 in a table whose largest id is 5 is stored as 6,
                // while a record with id 5 keeps 5, and OR ABORT fails the insert if that row
                // already exists.
                return "INSERT OR ABORT INTO `analytic_records` (`id`,`name`,`data`,`trackers`,`attributes`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, AnalyticRecord entity) {
                statement.bindLong(1, entity.getId());
                statement.bindString(2, entity.getName());
                statement.bindString(3, entity.getData());
                statement.bindString(4, entity.getTrackers());
                statement.bindString(5, entity.getAttributes());
            }
        };
        this.__deletionAdapterOfAnalyticRecord = new EntityDeletionOrUpdateAdapter<AnalyticRecord>(__db) {
            @Override
            protected String createQuery() {
                return "DELETE FROM `analytic_records` WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, AnalyticRecord entity) {
                // Only the id is bound, so a record matches by primary key alone; its other fields
                // don't matter, and an id with no row deletes nothing.
                statement.bindLong(1, entity.getId());
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM analytic_records";
            }
        };
    }

    @Override
    public void insertAll(AnalyticRecord... recordDao) {
        // Room rejects this blocking call when it is made inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The whole batch shares one transaction. If any insert throws,
            // setTransactionSuccessful is skipped and endTransaction rolls back every record in
            // the call.
            __insertionAdapterOfAnalyticRecord.insert(recordDao);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(AnalyticRecord analyticsRecordDao) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfAnalyticRecord.handle(analyticsRecordDao);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // The shared statement is acquired before the transaction and released in the outer
        // finally, so it is returned for reuse even when the delete throws.
        SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public List<AnalyticRecord> getAll() {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM analytic_records", 0);
        __db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            return readRecords(_cursor);
        } finally {
            // The cursor and the pooled query are both freed after mapping, whether or not mapping
            // threw.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Flow<List<AnalyticRecord>> getAllFlow() {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM analytic_records", 0);
        // createFlow re-runs call() whenever the invalidation tracker reports a change to
        // analytic_records; false means no transaction wraps each run.
        return CoroutinesRoom.createFlow(__db, false, new String[]{"analytic_records"}, new Callable<List<AnalyticRecord>>() {
            @Override
            public List<AnalyticRecord> call() {
                Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    return readRecords(_cursor);
                } finally {
                    // Only the cursor is closed here, because the same _statement is reused on
                    // every re-run.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The pooled query is returned only when the callable itself is collected, not
                // after each run.
                _statement.release();
            }
        });
    }

    /**
     * Column indexes are looked up by name once per cursor, and the lookup throws if any column is
     * missing. The list is presized to the row count, and an empty cursor yields an empty list.
     */
    private static List<AnalyticRecord> readRecords(Cursor _cursor) {
        int _id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        int _name = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        int _data = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
        int _trackers = CursorUtil.getColumnIndexOrThrow(_cursor, "trackers");
        int _attributes = CursorUtil.getColumnIndexOrThrow(_cursor, "attributes");
        List<AnalyticRecord> _result = new ArrayList<>(_cursor.getCount());
        while (_cursor.moveToNext()) {
            _result.add(new AnalyticRecord(_cursor.getInt(_id), _cursor.getString(_name), _cursor.getString(_data), _cursor.getString(_trackers), _cursor.getString(_attributes)));
        }
        return _result;
    }
}

/*
 * Builds the Room database for the analytic_records table. createOpenHelper wires a version-1
 * delegate that creates, validates and drops the schema and forwards lifecycle events to
 * registered callbacks. createInvalidationTracker names the table whose changes observers watch.
 * analyticsRecordDao hands out one lazily built DAO bound to this database, and clearAllTables
 * empties the table and then compacts the file.
 */
package com.valroto.analytics.debug.data.storage;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.valroto.analytics.debug.data.dao.AnalyticsRecordDao;
import com.valroto.analytics.debug.data.dao.AnalyticsRecordDao_Impl;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room's implementation of AppDatabase (version 1): one table, analytic_records, for AnalyticRecord.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Volatile so that the unlocked first check in analyticsRecordDao sees a fully built DAO
     * published by another thread.
     */
    private volatile AnalyticsRecordDao _analyticsRecordDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // These columns must match the TableInfo built in onValidateSchema; changing one
                // without the other makes validation fail on open.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `analytic_records` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `data` TEXT NOT NULL, `trackers` TEXT NOT NULL, `attributes` TEXT NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores the schema identity hash, which RoomOpenHelper compares on open with the
                // hashes passed at the end of the delegate to detect a schema differing from this
                // code's.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '94cc672451d933e5d9a889c2ead279ad')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Runs on destructive migration: the table is dropped and each registered callback
                // is notified.
                _db.execSQL("DROP TABLE IF EXISTS `analytic_records`");
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback _callback : mCallbacks) {
                        _callback.onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback _callback : mCallbacks) {
                        _callback.onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase and the invalidation tracker are set before callbacks run, so a
                // callback can already query the database and have changes observed.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback _callback : mCallbacks) {
                        _callback.onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                HashMap<String, TableInfo.Column> _columns = new HashMap<>(5);
                // true means NOT NULL. Primary key position 1 marks id as the sole key column, and
                // 0 on the other columns means they are not part of the key.
                _columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("data", new TableInfo.Column("data", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("trackers", new TableInfo.Column("trackers", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("attributes", new TableInfo.Column("attributes", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                TableInfo _info = new TableInfo("analytic_records", _columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                TableInfo _existing = TableInfo.read(_db, "analytic_records");
                // Any difference in column type, nullability, key position, foreign keys or
                // indices fails validation, and the message shows both the expected and the found
                // table.
                if (!_info.equals(_existing)) {
                    return new RoomOpenHelper.ValidationResult(false, "analytic_records(com.valroto.analytics.debug.data.storage.AnalyticRecord).\n Expected:\n" + _info + "\n Found:\n" + _existing);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "94cc672451d933e5d9a889c2ead279ad", "94cc672451d933e5d9a889c2ead279ad");
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openHelper).build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // There are no shadow tables or views, and analytic_records is the only tracked table,
        // which is what the DAO's flow subscribes to.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "analytic_records");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, since the delete and VACUUM block.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `analytic_records`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction ends, a full WAL checkpoint writes pending pages into the main
            // file. VACUUM runs only when no outer transaction is open, because SQLite refuses
            // VACUUM inside a transaction.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        // The DAO maps to an empty list, meaning it needs no type converters.
        _typeConvertersMap.put(AnalyticsRecordDao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    @Override
    public AnalyticsRecordDao analyticsRecordDao() {
        // Double-checked locking: once the DAO is built, the fast path skips the lock, and the
        // second check inside the lock keeps two threads from each creating a DAO.
        if (_analyticsRecordDao != null) {
            return _analyticsRecordDao;
        }
        synchronized (this) {
            if (_analyticsRecordDao == null) {
                _analyticsRecordDao = new AnalyticsRecordDao_Impl(this);
            }
            return _analyticsRecordDao;
        }
    }
}

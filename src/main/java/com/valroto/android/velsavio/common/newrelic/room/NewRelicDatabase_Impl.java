/*
 * Room database implementation backing one table of New Relic event rows and the single DAO that
 * reads and writes it. createOpenHelper gives Room a delegate that creates, drops, validates and
 * opens the schema at version 4, then builds the platform open helper around it. onOpen stores the
 * live database and starts the invalidation tracker, which watches only NEW_RELIC_EVENTS_TABLE.
 * Raw SQL goes through SQLiteInstrumentation when the handle is a framework SQLiteDatabase and
 * through plain execSQL otherwise. clearAllTables and newRelicEventDao both work on top of the
 * open helper that createOpenHelper supplies.
 */
package com.valroto.android.velsavio.common.newrelic.room;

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

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@Instrumented
public final class NewRelicDatabase_Impl extends NewRelicDatabase {
    /**
     * Lazily built DAO. It is volatile so the unsynchronised read in newRelicEventDao sees a fully
     * published instance created on another thread.
     */
    private volatile NewRelicEventDao _newRelicEventDao;

    @Override // androidx.room.RoomDatabase
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate carries schema version 4. The hash strings passed after it are what Room
        // checks against the identity hash stored in room_master_table to detect a schema that no
        // longer matches this code.
        RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Computed once and reused for all three statements. A framework SQLiteDatabase
                // goes through SQLiteInstrumentation so New Relic can record the call, while any
                // other SupportSQLiteDatabase takes plain execSQL; both branches run identical
                // SQL.
                boolean isSqliteDatabase = (Object) _db instanceof SQLiteDatabase;
                if (!isSqliteDatabase) {
                    // id is AUTOINCREMENT, so SQLite never reuses a deleted row's id. The first
                    // nine columns are NOT NULL; the remaining event, exception, HTTP and queue
                    // fields may be null.
                    _db.execSQL("CREATE TABLE IF NOT EXISTS `NEW_RELIC_EVENTS_TABLE` (`eventTimestampUTC` INTEGER NOT NULL, `appName` TEXT NOT NULL, `appVersion` TEXT NOT NULL, `sdkName` TEXT NOT NULL, `sdkVersion` TEXT NOT NULL, `sdkPlatform` TEXT NOT NULL, `platform` TEXT NOT NULL, `deviceModel` TEXT NOT NULL, `osVersion` TEXT NOT NULL, `eventType` TEXT, `eventSubType` TEXT, `exceptionType` TEXT, `exceptionSubType` TEXT, `exceptionMessage` TEXT, `customErrorCode` TEXT, `httpCode` INTEGER, `httpResponseTimeMs` INTEGER, `baseUrl` TEXT, `urlPath` TEXT, `fullUrl` TEXT, `qosQueueDepth` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `NEW_RELIC_EVENTS_TABLE` (`eventTimestampUTC` INTEGER NOT NULL, `appName` TEXT NOT NULL, `appVersion` TEXT NOT NULL, `sdkName` TEXT NOT NULL, `sdkVersion` TEXT NOT NULL, `sdkPlatform` TEXT NOT NULL, `platform` TEXT NOT NULL, `deviceModel` TEXT NOT NULL, `osVersion` TEXT NOT NULL, `eventType` TEXT, `eventSubType` TEXT, `exceptionType` TEXT, `exceptionSubType` TEXT, `exceptionMessage` TEXT, `customErrorCode` TEXT, `httpCode` INTEGER, `httpResponseTimeMs` INTEGER, `baseUrl` TEXT, `urlPath` TEXT, `fullUrl` TEXT, `qosQueueDepth` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                }
                if (!isSqliteDatabase) {
                    _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                }
                if (!isSqliteDatabase) {
                    // INSERT OR REPLACE on the fixed primary key keeps room_master_table at one
                    // row, so re-running creation overwrites the identity hash instead of failing
                    // on a duplicate id.
                    _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'cb357ee3698ba73f95690433a704609d')");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'cb357ee3698ba73f95690433a704609d')");
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void dropAllTables(SupportSQLiteDatabase _db) {
                if (!((Object) _db instanceof SQLiteDatabase)) {
                    _db.execSQL("DROP TABLE IF EXISTS `NEW_RELIC_EVENTS_TABLE`");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `NEW_RELIC_EVENTS_TABLE`");
                }
                // After the drop, each registered callback is told about the destructive
                // migration; a null callback list is skipped.
                if (NewRelicDatabase_Impl.this.mCallbacks != null) {
                    int _size = NewRelicDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) NewRelicDatabase_Impl.this.mCallbacks.get(_i)).onDestructiveMigration(_db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onCreate(SupportSQLiteDatabase _db) {
                if (NewRelicDatabase_Impl.this.mCallbacks != null) {
                    int _size = NewRelicDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) NewRelicDatabase_Impl.this.mCallbacks.get(_i)).onCreate(_db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onOpen(SupportSQLiteDatabase _db) {
                // The handle is stored and the invalidation tracker initialised before the
                // callbacks run, so a callback that queries through this database finds it ready.
                NewRelicDatabase_Impl.this.mDatabase = _db;
                NewRelicDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (NewRelicDatabase_Impl.this.mCallbacks != null) {
                    int _size = NewRelicDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) NewRelicDatabase_Impl.this.mCallbacks.get(_i)).onOpen(_db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Clears any FTS sync triggers before a migration runs; this schema declares no
                // FTS table.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Expected schema with 22 entries, one per column in the CREATE statement. Each
                // Column gives name, type, NOT NULL flag and primary-key position, where 0 means
                // the column is not part of the key.
                HashMap<String, TableInfo.Column> hashMap = new HashMap<>(22);
                hashMap.put("eventTimestampUTC", new TableInfo.Column("eventTimestampUTC", "INTEGER", true, 0, null, 1));
                hashMap.put("appName", new TableInfo.Column("appName", "TEXT", true, 0, null, 1));
                hashMap.put("appVersion", new TableInfo.Column("appVersion", "TEXT", true, 0, null, 1));
                hashMap.put("sdkName", new TableInfo.Column("sdkName", "TEXT", true, 0, null, 1));
                hashMap.put("sdkVersion", new TableInfo.Column("sdkVersion", "TEXT", true, 0, null, 1));
                hashMap.put("sdkPlatform", new TableInfo.Column("sdkPlatform", "TEXT", true, 0, null, 1));
                hashMap.put("platform", new TableInfo.Column("platform", "TEXT", true, 0, null, 1));
                hashMap.put("deviceModel", new TableInfo.Column("deviceModel", "TEXT", true, 0, null, 1));
                hashMap.put("osVersion", new TableInfo.Column("osVersion", "TEXT", true, 0, null, 1));
                hashMap.put("eventType", new TableInfo.Column("eventType", "TEXT", false, 0, null, 1));
                hashMap.put("eventSubType", new TableInfo.Column("eventSubType", "TEXT", false, 0, null, 1));
                hashMap.put("exceptionType", new TableInfo.Column("exceptionType", "TEXT", false, 0, null, 1));
                hashMap.put("exceptionSubType", new TableInfo.Column("exceptionSubType", "TEXT", false, 0, null, 1));
                hashMap.put("exceptionMessage", new TableInfo.Column("exceptionMessage", "TEXT", false, 0, null, 1));
                hashMap.put("customErrorCode", new TableInfo.Column("customErrorCode", "TEXT", false, 0, null, 1));
                hashMap.put("httpCode", new TableInfo.Column("httpCode", "INTEGER", false, 0, null, 1));
                hashMap.put("httpResponseTimeMs", new TableInfo.Column("httpResponseTimeMs", "INTEGER", false, 0, null, 1));
                hashMap.put("baseUrl", new TableInfo.Column("baseUrl", "TEXT", false, 0, null, 1));
                hashMap.put("urlPath", new TableInfo.Column("urlPath", "TEXT", false, 0, null, 1));
                hashMap.put("fullUrl", new TableInfo.Column("fullUrl", "TEXT", false, 0, null, 1));
                hashMap.put("qosQueueDepth", new TableInfo.Column("qosQueueDepth", "INTEGER", false, 0, null, 1));
                // id alone has primary-key position 1, making it the single-column key.
                hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeys = new HashSet<>(0);
                HashSet<TableInfo.Index> _indices = new HashSet<>(0);
                TableInfo _infoNewRelicEventsTable = new TableInfo("NEW_RELIC_EVENTS_TABLE", hashMap, _foreignKeys, _indices);
                // Reads the table as it actually exists on disk. TableInfo equality compares
                // columns, foreign keys and indices, so any drift in type, nullability or key
                // makes validation fail.
                TableInfo _existingNewRelicEventsTable = TableInfo.read(_db, "NEW_RELIC_EVENTS_TABLE");
                if (!_infoNewRelicEventsTable.equals(_existingNewRelicEventsTable)) {
                    // A failed result carries both the expected and the found table text, which
                    // Room reports when the open fails.
                    return new RoomOpenHelper.ValidationResult(false, "NEW_RELIC_EVENTS_TABLE(com.valroto.android.velsavio.common.newrelic.room.NewRelicEventEntity).\n Expected:\n" + _infoNewRelicEventsTable + "\n Found:\n" + _existingNewRelicEventsTable);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "cb357ee3698ba73f95690433a704609d", "56352747af30a70bf8a7d90fec4605f7");
        // The open helper is registered as the callback, so the platform helper drives create,
        // upgrade and open through the delegate above. The name comes from the configuration, and
        // a null name gives an in-memory database.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openHelper).build();
        SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override // androidx.room.RoomDatabase
    protected InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        // There are no shadow tables or views, so both maps stay empty and only
        // NEW_RELIC_EVENTS_TABLE is observed for change notifications.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "NEW_RELIC_EVENTS_TABLE");
    }

    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // Refuses to run on the main thread, since it deletes every row and may vacuum the file.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            if (!((Object) _db instanceof SQLiteDatabase)) {
                _db.execSQL("DELETE FROM `NEW_RELIC_EVENTS_TABLE`");
            } else {
                SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `NEW_RELIC_EVENTS_TABLE`");
            }
            super.setTransactionSuccessful();
        } finally {
            // The finally block always ends the transaction, so a failed DELETE rolls back,
            // because success was never marked. The WAL checkpoint then runs whether or not the
            // delete succeeded.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped when the handle is still
            // inside an outer transaction. In that case the file is not compacted.
            if (!_db.inTransaction()) {
                if (!((Object) _db instanceof SQLiteDatabase)) {
                    _db.execSQL("VACUUM");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "VACUUM");
                }
            }
        }
    }

    @Override // androidx.room.RoomDatabase
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps the DAO class to the converter classes its implementation says it needs, so Room
        // can check, when the database is built, that each one was supplied.
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(NewRelicEventDao.class, NewRelicEventDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override // com.valroto.android.velsavio.common.newrelic.room.NewRelicDatabase
    public NewRelicEventDao newRelicEventDao() {
        NewRelicEventDao newRelicEventDao;
        // Double-checked locking: the fast path returns the cached DAO without locking. The
        // synchronized block rechecks, so two threads racing on first use still create only one
        // instance.
        if (this._newRelicEventDao != null) {
            return this._newRelicEventDao;
        }
        synchronized (this) {
            if (this._newRelicEventDao == null) {
                this._newRelicEventDao = new NewRelicEventDao_Impl(this);
            }
            newRelicEventDao = this._newRelicEventDao;
        }
        return newRelicEventDao;
    }
}

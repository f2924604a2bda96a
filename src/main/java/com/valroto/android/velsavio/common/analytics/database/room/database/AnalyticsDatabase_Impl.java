/*
 * Implements the analytics database on Room, with a single `analytics_event` table.
 * `createOpenHelper` wraps a delegate that creates, drops, opens and checks that table, then
 * builds the SQLite helper through the configured factory. `createInvalidationTracker` registers
 * that one table for change observation. On open, the delegate stores the live database and starts
 * the tracker before user callbacks run. `clearAllTables` empties the table in a transaction and
 * then compacts the file. `analyticsEventDao` hands out one lazily built event DAO per database
 * instance.
 */
package com.valroto.android.velsavio.common.analytics.database.room.database;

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

import com.valroto.android.velsavio.common.analytics.database.room.dao.AnalyticsEventDao;
import com.valroto.android.velsavio.common.analytics.database.room.dao.AnalyticsEventDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Unchecked and deprecation warnings are suppressed for the whole class, covering the raw callback
 * lists and deprecated Room members it uses.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AnalyticsDatabase_Impl extends AnalyticsDatabase {
  // Cached DAO. It is volatile so the unlocked read in `analyticsEventDao` sees a fully
  // constructed instance once another thread has published it under the lock.
  private volatile AnalyticsEventDao _analyticsEventDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The delegate declares schema version 1. The two strings after it are the identity and legacy
    // hashes that `RoomOpenHelper` compares with the value stored in `room_master_table` before it
    // decides whether to migrate or validate.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Column names, types and NOT NULL flags here must match the expected map in
        // `onValidateSchema` exactly, or every later open fails validation. AUTOINCREMENT on `id`
        // stops SQLite from reusing ids of deleted rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS `analytics_event` (`eventTimestampUTC` INTEGER NOT NULL, `appName` TEXT NOT NULL, `appVersion` TEXT NOT NULL, `sdkName` TEXT NOT NULL, `sdkVersion` TEXT NOT NULL, `sdkCommonVersion` TEXT NOT NULL, `sdkPlatform` TEXT NOT NULL, `platform` TEXT NOT NULL, `device` TEXT NOT NULL, `environment` TEXT NOT NULL, `browser` TEXT, `browserVersion` TEXT, `deviceMake` TEXT, `deviceModel` TEXT, `deviceType` TEXT, `os` TEXT, `osVersion` TEXT NOT NULL, `eventId` TEXT, `build` TEXT, `timezone` TEXT, `eventName` TEXT, `xid` TEXT, `lastXid` TEXT, `usPrivacy` TEXT, `advertisingId` TEXT, `manufacturerId` TEXT, `accountId` TEXT, `namespace` TEXT, `schemaVersion` TEXT, `locale` TEXT, `applicationId` TEXT, `sessionId` TEXT, `event` TEXT, `eventType` TEXT, `eventSubType` TEXT, `eventDetail` TEXT, `exceptionType` TEXT, `exceptionSubType` TEXT, `exceptionMessage` TEXT, `customErrorCode` TEXT, `httpCode` INTEGER, `httpMessage` TEXT, `httpResponseTimeMs` INTEGER, `performanceBenchmarkTimeMs` INTEGER, `baseUrl` TEXT, `urlPath` TEXT, `fullUrl` TEXT, `qosQueueDepth` INTEGER, `source` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // The master table records which schema identity produced this file, so a later open can
        // detect a changed schema.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed primary key keeps exactly one identity row, overwriting any
        // earlier value instead of adding a duplicate.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '57e6b0627c840bca56cf887eafb1fdb6')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Drops only the data table; `room_master_table` is left for `RoomOpenHelper` to rewrite
        // after `createAllTables` runs again.
        db.execSQL("DROP TABLE IF EXISTS `analytics_event`");
        // `mCallbacks` is null when the builder registered no callbacks, so it is read once into a
        // local and null-checked before iterating.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            // Registered callbacks are told that data was discarded rather than migrated.
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        // Runs only when the file is first created, after `createAllTables`, so callbacks can seed
        // rows into existing tables.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // The database is stored before the tracker is initialised, and both happen before user
        // `onOpen` callbacks, so anything a callback does through this instance finds a ready
        // database and tracker.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Runs before any migration step and removes FTS sync triggers so migrations do not trip
        // over them.
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Nothing is needed after migrations, because this schema declares no FTS tables whose
      // triggers would need recreating.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // Builds the schema this code expects. The initial capacity of 50 equals the 50 columns
        // added below.
        final HashMap<String, TableInfo.Column> _columnsAnalyticsEvent = new HashMap<String, TableInfo.Column>(50);
        // Column arguments are name, SQLite type, NOT NULL flag, primary-key position (0 = not
        // part of the key), default value and origin. For example, this row expects a NOT NULL
        // INTEGER with no default.
        _columnsAnalyticsEvent.put("eventTimestampUTC", new TableInfo.Column("eventTimestampUTC", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnalyticsEvent.put("appName", new TableInfo.Column("appName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnalyticsEvent.put("appVersion", new TableInfo.Column("appVersion", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnalyticsEvent.put("sdkName", new TableInfo.Column("sdkName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnalyticsEvent.put("sdkVersion", new TableInfo.Column("sdkVersion", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnalyticsEvent.put("sdkCommonVersion", new TableInfo.Column("sdkCommonVersion", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnalyticsEvent.put("sdkPlatform", new TableInfo.Column("sdkPlatform", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnalyticsEvent.put("platform", new TableInfo.Column("platform", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnalyticsEvent.put("device", new TableInfo.Column("device", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnalyticsEvent.put("environment", new TableInfo.Column("environment", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // From here the NOT NULL flag is false for the nullable columns. `osVersion` and `id` are
        // the only NOT NULL columns after this point.
        _columnsAnalyticsEvent.put("browser", new TableInfo.Column("browser", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnalyticsEvent.put("browserVersion", new TableInfo.Column("browserVersion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnalyticsEvent.put("deviceMake", new TableInfo.Column("deviceMake", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnalyticsEvent.put("deviceModel", new TableInfo.Column("deviceModel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnalyticsEvent.put("deviceType", new TableInfo.Column("deviceType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnalyticsEvent.put("os", new TableInfo.Column("os", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnalyticsEvent.put("osVersion", new TableInfo.Column("osVersion", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnalyticsEvent.put("eventId", new TableInfo.Column("eventId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnalyticsEvent.put("build", new TableInfo.Column("build", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnalyticsEvent.put("timezone", new TableInfo.Column("timezone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnalyticsEvent.put("eventName", new TableInfo.Column("eventName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnalyticsEvent.put("xid", new TableInfo.Column("xid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnalyticsEvent.put("lastXid", new TableInfo.Column("lastXid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnalyticsEvent.put("usPrivacy", new TableInfo.Column("usPrivacy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnalyticsEvent.put("advertisingId", new TableInfo.Column("advertisingId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnalyticsEvent.put("manufacturerId", new TableInfo.Column("manufacturerId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnalyticsEvent.put("accountId", new TableInfo.Column("accountId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnalyticsEvent.put("namespace", new TableInfo.Column("namespace", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnalyticsEvent.put("schemaVersion", new TableInfo.Column("schemaVersion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnalyticsEvent.put("locale", new TableInfo.Column("locale", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnalyticsEvent.put("applicationId", new TableInfo.Column("applicationId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnalyticsEvent.put("sessionId", new TableInfo.Column("sessionId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnalyticsEvent.put("event", new TableInfo.Column("event", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnalyticsEvent.put("eventType", new TableInfo.Column("eventType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnalyticsEvent.put("eventSubType", new TableInfo.Column("eventSubType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnalyticsEvent.put("eventDetail", new TableInfo.Column("eventDetail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnalyticsEvent.put("exceptionType", new TableInfo.Column("exceptionType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnalyticsEvent.put("exceptionSubType", new TableInfo.Column("exceptionSubType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnalyticsEvent.put("exceptionMessage", new TableInfo.Column("exceptionMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnalyticsEvent.put("customErrorCode", new TableInfo.Column("customErrorCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnalyticsEvent.put("httpCode", new TableInfo.Column("httpCode", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnalyticsEvent.put("httpMessage", new TableInfo.Column("httpMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnalyticsEvent.put("httpResponseTimeMs", new TableInfo.Column("httpResponseTimeMs", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnalyticsEvent.put("performanceBenchmarkTimeMs", new TableInfo.Column("performanceBenchmarkTimeMs", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnalyticsEvent.put("baseUrl", new TableInfo.Column("baseUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnalyticsEvent.put("urlPath", new TableInfo.Column("urlPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnalyticsEvent.put("fullUrl", new TableInfo.Column("fullUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnalyticsEvent.put("qosQueueDepth", new TableInfo.Column("qosQueueDepth", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnalyticsEvent.put("source", new TableInfo.Column("source", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Primary-key position 1 marks `id` as the first and only key column, matching `PRIMARY
        // KEY AUTOINCREMENT` in the CREATE statement.
        _columnsAnalyticsEvent.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty foreign-key and index sets mean that any index or foreign key added to the on-disk
        // table makes validation fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysAnalyticsEvent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAnalyticsEvent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAnalyticsEvent = new TableInfo("analytics_event", _columnsAnalyticsEvent, _foreignKeysAnalyticsEvent, _indicesAnalyticsEvent);
        // Reads the table's actual columns, keys and indices from the open database for
        // comparison.
        final TableInfo _existingAnalyticsEvent = TableInfo.read(db, "analytics_event");
        if (!_infoAnalyticsEvent.equals(_existingAnalyticsEvent)) {
          // On mismatch the result carries both the expected and found descriptions.
          // `RoomOpenHelper` then refuses to open, so the message is what a maintainer sees when
          // the entity and the CREATE statement drift apart.
          return new RoomOpenHelper.ValidationResult(false, "analytics_event(com.valroto.android.velsavio.common.analytics.database.room.entity.AnalyticsEventEntity).\n"
                  + " Expected:\n" + _infoAnalyticsEvent + "\n"
                  + " Found:\n" + _existingAnalyticsEvent);
        }
        // A null message with `true` signals a matching schema.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "57e6b0627c840bca56cf887eafb1fdb6", "c82ef1e65008a661db7195d1cbe0c5bc");
    // The helper uses the builder's context and file name; with the Android framework helper, a
    // null name yields an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory comes from the configuration, so the builder decides which SQLite implementation
    // backs the helper.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables and no views exist, so both maps stay empty and only `analytics_event`
    // is observed.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "analytics_event");
  }

  @Override
  public void clearAllTables() {
    // Fails fast when called on the main thread, since the delete, checkpoint and VACUUM below can
    // block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // DELETE empties rows but leaves the table and its AUTOINCREMENT counter in place.
      _db.execSQL("DELETE FROM `analytics_event`");
      super.setTransactionSuccessful();
    } finally {
      // The checkpoint and VACUUM sit in `finally` so they run even when the delete throws, after
      // the transaction has ended.
      super.endTransaction();
      // A full WAL checkpoint copies logged pages into the main file first. The returned cursor is
      // closed straight away because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped if the caller still holds an
      // outer one that `endTransaction` did not close.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps the DAO class to the converters its implementation requires; Room checks these against
    // the converters supplied to the builder.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(AnalyticsEventDao.class, AnalyticsEventDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs are required, so the set is always empty.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations are declared, so Room only applies migrations added to the builder or
    // falls back as configured.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public AnalyticsEventDao analyticsEventDao() {
    // Fast path without locking once the DAO exists.
    if (_analyticsEventDao != null) {
      return _analyticsEventDao;
    } else {
      synchronized(this) {
        // Re-checks inside the lock so two threads that both saw null still create only one DAO
        // bound to this database.
        if(_analyticsEventDao == null) {
          _analyticsEventDao = new AnalyticsEventDao_Impl(this);
        }
        return _analyticsEventDao;
      }
    }
  }
}

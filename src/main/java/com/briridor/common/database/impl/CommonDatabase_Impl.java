/*
 * Defines a Room database over three tables, holding events, server settings and key/value
 * registry rows, at schema version 3. createOpenHelper builds a RoomOpenHelper whose delegate
 * creates, drops and validates those tables and forwards lifecycle events to any registered
 * callbacks; the open helper factory from the configuration then wraps that callback. The
 * invalidation tracker watches the same three tables so observers can learn of writes. Each DAO
 * getter builds its implementation once, bound to this database, and caches it. clearAllTables
 * empties all three tables in one transaction, then checkpoints and compacts the file.
 */
package com.briridor.common.database.impl;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.serversettings.BaseSettingsManager;
import app.serversettings.EventDao;
import app.serversettings.EventDaoImpl;
import app.serversettings.RegistryDao;
import app.serversettings.RegistryDaoImpl;
import app.serversettings.ServerSettingsDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The DAO fields below are written only while holding this object's lock but read without it,
 * which is why each is volatile.
 */
@SuppressWarnings("unchecked")
public final class CommonDatabase_Impl extends CommonDatabase {
  /**
   * Cached event DAO; stays null until getCommonDao first runs.
   */
  private volatile EventDao eventDao;

  /**
   * Cached registry DAO; stays null until getClockDao first runs.
   */
  private volatile RegistryDao registrySettingDao;

  /**
   * Cached server settings DAO; stays null until getDownloadDao first runs.
   */
  private volatile BaseSettingsManager serverSettingsDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate carries schema version 3. The two strings after it are the identity hash and
    // legacy hash that RoomOpenHelper checks against room_master_table on open, so the first one
    // must equal the value inserted in createAllTables.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS lets this run without failing when a table is already present.
        // AUTOINCREMENT means SQLite never hands out the id of a deleted row again.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `common_events` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `event_type` INTEGER NOT NULL, `asset_uuid` TEXT, `json_data` TEXT)");
        // This table has 41 columns. Any change to this list must be mirrored in onValidateSchema,
        // or validation fails on the next open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `common_server_settings` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `maxDevicesAllowedForDownload` INTEGER NOT NULL, `maxOfflineTime` INTEGER NOT NULL, `expireAfterPlay` INTEGER NOT NULL, `expireAfterDownload` INTEGER NOT NULL, `usedDownloadQuota` INTEGER NOT NULL, `downloadEnabled` INTEGER NOT NULL, `deviceId` TEXT, `externalDeviceId` TEXT, `deviceUserId` TEXT, `deviceNickname` TEXT, `deviceNotificationToken` TEXT, `authenticationStatus` INTEGER NOT NULL, `lastAuthentication` INTEGER NOT NULL, `publicKey` TEXT, `privateKey` TEXT, `serverUrl` TEXT, `serverDisabled` INTEGER NOT NULL, `maxPermittedDownloads` INTEGER NOT NULL, `maxAccountDownload` INTEGER NOT NULL, `maxAssetDownloads` INTEGER NOT NULL, `startupTime` INTEGER NOT NULL, `requirePermissionOnQueued` INTEGER NOT NULL, `licenseKey` TEXT, `licenseSignature` TEXT, `maxAssetCopies` INTEGER NOT NULL, `appLaunchFrequencyDays` INTEGER NOT NULL, `appLaunchCount` INTEGER NOT NULL, `appLaunchLastTimestamp` INTEGER NOT NULL, `playbackMetricsCollectionOptOut` INTEGER NOT NULL, `ABPlaybackPercentage` REAL NOT NULL, `lookAheadMaxSegmentCount` INTEGER NOT NULL, `lookAheadBackupLevel` INTEGER NOT NULL, `playerBackupLevel` INTEGER NOT NULL, `playAssureProcessingMode` INTEGER NOT NULL, `eventMaxDefer` INTEGER NOT NULL, `eventMaxBuffer` INTEGER NOT NULL, `modified_at` INTEGER NOT NULL, `lastevent_timestamp` INTEGER NOT NULL, `deviceCreated` INTEGER NOT NULL, `userCreated` INTEGER NOT NULL)");
        // registry_key is NOT NULL while registry_value may be null. No UNIQUE constraint or index
        // is declared, so the schema itself allows the same key on several rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `common_registry_settings` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `registry_key` TEXT NOT NULL, `registry_value` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on fixed id 42 overwrites an existing hash row instead of adding a
        // second one.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '203c95959275958d86bf5ce4c4147de6')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // No foreign keys link these tables, so the order of the drops does not matter.
        _db.execSQL("DROP TABLE IF EXISTS `common_events`");
        _db.execSQL("DROP TABLE IF EXISTS `common_server_settings`");
        _db.execSQL("DROP TABLE IF EXISTS `common_registry_settings`");
        // Callbacks hear onDestructiveMigration only after all three tables are gone. The null
        // check covers the case where no callbacks were registered.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // RoomOpenHelper runs createAllTables before this, so callbacks see a file whose tables
        // already exist.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase and the invalidation tracker are set up before user callbacks run, so any
        // query a callback issues uses the open database and is tracked.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes FTS sync triggers before migrations alter the schema.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Builds the expected shape of each table and compares it with what TableInfo.read finds
        // on disk. The first mismatch returns a failed result naming the table and its entity,
        // with both descriptions, and Room then refuses to open the database.
        final HashMap<String, TableInfo.Column> _columnsCommonEvents = new HashMap<String, TableInfo.Column>(5);
        // The arguments true and 1 mean NOT NULL and first position in the primary key. Other
        // columns pass 0 because they are not part of the key.
        _columnsCommonEvents.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsCommonEvents.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        _columnsCommonEvents.put("event_type", new TableInfo.Column("event_type", "INTEGER", true, 0, null, 1));
        // asset_uuid and json_data pass false, matching the nullable TEXT columns in the CREATE
        // statement; a mismatch in either direction fails validation.
        _columnsCommonEvents.put("asset_uuid", new TableInfo.Column("asset_uuid", "TEXT", false, 0, null, 1));
        _columnsCommonEvents.put("json_data", new TableInfo.Column("json_data", "TEXT", false, 0, null, 1));
        // The foreign key and index sets are empty, so the table on disk must also carry none for
        // the two TableInfo objects to be equal.
        final HashSet<TableInfo.ForeignKey> _foreignKeysCommonEvents = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCommonEvents = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCommonEvents = new TableInfo("common_events", _columnsCommonEvents, _foreignKeysCommonEvents, _indicesCommonEvents);
        final TableInfo _existingCommonEvents = TableInfo.read(_db, "common_events");
        if (! _infoCommonEvents.equals(_existingCommonEvents)) {
          return new RoomOpenHelper.ValidationResult(false, "common_events(com.briridor.common.data.events.Event).\n"
                  + " Expected:\n" + _infoCommonEvents + "\n"
                  + " Found:\n" + _existingCommonEvents);
        }
        // The capacity of 41 equals the number of columns put below.
        final HashMap<String, TableInfo.Column> _columnsCommonServerSettings = new HashMap<String, TableInfo.Column>(41);
        _columnsCommonServerSettings.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsCommonServerSettings.put("maxDevicesAllowedForDownload", new TableInfo.Column("maxDevicesAllowedForDownload", "INTEGER", true, 0, null, 1));
        _columnsCommonServerSettings.put("maxOfflineTime", new TableInfo.Column("maxOfflineTime", "INTEGER", true, 0, null, 1));
        _columnsCommonServerSettings.put("expireAfterPlay", new TableInfo.Column("expireAfterPlay", "INTEGER", true, 0, null, 1));
        _columnsCommonServerSettings.put("expireAfterDownload", new TableInfo.Column("expireAfterDownload", "INTEGER", true, 0, null, 1));
        _columnsCommonServerSettings.put("usedDownloadQuota", new TableInfo.Column("usedDownloadQuota", "INTEGER", true, 0, null, 1));
        _columnsCommonServerSettings.put("downloadEnabled", new TableInfo.Column("downloadEnabled", "INTEGER", true, 0, null, 1));
        _columnsCommonServerSettings.put("deviceId", new TableInfo.Column("deviceId", "TEXT", false, 0, null, 1));
        _columnsCommonServerSettings.put("externalDeviceId", new TableInfo.Column("externalDeviceId", "TEXT", false, 0, null, 1));
        _columnsCommonServerSettings.put("deviceUserId", new TableInfo.Column("deviceUserId", "TEXT", false, 0, null, 1));
        _columnsCommonServerSettings.put("deviceNickname", new TableInfo.Column("deviceNickname", "TEXT", false, 0, null, 1));
        _columnsCommonServerSettings.put("deviceNotificationToken", new TableInfo.Column("deviceNotificationToken", "TEXT", false, 0, null, 1));
        _columnsCommonServerSettings.put("authenticationStatus", new TableInfo.Column("authenticationStatus", "INTEGER", true, 0, null, 1));
        _columnsCommonServerSettings.put("lastAuthentication", new TableInfo.Column("lastAuthentication", "INTEGER", true, 0, null, 1));
        _columnsCommonServerSettings.put("publicKey", new TableInfo.Column("publicKey", "TEXT", false, 0, null, 1));
        _columnsCommonServerSettings.put("privateKey", new TableInfo.Column("privateKey", "TEXT", false, 0, null, 1));
        _columnsCommonServerSettings.put("serverUrl", new TableInfo.Column("serverUrl", "TEXT", false, 0, null, 1));
        _columnsCommonServerSettings.put("serverDisabled", new TableInfo.Column("serverDisabled", "INTEGER", true, 0, null, 1));
        _columnsCommonServerSettings.put("maxPermittedDownloads", new TableInfo.Column("maxPermittedDownloads", "INTEGER", true, 0, null, 1));
        _columnsCommonServerSettings.put("maxAccountDownload", new TableInfo.Column("maxAccountDownload", "INTEGER", true, 0, null, 1));
        _columnsCommonServerSettings.put("maxAssetDownloads", new TableInfo.Column("maxAssetDownloads", "INTEGER", true, 0, null, 1));
        _columnsCommonServerSettings.put("startupTime", new TableInfo.Column("startupTime", "INTEGER", true, 0, null, 1));
        _columnsCommonServerSettings.put("requirePermissionOnQueued", new TableInfo.Column("requirePermissionOnQueued", "INTEGER", true, 0, null, 1));
        _columnsCommonServerSettings.put("licenseKey", new TableInfo.Column("licenseKey", "TEXT", false, 0, null, 1));
        _columnsCommonServerSettings.put("licenseSignature", new TableInfo.Column("licenseSignature", "TEXT", false, 0, null, 1));
        _columnsCommonServerSettings.put("maxAssetCopies", new TableInfo.Column("maxAssetCopies", "INTEGER", true, 0, null, 1));
        _columnsCommonServerSettings.put("appLaunchFrequencyDays", new TableInfo.Column("appLaunchFrequencyDays", "INTEGER", true, 0, null, 1));
        _columnsCommonServerSettings.put("appLaunchCount", new TableInfo.Column("appLaunchCount", "INTEGER", true, 0, null, 1));
        _columnsCommonServerSettings.put("appLaunchLastTimestamp", new TableInfo.Column("appLaunchLastTimestamp", "INTEGER", true, 0, null, 1));
        _columnsCommonServerSettings.put("playbackMetricsCollectionOptOut", new TableInfo.Column("playbackMetricsCollectionOptOut", "INTEGER", true, 0, null, 1));
        // ABPlaybackPercentage is the only REAL column. Every other non-text column here is an
        // INTEGER NOT NULL.
        _columnsCommonServerSettings.put("ABPlaybackPercentage", new TableInfo.Column("ABPlaybackPercentage", "REAL", true, 0, null, 1));
        _columnsCommonServerSettings.put("lookAheadMaxSegmentCount", new TableInfo.Column("lookAheadMaxSegmentCount", "INTEGER", true, 0, null, 1));
        _columnsCommonServerSettings.put("lookAheadBackupLevel", new TableInfo.Column("lookAheadBackupLevel", "INTEGER", true, 0, null, 1));
        _columnsCommonServerSettings.put("playerBackupLevel", new TableInfo.Column("playerBackupLevel", "INTEGER", true, 0, null, 1));
        _columnsCommonServerSettings.put("playAssureProcessingMode", new TableInfo.Column("playAssureProcessingMode", "INTEGER", true, 0, null, 1));
        _columnsCommonServerSettings.put("eventMaxDefer", new TableInfo.Column("eventMaxDefer", "INTEGER", true, 0, null, 1));
        _columnsCommonServerSettings.put("eventMaxBuffer", new TableInfo.Column("eventMaxBuffer", "INTEGER", true, 0, null, 1));
        _columnsCommonServerSettings.put("modified_at", new TableInfo.Column("modified_at", "INTEGER", true, 0, null, 1));
        _columnsCommonServerSettings.put("lastevent_timestamp", new TableInfo.Column("lastevent_timestamp", "INTEGER", true, 0, null, 1));
        _columnsCommonServerSettings.put("deviceCreated", new TableInfo.Column("deviceCreated", "INTEGER", true, 0, null, 1));
        _columnsCommonServerSettings.put("userCreated", new TableInfo.Column("userCreated", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCommonServerSettings = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCommonServerSettings = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCommonServerSettings = new TableInfo("common_server_settings", _columnsCommonServerSettings, _foreignKeysCommonServerSettings, _indicesCommonServerSettings);
        final TableInfo _existingCommonServerSettings = TableInfo.read(_db, "common_server_settings");
        if (! _infoCommonServerSettings.equals(_existingCommonServerSettings)) {
          return new RoomOpenHelper.ValidationResult(false, "common_server_settings(com.briridor.common.data.ServerSettings).\n"
                  + " Expected:\n" + _infoCommonServerSettings + "\n"
                  + " Found:\n" + _existingCommonServerSettings);
        }
        // As in the CREATE statement, only registry_value is nullable.
        final HashMap<String, TableInfo.Column> _columnsCommonRegistrySettings = new HashMap<String, TableInfo.Column>(3);
        _columnsCommonRegistrySettings.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsCommonRegistrySettings.put("registry_key", new TableInfo.Column("registry_key", "TEXT", true, 0, null, 1));
        _columnsCommonRegistrySettings.put("registry_value", new TableInfo.Column("registry_value", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCommonRegistrySettings = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCommonRegistrySettings = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCommonRegistrySettings = new TableInfo("common_registry_settings", _columnsCommonRegistrySettings, _foreignKeysCommonRegistrySettings, _indicesCommonRegistrySettings);
        final TableInfo _existingCommonRegistrySettings = TableInfo.read(_db, "common_registry_settings");
        if (! _infoCommonRegistrySettings.equals(_existingCommonRegistrySettings)) {
          return new RoomOpenHelper.ValidationResult(false, "common_registry_settings(com.briridor.common.data.RegistrySetting).\n"
                  + " Expected:\n" + _infoCommonRegistrySettings + "\n"
                  + " Found:\n" + _existingCommonRegistrySettings);
        }
        // Reached only when all three tables matched their expected shape.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "203c95959275958d86bf5ce4c4147de6", "bf8f4ed581c94a26894752a8dfef2036");
    // Passes the context and file name from the configuration, together with the open callback
    // built above, to whatever helper factory the configuration supplies.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables or views, so both maps stay empty and only the three named
    // tables are observed.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "common_events","common_server_settings","common_registry_settings");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All three deletes share one transaction, so either every table is emptied or, on failure,
      // none changes.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `common_events`");
      _db.execSQL("DELETE FROM `common_server_settings`");
      _db.execSQL("DELETE FROM `common_registry_settings`");
      super.setTransactionSuccessful();
    } finally {
      // The finally block runs even if a delete fails, so the transaction is always closed.
      super.endTransaction();
      // The checkpoint copies the write-ahead log back into the main file before compaction; the
      // cursor is closed at once because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction. If the caller already held an outer
      // transaction, endTransaction leaves it open, and compaction is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public EventDao getCommonDao() {
    // Double-checked locking: the unlocked read serves the common case, and the second null check
    // under the lock stops two threads from each building an EventDaoImpl.
    if (eventDao != null) {
      return eventDao;
    } else {
      synchronized(this) {
        if(eventDao == null) {
          eventDao = new EventDaoImpl(this);
        }
        return eventDao;
      }
    }
  }

  @Override
  public RegistryDao getClockDao() {
    // Same lazy pattern as getCommonDao, building a single RegistryDaoImpl for this database.
    if (registrySettingDao != null) {
      return registrySettingDao;
    } else {
      synchronized(this) {
        if(registrySettingDao == null) {
          registrySettingDao = new RegistryDaoImpl(this);
        }
        return registrySettingDao;
      }
    }
  }

  @Override
  public BaseSettingsManager getDownloadDao() {
    // Same lazy pattern as getCommonDao; the field is typed as BaseSettingsManager but holds a
    // ServerSettingsDaoImpl.
    if (serverSettingsDao != null) {
      return serverSettingsDao;
    } else {
      synchronized(this) {
        if(serverSettingsDao == null) {
          serverSettingsDao = new ServerSettingsDaoImpl(this);
        }
        return serverSettingsDao;
      }
    }
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Returns an empty list, so this class contributes no automatic migrations.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // The set is empty because no auto-migration spec classes are required.
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the list returned by a static method on its implementation class.
    // Room reads this map when checking the type converters supplied through the configuration.
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(EventDao.class, EventDaoImpl.emptyEventList());
    _typeConvertersMap.put(BaseSettingsManager.class, ServerSettingsDaoImpl.emptyList());
    _typeConvertersMap.put(RegistryDao.class, RegistryDaoImpl.emptyEntryList());
    return _typeConvertersMap;
  }
}

/*
 * Provides a SQLite schema of three tables (bookmark_table, favorite_table, xid_table) behind the
 * AppDatabase type and hands out one lazily built DAO per table. createOpenHelper wraps a
 * RoomOpenHelper in the configured SQLite open-helper factory. That helper's delegate creates,
 * drops and validates the schema at version 3 and passes lifecycle events on to registered
 * callbacks. The same three table names recur in createAllTables, dropAllTables, onValidateSchema,
 * createInvalidationTracker and clearAllTables, so these lists must change together. Every DAO
 * receives this database object and is built at most once.
 */
package com.valroto.android.velsavio.profile.api.room.database;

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

import com.valroto.android.velsavio.profile.api.room.dao.BookmarkDao;
import com.valroto.android.velsavio.profile.api.room.dao.BookmarkDao_Impl;
import com.valroto.android.velsavio.profile.api.room.dao.FavoriteDao;
import com.valroto.android.velsavio.profile.api.room.dao.FavoriteDao_Impl;
import com.valroto.android.velsavio.profile.api.room.dao.XidDao;
import com.valroto.android.velsavio.profile.api.room.dao.XidDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Cached DAO instances are volatile so that the unlocked first read in each accessor sees an
  // object fully built by another thread, never a partly constructed one.
  private volatile BookmarkDao _bookmarkDao;

  private volatile FavoriteDao _favoriteDao;

  private volatile XidDao _xidDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The 3 passed to the delegate is the schema version. The first hash string after the delegate
    // is the same value that createAllTables writes into room_master_table.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every column except the primary key uid is nullable with no default. These definitions
        // must match the column map in onValidateSchema exactly, or validation fails when the
        // database is opened.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `bookmark_table` (`uid` TEXT NOT NULL, `title` TEXT, `format` TEXT, `offset` INTEGER, `totalCount` INTEGER, `id` TEXT, `videoTitle` TEXT, `showCode` TEXT, `showTitle` TEXT, `bookmark` INTEGER, `videoType` TEXT, `season` INTEGER, `episodeNumber` INTEGER, `percentWatched` INTEGER, `watched` INTEGER, `userAgent` TEXT, `ipAddress` TEXT, `deviceId` TEXT, `platform` TEXT, `modified` INTEGER, `videoLength` TEXT, `bookmarkUpdated` INTEGER, `pubTimestamp` INTEGER, `created` INTEGER, PRIMARY KEY(`uid`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `favorite_table` (`favoriteId` TEXT NOT NULL, `id` TEXT, `favoriteType` TEXT, `userId` TEXT, `dateCreated` INTEGER, `dateModified` INTEGER, `isDeleted` INTEGER, PRIMARY KEY(`favoriteId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `xid_table` (`id` INTEGER NOT NULL, `xid` TEXT, PRIMARY KEY(`id`))");
        // room_master_table holds one row under id 42. INSERT OR REPLACE keeps it a single row
        // even if createAllTables runs against an existing file, because the CREATE statements use
        // IF NOT EXISTS.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c8ac6ea9b6701618401eb480c2f7d105')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the three entity tables are dropped, not room_master_table. Registered callbacks
        // are then notified through onDestructiveMigration that the data is gone.
        _db.execSQL("DROP TABLE IF EXISTS `bookmark_table`");
        _db.execSQL("DROP TABLE IF EXISTS `favorite_table`");
        _db.execSQL("DROP TABLE IF EXISTS `xid_table`");
        // mCallbacks is null when no callbacks were registered, so each relay loop checks it
        // before iterating.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Runs after createAllTables on a fresh file and relays creation to each callback in
        // registration order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase and the invalidation tracker are set up before any callback runs. A callback's
        // onOpen can therefore already work through this database and have its writes tracked.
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
        // Removes any FTS sync triggers before migrations run. This schema declares no FTS tables,
        // as the empty shadow-table map in createInvalidationTracker shows.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected shape of bookmark_table. Each Column takes the name, the SQL type, the not-null
        // flag, the primary-key position (1 for uid, 0 for every other column), a default value
        // (null here) and a source code. The map is sized for its 24 entries.
        final HashMap<String, TableInfo.Column> _columnsBookmarkTable = new HashMap<String, TableInfo.Column>(24);
        _columnsBookmarkTable.put("uid", new TableInfo.Column("uid", "TEXT", true, 1, null, 1));
        _columnsBookmarkTable.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsBookmarkTable.put("format", new TableInfo.Column("format", "TEXT", false, 0, null, 1));
        _columnsBookmarkTable.put("offset", new TableInfo.Column("offset", "INTEGER", false, 0, null, 1));
        _columnsBookmarkTable.put("totalCount", new TableInfo.Column("totalCount", "INTEGER", false, 0, null, 1));
        _columnsBookmarkTable.put("id", new TableInfo.Column("id", "TEXT", false, 0, null, 1));
        _columnsBookmarkTable.put("videoTitle", new TableInfo.Column("videoTitle", "TEXT", false, 0, null, 1));
        _columnsBookmarkTable.put("showCode", new TableInfo.Column("showCode", "TEXT", false, 0, null, 1));
        _columnsBookmarkTable.put("showTitle", new TableInfo.Column("showTitle", "TEXT", false, 0, null, 1));
        _columnsBookmarkTable.put("bookmark", new TableInfo.Column("bookmark", "INTEGER", false, 0, null, 1));
        _columnsBookmarkTable.put("videoType", new TableInfo.Column("videoType", "TEXT", false, 0, null, 1));
        _columnsBookmarkTable.put("season", new TableInfo.Column("season", "INTEGER", false, 0, null, 1));
        _columnsBookmarkTable.put("episodeNumber", new TableInfo.Column("episodeNumber", "INTEGER", false, 0, null, 1));
        _columnsBookmarkTable.put("percentWatched", new TableInfo.Column("percentWatched", "INTEGER", false, 0, null, 1));
        _columnsBookmarkTable.put("watched", new TableInfo.Column("watched", "INTEGER", false, 0, null, 1));
        _columnsBookmarkTable.put("userAgent", new TableInfo.Column("userAgent", "TEXT", false, 0, null, 1));
        _columnsBookmarkTable.put("ipAddress", new TableInfo.Column("ipAddress", "TEXT", false, 0, null, 1));
        _columnsBookmarkTable.put("deviceId", new TableInfo.Column("deviceId", "TEXT", false, 0, null, 1));
        _columnsBookmarkTable.put("platform", new TableInfo.Column("platform", "TEXT", false, 0, null, 1));
        _columnsBookmarkTable.put("modified", new TableInfo.Column("modified", "INTEGER", false, 0, null, 1));
        _columnsBookmarkTable.put("videoLength", new TableInfo.Column("videoLength", "TEXT", false, 0, null, 1));
        _columnsBookmarkTable.put("bookmarkUpdated", new TableInfo.Column("bookmarkUpdated", "INTEGER", false, 0, null, 1));
        _columnsBookmarkTable.put("pubTimestamp", new TableInfo.Column("pubTimestamp", "INTEGER", false, 0, null, 1));
        _columnsBookmarkTable.put("created", new TableInfo.Column("created", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBookmarkTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBookmarkTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBookmarkTable = new TableInfo("bookmark_table", _columnsBookmarkTable, _foreignKeysBookmarkTable, _indicesBookmarkTable);
        // TableInfo.read inspects the live table. Equality compares columns, foreign keys and
        // indices, so an extra, missing or retyped column makes the two differ.
        final TableInfo _existingBookmarkTable = TableInfo.read(_db, "bookmark_table");
        // The first mismatching table returns at once with a message showing both shapes, and the
        // remaining tables are not checked.
        if (! _infoBookmarkTable.equals(_existingBookmarkTable)) {
          return new RoomOpenHelper.ValidationResult(false, "bookmark_table(com.valroto.android.velsavio.profile.api.room.entity.BookmarkEntity).\n"
                  + " Expected:\n" + _infoBookmarkTable + "\n"
                  + " Found:\n" + _existingBookmarkTable);
        }
        final HashMap<String, TableInfo.Column> _columnsFavoriteTable = new HashMap<String, TableInfo.Column>(7);
        _columnsFavoriteTable.put("favoriteId", new TableInfo.Column("favoriteId", "TEXT", true, 1, null, 1));
        _columnsFavoriteTable.put("id", new TableInfo.Column("id", "TEXT", false, 0, null, 1));
        _columnsFavoriteTable.put("favoriteType", new TableInfo.Column("favoriteType", "TEXT", false, 0, null, 1));
        _columnsFavoriteTable.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, 1));
        _columnsFavoriteTable.put("dateCreated", new TableInfo.Column("dateCreated", "INTEGER", false, 0, null, 1));
        _columnsFavoriteTable.put("dateModified", new TableInfo.Column("dateModified", "INTEGER", false, 0, null, 1));
        _columnsFavoriteTable.put("isDeleted", new TableInfo.Column("isDeleted", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavoriteTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavoriteTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavoriteTable = new TableInfo("favorite_table", _columnsFavoriteTable, _foreignKeysFavoriteTable, _indicesFavoriteTable);
        final TableInfo _existingFavoriteTable = TableInfo.read(_db, "favorite_table");
        if (! _infoFavoriteTable.equals(_existingFavoriteTable)) {
          return new RoomOpenHelper.ValidationResult(false, "favorite_table(com.valroto.android.velsavio.profile.api.room.entity.FavoriteEntity).\n"
                  + " Expected:\n" + _infoFavoriteTable + "\n"
                  + " Found:\n" + _existingFavoriteTable);
        }
        // The only primary key here is id, an INTEGER.
        final HashMap<String, TableInfo.Column> _columnsXidTable = new HashMap<String, TableInfo.Column>(2);
        _columnsXidTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsXidTable.put("xid", new TableInfo.Column("xid", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysXidTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesXidTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoXidTable = new TableInfo("xid_table", _columnsXidTable, _foreignKeysXidTable, _indicesXidTable);
        final TableInfo _existingXidTable = TableInfo.read(_db, "xid_table");
        if (! _infoXidTable.equals(_existingXidTable)) {
          return new RoomOpenHelper.ValidationResult(false, "xid_table(com.valroto.android.velsavio.profile.api.room.entity.XidEntity).\n"
                  + " Expected:\n" + _infoXidTable + "\n"
                  + " Found:\n" + _existingXidTable);
        }
        // Reached only when all three tables match their expected shapes.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "c8ac6ea9b6701618401eb480c2f7d105", "6de233597b94cfbf58c4f35b0fe9eb78");
    // The RoomOpenHelper is installed as the SQLite callback, so create, upgrade and open events
    // for the file named in config go through the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no FTS shadow tables and no views over the tracked
    // tables. The trailing names are exactly the tables whose writes notify observers.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "bookmark_table","favorite_table","xid_table");
  }

  @Override
  public void clearAllTables() {
    // The main-thread check comes first. The three deletes then share one transaction, so if any
    // statement throws, setTransactionSuccessful is skipped and none of the deletes are committed.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `bookmark_table`");
      _db.execSQL("DELETE FROM `favorite_table`");
      _db.execSQL("DELETE FROM `xid_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Once the transaction ends, a full WAL checkpoint writes the log back into the main file,
      // and its cursor is closed at once since only the side effect matters. SQLite refuses VACUUM
      // inside a transaction, so VACUUM is skipped while an outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation reports needing. The
    // base class can then match them against the converters supplied in the configuration.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(BookmarkDao.class, BookmarkDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FavoriteDao.class, FavoriteDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(XidDao.class, XidDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs are declared, so this set is empty.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations are declared, so the list is empty regardless of the specs passed in.
    return Arrays.asList(new Migration[0]);
  }

  @Override
  public BookmarkDao bookmarkDao() {
    // Double-checked locking: the fast path returns the cached DAO without taking the lock. Inside
    // the lock the null test is repeated, so two threads racing on the first call cannot build two
    // instances.
    if (_bookmarkDao != null) {
      return _bookmarkDao;
    } else {
      synchronized(this) {
        if(_bookmarkDao == null) {
          _bookmarkDao = new BookmarkDao_Impl(this);
        }
        return _bookmarkDao;
      }
    }
  }

  @Override
  public FavoriteDao favoriteDao() {
    // Same double-checked pattern as bookmarkDao, locking on this database object.
    if (_favoriteDao != null) {
      return _favoriteDao;
    } else {
      synchronized(this) {
        if(_favoriteDao == null) {
          _favoriteDao = new FavoriteDao_Impl(this);
        }
        return _favoriteDao;
      }
    }
  }

  @Override
  public XidDao xidDao() {
    // Same double-checked pattern. Each accessor synchronizes on the same object, so first calls
    // to different DAOs briefly serialize.
    if (_xidDao != null) {
      return _xidDao;
    } else {
      synchronized(this) {
        if(_xidDao == null) {
          _xidDao = new XidDao_Impl(this);
        }
        return _xidDao;
      }
    }
  }
}

/*
 * Backs a single Room database at schema version 1, whose only table, pending_purchase_table,
 * holds pending purchases keyed by their receipt text. createOpenHelper gives SQLite an open
 * callback whose delegate does four things: it creates the data table and the master table, checks
 * on open that the stored columns match the expected ones, drops the table for a destructive
 * migration, and forwards create, open and destructive-migration events to the registered
 * RoomDatabase callbacks. The same table name is the one the invalidation tracker watches and the
 * one clearAllTables empties. The DAO is built from this database on first request and then shared
 * by every caller.
 */
package com.valroto.android.velsavio.iap.api.safereceipt.room.database;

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

import com.valroto.android.velsavio.iap.api.safereceipt.room.dao.PendingPurchasesDao;
import com.valroto.android.velsavio.iap.api.safereceipt.room.dao.PendingPurchasesDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SafeReceiptDatabase_Impl extends SafeReceiptDatabase {
  // Written once under the lock in pendingPurchasesDao; volatile so a thread reading it outside
  // the lock sees the finished DAO, not a partly built one.
  private volatile PendingPurchasesDao _pendingPurchasesDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // RoomOpenHelper compares the version 1 given here with an existing file's version, and the
    // first hash string with the hash in that file's room_master_table. The delegate methods below
    // supply the create, drop, validate and event steps it runs.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // receipt is the primary key, so two purchases with the same receipt cannot both be
        // stored; headers is the only column that may be NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `pending_purchase_table` (`appServiceId` TEXT NOT NULL, `label` TEXT NOT NULL, `priceCharged` TEXT NOT NULL, `serviceType` TEXT NOT NULL, `receipt` TEXT NOT NULL, `message` TEXT NOT NULL, `userId` TEXT NOT NULL, `purchaseType` TEXT NOT NULL, `purchaseVersion` TEXT NOT NULL, `headers` TEXT, PRIMARY KEY(`receipt`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id keeps room_master_table at one row: INSERT OR REPLACE overwrites the stored
        // hash instead of adding a second row.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6ff6d14b47528a3c499684efd0a1b2e7')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Only the data table is dropped; room_master_table stays and is rewritten by the INSERT
        // OR REPLACE in createAllTables.
        db.execSQL("DROP TABLE IF EXISTS `pending_purchase_table`");
        // mCallbacks is null when no callbacks were registered, hence the null check before each
        // of these loops.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase and the invalidation tracker are set up before the registered onOpen callbacks
        // run, so queries made in those callbacks meet a ready database and tracker.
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
        // Drops Room's full-text sync triggers before a migration changes the schema; this schema
        // creates no full-text tables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // The expected table: each TableInfo.Column gives name, SQL type, not-null flag,
        // primary-key position (0 for none) and default value, matching the CREATE statement
        // column for column.
        final HashMap<String, TableInfo.Column> _columnsPendingPurchaseTable = new HashMap<String, TableInfo.Column>(10);
        _columnsPendingPurchaseTable.put("appServiceId", new TableInfo.Column("appServiceId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPendingPurchaseTable.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPendingPurchaseTable.put("priceCharged", new TableInfo.Column("priceCharged", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPendingPurchaseTable.put("serviceType", new TableInfo.Column("serviceType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Primary-key position 1 marks receipt as the first and only key column.
        _columnsPendingPurchaseTable.put("receipt", new TableInfo.Column("receipt", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPendingPurchaseTable.put("message", new TableInfo.Column("message", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPendingPurchaseTable.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPendingPurchaseTable.put("purchaseType", new TableInfo.Column("purchaseType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPendingPurchaseTable.put("purchaseVersion", new TableInfo.Column("purchaseVersion", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // false matches headers being the one nullable column; a file where headers was created
        // NOT NULL would fail the comparison below.
        _columnsPendingPurchaseTable.put("headers", new TableInfo.Column("headers", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets: the table is expected to have no foreign keys and no extra indices.
        final HashSet<TableInfo.ForeignKey> _foreignKeysPendingPurchaseTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPendingPurchaseTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPendingPurchaseTable = new TableInfo("pending_purchase_table", _columnsPendingPurchaseTable, _foreignKeysPendingPurchaseTable, _indicesPendingPurchaseTable);
        // Reads the table's actual columns, keys and indices from the open file for the equality
        // check.
        final TableInfo _existingPendingPurchaseTable = TableInfo.read(db, "pending_purchase_table");
        if (!_infoPendingPurchaseTable.equals(_existingPendingPurchaseTable)) {
          // Both descriptions go into the message so a mismatch shows which column differs; the
          // entity class name ties the table to its model.
          return new RoomOpenHelper.ValidationResult(false, "pending_purchase_table(com.valroto.android.velsavio.iap.api.safereceipt.room.entity.PendingPurchaseRoomEntity).\n"
                  + " Expected:\n" + _infoPendingPurchaseTable + "\n"
                  + " Found:\n" + _existingPendingPurchaseTable);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "6ff6d14b47528a3c499684efd0a1b2e7", "85eec267e8fa7b2a6f9f7653f0440e75");
    // The file name comes from the configuration, and the callback built above runs the create,
    // open and migration steps.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty: there are no full-text shadow tables and no views reading from the
    // table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // pending_purchase_table is the only watched table, so only writes to it notify observers of
    // this database.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "pending_purchase_table");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the database allows main-thread queries, since the delete,
    // checkpoint and VACUUM below can block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // If the delete throws, success is never marked, so endTransaction in the finally block
      // rolls it back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `pending_purchase_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The full WAL checkpoint moves the emptied pages into the main file before VACUUM; it runs
      // even when the delete failed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so when the caller holds an outer one the file
      // is not shrunk.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Room checks at build time that the converter classes listed for the DAO were supplied.
    _typeConvertersMap.put(PendingPurchasesDao.class, PendingPurchasesDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // The spec set here and the migration list below are both empty, so Room gets no automatic
  // migrations from this class.
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public PendingPurchasesDao pendingPurchasesDao() {
    // Double-checked locking: the unlocked read serves every call after the first, and the second
    // check inside the lock stops two threads that both saw null from building two DAOs.
    if (_pendingPurchasesDao != null) {
      return _pendingPurchasesDao;
    } else {
      synchronized(this) {
        if(_pendingPurchasesDao == null) {
          _pendingPurchasesDao = new PendingPurchasesDao_Impl(this);
        }
        return _pendingPurchasesDao;
      }
    }
  }
}

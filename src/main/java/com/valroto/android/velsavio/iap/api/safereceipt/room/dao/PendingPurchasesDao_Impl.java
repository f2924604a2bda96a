/*
 * Stores pending purchases as rows of pending_purchase_table and reads them back. The constructor
 * builds three reusable statements over the shared RoomDatabase: an insert, a delete matched on
 * receipt, and a delete of every row. Each write method runs its statement inside its own
 * transaction. Both readers map each of the ten columns back to a String, or to null for SQL NULL,
 * and build one PendingPurchaseRoomEntity per row. One reader queries once on the calling thread;
 * the other returns LiveData that runs the query again whenever the table changes.
 */
package com.valroto.android.velsavio.iap.api.safereceipt.room.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valroto.android.velsavio.iap.api.safereceipt.room.entity.PendingPurchaseRoomEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PendingPurchasesDao_Impl implements PendingPurchasesDao {
  // The single database that all adapters, statements and queries go through. Every method first
  // asserts that it is not running inside a suspending transaction.
  private final RoomDatabase __db;

  // Uses INSERT OR ABORT, so a row that breaks a key or constraint of the table makes the insert
  // throw. It does not replace the existing row.
  private final EntityInsertionAdapter<PendingPurchaseRoomEntity> __insertionAdapterOfPendingPurchaseRoomEntity;

  // Matches rows on receipt alone, so deleting one entity removes every row that has the same
  // receipt.
  private final EntityDeletionOrUpdateAdapter<PendingPurchaseRoomEntity> __deletionAdapterOfPendingPurchaseRoomEntity;

  // A single prepared statement shared across calls to deleteAll(). It must be acquired before use
  // and released afterwards.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PendingPurchasesDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPendingPurchaseRoomEntity = new EntityInsertionAdapter<PendingPurchaseRoomEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The ten placeholders are bound by position in exactly this column order. Adding or
        // renaming a column means changing this query, bind() and both read loops together.
        return "INSERT OR ABORT INTO `pending_purchase_table` (`appServiceId`,`label`,`priceCharged`,`serviceType`,`receipt`,`message`,`userId`,`purchaseType`,`purchaseVersion`,`headers`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final PendingPurchaseRoomEntity entity) {
        // Every field may be null, and bindString does not accept null. Each value is therefore
        // checked and bound as SQL NULL when missing. The same pattern repeats for slots 2 to 10.
        if (entity.getAppServiceId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getAppServiceId());
        }
        if (entity.getLabel() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getLabel());
        }
        if (entity.getPriceCharged() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getPriceCharged());
        }
        if (entity.getServiceType() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getServiceType());
        }
        if (entity.getReceipt() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getReceipt());
        }
        if (entity.getMessage() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getMessage());
        }
        if (entity.getUserId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getUserId());
        }
        if (entity.getPurchaseType() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getPurchaseType());
        }
        if (entity.getPurchaseVersion() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getPurchaseVersion());
        }
        if (entity.getHeaders() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getHeaders());
        }
      }
    };
    this.__deletionAdapterOfPendingPurchaseRoomEntity = new EntityDeletionOrUpdateAdapter<PendingPurchaseRoomEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `pending_purchase_table` WHERE `receipt` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final PendingPurchaseRoomEntity entity) {
        // A null receipt binds NULL, and `receipt = NULL` is never true in SQL. Deleting an entity
        // without a receipt therefore removes no rows and throws nothing.
        if (entity.getReceipt() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getReceipt());
        }
      }
    };
    // The query text has no parameters, so the statement can be reused as it is on every call.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM pending_purchase_table";
        return _query;
      }
    };
  }

  @Override
  public void insert(final PendingPurchaseRoomEntity pendingPurchaseRoomEntity) {
    // Throws if the call happens inside a suspending transaction, where blocking work on this
    // thread is not allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPendingPurchaseRoomEntity.insert(pendingPurchaseRoomEntity);
      // Reached only when insert() did not throw. Otherwise endTransaction() in the finally block
      // rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final PendingPurchaseRoomEntity pendingPurchaseRoomEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle() returns the number of rows deleted, but the count is dropped here. Callers cannot
      // tell whether any row matched.
      __deletionAdapterOfPendingPurchaseRoomEntity.handle(pendingPurchaseRoomEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts. The outer finally returns it to the
    // shared pool even when the transaction fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        // Removes every row. On an empty table this affects zero rows and still commits.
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
  public List<PendingPurchaseRoomEntity> getPendingPurchases() {
    // Reads the whole table synchronously on the calling thread. No rows yields an empty list,
    // never null.
    final String _sql = "SELECT * FROM pending_purchase_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false argument asks for the cursor as returned, without copying it into memory, and null
    // means no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // IllegalArgumentException if the table lacks a column, so the schema must match these
      // names.
      final int _cursorIndexOfAppServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "appServiceId");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfPriceCharged = CursorUtil.getColumnIndexOrThrow(_cursor, "priceCharged");
      final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceType");
      final int _cursorIndexOfReceipt = CursorUtil.getColumnIndexOrThrow(_cursor, "receipt");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfPurchaseType = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseType");
      final int _cursorIndexOfPurchaseVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseVersion");
      final int _cursorIndexOfHeaders = CursorUtil.getColumnIndexOrThrow(_cursor, "headers");
      // The list is sized to the row count, so adding rows never needs to grow it.
      final List<PendingPurchaseRoomEntity> _result = new ArrayList<PendingPurchaseRoomEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PendingPurchaseRoomEntity _item;
        final String _tmpAppServiceId;
        // Each column is read as null when SQL NULL and as a String otherwise. The same check
        // repeats for all ten fields.
        if (_cursor.isNull(_cursorIndexOfAppServiceId)) {
          _tmpAppServiceId = null;
        } else {
          _tmpAppServiceId = _cursor.getString(_cursorIndexOfAppServiceId);
        }
        final String _tmpLabel;
        if (_cursor.isNull(_cursorIndexOfLabel)) {
          _tmpLabel = null;
        } else {
          _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        }
        final String _tmpPriceCharged;
        if (_cursor.isNull(_cursorIndexOfPriceCharged)) {
          _tmpPriceCharged = null;
        } else {
          _tmpPriceCharged = _cursor.getString(_cursorIndexOfPriceCharged);
        }
        final String _tmpServiceType;
        if (_cursor.isNull(_cursorIndexOfServiceType)) {
          _tmpServiceType = null;
        } else {
          _tmpServiceType = _cursor.getString(_cursorIndexOfServiceType);
        }
        final String _tmpReceipt;
        if (_cursor.isNull(_cursorIndexOfReceipt)) {
          _tmpReceipt = null;
        } else {
          _tmpReceipt = _cursor.getString(_cursorIndexOfReceipt);
        }
        final String _tmpMessage;
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _tmpMessage = null;
        } else {
          _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        }
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final String _tmpPurchaseType;
        if (_cursor.isNull(_cursorIndexOfPurchaseType)) {
          _tmpPurchaseType = null;
        } else {
          _tmpPurchaseType = _cursor.getString(_cursorIndexOfPurchaseType);
        }
        final String _tmpPurchaseVersion;
        if (_cursor.isNull(_cursorIndexOfPurchaseVersion)) {
          _tmpPurchaseVersion = null;
        } else {
          _tmpPurchaseVersion = _cursor.getString(_cursorIndexOfPurchaseVersion);
        }
        final String _tmpHeaders;
        if (_cursor.isNull(_cursorIndexOfHeaders)) {
          _tmpHeaders = null;
        } else {
          _tmpHeaders = _cursor.getString(_cursorIndexOfHeaders);
        }
        // Arguments are passed by position and must follow the order of the entity constructor's
        // parameters, which matches the column order above.
        _item = new PendingPurchaseRoomEntity(_tmpAppServiceId,_tmpLabel,_tmpPriceCharged,_tmpServiceType,_tmpReceipt,_tmpMessage,_tmpUserId,_tmpPurchaseType,_tmpPurchaseVersion,_tmpHeaders);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released in finally, so an exception while mapping rows
      // does not leak either.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<PendingPurchaseRoomEntity>> getGetPendingPurchasesLiveData() {
    final String _sql = "SELECT * FROM pending_purchase_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData watches pending_purchase_table and runs call() again each time that table is
    // invalidated by a write. The false flag means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"pending_purchase_table"}, false, new Callable<List<PendingPurchaseRoomEntity>>() {
      @Override
      @Nullable
      public List<PendingPurchaseRoomEntity> call() throws Exception {
        // The same acquired statement is reused for every new query, so it is not released here;
        // only the cursor is closed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAppServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "appServiceId");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
          final int _cursorIndexOfPriceCharged = CursorUtil.getColumnIndexOrThrow(_cursor, "priceCharged");
          final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceType");
          final int _cursorIndexOfReceipt = CursorUtil.getColumnIndexOrThrow(_cursor, "receipt");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfPurchaseType = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseType");
          final int _cursorIndexOfPurchaseVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseVersion");
          final int _cursorIndexOfHeaders = CursorUtil.getColumnIndexOrThrow(_cursor, "headers");
          final List<PendingPurchaseRoomEntity> _result = new ArrayList<PendingPurchaseRoomEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PendingPurchaseRoomEntity _item;
            final String _tmpAppServiceId;
            if (_cursor.isNull(_cursorIndexOfAppServiceId)) {
              _tmpAppServiceId = null;
            } else {
              _tmpAppServiceId = _cursor.getString(_cursorIndexOfAppServiceId);
            }
            final String _tmpLabel;
            if (_cursor.isNull(_cursorIndexOfLabel)) {
              _tmpLabel = null;
            } else {
              _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            }
            final String _tmpPriceCharged;
            if (_cursor.isNull(_cursorIndexOfPriceCharged)) {
              _tmpPriceCharged = null;
            } else {
              _tmpPriceCharged = _cursor.getString(_cursorIndexOfPriceCharged);
            }
            final String _tmpServiceType;
            if (_cursor.isNull(_cursorIndexOfServiceType)) {
              _tmpServiceType = null;
            } else {
              _tmpServiceType = _cursor.getString(_cursorIndexOfServiceType);
            }
            final String _tmpReceipt;
            if (_cursor.isNull(_cursorIndexOfReceipt)) {
              _tmpReceipt = null;
            } else {
              _tmpReceipt = _cursor.getString(_cursorIndexOfReceipt);
            }
            final String _tmpMessage;
            if (_cursor.isNull(_cursorIndexOfMessage)) {
              _tmpMessage = null;
            } else {
              _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            }
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final String _tmpPurchaseType;
            if (_cursor.isNull(_cursorIndexOfPurchaseType)) {
              _tmpPurchaseType = null;
            } else {
              _tmpPurchaseType = _cursor.getString(_cursorIndexOfPurchaseType);
            }
            final String _tmpPurchaseVersion;
            if (_cursor.isNull(_cursorIndexOfPurchaseVersion)) {
              _tmpPurchaseVersion = null;
            } else {
              _tmpPurchaseVersion = _cursor.getString(_cursorIndexOfPurchaseVersion);
            }
            final String _tmpHeaders;
            if (_cursor.isNull(_cursorIndexOfHeaders)) {
              _tmpHeaders = null;
            } else {
              _tmpHeaders = _cursor.getString(_cursorIndexOfHeaders);
            }
            _item = new PendingPurchaseRoomEntity(_tmpAppServiceId,_tmpLabel,_tmpPriceCharged,_tmpServiceType,_tmpReceipt,_tmpMessage,_tmpUserId,_tmpPurchaseType,_tmpPurchaseVersion,_tmpHeaders);
            _result.add(_item);
          }
          // Each new query produces a new list for observers. An emptied table delivers an empty
          // list rather than null.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The shared query is released only when this Callable is finalized. It therefore stays held
      // for as long as the LiveData that owns the Callable is reachable.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Every column maps to a plain String, so this DAO needs no type converters.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

/*
 * Stores and reads rows of a two-column table, a long id and a nullable text value, through a Room
 * database. The constructor builds three reusable statements tied to the same database: an insert
 * that replaces any row with the same id, a delete by id, and a delete of every row. The write
 * methods block the calling thread inside a transaction. The read method hands its query to Room's
 * coroutine executor and delivers the list through the supplied continuation.
 */
package com.valroto.android.velsavio.profile.api.room.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valroto.android.velsavio.profile.api.room.entity.XidEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

public final class XidDao_Impl implements XidDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<XidEntity> __insertionAdapterOfXidEntity;

  private final EntityDeletionOrUpdateAdapter<XidEntity> __deletionAdapterOfXidEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public XidDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // Because of INSERT OR REPLACE, inserting an entity whose id already exists overwrites that
    // row instead of failing.
    this.__insertionAdapterOfXidEntity = new EntityInsertionAdapter<XidEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `xid_table` (`id`,`xid`) VALUES (?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final XidEntity entity) {
        statement.bindLong(1, entity.getId());
        // A null value is bound as SQL NULL, which the read path turns back into null.
        if (entity.getXid() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getXid());
        }
      }
    };
    this.__deletionAdapterOfXidEntity = new EntityDeletionOrUpdateAdapter<XidEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `xid_table` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final XidEntity entity) {
        // Only the id is bound, so a row is deleted when its id matches, whatever its text value.
        statement.bindLong(1, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM xid_table";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final XidEntity entity) {
    // Room checks that no suspending transaction is open on this thread before this blocking write
    // begins.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfXidEntity.insert(entity);
      // The commit is marked only if the insert returned normally; otherwise endTransaction in the
      // finally block rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final XidEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfXidEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is released in the finally block after the transaction ends, so it is
    // returned for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public Object getXid(final Continuation<? super List<XidEntity>> continuation) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM xid_table", 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag runs the query outside a transaction, and the cancellation signal lets a
    // cancelled coroutine stop the running query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<XidEntity>>() {
      @Override
      public List<XidEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfXid = CursorUtil.getColumnIndexOrThrow(_cursor, "xid");
          // The list is sized from the row count, so a table with 3 rows yields a list of exactly
          // 3 entities, and an empty table yields an empty list.
          final List<XidEntity> _result = new ArrayList<XidEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final XidEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpXid;
            if (_cursor.isNull(_cursorIndexOfXid)) {
              _tmpXid = null;
            } else {
              _tmpXid = _cursor.getString(_cursorIndexOfXid);
            }
            _item = new XidEntity(_tmpId,_tmpXid);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the query in finally also covers a column lookup that
          // throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }
}

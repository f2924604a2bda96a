/*
 * Implements the favorite DAO on a RoomDatabase with the same layout as the bookmark DAO. The
 * constructor prepares an insert-or-replace adapter, a delete-by-favoriteId adapter and a shared
 * delete-all statement. Each write method runs one of them inside its own transaction. The read
 * method returns a LiveData that maps every row of `favorite_table` into a FavoriteEntity.
 */
package com.valroto.android.velsavio.profile.api.room.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valroto.android.velsavio.profile.api.room.entity.FavoriteEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for `favorite_table`; every write runs in its own transaction and must not be called from
 * inside a suspending transaction.
 */
public final class FavoriteDao_Impl implements FavoriteDao {
  /**
   * The database that compiles every statement and opens every transaction here.
   */
  private final RoomDatabase __db;

  /**
   * Used only by insert; binds seven columns per entity.
   */
  private final EntityInsertionAdapter<FavoriteEntity> __insertionAdapterOfFavoriteEntity;

  /**
   * Used only by delete; binds just favoriteId.
   */
  private final EntityDeletionOrUpdateAdapter<FavoriteEntity> __deletionAdapterOfFavoriteEntity;

  /**
   * Reused across deleteAll calls through acquire and release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public FavoriteDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavoriteEntity = new EntityInsertionAdapter<FavoriteEntity>(__db) {
      @Override
      public String createQuery() {
        // REPLACE means inserting an entity whose favoriteId already exists overwrites that row instead
        // of failing.
        return "INSERT OR REPLACE INTO `favorite_table` (`favoriteId`,`id`,`favoriteType`,`userId`,`dateCreated`,`dateModified`,`isDeleted`) VALUES (?,?,?,?,?,?,?)";
      }

      // For example, an entity with favoriteId "f9", isDeleted false and a null dateModified binds
      // "f9" at 1, 0 at 7 and NULL at 6.
      @Override
      public void bind(final SupportSQLiteStatement statement, final FavoriteEntity entity) {
        // The placeholder indexes follow the column order in the INSERT text; a null value is
        // stored as SQL NULL.
        if (entity.getFavoriteId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getFavoriteId());
        }
        if (entity.getId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getId());
        }
        if (entity.getFavoriteType() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getFavoriteType());
        }
        if (entity.getUserId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getUserId());
        }
        // The entity's created and modified values go into the columns dateCreated and
        // dateModified.
        if (entity.getCreated() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getCreated());
        }
        if (entity.getModified() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getModified());
        }
        // The Boolean isDeleted is stored as 1 or 0, and a null is stored as SQL NULL.
        if (entity.isDeleted() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.isDeleted() ? 1 : 0);
        }
      }
    };
    this.__deletionAdapterOfFavoriteEntity = new EntityDeletionOrUpdateAdapter<FavoriteEntity>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by favoriteId only, so the other values of the passed entity are ignored.
        return "DELETE FROM `favorite_table` WHERE `favoriteId` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final FavoriteEntity entity) {
        // With a null favoriteId the WHERE clause compares against NULL, which matches no row.
        if (entity.getFavoriteId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getFavoriteId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from favorite_table";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list because no type converters are needed; every field is text, an integer
   * or a Boolean stored as an integer.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * If the adapter throws, endTransaction runs without the success mark and the insert is rolled
   * back.
   */
  @Override
  public void insert(final FavoriteEntity favoriteEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFavoriteEntity.insert(favoriteEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final FavoriteEntity favoriteEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfFavoriteEntity.handle(favoriteEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The deleted-row count from executeUpdateDelete is discarded.
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in finally, so it is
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
  public LiveData<List<FavoriteEntity>> getGetFavoritesLiveData() {
    // The query takes no arguments and is reused on each refresh until finalize releases it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM favorite_table", 0);
    // The LiveData re-runs the query on a background thread whenever `favorite_table` changes, while
    // it has active observers.
    return __db.getInvalidationTracker().createLiveData(new String[] {"favorite_table"}, false, new Callable<List<FavoriteEntity>>() {
      @Override
      public List<FavoriteEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are resolved by column name once per refresh; a missing column throws rather
          // than shifting values.
          final int _cursorIndexOfFavoriteId = CursorUtil.getColumnIndexOrThrow(_cursor, "favoriteId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfFavoriteType = CursorUtil.getColumnIndexOrThrow(_cursor, "favoriteType");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          // dateCreated and dateModified feed the entity's created and modified arguments.
          final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
          final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "dateModified");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final List<FavoriteEntity> _result = new ArrayList<FavoriteEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _tmpFavoriteId;
            if (_cursor.isNull(_cursorIndexOfFavoriteId)) {
              _tmpFavoriteId = null;
            } else {
              _tmpFavoriteId = _cursor.getString(_cursorIndexOfFavoriteId);
            }
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpFavoriteType;
            if (_cursor.isNull(_cursorIndexOfFavoriteType)) {
              _tmpFavoriteType = null;
            } else {
              _tmpFavoriteType = _cursor.getString(_cursorIndexOfFavoriteType);
            }
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final Long _tmpCreated;
            if (_cursor.isNull(_cursorIndexOfDateCreated)) {
              _tmpCreated = null;
            } else {
              _tmpCreated = _cursor.getLong(_cursorIndexOfDateCreated);
            }
            final Long _tmpModified;
            if (_cursor.isNull(_cursorIndexOfDateModified)) {
              _tmpModified = null;
            } else {
              _tmpModified = _cursor.getLong(_cursorIndexOfDateModified);
            }
            final Boolean _tmpIsDeleted;
            if (_cursor.isNull(_cursorIndexOfIsDeleted)) {
              _tmpIsDeleted = null;
            } else {
              // Decodes the 1/0 encoding: any nonzero value means true, and NULL stays null.
              _tmpIsDeleted = _cursor.getInt(_cursorIndexOfIsDeleted) != 0;
            }
            // A NULL favoriteId becomes "" because the entity needs a non-null key.
            _result.add(new FavoriteEntity(_tmpFavoriteId == null ? "" : _tmpFavoriteId, _tmpId, _tmpFavoriteType, _tmpUserId, _tmpCreated, _tmpModified, _tmpIsDeleted));
          }
          // An empty table returns an empty list.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query once the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}

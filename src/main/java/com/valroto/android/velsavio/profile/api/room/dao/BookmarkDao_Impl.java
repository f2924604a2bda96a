/*
 * Implements the bookmark DAO on top of a RoomDatabase. The constructor builds three reusable
 * statement holders: an insert-or-replace adapter, a delete-by-uid adapter and a shared delete-all
 * statement. Each write method then runs one of them inside its own transaction. The read method
 * returns a LiveData whose query maps each cursor row into a BookmarkEntity. All state is the
 * database handle plus these holders, each set once in the constructor and never reassigned.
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

import com.valroto.android.velsavio.profile.api.room.entity.BookmarkEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for `bookmark_table`; every write runs in its own transaction and must not be called from
 * inside a suspending transaction.
 */
public final class BookmarkDao_Impl implements BookmarkDao {
  /**
   * The database every statement is compiled against and every transaction is opened on; the
   * adapters below receive the same instance.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT OR REPLACE text and the bind routine; only insert uses it.
   */
  private final EntityInsertionAdapter<BookmarkEntity> __insertionAdapterOfBookmarkEntity;

  /**
   * Holds the delete-by-uid text and its one-argument bind; only delete uses it.
   */
  private final EntityDeletionOrUpdateAdapter<BookmarkEntity> __deletionAdapterOfBookmarkEntity;

  /**
   * A single statement reused across deleteAll calls, so each call must pair acquire with release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public BookmarkDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // The adapter supplies the SQL through createQuery and fills the placeholders through bind for
    // each entity passed to insert.
    this.__insertionAdapterOfBookmarkEntity = new EntityInsertionAdapter<BookmarkEntity>(__db) {
      @Override
      public String createQuery() {
        // REPLACE means inserting an entity whose uid already exists overwrites that row instead
        // of failing.
        return "INSERT OR REPLACE INTO `bookmark_table` (`uid`,`title`,`format`,`offset`,`totalCount`,`id`,`videoTitle`,`showCode`,`showTitle`,`bookmark`,`videoType`,`season`,`episodeNumber`,`percentWatched`,`watched`,`userAgent`,`ipAddress`,`deviceId`,`platform`,`modified`,`videoLength`,`bookmarkUpdated`,`pubTimestamp`,`created`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds all 24 columns. For example, an entity with uid "a1", watched true and a null season
      // gets "a1" at index 1, 1 at index 15 and NULL at index 12.
      @Override
      public void bind(final SupportSQLiteStatement statement, final BookmarkEntity entity) {
        // The placeholder indexes follow the column order in the INSERT text; a null value is
        // stored as SQL NULL.
        if (entity.getUid() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getUid());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTitle());
        }
        if (entity.getFormat() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getFormat());
        }
        if (entity.getOffset() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getOffset());
        }
        if (entity.getTotalCount() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getTotalCount());
        }
        if (entity.getId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getId());
        }
        if (entity.getVideoTitle() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getVideoTitle());
        }
        if (entity.getShowCode() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getShowCode());
        }
        if (entity.getShowTitle() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getShowTitle());
        }
        // The getter is named bookmarkTime but the value goes into the column named `bookmark`,
        // the tenth in the INSERT list.
        if (entity.getBookmarkTime() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getBookmarkTime());
        }
        if (entity.getVideoType() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getVideoType());
        }
        if (entity.getSeason() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getSeason());
        }
        if (entity.getEpisodeNumber() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getEpisodeNumber());
        }
        if (entity.getPercentWatched() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getPercentWatched());
        }
        // A Boolean has no direct SQLite type, so it is stored as the integer 1 or 0; the reader
        // turns any nonzero value back into true.
        if (entity.getWatched() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, entity.getWatched() ? 1 : 0);
        }
        // The plural getters userAgents, ipAddresses, deviceIds and platforms fill the singular
        // columns userAgent, ipAddress, deviceId and platform, each stored as a single string.
        if (entity.getUserAgents() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getUserAgents());
        }
        if (entity.getIpAddresses() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getIpAddresses());
        }
        if (entity.getDeviceIds() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getDeviceIds());
        }
        if (entity.getPlatforms() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getPlatforms());
        }
        if (entity.getModified() == null) {
          statement.bindNull(20);
        } else {
          statement.bindLong(20, entity.getModified());
        }
        // videoLength is a String in the entity, so it is bound as text, unlike the numeric fields
        // around it.
        if (entity.getVideoLength() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getVideoLength());
        }
        if (entity.getBookmarkUpdated() == null) {
          statement.bindNull(22);
        } else {
          statement.bindLong(22, entity.getBookmarkUpdated());
        }
        if (entity.getPubTimestamp() == null) {
          statement.bindNull(23);
        } else {
          statement.bindLong(23, entity.getPubTimestamp());
        }
        if (entity.getCreated() == null) {
          statement.bindNull(24);
        } else {
          statement.bindLong(24, entity.getCreated());
        }
      }
    };
    // The deletion adapter binds only the key of the passed entity into the WHERE clause.
    this.__deletionAdapterOfBookmarkEntity = new EntityDeletionOrUpdateAdapter<BookmarkEntity>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by uid only, so the other values of the passed entity are ignored.
        return "DELETE FROM `bookmark_table` WHERE `uid` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final BookmarkEntity entity) {
        // A null uid binds NULL, and `uid = NULL` is never true in SQL, so such an entity deletes
        // no row.
        if (entity.getUid() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getUid());
        }
      }
    };
    // The delete-all statement takes no arguments, so one compiled instance can be reused as is.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from bookmark_table";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list because every column here maps straight to text or an integer without a
   * type converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final BookmarkEntity bookmarkEntity) {
    // Only setTransactionSuccessful followed by endTransaction commits. If the adapter throws,
    // endTransaction still runs in finally without the success mark, so the insert is rolled back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBookmarkEntity.insert(bookmarkEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final BookmarkEntity bookmarkEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows removed, which is ignored here, so deleting an absent
      // uid is silent.
      __deletionAdapterOfBookmarkEntity.handle(bookmarkEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in finally, so it is
    // returned for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The returned count of deleted rows is ignored; an empty table is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }
  @Override
  public LiveData<List<BookmarkEntity>> getGetBookmarksLiveData() {
    // The query has zero bound arguments. It is acquired once per LiveData and reused on every
    // re-run, then returned in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM bookmark_table", 0);
    // The LiveData re-runs the query on a background thread whenever `bookmark_table` changes, while
    // it has active observers.
    return __db.getInvalidationTracker().createLiveData(new String[] {"bookmark_table"}, false, new Callable<List<BookmarkEntity>>() {
      // Runs on each refresh and builds a new list from the current table contents.
      @Override
      public List<BookmarkEntity> call() throws Exception {
        // The cursor is closed in the finally block below, so it does not leak even if mapping a
        // row throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run, before the row loop.
          // getColumnIndexOrThrow throws when a column is absent, so a schema mismatch fails
          // instead of reading the wrong column.
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "format");
          final int _cursorIndexOfOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "offset");
          final int _cursorIndexOfTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCount");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfVideoTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "videoTitle");
          final int _cursorIndexOfShowCode = CursorUtil.getColumnIndexOrThrow(_cursor, "showCode");
          final int _cursorIndexOfShowTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "showTitle");
          // The `bookmark` column feeds the entity's bookmarkTime, matching the binding on the
          // insert side.
          final int _cursorIndexOfBookmark = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmark");
          final int _cursorIndexOfVideoType = CursorUtil.getColumnIndexOrThrow(_cursor, "videoType");
          final int _cursorIndexOfSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "season");
          final int _cursorIndexOfEpisodeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeNumber");
          final int _cursorIndexOfPercentWatched = CursorUtil.getColumnIndexOrThrow(_cursor, "percentWatched");
          final int _cursorIndexOfWatched = CursorUtil.getColumnIndexOrThrow(_cursor, "watched");
          final int _cursorIndexOfUserAgent = CursorUtil.getColumnIndexOrThrow(_cursor, "userAgent");
          final int _cursorIndexOfIpAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "ipAddress");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "platform");
          final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "modified");
          final int _cursorIndexOfVideoLength = CursorUtil.getColumnIndexOrThrow(_cursor, "videoLength");
          final int _cursorIndexOfBookmarkUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmarkUpdated");
          final int _cursorIndexOfPubTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "pubTimestamp");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          // The list is presized to the row count; an empty table yields an empty list, not null.
          final List<BookmarkEntity> _result = new ArrayList<BookmarkEntity>(_cursor.getCount());
          // Each nullable column is tested with isNull before it is read, so a stored NULL stays
          // null instead of being read back as 0 or an empty value.
          while (_cursor.moveToNext()) {
            final String _tmpUid;
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _tmpUid = null;
            } else {
              _tmpUid = _cursor.getString(_cursorIndexOfUid);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpFormat;
            if (_cursor.isNull(_cursorIndexOfFormat)) {
              _tmpFormat = null;
            } else {
              _tmpFormat = _cursor.getString(_cursorIndexOfFormat);
            }
            final Integer _tmpOffset;
            if (_cursor.isNull(_cursorIndexOfOffset)) {
              _tmpOffset = null;
            } else {
              _tmpOffset = _cursor.getInt(_cursorIndexOfOffset);
            }
            final Integer _tmpTotalCount;
            if (_cursor.isNull(_cursorIndexOfTotalCount)) {
              _tmpTotalCount = null;
            } else {
              _tmpTotalCount = _cursor.getInt(_cursorIndexOfTotalCount);
            }
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpVideoTitle;
            if (_cursor.isNull(_cursorIndexOfVideoTitle)) {
              _tmpVideoTitle = null;
            } else {
              _tmpVideoTitle = _cursor.getString(_cursorIndexOfVideoTitle);
            }
            final String _tmpShowCode;
            if (_cursor.isNull(_cursorIndexOfShowCode)) {
              _tmpShowCode = null;
            } else {
              _tmpShowCode = _cursor.getString(_cursorIndexOfShowCode);
            }
            final String _tmpShowTitle;
            if (_cursor.isNull(_cursorIndexOfShowTitle)) {
              _tmpShowTitle = null;
            } else {
              _tmpShowTitle = _cursor.getString(_cursorIndexOfShowTitle);
            }
            final Integer _tmpBookmarkTime;
            if (_cursor.isNull(_cursorIndexOfBookmark)) {
              _tmpBookmarkTime = null;
            } else {
              _tmpBookmarkTime = _cursor.getInt(_cursorIndexOfBookmark);
            }
            final String _tmpVideoType;
            if (_cursor.isNull(_cursorIndexOfVideoType)) {
              _tmpVideoType = null;
            } else {
              _tmpVideoType = _cursor.getString(_cursorIndexOfVideoType);
            }
            final Integer _tmpSeason;
            if (_cursor.isNull(_cursorIndexOfSeason)) {
              _tmpSeason = null;
            } else {
              _tmpSeason = _cursor.getInt(_cursorIndexOfSeason);
            }
            final Integer _tmpEpisodeNumber;
            if (_cursor.isNull(_cursorIndexOfEpisodeNumber)) {
              _tmpEpisodeNumber = null;
            } else {
              _tmpEpisodeNumber = _cursor.getInt(_cursorIndexOfEpisodeNumber);
            }
            final Integer _tmpPercentWatched;
            if (_cursor.isNull(_cursorIndexOfPercentWatched)) {
              _tmpPercentWatched = null;
            } else {
              _tmpPercentWatched = _cursor.getInt(_cursorIndexOfPercentWatched);
            }
            final Boolean _tmpWatched;
            if (_cursor.isNull(_cursorIndexOfWatched)) {
              _tmpWatched = null;
            } else {
              // Reverses the 1/0 encoding used on insert: 0 reads as false, and any other integer
              // reads as true.
              _tmpWatched = _cursor.getInt(_cursorIndexOfWatched) != 0;
            }
            final String _tmpUserAgents;
            if (_cursor.isNull(_cursorIndexOfUserAgent)) {
              _tmpUserAgents = null;
            } else {
              _tmpUserAgents = _cursor.getString(_cursorIndexOfUserAgent);
            }
            final String _tmpIpAddresses;
            if (_cursor.isNull(_cursorIndexOfIpAddress)) {
              _tmpIpAddresses = null;
            } else {
              _tmpIpAddresses = _cursor.getString(_cursorIndexOfIpAddress);
            }
            final String _tmpDeviceIds;
            if (_cursor.isNull(_cursorIndexOfDeviceId)) {
              _tmpDeviceIds = null;
            } else {
              _tmpDeviceIds = _cursor.getString(_cursorIndexOfDeviceId);
            }
            final String _tmpPlatforms;
            if (_cursor.isNull(_cursorIndexOfPlatform)) {
              _tmpPlatforms = null;
            } else {
              _tmpPlatforms = _cursor.getString(_cursorIndexOfPlatform);
            }
            // The timestamp-like columns modified, bookmarkUpdated, pubTimestamp and created are
            // read as Long, matching the bindLong on insert.
            final Long _tmpModified;
            if (_cursor.isNull(_cursorIndexOfModified)) {
              _tmpModified = null;
            } else {
              _tmpModified = _cursor.getLong(_cursorIndexOfModified);
            }
            final String _tmpVideoLength;
            if (_cursor.isNull(_cursorIndexOfVideoLength)) {
              _tmpVideoLength = null;
            } else {
              _tmpVideoLength = _cursor.getString(_cursorIndexOfVideoLength);
            }
            final Long _tmpBookmarkUpdated;
            if (_cursor.isNull(_cursorIndexOfBookmarkUpdated)) {
              _tmpBookmarkUpdated = null;
            } else {
              _tmpBookmarkUpdated = _cursor.getLong(_cursorIndexOfBookmarkUpdated);
            }
            final Long _tmpPubTimestamp;
            if (_cursor.isNull(_cursorIndexOfPubTimestamp)) {
              _tmpPubTimestamp = null;
            } else {
              _tmpPubTimestamp = _cursor.getLong(_cursorIndexOfPubTimestamp);
            }
            final Long _tmpCreated;
            if (_cursor.isNull(_cursorIndexOfCreated)) {
              _tmpCreated = null;
            } else {
              _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
            }
            // Arguments follow the entity constructor's order, not the column names. A NULL uid
            // becomes "", so a row stored with a null key comes back with uid "".
            _result.add(new BookmarkEntity(_tmpUid == null ? "" : _tmpUid, _tmpTitle, _tmpFormat, _tmpOffset, _tmpTotalCount, _tmpId, _tmpVideoTitle, _tmpShowCode, _tmpShowTitle, _tmpBookmarkTime, _tmpVideoType, _tmpSeason, _tmpEpisodeNumber, _tmpPercentWatched, _tmpWatched, _tmpUserAgents, _tmpIpAddresses, _tmpDeviceIds, _tmpPlatforms, _tmpModified, _tmpVideoLength, _tmpBookmarkUpdated, _tmpPubTimestamp, _tmpCreated));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the query acquired above once the callable is collected, returning it for reuse.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}

/*
 * Stores, reads and deletes event records in the NEW_RELIC_EVENTS_TABLE through a Room database,
 * mapping each NewRelicEventEntity field to one column. All statements are built once in the
 * constructor against the shared RoomDatabase and then reused by the DAO methods. Every write runs
 * inside its own database transaction, which is committed only if the statement finishes without
 * throwing. Reads return rows whose sdkName matches a LIKE pattern, oldest id first, rebuilt into
 * entity objects with their ids restored afterwards.
 */
package com.valroto.android.velsavio.common.newrelic.room;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NewRelicEventDao_Impl implements NewRelicEventDao {
  // Database that owns every statement below; all transactions in this class are begun and ended
  // on it.
  private final RoomDatabase __db;

  // Reusable insert statement; its bind order must match the column list in its SQL exactly,
  // position for position.
  private final EntityInsertionAdapter __insertionAdapterOfNewRelicEventEntity;

  // Reusable delete statement that matches rows by id alone.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfNewRelicEventEntity;

  // Pooled statement for clearing the table; it must be acquired before use and released
  // afterwards so that later callers can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllEvents;

  public NewRelicEventDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNewRelicEventEntity = new EntityInsertionAdapter<NewRelicEventEntity>(__db) {
      public String createQuery() {
        // The id placeholder is wrapped in nullif(?, 0), so an entity whose id is still 0 is
        // written as NULL and, for an integer primary key, SQLite picks the key: id 0 becomes
        // NULL, while id 42 stays 42. OR ABORT makes a key conflict throw rather than replace the
        // stored row.
        return "INSERT OR ABORT INTO `NEW_RELIC_EVENTS_TABLE` (`eventTimestampUTC`,`appName`,`appVersion`,`sdkName`,`sdkVersion`,`sdkPlatform`,`platform`,`deviceModel`,`osVersion`,`eventType`,`eventSubType`,`exceptionType`,`exceptionSubType`,`exceptionMessage`,`customErrorCode`,`httpCode`,`httpResponseTimeMs`,`baseUrl`,`urlPath`,`fullUrl`,`qosQueueDepth`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      public void bind(SupportSQLiteStatement stmt, NewRelicEventEntity value) {
        // Positions 1 to 22 follow the column order in createQuery; the timestamp is a primitive,
        // so it is always bound and never NULL.
        stmt.bindLong(1, value.getEventTimestampUTC());
        // Each nullable text field is bound as SQL NULL when absent, so the stored column keeps
        // the difference between a missing value and an empty one.
        if (value.getAppName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAppName());
        }
        if (value.getAppVersion() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAppVersion());
        }
        if (value.getSdkName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSdkName());
        }
        if (value.getSdkVersion() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSdkVersion());
        }
        if (value.getSdkPlatform() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSdkPlatform());
        }
        if (value.getPlatform() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPlatform());
        }
        if (value.getDeviceModel() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDeviceModel());
        }
        if (value.getOsVersion() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getOsVersion());
        }
        if (value.getEventType() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getEventType());
        }
        if (value.getEventSubType() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getEventSubType());
        }
        if (value.getExceptionType() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getExceptionType());
        }
        if (value.getExceptionSubType() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getExceptionSubType());
        }
        if (value.getExceptionMessage() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getExceptionMessage());
        }
        if (value.getCustomErrorCode() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getCustomErrorCode());
        }
        // Boxed numeric fields are bound as NULL when absent; otherwise they are unboxed and
        // widened to long for bindLong.
        if (value.getHttpCode() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getHttpCode());
        }
        if (value.getHttpResponseTimeMs() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getHttpResponseTimeMs());
        }
        if (value.getBaseUrl() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getBaseUrl());
        }
        if (value.getUrlPath() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getUrlPath());
        }
        if (value.getFullUrl() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getFullUrl());
        }
        if (value.getQosQueueDepth() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, value.getQosQueueDepth());
        }
        // The id goes last because it is the final column in the list; 0 here becomes NULL through
        // the nullif in the SQL.
        stmt.bindLong(22, value.getId());
      }
    };
    this.__deletionAdapterOfNewRelicEventEntity = new EntityDeletionOrUpdateAdapter<NewRelicEventEntity>(__db) {
      public String createQuery() {
        return "DELETE FROM `NEW_RELIC_EVENTS_TABLE` WHERE `id` = ?";
      }

      public void bind(SupportSQLiteStatement stmt, NewRelicEventEntity value) {
        // Only the id is bound, so every other field of the passed entity is ignored when choosing
        // the row to delete.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAllEvents = new SharedSQLiteStatement(__db) {
      public String createQuery() {
        // No WHERE clause, so every row is removed whatever its sdkName.
        String _query = "DELETE FROM NEW_RELIC_EVENTS_TABLE";
        return _query;
      }
    };
  }

  @Override
  public void insertEvent(NewRelicEventEntity event) {
    // Room checks that this blocking call is not running inside a suspending transaction, since
    // mixing the two could deadlock.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws, for example on a duplicate id under OR ABORT,
      // setTransactionSuccessful is skipped and endTransaction rolls the write back.
      __insertionAdapterOfNewRelicEventEntity.insert(event);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteEvents(List<NewRelicEventEntity> events) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the delete once for each entity in the list, all inside this one transaction, so
      // either every delete commits or none does; an empty list runs none, and an entity with no
      // matching row changes nothing.
      __deletionAdapterOfNewRelicEventEntity.handleMultiple(events);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllEvents() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction opens and given back in the finally block,
    // after the transaction has ended.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllEvents.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Returning the statement here, even when the delete throws, keeps the shared statement
      // usable for the next call.
      __preparedStmtOfDeleteAllEvents.release(_stmt);
    }
  }

  @Override
  public List<NewRelicEventEntity> getAllEventEntities(String sdkName) {
    // LIKE makes sdkName a pattern, so % and _ in the argument act as wildcards, and SQLite
    // compares ASCII letters without regard to case by default. Passing "abc" also matches "ABC",
    // while "a%" matches every name starting with a or A.
    final String _sql = "SELECT * FROM NEW_RELIC_EVENTS_TABLE WHERE sdkName LIKE ? ORDER BY id asc";
    // Takes a pooled query object sized for one argument; it must be released once the cursor is
    // done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (sdkName == null) {
      // A null argument binds SQL NULL, and LIKE NULL is never true, so this case always yields an
      // empty list.
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sdkName);
    }
    __db.assertNotSuspendingTransaction();
    // The two trailing arguments ask for no cursor copy and no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, and an exception is thrown
      // if any expected column is missing from the result set.
      final int _cursorIndexOfEventTimestampUTC = CursorUtil.getColumnIndexOrThrow(_cursor, "eventTimestampUTC");
      final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
      final int _cursorIndexOfAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersion");
      final int _cursorIndexOfSdkName = CursorUtil.getColumnIndexOrThrow(_cursor, "sdkName");
      final int _cursorIndexOfSdkVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "sdkVersion");
      final int _cursorIndexOfSdkPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "sdkPlatform");
      final int _cursorIndexOfPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "platform");
      final int _cursorIndexOfDeviceModel = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceModel");
      final int _cursorIndexOfOsVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "osVersion");
      final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "eventType");
      final int _cursorIndexOfEventSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "eventSubType");
      final int _cursorIndexOfExceptionType = CursorUtil.getColumnIndexOrThrow(_cursor, "exceptionType");
      final int _cursorIndexOfExceptionSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "exceptionSubType");
      final int _cursorIndexOfExceptionMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "exceptionMessage");
      final int _cursorIndexOfCustomErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "customErrorCode");
      final int _cursorIndexOfHttpCode = CursorUtil.getColumnIndexOrThrow(_cursor, "httpCode");
      final int _cursorIndexOfHttpResponseTimeMs = CursorUtil.getColumnIndexOrThrow(_cursor, "httpResponseTimeMs");
      final int _cursorIndexOfBaseUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "baseUrl");
      final int _cursorIndexOfUrlPath = CursorUtil.getColumnIndexOrThrow(_cursor, "urlPath");
      final int _cursorIndexOfFullUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "fullUrl");
      final int _cursorIndexOfQosQueueDepth = CursorUtil.getColumnIndexOrThrow(_cursor, "qosQueueDepth");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // Sized from the cursor's row count so the list does not need to grow while rows are added.
      final List<NewRelicEventEntity> _result = new ArrayList<NewRelicEventEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NewRelicEventEntity _item;
        final long _tmpEventTimestampUTC;
        // The timestamp is read directly without a null check, matching the primitive long it is
        // bound from on insert.
        _tmpEventTimestampUTC = _cursor.getLong(_cursorIndexOfEventTimestampUTC);
        final String _tmpAppName;
        // Each nullable column is checked with isNull first, since getString or getInt would not
        // give back a null for a stored NULL.
        if (_cursor.isNull(_cursorIndexOfAppName)) {
          _tmpAppName = null;
        } else {
          _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
        }
        final String _tmpAppVersion;
        if (_cursor.isNull(_cursorIndexOfAppVersion)) {
          _tmpAppVersion = null;
        } else {
          _tmpAppVersion = _cursor.getString(_cursorIndexOfAppVersion);
        }
        final String _tmpSdkName;
        if (_cursor.isNull(_cursorIndexOfSdkName)) {
          _tmpSdkName = null;
        } else {
          _tmpSdkName = _cursor.getString(_cursorIndexOfSdkName);
        }
        final String _tmpSdkVersion;
        if (_cursor.isNull(_cursorIndexOfSdkVersion)) {
          _tmpSdkVersion = null;
        } else {
          _tmpSdkVersion = _cursor.getString(_cursorIndexOfSdkVersion);
        }
        final String _tmpSdkPlatform;
        if (_cursor.isNull(_cursorIndexOfSdkPlatform)) {
          _tmpSdkPlatform = null;
        } else {
          _tmpSdkPlatform = _cursor.getString(_cursorIndexOfSdkPlatform);
        }
        final String _tmpPlatform;
        if (_cursor.isNull(_cursorIndexOfPlatform)) {
          _tmpPlatform = null;
        } else {
          _tmpPlatform = _cursor.getString(_cursorIndexOfPlatform);
        }
        final String _tmpDeviceModel;
        if (_cursor.isNull(_cursorIndexOfDeviceModel)) {
          _tmpDeviceModel = null;
        } else {
          _tmpDeviceModel = _cursor.getString(_cursorIndexOfDeviceModel);
        }
        final String _tmpOsVersion;
        if (_cursor.isNull(_cursorIndexOfOsVersion)) {
          _tmpOsVersion = null;
        } else {
          _tmpOsVersion = _cursor.getString(_cursorIndexOfOsVersion);
        }
        final String _tmpEventType;
        if (_cursor.isNull(_cursorIndexOfEventType)) {
          _tmpEventType = null;
        } else {
          _tmpEventType = _cursor.getString(_cursorIndexOfEventType);
        }
        final String _tmpEventSubType;
        if (_cursor.isNull(_cursorIndexOfEventSubType)) {
          _tmpEventSubType = null;
        } else {
          _tmpEventSubType = _cursor.getString(_cursorIndexOfEventSubType);
        }
        final String _tmpExceptionType;
        if (_cursor.isNull(_cursorIndexOfExceptionType)) {
          _tmpExceptionType = null;
        } else {
          _tmpExceptionType = _cursor.getString(_cursorIndexOfExceptionType);
        }
        final String _tmpExceptionSubType;
        if (_cursor.isNull(_cursorIndexOfExceptionSubType)) {
          _tmpExceptionSubType = null;
        } else {
          _tmpExceptionSubType = _cursor.getString(_cursorIndexOfExceptionSubType);
        }
        final String _tmpExceptionMessage;
        if (_cursor.isNull(_cursorIndexOfExceptionMessage)) {
          _tmpExceptionMessage = null;
        } else {
          _tmpExceptionMessage = _cursor.getString(_cursorIndexOfExceptionMessage);
        }
        final String _tmpCustomErrorCode;
        if (_cursor.isNull(_cursorIndexOfCustomErrorCode)) {
          _tmpCustomErrorCode = null;
        } else {
          _tmpCustomErrorCode = _cursor.getString(_cursorIndexOfCustomErrorCode);
        }
        final Integer _tmpHttpCode;
        if (_cursor.isNull(_cursorIndexOfHttpCode)) {
          _tmpHttpCode = null;
        } else {
          // Read with getInt to match the Integer field; the value was widened to long only for
          // binding on insert.
          _tmpHttpCode = _cursor.getInt(_cursorIndexOfHttpCode);
        }
        final Long _tmpHttpResponseTimeMs;
        if (_cursor.isNull(_cursorIndexOfHttpResponseTimeMs)) {
          _tmpHttpResponseTimeMs = null;
        } else {
          _tmpHttpResponseTimeMs = _cursor.getLong(_cursorIndexOfHttpResponseTimeMs);
        }
        final String _tmpBaseUrl;
        if (_cursor.isNull(_cursorIndexOfBaseUrl)) {
          _tmpBaseUrl = null;
        } else {
          _tmpBaseUrl = _cursor.getString(_cursorIndexOfBaseUrl);
        }
        final String _tmpUrlPath;
        if (_cursor.isNull(_cursorIndexOfUrlPath)) {
          _tmpUrlPath = null;
        } else {
          _tmpUrlPath = _cursor.getString(_cursorIndexOfUrlPath);
        }
        final String _tmpFullUrl;
        if (_cursor.isNull(_cursorIndexOfFullUrl)) {
          _tmpFullUrl = null;
        } else {
          _tmpFullUrl = _cursor.getString(_cursorIndexOfFullUrl);
        }
        final Integer _tmpQosQueueDepth;
        if (_cursor.isNull(_cursorIndexOfQosQueueDepth)) {
          _tmpQosQueueDepth = null;
        } else {
          _tmpQosQueueDepth = _cursor.getInt(_cursorIndexOfQosQueueDepth);
        }
        // The constructor takes every column except id, so the id is set separately below.
        _item = new NewRelicEventEntity(_tmpEventTimestampUTC,_tmpAppName,_tmpAppVersion,_tmpSdkName,_tmpSdkVersion,_tmpSdkPlatform,_tmpPlatform,_tmpDeviceModel,_tmpOsVersion,_tmpEventType,_tmpEventSubType,_tmpExceptionType,_tmpExceptionSubType,_tmpExceptionMessage,_tmpCustomErrorCode,_tmpHttpCode,_tmpHttpResponseTimeMs,_tmpBaseUrl,_tmpUrlPath,_tmpFullUrl,_tmpQosQueueDepth);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        // Restoring the stored id is what lets these objects be passed to deleteEvents, which
        // matches rows by id alone.
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when mapping a row throws, so
      // neither is leaked.
      _cursor.close();
      _statement.release();
    }
  }

  // The list is empty, so no type converters are needed: every column maps directly to a String, a
  // number or a boxed number.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

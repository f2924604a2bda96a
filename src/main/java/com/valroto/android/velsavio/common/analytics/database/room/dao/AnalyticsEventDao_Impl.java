/*
 * Implements AnalyticsEventDao on a RoomDatabase with fixed SQL over the analytics_event table.
 * The constructor builds three reusable statement holders: an insert adapter, a delete-by-id
 * adapter and a delete-all statement. Each write method runs inside a transaction that commits
 * only if its statement completed without throwing. The read method binds the sdkName pattern,
 * walks the cursor row by row and rebuilds each AnalyticsEventEntity column by column, setting id
 * last. The insert column list, its bind positions and the entity constructor share one column
 * order, so all three must change together.
 */
package com.valroto.android.velsavio.common.analytics.database.room.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valroto.android.velsavio.common.analytics.database.room.entity.AnalyticsEventEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AnalyticsEventDao_Impl implements AnalyticsEventDao {
  // Every statement here is compiled against this database and every transaction is begun on it;
  // it is supplied by whoever constructs this DAO.
  private final RoomDatabase __db;

  // Turns one entity into one execution of the insert text below, binding its fields by position.
  private final EntityInsertionAdapter<AnalyticsEventEntity> __insertionAdapterOfAnalyticsEventEntity;

  // Deletes an entity by matching its id alone; the other fields of the entity passed in play no
  // part.
  private final EntityDeletionOrUpdateAdapter<AnalyticsEventEntity> __deletionAdapterOfAnalyticsEventEntity;

  // Holds the delete-all statement so one compiled statement can be reused across calls through
  // acquire and release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllEvents;

  // Stores the database and builds the three holders, each with the SQL text it runs.
  public AnalyticsEventDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAnalyticsEventEntity = new EntityInsertionAdapter<AnalyticsEventEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // INSERT OR ABORT makes a constraint conflict, such as a repeated id, fail the statement
        // and throw. The last value is wrapped in nullif(?, 0): an entity whose id is 0 sends NULL
        // for id, while an id such as 42 is sent as 42.
        return "INSERT OR ABORT INTO `analytics_event` (`eventTimestampUTC`,`appName`,`appVersion`,`sdkName`,`sdkVersion`,`sdkCommonVersion`,`sdkPlatform`,`platform`,`device`,`environment`,`browser`,`browserVersion`,`deviceMake`,`deviceModel`,`deviceType`,`os`,`osVersion`,`eventId`,`build`,`timezone`,`eventName`,`xid`,`lastXid`,`usPrivacy`,`advertisingId`,`manufacturerId`,`accountId`,`namespace`,`schemaVersion`,`locale`,`applicationId`,`sessionId`,`event`,`eventType`,`eventSubType`,`eventDetail`,`exceptionType`,`exceptionSubType`,`exceptionMessage`,`customErrorCode`,`httpCode`,`httpMessage`,`httpResponseTimeMs`,`performanceBenchmarkTimeMs`,`baseUrl`,`urlPath`,`fullUrl`,`qosQueueDepth`,`source`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      // Positions 1 to 49 follow the column list in order, and position 50 is id. Each nullable
      // field binds NULL when absent and otherwise binds as text or as a long.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final AnalyticsEventEntity entity) {
        // The timestamp is a primitive long, so it has no null branch and always binds a number.
        statement.bindLong(1, entity.getEventTimestampUTC());
        if (entity.getAppName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getAppName());
        }
        if (entity.getAppVersion() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getAppVersion());
        }
        // A null sdkName is stored as NULL, and NULL LIKE any pattern is never true, so
        // getAllEventEntities never returns such a row.
        if (entity.getSdkName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getSdkName());
        }
        if (entity.getSdkVersion() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getSdkVersion());
        }
        if (entity.getSdkCommonVersion() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getSdkCommonVersion());
        }
        if (entity.getSdkPlatform() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getSdkPlatform());
        }
        if (entity.getPlatform() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getPlatform());
        }
        if (entity.getDevice() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getDevice());
        }
        if (entity.getEnvironment() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getEnvironment());
        }
        if (entity.getBrowser() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getBrowser());
        }
        if (entity.getBrowserVersion() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getBrowserVersion());
        }
        if (entity.getDeviceMake() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getDeviceMake());
        }
        if (entity.getDeviceModel() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getDeviceModel());
        }
        if (entity.getDeviceType() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getDeviceType());
        }
        if (entity.getOs() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getOs());
        }
        if (entity.getOsVersion() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getOsVersion());
        }
        if (entity.getEventId() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getEventId());
        }
        if (entity.getBuild() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getBuild());
        }
        if (entity.getTimezone() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getTimezone());
        }
        if (entity.getEventName() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getEventName());
        }
        if (entity.getXid() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getXid());
        }
        if (entity.getLastXid() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getLastXid());
        }
        if (entity.getUsPrivacy() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getUsPrivacy());
        }
        if (entity.getAdvertisingId() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, entity.getAdvertisingId());
        }
        if (entity.getManufacturerId() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, entity.getManufacturerId());
        }
        if (entity.getAccountId() == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, entity.getAccountId());
        }
        if (entity.getNamespace() == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, entity.getNamespace());
        }
        if (entity.getSchemaVersion() == null) {
          statement.bindNull(29);
        } else {
          statement.bindString(29, entity.getSchemaVersion());
        }
        if (entity.getLocale() == null) {
          statement.bindNull(30);
        } else {
          statement.bindString(30, entity.getLocale());
        }
        if (entity.getApplicationId() == null) {
          statement.bindNull(31);
        } else {
          statement.bindString(31, entity.getApplicationId());
        }
        if (entity.getSessionId() == null) {
          statement.bindNull(32);
        } else {
          statement.bindString(32, entity.getSessionId());
        }
        if (entity.getEvent() == null) {
          statement.bindNull(33);
        } else {
          statement.bindString(33, entity.getEvent());
        }
        if (entity.getEventType() == null) {
          statement.bindNull(34);
        } else {
          statement.bindString(34, entity.getEventType());
        }
        if (entity.getEventSubType() == null) {
          statement.bindNull(35);
        } else {
          statement.bindString(35, entity.getEventSubType());
        }
        if (entity.getEventDetail() == null) {
          statement.bindNull(36);
        } else {
          statement.bindString(36, entity.getEventDetail());
        }
        if (entity.getExceptionType() == null) {
          statement.bindNull(37);
        } else {
          statement.bindString(37, entity.getExceptionType());
        }
        if (entity.getExceptionSubType() == null) {
          statement.bindNull(38);
        } else {
          statement.bindString(38, entity.getExceptionSubType());
        }
        if (entity.getExceptionMessage() == null) {
          statement.bindNull(39);
        } else {
          statement.bindString(39, entity.getExceptionMessage());
        }
        if (entity.getCustomErrorCode() == null) {
          statement.bindNull(40);
        } else {
          statement.bindString(40, entity.getCustomErrorCode());
        }
        // httpCode, the two timings and the queue depth are the only nullable fields bound with
        // bindLong; every other nullable field binds as a string.
        if (entity.getHttpCode() == null) {
          statement.bindNull(41);
        } else {
          // The Integer is unboxed and widened to long for binding; the null check above keeps the
          // unboxing from throwing.
          statement.bindLong(41, entity.getHttpCode());
        }
        if (entity.getHttpMessage() == null) {
          statement.bindNull(42);
        } else {
          statement.bindString(42, entity.getHttpMessage());
        }
        if (entity.getHttpResponseTimeMs() == null) {
          statement.bindNull(43);
        } else {
          // A null timing stays NULL in the row rather than becoming 0.
          statement.bindLong(43, entity.getHttpResponseTimeMs());
        }
        if (entity.getPerformanceBenchmarkTimeMs() == null) {
          statement.bindNull(44);
        } else {
          statement.bindLong(44, entity.getPerformanceBenchmarkTimeMs());
        }
        if (entity.getBaseUrl() == null) {
          statement.bindNull(45);
        } else {
          statement.bindString(45, entity.getBaseUrl());
        }
        if (entity.getUrlPath() == null) {
          statement.bindNull(46);
        } else {
          statement.bindString(46, entity.getUrlPath());
        }
        if (entity.getFullUrl() == null) {
          statement.bindNull(47);
        } else {
          statement.bindString(47, entity.getFullUrl());
        }
        if (entity.getQosQueueDepth() == null) {
          statement.bindNull(48);
        } else {
          statement.bindLong(48, entity.getQosQueueDepth());
        }
        // source is the last entity field bound before id.
        if (entity.getSource() == null) {
          statement.bindNull(49);
        } else {
          statement.bindString(49, entity.getSource());
        }
        // id is a primitive and is always bound; the nullif in the insert text decides whether it
        // reaches the row as itself or as NULL.
        statement.bindLong(50, entity.getId());
      }
    };
    // deleteEvents passes its whole list to this adapter, which binds and runs the same statement
    // for each entity in turn.
    this.__deletionAdapterOfAnalyticsEventEntity = new EntityDeletionOrUpdateAdapter<AnalyticsEventEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Deletes at most one row per entity because it matches on id. An entity whose id is not
        // in the table deletes nothing and raises no error.
        return "DELETE FROM `analytics_event` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final AnalyticsEventEntity entity) {
        // Only the id is bound, so an entity with outdated field values still deletes the row with
        // its id.
        statement.bindLong(1, entity.getId());
      }
    };
    // The delete-all text takes no arguments and never changes, so one statement object can be
    // shared across calls.
    this.__preparedStmtOfDeleteAllEvents = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // There is no WHERE clause, so every row is removed regardless of its sdkName.
        final String _query = "DELETE FROM analytics_event";
        return _query;
      }
    };
  }

  @Override
  public void insertEvent(final AnalyticsEventEntity analyticsEventEntity) {
    // This is Room's guard against a blocking call made from inside a suspending transaction,
    // which it rejects by throwing.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful is skipped. endTransaction in the finally
      // then rolls the insert back, and the exception reaches the caller.
      __insertionAdapterOfAnalyticsEventEntity.insert(analyticsEventEntity);
      // Marking success before endTransaction is what makes the insert persist; without it the
      // transaction rolls back even when nothing failed.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteEvents(final List<AnalyticsEventEntity> events) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The deletes run in list order inside one transaction, so either every delete is kept or,
      // if one throws, none is. An empty list runs no statement and commits an empty transaction.
      __deletionAdapterOfAnalyticsEventEntity.handleMultiple(events);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteEventsByIds(final List<Long> ids) {
    __db.assertNotSuspendingTransaction();
    // The IN list gets one placeholder per id because the list length is known only at call time.
    // For example, ids [4, 7, 9] give DELETE FROM analytics_event WHERE id IN (?,?,?), bound at
    // positions 1 to 3.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM analytics_event WHERE id IN (");
    // The placeholder count comes from the size taken here, and the binding loop below must bind
    // exactly that many values, so ids must not change while this method runs.
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The statement is compiled anew on every call because its text changes with the list size. It
    // is compiled before the transaction begins.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    // Bind positions start at 1, as in SQLite, and advance once per id whether the id is null or
    // not.
    int _argIndex = 1;
    for (Long _item : ids) {
      if (_item == null) {
        // A null id binds NULL, and id IN (NULL) matches no row, so a null entry deletes nothing
        // rather than failing.
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      // All listed rows are removed by one statement inside the transaction, so the delete is all
      // or nothing; ids with no row are ignored.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllEvents() {
    __db.assertNotSuspendingTransaction();
    // The statement is borrowed from the shared holder and returned in the outer finally even when
    // the delete throws, so the next call can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllEvents.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        // As with insert, the delete persists only because success is marked before the inner
        // finally ends the transaction.
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllEvents.release(_stmt);
    }
  }

  @Override
  public List<AnalyticsEventEntity> getAllEventEntities(final String sdkName) {
    // This is the interface's query text with the :sdkName parameter turned into the single ?
    // bound below.
    final String _sql = "SELECT * FROM analytics_event WHERE sdkName LIKE ? ORDER BY id asc";
    // Borrows a query object sized for one argument from Room's shared pool; release in the
    // finally below hands it back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (sdkName == null) {
      // A null sdkName binds NULL, and LIKE NULL is never true, so the result is an empty list.
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sdkName);
    }
    __db.assertNotSuspendingTransaction();
    // The query runs without an explicit transaction and with no cancellation signal. The finally
    // below closes the cursor whatever happens while reading.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once by name, so the reads do not depend on the table's
      // column order. A missing column throws IllegalArgumentException before any row is read.
      final int _cursorIndexOfEventTimestampUTC = CursorUtil.getColumnIndexOrThrow(_cursor, "eventTimestampUTC");
      final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
      final int _cursorIndexOfAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersion");
      final int _cursorIndexOfSdkName = CursorUtil.getColumnIndexOrThrow(_cursor, "sdkName");
      final int _cursorIndexOfSdkVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "sdkVersion");
      final int _cursorIndexOfSdkCommonVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "sdkCommonVersion");
      final int _cursorIndexOfSdkPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "sdkPlatform");
      final int _cursorIndexOfPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "platform");
      final int _cursorIndexOfDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "device");
      final int _cursorIndexOfEnvironment = CursorUtil.getColumnIndexOrThrow(_cursor, "environment");
      final int _cursorIndexOfBrowser = CursorUtil.getColumnIndexOrThrow(_cursor, "browser");
      final int _cursorIndexOfBrowserVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "browserVersion");
      final int _cursorIndexOfDeviceMake = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMake");
      final int _cursorIndexOfDeviceModel = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceModel");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
      final int _cursorIndexOfOs = CursorUtil.getColumnIndexOrThrow(_cursor, "os");
      final int _cursorIndexOfOsVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "osVersion");
      final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
      final int _cursorIndexOfBuild = CursorUtil.getColumnIndexOrThrow(_cursor, "build");
      final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
      final int _cursorIndexOfEventName = CursorUtil.getColumnIndexOrThrow(_cursor, "eventName");
      final int _cursorIndexOfXid = CursorUtil.getColumnIndexOrThrow(_cursor, "xid");
      final int _cursorIndexOfLastXid = CursorUtil.getColumnIndexOrThrow(_cursor, "lastXid");
      final int _cursorIndexOfUsPrivacy = CursorUtil.getColumnIndexOrThrow(_cursor, "usPrivacy");
      final int _cursorIndexOfAdvertisingId = CursorUtil.getColumnIndexOrThrow(_cursor, "advertisingId");
      final int _cursorIndexOfManufacturerId = CursorUtil.getColumnIndexOrThrow(_cursor, "manufacturerId");
      final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
      final int _cursorIndexOfNamespace = CursorUtil.getColumnIndexOrThrow(_cursor, "namespace");
      final int _cursorIndexOfSchemaVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "schemaVersion");
      final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
      final int _cursorIndexOfApplicationId = CursorUtil.getColumnIndexOrThrow(_cursor, "applicationId");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
      final int _cursorIndexOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "event");
      final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "eventType");
      final int _cursorIndexOfEventSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "eventSubType");
      final int _cursorIndexOfEventDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "eventDetail");
      final int _cursorIndexOfExceptionType = CursorUtil.getColumnIndexOrThrow(_cursor, "exceptionType");
      final int _cursorIndexOfExceptionSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "exceptionSubType");
      final int _cursorIndexOfExceptionMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "exceptionMessage");
      final int _cursorIndexOfCustomErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "customErrorCode");
      final int _cursorIndexOfHttpCode = CursorUtil.getColumnIndexOrThrow(_cursor, "httpCode");
      final int _cursorIndexOfHttpMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "httpMessage");
      final int _cursorIndexOfHttpResponseTimeMs = CursorUtil.getColumnIndexOrThrow(_cursor, "httpResponseTimeMs");
      final int _cursorIndexOfPerformanceBenchmarkTimeMs = CursorUtil.getColumnIndexOrThrow(_cursor, "performanceBenchmarkTimeMs");
      final int _cursorIndexOfBaseUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "baseUrl");
      final int _cursorIndexOfUrlPath = CursorUtil.getColumnIndexOrThrow(_cursor, "urlPath");
      final int _cursorIndexOfFullUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "fullUrl");
      final int _cursorIndexOfQosQueueDepth = CursorUtil.getColumnIndexOrThrow(_cursor, "qosQueueDepth");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // The list is sized to the row count up front; no match gives an empty list, never null.
      final List<AnalyticsEventEntity> _result = new ArrayList<AnalyticsEventEntity>(_cursor.getCount());
      // The cursor starts before the first row, so the loop visits each row once and stops after
      // the last.
      while (_cursor.moveToNext()) {
        final AnalyticsEventEntity _item;
        final long _tmpEventTimestampUTC;
        // The timestamp is read without a null check, which matches its primitive type on insert.
        _tmpEventTimestampUTC = _cursor.getLong(_cursorIndexOfEventTimestampUTC);
        final String _tmpAppName;
        // Each nullable column is checked with isNull first, so a NULL comes back as null rather
        // than as an empty string or zero.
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
        final String _tmpSdkCommonVersion;
        if (_cursor.isNull(_cursorIndexOfSdkCommonVersion)) {
          _tmpSdkCommonVersion = null;
        } else {
          _tmpSdkCommonVersion = _cursor.getString(_cursorIndexOfSdkCommonVersion);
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
        final String _tmpDevice;
        if (_cursor.isNull(_cursorIndexOfDevice)) {
          _tmpDevice = null;
        } else {
          _tmpDevice = _cursor.getString(_cursorIndexOfDevice);
        }
        final String _tmpEnvironment;
        if (_cursor.isNull(_cursorIndexOfEnvironment)) {
          _tmpEnvironment = null;
        } else {
          _tmpEnvironment = _cursor.getString(_cursorIndexOfEnvironment);
        }
        final String _tmpBrowser;
        if (_cursor.isNull(_cursorIndexOfBrowser)) {
          _tmpBrowser = null;
        } else {
          _tmpBrowser = _cursor.getString(_cursorIndexOfBrowser);
        }
        final String _tmpBrowserVersion;
        if (_cursor.isNull(_cursorIndexOfBrowserVersion)) {
          _tmpBrowserVersion = null;
        } else {
          _tmpBrowserVersion = _cursor.getString(_cursorIndexOfBrowserVersion);
        }
        final String _tmpDeviceMake;
        if (_cursor.isNull(_cursorIndexOfDeviceMake)) {
          _tmpDeviceMake = null;
        } else {
          _tmpDeviceMake = _cursor.getString(_cursorIndexOfDeviceMake);
        }
        final String _tmpDeviceModel;
        if (_cursor.isNull(_cursorIndexOfDeviceModel)) {
          _tmpDeviceModel = null;
        } else {
          _tmpDeviceModel = _cursor.getString(_cursorIndexOfDeviceModel);
        }
        final String _tmpDeviceType;
        if (_cursor.isNull(_cursorIndexOfDeviceType)) {
          _tmpDeviceType = null;
        } else {
          _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
        }
        final String _tmpOs;
        if (_cursor.isNull(_cursorIndexOfOs)) {
          _tmpOs = null;
        } else {
          _tmpOs = _cursor.getString(_cursorIndexOfOs);
        }
        final String _tmpOsVersion;
        if (_cursor.isNull(_cursorIndexOfOsVersion)) {
          _tmpOsVersion = null;
        } else {
          _tmpOsVersion = _cursor.getString(_cursorIndexOfOsVersion);
        }
        final String _tmpEventId;
        if (_cursor.isNull(_cursorIndexOfEventId)) {
          _tmpEventId = null;
        } else {
          _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
        }
        final String _tmpBuild;
        if (_cursor.isNull(_cursorIndexOfBuild)) {
          _tmpBuild = null;
        } else {
          _tmpBuild = _cursor.getString(_cursorIndexOfBuild);
        }
        final String _tmpTimezone;
        if (_cursor.isNull(_cursorIndexOfTimezone)) {
          _tmpTimezone = null;
        } else {
          _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
        }
        final String _tmpEventName;
        if (_cursor.isNull(_cursorIndexOfEventName)) {
          _tmpEventName = null;
        } else {
          _tmpEventName = _cursor.getString(_cursorIndexOfEventName);
        }
        final String _tmpXid;
        if (_cursor.isNull(_cursorIndexOfXid)) {
          _tmpXid = null;
        } else {
          _tmpXid = _cursor.getString(_cursorIndexOfXid);
        }
        final String _tmpLastXid;
        if (_cursor.isNull(_cursorIndexOfLastXid)) {
          _tmpLastXid = null;
        } else {
          _tmpLastXid = _cursor.getString(_cursorIndexOfLastXid);
        }
        final String _tmpUsPrivacy;
        if (_cursor.isNull(_cursorIndexOfUsPrivacy)) {
          _tmpUsPrivacy = null;
        } else {
          _tmpUsPrivacy = _cursor.getString(_cursorIndexOfUsPrivacy);
        }
        final String _tmpAdvertisingId;
        if (_cursor.isNull(_cursorIndexOfAdvertisingId)) {
          _tmpAdvertisingId = null;
        } else {
          _tmpAdvertisingId = _cursor.getString(_cursorIndexOfAdvertisingId);
        }
        final String _tmpManufacturerId;
        if (_cursor.isNull(_cursorIndexOfManufacturerId)) {
          _tmpManufacturerId = null;
        } else {
          _tmpManufacturerId = _cursor.getString(_cursorIndexOfManufacturerId);
        }
        final String _tmpAccountId;
        if (_cursor.isNull(_cursorIndexOfAccountId)) {
          _tmpAccountId = null;
        } else {
          _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
        }
        final String _tmpNamespace;
        if (_cursor.isNull(_cursorIndexOfNamespace)) {
          _tmpNamespace = null;
        } else {
          _tmpNamespace = _cursor.getString(_cursorIndexOfNamespace);
        }
        final String _tmpSchemaVersion;
        if (_cursor.isNull(_cursorIndexOfSchemaVersion)) {
          _tmpSchemaVersion = null;
        } else {
          _tmpSchemaVersion = _cursor.getString(_cursorIndexOfSchemaVersion);
        }
        final String _tmpLocale;
        if (_cursor.isNull(_cursorIndexOfLocale)) {
          _tmpLocale = null;
        } else {
          _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
        }
        final String _tmpApplicationId;
        if (_cursor.isNull(_cursorIndexOfApplicationId)) {
          _tmpApplicationId = null;
        } else {
          _tmpApplicationId = _cursor.getString(_cursorIndexOfApplicationId);
        }
        final String _tmpSessionId;
        if (_cursor.isNull(_cursorIndexOfSessionId)) {
          _tmpSessionId = null;
        } else {
          _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
        }
        final String _tmpEvent;
        if (_cursor.isNull(_cursorIndexOfEvent)) {
          _tmpEvent = null;
        } else {
          _tmpEvent = _cursor.getString(_cursorIndexOfEvent);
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
        final String _tmpEventDetail;
        if (_cursor.isNull(_cursorIndexOfEventDetail)) {
          _tmpEventDetail = null;
        } else {
          _tmpEventDetail = _cursor.getString(_cursorIndexOfEventDetail);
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
          // httpCode is read back as an int to match the Integer field, even though it was bound
          // as a long.
          _tmpHttpCode = _cursor.getInt(_cursorIndexOfHttpCode);
        }
        final String _tmpHttpMessage;
        if (_cursor.isNull(_cursorIndexOfHttpMessage)) {
          _tmpHttpMessage = null;
        } else {
          _tmpHttpMessage = _cursor.getString(_cursorIndexOfHttpMessage);
        }
        final Long _tmpHttpResponseTimeMs;
        if (_cursor.isNull(_cursorIndexOfHttpResponseTimeMs)) {
          _tmpHttpResponseTimeMs = null;
        } else {
          // The two timings are read as longs and the queue depth as an int, each only when its
          // column is not NULL.
          _tmpHttpResponseTimeMs = _cursor.getLong(_cursorIndexOfHttpResponseTimeMs);
        }
        final Long _tmpPerformanceBenchmarkTimeMs;
        if (_cursor.isNull(_cursorIndexOfPerformanceBenchmarkTimeMs)) {
          _tmpPerformanceBenchmarkTimeMs = null;
        } else {
          _tmpPerformanceBenchmarkTimeMs = _cursor.getLong(_cursorIndexOfPerformanceBenchmarkTimeMs);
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
        final String _tmpSource;
        if (_cursor.isNull(_cursorIndexOfSource)) {
          _tmpSource = null;
        } else {
          _tmpSource = _cursor.getString(_cursorIndexOfSource);
        }
        // The 49 values go to the constructor in column order; id is not a constructor argument
        // and is set right after.
        _item = new AnalyticsEventEntity(_tmpEventTimestampUTC,_tmpAppName,_tmpAppVersion,_tmpSdkName,_tmpSdkVersion,_tmpSdkCommonVersion,_tmpSdkPlatform,_tmpPlatform,_tmpDevice,_tmpEnvironment,_tmpBrowser,_tmpBrowserVersion,_tmpDeviceMake,_tmpDeviceModel,_tmpDeviceType,_tmpOs,_tmpOsVersion,_tmpEventId,_tmpBuild,_tmpTimezone,_tmpEventName,_tmpXid,_tmpLastXid,_tmpUsPrivacy,_tmpAdvertisingId,_tmpManufacturerId,_tmpAccountId,_tmpNamespace,_tmpSchemaVersion,_tmpLocale,_tmpApplicationId,_tmpSessionId,_tmpEvent,_tmpEventType,_tmpEventSubType,_tmpEventDetail,_tmpExceptionType,_tmpExceptionSubType,_tmpExceptionMessage,_tmpCustomErrorCode,_tmpHttpCode,_tmpHttpMessage,_tmpHttpResponseTimeMs,_tmpPerformanceBenchmarkTimeMs,_tmpBaseUrl,_tmpUrlPath,_tmpFullUrl,_tmpQosQueueDepth,_tmpSource);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        // Setting id gives the entity its stored key, which deleteEvents and the delete adapter
        // rely on to find the row again.
        _item.setId(_tmpId);
        _result.add(_item);
      }
      // Rows come back in ascending id order, as the query's ORDER BY requires.
      return _result;
    } finally {
      // The cursor is closed and the query object released back to the pool even if reading a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list: every column here reads and writes as a plain string or number, so no
  // type converter is involved.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

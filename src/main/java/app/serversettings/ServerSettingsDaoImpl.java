/*
 * Keeps one settings record in the SQLite table common_server_settings through Room. It offers a
 * whole-row insert-or-replace, two blocking reads, one observable read and a set of small UPDATE
 * statements that each overwrite a few columns. The constructor builds the insert adapter and the
 * reusable update statements once, all tied to the same RoomDatabase. Every write method then
 * acquires its statement, binds its arguments, runs it in its own transaction and hands the
 * statement back. None of the UPDATE statements has a WHERE clause, so each one changes every row
 * in the table, while the readers each pick out a single row. Every update method except
 * setLastSyncTime also writes a caller-supplied time into modified_at.
 */
package app.serversettings;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.backplane.settings.ServerSettings;
import kotlinx.coroutines.flow.Flow;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * All reads and writes go through the single RoomDatabase kept in database. Each blocking method
 * first checks that it is not running inside a suspending Room transaction, and only then touches
 * the table.
 */
public final class ServerSettingsDaoImpl extends BaseSettingsManager {
   /**
    * Shared by the insert adapter, every prepared statement and the observable query. It supplies
    * the transactions each write runs in and the table-change tracking that the Flow from
    * getEventDao listens to.
    */
   private final RoomDatabase database;
   /**
    * Holds the INSERT OR REPLACE for a complete ServerSettings row. Both saveSettings and
    * insertSettings write through it, so a change to the column list or the bind order affects
    * both methods.
    */
   private final EntityInsertionAdapter __insertionAdapterOfServerSettings;
   /**
    * Backs setLastSyncTime, the one update statement here that leaves modified_at unchanged.
    */
   private final SharedSQLiteStatement __preparedStmtOfSetLastSyncTime;
   private final SharedSQLiteStatement __preparedStmtOfUpdateStatus;
   private final SharedSQLiteStatement __preparedStmtOfSetDeviceTime;
   private final SharedSQLiteStatement __preparedStmtOfUpdateEventState;
   private final SharedSQLiteStatement __preparedStmtOfUpdateDownloadState;
   private final SharedSQLiteStatement __preparedStmtOfUpdateAssetState;
   private final SharedSQLiteStatement __preparedStmtOfSetOnline;
   private final SharedSQLiteStatement __preparedStmtOfUpdateQuota;
   private final SharedSQLiteStatement __preparedStmtOfRemoveDevice;
   private final SharedSQLiteStatement __preparedStmtOfDeleteEvents;
   private final SharedSQLiteStatement __preparedStmtOfDeleteOlderThan;
   /**
    * Backs insertEvent, which rewrites the external device id, the user id, both keys and
    * startupTime in a single statement.
    */
   private final SharedSQLiteStatement __preparedStmtOfInsertEvent;
   /**
    * Backs getDeferTime, which writes the deviceId column.
    */
   private final SharedSQLiteStatement __preparedStmtOfSetDeviceId;
   private final SharedSQLiteStatement __preparedStmtOfSetDeviceUserId;
   private final SharedSQLiteStatement __preparedStmtOfSetPrivateKey;
   private final SharedSQLiteStatement __preparedStmtOfSetPublicKey;
   /**
    * Backs deleteOlderThan, which zeroes the app-launch counters.
    */
   private final SharedSQLiteStatement __preparedStmtOfResetAppLaunch;

   /**
    * Creates every statement object up front against __db. Each one only holds its SQL text at
    * this point; SharedSQLiteStatement compiles it on the first acquire and reuses the compiled
    * form for later calls, as long as no other caller is holding it.
    */
   public ServerSettingsDaoImpl(RoomDatabase __db) {
      super();
      this.database = __db;
      // The insert adapter pairs one SQL string with a bind routine. Room compiles the SQL and
      // calls bind once for each entity passed to insert.
      this.__insertionAdapterOfServerSettings = new EntityInsertionAdapter<ServerSettings>(__db) {
         @Override
         public String createQuery() {
            // The 41 bind indexes below follow this column list in order, so a column added here
            // needs a matching bind at the same position. nullif(?, 0) turns an id of 0 into NULL,
            // so an entity with id 0 goes in with a NULL id, while id 5 is written as 5. OR
            // REPLACE makes SQLite delete any existing row that clashes on a unique key and then
            // insert this one.
            return "INSERT OR REPLACE INTO `common_server_settings` (`id`,`maxDevicesAllowedForDownload`,`maxOfflineTime`,`expireAfterPlay`,`expireAfterDownload`,`usedDownloadQuota`,`downloadEnabled`,`deviceId`,`externalDeviceId`,`deviceUserId`,`deviceNickname`,`deviceNotificationToken`,`authenticationStatus`,`lastAuthentication`,`publicKey`,`privateKey`,`serverUrl`,`serverDisabled`,`maxPermittedDownloads`,`maxAccountDownload`,`maxAssetDownloads`,`startupTime`,`requirePermissionOnQueued`,`licenseKey`,`licenseSignature`,`maxAssetCopies`,`appLaunchFrequencyDays`,`appLaunchCount`,`appLaunchLastTimestamp`,`playbackMetricsCollectionOptOut`,`ABPlaybackPercentage`,`lookAheadMaxSegmentCount`,`lookAheadBackupLevel`,`playerBackupLevel`,`playAssureProcessingMode`,`eventMaxDefer`,`eventMaxBuffer`,`modified_at`,`lastevent_timestamp`,`deviceCreated`,`userCreated`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, ServerSettings entity) {
            // This value feeds the nullif above. Passing 0 is what makes the row go in with a NULL
            // id rather than the caller's own value.
            statement.bindLong(1, entity.getId());
            statement.bindLong(2, entity.getMaxDevicesAllowedForDownload());
            statement.bindLong(3, entity.getMaxOfflineTime());
            statement.bindLong(4, entity.getExpireAfterPlay());
            statement.bindLong(5, entity.getExpireAfterDownload());
            statement.bindLong(6, entity.getUsedDownloadQuota());
            // Booleans are stored as 1 or 0. The readers turn them back with != 0, so true is
            // written as 1 and any nonzero value reads back as true.
            statement.bindLong(7, (long)(entity.getDownloadEnabled() ? 1 : 0));
            // Nullable text goes through bindNull instead of bindString, because the Android
            // statement API rejects a null string argument. Every String column below follows the
            // same pattern.
            if (entity.getDeviceId() == null) {
               statement.bindNull(8);
            } else {
               statement.bindString(8, entity.getDeviceId());
            }

            if (entity.getExternalDeviceId() == null) {
               statement.bindNull(9);
            } else {
               statement.bindString(9, entity.getExternalDeviceId());
            }

            if (entity.getDeviceUserId() == null) {
               statement.bindNull(10);
            } else {
               statement.bindString(10, entity.getDeviceUserId());
            }

            if (entity.getDeviceNickname() == null) {
               statement.bindNull(11);
            } else {
               statement.bindString(11, entity.getDeviceNickname());
            }

            if (entity.getDeviceNotificationToken() == null) {
               statement.bindNull(12);
            } else {
               statement.bindString(12, entity.getDeviceNotificationToken());
            }

            // The int authentication status widens to long for binding. getSettings reads it back
            // with getInt.
            statement.bindLong(13, entity.getAuthenticationStatus());
            statement.bindLong(14, entity.getLastAuthentication());
            if (entity.getPublicKey() == null) {
               statement.bindNull(15);
            } else {
               statement.bindString(15, entity.getPublicKey());
            }

            if (entity.getPrivateKey() == null) {
               statement.bindNull(16);
            } else {
               statement.bindString(16, entity.getPrivateKey());
            }

            if (entity.getServerUrl() == null) {
               statement.bindNull(17);
            } else {
               statement.bindString(17, entity.getServerUrl());
            }

            // serverDisabled uses the same 1 or 0 encoding as downloadEnabled.
            statement.bindLong(18, (long)(entity.getServerDisabled() ? 1 : 0));
            statement.bindLong(19, entity.getMaxPermittedDownloads());
            statement.bindLong(20, entity.getMaxAccountDownload());
            statement.bindLong(21, entity.getMaxAssetDownloads());
            statement.bindLong(22, entity.getStartupTime());
            statement.bindLong(23, (long)(entity.getRequirePermissionOnQueued() ? 1 : 0));
            if (entity.getLicenseKey() == null) {
               statement.bindNull(24);
            } else {
               statement.bindString(24, entity.getLicenseKey());
            }

            if (entity.getLicenseSignature() == null) {
               statement.bindNull(25);
            } else {
               statement.bindString(25, entity.getLicenseSignature());
            }

            statement.bindLong(26, entity.getMaxAssetCopies());
            statement.bindLong(27, entity.getAppLaunchFrequencyDays());
            statement.bindLong(28, entity.getAppLaunchCount());
            statement.bindLong(29, entity.getAppLaunchLastTimestamp());
            statement.bindLong(30, (long)(entity.getPlaybackMetricsCollectionOptOut() ? 1 : 0));
            // ABPlaybackPercentage is the only floating-point column in the row. It is bound as a
            // double and read back with getDouble.
            statement.bindDouble(31, entity.getABPlaybackPercentage());
            statement.bindLong(32, entity.getLookAheadMaxSegmentCount());
            statement.bindLong(33, entity.getLookAheadBackupLevel());
            statement.bindLong(34, entity.getPlayerBackupLevel());
            statement.bindLong(35, entity.getPlayAssureProcessingMode());
            statement.bindLong(36, entity.getEventMaxDefer());
            statement.bindLong(37, entity.getEventMaxBuffer());
            // modified_at is copied from the entity, so this insert never adds a timestamp of its
            // own; the caller must fill it in.
            statement.bindLong(38, entity.getModifiedAt());
            statement.bindLong(39, entity.getLastEventTimestamp());
            statement.bindLong(40, entity.getDeviceCreated());
            // The last index, 41, must stay aligned with the last column, userCreated, in the
            // insert text.
            statement.bindLong(41, entity.getUserCreated());
         }
      };
      // Sets lastevent_timestamp on every row and leaves modified_at as it was.
      this.__preparedStmtOfSetLastSyncTime = new SharedSQLiteStatement(__db) {
         public String createQuery() {
            String _query = "UPDATE common_server_settings SET lastevent_timestamp=?";
            return _query;
         }
      };
      // Sets appLaunchCount to the value passed in rather than adding to it. A call with 3 leaves
      // 3 in the column whatever it held before.
      this.__preparedStmtOfUpdateStatus = new SharedSQLiteStatement(__db) {
         public String createQuery() {
            String _query = "UPDATE common_server_settings SET appLaunchCount=?, modified_at=?";
            return _query;
         }
      };
      // Writes deviceNotificationToken from the first argument and modified_at from the second.
      this.__preparedStmtOfSetDeviceTime = new SharedSQLiteStatement(__db) {
         public String createQuery() {
            String _query = "UPDATE common_server_settings SET deviceNotificationToken=?, modified_at=?";
            return _query;
         }
      };
      // Besides setting authenticationStatus, this statement zeroes appLaunchLastTimestamp and
      // appLaunchCount. Only two placeholders exist: the status and modified_at. The status change
      // and the counter reset therefore always happen together.
      this.__preparedStmtOfUpdateEventState = new SharedSQLiteStatement(__db) {
         public String createQuery() {
            String _query = "UPDATE common_server_settings SET authenticationStatus=?, appLaunchLastTimestamp=0 , appLaunchCount=0, modified_at=?";
            return _query;
         }
      };
      // Four placeholders, in order: downloadEnabled, deviceNickname, deviceCreated and
      // modified_at. updateDownloadState binds its arguments in that same order.
      this.__preparedStmtOfUpdateDownloadState = new SharedSQLiteStatement(__db) {
         public String createQuery() {
            String _query = "UPDATE common_server_settings SET downloadEnabled=?, deviceNickname=?, deviceCreated=?, modified_at=?";
            return _query;
         }
      };
      // Writes licenseKey and licenseSignature together with modified_at, so both license values
      // change in one statement.
      this.__preparedStmtOfUpdateAssetState = new SharedSQLiteStatement(__db) {
         public String createQuery() {
            String _query = "UPDATE common_server_settings SET licenseKey=?, licenseSignature=?, modified_at=?";
            return _query;
         }
      };
      // Changes only downloadEnabled (and modified_at). This is the column that setOnline's flag
      // ends up in.
      this.__preparedStmtOfSetOnline = new SharedSQLiteStatement(__db) {
         public String createQuery() {
            String _query = "UPDATE common_server_settings SET downloadEnabled=?, modified_at=?";
            return _query;
         }
      };
      // Writes appLaunchLastTimestamp from the first placeholder. updateQuota uses it and leaves
      // appLaunchCount untouched.
      this.__preparedStmtOfUpdateQuota = new SharedSQLiteStatement(__db) {
         public String createQuery() {
            String _query = "UPDATE common_server_settings SET appLaunchLastTimestamp=?, modified_at=?";
            return _query;
         }
      };
      // Writes externalDeviceId. removeDevice passes its deviceId argument here, so a null clears
      // the column.
      this.__preparedStmtOfRemoveDevice = new SharedSQLiteStatement(__db) {
         public String createQuery() {
            String _query = "UPDATE common_server_settings SET externalDeviceId=?, modified_at=?";
            return _query;
         }
      };
      // Writes authenticationStatus and lastAuthentication together, plus modified_at.
      // deleteEvents binds its three arguments to these three columns in order.
      this.__preparedStmtOfDeleteEvents = new SharedSQLiteStatement(__db) {
         public String createQuery() {
            String _query = "UPDATE common_server_settings SET authenticationStatus=?, lastAuthentication=?, modified_at=?";
            return _query;
         }
      };
      this.__preparedStmtOfDeleteOlderThan = new SharedSQLiteStatement(__db) {
         public String createQuery() {
            String _query = "UPDATE common_server_settings SET startupTime=?, modified_at=?";
            return _query;
         }
      };
      // Six placeholders written in one statement, so the external device id, the user id, both
      // keys and startupTime are always replaced together. A null for any text argument stores
      // NULL in its column.
      this.__preparedStmtOfInsertEvent = new SharedSQLiteStatement(__db) {
         public String createQuery() {
            String _query = "UPDATE common_server_settings SET externalDeviceId=?, deviceUserId=?, privateKey=?, publicKey=?, startupTime=?, modified_at=?";
            return _query;
         }
      };
      // Writes the deviceId column and modified_at. getDeferTime is the method that uses it.
      this.__preparedStmtOfSetDeviceId = new SharedSQLiteStatement(__db) {
         public String createQuery() {
            String _query = "UPDATE common_server_settings SET deviceId=?, modified_at=?";
            return _query;
         }
      };
      this.__preparedStmtOfSetDeviceUserId = new SharedSQLiteStatement(__db) {
         public String createQuery() {
            String _query = "UPDATE common_server_settings SET deviceUserId=?, modified_at=?";
            return _query;
         }
      };
      this.__preparedStmtOfSetPrivateKey = new SharedSQLiteStatement(__db) {
         public String createQuery() {
            String _query = "UPDATE common_server_settings SET privateKey=?, modified_at=?";
            return _query;
         }
      };
      this.__preparedStmtOfSetPublicKey = new SharedSQLiteStatement(__db) {
         public String createQuery() {
            String _query = "UPDATE common_server_settings SET publicKey=?, modified_at=?";
            return _query;
         }
      };
      // Zeroes both launch counters with literals; modified_at is its only placeholder.
      // deleteOlderThan binds its single time to it.
      this.__preparedStmtOfResetAppLaunch = new SharedSQLiteStatement(__db) {
         public String createQuery() {
            String _query = "UPDATE common_server_settings SET appLaunchLastTimestamp=0 , appLaunchCount=0, modified_at=?";
            return _query;
         }
      };
   }

   /**
    * Returns the shared empty list from Collections, which cannot be changed: adding to it throws
    * UnsupportedOperationException.
    */
   public static List emptyList() {
      return Collections.emptyList();
   }

   /**
    * Reads lastevent_timestamp from whichever row the cursor yields first. The query has no ORDER
    * BY, so which row that is when several exist is left to SQLite. An empty table returns 0.
    */
   @Override
   public long getLastSyncTime() {
      // Acquires a pooled query object with zero bind arguments. It must be released in the
      // finally below, or it is never returned to Room's pool.
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT lastevent_timestamp FROM common_server_settings", 0);
      // Throws if called from inside a suspending Room transaction, where this blocking read must
      // not run.
      this.database.assertNotSuspendingTransaction();
      // The false argument asks for the cursor as returned, without copying it into memory first,
      // and the null means the query cannot be cancelled.
      Cursor _cursor = DBUtil.query(this.database, _statement, false, null);

      long _result;
      try {
         // moveToFirst returns false on an empty result, which is what sends the method to the
         // default value of 0.
         if (_cursor.moveToFirst()) {
            _result = _cursor.getLong(0);
         } else {
            _result = 0L;
         }
      } finally {
         // Closing the cursor and releasing the statement in finally frees both even when reading
         // a column throws.
         _cursor.close();
         _statement.release();
      }

      return _result;
   }

   /**
    * Returns the row with the highest id, or null when the table is empty. With rows of id 3 and
    * 5, row 5 comes back. The other rows still exist and are still changed by the update methods.
    */
   @Override
   public ServerSettings getSettings() {
      // Selects all columns but at most one row. Any extra rows left by the insert adapter are
      // ignored here.
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM common_server_settings ORDER BY id DESC LIMIT 1", 0);
      this.database.assertNotSuspendingTransaction();
      Cursor _cursor = DBUtil.query(this.database, _statement, false, null);

      ServerSettings _result;
      try {
         // Column positions are looked up by name before the cursor moves. A column missing from
         // the table therefore throws IllegalArgumentException even when there are no rows.
         int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
         int _cursorIndexOfMaxDevicesAllowedForDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "maxDevicesAllowedForDownload");
         int _cursorIndexOfMaxOfflineTime = CursorUtil.getColumnIndexOrThrow(_cursor, "maxOfflineTime");
         int _cursorIndexOfExpireAfterPlay = CursorUtil.getColumnIndexOrThrow(_cursor, "expireAfterPlay");
         int _cursorIndexOfExpireAfterDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "expireAfterDownload");
         int _cursorIndexOfUsedDownloadQuota = CursorUtil.getColumnIndexOrThrow(_cursor, "usedDownloadQuota");
         int _cursorIndexOfDownloadEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadEnabled");
         int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
         int _cursorIndexOfExternalDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalDeviceId");
         int _cursorIndexOfDeviceUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceUserId");
         int _cursorIndexOfDeviceNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceNickname");
         int _cursorIndexOfDeviceNotificationToken = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceNotificationToken");
         int _cursorIndexOfAuthenticationStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "authenticationStatus");
         int _cursorIndexOfLastAuthentication = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAuthentication");
         int _cursorIndexOfPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "publicKey");
         int _cursorIndexOfPrivateKey = CursorUtil.getColumnIndexOrThrow(_cursor, "privateKey");
         int _cursorIndexOfServerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "serverUrl");
         int _cursorIndexOfServerDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "serverDisabled");
         int _cursorIndexOfMaxPermittedDownloads = CursorUtil.getColumnIndexOrThrow(_cursor, "maxPermittedDownloads");
         int _cursorIndexOfMaxAccountDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "maxAccountDownload");
         int _cursorIndexOfMaxAssetDownloads = CursorUtil.getColumnIndexOrThrow(_cursor, "maxAssetDownloads");
         int _cursorIndexOfStartupTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startupTime");
         int _cursorIndexOfRequirePermissionOnQueued = CursorUtil.getColumnIndexOrThrow(_cursor, "requirePermissionOnQueued");
         int _cursorIndexOfLicenseKey = CursorUtil.getColumnIndexOrThrow(_cursor, "licenseKey");
         int _cursorIndexOfLicenseSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "licenseSignature");
         int _cursorIndexOfMaxAssetCopies = CursorUtil.getColumnIndexOrThrow(_cursor, "maxAssetCopies");
         int _cursorIndexOfAppLaunchFrequencyDays = CursorUtil.getColumnIndexOrThrow(_cursor, "appLaunchFrequencyDays");
         int _cursorIndexOfAppLaunchCount = CursorUtil.getColumnIndexOrThrow(_cursor, "appLaunchCount");
         int _cursorIndexOfAppLaunchLastTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "appLaunchLastTimestamp");
         int _cursorIndexOfPlaybackMetricsCollectionOptOut = CursorUtil.getColumnIndexOrThrow(_cursor, "playbackMetricsCollectionOptOut");
         int _cursorIndexOfAbPlaybackPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "ABPlaybackPercentage");
         int _cursorIndexOfLookAheadMaxSegmentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "lookAheadMaxSegmentCount");
         int _cursorIndexOfLookAheadBackupLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "lookAheadBackupLevel");
         int _cursorIndexOfPlayerBackupLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "playerBackupLevel");
         int _cursorIndexOfPlayAssureProcessingMode = CursorUtil.getColumnIndexOrThrow(_cursor, "playAssureProcessingMode");
         int _cursorIndexOfEventMaxDefer = CursorUtil.getColumnIndexOrThrow(_cursor, "eventMaxDefer");
         int _cursorIndexOfEventMaxBuffer = CursorUtil.getColumnIndexOrThrow(_cursor, "eventMaxBuffer");
         int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_at");
         int _cursorIndexOfLastEventTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastevent_timestamp");
         int _cursorIndexOfDeviceCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreated");
         int _cursorIndexOfUserCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "userCreated");
         ServerSettings _settings;
         // Only the first row is read; LIMIT 1 already keeps the result to one row.
         if (_cursor.moveToFirst()) {
            // id is read as an int, so a stored key larger than an int holds would not come back
            // intact.
            int _tmpId = _cursor.getInt(_cursorIndexOfId);
            long _tmpMaxDevicesAllowedForDownload = _cursor.getLong(_cursorIndexOfMaxDevicesAllowedForDownload);
            long _tmpMaxOfflineTime = _cursor.getLong(_cursorIndexOfMaxOfflineTime);
            long _tmpExpireAfterPlay = _cursor.getLong(_cursorIndexOfExpireAfterPlay);
            long _tmpExpireAfterDownload = _cursor.getLong(_cursorIndexOfExpireAfterDownload);
            long _tmpUsedDownloadQuota = _cursor.getLong(_cursorIndexOfUsedDownloadQuota);
            // Any nonzero stored value reads as true, matching the 1 or 0 that the insert adapter
            // writes.
            boolean _tmpDownloadEnabled = _cursor.getInt(_cursorIndexOfDownloadEnabled) != 0;
            String _tmpDeviceId;
            // The isNull check keeps a NULL text column as null instead of handing it to
            // getString. The same check guards each nullable String below.
            if (_cursor.isNull(_cursorIndexOfDeviceId)) {
               _tmpDeviceId = null;
            } else {
               _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            }

            String _tmpExternalDeviceId;
            if (_cursor.isNull(_cursorIndexOfExternalDeviceId)) {
               _tmpExternalDeviceId = null;
            } else {
               _tmpExternalDeviceId = _cursor.getString(_cursorIndexOfExternalDeviceId);
            }

            String _tmpDeviceUserId;
            if (_cursor.isNull(_cursorIndexOfDeviceUserId)) {
               _tmpDeviceUserId = null;
            } else {
               _tmpDeviceUserId = _cursor.getString(_cursorIndexOfDeviceUserId);
            }

            String _tmpDeviceNickname;
            if (_cursor.isNull(_cursorIndexOfDeviceNickname)) {
               _tmpDeviceNickname = null;
            } else {
               _tmpDeviceNickname = _cursor.getString(_cursorIndexOfDeviceNickname);
            }

            String _tmpDeviceNotificationToken;
            if (_cursor.isNull(_cursorIndexOfDeviceNotificationToken)) {
               _tmpDeviceNotificationToken = null;
            } else {
               _tmpDeviceNotificationToken = _cursor.getString(_cursorIndexOfDeviceNotificationToken);
            }

            int _tmpAuthenticationStatus = _cursor.getInt(_cursorIndexOfAuthenticationStatus);
            long _tmpLastAuthentication = _cursor.getLong(_cursorIndexOfLastAuthentication);
            String _tmpPublicKey;
            if (_cursor.isNull(_cursorIndexOfPublicKey)) {
               _tmpPublicKey = null;
            } else {
               _tmpPublicKey = _cursor.getString(_cursorIndexOfPublicKey);
            }

            String _tmpPrivateKey;
            if (_cursor.isNull(_cursorIndexOfPrivateKey)) {
               _tmpPrivateKey = null;
            } else {
               _tmpPrivateKey = _cursor.getString(_cursorIndexOfPrivateKey);
            }

            String _tmpServerUrl;
            if (_cursor.isNull(_cursorIndexOfServerUrl)) {
               _tmpServerUrl = null;
            } else {
               _tmpServerUrl = _cursor.getString(_cursorIndexOfServerUrl);
            }

            boolean _tmpServerDisabled = _cursor.getInt(_cursorIndexOfServerDisabled) != 0;
            long _tmpMaxPermittedDownloads = _cursor.getLong(_cursorIndexOfMaxPermittedDownloads);
            long _tmpMaxAccountDownload = _cursor.getLong(_cursorIndexOfMaxAccountDownload);
            long _tmpMaxAssetDownloads = _cursor.getLong(_cursorIndexOfMaxAssetDownloads);
            long _tmpStartupTime = _cursor.getLong(_cursorIndexOfStartupTime);
            boolean _tmpRequirePermissionOnQueued;
            // Same nonzero rule as downloadEnabled, written out as an if/else.
            if (_cursor.getInt(_cursorIndexOfRequirePermissionOnQueued) != 0) {
               _tmpRequirePermissionOnQueued = true;
            } else {
               _tmpRequirePermissionOnQueued = false;
            }

            String _tmpLicenseKey;
            if (_cursor.isNull(_cursorIndexOfLicenseKey)) {
               _tmpLicenseKey = null;
            } else {
               _tmpLicenseKey = _cursor.getString(_cursorIndexOfLicenseKey);
            }

            String _tmpLicenseSignature;
            if (_cursor.isNull(_cursorIndexOfLicenseSignature)) {
               _tmpLicenseSignature = null;
            } else {
               _tmpLicenseSignature = _cursor.getString(_cursorIndexOfLicenseSignature);
            }

            long _tmpMaxAssetCopies = _cursor.getLong(_cursorIndexOfMaxAssetCopies);
            int _tmpAppLaunchFrequencyDays = _cursor.getInt(_cursorIndexOfAppLaunchFrequencyDays);
            int _tmpAppLaunchCount = _cursor.getInt(_cursorIndexOfAppLaunchCount);
            long _tmpAppLaunchLastTimestamp = _cursor.getLong(_cursorIndexOfAppLaunchLastTimestamp);
            boolean _tmpPlaybackMetricsCollectionOptOut;
            if (_cursor.getInt(_cursorIndexOfPlaybackMetricsCollectionOptOut) != 0) {
               _tmpPlaybackMetricsCollectionOptOut = true;
            } else {
               _tmpPlaybackMetricsCollectionOptOut = false;
            }

            // Read back as a double to match the bindDouble used by the insert adapter.
            double _tmpAbPlaybackPercentage = _cursor.getDouble(_cursorIndexOfAbPlaybackPercentage);
            int _tmpLookAheadMaxSegmentCount = _cursor.getInt(_cursorIndexOfLookAheadMaxSegmentCount);
            int _tmpLookAheadBackupLevel = _cursor.getInt(_cursorIndexOfLookAheadBackupLevel);
            int _tmpPlayerBackupLevel = _cursor.getInt(_cursorIndexOfPlayerBackupLevel);
            int _tmpPlayAssureProcessingMode = _cursor.getInt(_cursorIndexOfPlayAssureProcessingMode);
            int _tmpEventMaxDefer = _cursor.getInt(_cursorIndexOfEventMaxDefer);
            int _tmpEventMaxBuffer = _cursor.getInt(_cursorIndexOfEventMaxBuffer);
            long _tmpModifiedAt = _cursor.getLong(_cursorIndexOfModifiedAt);
            long _tmpLastEventTimestamp = _cursor.getLong(_cursorIndexOfLastEventTimestamp);
            long _tmpDeviceCreated = _cursor.getLong(_cursorIndexOfDeviceCreated);
            long _tmpUserCreated = _cursor.getLong(_cursorIndexOfUserCreated);
            // The argument order here must match the ServerSettings constructor. It follows the
            // same column order as the insert, so reordering either side would swap values
            // silently when the types agree.
            _settings = new ServerSettings(_tmpId, _tmpMaxDevicesAllowedForDownload, _tmpMaxOfflineTime, _tmpExpireAfterPlay, _tmpExpireAfterDownload, _tmpUsedDownloadQuota, _tmpDownloadEnabled, _tmpDeviceId, _tmpExternalDeviceId, _tmpDeviceUserId, _tmpDeviceNickname, _tmpDeviceNotificationToken, _tmpAuthenticationStatus, _tmpLastAuthentication, _tmpPublicKey, _tmpPrivateKey, _tmpServerUrl, _tmpServerDisabled, _tmpMaxPermittedDownloads, _tmpMaxAccountDownload, _tmpMaxAssetDownloads, _tmpStartupTime, _tmpRequirePermissionOnQueued, _tmpLicenseKey, _tmpLicenseSignature, _tmpMaxAssetCopies, _tmpAppLaunchFrequencyDays, _tmpAppLaunchCount, _tmpAppLaunchLastTimestamp, _tmpPlaybackMetricsCollectionOptOut, _tmpAbPlaybackPercentage, _tmpLookAheadMaxSegmentCount, _tmpLookAheadBackupLevel, _tmpPlayerBackupLevel, _tmpPlayAssureProcessingMode, _tmpEventMaxDefer, _tmpEventMaxBuffer, _tmpModifiedAt, _tmpLastEventTimestamp, _tmpDeviceCreated, _tmpUserCreated);
         } else {
            // An empty table yields null, so callers have to handle a missing settings row.
            _settings = null;
         }

         _result = _settings;
      } finally {
         // The cursor and the pooled statement are freed whether or not building the object threw.
         _cursor.close();
         _statement.release();
      }

      return _result;
   }

   /**
    * Sets appLaunchCount to count and modified_at to time on every row.
    */
   @Override
   public void updateStatus(int count, long time) {
      // Throws when called inside a suspending Room transaction; the write below blocks the
      // calling thread.
      this.database.assertNotSuspendingTransaction();
      // Takes the shared compiled statement. Until it is released below, a concurrent caller gets
      // a separate statement instead of this one.
      SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdateStatus.acquire();
      _stmt.bindLong(1, count);
      _stmt.bindLong(2, time);
      // Arguments are bound before the transaction opens, so a bind failure never leaves a
      // transaction open.
      this.database.beginTransaction();

      try {
         _stmt.executeUpdateDelete();
         // Marks the transaction for commit. If executeUpdateDelete throws, this line is skipped
         // and endTransaction rolls the change back.
         this.database.setTransactionSuccessful();
      } finally {
         // Commits or rolls back, depending on whether setTransactionSuccessful was reached.
         this.database.endTransaction();
         // Hands the statement back only after the transaction has ended, keeping it reserved for
         // the whole write.
         this.__preparedStmtOfUpdateStatus.release(_stmt);
      }

   }

   /**
    * Writes the whole entity through the insert-or-replace adapter inside one transaction. An id
    * of 0 adds a row, while an id that clashes with an existing key replaces that row.
    */
   @Override
   public void saveSettings(ServerSettings settings) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();

      try {
         // The adapter binds every column from the entity, so fields left at their defaults
         // overwrite the stored values.
         this.__insertionAdapterOfServerSettings.insert(settings);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

   }

   /**
    * Does exactly what saveSettings does, through the same adapter and transaction steps.
    */
   @Override
   public void insertSettings(ServerSettings serverSettings) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();

      try {
         this.__insertionAdapterOfServerSettings.insert(serverSettings);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

   }

   /**
    * Returns a Flow that runs the same newest-row query as getSettings and runs it again each time
    * common_server_settings changes. It emits null while the table is empty.
    */
   @Override
   public Flow getEventDao() {
      // The query object is acquired once, outside the callable, and reused on every rerun of the
      // flow.
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM common_server_settings ORDER BY id DESC LIMIT 1", 0);
      // The table-name array tells Room which writes trigger a new emission. The false means each
      // rerun does not open its own transaction.
      return CoroutinesRoom.createFlow(this.database, false, new String[]{"common_server_settings"}, new Callable<ServerSettings>() {
         @Override
         public ServerSettings call() {
            // Each rerun opens a fresh cursor on the shared database. No
            // not-suspending-transaction check is needed here, because Room runs the callable off
            // the caller's thread.
            Cursor _cursor = DBUtil.query(ServerSettingsDaoImpl.this.database, _statement, false, null);

            ServerSettings _result;
            try {
               // Column lookups are repeated on every emission, so a missing column fails the flow
               // with IllegalArgumentException.
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               int _cursorIndexOfMaxDevicesAllowedForDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "maxDevicesAllowedForDownload");
               int _cursorIndexOfMaxOfflineTime = CursorUtil.getColumnIndexOrThrow(_cursor, "maxOfflineTime");
               int _cursorIndexOfExpireAfterPlay = CursorUtil.getColumnIndexOrThrow(_cursor, "expireAfterPlay");
               int _cursorIndexOfExpireAfterDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "expireAfterDownload");
               int _cursorIndexOfUsedDownloadQuota = CursorUtil.getColumnIndexOrThrow(_cursor, "usedDownloadQuota");
               int _cursorIndexOfDownloadEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadEnabled");
               int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
               int _cursorIndexOfExternalDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalDeviceId");
               int _cursorIndexOfDeviceUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceUserId");
               int _cursorIndexOfDeviceNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceNickname");
               int _cursorIndexOfDeviceNotificationToken = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceNotificationToken");
               int _cursorIndexOfAuthenticationStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "authenticationStatus");
               int _cursorIndexOfLastAuthentication = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAuthentication");
               int _cursorIndexOfPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "publicKey");
               int _cursorIndexOfPrivateKey = CursorUtil.getColumnIndexOrThrow(_cursor, "privateKey");
               int _cursorIndexOfServerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "serverUrl");
               int _cursorIndexOfServerDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "serverDisabled");
               int _cursorIndexOfMaxPermittedDownloads = CursorUtil.getColumnIndexOrThrow(_cursor, "maxPermittedDownloads");
               int _cursorIndexOfMaxAccountDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "maxAccountDownload");
               int _cursorIndexOfMaxAssetDownloads = CursorUtil.getColumnIndexOrThrow(_cursor, "maxAssetDownloads");
               int _cursorIndexOfStartupTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startupTime");
               int _cursorIndexOfRequirePermissionOnQueued = CursorUtil.getColumnIndexOrThrow(_cursor, "requirePermissionOnQueued");
               int _cursorIndexOfLicenseKey = CursorUtil.getColumnIndexOrThrow(_cursor, "licenseKey");
               int _cursorIndexOfLicenseSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "licenseSignature");
               int _cursorIndexOfMaxAssetCopies = CursorUtil.getColumnIndexOrThrow(_cursor, "maxAssetCopies");
               int _cursorIndexOfAppLaunchFrequencyDays = CursorUtil.getColumnIndexOrThrow(_cursor, "appLaunchFrequencyDays");
               int _cursorIndexOfAppLaunchCount = CursorUtil.getColumnIndexOrThrow(_cursor, "appLaunchCount");
               int _cursorIndexOfAppLaunchLastTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "appLaunchLastTimestamp");
               int _cursorIndexOfPlaybackMetricsCollectionOptOut = CursorUtil.getColumnIndexOrThrow(_cursor, "playbackMetricsCollectionOptOut");
               int _cursorIndexOfAbPlaybackPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "ABPlaybackPercentage");
               int _cursorIndexOfLookAheadMaxSegmentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "lookAheadMaxSegmentCount");
               int _cursorIndexOfLookAheadBackupLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "lookAheadBackupLevel");
               int _cursorIndexOfPlayerBackupLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "playerBackupLevel");
               int _cursorIndexOfPlayAssureProcessingMode = CursorUtil.getColumnIndexOrThrow(_cursor, "playAssureProcessingMode");
               int _cursorIndexOfEventMaxDefer = CursorUtil.getColumnIndexOrThrow(_cursor, "eventMaxDefer");
               int _cursorIndexOfEventMaxBuffer = CursorUtil.getColumnIndexOrThrow(_cursor, "eventMaxBuffer");
               int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_at");
               int _cursorIndexOfLastEventTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastevent_timestamp");
               int _cursorIndexOfDeviceCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreated");
               int _cursorIndexOfUserCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "userCreated");
               // An empty table skips object creation and sends null downstream.
               if (_cursor.moveToFirst()) {
                  int _tmpId = _cursor.getInt(_cursorIndexOfId);
                  long _tmpMaxDevicesAllowedForDownload = _cursor.getLong(_cursorIndexOfMaxDevicesAllowedForDownload);
                  long _tmpMaxOfflineTime = _cursor.getLong(_cursorIndexOfMaxOfflineTime);
                  long _tmpExpireAfterPlay = _cursor.getLong(_cursorIndexOfExpireAfterPlay);
                  long _tmpExpireAfterDownload = _cursor.getLong(_cursorIndexOfExpireAfterDownload);
                  long _tmpUsedDownloadQuota = _cursor.getLong(_cursorIndexOfUsedDownloadQuota);
                  boolean _tmpDownloadEnabled = _cursor.getInt(_cursorIndexOfDownloadEnabled) != 0;
                  String _tmpDeviceId;
                  if (_cursor.isNull(_cursorIndexOfDeviceId)) {
                     _tmpDeviceId = null;
                  } else {
                     _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
                  }

                  String _tmpExternalDeviceId;
                  if (_cursor.isNull(_cursorIndexOfExternalDeviceId)) {
                     _tmpExternalDeviceId = null;
                  } else {
                     _tmpExternalDeviceId = _cursor.getString(_cursorIndexOfExternalDeviceId);
                  }

                  String _tmpDeviceUserId;
                  if (_cursor.isNull(_cursorIndexOfDeviceUserId)) {
                     _tmpDeviceUserId = null;
                  } else {
                     _tmpDeviceUserId = _cursor.getString(_cursorIndexOfDeviceUserId);
                  }

                  String _tmpDeviceNickname;
                  if (_cursor.isNull(_cursorIndexOfDeviceNickname)) {
                     _tmpDeviceNickname = null;
                  } else {
                     _tmpDeviceNickname = _cursor.getString(_cursorIndexOfDeviceNickname);
                  }

                  String _tmpDeviceNotificationToken;
                  if (_cursor.isNull(_cursorIndexOfDeviceNotificationToken)) {
                     _tmpDeviceNotificationToken = null;
                  } else {
                     _tmpDeviceNotificationToken = _cursor.getString(_cursorIndexOfDeviceNotificationToken);
                  }

                  int _tmpAuthenticationStatus = _cursor.getInt(_cursorIndexOfAuthenticationStatus);
                  long _tmpLastAuthentication = _cursor.getLong(_cursorIndexOfLastAuthentication);
                  String _tmpPublicKey;
                  if (_cursor.isNull(_cursorIndexOfPublicKey)) {
                     _tmpPublicKey = null;
                  } else {
                     _tmpPublicKey = _cursor.getString(_cursorIndexOfPublicKey);
                  }

                  String _tmpPrivateKey;
                  if (_cursor.isNull(_cursorIndexOfPrivateKey)) {
                     _tmpPrivateKey = null;
                  } else {
                     _tmpPrivateKey = _cursor.getString(_cursorIndexOfPrivateKey);
                  }

                  String _tmpServerUrl;
                  if (_cursor.isNull(_cursorIndexOfServerUrl)) {
                     _tmpServerUrl = null;
                  } else {
                     _tmpServerUrl = _cursor.getString(_cursorIndexOfServerUrl);
                  }

                  boolean _tmpServerDisabled = _cursor.getInt(_cursorIndexOfServerDisabled) != 0;
                  long _tmpMaxPermittedDownloads = _cursor.getLong(_cursorIndexOfMaxPermittedDownloads);
                  long _tmpMaxAccountDownload = _cursor.getLong(_cursorIndexOfMaxAccountDownload);
                  long _tmpMaxAssetDownloads = _cursor.getLong(_cursorIndexOfMaxAssetDownloads);
                  long _tmpStartupTime = _cursor.getLong(_cursorIndexOfStartupTime);
                  boolean _tmpRequirePermissionOnQueued;
                  if (_cursor.getInt(_cursorIndexOfRequirePermissionOnQueued) != 0) {
                     _tmpRequirePermissionOnQueued = true;
                  } else {
                     _tmpRequirePermissionOnQueued = false;
                  }

                  String _tmpLicenseKey;
                  if (_cursor.isNull(_cursorIndexOfLicenseKey)) {
                     _tmpLicenseKey = null;
                  } else {
                     _tmpLicenseKey = _cursor.getString(_cursorIndexOfLicenseKey);
                  }

                  String _tmpLicenseSignature;
                  if (_cursor.isNull(_cursorIndexOfLicenseSignature)) {
                     _tmpLicenseSignature = null;
                  } else {
                     _tmpLicenseSignature = _cursor.getString(_cursorIndexOfLicenseSignature);
                  }

                  long _tmpMaxAssetCopies = _cursor.getLong(_cursorIndexOfMaxAssetCopies);
                  int _tmpAppLaunchFrequencyDays = _cursor.getInt(_cursorIndexOfAppLaunchFrequencyDays);
                  int _tmpAppLaunchCount = _cursor.getInt(_cursorIndexOfAppLaunchCount);
                  long _tmpAppLaunchLastTimestamp = _cursor.getLong(_cursorIndexOfAppLaunchLastTimestamp);
                  boolean _tmpPlaybackMetricsCollectionOptOut;
                  if (_cursor.getInt(_cursorIndexOfPlaybackMetricsCollectionOptOut) != 0) {
                     _tmpPlaybackMetricsCollectionOptOut = true;
                  } else {
                     _tmpPlaybackMetricsCollectionOptOut = false;
                  }

                  double _tmpAbPlaybackPercentage = _cursor.getDouble(_cursorIndexOfAbPlaybackPercentage);
                  int _tmpLookAheadMaxSegmentCount = _cursor.getInt(_cursorIndexOfLookAheadMaxSegmentCount);
                  int _tmpLookAheadBackupLevel = _cursor.getInt(_cursorIndexOfLookAheadBackupLevel);
                  int _tmpPlayerBackupLevel = _cursor.getInt(_cursorIndexOfPlayerBackupLevel);
                  int _tmpPlayAssureProcessingMode = _cursor.getInt(_cursorIndexOfPlayAssureProcessingMode);
                  int _tmpEventMaxDefer = _cursor.getInt(_cursorIndexOfEventMaxDefer);
                  int _tmpEventMaxBuffer = _cursor.getInt(_cursorIndexOfEventMaxBuffer);
                  long _tmpModifiedAt = _cursor.getLong(_cursorIndexOfModifiedAt);
                  long _tmpLastEventTimestamp = _cursor.getLong(_cursorIndexOfLastEventTimestamp);
                  long _tmpDeviceCreated = _cursor.getLong(_cursorIndexOfDeviceCreated);
                  long _tmpUserCreated = _cursor.getLong(_cursorIndexOfUserCreated);
                  // Built in the same argument order as in getSettings, so both readers must be
                  // kept in step with the ServerSettings constructor.
                  _result = new ServerSettings(_tmpId, _tmpMaxDevicesAllowedForDownload, _tmpMaxOfflineTime, _tmpExpireAfterPlay, _tmpExpireAfterDownload, _tmpUsedDownloadQuota, _tmpDownloadEnabled, _tmpDeviceId, _tmpExternalDeviceId, _tmpDeviceUserId, _tmpDeviceNickname, _tmpDeviceNotificationToken, _tmpAuthenticationStatus, _tmpLastAuthentication, _tmpPublicKey, _tmpPrivateKey, _tmpServerUrl, _tmpServerDisabled, _tmpMaxPermittedDownloads, _tmpMaxAccountDownload, _tmpMaxAssetDownloads, _tmpStartupTime, _tmpRequirePermissionOnQueued, _tmpLicenseKey, _tmpLicenseSignature, _tmpMaxAssetCopies, _tmpAppLaunchFrequencyDays, _tmpAppLaunchCount, _tmpAppLaunchLastTimestamp, _tmpPlaybackMetricsCollectionOptOut, _tmpAbPlaybackPercentage, _tmpLookAheadMaxSegmentCount, _tmpLookAheadBackupLevel, _tmpPlayerBackupLevel, _tmpPlayAssureProcessingMode, _tmpEventMaxDefer, _tmpEventMaxBuffer, _tmpModifiedAt, _tmpLastEventTimestamp, _tmpDeviceCreated, _tmpUserCreated);
               } else {
                  _result = null;
               }
            } finally {
               // Only the cursor is closed after each run. The statement must survive for the next
               // rerun and is released in finalize.
               _cursor.close();
            }

            return _result;
         }

         // Releases the shared query object once the callable itself is garbage-collected, that
         // is, after the flow is no longer in use.
         @Override
         protected void finalize() {
            _statement.release();
         }
      });
   }

   /**
    * Stamps every row with the given sync time. modified_at is not touched, so this write does not
    * count as a settings change.
    */
   @Override
   public void setLastSyncTime(long time) {
      this.database.assertNotSuspendingTransaction();
      SupportSQLiteStatement _stmt = this.__preparedStmtOfSetLastSyncTime.acquire();
      _stmt.bindLong(1, time);
      this.database.beginTransaction();

      try {
         _stmt.executeUpdateDelete();
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
         this.__preparedStmtOfSetLastSyncTime.release(_stmt);
      }

   }

   /**
    * Sets authenticationStatus to state, zeroes both launch counters and stamps modified_at. For
    * example, state 2 and time 1000 leave status 2, count 0, last launch 0 and modified_at 1000 on
    * every row.
    */
   @Override
   public void updateEventState(int state, long time) {
      this.database.assertNotSuspendingTransaction();
      SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdateEventState.acquire();
      _stmt.bindLong(1, state);
      _stmt.bindLong(2, time);
      this.database.beginTransaction();

      try {
         _stmt.executeUpdateDelete();
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
         this.__preparedStmtOfUpdateEventState.release(_stmt);
      }

   }

   /**
    * Replaces the external device id, the user id, both keys and startupTime in one update, and
    * returns the number of rows changed: 0 on an empty table, otherwise the row count, since there
    * is no WHERE clause.
    */
   @Override
   public int insertEvent(String deviceId, String userId, String privateKey, String publicKey, long startupTime, long time) {
      this.database.assertNotSuspendingTransaction();
      SupportSQLiteStatement _stmt = this.__preparedStmtOfInsertEvent.acquire();
      // Each text argument may be null. It is then stored as NULL, which clears that column on
      // every row.
      if (deviceId == null) {
         _stmt.bindNull(1);
      } else {
         _stmt.bindString(1, deviceId);
      }

      if (userId == null) {
         _stmt.bindNull(2);
      } else {
         _stmt.bindString(2, userId);
      }

      if (privateKey == null) {
         _stmt.bindNull(3);
      } else {
         _stmt.bindString(3, privateKey);
      }

      if (publicKey == null) {
         _stmt.bindNull(4);
      } else {
         _stmt.bindString(4, publicKey);
      }

      _stmt.bindLong(5, startupTime);
      _stmt.bindLong(6, time);
      this.database.beginTransaction();

      int _result;
      try {
         // executeUpdateDelete reports the number of changed rows. That number is returned only
         // after the transaction has been marked successful.
         _result = _stmt.executeUpdateDelete();
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
         this.__preparedStmtOfInsertEvent.release(_stmt);
      }

      return _result;
   }

   /**
    * Binds state as 1 or 0 into downloadEnabled, value into deviceNickname, time into
    * deviceCreated and time2 into modified_at, all in one statement.
    */
   @Override
   public void updateDownloadState(boolean state, String value, long time, long time2) {
      this.database.assertNotSuspendingTransaction();
      SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdateDownloadState.acquire();
      _stmt.bindLong(1, (long)(state ? 1 : 0));
      if (value == null) {
         _stmt.bindNull(2);
      } else {
         _stmt.bindString(2, value);
      }

      _stmt.bindLong(3, time);
      _stmt.bindLong(4, time2);
      this.database.beginTransaction();

      try {
         _stmt.executeUpdateDelete();
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
         this.__preparedStmtOfUpdateDownloadState.release(_stmt);
      }

   }

   /**
    * Stores id as licenseKey and signature as licenseSignature. A null for either stores NULL in
    * that column.
    */
   @Override
   public void updateAssetState(String id, String signature, long time) {
      this.database.assertNotSuspendingTransaction();
      SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdateAssetState.acquire();
      if (id == null) {
         _stmt.bindNull(1);
      } else {
         _stmt.bindString(1, id);
      }

      if (signature == null) {
         _stmt.bindNull(2);
      } else {
         _stmt.bindString(2, signature);
      }

      _stmt.bindLong(3, time);
      this.database.beginTransaction();

      try {
         _stmt.executeUpdateDelete();
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
         this.__preparedStmtOfUpdateAssetState.release(_stmt);
      }

   }

   /**
    * Binds state to authenticationStatus, time to lastAuthentication and time2 to modified_at. The
    * launch counters are left as they are, unlike in updateEventState.
    */
   @Override
   public void deleteEvents(int state, long time, long time2) {
      this.database.assertNotSuspendingTransaction();
      SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteEvents.acquire();
      _stmt.bindLong(1, state);
      _stmt.bindLong(2, time);
      _stmt.bindLong(3, time2);
      this.database.beginTransaction();

      try {
         _stmt.executeUpdateDelete();
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
         this.__preparedStmtOfDeleteEvents.release(_stmt);
      }

   }

   /**
    * Writes deviceId and modified_at through the statement that backs the deviceId update, and
    * returns the number of rows changed; it reads no defer value. A null deviceId clears the
    * column.
    */
   @Override
   public int getDeferTime(String deviceId, long time) {
      this.database.assertNotSuspendingTransaction();
      SupportSQLiteStatement _stmt = this.__preparedStmtOfSetDeviceId.acquire();
      if (deviceId == null) {
         _stmt.bindNull(1);
      } else {
         _stmt.bindString(1, deviceId);
      }

      _stmt.bindLong(2, time);
      this.database.beginTransaction();

      int _result;
      try {
         _result = _stmt.executeUpdateDelete();
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
         this.__preparedStmtOfSetDeviceId.release(_stmt);
      }

      return _result;
   }

   /**
    * Stores notificationToken in deviceNotificationToken and stamps modified_at; a null token
    * clears it.
    */
   @Override
   public void setDeviceTime(String notificationToken, long time) {
      this.database.assertNotSuspendingTransaction();
      SupportSQLiteStatement _stmt = this.__preparedStmtOfSetDeviceTime.acquire();
      if (notificationToken == null) {
         _stmt.bindNull(1);
      } else {
         _stmt.bindString(1, notificationToken);
      }

      _stmt.bindLong(2, time);
      this.database.beginTransaction();

      try {
         _stmt.executeUpdateDelete();
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
         this.__preparedStmtOfSetDeviceTime.release(_stmt);
      }

   }

   /**
    * Stores the flag as 1 or 0 in downloadEnabled and stamps modified_at. getSettings later reads
    * it back as downloadEnabled.
    */
   @Override
   public void setOnline(boolean online, long time) {
      this.database.assertNotSuspendingTransaction();
      SupportSQLiteStatement _stmt = this.__preparedStmtOfSetOnline.acquire();
      _stmt.bindLong(1, (long)(online ? 1 : 0));
      _stmt.bindLong(2, time);
      this.database.beginTransaction();

      try {
         _stmt.executeUpdateDelete();
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
         this.__preparedStmtOfSetOnline.release(_stmt);
      }

   }

   /**
    * Writes timestamp into appLaunchLastTimestamp and time2 into modified_at; no quota column is
    * touched.
    */
   @Override
   public void updateQuota(long timestamp, long time2) {
      this.database.assertNotSuspendingTransaction();
      SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdateQuota.acquire();
      _stmt.bindLong(1, timestamp);
      _stmt.bindLong(2, time2);
      this.database.beginTransaction();

      try {
         _stmt.executeUpdateDelete();
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
         this.__preparedStmtOfUpdateQuota.release(_stmt);
      }

   }

   /**
    * Stores deviceId in externalDeviceId, not in the deviceId column. Passing null clears
    * externalDeviceId on every row.
    */
   @Override
   public void removeDevice(String deviceId, long time) {
      this.database.assertNotSuspendingTransaction();
      SupportSQLiteStatement _stmt = this.__preparedStmtOfRemoveDevice.acquire();
      if (deviceId == null) {
         _stmt.bindNull(1);
      } else {
         _stmt.bindString(1, deviceId);
      }

      _stmt.bindLong(2, time);
      this.database.beginTransaction();

      try {
         _stmt.executeUpdateDelete();
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
         this.__preparedStmtOfRemoveDevice.release(_stmt);
      }

   }

   /**
    * Runs the counter-reset statement: appLaunchLastTimestamp and appLaunchCount become 0 and
    * modified_at becomes time. No rows are deleted, and time is not compared with any stored
    * value.
    */
   @Override
   public void deleteOlderThan(long time) {
      this.database.assertNotSuspendingTransaction();
      SupportSQLiteStatement _stmt = this.__preparedStmtOfResetAppLaunch.acquire();
      _stmt.bindLong(1, time);
      this.database.beginTransaction();

      try {
         _stmt.executeUpdateDelete();
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
         this.__preparedStmtOfResetAppLaunch.release(_stmt);
      }

   }
}

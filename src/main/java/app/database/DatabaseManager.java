/*
 * Keeps one shared SQLite connection for the SDK database and builds, migrates and downgrades its
 * schema. DatabaseManager.init creates a single manager. Its DatabaseHolder opens the connection
 * through SchemaHelper, an SQLiteOpenHelper at schema version 71, and opening runs onCreate,
 * onUpgrade or onDowngrade, which move the schema one version per recursive call. Callers take the
 * connection with acquireDatabase or acquireDatabaseForRead, which lock a static ReentrantLock and
 * restart a 10-minute idle timer on the main looper, and they must call release to unlock it. The
 * static clientAuthority has to be set before the holder is built, because the upgrade step from
 * version 4 writes it into existing file rows. After opening, the manager reads the destination
 * path from settings and restarts the storage watcher on it.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.briridor.virtuososdk.utility.CommonUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import ad.provider.QueueParser;
import com.briridor.virtuososdk.database.impl.provider.Settings;

import app.network7.FileWatcher;

import okhttp3.internal.io.FileSystem;

import okio.BufferedSink;
import okio.Okio;
import okio.Sink;

import org.json.JSONObject;

/**
 * A process-wide singleton. init stores one instance in the static instance field and getHelper
 * hands out that instance's DatabaseHolder. The connection, the lock and the client authority are
 * all static, so they are shared by anything holding a reference to the holder.
 */
public class DatabaseManager {

    /**
     * File name passed to SQLiteOpenHelper, which resolves it inside the app's database directory.
     * Changing it opens a different, empty database instead of migrating the existing one.
     */
    private static final String DB_NAME = "virtuososdk.db";
    /**
     * Tag for every Log call in this class, including those in the nested holder and schema
     * helper.
     */
    private static final String LOG_TAG = "VirtuosoDB";

    /*
     * A single shared database connection is kept open and access to it is guarded by a lock.
     * The holder runs a 10-minute timer; when it fires and a close has been requested the
     * connection is closed, otherwise the timer is restarted.
     */

    /**
     * Internal class used to give some extra timeouts around the database.
     * <p>
     * For normal use, initialise the singleton database manager with the required
     * context and then use getHelper() to get the holder of the shared connection.
     * When done be sure to call the release() method.
     * <p>
     * Example use:
     * <p>
     * DatabaseManager.init(someContext, clientAuthority);
     * DatabaseHolder dbHolder = DatabaseManager.getHelper();
     * SQLiteDatabase database = dbHolder.acquireDatabase();
     * ...
     * // do database stuff...
     * ...
     * dbHolder.release();
     */
    public static class DatabaseHolder {
        /**
         * Built once in the constructor. Its getWritableDatabase is what opens or migrates the
         * database, and its close is what the idle timer and close() use to shut the shared
         * connection.
         */
        private SchemaHelper sqliteHelper = null;
        /**
         * Bound to the main looper, so closeTask runs on the UI thread whichever thread acquired
         * the database. resetIdleTimer clears every callback and message on this handler, so
         * anything else posted to it would be dropped on the next acquire.
         */
        private Handler handler = new Handler(Looper.getMainLooper());
        /**
         * A self-rescheduling check. While no close is pending it reposts itself every 10 minutes
         * (1000 * 60 * 10 = 600,000 ms). Once setClosePending(true) has been called, the next run
         * closes the helper and does not repost, so the cycle only starts again when a later
         * acquire calls resetIdleTimer.
         */
        private Runnable closeTask = new Runnable() {
            @Override
            public void run() {
                if (closePending) {
                    close();
                } else {
                    handler.postDelayed(closeTask, 1000 * 60 * 10); //10 minutes
                }
            }
        };

        /**
         * Set by setClosePending and cleared by every resetIdleTimer. An acquire that comes
         * between the close request and the next timer tick therefore cancels the close.
         */
        private boolean closePending = false;

        /**
         * Create a new holder that will create the underlying SQLiteOpenHelper that will
         * be accessed via {@link #acquireDatabase()}
         *
         * @param ctx the context for database creation
         */
        DatabaseHolder(Context ctx) {
            // The helper is built before openDatabase because openDatabase calls
            // getWritableDatabase on it. That first open is where onCreate, onUpgrade or
            // onDowngrade run, so schema migration happens inside this constructor.
            sqliteHelper = new SchemaHelper(ctx);
            // Starts the first 10-minute idle cycle, so the connection opened just below can be
            // closed later if a close is requested.
            resetIdleTimer();
            openDatabase();
        }

        private synchronized void openDatabase() {
            // Opens lazily: the static database field is replaced only when it is null or its
            // connection was closed, for example after closeTask called close(). Otherwise the
            // existing connection is kept. The method is synchronized on this holder, so
            // concurrent callers on the same holder run the check and the open one at a time.
            if (database == null || !database.isOpen()) {
                database = sqliteHelper.getWritableDatabase();
                Log.d(LOG_TAG, "Database opened");
            }
        }

        /**
         * Resets the idle timer to check for closures at a later time
         */
        private synchronized void resetIdleTimer() {
            //reset the timer here
            handler.removeCallbacksAndMessages(null);
            // removeCallbacksAndMessages(null) above drops any queued closeTask first, so only
            // this one timer is queued after the post and each acquire starts a fresh 10-minute
            // window.
            handler.postDelayed(closeTask, 1000 * 60 * 10); //10 minutes
            // Clearing the flag cancels any close requested before this acquire. The caller must
            // set it again for the next tick to close the connection.
            closePending = false; //reset close flag
        }

        /**
         * Close the database, any subsequent calls to getWritableDatabase may cause re-creation.
         */
        public void close() {
            try {
                // Takes the shared lock so the connection is not closed while another thread is
                // between acquireDatabase and release. Because the lock is reentrant, a thread
                // that already holds it can close without blocking. Failures while closing are
                // logged, not thrown.
                DatabaseManager.lock.lock();
                // SQLiteOpenHelper.close closes the open connection, but the static database field
                // keeps its reference. The isOpen() checks in openDatabase and in both acquire
                // methods notice this and reopen the connection.
                sqliteHelper.close();
                Log.d(LOG_TAG, "Database closed");
                DatabaseManager.lock.unlock();
            } catch (Exception e) {
                Log.e(LOG_TAG, "exception while closing database", e);
            }
        }

        /**
         * Method to get a reference to the database for use.
         * It is the caller's responsibility to {@link #release()} the returned database.
         *
         * @return SQLiteDatabase for use
         */
        public SQLiteDatabase acquireDatabase() {
            // lock thread
            DatabaseManager.lock.lock();
            // The lock is taken first and kept after return, so the caller owns it until release.
            // The lock is reentrant, so the same thread may acquire again, but each acquire needs
            // its own release or other threads stay blocked. Restarting the idle timer here means
            // an active user keeps the connection from closing.
            resetIdleTimer();

            // check if database is open
            if (database == null || !database.isOpen())
                openDatabase();

            // Returns the static shared connection, the same object every caller receives.
            return database;
        }

        /**
         * Method to get a reference to the database for use.
         * It is the caller's responsibility to {@link #release()} the returned database.
         *
         * @return SQLiteDatabase for use
         */
        public SQLiteDatabase acquireDatabaseForRead() {
            // lock thread
            DatabaseManager.lock.lock();
            // Runs exactly the same steps as acquireDatabase. There is no separate read-only
            // connection: the returned writable database is guarded by the same lock, so readers
            // and writers are serialised.
            resetIdleTimer();

            // check if database is open
            if (database == null || !database.isOpen())
                openDatabase();
            return database;
        }

        /**
         * Release the database and unlock the thread if necessary
         */
        public void release() {
            try {
                // ReentrantLock.unlock throws IllegalMonitorStateException when the calling thread
                // does not hold the lock, for example a release without a matching acquire or a
                // release from another thread. That exception is caught and logged so the
                // unbalanced call does not crash the caller.
                DatabaseManager.lock.unlock();
            } catch (Exception e) {
                Log.e(LOG_TAG, "exception while unlocking database", e);
            }
        }

        /**
         * Only records the request. The actual close happens on the next closeTask tick on the
         * main thread, and only if no acquire resets the flag first. Passing false withdraws a
         * request.
         */
        public void setClosePending(boolean closePending) {
            this.closePending = closePending;
        }


        /**
         * SQLiteHelper class
         */
        private static class SchemaHelper extends SQLiteOpenHelper {
            /**
             * Kept for dumpBackplaneSettings and dumpRegistry, which write their JSON backups into
             * this context's cache directory.
             */
            Context context;

            /**
             * Constructor method
             */
            SchemaHelper(Context _context) {
                // Version 71 must equal the target hard-coded in onCreate and the highest version
                // reached by upgradeSchema. A stored version below it triggers onUpgrade and one
                // above it triggers onDowngrade.
                super(_context, DB_NAME, new SqlCursorFactory(), 71);
                context = _context;
            }


            /**
             * Create the fragment table
             *
             * @param db writable database
             */
            private void createFragmentTable(SQLiteDatabase db) {
                Log.d(LOG_TAG, "Creating fragment table");
                // The full current definition. It is used by the fresh build in upgradeSchema
                // cases 0 to 2 and by the step from 3, and both drop the old table first. Columns
                // that later steps add with ALTER must also appear here so that fresh installs get
                // them.
                db.execSQL("CREATE TABLE fragment (_id INTEGER PRIMARY KEY AUTOINCREMENT, parentUuid TEXT, assetUrl TEXT, expectedSize INTEGER, currentSize INTEGER, filePath TEXT, errorType INTEGER, creationTime INTEGER, modifyTime INTEGER, completeTime INTEGER, duration INTEGER DEFAULT 0, enc_fragment BOOLEAN DEFAULT 0, enc_method TEXT, enc_data TEXT, httpStatusCode INTEGER DEFAULT 0, customHeaders TEXT, pending BOOLEAN DEFAULT 1, contentLength INTEGER DEFAULT -1, isRaw BOOLEAN DEFAULT 0, rawTag TEXT, rawData TEXT, fileType INTEGER DEFAULT 0,mimeType TEXT, fileSubtype TEXT, rawAttribs TEXT, rawId INTEGER DEFAULT 0, rawParent INTEGER DEFAULT 0, lastPercentContribution INTEGER Default 0, containsAd INTEGER DEFAULT 0, pelvara INTEGER DEFAULT 0, fpBitRate INTEGER DEFAULT 0, segIndx INTEGER DEFAULT 0 );");
            }

            /**
             * Create the root Manifest table
             *
             * @param db writable database
             */
            private void createManifestTable(SQLiteDatabase db) {
                Log.d(LOG_TAG, "Creating root Manifest table");
                // Unlike the drop-first creators, this statement has no IF NOT EXISTS and fails if
                // manifest already exists. upgradeSchema drops the table before calling it in
                // cases 0 to 2.
                db.execSQL("CREATE TABLE manifest (_id INTEGER PRIMARY KEY AUTOINCREMENT, uuid TEXT, line TEXT, lang TEXT, type INTEGER, sub_folder TEXT);");
            }


            /**
             * Check column exists in "table"
             *
             * @param db    Database to check for column
             * @param table Table to check for column in
             * @param name  Name of the column to check for
             * @return true if column exists, otherwise false
             */
            private boolean columnExists(SQLiteDatabase db, String table, String name) {
                boolean exists = false;
                Cursor cursor = null;
                try {
                    // Queries the whole table only to read the cursor's column names; no rows are
                    // iterated. Any failure, including a missing table, is logged and reported as
                    // false.
                    cursor = db.query(table, null, null, null, null, null, null);
                    if (cursor != null) {
                        exists = (cursor.getColumnIndex(name) >= 0);
                    }
                } catch (Exception e) {
                    Log.w(LOG_TAG, "Exception in checkColumnExistsInTable ", e);
                } finally {
                    if (cursor != null && !cursor.isClosed()) cursor.close();
                }
                return exists;
            }


            /**
             * Create the assetViewed table. Will drop any existing table first.
             *
             * @param db - The writable database
             */
            void createAssetViewedTable(SQLiteDatabase db) {
                // Because the table is dropped first, calling this on an existing database
                // discards every viewed row. The step from 42 uses it to replace the table, and
                // the downgrade from 66 renames the old table away before calling it.
                db.execSQL("DROP TABLE IF EXISTS assetViewed");
                db.execSQL("CREATE TABLE assetViewed (_id INTEGER PRIMARY KEY AUTOINCREMENT, assetId TEXT, uuid TEXT, timestamp INTEGER DEFAULT 0 );");
            }


            /**
             * Create the backplane table. Will drop any existing table first.
             *
             * @param db - the writable database
             */
            void createBackplaneTable(SQLiteDatabase db) {
                // Dropping first also removes any stored row. Only the fresh build in
                // upgradeSchema cases 0 to 2 calls this. The defaults of 9223372036854775807 are
                // Long.MAX_VALUE.
                db.execSQL("DROP TABLE IF EXISTS backplane");
                db.execSQL("CREATE TABLE backplane (_id INTEGER PRIMARY KEY AUTOINCREMENT, backplaneMdd INTEGER, backplaneMoff INTEGER, backplaneEap INTEGER, backplaneEad INTEGER, backplaneUsedMdd INTEGER, download_enabled BOOLEAN DEFAULT 0, backplaneDevice TEXT, backplaneExternalDevice TEXT, backplaneUser TEXT, backplaneNickname TEXT, propertyRegId TEXT, registration_status INTEGER, last_authentication INTEGER, publicKey TEXT, privateKey TEXT, backplaneUrl TEXT, propertySenderId TEXT, disabled BOOLEAN DEFAULT 0, propertyAppVersion INTEGER DEFAULT -1, backplaneMpd INTEGER DEFAULT 100, backplaneMda INTEGER DEFAULT 9223372036854775807, backplaneMad INTEGER DEFAULT 9223372036854775807, startup_time INTEGER DEFAULT 0, requirePermisionOnQueued BOOLEAN DEFAULT 0, licenseKey TEXT, licenseSig TEXT, backplaneMca INTEGER DEFAULT 9223372036854775807, appLaunchFrequency INTEGER DEFAULT 14, appLaunchCount INTEGER DEFAULT 0, appLaunchLastTimestamp INTEGER DEFAULT 0 );");
            }


            /**
             * Create the DownloadEndEvent messages table. If it already exists, it is dropped first.
             *
             * @param db - A writable database
             */
            void createDownloadEndTable(SQLiteDatabase db) {
                // Called on the fresh build and again at the step from 36. Dropping first discards
                // any rows already there. The downloadRemoved creator below follows the same
                // drop-then-create pattern.
                db.execSQL("DROP TABLE IF EXISTS downloadEnd");
                db.execSQL("CREATE TABLE downloadEnd (_id INTEGER PRIMARY KEY AUTOINCREMENT, assetId TEXT, uuid TEXT, reason TEXT);");
            }


            /**
             * Create the backup table for DownloadRemovedEvent messages. If it already exists, it is dropped first.
             *
             * @param db - The writable database
             */
            void createDownloadRemovedTable(SQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS downloadRemoved");
                db.execSQL("CREATE TABLE downloadRemoved (_id INTEGER PRIMARY KEY AUTOINCREMENT, assetId TEXT, uuid TEXT);");
            }


            /**
             * Create the feed table
             *
             * @param db A writable database
             */
            void createFeedTable(SQLiteDatabase db) {
                // Has no drop and no IF NOT EXISTS, so it fails if feed exists. The step from 19
                // creates the table, and cases 0 to 2 drop it just before calling this.
                db.execSQL("CREATE TABLE feed (_id INTEGER PRIMARY KEY AUTOINCREMENT, feedUuid TEXT, feedType TEXT, creationTime INTEGER DEFAULT 0, udpateTime INTEGER DEFAULT 0, deleteItemsAfter INTEGER DEFAULT 1, downloadSequentially INTEGER DEFAULT 1, bitRate INTEGER DEFAULT -1, deleteItems INTEGER DEFAULT -1, maxItems INTEGER DEFAULT -1,pendingItems INTEGER DEFAULT 0);");
            }


            /**
             * Create file table.
             *
             * @param db database
             */
            void createFileTable(SQLiteDatabase db) {
                Log.d(LOG_TAG, "Creating file table");
                // The current full file definition, and the rebuild target in the downgrade from
                // 63. Its text matches fileCopyColumns, so the two must change together. uuid is
                // UNIQUE, so two rows cannot share an asset uuid. queuePosition defaults to
                // Integer.MAX_VALUE (2147483647), the same value migrateQueuePosition gives to
                // rows it does not find in the imported queue.
                db.execSQL("CREATE TABLE file (_id INTEGER PRIMARY KEY AUTOINCREMENT, uuid TEXT UNIQUE, parentUuid TEXT, feedUuid TEXT, assetUrl TEXT, description TEXT, expectedSize INTEGER DEFAULT -1, contentLength INTEGER DEFAULT -1, currentSize INTEGER, filePath TEXT, errorType INTEGER, assetId TEXT, mimeType TEXT, errorCount INTEGER, creationTime INTEGER, modifyTime INTEGER, completeTime INTEGER, pending BOOLEAN DEFAULT 1, addedToQueue BOOLEAN DEFAULT 0, clientAuthority TEXT, hlsFragmentCompletedCount INTEGER DEFAULT 0, hlsVideoFragmentCompletedCount INTEGER DEFAULT 0, hlsFragmentCount INTEGER DEFAULT 0, hlsVideoFragmentCount INTEGER DEFAULT 0, bitrate INTEGER DEFAULT 0, audio_bitrate INTEGER DEFAULT 0,resolution TEXT, targetDuration INTEGER DEFAULT 0, manifest_string TEXT, hlsdownloadEncryptionKeys BOOLEAN DEFAULT 1, hlsVersion TEXT, playlistType TEXT, hlsCodecs TEXT, contentType INTEGER, subContentType INTEGER DEFAULT -1, width INTEGER DEFAULT -1, height INTEGER DEFAULT -1, contentState INTEGER DEFAULT 0, firstPlayTime INTEGER DEFAULT 0, startWindow INTEGER DEFAULT 0, endWindow INTEGER DEFAULT 9223372036854775807, eap INTEGER DEFAULT -1, ead INTEGER DEFAULT -1, httpStatusCode INTEGER DEFAULT 0, customHeaders TEXT, hlsRetryCount INTEGER DEFAULT 0, subscribed BOOLEAN DEFAULT 0, subscription_creation_time INTEGER DEFAULT 0, removed INTEGER DEFAULT 0, queuePosition INTEGER DEFAULT 2147483647, protected BOOLEAN DEFAULT 0, unsupportedProtection BOOLEAN DEFAULT 0, hasAllLicenses BOOLEAN DEFAULT 0, protectionUuid TEXT, durationSeconds INTEGER DEFAULT -1, segmentErrorCount INTEGER DEFAULT 0, downloadPermissionCode INTEGER DEFAULT -1, downloadPermissionResponse TEXT, autoCreated BOOLEAN DEFAULT 0, activePercentOfDownloads INTEGER DEFAULT 0, assetDownloadLimit INTEGER DEFAULT -1, adSupport INTEGER DEFAULT 0, pelvara BOOLEAN DEFAULT 0, pelvaRaReady BOOLEAN DEFAULT 0 );");
            }


            /**
             * Create file, fragment, feed and asset key indexes.
             *
             * @param db database
             */
            void createFileIndexes(SQLiteDatabase db) {
                // Every statement uses IF NOT EXISTS, so repeating this at the steps from 22 and
                // 59 leaves indexes that already exist in place. It ends by building the
                // asset_keys indexes, so file, fragment, feed and asset_keys must all exist when
                // it runs.
                db.execSQL("CREATE INDEX IF NOT EXISTS FileTable_FeedUuid_idx ON file(feedUuid);");
                db.execSQL("CREATE INDEX IF NOT EXISTS FileTable_Uuid_idx ON file(uuid);");
                db.execSQL("CREATE INDEX IF NOT EXISTS FileTable_AssetId_idx ON file(assetId);");
                db.execSQL("CREATE INDEX IF NOT EXISTS FileTable_creation_idx ON file(creationTime);");
                db.execSQL("CREATE INDEX IF NOT EXISTS FileTable_modification_idx ON file(modifyTime);");
                db.execSQL("CREATE INDEX IF NOT EXISTS FileTable_completed_idx ON file(completeTime);");
                db.execSQL("CREATE INDEX IF NOT EXISTS FragmentTable_parentUuid_idx ON fragment(parentUuid);");
                db.execSQL("CREATE INDEX IF NOT EXISTS FragmentTable_segIndx_idx ON fragment(segIndx);");
                db.execSQL("CREATE INDEX IF NOT EXISTS FeedTable_FeedUuid_idx ON feed(feedUuid);");
                createAssetKeyIndexes(db);
            }


            /**
             * Create the asset key indexes
             *
             * @param db - the writeable database
             */
            void createAssetKeyIndexes(SQLiteDatabase db) {
                // The two plain indexes are created first. Duplicates are removed before the last
                // statement because SQLite refuses to build a UNIQUE index over rows that already
                // repeat a (uuid, cache_id) pair, and that statement would throw.
                db.execSQL("CREATE INDEX IF NOT EXISTS KeyTable_uuid_idx ON asset_keys(uuid);");
                db.execSQL("CREATE INDEX IF NOT EXISTS KeyTable_cache_id_idx ON asset_keys(cache_id);");

                //remove any duplicates before creating the unique index
                removeDuplicateAssetKeys(db);

                //uniqueness on the uuid cache id pairing
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS KeyTable_uuidcache_idx ON asset_keys(uuid, cache_id);");
            }


            /**
             * Create (or re-create) the asset_keys table
             *
             * @param db - The writable database
             */
            void createAssetKeysTable(SQLiteDatabase db) {
                // Drops the table first, so the step from 34 discards any stored keys. cache_id is
                // already part of this definition.
                db.execSQL("DROP TABLE IF EXISTS asset_keys");
                db.execSQL("CREATE TABLE asset_keys (_id INTEGER PRIMARY KEY AUTOINCREMENT, uuid TEXT, key TEXT,cache_id TEXT )");
            }


            void createPlaylistControlTable(SQLiteDatabase db) {
                // Both the table and the index use IF NOT EXISTS, so this can run on the fresh
                // build and again at the step from 62 without error or data loss. The unique index
                // on name allows at most one row per name, and inserting a duplicate name fails.
                db.execSQL("CREATE TABLE IF NOT EXISTS playlistControl (" +
                        "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        "name TEXT NOT NULL, " +
                        "assetHistory BOOLEAN DEFAULT 0, " +
                        "searchFromBeginning BOOLEAN DEFAULT 0, " +
                        "playbackRequired BOOLEAN DEFAULT 0, " +
                        "pendingCount INTEGER DEFAULT 0, " +
                        "status INTEGER DEFAULT 0" +
                        ");");

                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS PlaylistControl_name_idx ON playlistControl(name);");
            }


            /**
             * Steps the schema down from oldVersion to newVersion, rebuilding tables whose columns were removed
             *
             * @param db         Database to process requests
             * @param oldVersion The database version on disk
             * @param newVersion The target version that was requested
             */
            int downgradeSchema(SQLiteDatabase db, int oldVersion, int newVersion) {
                // Moves down one step per recursive call until oldVersion equals newVersion, then
                // returns newVersion. It expects oldVersion to be above newVersion, which
                // onDowngrade ensures, because the default branch only decrements. Trace from 71
                // to 62: 71, 70, 69 and 68 decrement; 67 rebuilds settings and sets 66; 66
                // rebuilds assetViewed and sets 65; 65 and 64 decrement; 63 rebuilds file and sets
                // 62, which matches the target and is returned.
                if (oldVersion != newVersion) {
                    switch (oldVersion) {

                        case 67:
                            // Each rebuild follows the SQLite column-removal pattern: rename the
                            // old table, create the current definition, copy the data across, then
                            // drop the renamed copy. The transaction commits only if
                            // setTransactionSuccessful is reached. An SQLiteException in any step
                            // leaves it unmarked, so endTransaction rolls back all four steps and
                            // the old table keeps its name.
                            db.beginTransaction();
                            try {
                                db.execSQL("ALTER TABLE settings RENAME TO tmp_settings");

                                createSettingsTable(db);

                                String cols = settingsCopyColumnsAll();
                                db.execSQL("INSERT INTO settings SELECT " + cols + " FROM tmp_settings");

                                db.execSQL("DROP TABLE tmp_settings");

                                db.setTransactionSuccessful();
                            } catch (SQLiteException e) {
                                // A failure is treated as the step having already run. The version
                                // still moves down and the walk continues instead of aborting the
                                // open.
                                Log.d(LOG_TAG, "Settings table column delete downgrade failed. Assume already complete", e);
                            } finally {
                                db.endTransaction();
                            }

                            // Setting 66 directly means case 66 runs in the next call. It also
                            // sets the starting point for that case's own rebuild.
                            oldVersion = 66;
                            break;

                        case 66:
                            db.beginTransaction();
                            try {
                                db.execSQL("ALTER TABLE assetViewed RENAME TO tmp_assettable");

                                createAssetViewedTable(db);

                                String assetCols = assetViewedCopyColumns();
                                db.execSQL("INSERT INTO assetViewed SELECT " + assetCols + " FROM tmp_assettable");

                                db.execSQL("DROP TABLE tmp_assettable");

                                db.setTransactionSuccessful();
                            } catch (SQLiteException e) {
                                Log.d(LOG_TAG, "AssetViewed table column delete downgrade failed. Assume already complete", e);
                            } finally {
                                db.endTransaction();
                            }

                            oldVersion = 65;
                            break;

                        case 63:
                            db.beginTransaction();
                            try {
                                // The rename must come before createFileTable, because the create
                                // has no IF NOT EXISTS and the name file would otherwise still be
                                // in use.
                                db.execSQL("ALTER TABLE file RENAME TO tmp_filetable");

                                createFileTable(db);

                                String cols = fileCopyColumns();
                                db.execSQL("INSERT INTO file SELECT " + cols + " FROM tmp_filetable");

                                db.execSQL("DROP TABLE tmp_filetable");

                                db.setTransactionSuccessful();
                            } catch (SQLiteException e) {
                                Log.d(LOG_TAG, "File table column delete downgrade failed. Assume already complete", e);
                            } finally {
                                db.endTransaction();
                            }
                            oldVersion = 62;
                            break;

                        default:
                            // versions without column removals are stepped over one at a time
                            oldVersion--;
                            break;
                    }
                    // Each step is a new call, so a downgrade from 71 to 62 nests nine calls
                    // before the final one returns 62.
                    return downgradeSchema(db, oldVersion, newVersion);
                }
                return newVersion;
            }


            /**
             * Useful method for repeating column moves on subsequent upgrades/downgrades
             *
             * @return SQL query
             */
            String assetViewedCopyColumns() {
                // The step from 66 down to 65 splices this text directly after SELECT, so it
                // serves as that SELECT's column list.
                return "_id INTEGER PRIMARY KEY AUTOINCREMENT, assetId TEXT, assetId TEXT, uuid TEXT, timestamp INTEGER DEFAULT 0 ";
            }


            /**
             * Useful method for repeating column moves on subsequent upgrades/downgrades
             *
             * @param renamed true for the column name used in the source table, false for the audio codecs column
             * @return SQL query
             */
            String settingsCopyColumns(boolean renamed) {
                // Returns 23 comma-separated settings column names, and only the 22nd entry
                // depends on the flag. The step from 47 uses false for the INSERT target list and
                // true for the SELECT list. SQLite pairs the two lists by position, so
                // desiredVideoFormats in the old table lands in audioCodecsToDL and every other
                // column maps to itself. Columns not in the list take the defaults from
                // createSettingsTable.
                return "_id, batteryThreshold, cellQuota, cellQuotaStart, destinationPath, httpHeaders, headroom, " +
                        "httpConnTimeout, httpSocketTimeout, maxStorage, progressUpdatePercent, progressUpdateSegment, " +
                        "progressUpdateTime, subsCanDelete, subsMaxBitrate, subsMaxEpisodes, segsMaxDownloadErrors, " +
                        "segErrorHttpCode, throttleDownload, alwaysRequestPermission, maxDownloadConnections, " +
                        (renamed ? "desiredVideoFormats" : "audioCodecsToDL") + ", " +
                        "pauseNotifications";
            }


            /**
             * Create the advert tables
             *
             * @param db The database to process the SQL query
             */
            void createAdTables(SQLiteDatabase db) {
                // Drops and recreates all five ad tables, so calling this on an existing database
                // empties them. The fresh build and the step from 50 call it. adverts already
                // includes inactive, which is why the step from 55 checks columnExists before
                // adding that column.
                db.execSQL("DROP TABLE IF EXISTS adverts");
                //create the table for advert data
                db.execSQL("CREATE TABLE adverts (_id INTEGER PRIMARY KEY AUTOINCREMENT, assetid INTEGER, adid TEXT, seq INTEGER DEFAULT 0, adsystem TEXT, modifyTime INTEGER, refreshTime INTEGER, title TEXT, descript TEXT, error TEXT, url TEXT, timeOffset TEXT, breakType TEXT, breakId TEXT, repeatAfter TEXT, sourceId TEXT, allowMulti BOOLEAN DEFAULT 0, followRedirects BOOLEAN DEFAULT 1, vmapTracking TEXT, startTime INTEGER DEFAULT 0, duration INTEGER  DEFAULT 0, inactive INTEGER DEFAULT 0);");
                //create the table for ad tracking data
                db.execSQL("DROP TABLE IF EXISTS adTracking");
                db.execSQL("CREATE TABLE adTracking (_id INTEGER PRIMARY KEY AUTOINCREMENT, type INTEGER NOT NULL, name TEXT, videoOffset TEXT, url TEXT, adid TEXT, creativeid TEXT);");
                //create the table for ad slots
                db.execSQL("DROP TABLE IF EXISTS adslots");
                db.execSQL("CREATE TABLE adslots (_id INTEGER PRIMARY KEY AUTOINCREMENT, adid TEXT, creativeid TEXT, seq INTEGER DEFAULT 0, skip TEXT, mediaid INTEGER, duration TEXT, duration_sec INTEGER DEFAULT 0, mfid INTEGER, delivery TEXT, type TEXT, width INTEGER, height INTEGER, scalable INTEGER);");
                //create the table for ad file data
                db.execSQL("DROP TABLE IF EXISTS adfiles");
                db.execSQL("CREATE TABLE adfiles (_id INTEGER PRIMARY KEY AUTOINCREMENT, assetUrl TEXT, expectedSize INTEGER DEFAULT -1, contentLength INTEGER DEFAULT -1, currentSize INTEGER, filePath TEXT, errorType INTEGER, creationTime INTEGER, modifyTime INTEGER, completeTime INTEGER, httpStatusCode INTEGER DEFAULT 0, errorCount INTEGER, contentState INTEGER DEFAULT 0, pending BOOLEAN DEFAULT 1, metadata TEXT, mimeType TEXT, clientAuthority TEXT );");
                //create the table for ad responses
                db.execSQL("DROP TABLE IF EXISTS adResponses");
                db.execSQL("CREATE TABLE adResponses (_id INTEGER PRIMARY KEY AUTOINCREMENT, impType INTEGER, impId INTEGER, senttime INTEGER DEFAULT 0, url TEXT);");
            }


            /**
             * The method that creates the settings table for the SDK
             *
             * @param db - SQLite database
             */
            void createSettingsTable(SQLiteDatabase db) {
                // Drops first, so a caller must rename or read the old table beforehand. The step
                // from 21 calls this to create the table. The downgrade from 67 and the step from
                // 47 rename the old table to tmp_settings before calling it.
                db.execSQL("DROP TABLE IF EXISTS settings");
                // This is the newest settings column set, including videoCodecsToDL and
                // resetOnSize. The copy helpers list only subsets of it, and the columns they
                // leave out get the defaults defined here.
                db.execSQL("CREATE TABLE settings (_id INTEGER PRIMARY KEY AUTOINCREMENT, batteryThreshold INTEGER, cellQuota INTEGER, cellQuotaStart INTEGER, destinationPath TEXT, httpHeaders TEXT, headroom INTEGER, httpConnTimeout INTEGER, httpSocketTimeout INTEGER, maxStorage INTEGER, progressUpdatePercent INTEGER, progressUpdateSegment INTEGER, progressUpdateTime INTEGER, subsCanDelete BOOLEAN DEFAULT 0, subsMaxBitrate INTEGER, subsMaxEpisodes INTEGER, segsMaxDownloadErrors INTEGER DEFAULT 0, segErrorHttpCode INTEGER DEFAULT 200, throttleDownload INTEGER DEFAULT 1, alwaysRequestPermission INTEGER DEFAULT 0, maxDownloadConnections INTEGER DEFAULT 0, audioCodecsToDL TEXT, videoCodecsToDL TEXT, pauseNotifications INTEGER DEFAULT 1, autoRenewDrmLicense INTEGER DEFAULT 1,langToDL TEXT,mimeTypeSettings TEXT, qaDRMRefresh INTEGER DEFAULT 0, externalLock INTEGER DEFAULT 0, pelvaraCount INTEGER DEFAULT 5, drmFailAsset INTEGER DEFAULT 0, drmProperties TEXT, drmSecLevel INTEGER DEFAULT -1, resetOnSize INTEGER DEFAULT 0, autodelete_enabled INTEGER DEFAULT 1, autoDeleteInterval INTEGER DEFAULT 30 );");
            }


            /**
             * Creates the queueStatus table
             * Optionally imports existing queueIndex value
             *
             * @param db             Database reference
             * @param existingString optional queue index from previous version
             */
            void createQueueStatusTable(SQLiteDatabase db, String existingString) {
                db.execSQL("DROP TABLE IF EXISTS queueStatus");
                // Drops any earlier table and inserts exactly one row, so queueStatus holds a
                // single queueIndex. The value is existingString parsed as a decimal int: "3"
                // stores 3, null or "" stores 0, and text such as "x7" logs a warning and stores
                // 0. The column default of -1 is never used here because queueIndex is always put.
                db.execSQL("CREATE TABLE queueStatus (_id INTEGER PRIMARY KEY AUTOINCREMENT, queueIndex INTEGER DEFAULT -1 );");

                int active = 0;
                if (!TextUtils.isEmpty(existingString)) {
                    try {
                        active = Integer.parseInt(existingString);
                    } catch (Exception e) {
                        Log.w(LOG_TAG, "Could not parse int to import existing registry index into queue state");
                    }
                }

                ContentValues values = new ContentValues();
                values.put("queueIndex", active);
                // The nullColumnHack argument only matters for an empty ContentValues, and values
                // always holds queueIndex here.
                db.insert("queueStatus", "queueIndex", values);
            }


            /**
             * Writes the backplane settings to a JSON file in the cache directory
             *
             * @param db Database to use
             */
            void dumpBackplaneSettings(SQLiteDatabase db) {
                Cursor cursor = null;
                try {
                    // Reads only the first backplane row, using the columns from backplaneColumns.
                    // The order of that array fixes the cursor indices below, and the JSON keys
                    // differ from the column names (index 16, disabled, is written as
                    // backplane_disabled). Reordering the array without changing these positions
                    // would put values under the wrong keys. An empty table writes nothing.
                    cursor = db.query("backplane", backplaneColumns(), null, null, null, null, null);
                    if (cursor != null && cursor.moveToNext()) {
                        JSONObject obj = new JSONObject();

                        obj.put("mdd", cursor.getInt(0));
                        obj.put("moff", cursor.getInt(1));
                        obj.put("eap", cursor.getInt(2));
                        obj.put("ead", cursor.getInt(3));
                        obj.put("enabled", cursor.getInt(4));
                        obj.put("used_quota", cursor.getInt(5));
                        obj.put("device_id", cursor.getString(6));
                        obj.put("external_id", cursor.getString(7));
                        obj.put("user_id", cursor.getString(8));
                        obj.put("nickname", cursor.getString(9));
                        obj.put("notification_token", cursor.getString(10));
                        obj.put("auth_status", cursor.getInt(11));
                        obj.put("last_auth", cursor.getLong(12));
                        obj.put("public_key", cursor.getString(13));
                        obj.put("private_key", cursor.getString(14));
                        obj.put("base_url", cursor.getString(15));
                        obj.put("backplane_disabled", cursor.getInt(16));
                        obj.put("app_version", cursor.getInt(17));
                        obj.put("gcm_id", cursor.getString(18));
                        obj.put("max_downloads", cursor.getLong(19));
                        obj.put("license_key", cursor.getString(20));
                        obj.put("license_sig", cursor.getString(21));
                        obj.put("max_account", cursor.getLong(22));
                        obj.put("max_asset", cursor.getLong(23));
                        obj.put("max_copies", cursor.getLong(24));
                        obj.put("startup_time", cursor.getLong(25));
                        obj.put("rpq", cursor.getInt(26));
                        obj.put("launch_freq_days", cursor.getInt(27));
                        obj.put("launch_count", cursor.getInt(28));
                        obj.put("launch_last_timestamp", cursor.getLong(29));

                        String out = obj.toString();

                        // The backup goes to server_import.json in the cache directory and is
                        // never overwritten: if the file already exists, this run's values are
                        // dropped. Any failure in the query or the write is only logged, so the
                        // calling upgrade step continues and drops the backplane table anyway.
                        File f = new File(context.getCacheDir(), "server_import.json");
                        Log.d(LOG_TAG, "Backup up settings to file: " + f.getAbsolutePath());
                        if (!f.exists()) {
                            // try-with-resources closes the underlying sink. The buffer is flushed
                            // explicitly first so its bytes reach the file before the sink closes.
                            try (Sink outSink = FileSystem.SYSTEM.sink(f)) {
                                BufferedSink fd = Okio.buffer(outSink);
                                fd.writeUtf8(out);
                                fd.writeUtf8("\n");
                                fd.flush();
                            }
                        } else {
                            Log.d(LOG_TAG, "Not writing server backup, file exists");
                        }
                    }
                } catch (Exception e) {
                    Log.e(LOG_TAG, "problem dumping backplane settings. " + e.getMessage());
                } finally {
                    if (cursor != null && !cursor.isClosed()) cursor.close();
                }

            }


            /**
             * Writes the registry to a JSON file in the cache directory on upgrades
             *
             * @param db Database to use
             */
            void dumpRegistry(SQLiteDatabase db) {
                Cursor cursor = null;
                try {
                    // Copies every name/value row of registry into one JSON object and skips rows
                    // where either value is null or empty. A repeated name keeps the last value
                    // read, because JSONObject.put replaces the earlier one. An empty table still
                    // writes "{}" followed by a newline, unless the file already exists.
                    cursor = db.query("registry", new String[]{"name", "value"}, null, null, null, null, null);
                    if (cursor != null) {
                        JSONObject obj = new JSONObject();
                        while (cursor.moveToNext()) {
                            String name = cursor.getString(0);
                            String value = cursor.getString(1);

                            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(value)) {
                                obj.put(name, value);
                            }
                        }
                        String out = obj.toString();

                        // registry_import.json is written once. An existing file is left
                        // unchanged, and write failures are logged by the outer catch.
                        File f = new File(context.getCacheDir(), "registry_import.json");
                        Log.d(LOG_TAG, "Backup up registry to file: " + f.getAbsolutePath());
                        if (!f.exists()) {
                            try (Sink outSink = FileSystem.SYSTEM.sink(f)) {
                                BufferedSink fd = Okio.buffer(outSink);
                                fd.writeUtf8(out);
                                fd.writeUtf8("\n");
                                fd.flush();
                            }
                        } else {
                            Log.d(LOG_TAG, "Not writing registry backup, file exists");
                        }
                    }
                } catch (Exception e) {
                    Log.e(LOG_TAG, "problem dumping registry. " + e.getMessage());
                } finally {
                    if (cursor != null && !cursor.isClosed()) cursor.close();
                }
            }


            /**
             * Adds the queue position column to the file table and imports the queue order from the registry
             */
            void migrateQueuePosition(SQLiteDatabase db) {
                // Runs at the step from 22. It needs the registry table, which is dropped only
                // later at the step from 69, because the old pendingQueue entry is read from
                // there. The ALTER is outside the try, so a failure to add queuePosition
                // propagates to the upgrade.
                Log.i(LOG_TAG, "queue migration");

                // add new queue_position
                db.execSQL("ALTER TABLE file ADD queuePosition INTEGER DEFAULT 2147483647");

                Cursor queueCursor = null;
                try {
                    ContentValues vals = new ContentValues();
                    vals.put("queuePosition", Integer.MAX_VALUE);
                    // Every existing row is first set to Integer.MAX_VALUE, so files not found in
                    // the parsed queue hold the same value that new rows get from the column
                    // default.
                    db.update("file", vals, null, null);

                    String[] columns = new String[]{"name", "value"};
                    String selection = "name=? OR name=? ";
                    String[] args = new String[]{"pendingQueue", "pendingQueueActive"};
                    // Both registry names are fetched in one query. Their row order does not
                    // matter because each row is matched by name.
                    queueCursor = db.query("registry", columns, selection, args, null, null, null);

                    List<String> parsedQueue = null;
                    String oldActiveUuid = null;
                    if (queueCursor != null && queueCursor.getCount() > 0) {
                        queueCursor.moveToFirst();
                        while (!queueCursor.isAfterLast()) {
                            String name = queueCursor.getString(0);
                            String value = queueCursor.getString(1);

                            if ("pendingQueue".equals(name)) {
                                // QueueParser.parse turns the stored string into a list of uuids.
                                // A uuid's index in that list becomes its queuePosition.
                                parsedQueue = QueueParser.parse(value);
                            }
                            if ("pendingQueueActive".equals(name)) {
                                oldActiveUuid = value;
                                if (TextUtils.isEmpty(oldActiveUuid)) {
                                    oldActiveUuid = null;
                                }
                            }
                            queueCursor.moveToNext();
                        }
                        queueCursor.close();
                    }

                    if (parsedQueue != null) {
                        try {
                            db.beginTransaction();
                            // Positions are list indices, not a running count of valid entries.
                            // For the list ["a", "", "b"], file a gets 0, the empty entry is
                            // skipped and b gets 2. A uuid with no matching file row updates
                            // nothing. All updates share one transaction, which commits only if
                            // the loop finishes.
                            for (int i = 0; i < parsedQueue.size(); i++) {
                                String uuid = parsedQueue.get(i);
                                if (!TextUtils.isEmpty(uuid)) {
                                    ContentValues values = new ContentValues();
                                    values.put("queuePosition", i);
                                    db.update("file",
                                            values,
                                            "uuid=?",
                                            new String[]{uuid});
                                }
                            }
                            db.setTransactionSuccessful();
                        } finally {
                            db.endTransaction();
                        }

                    }

                    //dump new version to logs
                    Cursor listCursor = null;
                    try {
                        // Logs the whole file table after the migration: first a tab-separated
                        // header of column names, then one line per row, with null or empty values
                        // printed as "null". It only writes to the log and changes no data.
                        listCursor = db.query("file",
                                null,
                                null,
                                null,
                                null,
                                null,
                                null);

                        if (listCursor != null) {
                            StringBuilder sb = new StringBuilder();
                            String[] names = listCursor.getColumnNames();
                            for (String n : names) {
                                sb.append(n);
                                sb.append("\t");
                            }
                            Log.d(LOG_TAG, sb.toString());
                            while (listCursor.moveToNext()) {
                                StringBuilder sb2 = new StringBuilder();
                                for (int i = 0; i < listCursor.getColumnCount(); i++) {
                                    String res = listCursor.getString(i);
                                    if (TextUtils.isEmpty(res)) {
                                        res = "null";
                                    }
                                    sb2.append(res);
                                    sb2.append("\t");
                                }
                                Log.d(LOG_TAG, sb2.toString());
                            }
                        }
                    } finally {
                        if (listCursor != null && !listCursor.isClosed()) listCursor.close();
                    }

                } finally {
                    // The isClosed check skips the cursor when it was already closed after the
                    // registry loop, so it is closed only once.
                    if (queueCursor != null && !queueCursor.isClosed()) queueCursor.close();
                }
            }


            /**
             * Upgrade the database from the <code>oldVersion</code> to the <code>newVersion</code>.
             *
             * @param db         database
             * @param oldVersion old version
             * @param newVersion newest version
             */
            @SuppressWarnings("fallthrough")
            int upgradeSchema(SQLiteDatabase db, int oldVersion, int newVersion) {
                // A value of 9999 on either side skips the stepwise migration. file and registry
                // are dropped, onCreate rebuilds the schema from version 0, and newVersion is
                // returned directly.
                if (newVersion == 9999 || oldVersion == 9999) {
                    db.execSQL("DROP TABLE IF EXISTS file");
                    db.execSQL("DROP TABLE IF EXISTS registry");
                    onCreate(db);
                    return newVersion;
                }

                // Each call handles one case, sets oldVersion to the version it reached, and
                // recurses until it equals newVersion. Most cases move up by one, cases 0 to 2
                // jump straight to 71, and cases 26 to 32 fall through together. Trace from 26:
                // backplaneMpd is added, cases 28, 29, 30 and 31 run by fall-through, case 32 sets
                // 33, and the following calls continue 33, 34 and onward to 71.
                if (oldVersion != newVersion) {
                    switch (oldVersion) {
                        // A database at version 0, 1 or 2 gets the full current schema in one
                        // pass. Tables are dropped where needed and recreated from their current
                        // definitions, followed by the indexes, queueStatus with queueIndex 0, the
                        // event tables, assetViewed, the ad tables, assetQueue and
                        // playlistControl. onCreate also takes this path.
                        case 0:
                        case 1:
                        case 2:
                            db.execSQL("DROP TABLE IF EXISTS file");
                            createFileTable(db);

                            db.execSQL("DROP TABLE IF EXISTS registry");
                            db.execSQL("DROP TABLE IF EXISTS event");

                            db.execSQL("DROP TABLE IF EXISTS feed");
                            createFeedTable(db);


                            db.execSQL("DROP TABLE IF EXISTS fragment");
                            createFragmentTable(db);

                            db.execSQL("DROP TABLE IF EXISTS manifest");
                            createManifestTable(db);

                            db.execSQL("DROP TABLE IF EXISTS providers");
                            createSettingsTable(db);

                            createBackplaneTable(db);
                            createAssetKeysTable(db);

                            // The indexes are built only after file, fragment, feed and asset_keys
                            // exist, because createFileIndexes indexes all four tables.
                            createFileIndexes(db);

                            createQueueStatusTable(db, null);

                            createDownloadRemovedTable(db);
                            createDownloadEndTable(db);

                            createAssetViewedTable(db);

                            createAdTables(db);

                            createAssetQueueTable(db);

                            createPlaylistControlTable(db);

                            // Jumping straight to 71 makes the next call return when the target is
                            // 71.
                            oldVersion = 71;
                            break;

                        case 3:
                            db.execSQL("ALTER TABLE file ADD addedToQueue BOOLEAN DEFAULT 0");
                            db.execSQL("ALTER TABLE file ADD contentType INTEGER");
                            db.execSQL("ALTER TABLE file ADD parentUuid TEXT");
                            db.execSQL("ALTER TABLE file ADD completeTime INTEGER");

                            // set a non-zero content type on existing rows
                            ContentValues contentType = new ContentValues();
                            // Every existing row gets contentType 1, whatever it held before,
                            // because the column was just added.
                            contentType.put("contentType", 1);
                            db.update("file",
                                    contentType,
                                    null,
                                    null);

                            // The old fragment table is dropped rather than altered, so fragment
                            // rows from version 3 are lost.
                            db.execSQL("DROP TABLE IF EXISTS fragment");
                            createFragmentTable(db);

                            oldVersion = 4;
                            break;

                        case 4:
                            db.execSQL("ALTER TABLE file ADD clientAuthority TEXT");

                            //set authority
                            ContentValues authValue = new ContentValues();
                            // Uses the static clientAuthority, which the DatabaseManager
                            // constructor stores before the holder opens the database. Every
                            // existing file row receives that same value.
                            authValue.put("clientAuthority", clientAuthority);
                            db.update("file",
                                    authValue,
                                    null,
                                    null);
                            oldVersion = 5;
                            break;

                        case 5:
                            // No schema change happens at 5, 13 to 15, 17, 18 or 56. These cases
                            // still must exist, because the default branch leaves oldVersion
                            // unchanged.
                            oldVersion = 6;
                            break;

                        case 6:
                            // clear the old event table
                            db.execSQL("DROP TABLE IF EXISTS event");
                            oldVersion = 7;
                            break;

                        case 7:
                            db.execSQL("ALTER TABLE file ADD hlsFragmentCompletedCount INTEGER DEFAULT 0");
                            db.execSQL("ALTER TABLE file ADD hlsFragmentCount INTEGER DEFAULT 0");
                            oldVersion = 8;
                            break;

                        case 8:
                            db.execSQL("ALTER TABLE file ADD contentState INTEGER DEFAULT 0");
                            oldVersion = 9;
                            break;

                        case 9:
                            db.execSQL("ALTER TABLE fragment ADD contentLength INTEGER DEFAULT -1");
                            db.execSQL("ALTER TABLE file ADD contentLength INTEGER DEFAULT -1");
                            db.execSQL("ALTER TABLE file ADD hlsRetryCount INTEGER DEFAULT 0");
                            oldVersion = 10;
                            break;

                        case 10:
                            db.execSQL("ALTER TABLE file ADD bitrate INTEGER DEFAULT 0");
                            db.execSQL("ALTER TABLE file ADD targetDuration INTEGER DEFAULT 0");

                            db.execSQL("ALTER TABLE fragment ADD duration INTEGER DEFAULT 0");
                            db.execSQL("ALTER TABLE fragment ADD enc_method TEXT");
                            db.execSQL("ALTER TABLE fragment ADD enc_fragment BOOLEAN DEFAULT 0");
                            db.execSQL("ALTER TABLE fragment ADD enc_data TEXT");
                            oldVersion = 11;
                            break;

                        case 11:
                            db.execSQL("ALTER TABLE file ADD firstPlayTime INTEGER DEFAULT 0");
                            db.execSQL("ALTER TABLE file ADD startWindow INTEGER DEFAULT 0");
                            db.execSQL("ALTER TABLE file ADD endWindow INTEGER DEFAULT 9223372036854775807");
                            db.execSQL("ALTER TABLE file ADD eap INTEGER DEFAULT -1");
                            db.execSQL("ALTER TABLE file ADD ead INTEGER DEFAULT -1");
                            oldVersion = 12;
                            break;

                        case 12:
                            db.execSQL("ALTER TABLE file ADD httpStatusCode INTEGER DEFAULT 0");
                            db.execSQL("ALTER TABLE file ADD customHeaders TEXT");

                            db.execSQL("ALTER TABLE fragment ADD httpStatusCode INTEGER DEFAULT 0");
                            db.execSQL("ALTER TABLE fragment ADD customHeaders TEXT");
                            oldVersion = 13;
                            break;

                        case 13:
                            oldVersion = 14;
                            break;

                        case 14:
                            oldVersion = 15;
                            break;

                        case 15:
                            oldVersion = 16;
                            break;

                        case 16:
                            // Drops three tables without replacing them, so their data is
                            // discarded.
                            db.execSQL("DROP TABLE IF EXISTS catalog");
                            db.execSQL("DROP TABLE IF EXISTS catalogType");
                            db.execSQL("DROP TABLE IF EXISTS network");
                            oldVersion = 17;
                            break;

                        case 17:
                            oldVersion = 18;
                            break;

                        case 18:
                            oldVersion = 19;
                            break;

                        case 19:
                            Log.i(LOG_TAG, "creating feed table on upgrade");

                            // Creates feed from its current definition on databases that never had
                            // it, then adds feedUuid to file.
                            createFeedTable(db);

                            db.execSQL("ALTER TABLE file ADD feedUuid TEXT");

                            oldVersion = 20;
                            break;

                        case 20:
                            db.execSQL("ALTER TABLE file ADD subscribed INTEGER DEFAULT 0");
                            db.execSQL("ALTER TABLE file ADD subscription_creation_time INTEGER DEFAULT 0");
                            db.execSQL("ALTER TABLE file ADD autoCreated INTEGER DEFAULT 0");

                            db.execSQL("ALTER TABLE fragment ADD isRaw BOOLEAN DEFAULT 0");
                            db.execSQL("ALTER TABLE fragment ADD rawTag TEXT");
                            db.execSQL("ALTER TABLE fragment ADD rawData TEXT");

                            db.execSQL("ALTER TABLE file ADD hlsdownloadEncryptionKeys BOOLEAN DEFAULT 1");
                            db.execSQL("ALTER TABLE file ADD playlistType TEXT");
                            db.execSQL("ALTER TABLE file ADD hlsVersion TEXT");
                            db.execSQL("ALTER TABLE file ADD hlsCodecs TEXT");
                            oldVersion = 21;
                            break;

                        case 21:
                            // Creates settings on the way up. createSettingsTable drops first, so
                            // any settings table already present at version 21 is replaced by the
                            // current definition.
                            createSettingsTable(db);
                            oldVersion = 22;
                            break;

                        case 22:
                            // The queue migration runs at this step, while the registry table it
                            // reads still exists. The file indexes are then built over the file
                            // table, including the queuePosition column just added.
                            db.execSQL("DROP TABLE IF EXISTS providers");

                            // mark removed
                            db.execSQL("ALTER TABLE file ADD removed INTEGER DEFAULT 0");

                            migrateQueuePosition(db);

                            createFileIndexes(db);

                            oldVersion = 23;
                            break;

                        case 23:
                            db.execSQL("ALTER TABLE file ADD audio_bitrate INTEGER");

                            db.execSQL("ALTER TABLE file ADD manifest_string TEXT");

                            oldVersion = 24;
                            break;

                        case 24:
                            db.execSQL("ALTER TABLE fragment ADD fileType INTEGER");
                            db.execSQL("ALTER TABLE fragment ADD fileSubtype TEXT");
                            db.execSQL("ALTER TABLE fragment ADD mimeType TEXT");

                            db.execSQL("ALTER TABLE file ADD hlsVideoFragmentCount INTEGER DEFAULT 0");
                            db.execSQL("ALTER TABLE file ADD hlsVideoFragmentCompletedCount INTEGER DEFAULT 0");

                            createManifestTable(db);

                            oldVersion = 25;
                            break;

                        case 25:
                            db.execSQL("ALTER TABLE file ADD width INTEGER DEFAULT -1");
                            db.execSQL("ALTER TABLE file ADD height INTEGER DEFAULT -1");

                            // update null values
                            ContentValues dimensions = new ContentValues();
                            dimensions.put("width", -1);
                            dimensions.put("height", -1);
                            db.update("file", dimensions, null, null);

                            oldVersion = 26;
                            break;

                        case 26:
                        case 27:
                            // Fall-through: a database at 26 or 27 runs this case and every case
                            // down to 32 in one call, while one at 28 starts at the fragment
                            // columns below. SQLite rejects an ALTER that adds a column already
                            // present, so each column here can be added only once.
                            db.execSQL("ALTER TABLE backplane ADD backplaneMpd INTEGER DEFAULT 100");
                            // fall through

                        case 28:
                            db.execSQL("ALTER TABLE fragment ADD rawAttribs TEXT");
                            db.execSQL("ALTER TABLE fragment ADD rawId INTEGER DEFAULT 0");
                            db.execSQL("ALTER TABLE fragment ADD rawParent INTEGER DEFAULT 0");
                            // fall through

                        case 29:
                            db.execSQL("ALTER TABLE file ADD subContentType INTEGER DEFAULT -1");

                            // Must follow the ALTER above, because it writes the new
                            // subContentType column.
                            updateSubContentTypes(db);
                            // fall through

                        case 30:
                            db.execSQL("ALTER TABLE feed ADD feedType TEXT");
                            // fall through

                        case 31:
                            db.execSQL("ALTER TABLE feed ADD deleteItemsAfter INTEGER DEFAULT 1");
                            db.execSQL("ALTER TABLE feed ADD downloadSequentially INTEGER DEFAULT 1");
                            // Writes 1 to both new columns on every existing feed row.
                            resetFeedDefaults(db);
                            // fall through

                        case 32:
                            // removeInsecureKeys returns quickly when no encrypted fragment
                            // exists. Otherwise it does its work on a background thread, so the
                            // upgrade moves on before the reset has finished.
                            removeInsecureKeys(db);
                            oldVersion = 33;
                            break;

                        case 33:
                            db.execSQL("ALTER TABLE backplane ADD licenseKey TEXT");
                            db.execSQL("ALTER TABLE backplane ADD licenseSig TEXT");
                            oldVersion = 34;
                            break;

                        case 34:
                            db.execSQL("ALTER TABLE file ADD protected BOOLEAN DEFAULT 0");
                            db.execSQL("ALTER TABLE file ADD unsupportedProtection BOOLEAN DEFAULT 0");
                            db.execSQL("ALTER TABLE file ADD hasAllLicenses BOOLEAN DEFAULT 0");
                            db.execSQL("ALTER TABLE file ADD protectionUuid TEXT");
                            // createAssetKeysTable drops any existing asset_keys first, so keys
                            // stored before this step are discarded and the indexes are then built
                            // on an empty table.
                            createAssetKeysTable(db);
                            createAssetKeyIndexes(db);

                            oldVersion = 35;
                            break;

                        case 35:
                            //secondary UUID for mapping renditions
                            try {
                                // The try covers databases where cache_id already exists, such as
                                // one whose asset_keys table was just built at the step from 34
                                // with cache_id in its definition. The duplicate-column error is
                                // swallowed and the index build below still runs.
                                db.execSQL("ALTER TABLE asset_keys ADD cache_id TEXT");
                            } catch (Exception e) {
                                // ignore exception
                            }
                            // With cache_id in place the unique (uuid, cache_id) index can be
                            // created. createAssetKeyIndexes removes duplicate pairs first.
                            createAssetKeyIndexes(db);

                            //duration for asset
                            db.execSQL("ALTER TABLE file ADD durationSeconds INTEGER DEFAULT -1");

                            oldVersion = 36;
                            break;

                        case 36:
                            db.execSQL("ALTER TABLE settings ADD segsMaxDownloadErrors INTEGER DEFAULT 0");
                            db.execSQL("ALTER TABLE settings ADD segErrorHttpCode INTEGER DEFAULT 200");

                            //new download limits
                            db.execSQL("ALTER TABLE backplane ADD backplaneMda INTEGER DEFAULT 9223372036854775807");
                            db.execSQL("ALTER TABLE backplane ADD backplaneMad INTEGER DEFAULT 9223372036854775807");

                            db.execSQL("ALTER TABLE file ADD segmentErrorCount INTEGER DEFAULT 0");
                            db.execSQL("ALTER TABLE file ADD downloadPermissionCode INTEGER DEFAULT -1");

                            // new events
                            createDownloadRemovedTable(db);
                            createDownloadEndTable(db);

                            oldVersion = 37;
                            break;

                        case 37:
                            try {
                                // If any statement in this try fails, everything after it up to
                                // the end of the try is skipped, including the backplane column
                                // and the copy below. The exception is ignored and the version
                                // still advances to 38.
                                db.execSQL("ALTER TABLE event ADD user_id TEXT");
                                db.execSQL("ALTER TABLE backplane ADD startup_time INTEGER DEFAULT 0");

                                Cursor backplane = null;
                                try {
                                    // Only the first backplane row is considered. When its
                                    // last_authentication is positive, that value becomes
                                    // startup_time; zero or a negative value keeps the default 0.
                                    // For example, last_authentication 1500 on row _id 1 stores
                                    // startup_time 1500 on _id 1.
                                    backplane = db.query("backplane",
                                            new String[]{"_id",
                                                    "last_authentication",
                                                    "backplaneUser"}, null, null, null, null, null);
                                    if (backplane != null && backplane.moveToFirst()) {
                                        int colP = backplane.getColumnIndex("_id");
                                        int colL = backplane.getColumnIndex("last_authentication");

                                        int primary = backplane.getInt(colP);
                                        long last = backplane.getLong(colL);

                                        if (last > 0) {
                                            ContentValues val = new ContentValues();
                                            val.put("startup_time", last);
                                            db.update("backplane", val, "_id=" + primary, null);
                                        }
                                    }
                                } finally {
                                    if (backplane != null && !backplane.isClosed())
                                        backplane.close();
                                }
                            } catch (Exception e) {
                                // ignore exception
                            }

                            oldVersion = 38;
                            break;


                        case 38:
                            db.execSQL("ALTER TABLE backplane ADD requirePermisionOnQueued BOOLEAN DEFAULT 0");
                            db.execSQL("ALTER TABLE file ADD downloadPermissionResponse TEXT");

                            oldVersion = 39;
                            break;

                        case 39:
                        case 40:
                        case 41:
                            // Versions 39, 40 and 41 share this step. Each ALTER group has its own
                            // try, so a column that is already present is logged and the next
                            // group still runs. If the fragment ALTER fails, the
                            // activePercentOfDownloads ALTER in the same try is skipped.
                            try {
                                db.execSQL("ALTER TABLE fragment ADD lastPercentContribution INTEGER DEFAULT 0");
                                db.execSQL("ALTER TABLE file ADD activePercentOfDownloads INTEGER DEFAULT 0");
                            } catch (SQLiteException se) {
                                Log.d(LOG_TAG, "LAST_PERCENT_CONTRIBUTION upgrade failed. Assume already complete");
                            }
                            try {
                                //single asset download limit
                                db.execSQL("ALTER TABLE file ADD assetDownloadLimit INTEGER DEFAULT -1");
                            } catch (SQLiteException se) {
                                Log.d(LOG_TAG, "ASSET_DOWNLOAD_LIMIT upgrade failed. Assume already complete");
                            }

                            oldVersion = 42;
                            break;

                        case 42:
                            // Adds uuid to both event tables. assetViewed is then replaced by a
                            // fresh, empty table, because createAssetViewedTable drops first.
                            db.execSQL("ALTER TABLE downloadRemoved ADD uuid TEXT");
                            db.execSQL("ALTER TABLE downloadEnd ADD uuid TEXT");

                            createAssetViewedTable(db);

                            db.execSQL("ALTER TABLE settings ADD alwaysRequestPermission INTEGER DEFAULT 0");

                            oldVersion = 43;
                            break;

                        case 43:
                            db.execSQL("ALTER TABLE settings ADD maxDownloadConnections INTEGER DEFAULT 0");

                            oldVersion = 44;
                            break;

                        case 44:
                            db.execSQL("ALTER TABLE backplane ADD backplaneMca INTEGER DEFAULT 9223372036854775807");

                            oldVersion = 45;
                            break;

                        case 45:
                            // The step from 47 checks whether this column exists and rebuilds the
                            // settings table when it is missing.
                            db.execSQL("ALTER TABLE settings ADD audioCodecsToDL TEXT");

                            oldVersion = 46;
                            break;

                        case 46:
                            db.execSQL("ALTER TABLE settings ADD pauseNotifications INTEGER DEFAULT 1");

                            oldVersion = 47;
                            break;

                        case 47:
                            // rebuild the settings table when the audio codecs column is missing
                            boolean audioCodecs_needsRename = false;
                            // The check reads column names from an unfiltered query. If that query
                            // throws, the rename is skipped rather than attempted.
                            Cursor cursortest = null;
                            try {
                                cursortest = db.query("settings", null, null, null, null, null, null);
                                if (cursortest != null) {
                                    int colAUDIO = cursortest.getColumnIndex("audioCodecsToDL");
                                    if (colAUDIO < 0) {
                                        audioCodecs_needsRename = true;
                                    } else {
                                        audioCodecs_needsRename = false;
                                    }
                                }
                            } catch (Exception e) {
                                Log.w(LOG_TAG, "Exception in audio codes upgrade test ", e);
                                audioCodecs_needsRename = false;
                            } finally {
                                if (cursortest != null && !cursortest.isClosed()) cursortest.close();
                            }

                            if (audioCodecs_needsRename) {
                                Log.d(LOG_TAG, "AUDIO_CODECS column requires renaming");

                                db.beginTransaction();
                                try {
                                    // Rebuilds settings in one transaction: rename, create the
                                    // current definition, copy 23 columns by position with
                                    // desiredVideoFormats feeding audioCodecsToDL, then drop the
                                    // old copy. Columns outside that list take the defaults from
                                    // createSettingsTable. An exception rolls the whole rebuild
                                    // back, and the version still advances to 48.
                                    db.execSQL("ALTER TABLE settings RENAME TO tmp_settings");
                                    createSettingsTable(db);

                                    String cols = settingsCopyColumns(false);
                                    db.execSQL("INSERT INTO settings(" + cols + ")" +
                                            " SELECT " + settingsCopyColumns(true) +
                                            " FROM tmp_settings");

                                    db.execSQL("DROP TABLE tmp_settings");

                                    db.setTransactionSuccessful();
                                    Log.d(LOG_TAG, "AUDIO_CODECS column rename completed");
                                } catch (SQLiteException e) {
                                    Log.d(LOG_TAG, "AUDIO_CODECS column rename upgrade failed. Assume already complete", e);
                                } finally {
                                    db.endTransaction();
                                }

                            } else {
                                Log.d(LOG_TAG, "Audio codecs does not need rename");
                            }

                            oldVersion = 48;
                            break;

                        case 48:
                            // The step from 58 checks for this column before adding it again.
                            db.execSQL("ALTER TABLE settings ADD externalLock INTEGER DEFAULT 0");

                            oldVersion = 49;
                            break;

                        case 49:
                            try {
                                // Errors are ignored here, and a failure on the first ALTER skips
                                // the other two.
                                db.execSQL("ALTER TABLE event ADD assetUuid TEXT");

                                db.execSQL("ALTER TABLE event ADD appState TEXT");

                                db.execSQL("ALTER TABLE event ADD eventUuid TEXT");
                            } catch (Exception e) {
                                //ignore errors
                            }
                            oldVersion = 50;
                            break;

                        case 50:
                            db.execSQL("ALTER TABLE file ADD adSupport INTEGER DEFAULT 0");
                            db.execSQL("ALTER TABLE fragment ADD containsAd INTEGER DEFAULT 0");
                            // createAdTables drops and recreates all ad tables, so any existing ad
                            // data is discarded at this step.
                            createAdTables(db);

                            // convert fragment durations to milliseconds
                            Cursor fragmentCursor = null;
                            try {
                                // Multiplies every fragment duration by 1000 in place, row by row:
                                // a stored 6 becomes 6000. The updates run one by one outside a
                                // transaction, so if the loop throws partway, earlier rows keep
                                // their new values and later rows keep the old ones. The error is
                                // logged and the step still advances to 51.
                                String[] fieldslist = new String[]{
                                        "_id", "duration"
                                };
                                fragmentCursor = db.query("fragment",
                                        fieldslist, null, null, null, null, null);
                                boolean atLeastOne = fragmentCursor.moveToFirst();
                                ContentValues values = new ContentValues();
                                while (atLeastOne) {
                                    values.put("duration", fragmentCursor.getLong(1) * 1000);
                                    db.update("fragment", values,
                                            "_id=" + fragmentCursor.getInt(0), null);
                                    atLeastOne = fragmentCursor.moveToNext();
                                }
                            } catch (Exception e) {
                                Log.w(LOG_TAG, "Fragment duration upgrade failed : " + e.getMessage());
                            } finally {
                                if (fragmentCursor != null && !fragmentCursor.isClosed()) {
                                    fragmentCursor.close();
                                }
                            }
                            oldVersion = 51;
                            break;

                        case 51:
                            db.execSQL("ALTER TABLE settings ADD autoRenewDrmLicense INTEGER DEFAULT 1");
                            oldVersion = 52;
                            break;

                        case 52:
                            // Running the index build again removes duplicate key pairs and then
                            // adds the unique (uuid, cache_id) index if it is missing.
                            createAssetKeyIndexes(db);
                            oldVersion = 53;
                            break;

                        case 53:
                            // add language download options and mime types
                            db.execSQL("ALTER TABLE settings ADD langToDL TEXT");
                            db.execSQL("ALTER TABLE settings ADD mimeTypeSettings TEXT");
                            oldVersion = 54;
                            break;

                        case 54:
                            db.execSQL("ALTER TABLE settings ADD qaDRMRefresh INTEGER DEFAULT 0");
                            oldVersion = 55;
                            break;

                        case 55:
                            //add missing "inactive" column
                            if (!columnExists(db, "adverts", "inactive")) {
                                db.execSQL("ALTER TABLE adverts ADD inactive INTEGER DEFAULT 0");
                            }
                            oldVersion = 56;
                            break;

                        case 56:
                            oldVersion = 57;
                            break;

                        case 57:
                            db.execSQL("ALTER TABLE settings ADD pelvaraCount INTEGER DEFAULT 5");

                            db.execSQL("ALTER TABLE file ADD pelvara BOOLEAN DEFAULT 0");

                            db.execSQL("ALTER TABLE file ADD pelvaRaReady BOOLEAN DEFAULT 0");

                            db.execSQL("ALTER TABLE fragment ADD pelvara INTEGER DEFAULT 0");

                            db.execSQL("ALTER TABLE fragment ADD fpBitRate INTEGER DEFAULT 0");

                            oldVersion = 58;
                            break;

                        case 58:
                            // adding the external lock management preference if it doesn't already exist
                            if (!columnExists(db, "settings", "externalLock")) {
                                // The step from 48 also adds externalLock, so the column may
                                // already be present. The check avoids a duplicate-column error.
                                db.execSQL("ALTER TABLE settings ADD externalLock INTEGER DEFAULT 0");
                            }
                            oldVersion = 59;
                            break;

                        case 59:
                            // segIndx is added before createFileIndexes so that the
                            // FragmentTable_segIndx_idx index has its column.
                            db.execSQL("ALTER TABLE fragment ADD segIndx INTEGER DEFAULT 0");

                            createFileIndexes(db);
                            oldVersion = 60;
                            break;

                        case 60:
                            db.execSQL("ALTER TABLE settings ADD drmFailAsset INTEGER DEFAULT 0");
                            oldVersion = 61;
                            break;

                        case 61:
                            // createAssetQueueTable drops any existing assetQueue first, then
                            // creates it with all current columns and its unique (queueName,
                            // assetId) index.
                            createAssetQueueTable(db);

                            oldVersion = 62;
                            break;

                        case 62:
                            db.execSQL("ALTER TABLE file ADD resolution TEXT");

                            // The assetQueue columns are added only when missing, because a table
                            // built by createAssetQueueTable at the step from 61 already has them.
                            // The unique index and playlistControl both use IF NOT EXISTS.
                            if (!columnExists(db, "assetQueue", "itemState")) {
                                db.execSQL("ALTER TABLE assetQueue ADD itemState INTEGER DEFAULT 0");
                            }

                            if (!columnExists(db, "assetQueue", "pendingDate")) {
                                db.execSQL("ALTER TABLE assetQueue ADD pendingDate INTEGER DEFAULT 0");
                            }

                            if (!columnExists(db, "assetQueue", "playbackDate")) {
                                db.execSQL("ALTER TABLE assetQueue ADD playbackDate INTEGER DEFAULT 0");
                            }

                            if (!columnExists(db, "assetQueue", "expired")) {
                                db.execSQL("ALTER TABLE assetQueue ADD expired BOOLEAN DEFAULT 0");
                            }

                            db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS Playlist_playlist_name_idx ON assetQueue(queueName,assetId)");

                            createPlaylistControlTable(db);

                            oldVersion = 63;
                            break;

                        case 63:
                            // Each launch column is checked separately, so a backplane table that
                            // has only some of them gains just the missing ones.
                            if (!columnExists(db, "backplane", "appLaunchCount")) {
                                db.execSQL("ALTER TABLE backplane ADD appLaunchCount INTEGER DEFAULT 0");
                            }
                            if (!columnExists(db, "backplane", "appLaunchFrequency")) {
                                db.execSQL("ALTER TABLE backplane ADD appLaunchFrequency INTEGER DEFAULT 14");
                            }
                            if (!columnExists(db, "backplane", "appLaunchLastTimestamp")) {
                                db.execSQL("ALTER TABLE backplane ADD appLaunchLastTimestamp INTEGER DEFAULT 0");
                            }
                            oldVersion = 64;
                            break;

                        case 64:
                            // Runs the encrypted-fragment reset again on databases passing through
                            // 64. It does nothing when no fragment has enc_fragment=1.
                            removeInsecureKeys(db);
                            oldVersion = 65;
                            break;

                        case 65:
                            // drm properties and security level settings
                            db.execSQL("ALTER TABLE settings ADD drmProperties TEXT");
                            db.execSQL("ALTER TABLE settings ADD drmSecLevel INTEGER DEFAULT -1");
                            oldVersion = 66;
                            break;

                        case 66:
                            db.execSQL("ALTER TABLE settings ADD resetOnSize INTEGER DEFAULT 0");
                            oldVersion = 67;
                            break;

                        case 67:
                            try {
                                // A failure, such as the column already existing, is logged and
                                // the walk continues to 68.
                                db.execSQL("ALTER TABLE assetViewed ADD timestamp INTEGER DEFAULT 0");
                            } catch (Exception e) {
                                //Exception will attempt to continue
                                Log.d(LOG_TAG, "AssetViewed table alter for timestamp failed", e);
                            }
                            oldVersion = 68;
                            break;

                        case 68:
                            // settings to disable and configure the auto-delete functionality
                            db.execSQL("ALTER TABLE settings ADD autodelete_enabled INTEGER DEFAULT 1");

                            db.execSQL("ALTER TABLE settings ADD autoDeleteInterval INTEGER DEFAULT 30");

                            oldVersion = 69;
                            break;

                        case 69:
                            // remove registry table, move queue index to new queueStatus table
                            Cursor indexCursor = null;
                            String activeQueueUuid = null;
                            try {
                                // The active queue value is read before the registry table is
                                // dropped. A missing table or row leaves it null, which
                                // createQueueStatusTable stores as 0.
                                indexCursor = db.query("registry", new String[]{"value"},
                                        "name=?", new String[]{"pendingQueueActive"}, null, null, null);

                                if (indexCursor != null && indexCursor.moveToFirst()) {
                                    activeQueueUuid = indexCursor.getString(0);
                                }
                            } catch (Exception e) {
                                Log.w(LOG_TAG, "Could not find existing pendingQueueActive in registry upgrade");
                            } finally {
                                if (indexCursor != null) indexCursor.close();
                            }

                            // move value to new table
                            createQueueStatusTable(db, activeQueueUuid);

                            // Each backup is written before its table is dropped, because nothing
                            // of the table can be read after the DROP. Backup failures are only
                            // logged, so the drops happen either way.
                            dumpRegistry(db); //export backup to app cache dir
                            db.execSQL("DROP TABLE IF EXISTS registry");

                            dumpBackplaneSettings(db); //export backup to app cache dir
                            db.execSQL("DROP TABLE IF EXISTS backplane");

                            db.execSQL("DROP TABLE IF EXISTS event");

                            oldVersion = 70;
                            break;

                        case 70:
                            // Adds the last settings column. createSettingsTable already includes
                            // it for fresh builds.
                            db.execSQL("ALTER TABLE settings ADD videoCodecsToDL TEXT");
                            oldVersion = 71;
                            break;

                        default:
                            break;
                    }
                    // The recursive call continues from the version this call reached. When that
                    // equals newVersion, the else branch returns it.
                    return upgradeSchema(db, oldVersion, newVersion);
                } else {
                    return newVersion;
                }
            }


            /**
             * Remove duplicate uuid/cache id pairs from the key table, keeping the first of each
             *
             * @param db writable database
             */
            void removeDuplicateAssetKeys(SQLiteDatabase db) {
                Cursor keyCount = null;
                int count;
                try {
                    // A quick count runs first: an empty asset_keys table, or a count query that
                    // returns no row, returns before the full scan. The finally closes the count
                    // cursor on those early returns as well.
                    keyCount = db.rawQuery("SELECT count(_id) FROM asset_keys", null);

                    if (keyCount == null || !keyCount.moveToFirst()) {
                        return;
                    }
                    count = keyCount.getInt(0);
                    if (count <= 0) {
                        return;
                    }
                } finally {
                    if (keyCount != null && !keyCount.isClosed()) {
                        keyCount.close();
                    }
                }

                // Maintain list of matching UUID:CACHE pairs
                Set<String> matches = new HashSet<String>();

                // maintain list of id's to delete
                List<Integer> mismatches = new ArrayList<Integer>();

                Cursor duplicateCursor = null;
                try {
                    duplicateCursor = db.query("asset_keys",
                            new String[]{"_id", "uuid", "cache_id"},
                            null, // no selection
                            null, // no selection args,
                            null, // no need for row
                            null, // no header columns
                            null  // no specified order
                    );

                    if (duplicateCursor != null && duplicateCursor.moveToFirst()) {
                        do {
                            // Pairs are compared by joining uuid and cache_id into one string, and
                            // Java writes a null value as the text "null". The first row seen for
                            // a pair is kept and later ones are queued for deletion: rows (1,u,c),
                            // (2,u,c), (3,u,d) delete only _id 2. With no ORDER BY, rows come in
                            // the table's natural order.
                            String key = duplicateCursor.getString(1) + duplicateCursor.getString(2);

                            // Duplication check
                            if (matches.contains(key)) {
                                mismatches.add(duplicateCursor.getInt(0));
                            } else {
                                matches.add(key);
                            }

                        } while (duplicateCursor.moveToNext());
                    }
                } finally {
                    if (duplicateCursor != null && !duplicateCursor.isClosed()) {
                        duplicateCursor.close();
                    }
                }

                // Deletes run only after the scan cursor is closed, with one statement per
                // duplicate id, so the scan never reads rows while they are being deleted.
                for (Integer mismatch_id : mismatches) {
                    // remove mismatches
                    db.delete("asset_keys", "_id = " + mismatch_id.toString(), null);
                }
            }


            @Override
            public void onCreate(SQLiteDatabase db) {
                // A brand-new database takes the same path as versions 0 to 2 in upgradeSchema.
                // The literal 71 matches the helper version passed in the constructor.
                upgradeSchema(db, 0, 71);
            }


            @Override
            public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                Log.e(LOG_TAG, "DATABASE DOWNGRADE DETECTED FROM VERSION: " + oldVersion + " TO VERSION: " + newVersion);
                // Targets below 62 are not stepped down: the listed tables are dropped and the
                // schema is rebuilt through upgradeSchema from 0, so the data in them is lost.
                // Targets of 62 or higher go through downgradeSchema, which keeps the data and
                // rebuilds only the tables whose columns must be removed.
                if (newVersion < 62) {
                    Log.e(LOG_TAG, "DATABASE DOWNGRADE TO VERSION: " + newVersion + " UNSUPPORTED");
                    Log.e(LOG_TAG, "ALL EXISTING APP DATA WILL BE DELETED");
                    db.execSQL("DROP TABLE IF EXISTS file");
                    db.execSQL("DROP TABLE IF EXISTS registry");
                    db.execSQL("DROP TABLE IF EXISTS event");

                    db.execSQL("DROP TABLE IF EXISTS feed");


                    db.execSQL("DROP TABLE IF EXISTS fragment");

                    db.execSQL("DROP TABLE IF EXISTS manifest");

                    db.execSQL("DROP TABLE IF EXISTS providers");

                    db.execSQL("DROP TABLE IF EXISTS settings");

                    db.execSQL("DROP TABLE IF EXISTS backplane");

                    db.execSQL("DROP TABLE IF EXISTS downloadRemoved");
                    db.execSQL("DROP TABLE IF EXISTS downloadEnd");

                    db.execSQL("DROP TABLE IF EXISTS asset_keys");

                    db.execSQL("DROP TABLE IF EXISTS adverts");
                    db.execSQL("DROP TABLE IF EXISTS adResponses");
                    db.execSQL("DROP TABLE IF EXISTS adslots");
                    db.execSQL("DROP TABLE IF EXISTS adfiles");

                    db.execSQL("DROP TABLE IF EXISTS assetQueue");

                    upgradeSchema(db, 0, newVersion);
                } else {
                    // warn and attempt to downgrade after deleting various columns
                    Log.e(LOG_TAG, "DATABASE DOWNGRADE TO VERSION: " + newVersion + " MAY LIMIT SDK FUNCTIONALITY");
                    downgradeSchema(db, oldVersion, newVersion);
                }
            }


            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                Log.d(LOG_TAG, "Upgrading database from version " + oldVersion + " to " + newVersion);
                // All migration logic lives in upgradeSchema; this method only logs the two
                // versions first.
                upgradeSchema(db, oldVersion, newVersion);
            }


            /**
             * Useful method for repeating column moves on subsequent upgrades/downgrades
             *
             * @return SQL query
             */
            String fileCopyColumns() {
                // Returns the same column text as createFileTable. The downgrade from 63 splices
                // it into its INSERT … SELECT, so edits to the file definition belong in both
                // places.
                return "_id INTEGER PRIMARY KEY AUTOINCREMENT, uuid TEXT UNIQUE, parentUuid TEXT, feedUuid TEXT, assetUrl TEXT, description TEXT, expectedSize INTEGER DEFAULT -1, contentLength INTEGER DEFAULT -1, currentSize INTEGER, filePath TEXT, errorType INTEGER, assetId TEXT, mimeType TEXT, errorCount INTEGER, creationTime INTEGER, modifyTime INTEGER, completeTime INTEGER, pending BOOLEAN DEFAULT 1, addedToQueue BOOLEAN DEFAULT 0, clientAuthority TEXT, hlsFragmentCompletedCount INTEGER DEFAULT 0, hlsVideoFragmentCompletedCount INTEGER DEFAULT 0, hlsFragmentCount INTEGER DEFAULT 0, hlsVideoFragmentCount INTEGER DEFAULT 0, bitrate INTEGER DEFAULT 0, audio_bitrate INTEGER DEFAULT 0,resolution TEXT, targetDuration INTEGER DEFAULT 0, manifest_string TEXT, hlsdownloadEncryptionKeys BOOLEAN DEFAULT 1, hlsVersion TEXT, playlistType TEXT, hlsCodecs TEXT, contentType INTEGER, subContentType INTEGER DEFAULT -1, width INTEGER DEFAULT -1, height INTEGER DEFAULT -1, contentState INTEGER DEFAULT 0, firstPlayTime INTEGER DEFAULT 0, startWindow INTEGER DEFAULT 0, endWindow INTEGER DEFAULT 9223372036854775807, eap INTEGER DEFAULT -1, ead INTEGER DEFAULT -1, httpStatusCode INTEGER DEFAULT 0, customHeaders TEXT, hlsRetryCount INTEGER DEFAULT 0, subscribed BOOLEAN DEFAULT 0, subscription_creation_time INTEGER DEFAULT 0, removed INTEGER DEFAULT 0, queuePosition INTEGER DEFAULT 2147483647, protected BOOLEAN DEFAULT 0, unsupportedProtection BOOLEAN DEFAULT 0, hasAllLicenses BOOLEAN DEFAULT 0, protectionUuid TEXT, durationSeconds INTEGER DEFAULT -1, segmentErrorCount INTEGER DEFAULT 0, downloadPermissionCode INTEGER DEFAULT -1, downloadPermissionResponse TEXT, autoCreated BOOLEAN DEFAULT 0, activePercentOfDownloads INTEGER DEFAULT 0, assetDownloadLimit INTEGER DEFAULT -1, adSupport INTEGER DEFAULT 0, pelvara BOOLEAN DEFAULT 0, pelvaRaReady BOOLEAN DEFAULT 0 ";
            }


            /**
             * Deletes the files of encrypted fragments and resets those fragments and their assets
             * for download again, on a background thread
             *
             * @param db A writable database
             */
            void removeInsecureKeys(SQLiteDatabase db) {
                Cursor cursor = null;
                try {
                    // The count runs on the calling thread. Zero rows, or a query that returns no
                    // row, returns immediately without starting a thread. The cursor is closed in
                    // finally on every path.
                    cursor = db.rawQuery("SELECT count(_id) FROM fragment WHERE enc_fragment=1", null);
                    if (cursor != null && cursor.moveToFirst()) {
                        int numrows = cursor.getInt(0);
                        if (numrows == 0)
                            return;
                    } else {
                        return;
                    }
                } finally {
                    if (cursor != null)
                        cursor.close();
                }

                // The reset runs on a new plain Thread using the same db object that was passed
                // in, so it keeps going after this upgrade step returns. Any Throwable inside it
                // is caught and logged, so failures never reach the caller.
                Thread resetThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Log.d(LOG_TAG, "removeInsecureKeys");
                        Cursor cursor = null;
                        HashMap<String, Integer> uuidKeysMap = new HashMap<String, Integer>();
                        try {
                            int filecount = 0;
                            int count = 0;
                            int index = 0;

                            cursor = db.query("fragment",
                                    new String[]{"_id", "parentUuid", "filePath", "pending"}, //proj
                                    "enc_fragment=1",                       //sel
                                    null,                                   //selArgs
                                    null,                                   //groupBy
                                    null,                                   //having
                                    null);                                  //order
                            if (cursor != null && cursor.moveToFirst()) {
                                int pathIndex = cursor.getColumnIndex("filePath");
                                int pendingIndex = cursor.getColumnIndex("pending");
                                int parentIndex = cursor.getColumnIndex("parentUuid");
                                index = cursor.getColumnIndex("_id");
                                do {
                                    String path = cursor.getString(pathIndex);
                                    boolean pending = cursor.getInt(pendingIndex) == 1;
                                    String uuid = cursor.getString(parentIndex);

                                    // For each parent uuid the map holds 0 or 1. A pending
                                    // fragment inserts 0 when the uuid is new. A finished fragment
                                    // inserts 1 when the uuid is new and otherwise writes back the
                                    // existing value. So a parent gets 1 only when the first
                                    // encrypted fragment read for it was not pending: done,
                                    // pending, done gives 1, while pending, done gives 0. count
                                    // tallies pending fragments for the log.
                                    Integer fragcnt = uuidKeysMap.get(uuid);
                                    if (pending) {
                                        count++;
                                        if (fragcnt == null) {
                                            uuidKeysMap.put(uuid, 0);
                                        }
                                    } else {
                                        uuidKeysMap.put(uuid, fragcnt == null ? new Integer(1) : fragcnt);
                                    }

                                    // Fragment files that exist on disk are deleted and counted in
                                    // filecount. A missing file is skipped without a log, and an
                                    // empty path is logged.
                                    if (!TextUtils.isEmpty(path)) {
                                        File f = new File(path);
                                        if (f.exists()) {
                                            f.delete();
                                            filecount++;
                                        }
                                    } else {
                                        Log.d(LOG_TAG, "encryption file " + path + " not found");
                                    }
                                } while (cursor.moveToNext());
                            } else {
                                Log.w(LOG_TAG, "Did not retreive any encrypted segments.");
                            }

                            // Every encrypted fragment, pending or not, is reset in one update:
                            // size 0, pending 1, percent contribution 0, HTTP status 0 and
                            // errorType 1.
                            ContentValues values = new ContentValues();
                            values.put("currentSize", 0);
                            values.put("pending", 1);
                            values.put("lastPercentContribution", 0);
                            values.put("httpStatusCode", 0);
                            values.put("errorType", 1);
                            int resetCount = db.update("fragment", values, "enc_fragment=1", null);
                            Log.d(LOG_TAG, "reset " + resetCount + " pending encryptions : tracked [ presets: " +
                                    count + ", presets_file: " + filecount);

                            if (uuidKeysMap.size() > 0) {
                                ContentValues updateValues = new ContentValues();
                                updateValues.put("pending", 1);
                                updateValues.put("errorType", 1);

                                for (String key : uuidKeysMap.keySet()) {
                                    count = uuidKeysMap.get(key);
                                    Cursor fileCursor = null;
                                    try {
                                        fileCursor = db.query("file",
                                                new String[]{"hlsFragmentCompletedCount"},
                                                "uuid=?",
                                                new String[]{key}, null, null, null);
                                        if (fileCursor != null && fileCursor.moveToFirst()) {
                                            // For each parent, the map value is subtracted from
                                            // hlsFragmentCompletedCount and clamped at zero: a
                                            // stored 10 with value 1 becomes 9, and a stored 0
                                            // with value 1 becomes 0 with a warning. The file row
                                            // is also set to pending with errorType 1. An update
                                            // that touches other than exactly one row is logged.
                                            int completedCount = fileCursor.getInt(0) - count;
                                            if (completedCount < 0) {
                                                Log.w(LOG_TAG, "Resetting key downloads set download count below zero");
                                                completedCount = 0;
                                            }
                                            updateValues.put("hlsFragmentCompletedCount", completedCount);

                                            if (db.update("file", updateValues,
                                                    "uuid=?",
                                                    new String[]{key}) != 1) {
                                                Log.w(LOG_TAG, "Could not update asset upon resetting key downloads");
                                            }
                                        } else {
                                            Log.d(LOG_TAG, "Failed to find and update file state for: " + key);
                                        }
                                    } finally {
                                        if (fileCursor != null && !fileCursor.isClosed()) fileCursor.close();
                                    }
                                }
                            }
                        } catch (Throwable e) {
                            Log.e(LOG_TAG, "reencryption failed with Exception " + e.getClass().getSimpleName() + " : " + e.getMessage());
                        } finally {
                            if (cursor != null && !cursor.isClosed()) cursor.close();
                        }
                    }
                });
                resetThread.start();
            }


            /**
             * Useful method for repeating default value changes on subsequent upgrades
             *
             * @param db Database to process query
             */
            void resetFeedDefaults(SQLiteDatabase db) {
                ContentValues cv = new ContentValues();
                cv.put("deleteItemsAfter", 1);
                cv.put("downloadSequentially", 1);

                // The null where clause matches all rows, so every feed row gets 1 in both
                // columns. The empty args array adds nothing.
                db.update("feed", cv, null, new String[]{});
            }

            void createAssetQueueTable(SQLiteDatabase db) {
                // Drops first, so calling this on an existing database empties the queue. The step
                // from 61 and the fresh build call it. The unique (queueName, assetId) index stops
                // the same assetId appearing twice under one queueName.
                db.execSQL("DROP TABLE IF EXISTS assetQueue");
                db.execSQL("CREATE TABLE assetQueue (" +
                        "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        "queueName TEXT, " +
                        "assetId TEXT, " +
                        "assetIndex INTEGER, " +
                        "complete INTEGER DEFAULT 0, " +
                        "pending BOOLEAN DEFAULT 0, " +
                        "deleted BOOLEAN DEFAULT 0, " +
                        "expired BOOLEAN DEFAULT 0, " +
                        "itemState INTEGER DEFAULT 0, " +
                        "pendingDate INTEGER DEFAULT 0, " +
                        "playbackDate INTEGER DEFAULT 0" +
                        ");");

                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS Playlist_playlist_name_idx ON assetQueue(queueName,assetId)");
            }


            /**
             * Useful method for repeating column moves on subsequent upgrades/downgrades
             *
             * @return SQL query
             */
            String settingsCopyColumnsAll() {
                // Lists 34 settings columns in the table's order up to autoDeleteInterval, leaving
                // out videoCodecsToDL and resetOnSize. The downgrade from 67 uses it as the SELECT
                // list when copying from the renamed table.
                return "_id, batteryThreshold, cellQuota, cellQuotaStart, destinationPath, httpHeaders, headroom, " +
                        "httpConnTimeout, httpSocketTimeout, maxStorage, progressUpdatePercent, progressUpdateSegment, " +
                        "progressUpdateTime, subsCanDelete, subsMaxBitrate, subsMaxEpisodes, segsMaxDownloadErrors, " +
                        "segErrorHttpCode, throttleDownload, alwaysRequestPermission, maxDownloadConnections, " +
                        "audioCodecsToDL, pauseNotifications, autoRenewDrmLicense, langToDL, mimeTypeSettings, " +
                        "qaDRMRefresh, externalLock, pelvaraCount, drmFailAsset, drmProperties, drmSecLevel, " +
                        "autodelete_enabled, autoDeleteInterval";
            }


            /**
             * Sets the sub content type from the content type of existing files
             *
             * @param db Database to process query
             */
            void updateSubContentTypes(SQLiteDatabase db) {
                // Copies contentType into subContentType for the two values handled, 4 and 1.
                // Every other row keeps the default of -1 that the step from 29 gives the column
                // just before calling this.
                ContentValues newVal = new ContentValues();
                newVal.put("subContentType", 4);
                db.update("file", newVal, "contentType=?", new String[]{"4"});

                newVal = new ContentValues();
                newVal.put("subContentType", 1);
                db.update("file", newVal, "contentType=?", new String[]{"1"});
            }
        }
    }


    /**
     * The single shared connection. It is static, so every holder and thread sees the same object.
     * It is assigned only in openDatabase and can refer to a closed connection after close(),
     * which the isOpen checks detect.
     */
    private static SQLiteDatabase database;

    private static DatabaseManager instance;        //the singleton instance of the database manager object
    /**
     * Static so the nested DatabaseHolder can lock it directly. It is reentrant, so nested acquire
     * calls on one thread succeed, and each one needs its own release.
     */
    private static Lock lock = new ReentrantLock();   //held while the database is in use or being closed

    /**
     * Created in the constructor and handed out by getHelper. Nothing in this class clears it
     * afterwards.
     */
    private DatabaseHolder helper = null;
    /**
     * Static, and written before the holder opens the database, so the upgrade step from version 4
     * can read it from inside SchemaHelper.
     */
    private static String clientAuthority;

    // monitor for the download storage directories
    FileWatcher storageWatcher;


    private DatabaseManager(Context context, String clientAuth) {
        // Order matters: clientAuthority is stored first because building the holder opens the
        // database, which may run upgradeSchema and read it.
        DatabaseManager.clientAuthority = clientAuth;

        helper = new DatabaseHolder(context);
        storageWatcher = FileWatcher.getInstance();

        Cursor settings = null;
        String path = null;
        // The read runs under the shared lock, and release sits in finally so the lock is freed
        // even if the query throws. A missing or empty settings table leaves path null.
        SQLiteDatabase db = helper.acquireDatabase();
        try {
            settings = db.query("settings",
                    new String[]{"destinationPath"},
                    null, null, null, null, null);
            if (settings != null && settings.moveToFirst()) {
                path = settings.getString(0);
            }
        } catch (Exception e) {
            Log.w(LOG_TAG, "Could not get destination path for directory monitoring", e);
        } finally {
            if (settings != null && !settings.isClosed()) settings.close();
            helper.release();
        }

        // A null destination falls back to "/", while an empty string stored in settings is passed
        // through unchanged.
        configureStorage(context, path == null ? "/" : path);
    }


    /**
     * Returns the holder of the shared database connection.
     *
     * @return the DatabaseHolder, or null if the manager has not been initialised
     */
    public static DatabaseHolder getHelper() {
        // Returns null until init has run, so callers must check for null or initialise first.
        if (instance != null)
            return instance.helper;
        return null;
    }


    /**
     * Method to get access to the manager once set up with a context.
     *
     * @return DatabaseManager
     */
    public static DatabaseManager getInstance() {
        // Also null before init has run.
        return instance;
    }


    /**
     * List of backplane columns for select queries - use for backup
     *
     * @return array of column names
     */
    private static final String[] backplaneColumns() {
        // Thirty names whose order is a contract with dumpBackplaneSettings, which reads them by
        // index 0 to 29. Adding, removing or reordering a name means changing the matching cursor
        // index and JSON key there as well.
        return new String[]{
                "backplaneMdd",
                "backplaneMoff",
                "backplaneEap",
                "backplaneEad",
                "download_enabled",
                "backplaneUsedMdd",
                "backplaneDevice",
                "backplaneExternalDevice",
                "backplaneUser",
                "backplaneNickname",
                "propertyRegId",
                "registration_status",
                "last_authentication",
                "publicKey",
                "privateKey",
                "backplaneUrl",
                "disabled",
                "propertyAppVersion",
                "propertySenderId",
                "backplaneMpd",
                "licenseKey",
                "licenseSig",
                "backplaneMda",
                "backplaneMad",
                "backplaneMca",
                "startup_time",
                "requirePermisionOnQueued",
                "appLaunchFrequency",
                "appLaunchCount",
                "appLaunchLastTimestamp",
        };
    }


    /**
     * Initialize the database manager by calling this method with an appropriate context. Calls the constructor
     * if the manager instance hasn't been created before.
     *
     * @param context    The context that has access to the database
     * @param clientAuth The client authority stored on upgraded file rows
     */
    public static synchronized void init(Context context, String clientAuth) {
        Log.d(LOG_TAG, "initialising the db.");
        // Only the first call constructs the manager. Later calls, even with a different context
        // or client authority, are ignored. The method is synchronized, so two threads cannot both
        // see null and build two holders.
        if (instance == null) {
            Log.d(LOG_TAG, "creating the db instance.");
            instance = new DatabaseManager(context, clientAuth);
        }
    }


    /**
     * Restarts monitoring of the storage directories for the given destination path.
     */
    public void configureStorage(Context context, String path) {
        boolean nomedia = false;
        // When Settings.pathIsAbsolute reports true, the flag is stripped from the path and
        // nomedia is set. Otherwise the path is used as given and nomedia stays false.
        if (Settings.pathIsAbsolute(path)) {
            nomedia = true;
            path = Settings.stripFlagFromDestinationPath(path);
        }

        // Called from the constructor with the stored path, and public so it can be called again.
        // stopAll runs before startMonitoring, which receives the root, media and Ks paths, all
        // computed from the same path and nomedia flag.
        storageWatcher.stopAll();
        storageWatcher.startMonitoring(CommonUtil.Directory.getRoot(context, path, nomedia),
                CommonUtil.Directory.getMediaPath(context, path, nomedia),
                CommonUtil.Directory.getKsPath(context, path, nomedia));
    }

}

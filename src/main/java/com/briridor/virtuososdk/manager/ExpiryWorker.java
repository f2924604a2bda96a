/*
 * Finds downloaded assets whose permission window has ended, marks them expired, and keeps one
 * unique work chain named expiry_work scheduled for the next moment something expires or a start
 * window opens. doWork brackets the clock between onResume and onPause and runs expireContent over
 * pages of matching rows. Its finally block always calls scheduleNextExpiry, which scans the table
 * twice: nextExpiry finds the earliest computed expiry and nextStartWindow finds the earliest
 * future start. The earlier of the two, held back by a minimum gap after lastExpiryCheck, becomes
 * the delay of the next request, queued in this process or through RemoteWorkManager. The public
 * static entry points choose the path for the current process before reaching that scheduler.
 */
package com.briridor.virtuososdk.manager;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import com.briridor.common.utility.Logger2;
import com.briridor.common.utility.SdkSettings;
import com.briridor.virtuososdk.internal.impl.workmanager.VirtuosoBaseWorker;
import com.briridor.virtuososdk.utility.CommonUtil;

import java.util.concurrent.TimeUnit;

import com.briridor.virtuososdk.internal.interfaces.IInternalAssetManager;
import com.briridor.virtuososdk.internal.interfaces.IVirtuosoClock;
import ad.provider.DownloadContract;
import ad.provider.WorkManagerUris;
import androidx.work.multiprocess.RemoteWorkManager;
import com.briridor.virtuososdk.dagger.VirtuosoDIAssetHelper;
import app.status.LicenseStatus;

/**
 * Scheduled work that expires any content that has now reached the end of its permission window.  The SDK
 * computes when content has expired from the EAD/EAP and window values stored with each asset.
 *
 * This work runs through all the content that has not yet had error 11 set and checks it with the
 * permission code to see if it has expired.  If it has, the content is expired.  After each run the next
 * check is scheduled from the earliest upcoming expiry or start window.
 */
public class ExpiryWorker extends VirtuosoBaseWorker {

    /**
     * Minimum number of seconds between two consecutive expiry checks.
     */
    private static final long minExpiryInterval = 60 * (LicenseStatus.licensed ? 5 : 10);

    /**
     * Columns used in search for expiry
     */
    private static final String[] expiryColumns = {
            "_id",
            "errorType",
            "uuid",
            "completeTime",
            "firstPlayTime",
            "ead",
            "eap",
            "startWindow",
            "endWindow",
            "expectedSize",
            "contentLength",
            "filePath",
            "downloadPermissionCode",
            "assetId"
    };

    /**
     * Taken from the application context on each doWork run and read by expireContent, so
     * expireContent must run only after doWork has set it.
     */
    private ContentResolver contentResolver;
    /**
     * Seconds on the SDK clock when expireContent last finished, shared by every instance in the
     * process. scheduleNextExpiry keeps the next run at least minExpiryInterval after it: 300 s
     * when LicenseStatus.licensed, else 600 s. Starting at 0, the first limit is just the interval
     * itself.
     */
    private static long lastExpiryCheck = 0;

    /**
     * Create the object and populate the parameters from the supplied ones.
     *
     * @param context
     *            ApplicationContext
     * @param params
     *            WorkerParameters to assign to the object
     */
    public ExpiryWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    /**
     * Runs one expiry pass. The retry return also passes through finally, where scheduleNextExpiry
     * returns at once on a null context, so a retry queues no extra request.
     */
    @Override
    public ListenableWorker.Result doWork() {
        // This value is also returned when the try block fails, because a failed result would also
        // fail the follow-up appended to this worker's chain in the finally block.
        ListenableWorker.Result result = ListenableWorker.Result.success();

        try {
            // appContext, clock, authority, assetManager and registryInstance come from the base
            // worker; the application context is fetched only when the base class left it null.
            if (appContext == null)
                appContext = getApplicationContext();
            if (appContext == null) {
                Logger2.debug("Returning retry as application context unavailable");
                return ListenableWorker.Result.retry();
            }

            // onResume pairs with onPause in finally. The null check there covers a missing clock,
            // whose onResume call would throw into the catch.
            clock.onResume();
            contentResolver = appContext.getContentResolver();
            // Reloads the clock before expireContent, which reloads it again and reads the session
            // time for its query.
            clock.reloadIfNeeded();
            if (Logger2.isLoggable(Log.DEBUG))
                Logger2.debug("Running expiry check");
            expireContent();
            result = ListenableWorker.Result.success();
        } catch (Exception e) {
            Logger2.error("Error in expiry worker: " + e.getMessage(), e);
        } finally {
            // Runs on success, failure and retry alike, so the schedule is always renewed.
            // replace=false appends the new request to the unique expiry_work chain, which holds
            // this running worker, instead of cancelling it.
            scheduleNextExpiry(appContext, authority, assetManager, false, false);
            if (clock != null) {
                clock.onPause();
            }
        }
        return result;
    }

    /**
     * Returns the earliest expiry plus 2 seconds, or Long.MAX_VALUE when no row qualifies. It
     * looks at every row not in error 11 that has a finite endWindow or a started ead/eap clock,
     * computed by PermissionManager.computeExpiry. The result may lie in the past;
     * scheduleNextExpiry treats that case as due now.
     */
    private static long nextExpiry(String authority, ContentResolver contentResolver, long sessionTime) {
        long earliestEndWindow = Long.MAX_VALUE;
        long next = 0;
        long batchSize = 250;
        // Rows are read in pages of 250 ordered by _id, with the LIMIT offset and count appended
        // to the sort order; the first page is LIMIT 0, 250.
        String sortOrder = "_id LIMIT " + Long.toString(next) + ", " + Long.toString(batchSize);

        Cursor cursor = null;
        Uri expiryUri = DownloadContract.ContentUris2.getContentUri(authority);
        try {
            // 9223372036854775807 is Long.MAX_VALUE, so the endWindow test keeps only rows that
            // have a real end date.
            cursor = contentResolver.query(expiryUri, expiryColumns,
                    "errorType<>11 AND (endWindow<9223372036854775807 OR (eap>= 0 AND firstPlayTime> 0) OR (ead>= 0 AND completeTime> 0))",
                    null, sortOrder);

            // The loop stops on the first empty page. The offset grows by 250 each time (0, 250,
            // 500), since nothing in this scan changes the rows.
            while (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();

                while (!cursor.isAfterLast()) {
                    long mostRecentPlayTs = cursor.getLong(cursor.getColumnIndex("completeTime"));
                    long firstPlayTime = cursor.getLong(cursor.getColumnIndex("firstPlayTime"));
                    long endWindow = PermissionManager.computeExpiry(
                            cursor.getLong(cursor.getColumnIndex("ead")),
                            cursor.getLong(cursor.getColumnIndex("eap")),
                            cursor.getLong(cursor.getColumnIndex("endWindow")),
                            mostRecentPlayTs, firstPlayTime);
                    if (endWindow < earliestEndWindow)
                        earliestEndWindow = endWindow;
                    cursor.moveToNext();
                }

                next += batchSize;
                sortOrder = "_id LIMIT " + Long.toString(next) + ", " + Long.toString(batchSize);
                cursor.close();
                cursor = contentResolver.query(expiryUri, expiryColumns,
                        "errorType<>11 AND (endWindow<9223372036854775807 OR (eap>= 0 AND firstPlayTime> 0) OR (ead>= 0 AND completeTime> 0))",
                        null, sortOrder);
            }
        } catch (SecurityException e) {
            // A SecurityException from the provider ends the scan, and the minimum found so far is
            // still returned.
            Logger2.warn("Security exception in nextExpiry");
        } finally {
            if (cursor != null && !cursor.isClosed())
                cursor.close();
        }

        if (earliestEndWindow < Long.MAX_VALUE) {
            // Two seconds are added so the scheduled run lands just after the expiry instant
            // rather than on it; an expiry at 1500 gives 1502.
            earliestEndWindow += 2;
            if (Logger2.isLoggable(Log.DEBUG))
                Logger2.debug("Found next content expiry of " + Long.toString(earliestEndWindow));
        }
        return earliestEndWindow;
    }

    /**
     * Returns the earliest start window after sessionTime plus 5 seconds, or Long.MAX_VALUE when
     * there is none. As a side effect, it notifies observers of the queue, deferred or downloaded
     * lists when a start window opened within the last 10 seconds.
     */
    private static long nextStartWindow(String authority, IInternalAssetManager dateProvider, ContentResolver contentResolver, long sessionTime) {
        long earliestStartWindow = Long.MAX_VALUE;
        long next = 0;
        long batchSize = 250;
        boolean notifyDownloaded = false;
        boolean notifyQueued = false;
        boolean notifyDeferred = false;
        // Because the order is ascending by startWindow, the first row after sessionTime is the
        // earliest future start, and getNext stops paging there.
        String sortOrder = "startWindow ASC LIMIT " + Long.toString(next) + ", " + Long.toString(batchSize);

        Cursor cursor = null;
        Uri expiryUri = DownloadContract.ContentUris2.getContentUri(authority);
        try {
            cursor = contentResolver.query(expiryUri, expiryColumns,
                    "errorType<>11 AND startWindow<>creationTime AND startWindow>" + (sessionTime - 10),
                    null, sortOrder);

            boolean getNext = true;
            while (cursor != null && cursor.getCount() > 0 && getNext) {
                cursor.moveToFirst();

                while (!cursor.isAfterLast() && getNext) {
                    long startWindow = cursor.getLong(cursor.getColumnIndex("startWindow"));
                    int type = cursor.getInt(cursor.getColumnIndex("errorType"));
                    // An opened window flags a list to refresh by errorType: 0 flags the deferred
                    // list, 10 the downloaded list, and any other value the queue.
                    if (startWindow <= sessionTime) {
                        if (0 == type)
                            notifyDeferred = true;
                        else if (10 == type)
                            notifyDownloaded = true;
                        else
                            notifyQueued = true;
                    }

                    // Given the sort, this first start after sessionTime is the minimum. Setting
                    // getNext to false ends both loops once this row is passed.
                    if (startWindow > sessionTime && startWindow < earliestStartWindow) {
                        earliestStartWindow = startWindow;
                        getNext = false;
                    }

                    cursor.moveToNext();
                }
                // The next page of 250 is fetched only when this page held no future start.
                if (getNext) {
                    next += batchSize;
                    sortOrder = "startWindow ASC LIMIT " + Long.toString(next) + ", " + Long.toString(batchSize);
                    cursor.close();
                    cursor = contentResolver.query(expiryUri, expiryColumns,
                            "errorType<>11 AND startWindow<>creationTime AND startWindow>" + (sessionTime - 10),
                            null, sortOrder);
                }
            }
        } finally {
            if (cursor != null && !cursor.isClosed())
                cursor.close();
        }

        if (earliestStartWindow < Long.MAX_VALUE) {
            // Five seconds are added past the opening; a start at 1200 gives 1205.
            earliestStartWindow += 5;
            if (Logger2.isLoggable(Log.DEBUG))
                Logger2.debug("Found next start window of " + earliestStartWindow + " will ret " + Long.toString(earliestStartWindow) + "current time is: " + sessionTime);
        }
        if (Logger2.isLoggable(Log.DEBUG)) {
            Logger2.debug("will notify queue: " + notifyQueued + " downloaded: " + notifyDownloaded + " deferred: " + notifyDeferred);
        }
        // Each flagged list gets one notifyChange on its content URI from the asset manager passed
        // in, however many rows matched.
        if (notifyDownloaded || notifyQueued || notifyDeferred) {
            if ((notifyQueued))
                contentResolver.notifyChange(dateProvider.getQueue().CONTENT_URI(), null);
            if ((notifyDeferred))
                contentResolver.notifyChange(dateProvider.getDeferred().CONTENT_URI(), null);
            if ((notifyDownloaded))
                contentResolver.notifyChange(dateProvider.getDownloaded().CONTENT_URI(), null);
        }

        return earliestStartWindow;
    }


    /**
     * List all content that is at this point expired.  For each one identified, we set its expired status
     */
    private void expireContent() {
        Uri expiryUri = DownloadContract.ContentUris2.getContentUri(authority);
        Cursor cursor = null;
        long currentPos = 0;
        long batchSize = 250;
        String sortOrder = "_id LIMIT " + Long.toString(currentPos) + ", " + Long.toString(batchSize);

        try {
            // sessionTime is read once, so every page uses the same cutoff. Rows with endWindow
            // before it, or with a started ead/eap clock, are candidates, and checkPermission
            // decides which of them are actually expired.
            long sessionTime = clock.reloadIfNeeded().timeInSeconds();
            String queryWhere = "errorType<>11 AND (endWindow<" + sessionTime
                    + " OR (eap>= 0 AND firstPlayTime> 0) OR (ead>= 0 AND completeTime> 0))";
            boolean anyExpired = false;
            cursor = contentResolver.query(expiryUri, expiryColumns, queryWhere, null, sortOrder);

            // Each page is walked with moveToNext from before its first row, and the loop ends on
            // the first empty page.
            while (cursor != null && cursor.getCount() > 0) {
                long expiredInPage = 0;
                while (cursor.moveToNext()) {
                    String uuid = cursor.getString(cursor.getColumnIndex("uuid"));
                    long mostRecentPlayTs = cursor.getLong(cursor.getColumnIndex("completeTime"));
                    long firstPlayTime = cursor.getLong(cursor.getColumnIndex("firstPlayTime"));
                    long ead = cursor.getLong(cursor.getColumnIndex("ead"));
                    long eap = cursor.getLong(cursor.getColumnIndex("eap"));
                    long start = cursor.getLong(cursor.getColumnIndex("startWindow"));
                    long end = cursor.getLong(cursor.getColumnIndex("endWindow"));
                    // A new PermissionManager is made for each row. resolveSize picks a size from
                    // errorType, expectedSize and contentLength, and that size goes with the file
                    // path into checkPermission.
                    PermissionManager pm = new PermissionManager();
                    int statusCode = pm.checkPermission(ead, eap, start, end, mostRecentPlayTs, firstPlayTime
                            , pm.resolveSize(
                                    (int) cursor.getLong(cursor.getColumnIndex("errorType")),
                                    cursor.getDouble(cursor.getColumnIndex("expectedSize")),
                                    cursor.getDouble(cursor.getColumnIndex("contentLength"))),
                            cursor.getString(cursor.getColumnIndex("filePath")));
                    // status 4 means the content has expired
                    if (statusCode == 4) {
                        try {
                            if (Logger2.isLoggable(Log.DEBUG))
                                Logger2.debug("Found expired content("+uuid+")");
                            // Expire the content
                            assetManager.expire(cursor.getInt(cursor.getColumnIndex("_id")));
                            // Only a successful expire is counted. When expire throws, the row is
                            // logged and still counts toward the page offset.
                            anyExpired = true;
                            expiredInPage++;
                        } catch (Exception e) {
                            // log and carry on with the next item
                            Logger2.error("Could not expire content("+uuid+"): " + e.getMessage());
                        }
                    }
                }
                // The offset advances by the page size less the rows expired in it. If expired
                // rows leave the errorType<>11 filter, the rows that move up into their places are
                // then not skipped. With 250 rows and 3 expired, the offset goes from 0 to 247.
                currentPos += batchSize - expiredInPage;
                sortOrder = "_id LIMIT " + Long.toString(currentPos) + ", " + Long.toString(batchSize);
                cursor.close();
                cursor = contentResolver.query(expiryUri, expiryColumns, queryWhere, null, sortOrder);
            }

            // if anything was expired, request an integrity reset
            if (anyExpired) {
                try {
                    // Any expiry in the pass sets reset_integrity to reset in the registry once;
                    // failing to set it does not affect the pass.
                    registryInstance.set("reset_integrity", "reset");
                } catch (Exception e) {
                    // ignored
                }
            }
        } finally {
            if (cursor != null)
                cursor.close();
            // Recorded in finally, so a failed pass also pushes the next allowed run back by
            // minExpiryInterval.
            lastExpiryCheck = clock.timeInSeconds();
        }
    }

    /**
     * This code handles firing up expiry processing. It updates the next time scheduled to look for expiry, so
     * should be called whenever that schedule needs to be updated.
     */
    private static void scheduleNextExpiry(Context context, String authority, IInternalAssetManager dateProvider, boolean replace, boolean lastExpiryAcrossTasks) {
        // Returns without scheduling when there is no context, as on doWork's retry path.
        if (context == null)
            return;
        ContentResolver contentResolver = context.getContentResolver();
        // The clock comes from the DI helper because this static method has no worker fields.
        IVirtuosoClock session = CommonUtil.getDIAssetHelper().getClock();
        long sessionTime = session.reloadIfNeeded().timeInSeconds();

        // find out if there is anything in the db scheduled for expiry and when the next is so we can schedule work to execute
        // just after this point
        long expiryTime = nextExpiry(authority, contentResolver, sessionTime);
        long startTime = nextStartWindow(authority, dateProvider, contentResolver, sessionTime);
        // Taken when either time is still ahead. Since nextStartWindow returns only starts after
        // sessionTime, a finite startTime always leads here.
        if ((expiryTime < Long.MAX_VALUE && expiryTime > sessionTime) || (startTime < Long.MAX_VALUE && startTime > sessionTime)) {
            if (startTime < expiryTime){
                expiryTime = startTime;
            }
            // Take sessionTime 1000, expiry 1502 and start 1205: expiryTime becomes 1205 and the
            // delay is 205 s. With lastExpiryCheck 990 and a 300 s interval, minNextRun is 1290,
            // so the delay grows to 290 s. A delay of zero or less becomes 1 s.
            long schedTime = expiryTime - session.timeInSeconds();  // note that scheduled events must go into the work manager in relative time
            schedTime = schedTime <= 0 ? 1l : schedTime;
            // don't run again before the minimum interval since the last check has passed
            long currentSessionTime = session.timeInSeconds();
            long minNextRun = lastExpiryCheck + minExpiryInterval;
            if (currentSessionTime + schedTime < minNextRun)
                schedTime = minNextRun - currentSessionTime;
            if (Logger2.isLoggable(Log.DEBUG))
                Logger2.debug("Scheduling expiry work for " + expiryTime + " current time is: " + sessionTime + " actual schedule time is: " + (sessionTime + schedTime));
            // Every expiry request, here and below, waits until the battery is not low.
            Constraints constraints = new Constraints.Builder()
                    .setRequiresBatteryNotLow(true)
                    .build();
            OneTimeWorkRequest expiryWork = new OneTimeWorkRequest.Builder(ExpiryWorker.class).setInitialDelay(schedTime, TimeUnit.SECONDS).setConstraints(constraints).build();
            // lastExpiryAcrossTasks routes the request through RemoteWorkManager. Both paths use
            // the unique name expiry_work, replacing the pending request when replace is set and
            // appending to it otherwise.
            if (lastExpiryAcrossTasks) {
                RemoteWorkManager.getInstance(context).enqueueUniqueWork("expiry_work", replace ? ExistingWorkPolicy.REPLACE : ExistingWorkPolicy.APPEND, expiryWork);
            } else {
                WorkManager.getInstance(context).enqueueUniqueWork("expiry_work", replace ? ExistingWorkPolicy.REPLACE : ExistingWorkPolicy.APPEND, expiryWork);
            }
        } else if (expiryTime < Long.MAX_VALUE || startTime < Long.MAX_VALUE) {
            // items were identified with expiry in the past: run now, or as soon as the minimum interval allows
            if (Logger2.isLoggable(Log.DEBUG))
                Logger2.debug("scheduleNextExpiry found an expiry time in the past.");
            // Reached only when expiryTime is finite but not after sessionTime, so something is
            // already due. It runs now if the interval since lastExpiryCheck has passed, and
            // otherwise after the remaining time.
            long minNextRun = lastExpiryCheck + minExpiryInterval;
            long currentSessionTime = session.timeInSeconds();
            if (currentSessionTime >= minNextRun) {
                //just run it now
                if (Logger2.isLoggable(Log.DEBUG))
                    Logger2.debug("Running expiry now");
                if (lastExpiryAcrossTasks) {
                    runRemoteExpiryNow(context);
                } else {
                    // runExpiryNow and runRemoteExpiryNow always use REPLACE, whatever replace is.
                    runExpiryNow(context);
                }
            } else {
                if (Logger2.isLoggable(Log.DEBUG))
                    Logger2.debug("Insufficient time since last expiry, scheduling for near future");
                // With lastExpiryCheck 990, a 300 s interval and the time at 1100, the delay is
                // 190 s.
                long schedTime = minNextRun - currentSessionTime;
                if (Logger2.isLoggable(Log.DEBUG))
                    Logger2.debug("Scheduling expiry work for " + minNextRun + " current time is: " + sessionTime + " actual schedule time is: " + (sessionTime + schedTime));
                Constraints constraints = new Constraints.Builder()
                        .setRequiresBatteryNotLow(true)
                        .build();
                OneTimeWorkRequest expiryWork = new OneTimeWorkRequest.Builder(ExpiryWorker.class).setInitialDelay(schedTime, TimeUnit.SECONDS).setConstraints(constraints).build();
                if (lastExpiryAcrossTasks) {
                    RemoteWorkManager.getInstance(context).enqueueUniqueWork("expiry_work", replace ? ExistingWorkPolicy.REPLACE : ExistingWorkPolicy.APPEND, expiryWork);
                } else {
                    WorkManager.getInstance(context).enqueueUniqueWork("expiry_work", replace ? ExistingWorkPolicy.REPLACE : ExistingWorkPolicy.APPEND, expiryWork);
                }
            }
        }
    }

    /**
     * Enqueues the expiry work to run now through the work manager.
     * @param context Context
     */
    public static void runExpiryNow(Context context) {
        // The request has no initial delay, so the worker can start as soon as the battery
        // constraint holds. REPLACE cancels any pending expiry_work request.
        WorkManager workManager = WorkManager.getInstance(context);
        Constraints constraints = new Constraints.Builder()
                .setRequiresBatteryNotLow(true)
                .build();
        OneTimeWorkRequest expiryWork = new OneTimeWorkRequest.Builder(ExpiryWorker.class).setConstraints(constraints).build();
        workManager.enqueueUniqueWork("expiry_work", ExistingWorkPolicy.REPLACE, expiryWork);
    }

    /**
     * Enqueues the expiry work to run now through the remote work scheduler.
     * @param context Context
     */
    public static void runRemoteExpiryNow(Context context) {
        // Same request as runExpiryNow, but enqueued through RemoteWorkManager under the same
        // unique name.
        RemoteWorkManager remoteWorkScheduler = RemoteWorkManager.getInstance(context);
        Constraints constraints = new Constraints.Builder()
                .setRequiresBatteryNotLow(true)
                .build();
        OneTimeWorkRequest expiryWork = new OneTimeWorkRequest.Builder(ExpiryWorker.class).setConstraints(constraints).build();
        remoteWorkScheduler.enqueueUniqueWork("expiry_work", ExistingWorkPolicy.REPLACE, expiryWork);
    }

    /**
     * Method straightforwardly fires the expiry work handler in the appropiate context as appropriate.
     *
     * @param context ApplicationContext
     */
    public static void scheduleExpiry(Context context) {
        // The process type picks the route. The remote process schedules through RemoteWorkManager
        // and the main process through WorkManager with replace. Any other process only issues an
        // empty update on the expiry URI from WorkManagerUris.
        switch (SdkSettings.ProcessNameResolver.getProcessType(context)) {
            case REMOTE_PROCESS:
                scheduleRemoteExpiryWork(context);
                break;
            case MAIN_PROCESS:
                VirtuosoDIAssetHelper components = CommonUtil.getDIAssetHelper();
                scheduleExpiryWork(context, CommonUtil.getAuthority(context), components.getAssetManager());
                break;
            default:
                ContentResolver contentResolver = context.getContentResolver();
                try {
                    // Exceptions from the update are logged at debug level and otherwise ignored,
                    // so callers never see them.
                    contentResolver.update(WorkManagerUris.getExpiryUri(context), new ContentValues(), null, null);
                } catch (Exception ex) {
                    if (Logger2.isLoggable(Log.DEBUG)) {
                        Logger2.debug("Exception is gracefully handled.  Logging for tracking purposes.", ex);
                    }
                }
        }
    }

    /** Other names of scheduleExpiry that the SDK's callers use. */
    public static void scheduleNextExpiry(Context context) { scheduleExpiry(context); }

    public static void triggerExpiryCheck(Context context) { scheduleExpiry(context); }

    /** The name SyncManager calls for scheduleExpiryWork. */
    public static void scheduleNextExpiryInternal(Context context, String authority, IInternalAssetManager assetManager) {
        // Passes straight to scheduleExpiryWork, so any pending request is replaced.
        scheduleExpiryWork(context, authority, assetManager);
    }

    /**
     * Schedules the next expiry check through the work manager, replacing any pending one.
     */
    public static void scheduleExpiryWork(Context context, String authority, IInternalAssetManager dateProvider) {
        // replace=true with the local WorkManager cancels a pending expiry_work request and queues
        // a new one from the current table contents.
        scheduleNextExpiry(context, authority, dateProvider, true, false);
    }

    /**
     * Executes scheduling of the Expiry Worker for the remote process.
     * @param context Context
     */
    public static void scheduleRemoteExpiryWork(Context context) {
        VirtuosoDIAssetHelper components = CommonUtil.getDIAssetHelper();
        // Uses the authority and asset manager from the DI helper, with replace=true and the
        // remote scheduler.
        scheduleNextExpiry(context, CommonUtil.getAuthority(context), components.getAssetManager(), true, true);
    }
}

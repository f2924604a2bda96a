package com.briridor.virtuososdk.backplane;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.briridor.virtuososdk.internal.interfaces.ISyncManager;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Runs the backplane calls that are made in the background: the sync (through the sync manager)
 * and the outstanding-record requests, which send and then clear the rows queued in their tables:
 * END_PERMISSION (download ends, DownloadEndPermissionRequest), REMOVED (downloads removed,
 * DownloadsRemovedRequest) and VIEWED (assets viewed, AssetsViewedRequest).
 *
 * The static methods schedule these as WorkManager work (network required, one unique work per
 * request type, so repeated scheduling does not queue duplicates), run them at once on the
 * calling thread, or take and release the sync lock under a caller's name so that a caller's own
 * backplane call does not interleave with a sync.
 */
public class ScheduledRequestWorker extends Worker {

    public static final String REQUEST_SYNC = "SYNC";
    public static final String REQUEST_END_PERMISSION = "END_PERMISSION";
    public static final String REQUEST_REMOVED = "REMOVED";
    public static final String REQUEST_VIEWED = "VIEWED";

    static final String KEY_REQUEST = "request";
    static final String KEY_FORCE = "force";
    static final String KEY_REMIND = "remind";
    static final String KEY_REFRESH = "refresh";

    /** Tag of every request this worker runs. */
    static final String TAG = "virtuoso_backplane_request";
    /** Unique work of the one-off (forced, delayed or immediate) sync. */
    static final String SYNC_WORK = "virtuoso_backplane_sync";
    /** Unique work of the periodic sync. */
    static final String PERIODIC_SYNC_WORK = "virtuoso_backplane_periodic_sync";
    /** Prefix of the unique work of each outstanding-record request type. */
    static final String REQUEST_WORK_PREFIX = "virtuoso_backplane_";

    /** WorkManager refuses periodic work below 15 minutes. */
    private static final long MIN_PERIODIC_SECONDS = 900;

    public ScheduledRequestWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        Data input = getInputData();
        String request = input.getString(KEY_REQUEST);
        Context context = getApplicationContext();
        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
            CnCLogger.Log.d("ScheduledRequestWorker running " + request);
        }
        if (REQUEST_SYNC.equals(request)) {
            ISyncManager syncManager = CommonUtil.getDIAssetHelper().getSyncManager();
            boolean force = input.getBoolean(KEY_FORCE, false);
            boolean remind = input.getBoolean(KEY_REMIND, false);
            if (input.getBoolean(KEY_REFRESH, false)) {
                // runSync refreshes the settings only when told the lock is already held, so the
                // lock is taken here for it.
                syncManager.getSyncLock();
                try {
                    syncManager.runSync(force, remind, true);
                } finally {
                    syncManager.releaseSyncLock();
                }
            } else {
                syncManager.runSync(force, remind, false);
            }
            // The sync manager schedules its own retries after a failure.
            return Result.success();
        }
        if (request == null) {
            return Result.failure();
        }
        // A failed call keeps its rows queued; WorkManager retries it with backoff.
        return runRequest(context, request) ? Result.success() : Result.retry();
    }

    /**
     * Runs one outstanding-record request on the calling thread, under the sync lock.
     * @return true if the backplane accepted it (the sent rows are then deleted by the request),
     *         or there was nothing to send
     */
    static boolean runRequest(Context context, String request) {
        Request r;
        if (REQUEST_END_PERMISSION.equals(request)) {
            r = new DownloadEndPermissionRequest();
        } else if (REQUEST_REMOVED.equals(request)) {
            r = new DownloadsRemovedRequest();
        } else if (REQUEST_VIEWED.equals(request)) {
            r = new AssetsViewedRequest();
        } else {
            CnCLogger.Log.w("ScheduledRequestWorker: unknown request " + request);
            return false;
        }
        ISyncManager syncManager = CommonUtil.getDIAssetHelper().getSyncManager();
        syncManager.getSyncLock();
        try {
            JSONObject response = r.executeToJson(context.getApplicationContext(), new Bundle());
            // Nothing queued (the request cancels itself) or not registered yet (rows stay for a
            // later run) is not a failure to retry.
            return Request.isSuccess(response) || r.requestCancelled() || r.mNotStartedUp;
        } finally {
            syncManager.releaseSyncLock();
        }
    }

    private static Constraints networkConstraints() {
        return new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
    }

    /**
     * Queues one outstanding-record request type ("END_PERMISSION", "REMOVED" or "VIEWED") to run
     * once a network is available. A request of that type already queued is kept.
     */
    public static void scheduleRequest(Context context, String request) {
        OneTimeWorkRequest work = new OneTimeWorkRequest.Builder(ScheduledRequestWorker.class)
                .setConstraints(networkConstraints())
                .setInputData(new Data.Builder().putString(KEY_REQUEST, request).build())
                .addTag(TAG)
                .build();
        WorkManager.getInstance(context.getApplicationContext())
                .enqueueUniqueWork(REQUEST_WORK_PREFIX + request, ExistingWorkPolicy.KEEP, work);
    }

    /**
     * Queues all outstanding-record requests: download ends, downloads removed, assets viewed.
     */
    public static void scheduleRequests(Context context) {
        scheduleRequest(context, REQUEST_END_PERMISSION);
        scheduleRequest(context, REQUEST_REMOVED);
        scheduleRequest(context, REQUEST_VIEWED);
    }

    public static void scheduleEndRemovalAndViewedRequests(Context context) {
        scheduleRequests(context);
    }

    public static void schedule(Context context) {
        scheduleRequests(context);
    }

    public static void enqueue(Context context) {
        scheduleRequests(context);
    }

    public static void scheduleAssetViewedRequest(Context context) {
        scheduleRequest(context, REQUEST_VIEWED);
    }

    public static void scheduleDownloadRemovedRequest(Context context) {
        scheduleRequest(context, REQUEST_REMOVED);
    }

    /**
     * Sends the queued download ends now, on the calling thread (before a download start
     * permission, so the server sees the ends first).
     */
    public static boolean runNowDownloadEndPermissionRequest(Context context) {
        return runRequest(context, REQUEST_END_PERMISSION);
    }

    /**
     * Sends the queued download removals now, on the calling thread.
     */
    public static boolean runNowDownloadRemovedRequest(Context context) {
        return runRequest(context, REQUEST_REMOVED);
    }

    /**
     * Makes sure WorkManager is initialised for this process before work is queued or cancelled.
     */
    public static void initialize(Context context) {
        CommonUtil.initializeWorkManager(context);
    }

    /**
     * Cancels the queued outstanding-record requests. Their rows stay in their tables and go with
     * the next request of the same type.
     */
    public static void cancelPending(Context context) {
        WorkManager wm = WorkManager.getInstance(context.getApplicationContext());
        wm.cancelUniqueWork(REQUEST_WORK_PREFIX + REQUEST_END_PERMISSION);
        wm.cancelUniqueWork(REQUEST_WORK_PREFIX + REQUEST_REMOVED);
        wm.cancelUniqueWork(REQUEST_WORK_PREFIX + REQUEST_VIEWED);
    }

    /**
     * Takes the sync lock for the named holder (e.g. "PERM", "DOWNLOADER"); waits up to 30 s.
     */
    public static void getSyncLock(Context context, String holder) {
        CommonUtil.getDIAssetHelper().getSyncManager().externalSyncLock(holder);
    }

    /**
     * Releases the sync lock taken by getSyncLock under the same holder name.
     */
    public static void releaseSyncLock(Context context, String holder) {
        CommonUtil.getDIAssetHelper().getSyncManager().externalReleaseSyncLock(holder);
    }

    public static void acquireLock(Context context, String holder) {
        getSyncLock(context, holder);
    }

    public static void releaseLock(Context context, String holder) {
        releaseSyncLock(context, holder);
    }

    public static void hold(Context context, String holder) {
        getSyncLock(context, holder);
    }

    public static void release(Context context, String holder) {
        releaseSyncLock(context, holder);
    }

    private static Data syncInput(boolean force, boolean remind, boolean refresh) {
        return new Data.Builder()
                .putString(KEY_REQUEST, REQUEST_SYNC)
                .putBoolean(KEY_FORCE, force)
                .putBoolean(KEY_REMIND, remind)
                .putBoolean(KEY_REFRESH, refresh)
                .build();
    }

    private static boolean enqueueSync(Context context, long delaySeconds, Data input) {
        try {
            OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(ScheduledRequestWorker.class)
                    .setConstraints(networkConstraints())
                    .setInputData(input)
                    .addTag(TAG);
            if (delaySeconds > 0) {
                builder.setInitialDelay(delaySeconds, TimeUnit.SECONDS);
            }
            // A newer sync request replaces one still waiting.
            WorkManager.getInstance(context.getApplicationContext())
                    .enqueueUniqueWork(SYNC_WORK, ExistingWorkPolicy.REPLACE, builder.build());
            return true;
        } catch (Exception e) {
            CnCLogger.Log.w("Could not schedule backplane sync: " + e.getMessage());
            return false;
        }
    }

    /**
     * Queues a sync to run as soon as a network is available.
     * @param force run even if the minimum sync interval has not passed
     * @param remind the sync is a reminder (max interval) sync
     * @param refresh re-read the backplane settings before syncing
     * @return whether the sync was queued
     */
    public static boolean scheduleSync(Context context, boolean force, boolean remind, boolean refresh) {
        return enqueueSync(context, 0, syncInput(force, remind, refresh));
    }

    public static boolean scheduleSyncNow(Context context, boolean force, boolean remind, boolean refresh) {
        return scheduleSync(context, force, remind, refresh);
    }

    /**
     * Queues a sync after the given delay in seconds.
     * @return whether the sync was queued
     */
    public static boolean scheduleDelayedSync(Context context, boolean force, long delaySeconds) {
        return enqueueSync(context, delaySeconds, syncInput(force, false, false));
    }

    public static boolean scheduleSync(Context context, boolean force, long delaySeconds) {
        return scheduleDelayedSync(context, force, delaySeconds);
    }

    /**
     * Keeps a sync running every intervalSeconds (at least 15 minutes) while a network is
     * available. An existing periodic sync with another interval is replaced.
     */
    public static void schedulePeriodicSync(Context context, long intervalSeconds) {
        long interval = Math.max(intervalSeconds, MIN_PERIODIC_SECONDS);
        PeriodicWorkRequest work = new PeriodicWorkRequest.Builder(ScheduledRequestWorker.class, interval, TimeUnit.SECONDS)
                .setConstraints(networkConstraints())
                .setInputData(syncInput(false, true, false))
                .addTag(TAG)
                .build();
        WorkManager.getInstance(context.getApplicationContext())
                .enqueueUniquePeriodicWork(PERIODIC_SYNC_WORK, ExistingPeriodicWorkPolicy.UPDATE, work);
    }

    /**
     * Runs a forced sync now and keeps the periodic sync at the given interval.
     */
    public static void scheduleForcedSync(Context context, long intervalSeconds) {
        scheduleSync(context, true, false, false);
        schedulePeriodicSync(context, intervalSeconds);
    }

    /**
     * Cancels the queued one-off and periodic syncs (backplane disabled or not registered).
     */
    public static void cancelSync(Context context) {
        WorkManager wm = WorkManager.getInstance(context.getApplicationContext());
        wm.cancelUniqueWork(SYNC_WORK);
        wm.cancelUniqueWork(PERIODIC_SYNC_WORK);
    }

    public static void cancelSyncRequest(Context context) {
        cancelSync(context);
    }
}

package com.briridor.virtuososdk.drm;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;
import androidx.work.multiprocess.RemoteWorkManager;

import com.briridor.common.utility.Logger2;
import com.briridor.common.utility.SdkSettings;
import com.briridor.virtuososdk.interfaces.toolkit.IdentifierFactory;
import com.briridor.virtuososdk.internal.impl.DefaultAssetImpl;
import com.briridor.virtuososdk.internal.impl.SettingsWrapper;
import com.briridor.virtuososdk.internal.impl.workmanager.VirtuosoBaseWorker;
import com.briridor.virtuososdk.internal.interfaces.IEngVSegmentedFile;
import com.briridor.virtuososdk.internal.interfaces.IInternalSettings;
import com.briridor.virtuososdk.dagger.VirtuosoDIAssetHelper;
import com.briridor.virtuososdk.utility.CommonUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import ad.provider.DownloadContract;
import ad.provider.FragmentUris;
import ad.provider.WorkManagerUris;

import app.inject.NetworkComponents;
import app.virtuoso.bridge.SettingsExt;

/**
 * Worker to handle processing refresh of drm assets in the background on reaching its refresh window.
 */
public class DrmRefreshWorker extends VirtuosoBaseWorker {

    public DrmRefreshWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    private IEngVSegmentedFile findFileByUuid(@NonNull String uuid) {
        Context context = getApplicationContext();
        ContentResolver resolver = context.getContentResolver();
        String authority = CommonUtil.getSdkPackage(context);

        Cursor cursor = null;
        try {
            cursor = resolver.query(DownloadContract.ContentUris2.getContentUri(authority), DownloadContract.columns, "uuid=?", new String[]{uuid}, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    return (IEngVSegmentedFile) IdentifierFactory.segmentedFileFromCursor(cursor);
                }
            }
        } finally {
            if (cursor != null) {
                if (!cursor.isClosed()) {
                    cursor.close();
                }
            }
        }
        return null;
    }

    private ArrayList getFilesToRefresh() {

        Context context = getApplicationContext();
        ContentResolver resolver = context.getContentResolver();
        ArrayList ret = new ArrayList<IEngVSegmentedFile>();

        String[] projection = {
                "parentUuid",
                "errorType",
                "modifyTime"
        };

        // load selection criteria
        // find fragments with error 10 completed before the age limit
        // or with any error other than 1 that have not been modified since the refresh limit
        long now = clock.timeInSeconds();
        // Thresholds are seconds, matching clock.getDuration(): 172800 is 48 hours and 3600 is one
        // hour. Debug mode shortens both to ten minutes, so with now = 1000000 the age limit
        // becomes 999400 instead of 827200.
        long ageLimit = settings.QADRMRefreshTimeEnabled() ? 60 * 10 : 172800;
        ageLimit = now - ageLimit;
        long refreshLimit = settings.QADRMRefreshTimeEnabled() ? 60 * 10 : 3600;
        refreshLimit = now - refreshLimit;

        // Error 10 is aged by completeTime while every other error except 1 is aged by modifyTime.
        // Both placeholders are bound in this order from the load array below, so reordering
        // either side breaks the match.
        String selection = "fileType=7 AND ((errorType = 10 AND completeTime <=? ) OR (errorType <> 1 AND modifyTime <=? ))";

        String[] load = {Long.toString(ageLimit), Long.toString(refreshLimit)};

        HashSet<String> parents = new HashSet<String>();

        Cursor cursor = null;
        try {
            Uri fragmentUri = FragmentUris.getFragmentUri(authority);
            cursor = resolver.query(fragmentUri, projection, selection, load, null);
            if (null != cursor) {
                boolean isMoved = cursor.moveToFirst();
                while (isMoved) {

                    // Column indexes follow the projection order: 0 parentUuid, 1 errorType, 2
                    // modifyTime. Adding or reordering projection entries shifts these reads.
                    int error = cursor.getInt(1); // queried error field
                    long complete = cursor.getLong(2); // queried modify field

                    // Errors 5 and 14 wait longer than the one hour the SQL enforces, 2 hours and
                    // 4 hours respectively. That extra wait can only be checked here, per row,
                    // against modifyTime.
                    if (error == 5) {
                        // skip if the error is too recent to retry
                        if (now - (settings.QADRMRefreshTimeEnabled() ? 60 * 10 : 7200) <= complete) {
                            isMoved = cursor.moveToNext();
                            continue;
                        }
                    } else if (error == 14) {
                        // skip if the error is too recent to retry
                        if (now - (settings.QADRMRefreshTimeEnabled() ? 60 * 10 : 14400) <= complete) {
                            isMoved = cursor.moveToNext();
                            continue;
                        }

                    }


                    String uuid = cursor.getString(0); //queried parent uuid

                    // collect each parent asset once
                    if (!parents.contains(uuid)) {
                        IEngVSegmentedFile asset = findFileByUuid(uuid);
                        if (asset != null) {
                            ret.add(asset);
                            parents.add(uuid);
                        }
                    }

                    isMoved = cursor.moveToNext();
                }
            }
        } finally {
            if (cursor != null) {
                if (!cursor.isClosed()) {
                    cursor.close();
                }
            }
        }

        return ret;
    }

    /**
     * Finds the earliest time at which a fragment becomes due for a refresh.
     *
     * @return the earliest refresh time, or Long.MAX_VALUE if there are no fragments
     */
    private static long getNextRefreshTime() {
        ContentResolver resolver = CommonUtil.getContext().getContentResolver();
        IInternalSettings settings = CommonUtil.getDIAssetHelper().getSettings();
        String authority = CommonUtil.getAuthority(CommonUtil.getContext());

        String projection[] = {
                "errorType",
                "modifyTime"
        };

        Cursor cursor = null;
        // Stays Long.MAX_VALUE when the query returns no rows or a null cursor. scheduleRefresh
        // treats that value as "nothing to schedule".
        long earliest = Long.MAX_VALUE;
        try {
            cursor = resolver.query(FragmentUris.getFragmentUri(authority), projection, "fileType=7", null, null);
            if (null != cursor) {
                boolean isMoved = cursor.moveToFirst();
                while (isMoved) {

                    int em = cursor.getInt(0); // queried errortype no
                    long complete = cursor.getLong(1); // queried modify time

                    // calc next refresh for errortype
                    long time = 0;
                    // These windows must stay in step with the thresholds in getFilesToRefresh.
                    // Otherwise the worker wakes before any fragment qualifies, or after it should
                    // have. For example, error 14 modified at 5000 gives a next time of 19400.
                    switch (em) {
                        case 10:
                            time = !settings.QADRMRefreshTimeEnabled() ? 172800 : 10 * 60; // if debug change time
                            break;
                        case 14:
                            time = !settings.QADRMRefreshTimeEnabled() ? 14400 : 10 * 60; // if debug change time
                            break;
                        case 5:
                            time = !settings.QADRMRefreshTimeEnabled() ? 7200 : 10 * 60; // if debug change time
                            break;
                        default:
                            time = !settings.QADRMRefreshTimeEnabled() ? 3600 : 10 * 60; // if debug change time
                            break;
                    }

                    long next = complete + time;
                    if (next < earliest) { earliest = next; }

                    isMoved = cursor.moveToNext();
                }
            }
        } finally {
            if (cursor != null) {
                if (!cursor.isClosed()) {
                    cursor.close();
                }
            }
        }

        return earliest;
    }

    /**
     * Convenience method for scheduling a DRM refresh for a unique asset.
     * When running in the SDK's remote or main process the work is enqueued directly,
     * otherwise the request is passed to the SDK content provider.
     *
     * @param context Context used to determine the process and to reach the SDK
     * @param uuid    the uuid of the asset
     */
    public static void refreshAsset(@NonNull Context context, @NonNull String uuid) {
        // first check if app is using a remote process
        SdkSettings.ProcessNameResolver.ProcessType pid = SdkSettings.ProcessNameResolver.getProcessType(context);
        // Only the SDK's own main or remote process may enqueue work directly. Any other process
        // forwards the uuid through the provider's DRM uri, and a failure there is logged and
        // dropped.
        switch (pid) {
            case REMOTE_PROCESS:
                enqueueManualRefresh(uuid, true);
                break;
            case MAIN_PROCESS:
                enqueueManualRefresh(uuid, false);
                break;
            default:
                // not using remote process, but we could be operating in another process with access to the SDK provider
                ContentResolver resolver = context.getContentResolver();
                ContentValues cvs = new ContentValues();
                cvs.put("uuid", uuid);
                try {
                    resolver.update(WorkManagerUris.getDrmUri(context), cvs, null, null);
                } catch (final Exception e) {
                    if (Logger2.isLoggable(3)) {
                        com.briridor.common.utility.Logger2.debug("Exception is gracefully handled.  Logging for tracking purposes.", e);
                    }
                }
                break;
        }
    }

    /**
     * Enqueues a one-off refresh of the given asset on the local or remote work manager.
     *
     * @param uuid             the uuid of the asset
     * @param useRemoteProcess true to enqueue on the remote process work manager
     */
    public static void enqueueManualRefresh(@NonNull String uuid, boolean useRemoteProcess) {
        Context context = CommonUtil.getContext();
        // No context means the SDK is not initialised, and the request is silently dropped.
        if (context == null) { return; }

        Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
        // The key and the "manual refresh asset" tag must match what doWork reads. The tag is what
        // selects the single-asset path instead of the full scan.
        Data data = new Data.Builder().putString("manual refresh asset uuid", uuid).build();
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(DrmRefreshWorker.class)
                .setConstraints(constraints)
                .setInputData(data)
                .addTag("manual refresh asset")
                .build();

        if (useRemoteProcess) {
            RemoteWorkManager.getInstance(context).enqueue(request);
        } else {
            WorkManager.getInstance(context).enqueue(request);
        }
    }

    /**
     * Refresh of one asset's DRM licence (the name the downloader calls); same as refreshAsset.
     *
     * @param context Context used to determine the process and to reach the SDK
     * @param uuid    the uuid of the asset
     */
    public static void manualRefresh(@NonNull Context context, @NonNull String uuid) {
        refreshAsset(context, uuid);
    }

    /**
     * Reschedules the refresh task after a settings change or at startup (the name Settings and
     * WorkManagerTaskScheduler call); same as triggerReschedule.
     *
     * @param context Context used to determine the process and to reach the SDK
     */
    public static void reschedule(@NonNull Context context) {
        triggerReschedule(context);
    }

    /** The name VirtuosoSegmentedFile calls for refreshAsset (one asset's licence). */
    public static void scheduleRefresh(@NonNull Context context, @NonNull String uuid) {
        refreshAsset(context, uuid);
    }

    /** The name VirtuosoSegmentedFile calls for triggerReschedule. */
    public static void rescheduleRefresh(@NonNull Context context) {
        triggerReschedule(context);
    }

    /**
     * Convenience method for scheduling a refresh task when we dont know if the app is using a remote process
     * or not.
     *
     * @param context Context used to determine the process and to reach the SDK
     */
    public static void triggerReschedule(@NonNull Context context) {
        // first check if app is using a remote process
        SdkSettings.ProcessNameResolver.ProcessType pid = SdkSettings.ProcessNameResolver.getProcessType(context);
        switch (pid) {
            case REMOTE_PROCESS:
                scheduleRefresh(true);
                break;
            case MAIN_PROCESS:
                scheduleRefresh(false);
                break;
            default:
                // not using remote process, but we could be operating in another process with access to the SDK provider
                ContentResolver resolver = context.getContentResolver();
                try {
                    // Empty values distinguish a reschedule from the per-asset refresh in
                    // refreshAsset, which sends a uuid. Only a missing provider
                    // (IllegalArgumentException) is caught here; other exceptions propagate.
                    resolver.update(WorkManagerUris.getDrmUri(context), new ContentValues(), null, null);
                } catch (IllegalArgumentException ex) {
                    com.briridor.common.utility.Logger2.warn("Drm Refresh reschedule failed to locate content provider", ex);
                }
                break;
        }
    }

    /**
     * Replaces any scheduled refresh with one timed for the earliest fragment refresh time.
     *
     * @param useRemoteProcess true to schedule on the remote process work manager
     */
    public static void scheduleRefresh(boolean useRemoteProcess) {
        Context context = CommonUtil.getContext();
        if (context == null) { return; }

        if (CommonUtil.getDIAssetHelper().getSettings().isAutomaticDrmLicenseRenewalEnabled()) {
            long nextRefreshTime = getNextRefreshTime();
            if (nextRefreshTime != Long.MAX_VALUE) {
                // set up Work Request to trigger a refresh after that time
                final VirtuosoDIAssetHelper di = CommonUtil.getDIAssetHelper();
                long now = di.getClock().timeInSeconds();
                long delay = nextRefreshTime - now;
                // A refresh time in the past yields a zero or negative delay, so the job runs in
                // 60 seconds instead.
                delay = delay <= 0 ? 60 : delay; // fall back to a one minute delay when the refresh time has passed

                if (Logger2.isLoggable(3)) {
                    Logger2.debug("Rescheduling drm refresh task with delay " + delay);
                }

                Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).setRequiresBatteryNotLow(true).build();
                OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(DrmRefreshWorker.class)
                        .setInitialDelay(delay, TimeUnit.SECONDS)
                        .setConstraints(constraints)
                        .addTag("drmrefresh")
                        .build();

                if (useRemoteProcess) {
                    RemoteWorkManager workManager = RemoteWorkManager.getInstance(context);
                    // Work tagged "drmrefresh" is cleared before enqueueing, so at most one
                    // scheduled refresh is pending per work manager. Reversing these two calls
                    // would cancel the new request too.
                    workManager.cancelAllWorkByTag("drmrefresh");
                    workManager.enqueue(request);
                } else {
                    WorkManager workManager = WorkManager.getInstance(context);
                    workManager.cancelAllWorkByTag("drmrefresh");
                    workManager.enqueue(request);
                }
            } else {
                if (Logger2.isLoggable(3)) {
                    Logger2.debug("Not rescheduling drm refresh because there are no assets with drm to refresh");
                }
            }
        } else {
            if (Logger2.isLoggable(3)) {
                Logger2.debug("Automatic license renewal disabled.");
            }
        }
    }

    @NonNull
    @Override
    public Result doWork() {
        Context context = getApplicationContext();
        Result ret = Result.success();
        try {
            clock.onResume();
            // Manual requests skip the automatic renewal setting check; scheduled "drmrefresh"
            // work honours it, and untagged runs always scan.
            if (getTags().contains("manual refresh asset")) {
                // This is a manual request to refresh a specific asset
                String uuid = getInputData().getString("manual refresh asset uuid");
                IEngVSegmentedFile seg = findFileByUuid(uuid);
                if (seg != null) {
                    seg.refreshLicense(context);
                }

            } else {
                // this is a standard refresh worker operation

                // Check for any drm assets in an error state that need new vouchers

                if (!getTags().contains("drmrefresh") || settings.isAutomaticDrmLicenseRenewalEnabled()) {
                    // Settings and a factory are applied before fragments are read, since building
                    // files from cursors may rely on them in this process.
                    SdkSettings.applySettings(new SettingsWrapper(settings));

                    // ensure we have a factory set
                    if (SdkSettings.getFactoryInstance() == null) {
                        SdkSettings.applyFactory(new DefaultAssetImpl());
                    }

                    Iterator<IEngVSegmentedFile> it = getFilesToRefresh().iterator();
                    while (it.hasNext()) {
                        IEngVSegmentedFile seg = it.next();
                        if (Logger2.isLoggable(3)) {
                            Logger2.debug("Refreshing DRM license for assetid " + seg.getAssetId());
                        }

                        seg.refreshLicense(context);
                    }
                } else {
                    if (Logger2.isLoggable(3)) {
                        Logger2.debug("Automatic license renewal disabled.");
                    }
                }
            }

        } catch (Exception ex) {
            // Any exception turns the result into a.. Since clock.onResume() ran inside the try,
            // onPause in finally keeps the two balanced.
            ret = Result.failure();
            Logger2.error("Error in worker for drm refresh: " + ex.getMessage());
        } finally {
            // clock is null-checked only here; a null clock fails onResume first and ends up in
            // the catch.
            if (clock != null) {
                clock.onPause();
            }
        }

        return ret;
    }
}

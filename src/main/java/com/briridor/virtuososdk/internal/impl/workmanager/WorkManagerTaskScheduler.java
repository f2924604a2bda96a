/*
 * Queues the SDK's background jobs through androidx WorkManager: asset deletes, ad cleanup,
 * downloads, permission resets and license checks, plus the batch of workers started at startup.
 * Each instance holds exactly one of a local WorkManager or a RemoteWorkManager, chosen in the
 * constructor, and every enqueue method tries the local one first and falls back to the remote
 * one. Jobs go under fixed unique names, so the ExistingWorkPolicy passed with each name decides
 * whether a new request joins, is dropped beside, or replaces the pending chain. Download jobs are
 * gated by shouldScheduleDownload, and the playlist and ads flags are read once when the object is
 * built.
 */
package com.briridor.virtuososdk.internal.impl.workmanager;

import android.content.Context;
import android.os.Build;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.OutOfQuotaPolicy;
import androidx.work.WorkManager;
import androidx.work.multiprocess.RemoteWorkManager;

import com.briridor.virtuososdk.ads.AdRefreshWorker;
import com.briridor.virtuososdk.autodownload.PlaylistWorker;
import com.briridor.virtuososdk.backplane.ScheduledRequestWorker;
import com.briridor.virtuososdk.dagger.VirtuosoDIAssetHelper;
import com.briridor.virtuososdk.drm.DrmRefreshWorker;
import com.briridor.virtuososdk.internal.interfaces.IInternalAssetManager;
import com.briridor.virtuososdk.manager.ExpiryWorker;
import com.briridor.virtuososdk.utility.CommonUtil;
import app.http.range.DisabledFeatures;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import java.util.concurrent.TimeUnit;

public class WorkManagerTaskScheduler {
    /**
     * Field initializers run before either constructor body, so diAssetHelper and appContext are
     * already set when the constructor calls getInstance.
     */
    private final VirtuosoDIAssetHelper diAssetHelper = CommonUtil.getDIAssetHelper();
    private final Context appContext = diAssetHelper.getAppContext();

    /**
     * Exactly one of these two is non-null after construction; which one depends on the useRemote
     * argument.
     */
    private final WorkManager workManager;
    private final RemoteWorkManager remoteWorkManager;

    /**
     * Both flags are read from the settings helper once in the constructor, so later changes to
     * those settings do not reach these fields.
     */
    private final boolean playlistFeatureEnabled;
    private final boolean adsFeatureEnabled;


    /**
     * Returns true only when the app is in the background, or DisabledFeatures.isEnabled() is
     * true, and at least one source has work. The checks run in order and stop at the first hit: a
     * next item in the download queue, then a positive pendingPelvaRaDownloadsCount, then pending
     * ad downloads. In the foreground, with DisabledFeatures.isEnabled() false, it only logs and
     * returns false.
     */
    private boolean shouldScheduleDownload() {
        boolean background = CommonUtil.isAppInBackground(appContext);
        if (background || DisabledFeatures.isEnabled()) {
            IInternalAssetManager aMgr = diAssetHelper.getAssetManager();
            //are there downloads to process?
            boolean shouldSchedule = (aMgr.getDownloadQueue().getNextDownload() != null);

            if (!shouldSchedule) {
                shouldSchedule = (aMgr.pendingPelvaRaDownloadsCount() > 0);
            }

            //if no media downloads, if ad feature enabled, are there ad downloads to process?
            if (!shouldSchedule && CommonUtil.getSettingsHelper().adsFeatureEnabled) {
                shouldSchedule = aMgr.hasPendingAdDownloads();
            }
            return shouldSchedule;
        } else {
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                CnCLogger.Log.d("app in foreground, not scheduling workmanager download");
            }
        }
        return false;
    }

    /**
     * The no-argument form uses the local WorkManager.
     */
    public WorkManagerTaskScheduler() {
        this(false);
    }

    /**
     * With useRemote the local workManager stays null and every enqueue falls back to remoteWorkManager.
     */
    public WorkManagerTaskScheduler(boolean useRemote) {
        if (useRemote) {
            this.workManager = null;
            this.remoteWorkManager = RemoteWorkManager.getInstance(diAssetHelper.getAppContext());
        } else {
            this.workManager = WorkManager.getInstance(diAssetHelper.getAppContext());
            this.remoteWorkManager = null;
        }
        CommonUtil.ManifestSettingsHelper helper = CommonUtil.getSettingsHelper();
        this.playlistFeatureEnabled = helper.playlistFeatureEnabled;
        this.adsFeatureEnabled = helper.adsFeatureEnabled;
    }

    /**
     * Packs the five identifying values into the worker's input Data under the keys shown. When
     * polling is true, the job waits ten minutes before it may run.
     */
    public void scheduleAssetDelete(int dbId, String uuidId, String assetId, String path, int state, boolean polling) {
        Data.Builder builder = new Data.Builder()
                .putInt("dbId", dbId)
                .putString("uuidId", uuidId)
                .putString("assetId", assetId)
                .putString("path", path)
                .putInt("state", state);

        OneTimeWorkRequest.Builder assetDelete = new OneTimeWorkRequest.Builder(AssetDeleteWorker.class)
                .setInputData(builder.build());
        if (polling) assetDelete.setInitialDelay(10, TimeUnit.MINUTES);

        OneTimeWorkRequest request = assetDelete.build();
        // APPEND on "VirtuosoDeleteWorker" puts this delete at the end of any pending delete
        // chain, so deletes run one after another in call order. Under WorkManager's APPEND rules,
        // if an earlier link fails, the appended work is failed too.
        if (workManager != null)
            workManager.enqueueUniqueWork("VirtuosoDeleteWorker", ExistingWorkPolicy.APPEND, request);
        else if (remoteWorkManager != null)
            remoteWorkManager.enqueueUniqueWork("VirtuosoDeleteWorker", ExistingWorkPolicy.APPEND, request);
    }

    /**
     * Same unique chain and policy as the form above, but the request has no input data and no
     * delay.
     */
    public void scheduleAssetDelete() {
        OneTimeWorkRequest job = new OneTimeWorkRequest.Builder(AssetDeleteWorker.class)
                .build();
        if (workManager != null)
            workManager.enqueueUniqueWork("VirtuosoDeleteWorker", ExistingWorkPolicy.APPEND, job);
        else if (remoteWorkManager != null)
            remoteWorkManager.enqueueUniqueWork("VirtuosoDeleteWorker", ExistingWorkPolicy.APPEND, job);
    }

    /**
     * Does nothing unless the ads flag was set at construction. KEEP means a call made while a
     * cleanup is still pending or running is dropped, so at most one cleanup is queued.
     */
    public void scheduleAdsCleanup() {
        if (adsFeatureEnabled) {
            OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(AdCleanupWorker.class)
                    .build();
            if (workManager != null) workManager.enqueueUniqueWork("VirtuosoAdsCleanup", ExistingWorkPolicy.KEEP, request);
            else if (remoteWorkManager != null) remoteWorkManager.enqueueUniqueWork("VirtuosoAdsCleanup", ExistingWorkPolicy.KEEP, request);
        }
    }

    /**
     * KEEP on "download_work" gives at most one pending download job; repeat calls while one is
     * queued add nothing. The job needs a connected network and asks to be expedited, but runs as
     * ordinary work when the expedited quota is used up.
     */
    public void scheduleDownloadIfRequired() {
        if (shouldScheduleDownload()) {
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                CnCLogger.Log.d("Scheduling workmanager download in background");
            Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
            OneTimeWorkRequest job = new OneTimeWorkRequest.Builder(DownloadWorker.class)
                    .setConstraints(constraints)
                    .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                    .addTag("download")
                    .build();
            if (workManager != null)
                workManager.enqueueUniqueWork("download_work", ExistingWorkPolicy.KEEP, job);
            else if (remoteWorkManager != null)
                remoteWorkManager.enqueueUniqueWork("download_work", ExistingWorkPolicy.KEEP, job);
        }
    }

    /**
     * Builds the same download request as scheduleDownloadIfRequired but joins the existing
     * "download_work" chain instead of being dropped beside it. When polling is true, the job
     * waits thirty minutes before it may run.
     */
    public void rescheduleOngoingDownload(boolean polling) {
        if (shouldScheduleDownload()) {
            Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
            OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(DownloadWorker.class)
                    .setConstraints(constraints)
                    .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                    .addTag("download");
            if (polling) builder.setInitialDelay(30, TimeUnit.MINUTES);
            OneTimeWorkRequest job = builder.build();
            // APPEND_OR_REPLACE chains after existing download work, or replaces it if that chain
            // has failed or been cancelled.
            if (workManager != null)
                workManager.enqueueUniqueWork("download_work", ExistingWorkPolicy.APPEND_OR_REPLACE, job);
            else if (remoteWorkManager != null)
                remoteWorkManager.enqueueUniqueWork("download_work", ExistingWorkPolicy.APPEND_OR_REPLACE, job);
        }
    }

    /**
     * Static, so it always cancels through the local WorkManager, whichever manager an instance
     * was built with.
     */
    public static void testCancelDownloadWorker() {
        WorkManager.getInstance(CommonUtil.getDIAssetHelper().getAppContext()).cancelUniqueWork("download_work");
    }

    /**
     * Ignores the instance's managers and picks local or remote from the argument. With replace
     * true, REPLACE cancels pending "download_work" before queuing this job; otherwise it is
     * appended. Unlike the other download requests, it gets no "download" tag.
     */
    public void testScheduleDownloadWorker(boolean useRemote, boolean replace) {
        Context context = CommonUtil.getDIAssetHelper().getAppContext();
        Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
        OneTimeWorkRequest job = new OneTimeWorkRequest.Builder(DownloadWorker.class)
                .setConstraints(constraints)
                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                .build();
        if (useRemote) {
            RemoteWorkManager.getInstance(context).enqueueUniqueWork("download_work", replace ? ExistingWorkPolicy.REPLACE : ExistingWorkPolicy.APPEND, job);
        } else {
            WorkManager.getInstance(context).enqueueUniqueWork("download_work", replace ? ExistingWorkPolicy.REPLACE : ExistingWorkPolicy.APPEND, job);
        }
    }

    /**
     * Shares the "VirtuosoPermReset" chain with scheduleSettingsPermissionReset, but sends no
     * input data, so the worker gets no "withFlags" or "flags" values.
     */
    public void schedulePushPermissionReset() {
        OneTimeWorkRequest permReset = new OneTimeWorkRequest.Builder(PermissionResetWorker.class)
                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                .build();
        // Uses the local workManager, or the remote one when useRemote was given.
        if (workManager != null)
            workManager.enqueueUniqueWork("VirtuosoPermReset", ExistingWorkPolicy.APPEND, permReset);
        else if (remoteWorkManager != null)
            remoteWorkManager.enqueueUniqueWork("VirtuosoPermReset", ExistingWorkPolicy.APPEND, permReset);
    }

    /**
     * Starts, in order, a delayed sync (false, 60), the next expiry job, and a DRM refresh on API
     * 18 and up. Ad refresh and inactive cleanup follow when ads are on, then playlist processing
     * when playlists are on. The conditional download check runs last.
     */
    public void scheduleStartupWorkers() {
        ScheduledRequestWorker.scheduleDelayedSync(appContext, false, 60);
        ExpiryWorker.scheduleNextExpiry(appContext);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            DrmRefreshWorker.reschedule(appContext);
        }
        if (adsFeatureEnabled) {
            AdRefreshWorker.reschedule(appContext);
            AdRefreshWorker.scheduleInactiveCleanup(appContext);
        }
        if (playlistFeatureEnabled) {
            PlaylistWorker.processPlaylists(appContext, true);
        }
        scheduleDownloadIfRequired();
    }

    public void scheduleSettingsPermissionReset(int fields) {
        // A job is queued only if any of bits 0x40, 0x80, 0x100 or 0x200 is set. For example,
        // fields 0x41 has 0x40 set and schedules, while 0x01 does not. When one is queued, the
        // whole fields value, other bits included, goes in as "flags".
        boolean schedule =  ((fields & 0x80) > 0) || ((fields & 0x40) > 0) || ((fields & 0x200) > 0) || ((fields & 0x100) > 0);
        if (schedule) {
            Data data = new Data.Builder()
                    .putBoolean("withFlags", true)
                    .putInt("flags", fields)
                    .build();
            OneTimeWorkRequest permReset = new OneTimeWorkRequest.Builder(PermissionResetWorker.class)
                    .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                    .setInputData(data)
                    .build();
            if (workManager != null)
                workManager.enqueueUniqueWork("VirtuosoPermReset", ExistingWorkPolicy.APPEND, permReset);
            else if (remoteWorkManager != null)
                remoteWorkManager.enqueueUniqueWork("VirtuosoPermReset", ExistingWorkPolicy.APPEND, permReset);
        }
    }

    /**
     * Handles only errors 4 and 10. Error 4 forces a delayed sync (true, 60), which the code logs
     * as LICENSE_NO_LICENSE. Error 10 queues LicenseVerificationWorker with the error as input,
     * needing a network and waiting 60 seconds. Any other value only logs a warning.
     */
    public void scheduleLicenseVerifier(int error) {
        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
            CnCLogger.Log.d("Handling the license error: " + error);

        switch (error) {
            case 4:
                //just schedule a sync in 60 seconds
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                    CnCLogger.Log.d("Forcing a sync in 60 seconds due to previous license error :LICENSE_NO_LICENSE");
                ScheduledRequestWorker.scheduleDelayedSync(appContext, true, 60);
                break;
            case 10:
                Constraints constraints = new Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build();

                Data data = new Data.Builder()
                        .putInt("error", error)
                        .build();

                OneTimeWorkRequest job = new OneTimeWorkRequest.Builder(LicenseVerificationWorker.class)
                        .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                        .setConstraints(constraints)
                        .setInitialDelay(60, TimeUnit.SECONDS)
                        .setInputData(data)
                        .build();
                // Uses the same APPEND_OR_REPLACE rule as the download reschedule, on its own
                // "VirtuosoLicenseWorker" chain.
                if (workManager != null)
                    workManager.enqueueUniqueWork("VirtuosoLicenseWorker", ExistingWorkPolicy.APPEND_OR_REPLACE, job);
                else if (remoteWorkManager != null)
                    remoteWorkManager.enqueueUniqueWork("VirtuosoLicenseWorker", ExistingWorkPolicy.APPEND_OR_REPLACE, job);
                break;
            default:
                CnCLogger.Log.w("SDK cannot handle license error: " + error);

        }
    }

    public void triggerDownloadDeleteActions(boolean scheduleAds) {
        // The reset of permissions on queued assets and the download check go to CommonUtil.post
        // as one block, so the check always follows the reset. The ads cleanup and playlist calls
        // below are not in that block.
        CommonUtil.post(() -> {
            CommonUtil.getDIAssetHelper().getAssetManager().getDownloadQueue().resetMADPermissionsOnAssets();
            scheduleDownloadIfRequired();
        });

        if (scheduleAds) {
            scheduleAdsCleanup();
        }
        // Passes false here, while scheduleStartupWorkers passes true.
        if (playlistFeatureEnabled) {
            PlaylistWorker.processPlaylists(appContext, false);
        }
    }

}

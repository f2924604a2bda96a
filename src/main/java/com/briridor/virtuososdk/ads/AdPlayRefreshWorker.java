package com.briridor.virtuososdk.ads;

import android.content.ContentValues;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.briridor.common.utility.Logger2;
import com.briridor.virtuososdk.utility.CommonUtil;

import com.briridor.virtuososdk.dagger.VirtuosoDIClockHelper;

import java.util.concurrent.TimeUnit;

import ad.provider.VastAdColumns;

public class AdPlayRefreshWorker extends Worker {
    /**
     * Remembers only the last ad id in this process, so alternating between two ads is never
     * reported as a duplicate.
     */
    private static int lastAdId = -1;
    private boolean enabled;

    /**
     * Returns whether or not the ad ID for which we are attempting to reset a refresh is a duplicate.
     * @param adId ID of the ad about to be reset
     * @return - true if this is a request to reschedule a previously rescheduled ad, false otherwise
     */
    public static boolean isDuplicateAdId(int adId) {
        // Has a side effect: a non-duplicate call records adId as the new last id.
        if(AdPlayRefreshWorker.lastAdId == adId) {
            return true;
        } else {
            AdPlayRefreshWorker.lastAdId = adId;
            return false;
        }
    }

    /**
     * Whether a played-ad refresh was already scheduled for this ad (see isDuplicateAdId).
     */
    public static boolean checkAdPlayedWorkerExists(int adId) {
        return isDuplicateAdId(adId);
    }

    /**
     * Marks an ad as played: its asset's ads are refreshed once the estimated playback end
     * (delay ms from now) has passed (see scheduleRefresh).
     */
    public static void markAdPlayed(int adId, int assetId, long delay) {
        scheduleRefresh(adId, assetId, delay);
    }

    /**
     * Schedules a refresh for the given asset and ad at the given delay
     * @param adId - the adId to schedule for
     * @param assetId - the assetId to schedule for
     * @param delay - the delay in ms. If <= 0 then a delay of 1000 ms is used
     */
    public static void scheduleRefresh(int adId, int assetId, long delay) {
        AdRefreshTaskScheduler scheduler = new AdRefreshTaskScheduler();
        //AsyncTask method execute requires the params be passed as an array so assume the following order
        //long adId, long assetId, long delay
        scheduler.execute(new Long[]{(long) adId, (long) assetId, delay});

    }

    /**
     * Class which schedules the refresh job for the ad
     */
    static class AdRefreshTaskScheduler extends AsyncTask {
        protected Void scheduleTask(Long... params) {
            WorkManager workManager = WorkManager.getInstance(CommonUtil.getContext());
            int adId = params[0].intValue();
            int assetId = params[1].intValue();
            long delay = params[2];
            //The unique work name is per asset, so a new request replaces a pending one
            String refreshWorkerName = "adreset" + Integer.toString(assetId);
            // Set a nonzero delay
            delay = delay <= 0 ? 1000 : delay;

            if (Logger2.isLoggable(Log.DEBUG)) {
                Logger2.debug("Adding refresh task for asset " + assetId + " and ad " + adId + " with delay " + delay);
            }
            Constraints workConstraints = new Constraints.Builder().setRequiresBatteryNotLow(true).build();

            Data data =
                    new Data.Builder()
                            .putInt("adid", adId)
                            .putInt("assetid", assetId)
                            .build();

            Class<? extends ListenableWorker> workerClass = AdPlayRefreshWorker.class;

            //Work time delay needs to be added
            OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(workerClass).setInitialDelay(delay, TimeUnit.MILLISECONDS).setConstraints(workConstraints).setInputData(data).addTag("adreset").addTag(refreshWorkerName).build();

            // REPLACE with a per-asset name means only the latest refresh request for an asset
            // stays pending; the older one is cancelled.
            workManager.enqueueUniqueWork(refreshWorkerName, ExistingWorkPolicy.REPLACE, request);
            return null;
        }
        @Override
        protected Object doInBackground(Object[] params) {
            return scheduleTask((Long[]) params);
        }
    }



    public AdPlayRefreshWorker(Context ctx, WorkerParameters wp)
    {
        super(ctx, wp);
        enabled = CommonUtil.getManifestConfig().adSupportEnabled;
    }
    //Persists the refresh time for the requested asset and reschedules the ad refresh job.
    @Override
    public ListenableWorker.Result doWork() {
        if(!enabled)
        {
            //will consume task
            return ListenableWorker.Result.success();
        }
        ListenableWorker.Result result = ListenableWorker.Result.failure();
        Data inputData = getInputData();
        int adId = inputData.getInt("adid", -1);
        // Input without an asset id reads as -1 and leaves the result as failure with no database
        // change.
        int assetId = inputData.getInt("assetid", -1);

        if(assetId > 0) {
            ContentValues values = new ContentValues();
            //Update the time to now
            values.put("refreshTime", new VirtuosoDIClockHelper().getClock().time() + 1000L);

            try {
                Context context = getApplicationContext();
                // Only active rows for the asset are updated; zero rows counts as a failure and
                // the ads refresh is not rescheduled.
                int rows = context.getContentResolver().update(VastAdColumns.VastAdContent.buildUri(CommonUtil.getSdkPackage(context)), values, "assetid=? AND inactive=0", new String[] { Integer.toString(assetId) });
                if (rows > 0) {
                    result = ListenableWorker.Result.success();
                    if (Logger2.isLoggable(Log.DEBUG)) {
                        Logger2.debug("Updating ad refresh time for assetid " + assetId + " to now");
                    }
                    // reschedule any current ad refresh job
                    AdRefreshWorker.rescheduleAdsRefresh(context);
                } else {
                    Logger2.warn("Update failed on updating refresh time, rows updated: " + rows);
                }

            } catch (Exception e) {
                Logger2.warn("Error while updating ad refresh time " + e.getMessage());
                result = ListenableWorker.Result.failure();
            }
        }
        return result;
    }
}

/*
 * WorkManager job that sends every stored ad impression through a new AdImpressionSender and turns
 * the outcome into a work result: success when ad support is off in the manifest config or
 * deliverAll reports no failures, retry when some impression failed, and failure on any exception.
 */
package com.briridor.virtuososdk.ads;

import android.content.Context;
import android.util.Log;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.briridor.common.utility.Logger2;
import com.briridor.virtuososdk.utility.CommonUtil;

public class AdImpressionWorker extends Worker {
    private boolean enabled;
    public AdImpressionWorker(Context ctx, WorkerParameters wp)
    {
        super(ctx, wp);
        enabled = CommonUtil.getManifestConfig().adSupportEnabled;
    }
    @Override
    public ListenableWorker.Result doWork() {
        if(!enabled) {
            //just return will consume task
            return ListenableWorker.Result.success();
        }
        // Starting from retry means a run where deliverAll returns false is rescheduled by
        // WorkManager, with the failed impressions still stored for the next attempt.
        ListenableWorker.Result result = ListenableWorker.Result.retry();
        try {
            Context context = CommonUtil.getContext();
            if (Logger2.isLoggable(Log.DEBUG)) {
                Logger2.debug("Running worker for ad impressions");
            }
            AdImpressionSender sender = new AdImpressionSender(context);
            if (sender.deliverAll()) {
                result = ListenableWorker.Result.success();
            }
            if (Logger2.isLoggable(Log.DEBUG)) {
                Logger2.debug("Completed worker for ad impressions");
            }
        } catch (Exception e) {
            Logger2.error("Error in worker for ad impressions: " + e.getMessage());
            result = ListenableWorker.Result.failure();
        }
        return result;
    }
}

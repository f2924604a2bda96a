package com.briridor.virtuososdk.internal.impl.workmanager;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.WorkerParameters;

import com.briridor.common.utility.Logger2;
import com.briridor.virtuososdk.ads.AdVideoCleaner;

/**
 * Worker run after asset deletions (WorkManagerTaskScheduler.scheduleAdsCleanup): removes the
 * adverts of assets that are gone or no longer usable, and the cached ad videos no ad slot
 * references any more.
 */
public class AdCleanupWorker extends VirtuosoBaseWorker {

    public AdCleanupWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        try {
            new AdVideoCleaner(appContext.getContentResolver(), authority).expireOldCacheItems();
            return Result.success();
        } catch (Exception e) {
            Logger2.warn("Ad cleanup worker failed: " + e.getMessage());
            return Result.failure();
        }
    }
}

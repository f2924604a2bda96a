package com.briridor.virtuososdk.internal.impl.workmanager;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.WorkerParameters;

import com.briridor.common.utility.Logger2;

/**
 * Worker that removes downloaded assets from disk and the database through the file manager.
 * With input data (dbId, uuidId, assetId, path, state, from WorkManagerTaskScheduler.scheduleAssetDelete)
 * it removes that one asset; without input it removes every asset marked for deletion.
 * Runs are chained on the unique work "VirtuosoDeleteWorker", so deletions run one after another.
 */
public class AssetDeleteWorker extends VirtuosoBaseWorker {

    public AssetDeleteWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        Data input = getInputData();
        try {
            boolean started;
            int dbId = input.getInt("dbId", -1);
            if (dbId > -1) {
                started = fileManager.remove(dbId,
                        input.getString("uuidId"),
                        input.getString("assetId"),
                        input.getString("path"),
                        input.getInt("state", 0));
            } else {
                started = fileManager.remove();
            }
            if (Logger2.isLoggable(3)) {
                Logger2.debug("Asset delete worker " + (started ? "removed files" : "skipped, deletion already in progress"));
            }
            return Result.success();
        } catch (Exception e) {
            Logger2.warn("Asset delete worker failed: " + e.getMessage());
            return Result.failure();
        }
    }
}

package com.briridor.virtuososdk.internal.impl.workmanager;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.WorkerParameters;

import com.briridor.common.utility.Logger2;
import com.briridor.virtuososdk.database.impl.provider.BackplaneSettings;
import com.briridor.virtuososdk.internal.interfaces.IInternalQueue;

/**
 * Worker that clears stored download permissions on queued assets so they are asked for again.
 * Scheduled by WorkManagerTaskScheduler: after a push (no input: every permission is reset) or
 * after a backplane settings change (input "withFlags"/"flags", the BackplaneSettings.FLAGS bits
 * that changed: the permissions denied under a changed limit are reset).
 */
public class PermissionResetWorker extends VirtuosoBaseWorker {

    public PermissionResetWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        Data input = getInputData();
        try {
            IInternalQueue queue = assetManager.getDownloadQueue();
            if (!input.getBoolean("withFlags", false)) {
                queue.resetAllPermissionsOnAssets();
            } else {
                int flags = input.getInt("flags", 0);
                if ((flags & BackplaneSettings.FLAGS.REQUIRE_PERMISSION_ON_QUEUED) != 0) {
                    // whether queued assets need a permission changed, so every one is asked again
                    queue.resetAllPermissionsOnAssets();
                } else {
                    if ((flags & BackplaneSettings.FLAGS.MDA) != 0) queue.resetMDAPermissionsOnAssets();
                    if ((flags & BackplaneSettings.FLAGS.MAD) != 0) queue.resetMADPermissionsOnAssets();
                    if ((flags & BackplaneSettings.FLAGS.MAC) != 0) queue.resetMACPermissionsOnAssets();
                }
            }
            // assets whose permission was reset may now download
            new WorkManagerTaskScheduler().scheduleDownloadIfRequired();
            return Result.success();
        } catch (Exception e) {
            Logger2.warn("Permission reset worker failed: " + e.getMessage());
            return Result.failure();
        }
    }
}

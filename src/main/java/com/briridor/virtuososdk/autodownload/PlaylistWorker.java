package com.briridor.virtuososdk.autodownload;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;
import androidx.work.multiprocess.RemoteWorkManager;

import com.briridor.common.utility.Logger2;
import com.briridor.common.utility.SdkSettings;
import com.briridor.virtuososdk.internal.impl.workmanager.VirtuosoBaseWorker;
import com.briridor.virtuososdk.internal.interfaces.autodownload.IInternalPlaylistManager;
import com.briridor.virtuososdk.utility.CommonUtil;

import ad.provider.WorkManagerUris;

/**
 * Worker that processes the auto-download playlists in the background: on startup it resolves
 * items left in the create-in-process state and retries create-failed items, then it downloads
 * the next asset for every pending playlist item.
 */
public class PlaylistWorker extends VirtuosoBaseWorker {

    static final String UNIQUE_WORK_NAME = "VirtuosoPlaylistWorker";
    static final String KEY_STARTUP = "startup";

    public PlaylistWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /**
     * Requests playlist processing. In the SDK's own main or remote process the work is enqueued
     * directly; any other process passes the request to the SDK work manager provider.
     *
     * @param context context used to determine the process and reach the SDK
     * @param startup true when called as part of the SDK startup actions
     */
    public static void processPlaylists(@NonNull Context context, boolean startup) {
        SdkSettings.ProcessNameResolver.ProcessType pid = SdkSettings.ProcessNameResolver.getProcessType(context);
        switch (pid) {
            case REMOTE_PROCESS:
                schedule(context, startup, true);
                break;
            case MAIN_PROCESS:
                schedule(context, startup, false);
                break;
            default:
                ContentResolver resolver = context.getContentResolver();
                ContentValues cvs = new ContentValues();
                cvs.put(KEY_STARTUP, startup);
                try {
                    resolver.update(WorkManagerUris.getPlaylistProcessUri(context), cvs, null, null);
                } catch (IllegalArgumentException ex) {
                    Logger2.warn("Playlist processing failed to locate content provider", ex);
                }
                break;
        }
    }

    /**
     * Enqueues one playlist processing run on the local or remote work manager.
     *
     * @param context          context used to reach the work manager
     * @param startup          true when the run is part of the SDK startup actions
     * @param useRemoteProcess true to enqueue on the remote process work manager
     */
    public static void schedule(@NonNull Context context, boolean startup, boolean useRemoteProcess) {
        Data data = new Data.Builder().putBoolean(KEY_STARTUP, startup).build();
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(PlaylistWorker.class)
                .setInputData(data)
                .addTag("playlist")
                .build();
        if (useRemoteProcess) {
            RemoteWorkManager.getInstance(context).enqueueUniqueWork(UNIQUE_WORK_NAME, ExistingWorkPolicy.APPEND_OR_REPLACE, request);
        } else {
            WorkManager.getInstance(context).enqueueUniqueWork(UNIQUE_WORK_NAME, ExistingWorkPolicy.APPEND_OR_REPLACE, request);
        }
    }

    @NonNull
    @Override
    public Result doWork() {
        boolean startup = getInputData().getBoolean(KEY_STARTUP, false);
        try {
            IInternalPlaylistManager playlistManager = CommonUtil.getDIAssetHelper().getPlaylistManager();
            if (playlistManager == null) {
                return Result.failure();
            }
            playlistManager.setAssetManager(assetManager);
            if (startup) {
                // items left mid-create by a stopped process are resolved first, then failed
                // creates are retried
                playlistManager.clearAllCreateInProcess();
                playlistManager.fixCreateFailedItems(false);
            }
            playlistManager.processPendingItems();
        } catch (Exception e) {
            Logger2.warn("Playlist processing failed: " + e.getMessage());
            return Result.failure();
        }
        return Result.success();
    }
}

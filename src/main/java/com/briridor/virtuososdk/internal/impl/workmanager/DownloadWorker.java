package com.briridor.virtuososdk.internal.impl.workmanager;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.WorkerParameters;

import com.google.common.util.concurrent.ListenableFuture;
import com.briridor.common.utility.Logger2;
import com.briridor.virtuososdk.interfaces.IVirtuosoService;
import com.briridor.virtuososdk.internal.impl.service.DownloaderServiceClient;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;

/**
 * Worker that downloads the queue while the app is in the background (scheduled by
 * WorkManagerTaskScheduler when queued media, fast-play or ad downloads exist). It binds to the
 * download service and runs a background download request on it for at most
 * DOWNLOAD_DURATION_SECONDS, inside WorkManager's time limit; when the run ends with work still
 * queued, a follow-up run is chained. Stopping the worker stops the background download.
 * Binding callbacks run on the executor shared by download workers (DownloadWorkerExecutor).
 */
public class DownloadWorker extends VirtuosoBaseWorker {

    /** Time one background download request may run, under WorkManager's ten minute limit. */
    static final int DOWNLOAD_DURATION_SECONDS = 9 * 60;

    private volatile DownloaderServiceClient client;

    public DownloadWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        ExecutorService executor = DownloadWorkerExecutor.fetchInstance();
        try {
            client = new DownloaderServiceClient(appContext, executor);
            ListenableFuture<DownloaderServiceClient.ServiceResult> future = client.execute(
                    (IVirtuosoService service, app.service.ipc.ServiceRequestCallback callback) ->
                            service.startBackgroundDownloadRequest(callback, DOWNLOAD_DURATION_SECONDS));
            DownloaderServiceClient.ServiceResult result = future.get();
            if (Logger2.isLoggable(3)) {
                Logger2.debug("Background download finished: " + result.code + " " + result.message);
            }
            if (result.failure) {
                return Result.failure();
            }
            // anything still queued continues in a chained run
            new WorkManagerTaskScheduler().rescheduleOngoingDownload(false);
            return Result.success();
        } catch (ExecutionException | InterruptedException e) {
            Logger2.warn("Background download request failed: " + e.getMessage());
            return Result.failure();
        } finally {
            client = null;
            DownloadWorkerExecutor.release(executor);
        }
    }

    @Override
    public void onStopped() {
        super.onStopped();
        DownloaderServiceClient current = client;
        if (current != null) {
            current.execute((IVirtuosoService service, app.service.ipc.ServiceRequestCallback callback) ->
                    service.stopBackgroundDownloadRequest(callback));
        }
    }
}

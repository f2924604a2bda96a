/*
 * Binder stub that serves IVirtuosoService calls by forwarding them to the VirtuosoService passed
 * to setService. Until that call, most methods do nothing or return 0, and a background download
 * request is answered with failure code 3. Pause and resume drive the service and its downloader,
 * then record the resulting state in the registry under "downloader_init_state". Background
 * download requests share one pending future. It is kept in a static field guarded by a static
 * lock, so it is common to all stub instances. A listener on a single-thread executor reports the
 * outcome to the client's ServiceRequestCallback and frees the slot. stopBackgroundDownloadRequest
 * cancels that future.
 */
package com.briridor.virtuososdk.service;

import android.os.RemoteException;

import com.google.common.util.concurrent.ListenableFuture;
import app.service.ipc.ServiceRequestCallback;
import com.briridor.virtuososdk.interfaces.IVirtuosoService;
import com.briridor.virtuososdk.internal.impl.service.DownloaderServiceClient;
import com.briridor.virtuososdk.internal.interfaces.IInternalBackplaneSettings;
import com.briridor.virtuososdk.internal.interfaces.downloader.IDownloader;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Binder stub for the IVirtuosoService AIDL interface.
 *
 * Supports communication with the {@link VirtuosoService} from its clients.
 */
public class VirtuosoServiceStub extends IVirtuosoService.Stub {

    /**
     * Null until setService is called. Every method checks it, except
     * stopBackgroundDownloadRequest, which does not use it.
     */
    private VirtuosoService service = null;
    /**
     * Runs completion listeners one at a time, so callbacks from finished background downloads
     * never overlap.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Non-null exactly while a background download is in flight. Being static, it allows one such
     * download per process rather than per stub.
     */
    private static ListenableFuture<DownloaderServiceClient.ServiceResult> pendingDownload;
    /**
     * Guards every read and write of pendingDownload outside the listener's isCancelled/get calls.
     */
    private static final Object lock = new Object();

    public void setService(VirtuosoService service) {
        this.service = service;
    }


    /**
     * Order: the service handles the pause first, then the downloader (if any) is paused. "2" is
     * written to the registry even when no downloader exists.
     */
    @Override
    public void pauseDownloads() throws RemoteException {
        if( null == service ) {
            return;
        }

        if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
            CnCLogger.Log.d("pauseDownloads");
        }

        service.handlePauseRequest();
        IDownloader downloader = service.getDownloader();
        if(downloader != null) {
            downloader.Pause();
        }
        service.mRegistry.set("downloader_init_state", "2");
    }


    /**
     * Each re-enable step runs only under its own condition. Downloads are enabled when
     * authentication status is 1 and downloading is allowed. Backplane authentication is replayed
     * when its status is 3 and the feature is not disabled. Then the downloader resumes and "1" is
     * recorded.
     */
    @Override
    public void resumeDownloads() throws RemoteException {
        if(null == service){
            return;
        }

        if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
            CnCLogger.Log.d("resumeDownloads");
        }


        IInternalBackplaneSettings settings = service.mBackplaneSettings;
        if ((settings.getAuthenticationStatus() == 1) && (settings.getDownloadEnabled())) {
            // Enable content downloading
            service.enableDownloads();
        }

        if ((settings.getBackplaneAuthenticationStatus() == 3) && !settings.getBackplaneFeatureDisabled()) {
            service.onBackplaneAuthenticated(true, false);
        }

        IDownloader downloader = service.getDownloader();
        if(downloader != null){
            downloader.Resume();
        }
        service.mRegistry.set("downloader_init_state", "1");
    }


    /**
     * Result codes sent to the callback: 3 when there is no service, 4 when the foreground service
     * was stopped, 5 when a download is already pending, 7 when cancelled, 2 when the result could
     * not be read. Otherwise the code and message come from the download's own result.
     */
    @Override
    public void startBackgroundDownloadRequest(ServiceRequestCallback callback, int duration) throws RemoteException {
        if(service == null) {
            CnCLogger.Log.e("BackgroundDownloadRequest arrived at binder interface without service access");
            reportFailure(callback,
                    new DownloaderServiceClient.ServiceResult(3, "Service unavailable"));
            return;
        }

        // If the foreground service is active but cannot be stopped, the request goes on to start
        // a background download anyway.
        if(VirtuosoService.foregroundServiceActive.get()) {
            if(tryStopForeground()) {
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                    CnCLogger.Log.d("Background download requested when foreground service available");
                }
                reportFailure(callback,
                        new DownloaderServiceClient.ServiceResult(4, "Foreground available"));
                return;
            }
        }

        // Check and set happen under one lock, so two concurrent requests cannot both start a
        // download.
        synchronized (lock) {
            if (pendingDownload != null) {
                if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                    CnCLogger.Log.d("Background download requested when download already ongoing");
                }
                reportFailure(callback,
                        new DownloaderServiceClient.ServiceResult(5, "Foreground available"));
                return;
            }
            try {
                pendingDownload = service.startBackgroundDownload(duration);
                // The listener runs on the executor once the future completes, whether it
                // succeeded, failed or was cancelled.
                pendingDownload.addListener(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // A cancel(true) from stopBackgroundDownloadRequest ends here and is
                            // reported through onRequestDone with code 7, not as a failure.
                            if(pendingDownload.isCancelled()) {
                                reportSuccess(callback,
                                        new DownloaderServiceClient.ServiceResult(7, "Cancelled"));
                            } else {
                                // The future is already complete, so get() does not block. An
                                // exception from the download surfaces as ExecutionException.
                                DownloaderServiceClient.ServiceResult result = pendingDownload.get();
                                reportSuccess(callback, result);
                            }
                        } catch (InterruptedException | ExecutionException e) {
                            CnCLogger.Log.w("Issue fetching result for downloader worker" + e.getMessage());
                            reportFailure(callback,
                                    new DownloaderServiceClient.ServiceResult(2, e.getMessage()));
                        } finally {
                            // Clearing in finally frees the slot even when reporting fails, so a
                            // later request is not rejected with code 5.
                            synchronized (lock) {
                                pendingDownload = null;
                            }
                        }
                    }
                }, executor);
            } catch (Throwable t) {
                // Binder callers only see RemoteException. Any other throwable from starting or
                // registering the download is wrapped with the original kept as its cause.
                CnCLogger.Log.e("Exception handled in starting background downloading request. Background downloads will not work: " + t.getMessage());
                if(t instanceof RemoteException)
                    throw t;
                RemoteException r = new RemoteException();
                r.initCause(t);
                throw r;
            }
        }
    }

    /**
     * Reports success code 0 whenever a download was pending, even if cancel returned false
     * because it had already finished. The original start callback separately receives code 7 from
     * the listener.
     */
    @Override
    public void stopBackgroundDownloadRequest(ServiceRequestCallback callback) throws RemoteException {
        boolean cancelling;
        synchronized (lock) {
            if (pendingDownload != null) {
                boolean cancel = pendingDownload.cancel(true);
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                    CnCLogger.Log.d("Background cancel request result: " + cancel);
                }
                cancelling = true;
            } else {
                cancelling = false;
            }
        }
        if(cancelling)
            reportSuccess(callback, new DownloaderServiceClient.ServiceResult(0, "OK"));
        else
            reportFailure(callback,
                    new DownloaderServiceClient.ServiceResult(6, "Cannot cancel download, not running"));
    }

    /**
     * Returns the downloader's current rate as given by mbs(), or 0 when either the service or the
     * downloader is missing.
     */
    @Override
    public double getCurrentThroughput() throws RemoteException {
        if(null == service) {
            return 0;
        }
        IDownloader downloader = service.getDownloader();
        if(null == downloader) {
            return 0;
        }
        double rate = downloader.currentThroughput().mbs();
        return rate;
    }

    /**
     * Same fallbacks as getCurrentThroughput, but reads the downloader's windowed rate.
     */
    @Override
    public double getWindowedThroughput() throws RemoteException {
        if(null == service) {
            return 0;
        }
        IDownloader downloader = service.getDownloader();
        if(null == downloader) {
            return 0;
        }
        double rate = downloader.windowedThroughput().mbs();
        return rate;
    }

    /**
     * Same fallbacks again, reading the downloader's overall rate.
     */
    @Override
    public double getOverallThroughput() throws RemoteException  {
        if(null == service) {
            return 0;
        }
        IDownloader downloader = service.getDownloader();
        if(null == downloader) {
            return 0;
        }
        double rate = downloader.overallThroughput().mbs();
        return rate;
    }

    /**
     * Returns 0 with no service, 1 with no downloader, otherwise the downloader's state. For
     * example, a downloader state of 6 with authentication status 4 is returned as 1. If reading
     * the status throws, 6 is returned unchanged.
     */
    @Override
    public int state() {
        int res = 0;

        if(null == service) {
            return res;
        }

        IDownloader downloader = service.getDownloader();
        if(null == downloader) {
            res = 1;
        } else {
            res = downloader.state();
        }

        if (res == 6) {
            try {
                // state 6 is reported as 1 while the authentication status is 4
                if(service.mBackplaneSettings.getAuthenticationStatus() == 4) {
                    return 1;
                }
            } catch (Exception e) {
                // Ignore
            }
        }

        return res;
    }


    /**
     * A RemoteException, for example from a client whose process has died, is logged and
     * swallowed, so the listener and the finally block that clears pendingDownload still run.
     */
    private void reportSuccess(ServiceRequestCallback callback, DownloaderServiceClient.ServiceResult result)  {
        try {
            callback.onRequestDone(result.code, result.message);
        } catch (RemoteException e) {
            CnCLogger.Log.e("Issue reporting success from worker callback: " + e.getMessage());
        }
    }

    /**
     * Swallows RemoteException the same way as reportSuccess.
     */
    private void reportFailure(ServiceRequestCallback callback, DownloaderServiceClient.ServiceResult result)  {
        try {
            callback.onRequestFailed(result.code, result.message);
        } catch (RemoteException e) {
            CnCLogger.Log.e("Issue reporting failure from worker callback: " + e.getMessage());
        }
    }

    /**
     * Stops the foreground service only when canStopForeground(false) allows it, and returns
     * whether it did. Assumes service is non-null.
     */
    private boolean tryStopForeground() {
        boolean isConditionTrue = service.canStopForeground(false);
        if(isConditionTrue) {
            service.stopForegroundService();
        }
        return isConditionTrue;
    }

    /**
     * Always returns true and has no side effects.
     */
    public boolean notifyOngoingOperationComplete() {
        return true;
    }
}

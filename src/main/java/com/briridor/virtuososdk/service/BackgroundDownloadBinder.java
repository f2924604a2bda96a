/*
 * Exposes download control to other processes through the IPC stub: it starts a background
 * download worker through the service, cancels it, pauses and resumes the download engine, and
 * reports engine state and throughput. setService must be called first; until then a start request
 * fails with code 3, and the other methods do nothing or return 0. Start and cancel answer through
 * DownloadCallback rather than return values. A static future, guarded by a static lock, allows
 * one worker request at a time across all binder instances. The future's completion listener, run
 * on this binder's executor, reports the outcome and clears the future.
 */
package com.briridor.virtuososdk.service;

import android.os.RemoteException;
import android.util.Log;

import com.google.common.util.concurrent.ListenableFuture;
import com.briridor.common.utility.Logger2;
import download.binding.DownloaderServiceBinder;
import app.virtuoso.bridge.ServerSettingsExt;
import engine.DownloadEngine;
import ipc.DownloadCallback;
import ipc.IBackgroundDownloader;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

class BackgroundDownloadBinder extends IBackgroundDownloader.Stub {

    /**
     * Static, so every binder instance shares it; it guards each read-and-write of pendingRequest.
     */
    private static final Object lock = new Object();

    /**
     * Set when a worker request starts and reset to null by that request's completion listener;
     * while it is set, further start calls get code 5 and cancel can target it.
     */
    private static ListenableFuture pendingRequest = null;

    private VirtuosoService service;

    /**
     * A single thread runs the completion listeners, so callback delivery happens off the IPC
     * caller's thread.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();

    public BackgroundDownloadBinder() {
    }

    /**
     * A RemoteException from the client callback is logged and swallowed so the caller's flow
     * continues; reportSuccess does the same.
     */
    private void reportFailure(final DownloadCallback callback, final DownloaderServiceBinder.BindOutcome fault) {
        try {
            callback.onFailure(fault.resultCode, fault.message);
        } catch (RemoteException ex) {
            Logger2.error("Issue reporting failure from worker callback: " + ex.getMessage());
        }
    }

    private void reportSuccess(final DownloadCallback callback, final DownloaderServiceBinder.BindOutcome result) {
        try {
            callback.onSuccess(result.resultCode, result.message);
        } catch (RemoteException ex) {
            Logger2.error("Issue reporting success from worker callback: " + ex.getMessage());
        }
    }

    public void setService(VirtuosoService service) {
        this.service = service;
    }

    /**
     * Probes whether a foreground start is possible now: on success it leaves the foreground at
     * once, so only the boolean matters to the caller.
     */
    private boolean tryForegroundFallback() {
        final boolean result = service.startForegroundService(false);
        if (result) {
            service.leaveForeground();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void startBackgroundDownload(final DownloadCallback callback, final int type) throws RemoteException {
        if (service == null) {
            //no service
            Logger2.error("BackgroundDownloadRequest arrived at binder interface without service access");
            reportFailure(callback, new DownloaderServiceBinder.BindOutcome(3, "Service unavailable"));
            return;
        }
        // With the foreground flag set and a probe start succeeding, the request is refused with
        // code 4; if the probe fails, the background worker is started instead.
        if (VirtuosoService.foregroundStarted.get()) {
            if (tryForegroundFallback()) {
                if (Logger2.isLoggable(Log.DEBUG)) {
                    Logger2.debug("Background download requested when foreground service available");
                }
                reportFailure(callback, new DownloaderServiceBinder.BindOutcome(4, "Foreground available"));
                return;
            }
        }
        // The check and the assignment sit under one lock, so two concurrent IPC calls cannot both
        // start a worker.
        synchronized (lock) {
            if (pendingRequest == null) {
                try {
                    pendingRequest = service.startDownloader(type);
                    // Runs once the future completes, fails or is cancelled; pendingRequest is
                    // still set here because the finally block clears it last.
                    pendingRequest.addListener(new Runnable() {

                        @Override
                        public void run() {
                            try {
                                // Cancellation goes to the start caller as onSuccess with code 7,
                                // not as a failure.
                                if (pendingRequest.isCancelled()) {
                                    reportSuccess(callback, new DownloaderServiceBinder.BindOutcome(7, "Cancelled"));
                                } else {
                                    // The future is already done when listeners run, so get
                                    // returns without blocking.
                                    DownloaderServiceBinder.BindOutcome result = (DownloaderServiceBinder.BindOutcome) pendingRequest.get();
                                    reportSuccess(callback, result);
                                }
                            } catch (InterruptedException | ExecutionException ex) {
                                // ExecutionException wraps the worker's own exception; its message
                                // is passed on as failure code 2.
                                Logger2.warn("Issue fetching result for downloader worker" + ex.getMessage());
                                reportFailure(callback, new DownloaderServiceBinder.BindOutcome(2, ex.getMessage()));
                            } finally {
                                //allow new download jobs to make new requests
                                synchronized (lock) {
                                    pendingRequest = null;
                                }
                            }
                        }
                    }, executor);
                } catch (final Throwable t) {
                    // Catches anything from startDownloader or addListener; RemoteException is
                    // rethrown as is, and anything else is wrapped with initCause so the only
                    // checked type thrown is the declared one.
                    Logger2.error("Exception handled in starting background downloading request. Background downloads will not work: " + t.getMessage());
                    if (t instanceof RemoteException) {
                        throw t;
                    } else {
                        RemoteException exc = new RemoteException();
                        exc.initCause(t);
                        throw exc;
                    }
                }
            } else {
                //download is already ongoing
                if (Logger2.isLoggable(Log.DEBUG)) {
                    Logger2.debug("Background download requested when download already ongoing");
                }
                // Only one worker runs at a time, so a second request while one is pending gets
                // code 5.
                reportFailure(callback, new DownloaderServiceBinder.BindOutcome(5, "Foreground available"));
            }
        }
    }

    @Override
    public void cancelBackgroundDownload(final DownloadCallback callback) {
        // Records whether a request was pending, independent of what cancel returns.
        boolean result = false;
        synchronized (lock) {
            if (pendingRequest != null) {
                result = true;
                // If the cancel takes effect, the future's listener also fires and sends code 7 to
                // the original start caller.
                boolean cancelled = pendingRequest.cancel(true);
                if (Logger2.isLoggable(Log.DEBUG)) {
                    Logger2.debug("Background cancel request result: " + cancelled);
                }
            }
        }
        //a running request counts as success whatever the cancel result
        if (result) {
            reportSuccess(callback, new DownloaderServiceBinder.BindOutcome(0, "OK"));
        } else {
            // Code 6 when there is no pending request to cancel.
            reportFailure(callback, new DownloaderServiceBinder.BindOutcome(6, "Cannot cancel download, not running"));
        }
    }

    @Override
    public void pauseDownloads() {
        if (service == null) {
            return;
        }
        if (Logger2.isLoggable(Log.DEBUG)) {
            Logger2.debug("pauseDownloads");
        }
        // Leaves the foreground before pausing the engine; downloader_init_state is set to 2 here
        // and to 1 on resume, even when no engine exists.
        service.leaveForegroundOnPause();
        DownloadEngine dm = service.getDownloader();
        if (dm != null) {
            dm.pause();
        }
        service.registry.putValue("downloader_init_state", "2");
    }

    @Override
    public void resumeDownloads() {
        if (service == null) {
            return;
        }
        if (Logger2.isLoggable(Log.DEBUG)) {
            Logger2.debug("resumeDownloads");
        }
        ServerSettingsExt holder = service.backplaneClient;
        // Foreground resumes only when getTimeout returns 1 and shouldResumeForeground agrees; a
        // getPort value of 3 separately triggers syncBackplane(true, false).
        if (holder.getTimeout() == 1) {
            if (holder.shouldResumeForeground()) {
                service.resumeForegroundOnResume();
            }
        }
        if (holder.getPort() == 3) {
            service.syncBackplane(true, false);
        }
        DownloadEngine dm = service.getDownloader();
        if (dm != null) {
            dm.resume();
        }
        service.registry.putValue("downloader_init_state", "1");
    }

    @Override
    public int getDownloadState() {
        if (service == null) {
            return 0;
        }
        DownloadEngine dm = service.getDownloader();
        // Returns 0 without a service and 1 without an engine; otherwise the engine's state, for
        // example 6 becomes 1 when getTimeout is 4 but stays 6 when it is 2.
        int result = 1;
        if (dm != null) {
            result = dm.getState();
        }
        if (result == 6) {
            //state 6 is reported as 1 while the backplane client is in mode 4
            try {
                ServerSettingsExt holder = service.backplaneClient;
                if (holder.getTimeout() == 4) {
                    result = 1;
                }
            } catch (Exception e) {
                //ignore if issue
            }
        }
        return result;
    }

    @Override
    public double getCurrentThroughput() {
        if (service == null) {
            return 0.0;
        }
        DownloadEngine dm = service.getDownloader();
        if (dm != null) {
            return dm.getCurrentThroughput().getValue();
        }
        return 0.0;
    }

    @Override
    public double getOverallThroughput() {
        if (service == null) {
            return 0.0;
        }
        DownloadEngine dm = service.getDownloader();
        if (dm != null) {
            return dm.getOverallThroughput().getValue();
        }
        return 0.0;
    }

    @Override
    public double getWindowedThroughput() {
        if (service == null) {
            return 0.0;
        }
        DownloadEngine dm = service.getDownloader();
        if (dm != null) {
            return dm.getWindowedThroughput().getValue();
        }
        return 0.0;
    }

}

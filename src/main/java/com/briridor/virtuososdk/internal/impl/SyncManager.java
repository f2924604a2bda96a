/*
 * Serializes backplane sync work behind one reentrant lock and decides, from stored last-sync and
 * last-attempt times, whether to sync now, skip, or schedule a later sync. runSync takes the lock
 * itself unless the caller says it already holds it. It checks the backplane settings and, when
 * online, runs a SyncRequest, then either commits the response or records an error event and may
 * schedule a retry. External callers lock and unlock by hash through tasks posted to one handler
 * thread, so that thread owns the lock for them, and each acquisition arms a 30 second
 * auto-release. The registry keys lsync, lattempt and lsyncfail carry state from one run to the
 * next.
 */
package com.briridor.virtuososdk.internal.impl;

import android.content.Context;
import android.net.TrafficStats;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;

import com.briridor.virtuososdk.backplane.Request;
import com.briridor.virtuososdk.backplane.ScheduledRequestWorker;
import com.briridor.virtuososdk.backplane.SyncRequest;
import com.briridor.virtuososdk.interfaces.toolkit.InterfaceFactory;
import com.briridor.virtuososdk.internal.interfaces.IEngVEvent;
import com.briridor.virtuososdk.internal.interfaces.IEventInstance;
import com.briridor.virtuososdk.internal.interfaces.IInternalAssetManager;
import com.briridor.virtuososdk.internal.interfaces.IInternalBackplaneSettings;
import com.briridor.virtuososdk.internal.interfaces.IRegistryInstance;
import com.briridor.virtuososdk.internal.interfaces.ISyncManager;
import com.briridor.virtuososdk.internal.interfaces.IVirtuosoClock;
import com.briridor.virtuososdk.internal.interfaces.concurrent.CnCReentrantLock;
import com.briridor.virtuososdk.manager.ExpiryWorker;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import java.util.HashMap;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import org.json.JSONObject;

/**
 * Marked as a singleton for injection, so every injected user shares the same lock, handler thread
 * and lock hash.
 */
@Singleton
public class SyncManager implements ISyncManager
{
    // constant data
    public final static String BACKPLANE_SYNC_FAILURE = "Fail";
    
    // injected references
    private Context context;
    /**
     * Passed through to the response commit and to expiry scheduling after each attempted sync.
     */
    private String authority;
    private IInternalBackplaneSettings backplaneSettings;
    private IRegistryInstance registry;
    private IEventInstance eventInstance;
    private IInternalAssetManager assetManager;
    private IVirtuosoClock clock;
    
    // member data
    CnCReentrantLock syncLock;
    /**
     * Source of the 0 to 179 second jitter added in scheduleSyncAfterDelay.
     */
    private Random random;
    /**
     * Hash of the external caller that currently holds the lock through the handler thread. It is
     * null when no external holder is recorded, and it is read and written only inside blocks
     * synchronized on lockHandler.
     */
    String lockHash;
    /**
     * Every externalSyncLock and externalReleaseSyncLock task runs on this one thread, so
     * isHeldByCurrentThread there means an external caller holds the lock.
     */
    HandlerThread lockThread;
    Handler lockHandler;
    
    @Inject
    public SyncManager(@Named("ApplicationContext") Context context,
                       @Named("AppAuthority") String authority,
                       IInternalBackplaneSettings backplaneSettings,
                       IRegistryInstance registry,
                       IEventInstance eventInstance,
                       IInternalAssetManager assetManager,
                       IVirtuosoClock clock) 
    {
        this.context = context;
        this.authority = authority;
        this.backplaneSettings = backplaneSettings;
        this.registry = registry;
        this.eventInstance = eventInstance;
        this.assetManager = assetManager;
        this.clock = clock;
        this.syncLock = new CnCReentrantLock();
        random = new Random();
        this.lockHash = null;
        lockThread = new HandlerThread("SyncLockThread");
        // A failed start is only logged, and construction goes on to build the handler from this
        // thread's looper.
        try {
            lockThread.start();
        } catch (IllegalStateException e) {
            CnCLogger.Log.e("Failed to start message handler thread on sync manager. Sync lock will not operate.");
        }
        lockHandler = new Handler(lockThread.getLooper());
    }
    
    /**
     * Returns after the latch opens, the timeout passes or the wait is interrupted. The caller
     * cannot tell which, so it proceeds whether or not the posted task has finished.
     */
    void awaitLatch(CountDownLatch latch, long timeout) {
        try {
            latch.await(timeout, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            CnCLogger.Log.e("Issue with waiting on lock handler" + e.getMessage());
        }
    }

    @Override
    public void externalReleaseSyncLock(String hash) {
        final String finalHash = hash;
        final CountDownLatch latch =  new CountDownLatch(1);
        lockHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (SyncManager.this.lockHandler) {
 
                    try {
                        // If the handler thread no longer holds the lock, for example because the
                        // 30 second auto-release already fired, nothing is done.
                        if (syncLock.isHeldByCurrentThread()) {
                            // A null or mismatched hash leaves the lock held and only logs. A
                            // matching hash clears the owner and undoes one hold.
                            if (finalHash != null && finalHash.equals(lockHash)) {
                                lockHash = null;
                                syncLock.unlock();
                            } else {
                                CnCLogger.Log.e("External Sync Lock Released on different hash to lock!");
                            }
                        }
                    } catch (Exception e) {
                        CnCLogger.Log.e("Issue with releasing sync lock" + e.getMessage());
                    } finally {
                        // Counted down in finally so the waiting caller wakes even when releasing
                        // throws.
                        try { latch.countDown(); } catch (IllegalMonitorStateException e1) {}
                    }
                }
            }
         });
        
        awaitLatch(latch, 5000);
    }
    
    @Override
    public void externalSyncLock(String hash)
    {
        final CountDownLatch latch =  new CountDownLatch(1);
        lockHandler.post(new LockAcquireTask(hash, latch));
        
        awaitLatch(latch, 30000);
    }
    
    /**
     * Runs on the handler thread, and each retry posts a fresh instance that shares the caller's
     * latch.
     */
    private class LockAcquireTask implements Runnable {
        
        private String hash;
        private final CountDownLatch latch;
        
        public LockAcquireTask(String hash, CountDownLatch latch) {
            this.hash = hash;
            this.latch = latch;
        }
        
        @Override
        public void run() {
            synchronized (SyncManager.this.lockHandler) {
                boolean retrying = false;
                try {
                    // Because only the handler thread runs these tasks, this test means a
                    // different external hash already holds the lock, so the attempt is retried
                    // every 2000 ms. A null hash or the same hash falls through and takes the lock
                    // again as a reentrant hold.
                    if (syncLock.isLocked() && syncLock.isHeldByCurrentThread() && hash != null && !hash.equals(lockHash)) {
                        lockHandler.postDelayed(new LockAcquireTask(hash, latch), 2000 /*ms*/);
                        retrying = true;
                    } else {
                        // If runSync or a getSyncLock caller on another thread holds the lock,
                        // this blocks the handler thread, and the other tasks queued on it, until
                        // that holder unlocks.
                        syncLock.lock();
                        
                        // Records the new owner, then arms a timer that frees one hold after 30000
                        // ms if the handler thread still holds the lock.
                        lockHash = hash;
                        
                        // release the lock automatically after a timeout
                        SyncManager.this.lockHandler.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                synchronized (SyncManager.this.lockHandler) {
                                    // Re-checked on the handler thread, so the timer does nothing
                                    // once the lock has already been released there.
                                    if (syncLock.isHeldByCurrentThread()) {
                                        lockHash = null;
                                        syncLock.unlock();
                                    }
                                }
                            }
                            
                        }, 30000);
                    }
                } catch (Exception e) {
                    // Failures are only logged, and the finally still releases the caller unless a
                    // retry was posted.
                    CnCLogger.Log.e("Issue with acquiring sync lock" + e.getMessage());
                } finally {
                    // The latch is not counted down on the retry path, because this finally also
                    // runs after postDelayed. A later attempt releases the caller instead.
                    if (!retrying) {
                        // Opens the caller's wait once the lock is taken or the attempt has
                        // failed.
                        try { latch.countDown(); } catch (IllegalMonitorStateException e1) {}
                    }
                }
            }
         
        }
    }

    
    @Override
    public void finalize()
    {
        try {
            lockThread.quit();
        } catch (Exception ex) {}
    }
    
    @Override
    public void getSyncLock()
    {
        syncLock.lock();
    }
    
    @Override
    public void releaseSyncLock()
    {
        try {
            // Unlocking only when the calling thread holds the lock makes a call without a hold a
            // no-op. Each reentrant hold needs its own release.
            if (syncLock.isHeldByCurrentThread()) {
                syncLock.unlock();
            }
        } catch (Exception e) {
            CnCLogger.Log.e("Issue with releasing sync lock" + e.getMessage());
        }
    }
    
    /**
     * This method starts the backplane sync
     * @param forceSync true if sync should be run, even if the min interval is not reached
     */
    @Override
    public void runSync(boolean forceSync, boolean inOffPeak, boolean isAlreadyLocked)
    {
        // read the last sync and last attempt times
        final String rLastSync = registry.get("lsync");
        // Both values are strings and are null when never stored. They are parsed further down,
        // and only when a sync is considered.
        final String rLastAttempt = registry.get("lattempt");
        
        // When the caller already holds the lock, the settings are refreshed before being checked
        // instead of locking again.
        if (!isAlreadyLocked) {
            CnCLogger logger = CnCLogger.Log;
            if (logger.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                logger.d("Locking for sync " + System.currentTimeMillis());
            }
            syncLock.lock();
            if (logger.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                logger.d("Lock held for sync " + System.currentTimeMillis());
            }
        } else {
            this.backplaneSettings.refresh();
        }
        try {
            
            // Ignore any requests to backplane if not available
            if (backplaneSettings.getBackplaneFeatureDisabled()) {
                CnCLogger logger = CnCLogger.Log;
                if (logger.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                    logger.d("Backplane Disabled - no need to sync.");
                }
                ScheduledRequestWorker.cancelSyncRequest(context);
            }
            // Ignore if not registered
            else if (this.backplaneSettings.getBackplaneAuthenticationStatus() <= 0) {
                CnCLogger logger = CnCLogger.Log;
                if (logger.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                    logger.d("Not syncing as not registered");
                }

                ScheduledRequestWorker.cancelSyncRequest(context);
            }
            else {
                // decide if the sync needs to run based on the last sync and attempt times
                long now = clock.time();
                // Missing or unparsable times stay 0, so now minus 0 is huge and neither the 6
                // hour nor the 15 minute rule holds back a first sync.
                long lastSync = 0, lastAttempt = 0;
                if (rLastSync != null) {
                    try {
                        lastSync = Long.parseLong(rLastSync);
                    } catch (NumberFormatException e) {
                        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                            CnCLogger.Log.d("Issue reading last sync time for reminder");
                    }
                }
                if (rLastAttempt != null) {
                    try {
                        lastAttempt = Long.parseLong(rLastAttempt);
                    } catch (NumberFormatException e) {
                        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                            CnCLogger.Log.d("Issue reading last sync attempt time for reminder");
                    }
                }

                // A reminder sync requires at least 6 hours since the last
                // successful sync, unless it is forced.
                if (inOffPeak && !forceSync && (now - lastSync) < 21600000L) {
                    // Example: a reminder call, not forced, made 2 hours (7200000 ms) after the
                    // last sync, is demoted here. With forceSync false the runSync flag below
                    // becomes false, and nothing is scheduled.
                    inOffPeak = false;
                    CnCLogger.Log.d("Reminder sync cancelled below max sync interval");
                }

                CnCLogger logger = CnCLogger.Log;
                if (logger.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                    if (inOffPeak) logger.d("Running backplane sync on max interval rule");
                }
                long attemptInterval = (now - lastAttempt);
                // less than 15 minutes since the last attempt
                boolean inOffpeakMinLimit = attemptInterval < 900000L;
                // A forced call that is not a reminder always runs. A reminder, forced or not,
                // runs only when at least 15 minutes have passed since the last attempt. A call
                // that is neither forced nor a reminder never runs.
                boolean runSync = (forceSync && !inOffPeak || (inOffPeak && !inOffpeakMinLimit));

                // Only a reminder held back by the 15 minute limit is rescheduled here, always as
                // a non-forced sync.
                if (!runSync && inOffPeak && inOffpeakMinLimit) {
                    // Remaining seconds plus 30 are used as the delay. For example, 300000 ms since
                    // the attempt gives 600 + 30 = 630 s, before the random jitter.
                    scheduleSyncAfterDelay((900000L - attemptInterval) / 1000 + 30L, false);
                }

                // Every path inside this branch, whether success, server failure or offline, then
                // stores lattempt as the earlier `now`, not the finish time, and reschedules the
                // expiry job.
                if (runSync) {

                    // only attempt to sync if connected
                    if (CommonUtil.NetworkHelpers.isConnected(context)) {

                        // Tags network traffic from this thread for TrafficStats accounting while
                        // the request runs.
                        TrafficStats.setThreadStatsTag(-301989884);
                        SyncRequest req = new SyncRequest(eventInstance, registry);
                        // The request is executed with an empty Bundle, and the JSON result is
                        // used both for the success check and for the error details.
                        JSONObject resp = req.executeToJson(context, new Bundle());


                        if (Request.isSuccess(resp)) {

                            logger.d("Sync completed successfully");

                            // update last sync time, clear the failure flag and commit the response
                            registry.set("lsync", Long.toString(clock.time()));
                            registry.set("lsyncfail", null);

                            // The response is committed after lsync and lsyncfail are updated, so
                            // a throw here still leaves the sync recorded as successful.
                            req.commit(context, authority, resp);
                        } else {
                            // A value of -1 means no retry. Only the cases below that assign a
                            // value lead to scheduleSyncAfterDelay.
                            long schedInSeconds = -1L;
                            // The event is built up front but added only when an error cause is
                            // set further down.
                            IEngVEvent event = InterfaceFactory.virtuosoEvent("general_error");
                            event.setCustom();
                            logger.w("Backplane sync failed: " + Request.getResponseString(resp));

                            int scode = req.getResponseStatusCode(resp);
                            String  errorCause = null;

                            // An HTTP 200 that still failed carries the reason as a code in the
                            // response body.
                            if (scode == 200) {
                                // check for error codes delivered by the server itself.
                                int code = Request.getResponseCode(resp);

                                switch (code) {
                                    case -3:
                                        logger.i("Sync failed with invalid credentials");
                                        errorCause = "invalid_credentials";

                                        break;
                                    case -5:
                                        logger.i("Sync failed with unregistered device");
                                        errorCause = "unregistered_device";

                                        break;
                                    // This code sets no error cause and no delay, so no event is
                                    // recorded and no retry is scheduled.
                                    case -10000:
                                        logger.w("Sync failed on an unknown cause. Error code: " + code);
                                        break;
                                    case -1:
                                        // no retry is scheduled for a server internal error
                                        logger.w("Sync failed on a server internal error.");
                                        errorCause = "internal_error";
                                        break;
                                    case -2:
                                        logger.w("Sync failed with invalid request reponse");
                                        errorCause = "invalid_request";
                                        break;
                                    // The only body code that schedules a retry: 120 seconds when
                                    // forced, else 900 seconds, before jitter. It records no event
                                    // because no cause is set.
                                    case -10001:
                                        if (forceSync) schedInSeconds = 120L;
                                        else schedInSeconds = 900L;
                                        break;
                                    default:
                                        // Example: an unlisted code of -7 gives the cause
                                        // "uncategorized_issue_-7".
                                        errorCause = "uncategorized_issue_" + code;
                                        break;
                                }

                            } else if (scode == 598) {
                                // Status 598 is handled as a connection failure. It marks
                                // lsyncfail and records an event but schedules no retry.
                                if (logger.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                                    logger.d("Sync could not connect");
                                }
                                errorCause = "comms_fail";
                                registry.set("lsyncfail", BACKPLANE_SYNC_FAILURE);
                            } else if (scode >= 500) {

                                // Any other 5xx status backs off 43200 seconds, which is 12 hours,
                                // before jitter.
                                logger.w("Sync failed on server error - backing off for future attempt");
                                schedInSeconds = 43200L;
                                errorCause = "server_response_" + Integer.toString(scode);
                            } else {
                                // Non-200 statuses below 500 also back off 12 hours.
                                logger.w("Sync failed on an error other than network connectivity or server 500. Error code: " + scode);
                                schedInSeconds = 43200L;
                                errorCause = "comms_fail_" + Integer.toString(scode);
                            }
                            // The event carries the category, the HTTP status as a string and a
                            // description built from the cause.
                            if (errorCause != null) {
                                HashMap<String, String> data = new HashMap<String, String>();
                                data.put("general_error_cause_category", "SYNC");
                                data.put("general_error_cause_code", "" + scode);
                                data.put("general_error_cause_description", "Sync failed with reason " + errorCause);

                                event.setData(data);
                                event.checkBearer();
                                eventInstance.addEvent(event);
                            }
                            // The retry keeps the caller's forceSync flag, so a forced sync stays
                            // forced.
                            if (schedInSeconds >= 0)
                                scheduleSyncAfterDelay(schedInSeconds, forceSync);
                        }
                    } else {
                        // no connectivity - ensure this is a failed sync
                        registry.set("lsyncfail", BACKPLANE_SYNC_FAILURE);
                        // retry a forced sync after a short delay
                        if (forceSync) {
                            // Only a forced sync is retried offline, after 60 seconds plus jitter.
                            // A reminder simply waits for its next trigger.
                            scheduleSyncAfterDelay(60, true);
                        }
                    }
                    // record the fact we have just attempted
                    registry.set("lattempt", Long.toString(now));

                    // finally always update the next scheduled expiry job
                    ExpiryWorker.scheduleNextExpiryInternal(context, authority, assetManager);

                } else {
                    // This skipped path stores no lattempt, so a skip does not restart the 15
                    // minute limit.
                    if (logger.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                        logger.d("No sync: force: " + forceSync + " reminder: " + inOffPeak + " minLimit: " + inOffpeakMinLimit);
                    }
                }
            }
        } finally {
            // Unlocks only a hold that this call took. Running in finally frees it even when the
            // request or the commit throws.
            if (!isAlreadyLocked) {
                CnCLogger logger = CnCLogger.Log;
                if (logger.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                    logger.d("Lock released for sync " + System.currentTimeMillis());
                }
                syncLock.unlock();
            }
        }
    }
    
    /**
     * Schedule next backplane manual sync on a specifiable delay.
     * @param seconds delay to impose before submission in seconds
     */
    private void scheduleSyncAfterDelay(long seconds, boolean forceSync)
    {
        // The logged value is the delay before jitter is added.
        CnCLogger logger = CnCLogger.Log;
        if (logger.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
            logger.d("in backplaneSyncAtDelayApprox " + seconds);
        }
        
        // add a random delay of up to 180 seconds
        seconds += random.nextInt(180);
        // nextInt(180) adds 0 to 179 seconds, so the 630 second example becomes 630 to 809
        // seconds. A false result from the scheduler is only logged, and the caller is not told.
        if (!ScheduledRequestWorker.scheduleDelayedSync(context, forceSync, seconds)) {
            if (logger.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                logger.d("Failed to reschedule sync with delay after failure.");
            }
        }
    }
}

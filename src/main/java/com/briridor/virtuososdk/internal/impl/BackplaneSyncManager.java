/*
 * Decides whether and when to sync with the backplane server, runs the sync and records the
 * outcome in the preference store under "lsync", "lattempt" and "lsyncfail". setOptions reads the
 * stored times and takes syncLock unless the caller already holds it. It then applies a six-hour
 * reminder interval and a fifteen-minute spacing between attempts, calls
 * BackplaneSync.syncBackplane, and maps the returned status and error codes to a follow-up run
 * through scheduleSyncAfterDelay. The same lock can be held from outside: setName and setPath post
 * acquire and release work to a dedicated handler thread so that thread owns the lock, and each
 * caller waits on a latch with a timeout. onStop and onStart lock and unlock on the calling thread
 * itself.
 */
package com.briridor.virtuososdk.internal.impl;

import android.content.Context;
import android.net.TrafficStats;
import android.os.Handler;
import android.os.HandlerThread;

import app.backplane.BackplaneSync;
import app.backplane.store.DownloadEventStore;
import app.backplane2.ServerResponse;
import app.session.SessionController;
import app.virtuoso.bridge.ExtendedAssetManager;
import app.virtuoso.bridge.RegistryStore;
import app.virtuoso.bridge.ServerSettingsExt;
import app.virtuoso.bridge.StorageListener;

import com.briridor.common.utility.Logger2;
import com.briridor.virtuososdk.backplane.ScheduledRequestWorker;
import com.briridor.virtuososdk.interfaces.toolkit.VirtuosoContentBox;
import com.briridor.virtuososdk.internal.interfaces.concurrent.CnCReentrantLock;
import com.briridor.virtuososdk.manager.ExpiryWorker;
import com.briridor.virtuososdk.service.VirtuosoService;
import com.briridor.virtuososdk.utility.CommonUtil;

import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class BackplaneSyncManager implements StorageListener {

    private Context context;
    private String clientId;
    private ServerSettingsExt registration;
    private RegistryStore preferences;
    private DownloadEventStore settingsStore;
    private ExtendedAssetManager expiryPolicy;
    private SessionController clock;
    private Random random;
    CnCReentrantLock syncLock;
    /**
     * Hash of the external caller that took syncLock through setName; it is set and cleared only
     * on lockThread inside synchronized(lockHandler).
     */
    String lockHolder;
    Handler lockHandler;
    HandlerThread lockThread;

    public BackplaneSyncManager(Context context,
                                final String clientId,
                                ServerSettingsExt registration,
                                RegistryStore preferences,
                                DownloadEventStore settingsStore,
                                ExtendedAssetManager expiryPolicy,
                                SessionController clock
    ) {
        this.context = context;
        this.clientId = clientId;
        this.registration = registration;
        this.preferences = preferences;
        this.settingsStore = settingsStore;
        this.expiryPolicy = expiryPolicy;
        this.clock = clock;
        syncLock = new CnCReentrantLock();
        random = new Random();
        lockHolder = null;
        // External lock and unlock requests all run on this one thread, so a lock taken by setName
        // can later be released by setPath, since both run on the thread that holds it.
        lockThread = new HandlerThread("SyncLockThread");
        try {
            lockThread.start();
        } catch (IllegalStateException e) {
            Logger2.critical("Failed to start message handler thread on sync manager. Sync lock will not operate.");
        }
        lockHandler = new Handler(lockThread.getLooper());
    }

    private void scheduleSyncAfterDelay(long delaySeconds, boolean immediateInProgress) {
        if (Logger2.isLoggable(3)) {
            Logger2.debug("in backplaneSyncAtDelayApprox " + delaySeconds);
        }
        // Adds 0 to 179 seconds of jitter, so 60 s becomes somewhere in 60 to 239 s.
        delaySeconds += random.nextInt(180);
        boolean scheduled = ScheduledRequestWorker.scheduleSync(context, immediateInProgress, delaySeconds);
        if (!scheduled) {
            if (Logger2.isLoggable(3)) {
                Logger2.debug("Failed to reschedule sync with delay after failure.");
            }
        }
    }

    // 6 hours in millis
    private final static int reminderTime = 60*60*6*1000;
    // 15 minutes in millis
    private final static int minimumTime = 60*15*1000;

    // These options indicate in effect a "try once" or "remind if necessary".
    @Override
    public void setOptions(boolean immediateInProgress, boolean calledAtInterval, boolean calledFromExternalLockHeld) {

        // Missing or unparsable values leave the times at 0, so the interval checks below measure
        // from zero.
        String lastSync = preferences.get("lsync");
        String lastAttempt = preferences.get("lattempt");

        // A caller that already holds the lock skips both locking here and unlocking in the
        // finally block, and only refreshes the registration.
        if (!calledFromExternalLockHeld) {
            if (Logger2.isLoggable(3)) {
                Logger2.debug("Locking for sync " + System.currentTimeMillis());
            }
            syncLock.lock();
            if (Logger2.isLoggable(3)) {
                Logger2.debug("Lock held for sync " + System.currentTimeMillis());
            }
        } else {
            registration.refresh();
        }

        try {
            // A non-positive port counts as unregistered: any pending scheduled sync is cancelled,
            // and the return still passes through finally, which releases the lock.
            if (registration.getPort() <= 0) {
                if (Logger2.isLoggable(3)) {
                    Logger2.debug("Not syncing as not registered");
                }
                ScheduledRequestWorker.cancelSync(context);
                return;
            }

            long currentTime = clock.getElapsedMillis();
            long lastTime = 0;
            if (null != lastSync) {
                try {
                    lastTime = Long.parseLong(lastSync);
                } catch (NumberFormatException e) {
                    if (Logger2.isLoggable(3)) {
                        Logger2.debug("Issue reading last sync time for reminder");
                    }
                }
            }
            long lastAttemptTime = 0;
            if (null != lastAttempt) {
                try {
                    lastAttemptTime = Long.parseLong(lastAttempt);
                } catch (NumberFormatException e) {
                    if (Logger2.isLoggable(3)) {
                        Logger2.debug("Issue reading last sync attempt time for reminder");
                    }
                }
            }

            if (calledAtInterval && !immediateInProgress) {
                // A reminder within six hours of the last successful sync is dropped entirely;
                // clearing the flag also means no delayed reschedule is queued below.
                if ((currentTime - lastTime) < reminderTime) {
                    Logger2.debug("Reminder sync cancelled below max sync interval");
                    calledAtInterval = false; // Should not do anything
                }
            }

            if (Logger2.isLoggable(3) && calledAtInterval) {
                Logger2.debug("Running backplane sync on max interval rule");
            }

            // The spacing is measured from the last attempt, successful or not, and "lattempt" is
            // written after every sync that runs.
            boolean belowMinimumLimit = ((currentTime - lastAttemptTime) < minimumTime);

            // A forced call that is not a reminder always syncs. A call that is both forced and a
            // reminder skips the six-hour check but still obeys the fifteen-minute spacing: with
            // the last attempt 10 minutes ago it does not sync and is rescheduled instead.
            boolean doSync = immediateInProgress && !calledAtInterval || calledAtInterval && !belowMinimumLimit;

            // Schedule a pull later if a sync is called for but cannot go ahead due to the minimum interval
            if (!doSync && calledAtInterval && belowMinimumLimit) {
                // Reschedule delay in seconds is the time remaining in the window plus 30, e.g.
                // 300000 ms since the last attempt gives 630 s, before jitter.
                scheduleSyncAfterDelay((minimumTime - (currentTime - lastAttemptTime)) / 1000 + 30, false);
            }

            if (doSync) {
                if (CommonUtil.NetworkLogger.isNetworkConnected(context)) {
                    TrafficStats.setThreadStatsTag(-301989884);
                    ServerResponse response = BackplaneSync.syncBackplane(context,
                            VirtuosoContentBox.ClientMessageReceiver.class,
                            VirtuosoService.ServiceMessageReceiver.class);
                    // A follow-up is scheduled only when a branch below sets a non-negative delay
                    // in seconds. Branches that leave it at -1, including the status 598 branch,
                    // schedule nothing from this call.
                    boolean reschedule = true;
                    long delay = -1;

                    // These defaults apply when the response has no server error data. Error -1 is
                    // not success and status 404 falls to the last branch, giving a 43200-second
                    // (12-hour) retry.
                    int statusCode = 404;
                    int errorCode = -1;
                    if (response.getServerError() != null
                            && response.getServerError().getResponseData() != null) {
                        statusCode = response.getServerError().getResponseData().getStatus();
                        errorCode = response.getServerError().getResponseData().getCode();
                    } else {
                        Logger2.warn("Sync request failed with no server error response");
                    }

                    if (errorCode == 0) {
                        reschedule = false;
                        Logger2.debug("Sync completed successfully");
                        // No error.  Success.
                        preferences.putValue("lsync", Long.toString(clock.getElapsedMillis()));
                        preferences.putValue("lsyncfail", null);
                    } else {

                        // With status 200 and a non-zero error code, only the untrusted-clock case
                        // retries, after 120 s when forced or 900 s otherwise, plus jitter.
                        if (statusCode == 200) {    // OK
                            if (errorCode == -3) {
                                Logger2.info("Backplane Sync not required because of invalid credentials");
                            } else if (errorCode == -5) {
                                Logger2.info("Backplane Sync not required because of unregistered device");
                            } else if (errorCode == -10000) {
                                Logger2.warn("Backplane Sync not required because of an unknown cause. Error code: " + errorCode);
                            } else if (errorCode == -10001) {
                                Logger2.warn("Backplane Sync not required because of untrusted clock.");
                                if (immediateInProgress) {
                                    delay = 60 * 2;
                                } else {
                                    delay = 60 * 15;
                                }
                            } else if (errorCode == -2) {   // Invalid response error
                                Logger2.warn("Backplane Sync not required because of invalid request reponse");

                            } else if (errorCode == -1) {   // Internal Server Error.
                                Logger2.warn("Backplane Sync not required because of server internal error.");
                            }
                        } else if (statusCode == 598) { // Network connect timeout error n/w error
                            reschedule = true;
                            if (Logger2.isLoggable(3)) {
                                Logger2.debug("Sync could not connect");
                            }
                            preferences.putValue("lsyncfail", "Fail");
                        } else if (statusCode > 500){
                            Logger2.warn("Backplane Sync not required because of server error - backing off for future attempt");
                            // Reschedule for 12 hours from now
                            delay = 60 * 60 * 12;
                        } else {
                            Logger2.warn("Backplane Sync not required because of an error other than" +
                                    " network connectivity or server 500. Error code: " + statusCode);
                            // Reschedule for 12 hours from now
                            delay = 60 * 60 * 12;
                        }
                    }

                    if (reschedule && delay >= 0) {
                        scheduleSyncAfterDelay(delay, immediateInProgress);
                    }

                } else { //no network connection
                    // Without a network the failure flag is set, but a retry after 60 s is queued
                    // only for forced calls.
                    preferences.putValue("lsyncfail", "Fail");
                    if (immediateInProgress) {
                        scheduleSyncAfterDelay(60, true);
                    }
                }
                // Stores the time read before the sync, not the time it finished, as the attempt
                // time.
                preferences.putValue("lattempt", Long.toString(currentTime));
                // Expiry scheduling runs after every sync that goes ahead, whether it succeeds or
                // fails.
                ExpiryWorker.scheduleExpiry(context);
            } else {
                if (Logger2.isLoggable(3)) {
                    Logger2.debug("No sync: force: " + immediateInProgress + " reminder: " + calledAtInterval + " minLimit: " + belowMinimumLimit);
                }
            }

        } finally {
            if (!calledFromExternalLockHeld) {
                if (Logger2.isLoggable(3)) {
                    Logger2.debug("Lock released for sync " + System.currentTimeMillis());
                }
                syncLock.unlock();
            }
        }
    }

    /**
     * Releases at most one hold per call, and only when this thread holds the lock, so a call from
     * a thread that never locked does nothing.
     */
    @Override
    public void onStart() {
        try {
            if (syncLock.isHeldByCurrentThread()) {
                syncLock.unlock();
            }
        } catch (Exception e) {
            Logger2.error("Issue with releasing sync lock" + e.getMessage());
        }
    }

    /**
     * Blocks until the lock is free, which also holds off setOptions calls that do their own
     * locking; a matching onStart on the same thread releases it.
     */
    @Override
    public void onStop() {
        syncLock.lock();
    }

    @Override
    public void setPath(final String hash) {
        // The release runs on lockThread because that thread took the lock in AcquireLockTask. The
        // caller waits up to 5 seconds for it to finish.
        final CountDownLatch latch = new CountDownLatch(1);
        lockHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (lockHandler) {
                    try {
                        if (syncLock.isHeldByCurrentThread()) {
                            // Only the hash that acquired the lock can release it; a null or
                            // different hash leaves the lock held and logs an error.
                            if (hash != null && hash.equals(lockHolder)) {
                                lockHolder = null;
                                syncLock.unlock();
                            } else {
                                Logger2.error("External Sync Lock Released on different hash to lock!");
                            }
                        }
                    } catch (Exception e) {
                        Logger2.error("Issue with releasing sync lock" + e.getMessage());
                    } finally {
                        try {
                            latch.countDown();
                        } catch (IllegalMonitorStateException e) {}
                    }
                }
            }
        });
        awaitLatch(latch, 5000);
    }

    @Override
    public void setName(final String hash) {
        // The caller waits up to 30 seconds. If the lock task is still blocked or retrying at that
        // point, setName returns without the lock having been taken.
        final CountDownLatch latch = new CountDownLatch(1);
        lockHandler.post(new AcquireLockTask(hash, latch));
        awaitLatch(latch, 30000);
    }

    @Override
    public void finalize() {
        try {
            // Quitting the looper drops tasks still queued on lockThread, including any pending
            // 30-second automatic release.
            lockThread.quit();
        } catch (Exception e) {}
    }

    /**
     * Returns after the timeout without reporting whether the count reached zero, so callers carry
     * on either way.
     */
    void awaitLatch(CountDownLatch latch, long millis) {
        // Waits for the latch to count down but unblocks after the given time
        try {
            latch.await(millis, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Logger2.error("Issue with waiting on lock handler" + e.getMessage());
        }
    }

    /**
     * Runs on lockThread and takes syncLock for one external hash, retrying while the thread
     * already holds it for another hash.
     */
    private class AcquireLockTask implements Runnable {

        private final CountDownLatch latch;

        private String lockHash;

        public AcquireLockTask(String lockHash, CountDownLatch latch) {
            this.lockHash = lockHash;
            this.latch = latch;
        }


        @Override
        public void run() {
            synchronized (lockHandler) {
                boolean retrying = false;
                try {
                    // Re-entering the lock for a second hash would hide the first holder. Instead
                    // the task reposts itself every 2 seconds until the current hash releases it,
                    // and the latch stays up meanwhile.
                    if (syncLock.isLocked() && syncLock.isHeldByCurrentThread() && lockHash != null && !lockHash.equals(lockHolder)) {
                        lockHandler.postDelayed(new AcquireLockTask(lockHash, latch), 2000);
                        retrying = true;
                    } else {
                        // If another thread such as setOptions holds the lock, this call blocks
                        // lockThread, and any release tasks queued behind it wait too.
                        syncLock.lock();
                        lockHolder = lockHash;
                        // Release the externally taken lock if it is still held after the timeout
                        lockHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                synchronized (lockHandler) {
                                    if (syncLock.isHeldByCurrentThread()) {
                                        lockHolder = null;
                                        syncLock.unlock();
                                    }
                                }
                            }
                        }, 30000);
                    }
                } catch (Exception e) {
                    Logger2.error("Issue with acquiring sync lock" + e.getMessage());
                } finally {
                    // On the retry path a later attempt releases the caller.
                    if (!retrying) {
                        try {
                            latch.countDown();
                        } catch (IllegalMonitorStateException e) {}
                    }
                }
            }
        }
    }
}

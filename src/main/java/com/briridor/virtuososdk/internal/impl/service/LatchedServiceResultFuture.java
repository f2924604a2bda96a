/*
 * Holds back completion of a service-result future until every latch handed out by createLatch has
 * finished. While any latch is pending, set only stores the result, and a listener on each latch
 * retries set with it on the thread that completes that latch. Once all latches are done, a
 * successful result becomes CANCELLED unless each latch finished with true. cancel clears the
 * stored result and cancels pending latches, and cancelLatches completes them with true, which can
 * release a stored result.
 */
package com.briridor.virtuososdk.internal.impl.service;

import com.google.common.util.concurrent.AbstractFuture;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.common.util.concurrent.SettableFuture;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import java.util.ArrayList;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

/**
 * A service result future that holds back its result until every latch created on it is done.
 * A successful result is replaced by a {@link ServiceCallback#CANCELLED} result when any latch
 * was cancelled or completed with false.
 */
public class LatchedServiceResultFuture extends AbstractFuture<DownloaderServiceClient.ServiceResult> {
        /**
         * Result waiting on latches; null when nothing waits or after cancel.
         */
        private DownloaderServiceClient.ServiceResult result = null;
        /**
         * set re-checks every latch, so only the last latch to finish completes this future.
         */
        private Runnable onLatchDone = new Runnable() {
            @Override
            public void run() {
                synchronized (LatchedServiceResultFuture.this) {
                    if (null != result) {
                        LatchedServiceResultFuture.this.set(result);
                    }
                }
            }
        };
        /**
         * Latches are never removed, so every latch ever created counts in later checks.
         */
        private ArrayList<SettableFuture<Boolean>> latches = new ArrayList<>();

        private LatchedServiceResultFuture() {
            super();
        }

        public static LatchedServiceResultFuture create() {
            return new LatchedServiceResultFuture();
        }

        @CanIgnoreReturnValue
        @Override
        public synchronized boolean cancel(boolean mayInterruptIfRunning) {
                // Cleared first because cancelling a latch runs onLatchDone on this thread, and a
                // stored result could then complete the future before super.cancel.
                result = null;
                for (SettableFuture<Boolean> latch : latches) {
                    if (!latch.isDone() && !latch.isCancelled()) {
                        latch.cancel(true);
                    }
                }
            return super.cancel(mayInterruptIfRunning);
        }

    /**
     * Release all pending latches by completing them with true
     */
    public synchronized void cancelLatches() {
        // Each completion fires onLatchDone and counts as success in set.
        for (SettableFuture<Boolean> latch : latches) {
            if (!latch.isDone() && !latch.isCancelled()) {
                latch.set(true);
            }
        }
    }

        /**
         * Create a latch and add to the callback pool
         *
         * @return the new latch
         */
        public synchronized SettableFuture<Boolean> createLatch() {
            SettableFuture<Boolean> latch = SettableFuture.create();
            // The direct executor runs the listener on whichever thread finishes the latch.
            latch.addListener(this.onLatchDone, MoreExecutors.directExecutor());
            latches.add(latch);
            return latch;
        }


        /**
         * Public wrappers of protected base methods; they complete the future without waiting on
         * latches.
         */
        @CanIgnoreReturnValue
        @Override
        public boolean setException(Throwable throwable) {
            return super.setException(throwable);
        }

        @CanIgnoreReturnValue
        @Override
        public boolean setFuture(
                ListenableFuture<? extends DownloaderServiceClient.ServiceResult> listenableFuture) {
            return super.setFuture(listenableFuture);
        }

        /**
         * Also true when no latch exists, so set then completes at once.
         */
        private synchronized boolean allLatchesDone() {
            boolean allDone = true;
                for (SettableFuture<Boolean> latch : latches) {
                if (!latch.isDone() && !latch.isCancelled()) {
                    allDone = false;
                    break;
                }
            }
            return allDone;
        }

        @CanIgnoreReturnValue
        @Override
        public synchronized boolean set(@NullableDecl DownloaderServiceClient.ServiceResult value) {
            if (allLatchesDone()) {
                // All the latches are already done.
                result = null;
                // but check success state first
                if (!value.failure && value.code == ServiceCallback.SUCCESS) {
                    boolean success = true;
                    try {
                        for (SettableFuture<Boolean> latch : latches) {
                            // All latches are done, so get does not block; a cancelled latch is
                            // caught by isCancelled before get.
                            success = !latch.isCancelled() && latch.get();
                            if (!success) {
                                break;
                            }
                        }
                    } catch (Exception ex) {
                        CnCLogger.Log.w("Get throws exception while checking latch states");
                        // A latch completed with an exception makes get throw, and that counts as
                        // not successful.
                        success = false;
                    }
                    if (!success) {
                        // For example, latches finishing true and false turn a SUCCESS result into
                        // CANCELLED; failure results pass through unchanged.
                        value = new DownloaderServiceClient.ServiceResult(ServiceCallback.CANCELLED, "Secondary downloader not finished");
                    }
                }
                return super.set(value);
            } else {
                // Store the result; it is set once the remaining latches are done.
                result = value;
                // Reports true although the base future is not set yet.
                return true;
            }
        }
    }

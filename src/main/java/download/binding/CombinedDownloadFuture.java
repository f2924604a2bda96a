package download.binding;

import com.google.common.util.concurrent.AbstractFuture;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.common.util.concurrent.SettableFuture;
import com.briridor.common.utility.Logger2;

import java.util.ArrayList;

/**
 * Combined download result for ListenableFuture objects
 */
public class CombinedDownloadFuture extends AbstractFuture {
    /**
     * Last outcome passed to complete while latches were still open; applied when the final latch
     * finishes.
     */
    private DownloaderServiceBinder.BindOutcome pendingResult = null;
    /**
     * Listener attached to every latch. Each latch completion retries the stored outcome, and only
     * the last one succeeds in settling it.
     */
    private Runnable completeRunnable = new Runnable() {
        @Override
        public void run() {
            if(pendingResult!=null) {
                complete(pendingResult);
            }
        }
    };
    private ArrayList<SettableFuture<Boolean>> pendingFutures = new ArrayList<>();

    private CombinedDownloadFuture() {
    }

    /**
     * Helper method to check whether all futures in the set have completed. If so, then they SHOULD
     * have return data which is a boolean.
     */
    private synchronized boolean allFinished() {
        // A cancelled future also counts as done, so cancelled latches do not block completion.
        for(SettableFuture<Boolean> f: pendingFutures) {
            if (!f.isDone() && !f.isCancelled()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Build a new combined future object
     */
    public static CombinedDownloadFuture create() {
        return new CombinedDownloadFuture();
    }

    /**
     * Releases open latches with true rather than cancelling them, so a later complete still
     * counts as success.
     */
    public synchronized void cancelAll(){
        for (SettableFuture<Boolean> f: pendingFutures) {
            if (!f.isDone() && !f.isCancelled()) {
                f.set(true);
            }
        }
    }

    /**
     * Create a new future to track. This future must have a boolean value as the return data
     */
    public synchronized SettableFuture<Boolean> newLatch() {
        SettableFuture<Boolean> future = SettableFuture.create();
        // Runs inline on whichever thread completes the latch, and re-enters the synchronized
        // complete.
        future.addListener(completeRunnable, MoreExecutors.directExecutor());
        this.pendingFutures.add(future);
        return future;
    }

    /**
     * If all tracked futures are complete then set this future's result to the outcome provided. If
     * the result is not an error result then set this future to an error result if any of the tracked
     * futures are NOT boolean (true). If any of the tracked futures are not complete then store
     * the outcome for setting when all futures finish; only the LAST value passed will be the result.
     * @return the result of setting this future, or true when the outcome is stored for later
     */
    public synchronized boolean complete(DownloaderServiceBinder.BindOutcome outcome) {
        if(allFinished()) {
            pendingResult=null;
            // Only a successful, non-terminal outcome is downgraded; error outcomes pass through
            // unchanged.
            if(!outcome.terminal && outcome.resultCode==0) {
                // look through values to see if they are all true
                try {
                    for(SettableFuture<Boolean> f: pendingFutures) {
                        // A cancelled latch or one set to false turns a success outcome into code
                        // 7.
                        if (!f.isCancelled() && f.get()) {
                            continue;
                        }
                        outcome = new DownloaderServiceBinder.BindOutcome(7, "Secondary downloader not finished");
                        break;
                    }
                } catch (Exception e) {
                    Logger2.warn("Get throws exception while checking latch states");
                    outcome = new DownloaderServiceBinder.BindOutcome(7, "Secondary downloader not finished");
                }
            }
            return super.set(outcome);
        }
        // still waiting for latches; store off outcome
        pendingResult = outcome;
        return true;
    }
    /**
     * Cancels open latches before cancelling this future, so their listeners see it.
     */
    @Override
    public synchronized boolean cancel(boolean mayInterruptIfRunning) {
        pendingResult = null;
        for (SettableFuture<Boolean> f: pendingFutures) {
            if (!f.isDone() && !f.isCancelled()) {
                f.cancel(true);
            }
        }
        return super.cancel(mayInterruptIfRunning);
    }
}

/*
 * Hands out one shared single-thread ExecutorService and counts its users. fetchInstance creates
 * the executor on first use, or after the soft reference has been cleared, and bumps the count.
 * release lowers the count and shuts the executor down at zero. Every method locks the same
 * monitor, and the nested calls re-enter it.
 */
package com.briridor.virtuososdk.internal.impl.workmanager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.briridor.virtuososdk.utility.logger.CnCLogger;

import java.lang.ref.SoftReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DownloadWorkerExecutor {
    /**
     * A soft reference lets the executor be collected under memory pressure. After that,
     * fetchInstance builds a new one and resets the count to 1.
     */
    private static SoftReference<ExecutorService> executorRef;
    private static int refCount = 0;
    private final static Object lock = new Object();

    @Nullable
    private static ExecutorService currentExecutor() {
        synchronized (lock) {
            if (executorRef != null)
                return executorRef.get();
            return null;
        }
    }

    private static void ensureExecutor() {
        synchronized (lock) {
            if (executorRef == null || executorRef.get() == null) {
                ExecutorService ex = Executors.newSingleThreadExecutor();
                executorRef = new SoftReference<>(ex);
            }
        }
    }
    @NonNull
    public static ExecutorService fetchInstance() {
        synchronized (lock) {
            ExecutorService exec = currentExecutor();
            if (exec == null) {
                ensureExecutor();
                exec = currentExecutor();
                refCount = 1;
            } else {
                refCount += 1;
            }
            return exec;
        }
    }

    public static void release(ExecutorService exec) {
        synchronized (lock) {
            ExecutorService currentExec = currentExecutor();
            if (currentExec != null && currentExec.hashCode() == exec.hashCode()) {
                refCount -= 1;
                // Example: two fetches then two releases take the count 2, 1, 0. The second
                // release shuts the executor down and clears the reference, so the next fetch
                // builds a fresh one.
                if (refCount == 0) {
                    currentExec.shutdown();
                    executorRef = null;
                } else if (refCount < 0) {
                    CnCLogger.Log.w("Over-releasing executor in download worker!");
                }
            } else {
                // An executor that is not the current one is shut down directly and the count is
                // left alone. Any exception from shutdown is swallowed.
                CnCLogger.Log.w("Releasing untracked executor in download worker");
                try {
                    exec.shutdown();
                } catch (Exception ex) { }
            }
        }
    }
}

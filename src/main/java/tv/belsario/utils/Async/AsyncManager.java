package tv.belsario.utils.Async;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Runs the SDK's work on a shared background pool, and posts results to the UI thread.
 */
public final class AsyncManager {

    private static final ExecutorService backgroundExecutor = Executors.newCachedThreadPool();
    private static final Handler uiHandler = new Handler(Looper.getMainLooper());

    private AsyncManager() {
    }

    public static Future<?> runInBackground(Runnable runnable) {
        return backgroundExecutor.submit(runnable);
    }

    /**
     * Runs at once when called on the UI thread, otherwise posts to it.
     */
    public static void runOnUI(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            uiHandler.post(runnable);
        }
    }
}

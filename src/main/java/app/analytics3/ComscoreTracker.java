/*
 * Gathers video-exit details into a Segment Properties object, and manages a one-second timer and
 * a process-wide uncaught-exception handler that setTrackingEnabled switches on and off. Enabling
 * installs a logging default handler only when none is set. It also posts onTimerTick once, 1000
 * ms later, and the tick does not repost itself. Disabling removes the handler only if it is still
 * the one this instance installed, then clears the timer. trackVideoExit fills in the exit reason,
 * error details and seconds viewed, then calls trackVideoViewing, which only logs a message.
 */
package app.analytics3;

import android.os.Handler;

import app.analytics.AnalyticsLabelsKt;
import app.support.TaggedLogger;
import app.util6.HandlerUtils;

import com.privoza.delta.network.model.shared.item.VideoItem;
import com.segment.analytics.Properties;

public class ComscoreTracker {
    private static final String TAG = "z";

    final VideoItem videoItem;
    private long endPosition = 0;
    private Handler mainHandler = new Handler();
    private Handler timerHandler = new Handler();

    private Runnable pendingTask = null;
    private Runnable timerTask;
    private Thread.UncaughtExceptionHandler installedHandler;

    public ComscoreTracker(VideoItem videoItem, AnalyticsTracker.AnalyticsMarker marker) {
        this.videoItem = videoItem;
    }

    private void cancelTimer() {
        HandlerUtils.removeCallbacksAndMessages(timerHandler, null);
        // Nulling timerTask lets a later enable create and post a fresh task, because
        // setTrackingEnabled schedules only when timerTask is null.
        timerTask = null;
    }

    private static void reportException(Thread thread, Throwable throwable) {
        TaggedLogger.logError(throwable, "comscore exception?");
    }

    private void scheduleTimer() {
        if (timerHandler != null) {
            timerHandler.postDelayed(timerTask, 1000);
        }
    }

    private void onTimerTick() {
        TaggedLogger.tag(TAG);
        TaggedLogger.logDebug("timerTask: ad tracking not initialized");
    }

    // Installs a logging uncaught-exception handler and starts the timer; disabling clears both.
    public void setTrackingEnabled(boolean enabled) {
        if (enabled) {
            // An existing default handler is left untouched rather than replaced.
            if (Thread.getDefaultUncaughtExceptionHandler() == null) {
                installedHandler = (thread, throwable) -> reportException(thread, throwable);
                Thread.setDefaultUncaughtExceptionHandler(installedHandler);
            }
            // Repeated enable calls do not post a second tick while a task already exists.
            if (timerTask == null) {
                timerTask = () -> onTimerTick();
                scheduleTimer();
            }

        } else {
            // If another component replaced the default handler after this one was installed, that
            // newer handler stays in place.
            if (installedHandler != null && Thread.getDefaultUncaughtExceptionHandler() == installedHandler) {
                Thread.setDefaultUncaughtExceptionHandler(null);
            }
            installedHandler = null;
            cancelTimer();
        }
    }

    public void trackVideoExit(String exitReason, String errorDetails, int autoPlayMode, String balradId) {
        final Properties comscoreProperties = new Properties();
        AnalyticsLabelsKt.putProperty(comscoreProperties, "Percent Complete", null);
        AnalyticsLabelsKt.putStringProperty(comscoreProperties, "Video Exit Reason", exitReason);
        // Comparing against the literal avoids a NullPointerException when exitReason is null.
        if ("Error Encountered".equals(exitReason)) {
            AnalyticsLabelsKt.putStringProperty(comscoreProperties, "Error Details", errorDetails);
        }

        // The long difference is narrowed with Long.intValue, e.g. end 90 minus start 30 gives 60;
        // differences outside int range wrap around.
        int secondsViewed = ((Long) (endPosition - startPosition)).intValue();
        AnalyticsLabelsKt.putProperty(comscoreProperties, "Seconds Viewed", secondsViewed);
        TaggedLogger.logTrace("secondsViewed: %s", secondsViewed);

        // Passes fromBeginning as false, since this path reports an exit.
        trackVideoViewing(false, autoPlayMode, balradId);
    }

    private long startPosition;

    public void trackVideoViewing(boolean fromBeginning, int autoPlayMode, String balRadId) {
        TaggedLogger.tag(TAG);
        TaggedLogger.logInfo("trackVideoViewing: video tracking not initialized");
    }
}

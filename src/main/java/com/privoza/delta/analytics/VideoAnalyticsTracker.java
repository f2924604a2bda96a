/*
 * Counts whole seconds of video and ad playback by posting a one-second Runnable on a Handler, and
 * passes start and first-frame signals to LocalyticsHelper. A public start call builds the tick
 * Runnable once and posts it; each tick adds one to a counter and reposts itself, and a stop call
 * removes pending callbacks and drops the Runnable so the next start builds a new one. While a
 * timer is started, a process-wide uncaught-exception handler that only logs is installed if none
 * exists, and the video and ad paths share one field for it. trackVideoStop derives seconds viewed
 * from the two counters and then stops the video timer; tearDown stops both timers and releases
 * the handlers.
 */
package com.privoza.delta.analytics;

import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringDef;

import com.privoza.delta.analytics.metrics.localytics.LocalyticsHelper;
import com.privoza.delta.analytics.utilities.AnalyticsLogger;
import com.privoza.delta.common.util.HandlerUtils;
import com.privoza.delta.network.model.shared.item.VideoItem;
import com.segment.analytics.Properties;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import static com.privoza.delta.analytics.metrics.segment.SegmentPropertiesHelperKt.setSegmentProperty;

@Deprecated
public class VideoAnalyticsTracker {
    private static final String TAG = "VideoAnalyticsTracker";

    public static final String PREF_VIDEO_START_COUNT = "PREF_VIDEO_START_COUNT";

    public static final String REASON_EXITED_CONTENT = "Exited During Content";
    public static final String REASON_COMPLETED = "Video Completed";
    public static final String REASON_BACKGROUNDED = "App Backgrounded";
    public static final String REASON_EXITED_AD = "Exited During Ad";
    public static final String REASON_ERROR = "Error Encountered";

    /**
     * Tick periods in milliseconds; each tick adds one to its counter, so the counters read in
     * seconds.
     */
    private static final long VIDEO_VIEWING_TIMER_DELAY = 1000;
    private static final long AD_VIEWING_TIMER_DELAY = 1000;

    /**
     * Neither counter is ever reset, so totals accumulate across every start and stop for the life
     * of this tracker.
     */
    private long mVideoViewingTime = 0;
    private long mAdViewingTime;

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the tracker, so
     * ticks run on that thread.
     */
    private Handler mVideoViewingHandler = new Handler();
    private Handler mAdViewingHandler = new Handler();

    final VideoItem mVideo;
    final AnalyticsHelper.AnalyticsInterface mInterface;

    private Runnable mVideoViewingTimer = null;
    private Runnable mAdViewingTimer;
    /**
     * Holds the logging handler from whichever start path installed it, so a stop can tell whether
     * the default is still this one.
     */
    private Thread.UncaughtExceptionHandler mInstalledHandler;

    /**
     * Source-retention StringDef, so lint checks annotated strings against these exit reasons.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef( {REASON_BACKGROUNDED, REASON_COMPLETED, REASON_ERROR, REASON_EXITED_AD, REASON_EXITED_CONTENT})
    public @interface StopReason {}

    public VideoAnalyticsTracker(VideoItem video, AnalyticsHelper.AnalyticsInterface analyticsInterface) {
        mVideo = video;
        mInterface = analyticsInterface;
    }

    public void trackVideoStart() {
        LocalyticsHelper.getInstance().setVideoInitiatesInSessionDimension(true);
        LocalyticsHelper.getInstance().trackVideoStart(mVideo);
    }

    public void trackVideoStop(@NonNull String exitReason, @Nullable String errorDetails, int playhead, @Nullable String deviceAuthorizationToken) {
        Properties props = new Properties();
        // Percent Complete is null when no interface was supplied.
        setSegmentProperty(props, "Percent Complete", mInterface == null ? null : mInterface.getVideoProgress());
        setSegmentProperty(props, "Video Exit Reason", exitReason);

        // Error Details is attached only for the error reason; for any other reason a non-null
        // errorDetails is ignored.
        if (REASON_ERROR.equals(exitReason)) {
            setSegmentProperty(props, "Error Details", errorDetails);
        }

        // Ad ticks are subtracted from video ticks: 90 video ticks and 30 ad ticks give 60. The
        // long difference is narrowed to int by intValue.
        Integer secondsViewed = Long.valueOf(mVideoViewingTime - mAdViewingTime).intValue();
        setSegmentProperty(props, "Seconds Viewed", secondsViewed);


        AnalyticsLogger.d("secondsViewed: %s", secondsViewed);

        // Passing false stops only the video timer and may clear the default exception handler;
        // the ad timer keeps its own state.
        trackVideoViewing(false, playhead, deviceAuthorizationToken);
    }

    public void trackVideoViewing(boolean start, int playhead, String deviceAuthorizationToken) {

        // With no video item or interface, both start and stop return here, so neither the timer
        // nor the exception handler changes.
        if (mVideo == null || mInterface == null) {
            AnalyticsLogger.tag(TAG);
            AnalyticsLogger.e("trackVideoViewing: video tracking not initialized");
            return;
        }

        if (start) {
            // Installs a process-wide default handler only when none is set, so an existing
            // handler is not replaced; stopping later clears it only if it is still this one.
            if (Thread.getDefaultUncaughtExceptionHandler() == null) {
                mInstalledHandler = (thread, e) -> AnalyticsLogger.e(e, "comscore exception?");
                Thread.setDefaultUncaughtExceptionHandler(mInstalledHandler);
            }

            // The null check keeps repeated start calls from posting a second self-reposting loop
            // that would double the count.
            if (mVideoViewingTimer == null) {
                // Video Viewing Timer Task
                mVideoViewingTimer = () -> {
                    if (mVideo != null && mInterface != null) {
                        VideoAnalyticsTracker.this.trackVideoViewing(playhead, deviceAuthorizationToken);
                    } else {
                        AnalyticsLogger.tag(TAG);
                        AnalyticsLogger.w("timerTask: video tracking not initialized");
                    }
                };

                runVideoViewingTimer();
            }

        } else {
            // Clears the default handler only if this tracker installed it; the ad timer may
            // still be running.
            if (mInstalledHandler != null && Thread.getDefaultUncaughtExceptionHandler() == mInstalledHandler) {
                Thread.setDefaultUncaughtExceptionHandler(null);
            }
            clearVideoViewingHandler();
        }
    }

    /**
     * Runs once per tick: adds one, then reposts the same Runnable, so ticking continues until
     * clearVideoViewingHandler removes it.
     */
    private void trackVideoViewing(int playhead, String deviceAuthorizationToken) {
        mVideoViewingTime += 1;
        AnalyticsLogger.tag(TAG);
        AnalyticsLogger.d("trackVideoViewing time: " + mVideoViewingTime);
        mVideoViewingHandler.postDelayed(mVideoViewingTimer, VIDEO_VIEWING_TIMER_DELAY);
    }


    /**
     * Unlike the video path, this does not check mVideo or mInterface before starting; the tick
     * Runnable checks them instead.
     */
    public void trackAdViewing(boolean start) {
        if (start) {
            if (Thread.getDefaultUncaughtExceptionHandler() == null) {
                mInstalledHandler = (thread, e) -> AnalyticsLogger.e(e, "comscore exception?");
                Thread.setDefaultUncaughtExceptionHandler(mInstalledHandler);
            }

            if (mAdViewingTimer == null) {
                // Ad Viewing Timer Task

                mAdViewingTimer = () -> {
                    if (mVideo != null && mInterface != null) {
                        VideoAnalyticsTracker.this.trackAdViewing();
                    } else {
                        // Prevent tracking when the video or interface is null
                        AnalyticsLogger.tag(TAG);
                        AnalyticsLogger.w("timerTask: ad tracking not initialized");
                    }
                };

                runAdViewingTimer();
            }

        } else {
            if (mInstalledHandler != null && Thread.getDefaultUncaughtExceptionHandler() == mInstalledHandler) {
                Thread.setDefaultUncaughtExceptionHandler(null);
            }
            clearAdViewingHandler();
        }
    }

    /**
     * Reposts before logging, so the next tick is scheduled even if the logging call throws.
     */
    private void trackAdViewing() {
        mAdViewingTime += 1;
        mAdViewingHandler.postDelayed(mAdViewingTimer, AD_VIEWING_TIMER_DELAY);
        AnalyticsLogger.tag(TAG);
        AnalyticsLogger.d("trackAdViewing time: " + mAdViewingTime);
    }

    public void trackFirstFrameOfVideo() {
        LocalyticsHelper.getInstance().setContentStartInSessionDimension(true);
    }

    /**
     * Clears both loops, then nulls the handlers so later run*Timer calls post nothing; the
     * uncaught-exception handler is left as it is.
     */
    public void tearDown() {
        clearAdViewingHandler();
        clearVideoViewingHandler();
        mAdViewingHandler = null;
        mVideoViewingHandler = null;
    }

    /**
     * A null token removes every pending callback and message on the handler; nulling the Runnable
     * lets the next start rebuild and post it.
     */
    private void clearVideoViewingHandler() {
        HandlerUtils.removeCallbacksAndMessages(mVideoViewingHandler, null);
        mVideoViewingTimer = null;
    }

    private void clearAdViewingHandler() {
        HandlerUtils.removeCallbacksAndMessages(mAdViewingHandler, null);
        mAdViewingTimer = null;
    }

    /**
     * Posts the first tick one delay after start; it does nothing once tearDown has nulled the
     * handler.
     */
    private void runAdViewingTimer() {
        if (mAdViewingHandler != null) {
            mAdViewingHandler.postDelayed(mAdViewingTimer, AD_VIEWING_TIMER_DELAY);
        }
    }

    /**
     * Same as the ad version: first video tick one second after start, skipped after tearDown.
     */
    private void runVideoViewingTimer() {
        if (mVideoViewingHandler != null) {
            mVideoViewingHandler.postDelayed(mVideoViewingTimer, VIDEO_VIEWING_TIMER_DELAY);
        }
    }
}

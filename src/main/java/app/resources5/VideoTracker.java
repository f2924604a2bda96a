/*
 * Tracks playback of one video and saves a bookmark through a ProfileManager when tracking first
 * starts and whenever the position crosses 5%, 50% or 95% of the duration. create fills in the
 * identifiers and a Handler. trackViewing(true) computes the marks and starts a one-second tick
 * that compares each new position with the last one and re-posts itself. trackViewing(false)
 * clears the Handler's queue. Position and duration come from a weakly held PlaybackSource, which
 * reads as zero once it is gone. No bookmark is saved until setProfileManager has supplied a
 * manager.
 */
package app.resources5;

import android.os.Handler;

import devices.NewBookmark;
import logging.Logger2;
import app.network3.ProfileManager;
import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;

public class VideoTracker {
    private String assetId;
    private String contentId;
    private ProfileManager profileManager;
    private String profileId;
    private String sessionId;
    private int fivePercentMark;
    private int fiftyPercentMark;
    private int ninetyFivePercentMark;
    private Handler handler;
    private Runnable progressTask;
    /**
     * The default source always reports zero, so a tracker created without a source never saves a
     * bookmark.
     */
    private PlaybackSource playbackSource = new PlaybackSource() {
        @Override
        public long getPosition() {
            return 0L;
        }

        @Override
        public long getDuration2() {
            return 0L;
        }
    };
    /**
     * The weak reference lets the source be collected; after that, both readers fall back to 0.
     */
    private WeakReference playbackSourceRef = new WeakReference(this.playbackSource);
    /**
     * Makes the initial bookmark happen only on the first activation, not on later resumes.
     */
    private boolean firstTrackingPending = true;
    /**
     * Position read at the previous tick, used to detect crossings.
     */
    private long lastProgress;

    private long getCurrentProgress() {
        PlaybackSource playbackSource = (PlaybackSource) this.playbackSourceRef.get();
        if (playbackSource != null) {
            return playbackSource.getPosition();
        }
        return 0L;
    }

    /**
     * Integer division truncates, e.g. 125999 becomes 125, and the marks are derived from this
     * value.
     */
    private long getDurationSeconds() {
        PlaybackSource playbackSource = (PlaybackSource) this.playbackSourceRef.get();
        if (playbackSource != null) {
            return playbackSource.getDuration2() / 1000;
        }
        return 0L;
    }

    /**
     * When assetId is null this path does not re-post, so ticking stops.
     */
    private void onTimerTick() {
        if (this.assetId == null) {
            Logger2.appLogger.logInfoDetail("timerTask, video tracking not initialized");
        } else {
            reportProgress();
        }
    }

    private static void onBookmarkSaved(NewBookmark bookmark) {
        Logger2.appLogger.logTrace("Finished saving bookmark %s", bookmark);
    }

    private static void logBookmarkError(long progress, Throwable throwable) {
        Logger2.appLogger.logWarnCause(throwable, "An error occurred adding a bookmark at %d", Long.valueOf(progress));
    }

    /**
     * With mark 10, moving from 9 to 11 returns true, but moving from 10 to 11 returns false, so a
     * mark fires once per forward crossing. Seeking back below it re-arms it.
     */
    private static boolean crossedMark(long previousProgress, long currentProgress, int mark) {
        return previousProgress < mark && currentProgress >= mark;
    }

    private void reportProgress() {
        long currentProgress = getCurrentProgress();
        long previousProgress = this.lastProgress;
        // Updated before the check, so the next tick compares against this position.
        this.lastProgress = currentProgress;
        Logger2.appLogger.logTrace("Progress %d, 5P = %d, 50P = %d, 95P = %d", Long.valueOf(currentProgress), Integer.valueOf(this.fivePercentMark), Integer.valueOf(this.fiftyPercentMark), Integer.valueOf(this.ninetyFivePercentMark));
        // A mark triggers when progress moves from below it to at or past it since the last tick.
        if (currentProgress != 0 && (crossedMark(previousProgress, currentProgress, this.fivePercentMark) || crossedMark(previousProgress, currentProgress, this.fiftyPercentMark) || crossedMark(previousProgress, currentProgress, this.ninetyFivePercentMark))) {
            updateBookmark();
        }
        // Re-posting on every tick keeps the loop running until trackViewing(false) removes it.
        this.handler.postDelayed(this.progressTask, 1000L);
    }

    public static VideoTracker create(String assetId, String profileId, String contentId, String sessionId, PlaybackSource playbackSource) {
        VideoTracker videoTracker = new VideoTracker();
        videoTracker.assetId = assetId;
        videoTracker.profileId = profileId;
        videoTracker.contentId = contentId;
        videoTracker.sessionId = sessionId;
        if (playbackSource != null) {
            videoTracker.playbackSourceRef = new WeakReference(playbackSource);
        }
        // new Handler() binds to the calling thread's Looper, so create needs a Looper thread, and
        // the ticks run on that thread.
        videoTracker.handler = new Handler();
        return videoTracker;
    }

    public void setProfileManager(ProfileManager profileManager) {
        this.profileManager = profileManager;
    }

    void trackViewing(boolean active) {
        if (this.assetId == null) {
            Logger2.appLogger.logInfoDetail("trackVideoViewing, video tracking not initialized");
            return;
        }
        if (active) {
            long durationSeconds = getDurationSeconds();
            Logger2.appLogger.logTrace("Video length %d", Long.valueOf(durationSeconds));
            // Recomputed on every activation. For a duration of 200 the marks are 10, 100 and 190.
            this.fivePercentMark = (int) (0.05f * ((float) durationSeconds));
            this.fiftyPercentMark = (int) (0.5f * ((float) durationSeconds));
            this.ninetyFivePercentMark = (int) (((float) durationSeconds) * 0.95f);
            // A non-null task means ticking is already scheduled, so a repeat call only refreshes
            // the marks.
            if (this.progressTask == null) {
                if (this.firstTrackingPending) {
                    updateBookmark();
                    this.firstTrackingPending = false;
                }
                // Seeding here keeps the first tick from counting progress made before tracking
                // started.
                this.lastProgress = getCurrentProgress();
                this.progressTask = () -> onTimerTick();
                this.handler.postDelayed(this.progressTask, 1000L);
                return;
            }
            return;
        }
        // Clears every pending callback on this handler. Nulling the task then lets the next
        // activation restart ticking.
        this.handler.removeCallbacksAndMessages(null);
        if (this.progressTask != null) {
            this.progressTask = null;
        }
    }

    void updateBookmark() {
        if (this.assetId == null) {
            return;
        }
        final long currentProgress = getCurrentProgress();
        // Positions of zero or below are never bookmarked.
        if (currentProgress <= 0) {
            return;
        }
        if (this.profileManager == null) {
            Logger2.appLogger.logInfoDetail("updateBookmark, ProfileManager not ready");
            return;
        }
        Logger2.appLogger.logTrace("Update Bookmark at progress %d", Long.valueOf(currentProgress));
        final NewBookmark bookmark = new NewBookmark(this.assetId, (int) currentProgress, this.profileId, null, null, this.contentId, this.sessionId);
        try {
            // The report is subscribed on the io scheduler, and both outcomes are only logged. The
            // catch covers an IllegalStateException thrown synchronously while the chain is built
            // or subscribed.
            Completable.wrap(this.profileManager.reportEvent(bookmark).ignoreElements()).subscribeOn(Schedulers.io()).subscribe(() -> onBookmarkSaved(bookmark), throwable -> logBookmarkError(currentProgress, throwable));
        } catch (IllegalStateException e) {
            Logger2.appLogger.logWarnCause(e, e.getMessage());
        }
    }

    public interface PlaybackSource {
        long getPosition();

        long getDuration2();
    }
}

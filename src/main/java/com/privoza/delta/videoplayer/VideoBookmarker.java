/*
 * Sends playback-position bookmarks for one video to the ProfileManager. The player reports play
 * and pause through trackVideoViewing(boolean). On play, it derives 5%, 50% and 95% marks from the
 * listener's length, sends an immediate bookmark on the very first start, and begins a one-second
 * Handler loop that sends a bookmark whenever progress equals a mark. Pause cancels the loop.
 * Progress and length come from a weakly held ProgressListener, and each bookmark is written
 * asynchronously on the RxJava io scheduler.
 */
package com.privoza.delta.videoplayer;

import android.annotation.SuppressLint;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.privoza.delta.network.ProfileManager;
import com.privoza.delta.profile.login.NewBookmark;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;

import timber.log.Timber;

@kotlin.Deprecated(message = "Bookmarking is handled by MPF, should use VelsaVioBookmarkManagerImpl instead. Should be removed when client side playback is removed")
public class VideoBookmarker {

    /**
     * Delay in milliseconds between progress polls, as passed to Handler.postDelayed.
     */
    private static final int CHECK_INTERVAL = 1000;
    private static final float VIDEO_95_PERCENT = .95f;
    private static final float VIDEO_50_PERCENT = .50f;
    private static final float VIDEO_5_PERCENT = .05f;
    private String uid;
    private String contentAdType;
    private String language;
    private String aspectRatio;
    private Runnable mVideoViewingTimer;
    private Handler mVideoViewingHandler;
    /**
     * Marks are in seconds and are recomputed on each play call; a mark of 0 never fires because
     * the poll skips zero progress.
     */
    private int positionAt95Percent;
    private int positionAt50Percent;
    private int positionAt5Percent;

    private ProfileManager mProfileManager;


    /**
     * This fallback reports zero for both values. It is held in a field so the WeakReference built
     * from it stays reachable.
     */
    private ProgressListener defaultListener = new ProgressListener() {
        @Override
        public long getVideoLength() {
            return 0L;
        }

        @Override
        public long getVideoProgressInSeconds() {
            return 0L;
        }
    };

    @NonNull
    private WeakReference<ProgressListener> mListener = new WeakReference<>(defaultListener);

    /**
     * Cleared by the first play call even if that bookmark was skipped for zero progress, so later
     * starts never send an immediate bookmark.
     */
    private boolean firstStarted = true;

    /**
     * Builds a new instance on every call. The no-argument Handler binds to the calling thread's
     * Looper, so this must run on a thread that has one, and the poll loop runs there.
     */
    public static VideoBookmarker getInstance(String uid, String adtype, @Nullable String language, @Nullable String aspectRatio, @Nullable ProgressListener listener) {
        VideoBookmarker tracker = new VideoBookmarker();
        tracker.uid = uid;
        tracker.contentAdType = adtype;
        tracker.language = language;
        tracker.aspectRatio = aspectRatio;
        if (listener != null) {
            tracker.mListener = new WeakReference<>(listener);
        }
        tracker.mVideoViewingHandler = new Handler();
        return tracker;
    }

    public void setProfileManager(ProfileManager profileManager) {
        this.mProfileManager = profileManager;
    }

    private long getVideoProgressInSeconds() {
        ProgressListener listener = mListener.get();
        return listener != null ? listener.getVideoProgressInSeconds() : 0L;
    }

    private long getVideoLength() {
        ProgressListener listener = mListener.get();
        // Divides the listener's length by 1000 so the marks compare against progress; for
        // example, 600000 gives 600 and marks of 30, 300 and 570.
        return listener != null ? (listener.getVideoLength() / 1000) : 0L;
    }

    void trackVideoViewing(boolean userStartedVideoPlayback) {
        if (uid == null) {
            Timber.e("trackVideoViewing, video tracking not initialized");
            return;
        }

        if (userStartedVideoPlayback) {
            long length = getVideoLength();
            Timber.d("Video length %d", length);
            positionAt5Percent = (int)(VIDEO_5_PERCENT * length);
            positionAt50Percent = (int)(VIDEO_50_PERCENT * length);
            positionAt95Percent = (int)(VIDEO_95_PERCENT * length);

            // A running loop is not restarted, so repeated play calls only refresh the marks.
            if (mVideoViewingTimer == null) {
                if (firstStarted) {
                    updateBookmark();
                    firstStarted = false;
                }
                mVideoViewingTimer = () -> {
                    if (uid == null) {
                        Timber.e("timerTask, video tracking not initialized");
                        return;
                    }
                    trackVideoViewing();
                };
                mVideoViewingHandler.postDelayed(mVideoViewingTimer, CHECK_INTERVAL);
            }
        } else {
            // A null token removes every pending callback on this handler, which stops the loop;
            // clearing the timer lets the next play call start a fresh one.
            mVideoViewingHandler.removeCallbacksAndMessages(null);

            if (mVideoViewingTimer != null) {
                mVideoViewingTimer = null;
            }
        }
    }

    private void trackVideoViewing() {
        long totalTime = getVideoProgressInSeconds();
        Timber.d("Progress %d, 5P = %d, 50P = %d, 95P = %d", totalTime, positionAt5Percent, positionAt50Percent, positionAt95Percent);
        // Exact equality means a mark fires only when a poll reads that very second, so a seek
        // across it skips the mark. For a 10-second video the 5% mark is 0, and the zero check
        // excludes it.
        if (totalTime != 0 && (totalTime == positionAt5Percent ||
                totalTime == positionAt50Percent ||
                totalTime == positionAt95Percent)) {
            updateBookmark();
        }
        mVideoViewingHandler.postDelayed(mVideoViewingTimer, CHECK_INTERVAL);
    }

    @SuppressLint("CheckResult")
    @VisibleForTesting
    void updateBookmark() {
        if (uid == null) {
            return;
        }

        final long videoProgress = getVideoProgressInSeconds();
        if (videoProgress <= 0) {
            return;
        }

        if (mProfileManager == null) {
            Timber.e("updateBookmark, ProfileManager not ready");
            return;
        }

        Timber.d("Update Bookmark at progress %d", videoProgress);
        String aditype;
        if (contentAdType == null) {
            aditype = null;
        } else {
            aditype = contentAdType;
        }
        final NewBookmark bookmark = new NewBookmark(uid, (int) videoProgress, aditype, null, null, language, aspectRatio);
        try {
            // The Disposable is dropped, so a pause does not cancel a pending write; success and
            // failure are only logged.
            Completable.fromObservable(mProfileManager.addBookmark(bookmark))
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                            () -> Timber.d("Finished saving bookmark %s", bookmark),
                            error -> Timber.e(error, "An error occurred adding a bookmark at %d", videoProgress)
                    );
        } catch (IllegalStateException e) {
            // An IllegalStateException thrown synchronously while building or subscribing the
            // chain is logged instead of reaching the caller.
            Timber.e(e, e.getMessage());
        }
    }

    /**
     * getVideoLength is divided by 1000 by the bookmarker, while getVideoProgressInSeconds is used
     * unchanged.
     */
    public interface ProgressListener {
        long getVideoLength();
        long getVideoProgressInSeconds();
    }
}

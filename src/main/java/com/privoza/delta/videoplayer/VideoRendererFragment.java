/*
 * Plays a PlayRequest through the player from ExoPlayerProvider inside a retained fragment. It
 * builds a data source, then an HLS or progressive MediaSource, then prepares the player. It
 * relays player, analytics, metadata, cue, ad and load-error-policy events to parent listeners,
 * attached VideoControllers, the request's tracker and a VideoBookmarker. onAttach must run before
 * playVideo, since it supplies the parent listeners and the feature flag reader that playVideo
 * reads. playVideo stores the request before initializePlayer builds and prepares the source.
 * Lifecycle callbacks pause, track and bookmark; releasePlayer detaches the listeners added during
 * initialization, stops the player and clears request-scoped fields such as playRequest,
 * mStopReason inputs and the ad state.
 */
package com.privoza.delta.videoplayer;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.TextureView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import app.audio.FocusAwarePlayer;

import com.privoza.delta.backgroundaudio.BackgroundAudioService;
import com.privoza.delta.common.util.DisposableKt;
import com.privoza.delta.common.util.HandlerUtils;
import com.privoza.delta.common.util.SystemUtils;
import com.privoza.delta.commonuilib.FragmentUtils;
import com.privoza.delta.configuration.DcgEnvironment;
import com.privoza.delta.configuration.OkHttpClientBuilder;
import com.privoza.delta.configuration.models.Buffering;
import com.privoza.delta.configuration.models.LimitHlsMpegTsSegmentDownloadTimes;
import com.privoza.delta.exoplayerprovider.ExoPlayerProvider;
import com.privoza.delta.exoplayerprovider.PlaybackType;
import com.privoza.delta.featureflag.FeatureFlagKey;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.inject.CMSComponentKt;
import com.privoza.delta.network.DefaultUserAgentProvider;
import com.privoza.delta.network.ProfileManager;
import com.privoza.delta.network.UserAgentProvider;
import com.privoza.delta.videoplayer.decorator.BandwidthMeterDecorator;
import com.privoza.delta.videoplayer.hlssegmentrequesttimelimit.interceptor.TsRequestInterceptor;
import com.privoza.delta.videoplayer.hlssegmentrequesttimelimit.loaderrorhandlingpolicy.StrategicCompositeLoadErrorHandlingPolicy;
import com.privoza.delta.videoplayer.hlssegmentrequesttimelimit.loaderrorhandlingpolicy.factory.LoadErrorHandlingPolicyFactory;
import com.privoza.delta.videoplayer.hlssegmentrequesttimelimit.loaderrorhandlingpolicy.strategy.LoadErrorHandlingPolicyStrategy;
import com.privoza.delta.videoplayer.hlssegmentrequesttimelimit.loaderrorhandlingpolicy.strategy.PolicyEvent;
import com.privoza.delta.videoplayer.hlssegmentrequesttimelimit.loaderrorhandlingpolicy.strategy.PolicyResult;
import com.privoza.delta.videoplayer.hlssegmentrequesttimelimit.source.CompositeMediaSourceEventListener;
import com.privoza.delta.videoplayer.inject.VideoPlayerComponentKt;
import com.privoza.delta.videoplayer.utilities.CustomOkDataSourceFactory;
import com.privoza.delta.videoplayer.utilities.SubtitlesUtils;
import com.valroto.playbacktypemodels.PlaybackTypeWithDataKt;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.MetadataOutput;
import com.google.android.exoplayer2.metadata.id3.PrivFrame;
import com.google.android.exoplayer2.metadata.id3.TextInformationFrame;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.text.TextOutput;
import com.google.android.exoplayer2.upstream.AssetDataSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoSize;
import com.trello.rxlifecycle3.components.support.RxFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;

import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

import video.ads.AdBreak2;
import video.ads.AdPod;

/**
 * Serves as the TextOutput, MetadataOutput, bookmark progress source, VideoStateListener, ad
 * listener and chunk download-percent listener for the player it drives, so many callbacks below
 * only forward to nullable parent listeners.
 */
public class VideoRendererFragment extends RxFragment implements TextOutput, VideoBookmarker.ProgressListener, VideoStateListener, AdEventListener,
        MetadataOutput, BandwidthMeterDecorator.DownloadPercentListener {

    public static final String VIDEO_RENDERER_FRAGMENT = "VIDEO_RENDERER_FRAGMENT";
    /**
     * Exit reasons meant for DcgPlayerEventListener.maybeExitPlayer; within this class only the
     * load-failure reason is actually sent, from onPlayerError.
     */
    public static final String EXIT_REASON_VIDEO_LOAD_FAILURE = "EXIT_REASON_VIDEO_LOAD_FAILURE";
    public static final String EXIT_REASON_AUTH_ERROR = "EXIT_REASON_AUTH_ERROR";

    private static final String ARG_IS_AUDIO_ONLY_MODE_ENABLED = "ARG_IS_AUDIO_ONLY_MODE_ENABLED";
    /**
     * Substring searched for in the request URL by onPlayerError to choose the unsupported-format
     * branch, which shows a toast and asks to exit.
     */
    private static final String PLAYER_REQUEST_URL_NOT_SUPPORTED_TERM = "not supported";
    /**
     * Used by buildDataSourceFactory for content that is not a recognized streaming type; those
     * checks run on the URL after its query has been stripped.
     */
    private static final String HTTP_PREFIX = "http";
    private static final String ASSET_PREFIX = "assets:///";
    private static final String MP4_EXTENSION = ".mp4";

    /**
     * Returned by getVideoProgressInSeconds when the computed seconds equal Long.MIN_VALUE or
     * Long.MAX_VALUE.
     */
    private static final long NO_VIDEO_PROGRESS = 0L;

    /**
     * Installed as the process-wide default CookieHandler in onCreate; ACCEPT_ORIGINAL_SERVER
     * keeps only cookies whose domain matches the server that set them.
     */
    private static final CookieManager DEFAULT_COOKIE_MANAGER;
    static {
        DEFAULT_COOKIE_MANAGER = new CookieManager();
        DEFAULT_COOKIE_MANAGER.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    /**
     * Owner substring that routes an ID3 PRIV frame to the separate tag callback in onMetadata.
     */
    private static final String NIELSEN_ID3TAG_PREFIX = "www.nielsen.com";

    /**
     * Source-retained marker with no members, so it carries no runtime information and adds no
     * compile-time checks on exit reason strings.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ExitReason {
    }

    /**
     * Checked exception thrown by playVideo; the no-argument and cause-only constructors fill in
     * an empty message instead of null.
     */
    public static class DcgPlayerException extends Exception {

        public DcgPlayerException() {
            this("");
        }

        DcgPlayerException(String message) {
            this(message, null);
        }

        DcgPlayerException(String message, Throwable cause) {
            super(message, cause);
        }

        DcgPlayerException(Throwable cause) {
            this("", cause);
        }
    }

    /**
     * Implemented by a parent fragment or activity and looked up in onAttach; updateBookmark
     * passes it getVideoProgressInSeconds, which is content time with ad time removed when an
     * AdHandler is set.
     */
    public interface LocalBookmarkEventListener {
        /**
         * Called when the local bookmark is ready to be updated.
         *
         * @param bookmarkPositionSec The position in seconds of this bookmark
         */
        void onReadyToBookmark(long bookmarkPositionSec);
    }

    /**
     * Whether a buffering period is currently in progress.
     */
    private boolean mCurrentlyBuffering;

    /**
     * Do we need to initialize the player with a MediaSource
     * This will happen if a shutdown/backgrounding occurs
     */
    private boolean playerNeedsSource;

    /**
     * Wall-clock time of the last prepare, used by onVideoInputFormatChanged to report
     * milliseconds from load to a video format change.
     */
    private long mPlayerLoadInMillis;

    /**
     * Set to true to run on init.
     */
    private boolean shouldAutoPlay;

    /**
     * Last playback state seen by the analytics listener; it is written only at the end of
     * onPlayerStateChanged, so controllers and the completion check compare against the earlier
     * state.
     */
    private int previousPlaybackState;

    /**
     * Chosen from saved state or arguments in onCreate and changed by enableAudioOnlyMode; when
     * true, onStop leaves playback running and onStart restarts the bookmarker.
     */
    private boolean isAudioOnlyModeEnabled;
    /**
     * Whether received cues are passed on to {@link #textOutput}.
     */
    private boolean shouldFeedCuesToTextOutput = false;
    /**
     * Handler on which media source events are delivered; cleanup drops its queued work and nulls
     * it, and onResume creates a new one if it is null.
     */
    private Handler mainHandler;
    /**
     * True between onAdPodReached and onAdPodFinished; it feeds ad-viewing tracking on state
     * changes and suppresses chapter updates in updateProgress.
     */
    private boolean mIsInAd;
    /**
     * Player cache from the video player component, used only for plain HTTP MP4 progressive
     * content.
     */
    private Cache cache;
    /**
     * Optional base client from setOkHttpClient; buildHttpDataSourceFactory derives its own client
     * from it, or from a freshly built one when it is null.
     */
    private OkHttpClient okhttpClient;
    private UserAgentProvider userAgentProvider;

    private TextOutput textOutput;
    /**
     * Stop reason sent to the tracker: Video Completed, Error Encountered, Exited During Content,
     * Exited During Ad or App Backgrounded; onStart resets it to null so onStop can work out a new
     * one.
     */
    private String mStopReason;
    /**
     * Error text for the tracker; onPlayerError fills it only while it is empty, so the first
     * error's detail is the one reported.
     */
    private String mStopErrDetail;
    /**
     * Current request, set in playVideo and cleared by endPlayRequest and releasePlayer, which is
     * why many callbacks null-check it.
     */
    private PlayRequest playRequest;
    @Nullable
    private Player.Listener videoListener;
    @Nullable
    private VideoRendererListener videoRendererListener;
    @Nullable
    private LocalBookmarkEventListener localBookmarkEventListener;
    private DataSource.Factory mediaDataSourceFactory; // DataSource for content

    /**
     * Copy-on-write, so the loops in state and progress updates iterate a snapshot even if
     * controllers are added or removed during them.
     */
    private CopyOnWriteArraySet<VideoController> videoControllers = new CopyOnWriteArraySet<>();
    @NonNull
    private final FocusAwarePlayer player = ExoPlayerProvider.INSTANCE.getPlayer();
    /**
     * Load-error strategies publish results here; getLoadErrorHandlingPolicyResults observes them
     * on the main thread.
     */
    private Subject<PolicyResult> policyResultsSubject = PublishSubject.create();
    private Disposable policyResultsDisposable;
    /**
     * Strategies that were registered as player listeners, remembered so releasePlayer can remove
     * each one again.
     */
    private final List<Player.Listener> policyPlayerListeners = new ArrayList<>();

    /**
     * Set by setAdHandler; maps player positions to content time and tells ad from content when
     * buffering starts or stops.
     */
    private AdHandler mAdHandler;

    /**
     * Rebuilt by every initializePlayer and nulled in releasePlayer; onTracksChanged uses it only
     * while it exists.
     */
    private SubtitlesUtils subtitlesUtils;

    @Nullable
    private VideoBookmarker mVideoBookmarker = null;
    /**
     * No-op focus listener used unless onAttach finds a parent one, so adding and removing the
     * focus listener never passes null.
     */
    private final FocusAwarePlayer.AudioFocusListener nullAudioFocusListener = focusChange -> {};
    private FocusAwarePlayer.AudioFocusListener audioFocusListener = nullAudioFocusListener;
    private ProfileManager mProfileManager;

    /**
     * Created by setLiveVideoListener; playVideo adds it to the player only for requests that
     * support live asset info.
     */
    private LivePlaybackEventListener livePlaybackEventListener;

    private FeatureFlagReader featureFlagReader;

    /**
     * Its observer, registered from onCreate, calls updateProgress on each progress update.
     */
    @NonNull
    private VideoProgressUpdateManager videoProgressUpdateManager = new VideoProgressUpdateManager(player);
    /**
     * Video surface; whether it is set decides if initializePlayer prepares a request and if
     * playVideo starts tracking and bookmarking.
     */
    private TextureView textureView;

    /**
     * Metadata and cues come to Player listeners, so these pass them on to this fragment's
     * MetadataOutput and TextOutput.
     */
    private final Player.Listener metadataOutputListener = new Player.Listener() {
        @Override
        public void onMetadata(@NonNull Metadata metadata) {
            VideoRendererFragment.this.onMetadata(metadata);
        }
    };

    /**
     * Added in initializePlayer and removed in releasePlayer, while metadataOutputListener instead
     * follows onStart and onStop.
     */
    private final Player.Listener textOutputListener = new Player.Listener() {
        @Override
        public void onCues(@NonNull CueGroup cueGroup) {
            VideoRendererFragment.this.onCues(cueGroup);
        }
    };

    /**
     * Runnable that does nothing until a media source is set; getMediaSource hands each instance
     * the source it built.
     */
    private static abstract class MediaSourceRunnable implements Runnable {
        MediaSource mediaSource;

        void setMediaSource(@NonNull MediaSource mediaSource) {
            this.mediaSource = mediaSource;
        }

        @Override
        public void run() {
            if (mediaSource == null) return;
            runAction();
        }

        abstract void runAction();
    }

    /**
     * Bridges player analytics to this fragment: size and first-frame events go to videoListener,
     * while state and error events drive tracking, bookmarking, buffering reports and error
     * routing.
     */
    private AnalyticsListener analyticsListener = new AnalyticsListener() {
        @Override
        public void onVideoSizeChanged(@Nullable EventTime eventTime, VideoSize videoSize) {
            if (videoListener != null) {
                videoListener.onVideoSizeChanged(videoSize);
            }
        }

        @Override
        public void onRenderedFirstFrame(@Nullable EventTime eventTime, Object output, long renderTimeMs) {
            if (videoListener != null) {
                videoListener.onRenderedFirstFrame();
            }
        }

        @Override
        public void onSeekStarted(EventTime eventTime) {
        }

        public void onSeekProcessed(EventTime eventTime) {
        }

        @Override
        public void onPlayerStateChanged(@Nullable EventTime eventTime, boolean playWhenReady, int newPlaybackState) {
            // Controllers receive previousPlaybackState, which still holds the value from the
            // previous callback at this point.
            for (VideoController controller : videoControllers) {
                controller.onPlayerStateUpdated(playWhenReady, previousPlaybackState, newPlaybackState);
            }

            // Completion is detected only on the transition into ENDED, so a repeated ENDED report
            // does not signal completion twice.
            boolean videoCompleted = newPlaybackState == Player.STATE_ENDED && previousPlaybackState != newPlaybackState;
            if (videoCompleted) {
                mStopReason = "Video Completed";
                // The bookmark on completion is updated only while a completion listener is set;
                // the field holds a no-op listener unless releasePlayer has set it to null.
                if (dcgPlayerEventListener != null) {
                    dcgPlayerEventListener.playerCompleted();
                    updateBookmark();
                }
            }
            // Playing means READY with playWhenReady; every other combination, including a paused
            // READY, is tracked as not viewing and stops the bookmarker.
            if (newPlaybackState == Player.STATE_READY && playWhenReady) {
                updateProgress();
                if (playRequest != null && playRequest.getTracker() != null) {
                    playRequest.getTracker().trackVideoViewing(
                            true,
                            playRequest.getPlaybackTypeWithData().getPlayAction(),
                            playRequest.getRecommendationId()
                    );
                    playRequest.getTracker().trackAdViewing(mIsInAd);
                }
                startVideoBookmarker();
                // Closes an open buffering period; isContentPlayback stays null without event time
                // or an AdHandler, and is otherwise true when the position is outside an ad.
                if (mCurrentlyBuffering) {
                    Boolean isContentPlayback = null;
                    if (eventTime != null && mAdHandler != null) {
                        isContentPlayback = !mAdHandler.checkIfInAd(eventTime.currentPlaybackPositionMs);
                    }

                    bufferStop(isContentPlayback);
                }
            } else {
                if (playRequest != null && playRequest.getTracker() != null) {
                    playRequest.getTracker().trackVideoViewing(
                            false,
                            playRequest.getPlaybackTypeWithData().getPlayAction(),
                            playRequest.getRecommendationId()
                    );
                    playRequest.getTracker().trackAdViewing(false);
                }
                stopVideoBookmarker();
                // Only BUFFERING opens a buffering period; bufferStart ignores it if one is
                // already open.
                if (newPlaybackState == Player.STATE_BUFFERING) {
                    Boolean isContentPlayback = null;
                    if (eventTime != null && mAdHandler != null) {
                        isContentPlayback = !mAdHandler.checkIfInAd(eventTime.currentPlaybackPositionMs);
                    }

                    bufferStart(isContentPlayback);
                }
            }
            if (videoRendererListener != null) {
                // The ended state is only forwarded once, when the video completes.
                if (newPlaybackState != Player.STATE_ENDED || videoCompleted) {
                    videoRendererListener.onPlayerStateChanged(playWhenReady, newPlaybackState);
                }
            }
            previousPlaybackState = newPlaybackState;
        }

        // Reapplies the subtitle helper's text track override on each track change, while the
        // helper exists.
        @Override
        public void onTracksChanged(@Nullable EventTime eventTime, Tracks tracks) {
            if (subtitlesUtils != null) {
                subtitlesUtils.setTextTrackOverrideForSelector();
            }
        }

        @Override
        public void onPlayerError(@Nullable EventTime eventTime, PlaybackException error) {
            // Set in the preferred-screen-URL branch for a general error when a listener is
            // present, which forces onReInitPlayer below.
            boolean forceExitPlayer = false;
            Timber.e(error, "There was a video playback error");
            mStopReason = "Error Encountered";
            // Detail prefers the cause's localized message, then the error's own, then toString
            // when both are empty.
            if (TextUtils.isEmpty(mStopErrDetail)) {
                if (error.getCause() != null) {
                    mStopErrDetail = error.getCause().getLocalizedMessage();
                } else {
                    mStopErrDetail = error.getLocalizedMessage();
                }
                if (TextUtils.isEmpty(mStopErrDetail)) {
                    mStopErrDetail = error.toString();
                }
            }
            // Marks that the player must be given a source again after this failure.
            playerNeedsSource = true;
            // A 403 response leads to an auth retry, and the error gets no further handling.
            if (error.getCause() instanceof HttpDataSource.InvalidResponseCodeException &&
                    error.getCause().getMessage().contains("403")) {
                if (dcgPlayerEventListener != null) {
                    dcgPlayerEventListener.onRetryAuth(error);
                }
                if (videoRendererListener != null) {
                    videoRendererListener.onPlayerError(error.getCause().getMessage(), 403);
                }
                return;
            }
            // The cause's message is used when there is a cause, else the error's own message.
            String causeMessage = error.getCause() != null ? error.getCause().getMessage() : error.getMessage();
            // Records whether onVideoError was already sent, so the final fallback does not send
            // it a second time.
            boolean errorReported = false;
            // Without a preferred player screen URL the error is reported directly, and only when
            // a listener is set.
            if (TextUtils.isEmpty(playRequest.getPlaybackTypeWithData().getPreferredPlayerScreenUrl())) {
                if (dcgPlayerEventListener != null) {
                    dcgPlayerEventListener.onVideoError(error);
                    errorReported = true;
                    if (videoRendererListener != null) {
                        videoRendererListener.onPlayerError(causeMessage, 0);
                    }
                }
            } else {
                // A URL containing the not-supported term shows a toast and asks the listener to
                // exit with EXIT_REASON_VIDEO_LOAD_FAILURE.
                if (playRequest.getUrl().contains(PLAYER_REQUEST_URL_NOT_SUPPORTED_TERM)) {
                    Toast.makeText(getActivity(), "The format of the video is not supported. Url: " + playRequest.getUrl(), Toast.LENGTH_LONG)
                            .show();
                    if (dcgPlayerEventListener != null) {
                        dcgPlayerEventListener.onVideoError(error);
                        errorReported = true;
                        dcgPlayerEventListener.maybeExitPlayer(EXIT_REASON_VIDEO_LOAD_FAILURE);
                    }
                    if (videoRendererListener != null) {
                        videoRendererListener.onPlayerError("Format not supported", 0);
                    }
                } else {
                    if (videoRendererListener != null) {
                        videoRendererListener.onPlayerError(causeMessage, 0);
                    }
                    // The network counts as available when there is no activity to check; only an
                    // offline result reports onVideoError here, and the reinit below is requested
                    // either way when a listener exists.
                    boolean isInternetAvailable = true;
                    forceExitPlayer = dcgPlayerEventListener != null;

                    if (getActivity() != null) {
                        isInternetAvailable = SystemUtils.isNetworkAvailable(getActivity());
                    }
                    if (dcgPlayerEventListener != null && !isInternetAvailable) {
                        dcgPlayerEventListener.onVideoError(error);
                    }
                }
            }

            // Behind-live-window errors and the forced case request a player reinit; otherwise an
            // unreported error becomes onVideoError. Example: preferred URL set, no not-supported
            // term, listener present gives onReInitPlayer.
            if (dcgPlayerEventListener != null) {
                if (isBehindLiveWindow(error) || forceExitPlayer) {
                    dcgPlayerEventListener.onReInitPlayer(error);
                } else if (!errorReported) {
                    dcgPlayerEventListener.onVideoError(error);
                }
            }
        }
    };

    /**
     * A GUI-less listener. Use this instead of requiring listeners define empty implementations.
     */
    private final DcgPlayerEventListener nullDcgPlayerEventListener = new DcgPlayerEventListener() {
        @Override
        public void playerCompleted() {
            //DO NOTHING
        }

        @Override
        public void onRetryAuth(Throwable e) {
            //DO NOTHING
        }

        @Override
        public void onReInitPlayer(Throwable e) {
            //DO NOTHING
        }

        @Override
        public void onVideoError(Throwable e) {
            //DO NOTHING
        }

        @Override
        public void maybeExitPlayer(String exitReason) {
            //DO NOTHING
        }

        @Override
        public void onCCAvailable(boolean isCCAvailalble) {
            //DO NOTHING
        }
    };

    /**
     * setDcgPlayerEventListener stores the no-op listener in place of null; releasePlayer sets the
     * field to null after signalling completion.
     */
    private DcgPlayerEventListener dcgPlayerEventListener = nullDcgPlayerEventListener;

    /**
     * Handles events from attached VideoControllers; only play/pause, seek, fast-forward, rewind
     * and pause requests act, the rest are no-ops.
     */
    private VideoControlsEventListener videoControlsEventListener = new VideoControlsEventListener() {

        @Override
        public void onControlsAnimationBegin(boolean isVisible) {
            // DO NOTHING
        }

        @Override
        public void onControlsAnimationEnd(boolean isVisible) {
            // DO NOTHING
        }

        @Override
        public void onControlsTouched() {
            // DO NOTHING
        }

        @Override
        public void onPlayPausePressed() {
            // State is read before toggling, so the listener report matches the requested action:
            // not playing leads to a play report.
            boolean isPlaying = player.getPlayWhenReady();
            // Playback is not toggled while the app is backgrounded
            if (!"App Backgrounded".equals(mStopReason)) {
                player.setPlayWhenReady(!isPlaying);
            }
            // Listener reports, and the bookmark on pause, happen even when the toggle was skipped
            // for a backgrounded app.
            if (videoRendererListener != null) {
                if (!isPlaying) {
                    videoRendererListener.onPlayerPlay("User Requested");
                } else {
                    videoRendererListener.onPlayerPaused("User Requested");
                    updateBookmark();
                }
            }
        }

        @Override
        public void onSeekRequested(long timeInMillis, boolean isUserInitiated) {
            if (videoRendererListener != null) {
                videoRendererListener.onPlayerSeekStart(timeInMillis, isUserInitiated);
            }
            player.seekTo(timeInMillis);
            if (videoRendererListener != null) {
                videoRendererListener.onPlayerSeekEnd(timeInMillis, isUserInitiated);
            }
        }

        @Override
        public void onFastForwardPressed(long timeShiftInMillis) {
            boolean playWhenReady = false;
            // -1 asks for the default 15-second step. Example: at 50000 ms of 60000 ms the target
            // 65000 is past the end, so it seeks to 59900 and pauses; at 30000 ms it seeks to
            // 45000 and plays.
            long ffOffset = timeShiftInMillis == -1
                    ? player.getCurrentPosition() + 15000
                    : timeShiftInMillis;
            if (ffOffset < player.getDuration()) {
                playWhenReady = true;
            } else {
                ffOffset = player.getDuration() - 100;
            }
            if (videoRendererListener != null) {
                videoRendererListener.onPlayerSeekStart(ffOffset, true);
            }
            player.seekTo(ffOffset);
            player.setPlayWhenReady(playWhenReady);
            if (videoRendererListener != null) {
                videoRendererListener.onPlayerSeekEnd(ffOffset, true);
            }
        }

        @Override
        public void onRewindPressed(long timeShiftInMillis) {
            // -1 asks for a 15-second step back. Example: at 10000 ms the target -5000 is clamped
            // to 0, and playback then resumes.
            long rewindTo = timeShiftInMillis == -1
                    ? player.getCurrentPosition() - 15000
                    : timeShiftInMillis;
            // never less than 0;
            rewindTo = rewindTo < 0 ? 0 : rewindTo;
            if (videoRendererListener != null) {
                videoRendererListener.onPlayerSeekStart(rewindTo, true);
            }
            player.seekTo(rewindTo);
            if (videoRendererListener != null) {
                videoRendererListener.onPlayerSeekEnd(rewindTo, true);
            }
            player.setPlayWhenReady(true);
        }

        @Override
        public void onBeginDrag() {
            // DO NOTHING
        }

        @Override
        public void onEndDrag() {
            // DO NOTHING
        }

        @Override
        public void onCaptionsPressed() {
            // DO NOTHING
        }

        @Override
        public void onFFToLivePressed() {
            // DO NOTHING
        }

        @Override
        public void onRestartLivePressed() {
            // DO NOTHING
        }

        @Override
        public void onCastStreamPressed() {
            // DO NOTHING
        }

        @Override
        public void onFullscreenPressed() {
            // DO NOTHING
        }

        @Override
        public void setTimeToSeekAfterNextAdFinishes(long timeToSeekAfterNextAdFinishesInMillis) {
            // DO NOTHING
        }

        @Override
        public void onLearnMoreClicked(String screenUrl) {
            // DO NOTHING
        }

        @Override
        public void pauseRequested() {
            pause();
        }
    };

    public static VideoRendererFragment newInstance() {
        return newInstance(false);
    }

    public static VideoRendererFragment newInstance(boolean isAudioOnlyModeEnabled) {
        return newInstance(isAudioOnlyModeEnabled, false);
    }

    /**
     * Both flags go into the argument bundle; onCreate reads the audio-only flag back, preferring
     * saved instance state.
     */
    public static VideoRendererFragment newInstance(boolean isAudioOnlyModeEnabled, boolean blocksDiscovery) {
        VideoRendererFragment fragment = new VideoRendererFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_IS_AUDIO_ONLY_MODE_ENABLED, isAudioOnlyModeEnabled);
        args.putBoolean("BLOCKS_DISCOVERY", blocksDiscovery);
        fragment.setArguments(args);
        return fragment;
    }

    public void setVideoListener(@Nullable Player.Listener videoListener) {
        this.videoListener = videoListener;
    }

    public void setOkHttpClient(OkHttpClient okHttpClient) {
        this.okhttpClient = okHttpClient;
    }

    /**
     * Replaces any previous live listener and removes the old one from the player; the new one is
     * added only later by playVideo.
     */
    public void setLiveVideoListener(PingRepository pingRepository) {
        if (livePlaybackEventListener != null) {
            player.removeListener(livePlaybackEventListener);
        }
        livePlaybackEventListener = new LivePlaybackEventListener(player.getPlayer(), pingRepository);
    }

    @Override
    public void onDroppedFrames(int count, long elapsedMs) {
        if (videoRendererListener != null) {
            videoRendererListener.onDroppedFrames(count, elapsedMs);
        }
    }

    /**
     * Elapsed time is measured from the last prepare; the cast to int holds up to about 24 days of
     * milliseconds.
     */
    @Override
    public void onVideoInputFormatChanged(long eventTime, Format format) {
        if (videoRendererListener != null) {
            if (format != null) {
                videoRendererListener.setBitRate(format.bitrate);
                videoRendererListener.setFrameRate(format.frameRate);
            }
            int msSinceLoaded = (int) (System.currentTimeMillis() - mPlayerLoadInMillis);
            videoRendererListener.setElapsedTime(msSinceLoaded);
        }
    }

    @Override
    public void onId3Tag(String id) {
        if (videoRendererListener != null) {
            videoRendererListener.onId3Tag(id);
        }
    }

    private void onId3TagNielsen(@NonNull String id) {
        if (videoRendererListener != null) {
            videoRendererListener.onId3TagNielsen(id);
        }
    }

    /**
     * Paired with bufferStop through mCurrentlyBuffering, so the listener gets one start for each
     * completed buffering period.
     */
    private void bufferStart(Boolean isContent) {
        if (!mCurrentlyBuffering) {
            mCurrentlyBuffering = true;
            if (videoRendererListener != null) {
                videoRendererListener.onTrackBufferStart(isContent);
            }
        }
    }

    private void bufferStop(Boolean isContent) {
        if (mCurrentlyBuffering) {
            if (videoRendererListener != null) {
                videoRendererListener.onTrackBufferComplete(isContent);
            }
            mCurrentlyBuffering = false;
        }
    }

    /**
     * The cast applies to the duration before the division, so the result is truncated; 90500 ms
     * gives 90.
     */
    public int getPlayerDurationInSeconds() {
        return (int) player.getDuration() / 1000;
    }

    @Override
    public void onPercentageChanged(@Nullable Uri url, float percentage) {
        if (videoRendererListener != null) {
            videoRendererListener.onChunkPercentDownloadChanged(url, percentage);
        }
    }

    /**
     * Null stores the no-op listener instead, so the callbacks can call the field without
     * checking.
     */
    public void setDcgPlayerEventListener(@Nullable DcgPlayerEventListener dcgPlayerEventListener) {
        this.dcgPlayerEventListener = dcgPlayerEventListener == null ? nullDcgPlayerEventListener : dcgPlayerEventListener;
    }

    public void playVideo(PlayRequest playRequest, @Nullable TextureView textureView) throws DcgPlayerException {
        playVideo(playRequest, textureView, Buffering.empty);
    }

    /**
     * Only detaches the surface; the player keeps its request and source.
     */
    public void removeTextureView() {
        if (textureView != null) {
            player.detachTextureView(textureView);
        }
        textureView = null;
    }

    /**
     * Detaches the old view before attaching the new one so the player renders to a single view.
     */
    public void setTextureView(TextureView textureView) {
        if (this.textureView != null) {
            player.detachTextureView(this.textureView);
        }
        this.textureView = textureView;
        player.attachTextureView(this.textureView);
    }

    /**
     * Steps run in order: the live listener is added or removed by request type, the request is
     * stored before initializePlayer reads it, the start position is sought after preparation,
     * then tracking and bookmarking begin when a view exists. Any Throwable is wrapped in
     * DcgPlayerException.
     */
    public void playVideo(PlayRequest playRequest, @Nullable TextureView textureView, @NonNull Buffering buffering) throws DcgPlayerException {
        this.textureView = textureView;
        if (livePlaybackEventListener != null) {
            if (playRequest.getPlaybackTypeWithData().getSupportsLiveAssetInfo()) {
                player.addListener(livePlaybackEventListener);
            } else {
                player.removeListener(livePlaybackEventListener);
            }
        }
        try {
            // With the test flag on, requests with audio run out of memory on purpose; the error
            // is caught below and rethrown as DcgPlayerException.
            if (featureFlagReader.isFeatureEnabled(FeatureFlagKey.INDUCE_OOM_ON_VIDEO_START)) {
                if (playRequest.getAudio()) {
                    induceOomError();
                }
            }
            Timber.tag("NewPlaybackFlow").d("Local play with playbackType = %s", playRequest.getPlaybackTypeWithData());
            this.playRequest = playRequest;
            if (videoRendererListener != null) {
                videoRendererListener.onTrackVideoLoad(playRequest.getStartPositionInMillis(),
                        PlaybackTypeWithDataKt.isLiveType(playRequest.getPlaybackTypeWithData()));
            }
            initializePlayer(buffering);
            // Zero or negative start positions keep the player's default start.
            if (playRequest.getStartPositionInMillis() > 0) {
                player.seekTo(playRequest.getStartPositionInMillis());
            }

            // Tracking and bookmarking only apply when a video is displayed
            if (this.textureView != null) {
                if (playRequest.getTracker() != null) {
                    playRequest.getTracker().trackVideoStart();
                }

                // Create a new video bookmarker when the request supports bookmarks
                if (playRequest.getBookmarks()) {
                    // The bookmarker gets this fragment as its progress source, and a profile
                    // manager received earlier through onProfileMangerReady is passed on.
                    mVideoBookmarker = VideoBookmarker.getInstance(
                            playRequest.getUid(),
                            playRequest.getContentAdType(),
                            playRequest.getLanguage(),
                            playRequest.getAspectRatio(),
                            this
                    );
                    if (mProfileManager != null) {
                        mVideoBookmarker.setProfileManager(mProfileManager);
                    }
                }
            }
        } catch (Throwable throwable) {
            throw new DcgPlayerException(throwable);
        }
    }

    /**
     * Allocates ever larger arrays to force an out of memory error, logging free memory on the way
     */
    private void induceOomError() throws OutOfMemoryError {
        Timber.d("\n=================> OOM test started..\n");

        // Each round allocates memNeeded ints and then grows the request fivefold, 20, 100, 500
        // and so on, for up to 19 rounds.
        int memNeeded = 20;
        int max_loops = 20;

        for (int i = 1; i < max_loops; i++) {
            Timber.d("Iteration " + i + " Free Mem: " + Runtime.getRuntime().freeMemory());
            // Writes indexes 2 and 1 so each new array is touched after allocation.
            int j = 2;
            int[] arr = new int[memNeeded];
            do {
                arr[j] = 0;
            } while (--j > 0);

            // bump the requested size for the next round
            memNeeded *= 5;
            Timber.d("\nRequired Memory for next loop: " + memNeeded);
        }
    }

    /**
     * Any non-empty cue list signals that captions are available; cues are forwarded only when a
     * TextOutput is set and forwarding has been enabled.
     */
    @Override
    public void onCues(List<Cue> cues) {
        if (dcgPlayerEventListener != null && cues != null && cues.size() > 0) {
            dcgPlayerEventListener.onCCAvailable(true);
        }
        if (this.textOutput != null && shouldFeedCuesToTextOutput) {
            this.textOutput.onCues(cues);
        }
    }

    @Override
    public void onCues(@NonNull CueGroup cueGroup) {
        onCues(cueGroup.cues);
    }

    public void setTextOutput(TextOutput textOutput) {
        this.textOutput = textOutput;
    }

    public void enableSendingCuesToTextOutput(boolean shouldFeedCuesToTextOutput) {
        this.shouldFeedCuesToTextOutput = shouldFeedCuesToTextOutput;
    }

    /**
     * Retained across configuration changes; sets up the cache, user agent, handler and default
     * cookie handler, reads the audio-only flag, and starts observing progress updates.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cache = VideoPlayerComponentKt.getVideoPlayerComponent(requireContext()).getExoPlayerCache();
        userAgentProvider = new DefaultUserAgentProvider(requireContext());

        setRetainInstance(true);
        if (DcgEnvironment.getEnv().isDebugLoggingEnabled()) {
            setHasOptionsMenu(true);
        }

        shouldAutoPlay = true;
        mainHandler = new Handler();

        // Sets the process-wide default cookie handler, skipping the set when it is already this
        // manager.
        if (CookieHandler.getDefault() != DEFAULT_COOKIE_MANAGER) {
            CookieHandler.setDefault(DEFAULT_COOKIE_MANAGER);
        }

        if (savedInstanceState != null) {
            isAudioOnlyModeEnabled = savedInstanceState.getBoolean(ARG_IS_AUDIO_ONLY_MODE_ENABLED);
        } else if (getArguments() != null) {
            isAudioOnlyModeEnabled = getArguments().getBoolean(ARG_IS_AUDIO_ONLY_MODE_ENABLED);
        }
        observeLiveData();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(ARG_IS_AUDIO_ONLY_MODE_ENABLED, isAudioOnlyModeEnabled);
    }

    /**
     * Registers with this fragment as owner so each progress update calls updateProgress.
     */
    private void observeLiveData() {
        videoProgressUpdateManager.observe(this, lastUpdate -> updateProgress());
    }

    public boolean shouldAutoPlay() {
        return shouldAutoPlay;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Metadata forwarding is limited to the started state; onStop removes this listener.
        player.getPlayer().addListener(metadataOutputListener);
        // Clearing the reason lets onStop work out a fresh one for this session.
        mStopReason = null;
        if (isAudioOnlyModeEnabled) {
            startVideoBookmarker();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        boolean isPlaybackForegrounded = "App Backgrounded".equals(mStopReason);
        // While background audio runs, the play flag is left as it is; otherwise the value saved
        // in onPause is restored.
        if (!isBackgroundAudioRunning()) {
            player.setPlayWhenReady(shouldAutoPlay);
        }

        if (videoRendererListener != null && shouldAutoPlay && player.getPlaybackState() == Player.STATE_READY) {
            videoRendererListener.onPlayerPlay("App Foregrounded/Backgrounded");
        }

        // content that can't resume at its progress point restarts from the default position
        if (playRequest != null && !playRequest.getPlaybackTypeWithData().getSupportsResumeAtProgressPoint()) {
            player.seekToDefaultPosition();
        }

        if (videoRendererListener != null) {
            videoRendererListener.onResumeWithPlayerState(
                    player.getPlaybackState(),
                    getPlayerDurationInSeconds()
            );
        }

        if (mainHandler == null) {
            mainHandler = new Handler();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Activity activity = getActivity();
        if (activity != null) {
            // Remembers whether playback was on so onResume can restore it.
            shouldAutoPlay = player.getPlayWhenReady();
            updateBookmark();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Audio-only playback keeps running after stop; video playback pauses.
        if (!isAudioOnlyModeEnabled) {
            player.setPlayWhenReady(false);
        }
        // A reason set earlier, such as completion or an error, is kept. Otherwise a finishing
        // activity gives Exited During Content, or Exited During Ad when the position falls in an
        // ad break, and anything else counts as backgrounding.
        if (mStopReason == null) {
            if (getActivity() != null && getActivity().isFinishing()) {
                mStopReason = "Exited During Content";
                if (mAdHandler != null) {
                    long position = player.getCurrentPosition();
                    if (mAdHandler.getAdBreakAtTime(position) != null) {
                        mStopReason = "Exited During Ad";
                    }
                }
            } else {
                mStopReason = "App Backgrounded";
                if (videoRendererListener != null && shouldAutoPlay && player.getPlaybackState() == Player.STATE_READY) {
                    videoRendererListener.onPlayerPaused("App Foregrounded/Backgrounded");
                }
            }
        }
        // The error detail is sent only with the Error Encountered reason.
        if (playRequest != null && playRequest.getTracker() != null) {
            playRequest.getTracker().trackVideoStop(
                    mStopReason,
                    "Error Encountered".equals(mStopReason) ? mStopErrDetail : null,
                    playRequest.getPlaybackTypeWithData().getPlayAction(),
                    playRequest.getRecommendationId()
            );
        }
        stopVideoBookmarker();
        player.getPlayer().removeListener(metadataOutputListener);
        // Full cleanup happens only when the activity is finishing; backgrounding keeps the player
        // for onResume.
        if (getActivity() != null && getActivity().isFinishing()) {
            cleanup();
        }
    }

    private void startVideoBookmarker() {
        if (mVideoBookmarker != null) {
            mVideoBookmarker.trackVideoViewing(true);
        }
    }

    private void stopVideoBookmarker() {
        if (mVideoBookmarker != null) {
            mVideoBookmarker.trackVideoViewing(false);
        }
    }

    @Override
    public void onDestroy() {
        cleanup();
        super.onDestroy();
    }

    private boolean isBackgroundAudioRunning() {
        Context context = getContext();
        return context != null && BackgroundAudioService.Companion.isRunning(context);
    }

    /**
     * Disposes the policy subscription before releasing the player, then drops queued handler work
     * and the bookmarker; onStop and onDestroy may both run it for a finishing activity.
     */
    private void cleanup() {
        stopVideoBookmarker();
        DisposableKt.dispose(policyResultsDisposable);
        releasePlayer();
        HandlerUtils.removeCallbacksAndMessages(mainHandler, null);
        mainHandler = null;
        mVideoBookmarker = null;
    }

    public void stopVideoPlayEarly() {
        player.setPlayWhenReady(false);
    }

    public void startVideoPlayEarly() {
        player.setPlayWhenReady(true);
    }

    /**
     * Saves the play flag for a later initializePlayer, removes the listeners added during
     * initialization and by setters, resets the event logger from VideoBandwidthUtils and clears
     * request-scoped fields.
     */
    private void releasePlayer() {
        shouldAutoPlay = player.getPlayWhenReady();
        EventLogger eventLogger = VideoBandwidthUtils.INSTANCE.getEventLogger();
        player.removeAudioFocusListener(audioFocusListener);
        player.removeListener(eventLogger);
        if (livePlaybackEventListener != null) {
            player.removeListener(livePlaybackEventListener);
        }
        player.removeAnalyticsListener(analyticsListener);
        for (Player.Listener policyListener : policyPlayerListeners) {
            player.removeListener(policyListener);
        }
        policyPlayerListeners.clear();
        player.getPlayer().removeListener(textOutputListener);
        if (textureView != null) {
            player.detachTextureView(textureView);
        } else {
            // With no view, null is passed to detach.
            player.detachTextureView(null);
        }
        // stop() and clearMediaItems() reset the shared player, dropping its media and position so the next prepare
        // starts clean.
        player.stop();
        player.clearMediaItems();
        eventLogger.setIsTheLimitingTsSegmentRequestsFeatureEnabled(false);
        eventLogger.setTrackSelector(null);
        eventLogger.setVideoStateListener(null);
        subtitlesUtils = null;

        // Completion is signalled on release when a listener is set, and the field is then set to
        // null instead of the no-op listener.
        if (dcgPlayerEventListener != null) {
            dcgPlayerEventListener.playerCompleted();
            dcgPlayerEventListener = null;
        }
        videoListener = null;
        videoRendererListener = null;
        localBookmarkEventListener = null;

        for (VideoController controller : videoControllers) {
            controller.removeEventListener(videoControlsEventListener);
        }
        videoControllers.clear();
        if (mAdHandler != null) {
            mAdHandler.removeEventListener(this);
            mAdHandler = null;
        }
        mProfileManager = null;
        okhttpClient = null;
        playRequest = null;
        mediaDataSourceFactory = null;
    }

    /**
     * Reports the stop to the tracker with the current reason before the request is dropped, then
     * releases the player.
     */
    public void endPlayRequest() {
        if (playRequest != null && playRequest.getTracker() != null) {
            playRequest.getTracker().trackVideoStop(
                    mStopReason,
                    "Error Encountered".equals(mStopReason) ? mStopErrDetail : null,
                    playRequest.getPlaybackTypeWithData().getPlayAction(),
                    playRequest.getRecommendationId()
            );
        }
        playRequest = null;
        releasePlayer();
    }

    @Override
    public void onMetadata(Metadata metadata) {
        // Text frames give the asset id from their value, or from their description when the value
        // has none; PRIV frames whose owner contains the marker go to the separate tag callback.
        // Example: value EP42_seg3 yields EP42.
        for (int i = 0; i < metadata.length(); i++) {
            Metadata.Entry entry = metadata.get(i);
            if (entry instanceof TextInformationFrame) {
                TextInformationFrame id3Tag = (TextInformationFrame) entry;
                String assetId = getAssetId(id3Tag.value);
                if (assetId != null) {
                    onId3Tag(assetId);
                } else if (getAssetId(id3Tag.description) != null) {
                    assetId = getAssetId(id3Tag.description);
                    if (assetId != null) {
                        onId3Tag(assetId);
                    }
                }
            } else if (entry instanceof PrivFrame) {
                String owner = ((PrivFrame) entry).owner;
                if (!TextUtils.isEmpty(owner) && owner.contains(NIELSEN_ID3TAG_PREFIX)) {
                    onId3TagNielsen(owner);
                }
            }
        }
    }

    /**
     * Returns the text before the first underscore, or null for empty text or text without one.
     * Example: A1_B2_C3 gives A1.
     */
    private String getAssetId(String msg) {
        if (TextUtils.isEmpty(msg) || !msg.contains("_")) {
            return null;
        }
        return msg.split("_")[0];
    }

    @Nullable
    private DataSource.Factory buildDataSourceFactory(PlayRequest playRequest, LimitHlsMpegTsSegmentDownloadTimes limit) {
        DataSource.Factory dataSourceFactory = null;

        Uri contentUri = Uri.parse(playRequest.getUrl())
                .buildUpon()
                .clearQuery()
                .build();

        int contentTypeInt = Util.inferContentType(contentUri.getLastPathSegment());
        String mediaUri = contentUri.toString();

        FragmentActivity activity = getActivity();
        if (activity != null) {
            // 4: content that is neither DASH, SmoothStreaming nor HLS
            if (contentTypeInt == 4) {
                // HTTP MP4 reads go through the cache; other HTTP progressive content is read
                // directly, asset URLs are read from app assets, and anything else is read as a
                // file.
                if (mediaUri.startsWith(HTTP_PREFIX) && mediaUri.endsWith(MP4_EXTENSION)) {
                    // Pure Http Prog Progressive media
                    dataSourceFactory = new CacheDataSource.Factory()
                            .setCache(cache)
                            .setUpstreamDataSourceFactory(new DefaultDataSourceFactory(activity, userAgentProvider.getUserAgent()));
                } else if (mediaUri.contains(ASSET_PREFIX)) {
                    final Context context = getContext();
                    if (context != null) {
                        dataSourceFactory = () -> new AssetDataSource(context);
                    }
                } else if (mediaUri.startsWith(HTTP_PREFIX)) {
                    dataSourceFactory = new DefaultDataSourceFactory(activity, userAgentProvider.getUserAgent());
                } else {
                    dataSourceFactory = FileDataSource::new;
                }
            } else {
                // Streaming content gets a bandwidth meter wrapper that also reports chunk
                // download percentages back to onPercentageChanged.
                BandwidthMeterDecorator mediaTransferListener = new BandwidthMeterDecorator(player.getBandwidthMeter(), this);

                dataSourceFactory = new DefaultDataSourceFactory(activity, mediaTransferListener,
                        buildHttpDataSourceFactory(mediaTransferListener, limit));
            }
        }

        return dataSourceFactory;
    }

    @NonNull
    private HttpDataSource.Factory buildHttpDataSourceFactory(TransferListener mediaTransferListener,
                                                              LimitHlsMpegTsSegmentDownloadTimes limit) {
        // An empty user agent is used when no activity is attached.
        String userAgent = (getActivity() == null ? "" : userAgentProvider.getUserAgent());
        if (featureFlagReader.isFeatureEnabled(FeatureFlagKey.USE_OKHTTP_DATASOURCE)) {
            boolean enableLimitingTsSegmentRequests = false;
            long timeToWaitForTsSegmentRequestsToCompleteInSeconds = -9223372036854775807L; // unset time
            // Without a limit, segment-request limiting stays off and the wait time stays unset.
            if (limit != null) {
                enableLimitingTsSegmentRequests = limit.getEnableLimitingTsSegmentRequests();
                timeToWaitForTsSegmentRequestsToCompleteInSeconds = limit.getTimeToWaitForTsSegmentRequestsToCompleteInSeconds();
            }

            // The derived client has no HTTP cache, adds the segment request interceptor, speaks
            // HTTP/1.1 only and uses its own connection pool; newBuilder leaves the base client
            // unchanged.
            OkHttpClient httpClient = okhttpClient != null ? okhttpClient : OkHttpClientBuilder.build().build();
            OkHttpClient client = httpClient
                    .newBuilder()
                    .cache(null)
                    .addInterceptor(new TsRequestInterceptor(timeToWaitForTsSegmentRequestsToCompleteInSeconds))
                    .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                    .connectionPool(new ConnectionPool())
                    .build();

            return new CustomOkDataSourceFactory(client, userAgent, mediaTransferListener,
                    enableLimitingTsSegmentRequests,
                    timeToWaitForTsSegmentRequestsToCompleteInSeconds);
        } else {
            // Without the flag, the library's default HTTP data source is used with the same user
            // agent and transfer listener.
            return new DefaultHttpDataSource.Factory()
                    .setUserAgent(userAgent)
                    .setTransferListener(mediaTransferListener);
        }
    }

    /**
     * Switches the player's playback type and the flag that onStop and onStart consult.
     */
    public void enableAudioOnlyMode(boolean enable) {
        if (enable) {
            player.setPlaybackType(PlaybackType.AUDIO);
        } else {
            player.setPlaybackType(PlaybackType.VIDEO);
        }
        isAudioOnlyModeEnabled = enable;
    }

    private void initializePlayer(@NonNull Buffering buffering) {
        // Runs only when attached and either no request is set or a view exists; a request without
        // a view leaves the player unprepared.
        if (getActivity() != null && (playRequest == null || textureView != null)) {
            EventLogger eventLogger = VideoBandwidthUtils.INSTANCE.getEventLogger();
            eventLogger.setTrackSelector(player.getTrackSelector());
            eventLogger.setVideoStateListener(this);
            LimitHlsMpegTsSegmentDownloadTimes limit = buffering.getLimit();
            // Points the event logger at this player's selector and this fragment and tells it
            // whether segment limiting is active; releasePlayer resets all three.
            eventLogger.setIsTheLimitingTsSegmentRequestsFeatureEnabled(limit != null && limit.getEnableLimitingTsSegmentRequests());

            mediaDataSourceFactory = buildDataSourceFactory(playRequest, limit); // used for content source

            if (getContext() != null) {
                // Restricts track selection to the physical display size, allowing the viewport to
                // follow orientation changes.
                player.applyTrackParameters(player.getTrackParametersBuilder()
                        .setViewportSizeToPhysicalDisplaySize(getContext(), true));
            }

            player.addAnalyticsListener(analyticsListener);
            player.addListener(VideoBandwidthUtils.INSTANCE.getEventLogger());

            player.getPlayer().addListener(textOutputListener);
            player.setPlayWhenReady(shouldAutoPlay);
            // Set just before the check below, so a fresh source is built here whenever a request
            // with a URL exists.
            playerNeedsSource = true;

            subtitlesUtils = new SubtitlesUtils(player.getTrackSelector(), getPlayer());

            if (playRequest != null) {
                player.attachTextureView(textureView);
            }

            if (playerNeedsSource && playRequest != null && !TextUtils.isEmpty(playRequest.getUrl())) {
                MediaSource mediaSource = getMediaSource(playRequest, buffering);
                prepare(mediaSource);
            }
        }
    }

    @NonNull
    private MediaSource getMediaSource(@NonNull PlayRequest playRequest, @NonNull Buffering buffering) {
        MediaSource mediaSource;
        MediaSourceRunnable runnable = new MediaSourceRunnable() {
            @Override
            void runAction() {
                prepare(mediaSource);
            }
        };
        MediaSourceRunnable reportRunnable = new MediaSourceRunnable() {
            @Override
            void runAction() {
            }
        };

        Uri contentUri = Uri.parse(playRequest.getUrl());
        // 2: HLS content
        if (Util.inferContentType(contentUri.getLastPathSegment()) == 2) {
            LoadErrorHandlingPolicyFactory factory = new LoadErrorHandlingPolicyFactory();
            // The factory receives the buffering limit, the results subject and this fragment.
            StrategicCompositeLoadErrorHandlingPolicy compositeLoadErrorHandlingPolicy = factory.createLoadErrorHandlingPolicy(buffering.getLimit(),
                    policyResultsSubject, this);
            // Each call disposes the previous subscription before replacing policyResultsDisposable;
            // the last subscription is disposed in cleanup.
            getLoadErrorHandlingPolicyResults();
            List<LoadErrorHandlingPolicyStrategy> policies = compositeLoadErrorHandlingPolicy.getStrategyPolicies();
            // Collects the event logger and each strategy that listens to media source events into
            // one listener.
            CompositeMediaSourceEventListener mediaSourceEventListener = new CompositeMediaSourceEventListener(VideoBandwidthUtils.INSTANCE.getEventLogger());

            initMediaSourceEventListener(mediaSourceEventListener, policies);
            initPlayerEventListeners(policies);

            HlsMediaSource.Factory hlsMediaSourceFactory = new HlsMediaSource.Factory(mediaDataSourceFactory)
                    .setLoadErrorHandlingPolicy(compositeLoadErrorHandlingPolicy);

            mediaSource = hlsMediaSourceFactory.createMediaSource(MediaItem.fromUri(contentUri));

            if (mainHandler != null) {
                mediaSource.addEventListener(mainHandler, mediaSourceEventListener);
            }
        } else {
            mediaSource = new ProgressiveMediaSource.Factory(mediaDataSourceFactory, new DefaultExtractorsFactory()).
                    createMediaSource(new MediaItem.Builder().setUri(contentUri).build());
            if (mainHandler != null) {
                mediaSource.addEventListener(mainHandler, VideoBandwidthUtils.INSTANCE.getEventLogger());
            }
        }
        runnable.setMediaSource(mediaSource);
        reportRunnable.setMediaSource(mediaSource);

        return mediaSource;
    }

    // Adds every strategy of the composite that is a MediaSourceEventListener to the CompositeMediaSourceEventListener
    private void initMediaSourceEventListener(CompositeMediaSourceEventListener mediaSourceEventListener,
                                              List<LoadErrorHandlingPolicyStrategy> policies) {
        for (LoadErrorHandlingPolicyStrategy policy : policies) {
            if (policy instanceof MediaSourceEventListener) {
                mediaSourceEventListener.add((MediaSourceEventListener) policy);
            }
        }
    }

    /**
     * Player listeners are recorded so releasePlayer can remove them; each HLS preparation adds
     * more.
     */
    private void initPlayerEventListeners(List<LoadErrorHandlingPolicyStrategy> policies) {
        for (LoadErrorHandlingPolicyStrategy policy : policies) {
            if (policy instanceof Player.Listener) {
                player.addListener((Player.Listener) policy);
                policyPlayerListeners.add((Player.Listener) policy);
            }
        }
    }

    /**
     * Disposing the previous subscription first keeps one subscription reacting to results. Events
     * other than VIDEO_ERROR are ignored, and errors in the stream are only logged.
     */
    private void getLoadErrorHandlingPolicyResults() {
        // Stop video play when a policy reports a video error
        DisposableKt.dispose(policyResultsDisposable);
        policyResultsDisposable = policyResultsSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(policyResult -> {
                            final PolicyEvent event = policyResult.getEvent();
                            final Exception exception = policyResult.getException();
                            if (PolicyEvent.VIDEO_ERROR == event) {
                                player.setPlayWhenReady(false);
                                dcgPlayerEventListener.onVideoError(exception);
                            }
                        },
                        throwable -> Timber.w(throwable, "There was an error consuming the policy results."));
    }

    /**
     * Needs a non-null playRequest. Looping sets repeat-all, the source is prepared, the load time
     * is recorded for format timing, and audio requests reset volume and take audio focus while
     * others are muted without focus handling.
     */
    private void prepare(@NonNull MediaSource mediaSource) {
        // Prepare the player with the media source.

        if (playRequest.getLooping()) {
            player.setRepeatMode(Player.REPEAT_MODE_ALL);
        } else {
            player.setRepeatMode(Player.REPEAT_MODE_OFF);
        }

        // The remaining prepareWithSource arguments, both true, are passed straight to the decorator.
        player.prepareWithSource(mediaSource, true, true);

        mPlayerLoadInMillis = System.currentTimeMillis();

        if (playRequest.getAudio()) {
            player.resetVolume();
            player.setAudioFocusHandling(true);
        } else {
            player.setPlayerVolume(0f);
            player.setAudioFocusHandling(false);
        }
        // Cleared so the source is not rebuilt until initializePlayer or an error sets the flag
        // again.
        playerNeedsSource = false;
    }

    /**
     * Refreshes the control panel to show the current progress through a video.
     * Call this anytime we need to update video progress.
     * Observes livedata VideoProgressUpdates for player events.
     */
    private void updateProgress() {
        // Positions come straight from the player and include ads, while progressInSeconds is
        // content time. Example: credit cue point 600 with content progress 601 hides the network
        // bug; a cue point of 0 never does.
        if (videoRendererListener != null) {
            long position = player.getCurrentPosition();
            long bufferedPosition = player.getBufferedPosition();
            long duration = player.getDuration();

            long progressInSeconds = getVideoProgressInSeconds();
            int creditCuePoint = videoRendererListener.getCreditCuePoint();
            boolean isCreditCuePointPast = creditCuePoint > 0 && creditCuePoint <= progressInSeconds;

            for (VideoController controller : videoControllers) {
                controller.setProgress(position);
                controller.setBufferedProgress(bufferedPosition);
                controller.setDuration(duration);
            }
            // maybeShowEndCard receives the remaining milliseconds, duration minus position.
            videoRendererListener.maybeShowEndCard(duration - position);

            if (!mIsInAd) {
                videoRendererListener.onChapterStarted(progressInSeconds);
            }

            if (isCreditCuePointPast) {
                videoRendererListener.hideNetworkBug();
            }
        }
    }

    /**
     * Updates the remote bookmarker, then hands the local listener the content position in
     * seconds.
     */
    public void updateBookmark() {
        if (mVideoBookmarker != null) {
            mVideoBookmarker.updateBookmark();
        }
        if (localBookmarkEventListener != null) {
            localBookmarkEventListener.onReadyToBookmark(getVideoProgressInSeconds());
        }
    }

    /**
     * Only source errors qualify, and the whole cause chain of the source exception is walked.
     * Example: a source error whose IOException wraps a BehindLiveWindowException returns true.
     */
    private boolean isBehindLiveWindow(PlaybackException e) {
        if (!(e instanceof ExoPlaybackException) || ((ExoPlaybackException) e).type != ExoPlaybackException.TYPE_SOURCE) {
            return false;
        }
        Throwable cause = ((ExoPlaybackException) e).getSourceException();
        while (cause != null) {
            if (cause instanceof BehindLiveWindowException) {
                return true;
            }
            cause = cause.getCause();
        }
        return false;
    }

    /**
     * The controller's events reach videoControlsEventListener, and state and progress updates
     * reach the controller; the set ignores duplicates.
     */
    public void addControls(VideoController videoController) {
        videoController.addEventListener(videoControlsEventListener);
        videoControllers.add(videoController);
    }

    public void removeControls(VideoController videoController) {
        videoController.removeEventListener(videoControlsEventListener);
        videoControllers.remove(videoController);
    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        // Parent listeners are looked up on each attach and cleared again in releasePlayer.
        videoRendererListener = FragmentUtils.getParent(this, VideoRendererListener.class);
        localBookmarkEventListener = FragmentUtils.getParent(this, LocalBookmarkEventListener.class);
        FocusAwarePlayer.AudioFocusListener parentAudioFocusListener =
                FragmentUtils.getParent(this, FocusAwarePlayer.AudioFocusListener.class);
        if (parentAudioFocusListener != null) {
            audioFocusListener = parentAudioFocusListener;
        }
        // The chosen focus listener is registered on each attach and removed in releasePlayer.
        player.addAudioFocusListener(audioFocusListener);
        // The feature flag reader is assigned only here, so playVideo relies on the fragment
        // having been attached.
        featureFlagReader = CMSComponentKt.getCmsComponent(context).getFeatureFlagReader();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * A null reason marks a programmatic pause, unlike user or lifecycle pauses.
     */
    public void pause() {
        player.setPlayWhenReady(false);
        if (videoRendererListener != null) {
            videoRendererListener.onPlayerPaused(null);
        }
    }

    public void resume() {
        player.setPlayWhenReady(true);
        if (videoRendererListener != null) {
            videoRendererListener.onPlayerPlay(null);
        }
    }

    public boolean isSetToPlayWhenReady() {
        return player.getPlayWhenReady();
    }

    /**
     * Same bracketing as the controller seek: start report, seek, end report. The time is a raw
     * player position, ads included.
     */
    public void seekTo(long skipTimeInMills, boolean isUserInitiated) {
        if (videoRendererListener != null) {
            videoRendererListener.onPlayerSeekStart(skipTimeInMills, isUserInitiated);
        }
        player.seekTo(skipTimeInMills);
        if (videoRendererListener != null) {
            videoRendererListener.onPlayerSeekEnd(skipTimeInMills, isUserInitiated);
        }
    }

    /**
     * Stored for bookmarkers created later by playVideo and passed to the current one now.
     */
    public void onProfileMangerReady(ProfileManager profileManager) {
        this.mProfileManager = profileManager;
        if (this.mVideoBookmarker != null) {
            this.mVideoBookmarker.setProfileManager(profileManager);
        }
    }

    /**
     * Registers this fragment for ad events; releasePlayer unregisters it and drops the handler.
     */
    public void setAdHandler(AdHandler adHandler) {
        mAdHandler = adHandler;
        mAdHandler.addEventListener(this);
    }

    /**
     * Converts the player position, which counts ad time, into content time when an AdHandler is
     * set.
     */
    public long getVideoProgress() {
        long position = player.getCurrentPosition();
        if (mAdHandler != null) {
            position = mAdHandler.getContentTime(position);
        }
        return position;
    }

    @Override
    public long getVideoProgressInSeconds() {
        // Truncating conversion: 59999 ms gives 59 seconds.
        long progress = getVideoProgress();
        long progressInSeconds = TimeUnit.MILLISECONDS.toSeconds(progress);
        if (progressInSeconds == Long.MIN_VALUE || progressInSeconds == Long.MAX_VALUE) {
            progressInSeconds = NO_VIDEO_PROGRESS;
        }
        return progressInSeconds;
    }

    /**
     * Length in content time when an AdHandler is set, otherwise the raw player duration.
     */
    @Override
    public long getVideoLength() {
        long video = videoLength();
        if (mAdHandler != null) {
            video = mAdHandler.getContentTime(video);
        }
        return video;
    }

    private long videoLength() {
        return player.getDuration();
    }

    /**
     * Raw position over raw duration, truncated: 30000 of 120000 ms gives 25, and a zero or
     * negative duration gives 0.
     */
    public int getVideoProgressPercent() {
        long position = player.getCurrentPosition();
        long duration = player.getDuration();
        return (int) (duration > 0 ? position * 100 / duration : 0);
    }

    public @Nullable
    PlayRequest getPlayRequest() {
        return playRequest;
    }

    public ExoPlayer getPlayer() {
        return player.getPlayer();
    }

    public long getPlayerCurrentPositionInMS() {
        return player.getCurrentPosition();
    }

    /**
     * Marks ad playback, which onPlayerStateChanged passes to the tracker while playing and
     * updateProgress uses to skip chapter updates.
     */
    @Override
    public void onAdPodReached(AdBreak2 adPod) {
        mIsInAd = true;
        // The tracker is used only when there is a play request that carries one.
        if (playRequest != null && playRequest.getTracker() != null) {
            playRequest.getTracker().trackAdViewing(true);
        }
    }

    @Override
    public void onAdInPodReached(AdBreak2 adPod, AdPod ad, long adLength) {
        // Do Nothing
    }

    @Override
    public void onAdInPodFirstQuartile(AdBreak2 adPod, AdPod ad, long adLength) {
        // Do Nothing
    }

    @Override
    public void onAdInPodMidQuartile(AdBreak2 adPod, AdPod ad, long adLength) {
        // Do Nothing
    }

    @Override
    public void onAdInPodThirdQuartile(AdBreak2 adPod, AdPod ad, long adLength) {
        // Do Nothing
    }

    @Override
    public void onAdInPodCompleted(AdBreak2 adPod, AdPod ad, long adLength) {
        // Do Nothing
    }

    /**
     * Ends the ad state and reports it to the tracker when the request has one.
     */
    @Override
    public void onAdPodFinished(AdBreak2 adPod) {
        mIsInAd = false;
        if (playRequest != null && playRequest.getTracker() != null) {
            playRequest.getTracker().trackAdViewing(false);
        }
    }

    /**
     * Implemented by the host; onPlayerError, the policy subscription, onCues and releasePlayer
     * route errors, auth retries, reinit requests, exits, caption availability and completion
     * here.
     */
    public interface DcgPlayerEventListener {
        void maybeExitPlayer(String exitReason);

        void onCCAvailable(boolean isCCAvailable);

        void onReInitPlayer(Throwable e);

        void onRetryAuth(Throwable e);

        void onVideoError(Throwable e);

        void playerCompleted();
    }
}

/*
 * Plays one VideoItem into a TextureView through the FocusAwarePlayer taken from
 * PlayerManager.instance, and turns player events into PlaybackListener, ad-listener and analytics
 * calls. playVideoWithBuffering stores the item and view, then initPlayer registers listeners on
 * the player and the DisplayRegistry from DisplayHolder, builds a DataSource factory and then an
 * HLS or progressive media source, and prepares it. The anonymous AnalyticsListener classifies
 * errors, tracks state transitions and rebuffering, and forwards first-frame and size events to
 * the load listener. Lifecycle callbacks save and restore play-when-ready, record an end reason in
 * onStop, and undo registration through detachPlayer and releaseResources, which can run twice:
 * once in onStop when the activity finishes, and again in onDestroy.
 */
package app.resources5;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.TextureView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.analytics3.AnalyticsReporter;
import app.audio.FocusAwarePlayer;
import app.audio.PlayerManager;
import app.lifecycle2.BaseFragment;
import app.config5.FeatureConfig;
import app.config5.OkHttpClientProvider;
import com.privoza.delta.featureflag.FeatureFlagKey;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import logging.Logger2;
import app.network3.ProfileManager;
import app.network3.UserAgentProvider;
import app.network3.UserAgentProvider2;
import app.player.bandwidth.BandwidthTracker;
import app.player.di.PlayerContextKt;
import app.player.events.LoadErrorHandlingPolicy;
import app.player.interceptor.SegmentTimeoutInterceptor;
import app.player.loadpolicy.HlsLoadPolicy;
import app.player.media.LoadTracker;
import app.player.media.OkHttpDataSourceFactory;
import app.player.policyfactory.HlsLoadPolicyBuilder;
import app.ui.instrumentation.ViewInstrumentation;
import app.util6.ConnectivityChecker;
import app.util6.HandlerUtils;
import app.util6.RxUtils;

import com.privoza.delta.backgroundaudio.BackgroundAudioService;
import com.privoza.delta.commonuilib.FragmentUtils;
import com.privoza.delta.configuration.models.Buffering;
import com.privoza.delta.configuration.models.LimitHlsMpegTsSegmentDownloadTimes;
import com.privoza.delta.inject.ProfileComponentAccess;
import com.privoza.delta.videoplayer.hlssegmentrequesttimelimit.loaderrorhandlingpolicy.strategy.BaseLoadErrorStrategy;
import com.privoza.delta.videoplayer.hlssegmentrequesttimelimit.loaderrorhandlingpolicy.strategy.LoadErrorRetryStrategy;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import lombok.SneakyThrows;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;

/**
 * The fragment itself receives cues, metadata, bandwidth and playback-source callbacks, so it
 * registers as a listener in several places: the player in onStart, the BandwidthTracker, and the
 * DisplayRegistry through setPlaybackListener.
 */
public class VideoPlayerFragment extends BaseFragment
        implements com.google.android.exoplayer2.text.TextOutput, VideoTracker.PlaybackSource, PlaybackHost, VideoSourceListener, com.google.android.exoplayer2.metadata.MetadataOutput, BandwidthTracker.BandwidthListener {
    /**
     * Stored as playbackEndReason when the player reports an error. onStop compares the reason
     * against the same literal to decide whether errorMessage goes into the stop report.
     */
    private static final String ERROR_END = "Error Encountered";
    /**
     * Set when the player first moves into the ended state. Because playbackEndReason is then
     * non-null, onStop keeps this reason instead of deriving one.
     */
    private static final String EXIT_NORMAL = "Video Completed";
    /**
     * Installed as the process-wide default CookieHandler in onCreate, with its policy set once in
     * the static block below.
     */
    private static final CookieManager cookieManager = new CookieManager();
    /**
     * A 15-second step, 15000 ms, used by the control callbacks when they are passed -1: forward
     * in onDurationChanged and back in onAdProgress.
     */
    private static final long REWIND_FORWARD_DELTA_MILLIS = TimeUnit.SECONDS.toMillis(15);
    /**
     * When non-null, it maps raw player positions and durations through getContentProgress, and it
     * decides whether a position lies in an ad pod.
     */
    private AdPodManager adBreakTracker;
    private boolean audioOnlyMode;
    private boolean autoRepeat;
    private com.google.android.exoplayer2.text.TextOutput cueListener;
    /**
     * Gates forwarding in onCues. While false, cues reach cueListener only when another path sets
     * this flag.
     */
    private boolean cueForwarding = false;
    /**
     * Replaced on every HLS source build by subscribeToEvents, which disposes the previous value
     * first.
     */
    private io.reactivex.disposables.Disposable subscription;
    private FeatureFlagReader featureFlags;
    private com.google.android.exoplayer2.upstream.DataSource.Factory mediaSourceFactory;
    private Handler mainHandler;
    private com.google.android.exoplayer2.upstream.cache.Cache streamCache;
    /**
     * Obtained in the constructor. requireNonNull makes construction fail at once if PlayerManager
     * returns no player.
     */
    private final FocusAwarePlayer exoPlayer;
    private com.google.android.exoplayer2.Player.Listener loadListener;
    private UserAgentProvider2 userAgentProvider;
    private VideoItem videoItem;
    /**
     * Saved from the player in onPause and detachPlayer, and reapplied in initPlayer and onResume.
     * onCreate starts it at true.
     */
    private boolean playWhenReadyState;
    /**
     * Null while the fragment is started, because onStart clears it. It is set by errors, by
     * completion, or by onStop when still null. onAdStart reads it to avoid starting playback
     * while backgrounded.
     */
    private String playbackEndReason;
    /**
     * Holds the previous player state, so onPlayerStateChanged can detect a transition rather than
     * a repeated state. It is updated at the end of that callback.
     */
    private int playbackState;
    private TextureView videoView;
    /**
     * Copy-on-write, so player callbacks can iterate it while detachPlayer clears it.
     */
    private CopyOnWriteArraySet<AdsPlaybackListener> listeners = new CopyOnWriteArraySet<>();
    private boolean isRebuffering;
    private PlayerControlsListener controls;
    private VideoTracker playbackReporter;
    private LoadTracker loadTracker;
    /**
     * Starts as noOpListener, so callbacks go nowhere until the listener is replaced. detachPlayer
     * sets it to null, and every use is guarded by a null check.
     */
    private PlaybackListener listener;
    private final PlaybackListener noOpListener;
    private io.reactivex.subjects.Subject eventsObservable;
    /**
     * A method reference to onIndexUpdated. It stays the audio-focus callback unless onAttach
     * finds a parent that implements AudioFocusListener.
     */
    private final FocusAwarePlayer.AudioFocusListener intListener;
    private FocusAwarePlayer.AudioFocusListener playerCallback;
    private LifecycleRegistry lifecycleRegistry;
    private com.google.android.exoplayer2.analytics.AnalyticsListener playerEventListener;
    private OkHttpClient httpClient;
    /**
     * Keeps only the first error text of a playback: onPlayerError fills it only when it is empty,
     * and playVideoWithBuffering resets it for each new item.
     */
    private String errorMessage;
    private ProfileManager analyticsTracker;
    private long lastResumeTimeMillis;
    /**
     * Set in initPlayer and by onPlayerError, and cleared by prepareSource once a source has been
     * prepared.
     */
    private boolean sourcePending;
    /**
     * Strategy objects that are also Player.Listener instances and were added to the player. They
     * are kept so detachPlayer can remove exactly those listeners and then clear the list.
     */
    private final List<com.google.android.exoplayer2.Player.Listener> strategyListeners = new ArrayList<>();

    /**
     * Wraps any throwable raised while starting playback in playVideoWithBuffering. The
     * one-argument constructor passes an empty message.
     */
    public static class PlayerException extends Exception {
        PlayerException(String message, Throwable cause) {
            super(message, cause);
        }

        PlayerException(Throwable cause) {
            this("", cause);
        }
    }

    public interface DisplayMarker {
    }

    public interface PlaybackListener {
        void onCaptionsAvailable(boolean enabled);

        void onExit(String exitReason);

        void onFatalError(Throwable error);

        void onHttpError(Throwable error);

        void onPlaybackError(Throwable error);

        void onVideoCompleted();
    }

    /**
     * A Runnable that calls onSourceReady only after setSource has been given a non-null source. A
     * run with no source does nothing.
     */
    private static abstract class DeferredSourceAction implements Runnable {
        com.google.android.exoplayer2.source.MediaSource source;

        DeferredSourceAction() {
        }

        void setSource(com.google.android.exoplayer2.source.MediaSource source) {
            this.source = source;
        }

        @Override
        public void run() {
            if (source != null) {
                onSourceReady();
            }
        }

        abstract void onSourceReady();
    }

    /**
     * Builds all callback objects up front, so they exist before onAttach and initPlayer register
     * them. The error and state handlers live in playerEventListener. listener starts as
     * noOpListener, and controls maps seek and ad commands onto the player.
     */
    public VideoPlayerFragment() {
        FocusAwarePlayer exoPlayer = PlayerManager.instance.getPlayer();
        Objects.requireNonNull(exoPlayer);
        this.exoPlayer = exoPlayer;
        this.eventsObservable = io.reactivex.subjects.PublishSubject.create();
        this.playbackReporter = null;
        this.intListener = VideoPlayerFragment::onIndexUpdated;
        this.playerCallback = intListener;
        // Registered in onCreate through registerLifecycleCallback. Its signal leads to
        // onPlaybackStarted.
        lifecycleRegistry = new LifecycleRegistry(exoPlayer);
        playerEventListener = new com.google.android.exoplayer2.analytics.AnalyticsListener() {
            @Override
            public void onPlayerError(com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime eventTime, com.google.android.exoplayer2.PlaybackException error) {
                Logger2.logger.logWithException(error, "There was a video playback error");
                playbackEndReason = ERROR_END;

                if (TextUtils.isEmpty(errorMessage)) {
                    if (error.getCause() != null) {
                        errorMessage = error.getCause().getLocalizedMessage();
                    } else {
                        errorMessage = error.getLocalizedMessage();
                    }

                    if (TextUtils.isEmpty(errorMessage)) {
                        errorMessage = error.toString();
                    }
                }

                // Marks the source as needing preparation again after any error, before the error
                // is classified.
                sourcePending = true;

                if (error.getCause() instanceof com.google.android.exoplayer2.upstream.HttpDataSource.InvalidResponseCodeException) {
                    com.google.android.exoplayer2.upstream.HttpDataSource.InvalidResponseCodeException e = (com.google.android.exoplayer2.upstream.HttpDataSource.InvalidResponseCodeException) error.getCause();
                    // Relies on the HTTP status code appearing in the exception message text. The
                    // listener gets onHttpError here, and the error gets no further handling.
                    if (e.getMessage().contains("403")) {
                        if (listener != null) {
                            listener.onHttpError(error);
                        }
                        VideoPlayerFragment.this.refreshState(VideoPlayerFragment.this);
                        return;
                    }
                }

                // fatal selects onFatalError in the final block. reported stops the final block
                // from sending onPlaybackError a second time.
                boolean fatal = false;
                boolean reported = false;

                // Dereferences videoItem and its playback type without a check, so this handler
                // expects an item to be set. With an empty type name, the error is reported once
                // here and the final block skips it.
                if (TextUtils.isEmpty(videoItem.getPlaybackType().getName())) {
                    if (listener != null) {
                        listener.onPlaybackError(error);
                        reported = true;
                        VideoPlayerFragment.this.refreshState(VideoPlayerFragment.this);
                    }
                } else if (error.errorCode == com.google.android.exoplayer2.PlaybackException.ERROR_CODE_DECODING_FORMAT_UNSUPPORTED
                        || error.errorCode == com.google.android.exoplayer2.PlaybackException.ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED) {
                    Toast.makeText(VideoPlayerFragment.this.getActivity(), "The format of the video is not supported. Url: " + videoItem.getUrl(), Toast.LENGTH_LONG).show();
                    if (listener != null) {
                        listener.onPlaybackError(error);
                        reported = true;
                        listener.onExit("EXIT_REASON_VIDEO_LOAD_FAILURE");
                    }
                    VideoPlayerFragment.this.refreshState(VideoPlayerFragment.this);
                } else {
                    VideoPlayerFragment.this.refreshState(VideoPlayerFragment.this);
                    if (listener != null) {
                        fatal = true;
                    }
                    boolean connected = true;
                    if (VideoPlayerFragment.this.getActivity() != null) {
                        connected = ConnectivityChecker.isConnected(VideoPlayerFragment.this.getActivity());
                    }

                    if (listener != null && !connected) {
                        listener.onPlaybackError(error);
                    }
                }

                if (listener != null) {
                    // A segment-request timeout or a fatal result from the branch above is
                    // reported as fatal. Every other error goes to onPlaybackError, unless a branch
                    // above already sent it.
                    if (!VideoPlayerFragment.this.isSegmentRequestTimeoutError(error) && !fatal) {
                        if (!reported) {
                            listener.onPlaybackError(error);
                        }
                    } else {
                        listener.onFatalError(error);
                    }
                }

            }

            @Override
            public void onSeekStarted(com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime eventTime) {
            }

            // Ad listeners receive the previous state, from the field, and the new state, before
            // anything else changes.
            @Override
            public void onPlayerStateChanged(com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime eventTime, boolean playWhenReady, int playbackState) {
                for (AdsPlaybackListener adsListener : listeners) {
                    adsListener.onAdStateChanged(playWhenReady, VideoPlayerFragment.this.playbackState, playbackState);
                }

                // State 4 is Player.STATE_ENDED. Comparing against the stored previous state fires
                // completion once per transition, not on repeated ENDED reports.
                if (playbackState == 4 && VideoPlayerFragment.this.playbackState != playbackState) {
                    playbackEndReason = EXIT_NORMAL;
                    if (listener != null) {
                        listener.onVideoCompleted();
                        VideoPlayerFragment.this.reportPlaybackStopped();
                    }
                }

                // State 3 is STATE_READY. Together with playWhenReady it means playback is
                // running, so analytics are marked active and rebuffering, if flagged, ends.
                if (playbackState == 3 && playWhenReady) {
                    VideoPlayerFragment.this.onPlaybackStarted();
                    if (videoItem != null && videoItem.getAnalyticsReporter() != null) {
                        videoItem.getAnalyticsReporter().updateState(true, videoItem.getPlaybackType().getTag(), videoItem.getPlaybackSourceRef());
                        videoItem.getAnalyticsReporter().setActive(autoRepeat);
                    }

                    VideoPlayerFragment.this.suspendReporting();
                    if (isRebuffering) {
                        // Passes null when there is no event time or ad tracker. Otherwise it
                        // passes true when the current position is outside any ad, for example
                        // false while an ad pod covers the position.
                        VideoPlayerFragment.this.stopRebuffering(eventTime != null && adBreakTracker != null ? !adBreakTracker.hasAdAt(eventTime.currentPlaybackPositionMs) : null);
                    }
                } else {
                    if (videoItem != null && videoItem.getAnalyticsReporter() != null) {
                        videoItem.getAnalyticsReporter().updateState(false, videoItem.getPlaybackType().getTag(), videoItem.getPlaybackSourceRef());
                        videoItem.getAnalyticsReporter().setActive(false);
                    }

                    VideoPlayerFragment.this.resumeReporting();
                    // State 2 is STATE_BUFFERING, which raises the rebuffering flag once. The
                    // other non-playing states only update analytics and reporting.
                    if (playbackState == 2) {
                        VideoPlayerFragment.this.startRebuffering(eventTime != null && adBreakTracker != null ? !adBreakTracker.hasAdAt(eventTime.currentPlaybackPositionMs) : null);
                    }
                }

                VideoPlayerFragment.this.refreshState(VideoPlayerFragment.this);
                // Updated last, so every comparison above sees the state from before this event.
                VideoPlayerFragment.this.playbackState = playbackState;
            }

            // Track changes refresh the LoadTracker created in initPlayer. Before initPlayer and
            // after detachPlayer it is null and the event is skipped.
            @Override
            public void onTracksChanged(com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime eventTime, com.google.android.exoplayer2.Tracks trackGroups) {
                if (loadTracker != null) {
                    loadTracker.refresh();
                }

            }

            @Override
            public void onRenderedFirstFrame(com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime eventTime, Object surface, long renderTimeMs) {
                if (loadListener != null) {
                    loadListener.onRenderedFirstFrame();
                }

            }

            @Override
            public void onVideoSizeChanged(com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime eventTime, com.google.android.exoplayer2.video.VideoSize videoSize) {
                if (loadListener != null) {
                    loadListener.onVideoSizeChanged(videoSize);
                }

            }
        };
        noOpListener = new PlaybackListener() {
            @Override
            public void onHttpError(Throwable error) {
            }

            @Override
            public void onExit(String exitReason) {
            }

            @Override
            public void onCaptionsAvailable(boolean enabled) {
            }

            @Override
            public void onPlaybackError(Throwable error) {
            }

            @Override
            public void onVideoCompleted() {
            }

            @Override
            public void onFatalError(Throwable error) {
            }
        };
        listener = noOpListener;
        // The control callbacks drive the player directly. onSeekTo seeks to an absolute position.
        // onDurationChanged and onAdProgress treat -1 as a 15-second step forward or back, and
        // onAdStart toggles play and pause.
        controls = new PlayerControlsListener() {
            @Override
            public void onPlay() {
            }

            @Override
            public void onPause() {
            }

            @Override
            public void onSeekStart() {
            }

            @Override
            public void onBufferingChanged(boolean isBuffering) {
            }

            @Override
            public void onSeekTo(long position, boolean playingBeforeSeek) {
                VideoPlayerFragment.this.refreshState(VideoPlayerFragment.this);
                exoPlayer.seekTo(position);
                VideoPlayerFragment.this.refreshState(VideoPlayerFragment.this);
            }

            @Override
            public void onProgressChanged(long progress) {
            }

            @Override
            public void onStop() {
            }

            @Override
            public void onFullscreenChanged(boolean isFullscreen) {
            }

            // Moves forward: -1 steps 15 s ahead. Example: duration 600000 and position 100000
            // give 115000, still playing. At position 590000 only 10000 ms remain, so it seeks to
            // 599900 and pauses. Any other value seeks there and plays if it is below the
            // duration; otherwise it goes to 100 ms before the end, paused.
            @Override
            public void onDurationChanged(long duration) {
                boolean newPlayState;
                long newPosition;
                if (duration == -1L) {
                    if (exoPlayer.getDuration() - exoPlayer.getCurrentPosition() > VideoPlayerFragment.REWIND_FORWARD_DELTA_MILLIS) {
                        newPosition = exoPlayer.getCurrentPosition() + VideoPlayerFragment.REWIND_FORWARD_DELTA_MILLIS;
                        newPlayState = true;
                    } else {
                        newPosition = exoPlayer.getDuration() - 100L;
                        newPlayState = false;
                    }
                } else if (duration < exoPlayer.getDuration()) {
                    newPosition = duration;
                    newPlayState = true;
                } else {
                    newPosition = exoPlayer.getDuration() - 100L;
                    newPlayState = false;
                }

                VideoPlayerFragment.this.refreshState(VideoPlayerFragment.this);
                exoPlayer.seekTo(newPosition);
                exoPlayer.setPlayWhenReady(newPlayState);
                VideoPlayerFragment.this.refreshState(VideoPlayerFragment.this);
            }

            @Override
            public void onReplay() {
            }

            @Override
            public void onErrorMessage(String message) {
            }

            @Override
            public void onAdStart() {
                // Inverts the current play-when-ready, so each call toggles play and pause. The
                // toggle is skipped while the end reason says the app is backgrounded.
                boolean play = !exoPlayer.getPlayWhenReady();
                if (!"App Backgrounded".equals(VideoPlayerFragment.this.playbackEndReason)) {
                    exoPlayer.setPlayWhenReady(play);
                }

                VideoPlayerFragment.this.refreshState(VideoPlayerFragment.this);
            }

            @Override
            public void onAdEnd() {
            }

            // Moves back: -1 steps 15 s earlier, clamped at zero. Examples: position 40000 gives
            // 25000, and position 10000 gives 0. Other negative values give 0, and non-negative
            // values are used as the target. Playback always resumes afterwards.
            @Override
            public void onAdProgress(long progress) {
                long newPosition;
                if (progress == -1L) {
                    if (exoPlayer.getCurrentPosition() > VideoPlayerFragment.REWIND_FORWARD_DELTA_MILLIS) {
                        newPosition = exoPlayer.getCurrentPosition() - VideoPlayerFragment.REWIND_FORWARD_DELTA_MILLIS;
                    } else {
                        newPosition = 0L;
                    }
                } else if (progress < 0L) {
                    newPosition = 0L;
                } else {
                    newPosition = progress;
                }

                VideoPlayerFragment.this.refreshState(VideoPlayerFragment.this);
                exoPlayer.seekTo(newPosition);
                VideoPlayerFragment.this.refreshState(VideoPlayerFragment.this);
                exoPlayer.setPlayWhenReady(true);
            }

            @Override
            public void onComplete() {
            }
        };
    }

    /**
     * Adds each strategy that also implements Player.Listener to the player, and records it so
     * detachPlayer can remove it.
     */
    private void addPlayerListeners(List<LoadErrorRetryStrategy> strategies) {
        com.google.android.exoplayer2.Player.Listener listener;

        for (LoadErrorRetryStrategy strategy : strategies) {
            if (strategy instanceof com.google.android.exoplayer2.Player.Listener) {
                listener = (com.google.android.exoplayer2.Player.Listener) strategy;
                exoPlayer.addListener(listener);
                strategyListeners.add(listener);
            }
        }
    }

    /**
     * Adapts the lifecycle registry's Unit signal to onPlaybackStarted.
     */
    private void onUnitSignal(Unit unit) {
        onPlaybackStarted();
    }

    private static void onIndexUpdated(int index) {
    }

    private void onNielsenDetected(String uri) {
    }

    /**
     * Only strategies that are instances of se0.h0_2 are added to the policy. Others in the list
     * are ignored here, though addPlayerListeners may still register them as player listeners.
     */
    private void registerLoadErrorStrategies(
            LoadErrorHandlingPolicy loadErrorHandlingPolicy,
            List<LoadErrorRetryStrategy> strategies
    ) {

        for (LoadErrorRetryStrategy strategy : strategies) {
            if (strategy instanceof se0.h0_2) {
                loadErrorHandlingPolicy.addStrategy((se0.h0_2) strategy);
            }
        }

    }

    private void applyLimitPolicy(BaseLoadErrorStrategy strategy) {
        throw null;
    }

    /**
     * The error consumer for the policy-event subscription. Errors are logged, and the stream ends
     * as RxJava does for onError.
     */
    private static void logPolicyError(Throwable error) {
        Logger2.logger.logError(error, "There was an error consuming the policy results.");
    }

    /**
     * Defaults both flags to false through the overload chain.
     */
    public static VideoPlayerFragment newInstance() {
        return newInstance(false);
    }

    public static VideoPlayerFragment newInstance(boolean isAudioOnlyModeEnabled) {
        return newInstance(isAudioOnlyModeEnabled, false);
    }

    /**
     * The companion call may return a boxed null. Null, or a missing context, counts as not
     * running.
     */
    private boolean isBackgroundAudioRunning() {
        Boolean isRunning = false;
        Context context = this.getContext();
        if (context != null) {
            isRunning = BackgroundAudioService.Companion.isRunning(context);
        }

        return isRunning != null && isRunning;
    }

    /**
     * Called once from onCreate.
     */
    private void registerLifecycleCallback() {
        lifecycleRegistry.register(this, unit -> onUnitSignal((Unit) unit));
    }

    /**
     * Stores the flags in the argument bundle. onCreate reads the audio-only key back from it when
     * there is no saved state.
     */
    public static VideoPlayerFragment newInstance(boolean isAudioOnlyModeEnabled, boolean blocksDiscoveryView) {
        VideoPlayerFragment fragment = new VideoPlayerFragment();
        Bundle args = new Bundle();
        args.putBoolean("ARG_IS_AUDIO_ONLY_MODE_ENABLED", isAudioOnlyModeEnabled);
        args.putBoolean("BLOCKS_DISCOVERY", blocksDiscoveryView);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Counts as a segment timeout only when the error's type is 0 and some throwable in its
     * source cause chain is an se0.b_2.
     */
    private boolean isSegmentRequestTimeoutError(com.google.android.exoplayer2.PlaybackException error) {
        if (error instanceof com.google.android.exoplayer2.ExoPlaybackException) {
            com.google.android.exoplayer2.ExoPlaybackException sourceError = (com.google.android.exoplayer2.ExoPlaybackException) error;
            // Type 0 is ExoPlaybackException.TYPE_SOURCE, so renderer and unexpected errors never
            // qualify.
            if (sourceError.type != 0) {
                return false;
            }
            // Walk the cause chain of the source exception
            for (Throwable throwable = sourceError.getSourceException(); throwable != null; throwable = throwable.getCause()) {
                if (throwable instanceof se0.b_2) {
                    return true;
                }
            }
        }
        return false;
    }

    static {
        // The policy accepts cookies only from the server that set them.
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    /**
     * Used for URLs containing the assets scheme. The factory lambda creates a new AssetDataSource
     * each time one is requested.
     */
    private static com.google.android.exoplayer2.upstream.DataSource createDefaultDataSource(Context context) {
        return new com.google.android.exoplayer2.upstream.AssetDataSource(context);
    }

    /**
     * Runs only when the INDUCE_OOM_ON_VIDEO_START flag is on and the item autoplays. Each of 19
     * iterations logs free memory, allocates an int array and writes indices 2 and 1. The size
     * then grows fivefold: 20, 100, 500, 2500 and so on.
     */
    private void runOomTest() {
        Logger2.logger.log("\n=================> OOM test started..\n");

        int size = 20;
        for (int i = 1; i < 20; i++) {
            Logger2.logger.log("Iteration " + i + " Free Mem: " + Runtime.getRuntime().freeMemory());
            int[] array = new int[size];

            int j = 2;
            do {
                array[j] = 0;
            } while (--j > 0);

            size *= 5;
            Logger2.logger.log("\nRequired Memory for next loop: " + size);
        }
    }

    /**
     * Raises the flag only on the transition into rebuffering. The state handler calls this on
     * STATE_BUFFERING.
     */
    private void startRebuffering(Boolean playWhenReady) {
        if (!isRebuffering) {
            isRebuffering = true;
        }
    }

    /**
     * Clears the flag only if it was set. The state handler calls this on READY while playing.
     */
    private void stopRebuffering(Boolean playWhenReady) {
        if (isRebuffering) {
            isRebuffering = false;
        }
    }

    private void refreshState(VideoPlayerFragment fragment) {

    }

    /**
     * Repeat mode 2 is Player.REPEAT_MODE_ALL for looping items, and 0 is REPEAT_MODE_OFF.
     * Non-autoplay items are prepared muted at volume 0 without audio-focus handling, while
     * autoplay items restore volume and take focus. The prepare time is recorded in
     * lastResumeTimeMillis.
     */
    private void prepareSource(com.google.android.exoplayer2.source.MediaSource source) {
        if (videoItem.isLooping()) {
            exoPlayer.setRepeatMode(2);
        } else {
            exoPlayer.setRepeatMode(0);
        }

        exoPlayer.prepareWithSource(source, true, true);
        lastResumeTimeMillis = System.currentTimeMillis();

        if (videoItem.isAutoPlay()) {
            exoPlayer.resetVolume();
            exoPlayer.setAudioFocusHandling(true);
        } else {
            exoPlayer.setPlayerVolume(0.0f);
            exoPlayer.setAudioFocusHandling(false);
        }

        sourcePending = false;
    }

    /**
     * Requires mediaSourceFactory to be set already; initPlayer builds it first. inferContentType
     * looks only at the last path segment, so for example a segment ending in .m3u8 gives 2,
     * C.TYPE_HLS, and anything unrecognized gives 4, C.TYPE_OTHER.
     */
    private com.google.android.exoplayer2.source.MediaSource buildMediaSource(VideoItem videoItem, Buffering playbackConfig) {
        DeferredSourceAction deferredSourceAction = new DeferredSourceAction() {
            @Override
            void onSourceReady() {
                prepareSource(source);
            }
        };

        DeferredSourceAction noSource = new DeferredSourceAction() {
            @Override
            void onSourceReady() {
            }
        };

        Uri uri = Uri.parse(videoItem.getUrl());
        int type = com.google.android.exoplayer2.util.Util.inferContentType(uri.getLastPathSegment());
        com.google.android.exoplayer2.source.MediaSource videoSource;

        if (type == 2) {
            // The HLS policy receives the segment-limit settings, the events subject that
            // subscribeToEvents listens on, and this fragment.
            HlsLoadPolicy loadPolicy = (new HlsLoadPolicyBuilder()).build(
                    playbackConfig.getLimit(),
                    eventsObservable,
                    this
            );

            // Each HLS build disposes the previous subscription and replaces the field.
            // releaseResources disposes only the latest subscription.
            subscribeToEvents();
            LoadErrorHandlingPolicy eventPolicy = new LoadErrorHandlingPolicy(
                    DisplayHolder.instance.getRegistry()
            );

            registerLoadErrorStrategies(eventPolicy, loadPolicy.getStrategies());
            addPlayerListeners(loadPolicy.getStrategies());

            videoSource = (new HlsMediaSource.Factory(
                    mediaSourceFactory
            )).setLoadErrorHandlingPolicy(loadPolicy)
                    .createMediaSource(com.google.android.exoplayer2.MediaItem.fromUri(uri));

            // mainHandler is null between releaseResources and the next onCreate or onResume. In
            // that window the source gets no event listener.
            if (mainHandler != null) {
                videoSource.addEventListener(mainHandler, eventPolicy);
            }
        } else {
            // Non-HLS URLs use progressive loading with the default extractors, and the
            // DisplayRegistry is the source's event listener.
            com.google.android.exoplayer2.source.ProgressiveMediaSource.Factory factory = new com.google.android.exoplayer2.source.ProgressiveMediaSource.Factory(
                    mediaSourceFactory,
                    new com.google.android.exoplayer2.extractor.DefaultExtractorsFactory()
            );

            videoSource = factory.createMediaSource(
                    new com.google.android.exoplayer2.MediaItem.Builder().setUri(uri).build()
            );

            if (mainHandler != null) {
                videoSource.addEventListener(
                        mainHandler,
                        DisplayHolder.instance.getRegistry()
                );
            }
        }

        // Both deferred actions hold the built source. Running deferredSourceAction would call
        // prepareSource with it, and running noSource does nothing.
        deferredSourceAction.setSource(videoSource);
        noSource.setSource(videoSource);
        return videoSource;
    }

    /**
     * Returns null when there is no activity, or for an assets URL without a context. The query is
     * cleared before the string checks, so a URL whose path ends in .mp4 but has a query string
     * still matches the cached branch.
     */
    private com.google.android.exoplayer2.upstream.DataSource.Factory createMediaSourceFactory(VideoItem videoItem, LimitHlsMpegTsSegmentDownloadTimes limitSettings) {
        Uri uri = Uri.parse(videoItem.getUrl()).buildUpon().clearQuery().build();
        int contentType = com.google.android.exoplayer2.util.Util.inferContentType(uri.getLastPathSegment());
        String adaptiveStreamingType = uri.toString();
        FragmentActivity activity = getActivity();
        com.google.android.exoplayer2.upstream.DataSource.Factory dataSourceProvider = null;

        if (activity != null) {
            // Content type 4, C.TYPE_OTHER, is checked in order: http plus .mp4 goes through the
            // stream cache, any assets URL uses AssetDataSource, other http uses a plain default
            // factory, and everything else is read as a local file.
            if (contentType == 4) {
                if (adaptiveStreamingType.startsWith("http") && adaptiveStreamingType.endsWith(".mp4")) {

                    dataSourceProvider = new com.google.android.exoplayer2.upstream.cache.CacheDataSource.Factory()
                            .setCache(streamCache)
                            .setUpstreamDataSourceFactory(new com.google.android.exoplayer2.upstream.DefaultDataSourceFactory(activity, userAgentProvider.getUserAgent()));
                } else if (adaptiveStreamingType.contains("assets:///")) {
                    Context context = getContext();
                    if (context != null) {
                        dataSourceProvider = () -> createDefaultDataSource(context);
                    }
                } else if (adaptiveStreamingType.startsWith("http")) {
                    dataSourceProvider = new com.google.android.exoplayer2.upstream.DefaultDataSourceFactory(activity, userAgentProvider.getUserAgent());
                } else {
                    dataSourceProvider = com.google.android.exoplayer2.upstream.FileDataSource::new;
                }
            } else {
                // Adaptive types such as HLS get a bandwidth-tracking factory. The fragment is the
                // BandwidthTracker's listener, and HTTP requests come from
                // createHttpDataSourceFactory.
                BandwidthTracker bandwidthTracker = new BandwidthTracker(
                        exoPlayer.getBandwidthMeter(), this
                );

                dataSourceProvider = new com.google.android.exoplayer2.upstream.DefaultDataSourceFactory(
                        activity,
                        bandwidthTracker,
                        createHttpDataSourceFactory(bandwidthTracker, limitSettings)
                );
            }
        }

        return dataSourceProvider;
    }

    /**
     * Reads featureFlags, so onAttach must have run. With the OkHttp flag off, a
     * DefaultHttpDataSource.Factory with library defaults is returned instead.
     */
    private com.google.android.exoplayer2.upstream.HttpDataSource.Factory createHttpDataSourceFactory(
            com.google.android.exoplayer2.upstream.TransferListener listener,
            LimitHlsMpegTsSegmentDownloadTimes limitSettings
    ) {

        String userAgent = getActivity() == null ? "" : userAgentProvider.getUserAgent();

        if (featureFlags.isFeatureEnabled(FeatureFlagKey.USE_OKHTTP_DATASOURCE)) {
            boolean limitRequestTimeout = false;
            // This is ExoPlayer's C.TIME_UNSET value, kept when no limit settings are given.
            long timeoutInSeconds = -9223372036854775807L;
            if (limitSettings != null) {
                limitRequestTimeout = limitSettings.getEnableLimitingTsSegmentRequests();
                timeoutInSeconds = limitSettings.getTimeToWaitForTsSegmentRequestsToCompleteInSeconds();
            }

            // Uses the httpClient field when present, otherwise a new client from
            // OkHttpClientProvider.
            OkHttpClient httpClient = this.httpClient;
            if (httpClient == null) {
                httpClient = OkHttpClientProvider.newHttpClientBuilder(
                        requireContext().getApplicationContext()
                ).build();
            }

            // The derived client has no cache, a per-request segment timeout interceptor and
            // HTTP/1.1 only. It also gets its own ConnectionPool, so its connections are not
            // pooled with the base client's.
            OkHttpClient okHttpClient = httpClient.newBuilder()
                    .cache(null)
                    .addInterceptor(new SegmentTimeoutInterceptor(timeoutInSeconds))
                    .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                    .connectionPool(new ConnectionPool())
                    .build();

            return new OkHttpDataSourceFactory(
                    okHttpClient,
                    userAgent,
                    listener,
                    limitRequestTimeout,
                    timeoutInSeconds
            );
        } else {
            return new com.google.android.exoplayer2.upstream.DefaultHttpDataSource.Factory();
        }
    }

    /**
     * Saves a bookmark through the VideoTracker. It does nothing before a tracked item has started
     * or after releaseResources.
     */
    public void reportPlaybackStopped() {
        if (playbackReporter != null) {
            playbackReporter.updateBookmark();
        }

    }

    /**
     * Returns early without an activity, or when an item is set but no TextureView is. The media
     * source factory is built before any source, because buildMediaSource reads it. Each call adds
     * playerEventListener and the registry to the player again; detachPlayer removes them.
     */
    private void initPlayer(Buffering playbackConfig) {
        if (getActivity() == null || videoItem != null && videoView == null) return;

        DisplayRegistry displayRegistry = DisplayHolder.instance.getRegistry();
        displayRegistry.setTrackSelector(exoPlayer.getTrackSelector());
        displayRegistry.setPlaybackListener(this);
        LimitHlsMpegTsSegmentDownloadTimes limit = playbackConfig.getLimit();
        displayRegistry.setLimitEnabled(limit != null && limit.getEnableLimitingTsSegmentRequests());
        mediaSourceFactory = createMediaSourceFactory(videoItem, limit);
        Context context = this.getContext();
        if (context != null) {
            this.exoPlayer.applyTrackParameters(
                    this.exoPlayer.getTrackParametersBuilder().buildTrackParameters(context, true)
            );
        }

        this.exoPlayer.addAnalyticsListener(playerEventListener);
        this.exoPlayer.addListener(DisplayHolder.instance.getRegistry());
        this.exoPlayer.setPlayWhenReady(playWhenReadyState);

        // Set true immediately before the check below, so preparation depends only on an item with
        // a non-empty URL.
        sourcePending = true;
        loadTracker = new LoadTracker(this.exoPlayer.getTrackSelector(), getPlayerInfo());
        if (videoItem != null) {
            exoPlayer.attachTextureView(videoView);
        }

        if (sourcePending && videoItem != null && !TextUtils.isEmpty(videoItem.getUrl())) {
            com.google.android.exoplayer2.source.MediaSource videoSource = buildMediaSource(videoItem, playbackConfig);
            prepareSource(videoSource);
        }

    }

    /**
     * Only the audio-only flag is persisted. onCreate prefers this saved value over the fragment
     * arguments.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("ARG_IS_AUDIO_ONLY_MODE_ENABLED", audioOnlyMode);
    }

    /**
     * Static entry point for code that holds a fragment reference. It delegates to
     * applyLimitPolicy.
     */
    public static void forwardPolicy(VideoPlayerFragment fragment, BaseLoadErrorStrategy policy) {
        fragment.applyLimitPolicy(policy);
    }

    private void onPlaybackStarted() {
    }

    /**
     * Disposing first leaves at most one live subscription on the events subject. Results are
     * delivered on the Android main thread to a PolicyResultConsumer bound to this fragment.
     */
    private void subscribeToEvents() {
        RxUtils.dispose(this.subscription);
        this.subscription = this.eventsObservable
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new PolicyResultConsumer(this), (error) -> {
                    logPolicyError((Throwable) error);
                });
    }

    /**
     * Play-when-ready is saved before the player is stopped, so a later initPlayer or onResume
     * restores it. Every listener added by initPlayer, addPlayerListeners and onAttach is removed
     * here. The PlaybackListener gets onVideoCompleted once before being dropped, and each ad
     * listener receives controls before the set is cleared.
     */
    private void detachPlayer() {
        this.playWhenReadyState = this.exoPlayer.getPlayWhenReady();
        DisplayRegistry displayRegistry = DisplayHolder.instance.getRegistry();
        this.exoPlayer.removeAudioFocusListener(this.playerCallback);
        this.exoPlayer.removeListener(displayRegistry);
        this.exoPlayer.removeAnalyticsListener(this.playerEventListener);
        for (com.google.android.exoplayer2.Player.Listener strategyListener : this.strategyListeners) {
            this.exoPlayer.removeListener(strategyListener);
        }
        this.strategyListeners.clear();
        if (this.videoView != null) {

            exoPlayer.clearTextureView(videoView);
        } else {
            exoPlayer.clearTextureView(null);
        }

        this.exoPlayer.stop();
        displayRegistry.setLimitEnabled(false);
        displayRegistry.setTrackSelector(null);
        displayRegistry.setPlaybackListener(null);
        this.loadTracker = null;
        if (this.listener != null) {
            this.listener.onVideoCompleted();
            this.listener = null;
        }

        this.loadListener = null;

        for (AdsPlaybackListener listener : listeners) {
            listener.registerListener(controls);
        }

        listeners.clear();
        this.controls = null;
        if (this.adBreakTracker != null) {
            this.adBreakTracker.removeListener(this);
            this.adBreakTracker = null;
        }

        this.analyticsTracker = null;
        this.httpClient = null;
        this.videoItem = null;
        this.mediaSourceFactory = null;
    }

    /**
     * Reporting calls trackViewing(false) before detaching. Pending main-handler work is removed
     * and the handler dropped, so buildMediaSource skips event listeners until onResume recreates
     * it. The VideoTracker is discarded last.
     */
    private void releaseResources() {
        resumeReporting();
        RxUtils.dispose(this.subscription);
        this.detachPlayer();
        HandlerUtils.removeCallbacksAndMessages(this.mainHandler, null);
        this.mainHandler = null;
        this.playbackReporter = null;
    }

    /**
     * Calls trackViewing(true). The state handler uses this while playback is running, and onStart
     * uses it in audio-only mode.
     */
    private void suspendReporting() {
        if (this.playbackReporter != null) {
            this.playbackReporter.trackViewing(true);
        }

    }

    /**
     * Calls trackViewing(false). It runs on non-playing states, in onStop, and in
     * releaseResources.
     */
    private void resumeReporting() {
        if (this.playbackReporter != null) {
            this.playbackReporter.trackViewing(false);
        }
    }

    private long getDurationMs() {
        return exoPlayer.getDuration();
    }

    /**
     * Whole seconds of the content position. For example, 90500 ms gives 90. The extreme long
     * values are mapped to 0.
     */
    @Override
    public long getPosition() {
        long pos = getPositionMs();
        long seconds = TimeUnit.MILLISECONDS.toSeconds(pos);
        return seconds == Long.MIN_VALUE || seconds == Long.MAX_VALUE ? 0L : seconds;
    }

    /**
     * The player duration in milliseconds, mapped through the ad tracker when present so ad time
     * can be accounted for.
     */
    @Override
    public long getDuration2() {
        long duration = getDurationMs();
        return adBreakTracker != null ? adBreakTracker.getContentProgress(duration) : duration;
    }

    /**
     * Raw player position, mapped through the ad tracker when one exists.
     */
    public long getPositionMs() {
        long position = this.exoPlayer.getCurrentPosition();
        return this.adBreakTracker != null ? this.adBreakTracker.getContentProgress(position) : position;
    }

    /**
     * The underlying ExoPlayer, which initPlayer gives to the LoadTracker.
     */
    public com.google.android.exoplayer2.ExoPlayer getPlayerInfo() {
        return this.exoPlayer.getPlayer();
    }

    /**
     * Pauses unless in audio-only mode. An end reason already set by an error or completion is
     * kept. Otherwise a finishing activity gives "Exited During Content", or "Exited During Ad"
     * when an ad pod covers the position, and a non-finishing one gives "App Backgrounded". The
     * error text is attached to the report only for the error reason.
     */
    @Override
    public void onStop() {
        ViewInstrumentation.onFragmentPaused(this);

        super.onStop();
        if (!audioOnlyMode) {
            exoPlayer.setPlayWhenReady(false);
        }

        if (this.playbackEndReason == null) {
            if (this.getActivity() != null && this.getActivity().isFinishing()) {
                this.playbackEndReason = "Exited During Content";
                if (this.adBreakTracker != null) {
                    long pos = this.exoPlayer.getCurrentPosition();
                    if (this.adBreakTracker.getAdPodAt(pos) != null) {
                        this.playbackEndReason = "Exited During Ad";
                    }
                }
            } else {
                this.playbackEndReason = "App Backgrounded";
            }
        }

        if (this.videoItem != null && this.videoItem.getAnalyticsReporter() != null) {
            AnalyticsReporter reporter = this.videoItem.getAnalyticsReporter();
            String reason = this.playbackEndReason;
            reporter.reportStop(reason, "Error Encountered".equals(reason) ? this.errorMessage : null,
                    this.videoItem.getPlaybackType().getTag(), this.videoItem.getPlaybackSourceRef());
        }

        this.resumeReporting();
        this.exoPlayer.removePlayerListener(this);
        // Resources are released early only when the activity is finishing, after the stop is
        // reported. onDestroy releases them again in every case.
        if (this.getActivity() != null && this.getActivity().isFinishing()) {
            this.releaseResources();
        }
    }

    /**
     * Clearing the reason makes the next onStop derive a fresh one unless an error or completion
     * sets it first.
     */
    @Override
    public void onStart() {
        ViewInstrumentation.onFragmentResumed(this);

        super.onStart();
        this.exoPlayer.addPlayerListener(this);
        this.playbackEndReason = null;
        if (this.audioOnlyMode) {
            this.suspendReporting();
        }
    }

    /**
     * Uses Buffering.empty, so any load-limit settings come from that default configuration.
     */
    public void playVideo(VideoItem item, TextureView textureView) {
        this.playVideoWithBuffering(item, textureView, Buffering.empty);
    }

    @SneakyThrows
    public void playVideoWithBuffering(VideoItem item, TextureView textureView, Buffering playbackConfig) {
        this.videoView = textureView;

        try {
            if (this.featureFlags.isFeatureEnabled(FeatureFlagKey.INDUCE_OOM_ON_VIDEO_START) && item.isAutoPlay()) {
                this.runOomTest();
            }

            Logger2.logger.tagged("NewPlaybackFlow").log("Local play with playbackType = %s", item.getPlaybackType());
            this.videoItem = item;
            this.errorMessage = null;
            this.initPlayer(playbackConfig);
            if (item.getStartPositionMs() > 0L) {
                this.exoPlayer.seekTo(item.getStartPositionMs());
            }

            if (this.videoView != null && item.isTracked()) {
                // A VideoTracker is created only for tracked items with a view, and it gets the
                // ProfileManager only when one is set.
                this.playbackReporter = VideoTracker.create(item.getAssetId(), item.getProfileId(), item.getContentId(), item.getSessionId(), this);
                if (this.analyticsTracker != null) {
                    this.playbackReporter.setProfileManager(this.analyticsTracker);
                }
            }

        } catch (Throwable error) {
            throw new VideoPlayerFragment.PlayerException(error);
        }
    }

    /**
     * Receives first-frame and video-size events from playerEventListener. detachPlayer clears it.
     */
    public void setLoadListener(com.google.android.exoplayer2.Player.Listener listener) {
        this.loadListener = listener;
    }

    /**
     * Returns the text before the first underscore. Examples: "abc_123" gives "abc", "_x" gives an
     * empty string, and text without an underscore, or an empty string, gives null.
     */
    private String extractRequestPrefix(String integer) {
        return !TextUtils.isEmpty(integer) && integer.contains("_") ? integer.split("_")[0] : null;
    }

    @Override
    public void onLabel(String label) {
    }

    /**
     * Any non-empty cue group marks captions as available again. Cues reach cueListener only while
     * cueForwarding is true.
     */
    @Override
    public void onCues(com.google.android.exoplayer2.text.CueGroup cues) {
        if (this.listener != null && cues != null && cues.cues.size() > 0) {
            this.listener.onCaptionsAvailable(true);
        }

        if (this.cueListener != null && cueForwarding) {
            this.cueListener.onCues(cues);
        }
    }

    @Override
    public void onProgress(int value, long time) {
    }

    @Override
    public void onStreamUri(Uri uri, float value) {
    }

    /**
     * ID3 text frames yield a prefix passed to onLabel. PRIV frames whose owner string contains a
     * fixed host name are passed to onNielsenDetected, and all other entry types are ignored.
     */
    @Override
    public void onMetadata(com.google.android.exoplayer2.metadata.Metadata metadata) {
        for (int i = 0; i < metadata.length(); i++) {
            com.google.android.exoplayer2.metadata.Metadata.Entry entry = metadata.get(i);
            if (entry instanceof com.google.android.exoplayer2.metadata.id3.TextInformationFrame) {
                com.google.android.exoplayer2.metadata.id3.TextInformationFrame event = (com.google.android.exoplayer2.metadata.id3.TextInformationFrame) entry;
                // Field value is tried first. Field description is used only when value yields no
                // prefix.
                String integer = this.extractRequestPrefix(event.value);
                if (integer != null) {
                    this.onLabel(integer);
                } else if (this.extractRequestPrefix(event.description) != null) {
                    integer = this.extractRequestPrefix(event.description);
                    if (integer != null) {
                        this.onLabel(integer);
                    }
                }
            } else if (entry instanceof com.google.android.exoplayer2.metadata.id3.PrivFrame) {
                com.google.android.exoplayer2.metadata.id3.PrivFrame event = (com.google.android.exoplayer2.metadata.id3.PrivFrame) entry;
                String link = event.owner;
                if (!TextUtils.isEmpty(link) && link.contains("www.nielsen.com")) {
                    this.onNielsenDetected(link);
                }
            }
        }

    }

    @Override
    public void onMarker(long currentPosition, md0.c2_2 event) {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * A parent that implements AudioFocusListener replaces the default callback before it is
     * registered with the player. detachPlayer later removes whichever callback was chosen.
     * Feature flags are read here, so playVideoWithBuffering and createHttpDataSourceFactory must
     * run after attach.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        androidx.appcompat.app.a0_2.a(FragmentUtils.getParent(this, PlaybackMarker.class));
        androidx.appcompat.app.a0_2.a(FragmentUtils.getParent(this, DisplayMarker.class));
        FocusAwarePlayer.AudioFocusListener parent = FragmentUtils.getParent(this, FocusAwarePlayer.AudioFocusListener.class);
        if (parent != null) {
            this.playerCallback = parent;
        }
        this.exoPlayer.addAudioFocusListener(this.playerCallback);

        this.featureFlags = ProfileComponentAccess.getComponent(context).getFeatureFlags();
    }

    /**
     * Retaining the instance keeps the player state across configuration changes. The stream cache
     * and user-agent provider are created before any data source needs them. Audio-only mode comes
     * from saved state first, then from the arguments.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.streamCache = PlayerContextKt.provideAppStorage(this.requireContext()).getStreamCache();
        this.userAgentProvider = new UserAgentProvider(requireContext());

        this.setRetainInstance(true);
        if (FeatureConfig.getInstance().isMenuEnabled()) {
            this.setHasOptionsMenu(true);
        }

        this.playWhenReadyState = true;
        this.mainHandler = new Handler();
        // Replaces the process-wide default cookie handler only when it is not already this
        // manager.
        if (CookieHandler.getDefault() != cookieManager) {
            CookieHandler.setDefault(cookieManager);
        }

        if (savedInstanceState != null) {
            this.audioOnlyMode = savedInstanceState.getBoolean("ARG_IS_AUDIO_ONLY_MODE_ENABLED");
        } else {
            Bundle args = this.getArguments();
            if (args != null) {
                this.audioOnlyMode = args.getBoolean("ARG_IS_AUDIO_ONLY_MODE_ENABLED");
            }
        }

        this.registerLifecycleCallback();
    }

    /**
     * Playback resumes only when the background audio service is not running. Items whose playback
     * type is not seekable jump to the player's default position. The handler is recreated if
     * releaseResources dropped it.
     */
    @Override
    public void onResume() {
        super.onResume();
        "App Backgrounded".equals(this.playbackEndReason);

        boolean isBackgroundAudioRunning = this.isBackgroundAudioRunning();

        if (!isBackgroundAudioRunning) {
            this.exoPlayer.setPlayWhenReady(playWhenReadyState);
        }

        if (!(videoItem == null || videoItem.getPlaybackType().isSeekable())) {
            exoPlayer.seekToDefaultPosition();
        }

        if (this.mainHandler == null) {
            this.mainHandler = new Handler();
        }
    }

    /**
     * With an activity present, it saves play-when-ready for onResume and writes a bookmark.
     */
    @Override
    public void onPause() {
        super.onPause();
        Activity activity = this.getActivity();
        if (activity != null) {
            this.playWhenReadyState = this.exoPlayer.getPlayWhenReady();
            this.reportPlaybackStopped();
        }
    }

    /**
     * Releases before the superclass teardown. After onStop already released resources on a
     * finishing activity, this second pass finds most references already cleared.
     */
    @Override
    public void onDestroy() {
        this.releaseResources();
        super.onDestroy();
    }

}

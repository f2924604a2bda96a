package com.valroto.android.video.player;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.MediaRouter;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcelable;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.text.format.Time;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.LifecycleOwner;

import com.bumptech.glide.Glide;
import com.valroto.android.video.player.analytics.FoxClientProperties;
import com.valroto.android.video.player.analytics.FoxPlayerErrorMessageProvider;
import com.valroto.android.video.player.analytics.FoxVideoAnalyticsListener;
import com.valroto.android.video.player.analytics.InterruptionType;
import com.valroto.android.video.player.args.AdEvent;
import com.valroto.android.video.player.args.AssetEvent;
import com.valroto.android.video.player.args.BookmarkEvent;
import com.valroto.android.video.player.args.ErrorEvent;
import com.valroto.android.video.player.args.FoxPlayerEventState;
import com.valroto.android.video.player.args.MetadataEvent;
import com.valroto.android.video.player.args.ParcelableStreamMedia;
import com.valroto.android.video.player.args.PlaybackEvent;
import com.valroto.android.video.player.args.PlayerEvent;
import com.valroto.android.video.player.args.StreamAd;
import com.valroto.android.video.player.args.StreamAds;
import com.valroto.android.video.player.args.StreamAssetInfo;
import com.valroto.android.video.player.args.StreamBreak;
import com.valroto.android.video.player.args.StreamDocumentRelease;
import com.valroto.android.video.player.args.StreamFilmStrip;
import com.valroto.android.video.player.args.StreamFwParameters;
import com.valroto.android.video.player.args.StreamMedia;
import com.valroto.android.video.player.args.StreamProperties;
import com.valroto.android.video.player.args.StreamTrackingData;
import com.valroto.android.video.player.dispatchers.ad.FoxAdEventDispatcherDelegate;
import com.valroto.android.video.player.dispatchers.slate.FoxSlateEventDispatcherDelegate;
import com.valroto.android.video.player.event.FoxAdEvent;
import com.valroto.android.video.player.event.FoxSlateEvent;
import com.valroto.android.video.player.extensions.StreamMediaUtils;
import com.valroto.android.video.player.flowsproviders.PlaybackStateFlowProvider;
import com.valroto.android.video.player.loaders.BookMarkLoader;
import com.valroto.android.video.player.loaders.ConcurrencyMonitor;
import com.valroto.android.video.player.loaders.FilmStripLoader;
import com.valroto.android.video.player.loaders.ImaMediaLoader;
import com.valroto.android.video.player.loaders.ImaStreamIdLoader;
import com.valroto.android.video.player.loaders.MediaMetadataLoader;
import com.valroto.android.video.player.loaders.MediaPlaybackLoader;
import com.valroto.android.video.player.loaders.NielsenDarLoader;
import com.valroto.android.video.player.logging.FoxLogUtil;
import com.valroto.android.video.player.type.EventPlayer;
import com.valroto.android.video.player.type.IFoxPlayer;
import com.valroto.android.video.player.type.YospaceStreamPlayer;
import com.valroto.android.video.player.uistates.PlaybackStates;
import com.valroto.android.video.player.utils.ContextExtensionsKt;
import com.valroto.android.video.player.utils.DebugViewData;
import com.valroto.android.video.player.utils.MediaRouterCallback;
import com.valroto.android.video.player.views.FoxPlayerBaseViewUI;
import com.valroto.android.video.player.views.FoxPlayerDebugView;
import com.valroto.android.video.player.views.FoxPlayerDeviceViewUI;
import com.valroto.android.video.playback.player.FoxPlayerForegroundService;
import com.google.android.exoplayer2.source.hls.HlsManifest;
import com.google.android.exoplayer2.ui.PlayerNotificationManager;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.common.collect.ImmutableList;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.EventLogger;

import app.ui.instrumentation.ViewInstrumentation;

import com.google.android.exoplayer2.decoder.DecoderCounters;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.DefaultRenderersFactory;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import com.google.android.exoplayer2.ForwardingPlayer;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;

import com.google.android.exoplayer2.trackselection.TrackSelectionOverride;

import com.bumptech.glide.request.transition.Transition;

import com.google.android.exoplayer2.upstream.ResolvingDataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

import okhttp3.Interceptor;

import org.chromium.net.CronetEngine;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;

import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.source.MediaLoadData;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;

import com.google.android.exoplayer2.upstream.BandwidthMeter;

import com.google.android.exoplayer2.video.VideoSize;

/**
 * FoxPlayer is an abstract base class and implements the common components of all FoxPlayers.
 * Inheriting classes should provide the UI implementation of the player. FoxPlayer is responsible
 * for creating and releasing media player instances and dispatching all {@link EventListener}
 * callbacks.
 */
public abstract class FoxPlayer implements IFoxPlayer, EventPlayer.PlaybackEventListener, YospaceStreamPlayer, LifecycleObserver,
                                           FoxPlayerDeviceViewUI.OnFullScreenClickedListener,
                                           FoxPlayerDeviceViewUI.OnBackButtonClickedListener,
                                           FoxPlayerBaseViewUI.OnClosedCaptioningClickedListener,
                                           FoxPlayerDeviceViewUI.OnMuteButtonClickedListener,
                                           FoxPlayerBaseViewUI.LivePlaybackUI.OnGoToLiveClickedListener,
                                           FoxPlayerBaseViewUI.LivePlaybackUI.OnRestartClickedListener,
                                           FoxPlayerBaseViewUI.LivePlaybackUI.OnPlayPauseClickedListener,
                                           FoxPlayerBaseViewUI.LivePlaybackUI.OnLiveDvrControlsListener,
                                           FoxPlayerDeviceViewUI.ControllerViewUI.TorleRioUI.OnSignInMvpdClickedListener,
                                           FoxPlayerDeviceViewUI.BackButtonListener.ShowBackButtonCallback,
                                           FoxPlayerDeviceViewUI.ShowMuteButtonListener.MuteButtonCallback,
                                           FoxPlayerDeviceViewUI.MuteListener.MuteCallback, PlayerControlView.VisibilityListener,
                                           MediaPlaybackLoader.OnMediaPlaybackLoadCompleteListener,
                                           FilmStripLoader.OnLoadCompleteListener,
                                           BookMarkLoader.OnLoadCompleteListener, ConcurrencyMonitor.OnMonitorCompleteListener,
                                           FoxPlayerDeviceViewUI.OnAudioSwitchToggledListener, NielsenDarLoader.NielsenDarTagListener,
                                           EndSlateTimerListener, FoxExoPlayer.SegmentSeekDispatcher {

    // region ***** Constants *****

    protected static final boolean CLEAR_START_POSITION = true;
    protected static final boolean KEEP_START_POSITION = false;

    private static final boolean NOT_A_RETRY = false;
    private static final boolean RETRY_AFTER_ERROR = true;

    // Content tick interval bounds in ms; the default equals the maximum, 10000.
    public static final int minContentTickIntervalMs = 1000;
    public static final int maxContentTickIntervalMs = 10000;
    public static final int defaultContentTickIntervalMs = 10000;
    public static final long fastForwardDefaultIncrementInMs = 15000L;
    public static final long rewindDefaultIncrementInMs = 15000L;
    public static final long rewindDuration = 1500L;
    // Only one retry is allowed after a release timeout, counted by releaseTimeoutRetryTimes.
    private static final int releaseTimeoutRetryAllowedTimes = 1;

    // A call timeout of 0 means no overall call deadline; connect and read limits still apply.
    public static final int defaultCallTimeOutMs = 0;
    public static final int defaultConnectTimeOutMs = 10000;
    public static final int defaultReadTimeOutMs = 20000;

    // One manager for the whole process; every FoxPlayer points CookieHandler's default at this
    // same instance.
    private static final CookieManager DEFAULT_COOKIE_MANAGER;

    static {
        DEFAULT_COOKIE_MANAGER = new CookieManager();
        // Cookies are accepted only from the server that set them, so third-party hosts contacted
        // during playback cannot store cookies through this handler.
        DEFAULT_COOKIE_MANAGER.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    // endregion ***** Constants *****

    // region ***** Public Interfaces *****

    public interface OnFullScreenClickedListener {
        void onFullScreenClicked(boolean isFullScreen);
    }

    public interface OnMuteButtonClickedListener {
        void onMuteButtonClicked();
    }

    public interface OnUpdateAdTagParametersListener {
        void updateAdTagParameters();
    }

    public interface OnControlsVisibilityChangedListener {
        void onControlsVisibilityChanged(boolean visible);
    }

    public interface OnBackButtonClickedListener {
        void onBackButtonClicked();
    }

    public interface OnRecordEventButtonListener {
        void getRecordingRights(StreamMedia streamMedia, RecordingRightsCallback recordingRightsCallback);

        void getRecordingState(StreamMedia streamMedia, RecordingStateCallback recordingStateCallback);

        void onRecordEventButtonClicked(StreamMedia streamMedia);

        public interface RecordingRightsCallback {
            void updateRecordingRights(boolean recordingRights);
        }

        public interface RecordingStateCallback {
            void updateRecordingState(boolean recordingState);
        }
    }

    public interface OnCUWHButtonClickedListener {
        void onCUWHButtonClicked();
    }

    /**
     * Every callback has an empty default, so implementers override only the events they need. The
     * sets of Start, Tick and End methods belong together per slate or ad phase.
     */
    public interface EventListener {
        default void onMetadataLoading(@NonNull MetadataEvent event) {
        }

        default void onMetadataLoaded(@NonNull MetadataEvent event) {
        }

        default void onMetadataLoadError(@NonNull ErrorEvent event) {
        }

        default void onRenderedFirstFrame(@NonNull PlayerEvent event) {
        }

        default void onPlaybackTimelineLoading(@NonNull PlaybackEvent event) {
        }

        default void onPlaybackTimelineLoaded(@NonNull PlaybackEvent event) {
        }

        default void onPlaybackLoading(@NonNull PlaybackEvent event) {
        }

        default void onPlaybackLoaded(@NonNull PlaybackEvent event) {
        }

        default void onNewID3Tag(String id3) {
        }

        default void onFilmStripLoading(long positionMs) {
        }

        default void onFilmStripLoaded(long positionMs, StreamFilmStrip filmStrip) {
        }

        default void onBookMarkSaved(@NonNull BookmarkEvent event) {
        }

        default void onBookMarkReached(@NonNull PlayerEvent event) {
        }

        default void onBookMarkSaveError(@NonNull ErrorEvent event) {
        }

        default void onFilmStripLoadError(@NonNull ErrorEvent event) {
        }

        default void onAdStart(@NonNull AdEvent event) {
        }

        default void onAdTick(@NonNull AdEvent event) {
        }

        default void onAdResumeFromClick(@NonNull AdEvent event) {
        }

        default void onAdEnd(@NonNull AdEvent event) {
        }

        default void onAdSkipped(@NonNull AdEvent event) {
        }

        default void onAdGracePeriodStart(@NonNull AdEvent event) {
        }

        default void onAdGracePeriodTick(@NonNull AdEvent event) {
        }

        default void onAdGracePeriodExpired(@NonNull AdEvent event) {
        }

        default void onAdClicked(@NonNull AdEvent event) {
        }

        default void onAdQuartile(@NonNull AdEvent event) {
        }

        default void onAdPodStart(@NonNull AdEvent event) {
        }

        default void onAdPodEnd(@NonNull AdEvent event) {
        }

        default void onVideoOnDemandContentStart(@NonNull PlayerEvent event) {
        }

        default void onVideoOnDemandContentTick(@NonNull PlayerEvent event) {
        }

        default void onVideoOnDemandContentCreditCuePoint(@NonNull PlayerEvent event) {
        }

        default void onVideoOnDemandContentComplete(@NonNull PlayerEvent event) {
        }

        default void onVideoOnDemandContentEnd(@NonNull PlayerEvent event) {
        }

        default void onLiveAdMetadataLoading(Double seconds, String ODIN, String requestTime) {
        }

        default void onLiveAdMetadataLoaded(long positionMs, double duration, double playheadTime, StreamAds liveAdMetadata) {
        }

        default void onLiveAdMetadataLoadError(@NonNull ErrorEvent event) {
        }

        default void onLiveAdMonitorStart(@NonNull AdEvent event) {
        }

        default void onLiveAdMonitorEnd(@NonNull ErrorEvent event) {
        }

        default void onVenuSoonSlateStart(@NonNull AssetEvent event) {
        }

        default void onVenuSoonSlateTick(@NonNull AssetEvent event) {
        }

        default void onVenuSoonSlateEnd(@NonNull AssetEvent event) {
        }

        default void onVenuEndSlateStart(@NonNull AssetEvent event) {
        }

        default void onVenuEndSlateTick(@NonNull AssetEvent event) {
        }

        default void onVenuEndSlateEnd(@NonNull AssetEvent event) {
        }

        default void onVenuTechDiffSlateStart(@NonNull AssetEvent event) {
        }

        default void onVenuTechDiffSlateTick(@NonNull AssetEvent event) {
        }

        default void onVenuTechDiffSlateEnd(@NonNull AssetEvent event) {
        }

        default void onEventSoonSlateStart(@NonNull AssetEvent event) {
        }

        default void onEventSoonSlateTick(@NonNull AssetEvent event) {
        }

        default void onEventSoonSlateEnd(@NonNull AssetEvent event) {
        }

        default void onEventOffAirSlateStart(@NonNull AssetEvent event) {
        }

        default void onEventOffAirSlateTick(@NonNull AssetEvent event) {
        }

        default void onEventOffAirSlateEnd(@NonNull AssetEvent event) {
        }

        default void onEventEndSlateStart(@NonNull AssetEvent event) {
        }

        default void onEventEndSlateTick(@NonNull AssetEvent event) {
        }

        default void onEventEndSlateEnd(@NonNull AssetEvent event) {
        }

        default void onEventExitSlateStart(@NonNull AssetEvent event) {
        }

        default void onEventExitSlateTick(@NonNull AssetEvent event) {
        }

        default void onEventExitSlateEnd(@NonNull AssetEvent event) {
        }

        default void onCommercialBreakSlateStart(@NonNull AssetEvent event) {
        }

        default void onCommercialBreakSlateTick(@NonNull AssetEvent event) {
        }

        default void onCommercialBreakSlateEnd(@NonNull AssetEvent event) {
        }

        default void onBlackoutSlateStart(@NonNull AssetEvent event) {
        }

        default void onBlackoutSlateTick(@NonNull AssetEvent event) {
        }

        default void onBlackoutSlateEnd(@NonNull AssetEvent event) {
        }

        default void onLiveAssetMetadataError(@NonNull ErrorEvent event) {
        }

        default void onLiveAssetMetadataLoading(long positionMs, String assetId) {
        }

        default void onLiveAssetMetadataLoaded(long positionMs, @NonNull StreamAssetInfo liveAssetMetadata) {
        }

        default void onNoContentSlateStart(@NonNull AssetEvent event) {
        }

        default void onNoContentSlateTick(@NonNull AssetEvent event) {
        }

        default void onNoContentSlateEnd(@NonNull AssetEvent event) {
        }

        default void onLiveContentEnd(@NonNull PlayerEvent event) {
        }

        default void onLiveContentStart(@NonNull PlayerEvent event) {
        }

        default void onLiveContentBoundary(@NonNull PlayerEvent event) {
        }

        default void onLiveContentTick(@NonNull PlayerEvent event) {
        }

        default void onPlaybackError(@NonNull ErrorEvent event) {
        }

        default void onNonFatalError(@NonNull ErrorEvent event) {
        }

        default void onPlaybackLoadError(@NonNull ErrorEvent event) {
        }

        default void onBufferingStarted(@NonNull PlayerEvent event) {
        }

        default void onBufferingCompleted(@NonNull PlayerEvent event) {
        }

        default void onPause(@NonNull PlayerEvent event) {
        }

        default void onResume(@NonNull PlaybackEvent event) {
        }

        default void onPlayerSeekEvents(long duration) {
        }

        default void onSegmentSeekStart(@NonNull PlayerEvent event) {
        }

        default void onSegmentSeekEnd(@NonNull PlayerEvent event) {
        }

        default void onPauseClicked(@NonNull PlayerEvent event) {
        }

        default void onPlayClicked(@NonNull PlayerEvent event) {
        }

        default void onFullScreenClicked(@NonNull PlayerEvent event) {
        }

        default void onClosedCaptioningEnabled(@NonNull PlayerEvent event) {
        }

        default void onClosedCaptioningDisabled(@NonNull PlayerEvent event) {
        }

        default void onAudioOnlyEnabled(@NonNull PlayerEvent event) {
        }

        default void onAudioOnlyDisabled(@NonNull PlayerEvent event) {
        }

        default void onGoToLiveClicked(@NonNull PlayerEvent event) {
        }

        default void onRestartClicked(@NonNull PlayerEvent event) {
        }

        default void onVolumeChange(float volume) {
        }

        default void onLogToDataDog(Context context, StreamMedia streamMedia, String eventName) {
        }

        default void onFullScreenChanged(boolean fullScreen) {
        }

        default void setOnFragmentStopInterruptionType(InterruptionType interruptionType) {
        }

        default void onPlaybackSpeedChanged(float currentPlaybackSpeed) {
        }

        default void onBitRateChanged(int currentBitRateKbps) {
        }

        default void onResolutionChanged(String currentResolution) {
        }

        default void onFrameRateChanged(Context context, float currentFrameRate) {
        }

        default void onDroppedVideoFrames(int droppedVideoFrameCount, long timeTakenTodroppedVideoFrames) {
        }

        default void onRetryLoadStream() {
        }

        default void onHeartbeatError(long positionMs, long errorCode, String errorMessage, boolean isCritical) {
        }

        default void onHeartbeatWarning(long positionMs, String warningMessage) {
        }

        default void onHeartbeatStatus(long positionMs, ConcurrencyMonitor.HeartbeatStatusType heartbeatStatusType, ConcurrencyMonitor.HeartbeatStatusResultType heartbeatStatusResultType) {
        }

        default void onTorleRioMvpdSignInClicked(long returnedPosition) {
        }

        default void onTorleRioTick(long returnedPosition, long timeUntilTorleRioEnds) {
        }

        default void onTorleRioExpired(long returnedPosition) {
        }

        default void onNielsenDTVRChanged(long playhead, String channel, PlayerType streamType, String eventClass, boolean isDvr) {
        }

        default void onWallClockChanged(long positionMs, Date date) {
        }
    }

    // endregion ***** Public Interfaces *****

    // region ***** Enums *****

    private enum MuteState {
        MUTE, UNMUTE, LOCKMUTE
    }

    private enum ForegroundReturnState {
        RESUME, PAUSE
    }

    private interface OnExoPlayerInitializedListener {
        void onExoPlayerInitialized();
    }

    /**
     * The type of player that this player supports.
     */
    public enum PlayerType {
        MOBILE,
        TV,
    }

    // endregion ****** Enums *****

    // region ***** Member Properties *****

    private final Context context;
    private final FoxLoadControlBuilder foxLoadControlBuilder;

    private @NonNull final FoxLiveDVRController foxLiveDVRController;

    // Loading Coordinator
    private final FoxPlayerLoadingCoordinator foxPlayerLoadingCoordinator = new FoxPlayerLoadingCoordinator(this);
    private final FoxPlayerErrorMessageProvider errorMessageProvider = new FoxPlayerErrorMessageProvider();

    private MediaSource mediaSource;
    private ImaMediaLoader foxImaMediaLoader;
    private MediaPlaybackLoader mediaPlaybackLoader;
    private com.google.android.exoplayer2.trackselection.DefaultTrackSelector trackSelector;
    private com.google.android.exoplayer2.trackselection.DefaultTrackSelector.Parameters trackSelectorParameters;
    private boolean startAutoPlay;
    private int startWindow;
    private long startPosition;
    private FoxExoPlayer exoPlayer = null;

    // Device View
    private final List<View> devicePlayerViewFriendlyObstructions = new ArrayList<>();
    private View devicePlayerSurfaceView;
    private View devicePlayerAdSurfaceView;
    private FoxDevicePlayerEventListener devicePlayerEventListener;

    // Device Full Screen Toggle
    private OnFullScreenClickedListener fullScreenClickedListener;

    // Device Back Button Toggle
    private FoxPlayerDeviceViewUI.BackButtonListener backButtonListener;
    private OnBackButtonClickedListener backButtonClickedListener;

    // Device Mute Button Toggle
    private FoxPlayerDeviceViewUI.ShowMuteButtonListener showMuteButtonListener;
    private FoxPlayerDeviceViewUI.MuteListener muteListener;
    private OnMuteButtonClickedListener muteButtonClickedListener;
    private MuteState mutePlayback;

    // Device CC Button Toggle
    private boolean isClosedCaptioning;

    // Player Events
    private OnControlsVisibilityChangedListener controlsVisibilityChangedListener;
    private boolean shouldDisplayCurtainRiser = true;
    private boolean shouldBlurCurtainRiser = true;
    private boolean isControlsVisible = false;

    private StreamMedia streamMedia;
    private StreamTrackingData streamTrackingData;
    private Handler exitEventSlateHandler = new Handler();

    // Media Metadata
    private MediaMetadataLoader mediaMetadataLoader;
    private Player.Listener iMAMetadataListener;

    // Concurrency
    private ConcurrencyMonitor concurrencyMonitor;

    // Filmstrip
    private StreamFilmStrip filmStrip;
    private FilmStripLoader filmStripLoader;

    // BookMark
    private BookMarkLoader bookmarkLoader;

    // Live DVR
    private long contentBufferedPosition;
    private long playbackCurrentPosition;
    // Bound to the main looper so VOD ad callbacks run on the UI thread.
    private Handler vodHandler = new Handler(Looper.getMainLooper());

    // Ads
    private boolean isInAdView;
    private boolean shouldShowAdSkipButton;
    private OnUpdateAdTagParametersListener onUpdateAdTagParameterListener = null;

    // Ad Tracking
    private StreamAds vodAds;
    private StreamAds liveAds;
    private long[] vodAdMarkers;
    private boolean[] vodPlayedAdGroups;

    //SSAI
    private boolean isInYoSpaceAd = false;
    protected boolean shouldPipOnHome;

    // Event Dispatchers
    private final FoxAdEventDispatcherDelegate foxAdEventDispatcherDelegate = new FoxAdEventDispatcherDelegate();
    private final FoxSlateEventDispatcherDelegate foxSlateEventDispatcherDelegate = new FoxSlateEventDispatcherDelegate();
    private final List<String> slateEventExitIds = new ArrayList<>();
    private final @NonNull FoxPlayerUtils foxPlayerUtils = new FoxPlayerUtils();
    private final @NonNull FoxDispatchCoordinator foxDispatchCoordinator = new FoxDispatchCoordinator();
    // Copy-on-write set: listeners can be added or removed during a dispatch loop without a
    // ConcurrentModificationException, and duplicates are held once.
    private final Set<EventListener> eventListeners = new CopyOnWriteArraySet<>();

    // Mobile View
    protected boolean isFullScreen;
    private boolean isAudioOnlySwitchVisible = false;
    private boolean shouldShowMuteButton = false;
    private boolean backgroundAudio;

    // Debug Mode
    private boolean isDebugMode;
    private ArrayList<FoxPlayerDebugView> debugViews = new ArrayList<>();

    private boolean isTorleRio;

    private Boolean fromRestart = false;

    private final DebugLogger debugLogger;
    private Time timeStamp;

    // Bandwidth Checking
    com.google.android.exoplayer2.upstream.DefaultBandwidthMeter defaultBandwidthMeter;
    private final com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory trackSelectionFactory;
    private final ResolvingDataSource.Factory resolvingDataSourceFactory;

    // Analytics
    private FoxVideoAnalyticsListener foxVideoAnalyticsListener;
    private final FoxClientProperties foxClientProperties;

    // Bookmark interval of 60000 ms, one minute.
    private int bookMarkIntervalMs = 60000;
    private int contentTickIntervalMs = defaultContentTickIntervalMs;

    //Current Player Attribute Tracking
    private int lastBitRate = -1;
    private float lastFrameRate = -1f;
    private String lastResolution = "";
    private float lastPlaybackSpeedRate = 1.0f;

    // -1 marks that no scrub is in progress.
    private long scrubStartPosition = -1L;
    private long scrubEndPosition = 0L;
    private long lastSeekPosition = 0L;
    private int seekToLiveEdgeAttempts = 0;

    private int behindLiveMax = 0;

    //Player Channel Play State
    private boolean isBehindLiveWindowException = false;
    private FoxPlayerEventState lastVideoEvent = FoxPlayerEventState.UNKNOWN;

    private boolean vodAdGracePeriodActive = false;
    private CountDownTimer vodAdGracePeriodCountDown;

    private CountDownTimer torleRioCountDown;

    private boolean hasFirstFrameRendered = false;

    private boolean isInSeek;

    private String TAG_VOD_BACKGROUND = "VOD-POS";

    private ImmutableList<Tracks.Group> lastSeenTrackGroupArray;

    private String manifestUrl;

    //Slate
    private EndSlateTimerListener slateTimerListener;

    // Nielsen Dar
    private NielsenDarLoader nielsenDarEventLoader;

    private boolean isExoPlayerInitialized = false;
    private OnExoPlayerInitializedListener exoPlayerInitializedListener = null;

    private ForegroundReturnState playerForegroundState = ForegroundReturnState.RESUME;

    private final Handler contentPositionHandler = new Handler();

    // Segment support
    private long seekPlaybackToPos = -1;

    private int releaseTimeoutRetryTimes = 0;

    private boolean shouldDtvrEnableByListener = false;

    private boolean waitingOnYoSpace = false;

    private int audioTrackIndex = 0;

    FoxPlayerServiceConnection playerService = new FoxPlayerServiceConnection();

    private boolean releaseTVPlayerOnStop = false;

    //Yospace SSAI
    private Timer yospaceStartTimer = null;
    private boolean firstYospaceReady = true;

    private Lifecycle lifecycle;
    public final DebugViewData debugViewData = new DebugViewData();

    // endregion ***** Member Properties *****

    // region ***** Constructors *****

    protected FoxPlayer (Context context,
                         Lifecycle lifecycle,
                         @Nullable FoxVideoAnalyticsListener analyticsListener,
                         @Nullable FoxClientProperties clientProperties,
                         @Nullable Interceptor startCardInterceptor,
                         int startWindow,
                         int startPosition,
                         int startPositionOverrideMilestoneId,
                         boolean isClosedCaptioning,
                         @Nullable Parcelable state,
                         StreamMedia stream) throws InvalidParameterException {

        // Save property assignments
        this.context = context;
        this.lifecycle = lifecycle;
        foxLoadControlBuilder = new FoxLoadControlBuilder(context);
        foxLiveDVRController = new FoxLiveDVRController(this);
        debugLogger = new DebugLogger();
        timeStamp = new Time();

        // Installs the shared cookie manager as the process-wide default only if it is not already
        // set, so repeated players reuse one cookie store rather than replacing it per instance.
        if (CookieHandler.getDefault() != DEFAULT_COOKIE_MANAGER) {
            CookieHandler.setDefault(DEFAULT_COOKIE_MANAGER);
        }

        // Instantiate required properties
        defaultBandwidthMeter = new com.google.android.exoplayer2.upstream.DefaultBandwidthMeter.Builder(context).build();

        org.chromium.net.CronetEngine engine = new CronetEngine.Builder(context).
                enableHttpCache(CronetEngine.Builder.HTTP_CACHE_IN_MEMORY, (long)50 * 1024 * 1024) // 50 MiB
                .enableHttp2(true).enableQuic(true).enableBrotli(true).build();
        com.google.android.exoplayer2.ext.cronet.CronetDataSource.Factory factoryBuilder = new com.google.android.exoplayer2.ext.cronet.CronetDataSource.Factory(
                engine, Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors()))
                .setConnectionTimeoutMs(10 * 1000).setReadTimeoutMs(20 * 1000).setTransferListener(defaultBandwidthMeter)
                .setUserAgent(stream.getPlayerGeneratedUserAgent());

        this.resolvingDataSourceFactory = new ResolvingDataSource.Factory(
                factoryBuilder, dataSpec -> setCMCD(dataSpec));

        int multiplier = 1000;
        // Defaults to 25 * 1000 = 25000 ms; a positive value from the cloud config replaces it,
        // while zero, negative or an unreadable config keeps the default.
        int DEFAULT_MAX_DURATION_FOR_QUALITY_DECREASE_MS = 25 * multiplier;

        // Any exception while walking the config chain, including a missing section, falls back to
        // the default instead of failing construction.
        try {
            int cloudValue = foxPlayerUtils.getInitializerConfigBody().getDefaultBody()
                    .getExoPlayerCloudConfig().getVariantSwitchBufferMin();

            if (cloudValue > 0) {
                DEFAULT_MAX_DURATION_FOR_QUALITY_DECREASE_MS = cloudValue;
            }
        } catch (Exception ex) {
            Log.d("EXO-DEBUG", "Error reading cloud config for exo setting");
        }

        Log.d("EXO-DEBUG", "DEFAULT_MAX_DURATION_FOR_QUALITY_DECREASE_MS = " + DEFAULT_MAX_DURATION_FOR_QUALITY_DECREASE_MS);

        // Passed with multiplier 1000, the other durations are 10000 ms and 25000 ms, alongside
        // fractions 0.7 and 0.75.
        trackSelectionFactory = new com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory(multiplier * 10,
                DEFAULT_MAX_DURATION_FOR_QUALITY_DECREASE_MS,
                multiplier * 25,
                0.7f,
                0.75f,
                com.google.android.exoplayer2.util.Clock.DEFAULT);

        this.foxVideoAnalyticsListener = analyticsListener;
        this.foxClientProperties = clientProperties;

        // Set default initial values
        trackSelectorParameters = new com.google.android.exoplayer2.trackselection.DefaultTrackSelector.Parameters.Builder(context).build();

        // Restore save state if found, configure new session otherwise
        if (state != null) {
            // A non-null saved state restores the previous position and selection; otherwise the
            // start position is cleared so playback begins fresh.
            restoreSavedState(state);
        } else {
            clearStartPosition();
            // The parameters are rebuilt from the context here, matching the default set just
            // above.
            trackSelectorParameters = new com.google.android.exoplayer2.trackselection.DefaultTrackSelector.Parameters.Builder(context).build();
        }

        // Support Closed Captioning
        setClosedCaptioning(isClosedCaptioning);

        // Set Lifecycle Observer
        lifecycle.addObserver(this);
    }

    /**
     * Instantiates a new Fox player.
     *
     * @param context        the context
     * @param lifecycleOwner the lifecycle owner
     * @param properties     the client properties
     * @param isAutoPlay     the auto play flag
     */
    public FoxPlayer(Context context, Lifecycle lifecycleOwner, FoxClientProperties properties, boolean isAutoPlay) {
        // Delegates with null for the unnamed collaborators, 0 for the start position and 10000
        // and 20000 for the two numeric settings that follow.
        this(context, lifecycleOwner, null, properties, null, 0, 10000, 20000, isAutoPlay, null, null);
    }

    // endregion ***** Constructors *****

    // region ***** Utilities *****

    private void calculateAdPositions(@NonNull StreamAd ad, long adStartPosition) {
        // Ad duration is in seconds; scaled to ms. A 30.0 s ad starting at 60000 gives end 90000,
        // mid 75000, first quartile 67500, third quartile 82500.
        long adDurationInMs = Double.valueOf(ad.getDuration() * 1000).longValue();
        long adEndPosition = adStartPosition + adDurationInMs;
        // Quartiles are taken by halving twice, so integer division can shift each mark down by at
        // most 1 ms.
        long adMiddlePosition = (adStartPosition + adEndPosition) / 2;
        long firstQuartilePosition = (adStartPosition + adMiddlePosition) / 2;
        long thirdQuartilePosition = (adMiddlePosition + adEndPosition) / 2;

        ad.setStartPosition(adStartPosition);
        ad.setFirstQuartilePosition(firstQuartilePosition);
        ad.setMidPointPosition(adMiddlePosition);
        ad.setThirdQuartilePosition(thirdQuartilePosition);
        ad.setEndPosition(adEndPosition);
    }

    private void cancelYospaceTimer() {
        // The timer is nulled after cancel so a later call is a no-op and a new timer can be
        // created.
        if (yospaceStartTimer != null) {
            yospaceStartTimer.cancel();
            yospaceStartTimer = null;
        }
    }

    private void clearStartPosition() {
        startAutoPlay = true;
        // Unset index and unset time
        startWindow = -1;
        // C.TIME_UNSET sentinel (Long.MIN_VALUE + 1), paired with startWindow -1, meaning no saved
        // position; startAutoPlay is reset to true so a fresh session starts playing on its own.
        startPosition = -9223372036854775807L;
    }

    private void clearVodAds() {
        vodAds = null;
        vodAdMarkers = null;
        vodPlayedAdGroups = null;
        // Pending VOD callbacks are dropped along with the ad data so none fire against the
        // cleared markers.
        if (vodHandler != null) {
            vodHandler.removeCallbacksAndMessages(null);
        }
    }

    private void dispatchAudioOnlyDisabled(long position, @NonNull StreamMedia stream) {
        Log.d("dispAudioOnlyDisabled", "position: " + position);
        if (eventListeners != null) {
            PlayerEvent audioOnlyEvent = new PlayerEvent.Builder(context, this, position, stream, isDebugMode).build();
            for (EventListener listener : eventListeners) {
                // Each listener is called through safeDispatch so one failing listener does not
                // stop delivery to the rest.
                foxDispatchCoordinator.safeDispatch("disAudioOnlyDisabled -> ", listener, logToDataDog(), () -> {
                    listener.onAudioOnlyDisabled(audioOnlyEvent);
                    return Unit.INSTANCE;
                });
            }
        }
    }

    private void dispatchAudioOnlyEnabled(long position, @NonNull StreamMedia stream) {
        Log.d("dispAudioOnlyEnabled", String.valueOf(position));
        if (eventListeners != null) {
            PlayerEvent audioOnlyEvent = new PlayerEvent.Builder(context, this, position, stream, isDebugMode).build();
            for (EventListener listener : eventListeners) {
                foxDispatchCoordinator.safeDispatch("disAudioOnlyEnabled -> ", listener, logToDataDog(), () -> {
                    listener.onAudioOnlyEnabled(audioOnlyEvent);
                    return Unit.INSTANCE;
                });
            }
        }
    }
    private void dispatchBitRateChanged(int rate) {
        Log.d("dispatchBitRateChanged", String.valueOf(rate));
        if (eventListeners != null) {
            for (EventListener listener : eventListeners) {
                foxDispatchCoordinator.safeDispatch("disBitRateChanged -> ", listener, logToDataDog(), () -> {
                    listener.onBitRateChanged(rate);
                    return Unit.INSTANCE;
                });
            }
        }
    }

    private void dispatchBookmarkReached(long bookmarkedPosition, long contentPosition, StreamMedia streamMedia) {

        // Bookmarks cannot be evaluated without a player, so nothing is dispatched or saved.
        if(exoPlayer == null) {
            return;
        }

        // 2: buffering
        if (exoPlayer.getPlaybackState() == Player.STATE_BUFFERING) {
            return;
        }
        Log.d("dispatchBookmarkReached", String.valueOf(bookmarkedPosition));
        BookmarkEvent bookmarkEvent = new BookmarkEvent.Builder(context, this, bookmarkedPosition, streamMedia, isDebugMode)
                .setContentPosition(contentPosition).build();
        if (eventListeners != null) {
            for (EventListener listener : eventListeners) {
                foxDispatchCoordinator.safeDispatch("disBookmarkReached -> ", listener, logToDataDog(), () -> {
                    listener.onBookMarkReached(bookmarkEvent);
                    return Unit.INSTANCE;
                });
            }
        }
        // Listeners are notified before the save is attempted, and the loader receives the same
        // event instance they saw.
        if (bookmarkLoader != null) {
            bookmarkLoader.maybeSaveBookMark(bookmarkEvent, this);
        }
    }

    private void dispatchBookMarkSaveError(long position, long code, String errorMessage) {
        Log.e("onBookMarkSaveError", String.format("Error Code: %s | Error Message: %s | Fatal: %s", code, errorMessage, false));
        if (eventListeners != null) {
            // The error event uses the current player position, not the position argument, which
            // is only logged in the message; it is always marked non-fatal.
            ErrorEvent errorEvent = new ErrorEvent.Builder(context, this, getCurrentPosition(), streamMedia, isDebugMode).setErrorCode(code).setError(errorMessage).setIsFatal(false).build();
            for (EventListener listener : eventListeners) {
                foxDispatchCoordinator.safeDispatch("disBookMarkSaveError -> ", listener, logToDataDog(), () -> {
                    listener.onBookMarkSaveError(errorEvent);
                    return Unit.INSTANCE;
                });
            }
        }

    }

    private void dispatchBookmarkSaved(@NonNull BookmarkEvent event) {
        Log.d("dispatchBookmarkSaved", String.valueOf(event.getPosition()));
        if (eventListeners != null) {
            for (EventListener listener : eventListeners) {
                foxDispatchCoordinator.safeDispatch("disBookmarkSaved -> ", listener, logToDataDog(), () -> {
                    listener.onBookMarkSaved(event);
                    return Unit.INSTANCE;
                });
            }
        }
    }

    private void dispatchBufferingCompleted(long position, @NonNull StreamMedia stream) {
        Log.d("dispBufferingCompleted", "position: " + position);
        FoxLogUtil.FoxLogger vstLogger = FoxLogUtil.FoxLogger;
        // VST metrics are only tracked until the logger reports the measurement finished.
        if (!vstLogger.getIsVSTFinished()) {
            vstLogger.trackVstMetrics("Buffering complete");
        }
        if (eventListeners != null) {
            PlayerEvent bufferingCompletedEvent = new PlayerEvent.Builder(context, this, position, stream, isDebugMode).setContentPosition(position).build();
            for (EventListener listener : eventListeners) {
                foxDispatchCoordinator.safeDispatch("disBufferingCompleted -> ", listener, logToDataDog(), () -> {
                    listener.onBufferingCompleted(bufferingCompletedEvent);
                    return Unit.INSTANCE;
                });
            }
        }
        // Buffering completion is also the point where the Yospace ready event is sent, after
        // listeners have been told.
        dispatchYospaceReadyEvent();
    }

    private void dispatchBufferingStarted(long position, @NonNull StreamMedia stream) {
        Log.d("dispBufferingStarted", "position: " + position);
        FoxLogUtil.FoxLogger vstLogger = FoxLogUtil.FoxLogger;
        if (!vstLogger.getIsVSTFinished()) {
            vstLogger.trackVstMetrics("Buffering started");
        }
        if (eventListeners != null) {
            PlayerEvent bufferingStartedEvent = new PlayerEvent.Builder(context, this, position, stream, isDebugMode).setContentPosition(position).build();
            for (EventListener listener : eventListeners) {
                foxDispatchCoordinator.safeDispatch("disBufferingStarted -> ", listener, logToDataDog(), () -> {
                    listener.onBufferingStarted(bufferingStartedEvent);
                    return Unit.INSTANCE;
                });
            }
        }
    }


    private void dispatchClosedCaptioningDisabled(long position, StreamMedia streamMedia) {
        Log.d("dispatchCCDisabled", String.valueOf(position));
        if (eventListeners != null) {
            PlayerEvent ccDisabledEvent = new PlayerEvent.Builder(context, this, position, streamMedia, isDebugMode).build();
            for (EventListener listener : eventListeners) {
                foxDispatchCoordinator.safeDispatch("disCCDisabled -> ", listener, logToDataDog(), () -> {
                    listener.onClosedCaptioningDisabled(ccDisabledEvent);
                    return Unit.INSTANCE;
                });
            }
        }
    }

    private void dispatchClosedCaptioningEnabled(long contentPosition, StreamMedia streamMedia) {
        Log.d("dispatchCCEnabled", String.valueOf(contentPosition));

        if (eventListeners != null) {
            // The event is built once and shared by every listener, so a listener must not change
            // it in a way that others would see.
            PlayerEvent event = new PlayerEvent.Builder(context, this, contentPosition, streamMedia, isDebugMode).build();
            for (EventListener eventListener : eventListeners) {
                // Each listener call goes through safeDispatch with a label, so that a failure in
                // one listener is handled there and the loop can go on to the rest.
                foxDispatchCoordinator.safeDispatch("disClosedCaptioningEnabled -> ", eventListener, logToDataDog(), () -> {
                    eventListener.onClosedCaptioningEnabled(event);
                    return Unit.INSTANCE;
                });
            }
        }
    }

    private void dispatchDroppedVideoFrames(int droppedFrames, long elapsedMs) {
        Log.d("dispDroppedVideoFrames", String.format("droppedFrames: %s | elapsedMs: %s", droppedFrames,
                elapsedMs));

        if (eventListeners != null) {
            for (final EventListener eventListener : eventListeners) {
                foxDispatchCoordinator.safeDispatch("disDroppedVideoFrames -> ", eventListener, logToDataDog(), () -> {
                    eventListener.onDroppedVideoFrames(droppedFrames, elapsedMs);
                    return Unit.INSTANCE;
                });
            }
        }
    }

    private void dispatchFilmStripLoadError(@NonNull StreamMedia streamMedia, long errorCode, @NonNull String errorMessage,
                                            boolean isFatal) {
        Log.e("dispFilmStripLoadError", String.format("Error Code: %s | Error Message: %s | Fatal: %s", errorCode,
                errorMessage, isFatal));

        if (eventListeners != null) {
            // Film strip errors take the player's live position, not a position supplied by the
            // caller.
            ErrorEvent event = new ErrorEvent.Builder(context, this, getCurrentPosition(), streamMedia, isDebugMode)
                    .setErrorCode(errorCode)
                    .setError(errorMessage)
                    .setIsFatal(isFatal)
                    .build();
            for (EventListener listener : eventListeners) {
                foxDispatchCoordinator.safeDispatch("disFilmStripLoadError -> ", listener, logToDataDog(), () -> {
                    listener.onFilmStripLoadError(event);
                    return Unit.INSTANCE;
                });
            }
        }
    }

    private void dispatchFilmStripLoaded(long contentPosition, StreamFilmStrip streamFilmStrip) {

        Log.d("dispatchFilmStripLoaded", String.valueOf(contentPosition));

        if (eventListeners != null) {
            for (EventListener listener : eventListeners) {
                foxDispatchCoordinator.safeDispatch("disFilmStripLoaded -> ", listener, logToDataDog(), () -> {
                    listener.onFilmStripLoaded(contentPosition, streamFilmStrip);
                    return Unit.INSTANCE;
                });
            }
        }
    }

    private void dispatchFilmStripLoading(long contentPosition) {
        Log.d("dispFilmStripLoading", String.valueOf(contentPosition));

        if (eventListeners != null) {
            for (EventListener listener : eventListeners) {
                foxDispatchCoordinator.safeDispatch("disFilmStripLoading -> ", listener, logToDataDog(), () -> {
                    listener.onFilmStripLoading(contentPosition);
                    return Unit.INSTANCE;
                });
            }
        }
    }

    private void dispatchFrameRateChanged(float fps) {
        Log.d("dispFrameRateChanged", String.valueOf(fps));
        if (eventListeners != null) {
            for (EventListener listener : eventListeners) {
                foxDispatchCoordinator.safeDispatch("disFrameRateChanged -> ", listener, logToDataDog(), () -> {
                    listener.onFrameRateChanged(context, fps);
                    return Unit.INSTANCE;
                });
            }
        }
    }

    private void dispatchFullScreenClicked(long contentPosition, StreamMedia streamMedia) {
        Log.d("dispFullScreenClicked", String.valueOf(contentPosition));

        if (eventListeners != null) {
            PlayerEvent event = new PlayerEvent.Builder(context, this, contentPosition, streamMedia, isDebugMode).build();
            for (EventListener eventListener : eventListeners) {
                foxDispatchCoordinator.safeDispatch("disFullScreenClicked -> ", eventListener, logToDataDog(), () -> {
                    eventListener.onFullScreenClicked(event);
                    return Unit.INSTANCE;
                });
            }
        }
    }

    /**
     * Handles a go-to-live request in one of three ways. Live DVR streams seek to the live edge
     * and reuse the current stream. Otherwise, when the controller UI asked for live, metadata is
     * reloaded as a Live asset. In every other case only playback is reloaded for the same media.
     * If exoPlayer is null nothing happens, and no event is sent.
     */
    private Unit dispatchGoToLiveClicked(long contentPosition, StreamMedia streamMedia, boolean controllerUiSeekToLive) {
        Log.d("dispatchGoToLiveClicked", String.valueOf(contentPosition));
        if (exoPlayer != null) {
            // The DVR check comes before controllerUiSeekToLive, so a DVR stream never reloads,
            // whatever the UI flag says.
            if (StreamMediaUtils.isLiveDvr(streamMedia)) {
                // This seeks to the default position and does not stop the player, so the buffered
                // stream is kept. Fast-forward and go-to-live are then disabled, because playback
                // is already at the edge.
                exoPlayer.seekToDefaultPosition();
                showFastForward(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState.STATE_DISABLED);
                showLive(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState.STATE_DISABLED);
                showLiveBadge(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState.STATE_ENABLED);
            } else if (controllerUiSeekToLive) {
                // The current stream is stopped before the reload. fromRestart is cleared so the
                // events sent by the new load do not report a restart.
                exoPlayer.stop();
                setFromRestart(Boolean.FALSE);
                // The two false flags and the media type go to the loading coordinator unchanged.
                // The Yospace failure state of the current media is passed along so the reload can
                // take it into account.
                foxPlayerLoadingCoordinator.loadMediaMetadata(context, mediaMetadataLoader, mediaPlaybackLoader, StreamMedia.MediaType.Live, false, false,
                        streamMedia.getYoSpaceSDKFailed(), this::dispatchMetadataLoading, this::dispatchMetadataLoaded, this::dispatchMetadataError, this::dispatchLiveAssetMetadataError, this::dispatchPlaybackLoading);
            } else {
                exoPlayer.stop();
                setFromRestart(Boolean.FALSE);
                foxPlayerLoadingCoordinator.loadMediaPlayback(context, mediaPlaybackLoader, streamMedia, false, this::dispatchPlaybackLoading);
            }
            // The event is built after the reload has been started, but contentPosition is still
            // the position from before the jump.
            if (!eventListeners.isEmpty()) {
                final Context context = this.context;
                final FoxPlayer player = this;
                PlayerEvent event = new PlayerEvent.Builder(context, player, contentPosition, streamMedia, isDebugMode).build();
                for (EventListener eventListener : eventListeners) {
                    foxDispatchCoordinator.safeDispatch("disGoToLiveClicked -> ", eventListener, logToDataDog(), () -> {
                        eventListener.onGoToLiveClicked(event);
                        return Unit.INSTANCE;
                    });
                }
            }
            // playWhenReady is set last and on every path, so playback resumes once the reloaded
            // or re-seeked stream is ready.
            exoPlayer.setPlayWhenReady(true);
        }
        return Unit.INSTANCE;
    }

    private void dispatchHeartbeatError(long contentPosition, long errorCode, String errorMessage, boolean fatal) {
        Log.e("dispatchHeartbeatError", String.format("Error Code: %s | Error Message: %s | Fatal: %s", errorCode, errorMessage, fatal));
        if (eventListeners != null) {
            for (EventListener listener : eventListeners) {
                foxDispatchCoordinator.safeDispatch("disHeartbeatError -> ", listener, logToDataDog(), () -> {
                    listener.onHeartbeatError(contentPosition, errorCode, errorMessage, fatal);
                    return Unit.INSTANCE;
                });
            }
        }
    }

    private void dispatchHeartbeatStatus(long contentPosition, ConcurrencyMonitor.HeartbeatStatusType heartbeatStatusType, ConcurrencyMonitor.HeartbeatStatusResultType heartbeatStatusResultType) {
        Log.d("dispatchHeartbeatStatus", String.format("Position: %s | Status: %s | Result %s", contentPosition, heartbeatStatusType.name(), heartbeatStatusResultType.name()));

        if (eventListeners != null) {
            for (EventListener listener : eventListeners) {
                foxDispatchCoordinator.safeDispatch("disHeartbeatStatus -> ", listener, logToDataDog(), () -> {
                    listener.onHeartbeatStatus(contentPosition, heartbeatStatusType, heartbeatStatusResultType);
                    return Unit.INSTANCE;
                });
            }
        }
    }

    private void dispatchHeartbeatWarning(long contentPosition, String message) {
        Log.w("dispHeartbeatWarning", String.format("Position: %s | Warning: %s", contentPosition, message));
        if (eventListeners != null) {
            for (EventListener listener : eventListeners) {
                foxDispatchCoordinator.safeDispatch("disHeartbeatWarning -> ", listener, logToDataDog(), () -> {
                    listener.onHeartbeatWarning(contentPosition, message);
                    return Unit.INSTANCE;
                });
            }
        }
    }

    /**
     * Returns Unit because it is passed as a Kotlin function reference to the loading coordinator.
     * The same applies to the other dispatch methods that return Unit.
     */
    private Unit dispatchMetadataError(long errorCode, String errorMessage, boolean isFatal) {
        Log.d("DEBUG_MPF_ANDROID", "FoxPlayer::dispatchMetadataError " + errorCode + " " + errorMessage);
        if (!eventListeners.isEmpty()) {
            final Context context = this.context;
            final FoxPlayer player = this;
            ErrorEvent errorEvent = new ErrorEvent.Builder(context, player, getCurrentPosition(), streamMedia, isDebugMode)
                    .setErrorCode(errorCode)
                    .setError(errorMessage)
                    .setIsFatal(isFatal).build();
            for (EventListener listener : eventListeners) {
                foxDispatchCoordinator.safeDispatch("disMetadataError -> ", listener, logToDataDog(), () -> {
                    listener.onMetadataLoadError(errorEvent);
                    return Unit.INSTANCE;
                });
            }

        }

        return Unit.INSTANCE;
    }

    private Unit dispatchMetadataLoaded(@NonNull final StreamMedia streamMedia,
                                        @NonNull final MediaMetadataLoader.Configuration configuration) {
        Log.d("DEBUG_MPF_ANDROID", "FoxPlayer::dispatchMetadataLoaded");
        if (!eventListeners.isEmpty()) {
            final Context context = this.context;
            final FoxPlayer player = this;
            // The loaded event has the same builder chain as the loading event except for the
            // retry flag, so listeners can only tell a retry apart while it is loading.
            MetadataEvent event = new MetadataEvent.Builder(context, player, getCurrentPosition(), streamMedia, isDebugMode, configuration)
                    .setFromRestart(fromRestart).setLifecycle(lifecycle).setVideoSurfaceView(getVideoSurfaceView()).build();
            for (EventListener listener : eventListeners) {
                foxDispatchCoordinator.safeDispatch("disMetadataLoaded -> ", listener, logToDataDog(), () -> {
                    listener.onMetadataLoaded(event);
                    return Unit.INSTANCE;
                });
            }
        }
        return Unit.INSTANCE;
    }

    private Unit dispatchMetadataLoading(@NonNull final MediaMetadataLoader.Configuration configuration) {
        Log.d("DEBUG_MPF_ANDROID", "FoxPlayer::dispatchMetadataLoading");
        // A null streamMedia (no media loaded yet) is reported as not a retry.
        boolean isRetry = (streamMedia != null) ? streamMedia.getIsRetry() : false;
        if (!eventListeners.isEmpty()) {
            final Context context = this.context;
            final FoxPlayer player = this;
            // Lifecycle and the video surface are attached so that listeners can bind to the
            // player view as soon as metadata starts loading.
            MetadataEvent event = new MetadataEvent.Builder(context, player, getCurrentPosition(), streamMedia, isDebugMode, configuration)
                    .setFromRestart(fromRestart).setIsErrorRetry(isRetry).setLifecycle(lifecycle).setVideoSurfaceView(getVideoSurfaceView()).build();

            for (EventListener listener : eventListeners) {
                foxDispatchCoordinator.safeDispatch("disMetadataLoading -> ", listener, logToDataDog(), () -> {
                    listener.onMetadataLoading(event);
                    return Unit.INSTANCE;
                });
            }
        }
        return Unit.INSTANCE;
    }

    private void dispatchPlaybackLoadError(@NonNull StreamMedia streamMedia, int errorCode, @NonNull String errorMessage,
                                           boolean isFatal, Throwable throwable) {
        Log.e("onPlaybackLoadError", String.format("Error Message: %s | Fatal: %s", errorMessage, isFatal));
        // The current resolution is written into the media before the event is built, so the error
        // carries the rendition that was playing when the load failed.
        streamMedia.setCurrentRes(getResolution());
        if (!eventListeners.isEmpty()) {
            final Context context = this.context;
            final FoxPlayer player = this;
            ErrorEvent event = new ErrorEvent.Builder(context, player, getCurrentPosition(), streamMedia, isDebugMode)
                    .setErrorCode(errorCode)
                    .setError(errorMessage)
                    .setIsFatal(isFatal)
                    .setThrowable(throwable)
                    .setDebugLogger(debugLogger)
                    .build();
            for (final EventListener listener : eventListeners) {
                foxDispatchCoordinator.safeDispatch("disPlaybackLoadError -> ", listener, logToDataDog(), () -> {
                    listener.onPlaybackLoadError(event);
                    return Unit.INSTANCE;
                });
            }
        }
    }

    /**
     * The fromRestart parameter hides the field of the same name. The event takes the caller's
     * value, not the player's current flag.
     */
    private void dispatchPlaybackLoaded(@NonNull StreamMedia streamMedia, StreamTrackingData streamTrackingData, String prefix,
                                        @NonNull String manifestUrl, String sid, StreamAds streamAds, String redirectUrl, boolean fromRestart) {
        Log.d("dispatchPlaybackLoaded", manifestUrl);
        FoxLogUtil.FoxLogger.trackVstMetrics("Dispatch playback loaded to all listeners");
        if (eventListeners != null) {
            // The event records both the raw player position and a content position worked out
            // from it by calculateContentPosition.
            PlaybackEvent event = new PlaybackEvent.Builder(context, this, getCurrentPosition(), streamMedia, isDebugMode)
                    .setAds(streamAds).setContentPosition(calculateContentPosition(getCurrentPosition())).setFromRestart(fromRestart)
                    .setLifecycle(lifecycle).setManifestUrl(manifestUrl).setPrefix(prefix).setRedirectUrl(redirectUrl)
                    .setSid(sid).setTrackingData(streamTrackingData).setVideoSurfaceView(getVideoSurfaceView()).build();

            for (EventListener listener : eventListeners) {
                foxDispatchCoordinator.safeDispatch("disPlaybackLoaded -> ", listener, logToDataDog(), () -> {
                    listener.onPlaybackLoaded(event);
                    return Unit.INSTANCE;
                });
            }
        }
    }

    /**
     * Resets per-stream state before any listener hears that loading has started. Listeners
     * therefore always see a clean first-frame flag, cleared slate ids, and zeroed live positions.
     */
    private Unit dispatchPlaybackLoading(@NonNull final StreamMedia streamMedia,
                                         boolean fromRestart) {
        // The id may be null, so it is logged only when present.
        if (streamMedia.getId() != null) {
            Log.d("dispatchPlaybackLoading", streamMedia.getId());
        }
        FoxLogUtil.FoxLogger.trackVstMetrics("Dispatch playback loading started");
        // Cleared here so that the first-frame signal from the new stream is not hidden by the
        // previous one.
        hasFirstFrameRendered = false;
        slateEventExitIds.clear();
        if (exoPlayer != null) {
            // Both live positions are reset to 0 so that live offsets are not worked out from the
            // stream that was just replaced.
            exoPlayer.setLastLivePosition(0);
            exoPlayer.setLastLiveContentPosition(0);
        }
        // The subclass hook runs before the listeners are notified.
        onPlaybackLoadingListener();

        if (streamMedia.getId() != null) {
            Log.d("onPlaybackLoading", streamMedia.getId());
        }

        if (eventListeners != null) {
            PlaybackEvent event = new PlaybackEvent.Builder(context, this, getCurrentPosition(), streamMedia, isDebugMode)
                    .setFromRestart(fromRestart).setLifecycle(lifecycle).setVideoSurfaceView(getVideoSurfaceView()).build();
            for (EventListener listener : eventListeners) {
                foxDispatchCoordinator.safeDispatch("disPlaybackLoading -> ", listener, logToDataDog(), () -> {
                    listener.onPlaybackLoading(event);
                    return Unit.INSTANCE;
                });
            }
            FoxLogUtil.FoxLogger.trackVstMetrics("Dispatch playback loading finished");
        }
        return Unit.INSTANCE;
    }

    private void dispatchPlaybackSpeedChanged(float playbackSpeed) {
        Log.d("dispPlaybckSpeedChanged", String.valueOf(playbackSpeed));

        if (eventListeners != null) {
            for (EventListener listener : eventListeners) {
                foxDispatchCoordinator.safeDispatch("disPlaybackSpeedChanged -> ", listener, logToDataDog(), () -> {
                    listener.onPlaybackSpeedChanged(playbackSpeed);
                    return Unit.INSTANCE;
                });
            }
        }
    }

    private void dispatchPlaybackTimelineLoaded(@NonNull StreamMedia streamMedia, StreamTrackingData streamTrackingData, @NonNull String manifestUrl, boolean fromRestart) {
        Log.d("dispPlaybackTimeLoaded", manifestUrl);
        if (eventListeners != null) {
            // The timeline-loaded event has no ads. Only the timeline-loading event and the
            // playback-loaded event carry StreamAds.
            PlaybackEvent event = new PlaybackEvent.Builder(context, this, getCurrentPosition(), streamMedia, isDebugMode)
                    .setFromRestart(fromRestart).setLifecycle(lifecycle).setManifestUrl(manifestUrl).setTrackingData(streamTrackingData).setVideoSurfaceView(getVideoSurfaceView())
                    .build();
            for (EventListener listener : eventListeners) {
                foxDispatchCoordinator.safeDispatch("disPlaybackTimelineLoaded -> ", listener, logToDataDog(), () -> {
                    listener.onPlaybackTimelineLoaded(event);
                    return Unit.INSTANCE;
                });
            }
        }
    }

    private void dispatchPlaybackTimelineLoading(@NonNull StreamMedia streamMedia, StreamTrackingData streamTrackingData, @NonNull String manifestUrl, StreamAds streamAds, boolean fromRestart) {
        Log.d("dispPlaybackTimeLoading", manifestUrl);

        if (eventListeners != null) {
            PlaybackEvent event = new PlaybackEvent.Builder(context, this, getCurrentPosition(), streamMedia, isDebugMode)
                    .setAds(streamAds).setFromRestart(fromRestart).setLifecycle(lifecycle).setManifestUrl(manifestUrl).setTrackingData(streamTrackingData).setVideoSurfaceView(getVideoSurfaceView())
                    .build();

            for (EventListener eventListener : eventListeners) {
                foxDispatchCoordinator.safeDispatch("disPlaybackTimelineLoading -> ", eventListener, logToDataDog(), () -> {
                    eventListener.onPlaybackTimelineLoading(event);
                    return Unit.INSTANCE;
                });
            }
        }
    }

    private void dispatchPlayerPlaybackError(@NonNull StreamMedia streamMedia, long errorCode, @NonNull String errorMessage,
                                             boolean isFatal, boolean isPlayerError, Throwable throwable) {

        Log.e("dispatchPlyrPlaybckErr", String.format("Error Code: %s | Error Message: %s | Fatal: %s", errorCode, errorMessage, isFatal));

        if (eventListeners != null) {
            ErrorEvent event = new ErrorEvent.Builder(context, this, getCurrentPosition(), streamMedia, isDebugMode)
                    .setErrorCode(errorCode)
                    .setError(errorMessage)
                    .setIsFatal(isFatal)
                    .setIsPlayerException(isPlayerError)
                    .setThrowable(throwable)
                    .build();
            for (EventListener listener : eventListeners) {
                foxDispatchCoordinator.safeDispatch("disPlayerPlaybackError -> ", listener, logToDataDog(), () -> {
                    listener.onPlaybackError(event);
                    return Unit.INSTANCE;
                });
            }
        }
    }

    /**
     * The same pause event goes to a different callback depending on pauseSeek. Paused by the
     * pause button it goes to onPauseClicked, and all other pauses go to onPause.
     */
    private void dispatchPlayingStateChangeToPaused(long contentPosition, StreamMedia streamMedia, boolean pauseSeek) {

        Log.d("dispatchPauseClicked", String.valueOf(contentPosition));

        if (eventListeners != null) {
            // The position is given to the builder twice, once at construction and once as the
            // content position, so both fields hold the same value.
            PlayerEvent event = new PlayerEvent.Builder(context, this, contentPosition, streamMedia, isDebugMode)
                    .setContentPosition(contentPosition).build();
            for (EventListener eventListener : eventListeners) {
                foxDispatchCoordinator.safeDispatch("disPauseClicked -> ", eventListener, logToDataDog(),
                    () -> dispatchPlayingStateChangeToPausedAction(pauseSeek, eventListener, event));
            }
        }
    }

    /**
     * Sends the resume or pause state with two events. The PlayerEvent carries the given position
     * and media, and the PlaybackEvent carries the player's current position and this player's own
     * media.
     */
    private void dispatchPlayingStateChangeToResume(final long position, final StreamMedia streamMedia,
        final boolean isPlaying) {
        Log.d("dispatchPlayClicked", String.valueOf(position));

        if (eventListeners != null) {
            final PlayerEvent event = new PlayerEvent.Builder(context, this, position, streamMedia, isDebugMode)
                .setContentPosition(calculateContentPosition(position))
                .build();
            final PlaybackEvent playbackEvent =
                new PlaybackEvent.Builder(context, this, getCurrentPosition(), this.streamMedia, isDebugMode)
                    .setAds(getAds())
                    .setFromRestart(this.fromRestart)
                    .setLifecycle(this.lifecycle)
                    .setManifestUrl(this.manifestUrl)
                    .setTrackingData(this.streamTrackingData)
                    .setVideoSurfaceViewBuilder(getVideoSurfaceView())
                    .build();

            for (EventListener listener : eventListeners) {
                // Each listener is called through safeDispatch, so one listener that throws does
                // not stop the rest from being notified.
                foxDispatchCoordinator.safeDispatch("disPlayClicked -> ", listener, logToDataDog(),
                    () -> dispatchPlayingStateChangeToResumeAction(isPlaying, listener, event, playbackEvent));
            }
        }
    }

    private void dispatchTorleRioMvpdSignInClicked(final long position) {
        Log.d("dispPrePassMvpdClicked", String.valueOf(position));
        if (eventListeners != null) {
            for (EventListener listener : eventListeners) {
                foxDispatchCoordinator.safeDispatch("disTorleRioMvpdSignInClicked -> ", listener, logToDataDog(),
                    () -> {
                        listener.onTorleRioMvpdSignInClicked(position);
                        return Unit.INSTANCE;
                    });
            }
        }
    }

    /**
     * The content timers start here rather than at load time, so ticks count only from real
     * playback.
     */
    private void dispatchRenderedFirstFrame() {
        Log.d("dispRenderedFirstFrame", manifestUrl);

        if (streamMedia != null && streamMedia.getMediaType() == StreamMedia.MediaType.VideoOnDemand) {
            startContentPositionTimer();
        }

        if (streamMedia != null && streamMedia.getMediaType() == StreamMedia.MediaType.Live) {
            // The live running timer runs only for live DVR streams that also show PHM controls.
            if (StreamMediaUtils.isLiveDvr(streamMedia) && streamMedia.getShouldShowPHMControls()) {
                startLiveContentRunningTimer();
            }
        }
        // The VST measurement is read first and the timer reset right after, so the next stream
        // measures from zero.
        final String endVstData = FoxLogUtil.FoxLogger.endVstTracking("End Vst Tracking: First frame rendered", context);
        FoxLogUtil.FoxLogger.resetTimer();
        final boolean hasEndVstData = !endVstData.isEmpty();
        if (eventListeners != null) {
            final PlaybackEvent event =
                new PlaybackEvent.Builder(context, this, getCurrentPosition(), streamMedia, isDebugMode)
                    .setAds(getAds())
                    .setFromRestart(this.fromRestart)
                    .setLifecycle(this.lifecycle)
                    .setManifestUrl(this.manifestUrl)
                    .setTrackingData(streamTrackingData)
                    .setVideoSurfaceViewBuilder(getVideoSurfaceView())
                    .build();

            for (EventListener listener : eventListeners) {
                foxDispatchCoordinator.safeDispatch("disRenderedFirstFrame -> ", listener, logToDataDog(), () -> {
                    listener.onRenderedFirstFrame(event);
                    return Unit.INSTANCE;
                });
                // End-VST data goes out per listener only when the logger returned a non-empty
                // string.
                if (hasEndVstData) {
                    foxDispatchCoordinator.safeDispatch("disRenderedFirstFrame -> ", listener, logToDataDog(),
                        () -> dispatchRenderedFirstFrameLogAction(listener, endVstData));
                }
            }
            // Runs once after all listeners have been notified of the first frame.
            onDispatchFirstFrameRendered();
        }
        // The film strip loads even when no listener is registered.
        loadFilmStrip();
    }

    private void dispatchResolutionChanged(final String resolution) {
        Log.d("dispResolutionChanged", String.valueOf(resolution));

        if (eventListeners != null) {
            for (EventListener listener : eventListeners) {
                foxDispatchCoordinator.safeDispatch("disResolutionChanged -> ", listener, logToDataDog(), () -> {
                    listener.onResolutionChanged(resolution);
                    return Unit.INSTANCE;
                });
            }
        }
    }

    private void dispatchRestartClicked(final long position, final StreamMedia streamMedia) {
        Log.d("dispatchRestartClicked", String.valueOf(position));
        // The restart event is built only when someone is listening. The reload below still
        // happens either way.
        if (!eventListeners.isEmpty()) {
            final PlayerEvent event = new PlayerEvent.Builder(context, this, position, streamMedia, isDebugMode).build();
            for (final EventListener listener : eventListeners) {
                foxDispatchCoordinator.safeDispatch("disRestartClicked -> ", listener, logToDataDog(), () -> {
                    listener.onRestartClicked(event);
                    return Unit.INSTANCE;
                });
            }
        }
        // A live or already-restarted live stream restarts by reloading metadata as LiveRestart.
        // The first-frame flag is cleared so the first frame of the new load is reported again.
        if (streamMedia.getMediaType().equals(StreamMedia.MediaType.Live) ||
            streamMedia.getMediaType() == StreamMedia.MediaType.LiveRestart) {
            hasFirstFrameRendered = false;
            setFromRestart(true);
            StreamMedia.MediaType mediaType = StreamMedia.MediaType.LiveRestart;
            streamMedia.setMediaType(mediaType);
            streamMedia.setIsLiveRestart(true);
            // With PHM controls, playback is queued to seek to the trailing-edge safe position
            // from the cloud config once the restarted stream loads.
            if (streamMedia.getShouldShowPHMControls()) {
                seekPlaybackToPos = foxPlayerUtils.getInitializerConfigBody()
                    .getDefaultBody()
                    .getFeaturesCloudConfig()
                    .getLiveDvrConfig()
                    .getLiveWindowTrailingEdgeSafePositionMs();
            }

            // The mediaType passed here is LiveRestart, matching what was just written to
            // streamMedia.
            foxPlayerLoadingCoordinator.loadMediaMetadata(context, mediaMetadataLoader, mediaPlaybackLoader, mediaType,
                true,
                false,
                streamMedia.getYoSpaceSDKFailed(),
                this::dispatchMetadataLoading,
                this::dispatchMetadataLoaded,
                this::dispatchMetadataError,
                this::dispatchLiveAssetMetadataError,
                this::dispatchPlaybackLoading
            );
        } else if (streamMedia.getMediaType().equals(StreamMedia.MediaType.VideoOnDemand)) {
            // Video on demand restarts in place: pause, jump to the start of window 0, then
            // resume, with no reload.
            if (getExoPlayer() != null) {
                getExoPlayer().setPlayWhenReady(false);
                getExoPlayer().seekTo(0, 0L);
                getExoPlayer().setPlayWhenReady(true);
            }
        }
    }

    private void dispatchVenuSlateEvent(final String event, final long position, @NonNull final StreamMedia streamMedia,
        final StreamTrackingData streamTrackingData, @NonNull final StreamAssetInfo streamAssetInfo) {
        Log.d("DEBUG_APF_EVENTS", event + " - position: " + position);
        // Tracking data is stored before the event is built so the event and later callers see the
        // same data.
        setStreamTrackingData(streamTrackingData);
        if (eventListeners != null) {
            // The content position comes from the player's last live content position, not from
            // the position argument.
            final AssetEvent assetEvent = new AssetEvent.Builder(context, this, position, streamMedia, isDebugMode)
                .setContentPosition(exoPlayer.getLastLiveContentPosition())
                .setStreamAssetInfo(streamAssetInfo)
                .setStreamTrackingData(streamTrackingData)
                .build();

            for (EventListener listener : eventListeners) {
                EventListener L = listener;
                // The event string picks the callback. Strings that match none of the slate types
                // reach no listener method.
                foxDispatchCoordinator.safeDispatch(event + " -> ", listener, logToDataDog(),
                    () -> dispatchVenuSlateEventAction(event, assetEvent, L));
            }
        }
    }

    private void dispatchVolumeChanged(final float volume) {
        Log.d("dispatchVolumeChanged", String.format("Volume: %s", volume));
        if (eventListeners != null) {
            for (EventListener listener : eventListeners) {
                {
                    foxDispatchCoordinator.safeDispatch("disVolumeChanged -> ", listener, logToDataDog(), () -> {
                        listener.onVolumeChange(volume);
                        return Unit.INSTANCE;
                    });
                }
            }
        }
    }

    /**
     * IMA streams never fire the pod start from here. Video on demand always does. Other types
     * fire only for live FAST that is not a live restart, is playing, and has the live ad UI
     * enabled.
     */
    private void fireAdPodStart(final StreamBreak streamBreak, final boolean isPlaying) {
        if (streamMedia != null && !streamMedia.isImaStream()) {
            if (streamMedia.getMediaType() != null &&
                streamMedia.getMediaType() == StreamMedia.MediaType.VideoOnDemand) {
                adPodStartListener(streamBreak, isPlaying);
            } else {
                if (StreamMediaUtils.isLiveFAST(streamMedia) &&
                    !streamMedia.getIsLiveRestart() &&
                    isPlaying &&
                    foxPlayerUtils.isLiveAdUIEnabled()) {
                    //If LiveFast and not Live Restart
                    adPodStartListener(streamBreak, isPlaying);
                }
            }
        }
    }

    /**
     * Builds a task that reports one ad quartile. The creativeId argument is what becomes the
     * content position, and contentId is the event position.
     */
    private Runnable getAdProgressQuartile(final long contentId, final long creativeId, final int index,
        final AdEvent.AdQuartileType adQuartileType, final StreamBreak streamBreak, final StreamAd streamAd) {
        return () -> {
            if (eventListeners != null) {
                final AdEvent event =
                    new AdEvent.Builder(context, this, contentId, streamMedia, isDebugMode).setContentPosition(
                            calculateContentPosition(creativeId))
                        .setTotalAdsCount(streamBreak.getAds().size())
                        .setCurrentAdIndex(index)
                        .setAdQuartile(adQuartileType)
                        .setAd(streamAd)
                        .setAdBreak(streamBreak)
                        .build();

                for (EventListener listener : eventListeners) {
                    // The quartile type goes into the dispatch label so log lines show which
                    // quartile failed.
                    final String adQuartileTypeLable = "adQuartileType: " + adQuartileType;
                    foxDispatchCoordinator.safeDispatch(adQuartileTypeLable + ". -> ", listener, logToDataDog(), () -> {
                        if (adQuartileType == AdEvent.AdQuartileType.FirstQuartile) {
                            listener.onAdQuartile(event);
                        } else if (adQuartileType == AdEvent.AdQuartileType.MidPoint) {
                            listener.onAdQuartile(event);
                        } else if (adQuartileType == AdEvent.AdQuartileType.ThirdQuartile) {
                            listener.onAdQuartile(event);
                        }
                        return Unit.INSTANCE;
                    });
                }
            }
        };
    }

    private Runnable getBookMark(final long previousPosition, final long contentPosition, final StreamMedia streamMedia) {
        return () -> getBookMarkAction(previousPosition, contentPosition, streamMedia);
    }

    /**
     * Returns -1 when there is no player. Without a start date it falls back to the player's
     * duration.
     */
    private long getLiveProgramDuration() {
        if (exoPlayer != null) {
            if (this.streamMedia.getStartDate() != null) {
                final long liveContentPosition;
                //Content Position is the difference from exo player default position and the start time
                liveContentPosition =
                    (getWindowStartTimeInMs() + exoPlayer.getDefaultPosition()) - streamMedia.getStartDate().getTime();
                return liveContentPosition;
            } else {
                return exoPlayer.getDuration();
            }
        } else {
            return -1L;
        }
    }

    /**
     * Creates a task that reports the interruption type for fragment stop analytics at the given
     * position.
     */
    private Runnable getOnBeforeVideoInterrupted(
        final long position, final long previousContentPosition, final InterruptionType interruption) {
        return () -> getOnBeforeVideoInterruptedAction(position, previousContentPosition, interruption);
    }

    /**
     * Moves the player position onto the program timeline. For example, a program duration of
     * 120,000, a player duration of 90,000 and a current position of 30,000 give 60,000. Returns
     * -1 without a player.
     */
    private long getPlaybackCurrentPosInLiveProgramDuration() {
        if (exoPlayer != null) {
            return getLiveProgramDuration() - exoPlayer.getDuration() + exoPlayer.getExoCurrentPosition();
        } else {
            return -1L;
        }

    }

    private float getPlaybackSpeedRate() {
        return lastPlaybackSpeedRate;
    }

    private String getResolution() {
        return lastResolution;
    }

    /**
     * Offers every track of every group for the given caption code to the override logic, one
     * track at a time.
     */
    private void getTextTrackGroups(MappingTrackSelector.MappedTrackInfo textRendererTracks, Integer textCaptionCode,
        boolean addClosedCaptionStreamTrack) {
        final TrackGroupArray groups = textRendererTracks.getTrackGroups(textCaptionCode);
        for (int textGroupIndex = 0; textGroupIndex < groups.length; textGroupIndex++) {
            final TrackGroup group = groups.get(textGroupIndex);
            for (int textTrackIndex = 0; textTrackIndex < group.length; textTrackIndex++) {
                final TrackSelectionOverride textTrack = new TrackSelectionOverride(groups.get(textGroupIndex), textTrackIndex);
                overRideTextCaptionTrack(textTrack, textCaptionCode, addClosedCaptionStreamTrack);
            }
        }
    }

    private Runnable getVideoOnDemandContentComplete(final long contentId,
                                                     final long previousContentPosition,
                                                     final StreamMedia streamMedia) {
        return () -> {
            dispatchVideoOnDemandContentComplete(contentId, previousContentPosition, streamMedia);
        };
    }

    private Runnable getVideoOnDemandContentEnd(final long contentId,
                                                final long previousContentPosition,
                                                final StreamMedia streamMedia) {
        return () -> {
            dispatchVideoOnDemandContentEnd(contentId, previousContentPosition, streamMedia);
        };
    }

    private Runnable getVideoOnDemandContentStart(final long contentId,
                                                  final long previousContentPosition,
                                                  final StreamMedia streamMedia, final boolean shouldSendCompletion) {
        return () -> {
            dispatchVideoOnDemandContentStart(contentId, previousContentPosition, streamMedia, shouldSendCompletion);
        };
    }

    private Runnable getVideoOnDemandContentTick(final long contentId,
                                                 final long previousContentPosition,
                                                 final StreamMedia streamMedia) {
        // After a seek, each tick advances the stored seek position by 10,000 ms and reports that
        // instead of the given position. For example, a seek to 30,000 reports 40,000, then
        // 50,000.
        return new Runnable() {
            @Override
            public void run() {
                if (lastSeekPosition > 0) {
                    lastSeekPosition += 10000;
                    dispatchVideoOnDemandContentTick(contentId, lastSeekPosition, streamMedia);
                } else if(lastSeekPosition == 0){
                    dispatchVideoOnDemandContentTick(contentId, previousContentPosition, streamMedia);
                }
            }
        };
    }

    private Runnable getVideoOnDemandCreditCuePoint(final long contentId,
                                                    final long previousContentPosition,
                                                    final StreamMedia streamMedia) {
        return () -> {
            dispatchVideoOnDemandContentCreditCuePoint(contentId, previousContentPosition, streamMedia);
        };
    }

    /**
     * The surface is returned only when both the content and ad views exist. The ad view is used
     * while in the ad view, and null is returned if either view is missing.
     */
    private View getVideoSurfaceView() {
        if (isInAdView && devicePlayerSurfaceView != null && devicePlayerAdSurfaceView != null) {
            return devicePlayerAdSurfaceView;
        } else if (devicePlayerSurfaceView != null && devicePlayerAdSurfaceView != null) {
            return devicePlayerSurfaceView;
        } else {
            return null;
        }
    }


    /**
     * Initialize the device player (phone/tablet).
     *
     * @param runTimeChanged passed on to the metadata loader; when {@code false} the live edge seek attempts are reset.
     */
    private void initializeDevicePlayer(boolean runTimeChanged) {

        // Cleared first so that anything that checks the flag during this method sees the player
        // as not yet ready. It is set to true again only at the end.
        isExoPlayerInitialized = false;

        Log.d("DEBUG_APF_APPSTART", "cloudConfigBody: " + foxPlayerUtils.getInitializerConfigBody());

        if (vodHandler == null) {
            vodHandler = new Handler();
        }

        // The player and its track selector are built only once. Later calls reuse the existing
        // instance and only redo the metadata, playback, IMA and live-edge steps below.
        if (exoPlayer == null) {

            // set track selector parameters
            trackSelector = new DefaultTrackSelector(context, trackSelectionFactory);
            trackSelector.setParameters(trackSelectorParameters);

            // Cleared together with the new track selector so that the first track groups reported
            // by the new player are not compared against those of an earlier one.
            lastSeenTrackGroupArray = null;

            // Instantiate exoplayer
            FoxExoPlayer.Builder playerBuilder;
            playerBuilder = new FoxExoPlayer.Builder(context, new DefaultRenderersFactory(context).setExtensionRendererMode(2));

            playerBuilder.setLoadControl(foxLoadControlBuilder.build(streamMedia));
            // Seek forward and back both step by 15,000 ms, that is 15 seconds per press.
            playerBuilder.setSeekForwardIncrementMs(15_000);
            playerBuilder.setSeekBackIncrementMs(15_000);
            // The player runs on the main looper, so its listeners below are called on the same
            // thread as vodHandler and the UI listeners.
            playerBuilder.setLooper(Looper.getMainLooper());
            playerBuilder.setBandwidthMeter(defaultBandwidthMeter);
            playerBuilder.setTrackSelector(trackSelector);

            exoPlayer = playerBuilder.build();
            // This is only the initial value. Having an IMA loader, a foreground PAUSE state, or a
            // bookmark load in onTimelineChanged can change it later.
            exoPlayer.setPlayWhenReady(startAutoPlay);

            // apply startup mute state
            setMute(getMuted());

            // instantiate listeners
            devicePlayerEventListener = new FoxDevicePlayerEventListener(debugViews);

            // eventListeners is final and initialised, so this check never skips. The set ignores
            // a second add of the same listener.
            if (eventListeners != null) eventListeners.add(devicePlayerEventListener);

            if (isDebugMode) {
                devicePlayerEventListener.startDebug();
                devicePlayerEventListener.showDebug();
            }

            exoPlayer.addListener(new Player.Listener() {

                @Override
                public void onPlaybackStateChanged(int state) {
                    // 3: ready
                    if (state == Player.STATE_READY) {
                        // A PAUSE request is applied at the first READY state only. It is then
                        // reset to RESUME, so later READY transitions play normally.
                        if (exoPlayer != null
                                && playerForegroundState == ForegroundReturnState.PAUSE) {
                            exoPlayer.setPlayWhenReady(false);
                            playerForegroundState = ForegroundReturnState.RESUME;
                        }
                    }
                }

                /**
                 * Logs the live window, catches up to the live edge and loads bookmarks when the timeline changes.
                 * @param timeline      The latest timeline.
                 * @param reason        The reason of the timeline change.
                 */
                @Override
                public void onTimelineChanged(@NonNull Timeline timeline, int reason) {

                    Log.d("onTimelineChanged", String.format("position: %s | reason: %s", getCurrentPosition(), reason));
                    int windowCount = timeline.getWindowCount();
                    Log.d("onTimelineChanged", String.format("windowCount: %s", windowCount));

                    FoxExoPlayer player = getExoPlayer();

                    if (player != null) {

                        if (!timeline.isEmpty()) {

                            Timeline.Window window = new Timeline.Window();
                            timeline.getWindow(player.getCurrentMediaItemIndex(), window);
                            if (window.liveConfiguration != null) {

                                long liveWindowSize = window.getDurationMs();
                                long liveDefaultPosition = window.getDefaultPositionMs();

                                // The current position is divided into seconds here for the log.
                                // The value on the next line is used as returned.
                                long liveCurrentPosition = player.getCurrentPosition() / 1000;
                                long liveExoCurrentPosition = player.getExoCurrentPosition();
                                long liveWindowPlayableSize = (liveWindowSize - liveDefaultPosition / 1000) / 1000;

                                MediaItem.LiveConfiguration liveConfiguration = window.liveConfiguration;
                                long targetOffsetMs = liveConfiguration.targetOffsetMs;
                                long minOffsetMs = liveConfiguration.minOffsetMs;
                                float maxPlaybackSpeed = liveConfiguration.maxPlaybackSpeed;
                                float minPlaybackSpeed = liveConfiguration.minPlaybackSpeed;


                                // DEBUG LOG
                                Log.d("DEBUG_TAG_PHM", String.format("Window Info: " +
                                                " liveCurrentPosition(s): %s" +
                                                " | liveExoCurrentPosition(s) %s" +
                                                " | liveWindowSize(s): %s" +
                                                " | liveWindowPlayableSize(s) : %s" +
                                                " | liveDefaultPosition(s): %s",
                                        liveCurrentPosition, liveExoCurrentPosition, liveWindowSize / 1000, liveWindowPlayableSize, liveDefaultPosition / 1000));

                                // check for LIVE DVR (Check if streamed media passed Live DVR)
                                if (StreamMediaUtils.isLiveDvr(streamMedia)) {
                                    // Live DVR buttons are updated only for windows that carry a
                                    // live configuration on a Live DVR stream.
                                    updateLiveDVRButtons(liveDefaultPosition, liveExoCurrentPosition);
                                }
                            }
                        }

                        // Both positions are in milliseconds and are divided down to whole
                        // seconds. For example, 12,900 ms becomes 12.
                        long bufferedPosition = player.getBufferedPosition() / 1000;
                        long exoCurrentPosition = player.getExoCurrentPosition() / 1000;

                        // DEBUG LOG (loaded/bufferSize length)
                        Log.d("DEBUG_TAG_PHM", String.format("Window Info: length of what is buffered: %s(s)", (bufferedPosition - exoCurrentPosition)));
                        Log.d("DEBUG_TAG_PHM", String.format("Window Info: buffered position: %s(s)", bufferedPosition));

                        // check if behind live edge
                        if (!StreamMediaUtils.isLiveDvr(streamMedia) && !StreamMediaUtils.isVod(streamMedia)) {

                            Log.d("DEBUG_TAG_PHM", "Window Info: Evaluate behind live edge");

                            // Attempts to get back to the live edge at most behindLiveMax times
                            if (seekToLiveEdgeAttempts < behindLiveMax) {
                                Log.d("onTimelineChanged", String.format("Window Info: seekToLiveEdgeAttempts: %s", seekToLiveEdgeAttempts));

                                // A negative buffered or current position is treated as having
                                // left the live window. The seek event is dispatched with the old
                                // position before jumping to the default position.
                                if (bufferedPosition < 0 || exoCurrentPosition < 0) {
                                    Log.d("onTimelineChanged", "Window Info: SEEK catch up to live edge");
                                    dispatchPlayerSeekEvents(getCurrentPosition());
                                    player.seekToDefaultPosition();
                                    seekToLiveEdgeAttempts++;
                                }
                            }
                        }

                        // load bookmarks for a non-live item while buffering (2) or ready (3) on a source update (1)
                        if ((player.getPlaybackState() == Player.STATE_BUFFERING || player.getPlaybackState() == Player.STATE_READY)
                                && windowCount > 0) {

                            if (!player.isCurrentMediaItemLive() && reason == Player.TIMELINE_CHANGE_REASON_SOURCE_UPDATE) {

                                Log.d("onTimelineChanged", "Window Info: loading bookmarks in onTimelineChanged()");
                                prepareVODTimeline();
                                processBookmarks();
                                // This starts playback whatever startAutoPlay was, once the VOD
                                // timeline and bookmarks have been processed.
                                exoPlayer.setPlayWhenReady(true);
                            }
                        }
                    }
                }
            });

            exoPlayer.addListener(devicePlayerEventListener);
            exoPlayer.addAnalyticsListener(new EventLogger());
            exoPlayer.addAnalyticsListener(new PlayerAnalyticsListener());

            // apply startup audio focus
            final boolean hasAudioFocus = !getMuted();
            // Audio focus follows the startup mute state: it is requested when not muted and
            // released when muted.
            setExoAudioFocus(hasAudioFocus);

            // set UI listeners
            if (backButtonListener != null) {
                backButtonListener.setBackButtonListener(this);
            }

            if (muteListener != null) {
                muteListener.setMuteListener(this);
            }

            if (showMuteButtonListener != null) {
                showMuteButtonListener.setShowMuteButtonListener(this);
            }

        }

        // process MetaData if staleness flag is set
        if (streamMedia != null) {

            // Stale media goes through a full metadata load before playback. Otherwise the
            // already-known media goes straight to the playback loader.
            if (streamMedia.getIsStale()) {
                foxPlayerLoadingCoordinator.loadMediaMetadata(
                        context,
                        mediaMetadataLoader,
                        mediaPlaybackLoader,
                        streamMedia.getMediaType(),
                        fromRestart,
                        runTimeChanged,
                        streamMedia.getYoSpaceSDKFailed(),
                        this::dispatchMetadataLoading,
                        this::dispatchMetadataLoaded,
                        this::dispatchMetadataError,
                        this::dispatchLiveAssetMetadataError,
                        this::dispatchPlaybackLoading
                );

            } else {
                foxPlayerLoadingCoordinator.loadMediaPlayback(
                        context,
                        mediaPlaybackLoader,
                        streamMedia, fromRestart,
                        this::dispatchPlaybackLoading
                );
            }
        }

        // set IMA Player
        if (foxImaMediaLoader != null && foxImaMediaLoader.getImaAdsLoader() != null) {

            // When an IMA ads loader exists, playback is held until the ads loader, now given this
            // player, drives it.
            getExoPlayer().setPlayWhenReady(false);
            foxImaMediaLoader.getImaAdsLoader().setFoxPlayer(this);

            if (lifecycle != null) {
                // Registering the ads loader with the lifecycle lets it follow the host's
                // lifecycle events. It is skipped when no lifecycle is set.
                lifecycle.addObserver(foxImaMediaLoader.getImaAdsLoader());
            }

            ImaStreamIdLoader streamIdLoader = foxImaMediaLoader.getImaStreamIdLoader();

            if (streamIdLoader != null) {
                streamIdLoader.addAdTagParametersListener();
                setUpVolumeChangedListener();
            }

            Log.d("DEBUG_MPF_ANDROID_IMA", "IMA player set FoxPlayer");
        }

        // after a BehindLiveWindow error, seek to the start of the window in Live DVR mode
        if (isBehindLiveWindowException && runTimeChanged) {
            if (streamMedia.getIsLiveDVRMode()) {
                exoPlayer.seekTo(0);
            }
        }

        // notify onPlayerInitialized if the player is not initialized yet
        if (!getIsExoPlayerInitialized()) {
            onPlayerInitialized(exoPlayer);
        }

        // Read from the cloud config on every call. A config without these nested bodies would
        // throw here, after the player has already been built.
        behindLiveMax = foxPlayerUtils.getInitializerConfigBody().getDefaultBody().getExoPlayerCloudConfig().getBehindLive();

        // The attempt counter is kept across runtime changes, so the behindLiveMax cap covers all
        // of them. Only a non-runtime initialisation gives a fresh budget.
        if (!runTimeChanged) {
            seekToLiveEdgeAttempts = 0;
        }

        // mark the player as initialized and notify the listener
        isExoPlayerInitialized = true;
        // The listener is called only after the flag is true, so it can rely on the player being
        // initialised.
        if (exoPlayerInitializedListener != null) {
            exoPlayerInitializedListener.onExoPlayerInitialized();
        }
    }

    /**
     * True only for a source error whose cause chain contains a BehindLiveWindowException at any
     * depth. Wrapped causes are followed until getCause returns null.
     */
    public static boolean isBehindLiveWindow(ExoPlaybackException e) {
        // only source errors (type 0) can be caused by falling behind the live window
        if (e.type != 0) {
            return false;
        }
        Throwable cause = e.getSourceException();
        while (cause != null) {
            if (cause instanceof BehindLiveWindowException) {
                return true;

            }
            cause = cause.getCause();
        }
        return false;
    }

    /**
     * Seeks past an ad pod only while the ad grace period is active or the pod has already been
     * played. adPodIndex must be a valid index into getPlayedAdGroups().
     */
    private void skipAdPodAndSeek(int adPodIndex, long seekPosition, StreamMedia media) {
        if (exoPlayer != null) {
            if (isAdGracePeriodActive() || getPlayedAdGroups()[adPodIndex]) {
                lastVideoEvent = FoxPlayerEventState.AD_POD_SKIPPED;
                // The later of the requested position and the media's content position wins. For
                // example, seeking to 30,000 ms with content at 45,000 ms lands at 45,000 ms. A
                // null media uses seekPosition.
                long position =
                        media != null && media.getContentPosition() > seekPosition ? media.getContentPosition() : seekPosition;
                // Always seeks within media item 0.
                exoPlayer.seekTo(0, position);
            }
        }
    }

    /**
     * The message code is ignored. object must be a Runnable or null: null is skipped and any
     * other type throws ClassCastException.
     */
    private static void runMessageRunnable(int message, Object object) throws ExoPlaybackException {
        Runnable messageRunnable = ((Runnable) object);
        if (messageRunnable != null) {
            messageRunnable.run();
        }
    }

    /**
     * The notify helpers below each forward one event to one listener. They return Unit so they
     * can be passed where a Kotlin function returning Unit is expected.
     */
    private static Unit notifyAdClicked(EventListener listener, AdEvent e) {
        listener.onAdClicked(e);
        return Unit.INSTANCE;
    }

    private static Unit notifyAdEnd(EventListener listener, AdEvent e) {
        listener.onAdEnd(e);
        return Unit.INSTANCE;
    }

    private static Unit notifyAdGracePeriodExpired(EventListener listener, AdEvent e) {
        listener.onAdGracePeriodExpired(e);
        return Unit.INSTANCE;
    }

    private static Unit notifyAdGracePeriodStart(EventListener listener, AdEvent e) {
        listener.onAdGracePeriodStart(e);
        return Unit.INSTANCE;
    }

    private static Unit notifyAdGracePeriodTick(EventListener listener, AdEvent e) {
        listener.onAdGracePeriodTick(e);
        return Unit.INSTANCE;
    }

    private static Unit notifyLiveAdMonitorEnd(EventListener listener, ErrorEvent e) {
        listener.onLiveAdMonitorEnd(e);
        return Unit.INSTANCE;
    }

    private static Unit notifyLiveAdMonitorStart(EventListener listener, AdEvent e) {
        listener.onLiveAdMonitorStart(e);
        return Unit.INSTANCE;
    }

    private static Unit notifyAdPodEnd(EventListener listener, AdEvent e) {
        listener.onAdPodEnd(e);
        return Unit.INSTANCE;
    }

    private static Unit notifyAdPodStart(EventListener listener, AdEvent e) {
        listener.onAdPodStart(e);
        return Unit.INSTANCE;
    }

    private static Unit notifyAdQuartile(EventListener listener, AdEvent e) {
        listener.onAdQuartile(e);
        return Unit.INSTANCE;
    }

    private static Unit notifyAdResumeFromClick(EventListener listener, AdEvent e) {
        listener.onAdResumeFromClick(e);
        return Unit.INSTANCE;
    }

    private static Unit notifyAdSkipped(EventListener listener, AdEvent e) {
        listener.onAdSkipped(e);
        return Unit.INSTANCE;
    }

    private static Unit notifyAdStart(EventListener listener, AdEvent e) {
        listener.onAdStart(e);
        return Unit.INSTANCE;
    }

    private static Unit notifyAdTick(EventListener listener, AdEvent e) {
        listener.onAdTick(e);
        return Unit.INSTANCE;
    }

    private static Unit notifyAudioOnlyDisabled(EventListener listener, PlayerEvent e) {
        listener.onAudioOnlyDisabled(e);
        return Unit.INSTANCE;
    }

    private static Unit notifyAudioOnlyEnabled(EventListener listener, PlayerEvent e) {
        listener.onAudioOnlyEnabled(e);
        return Unit.INSTANCE;
    }

    private static Unit notifyBitRateChanged(EventListener listener, int event) {
        listener.onBitRateChanged(event);
        return Unit.INSTANCE;
    }

    private static Unit notifyBlackoutSlateEnd(EventListener listener, AssetEvent e) {
        listener.onBlackoutSlateEnd(e);
        return Unit.INSTANCE;
    }

    private static Unit notifyBlackoutSlateStart(EventListener listener, AssetEvent e) {
        listener.onBlackoutSlateStart(e);
        return Unit.INSTANCE;
    }

    private static Unit notifyBlackoutSlateTick(EventListener listener, AssetEvent e) {
        listener.onBlackoutSlateTick(e);
        return Unit.INSTANCE;
    }

    private static Unit notifyBookMarkSaveError(EventListener listener, ErrorEvent e) {
        listener.onBookMarkSaveError(e);
        return Unit.INSTANCE;
    }

    private static Unit notifyBookMarkReached(EventListener listener, BookmarkEvent e) {
        listener.onBookMarkReached(e);
        return Unit.INSTANCE;
    }

    private static Unit notifyBookMarkSaved(EventListener listener, BookmarkEvent e) {
        listener.onBookMarkSaved(e);
        return Unit.INSTANCE;
    }

    private static Unit notifyBufferingCompleted(EventListener listener, PlayerEvent e) {
        listener.onBufferingCompleted(e);
        return Unit.INSTANCE;
    }

    private static Unit notifyBufferingStarted(EventListener listener, PlayerEvent e) {
        listener.onBufferingStarted(e);
        return Unit.INSTANCE;
    }

    private static Unit notifyClosedCaptioningDisabled(EventListener listener, PlayerEvent e) {
        listener.onClosedCaptioningDisabled(e);
        return Unit.INSTANCE;
    }

    private static Unit notifyClosedCaptioningEnabled(EventListener listener, PlayerEvent e) {
        listener.onClosedCaptioningEnabled(e);
        return Unit.INSTANCE;
    }

    private static Unit notifyCommercialBreakSlateEnd(EventListener listener, AssetEvent e) {
        listener.onCommercialBreakSlateEnd(e);
        return Unit.INSTANCE;
    }

    private static Unit notifyCommercialBreakSlateStart(EventListener listener, AssetEvent e) {
        listener.onCommercialBreakSlateStart(e);
        return Unit.INSTANCE;
    }

    private static Unit notifyCommercialBreakSlateTick(EventListener listener, AssetEvent e) {
        listener.onCommercialBreakSlateTick(e);
        return Unit.INSTANCE;
    }

    private static Unit notifyDroppedVideoFrames(EventListener listener, int droppedVideoFrameCount, long elapsedMs) {
        listener.onDroppedVideoFrames(droppedVideoFrameCount, elapsedMs);
        return Unit.INSTANCE;
    }

    private static Unit notifyEventEndSlateEnd(EventListener listener, AssetEvent e) {
        listener.onEventEndSlateEnd(e);
        return Unit.INSTANCE;
    }

    /**
     * Each dispatch helper below wraps a single listener call and returns Unit.INSTANCE. This
     * gives it the Kotlin function shape used for per-listener dispatch.
     */
    private static Unit dispatchEventEndSlateStartAction(EventListener listener, AssetEvent event) {
        listener.onEventEndSlateStart(event);
        return Unit.INSTANCE;
    }

    private static Unit dispatchEventEndSlateTickAction(EventListener listener, AssetEvent event) {
        listener.onEventEndSlateTick(event);
        return Unit.INSTANCE;
    }

    private static Unit dispatchEventExitSlateEndAction(EventListener listener, AssetEvent event) {
        listener.onEventExitSlateEnd(event);
        return Unit.INSTANCE;
    }

    private static Unit dispatchEventExitSlateStartAction(EventListener listener, AssetEvent event) {
        listener.onEventExitSlateStart(event);
        return Unit.INSTANCE;
    }

    private static Unit dispatchEventExitSlateTickAction(EventListener listener, AssetEvent event) {
        listener.onEventExitSlateTick(event);
        return Unit.INSTANCE;
    }

    private static Unit dispatchEventOffAirSlateEndAction(EventListener listener, AssetEvent event) {
        listener.onEventOffAirSlateEnd(event);
        return Unit.INSTANCE;
    }

    private static Unit dispatchEventOffAirSlateStartAction(EventListener listener, AssetEvent event) {
        listener.onEventOffAirSlateStart(event);
        return Unit.INSTANCE;
    }

    private static Unit dispatchEventOffAirSlateTickAction(EventListener listener, AssetEvent event) {
        listener.onEventOffAirSlateTick(event);
        return Unit.INSTANCE;
    }

    private static Unit dispatchEventSoonSlateEndAction(EventListener listener, AssetEvent event) {
        listener.onEventSoonSlateEnd(event);
        return Unit.INSTANCE;
    }

    private static Unit dispatchEventSoonSlateStartAction(EventListener listener, AssetEvent event) {
        listener.onEventSoonSlateStart(event);
        return Unit.INSTANCE;
    }

    private static Unit dispatchEventSoonSlateTickAction(EventListener listener, AssetEvent event) {
        listener.onEventSoonSlateTick(event);
        return Unit.INSTANCE;
    }

    /**
     * Runs once ExoPlayer is ready. It applies the requested auto-play, clears the Yospace wait
     * state and sets keep-alive mode 3 when auto-playing, or 1 otherwise.
     */
    private void dispatchExoplayerReadyAction() {
        if (getExoPlayer() != null) {
            getExoPlayer().setPlayWhenReady(startAutoPlay);
        }
        cancelYospaceTimer();
        setWaitingOnYoSpace(false);
        setScreenKeepAlive(startAutoPlay ? 3 : 1);
    }

    private static Unit dispatchFilmStripLoadErrorAction(EventListener listener, ErrorEvent event) {
        listener.onFilmStripLoadError(event);
        return Unit.INSTANCE;
    }

    private static Unit dispatchFilmStripLoadedAction(EventListener listener, long position, StreamFilmStrip filmStrip) {
        listener.onFilmStripLoaded(position, filmStrip);
        return Unit.INSTANCE;
    }

    private static Unit dispatchFilmStripLoadingAction(EventListener listener, long position) {
        listener.onFilmStripLoading(position);
        return Unit.INSTANCE;
    }

    /**
     * This is not static because it passes the player's context to the listener.
     */
    private Unit dispatchFrameRateChangedAction(EventListener listener, float frameRate) {
        listener.onFrameRateChanged(context, frameRate);
        return Unit.INSTANCE;
    }

    private static Unit dispatchFullScreenChangedAction(EventListener listener, boolean fullScreen) {
        listener.onFullScreenChanged(fullScreen);
        return Unit.INSTANCE;
    }

    private static Unit dispatchFullScreenClickedAction(EventListener listener, PlayerEvent event) {
        listener.onFullScreenClicked(event);
        return Unit.INSTANCE;
    }

    private static Unit dispatchGoToLiveClickedAction(EventListener listener, PlayerEvent event) {
        listener.onGoToLiveClicked(event);
        return Unit.INSTANCE;
    }

    private static Unit dispatchHeartbeatErrorAction(EventListener listener, long position, long contentPosition,
                                                     String message, boolean flag) {
        listener.onHeartbeatError(position, contentPosition, message, flag);
        return Unit.INSTANCE;
    }

    private static Unit dispatchHeartbeatStatusAction(EventListener listener, long position,
                                                      ConcurrencyMonitor.HeartbeatStatusType statusType,
                                                      ConcurrencyMonitor.HeartbeatStatusResultType resultType) {
        listener.onHeartbeatStatus(position, statusType, resultType);
        return Unit.INSTANCE;
    }

    private static Unit dispatchHeartbeatWarningAction(EventListener listener, long position, String message) {
        listener.onHeartbeatWarning(position, message);
        return Unit.INSTANCE;
    }

    private static Unit dispatchLiveAdMetadataLoadErrorAction(EventListener listener, ErrorEvent event) {
        listener.onLiveAdMetadataLoadError(event);
        return Unit.INSTANCE;
    }

    private static Unit dispatchLiveAdMetadataLoadedAction(EventListener listener, long position, double start,
                                                           double end, StreamAds ads) {
        listener.onLiveAdMetadataLoaded(position, start, end, ads);
        return Unit.INSTANCE;
    }

    private static Unit dispatchLiveAdMetadataLoadingAction(EventListener listener, Double position, String url,
                                                            String id) {
        listener.onLiveAdMetadataLoading(position, url, id);
        return Unit.INSTANCE;
    }

    /**
     * A live asset metadata error is reported through two callbacks, the live ad metadata error
     * and the general metadata error.
     */
    private static Unit dispatchLiveAssetMetadataErrorAction(EventListener listener, ErrorEvent event) {
        listener.onLiveAdMetadataLoadError(event);
        listener.onMetadataLoadError(event);
        return Unit.INSTANCE;
    }

    private static Unit dispatchLiveAssetMetadataLoadedAction(EventListener listener, long position,
                                                              StreamAssetInfo assetInfo) {
        listener.onLiveAssetMetadataLoaded(position, assetInfo);
        return Unit.INSTANCE;
    }

    private static Unit dispatchLiveAssetMetadataLoadingAction(EventListener listener, long position, String source) {
        listener.onLiveAssetMetadataLoading(position, source);
        return Unit.INSTANCE;
    }

    private static Unit dispatchLiveContentBoundaryAction(EventListener listener, PlayerEvent event) {
        listener.onLiveContentBoundary(event);
        return Unit.INSTANCE;
    }

    private static Unit dispatchLiveContentEndAction(EventListener listener, PlayerEvent event) {
        listener.onLiveContentEnd(event);
        return Unit.INSTANCE;
    }

    private static Unit dispatchLiveContentStartAction(EventListener listener, PlayerEvent event) {
        listener.onLiveContentStart(event);
        return Unit.INSTANCE;
    }

    private static Unit dispatchLiveContentTickAction(EventListener listener, PlayerEvent event) {
        listener.onLiveContentTick(event);
        return Unit.INSTANCE;
    }

    private static Unit dispatchMetadataErrorAction(EventListener listener, ErrorEvent event) {
        listener.onMetadataLoadError(event);
        return Unit.INSTANCE;
    }

    private static Unit dispatchMetadataLoadedAction(EventListener listener, MetadataEvent event) {
        listener.onMetadataLoaded(event);
        return Unit.INSTANCE;
    }

    private static Unit dispatchMetadataLoadingAction(EventListener listener, MetadataEvent event) {
        listener.onMetadataLoading(event);
        return Unit.INSTANCE;
    }

    private static Unit dispatchNewID3TagAction(EventListener listener, String tag) {
        listener.onNewID3Tag(tag);
        return Unit.INSTANCE;
    }

    /**
     * This is not static because it reads the player type and the DTVR flag from this instance.
     */
    private Unit dispatchNielsenDTVRChangedAction(EventListener listener, long position, String tag, String source) {
        listener.onNielsenDTVRChanged(position, tag, getPlayerType(), source, shouldDtvrEnableByListener);
        return Unit.INSTANCE;
    }

    private static Unit dispatchNoContentSlateEndAction(EventListener listener, AssetEvent event) {
        listener.onNoContentSlateEnd(event);
        return Unit.INSTANCE;
    }

    private static Unit dispatchNoContentSlateStartAction(EventListener listener, AssetEvent event) {
        listener.onNoContentSlateStart(event);
        return Unit.INSTANCE;
    }

    private static Unit dispatchNoContentSlateTickAction(EventListener listener, AssetEvent event) {
        listener.onNoContentSlateTick(event);
        return Unit.INSTANCE;
    }

    private static Unit dispatchPlaybackLoadErrorAction(EventListener listener, ErrorEvent event) {
        listener.onPlaybackLoadError(event);
        return Unit.INSTANCE;
    }

    private static Unit dispatchPlaybackLoadedAction(EventListener listener, PlaybackEvent event) {
        listener.onPlaybackLoaded(event);
        return Unit.INSTANCE;
    }

    private static Unit dispatchPlaybackLoadingAction(EventListener listener, PlaybackEvent event) {
        listener.onPlaybackLoading(event);
        return Unit.INSTANCE;
    }

    private static Unit dispatchPlaybackSpeedChangedAction(EventListener listener, float speed) {
        listener.onPlaybackSpeedChanged(speed);
        return Unit.INSTANCE;
    }

    private static Unit dispatchPlaybackTimelineLoadedAction(EventListener listener, PlaybackEvent event) {
        listener.onPlaybackTimelineLoaded(event);
        return Unit.INSTANCE;
    }

    private static Unit dispatchPlaybackTimelineLoadingAction(EventListener listener, PlaybackEvent event) {
        listener.onPlaybackTimelineLoading(event);
        return Unit.INSTANCE;
    }

    private static Unit dispatchPlayerPlaybackErrorAction(EventListener listener, ErrorEvent event) {
        listener.onPlaybackError(event);
        return Unit.INSTANCE;
    }

    private static Unit dispatchPlayerSeekEventsAction(EventListener listener, long position) {
        listener.onPlayerSeekEvents(position);
        return Unit.INSTANCE;
    }

    /**
     * A click and a natural pause are sent to different callbacks. The event only reaches
     * onPauseClicked when clicked is true.
     */
    private static Unit dispatchPlayingStateChangeToPausedAction(boolean clicked, EventListener listener,
                                                                 PlayerEvent event) {
        if (clicked) {
            listener.onPauseClicked(event);
        } else {
            listener.onPause(event);
        }
        return Unit.INSTANCE;
    }

    /**
     * A click sends the PlayerEvent to onPlayClicked. Otherwise the PlaybackEvent goes to
     * onResume, so only one of the two events is used on each call.
     */
    private static Unit dispatchPlayingStateChangeToResumeAction(boolean clicked, EventListener listener,
                                                                 PlayerEvent playerEvent,
                                                                 PlaybackEvent playbackEvent) {
        if (clicked) {
            listener.onPlayClicked(playerEvent);
        } else {
            listener.onResume(playbackEvent);
        }
        return Unit.INSTANCE;
    }

    private static Unit dispatchTorleRioExpiredAction(EventListener listener, long position) {
        listener.onTorleRioExpired(position);
        return Unit.INSTANCE;
    }

    private static Unit dispatchTorleRioMvpdSignInClickedAction(EventListener listener, long position) {
        listener.onTorleRioMvpdSignInClicked(position);
        return Unit.INSTANCE;
    }

    private static Unit dispatchTorleRioTickAction(EventListener listener, long position, long remainingMs) {
        listener.onTorleRioTick(position, remainingMs);
        return Unit.INSTANCE;
    }

    private static Unit dispatchRenderedFirstFrameAction(EventListener listener, PlaybackEvent event) {
        listener.onRenderedFirstFrame(event);
        return Unit.INSTANCE;
    }

    /**
     * The manifest URL is added to the message so the log line records which stream rendered.
     */
    private Unit dispatchRenderedFirstFrameLogAction(EventListener listener, String message) {
        listener.onLogToDataDog(context, streamMedia, message + "\nManifest URL: " + manifestUrl);
        return Unit.INSTANCE;
    }

    private static Unit dispatchResolutionChangedAction(EventListener listener, String resolution) {
        listener.onResolutionChanged(resolution);
        return Unit.INSTANCE;
    }

    private static Unit dispatchRestartClickedAction(EventListener listener, PlayerEvent event) {
        listener.onRestartClicked(event);
        return Unit.INSTANCE;
    }

    private static Unit dispatchSegmentSeekEndAction(EventListener listener, PlayerEvent event) {
        listener.onSegmentSeekEnd(event);
        return Unit.INSTANCE;
    }

    private static Unit dispatchSegmentSeekStartAction(EventListener listener, PlayerEvent event) {
        listener.onSegmentSeekStart(event);
        return Unit.INSTANCE;
    }

    private static Unit dispatchSetInterruptionTypeForFragmentStopAction(EventListener listener,
                                                                         InterruptionType interruptionType) {
        listener.setOnFragmentStopInterruptionType(interruptionType);
        return Unit.INSTANCE;
    }

    private Unit dispatchVenuSlateEventAction(String slateType, AssetEvent event, EventListener listener) {
        notifyListenersForVenuSlateEvent(slateType, event, listener);
        return Unit.INSTANCE;
    }

    private static Unit dispatchVideoOnDemandContentCompleteAction(EventListener listener, PlayerEvent event) {
        listener.onVideoOnDemandContentComplete(event);
        return Unit.INSTANCE;
    }

    private static Unit dispatchVideoOnDemandContentCreditCuePointAction(EventListener listener, PlayerEvent event) {
        listener.onVideoOnDemandContentCreditCuePoint(event);
        return Unit.INSTANCE;
    }

    private static Unit dispatchVideoOnDemandContentEndAction(EventListener listener, PlayerEvent event) {
        listener.onVideoOnDemandContentEnd(event);
        return Unit.INSTANCE;
    }

    private static Unit dispatchVideoOnDemandContentStartAction(EventListener listener, PlayerEvent event) {
        listener.onVideoOnDemandContentStart(event);
        return Unit.INSTANCE;
    }

    private static Unit dispatchVideoOnDemandContentTickAction(EventListener listener, PlayerEvent event) {
        listener.onVideoOnDemandContentTick(event);
        return Unit.INSTANCE;
    }

    private static Unit dispatchVolumeChangedAction(EventListener listener, float volume) {
        listener.onVolumeChange(volume);
        return Unit.INSTANCE;
    }

    private static Unit dispatchWallClockChangedAction(EventListener listener, long position, Date date) {
        listener.onWallClockChanged(position, date);
        return Unit.INSTANCE;
    }

    /**
     * Forwards an ad progress quartile to the listeners.
     *
     * @param contentPositionMs the position within the media.
     */
    private void getAdProgressQuartileAction(long maxPositionMs,
                                             long contentPositionMs,
                                             int adDurationMs,
                                             AdEvent.AdQuartileType adPodQuartileType,
                                             StreamBreak streamBreak,
                                             StreamAd streamAd) {
        dispatchAdQuartile(maxPositionMs,
                contentPositionMs,
                adDurationMs,
                adPodQuartileType,
                streamBreak,
                streamAd);
    }

    /**
     * Forwards a reached bookmark to the listeners.
     *
     * @param contentPositionMs the position within the media.
     */
    private void getBookMarkAction(long maxPositionMs, long contentPositionMs, StreamMedia streamMedia) {
        dispatchBookmarkReached(maxPositionMs, contentPositionMs, streamMedia);
    }

    /**
     * Bubbles up the Interruption Type used in fragment stop analytics.
     */
    private void getOnBeforeVideoInterruptedAction(long maxPositionMs, long contentPositionMs, InterruptionType interruptionType) {
        dispatchSetInterruptionTypeForFragmentStop(maxPositionMs, contentPositionMs, interruptionType);
    }

    /**
     * Gets the Video On Demand event
     */
    private void getVideoOnDemandContentEndAction(long maxPositionMs, long contentPositionMs, StreamMedia streamMedia) {
        dispatchVideoOnDemandContentEnd(maxPositionMs, contentPositionMs, streamMedia);
    }


    /**
     * Gets the Video On Demand event
     */
    private void getVideoOnDemandContentStartAction(long maxPositionMs, long videoDurationMs, StreamMedia streamMedia, boolean isLive) {
        dispatchVideoOnDemandContentStart(maxPositionMs, videoDurationMs,streamMedia,isLive);
    }


    private void getVideoOnDemandCreditCuePointAction(long maxPositionMs, long adDurationMs, StreamMedia streamMedia){
        dispatchVideoOnDemandContentCreditCuePoint(maxPositionMs, adDurationMs,streamMedia);
    }


    private void getVideoOnDemandContentCompleteAction(long maxPositionMs, long contentPositionMs, StreamMedia streamMedia) {
        dispatchVideoOnDemandContentComplete(maxPositionMs, contentPositionMs,streamMedia);
    }


    /**
     * Each listener is called inside its own try block. One listener that throws is logged and
     * skipped, and the others are still notified.
     */
    private Unit logToDataDogAction(String msg) {
        for (final EventListener listener : eventListeners) {
            try {
                listener.onLogToDataDog(context, streamMedia,  msg);
            } catch(Exception e) {
                Log.e("AndroidPlayer", "¯\\_(ツ)_/¯ Something went wrong logging to DataDog: " + e.getMessage());
                Log.e("AndroidPlayer", Arrays.toString(e.getStackTrace()));
            }
        }
        return Unit.INSTANCE;
    }

    private void onFilmStripLoadedAction(StreamFilmStrip filmStrip) {
        setFilmStrip(filmStrip);
    }

    /**
     * Clears the video, shows the error message for the failed load and releases the player.
     */
    private void onMediaPlaybackLoadFailureAction(String nonYospaceError) {
        clearVideo();
        showBuffering(false);
        // Only the second element of the provider's result is shown as the error message.
        setCustomErrorMessage(errorMessageProvider.getErrorMessage(ExoPlaybackException.createForRemote(nonYospaceError)).second);
        if (exoPlayer != null) {
            exoPlayer.release();
        }
    }

    /**
     * Emits the VOD ad pod end and starts the ad grace period, but only when a player exists and
     * the last recorded event is AD_END. Because lastVideoEvent becomes AD_POD_END here, a second
     * call for the same break does nothing until another AD_END is recorded.
     */
    private void processVodAdBreakEndAction(long maxPositionMs, long contentPositionMs, StreamBreak streamBreak, int adDepth) {
        if (null != exoPlayer) {


            // This guard keeps the pod end from firing twice. It also keeps it from firing when no
            // ad in the pod reached its end.
            if (lastVideoEvent == FoxPlayerEventState.AD_END) {
                dispatchAdPodEnd(maxPositionMs, contentPositionMs, streamBreak);
                // The pod is marked as played at its ad depth before the grace timer starts. That
                // way any later check sees the pod as already watched.
                markVideoOnDemandAdPodPlayed(adDepth);

                lastVideoEvent = FoxPlayerEventState.AD_POD_END;

                if(playerService != null) {
                    playerService.useVideoOnDemandControls();
                }

                // streamMedia is dereferenced without a null check. This call assumes the media
                // was set before any ad break ends.
                final StreamTrackingData trackingData = streamMedia.getTrackingData();
                if (null != trackingData) {
                    final StreamProperties properties = trackingData.getProperties();
                    if (null != properties) {
                        final int adGracePeriod = properties.getAdGracePeriodSecs();
                        // A grace period of zero or a negative value skips the timer entirely.
                        // Nothing starts and no grace period events are sent.
                        if (adGracePeriod > 0) {

                            // This converts seconds to milliseconds for CountDownTimer. For
                            // example, a 30 second grace period gives 30000 ms.
                            final int adGracePeriodMs = adGracePeriod * 1000;

                            // Any timer left from an earlier pod is cancelled first. This stops
                            // two countdowns from ticking and expiring together.
                            if (vodAdGracePeriodCountDown != null) {
                                vodAdGracePeriodCountDown.cancel();
                            }

                            // The content position is captured once at pod end. Every tick and the
                            // expiry report this same value, while getCurrentPosition() is read
                            // again on each call.
                            final long finalContentPositionMs = contentPositionMs;

                            // Counts down the ad grace period in one-second ticks.
                            vodAdGracePeriodCountDown = new CountDownTimer(adGracePeriodMs,
                                    1000L) {
                                @Override
                                public void onFinish() {
                                    cancel();
                                    vodAdGracePeriodActive = false;
                                    dispatchAdGracePeriodExpired(getCurrentPosition(), finalContentPositionMs);
                                }

                                @Override
                                public void onTick(final long millisUntilFinished) {
                                    dispatchAdGracePeriodTick(getCurrentPosition(),
                                            finalContentPositionMs,
                                            millisUntilFinished);
                                    // The active flag is set on the first tick, not when the timer
                                    // starts. It stays false until that first tick arrives.
                                    vodAdGracePeriodActive = true;
                                }
                            }.start();

                            // The start event is sent after start() returns. This happens on the
                            // caller's thread, while ticks and expiry come through the
                            // CountDownTimer's handler.
                            dispatchAdGracePeriodStart(getCurrentPosition(), contentPositionMs,
                                    adGracePeriodMs);
                        }
                    }
                }
            }
        }
    }

    private void handleVodAdBreakStart(final int breakIndex, final StreamBreak sb, long timeMs, final long timeToStartMs) {
        if(exoPlayer == null){
            return;
        }

        // If the grace period is on or this break has already played, and the playhead is inside
        // the break, playback jumps to the break's end instead of replaying ads.
        boolean adGracePeriodActive = isAdGracePeriodActive();
        boolean currPlayPos       = (getCurrentPosition() >= sb.getStartPosition() && getCurrentPosition() <= sb.getEndPosition());
        // getPlayedAdGroups() is indexed by breakIndex, so breakIndex must be within the array
        // built for the current breaks.
        if ((adGracePeriodActive || getPlayedAdGroups()[breakIndex]) && currPlayPos) {
            long seekAfterAdPod = sb.getEndPosition();
            getPlayerSeek(seekAfterAdPod);
            return;
        }

        // The break only starts, and lastVideoEvent only becomes AD_POD_START, when it has not
        // played and no grace period is on; handleVodAdStart depends on that state.
        if (!(getPlayedAdGroups()[breakIndex]) && !isAdGracePeriodActive()) {
            if (playerService != null) {
                playerService.useVideoOnDemandAdControls();
            }
            dispatchAdPodStart(timeMs, timeToStartMs, sb, false);
            lastVideoEvent = FoxPlayerEventState.AD_POD_START;
        }
    }

    private void handleVodAdStart(final Long timeMs, final long timeToStartMs, final StreamBreak sb, final StreamAd ad, final Integer adIndex, final Integer adCount) {
        Log.d("Ad Tracking", "AdStart");
        // Ad events follow the order AD_POD_START or AD_END, then AD_START, then AD_TICK repeated,
        // then AD_END. A message that arrives out of that order, for example after a seek, is
        // dropped here and in the tick and end handlers.
        if(exoPlayer != null && (lastVideoEvent == FoxPlayerEventState.AD_END || lastVideoEvent == FoxPlayerEventState.AD_POD_START)) {
            lastVideoEvent = FoxPlayerEventState.AD_START;
            dispatchAdStart(timeMs, timeToStartMs, sb, ad, null);
            onAdStart(timeMs, timeToStartMs, sb, ad, adIndex, adCount);
            if (playerService != null) {
                playerService.useVideoOnDemandAdControls();
            }
        }
    }

    private void handleVodAdTick(final Long currentAdPositionMs, final int tickIndex, @NonNull final StreamBreak sb, @NonNull final StreamAd ad, final int elapsedTime, final long timeMs, final long timeToStartMs) {
        if(exoPlayer != null && (lastVideoEvent == FoxPlayerEventState.AD_START || lastVideoEvent == FoxPlayerEventState.AD_TICK)) {
            onVodAdTick(currentAdPositionMs, tickIndex, sb);

            // Despite its name, this value is the percent of the ad already elapsed; e.g. 5 s into
            // a 20 s ad gives 25. It is truncated to an int when dispatched.
            double timeRemaining = ((double)elapsedTime / ad.getDuration()) * 100;
            lastVideoEvent = FoxPlayerEventState.AD_TICK;
            dispatchAdTick(timeMs, timeToStartMs, (int)timeRemaining, sb, ad);
        }
    }

    private void handleVodAdEnd(final long timeMs, final long timeToStartMs, final StreamBreak sb, final StreamAd ad) {
        if(exoPlayer != null && lastVideoEvent == FoxPlayerEventState.AD_TICK) {
            lastVideoEvent = FoxPlayerEventState.AD_END;
            dispatchAdEnd(timeMs, timeToStartMs, sb, ad);
        }
    }

    private Unit handleVolumeChanged() {
        if (onUpdateAdTagParameterListener != null) {
            onUpdateAdTagParameterListener.updateAdTagParameters();
        }
        return null;
    }

    private void handleContentPositionUpdate(long contentPosition) {
        onUpdateContentPosition(contentPosition);
    }

    private Runnable processVodAdBreakEnd(final long timeMs, final long timeToStartMs, final StreamBreak sb, final int breakIndex) {
        return () -> processVodAdBreakEndAction(timeMs, timeToStartMs, sb, breakIndex);
    }

    private void markVideoOnDemandAdPodPlayed(int index) {
        vodPlayedAdGroups[index] = true;
        onSetAdGroupMarkers(vodAdMarkers, vodPlayedAdGroups);
    }

    /**
     * Lays out one ad break on the player timeline: a break-start message at its start, quartile
     * messages, an ad-start, a tick every second and an ad-end for each ad, then a break-end at
     * the furthest ad end.
     */
    private void processVODAdPod(@NonNull StreamBreak sb, int index, long offsetTime) {
        long adStartPosition = sb.getStartPosition();
        long adStopPosition = sb.getEndPosition();
        int j = 0;
        int tickIdx = 0;

        List<StreamAd> ads = sb.getAds();
        if (ads != null) {
            long startTime = adStartPosition;

            // offsetTime is the ad time of earlier breaks, so timeToPlay is this break's start on
            // the content-only clock; it is clamped at 0 so an early break never gets a negative
            // time.
            long timeToPlay = adStartPosition - offsetTime;
            if (timeToPlay < 0) {
                timeToPlay = 0;
            }
            // Schedule the start of the ad break
            Runnable startMessage = processVodAdBreakStart(startTime, timeToPlay, sb, index);
            createMessage(startMessage, adStartPosition, false);

            vodAdMarkers[index] = adStartPosition;

            // totalDuration counts down one second per tick across every ad in the break, so each
            // tick carries the break time left, not the ad time left; e.g. a 30.5 s break gives
            // 30500 ms, then 29500 ms, and so on.
            long totalDuration = (long) sb.getDuration() * 1000; // duration in milliseconds
            for (int i = 0; i < ads.size(); i++) {
                StreamAd ad = ads.get(i);

                calculateAdPositions(ad, adStartPosition);

                createMessage(getAdProgressQuartile(ad.getFirstQuartilePosition(), timeToPlay, 25, AdEvent.AdQuartileType.FirstQuartile, sb, ad), ad.getFirstQuartilePosition(), false);
                createMessage(getAdProgressQuartile(ad.getMidPointPosition(), timeToPlay, 50, AdEvent.AdQuartileType.MidPoint, sb, ad), ad.getMidPointPosition(), false);
                createMessage(getAdProgressQuartile(ad.getThirdQuartilePosition(), timeToPlay, 75, AdEvent.AdQuartileType.ThirdQuartile, sb, ad), ad.getThirdQuartilePosition(), false);

                long adDuration = (long) (ad.getDuration() * 1000);

                j = 0;
                // One pass per whole second of the ad; the loop bound is the ad's end, so a
                // partial last second still gets a tick.
                for (long adStartTime = ad.getStartPosition(); adStartTime < ad.getEndPosition(); adStartTime += 1000) {

                    long elapsedTime = j * 1000;
                    // Only j == 0 schedules ad-start, and only the pass where j equals the
                    // whole-second length schedules ad-end. For a 15000 ms ad the loop runs j =
                    // 0..14 and never reaches 15, so ad-end is only scheduled when the length is
                    // not a whole number of seconds.
                    if (elapsedTime == 0) {
                        createMessage(processVodAdStart(ad.getStartPosition(), elapsedTime, sb, ad, i + 1, ads.size()), ad.getStartPosition(), false);
                    } else if ((ad.getEndPosition() - ad.getStartPosition()) / 1000 == j) {
                        createMessage(processVodAdEnd(ad.getEndPosition(), elapsedTime, sb, ad), ad.getEndPosition(), false);
                    }
                    createMessage(processVodAdTick(totalDuration, adStartTime, elapsedTime, j, tickIdx, sb, ad), adStartTime, false);
                    if (totalDuration >= 1000) {
                        totalDuration -= 1000;
                    } else {
                        totalDuration = 0;
                    }

                    j++;
                    tickIdx++;
                }

                // adStartPosition moves on by each ad's duration and is what calculateAdPositions
                // uses as the base for the next ad, so ads in a break are taken as back to back.
                adStartPosition = adStartPosition + adDuration;

                // The break-end message goes at the latest ad end, even when that is past the
                // break's stated end position.
                if (adStopPosition < ad.getEndPosition()) {
                    adStopPosition = ad.getEndPosition();
                }

            }

            createMessage(processVodAdBreakEnd(adStopPosition, timeToPlay, sb, index), adStopPosition, false);
        }
    }

    /**
     * Schedules content start, end, ticks and credit cue messages for the content segment
     * [startTime, stopTime). avgAdDuration is the total ad time before this segment, and it is
     * subtracted to give content-only times.
     */
    private void processVODPositions(long startTime, long stopTime, long avgAdDuration, long contentTickInt, final long lastPlayPosMs, boolean resumePlayback) {
        for (long i = startTime; i < stopTime; i+=1000) {
            long timeToCreateMessage = i - avgAdDuration;
            if (timeToCreateMessage < 0) {
                timeToCreateMessage = 0;
            }

            //seek to the initial playback position if one exists
            if(resumePlayback && timeToCreateMessage - (timeToCreateMessage % 1000) == lastPlayPosMs){
                exoPlayer.seekTo(i);
                createMessage(getVideoOnDemandContentStart(i, timeToCreateMessage, streamMedia, true), i, true);
                resumePlayback = false;
            //non seek
            } else if(startTime == i) {
                // without a resume, a start at position 0 is scheduled at 1 ms
                long messageTime = (!resumePlayback && i == 0) ? 1 : i;
                createMessage(getVideoOnDemandContentStart(i, timeToCreateMessage, streamMedia, false), messageTime, false);
            }

            // The content-end message goes on the last whole-second step before stopTime, and the
            // loop stops there.
            if (i + 1000 >= stopTime) {
                createMessage(getVideoOnDemandContentEnd(i, timeToCreateMessage, streamMedia), i, false);
                break;
            }
        }
        // Ticks stop one second before stopTime, so no tick lands on the same step as the
        // content-end message.
        for (long i = startTime; i < stopTime - 1000; i+=contentTickInt) {
            long timeToCreateMessage = i - avgAdDuration;
            if (timeToCreateMessage < 0) {
                timeToCreateMessage = 0;
            }
            createMessage(getVideoOnDemandContentTick(i, timeToCreateMessage, streamMedia), i, false);
        }

        if (streamMedia.getCreditCuePoint() > 0) {
            long creditCuePoint = streamMedia.getCreditCuePoint() * 1000;
            for(long i =startTime; i < stopTime - 1000; i+=1000) {
                long timeToCreateMessage = i - avgAdDuration;
                if (timeToCreateMessage < 0) {
                    timeToCreateMessage = 0;
                }
                // A credit cue message is scheduled for every second whose content time is at or
                // past the cue point. The cue point is stored in seconds and compared in ms.
                if ((timeToCreateMessage - (timeToCreateMessage % 1000)) >= creditCuePoint) {
                    createMessage(getVideoOnDemandCreditCuePoint(i, timeToCreateMessage, streamMedia), i, false);
                }
            }
        }
    }

    /**
     * Used when there are no ad breaks, so stream time and content time are the same and every
     * message passes i for both.
     */
    private void processVODPositionsNoAds(long contentEnd, long lastPlayPosMs, long contentTickInterval) {
        Log.d(TAG_VOD_BACKGROUND, String.format("processVODPositionsNoAds() duration: %s | seekPosition: %s | contentTickInterval: %s", contentEnd, lastPlayPosMs, contentTickInterval));

        // If the duration is not yet known, nothing is scheduled.
        if(contentEnd == com.google.android.exoplayer2.C.TIME_UNSET){
            return;
        }

        createMessage(getVideoOnDemandContentStart(0, 0, streamMedia, false), 0, false);
        createMessage(updateContentPosition(contentEnd), contentEnd, false);

        //set initial playback position if it exists
        if(lastPlayPosMs != 0){
            exoPlayer.seekTo(lastPlayPosMs);
        }

        // The bound is <=, so a tick also lands exactly on contentEnd when the length is a
        // multiple of the interval.
        for (long i = 0; i <= contentEnd; i+=contentTickInterval) {
            createMessage(getVideoOnDemandContentTick(i, i, streamMedia), i, false);
        }

        createMessage(getVideoOnDemandContentEnd(contentEnd, contentEnd, streamMedia), contentEnd, false);
        createMessage(getVideoOnDemandContentComplete(contentEnd, contentEnd, streamMedia), contentEnd, false);

        if (streamMedia.getCreditCuePoint() > 0) {
            long creditCuePoint = streamMedia.getCreditCuePoint() * 1000;
            for(long i =creditCuePoint; i <= contentEnd; i+=1000) {
                if (i >= creditCuePoint) {
                    createMessage(getVideoOnDemandCreditCuePoint(i, i, streamMedia), i, false);
                }
            }
        }
    }

    private void processBookmarks() {
        if (bookmarkLoader == null) return;

        long totalPlaybackDuration = getCurrentDuration();

        // skip when the duration is not known
        if (totalPlaybackDuration == com.google.android.exoplayer2.C.TIME_UNSET) return;

        int bookMarkCount = 0;
        // Despite the name, bmIntervalSecond is in ms and steps by bookMarkIntervalMs. Bookmarks
        // are only generated when vodAds has breaks; otherwise only the final bookmark after the
        // loop is made.
        for (long bmIntervalSecond = 0; bmIntervalSecond <= totalPlaybackDuration; bmIntervalSecond+=bookMarkIntervalMs) {

            if(vodAds != null && vodAds.getBreaks() != null) {
                long breakLengthSum = 0;
                boolean insideAdBreak = false;
                // Breaks are walked in order and the walk stops at the first break that starts
                // later. This assumes the breaks are sorted by start position.
                for (StreamBreak sb : vodAds.getBreaks()) {
                    if (bmIntervalSecond < sb.getStartPosition() || bmIntervalSecond > sb.getEndPosition()) {
                        if (bmIntervalSecond >= sb.getStartPosition()) {
                            // subtract ad duration from position as if ad isn't playing
                            long adDuration = Double.valueOf(sb.getDuration() * 1000).longValue();
                            breakLengthSum += adDuration;
                        } else {
                            break;
                        }
                    } else {
                        // no bookmark inside an ad break
                        insideAdBreak = true;
                        break;
                    }
                }

                if (!insideAdBreak) {
                    // The bookmark carries the stream position and the content position with
                    // earlier ad time removed; e.g. a position of 120000 after one 30 s break
                    // gives 90000.
                    Runnable bookMarkMessage = getBookMark(bmIntervalSecond, bmIntervalSecond - breakLengthSum, streamMedia);
                    createMessage(bookMarkMessage, bmIntervalSecond, false);
                    ++bookMarkCount;
                }
            }
        }

        if(streamMedia != null && streamMedia.getDurationInSeconds() != null){
            // The final bookmark reports the full content duration in ms at the end of the stream.
            Runnable bookMarkMessage = getBookMark(totalPlaybackDuration, streamMedia.getDurationInSeconds() * 1000L, streamMedia);
            createMessage(bookMarkMessage, totalPlaybackDuration, false);
        }

        Log.d("processBookmarks", String.format("# of Bookmarks: %s | IntervalMs: %s", bookMarkCount, bookMarkIntervalMs));

    }

    private void prepareVODTimeline() {
        dispatchPlaybackTimelineLoading(streamMedia, streamTrackingData, manifestUrl, getAds(), fromRestart);

        final long totalPlaybackDuration = getCurrentDuration();
        long contentTickInt = contentTickIntervalMs;
        boolean resumePlayback = false;
        long shouldSetInitialVideoAt = 0;


        Log.d(TAG_VOD_BACKGROUND, "processVODTimeline() fromRestart: " + fromRestart);
        if(!fromRestart){
            Log.d(TAG_VOD_BACKGROUND, String.format("processVODTimeline() bookmarkSeconds:%s : contentPosition: %s  ", streamMedia.getBookmarkSeconds(), streamMedia.getContentPosition()));

            // if contentPosition > 0 then dont check for bookmarkseconds, check for contentPosition
            if(streamMedia.getContentPosition() > 0){
                long seekMs = streamMedia.getContentPosition(); // in ms
                // round the seek position down to a whole second
                shouldSetInitialVideoAt = seekMs - (seekMs % 1000);

                resumePlayback = true;
                Log.d(TAG_VOD_BACKGROUND, "processVODTimeline() contentPosition > 0 - seekPosition:  " + shouldSetInitialVideoAt);
            }else if(streamMedia.getBookmarkSeconds() > 0){
                long seekSeconds = streamMedia.getBookmarkSeconds() * 1000L; // convert to ms

                shouldSetInitialVideoAt = seekSeconds;

                resumePlayback = true;
                Log.d(TAG_VOD_BACKGROUND, "processVODTimeline() bookmarks > 0 -  seekPosition:  " + shouldSetInitialVideoAt);
            }
        }

        long adPositionAdc = 0;
        // Generate content start/end/tick messages
        if (getAds() != null) {
            List<StreamBreak> adBreaks = getAds().getBreaks();
            boolean hasAds = !adBreaks.isEmpty();
            if (hasAds) {
                vodAdMarkers = new long[adBreaks.size()];
                vodPlayedAdGroups = new boolean[adBreaks.size()];
                Arrays.fill(vodPlayedAdGroups, false);

                if(resumePlayback){
                    // On resume the first break is marked as already played, so a pre-roll is
                    // skipped.
                    vodPlayedAdGroups[0] = true;
                }

                long lastBreakEnd = 0;
                for (int i = 0; i < adBreaks.size(); i++) {
                    StreamBreak sb = adBreaks.get(i);
                    if (sb != null) {
                        long startPosition = sb.getStartPosition();
                        long endPosition = sb.getEndPosition();

                        // Each break is laid out with the ad time of all earlier breaks, so ad
                        // positions map to content time.
                        processVODAdPod(sb, i, adPositionAdc);

                        Runnable adBreakCompleteRunnable = checkBeforeVideoOnDemandEndIsCalled(endPosition + 100, i, streamMedia);
                        // Scheduled 2 s before the break starts; it checks with the break's end
                        // plus 100 ms.
                        createMessage(adBreakCompleteRunnable, startPosition - 2000, false);

                        // The content segment before this break runs from the previous break's end
                        // (0 for the first break) to this break's start.
                        processVODPositions(lastBreakEnd, startPosition, adPositionAdc, contentTickInt, shouldSetInitialVideoAt, resumePlayback);

                        // Added after this break and its preceding segment are processed, so every
                        // call sees only the ad time before it.
                        adPositionAdc += Double.valueOf(sb.getDuration() * 1000).longValue();

                        // Only the last break schedules the trailing content segment and the
                        // completion messages; the content end time subtracts all ad time.
                        if (i == adBreaks.size() - 1) { // End of VOD execute on the last ad break in the vod
                            processVODPositions(endPosition, totalPlaybackDuration, adPositionAdc, contentTickInt, shouldSetInitialVideoAt, resumePlayback);
                            long timeToCreateMessage = totalPlaybackDuration - adPositionAdc;
                            createMessage(getVideoOnDemandContentEnd(totalPlaybackDuration, timeToCreateMessage, streamMedia), totalPlaybackDuration, false);
                            createMessage(getVideoOnDemandContentComplete(totalPlaybackDuration, timeToCreateMessage, streamMedia), totalPlaybackDuration, false);
                            createMessage(updateContentPosition(timeToCreateMessage), totalPlaybackDuration, false);
                        }
                        lastBreakEnd = endPosition;
                    }
                }

                onSetAdGroupMarkers(vodAdMarkers, vodPlayedAdGroups);
            }
            else{
                //if there are no breaks we process a vod with no ads or resume playback from a position
                processVODPositionsNoAds(totalPlaybackDuration, shouldSetInitialVideoAt, contentTickInt);
            }
        } else {
            //if there are no breaks we process a vod with no ads or resume playback from a position
            processVODPositionsNoAds(totalPlaybackDuration, shouldSetInitialVideoAt, contentTickInt);
        }

        // Reports the content-only length: the stream duration minus all ad time, or the full
        // duration when there are no breaks.
        onProcessVodTimeline(totalPlaybackDuration - adPositionAdc);

        dispatchPlaybackTimelineLoaded(streamMedia, streamTrackingData, manifestUrl, fromRestart);
    }

    /**
     * load the filmstrip documents of a VOD stream when scrubbing is enabled
     */
    private void loadFilmStrip() {
        // loading the filmstrip needs a VOD stream, scrubbing enabled and a filmStripLoader
        if (!streamMedia.getMediaType().equals(StreamMedia.MediaType.VideoOnDemand) || !streamMedia.getIsScrubbingEnabled() || filmStripLoader == null) return;

        List<StreamDocumentRelease> docReleases = streamMedia.getDocumentReleases();
        if (docReleases == null) return;

        List<StreamDocumentRelease> filmStripDocs = new ArrayList<>();

        for (StreamDocumentRelease dr : docReleases) {
            if (dr.getFormat() == StreamDocumentRelease.FormatType.Filmstrip) {
                filmStripDocs.add(dr);
            }
        }

        if (filmStripDocs.size() > 0) {
            dispatchFilmStripLoading(getCurrentPosition());
            filmStripLoader.maybeLoadFilmStrip(context, filmStripDocs, this);
        }
    }

    /**
     * enable or disable captions in our ExoPlayer trackSelector and optionally set an override
     * @param override - optional TrackSelectionOverride
     * @param rendererIndex - the renderer to manipulate
     * @param enableRenderer - boolean to enable the renderer
     */
    private void overRideTextCaptionTrack(TrackSelectionOverride override, Integer rendererIndex, boolean enableRenderer) {
        DefaultTrackSelector.Parameters.Builder parametersBuilder = trackSelector.buildUponParameters();
        // The second argument disables the renderer, so it is the inverse of enableRenderer.
        parametersBuilder.setRendererDisabled(rendererIndex, !enableRenderer);

        if (override != null) {
            parametersBuilder.setOverrideForType(override);
        }
        trackSelector.setParameters(parametersBuilder);
    }

    private Function1<String, Unit> logToDataDog(){
        FoxPlayer self = this;
        return errorMsg -> self.logToDataDogAction(errorMsg);
    }

    private void logError(String errorMsg, boolean isVideoPlayback){
        // Log.e needs a non-null message, so null becomes an empty string.
        if(errorMsg == null) {errorMsg = "";}
        Log.e("logError", errorMsg);
    }

    private void notifyListenersForVenuSlateEvent(String eventType, @NonNull final AssetEvent venuSlateEvent, EventListener eventListener){
        // Event type strings that do not match any case are ignored.
        switch(eventType){
            case "disVenuEndSlateStart":
                eventListener.onVenuEndSlateStart(venuSlateEvent);
                break;
            case "disVenuEndSlateTick":
                eventListener.onVenuEndSlateTick(venuSlateEvent);
                break;
            case "disVenuEndSlateEnd":
                eventListener.onVenuEndSlateEnd(venuSlateEvent);
                break;
            case "disVenuSoonSlateStart":
                eventListener.onVenuSoonSlateStart(venuSlateEvent);
                break;
            case "disVenuSoonSlateTick":
                eventListener.onVenuSoonSlateTick(venuSlateEvent);
                break;
            case "disVenuSoonSlateEnd":
                eventListener.onVenuSoonSlateEnd(venuSlateEvent);
                break;
            case "disVenuTechDiffSlateStart":
                eventListener.onVenuTechDiffSlateStart(venuSlateEvent);
                break;
            case "disVenuTechDiffSlateTick":
                eventListener.onVenuTechDiffSlateTick(venuSlateEvent);
                break;
            case "disVenuTechDiffSlateEnd":
                eventListener.onVenuTechDiffSlateEnd(venuSlateEvent);
                break;
            default:
                break;
        }
    }

    private boolean shouldInitializePlayer() {
        boolean isAtLeastStarted = false;

        if (lifecycle != null) {
            Lifecycle.State currentState = lifecycle.getCurrentState();

            boolean isStarted = currentState.isAtLeast(Lifecycle.State.STARTED);
            boolean isResumed = currentState.isAtLeast(Lifecycle.State.RESUMED);
            if (isStarted || isResumed) {
                isAtLeastStarted = true;
            }
        }

        return isAtLeastStarted;
    }

    private Runnable processVodAdBreakStart(long positionMs, long durationMs, StreamBreak streamBreak, int breakIndex) {
        return () -> handleVodAdBreakStart(breakIndex, streamBreak, positionMs, durationMs);
    }

    private Runnable processVodAdEnd(long positionMs, long durationMs, StreamBreak streamBreak, StreamAd streamAd) {
        return () -> handleVodAdEnd(positionMs, durationMs, streamBreak, streamAd);
    }

    private Runnable processVodAdStart(Long position, long durationMs, StreamBreak streamBreak, StreamAd streamAd,
                                       Integer breakIndex, Integer adIndex) {
        return () -> handleVodAdStart(position, durationMs, streamBreak, streamAd, breakIndex, adIndex);
    }

    private Runnable processVodAdTick(Long position, long adStartMs, long adEndMs, int adIndex, int breakIndex,
                                      StreamBreak streamBreak, StreamAd streamAd) {
        return () -> handleVodAdTick(position, breakIndex, streamBreak, streamAd, adIndex, adStartMs, adEndMs);
    }

    private void releasePlayer(boolean seek) {
        if (exoPlayer != null) {
            // A release for a seek drops the saved start position, because the seek target
            // replaces it.
            if (seek) {
                clearStartPosition();
            } else if (!seek) {
                vodAdGracePeriodActive = false;

                // The saved start position is measured in content time, not raw player time, so ad
                // durations are taken out before it is kept for the next player.
                long contentPos = calculateContentPosition(exoPlayer.getCurrentPosition());
                long leadTime = 0;
                Log.d(TAG_VOD_BACKGROUND, "KEEP_START_POSITION: contentPos: " + contentPos);

                // A content position of zero or less leaves startPosition as it was, so an earlier
                // saved position is not overwritten by a release at the very start.
                if (contentPos > 0) {
                    boolean isPosInAd = isPositionInAd(exoPlayer.getCurrentPosition());
                    if (isPosInAd) {
                        // When released inside an ad, the resume point is moved 1500 ms earlier.
                        // For example, content position 60000 gives startPosition 58500.
                        leadTime = 1500;
                    }
                    updateStartPosition();
                    startPosition = contentPos - leadTime;

                    Log.d(TAG_VOD_BACKGROUND, "KEEP_START_POSITION: startPosition: " + startPosition);

                }
            }

            exoPlayer.releaseResources();
        }

        // These fields are reset even when exoPlayer was already null, so a second release leaves
        // the same state as the first.
        exoPlayer = null;
        mediaSource = null;
        trackSelector = null;
        lastBitRate = -1;
        lastFrameRate = -1;
        filmStrip = null;
        isExoPlayerInitialized = false;
        exoPlayerInitializedListener = null;
        // Pending position ticks, VOD ad callbacks and the grace period countdown are all cleared
        // here. Otherwise they would run against a null player after release.
        if (contentPositionHandler != null) contentPositionHandler.removeCallbacksAndMessages(null);
        if (vodHandler != null) vodHandler.removeCallbacksAndMessages(null);
        if (vodAdGracePeriodCountDown != null) vodAdGracePeriodCountDown.cancel();
        onReleasePlayer();
    }

    private void releasePlayerService() {
        if (playerService != null) {
            // The service is only unbound when the connection is marked connected, and the flag is
            // cleared so a repeat call does not unbind twice.
            if (playerService.isConnected) {
                context.unbindService(playerService);
                playerService.isConnected = false;
            }
            if (playerService.playerNotificationManager != null) {
                playerService.playerNotificationManager.setPlayer(null);
            }
            Intent intent = new Intent(context, FoxPlayerForegroundService.class);
            context.stopService(intent);
            // Setting the connection to null makes later calls skip all of this, so the service is
            // stopped at most once per connection.
            playerService = null;
        }
    }

    /**
     * Saves the manifest URL and enqueues the playback of the video
     *
     * @param url The URL of the video to load in the player
     */
    private void startPlayback(String url, StreamAds streamAds) {
        manifestUrl = url;
        // The media source is built from the current streamMedia, so setStreamMedia must run
        // before playback starts.
        mediaSource = foxPlayerUtils.getMediaSource(context, resolvingDataSourceFactory, streamMedia, manifestUrl);
        exoPlayer.setMediaSource(mediaSource, false);


        if (concurrencyMonitor != null && lifecycle != null) {
            concurrencyMonitor.maybeHeartbeatRequest(ConcurrencyMonitor.HeartbeatRequestType.Start, lifecycle, streamMedia, this);
        }

        if (streamMedia.getMediaType().equals(StreamMedia.MediaType.VideoOnDemand)) {
            setVodAds(streamAds);
        }

        // The saved VOD position is applied before prepare so playback starts there. A pending
        // seekPlaybackToPos is then applied on top and reset to -1, so it is used only once.
        updateToReleasedPlayerVODContentPosition(streamMedia);
        if (seekPlaybackToPos != -1) {
            exoPlayer.seekTo(seekPlaybackToPos);
            seekPlaybackToPos = -1;
        }

        // The source, VOD ads and start seek are all set before prepare, so the first load already
        // uses them.
        exoPlayer.prepare();

        if (isAudioOnlySwitchVisible) {
            setAudioOnlyState(streamMedia.getIsAudioOnly());
        }

    }

    private void releaseConcurrencyMonitoring(ConcurrencyMonitor concurrencyMonitor, StreamMedia streamMedia, Lifecycle lifecycle) {
        if (concurrencyMonitor != null) {
            if (lifecycle != null) {
                // Only live streams send a Stop heartbeat here. Other media types send none when
                // monitoring is released.
                if ((streamMedia != null) && (streamMedia.getMediaType().equals(StreamMedia.MediaType.Live))) {
                    concurrencyMonitor.maybeHeartbeatRequest(ConcurrencyMonitor.HeartbeatRequestType.Stop, lifecycle, streamMedia, this);
                }
            }
        }
    }

    private void toggleClosedCaptions(boolean isEnabled) {
        if (exoPlayer != null && trackSelector != null) {
            // Trying to detect if language tracks exist
            com.google.android.exoplayer2.trackselection.MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
            if (mappedTrackInfo != null) {
                for (int i = 0; i < mappedTrackInfo.getRendererCount(); i++) {
                    // Renderers with no track groups are skipped, so caption overrides are only
                    // set where text tracks exist.
                    if (mappedTrackInfo.getTrackGroups(i).length > 0) {

                        int trackType = exoPlayer.getRendererType(i);

                        // Check if is text track type
                        if (trackType == com.google.android.exoplayer2.C.TRACK_TYPE_TEXT) {
                            getTextTrackGroups(mappedTrackInfo, i, isEnabled);
                        } else {
                            Log.d("setTextTrackOverride", "Not a text track group");
                        }
                    } else {
                        Log.d("setTextTrackOverride", "No track groups");
                    }
                }
            } else {
                Log.d("setTextTrackOverride", "No track information");
            }
        } else {
            Log.d("setTextTrackOverride", "No track selector");
        }


    }

    private void replayContentFromBeginning() {
        if (streamMedia.getMediaType().equals(StreamMedia.MediaType.VideoOnDemand) && getExoPlayer() != null) {
            // Playback is paused around the seek to window 0 at position 0 and then resumed, so
            // the replay starts from the beginning. This only applies to VOD.
            getExoPlayer().setPlayWhenReady(false);
            getExoPlayer().seekTo(0, 0L);
            getExoPlayer().setPlayWhenReady(true);
        }
    }

    private void resumeLiveDVR() {
        if (exoPlayer != null && StreamMediaUtils.isLiveDvr(streamMedia)
                && !exoPlayer.getPlayWhenReady() && playerForegroundState == ForegroundReturnState.RESUME) {
            exoPlayer.setPlayWhenReady(true);
        }
    }

    private void setAudioOnlyState(final boolean isEnabled) {
        // Turning audio-only on disables the video renderer and allows background audio. Turning
        // it off does the reverse. The tracking properties are updated before the event is
        // dispatched, so the event carries the new flag.
        setShouldBackgroundAudio(isEnabled);
        toggleVideoRenderer(!isEnabled);
        onToggleAudioOnlySwitch(isEnabled);
        StreamTrackingData eventToTrack = streamMedia.getTrackingData();
        if (eventToTrack != null) {
            StreamProperties properties = eventToTrack.getProperties();
            if (properties != null) {
                properties.setAudioOnly(isEnabled);
            }
        }

        if (isEnabled) {
            dispatchAudioOnlyEnabled(getCurrentPosition(), streamMedia);
        } else {
            dispatchAudioOnlyDisabled(getCurrentPosition(), streamMedia);
        }
    }

    /**
     * Adds the CMCD session header to the default request properties of the given data source factory.
     */
    private DataSpec setCMCD(DataSpec dataSourceFactory) {
        // The header value takes the form sid="<session id>". For example, a session id of abc
        // gives the value sid="abc".
        class CMCDConstants {
            private static final String CMCD_SessionID_Key = "CMCD-Session";
        }
        // Every failure path returns the factory it was given, so a missing session id or an
        // exception never blocks playback.
        try {
            HashMap<String, String> requestHeaders = new HashMap<>();
            if (streamMedia != null && streamMedia.getTrackingData() != null
                    && streamMedia.getTrackingData().getProperties() != null) {
                String sessionID = streamMedia.getTrackingData().getProperties().getSessionID();
                if (sessionID != null && !sessionID.isEmpty()) {
                    String sessionValue = "sid=\"" + sessionID + "\"";
                    requestHeaders.put("CMCD-Session", sessionValue);
                    if (!requestHeaders.isEmpty()) {
                        dataSourceFactory = dataSourceFactory.withAdditionalHeaders(requestHeaders);
                        requestHeaders.clear();
                        Log.d("CMCD_Debug", "CDN: CMCD successfully, sessionID is " + sessionValue);
                        return dataSourceFactory;
                    }
                    Log.d("CMCD_Debug", "CDN: CMCD failed, CMCDRequestHeaderMap is empty");
                    return dataSourceFactory;
                }
                Log.d("CMCD_Debug", "CDN: CMCD config failed, CMCDSessionIDValue is empty");
                return dataSourceFactory;
            }
            Log.d("CMCD_Debug", "CDN: Initializing CMCD failed, could not get sessionID from streamMedia");
            return dataSourceFactory;
        } catch (Exception e) {
            Log.d("CMCD_Debug", "CDN: CMCD failed, something wrong in creation");
            Log.d("CMCD_Debug", "CDN: " + e.toString());
            e.printStackTrace();
            return dataSourceFactory;
        }
    }

    private void setFilmStrip(StreamFilmStrip filmStrip) {
        this.filmStrip = filmStrip;
        dispatchFilmStripLoaded(getCurrentPosition(), filmStrip);
    }

    private void setScreenKeepAlive(int playbackState) {
        FoxExoPlayer player = exoPlayer;
        if (player != null) {
            // Keep the screen on while playing, but not when idle (1) or ended (4)
            setKeepScreenOn(playbackState != Player.STATE_IDLE && playbackState != Player.STATE_ENDED && player.getPlayWhenReady());
        }
    }

    private void setShouldBackgroundAudio(final boolean enabled) {
        backgroundAudio = enabled;
    }

    private void toggleVideoRenderer(boolean isEnabled) {
        Log.e("toggleRenderer", String.valueOf(isEnabled));
        // If no renderer has type 2, the index stays -1 and is still passed to the track selector
        // parameters.
        int videoRendererIndex = -1;

        // Find the video renderer
        for (int i = 0; i < exoPlayer.getRendererCount(); i++) {
            if (exoPlayer.getRendererType(i) == com.google.android.exoplayer2.C.TRACK_TYPE_VIDEO) { // All video tracks
                videoRendererIndex = i;
                break;
            }
        }

        com.google.android.exoplayer2.trackselection.DefaultTrackSelector.Parameters.Builder parameters = trackSelector.buildUponParameters();
        parameters.setRendererDisabled(videoRendererIndex, !isEnabled);
        trackSelector.setParameters(parameters);

    }

    private void setStreamMedia(@NonNull StreamMedia streamMedia) {
        // After a restart, a Live or LiveRestart stream is rebuilt as LiveRestart. Restart is
        // enabled only when the stream comes from the consumable content use case.
        if (fromRestart
                && (streamMedia.getMediaType() == StreamMedia.MediaType.Live || streamMedia.getMediaType() == StreamMedia.MediaType.LiveRestart)) {
            this.streamMedia = new ParcelableStreamMedia.Builder(streamMedia)
                    .setMediaType(StreamMedia.MediaType.LiveRestart)
                    .setRestartEnabled(streamMedia.getIsFromConsumableContentUseCase())
                    .build();
        } else {
            this.streamMedia = streamMedia;
        }

        onStreamMediaSet(this.streamMedia);
    }

    private void setUpVolumeChangedListener() {
        MediaRouter mediaRouter = (MediaRouter) getContext().getSystemService(Context.MEDIA_ROUTER_SERVICE);
        MediaRouterCallback mediaRouterCallback = new MediaRouterCallback();
        mediaRouterCallback.setOnVolumeChangedListener(() -> handleVolumeChanged());

        mediaRouter.addCallback(
                MediaRouter.ROUTE_TYPE_USER,
                mediaRouterCallback,
                MediaRouter.CALLBACK_FLAG_UNFILTERED_EVENTS);
    }

    private void startContentPositionTimer() {
        contentPositionHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Position updates are not sent while a seek is in progress. They are also skipped
                // when the position has not changed since the last 100 ms tick.
                if (exoPlayer != null && !isInSeek && playbackCurrentPosition != exoPlayer.getCurrentPosition()) {
                    playbackCurrentPosition = exoPlayer.getCurrentPosition();
                    onUpdateContentPosition(calculateContentPosition(exoPlayer.getCurrentPosition()));
                }

                // The change check compares against the content buffered position, but the stored
                // and reported values use getBufferedPosition.
                if (exoPlayer != null && contentBufferedPosition != exoPlayer.getContentBufferedPosition()) {
                    contentBufferedPosition = exoPlayer.getBufferedPosition();
                    onUpdateContentBufferedPosition(calculateContentPosition(exoPlayer.getBufferedPosition()));
                }

                // The runnable posts itself again every 100 ms. It stops only when the handler's
                // callbacks are removed in releasePlayer.
                contentPositionHandler.postDelayed(this, 100);
            }
        }, 100);
    }

    private void startLiveContentRunningTimer() {
        contentPositionHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (exoPlayer != null && !isInSeek) {
                    long programDuration = getLiveProgramDuration();
                    long programPosition = getPlaybackCurrentPosInLiveProgramDuration();

                    // A value of -1 means the program duration or position is unknown, and no
                    // progress is emitted in that case.
                    if (programDuration != -1 && programPosition != -1) {
                        long windowStartTimeMs = getWindowStartTimeInMs();
                        // The live wall-clock time is the player position plus the window start
                        // time.
                        long currentLiveTimeMs = exoPlayer.getExoCurrentPosition() + windowStartTimeMs;
                        PlaybackStateFlowProvider.emitToStateFlow(
                                new PlaybackStates.LiveContentPlaybackProgress(programPosition, currentLiveTimeMs, programDuration)
                        );
                    }
                }
                // UPDATE LIVE BUTTONS
                updateLiveDVRRWButton(getExoCurrentPosition(), foxPlayerUtils.getInitializerConfigBody().getDefaultBody().getFeaturesCloudConfig().getLiveDvrConfig().getRewindDurationMs());

                contentPositionHandler.postDelayed(this, 100);
            }
        }, 100);
    }


    /**
     * Function for live content
     *
     * @param endMs      Time movie ends
     * @param positionMs Current playing position
     */
    private void updateLiveDVRButtons(long endMs, long positionMs) {
        // The live DVR buttons are not updated during an ad.
        if (!isInYoSpaceAd) {
            updateLiveDVRRWButton(positionMs, foxPlayerUtils.getInitializerConfigBody().getDefaultBody().getFeaturesCloudConfig().getLiveDvrConfig().getRewindDurationMs());
            showPlayPause(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState.STATE_ENABLED);
            updateLiveDVRFFButton(endMs, positionMs, foxPlayerUtils.getInitializerConfigBody().getDefaultBody().getFeaturesCloudConfig().getLiveDvrConfig().getFastForwardDurationMs());
        }
    }

    private void updateLiveDVRRWButton(long currentPosMs, long rewindPosMs) {
        if (streamMedia.getShouldShowPHMControls() && streamMedia.getStartDate() != null) {
            long playbackTime = getWindowStartTimeInMs() + currentPosMs;
            // The rewindable duration is the time from the stream start date to the current
            // playback time. Rewind is disabled when this is shorter than one rewind step.
            long rewindableDuration = new Date(playbackTime).getTime() - streamMedia.getStartDate().getTime();
            if (rewindableDuration < rewindPosMs) {
                showRewind(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState.STATE_DISABLED);
            } else if (!streamMedia.getRestartEnabled() && currentPosMs < rewindPosMs) {
                showRewind(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState.STATE_DISABLED);
            } else {
                showRewind(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState.STATE_ENABLED);
            }
        } else {
            if (currentPosMs >= rewindPosMs) {
                showRewind(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState.STATE_ENABLED);
            } else {
                showRewind(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState.STATE_DISABLED);
            }
        }
    }

    private void updateLiveDVRFFButton(long endMs, long currentPosMs, long forwardPosMs) {
        // Fast forward stays enabled only while a full step still lands at or before endMs.
        // Otherwise the player is at the live edge and the live badge is shown.
        if (currentPosMs + forwardPosMs <= endMs) {
            showFastForward(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState.STATE_ENABLED);
            showLive(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState.STATE_ENABLED);
            showLiveBadge(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState.STATE_DISABLED);
            changePlayHeadTimestampState(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState.STATE_ENABLED);
        } else {
            showFastForward(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState.STATE_DISABLED);
            showLive(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState.STATE_DISABLED);
            showLiveBadge(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState.STATE_ENABLED);
            showLiveText(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState.STATE_DISABLED);
            changePlayHeadTimestampState(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState.STATE_HIDDEN);
        }
    }

    private void setStreamTrackingData(StreamTrackingData data) {
        // Equal tracking data is ignored, so repeated calls with the same value do nothing.
        if (Objects.equals(streamTrackingData, data)) {
            return;
        }

        this.streamTrackingData = data;
    }

	/**
	 * Only the stream id in the metadata loader configuration is updated, and only when a loader
	 * and its configuration both exist.
	 */
	private void updateNewStreamMediaToMetadataLoaderConfiguration(@NonNull final StreamMedia streamMedia) {
		// Guard
		if (this.mediaMetadataLoader == null || this.mediaMetadataLoader.getMetadataLoaderConfiguration() == null)
			return;

		// Update Stream Id
		if (this.mediaMetadataLoader != null)
			this.mediaMetadataLoader.getMetadataLoaderConfiguration().setStreamId(streamMedia.getId());
	}

	/**
	 * Snapshots play-when-ready, the media item index and the position so they can be restored
	 * after the player is released. A negative position is clamped to 0.
	 */
	private void updateStartPosition() {
		if (this.exoPlayer != null) {
			this.startAutoPlay = exoPlayer.getPlayWhenReady();
			this.startWindow = exoPlayer.getCurrentMediaItemIndex();
			this.startPosition = Math.max(0, getCurrentPosition());
		}
	}

	/**
	 * For VOD only, a saved position above 0 becomes the item's content position. The saved
	 * position is cleared in every case, so it is applied at most once and never leaks into the
	 * next item.
	 */
	private void updateToReleasedPlayerVODContentPosition(StreamMedia mediaItem) {
		if (mediaItem.getMediaType().equals(StreamMedia.MediaType.VideoOnDemand) &&
				startPosition > 0) {
			Log.d(TAG_VOD_BACKGROUND, "updateToReleasedPlayerVODContentPosition() startPosition: " + startPosition);
			mediaItem.setContentPosition(startPosition);
		}
		clearStartPosition();
	}

	private void updateTrackSelectorParameters() {
		if (trackSelector != null)
			trackSelectorParameters = trackSelector.getParameters();
	}

    // endregion ***** Utilities *****

	/**
	 * Forces the end of an ad break when its end event was missed. The UI break-end hook runs
	 * first, then the ad end and the pod end, with a null break and a null ad. Finally the tick
	 * position is reset so that the next break starts tracking from scratch. Nothing happens
	 * before a player exists.
	 */
	public void adPodEndMissedListener(long streamTimeMs) {
		if (exoPlayer != null) {
			onAdBreakEnd();
			dispatchAdEnd(streamTimeMs, exoPlayer.getCurrentPosition(),
					null, null);
			dispatchAdPodEnd(streamTimeMs, exoPlayer.getCurrentPosition(),
					null);
			// dispatchAdPodEnd already resets the tick position, so this second reset repeats that
			// step.
			foxAdEventDispatcherDelegate.resetLastTickPosition();
		}
	}

	/**
	 * Add instance of {@link FoxPlayer.EventListener}
	 *
	 * @param listener a custom {@link FoxPlayer.EventListener}
	 */
	protected void addEventListener(FoxPlayer.EventListener listener) {
		// Null listeners are ignored.
		if (this.eventListeners != null && listener != null)
			this.eventListeners.add(listener);
	}

	/**
	 * The wrapper calls the interface's default onMetadata first and then forwards to
	 * metadataOutput. The wrapper is kept in iMAMetadataListener. Each call adds one more
	 * listener, so calling this twice forwards every metadata item twice.
	 */
	@Override
	public void addMetadataOutput(@NonNull com.google.android.exoplayer2.metadata.MetadataOutput metadataOutput) {
		// If the player does not exist yet, the output is not registered and is not retried later.
		if (exoPlayer != null) {
			this.exoPlayer.addListener(iMAMetadataListener =
					new Player.Listener() {
						@Override
						public void onMetadata(com.google.android.exoplayer2.metadata.Metadata metadata) {
							Player.Listener.super.onMetadata(metadata);
							metadataOutput.onMetadata(metadata);
						}
					});
		}
	}

	/**
	 * Maps a stream time (ads included) to a content time (ads removed). Every break that ends
	 * before streamTimeMs is subtracted in full. A break that contains streamTimeMs is subtracted
	 * only up to streamTimeMs. Example: breaks [10000,40000] and [100000,130000] with streamTimeMs
	 * 120000 give 120000 - 30000 - 20000 = 70000. Breaks are read as being in stream time, and
	 * their order does not matter.
	 */
	public long calculateContentPosition(long streamTimeMs) {
		// With no ads or no break list, stream time and content time are the same value.
		if (getAds() == null) return streamTimeMs;

		final List<StreamBreak> adBreaks = getAds().getBreaks();

		if (adBreaks == null) return streamTimeMs;

		long contentPositionMs = streamTimeMs;
		for (StreamBreak adBreak : adBreaks) {
			long adBreakEndPosition = adBreak.getEndPosition();
			long adBreakStartPosition = adBreak.getStartPosition();

			if (streamTimeMs > adBreakEndPosition) {
				contentPositionMs -= (adBreakEndPosition - adBreakStartPosition);

			} else if (streamTimeMs <= adBreakEndPosition &&
					streamTimeMs >= adBreakStartPosition) {
				contentPositionMs -= streamTimeMs - adBreakStartPosition;
			}
		}

		return contentPositionMs;
	}

	/**
	 * This is the mirror of calculateContentPosition: break durations are added instead of
	 * subtracted, using the same break positions and comparisons against streamTimeMs. Example: a
	 * break [10000,40000] with streamTimeMs 50000 gives 80000. Because the tests still compare
	 * against the break positions, this is not an exact inverse when the input is a content time.
	 */
	public long calculateContentPositionWithAdTimeline(long streamTimeMs) {
		if (getAds() == null) return streamTimeMs;

		final List<StreamBreak> adBreaks = getAds().getBreaks();

		if (adBreaks == null) return streamTimeMs;

		long contentPositionMs = streamTimeMs;
		for (StreamBreak adBreak : adBreaks) {
			long adBreakEndPosition = adBreak.getEndPosition();
			long adBreakStartPosition = adBreak.getStartPosition();

			if (streamTimeMs > adBreakEndPosition) {
				contentPositionMs += (adBreakEndPosition - adBreakStartPosition);

			} else if (streamTimeMs <= adBreakEndPosition &&
					streamTimeMs >= adBreakStartPosition) {
				contentPositionMs += streamTimeMs - adBreakStartPosition;
			}
		}

		return contentPositionMs;
	}

	/**
	 * Creates a task that checks, ahead of a Video-On-Demand ad break, whether the break can be
	 * skipped, and if so seeks to the given position past its end.
	 */
	protected Runnable checkBeforeVideoOnDemandEndIsCalled(final long streamTimeMs,
														   final int currentWindowIndex,
														   final StreamMedia streamMedia) {
		return () -> skipAdPodAndSeek(currentWindowIndex, streamTimeMs, streamMedia);
	}

	/**
	 * Creates a player message for {@code runnable} at the given position of the current media item.
	 *
	 * @param runnable         task carried by the message
	 * @param timeStampMs      position in the current media item
	 * @param isRepeatedAction flag set on the message
	 */
	protected void createMessage(Runnable runnable, long timeStampMs, Boolean isRepeatedAction) {
		// Without a player no message is scheduled, and the runnable is dropped.
		if (exoPlayer == null) return;

		// The message is delivered on vodHandler's looper, which is the main looper, at
		// timeStampMs in the media item that is current when the message is created. If the item
		// changes later, the message stays bound to the old index.
		this.exoPlayer
				.createMessage((messageType, payload) -> runMessageRunnable(messageType, payload))
				.setPayload(runnable)
				.setLooper(vodHandler.getLooper())
				.setDeleteAfterDelivery(isRepeatedAction)
				.setPosition(exoPlayer.getCurrentMediaItemIndex(), timeStampMs)
				.send();
	}

	protected void dispatchAdClicked(final long currentPosition,
									 final long contentPosition,
									 @NonNull final StreamMedia streamMedia,
									 @NonNull final StreamBreak adBreak,
									 @NonNull final StreamAd ad,
									 @NonNull final String adClickedUrl) {
		Log.d("dispatchAdClicked", ad.getAdId());
		if (this.eventListeners != null) {
			final AdEvent adEventModel =
				new AdEvent.Builder(context, this, currentPosition, streamMedia, isDebugMode)
					.setAdBreak(adBreak)
					.setAd(ad)
					.setContentPosition(contentPosition)
					.setClickedUrl(adClickedUrl)
					.build();

			for (FoxPlayer.EventListener eventListener : this.eventListeners) {
				// safeDispatch wraps each listener call separately, so one listener's failure is
				// handled per listener by the coordinator.
				foxDispatchCoordinator.safeDispatch(
					"disAdClicked -> ",
					eventListener,
					logToDataDog(),
					() -> {
						eventListener.onAdClicked(adEventModel);
						return Unit.INSTANCE;
					});
			}

		}
	}

	protected Unit dispatchAdEnd(final long currentPosition,
							   final long contentPosition,
							   final StreamBreak adBreak,
							   final StreamAd adData)
	{
		// The break and the ad may be null, for example from adPodEndMissedListener, so "null" is
		// logged in their place.
		var adBreakId = adBreak != null ? adBreak.getBreakId() : "null";
		var adId = adData != null ? adData.getAdId() : "null";
		Log.d("dispatchAdEnd", String.format("Break Id: %s | Ad Id: %s | Position: %s | Content Position: %s",
				adBreakId, adId, currentPosition, contentPosition));
		if (this.eventListeners != null) {
			final AdEvent adEventModel =
				new AdEvent.Builder(context, this, currentPosition, streamMedia, isDebugMode)
					.setAdBreak(adBreak)
					.setAd(adData)
					.setContentPosition(contentPosition)
					.setVideoSurfaceView(getVideoSurfaceView())
					.build();

			for (FoxPlayer.EventListener eventListener : this.eventListeners) {
				foxDispatchCoordinator.safeDispatch(
					"disAdEnd -> ",
					eventListener,
					logToDataDog(),
					() -> {
						eventListener.onAdEnd(adEventModel);
						return Unit.INSTANCE;
					});

			}
		}

		return Unit.INSTANCE;
	}

	/**
	 * Dispatch ad events
	 *
	 * @param event ad event data model
	 */
	@Override public void dispatchAdEvent(@NonNull final FoxAdEvent event)
	{
		// Each case passes the current position and, where it is needed, the ad-adjusted content
		// position to the delegate. The delegate decides whether to call back. Pod start is
		// reachable from both AD_BREAK_STARTED and AD_STARTED, and pod end from both
		// AD_BREAK_ENDED and AD_COMPLETED.
		switch (event.adType) {
			case AD_BREAK_STARTED:
				Log.d("WIP_AD_UI", "FoxPlayer::dispatchAdEvent -> AD_BREAK_STARTED");
				foxAdEventDispatcherDelegate.dispatchAdBreakStartEvent(
						event,
						getCurrentPosition(),
						calculateContentPosition(getCurrentPosition()),
						this::dispatchAdPodStart);
				break;
			case AD_BREAK_ENDED:
				Log.d("WIP_AD_UI", "FoxPlayer::dispatchAdEvent -> AD_BREAK_ENDED");
				// VDMS live listeners restore their asset info before the pod end is dispatched,
				// so the pod-end listeners already see the restored asset.
				if (this.eventListeners != null) {
					for (FoxPlayer.EventListener eventListener : this.eventListeners) {
						if (eventListener instanceof VDMSLiveListener) {
							((VDMSLiveListener)eventListener).restoreAssetInfo();
						}
					}
				}
				foxAdEventDispatcherDelegate.dispatchAdBreakEndEvent(
						event,
						getCurrentPosition(),
						calculateContentPosition(getCurrentPosition()),
						this::dispatchAdPodEnd);
				break;
			case AD_MONITOR_STARTED:
				foxAdEventDispatcherDelegate.dispatchAdMonitorStartEvent(
						event,
						getCurrentPosition(),
						this::dispatchAdMonitorStart);
				break;
			case AD_MONITOR_ENDED:
				foxAdEventDispatcherDelegate.dispatchAdMonitorEndEvent(
						event,
						getCurrentPosition(),
						this::dispatchAdMonitorEnd);
				break;
			case AD_STARTED:
				foxAdEventDispatcherDelegate.dispatchAdStartEvent(
						event,
						getCurrentPosition(),
						calculateContentPosition(getCurrentPosition()),
						this::dispatchAdPodStart,
						this::dispatchAdStart);
				break;
			case AD_COMPLETED:
				Log.d("WIP_AD_UI", "FoxPlayer::dispatchAdEvent -> AD_COMPLETED");
				foxAdEventDispatcherDelegate.dispatchAdEndEvent(
						event,
						getCurrentPosition(),
						calculateContentPosition(getCurrentPosition()),
						this::dispatchAdEnd,
						this::dispatchAdPodEnd);
				break;
			case AD_PROGRESS:
				Log.d("WIP_AD_UI", "FoxPlayer::dispatchAdEvent -> AD_PROGRESS");
				foxAdEventDispatcherDelegate.dispatchAdProgressEvent(
						event,
						getCurrentPosition(),
						this::dispatchAdTick,
						this::onLiveAdTick);
				break;
			// Unlisted ad types are ignored.
			default:
				break;
		}
	}

	void dispatchAdGracePeriodExpired(final long currentPosition, final long contentPosition)
	{
		Log.d("dispAdGracePerExpired", String.valueOf(currentPosition));
		if (this.eventListeners != null) {
			final AdEvent adEventModel =
					new AdEvent.Builder(context, this, currentPosition, streamMedia, isDebugMode)
							.setContentPosition(contentPosition)
							.build();

			for (EventListener eventListener : this.eventListeners) {
				foxDispatchCoordinator.safeDispatch(
						"disAdGracePeriodExpired -> ",
						eventListener,
						logToDataDog(),
						() -> {
							eventListener.onAdGracePeriodExpired(adEventModel);
							return Unit.INSTANCE;
						});
			}
		}
	}

	void dispatchAdGracePeriodStart(final long currentPosition, final long contentPosition, final long tickMillis)
	{
		Log.d("dispAdGracePeriodStart", String.valueOf(currentPosition));
		if (this.eventListeners != null) {
			final AdEvent adEventModel =
					new AdEvent.Builder(context, this, currentPosition, streamMedia, isDebugMode)
							.setContentPosition(contentPosition)
							.setTickMs(tickMillis)
							.build();

			for (EventListener eventListener : this.eventListeners) {
				foxDispatchCoordinator.safeDispatch(
						"disAdGracePeriodStart -> ",
						eventListener,
						logToDataDog(),
						() -> {
							eventListener.onAdGracePeriodStart(adEventModel);
							return Unit.INSTANCE;
						});
			}
		}
	}

	void dispatchAdGracePeriodTick(final long currentPosition, final long contentPosition, final long tickMillis)
	{
		Log.d("dispAdGracePeriodTick", String.valueOf(currentPosition));
		if (this.eventListeners != null) {
			final AdEvent adEventModel =
					new AdEvent.Builder(context, this, currentPosition, streamMedia, isDebugMode)
							.setContentPosition(contentPosition)
							.setTickMs(tickMillis)
							.build();

			for (EventListener eventListener : this.eventListeners) {
				foxDispatchCoordinator.safeDispatch(
						"disAdGracePeriodTick -> ",
						eventListener,
						logToDataDog(),
						() -> {
							eventListener.onAdGracePeriodTick(adEventModel);
							return Unit.INSTANCE;
						});
			}
		}
	}

	protected Unit dispatchAdMonitorEnd(final long currentPosition,
								final long errorCode,
								@NonNull final String errorMessage) {
		// The monitor end is reported as a non-fatal ErrorEvent, so it carries an error code and
		// message rather than an AdEvent.
		Log.e("dispatchAdMonitorEnd", String.format("Error Code: %s | Error Message: %s | Fatal: %s",
				errorCode, errorMessage, false));
		if (this.eventListeners != null) {
			final ErrorEvent errorEventModel =
					new ErrorEvent.Builder(context, this, currentPosition, streamMedia, isDebugMode)
							.setErrorCode(errorCode)
							.setError(errorMessage)
							.setIsFatal(false)
							.build();

			for (FoxPlayer.EventListener eventListener : this.eventListeners) {
				foxDispatchCoordinator.safeDispatch(
					"disAdMonitorEnd -> ",
					eventListener,
					logToDataDog(),
					() -> {
						eventListener.onLiveAdMonitorEnd(errorEventModel);
						return Unit.INSTANCE;
					});
			}
		}
		return Unit.INSTANCE;
	}

	protected Unit dispatchAdMonitorStart(final long currentPosition) {
		Log.d("dispatchAdMonitorStart", String.valueOf(currentPosition));
		if (this.eventListeners != null) {
			final AdEvent adEventModel =
					new AdEvent.Builder(context, this, currentPosition, streamMedia, isDebugMode)
							.build();

			for (FoxPlayer.EventListener eventListener : this.eventListeners) {
				foxDispatchCoordinator.safeDispatch(
					"disAdMonitorStart -> ",
					eventListener,
					logToDataDog(),
					() -> {
						eventListener.onLiveAdMonitorStart(adEventModel);
						return Unit.INSTANCE;
					}
				);
			}
		}
		return Unit.INSTANCE;
	}

	protected Unit dispatchAdPodEnd(final long position, final long contentPosition,
							   @NonNull final StreamBreak adBreak)
	{
		// The parameter is annotated @NonNull, but adPodEndMissedListener passes null, so the null
		// case is kept.
		var adBreakId = adBreak != null ? adBreak.getBreakId() : "null";
		Log.d("dispatchAdPodEnd", String.format("Break Id: %s | Position: %s | Content Position: %s",
				adBreakId, position, contentPosition));
		if (this.eventListeners != null) {
			final AdEvent adEventModel =
				new AdEvent.Builder(context, this, position, streamMedia, isDebugMode)
					.setAdBreak(adBreak)
					.setContentPosition(contentPosition)
					.setVideoSurfaceView(getVideoSurfaceView())
					.build();

			for (FoxPlayer.EventListener eventListener : this.eventListeners) {
				foxDispatchCoordinator.safeDispatch(
					"disAdPodEnd -> ",
					eventListener,
					logToDataDog(),
					() -> {
						eventListener.onAdPodEnd(adEventModel);
						return Unit.INSTANCE;
					});
			}
		}

		// Reset the last ad tick position
		this.foxAdEventDispatcherDelegate.resetLastTickPosition();

		// Notify that the ad pod has ended
		adPodEndListener(adBreak);

		return Unit.INSTANCE;
	}

	protected Unit dispatchAdPodStart(final long position, final long contentPosition, final StreamBreak adBreak) {
		// The single-break overload always passes true as the final flag.
		return dispatchAdPodStart(position, contentPosition, adBreak, true);
	}

	protected void dispatchAdQuartile(final long position,
									  final long contentPosition,
									  final int progress,
									  @NonNull final AdEvent.AdQuartileType currentQuartile,
									  @NonNull final StreamBreak currentAdBreak,
									  @NonNull final StreamAd currentAd)
	{
		var adBreakId = currentAdBreak != null ? currentAdBreak.getBreakId() : "null";
		Log.d("dispatchAdQuartile", String.format(
				"Break Id: %s | Ad Id: %s | %s percent | %s Quartile | Position: %s | Content Position: %s",
				adBreakId, currentAd.getAdId(), progress, currentQuartile.toString().toUpperCase(), position, contentPosition));
		if (this.eventListeners != null) {
			final AdEvent adEventModel =
				new AdEvent.Builder(context, this, position, streamMedia, isDebugMode)
					.setAdBreak(currentAdBreak)
					.setAd(currentAd)
					.setAdQuartile(currentQuartile)
					.setContentPosition(contentPosition)
					.setProgress(progress)
					.setPlayerVolume(getVolume())
					.setVideoSurfaceView(getVideoSurfaceView())
					.setFriendlyObstructions(devicePlayerViewFriendlyObstructions)
					.build();

			for (FoxPlayer.EventListener eventListener : this.eventListeners) {
				foxDispatchCoordinator.safeDispatch(
					"disAdQuartile -> ",
					eventListener,
					logToDataDog(),
					() -> {
						eventListener.onAdQuartile(adEventModel);
						return Unit.INSTANCE;
					});
			}
		}
	}

	protected void dispatchAdResumeFromClick(final long currentPosition,
											 final long contentPosition,
											 @NonNull final StreamMedia streamMedia,
											 @NonNull final StreamBreak adBreak,
											 @NonNull final StreamAd ad,
											 @NonNull final String adClickedDestination) {
		Log.d("dispAdResumeFromClick", ad.getAdId());
		if (this.eventListeners != null) {
			final AdEvent adEventModel =
				new AdEvent.Builder(context, this, currentPosition, streamMedia, isDebugMode)
					.setAdBreak(adBreak)
					.setAd(ad)
					.setContentPosition(contentPosition)
					.setClickedUrl(adClickedDestination)
					.build();

			for (FoxPlayer.EventListener eventListener : this.eventListeners) {
				foxDispatchCoordinator.safeDispatch(
					"disAdResumeFromClick -> ",
					eventListener,
					logToDataDog(),
					() -> {
						eventListener.onAdResumeFromClick(adEventModel);
						return Unit.INSTANCE;
					});
			}
		}
	}

	protected void dispatchAdSkipped(final long currentPosition,
									 final long contentPosition,
									 @NonNull final StreamMedia streamMedia,
									 @NonNull final StreamBreak adBreak,
									 @NonNull final StreamAd ad)
	{
		var adBreakId = adBreak != null ? adBreak.getBreakId() : "null";
		Log.d("dispatchAdSkipped", String.format("Break Id: %s | Ad Id: %s | Position: %s | Content Position: %s",
				adBreakId, ad.getAdId(), currentPosition, contentPosition));
		if (this.eventListeners != null) {
			final AdEvent adEventModel =
				new AdEvent.Builder(context, this, currentPosition, streamMedia, isDebugMode)
					.setAdBreak(adBreak)
					.setAd(ad)
					.setContentPosition(contentPosition)
					.setVideoSurfaceView(getVideoSurfaceView())
					.build();

			for (FoxPlayer.EventListener eventListener : this.eventListeners) {
				foxDispatchCoordinator.safeDispatch(
					"disAdSkipped -> ",
					eventListener,
					logToDataDog(),
					() -> {
						eventListener.onAdSkipped(adEventModel);
						return Unit.INSTANCE;
					});
			}
		}
	}

    /**
     * Builds one ad start event and hands the same instance to every listener. Null break or ad
     * values are only replaced by the text "null" in the log line; the builder still receives the
     * original nulls.
     */
    protected Unit dispatchAdStart(long currentTimeInMS, long currentContentPlaybackInMS, StreamBreak adBreak,
                                             StreamAd streamAd, StreamTrackingData trackingData) {

        String breakId = adBreak != null ? adBreak.getBreakId() : "null";
        String adId = streamAd != null && streamAd.getAdId() != null ? streamAd.getAdId() : "null";
        Log.d("dispatchAdStart", String.format("Break Id: %s | Ad Id: %s | Position: %s | Content Position: %s", breakId, adId,  currentTimeInMS, currentContentPlaybackInMS));

        if (eventListeners != null) {
            // The event is built once outside the loop, so every listener receives the same
            // object.
            AdEvent adEvent = (new AdEvent.Builder(context, this, currentTimeInMS, streamMedia, isDebugMode))
                    .setAdBreak(adBreak)
                    .setAssetTrackingData(trackingData)
                    .setAd(streamAd)
                    .setContentPosition(currentContentPlaybackInMS)
                    .setVideoSurfaceView(this.getVideoSurfaceView())
                    .build();

            for (FoxPlayer.EventListener eventListener : eventListeners) {
                // Each listener is called through the coordinator so a failure in one listener is
                // handled there and does not stop dispatch to the rest.
                foxDispatchCoordinator.safeDispatch("disAdStart -> ", eventListener, logToDataDog(), () -> {
                    eventListener.onAdStart(adEvent);
                    return Unit.INSTANCE;
                });
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Ad tick events also carry the current volume and the friendly obstruction views, which the
     * start event does not. streamAd must be non-null because its id is read directly for the log
     * line.
     */
    protected Unit dispatchAdTick(long currentTimeInMS, long currentContentPlaybackInMS, int adProgress,
                            @NonNull StreamBreak adBreak, @NonNull StreamAd streamAd) {

        String breakId = adBreak != null ? adBreak.getBreakId() : "null";
        Log.d("dispatchAdTick", String.format("Break Id: %s | Ad Id: %s | %s percent | Position: %s | Content Position: %s", breakId, streamAd.getAdId(), adProgress, currentTimeInMS, currentContentPlaybackInMS));

        if (eventListeners != null) {
            // Volume is sampled while the event is built, so every listener in this tick sees the
            // same value.
            AdEvent adEvent = (new AdEvent.Builder(context, this, currentTimeInMS, streamMedia, isDebugMode))
                    .setAdBreak(adBreak)
                    .setAd(streamAd)
                    .setContentPosition(currentContentPlaybackInMS)
                    .setProgress(adProgress)
                    .setPlayerVolume(getVolume())
                    .setFriendlyObstructions(devicePlayerViewFriendlyObstructions)
                    .setVideoSurfaceView(this.getVideoSurfaceView())
                    .build();

            for (FoxPlayer.EventListener eventListener : eventListeners) {
                foxDispatchCoordinator.safeDispatch("disAdTick -> ", eventListener, logToDataDog(), () -> {
                    eventListener.onAdTick(adEvent);
                    return Unit.INSTANCE;
                });
            }
        }

        return Unit.INSTANCE;
    }

    protected void dispatchBlackoutSlateEnd(long timeInMS, @NonNull StreamMedia streamMedia, @NonNull StreamAssetInfo streamAssetInfo) {
        Log.d("dispBlackoutSlateEnd", String.valueOf(timeInMS));
        if (eventListeners != null) {

            // The content position is the player's last live content position, not timeInMS, so
            // the player must already exist when any slate event is dispatched.
            AssetEvent assetEvent = (new AssetEvent.Builder(context, FoxPlayer.this, timeInMS, streamMedia, isDebugMode))
                    .setContentPosition(exoPlayer.getLastLiveContentPosition())
                    .setStreamAssetInfo(streamAssetInfo)
                    .setStreamTrackingData(streamTrackingData)
                    .build();

            for (FoxPlayer.EventListener eventListener : eventListeners) {
                foxDispatchCoordinator.safeDispatch("disBlackoutSlateEnd -> ", eventListener, logToDataDog(), () -> {
                    eventListener.onBlackoutSlateEnd(assetEvent);
                    return Unit.INSTANCE;
                });
            }
        }
    }

    /**
     * Like every slate start dispatcher, this stores the tracking data first; the matching tick
     * and end dispatchers take no tracking data and read the stored field instead.
     */
    protected void dispatchBlackoutSlateStart(long timeInMS, @NonNull StreamMedia streamMedia, StreamTrackingData streamTrackingData, @NonNull StreamAssetInfo streamAssetInfo) {
        Log.d("dispBlackoutSlateStart", String.valueOf(timeInMS));
        setStreamTrackingData(streamTrackingData);
        if (eventListeners != null) {

            AssetEvent assetEvent = (new AssetEvent.Builder(context, FoxPlayer.this, timeInMS, streamMedia, isDebugMode))
                    .setContentPosition(exoPlayer.getLastLiveContentPosition())
                    .setStreamAssetInfo(streamAssetInfo)
                    .setStreamTrackingData(streamTrackingData)
                    .build();

            for (EventListener eventListener : eventListeners) {
                foxDispatchCoordinator.safeDispatch("disBlackoutSlateStart -> ", eventListener, logToDataDog(), () -> {
                    eventListener.onBlackoutSlateStart(assetEvent);
                    return Unit.INSTANCE;
                });
            }
        }
    }

    protected void dispatchBlackoutSlateTick(long timeInMS, @NonNull StreamMedia streamMedia, @NonNull StreamAssetInfo streamAssetInfo) {
        Log.d("dispBlackoutSlateTick", String.valueOf(timeInMS));
        if (eventListeners != null) {

            AssetEvent assetEvent = (new AssetEvent.Builder(context, FoxPlayer.this, timeInMS, streamMedia, isDebugMode))
                    .setContentPosition(exoPlayer.getLastLiveContentPosition())
                    .setStreamAssetInfo(streamAssetInfo)
                    .setStreamTrackingData(streamTrackingData)
                    .build();

            for (EventListener eventListener : eventListeners) {
                foxDispatchCoordinator.safeDispatch("disBlackoutSlateTick -> ", eventListener, logToDataDog(), () -> {
                    eventListener.onBlackoutSlateTick(assetEvent);
                    return Unit.INSTANCE;
                });
            }
        }
    }

    protected Unit dispatchCommercialBreakSlateEnd(long timeInMS, @NonNull StreamMedia streamMedia, @NonNull StreamAssetInfo streamAssetInfo) {
        Log.d("dispCommBreakSlateEnd", String.valueOf(timeInMS));
        if (eventListeners != null) {

            AssetEvent assetEvent = (new AssetEvent.Builder(context, FoxPlayer.this, timeInMS, streamMedia, isDebugMode))
                    .setContentPosition(exoPlayer.getLastLiveContentPosition())
                    .setStreamAssetInfo(streamAssetInfo)
                    .setStreamTrackingData(streamTrackingData)
                    .build();

            for (FoxPlayer.EventListener eventListener : eventListeners) {
                foxDispatchCoordinator.safeDispatch("disCommercialBreakSlateEnd -> ", eventListener, logToDataDog(), () -> {
                    eventListener.onCommercialBreakSlateEnd(assetEvent);
                    return Unit.INSTANCE;
                });
            }
        }
        return Unit.INSTANCE;
    }

    protected Unit dispatchCommercialBreakSlateStart(long timeInMS, @NonNull StreamMedia streamMedia, StreamTrackingData streamTrackingData, @NonNull StreamAssetInfo streamAssetInfo) {
        Log.d("dispCommBreakSlateStart", String.valueOf(timeInMS));
        setStreamTrackingData(streamTrackingData);
        if (eventListeners != null) {

            AssetEvent assetEvent = (new AssetEvent.Builder(context, FoxPlayer.this, timeInMS, streamMedia, isDebugMode))
                    .setContentPosition(exoPlayer.getLastLiveContentPosition())
                    .setStreamAssetInfo(streamAssetInfo)
                    .setStreamTrackingData(streamTrackingData)
                    .build();

            for (EventListener eventListener : eventListeners) {
                foxDispatchCoordinator.safeDispatch("disCommercialBreakSlateStart -> ", eventListener, logToDataDog(), () -> {
                    eventListener.onCommercialBreakSlateStart(assetEvent);
                    return Unit.INSTANCE;
                });
            }
        }
        return Unit.INSTANCE;
    }

    protected Unit dispatchCommercialBreakSlateTick(long timeInMS, @NonNull StreamMedia streamMedia, @NonNull StreamAssetInfo streamAssetInfo) {
        Log.d("dispCommBreakSlateTick", String.valueOf(timeInMS));
        if (eventListeners != null) {
            AssetEvent assetEvent = (new AssetEvent.Builder(context, FoxPlayer.this, timeInMS, streamMedia, isDebugMode))
                    .setContentPosition(exoPlayer.getLastLiveContentPosition())
                    .setStreamAssetInfo(streamAssetInfo)
                    .setStreamTrackingData(streamTrackingData)
                    .build();

            for (EventListener eventListener : eventListeners) {
                foxDispatchCoordinator.safeDispatch("disCommercialBreakSlateTick -> ", eventListener, logToDataDog(), () -> {
                    eventListener.onCommercialBreakSlateTick(assetEvent);
                    return Unit.INSTANCE;
                });
            }
        }
        return Unit.INSTANCE;
    }

    protected void dispatchEventEndSlateEnd(long timeInMS, @NonNull StreamMedia streamMedia, @NonNull StreamAssetInfo streamAssetInfo) {
        Log.d("dispEventEndSlateEnd", String.valueOf(timeInMS));
        if (eventListeners != null) {

            AssetEvent assetEvent = (new AssetEvent.Builder(context, FoxPlayer.this, timeInMS, streamMedia, isDebugMode))
                    .setContentPosition(exoPlayer.getLastLiveContentPosition())
                    .setStreamAssetInfo(streamAssetInfo)
                    .setStreamTrackingData(streamTrackingData)
                    .build();

            for (EventListener eventListener : eventListeners) {
                foxDispatchCoordinator.safeDispatch("disEventEndSlateEnd -> ", eventListener, logToDataDog(), () -> {
                    eventListener.onEventEndSlateEnd(assetEvent);
                    return Unit.INSTANCE;
                });
            }
        }
    }

    protected void dispatchEventEndSlateStart(long timeInMS, @NonNull StreamMedia streamMedia, StreamTrackingData streamTrackingData, @NonNull StreamAssetInfo streamAssetInfo) {
        Log.d("dispEventEndSlateStart", String.valueOf(timeInMS));
        setStreamTrackingData(streamTrackingData);
        if (eventListeners != null) {

            AssetEvent assetEvent = (new AssetEvent.Builder(context, FoxPlayer.this, timeInMS, streamMedia, isDebugMode))
                    .setContentPosition(exoPlayer.getLastLiveContentPosition())
                    .setStreamAssetInfo(streamAssetInfo)
                    .setStreamTrackingData(streamTrackingData)
                    .build();

            for (EventListener eventListener : eventListeners) {
                foxDispatchCoordinator.safeDispatch("disEventEndSlateStart -> ", eventListener, logToDataDog(), () -> {
                    eventListener.onEventEndSlateStart(assetEvent);
                    return Unit.INSTANCE;
                });
            }
        }
    }

    protected void dispatchEventEndSlateTick(long timeInMS, @NonNull StreamMedia streamMedia, @NonNull StreamAssetInfo streamAssetInfo) {
        Log.d("dispEventEndSlateTick", String.valueOf(timeInMS));
        if (eventListeners != null) {

            AssetEvent assetEvent = (new AssetEvent.Builder(context, FoxPlayer.this, timeInMS, streamMedia, isDebugMode))
                    .setContentPosition(exoPlayer.getLastLiveContentPosition())
                    .setStreamAssetInfo(streamAssetInfo)
                    .setStreamTrackingData(streamTrackingData)
                    .build();

            for (EventListener eventListener : eventListeners) {
                foxDispatchCoordinator.safeDispatch("disEventEndSlateTick -> ", eventListener, logToDataDog(), () -> {
                    eventListener.onEventEndSlateTick(assetEvent);
                    return Unit.INSTANCE;
                });
            }
        }
    }

    protected void dispatchEventExitSlateEnd(long timeInMS, @NonNull StreamMedia streamMedia, @NonNull StreamAssetInfo streamAssetInfo) {
        Log.d("dispEventExitSlateEnd", String.valueOf(timeInMS));
        // The exit slate dispatchers skip building the event when no listener is registered; the
        // other dispatchers test the set for null, which the final initialised field never is, so
        // they always build the event even with no listeners.
        if (!eventListeners.isEmpty()) {
            AssetEvent assetEvent = (new AssetEvent.Builder(context, FoxPlayer.this, timeInMS, streamMedia, isDebugMode))
                    .setContentPosition(exoPlayer.getLastLiveContentPosition())
                    .setStreamAssetInfo(streamAssetInfo)
                    .setStreamTrackingData(streamTrackingData)
                    .build();

            for (EventListener eventListener : eventListeners) {
                foxDispatchCoordinator.safeDispatch("disEventExitSlateEnd -> ", eventListener, logToDataDog(), () -> {
                    eventListener.onEventExitSlateEnd(assetEvent);
                    return Unit.INSTANCE;
                });
            }
        }
    }

    /**
     * Stores the given tracking data before building the event, so later tick and end events for
     * this slate reuse it through the field. After notifying listeners, it schedules timerEnd to
     * run once the slate duration has passed.
     */
    protected void dispatchEventExitSlateStart(long timeInMS, @NonNull StreamMedia streamMedia, StreamTrackingData streamTrackingData, @NonNull StreamAssetInfo streamAssetInfo) {
        Log.d("dispEventExitSlateStart", String.valueOf(timeInMS));
        setStreamTrackingData(streamTrackingData);
        if (!eventListeners.isEmpty()) {

            AssetEvent assetEvent = (new AssetEvent.Builder(context, FoxPlayer.this, timeInMS, streamMedia, isDebugMode))
                    .setContentPosition(exoPlayer.getLastLiveContentPosition())
                    .setStreamAssetInfo(streamAssetInfo)
                    .setStreamTrackingData(streamTrackingData)
                    .build();

            for (EventListener eventListener : eventListeners) {
                foxDispatchCoordinator.safeDispatch("disEventExitSlateStart -> ", eventListener, logToDataDog(), () -> {
                    eventListener.onEventExitSlateStart(assetEvent);
                    return Unit.INSTANCE;
                });
            }
        }

        // A failure while computing the delay or posting the timer is logged here and not
        // rethrown, so the caller's dispatch of the exit slate start still completes.
        try {
            // 5 minutes default delay before the player exits
            long delay = 300000;
            // The duration is taken as seconds and scaled to milliseconds; for example a value of
            // 90 gives a delay of 90000 ms. Null and zero both fall back to the default, so a zero
            // duration never fires the exit immediately.
            if (streamMedia != null && streamMedia.getExitEventStreamSlateDuration() != null && streamMedia.getExitEventStreamSlateDuration() != 0) {
                delay = streamMedia.getExitEventStreamSlateDuration() * 1000;
            } else {
                Log.e("disEventExitSlateStart", "ExitEventStreamSlateDuration is null. Applied default time to exit");
            }

            Log.e("disEventExitSlateStart", "Exit player and show exit_slate_text in " + delay + "ms");


            // The exit is scheduled on the handler after the listeners have been told the slate
            // started, so listeners see the start event before timerEnd runs. Each call posts a
            // new runnable and nothing here removes earlier ones, so calling this twice schedules
            // timerEnd twice.
            exitEventSlateHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    timerEnd();
                }
            }, delay);
        } catch (Exception e) {
            Log.e("EventExitSlateDelayErr", e.getMessage());
            Log.e("EventExitSlateDelayErr", Arrays.toString(e.getStackTrace()));
        }
    }

    protected void dispatchEventExitSlateTick(long timeInMS, @NonNull StreamMedia streamMedia, @NonNull StreamAssetInfo streamAssetInfo) {
        Log.d("dispEventExitSlateTick", String.valueOf(timeInMS));
        if (!eventListeners.isEmpty()) {
            AssetEvent assetEvent = (new AssetEvent.Builder(context, FoxPlayer.this, timeInMS, streamMedia, isDebugMode))
                    .setContentPosition(exoPlayer.getLastLiveContentPosition())
                    .setStreamAssetInfo(streamAssetInfo)
                    .setStreamTrackingData(streamTrackingData)
                    .build();

            for (EventListener eventListener : eventListeners) {
                foxDispatchCoordinator.safeDispatch("disEventExitSlateTick -> ", eventListener, logToDataDog(), () -> {
                    eventListener.onEventExitSlateTick(assetEvent);
                    return Unit.INSTANCE;
                });
            }
        }
    }

    protected void dispatchEventOffAirSlateEnd(long timeInMS, @NonNull StreamMedia streamMedia, @NonNull StreamAssetInfo streamAssetInfo) {
        Log.d("dispEventOffAirSlateEnd", String.valueOf(timeInMS));
        if (eventListeners != null) {
            AssetEvent assetEvent = (new AssetEvent.Builder(context, FoxPlayer.this, timeInMS, streamMedia, isDebugMode))
                    .setContentPosition(exoPlayer.getLastLiveContentPosition())
                    .setStreamAssetInfo(streamAssetInfo)
                    .setStreamTrackingData(streamTrackingData)
                    .build();

            for (EventListener eventListener : eventListeners) {
                foxDispatchCoordinator.safeDispatch("disEventOffAirSlateEnd -> ", eventListener, logToDataDog(), () -> {
                    eventListener.onEventOffAirSlateEnd(assetEvent);
                    return Unit.INSTANCE;
                });
            }
        }
    }

    protected void dispatchEventOffAirSlateStart(long timeInMS, @NonNull StreamMedia streamMedia, StreamTrackingData streamTrackingData, @NonNull StreamAssetInfo streamAssetInfo) {
        Log.d("dispEventOffAirSlteStrt", String.valueOf(timeInMS));
        setStreamTrackingData(streamTrackingData);

        if (eventListeners != null) {

            AssetEvent assetEvent = (new AssetEvent.Builder(context, FoxPlayer.this, timeInMS, streamMedia, isDebugMode))
                    .setContentPosition(exoPlayer.getLastLiveContentPosition())
                    .setStreamAssetInfo(streamAssetInfo)
                    .setStreamTrackingData(streamTrackingData)
                    .build();

            for (EventListener eventListener : eventListeners) {
                foxDispatchCoordinator.safeDispatch("disEventOffAirSlateStart -> ", eventListener, logToDataDog(), () -> {
                    eventListener.onEventOffAirSlateStart(assetEvent);
                    return Unit.INSTANCE;
                });
            }
        }
    }

    protected void dispatchEventOffAirSlateTick(long timeInMS, @NonNull StreamMedia streamMedia, @NonNull StreamAssetInfo streamAssetInfo) {
        Log.d("dispEventOffAirSlteTick", String.valueOf(timeInMS));
        if (eventListeners != null) {

            AssetEvent assetEvent = (new AssetEvent.Builder(context, FoxPlayer.this, timeInMS, streamMedia, isDebugMode))
                    .setContentPosition(exoPlayer.getLastLiveContentPosition())
                    .setStreamAssetInfo(streamAssetInfo)
                    .setStreamTrackingData(streamTrackingData)
                    .build();

            for (EventListener eventListener : eventListeners) {
                foxDispatchCoordinator.safeDispatch("disEventOffAirSlateTick -> ", eventListener, logToDataDog(), () -> {
                    eventListener.onEventOffAirSlateTick(assetEvent);
                    return Unit.INSTANCE;
                });
            }
        }
    }

    protected void dispatchEventSoonSlateEnd(long timeInMS, @NonNull StreamMedia streamMedia, @NonNull StreamAssetInfo streamAssetInfo) {
        Log.d("dispEventSoonSlateEnd", String.valueOf(timeInMS));
        if (eventListeners != null) {

            AssetEvent assetEvent = (new AssetEvent.Builder(context, FoxPlayer.this, timeInMS, streamMedia, isDebugMode))
                    .setContentPosition(exoPlayer.getLastLiveContentPosition())
                    .setStreamAssetInfo(streamAssetInfo)
                    .setStreamTrackingData(streamTrackingData)
                    .build();

            for (EventListener eventListener : eventListeners) {
                foxDispatchCoordinator.safeDispatch("disEventSoonSlateEnd -> ", eventListener, logToDataDog(), () -> {
                    eventListener.onEventSoonSlateEnd(assetEvent);
                    return Unit.INSTANCE;
                });
            }
        }
    }

    protected void dispatchEventSoonSlateStart(long timeInMS, @NonNull StreamMedia streamMedia, StreamTrackingData streamTrackingData, @NonNull StreamAssetInfo streamAssetInfo) {
        Log.d("dispEventSoonSlateStart", String.valueOf(timeInMS));
        setStreamTrackingData(streamTrackingData);
        if (eventListeners != null) {

            AssetEvent assetEvent = (new AssetEvent.Builder(context, FoxPlayer.this, timeInMS, streamMedia, isDebugMode))
                    .setContentPosition(exoPlayer.getLastLiveContentPosition())
                    .setStreamAssetInfo(streamAssetInfo)
                    .setStreamTrackingData(streamTrackingData)
                    .build();

            for (EventListener eventListener : eventListeners) {
                foxDispatchCoordinator.safeDispatch("disEventSoonSlateStart -> ", eventListener, logToDataDog(), () -> {
                    eventListener.onEventSoonSlateStart(assetEvent);
                    return Unit.INSTANCE;
                });
            }
        }
    }

    protected void dispatchEventSoonSlateTick(long timeInMS, @NonNull StreamMedia streamMedia, @NonNull StreamAssetInfo streamAssetInfo) {
        Log.d("dispEventSoonSlateTick", String.valueOf(timeInMS));
        if (eventListeners != null) {

            AssetEvent assetEvent = (new AssetEvent.Builder(context, FoxPlayer.this, timeInMS, streamMedia, isDebugMode))
                    .setContentPosition(exoPlayer.getLastLiveContentPosition())
                    .setStreamAssetInfo(streamAssetInfo)
                    .setStreamTrackingData(streamTrackingData)
                    .build();

            for (EventListener eventListener : eventListeners) {
                foxDispatchCoordinator.safeDispatch("disEventSoonSlateTick -> ", eventListener, logToDataDog(), () -> {
                    eventListener.onEventSoonSlateTick(assetEvent);
                    return Unit.INSTANCE;
                });
            }
        }
    }

    @Override
    public void dispatchExoplayerReady() {
        // Nothing is done until the underlying player exists. The context is cast to Activity to
        // reach the UI thread, so a player built with a non-Activity context throws
        // ClassCastException here.
        if (getExoPlayer() != null) {
            ((Activity) context).runOnUiThread(() -> dispatchExoplayerReadyAction());
        }
    }

    /**
     * Sends the new fullscreen state to each listener; true means fullscreen was turned on.
     */
    protected void dispatchFullScreenChanged(boolean toggledFullscreenOn) {
        Log.d("dispFullScreenChanged", String.valueOf(toggledFullscreenOn));
        if (eventListeners != null) {
            for (FoxPlayer.EventListener eventListener : eventListeners) {
                foxDispatchCoordinator.safeDispatch("disFullScreenChanged -> ", eventListener, logToDataDog(), () -> {
                    eventListener.onFullScreenChanged(toggledFullscreenOn);
                    return Unit.INSTANCE;
                });
            }
        }
    }

    /**
     * Reports an ad metadata load failure to listeners through onNonFatalError, even when isFatal
     * is true. The fatal flag is carried inside the event for listeners to act on.
     */
    protected void dispatchLiveAdMetadataLoadError(
            @NonNull StreamMedia streamMedia,
            long errorCode,
            @NonNull String errorMessage,
            boolean isFatal) {

        Log.e(
                "dispLiveAdMetaLoadError",
                String.format("Error Code: %s | Error Message: %s | Fatal: %s",
                        errorCode,
                        errorMessage,
                        isFatal));

        Set<EventListener> eventListeners = this.eventListeners;
        if (eventListeners != null) {
            // Built once and shared by every listener, so each one receives the same instance.
            ErrorEvent errorEvent =
                    new ErrorEvent.Builder(context, this, getCurrentPosition(), streamMedia, isDebugMode)
                            .setErrorCode(errorCode)
                            .setError(errorMessage)
                            .setIsFatal(isFatal)
                            .build();

            for (EventListener eventListener : eventListeners) {
                // Each listener call goes through the coordinator with its own label, so every
                // callback is dispatched and tagged on its own.
                foxDispatchCoordinator.safeDispatch("disLiveAdMetadataLoadError -> ", eventListener, logToDataDog(), () -> {
                    eventListener.onNonFatalError(errorEvent);
                    return Unit.INSTANCE;
                });
            }
        }
    }

    /**
     * Logs and forwards new live ad metadata. A null streamAds is still forwarded; only the logged
     * counts fall back to zero.
     */
    protected void dispatchLiveAdMetadataLoaded(long originalStartTime, double nextTime, double startTime, StreamAds streamAds) {
        Set<EventListener> eventListeners = this.eventListeners;
        if (eventListeners != null) {

            int numOfBreaks = 0;
            int numOfAdsReceived = 0;

            if (streamAds != null) {
                numOfBreaks = streamAds.getBreakSize();
                numOfAdsReceived = streamAds.getAdSize();
            }

            Log.d(
                    "dispLiveAdMetadataLoad",
                    String.format("# of Breaks: %s | # of Ads Received: %s | Next Time: %s | Position: %s",
                            numOfBreaks,
                            numOfAdsReceived,
                            nextTime,
                            originalStartTime));

            for (EventListener eventListener : eventListeners) {

                foxDispatchCoordinator.safeDispatch("disLiveAdMetadataLoaded -> ", eventListener, logToDataDog(), () -> {
                    eventListener.onLiveAdMetadataLoaded(originalStartTime, nextTime, startTime, streamAds);
                    return Unit.INSTANCE;
                });
            }
        }
    }

    protected void dispatchLiveAdMetadataLoading(Double nowInMs, @NonNull String uri, @NonNull String currentSessionId) {

        Log.d(
                "dispLiveAdMetaLoading",
                String.format("Prefix: %s | Session ID: %s | Player Position: %s",
                        uri,
                        currentSessionId,
                        nowInMs));

        Set<EventListener> eventListeners = this.eventListeners;
        if (eventListeners != null) {

            for (EventListener eventListener : eventListeners) {

                foxDispatchCoordinator.safeDispatch("disLiveAdMetadataLoading -> ", eventListener, logToDataDog(), () -> {
                    eventListener.onLiveAdMetadataLoading(nowInMs, uri, currentSessionId);
                    return Unit.INSTANCE;
                });
            }
        }
    }


    /**
     * Returns Unit so the method can be passed where a Kotlin function returning Unit is expected.
     */
    protected Unit dispatchLiveAssetMetadataError(long errorCode, String errorMessage, boolean isFatal) {
        // Stores the current resolution on the media before the error event is built, so the event
        // reflects the rendition in use when the error happened.
        streamMedia.setCurrentRes(getResolution());

        Set<EventListener> eventListeners = this.eventListeners;
        if (eventListeners != null) {

            ErrorEvent errorEvent =
                    new ErrorEvent.Builder(context, this, getCurrentPosition(), streamMedia, isDebugMode)
                            .setErrorCode(errorCode)
                            .setError(errorMessage)
                            .setIsFatal(isFatal)
                            .setDebugLogger(debugLogger)
                            .build();

            for (EventListener eventListener : eventListeners) {
                foxDispatchCoordinator.safeDispatch("disLiveAssetMetadataError -> ", eventListener, logToDataDog(), () -> {
                    eventListener.onNonFatalError(errorEvent);
                    return Unit.INSTANCE;
                });
            }
        }
        return Unit.INSTANCE;
    }

    protected void dispatchLiveAssetMetadataLoaded(long position, @NonNull StreamAssetInfo streamAssetInfo) {
        Log.d("dispLiveAssetMetaLoaded", streamMedia.getId());
        Set<EventListener> eventListeners = this.eventListeners;
        if (eventListeners != null) {
            for (EventListener eventListener : eventListeners) {

                foxDispatchCoordinator.safeDispatch("disLiveAssetMetadataLoaded -> ", eventListener, logToDataDog(), () -> {
                    eventListener.onLiveAssetMetadataLoaded(position, streamAssetInfo);
                    return Unit.INSTANCE;
                });
            }
        }
    }

    protected void dispatchLiveAssetMetadataLoading(long position, @NonNull String uri) {

        Log.d("dispLiveAsetMetaLoading", streamMedia.getId());

        Set<EventListener> eventListeners = this.eventListeners;
        if (eventListeners != null) {

            for (EventListener eventListener : eventListeners) {

                foxDispatchCoordinator.safeDispatch("disLiveAssetMetadataLoading -> ", eventListener, logToDataDog(), () -> {
                    eventListener.onLiveAssetMetadataLoading(position, uri);
                    return Unit.INSTANCE;
                });
            }
        }
    }

    /**
     * Handles a live program change. The DVR controller must see the old media before
     * setStreamMedia replaces it. The listener event is then built from this.streamMedia, which by
     * that point holds the new media.
     */
    protected void dispatchLiveContentBoundary(
            long position, @NonNull StreamMedia streamMedia, StreamMedia oldStreamMedia) {

        Log.d("dispLiveContentBoundary", String.valueOf(position));

        // Runs first, while the player still describes the program that is ending.
        foxLiveDVRController.onProgramBoundary(position, oldStreamMedia);

        setStreamMedia(streamMedia);
        onLiveContentBoundaryReached();
        updateNewStreamMediaToMetadataLoaderConfiguration(streamMedia);
        // Initialize to 0 since this is a new broadcast session.
        if (exoPlayer != null) {
            // Both live counters restart, so content ticks for the new program count up from zero.
            // For example, after the reset a tick at 4000 adds 4000 - 0.
            exoPlayer.setLastLivePosition(0L);
            exoPlayer.setLastLiveContentPosition(0);
        }

        Set<EventListener> eventListeners = this.eventListeners;
        if (eventListeners != null) {
            // Uses this.streamMedia, which was just set to the new program.
            PlayerEvent.Builder playerEvent =
                    new PlayerEvent.Builder(context, this, position, this.streamMedia, isDebugMode)
                            .setContentPosition(exoPlayer.getLastLiveContentPosition())
                            .setVideoSurfaceView(getVideoSurfaceView());

            PlayerEvent built = playerEvent.build();

            for (EventListener eventListener : eventListeners) {

                foxDispatchCoordinator.safeDispatch("disLiveContentBoundary -> ", eventListener, logToDataDog(), () -> {
                    eventListener.onLiveContentBoundary(built);
                    return Unit.INSTANCE;
                });
            }
        }

        // True only when the program goes from live DVR to a non-DVR live event. The player then
        // jumps to its default position, so viewers are not left behind in the old window.
        boolean movedToLiveEvent = StreamMediaUtils.isLiveDvr(oldStreamMedia) && !StreamMediaUtils.isLiveDvr(streamMedia);
        if (movedToLiveEvent) {
            exoPlayer.seekToDefaultPosition();
        }

        // Subclass hook, called last, after listeners have seen the boundary.
        onDispatchContentBoundary(oldStreamMedia, streamMedia);
    }

    /**
     * Adds the time since the last live position to the running content position, then moves the
     * live position forward. For example, a last live position of 10000, a content position of
     * 30000 and an end at 12500 give a content position of 32500.
     */
    protected void dispatchLiveContentEnd(long position, @NonNull StreamMedia streamMedia) {

        Log.d("dispatchLiveContentEnd", String.valueOf(position));

        if (exoPlayer != null) {
            long oldLastLivePosition = position - exoPlayer.getLastLivePosition();
            exoPlayer.setLastLiveContentPosition(exoPlayer.getLastLiveContentPosition() + oldLastLivePosition);
            exoPlayer.setLastLivePosition(position);
        }

        Set<EventListener> eventListeners = this.eventListeners;
        if (eventListeners != null) {
            PlayerEvent.Builder playerEvent =
                    new PlayerEvent.Builder(context, this, position, streamMedia, isDebugMode)
                            .setContentPosition(exoPlayer.getLastLiveContentPosition())
                            .setVideoSurfaceView(getVideoSurfaceView());

            PlayerEvent built = playerEvent.build();

            for (EventListener eventListener : eventListeners) {

                foxDispatchCoordinator.safeDispatch("disLiveContentEnd -> ", eventListener, logToDataDog(), () -> {
                    eventListener.onLiveContentEnd(built);
                    return Unit.INSTANCE;
                });
            }
        }
    }

    /**
     * Public so callers outside the class can mark the start of live content.
     */
    public void dispatchLiveContentStart(long position, @NonNull StreamMedia streamMedia) {

        Log.d("dispLiveContentStart", String.valueOf(position));

        // Closes an open ad pod before content starts, so ad tracking is not left inside a break.
        if (isInAdView) {
            // We need to do this just in case AdPodEnd is missed in ad logic
            adPodEndMissedListener(position);
            Log.d("Ad Tracking", "AdPodEndMissed");
        }

        if (exoPlayer != null) {
            // Only the live reference point moves here. The content position is left alone, so the
            // next tick counts from this position.
            exoPlayer.setLastLivePosition(position);
        }

        Set<EventListener> eventListeners = this.eventListeners;
        if (eventListeners != null) {
            PlayerEvent.Builder playerEvent = new PlayerEvent.Builder(context, this, position, streamMedia, isDebugMode)
                    .setContentPosition(exoPlayer.getLastLiveContentPosition())
                    .setVideoSurfaceView(getVideoSurfaceView());

            PlayerEvent build = playerEvent.build();

            for (EventListener eventListener : eventListeners) {

                foxDispatchCoordinator.safeDispatch("disLiveContentStart -> ", eventListener, logToDataDog(), () -> {
                    eventListener.onLiveContentStart(build);
                    return Unit.INSTANCE;
                });
            }
        }
    }

    /**
     * Same accumulation as content end. A tick at 15000 after a last live position of 12500 adds
     * 2500 to the content position.
     */
    protected void dispatchLiveContentTick(long position, @NonNull StreamMedia streamMedia) {
        Log.d("dispLiveContentTick", String.valueOf(position));

        if (exoPlayer != null) {
            long timeDifference = position - exoPlayer.getLastLivePosition();
            exoPlayer.setLastLiveContentPosition(exoPlayer.getLastLiveContentPosition() + timeDifference);
            exoPlayer.setLastLivePosition(position);
        }

        Set<EventListener> eventListeners = this.eventListeners;
        if (eventListeners != null) {
            PlayerEvent.Builder playerEvent = new PlayerEvent.Builder(context, this, position, streamMedia, isDebugMode)
                    .setContentPosition(exoPlayer.getLastLiveContentPosition())
                    .setVideoSurfaceView(getVideoSurfaceView());

            PlayerEvent build = playerEvent.build();

            for (EventListener eventListener : eventListeners) {

                foxDispatchCoordinator.safeDispatch("disLiveContentTick -> ", eventListener, logToDataDog(), () -> {
                    eventListener.onLiveContentTick(build);
                    return Unit.INSTANCE;
                });
            }
        }
    }

    /**
     * The argument is ignored; listeners always get the player's current position.
     */
    @Override
    public void dispatchMobilePlayerSeekEvents(long placeHolderPosition) {
        dispatchPlayerSeekEvents(getCurrentPosition());
    }

    @Override
    public void dispatchMobileSegmentSeekStartAndEnd(long overrideStartPosition, long overrideEndPosition) {
        dispatchSegmentSeekStartAndEnd(overrideStartPosition, overrideEndPosition);
    }

    protected void dispatchNewID3Tag(String tag) {
        Set<EventListener> eventListeners = this.eventListeners;
        if (eventListeners != null) {
            for (EventListener eventListener : eventListeners) {

                foxDispatchCoordinator.safeDispatch("disNewID3Tag -> ", eventListener, logToDataDog(), () -> {
                    eventListener.onNewID3Tag(tag);
                    return Unit.INSTANCE;
                });
            }
        }
    }

    /**
     * A missing media or ad type is sent as an empty string, never null. The final copy is needed
     * so the lambda can capture it.
     */
    protected void dispatchNielsenDTVRChanged(long dtvrValue, String fullDtvrUri) {
        String type = "";

        if (streamMedia != null && streamMedia.getContentAdType() != null) {
            type = streamMedia.getContentAdType();
        }
        final String finalType = type;
        Set<EventListener> eventListeners = this.eventListeners;
        if (eventListeners != null) {
            for (EventListener eventListener : eventListeners) {

                foxDispatchCoordinator.safeDispatch("disNielsenDTVRChanged -> ", eventListener, logToDataDog(),
                    () -> dispatchNielsenDTVRChangedAction(eventListener, dtvrValue, fullDtvrUri, finalType));
            }
        }
    }

    public void dispatchNoContentSlateEnd(
            long position, @NonNull StreamMedia streamMedia, @NonNull StreamAssetInfo streamAssetInfo) {

        Log.d("dispNoContentSlateEnd", String.valueOf(position));

        Set<EventListener> eventListeners = this.eventListeners;
        if (eventListeners != null) {
            AssetEvent.Builder assetEvent =
                    new AssetEvent.Builder(context, this, position, streamMedia, isDebugMode)
                            .setContentPosition(exoPlayer.getLastLiveContentPosition())
                            .setStreamAssetInfo(streamAssetInfo)
                            .setStreamTrackingData(this.streamTrackingData);

            AssetEvent build = assetEvent.build();

            for (EventListener eventListener : eventListeners) {

                foxDispatchCoordinator.safeDispatch("disNoContentSlateEnd -> ", eventListener, logToDataDog(), () -> {
                    eventListener.onNoContentSlateEnd(build);
                    return Unit.INSTANCE;
                });
            }
        }
    }

    /**
     * The tracking data is saved on the player first, so later tick and end events for this slate
     * reuse it through this.streamTrackingData.
     */
    protected void dispatchNoContentSlateStart(
            long position,
            @NonNull StreamMedia streamMedia,
            StreamTrackingData streamTrackingData,
            @NonNull StreamAssetInfo streamAssetInfo) {

        Log.d("dispNoContentSlateStart", String.valueOf(position));

        setStreamTrackingData(streamTrackingData);

        Set<EventListener> eventListeners = this.eventListeners;
        if (eventListeners != null) {
            // Uses the tracking data passed in, which is the same object that was just stored.
            AssetEvent.Builder assetEvent =
                    new AssetEvent.Builder(context, this, position, streamMedia, isDebugMode)
                            .setContentPosition(exoPlayer.getLastLiveContentPosition())
                            .setStreamAssetInfo(streamAssetInfo)
                            .setStreamTrackingData(streamTrackingData);

            AssetEvent build = assetEvent.build();

            for (EventListener eventListener : eventListeners) {

                foxDispatchCoordinator.safeDispatch("disNoContentSlateStart -> ", eventListener, logToDataDog(), () -> {
                    eventListener.onNoContentSlateStart(build);
                    return Unit.INSTANCE;
                });
            }
        }
    }

    protected void dispatchNoContentSlateTick(
            long position, @NonNull StreamMedia streamMedia, @NonNull StreamAssetInfo streamAssetInfo) {

        Log.d("dispNoContentSlateTick", String.valueOf(position));

        Set<EventListener> eventListeners = this.eventListeners;
        if (eventListeners != null) {
            AssetEvent.Builder assetEvent =
                    new AssetEvent.Builder(context, this, position, streamMedia, isDebugMode)
                            .setContentPosition(exoPlayer.getLastLiveContentPosition())
                            .setStreamAssetInfo(streamAssetInfo)
                            .setStreamTrackingData(this.streamTrackingData);

            AssetEvent build = assetEvent.build();

            for (EventListener eventListener : eventListeners) {

                foxDispatchCoordinator.safeDispatch("disNoContentSlateTick -> ", eventListener, logToDataDog(), () -> {
                    eventListener.onNoContentSlateTick(build);
                    return Unit.INSTANCE;
                });
            }
        }
    }

    /**
     * Iterates the listener field directly, with none of the emptiness or null checks used by the
     * other dispatchers.
     */
    public void dispatchPlayerSeekEvents(long seekPosition) {
        for (EventListener eventListener : eventListeners) {

            foxDispatchCoordinator.safeDispatch("disPlayerSeekEvents -> ", eventListener, logToDataDog(), () -> {
                eventListener.onPlayerSeekEvents(seekPosition);
                return Unit.INSTANCE;
            });
        }
    }

    protected Unit dispatchTorleRioExpired(long position) {
        Log.d("dispTorleRioExpired", String.valueOf(position));

        Set<EventListener> eventListeners = this.eventListeners;
        if (eventListeners != null) {

            for (EventListener eventListener : eventListeners) {

                foxDispatchCoordinator.safeDispatch("disTorleRioExpired -> ", eventListener, logToDataDog(), () -> {
                    eventListener.onTorleRioExpired(position);
                    return Unit.INSTANCE;
                });
            }
        }
        return Unit.INSTANCE;
    }

    protected Unit dispatchTorleRioTick(long remainingTimeInMs, long durationInMs) {
        Log.d("dispatchTorleRioTick", String.valueOf(remainingTimeInMs));
        Set<EventListener> eventListeners = this.eventListeners;
        if (eventListeners != null) {
            for (EventListener eventListener : eventListeners) {

                foxDispatchCoordinator.safeDispatch("disTorleRioTick -> ", eventListener, logToDataDog(), () -> {
                    eventListener.onTorleRioTick(remainingTimeInMs, durationInMs);
                    return Unit.INSTANCE;
                });
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Records contentPosition as the last seek position before the empty check, so it is updated
     * even when no one is listening.
     */
    protected void dispatchSegmentSeekEnd(
            long position, long contentPosition, @NonNull StreamMedia streamMedia) {

        Log.d("dispatchSegSeekEnd", "contentPosition: " + contentPosition);

        this.lastSeekPosition = contentPosition;

        // No event is built when there are no listeners.
        if (eventListeners.isEmpty()) {
            return;
        }


        PlayerEvent.Builder playerEvent =
                new PlayerEvent.Builder(context, this, position, streamMedia, isDebugMode)
                        .setContentPosition(contentPosition);

        PlayerEvent build = playerEvent.build();

        for (EventListener seekSegmentEventListener : eventListeners) {

            foxDispatchCoordinator.safeDispatch("disSegmentSeekEnd -> ", seekSegmentEventListener, logToDataDog(), () -> {
                seekSegmentEventListener.onSegmentSeekEnd(build);
                return Unit.INSTANCE;
            });
        }
    }

    protected void dispatchSegmentSeekStart(
            long position, long contentPosition, @NonNull StreamMedia streamMedia) {

        Log.d("dispatchSegSeekStart", "contentPosition: " + contentPosition);

        // The content position for the seek start is cast to int for the event, so values outside
        // the int range do not survive the cast.
        int seekPosition = (int) calculateContentPosition(position);

        if (eventListeners.isEmpty()) {
            return;
        }

        PlayerEvent.Builder playerEvent =
                new PlayerEvent.Builder(context, this, position, streamMedia, isDebugMode)
                        .setContentPosition(contentPosition)
                        .setSeekPosition((long) seekPosition);

        PlayerEvent build = playerEvent.build();

        for (EventListener seekSegmentEventListener : eventListeners) {

            foxDispatchCoordinator.safeDispatch("disSegmentSeekStart -> ", seekSegmentEventListener, logToDataDog(), () -> {
                seekSegmentEventListener.onSegmentSeekStart(build);
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * The start event gets endPosition as its content position. The end event uses startPosition
     * for both values, so lastSeekPosition ends up at startPosition.
     */
    public void dispatchSegmentSeekStartAndEnd(long startPosition, long endPosition) {
        dispatchSegmentSeekStart(startPosition, endPosition, streamMedia);
        dispatchSegmentSeekEnd(startPosition, startPosition, streamMedia);
    }

    /**
     * Only the interruption type reaches listeners; the two positions are used just for the log.
     */
    protected void dispatchSetInterruptionTypeForFragmentStop(
            long position, long startPosition, InterruptionType currentInterruptionType) {

        Log.d("dispVODInterrupted", String.format("Position: %s | Content Position: %s", position, startPosition));

        Set<EventListener> eventListeners = this.eventListeners;
        if (eventListeners != null) {
            for (EventListener eventListener : eventListeners) {

                foxDispatchCoordinator.safeDispatch("disSetInterruptionTypeForFragmentStop -> ", eventListener, logToDataDog(), () -> {
                    eventListener.setOnFragmentStopInterruptionType(currentInterruptionType);
                    return Unit.INSTANCE;
                });
            }
        }
    }

    /**
     * Slate events are dropped while no player exists, because each case needs the current
     * position. Event types other than the three commercial-break ones are ignored.
     */
    @Override
    public void dispatchSlateEvent(@NonNull final FoxSlateEvent fse) {
        if (exoPlayer == null) {
            return;
        }

        switch (fse.eventType) {

            case COMMERCIAL_BREAK_SLATE_START:
                foxSlateEventDispatcherDelegate.dispatchCommercialBreakSlateStartEvent(
                        fse,
                        this.getCurrentPosition(),
                        this::dispatchCommercialBreakSlateStart);
                break;
            case COMMERCIAL_BREAK_SLATE_PROGRESS:
                foxSlateEventDispatcherDelegate.dispatchCommercialBreakSlateProgressEvent(
                        fse,
                        this.getCurrentPosition(),
                        this::dispatchCommercialBreakSlateTick);
                break;
            case COMMERCIAL_BREAK_SLATE_END:
                foxSlateEventDispatcherDelegate.dispatchCommercialBreakSlateEndEvent(
                        fse,
                        this.getCurrentPosition(),
                        this::dispatchCommercialBreakSlateEnd);
                break;
        }
    }

    /**
     * End and tick pass null tracking data; only the slate start supplies it.
     */
    protected void dispatchVenuEndSlateEnd(
            long position,
            StreamMedia streamMedia,
            StreamAssetInfo streamAssetInfo) {

        dispatchVenuSlateEvent(
                "disVenuEndSlateEnd", position, streamMedia, null, streamAssetInfo);
    }

    protected void dispatchVenuEndSlateStart(
            long position,
            StreamMedia streamMedia,
            StreamTrackingData streamTrackingData,
            StreamAssetInfo streamAssetInfo) {

        dispatchVenuSlateEvent(
                "disVenuEndSlateStart", position, streamMedia, streamTrackingData, streamAssetInfo);
    }

    protected void dispatchVenuEndSlateTick(
            long position,
            StreamMedia streamMedia,
            StreamAssetInfo streamAssetInfo) {

        dispatchVenuSlateEvent(
                "disVenuEndSlateTick", position, streamMedia, null, streamAssetInfo);
    }

    /**
     * The position parameter of the slate dispatchers is passed through unchanged. Only the start
     * variants carry tracking data; the tick and end variants pass null.
     */
    protected void dispatchVenuSoonSlateEnd(long position, StreamMedia media, StreamAssetInfo info) {
        dispatchVenuSlateEvent("disVenuSoonSlateEnd", position, media, null, info);
    }

    protected void dispatchVenuSoonSlateStart(long position, StreamMedia media, StreamTrackingData data, StreamAssetInfo info) {
        dispatchVenuSlateEvent("disVenuSoonSlateStart", position, media, data, info);
    }

    protected void dispatchVenuSoonSlateTick(long position, StreamMedia media, StreamAssetInfo info) {
        dispatchVenuSlateEvent("disVenuSoonSlateTick", position, media, null, info);
    }

    protected void dispatchVenuTechDiffSlateEnd(long position, StreamMedia media, StreamAssetInfo info) {
        dispatchVenuSlateEvent("disVenuTechDiffSlateEnd", position, media, null, info);
    }

    protected void dispatchVenuTechDiffSlateStart(long position, StreamMedia media, StreamTrackingData data,
            StreamAssetInfo info) {
        dispatchVenuSlateEvent("disVenuTechDiffSlateStart", position, media, data, info);
    }

    protected void dispatchVenuTechDiffSlateTick(long position, StreamMedia media, StreamAssetInfo info) {
        dispatchVenuSlateEvent("disVenuTechDiffSlateTick", position, media, null, info);
    }

    void dispatchVideoOnDemandContentComplete(long position, long contentPosition, @NonNull StreamMedia media) {
        Log.d("dispVODContentComplete",
                String.format("Position: %s | Content Position: %s", Long.valueOf(position), Long.valueOf(contentPosition)));
        if (eventListeners != null) {
            PlayerEvent event = new PlayerEvent.Builder(context, this, position, media, isDebugMode).setContentPosition(contentPosition)
                    .setVideoSurfaceView(getVideoSurfaceView()).build();
            for (EventListener listener : eventListeners) {
                // safeDispatch wraps each listener separately, so one listener's failure is
                // contained by the coordinator and does not stop delivery to the rest.
                foxDispatchCoordinator.safeDispatch("disVideoOnDemandContentComplete -> ", listener, logToDataDog(),
                        () -> dispatchVideoOnDemandContentCompleteAction(listener, event));
            }
        }
    }

    void dispatchVideoOnDemandContentCreditCuePoint(long position, long contentPosition, @NonNull StreamMedia media) {
        Log.d("dispVODContentCuePoint",
                String.format("Position: %s | Content Position: %s", Long.valueOf(position), Long.valueOf(contentPosition)));
        if (eventListeners != null) {
            PlayerEvent event = new PlayerEvent.Builder(context, this, position, media, isDebugMode).setContentPosition(contentPosition)
                    .setVideoSurfaceView(getVideoSurfaceView()).build();
            for (EventListener listener : eventListeners) {
                foxDispatchCoordinator.safeDispatch("disVideoOnDemandContentCreditCuePoint -> ", listener,
                        logToDataDog(), () -> dispatchVideoOnDemandContentCreditCuePointAction(listener, event));
            }
        }
    }

    void dispatchVideoOnDemandContentEnd(long position, long contentPosition, @NonNull StreamMedia media) {
        if (exoPlayer == null) {
            return;
        }
        // Skip while buffering (2) or ended (4)
        if (exoPlayer.getPlaybackState() != Player.STATE_BUFFERING && exoPlayer.getPlaybackState() != Player.STATE_ENDED) {
            Log.d("dispVODContentEnd",
                    String.format("Position: %s | Content Position: %s", Long.valueOf(position), Long.valueOf(contentPosition)));
            if (eventListeners != null) {
                PlayerEvent event = new PlayerEvent.Builder(context, this, position, media, isDebugMode)
                        .setContentPosition(contentPosition).setVideoSurfaceView(getVideoSurfaceView()).build();
                for (EventListener listener : eventListeners) {
                    foxDispatchCoordinator.safeDispatch("disVideoOnDemandContentEnd -> ", listener, logToDataDog(),
                            () -> dispatchVideoOnDemandContentEndAction(listener, event));
                }
            }
        }
    }

    void dispatchVideoOnDemandContentStart(long position, long contentPosition, @NonNull StreamMedia streamMedia,
            boolean z) {
        if (exoPlayer == null) {
            return;
        }
        // Reaching content while still flagged as inside an ad view means the ad pod end was not
        // reported. It is reported here at the content position, before the start event.
        if (isInAdView) {
            adPodEndMissedListener(position);
            Log.d("Ad Tracking", "AdPodEndMissed");
        }
        PlayerEvent event = new PlayerEvent.Builder(context, this, position, streamMedia, isDebugMode)
                .setContentPosition(contentPosition).setVideoSurfaceView(getVideoSurfaceView()).build();
        // The start event is deferred only when the player is buffering (state 2) and z is false.
        // With z true, or in any other state, listeners hear about it immediately below.
        if (exoPlayer.getPlaybackState() == Player.STATE_BUFFERING && !z) {
            if (exoPlayer.getPlaybackState() == Player.STATE_BUFFERING) {
                // Still buffering: report the start once the player becomes ready (3)
                exoPlayer.addListener(new Player.Listener() {
                    @Override
                    public void onPlaybackStateChanged(int playbackState) {
                        if (playbackState == Player.STATE_READY) {
                            Log.d("dispVODContentStart",
                                    String.format("Position: %s | Content Position: %s", Long.valueOf(position),
                                    Long.valueOf(contentPosition)));
                            if (FoxPlayer.this.eventListeners != null) {
                                for (EventListener listener : FoxPlayer.this.eventListeners) {
                                    FoxPlayer.this.foxDispatchCoordinator.safeDispatch("disVideoOnDemandContentStart -> ",
                                            listener, FoxPlayer.this.logToDataDog(),
                                            () -> {
                                                // Listeners are called directly here, not through
                                                // notifyVideoOnDemandContentStart as in the
                                                // immediate path. Anything added to that helper will
                                                // not run for deferred starts.
                                                listener.onVideoOnDemandContentStart(event);
                                                return Unit.INSTANCE;
                                            });
                                }
                            }
                            FoxPlayer.this.exoPlayer.removeListener(this);
                            // MPAA ratings are shown only after the deferred start event has been
                            // delivered, matching the order in the immediate path.
                            FoxPlayer.this.showMpaaRatings(streamMedia);
                        }
                    }
                });
            }
        } else {
            Log.d("dispVODContentStart",
                    String.format("Position: %s | Content Position: %s", Long.valueOf(position),
                    Long.valueOf(contentPosition)));
            if (eventListeners != null) {
                for (EventListener listener : eventListeners) {
                    foxDispatchCoordinator.safeDispatch("disVideoOnDemandContentStart -> ", listener, logToDataDog(),
                            () -> dispatchVideoOnDemandContentStartAction(listener, event));
                }
                // In this path the ratings are shown only when the listener set is non-null,
                // unlike the deferred path, which shows them unconditionally.
                showMpaaRatings(streamMedia);
            }
        }
    }

    void dispatchVideoOnDemandContentTick(long position, long contentPosition, @NonNull StreamMedia media) {
        if (exoPlayer == null) {
            return;
        }
        // Missed ad pod ends are also caught on every content tick, not just at content start.
        if (isInAdView) {
            adPodEndMissedListener(position);
            Log.d("Ad Tracking", "AdPodEndMissed");
        }
        // Ticks follow the same buffering/ended suppression as content end. An empty listener set
        // skips building the PlayerEvent entirely.
        if (exoPlayer.getPlaybackState() != Player.STATE_BUFFERING && exoPlayer.getPlaybackState() != Player.STATE_ENDED) {
            Log.d("dispVODContentTick",
                    String.format("Position: %s | Content Position: %s", Long.valueOf(position), Long.valueOf(contentPosition)));
            if (!eventListeners.isEmpty()) {
                PlayerEvent event = new PlayerEvent.Builder(context, this, position, media, isDebugMode)
                        .setContentPosition(contentPosition).setVideoSurfaceView(getVideoSurfaceView()).build();
                for (EventListener listener : eventListeners) {
                    foxDispatchCoordinator.safeDispatch("disVideoOnDemandContentTick -> ", listener, logToDataDog(),
                            () -> dispatchVideoOnDemandContentTickAction(listener, event));
                }
            }
        }
    }

    protected void dispatchWallClockChanged(long position, Date date) {
        Log.d("dispWallClockChanged", String.valueOf(position));
        if (eventListeners != null) {
            for (EventListener listener : eventListeners) {
                foxDispatchCoordinator.safeDispatch("disWallClockChanged -> ", listener, logToDataDog(),
                        () -> dispatchWallClockChangedAction(listener, position, date));
            }
        }
    }

    /**
     * Every FASTLiveListener is marked ready on each call, but the readiness timer is created only
     * on the first call, because firstYospaceReady is cleared.
     */
    @Override
    public void dispatchYospaceReadyEvent() {
        for (EventListener listener : eventListeners) {
            if (listener instanceof FASTLiveListener) {
                ((FASTLiveListener) listener).setYospaceReady();
            }
        }
        if (firstYospaceReady) {
            yospaceStartTimer = new Timer();
            // After a 1000 ms delay, dispatchExoplayerReady runs every 1000 ms on the Timer's own
            // thread, not the main thread. It repeats until the timer is cancelled elsewhere.
            yospaceStartTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    FoxPlayer.this.dispatchExoplayerReady();
                }
            }, 1000L, 1000L);
            firstYospaceReady = false;
        }
    }

    protected long[] getAdMarkers() {
        return vodAdMarkers;
    }

    protected StreamAds getAds() {
        return vodAds;
    }

    protected int getBitRate() {
        return lastBitRate;
    }

    /**
     * Buffer length is the buffered position minus the playhead. For example, buffered 45000 with
     * position 30000 gives 15000 ms. Returns -1 when no player exists.
     */
    public long getBufferLength() {
        if (exoPlayer != null) {
            // Both positions come from the same player, but they are read separately, so the
            // difference can be slightly off while playing.
            return getBufferedPosition() - getCurrentPosition();
        }

        return -1L;
    }

    public long getBufferedPosition() {
        if (exoPlayer != null) {
            return exoPlayer.getBufferedPosition();
        }

        return -1L;
    }

    protected long getContentTickIntervalMs() {
        return contentTickIntervalMs;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public long getCurrentDuration() {
        if (exoPlayer != null) {
            return exoPlayer.getCurrentDuration();
        }

        return -1L;
    }

    @Override
    public long getCurrentPosition() {
        if (exoPlayer != null) {
            return exoPlayer.getCurrentPosition();
        }

        return -1L;
    }

    /**
     * Returns the current list of debug views.
     *
     * @return Current list of debug views.
     */
    public ArrayList<FoxPlayerDebugView> getDebugViews() {
        return debugViews;
    }

    @Override
    public long getDuration() {
        if (exoPlayer != null) {
            return exoPlayer.getDuration();
        }

        return -1L;
    }

    public FoxPlayerErrorMessageProvider getErrorMessageProvider() {
        return errorMessageProvider;
    }

    /**
     * Unlike the other position getters, this returns 0 rather than -1 when there is no player.
     */
    public long getExoCurrentPosition() {
        if (exoPlayer != null) {
            return exoPlayer.getExoCurrentPosition();
        }

        return 0L;
    }

    public FoxExoPlayer getExoPlayer() {
        return exoPlayer;
    }

    public FoxClientProperties getFoxClientProperties() {
        return foxClientProperties;
    }

    @Override
    public FoxExoPlayer getFoxExoPlayer() {
        return getExoPlayer();
    }

    public FoxVideoAnalyticsListener getFoxVideoAnalyticsListener() {
        return foxVideoAnalyticsListener;
    }

    protected float getFrameRate() {
        return lastFrameRate;
    }

    /**
     * This unboxes fromRestart. It starts as FALSE and must never be set to null, or this getter
     * throws.
     */
    public boolean getFromRestart() {
        return fromRestart;
    }

    public boolean getIsBackgroundAudio() {
        return backgroundAudio;
    }

    public boolean getIsExoPlayerInitialized() {
        return isExoPlayerInitialized;
    }

    public Boolean getIsFullScreen() {
        return isFullScreen;
    }

    public long getLastSeekPosition() {
        return lastSeekPosition;
    }

    /**
     * Returns -1 without a player. Otherwise the computation is delegated to the DVR controller,
     * using the live player.
     */
    public long getLiveDVRSeekPosition(long increment, boolean scrubBarDurationIsProgramDuration) {
        if (getExoPlayer() == null) {
            return -1L;
        }
        return foxLiveDVRController.getLiveDVRSeekPosition(getExoPlayer(), increment, scrubBarDurationIsProgramDuration);
    }

    /**
     * This requires streamMedia to be set. It is unguarded against null.
     */
    public StreamMedia.MediaType getMediaType() {
        return streamMedia.getMediaType();
    }

    /**
     * LOCKMUTE also counts as muted, so any caller checking getMuted treats a locked mute the same
     * as a user mute.
     */
    @Override
    public boolean getMuted() {
        return mutePlayback == MuteState.MUTE || mutePlayback == MuteState.LOCKMUTE;
    }

    protected boolean[] getPlayedAdGroups() {
        return vodPlayedAdGroups;
    }

    /**
     * Track selector parameters and the start position are refreshed first, so the saved state
     * captures the current track choice and playhead rather than stale values.
     */
    public Parcelable getSaveState() {
        updateTrackSelectorParameters();
        updateStartPosition();
        // Buffer sizes are derived from the current streamMedia rather than stored, so a restored
        // player gets the values the load control builder gives for that media.
        return new FoxPlayerSaveState(startWindow, startPosition, streamMedia, streamTrackingData, isClosedCaptioning,
                isTorleRio, isFullScreen, isDebugMode, bookMarkIntervalMs,
                foxLoadControlBuilder.getMinBufferMs(streamMedia),
                foxLoadControlBuilder.getMaxBufferMs(streamMedia),
                foxLoadControlBuilder.getBufferForPlaybackMs(streamMedia),
                foxLoadControlBuilder.getBufferForPlaybackAfterRebufferMs(streamMedia),
                getAds(), getAdMarkers(), getPlayedAdGroups());
    }

    protected long getScrubEndPosition() {
        return scrubEndPosition;
    }

    protected long getScrubStartPosition() {
        return scrubStartPosition;
    }

    public boolean getShouldPipOnHome() {
        return shouldPipOnHome;
    }

    @NonNull
    public List<String> getSlateEventExitIds() {
        return slateEventExitIds;
    }

    /**
     * -1 means the volume is unknown, either because there is no player or because the read threw.
     * Callers must treat negative values as unavailable.
     */
    protected float getVolume() {
        float volume = -1.0f;
        try {
            if (exoPlayer != null) {
                volume = exoPlayer.getVolume();
            }
        } catch (Exception e) {
            Log.e("getVolume", String.valueOf(e.getMessage()));
        }
        return volume;
    }

    public boolean getWaitingOnYospace() {
        return waitingOnYoSpace;
    }

    /**
     * This reads the start time of the current window from the timeline. It returns 0 when there
     * is no player.
     */
    @Override
    public long getWindowStartTimeInMs() {
        if (exoPlayer != null) {
            return exoPlayer.getCurrentTimeline().getWindow(exoPlayer.getCurrentWindowIndex(), new Timeline.Window()).windowStartTimeMs;
        }

        return 0L;
    }

    /**
     * With restart enabled, a seek outside the DVR window reloads the stream as LiveRestart and
     * remembers the target position for after the reload. Otherwise the player stays on the
     * current window and seeks to 5000 ms.
     */
    public void handlePHMStreamSeekOutsideLiveDVRWindow(long seekPlaybackToPos, StreamMedia media) {
        if (media.getRestartEnabled()) {
            this.seekPlaybackToPos = seekPlaybackToPos;
            // First-frame tracking is reset so the reloaded stream reports its own first frame.
            hasFirstFrameRendered = false;
            // This marks the session as coming from a restart before the loaders run, so callbacks
            // fired during loading can read it through getFromRestart.
            setFromRestart(Boolean.TRUE);

            foxPlayerLoadingCoordinator.loadMediaMetadata(context, mediaMetadataLoader, mediaPlaybackLoader, StreamMedia.MediaType.LiveRestart, true, false, media.getYoSpaceSDKFailed(), this::dispatchMetadataLoading,
                (loadedStreamMedia, configuration) -> dispatchMetadataLoaded(loadedStreamMedia, configuration),
                (value, message, flag) -> dispatchMetadataError(value, message, flag),
                (value, message, flag) -> dispatchLiveAssetMetadataError(value, message, flag),
                (loadedStreamMedia, playbackPos) -> dispatchPlaybackLoading(loadedStreamMedia, playbackPos));

        } else if (getExoPlayer() != null) {
            getExoPlayer().seekTo(getExoPlayer().getCurrentWindowIndex(), 5000L);
        }
    }

    protected boolean isAdGracePeriodActive() {
        return vodAdGracePeriodActive;
    }

    protected boolean isAudioOnlySwitchVisible() {
        return isAudioOnlySwitchVisible;
    }

    public boolean isClosedCaptioning() {
        return isClosedCaptioning;
    }

    /**
     * Indicates if the player is currently running in debug mode.
     */
    public boolean isDebugMode() {
        // The debug state comes from the device event listener, not the isDebugMode field, and it
        // requires that listener to be set.
        return devicePlayerEventListener.isDebugVisibility();
    }

    @Override
    public boolean isLiveAdUIEnabledInPlayer() {
        return foxPlayerUtils.isLiveAdUIEnabled();
    }

    @Override
    public boolean isMuted() {
        boolean isPlayerMuted = getMuted();
        float currentVolumeLevel = getVolume();
        int deviceVolume = ContextExtensionsKt.getDeviceVolume(getContext());
        // Device volume -1 means it could not be read, so only the player's own mute flag and
        // volume decide; otherwise a device volume of 0 also counts as muted.
        return deviceVolume == -1
                ? isPlayerMuted || currentVolumeLevel == 0f
                : isPlayerMuted || currentVolumeLevel == 0f || deviceVolume == 0;
    }

    /**
     * Both ends of each break are inclusive, so a position exactly on a break's start or end
     * counts as in the ad. Returns false when there are no ads or no breaks.
     */
    protected boolean isPositionInAd(long actalPlayPosition) {
        if (getAds() != null) {
            List<StreamBreak> breaks = getAds().getBreaks();
            if (breaks != null) {
                for (StreamBreak adBreak : breaks) {
                    long endPosition = adBreak.getEndPosition();
                    long startPosition = adBreak.getStartPosition();
                    if (actalPlayPosition <= endPosition && actalPlayPosition >= startPosition) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    protected boolean isTorleRio() {
        return isTorleRio;
    }

    public boolean isShouldDtvrEnableByListener() {
        return shouldDtvrEnableByListener;
    }

    public boolean isVod(){
        return streamMedia.getMediaType().equals(StreamMedia.MediaType.VideoOnDemand);
    }

    @Override
    public void lockMute() {
        setMute(true);
        // LOCKMUTE is set after setMute and the mute listener is removed, so a mute button click
        // no longer reaches an outside listener.
        mutePlayback = MuteState.LOCKMUTE;
        setMuteButtonClickedListener(null);
        if (exoPlayer != null) {
            // Disables the audio track type (1)
            exoPlayer.setTrackSelectionParameters(
                    exoPlayer.getTrackSelectionParameters().buildUpon().setTrackTypeDisabled(1, true).build());
        }
    }

    @Override
    public void onAdBreakEnd() {
        isInYoSpaceAd = false;
        setInAd(false);
        // Leaving an ad reloads the UI so that controls hidden at the start of the break can
        // reappear.
        reloadUI(true);
    }

    @Override
    public void onAdBreakStart(final int adIndex) {
        isInYoSpaceAd = true;
        setInAd(true);
        // When the player does not provide its own live ad UI, every live control is hidden for
        // the whole ad break.
        if (!isLiveAdUIEnabledInPlayer()) {
            FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState state = FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState.STATE_HIDDEN;
            showRewind(state);
            showPlayPause(state);
            showFastForward(state);
            showLive(state);
            showLiveBadge(state);
            showLiveText(state);
        }
    }

    @Override
    public void onAudioSwitchToggled(boolean isAudioOnly) {
        setAudioOnlyState(isAudioOnly);
    }

    @Override
    public void onBackButtonClicked() {
        setFullScreen(false);
        if (null != backButtonClickedListener) {
            backButtonClickedListener.onBackButtonClicked();
        }
    }

    @Override
    public void onClosedCaptioningClicked() {
        // The toggle runs first, so the dispatch below reports the new captioning state.
        setClosedCaptioning(!isClosedCaptioning);

        if (isClosedCaptioning) {
            dispatchClosedCaptioningEnabled(getCurrentPosition(), streamMedia);
        } else {
            dispatchClosedCaptioningDisabled(getCurrentPosition(), streamMedia);
        }
    }

    @Override
    public void onBookMarkSaveError(long errorCode, String errorMessage, boolean isFatal) {
        Log.e("onBookMarkSaveError", String.format("Error Code: %s | Error Message: %s | Fatal: %s", errorCode, errorMessage, isFatal));
        // Bookmark save errors are dispatched with a position of 0 instead of the current
        // position.
        dispatchBookMarkSaveError(0, errorCode, errorMessage);
    }

    @Override
    public void onBookMarkSaved(@NonNull BookmarkEvent bookMarkEvent) throws IllegalArgumentException {
        dispatchBookmarkSaved(bookMarkEvent);
    }

    @Override
    public void onBookMarkingEnabled(boolean isEnabled) {
        if (isEnabled) {
            // Bookmarks are processed on a new background thread so the calling thread is not
            // blocked. A new thread starts each time bookmarking is reported as enabled.
            new Thread() {
                @Override
                public void run() {
                    processBookmarks();
                }
            }.start();
        }
    }

    /**
     * The player service is released before the player, and the views, lifecycle and analytics
     * references are dropped so the destroyed screen is not kept alive.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        releasePlayerService();
        releasePlayer(true);
        foxLiveDVRController.releaseResources();
        lifecycle = null;
        devicePlayerSurfaceView = null;
        devicePlayerAdSurfaceView = null;
        foxVideoAnalyticsListener = null;
        debugViews.clear();
    }

    @Override
    public void onFilmStripLoadError(long errorCode, String errorMessage, boolean isFatal) {
        dispatchFilmStripLoadError(streamMedia, errorCode, errorMessage, isFatal);
    }

    @Override
    public void onFilmStripLoaded(StreamFilmStrip filmStrip) {
        ((Activity) context).runOnUiThread(() -> onFilmStripLoadedAction(filmStrip));
    }

    @Override
    public void onFullScreenClicked() {
        // Listeners receive the new full-screen state after the toggle.
        setFullScreen(!isFullScreen);
        if (null != fullScreenClickedListener) {
            fullScreenClickedListener.onFullScreenClicked(isFullScreen);
        }
        dispatchFullScreenClicked(getCurrentPosition(), streamMedia);
    }

    @Override
    public void onGoToLiveClicked(boolean isLiveShouldBePlayedWhenReady) {
        dispatchGoToLiveClicked(getCurrentPosition(), streamMedia, isLiveShouldBePlayedWhenReady);
    }

    @Override
    public void onHeartbeatError(long errorCode, String errorMessage, boolean isFatal) {
        dispatchHeartbeatError(getCurrentPosition(), errorCode, errorMessage, isFatal);
    }

    @Override
    public void onHeartbeatStatus(ConcurrencyMonitor.HeartbeatStatusType statusType,
            ConcurrencyMonitor.HeartbeatStatusResultType resultType) {
        dispatchHeartbeatStatus(getCurrentPosition(), statusType, resultType);
    }

    @Override
    public void onHeartbeatWarning(String warningMessage) {
        dispatchHeartbeatWarning(getCurrentPosition(), warningMessage);
    }

    @Override
    public void onMediaPlaybackLoadFailure(int errorCode, @NonNull String errorMessage, boolean isFatal, Throwable throwable) {
        // Only fatal failures change the UI; every failure is still dispatched to listeners.
        if (isFatal) {
            ((Activity) context).runOnUiThread(() -> onMediaPlaybackLoadFailureAction(errorMessage));
        }
        dispatchPlaybackLoadError(streamMedia, errorCode, errorMessage, isFatal, throwable);
        Log.e("onPlaybackLoadError", String.format("Error Message: %s | Fatal: %s | ErrorCode: %s ", errorMessage, isFatal, errorCode));
    }

    @Override
    public void onMediaPlaybackLoadSuccess(@NonNull StreamMedia streamMedia, StreamTrackingData streamTrackingData,
            String prefix, @NonNull String manifestUrl, String sid, StreamAds ads, String redirectUrl,
            boolean fromRestart) {
        // A load can finish before the ExoPlayer exists. The arguments are then captured and this
        // method is called again once initialization completes; only the latest pending load is
        // kept, because a newer one overwrites the listener.
        if (!isExoPlayerInitialized) {
            // Replayed once the ExoPlayer has been initialized
            exoPlayerInitializedListener = new OnExoPlayerInitializedListener() {
                @Override
                public void onExoPlayerInitialized() {
                    onMediaPlaybackLoadSuccess(streamMedia, streamTrackingData, prefix, manifestUrl, sid, ads,
                            redirectUrl, fromRestart);
                    // Cleared after the replay so a later initialization does not deliver the same
                    // load twice.
                    exoPlayerInitializedListener = null;
                }
            };
        } else {
            FoxLogUtil.FoxLogger.trackVstMetrics("Media playback load success");
            if (streamMedia.getExitEventStreamAssets() != null && !streamMedia.getExitEventStreamAssets().isEmpty()) {
                setExitEventIds(streamMedia.getExitEventStreamAssets());
            }
            // The manifest URL is stored even when the player is gone, so a later playback start
            // can still use it.
            this.manifestUrl = manifestUrl;
            if (exoPlayer == null) {
                return;
            }
            setStreamMedia(streamMedia);
            setStreamTrackingData(streamTrackingData);
            Log.d("mcvod", "foxplayer.java onMediaPlaybackLoadSuccess() manfiestUrl: " + manifestUrl);
            dispatchPlaybackLoaded(streamMedia, streamTrackingData, prefix, this.manifestUrl, sid, ads, redirectUrl,
                    fromRestart);
            // When Yospace is to be initialized, playback is not started here and is left to the
            // Yospace session path.
            if (!streamMedia.getShouldInitializeYoSpace()) {
                startPlayback(this.manifestUrl, ads);
            }
        }
    }

    @Override
    public void onMuteButtonClicked() {
        // The toggle uses the current mute state, and listeners are notified afterward. Ad tag
        // parameters are refreshed so they reflect the new mute state.
        setMute(!getMuted());
        if (null != muteButtonClickedListener) {
            muteButtonClickedListener.onMuteButtonClicked();
        }
        if (null != onUpdateAdTagParameterListener) {
            onUpdateAdTagParameterListener.updateAdTagParameters();
        }
    }

    @Override
    public void onNielsenDarTagEvent(@NonNull String tag, long position) {
        Log.d("FoxPlayer", "FoxPlayer::onNielsenDarTagEvent");
        if (null != nielsenDarEventLoader) {
            nielsenDarEventLoader.loadNielsenDarTag(tag, position);
        }
    }

    @Override
    public void onRestartClicked() {
        dispatchRestartClicked(getCurrentPosition(), streamMedia);
    }

    @Override
    public void onPauseClicked() {
        if (getExoPlayer() != null) {
            // The paused event is dispatched before the player pauses, so it reports the position
            // at the moment of the click.
            dispatchPlayingStateChangeToPaused(getCurrentPosition(), streamMedia, true);
            getExoPlayer().pause();
        }
    }

    @Override
    public void onPlayClicked() {
        if (getExoPlayer() != null) {
            // 4 is the player's ended state
            if (getExoPlayer().getPlaybackState() == Player.STATE_ENDED) {
                replayContentFromBeginning();
            } else {
                dispatchPlayingStateChangeToResume(getCurrentPosition(), streamMedia, true);
                getExoPlayer().play();
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    protected void onResume() {
        // Returning to the foreground ends any background-audio binding made in onPause;
        // isConnected is reset here so that a second resume does not unbind again.
        if (playerService != null && true == playerService.isConnected) {
            context.unbindService(playerService);
            playerService.isConnected = false;
        }
        timeStamp.setToNow();
        // The first 14 characters of the timestamp string are logged to keep the entry short.
        debugLogger.writeToLog("lifeCycles", "onResume@" + timeStamp.toString().substring(0, 14));
        resumeLiveDVR();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        // With background audio on, playback is handed to a foreground service through binding and
        // concurrency monitoring keeps running; without it, monitoring is released on pause.
        if (backgroundAudio == true) {
            if ( null != streamMedia && null != context
                    && null != FoxPlayer.this.playerService) {
                Intent intent = new Intent(context, FoxPlayerForegroundService.class);
                context.bindService(intent, playerService, Context.BIND_AUTO_CREATE);
            }
        } else {
            releaseConcurrencyMonitoring(concurrencyMonitor, streamMedia, lifecycle);
        }

        timeStamp.setToNow();
        debugLogger.writeToLog("lifeCycles", "onPause@" + timeStamp.toString().substring(0, 14));
    }

    @Override
    public void onSessionTimeout() {
        // On a session timeout the Yospace session is dropped and the media is flagged as failed
        // for Yospace, then an error with code 5001 is reported to the device player listener.
        foxLiveDVRController.yospaceSession = null;
        if (streamMedia != null) streamMedia.setYoSpaceSDKFailed(true);
        PlaybackException error = new PlaybackException("Yospace session timeout", null, 5001);
        devicePlayerEventListener.onPlayerError(error);
    }

    @Override
    public void onSignInMvpdClicked() {
        dispatchTorleRioMvpdSignInClicked(getCurrentPosition());
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    protected void onStart() {
        // A player is created on start only when no media source exists, so that restarting an
        // activity does not build a second player.
        if (mediaSource == null) {
            initializeDevicePlayer(false);
        }
        timeStamp.setToNow();
        debugLogger.writeToLog("lifeCycles", "onStart@" + timeStamp.toString().substring(0, 14));
    }

    @SuppressWarnings("deprecation")
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        // releaseTVPlayer() arms a one-shot release: the flag is reset first so that only the next
        // stop acts on it. VOD is released without a full reset and live with one, and the media
        // is marked stale either way so it is reloaded.
        if (releaseTVPlayerOnStop && streamMedia != null) {
            releaseTVPlayerOnStop = false;
            streamMedia.setIsStale(true);
            if (streamMedia.getMediaType().equals(StreamMedia.MediaType.VideoOnDemand)) {
                releasePlayer(false);
            } else {
                releasePlayer(true);
            }
        } else if (backgroundAudio == false) {
            if (null != streamMedia) {
                // Plain live streams, those without DVR, are released on stop because they cannot
                // resume from where they left off. Live DVR and VOD keep the player.
                if (!StreamMediaUtils.isLiveDvr(streamMedia) && streamMedia.getMediaType().equals(StreamMedia.MediaType.Live)) {
                    releasePlayer(true);
                    streamMedia.setIsStale(true);
                }

                if (exoPlayer != null) {
                    // 3 is the player's ready state
                    if (exoPlayer.getContentPosition() == 0 && exoPlayer.getPlaybackState() != Player.STATE_READY) {
                        playerForegroundState = ForegroundReturnState.PAUSE;
                    } else {
                        // Only live DVR remembers whether it was playing, so that returning to the
                        // foreground resumes or stays paused to match.
                        if (StreamMediaUtils.isLiveDvr(streamMedia)) {
                            if (exoPlayer.getPlayWhenReady()) {
                                playerForegroundState = ForegroundReturnState.RESUME;
                            } else {
                                playerForegroundState = ForegroundReturnState.PAUSE;
                            }
                        }
                        exoPlayer.setPlayWhenReady(false);
                    }
                }
            }
        }

        timeStamp.setToNow();
        debugLogger.writeToLog("lifeCycles", "onStop@" + timeStamp.toString().substring(0, 14));

        // A pending Yospace start timer is cancelled so it cannot fire after the player has gone
        // to the background.
        if (yospaceStartTimer != null) {
            cancelYospaceTimer();
        }

        removeAsListener();
    }

    @Override
    public void onVisibilityChange(int visibility) {
        isControlsVisible = visibility == View.VISIBLE;
        if (null != controlsVisibilityChangedListener) {
            controlsVisibilityChangedListener.onControlsVisibilityChanged(visibility == View.VISIBLE);
        }
    }

    protected void play(StreamMedia stream) {
        // The current player is fully released before the new stream is set, and a new player is
        // initialized only when shouldInitializePlayer allows it.
        releasePlayer(true);
        setStreamMedia(stream);
        if (shouldInitializePlayer()) {
            initializeDevicePlayer(false);
        }
    }

    public void preparePlayback() {
        initializeDevicePlayer(false);
    }

    public void releaseTVPlayer() {
        releaseTVPlayerOnStop = true;
    }

    public void reloadCloudConfig() {
        try {
            if(foxPlayerUtils.getInitializerConfigBody() != null ) {
                long lastTimeInitializedSuccess = foxPlayerUtils.getInitializerConfigBody().getLastTimeLoadedSuccess();
                long timeToReload = 0;
                if(foxPlayerUtils.getInitializerConfigBody().getDefaultBody() != null) {
                    timeToReload = foxPlayerUtils.getInitializerConfigBody().getDefaultBody().getTimeToReloadMs();
                }
                long timeDiff = System.currentTimeMillis() - lastTimeInitializedSuccess;
                // A last-success time of -1 marks a failed load and forces an immediate reload.
                // With no default body, the reload interval is 0, so any successful config is
                // reloaded on every call.
                if(lastTimeInitializedSuccess == -1 || timeDiff >= timeToReload){
                    if(lastTimeInitializedSuccess == -1) {
                        Log.d("DEBUG_APF_CLOUD_CONFIG", "Last time loaded failed: reloading cloud config, time difference is: " + timeDiff + " ms");
                    } else {
                        Log.d("DEBUG_APF_CLOUD_CONFIG", "Timeout: reloading cloud config, time difference is: " + timeDiff + " ms");
                    }
                    foxPlayerUtils.reloadCloudConfig();
                }
            } else {
                Log.d("DEBUG_APF_CLOUD_CONFIG", "Could not get foxPlayerUtils");
            }
        } catch (Exception ex) {
            Log.e("DEBUG_APF_CLOUD_CONFIG", ex.toString());
        }
    }

    protected void removeAsListener() {
        if (isDebugMode && devicePlayerEventListener != null) {
            devicePlayerEventListener.stopDebug();
        }
        // Listeners are cleared only when the return state is RESUME; in the PAUSE state they stay
        // registered.
        if(playerForegroundState == ForegroundReturnState.RESUME) {
            if (eventListeners != null) {
                eventListeners.clear();
            }
        }
    }

    protected void removeEventListener(EventListener listener) {
        if (eventListeners != null && listener != null) {
            eventListeners.remove(listener);
        }
    }

    @Override
    public void removeMetadataOutput(@NonNull com.google.android.exoplayer2.metadata.MetadataOutput output) {
        // Only the IMA metadata listener is removed; the output argument is not used, and nothing
        // happens if either the player or that listener is still null.
        if (exoPlayer != null && (iMAMetadataListener != null)) {
            exoPlayer.removeListener(iMAMetadataListener);
        }
    }

    /**
     * The argument must be a FoxPlayerSaveState, otherwise the cast throws ClassCastException.
     * Autoplay is forced off so a restored player waits at the saved position instead of starting
     * on its own.
     */
    protected void restoreSavedState(Parcelable foxPlayerSaveState) {
        FoxPlayerSaveState playerSaveState = (FoxPlayerSaveState) foxPlayerSaveState;
        startWindow = playerSaveState.windowIndex;
        startPosition = playerSaveState.positionMs;
        startAutoPlay = false;
        // setVodAds runs before the markers are copied so breaks with no ads are dropped first.
        // The markers and played flags are taken as saved and are not rebuilt from the filtered
        // breaks.
        setVodAds(playerSaveState.vodAds);
        vodAdMarkers = playerSaveState.vodAdMarkers;
        vodPlayedAdGroups = playerSaveState.vodPlayedAdGroups;
        setShowTorleRioView(playerSaveState.isTorleRio);
        setStreamMedia(playerSaveState.streamMedia);
        setStreamTrackingData(playerSaveState.streamTrackingData);
        setFullScreen(playerSaveState.isFullScreen);
        setClosedCaptioning(playerSaveState.isClosedCaptioning);
        setDebugMode(playerSaveState.isDebugMode);
        setBookMarkIntervalMs(playerSaveState.bookMarkIntervalMs);
        setBufferDurationsMs(
                playerSaveState.minBufferMs,
                playerSaveState.maxBufferMs,
                playerSaveState.bufferForPlaybackMs,
                playerSaveState.bufferForPlaybackAfterRebufferMs);
        // Loaded last so the film strip request sees the stream media that was just restored.
        loadFilmStrip();
    }

    @Override
    public void setAudioTrack(int position) {
        // The index is stored even when the player is not ready yet. setAudioTrack() then returns
        // early, and the index is used on the next call.
        audioTrackIndex = position;
        setAudioTrack();
    }

    /**
     * Enable closed captions.
     *
     * @param isClosedCaptions the is closed captions
     */
    public void enableClosedCaptions(boolean isClosedCaptions) {
    }

    /**
     * Sets audio track.
     */
    private void setAudioTrack() {
        // Track info exists only after the track selector has mapped the current media, so without
        // a player or selector there is nothing to choose from.
        if(exoPlayer == null || trackSelector == null) return;

        // Extract the MappedTrackInfo
        com.google.android.exoplayer2.trackselection.MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
        if (mappedTrackInfo == null) {
            return;
        }

        // Iterate through the renderers (audio, video, text, etc.)
        for (int i = 0; i < mappedTrackInfo.getRendererCount(); i++) {
            TrackGroupArray trackGroups = mappedTrackInfo.getTrackGroups(i);

            // Check if this renderer is the audio renderer
            if (mappedTrackInfo.getRendererType(i) == com.google.android.exoplayer2.C.TRACK_TYPE_AUDIO) {
                // Iterate through the track groups
                for (int j = 0; j < trackGroups.length; j++) {
                    TrackGroup trackGroup = trackGroups.get(j);
                    // Iterate through the tracks in the group
                    for (int k = 0; k < trackGroup.length; k++) {
                        // audioTrackIndex is compared with the group index j, not the track index
                        // k. The override always selects track 0 of that group. The break only
                        // leaves the k loop, so j keeps advancing, but only one j can match.
                        if(j == audioTrackIndex){
                            // The parameters are rebuilt from the player's current ones, so other
                            // selection settings are kept and only this override is added.
                            exoPlayer.setTrackSelectionParameters(exoPlayer.getTrackSelectionParameters().buildUpon().addOverride(new TrackSelectionOverride(trackGroup, 0)).build());
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Sets back button clicked listener.
     *
     * @param backButtonClickedListener the on back button clicked listener
     */
    public void setBackButtonClickedListener(final OnBackButtonClickedListener backButtonClickedListener) {
        this.backButtonClickedListener = backButtonClickedListener;
    }

    /**
     * Sets back button listener.
     *
     * @param backButtonListener the back button listener
     */
    protected void setBackButtonListener(FoxPlayerDeviceViewUI.BackButtonListener backButtonListener) {
        this.backButtonListener = backButtonListener;
    }

    /**
     * Sets mute button clicked listener.
     *
     * @param muteButtonClickedListener the on mute button clicked listener
     */
    public void setMuteButtonClickedListener(final OnMuteButtonClickedListener muteButtonClickedListener) {
        this.muteButtonClickedListener = muteButtonClickedListener;
    }

    /**
     * Sets exo audio focus.
     *
     * @param handleAudioFocus true to handle audio focus, false otherwise
     */
    protected void setExoAudioFocus(boolean handleAudioFocus) {
        // Before the player exists this does nothing; the audio focus setting is not stored for
        // later.
        if (exoPlayer == null) return;
        // Audio attributes: usage 1 is media, content type 3 is movie in the platform's
        // AudioAttributes constants. Passing handleAudioFocus lets the player request and give up
        // audio focus itself.
        exoPlayer.setAudioAttributes(
                new com.google.android.exoplayer2.audio.AudioAttributes.Builder()
                        .setUsage(1)
                        .setContentType(3)
                        .build(),
                handleAudioFocus);
    }

    @Override
    public void yospaceVODStartPlayback(final String manfiestUrl, final StreamAds adResponse) {
        Log.d("mcvod", "foxplayer.java after dispatchPlaybackLoaded() manfiestUrl: " + manfiestUrl);
        // All three values are needed to start playback; when any is missing this throws instead
        // of failing quietly.
        if (manfiestUrl != null && exoPlayer != null && streamMedia != null) {
            startPlayback(manfiestUrl, adResponse);
        } else {
            Log.d("mcvod", "Some required objects are null");
            // The last missing object decides the message
            String message = manfiestUrl == null ? "manifesUrl is null" : null;
            if (exoPlayer == null) {
                message = "exoPlayer is null";
            }
            if (streamMedia == null) {
                message = "streamMedia is null";
            }
            Log.d("mcvod", message);
            throw new RuntimeException(message);
        }
    }

    /**
     * Dispatch ad pod start.
     *
     * @param position        the position
     * @param contentPosition the content position
     * @param adBreak         the ad break
     * @param isLiveAd        check live ads
     * @return the unit
     */
    protected Unit dispatchAdPodStart(long position, long contentPosition, StreamBreak adBreak, boolean isLiveAd) {
        Log.d("dispatchAdPodStart",
                String.format("Break Id: %s | Position: %s | Content Position: %s",
                        adBreak != null ? adBreak.getBreakId() : "null", position, contentPosition));
        AdEvent event = new AdEvent.Builder(context, this, position, streamMedia, isDebugMode)
                .setAdBreak(adBreak)
                .setContentPosition(contentPosition)
                .setVideoSurfaceView(null)
                .build();
        // Each listener goes through safeDispatch, so its failure is handled per listener and the
        // loop goes on to the rest. fireAdPodStart runs only after every listener has been offered
        // the event.
        for (EventListener listener : eventListeners) {
            foxDispatchCoordinator.safeDispatch(
                    "disAdPodStart -> ",
                    listener,
                    logToDataDog(),
                    () -> notifyAdPodStart(listener, event));
        }
        fireAdPodStart(adBreak, isLiveAd);
        return Unit.INSTANCE;
    }

    /**
     * Sets book mark interval ms.
     *
     * @param bookMarkIntervalMs the book mark interval ms
     */
    public void setBookMarkIntervalMs(final int bookMarkIntervalMs) {
        // Values of zero or less are ignored silently, which keeps the previous interval.
        if (bookMarkIntervalMs > 0) {
            this.bookMarkIntervalMs = bookMarkIntervalMs;
        }
    }

    /**
     * Sets content tick interval ms.
     *
     * @param contentTickIntervalMs the content tick interval ms
     */
    public void setContentTickIntervalMs(int contentTickIntervalMs) {
        // Values of zero or less are ignored, so the tick timer never gets a zero or negative
        // period.
        if (contentTickIntervalMs > 0) {
            this.contentTickIntervalMs = contentTickIntervalMs;
        }
    }

    /**
     * Sets buffer durations ms.
     *
     * @param minBufferMs                      the min buffer ms
     * @param maxBufferMs                      the max buffer ms
     * @param bufferForPlaybackMs              the buffer for playback ms
     * @param bufferForPlaybackAfterRebufferMs the buffer for playback after rebuffer ms
     */
    public void setBufferDurationsMs(int minBufferMs, int maxBufferMs, int bufferForPlaybackMs, int bufferForPlaybackAfterRebufferMs) {
        foxLoadControlBuilder.setDefaultBufferDurationsMs(minBufferMs, maxBufferMs, bufferForPlaybackMs, bufferForPlaybackAfterRebufferMs);
    }

    /**
     * Add debug view.
     */
    protected void setDebugView(@NonNull FoxPlayerDebugView debugView) {
        // Debug views are appended without a duplicate check, so setting the same view twice keeps
        // two entries.
        debugViews.add(debugView);
    }

    /**
     * Add debug ad view.
     */
    protected void setDebugAdView(@NonNull FoxPlayerDebugView debugView) {
        debugViews.add(debugView);
    }

    /**
     * Sets debug mode.
     *
     * @param isDebugMode the is debug mode
     */
    public void setDebugMode(boolean isDebugMode) {
        this.isDebugMode = isDebugMode;
        if (devicePlayerEventListener != null) {
            // Show and start, or hide and stop, go together so the debug overlay never shows data
            // that has stopped updating. Without a device listener only the flag is stored.
            if (isDebugMode) {
                devicePlayerEventListener.showDebug();
                devicePlayerEventListener.startDebug();
            } else {
                devicePlayerEventListener.hideDebug();
                devicePlayerEventListener.stopDebug();
            }
        }
    }

    /**
     * Sets book mark loader.
     *
     * @param loader the book mark loader
     */
    public void setBookmarkLoader(final BookMarkLoader loader) {
        this.bookmarkLoader = loader;
    }

    /**
     * Sets concurrency monitor.
     *
     * @param concurrencyMonitor the concurrency monitor
     */
    public void setConcurrencyMonitor(ConcurrencyMonitor concurrencyMonitor) {
        this.concurrencyMonitor = concurrencyMonitor;
    }

    /**
     * Sets controls visibility changed listener.
     *
     * @param controlsVisibilityChangedListener the controls visibility changed listener
     */
    public void setControlsVisibilityChangedListener(OnControlsVisibilityChangedListener controlsVisibilityChangedListener) {
        this.controlsVisibilityChangedListener = controlsVisibilityChangedListener;
    }

    /**
     * Sets film strip loader.
     *
     * @param filmStripLoader the film strip loader
     */
    public void setFilmStripLoader(FilmStripLoader filmStripLoader) {
        this.filmStripLoader = filmStripLoader;
    }

    /**
     * Sets from restart.
     *
     * @param fromRestart the from restart
     */
    public void setFromRestart(Boolean fromRestart) {
        this.fromRestart = fromRestart;
    }

    /**
     * Sets full screen.
     *
     * @param isFullScreen the is full screen
     */
    public void setFullScreen(boolean isFullScreen) {
        // The change is dispatched before the field is written, so during the dispatch
        // getIsFullScreen still returns the old state. Setting the same value again dispatches
        // nothing.
        if (getIsFullScreen().booleanValue() != isFullScreen) {
            dispatchFullScreenChanged(isFullScreen);
        }
        this.isFullScreen = isFullScreen;
    }

    /**
     * Sets full screen clicked listener.
     *
     * @param fullScreenClickedListener the full screen clicked listener
     */
    protected void setFullScreenClickedListener(OnFullScreenClickedListener fullScreenClickedListener) {
        this.fullScreenClickedListener = fullScreenClickedListener;
    }

    /**
     * Sets ima media loader.
     *
     * @param foxImaMediaLoader the ima media loader
     */
    public void setImaMediaLoader(ImaMediaLoader foxImaMediaLoader) {
        this.foxImaMediaLoader = foxImaMediaLoader;
    }

    /**
     * Sets is exo player initialized.
     *
     * @param isExoPlayerInitialized the is exo player initialized
     */
    public void setIsExoPlayerInitialized(boolean isExoPlayerInitialized) {
        this.isExoPlayerInitialized = isExoPlayerInitialized;
    }

    /**
     * Sets manifest url.
     *
     * @param manifestUrl the manifest url
     */
    public void setManifestUrl(@NonNull String manifestUrl) {
        Log.d("mcvod", "foxplayer.java setManifestUrl() manfiestUrl: " + manifestUrl);
        this.manifestUrl = manifestUrl;
    }

    /**
     * Sets media metadata loader.
     *
     * @param mediaMetadataLoader the media metadata loader
     */
    public void setMediaMetadataLoader(MediaMetadataLoader mediaMetadataLoader) {
        this.mediaMetadataLoader = mediaMetadataLoader;
    }

    /**
     * Sets media playback loader.
     *
     * @param mediaPlaybackLoader the media playback loader
     */
    public void setMediaPlaybackLoader(MediaPlaybackLoader mediaPlaybackLoader) {
        this.mediaPlaybackLoader = mediaPlaybackLoader;
    }

    @Override
    public void setMute(boolean isMuted) {
        // While LOCKMUTE is set, requests are ignored and no volume event is sent.
        if (mutePlayback == MuteState.LOCKMUTE) {
            return;
        }
        // The state is stored before the player check, so a mute requested before the player
        // exists is remembered even though no volume is applied yet.
        mutePlayback = isMuted ? MuteState.MUTE : MuteState.UNMUTE;
        if (exoPlayer == null) {
            return;
        }
        // A muted player gives up audio focus so it does not interrupt other apps; unmuting asks
        // for focus again.
        setExoAudioFocus(!isMuted);
        if (isMuted) {
            exoPlayer.setVolume(0.0F);
        } else {
            exoPlayer.setVolume(1.0F);
        }
        // A volume event is sent on every successful call, even when the volume did not change.
        dispatchVolumeChanged(getVolume());
    }

    /**
     * Sets mute listener.
     *
     * @param muteListener the mute listener
     */
    protected void setMuteListener(FoxPlayerDeviceViewUI.MuteListener muteListener) {
        this.muteListener = muteListener;
    }

    /**
     * Sets nielsen dar event loader.
     *
     * @param nielsenDarEventLoader the nielsen dar event loader
     */
    public void setNielsenDarEventLoader(NielsenDarLoader nielsenDarEventLoader) {
        this.nielsenDarEventLoader = nielsenDarEventLoader;
    }

    @Override
    public void setOnUpdateAdTagParameterListener(@NonNull OnUpdateAdTagParametersListener onUpdateAdTagParameterListener) {
        this.onUpdateAdTagParameterListener = onUpdateAdTagParameterListener;
    }

    /**
     * Sets should dtvr enable by listener.
     *
     * @param shouldDtvrEnableByListener the should dtvr enable by listener
     */
    public void setShouldDtvrEnableByListener(boolean shouldDtvrEnableByListener) {
        this.shouldDtvrEnableByListener = shouldDtvrEnableByListener;
    }

    /**
     * Sets show mute button listener.
     *
     * @param showMuteButtonListener the show mute button listener
     */
    protected void setShowMuteButtonListener(FoxPlayerDeviceViewUI.ShowMuteButtonListener showMuteButtonListener) {
        this.showMuteButtonListener = showMuteButtonListener;
    }

    /**
     * Sets vod ads, dropping breaks without ads.
     *
     * @param vodAds the vod ads
     */
    public void setVodAds(StreamAds vodAds) {
        if (vodAds != null) {
            // An equal ad set returns early and skips filtering. A null argument skips filtering
            // too and clears the stored ads.
            if (vodAds.equals(this.vodAds)) {
                return;
            }
            // Breaks with null or empty ad lists are removed in place through the iterator, which
            // changes the caller's StreamAds. For example, breaks with 2, 0 and 1 ads leave 2
            // breaks.
            if (vodAds.getBreaks() != null && vodAds.getBreakSize() > 0) {
                Iterator<StreamBreak> iterator = vodAds.getBreaks().iterator();
                while (iterator.hasNext()) {
                    List<StreamAd> ads = iterator.next().getAds();
                    if (ads == null || ads.size() == 0) {
                        iterator.remove();
                    }
                }
            }
        }
        this.vodAds = vodAds;
    }

    /**
     * Sets waiting on yospace.
     *
     * @param waitingOnYoSpace the waiting on yospace
     */
    public void setWaitingOnYoSpace(boolean waitingOnYoSpace) {
        this.waitingOnYoSpace = waitingOnYoSpace;
    }

    @Override
    public void setYospaceSession(@NonNull vast2.PlaybackSession yospaceSession) {
        foxLiveDVRController.yospaceSession = yospaceSession;
    }

    @Override
    public boolean streamIsLiveDvr() {
        return StreamMediaUtils.isLiveDvr(streamMedia);
    }

    /**
     * Update film strip.
     *
     * @param ui       the film strip ui
     * @param duration the duration
     * @param position the position
     */
    protected void updateFilmStrip(FoxPlayerBaseViewUI.VideoOnDemandPlaybackUI.FilmStripUI ui, long duration, long position) {
        View timeBar = ui.getTimeBar();
        if (timeBar != null) {
            if (filmStrip != null) {
                ui.showFilmStripImageView(true);
                // Thumbnails are looked up by whole seconds; position 61500 ms asks for second 61.
                Bitmap thumbNail = filmStrip.getThumbNail(context, (int) (position / 1000L));
                if (thumbNail != null) {
                    ui.setFilmStripThumbnail(thumbNail);
                }
            } else {
                ui.showFilmStripImageView(false);
            }
            // Negative positions skip the time label, but the thumbnail and placement still use
            // the value.
            if (position >= 0L) {
                ui.setFilmStripTime(position);
            }
            // With duration 0 this division gives Infinity or NaN, and the int cast below then
            // turns it into an unusable x position.
            double progress = position * 1.0 / (duration * 1.0);
            int timeBarWidth = timeBar.getWidth();
            int left = timeBar.getLeft();
            int right = left + timeBarWidth;
            int filmStripWidth = ui.getFilmStripLayout().getWidth();
            int halfFilmStripWidth = filmStripWidth / 2;
            // This is the x that centres the strip on the playhead. For example, a bar at left
            // 100, width 1000, progress 0.5 and strip width 200 gives 500 + 100 - 100 = 500.
            int centeredX = (int) (timeBarWidth * progress) + left - halfFilmStripWidth;
            // The centred x is used only if centeredX minus another half width still reaches the
            // bar's left edge, so the check is stricter than a left-edge clamp. Otherwise the
            // strip is pinned at the bar's left.
            if (centeredX - halfFilmStripWidth >= left) {
                left = centeredX;
            }
            // Keep the film strip inside the time bar bounds
            int filmStripX = left + filmStripWidth > right ? right - filmStripWidth : left;
            View filmStripLayout = ui.getFilmStripLayout();
            filmStripLayout.setX(filmStripX);
            filmStripLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clear video.
     */
    protected abstract void clearVideo();

    /**
     * On set ad group markers.
     *
     * @param adGroupMarks ad group marks
     * @param playedAdGroupsArray returns boolean array of played ad groups(true if ad has played, false otherwise)
     */
    protected abstract void onSetAdGroupMarkers(long[] adGroupMarks, boolean[] playedAdGroupsArray);

    /**
     * Release player.
     */
    protected abstract void onReleasePlayer();

    /**
     * On stream media set.
     *
     * @param streamMedia the stream media
     */
    protected abstract void onStreamMediaSet(StreamMedia streamMedia);

    /**
     * On player seek started.
     */
    protected abstract void onPlayerSeek();

    /**
     * On processed updated vod timeline.
     *
     * @param newDuration the new duration
     */
    protected abstract void onProcessVodTimeline(final long newDuration);

    /**
     * On first frame rendered.
     */
    protected abstract void onDispatchFirstFrameRendered();

    /**
     * On player exoPlayerInitialized.
     *
     * @param player the player
     */
    protected abstract void onPlayerInitialized(final FoxExoPlayer player);

    /**
     * On ad pod start listener.
     *
     * @param adBreak the ad break
     * @param isLiveAd check live ads
     */
    protected abstract void adPodStartListener(final StreamBreak adBreak, final boolean isLiveAd);

    /**
     * On ad pod end listener.
     *
     * @param adBreak the break
     */
    protected abstract void adPodEndListener(final StreamBreak adBreak);

    /**
     * Change play head timestamp state.
     *
     * @param state the control button state
     */
    protected abstract void changePlayHeadTimestampState(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState state);

    /**
     * On live content boundary reached.
     */
    protected abstract void onLiveContentBoundaryReached();

    /**
     * On live ad tick.
     *
     * @param adBreak the ad break
     * @return the unit
     */
    protected abstract Unit onLiveAdTick(StreamBreak adBreak);

    @Override
    public void onLiveAdStart(int adBreakIndex, int adIndex) {
    }

    /**
     * On media period created.
     */
    protected abstract void onMediaPeriodCreatedListener();

    /**
     * On media playback loading.
     */
    protected abstract void onPlaybackLoadingListener();

    /**
     * On player error.
     */
    protected abstract void onPlayerErrorListener();

    /**
     * On toggle audio only switch.
     *
     * @param isAudioOnly the is audio only
     */
    protected abstract void onToggleAudioOnlySwitch(boolean isAudioOnly);

    /**
     * On ad start.
     *
     * @param adIndex the index amongst all ads across all breaks
     * @param contentPosition the content position
     * @param streamBreak current break
     * @param ad          the ad
     * @param adBreakIndex the ad break index
     * @param adIndexInBreak the ad index in ad break
     */
    protected abstract void onAdStart(Long adIndex, long contentPosition, StreamBreak streamBreak, StreamAd ad, Integer adBreakIndex, Integer adIndexInBreak);

    /**
     * Gets player type.
     *
     * @return the player type
     */
    abstract public PlayerType getPlayerType();

    /**
     * Sets showing preview pass view.
     *
     * @param isTorleRio the is preview pass view
     */
    protected void setShowTorleRioView(final boolean isTorleRio) {
        this.isTorleRio = isTorleRio;
    }

    /**
     * Sets closed captioning.
     *
     * @param isClosedCaptions the is closed captions
     */
    public void setClosedCaptioning(boolean isClosedCaptions) {
        toggleClosedCaptions(isClosedCaptions);
        // The captions are toggled before the flag is stored, so toggleClosedCaptions still sees
        // the old value in isClosedCaptioning.
        this.isClosedCaptioning = isClosedCaptions;
    }

    /**
     * Sets scrub start position.
     *
     * @param scrubStartPosition the scrub start position
     */
    protected void setScrubStartPosition(long scrubStartPosition) {
        this.scrubStartPosition = scrubStartPosition;
    }

    /**
     * Gets player seek.
     *
     * @param newPosition the new position
     * @return the unit
     */
    protected abstract Unit getPlayerSeek(long newPosition);

    /**
     * Sets scrub end position.
     *
     * @param scrubEndPosition the scrub end position
     */
    protected Unit setScrubEndPosition(long scrubEndPosition) {
        this.scrubEndPosition = scrubEndPosition;
        return Unit.INSTANCE;
    }

    /**
     * Sets is in seek.
     *
     * @param isInSeek the is in seek
     */
    protected void setIsInSeek(boolean isInSeek) {
        this.isInSeek = isInSeek;
    }

    /**
     * Sets is device ad player view visible.
     *
     * @param isInAdView the is in ad view
     */
    protected Unit setIsDeviceAdPlayerViewVisible(boolean isInAdView) {
        this.isInAdView = isInAdView;
        return Unit.INSTANCE;
    }

    /**
     * Sets show audio only switch.
     *
     * @param isAudioOnlyButtonVisible visibility of the audio-only switch
     */
    public void setShowAudioOnlySwitch(boolean isAudioOnlyButtonVisible) {
        this.isAudioOnlySwitchVisible = isAudioOnlyButtonVisible;
    }

    /**
     * Sets slate event exit ids.
     *
     * @param slateEventExitIds the slate exit ids
     */
    public void setExitEventIds(final List<String> slateEventExitIds) {
        // Ids are appended, not replaced, so repeated calls add up and may hold duplicates. A null
        // list throws NullPointerException.
        this.slateEventExitIds.addAll(slateEventExitIds);
    }

    /**
     * Sets audio/video surface view.
     *
     * @param devicePlayerSurfaceView   the device player surface view
     * @param devicePlayerAdSurfaceView the device player ad surface view
     */
    protected void setVideoSurfaceView(View devicePlayerSurfaceView, View devicePlayerAdSurfaceView) {
        this.devicePlayerSurfaceView = devicePlayerSurfaceView;
        this.devicePlayerAdSurfaceView = devicePlayerAdSurfaceView;
    }

    /**
     * On content position.
     *
     * @param contentPosition the content position
     * @return the runnable
     */
    protected Runnable updateContentPosition(long contentPosition) {
        // The position is captured now and used later, when the runnable runs, even if playback
        // has moved on by then.
        return () -> handleContentPositionUpdate(contentPosition);
    }

    public void timerEnd() {
        // The finish callback runs before playback stops, even when there is no player.
        onTimerFinish();

        if (Objects.nonNull(exoPlayer)) {
            // stop() releases the loaded media. Clearing playWhenReady as well keeps a later
            // prepare from starting playback on its own.
            exoPlayer.stop();
            exoPlayer.setPlayWhenReady(false);
        }

    }

    protected abstract void onVodAdTick(long currentPlaybackPosition, int secondsRemaining, StreamBreak streamBreak);

    public abstract void reloadUI(boolean showEndSlate);

    protected abstract void onUpdateContentPosition(long pos);

    protected abstract void onUpdateContentBufferedPosition(long pos);

    protected abstract void showMpaaRatings(StreamMedia streamMedia);

    protected abstract void setKeepScreenOn(boolean bKeepScreenOn);

    protected abstract void showBuffering(boolean show);

    protected abstract void showPlayPause(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState controlButtonState);

    protected abstract void showRestart(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState controlButtonState);

    protected abstract void showRewind(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState controlButtonState);

    protected abstract void showFastForward(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState controlButtonState);

    protected abstract void showLive(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState controlButtonState);

    protected abstract void showLiveText(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState controlButtonState);

    protected abstract void showLiveBadge(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState controlButtonState);

    protected abstract void setCustomErrorMessage(String customErrorMessage);

    protected abstract void setInAd(boolean bInAd);

    protected abstract void showClosedCaptionsButton(boolean visible);

    @Override
    public void showBackButton(boolean visible) {
    }

    @Override
    public void showMuteButton(boolean visible) {
    }

    /**
     * Tracks format, frame and video size changes reported by the player and forwards them
     * to the player's dispatchers.
     */
    private class PlayerAnalyticsListener implements AnalyticsListener {

        @Override
        public void onDroppedVideoFrames(EventTime eventTime, int droppedFrameCount, long elapsedMs) {
            dispatchDroppedVideoFrames(droppedFrameCount, elapsedMs);
        }

        @Override
        public void onDownstreamFormatChanged(EventTime eventTime, MediaLoadData mediaLoadData) {
            if (mediaLoadData != null && mediaLoadData.trackFormat != null) {
                Format format = mediaLoadData.trackFormat;
                // Values are cached in fields that start at -1, so the first format seen always
                // dispatches, and later formats dispatch only the values that actually changed.
                // Each check is separate, so a bitrate switch at the same frame rate fires only
                // the bitrate event.
                if (lastFrameRate != format.frameRate) {
                    lastFrameRate = format.frameRate;
                    dispatchFrameRateChanged(lastFrameRate);
                }
                if (lastBitRate != format.bitrate) {
                    lastBitRate = format.bitrate;
                    dispatchBitRateChanged(lastBitRate);
                }
            }
        }

        @Override
        public void onMediaItemTransition(EventTime eventTime, MediaItem mediaItem, int reason) {
            // Every media item transition is treated as a new media period being created, so one
            // callback drives both the initial item and each later item.
            onMediaPeriodCreatedListener();
        }

        @Override
        public void onRenderedFirstFrame(EventTime eventTime, Object output, long renderTimeMs) {
            // The flag makes this dispatch fire once per player instance, so a surface change or a
            // seek that renders another first frame does not report it again; nothing shown here
            // resets it.
            if (!hasFirstFrameRendered) {
                dispatchRenderedFirstFrame();
                hasFirstFrameRendered = true;
            }
        }

        @Override
        public void onVideoSizeChanged(EventTime eventTime, VideoSize videoSize) {
            // Only the last size is kept, as a string such as "1920x1080", for the debug readout;
            // no event is dispatched here.
            lastResolution = videoSize.width + "x" + videoSize.height;
        }
    }

    /**
     * Bridges player callbacks and EventListener callbacks to buffering dispatch, error handling
     * and the on-screen debug views. Debug text is only written while started is true.
     */
    private class FoxDevicePlayerEventListener implements Runnable, Player.Listener, EventListener {
        /**
         * Interval in milliseconds for this Runnable's periodic refresh.
         */
        private static final int REFRESH_INTERVAL_MS = 1000;

        private final ArrayList<FoxPlayerDebugView> debugViews;
        private boolean started;
        private int previousState;

        /**
         * Both stay -1 until an HLS manifest has been seen in onTimelineChanged; non-HLS streams
         * leave them at -1.
         */
        private int segmentSize = -1;
        private long duration = -1;
        /**
         * Error from the first failure that started a retry. If the retry also fails, this one is
         * reported instead of the later error, then cleared after dispatch.
         */
        PlaybackException initialPlayerErrorException;

        FoxDevicePlayerEventListener(ArrayList<FoxPlayerDebugView> debugViews) {
            this.debugViews = debugViews;
        }

        @SuppressWarnings("StringConcatenationMissingWhitespace")
        private String getAdvertiserName(StreamAd streamAd) {
            if (streamAd != null) {
                StreamFwParameters fwParameters = streamAd.getFwParameters();
                if (fwParameters != null) {
                    return fwParameters.getFwCreativeName();
                }
            }
            return "";
        }

        @SuppressWarnings("StringConcatenationMissingWhitespace")
        private String getAdName(StreamAd streamAd) {
            if (streamAd != null) {
                StreamFwParameters fwParameters = streamAd.getFwParameters();
                if (fwParameters != null) {
                    return fwParameters.getFwCreativeName();
                }
            }
            return "";
        }

        @SuppressWarnings({"StringConcatenationMissingWhitespace", "DefaultLocale"})
        private String getDecoderCountersBufferCountString(DecoderCounters counters) {
            if (counters == null) {
                return "";
            }
            // The counters are brought up to date before they are read so the debug string shows
            // current values and not a stale snapshot.
            counters.ensureUpdated();
            // Builds a compact line from short labels, for example " sib:0 sb:2 rb:1200 db:3
            // mcdb:1 dk:0". A null counters object yields an empty string so callers can always
            // append the result.
            return " sib:"
                    + counters.skippedInputBufferCount
                    + " sb:"
                    + counters.skippedOutputBufferCount
                    + " rb:"
                    + counters.renderedOutputBufferCount
                    + " db:"
                    + counters.droppedBufferCount
                    + " mcdb:"
                    + counters.maxConsecutiveDroppedBufferCount
                    + " dk:"
                    + counters.droppedToKeyframeCount;
        }

        @SuppressWarnings({"StringConcatenationMissingWhitespace", "DefaultLocale"})
        private String getPixelAspectRatioString(float pixelAspectRatio) {
            // Both -1, meaning unset, and a ratio of exactly 1, meaning square pixels, add nothing
            // to the debug line. Any other ratio is shown with two decimals, for example 0.89
            // becomes " pixelAspectRatio:0.89". Locale.US keeps the decimal point from turning
            // into a comma on some devices.
            return pixelAspectRatio == -1.0F || pixelAspectRatio == 1
                    ? ""
                    : " pixelAspectRatio:" + String.format(Locale.US, "%.02f", pixelAspectRatio);
        }

        private void onIsPLayingChangedLiveDVR(boolean isPlaying) {
            // This method ignores everything except live DVR streams; the non-DVR handler covers
            // the other case, so each isPlaying change is reported by at most one of them.
            if (StreamMediaUtils.isLiveDvr(streamMedia)) {
                Log.d("DEBUG_TAG_PHM", String.format("onIsPlayingChangedDVR() %s", isPlaying));
                FoxExoPlayer player = getExoPlayer();
                if (isPlaying) {
                    // Resuming after a long pause can leave the playhead behind the start of the
                    // live window. It is moved before the resume is dispatched so the reported
                    // position is the one playback actually continues from.
                    if (player != null && foxLiveDVRController.isPlayheadOutsideOfLiveWindow(player)) {
                        // In live DVR mode the viewer's place in the program is kept where restart
                        // rights allow; otherwise the player falls back to its default live
                        // position.
                        if (streamMedia.getIsLiveDVRMode()) {
                            Log.d("DEBUG_LOG_TAG_RAPTOR", "Window Info:  (attempt resume) paused too long, resuming from same position if restartRights are available else seeking to trailing position");
                            handlePHMStreamSeekOutsideLiveDVRWindow(getPlaybackCurrentPosInLiveProgramDuration(), streamMedia);
                        } else {
                            Log.d("DEBUG_TAG_PHM", String.format("Window Info: (attempt resume) buffered: %s", player.getBufferedPosition()));
                            Log.d("DEBUG_TAG_PHM", "Window Info:  (attempt resume) paused too long, seeking to default live position");
                            player.seekToDefaultPosition();
                        }
                    }
                    Log.d("DEBUG_TAG_PHM", String.format("Window Info:  (calling dispatchPlayClicked) getExoCurrentPosition(): %s", player.getExoCurrentPosition()));
                    dispatchPlayingStateChangeToResume(getCurrentPosition(), streamMedia, false);
                } else {
                    Log.d("DEBUG_TAG_PHM", "Window Info: (not playing)");
                    // 4 = ended, 2 = buffering
                    if (previousState != Player.STATE_ENDED && previousState != Player.STATE_BUFFERING && lastVideoEvent != FoxPlayerEventState.AD_POD_SKIPPED) {
                        // The pause position is converted to a content position so analytics see
                        // time within the content rather than the raw stream position, which can
                        // include ad time.
                        dispatchPlayingStateChangeToPaused(calculateContentPosition(getCurrentPosition()), streamMedia, false);
                        if (player != null) {
                            Log.d("DEBUG_TAG_PHM", String.format("Window Info: (paused) position: %s", player.getExoCurrentPosition()));
                        }
                    }
                }
            }
        }

        @SuppressWarnings("SameParameterValue")
        private void onIsPLayingChangedNotDVR(boolean isPlaying) {
            // Live streams without DVR report no pause or resume here, since there is no playhead
            // position for the viewer to return to.
            if (streamMedia.getMediaType() != StreamMedia.MediaType.Live) {
                Log.d("onIsPlayingChanged", String.format("NotDVR %s", isPlaying));
                if (isPlaying) {
                    dispatchPlayingStateChangeToResume(getCurrentPosition(), streamMedia, false);
                } else {
                    // 4 = ended, 2 = buffering
                    if (previousState != Player.STATE_ENDED && previousState != Player.STATE_BUFFERING && lastVideoEvent != FoxPlayerEventState.AD_POD_SKIPPED) {
                        dispatchPlayingStateChangeToPaused(calculateContentPosition(getCurrentPosition()), streamMedia, false);
                    }
                }
            }
        }

        private void setConcurrencyMonitorTextView(Drawable left, Drawable top, String newText, int textColorRes) {
            // Debug updates are dropped until the listener has started, so no text is written into
            // views before playback begins.
            if (started) {
                for (FoxPlayerDebugView debugView : debugViews) {
                    final TextView textView = debugView.getConcurrencyMonitorTextView();
                    ((Activity) context).runOnUiThread(() -> {
                        if (textView != null) {
                            textView.setTextColor(ContextCompat.getColor(context, textColorRes));
                            ViewInstrumentation.setTextCharSequence(textView, newText);
                            Drawable[] originals = textView.getCompoundDrawables();
                            // Indexes 1 and 3 of getCompoundDrawables are the top and bottom
                            // drawables, and they are kept as they are. The drawable passed as
                            // "top" is placed in the right-hand slot.
                            textView.setCompoundDrawablesWithIntrinsicBounds(left, originals[1], top, originals[3]);
                        }
                    });
                }
            }
        }

        private void setContentTextView(Drawable left, Drawable top, String newText, int textColorRes) {
            if (started) {
                for (FoxPlayerDebugView debugView : debugViews) {
                    final TextView textView = debugView.getContentTextView();
                    ((Activity) context).runOnUiThread(() -> {
                        if (textView != null) {
                            textView.setTextColor(ContextCompat.getColor(context, textColorRes));
                            ViewInstrumentation.setTextCharSequence(textView, newText);
                            Drawable[] originals = textView.getCompoundDrawables();
                            textView.setCompoundDrawablesWithIntrinsicBounds(left, originals[1], top, originals[3]);
                        }
                    });
                }
            }
        }

        private void setFilmStripTextView(Drawable left, Drawable top, String newText, int textColorRes) {
            if (started) {
                for (FoxPlayerDebugView debugView : debugViews) {
                    final TextView textView = debugView.getFilmStripTextView();
                    ((Activity) context).runOnUiThread(() -> {
                        if (textView != null) {
                            textView.setTextColor(ContextCompat.getColor(context, textColorRes));
                            ViewInstrumentation.setTextCharSequence(textView, newText);
                            Drawable[] originals = textView.getCompoundDrawables();
                            textView.setCompoundDrawablesWithIntrinsicBounds(left, originals[1], top, originals[3]);
                        }
                    });
                }
            }
        }

        private void setID3TagTextView(String id3Tag) {
            if (started) {
                for (FoxPlayerDebugView debugView : debugViews) {
                    ((Activity) context).runOnUiThread(() -> debugViewData.addID3Tag(id3Tag));
                }
            }
        }

        private void setLiveContentDebug(@NonNull PlayerEvent event, @NonNull String adBeaconEventType) {
            if (started) {
                // Live content has no separate content position, so only the stream position and
                // title are shown. The VOD version adds the content position.
                setContentTextView(ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api), ContextCompat.getDrawable(context, R.drawable.player_vector_debug_asset_live), String.format("Live Content %s | Position: %s | %s ", adBeaconEventType, event.getPosition(), event.getStreamMedia().getTitle()), R.color.limeGreen);
            }
        }

        private void setPingTextView(Drawable left, Drawable top, String newText, int textColorRes) {
            if (started) {
                for (FoxPlayerDebugView debugView : debugViews) {
                    final TextView textView = debugView.getPingTextView();
                    ((Activity) context).runOnUiThread(() -> {
                        if (textView != null) {
                            textView.setTextColor(ContextCompat.getColor(context, textColorRes));
                            ViewInstrumentation.setTextCharSequence(textView, newText);
                            Drawable[] originals = textView.getCompoundDrawables();
                            textView.setCompoundDrawablesWithIntrinsicBounds(left, originals[1], top, originals[3]);
                        }
                    });
                }
            }
        }

        private void setPlaybackTextView(Drawable left, Drawable top, String newText, int textColorRes) {
            if (started) {
                for (FoxPlayerDebugView debugView : debugViews) {
                    final TextView textView = debugView.getPlaybackTextView();
                    ((Activity) context).runOnUiThread(() -> {
                        textView.setTextColor(ContextCompat.getColor(context, textColorRes));
                        ViewInstrumentation.setTextCharSequence(textView, newText);
                        Drawable[] originals = textView.getCompoundDrawables();
                        textView.setCompoundDrawablesWithIntrinsicBounds(left, originals[1], top, originals[3]);
                    });
                }
            }
        }

        private void setTorleRioTextView(Drawable left, Drawable top, String newText, int textColorRes) {
            if (started) {
                for (FoxPlayerDebugView debugView : debugViews) {
                    final TextView textView = debugView.getTorleRioView();
                    ((Activity) context).runOnUiThread(() -> {
                        if (textView != null) {
                            textView.setTextColor(ContextCompat.getColor(context, textColorRes));
                            ViewInstrumentation.setTextCharSequence(textView, newText);
                            Drawable[] originals = textView.getCompoundDrawables();
                            textView.setCompoundDrawablesWithIntrinsicBounds(left, originals[1], top, originals[3]);
                        }
                    });
                }
            }
        }

        private void setVideoOnDemandContentDebug(@NonNull PlayerEvent event, @NonNull String adBeaconEventType) {
            if (started) {
                setContentTextView(ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api), ContextCompat.getDrawable(context, R.drawable.player_vector_debug_asset_vod), String.format("Video On Demand Content %s | Position: %s | Content Position: %s | %s ", adBeaconEventType, event.getPosition(), event.getContentPosition(), event.getStreamMedia().getTitle()), R.color.limeGreen);
            }
        }

        // region---------------- helpers ----------------
        public void detailsLogToDataDog(String tag, String message) {
            // A failure in any listener stops the loop, so later listeners miss this message. It
            // is logged under the given tag and never thrown to playback code.
            try {
                // eventListeners is a CopyOnWriteArraySet, so listeners can be added or removed
                // during this loop without a ConcurrentModificationException.
                for (EventListener eventListener : eventListeners) {
                    eventListener.onLogToDataDog(context, streamMedia, message);
                }
            } catch (Exception ex) {
                Log.e("detailsLogToDataDog", String.format("Exception logging %s failure to DataDog", tag));
            }
        }

        public String generateStackTraceString(@NonNull PlaybackException errorObject) {
            StringBuilder sb = new StringBuilder();
            // Any exception while building the trace is added to the returned text, so the caller
            // always gets a string, even if it is partial.
            try {
                sb.append(" stackTraceString：");
                StackTraceElement[] stackTraceElements = errorObject.getStackTrace();
                // comb stackTraceElements in error object
                if (stackTraceElements != null) {
                    for (StackTraceElement ste : stackTraceElements) {
                        sb.append("\tat ").append(ste.toString()).append("\n");
                    }
                }
                // comb stackTraceElements in cause object
                Throwable cause = errorObject.getCause();
                // Follows the cause chain so that wrapped errors, such as the source failure
                // behind a playback error, show up in full, in the style of a standard Java stack
                // trace.
                while (cause != null) {
                    sb.append("\nCaused by: ").append(cause.toString()).append("\n");
                    StackTraceElement[] causeTraces = cause.getStackTrace();
                    if (causeTraces != null) {
                        for (StackTraceElement ste : causeTraces) {
                            sb.append("\tat ").append(ste.toString()).append("\n");
                        }
                        cause = cause.getCause();
                    }
                }
            } catch (Exception ex) {
                sb.append("Unable to generate stack trace: ").append(ex.getMessage());
                Log.e("generateStackTraceStr", ex.getMessage());
            }
            return sb.toString();
        }
        // endregion---------------- helpers ----------------

        String getAudioString() {
            if (exoPlayer != null) {
                // The audio format can be null before any audio track is selected. That case gives
                // an empty string rather than "null" text.
                Format audioFormat = exoPlayer.getAudioFormat();
                if (audioFormat == null) {
                    return "";
                }

                // The leading "\n" puts audio on its own line after position. An empty string is
                // returned when there is no player or no audio format, so nothing is appended.
                return "\n" + audioFormat.sampleMimeType
                        + "(id:" + audioFormat.id
                        + " hz:" + audioFormat.sampleRate
                        + " ch:" + audioFormat.channelCount
                        + getDecoderCountersBufferCountString(exoPlayer.getAudioDecoderCounters())
                        + ")";
            }

            return "";
        }

        /**
         * The order sets the overlay layout. The state line comes first with no leading newline,
         * and each later piece starts with its own "\n" or is empty. Missing pieces therefore
         * collapse without leaving blank lines, except getVideoString, which adds no newline and
         * runs straight onto the state line.
         */
        String getDebugString() {
            return getPlayerStateString()
                    + getVideoString()
                    + getTimelineString()
                    + getPositionString()
                    + getAudioString();
        }

        /**
         * This is a header for the overlay. The version and build values are fixed literals, so
         * they do not change with the installed package. The serial field is the device's secure
         * setting read through the content resolver, which needs the outer context to be set.
         */
        String getDeviceString() {
            return String.format(
                "Acme Player %s | Build %s\nManufacturer: %s | Brand: %s | Device: %s | OS: %s | Serial #: %s",
                "5.9.29.1-release",
                4L,
                Build.MANUFACTURER,
                Build.BRAND,
                Build.DEVICE,
                Build.VERSION.RELEASE,
                Settings.Secure.getString(context.getContentResolver(), "android_id")
            );
        }

        String getPlayerStateString() {
            if (exoPlayer != null) {
                String playbackStateString;
                // The numbers 1 to 4 map to idle, buffering, ready and ended, matching the
                // player's playback-state constants. Any other value falls through to "unknown"
                // instead of throwing, so a new state code still renders.
                switch (exoPlayer.getPlaybackState()) {
                    case 1:
                        playbackStateString = "idle";
                        break;
                    case 2:
                        playbackStateString = "buffering";
                        break;
                    case 3:
                        playbackStateString = "ready";
                        break;
                    case 4:
                        playbackStateString = "ended";
                        break;
                    default:
                        playbackStateString = "unknown";
                        break;
                }

                return String.format(
                    "playWhenReady:%s playbackState:%s window:%s",
                    exoPlayer.getPlayWhenReady(),
                    playbackStateString,
                    exoPlayer.getCurrentMediaItemIndex()
                );
            }

            return "";
        }

        String getPositionString() {
            long currentPosition = FoxPlayer.this.getCurrentPosition();
            // -1 from getCurrentPosition is treated as "no position", and the position line is
            // dropped. Any other value, including 0, is printed, so position 0 shows as "position:
            // 0".
            if (currentPosition != -1) {
                return String.format("\nposition: %s", currentPosition);
            }

            return "";
        }

        String getTimelineString() {
            // Both fields must differ from -1. If either is still unset, this returns an empty
            // string rather than printing a half-filled line such as "duration:-1".
            if (duration != -1 && segmentSize != -1) {
                return String.format("\nduration:%s segmentSize:%s", duration, segmentSize);
            }

            return "";
        }

        String getVideoString() {
            if (exoPlayer != null) {
                // A null video format, for example before the first video frame, yields an empty
                // string. That keeps the debug text from showing "null".
                Format videoFormat = exoPlayer.getVideoFormat();
                if (videoFormat == null) {
                    return "";
                }

                if (videoFormat.width == 480) {
                    return String.format("%s", videoFormat.width);
                }

                return String.format("%s", videoFormat.height);
            }

            return "";
        }

        /**
         * A null list is tolerated and nothing happens. An empty list also does nothing.
         */
        final void hideDebug() {
            if (debugViews != null) {
                for (FoxPlayerDebugView view : debugViews) {
                    view.setVisibility(View.GONE);
                }
            }
        }

        /**
         * This returns true as soon as any single view is VISIBLE, so one visible view out of
         * several counts as visible. With a null or empty list the result is false.
         */
        final boolean isDebugVisibility() {
            if (debugViews != null) {
                for (FoxPlayerDebugView view : debugViews) {
                    if (view.getVisibility() == View.VISIBLE) {
                        return true;
                    }
                }
            }

            return false;
        }

        /**
         * The end slate start and end events share one icon and differ only in the text. The exit
         * and the soon slate pairs follow the same pattern, while blackout uses its own icon.
         */
        @Override
        public void onEventEndSlateEnd(@NonNull AssetEvent assetEvent) {
            // Every slate, ad, film strip and heartbeat handler checks started first. Removing the
            // check would let events write to the overlay while it is not running.
            if (started) {
                setContentTextView(
                    ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api),
                    ContextCompat.getDrawable(context, R.drawable.player_vector_debug_asset_slate_end),
                    String.format("Event End Slate End | Position: %s", assetEvent.getPosition()),
                    R.color.limeGreen
                );
            }
        }

        @Override
        public void onEventEndSlateStart(@NonNull AssetEvent assetEvent) {
            if (started) {
                setContentTextView(
                    ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api),
                    ContextCompat.getDrawable(context, R.drawable.player_vector_debug_asset_slate_end),
                    String.format("Event End Slate Start | Position: %s", assetEvent.getPosition()),
                    R.color.limeGreen
                );
            }
        }

        @Override
        public void onCommercialBreakSlateStart(@NonNull AssetEvent assetEvent) {
            if (started) {
                setContentTextView(
                    ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api),
                    ContextCompat.getDrawable(context, R.drawable.player_vector_debug_asset_slate),
                    String.format("Commercial Break Slate Start | Position: %s", assetEvent.getPosition()),
                    R.color.limeGreen
                );
            }
        }

        @Override
        public void onCommercialBreakSlateEnd(@NonNull AssetEvent assetEvent) {
            if (started) {
                setContentTextView(
                    ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api),
                    ContextCompat.getDrawable(context, R.drawable.player_vector_debug_asset_slate),
                    String.format("Commercial Break Slate End | Position: %s", assetEvent.getPosition()),
                    R.color.limeGreen
                );
            }
        }

        @Override
        public void onBlackoutSlateStart(@NonNull AssetEvent assetEvent) {
            if (started) {
                setContentTextView(
                    ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api),
                    ContextCompat.getDrawable(context, R.drawable.player_vector_debug_asset_slate_blackout),
                    String.format("Black Out Slate Start | Position: %s", assetEvent.getPosition()),
                    R.color.limeGreen
                );
            }
        }

        @Override
        public void onBlackoutSlateEnd(@NonNull AssetEvent assetEvent) {
            if (started) {
                setContentTextView(
                    ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api),
                    ContextCompat.getDrawable(context, R.drawable.player_vector_debug_asset_slate_blackout),
                    String.format("Black Out Slate End | Position: %s", assetEvent.getPosition()),
                    R.color.limeGreen
                );
            }
        }

        @Override
        public void onEventExitSlateStart(@NonNull AssetEvent assetEvent) {
            if (started) {
                setContentTextView(
                    ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api),
                    ContextCompat.getDrawable(context, R.drawable.player_vector_debug_asset_slate_end),
                    String.format("Event Exit Slate Start | Position: %s", assetEvent.getPosition()),
                    R.color.limeGreen
                );
            }
        }

        @Override
        public void onEventExitSlateEnd(@NonNull AssetEvent assetEvent) {
            if (started) {
                setContentTextView(
                    ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api),
                    ContextCompat.getDrawable(context, R.drawable.player_vector_debug_asset_slate_end),
                    String.format("Event Exit Slate End | Position: %s", assetEvent.getPosition()),
                    R.color.limeGreen
                );
            }
        }

        @Override
        public void onEventSoonSlateEnd(@NonNull AssetEvent assetEvent) {
            if (started) {
                setContentTextView(
                    ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api),
                    ContextCompat.getDrawable(context, R.drawable.player_vector_debug_asset_slate),
                    String.format("Event Soon Slate End | Position: %s", assetEvent.getPosition()),
                    R.color.limeGreen
                );
            }
        }

        @Override
        public void onEventSoonSlateStart(@NonNull AssetEvent assetEvent) {
            if (started) {
                setContentTextView(
                    ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api),
                    ContextCompat.getDrawable(context, R.drawable.player_vector_debug_asset_slate),
                    String.format("Event Soon Slate Start | Position: %s", assetEvent.getPosition()),
                    R.color.limeGreen
                );
            }
        }

        @Override
        public void onEventOffAirSlateStart(@NonNull AssetEvent assetEvent) {
            if (started) {
                setContentTextView(
                    ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api),
                    ContextCompat.getDrawable(context, R.drawable.player_vector_debug_asset_slate),
                    String.format("Event Off Air Slate Start | Position: %s", assetEvent.getPosition()),
                    R.color.limeGreen
                );
            }
        }

        @Override
        public void onEventOffAirSlateEnd(@NonNull AssetEvent assetEvent) {
            if (started) {
                setContentTextView(
                    ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api),
                    ContextCompat.getDrawable(context, R.drawable.player_vector_debug_asset_slate),
                    String.format("Event Off Air Slate End | Position: %s", assetEvent.getPosition()),
                    R.color.limeGreen
                );
            }
        }

        /**
         * Film strip events go to the film strip text view, not the content one. Loading, loaded
         * and error messages therefore replace each other without overwriting ad or slate text.
         */
        @Override
        public void onFilmStripLoading(long position) {
            if (started) {
                setFilmStripTextView(
                    ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api),
                    ContextCompat.getDrawable(context, R.drawable.player_vector_debug_filmstrip_loading),
                    String.format("Film Strip Loading....Position: %s", position),
                    R.color.limeGreen
                );
            }
        }

        @Override
        public void onFilmStripLoaded(long position, StreamFilmStrip filmStrip) {
            if (started) {
                // A null film strip produces no update at all. The view keeps showing the previous
                // "Loading" message rather than an empty or error entry.
                if (filmStrip != null) {
                    setFilmStripTextView(
                        ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api),
                        ContextCompat.getDrawable(context, R.drawable.player_vector_debug_filmstrip_loaded),
                        String.format(
                            "# of Images: %s | Width: %s | Height: %s | Start Time: %s | End Time: %s | Position: %s",
                            filmStrip.getImageCount(),
                            filmStrip.getWidth(),
                            filmStrip.getHeight(),
                            filmStrip.getStartTime(),
                            filmStrip.getEndTime(),
                            position
                        ),
                        R.color.limeGreen
                    );
                }
            }
        }

        /**
         * Errors switch to the error icons and red text. The position comes from the error event
         * itself, not from the current player position.
         */
        @Override
        public void onFilmStripLoadError(ErrorEvent errorEvent) {
            if (started) {
                setFilmStripTextView(
                    ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api_error),
                    ContextCompat.getDrawable(context, R.drawable.player_vector_debug_filmstrip_loading_error),
                    String.format("Error: %s | Position: %s", errorEvent.getError(), errorEvent.getPosition()),
                    R.color.red
                );
            }
        }

        /**
         * Ad start, end, quartile and tick messages include the advertiser and ad names, taken
         * from the event's ad. These all share the content text view with slate events, so the
         * latest event of either kind is what shows.
         */
        @Override
        public void onAdStart(AdEvent adEvent) {
            if (started) {
                setContentTextView(
                    ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api),
                    ContextCompat.getDrawable(context, R.drawable.player_vector_debug_asset_ad),
                    String.format(
                        "Ad Start | Position: %s | %s | %s",
                        adEvent.getPosition(),
                        getAdvertiserName(adEvent.getAd()),
                        getAdName(adEvent.getAd())
                    ),
                    R.color.limeGreen
                );
            }
        }

        @Override
        public void onAdEnd(AdEvent adEvent) {
            if (started) {
                setContentTextView(
                    ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api),
                    ContextCompat.getDrawable(context, R.drawable.player_vector_debug_asset_ad),
                    String.format(
                        "Ad End | Position: %s | %s | %s",
                        adEvent.getPosition(),
                        getAdvertiserName(adEvent.getAd()),
                        getAdName(adEvent.getAd())
                    ),
                    R.color.limeGreen
                );
            }
        }

        @Override
        public void onAdClicked(AdEvent adEvent) {
            if (started) {
                setContentTextView(
                    ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api),
                    ContextCompat.getDrawable(context, R.drawable.player_vector_debug_asset_ad),
                    String.format(
                        "Ad was clicked | Url: %s | Position: %s",
                        adEvent.getClickedUrl(),
                        adEvent.getPosition()
                    ),
                    R.color.limeGreen
                );
            }
        }

        /**
         * Grace period start and tick both use the running sand clock icon and show getTickMs.
         * Expired switches to the empty clock and shows only the position.
         */
        @Override
        public void onAdGracePeriodExpired(AdEvent adEvent) {
            if (started) {
                setContentTextView(
                    ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api),
                    ContextCompat.getDrawable(context, R.drawable.player_vector_debug_sand_clock_empty),
                    String.format(
                        "Ad Grace Period Expired | Position %s",
                        adEvent.getPosition()
                    ),
                    R.color.limeGreen
                );
            }
        }

        @Override
        public void onAdGracePeriodTick(AdEvent adEvent) {
            if (started) {
                setContentTextView(
                    ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api),
                    ContextCompat.getDrawable(context, R.drawable.player_vector_debug_sand_clock),
                    String.format(
                        "Ad Grace Period Tick: %s | Position %s",
                        adEvent.getTickMs(),
                        adEvent.getPosition()
                    ),
                    R.color.limeGreen
                );
            }
        }

        @Override
        public void onAdGracePeriodStart(AdEvent adEvent) {
            if (started) {
                setContentTextView(
                    ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api),
                    ContextCompat.getDrawable(context, R.drawable.player_vector_debug_sand_clock),
                    String.format(
                        "Ad Grace Period Started: %s | Position %s",
                        adEvent.getTickMs(),
                        adEvent.getPosition()
                    ),
                    R.color.limeGreen
                );
            }
        }

        /**
         * The quartile is upper-cased for display. getQuartile must not return null here or
         * toString fails.
         */
        @Override
        public void onAdQuartile(AdEvent adEvent) {
            if (started) {
                setContentTextView(
                    ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api),
                    ContextCompat.getDrawable(context, R.drawable.player_vector_debug_asset_ad),
                    String.format(
                        "Ad Quartile | %s | Position: %s | %s | %s",
                        adEvent.getQuartile().toString().toUpperCase(),
                        adEvent.getPosition(),
                        getAdvertiserName(adEvent.getAd()),
                        getAdName(adEvent.getAd())
                    ),
                    R.color.limeGreen
                );
            }
        }

        @Override
        public void onAdPodStart(AdEvent adEvent) {
            if (started) {
                setContentTextView(
                    ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api),
                    ContextCompat.getDrawable(context, R.drawable.player_vector_debug_asset_ad),
                    String.format("Ad Pod Start | Position: %s", adEvent.getPosition()),
                    R.color.limeGreen
                );
            }
        }

        @Override
        public void onAdPodEnd(AdEvent adEvent) {
            if (started) {
                setContentTextView(
                    ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api),
                    ContextCompat.getDrawable(context, R.drawable.player_vector_debug_asset_ad),
                    String.format("Ad Pod End | Position: %s", adEvent.getPosition()),
                    R.color.limeGreen
                );
            }
        }

        /**
         * A tick fires repeatedly during an ad. Each one replaces the previous text, so the view
         * shows only the latest progress value.
         */
        @Override
        public void onAdTick(AdEvent adEvent) {
            if (started) {
                setContentTextView(
                    ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api),
                    ContextCompat.getDrawable(context, R.drawable.player_vector_debug_asset_ad),
                    String.format(
                        "Ad Tick | Progress: %s | Position: %s | %s | %s",
                        adEvent.getProgress(),
                        adEvent.getPosition(),
                        getAdvertiserName(adEvent.getAd()),
                        getAdName(adEvent.getAd())
                    ),
                    R.color.limeGreen
                );
            }
        }

        /**
         * Warnings use yellow icons and text, which places them between the green success status
         * and the red errors in the concurrency view.
         */
        @Override
        public void onHeartbeatWarning(long positionMs, String warning) {
            if (started) {
                setConcurrencyMonitorTextView(
                    ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api_warning),
                    ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api_concurrency_heart_yellow),
                    String.format(
                        "Concurrency Monitoring WARNING... Position: %s | Warning: %s",
                        positionMs,
                        warning
                    ),
                    R.color.yellow
                );
            }
        }

        /**
         * Fatal and non-fatal errors look the same apart from the "Fatal:" flag in the text.
         * statusTelemetryMs is accepted but not shown.
         */
        @Override
        public void onHeartbeatError(long positionMs, long statusTelemetryMs, String error, boolean isFatal) {
            if (started) {
                setConcurrencyMonitorTextView(
                    ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api_error),
                    ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api_concurrency_heart_red),
                    String.format(
                        "Concurrency Monitoring ERROR... Position: %s | Error: %s | Fatal: %s",
                        positionMs,
                        error,
                        isFatal
                    ),
                    R.color.red
                );
            }
        }

        @Override
        public void onHeartbeatStatus(long positionMs,
                                      ConcurrencyMonitor.HeartbeatStatusType status,
                                      ConcurrencyMonitor.HeartbeatStatusResultType result) {

            if (started) {
                // Only the Success result gets the green heart. Every other result, whatever the
                // status, is drawn with the red error icons, even though the message format is the
                // same.
                if (result.equals(ConcurrencyMonitor.HeartbeatStatusResultType.Success)) {
                    setConcurrencyMonitorTextView(
                        ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api),
                        ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api_concurrency_heart_green),
                        String.format(
                            "Concurrency Monitoring... Position: %s | Status: %s | Result: %s",
                            positionMs,
                            status.name(),
                            result.name()
                        ),
                        R.color.limeGreen
                    );
                } else {
                    setConcurrencyMonitorTextView(
                        ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api_error),
                        ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api_concurrency_heart_red),
                        String.format(
                            "Concurrency Monitoring... Position: %s | Status: %s | Result: %s",
                            positionMs,
                            status.name(),
                            result.name()
                        ),
                        R.color.red
                    );
                }
            }
        }

        @Override
        public void onTracksChanged(@NonNull Tracks tracks) {
            setAudioTrack();
            final ImmutableList trackGroups = tracks.getGroups();
            // Reference check: an equal but new list still counts as changed and reapplies the
            // current captions setting.
            if (trackGroups != lastSeenTrackGroupArray) {

                lastSeenTrackGroupArray = trackGroups;
                toggleClosedCaptions(isClosedCaptioning);
            }
            // Null until the track selector has mapped tracks; then the captions button is left as
            // it was.
            final MappingTrackSelector.MappedTrackInfo mappedTrackInfo =
                    trackSelector.getCurrentMappedTrackInfo();

            if (mappedTrackInfo != null) {
                // The captions button follows the support reported for track type 3
                showClosedCaptionsButton(mappedTrackInfo.getTypeSupport(com.google.android.exoplayer2.C.TRACK_TYPE_TEXT) == MappingTrackSelector.MappedTrackInfo.RENDERER_SUPPORT_PLAYABLE_TRACKS);
            }
        }

        @Override
        public void onPlaybackStateChanged(int playbackState) {
            Log.d("onPlayerStateChanged", String.format("playWhenReady: %s | playbackState: %s", exoPlayer.getPlayWhenReady(), playbackState));
            // Runs on every state change, including repeats, so keep-alive follows the latest
            // state before the buffering events are sent.
            setScreenKeepAlive(playbackState);
            // 2: buffering, 3: ready
            switch (playbackState) {
                case Player.STATE_BUFFERING:
                    // A repeated buffering state must not send a second buffering-started event.
                    if (previousState != playbackState) {
                        dispatchBufferingStarted(getCurrentPosition(), streamMedia);
                    }
                    break;
                case Player.STATE_READY:
                    // Buffering completed is only sent when ready directly follows buffering, so
                    // ready after idle sends nothing.
                    if (previousState == Player.STATE_BUFFERING) {
                        dispatchBufferingCompleted(getCurrentPosition(), streamMedia);
                    }
                    break;
            }
            // Updated after the switch so the checks above compare against the previous state.
            previousState = playbackState;
        }

        @Override
        public void onIsPlayingChanged(boolean isPlaying) {
            // Live DVR streams use their own playing-state handling; everything else, including
            // plain live, goes to the non-DVR path.
            if (StreamMediaUtils.isLiveDvr(streamMedia)) {
                onIsPLayingChangedLiveDVR(isPlaying);
            } else {
                onIsPLayingChangedNotDVR(isPlaying);
            }
        }

        @Override
        public void onTimelineChanged(@NonNull Timeline timeline, int reason) {
            if (exoPlayer != null) {
                final Object manifest = exoPlayer.getCurrentManifest();
                if (manifest != null) {
                    // Only HLS manifests fill these; durationUs is in microseconds, so a 30 second
                    // playlist gives 30000000.
                    if (manifest instanceof HlsManifest) {
                        HlsManifest hlsManifest = (HlsManifest) manifest;
                        segmentSize = hlsManifest.mediaPlaylist.segments.size();
                        duration = hlsManifest.mediaPlaylist.durationUs;
                    }
                }
            }
        }

        /**
         * Idempotent; a second call does not start a second update cycle.
         */
        final void startDebug() {
            if (started) {
                return;
            }
            started = true;
            updateAndPost();
        }

        /**
         * Idempotent; hides the views only when debugging was running.
         */
        final void stopDebug() {
            if (!started) {
                return;
            }
            started = false;
            hideDebug();
        }

        /**
         * Posted as a Runnable so each run refreshes the debug views again.
         */
        @Override
        public final void run() {
            updateAndPost();
        }

        /**
         * Set All Debug View Data from Player to the DebugViewData class.
         */
        final void setAllDebugFromPlayer() {
            debugViewData.setStreamType(getMediaType().name());
            debugViewData.setCurrentResolution(getVideoString());
            debugViewData.setCurrentFrameRate(String.format("%s", getFrameRate()));
            debugViewData.setViewportResolution(getResolution());
        }

        final void showDebug() {
            if (debugViews == null) {
                return;
            }
            for (FoxPlayerDebugView debugRendererTextView : debugViews) {
                debugRendererTextView.setVisibility(View.VISIBLE);
            }

        }

        @Override
        public void onNewID3Tag(String id3Tag) {
            if (started) {
                setID3TagTextView(id3Tag);
            }
        }

        @Override
        public void onPlayerError(@NonNull PlaybackException error) {
            String error_unknown = context.getString(R.string.error_unknown);
            boolean isRetry = StreamMediaUtils.isRecoverable(streamMedia);
            boolean isReleaseTimeOutError = false;
            // Player error 5001 while the Yospace SDK has failed: the stream is marked stale and
            // the player is rebuilt without the retry flag, skipping the retry counters and error
            // dispatch below. Each listener's log call is wrapped so one failing listener doesn't
            // stop the rest.
            if (error.errorCode == 5001 && streamMedia.getYoSpaceSDKFailed()) {
                streamMedia.setIsStale(true);
                clearStartPosition();
                // false here, unlike the true passed on the normal retry path.
                initializeDevicePlayer( false );
                String logMessage = "Error " + error.errorCode + ": " + error.getMessage();
                for (EventListener eventListener : eventListeners) {
                    try {
                        eventListener.onLogToDataDog(context, streamMedia, logMessage);
                    } catch (Exception e) {
                        Log.e("onPlayerError", "Exception logging Yospace failure to DataDog");
                    }
                }
                return;
            }

            // 1003: release timed out
            if (error.errorCode == 1003) {
                releaseTimeoutRetryTimes++;
                // This overrides what StreamMediaUtils.isRecoverable said for this error.
                if (releaseTimeoutRetryTimes <= 1) {
                    isRetry = true;
                } else {
                    isRetry = false;
                }
                isReleaseTimeOutError = true;
            } else if (error.errorCode == 2000) {
                // Sent to DataDog only when both the stack trace and the message are non-empty.
                final String internalStackTrace = generateStackTraceString(error);
                String errorMessageString = errorMessageProvider.getErrorMessage(error).second;
                if (internalStackTrace != null && !internalStackTrace.isEmpty() && errorMessageString != null && !errorMessageString.isEmpty()) {
                    detailsLogToDataDog(errorMessageString, errorMessageString + internalStackTrace);
                }
            } else if (error.errorCode == 1002) {
                // 1002: behind the live window
                isBehindLiveWindowException = true;
            }

            String errorMessage;
            if (isRetry) {
                // A release timeout on its first try releases the player again instead of
                // reloading the stream, and the retry flag and start position are left alone.
                if (isReleaseTimeOutError) {
                    Log.e("onPlayerError", "Unable to release player: release timed out. Attempting to release again, attempt number: " + releaseTimeoutRetryTimes);
                    releasePlayer(true);
                } else {

                    // Attempt to retry
                    streamMedia.setIsRetry(isRetry);
                    streamMedia.setIsStale(true);
                    Log.e("onPlayerError", "Retry: Attempting to reload the stream.");
                    clearStartPosition();

                    for (EventListener eventListener : eventListeners) {
                        eventListener.onRetryLoadStream();
                    }
                    initializeDevicePlayer( true );

                    // Kept so that, if the reload fails too, the report names the first cause.
                    initialPlayerErrorException = error;
                }
                errorMessage = errorMessageProvider.getErrorMessage(error).second;
            } else {
                Log.e("onPlayerError", "Error is not recoverable; already attempted to retry to load the stream.");

                // The timeout count starts again from zero for the next player.
                if(isReleaseTimeOutError) {
                    Log.e("onPlayerError", "Unable to release player: release timed out. Max retry limit reached, attempted 1 times");
                    releaseTimeoutRetryTimes = 0;
                }

                // The position is saved before the video is cleared, so it is kept for a later
                // start.
                updateStartPosition();
                clearVideo();
                onPlayerErrorListener();
                // The first error's message wins over the current error when a retry was already
                // tried.
                errorMessage = errorMessageProvider.getErrorMessage(initialPlayerErrorException != null ? initialPlayerErrorException : error).second;
            }

            Log.e("onPlayerError", errorMessage);

            // Retries are not reported as playback errors; only a final failure is dispatched,
            // marked fatal.
            if ( !isRetry ) {
                Log.e("onPlayerError", "DispatchPlayerPlaybackError starts");
                dispatchPlayerPlaybackError(streamMedia, error.errorCode, errorMessage, !isRetry, true, error);
                initialPlayerErrorException = null;
            }
        }

        @Override
        public void onLiveContentBoundary(@NonNull PlayerEvent playerEvent) {
            setLiveContentDebug(playerEvent, "Boundary");
        }

        @Override
        public void onLiveContentEnd(@NonNull PlayerEvent playerEvent) {
            setLiveContentDebug(playerEvent, "End");
        }

        @Override
        public void onLiveContentStart(@NonNull PlayerEvent playerEvent) {
            setLiveContentDebug(playerEvent, "Start");
        }

        @Override
        public void onLiveContentTick(@NonNull PlayerEvent playerEvent) {
            setLiveContentDebug(playerEvent, "Tick");
        }

        @Override
        public void onLiveAdMetadataLoading(Double position, String urlPrefix, String sessionId) {
            if (started) {
                setPingTextView(
                        ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api),
                        ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api_ping_on),
                        String.format("Prefix: %s | Session ID: %s | Player Position: %s", urlPrefix, sessionId, position),
                        R.color.limeGreen
                );
            }
        }

        @Override
        public void onLiveAdMetadataLoaded(long position, double nextTime, double currentBreakEnd, StreamAds streamAds) {
            if (started) {
                int numOfBreaks = 0;
                int numOfAds = 0;
                if (streamAds != null) {
                    numOfBreaks = streamAds.getBreakSize();
                    numOfAds = streamAds.getAdSize();
                }
                setPingTextView(
                        ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api),
                        ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api_ping_on),
                        String.format("# of Breaks: %s | # of Ads Received: %s | Next Time: %s | Current Break End: %s | Position: %s",
                                numOfBreaks,
                                numOfAds,
                                nextTime,
                                currentBreakEnd,
                                position
                        ),
                        R.color.limeGreen
                );
            }
        }

        @Override
        public void onLiveAdMonitorEnd(@NonNull ErrorEvent errorEvent) {
            if (started) {
                setPingTextView(
                        ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api_error),
                        ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api_ping_off),
                        String.format("Live Ad Monitoring STOPPED... Position: %s | %s", errorEvent.getPosition(), errorEvent.getError()),
                        R.color.red
                );
            }
        }

        @Override
        public void onLiveAdMonitorStart(@NonNull AdEvent adEvent) {
            if (started) {
                setPingTextView(
                        ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api),
                        ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api_ping_on),
                        String.format("Live Ad Monitoring ACTIVE... Position: %s", adEvent.getPosition()),
                        R.color.limeGreen
                );
            }
        }

        @Override
        public void onNoContentSlateEnd(@NonNull AssetEvent assetEvent) {
            if (started) {
                setContentTextView(
                        ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api),
                        ContextCompat.getDrawable(context, R.drawable.player_vector_debug_asset_slate),
                        String.format("No Content Slate End | Position: %s", assetEvent.getPosition()),
                        R.color.limeGreen
                );
            }
        }

        @Override
        public void onNoContentSlateStart(@NonNull AssetEvent assetEvent) {
            if (started) {
                setContentTextView(
                        ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api),
                        ContextCompat.getDrawable(context, R.drawable.player_vector_debug_asset_slate),
                        String.format("No Content Slate Start | Position: %s", assetEvent.getPosition()),
                        R.color.limeGreen
                );
            }
        }

        @Override
        public void onPlaybackLoadError(@NonNull ErrorEvent errorEvent) {
            if (started) {
                setPlaybackTextView(
                        ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api_error),
                        ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api_playback_failure),
                        String.format("Playback Url Load Error: %s | Fatal: %s", errorEvent.getError(), errorEvent.isFatal()),
                        R.color.red
                );
            }
        }

        @Override
        public void onPlaybackLoaded(@NonNull PlaybackEvent playbackEvent) {
            if (started) {
                setPlaybackTextView(
                        ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api),
                        ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api_playback_success),
                        String.format("Playback Url Loaded: %s | Restart?: %s", playbackEvent.getManifestUrl(), playbackEvent.getFromRestart()),
                        R.color.limeGreen
                );

                int numOfAds = 0;
                int numOfBreaks = 0;

                StreamAds streamAds = playbackEvent.getAds();
                if (streamAds != null) {
                    numOfBreaks = streamAds.getBreakSize();
                    numOfAds = streamAds.getAdSize();
                }
                // M3U8 streams skip the ad count line here.
                if (playbackEvent.getStreamMedia().getMediaType() != StreamMedia.MediaType.M3U8) {
                    setPingTextView(
                            ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api),
                            ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api_playback_success),
                            String.format("# of Breaks: %s | # of Ads Received: %s | Position: %s", numOfBreaks, numOfAds, playbackEvent.getPosition()),
                            R.color.limeGreen
                    );
                }
            }
        }

        @Override
        public void onPlaybackLoading(@NonNull PlaybackEvent playbackEvent) {
            if (started) {
                setPlaybackTextView(
                        ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api),
                        null,
                        String.format("Playback Url Loading....: %s | Restart?: %s", playbackEvent.getStreamMedia().getId(), playbackEvent.getFromRestart()),
                        R.color.limeGreen
                );
            }
        }

        @Override
        public void onTorleRioExpired(long position) {
            if (started) {
                setTorleRioTextView(
                        ContextCompat.getDrawable(context, R.drawable.player_vector_debug_preview_pass),
                        ContextCompat.getDrawable(context, R.drawable.player_vector_debug_sand_clock_empty),
                        String.format("EXPIRED | Player Position: %s", position),
                        R.color.limeGreen
                );
            }
        }

        @Override
        public void onTorleRioTick(long position, long timeLeft) {
            if (started) {
                setTorleRioTextView(
                        ContextCompat.getDrawable(context, R.drawable.player_vector_debug_preview_pass),
                        ContextCompat.getDrawable(context, R.drawable.player_vector_debug_sand_clock),
                        String.format("Time Left: %s | Player Position: %s"
                                , String.format(Locale.getDefault(), "%02d:%02d"
                                        , TimeUnit.MILLISECONDS.toMinutes(timeLeft) % 60, TimeUnit.MILLISECONDS.toSeconds(timeLeft) % 60)
                                , position),
                        R.color.limeGreen
                );
            }
        }

        @Override
        public void onVideoOnDemandContentComplete(@NonNull PlayerEvent playerEvent) {
            setVideoOnDemandContentDebug(playerEvent, "Complete");
        }

        @Override
        public void onVideoOnDemandContentEnd(@NonNull PlayerEvent playerEvent) {
            setVideoOnDemandContentDebug(playerEvent, "End");
        }

        @Override
        public void onVideoOnDemandContentStart(@NonNull PlayerEvent playerEvent) {
            setVideoOnDemandContentDebug(playerEvent, "Start");
        }

        @Override
        public void onVideoOnDemandContentTick(@NonNull PlayerEvent playerEvent) {
            setVideoOnDemandContentDebug(playerEvent, "Tick");
        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
            dispatchPlaybackSpeedChanged(playbackParameters.speed);
        }

        /**
         * Rebuilds debugViewData from the current stream and player once per overlay, then writes
         * either one column or two. The context must be an Activity, or the cast below throws.
         */
        @SuppressLint("SetTextI18n")
        final void updateAndPost() {
            ArrayList<FoxPlayerDebugView> views;
            // A null list or a listener that has not started returns at once and schedules
            // nothing, so the refresh loop stops as soon as started goes false.
            if (this.started && (views = this.debugViews) != null) {
                for (FoxPlayerDebugView debugView : views) {
                    TextView debugTextView = debugView.getDeviceTextView();
                    TextView debugTextViewCol2 = debugView.getDeviceTextViewCol2();
                    // An overlay without a device text view is skipped entirely. It is not redrawn
                    // and has no runnable posted for it.
                    if (debugTextView != null) {
                        FoxPlayer.this.debugViewData.setAllFromStreamMedia(FoxPlayer.this.streamMedia);
                        setAllDebugFromPlayer();
                        Activity activity = (Activity) FoxPlayer.this.context;
                        // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE. Mobile in portrait
                        // gets one column; TV, or mobile in landscape, gets two columns when a
                        // second view exists.
                        if (FoxPlayer.this.getPlayerType() != PlayerType.TV && activity.getResources().getConfiguration().orientation != android.content.res.Configuration.ORIENTATION_LANDSCAPE) {
                            if (debugTextViewCol2 != null) {
                                // 8 is View.GONE, so the second column takes no space in the
                                // single-column layout.
                                debugTextViewCol2.setVisibility(View.GONE);
                            }
                            ViewInstrumentation.setTextCharSequence(debugTextView, Html.fromHtml(FoxPlayer.this.debugViewData.createDebugString()));
                        } else if (debugTextViewCol2 != null) {
                            // 0 is View.VISIBLE, undoing the GONE set by the portrait branch.
                            debugTextViewCol2.setVisibility(View.VISIBLE);
                            // Index 0 feeds the first column and index 1 the second, so the
                            // returned array must hold at least two entries.
                            String[] debugValues = FoxPlayer.this.debugViewData.createTwoColDebugString();
                            ViewInstrumentation.setTextCharSequence(debugTextView, Html.fromHtml(debugValues[0]));
                            ViewInstrumentation.setTextCharSequence(debugTextViewCol2, Html.fromHtml(debugValues[1]));
                        }
                        debugView.buildId3table(FoxPlayer.this.debugViewData.getID3String());
                        // Refresh the debug overlay once per second.
                        debugTextView.removeCallbacks(this);
                        debugTextView.postDelayed(this, 1000);
                    }
                }
            }
        }

        public void onPlayWhenReadyChanged(boolean playWhenReady, int playbackState) {
        }

        public void onIsLoadingChanged(boolean isLoading) {
        }

        /**
         * Only refreshes the start position while the player holds an error, so ordinary seeks and
         * transitions leave it untouched.
         */
        public void onPositionDiscontinuity(@NonNull Player.PositionInfo oldPosition, @NonNull Player.PositionInfo newPosition, int reason) {
            Log.d("onPositionDiscontinuity", String.valueOf(reason));
            if (FoxPlayer.this.exoPlayer != null && FoxPlayer.this.exoPlayer.getPlayerError() != null) {
                FoxPlayer.this.updateStartPosition();
            }
        }

        public void onNielsenDTVRChanged(long playhead, String channel, PlayerType streamType, String eventClass, boolean timeShift) {
        }

        public void onTorleRioMvpdSignInClicked(long returnedPosition) {
        }

        public void onWallClockChanged(long positionMs, Date date) {
        }
    }

    /**
     * Builds the playback notification once the service binds, and detaches it again on
     * disconnect. isConnected mirrors the bound state.
     */
    protected class FoxPlayerServiceConnection implements ServiceConnection {
        private static final String TAG = "PlayerServiceConnection";
        private PlayerNotificationManager playerNotificationManager;
        private boolean isConnected = false;

        /**
         * Requires streamMedia to be set, because its media type is read unguarded at the end. If
         * exoPlayer is still null, the notification gets a null player.
         */
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.d("PlayerServiceConnection", "Service connected");
            // Notification id 1, with the app's non-localized label used as the channel id.
            playerNotificationManager = new PlayerNotificationManager.Builder(FoxPlayer.this.context, 1, String.valueOf(FoxPlayer.this.context.getApplicationInfo().nonLocalizedLabel)).setChannelNameResourceId(R.string.playback_channel_name).setChannelDescriptionResourceId(R.string.playback_channel_description).setMediaDescriptionAdapter(new PlayerNotificationManager.MediaDescriptionAdapter() {
                public PendingIntent createCurrentContentIntent(Player player) {
                    return null;
                }

                public String getCurrentContentText(Player player) {
                    // Both the content text and the sub text show the subtitle.
                    return FoxPlayer.this.streamMedia.getSubTitle();
                }

                public String getCurrentContentTitle(Player player) {
                    return FoxPlayer.this.streamMedia.getTitle();
                }

                public String getCurrentSubText(Player player) {
                    return FoxPlayer.this.streamMedia.getSubTitle();
                }

                // Returns the placeholder at once. The Glide target only replaces the array slot
                // later, and the callback parameter is never used, so the icon returned is
                // whatever the slot holds at return time.
                public Bitmap getCurrentLargeIcon(Player player, PlayerNotificationManager.BitmapCallback callback) {
                    // A one-element array lets the anonymous Glide target write the bitmap, since
                    // captured locals must be effectively final.
                    final Bitmap[] icon = {BitmapFactory.decodeResource(FoxPlayer.this.context.getResources(), R.drawable.placeholder_loading)};
                    // With no key art URL, the placeholder decoded above is the only icon.
                    if (FoxPlayer.this.streamMedia.getKeyArtImageUrl() != null) {
                        Glide.with(FoxPlayer.this.context).asBitmap().load(FoxPlayer.this.streamMedia.getKeyArtImageUrl()).into(new com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
                            public void onResourceReady(@NonNull Bitmap bitmap, Transition<? super Bitmap> transition) {
                                icon[0] = bitmap;
                            }

                            public void onLoadCleared(Drawable placeholder) {
                            }
                        });
                    }
                    return icon[0];
                }
            }).setNotificationListener(new PlayerNotificationManager.NotificationListener() {
            }).build();
            Player playerHolder = null;
            if (FoxPlayer.this.exoPlayer != null) {
                // This first wrapper reports zero seek increments. The live or on-demand branch
                // below replaces it straight away.
                playerHolder = new ForwardingPlayer(FoxPlayer.this.exoPlayer.getDelegate()) {
                    public long getSeekForwardIncrement() {
                        return 0;
                    }

                    public long getSeekBackIncrement() {
                        return 0;
                    }
                };
            }
            playerNotificationManager.setPlayer(playerHolder);
            playerNotificationManager.setSmallIcon(FoxPlayer.this.context.getApplicationInfo().icon);
            playerNotificationManager.setColorized(true);
            playerNotificationManager.setUseStopAction(false);
            playerNotificationManager.setUseNextAction(false);
            playerNotificationManager.setUsePreviousAction(false);
            playerNotificationManager.setUseNextActionInCompactView(false);
            playerNotificationManager.setUsePreviousActionInCompactView(false);
            // Throws if getMediaType() returns null. Any type other than Live falls through to
            // on-demand controls.
            if (FoxPlayer.this.streamMedia.getMediaType().equals(StreamMedia.MediaType.Live)) {
                useLiveControls();
            } else {
                useVideoOnDemandControls();
            }
            // Set only after the notification and controls are fully set up.
            this.isConnected = true;
        }

        public void onServiceDisconnected(ComponentName name) {
            Log.d("PlayerServiceConnection", "Service disconnected");
            // Detaches the player but keeps the manager instance, so a later use*Controls call can
            // still reattach a player.
            PlayerNotificationManager notificationManager = this.playerNotificationManager;
            if (notificationManager != null) {
                notificationManager.setPlayer(null);
            }
            this.isConnected = false;
        }

        public void onBindingDied(ComponentName name) {
            Log.e("PlayerServiceConnection", "onBindingDied");
        }

        public void onNullBinding(ComponentName name) {
            Log.e(TAG, "onNullBinding");
        }

        /**
         * Each use*Controls method does nothing until onServiceConnected has built the manager.
         * Each one installs a fresh wrapper around the current delegate, which replaces the
         * previous one.
         */
        void useLiveControls() {
            PlayerNotificationManager notificationManager = this.playerNotificationManager;
            if (notificationManager != null) {
                // Play/pause actions off here and on in the on-demand variants are the only
                // difference in manager settings between live and on-demand.
                notificationManager.setUsePlayPauseActions(false);
                ForwardingPlayer newDelegate = null;
                if (FoxPlayer.this.exoPlayer != null) {
                    // Live streams expose zero seek increments, so the notification offers no
                    // fixed-step seek.
                    newDelegate = new ForwardingPlayer(FoxPlayer.this.exoPlayer.getDelegate()) {
                        public long getSeekForwardIncrement() {
                            return 0;
                        }

                        public long getSeekBackIncrement() {
                            return 0;
                        }
                    };
                }
                this.playerNotificationManager.setPlayer(newDelegate);
            }
        }

        void useVideoOnDemandControls() {
            PlayerNotificationManager notificationManager = this.playerNotificationManager;
            if (notificationManager != null) {
                notificationManager.setUsePlayPauseActions(true);
                ForwardingPlayer newDelegate = null;
                if (FoxPlayer.this.exoPlayer != null) {
                    // Seek forward and back by 15 seconds.
                    newDelegate = new ForwardingPlayer(FoxPlayer.this.exoPlayer.getDelegate()) {
                        public long getSeekForwardIncrement() {
                            return 15000;
                        }

                        public long getSeekBackIncrement() {
                            return 15000;
                        }
                    };
                }
                this.playerNotificationManager.setPlayer(newDelegate);
            }
        }

        /**
         * Same settings as on-demand content, but with zero seek increments so ads cannot be
         * skipped through from the notification.
         */
        void useVideoOnDemandAdControls() {
            PlayerNotificationManager notificationManager = this.playerNotificationManager;
            if (notificationManager != null) {
                notificationManager.setUsePlayPauseActions(true);
                ForwardingPlayer newDelegate = null;
                if (FoxPlayer.this.exoPlayer != null) {
                    newDelegate = new ForwardingPlayer(FoxPlayer.this.exoPlayer.getDelegate()) {
                        public long getSeekForwardIncrement() {
                            return 0;
                        }

                        public long getSeekBackIncrement() {
                            return 0;
                        }
                    };
                }
                this.playerNotificationManager.setPlayer(newDelegate);
            }
        }
    }

}

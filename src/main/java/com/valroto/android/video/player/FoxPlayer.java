package com.valroto.android.video.player;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.text.format.Time;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.t_2;

import com.valroto.android.video.player.analytics.FoxClientProperties;
import com.valroto.android.video.player.analytics.FoxPlayerErrorMessageProvider;
import com.valroto.android.video.player.analytics.FoxVideoAnalyticsListener;
import com.valroto.android.video.player.args.BookmarkEvent;
import com.valroto.android.video.player.args.ErrorEvent;
import com.valroto.android.video.player.args.FoxPlayerEventState;
import com.valroto.android.video.player.args.PlayerEvent;
import com.valroto.android.video.player.args.StreamAd;
import com.valroto.android.video.player.args.StreamAds;
import com.valroto.android.video.player.args.StreamFilmStrip;
import com.valroto.android.video.player.args.StreamMedia;
import com.valroto.android.video.player.args.StreamTrackingData;
import com.valroto.android.video.player.dispatchers.ad.FoxAdEventDispatcherDelegate;
import com.valroto.android.video.player.dispatchers.slate.FoxSlateEventDispatcherDelegate;
import com.valroto.android.video.player.loaders.BookMarkLoader;
import com.valroto.android.video.player.loaders.ConcurrencyMonitor;
import com.valroto.android.video.player.loaders.FilmStripLoader;
import com.valroto.android.video.player.loaders.ImaMediaLoader;
import com.valroto.android.video.player.loaders.MediaMetadataLoader;
import com.valroto.android.video.player.loaders.MediaPlaybackLoader;
import com.valroto.android.video.player.loaders.NielsenDarLoader;
import com.valroto.android.video.player.logging.FoxLogUtil;
import com.valroto.android.video.player.type.EventPlayer;
import com.valroto.android.video.player.type.IFoxPlayer;
import com.valroto.android.video.player.type.YospaceStreamPlayer;
import com.valroto.android.video.player.utils.DebugViewData;
import com.valroto.android.video.player.views.FoxPlayerBaseViewUI;
import com.valroto.android.video.player.views.FoxPlayerDebugView;
import com.valroto.android.video.player.views.FoxPlayerDeviceViewUI;
import com.google.android.exoplayer2.ui.m_2;
import com.google.common.collect.o0_2;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Executors;

import kotlin.Unit;
import md0.x3_2;

import of0.k0_2;

import okhttp3.Interceptor;

import org.chromium.net.CronetEngine;

import se0.a0_2;

public abstract class FoxPlayer implements IFoxPlayer, EventPlayer.PlaybackEventListener, YospaceStreamPlayer, t_2,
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
                                           FoxPlayerDeviceViewUI.MuteListener.MuteCallback, m_2.e_2,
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

    // endregion ****** Enums *****

    // region ***** Member Properties *****

    private final Context context;
    private final FoxLoadControlBuilder foxLoadControlBuilder;

    private @NonNull final FoxLiveDVRController foxLiveDVRController;

    // Loading Coordinator
    private final FoxPlayerLoadingCoordinator foxPlayerLoadingCoordinator = new FoxPlayerLoadingCoordinator(this);
    private final FoxPlayerErrorMessageProvider errorMessageProvider = new FoxPlayerErrorMessageProvider();

    private a0_2 mediaSource;
    private ImaMediaLoader foxImaMediaLoader;
    private MediaPlaybackLoader mediaPlaybackLoader;
    private nf0.m_2 trackSelector;
    private nf0.m_2.d_2 trackSelectorParameters;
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
    private x3_2.d_2 iMAMetadataListener;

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
    of0.t_2 defaultBandwidthMeter;
    private final nf0.a_2.b_2 trackSelectionFactory;
    private final k0_2.a_2 resolvingDataSourceFactory;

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

    private o0_2 lastSeenTrackGroupArray;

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
        defaultBandwidthMeter = new of0.t_2.b_2(context).a();

        org.chromium.net.CronetEngine engine = new CronetEngine.Builder(context).
                enableHttpCache(CronetEngine.Builder.HTTP_CACHE_IN_MEMORY, (long)50 * 1024 * 1024) // 50 MiB
                .enableHttp2(true).enableQuic(true).enableBrotli(true).build();
        td0.b_2.b_3 factoryBuilder = new td0.b_2.b_3(
                engine, Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors()))
                .b(10 * 1000).c(20 * 1000).d(defaultBandwidthMeter)
                .e(stream.getPlayerGeneratedUserAgent());

        this.resolvingDataSourceFactory = new k0_2.a_2(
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
        trackSelectionFactory = new nf0.a_2.b_2(multiplier * 10,
                DEFAULT_MAX_DURATION_FOR_QUALITY_DECREASE_MS,
                multiplier * 25,
                0.7f,
                0.75f,
                qf0.e_2.a);

        this.foxVideoAnalyticsListener = analyticsListener;
        this.foxClientProperties = clientProperties;

        // Set default initial values
        trackSelectorParameters = new nf0.m_2.d_2.a_2(context).B();

        // Restore save state if found, configure new session otherwise
        if (state != null) {
            // A non-null saved state restores the previous position and selection; otherwise the
            // start position is cleared so playback begins fresh.
            restoreSavedState(state);
        } else {
            clearStartPosition();
            // The parameters are rebuilt from the context here, matching the default set just
            // above.
            trackSelectorParameters = new nf0.m_2.d_2.a_2(context).B();
        }

        // Support Closed Captioning
        setClosedCaptioning(isClosedCaptioning);

        // Set Lifecycle Observer
        lifecycle.addObserver(this);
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
        if (exoPlayer.getPlaybackState() == 2) {
            return;
        }
        Log.d("dispatchBookmarkReached", String.valueOf(bookmarkedPosition));
        BookmarkEvent bookmarkEvent = new BookmarkEvent.Builder(context, this, bookmarkedPosition, streamMedia, isDebugMode)
                .setContentPosition(contentPosition).build();
        if (eventListeners != null) {
            for (EventListener listener : eventListeners) {
                foxDispatchCoordinator.safeDispatch("disBookmarkReached -> ", listener, logToDataDog(), () -> {
                    listener.onBookmarkReached(bookmarkEvent);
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
                    listener.onBookmarkSaved(event);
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

    // endregion ***** Utilities *****

}

/*
 * Runs one ExoPlayer-based HLS player for live and on-demand streams and reports playback, ad,
 * slate, bookmark, heartbeat and debug events to registered listeners. The player's surface is
 * moved between a content view and an ad view. Loaders set from outside fetch the playback URL, ad
 * metadata, asset info, film strips and bookmarks, and call back into this class, which folds
 * their results into player state. For on-demand media, once the timeline is prepared, content, ad
 * and bookmark events are scheduled ahead as position-based player messages. For live media,
 * per-second messages poll for ad metadata and tick the current asset. Lifecycle callbacks build,
 * pause and release the player and park or restore listeners.
 */
package com.valroto.android.video.playback.player;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcelable;
import android.provider.Settings;
import android.util.Log;
import android.util.Pair;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.valroto.android.video.playback.R;
import com.valroto.android.video.player.analytics.FoxClientProperties;
import com.valroto.android.video.player.analytics.FoxVideoAnalyticsListener;
import com.valroto.android.video.playback.player.args.AdEvent;
import com.valroto.android.video.playback.player.args.AssetEvent;
import com.valroto.android.video.playback.player.args.ErrorEvent;
import com.valroto.android.video.playback.player.args.PlaybackEvent;
import com.valroto.android.video.playback.player.args.PlayerEvent;
import com.valroto.android.video.playback.player.args.StreamAd;
import com.valroto.android.video.playback.player.args.StreamAds;
import com.valroto.android.video.playback.player.args.StreamAssetInfo;
import com.valroto.android.video.playback.player.args.StreamBreak;
import com.valroto.android.video.playback.player.args.StreamDocumentRelease;
import com.valroto.android.video.playback.player.args.StreamFilmStrip;
import com.valroto.android.video.playback.player.args.StreamFwParameters;
import com.valroto.android.video.playback.player.args.StreamMedia;
import com.valroto.android.video.playback.player.args.StreamNielsenNetwork;
import com.valroto.android.video.playback.player.args.StreamProperties;
import com.valroto.android.video.playback.player.args.StreamTrackingData;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.PlaybackPreparer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.PlayerMessage;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSourceFactory;
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.MetadataOutput;
import com.google.android.exoplayer2.metadata.id3.PrivFrame;
import com.google.android.exoplayer2.metadata.id3.TextInformationFrame;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.hls.HlsManifest;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerNotificationManager;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.ui.TimeBar;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.util.ErrorMessageProvider;
import com.google.android.exoplayer2.util.EventLogger;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoFrameMetadataListener;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.security.InvalidParameterException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Formatter;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Implements the view click, visibility, loader-completion and playback-preparer callbacks itself,
 * so every view and loader wired to it calls back into this one object. Construction needs a
 * non-null context and both views. The playback loader must be set before media is played, because
 * initializeDevicePlayer and the restart and go-to-live handlers call it without a null check.
 * Most state lives in plain fields shared by lifecycle events, view callbacks, player messages and
 * loader callbacks; the only locking is in the two concurrent message maps.
 */
@SuppressWarnings("WeakerAccess")
public class FoxPlayer implements
    LifecycleObserver,
    FoxPlayerDeviceViewUI.OnFullScreenClickedListener,
    FoxPlayerDeviceViewUI.OnBackButtonClickedListener,
    FoxPlayerBaseViewUI.OnClosedCaptioningClickedListener,
    FoxPlayerDeviceViewUI.OnMuteButtonClickedListener,
    FoxPlayerBaseViewUI.LivePlaybackUI.OnGoToLiveClickedListener,
    FoxPlayerBaseViewUI.LivePlaybackUI.OnRestartClickedListener,
    FoxPlayerDeviceViewUI.ControllerViewUI.TorleRioUI.OnSignInMvpdClickedListener,
    FoxPlayerDeviceViewUI.BackButtonListener.ShowBackButtonCallback,
    FoxPlayerDeviceViewUI.ShowMuteButtonListener.MuteButtonCallback,
    FoxPlayerDeviceViewUI.MuteListener.MuteCallback,
    PlayerControlView.VisibilityListener,
    PlaybackLoader.OnLoadCompleteListener,
    FilmStripLoader.OnLoadCompleteListener,
    BookMarkLoader.OnLoadCompleteListener,
    AssetLoader.OnLoadCompleteListener,
    AdMetadataLoader.OnLoadCompleteListener,
    ConcurrencyMonitor.OnMonitorCompleteListener,
    PlaybackPreparer,
    FoxPlayerDeviceViewUI.OnAudioSwitchToggledListener {

    /**
     * Default network timeouts in milliseconds for the OkHttp client that the short constructor
     * builds. A call timeout of 0 means OkHttp sets no overall limit per call, which leaves the
     * 10-second connect and read limits.
     */
    public static final int defaultConnectTimeOutMs = 10000;
    public static final int defaultReadTimeOutMs = 10000;
    public static final int defaultCallTimeOutMs = 0;

    /**
     * Default spacing between live content ticks, slate ticks and on-demand content ticks.
     * setContentTickIntervalMs accepts any positive value and does not compare it with the min and
     * max values declared here.
     */
    public static final int defaultContentTickIntervalMs = 10000; // 10 seconds
    public static final int maxContentTickIntervalMs = 10000; // 10 seconds
    public static final int minContentTickIntervalMs = 1000; // 1 second
    /**
     * One cookie manager shared by every instance. Each constructor installs it as the
     * process-wide default handler unless it is already installed. ACCEPT_ORIGINAL_SERVER keeps
     * only cookies whose domain matches the server that sent them.
     */
    private static final CookieManager DEFAULT_COOKIE_MANAGER;
    static {
        DEFAULT_COOKIE_MANAGER = new CookieManager();
        DEFAULT_COOKIE_MANAGER.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    // *** COMPOSITE CLASSES ***
    private final FoxClientProperties foxClientProperties;
    /**
     * The analytics listener and client properties are only stored here and exposed through
     * getters. The analytics listener is null when the short constructor is used.
     */
    private final FoxVideoAnalyticsListener foxVideoAnalyticsListener;
    /**
     * Turns ExoPlaybackException types into user-facing strings. Both views use it, and so does
     * the error handling in the debug listener.
     */
    private final FoxPlayerErrorMessageProvider errorMessageProvider;
    /**
     * Built together with each new player and added to eventListeners. It drives the debug
     * overlay, and it also reacts to playback load errors by releasing the player.
     */
    private FoxDevicePlayerEventListener devicePlayerEventListener;
    /**
     * Set when playback is loaded and cleared on release. onResume builds a player only when this
     * is null, so a kept source means the paused player is reused.
     */
    private MediaSource mediaSource;

    public FoxClientProperties getFoxClientProperties() { return foxClientProperties; }
    public FoxVideoAnalyticsListener getFoxVideoAnalyticsListener() { return foxVideoAnalyticsListener; }

    private boolean isDebugMode;

    /**
     * Holds the debug views of both player views. Each player build appends them, and the debug
     * event listener shares this same list by reference.
     */
    private final ArrayList<FoxPlayerDebugView> debugViews;
    private final FoxDevicePlayerView devicePlayerView;
    /**
     * Receives the player's surface while an on-demand ad pod plays. When the pod ends,
     * devicePlayerView takes the surface back.
     */
    final FoxDeviceAdPlayerView deviceAdPlayerView;
    private String manifestUrl;

    private StreamFilmStrip filmStrip;
    /**
     * The media currently shown. setStreamMedia, onPlaybackLoaded and live program boundaries
     * replace it. Many methods read it without a null check, so it must be set before playback
     * starts.
     */
    StreamMedia streamMedia;
    private StreamAds ads;
    /**
     * Each array has one entry per ad break and is built in processVODTimeline. adMarkers holds
     * each break's start on the player timeline; playedAdGroups records whether that pod has
     * already finished. Both feed the time-bar markers and the scrub-over-ad logic, and
     * clearVodAds nulls them.
     */
    private long[] adMarkers;
    private boolean[] playedAdGroups;

    /**
     * fromRestart is passed on to the playback loader and to events. hasRestartUrl and hasLiveUrl
     * gate the restart and go-to-live clicks; each is true only when the media's matching URL is
     * non-blank.
     */
    private Boolean fromRestart = false;
    private Boolean hasLiveUrl = false;
    private Boolean hasRestartUrl = false;
    /**
     * Start state kept across recreation. getSaveState reads startWindow and startPosition, and
     * clearStartPosition resets them to ExoPlayer's unset index and time with autoplay on.
     */
    private boolean startAutoPlay;
    private int startWindow;
    private long startPosition;
    /**
     * Spacing of scheduled bookmarks in player time: 60 seconds unless a positive value is set.
     */
    private int bookMarkIntervalMs = 60000;
    private int contentTickIntervalMs = defaultContentTickIntervalMs;
    /**
     * The last frame rate, bit rate, resolution and playback speed seen; -1 and the empty string
     * mean nothing has been reported yet. The analytics listener updates frame rate, bit rate and
     * resolution, and fires change events only when a value differs.
     */
    private int lastBitRate = -1;
    private float lastFrameRate = -1;
    private String lastResolution = "";
    private float lastPlaybackSpeedRate = 1.0f;
    /**
     * Player position at the start of a scrub, or -1 when no scrub is active. onScrubStop uses it
     * as the lower bound when looking for ad breaks that the scrub jumped over.
     */
    private long scrubStartPosition = -1;
    /**
     * listenerOnSeekStart sets this to the seek start position and listenerOnSeekEnd sets it back
     * to -1.
     */
    private int lastSeekPosition = -1;
    private StreamTrackingData streamTrackingData;
    /**
     * The asset most recently reported for a live stream. Its id is compared with ID3 asset ids to
     * detect changes, and during ad ticks it is looked up in the first ad break.
     */
    private StreamAssetInfo lastAsset;

    /**
     * Passed to the ad metadata loader on each ping. Both come from onPlaybackLoaded or from saved
     * state.
     */
    private String prefix;
    private String sid;

    private boolean isTorleRio;
    /**
     * isPlaying mirrors "ready and set to play" from the state listener. isControlsVisible tracks
     * the controller and decides whether the floating mute button may show.
     */
    private boolean isPlaying;
    private boolean isControlsVisible = false;

    boolean shouldShowAdSkipButton;
    private boolean shouldShowMuteButton;
    private boolean isAudioOnlySwitchVisible;
    /**
     * When true, onPause binds the foreground service and onStop neither releases nor pauses the
     * player. setAudioOnlyState sets it.
     */
    private boolean backgroundAudio;
    private boolean isFullScreen;
    private boolean isClosedCaptioning;
    /**
     * While true, scrubbing past a break does not force its ad pod to play, and getAdPodStart does
     * not switch to the ad view.
     */
    boolean adGracePeriodActive = false;
    private final Context context;
    private final Lifecycle lifecycle;
    private final String userAgent;
    /**
     * Shared by the data source factory and the player, so both use the same bandwidth estimates.
     */
    DefaultBandwidthMeter defaultBandwidthMeter;
    /**
     * OkHttp-backed data source for HLS requests. It carries the user agent, the timeouts, the
     * optional interceptor and the bandwidth meter.
     */
    private final OkHttpDataSourceFactory dataSourceFactory;
    private final AdaptiveTrackSelection.Factory trackSelectionFactory;

    /**
     * The track groups last seen in onTracksChanged, compared by identity so captions are
     * re-applied only when a new group array arrives. Reset to null whenever a player is built.
     */
    private TrackGroupArray lastSeenTrackGroupArray;
    protected SimpleExoPlayer player;

    private DefaultTrackSelector trackSelector;
    /**
     * Track selector parameters kept across player rebuilds. getSaveState captures them and each
     * new selector starts from them.
     */
    private DefaultTrackSelector.Parameters trackSelectorParameters;

    /**
     * Countdown started when an on-demand ad pod ends, if a grace period is configured. It is
     * cancelled on release and replaced at the next pod end.
     */
    private CountDownTimer adGracePeriodCountDown;
    /**
     * Counts down to the TorleRio expiration time taken from the media's tracking properties. It
     * is restarted each time setStreamMedia runs with TorleRio on.
     */
    private CountDownTimer torleRioCountDown;
    private PlaybackLoader playbackUrlLoader;
    private AssetLoader assetLoader;
    private AdMetadataLoader adMetadataLoader;
    private BookMarkLoader bookmarkLoader;
    private ConcurrencyMonitor concurrencyMonitor;
    private FilmStripLoader filmStripLoader;
    /**
     * Next ad metadata poll time, in seconds of stream position. -1 means unknown and blocks
     * pings, 0 requests the first load, and larger values are compared with the position in
     * maybePing.
     */
    private double nextTime = -1;
    /**
     * Handler that runs the ad ping messages. It is created on the constructing thread's looper,
     * and its messages are cleared on release.
     */
    private final Handler liveAdsHandler = new Handler();
    /**
     * True from the moment a ping is announced until onAdMetadataLoaded or onAdMetadataError runs,
     * so only one ad metadata request is outstanding at a time.
     */
    private boolean pingInFlight = false;
    private final Handler liveTickHandler = new Handler();
    /**
     * Positions of the last live content tick and the last slate tick. A zero live value makes the
     * next check start a new interval from the current position.
     */
    private long lastLiveContentTick = 0;
    private long lastSlateContentTick = 0;
    /**
     * Delivers scheduled on-demand messages on the main thread. initializeDevicePlayer recreates
     * it if it is ever null.
     */
    private Handler vodHandler = new Handler(Looper.getMainLooper());

    /**
     * Type of the current live asset (live, ad or a slate kind). It decides which tick or end
     * event fires.
     */
    private StreamAssetInfo.AssetType assetState = StreamAssetInfo.AssetType.unknown;

    /**
     * Pending per-second live messages, keyed by timeline position in milliseconds, so repeated
     * timeline updates do not schedule the same position twice. A delivered message removes its
     * own key. pingMsgs stays null unless the tracking data enables ad pings, and release nulls
     * both maps.
     */
    private ConcurrentHashMap<Integer, PlayerMessage> pingMsgs = null;
    private ConcurrentHashMap<Integer, PlayerMessage> liveTickMsgs = null;
    /**
     * Receivers of all EventListener callbacks. On stop they move into stoppedEventListeners and
     * come back on resume, so no events reach them while the owner is stopped.
     */
    private final Set<EventListener> eventListeners = new HashSet<>();
    private final Set<EventListener> stoppedEventListeners = new HashSet<>();
    /**
     * Live content bookkeeping. lastLivePosition is the stream position at the last start or tick,
     * and lastLiveContentPosition adds up the content time played since then. Both are reset at
     * each playback load and at each program boundary.
     */
    private long lastLiveContentPosition = 0;
    private long lastLivePosition = 0;

    /**
     * Optional listeners that are registered with this object when a player is built.
     */
    private FoxPlayerDeviceViewUI.BackButtonListener backButtonListener;
    private FoxPlayerDeviceViewUI.MuteListener muteListener;
    private FoxPlayerDeviceViewUI.ShowMuteButtonListener showMuteButtonListener;

    // *** INTERFACES ***
    private final List<View> devicePlayerViewFriendlyObstructions = new ArrayList<>();
    /**
     * Curtain riser settings: whether key art and logo show before playback, and whether the key
     * art is blurred.
     */
    private boolean shouldDisplayCurtainRiser = true;
    private boolean shouldBlurCurtainRiser = true;
    /**
     * Network table loaded from a raw resource. setStreamMedia copies the matching entry's client
     * id and sub-brand into the media's tracking properties. It stays null when the resource fails
     * to load.
     */
    private List<StreamNielsenNetwork> nielsenNetworks;

    /**
     * App callback fired whenever the playback controller shows or hides.
     */
    public interface OnControlsVisibilityChangedListener {
        void onControlsVisibilityChanged(boolean isVisible);
    }
    private OnControlsVisibilityChangedListener controlsVisibilityChangedListener;

    /**
     * These app callbacks fire after this class has already handled the matching view click
     * itself.
     */
    public interface OnFullScreenClickedListener {
        void onFullScreenClicked(boolean isFullScreen);
    }
    private OnFullScreenClickedListener fullScreenClickedListener;

    public interface OnBackButtonClickedListener {
        void onBackButtonClicked();
    }
    private OnBackButtonClickedListener backButtonClickedListener;

    public interface OnMuteButtonClickedListener {
        void onMuteButtonClicked();
    }
    private OnMuteButtonClickedListener muteButtonClickedListener;

    /**
     * Every method has an empty default, so a listener overrides only the events it needs. Events
     * are delivered synchronously by the listenerOn helpers, in the iteration order of a HashSet.
     */
    public interface EventListener{
        default void onPlaybackLoading(@NonNull PlaybackEvent event) {}
        default void onPlaybackLoaded(@NonNull PlaybackEvent event) {}
        default void onPlaybackError(@NonNull ErrorEvent errorEvent) {}
        default void onPlaybackLoadError(@NonNull ErrorEvent errorEvent) {}

        //Ad Event Callbacks
        default void onAdPodStart(@NonNull AdEvent adPodEvent) {}
        default void onAdStart(@NonNull AdEvent adEvent) {}
        default void onAdTick(@NonNull AdEvent adEvent) {}
        default void onAdQuartile(@NonNull AdEvent quartileEvent) {}
        default void onAdClicked(@NonNull AdEvent adEvent) {}
        default void onAdEnd(@NonNull AdEvent adEvent) {}
        default void onAdPodEnd(@NonNull AdEvent adEvent) {}
        default void onAdSkipped(@NonNull AdEvent adEvent) {}
        default void onAdResumeFromClick(@NonNull AdEvent adEvent) {}

        //Ad Monitor Callbacks
        default void onAdMonitorStart(@NonNull AdEvent adEvent) {}
        default void onAdMonitorEnd(@NonNull ErrorEvent errorEvent) {}

        /**
         * The loading callback gets the stream position in seconds plus the ad prefix and session
         * id. The loaded callback gets the player position in milliseconds, the next poll time in
         * seconds and the ads received.
         */
        default void onAdMetadataLoading(Double streamPosition, String adsUrl, String adIdParameterString) {}
        default void onAdMetadataLoaded(long loadStartTime, double streamPosition, StreamAds streamAds) {}

        default void onAdGracePeriodStart(@NonNull AdEvent adEvent) {}
        default void onAdGracePeriodTick(@NonNull AdEvent adEvent) {}
        default void onAdGracePeriodExpired(@NonNull AdEvent adEvent) {}

        default void onResume(@NonNull PlaybackEvent playbackEvent){}
        default void onPause(@NonNull PlayerEvent playerEvent){}
        default void onSeekStart(@NonNull PlayerEvent playerEvent){}
        default void onSeekEnd(@NonNull PlayerEvent playerEvent){}
        default void onBufferingStarted(@NonNull PlayerEvent playerEvent) {}
        default void onBufferingCompleted(@NonNull PlayerEvent playerEvent) {}
        default void onPlayClicked(@NonNull PlayerEvent playerEvent) {}
        default void onPauseClicked(@NonNull PlayerEvent playerEvent) {}
        default void onRestartClicked(@NonNull PlayerEvent playerEvent) {}
        default void onGoToLiveClicked(@NonNull PlayerEvent playerEvent) {}
        default void onClosedCaptioningEnabled(@NonNull PlayerEvent playerEvent) {}
        default void onClosedCaptioningDisabled(@NonNull PlayerEvent playerEvent) {}
        default void onAudioOnlyEnabled(@NonNull PlayerEvent playerEvent) {}
        default void onAudioOnlyDisabled(@NonNull PlayerEvent playerEvent) {}
        default void onFullScreenClicked(@NonNull PlayerEvent playerEvent) {}
        default void onRenderedFirstFrame(@NonNull PlayerEvent playerEvent) {}
        default void onEventOffAirSlateStart(@NonNull AssetEvent assetEvent) {}
        default void onEventOffAirSlateEnd(@NonNull AssetEvent assetEvent) {}
        default void onEventOffAirSlateTick(@NonNull AssetEvent assetEvent) {}
        default void onUnknownSlateStart(@NonNull AssetEvent assetEvent) {}
        default void onUnknownSlateEnd(@NonNull AssetEvent assetEvent) {}
        default void onUnknownSlateTick(@NonNull AssetEvent assetEvent) {}
        default void onBlackoutSlateStart(@NonNull AssetEvent assetEvent) {}
        default void onBlackoutSlateEnd(@NonNull AssetEvent assetEvent) {}
        default void onBlackoutSlateTick(@NonNull AssetEvent assetEvent) {}
        default void onEventEndSlateStart(@NonNull AssetEvent assetEvent) {}
        default void onEventEndSlateEnd(@NonNull AssetEvent assetEvent) {}
        default void onEventEndSlateTick(@NonNull AssetEvent assetEvent) {}
        default void onEventSoonSlateStart(@NonNull AssetEvent assetEvent) {}
        default void onEventSoonSlateEnd(@NonNull AssetEvent assetEvent) {}
        default void onEventSoonSlateTick(@NonNull AssetEvent assetEvent) {}
        default void onNoContentSlateStart(@NonNull AssetEvent assetEvent) {}
        default void onNoContentSlateEnd(@NonNull AssetEvent assetEvent) {}
        default void onNoContentSlateTick(@NonNull AssetEvent assetEvent) {}
        default void onCommercialBreakSlateStart(@NonNull AssetEvent assetEvent) {}
        default void onCommercialBreakSlateEnd(@NonNull AssetEvent assetEvent) {}
        default void onCommercialBreakSlateTick(@NonNull AssetEvent assetEvent) {}
        default void onLiveContentStart(@NonNull PlayerEvent playerEvent) {}
        default void onLiveContentEnd(@NonNull PlayerEvent playerEvent) {}
        default void onLiveContentTick(@NonNull PlayerEvent playerEvent) {}
        default void onLiveContentBoundary(@NonNull PlayerEvent playerEvent) {}
        default void onVideoOnDemandContentStart(@NonNull PlayerEvent playerEvent) {}
        default void onVideoOnDemandContentEnd(@NonNull PlayerEvent playerEvent) {}
        default void onVideoOnDemandContentComplete(@NonNull PlayerEvent playerEvent) {}
        default void onVideoOnDemandContentTick(@NonNull PlayerEvent  playerEvent){}


        /**
         * Bookmark reached fires at scheduled positions and comes just before a save request. The
         * saved and save-error callbacks relay the bookmark loader's answer.
         */
        default void onBookMarkReached(@NonNull PlayerEvent playerEvent) {}
        default void onBookMarkSaved(@NonNull PlayerEvent playerEvent) {}
        default void onBookMarkSaveError(@NonNull ErrorEvent errorEvent) {}

        default void onFilmStripLoading(long position) {}
        default void onFilmStripLoaded(long position, StreamFilmStrip filmStrip) {}
        default void onFilmStripLoadError(@NonNull ErrorEvent errorEvent){}

        /**
         * Stream quality updates. Bit rate and frame rate fire when the downstream format changes,
         * volume on mute changes, speed on playback parameter changes, and wall clock and tag
         * values come from ID3 metadata.
         */
        default void onBitRateChanged(int bitrate) {}
        default void onResolutionChanged(String resolution) {}
        default void onFrameRateChanged(Context context, float frameRate) {}
        default void onVolumeChanged(float volume) {}
        default void onPlaybackSpeedChanged(float playbackSpeed) {}
        default void onNielsenDTVRChanged(long streamPosition, String nielsenDTVR) {}
        default void onDroppedVideoFrames(int droppedVideoFrameCount, long elapsedMs) {}
        default void onWallClockChanged(long streamPosition, Date adjustedDate){}

        default void onFullScreenChanged(boolean fullScreen){ }

        /**
         * TorleRio timing. The tick gets the current position and the remaining milliseconds;
         * expiry gets the position when the countdown ends.
         */
        default void onTorleRioTick(long totalTorleRioDuration, long remainingTorleRioDuration){}
        default void onTorleRioExpired(long totalTorleRioDuration){}
        default void onTorleRioMvpdSignInClicked(long timestamp){}

        /**
         * Concurrency heartbeat results, relayed with the player position at the time of the
         * callback.
         */
        default void onHeartbeatStatus(long timestamp, ConcurrencyMonitor.HeartbeatStatusType heartbeatType, ConcurrencyMonitor.HeartbeatStatusResultType heartbeatStatus){}
        default void onHeartbeatWarning(long timestamp, String reason){}
        default void onHeartbeatError(long timestamp, long errorCode, String reason, boolean halted){}
    }

    // *** SERVICE CONNECTION
    FoxPlayerServiceConnection playerService = new FoxPlayerServiceConnection();

    // *** CONSTRUCTION ***
    FoxPlayer(Context context,
              Lifecycle lifecycle,
              @Nullable FoxVideoAnalyticsListener foxVideoAnalyticsListener,
              FoxClientProperties foxClientProperties,
              @Nullable Interceptor interceptor,
              int callTimeOutMs,
              int connectTimeOutMs,
              int readTimeOutMs,
              FoxDevicePlayerView devicePlayerView,
              FoxDeviceAdPlayerView deviceAdPlayerView,
              boolean closedCaptioning,
              String applicationName,
              @Nullable Parcelable savedInstanceState) throws InvalidParameterException {

        // Created first. Each player build appends both views' debug views to it, and the debug
        // event listener shares this same list.
        debugViews = new ArrayList<>();

        // A null context or view fails at once with InvalidParameterException. The lifecycle is
        // not checked, so a null one fails at its first use below.
        if (context == null) { throw new InvalidParameterException("context argument cannot be NULL"); }
        if (devicePlayerView == null) { throw new InvalidParameterException("FoxDevicePlayerView argument cannot be NULL"); }
        if (deviceAdPlayerView == null) { throw new InvalidParameterException("FoxDeviceAdPlayerView argument cannot be NULL"); }

        // Both views drop the last frame and artwork when their player is reset or replaced,
        // instead of keeping them on screen.
        devicePlayerView.setKeepContentOnPlayerReset(false);
        deviceAdPlayerView.setKeepContentOnPlayerReset(false);

        this.context = context;
        this.lifecycle = lifecycle;
        this.errorMessageProvider = new FoxPlayerErrorMessageProvider(context);

        // Load in Nielsen Network IDs
        try {
            // A load failure is only logged. nielsenNetworks then stays null and setStreamMedia
            // skips the network lookup.
            nielsenNetworks = FoxUtils.loadNielsenNetworkIds(context,
                com.valroto.android.video.playback.R.raw.nielsen_network_ids);
        } catch (IOException e) {
            Log.e("Constructor", String.format("Unable to load Nielsen Networks: %s", e.getMessage()));
        }

        // install the shared cookie manager as the default cookie handler
        CookieHandler currentHandler = CookieHandler.getDefault();
        // The identity check keeps later instances from reinstalling the same handler. Any other
        // handler already installed is replaced.
        if (currentHandler != DEFAULT_COOKIE_MANAGER) { CookieHandler.setDefault(DEFAULT_COOKIE_MANAGER); }

        // When built while the owner is already resumed, the view listeners attach at once. The
        // addObserver call at the end also replays the missed lifecycle events to this observer,
        // which runs onResume and builds the player.
        if (lifecycle.getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            // Start listening for lifecycle events
            addAsListener();
        }

        // Util.getUserAgent combines the application name with device and library details.
        this.userAgent = Util.getUserAgent(context, applicationName);
        defaultBandwidthMeter = new DefaultBandwidthMeter.Builder(context).build();
        OkHttpClient.Builder okBuilder = new OkHttpClient.Builder();
        // The optional interceptor sees every manifest and segment request, because HLS sources
        // use this data source factory.
        if (interceptor != null) { okBuilder.addInterceptor(interceptor); }
        okBuilder.callTimeout(callTimeOutMs, TimeUnit.MILLISECONDS);
        okBuilder.connectTimeout(connectTimeOutMs, TimeUnit.MILLISECONDS);
        okBuilder.readTimeout(readTimeOutMs, TimeUnit.MILLISECONDS);
        dataSourceFactory = new OkHttpDataSourceFactory(okBuilder.build(), userAgent, defaultBandwidthMeter);

        // Adaptive factory used for each new track selector, so video quality follows the
        // bandwidth estimates.
        this.trackSelectionFactory = new AdaptiveTrackSelection.Factory();

        this.devicePlayerView = devicePlayerView;
        this.devicePlayerView.setErrorMessageProvider(errorMessageProvider);
        this.deviceAdPlayerView = deviceAdPlayerView;
        this.deviceAdPlayerView.setErrorMessageProvider(errorMessageProvider);
        // The ad view's learn-more web view is reported as a friendly obstruction with ad tick and
        // quartile events.
        devicePlayerViewFriendlyObstructions.add(deviceAdPlayerView.getAdLearnMoreView().getWebView());

        this.foxVideoAnalyticsListener = foxVideoAnalyticsListener;
        this.foxClientProperties = foxClientProperties;

        devicePlayerView.setControllerVisibilityListener(this);
        devicePlayerView.setErrorMessageProvider(errorMessageProvider);
        // While dragging, scrubbing shows a film strip preview. On release, the viewer is sent
        // through the last unplayed ad break the scrub skipped, and only then on to the chosen
        // spot.
        devicePlayerView.getTimeBar().addListener(new TimeBar.OnScrubListener() {
            @Override
            public void onScrubStart(
                @NonNull TimeBar timeBar,
                long position
            ) {
                // Remembered so the release handler only considers breaks that start after this
                // point.
                scrubStartPosition = position;

                listenerOnSeekStart(position, streamMedia);

                // Needs a built player, because the duration is read from it.
                updateFilmStrip(
                    devicePlayerView, player.getDuration(), position);
            }

            @Override
            public void onScrubMove(
                @NonNull TimeBar timeBar,
                long position
            ) {
                updateFilmStrip(
                    devicePlayerView, player.getDuration(), position);
            }

            @Override
            public void onScrubStop(
                @NonNull TimeBar timeBar,
                long position,
                boolean canceled
            ) {
                // The preview hides on every release, including cancelled scrubs.
                devicePlayerView.getFilmStripLayout().setVisibility(View.GONE);

                // A cancelled scrub leaves playback where it was, so neither the seek end event
                // nor the ad check runs.
                if (canceled) {
                    scrubStartPosition = -1;

                    return;
                }

                // The content-time label is updated straight away from the drop position minus
                // completed ad time, before the seek end event is sent.
                updateContentPosition(calculateContentPosition(position)).run();
                listenerOnSeekEnd(position, streamMedia);

                // don't check ad breaks while the grace period is active
                if (adGracePeriodActive) {
                    return;
                }

                // Worked example: a scrub from 100,000 ms to 700,000 ms with an unplayed break at
                // offset 600.0 picks that break, since 100,000 < 600,000 < 700,000. The scan runs
                // from the last break backwards, so the latest break crossed wins.
                int adIndex = C.INDEX_UNSET;

                // check to see if we passed any ads during our scrubbing move
                // short circuit if playedAdGroups hasn't been assigned yet
                if (playedAdGroups != null) {

                    // traverse from the end of the ad breaks back to their beginning
                    // break on the first adIndex that represents the last ad encountered
                    for (int i = playedAdGroups.length - 1; i >= 0; i--) {

                        // filter out already played ads
                        if (playedAdGroups[i]) {
                            continue;
                        }

                        // get the position of the break
                        StreamBreak currentBreak = ads.getBreaks().get(i);
                        // The break start in milliseconds comes from its time offset in seconds;
                        // for example, 600.5 becomes 600,500.
                        long breakStarts = Double.valueOf(currentBreak.getTimeOffset() * 1000).longValue();

                        // check to see if we landed beyond the break (we scanned forward)
                        if (breakStarts < position && breakStarts > scrubStartPosition) {
                            adIndex = i;

                            break;
                        }
                    }
                }

                // check to see if we found an ad break
                if (adIndex == C.INDEX_UNSET) {

                    return;
                }

                // successful scrub-to-ad

                long adMarker = adMarkers[adIndex];

                // check to see if the ad marker is within our scrub range
                if (position <= adMarker) {
                    return;
                }

                // The drop position is past the marker. A one-shot message is scheduled at the
                // break's end (offset plus duration, e.g. 600,000 + 60,000 = 660,000) to seek to
                // the drop position. Playback is then moved to the marker so the pod plays first.
                // When position is at or before the marker, nothing is forced.
                StreamBreak currentBreak = ads.getBreaks().get(adIndex);

                // check to make sure we have results
                if (currentBreak != null) {

                    // get the content position for when the next break finishes
                    long topContentPosition =
                        Double.valueOf((currentBreak.getTimeOffset() * 1000)).longValue() +
                            Double.valueOf((currentBreak.getDuration() * 1000)).longValue();

                    // add a one-time PlayerMessage that seeks to the scrubbed position after the break
                    createMessage(getPlayerSeek(position), topContentPosition, true);
                }

                // seek back to the adMarker (will trigger PlayerMessage)
                player.seekTo(adMarker);
            }
        });
        // Default selector parameters for this context. They are replaced by the selector's
        // current parameters whenever state is saved.
        trackSelectorParameters = new DefaultTrackSelector.ParametersBuilder(context).build();

        // handles initialization of player properties from saved instance state
        if (savedInstanceState != null) { restoreSavedState(savedInstanceState); }
        else { clearStartPosition(); }
        // No track selector exists yet, so this only records the state and updates the button.
        // Captions are actually applied once onTracksChanged sees the first track groups.
        setClosedCaptioning(closedCaptioning);

        // Registered last, so lifecycle callbacks, including any replayed ones, see a fully built
        // object.
        this.lifecycle.addObserver(this);
    }

    /**
     * Short form: no analytics listener, no interceptor, default timeouts and no saved state.
     */
    public FoxPlayer(Context context,
                     Lifecycle lifecycle,
                     FoxClientProperties foxClientProperties,
                     FoxDevicePlayerView devicePlayerView,
                     FoxDeviceAdPlayerView deviceAdPlayerView,
                     boolean closedCaptioning,
                     String applicationName) {
        this(context, lifecycle, null, foxClientProperties, null,
            defaultCallTimeOutMs, defaultConnectTimeOutMs, defaultReadTimeOutMs,
            devicePlayerView, deviceAdPlayerView, closedCaptioning, applicationName, null);
    }

    // *** DEBUG VIEW ***
    public ArrayList<FoxPlayerDebugView> getDebugViews() {

        return debugViews;
    }

    /**
     * Builds the body of one live ping message. At its own timeline second, each message checks
     * whether the position has reached one second before nextTime and, if so, asks the ad metadata
     * loader for breaks. With nextTime 45.0, requests start from position 44,000. pingInFlight
     * blocks later messages until a reply sets a new nextTime, so each poll point produces one
     * request.
     */
    private Runnable maybePing() {

        return () -> {

            // copying the reference to prevent issue where reference is set to 'null'
            AdMetadataLoader localAdMetadataLoader = adMetadataLoader;

            // Period-relative position in milliseconds, or -1 when there is no player.
            long position = getCurrentPosition();

            Log.d("maybePing", String.format("position: %s | nextTime: %s", position, nextTime * 1000));

            // ignore until a next time is known
            if (nextTime == -1) { return; }

            // ensure that a ping request is not already in-flight before allowing a new one
            if (pingInFlight) {

                Log.d("maybePing", "A ping request is in flight");

                return;
            }

            if (position >= (nextTime * 1000 - 1000) && localAdMetadataLoader != null) {

                // nextTime 0 marks the first poll after the first live frame: it starts ad
                // monitoring and asks for metadata from 0.0. Later polls pass nextTime and report
                // the current position converted to seconds.
                if (nextTime != 0) {
                    localAdMetadataLoader.maybeLoadAdMetadata(prefix, sid, nextTime, this);

                    listenerOnAdMetadataLoading(Long.valueOf(position).doubleValue() / 1000.0, prefix, sid);
                }
                else {

                    // broadcast "Ad Monitor Start" event
                    listenerOnAdMonitorStart(position);

                    localAdMetadataLoader.maybeLoadAdMetadata(prefix, sid, 0.0, this);

                    listenerOnAdMetadataLoading(0.0, prefix, sid);
                }
            }
        };
    }

    /**
     * Body of one live tick message. For live content, it fires a content tick once
     * contentTickIntervalMs has passed since the last one. For an ad, it computes percent complete
     * from the start and end positions set in onAdLoaded and reports the tick and the highest
     * quartile reached. For the listed slates, it fires slate ticks on the same interval.
     * eventSoon and offAir are not in that list, so they get no ticks here.
     */
    private Runnable maybeLiveTick() {

        return () -> {

            // The asset id reported for the current live segment. Nothing happens until
            // onAssetLoaded has stored one.
            String liveAsset = (lastAsset != null) ? lastAsset.getAsset() : null;

            // ignore until we have an asset
            if (liveAsset == null) { return; }

            long position = getCurrentPosition();

            Log.d("maybeLiveTick", String.format("position: %s", position));

            if (assetState.equals(StreamAssetInfo.AssetType.live)) {

                // Zero means no interval is running, so the first check starts one instead of
                // firing. With a 10,000 ms interval and a start at 120,000, the next tick fires at
                // the first message at or after 130,000.
                if (lastLiveContentTick == 0) {
                    lastLiveContentTick = position;
                }

                long timeInterval = position - lastLiveContentTick;

                if (timeInterval >= contentTickIntervalMs) {
                    // broadcast "Live Content Tick" event
                    listenerOnLiveContentTick(position, streamMedia);

                    lastLiveContentTick = position;
                }
            }
            else if (assetState.equals(StreamAssetInfo.AssetType.ad)) {

                // ignore when we have no ad inventory
                if (ads == null) {

                    Log.w("maybeLiveTick", String.format("SKIPPED - position: %s | no ads in inventory", position));

                    return;
                }

                // only the first ad break is checked
                if (ads.getBreaks() == null || ads.getBreakSize() <= 0) {

                    Log.w("maybeLiveTick", String.format("SKIPPED - position: %s | no ad breaks in inventory", position));

                    return;
                }

                // Live ad inventory is read from the first break only, and the current ad is
                // looked up there by asset id.
                StreamBreak localBreak = ads.getBreaks().get(0);

                // check for we failed to find the break
                if (localBreak == null) {

                    Log.w("maybeLiveTick", String.format("SKIPPED - position: %s | ad break NULL", position));

                    return;
                }

                StreamAd localAd = localBreak.getAd(liveAsset);

                // check for we failed to find the ad
                if (localAd == null) {

                    Log.w("maybeLiveTick", String.format("SKIPPED - position: %s | ad NULL", position));

                    return;
                }

                // compute the ad's duration and guard against a NaN from Float division
                long duration = localAd.getEndPosition() - localAd.getStartPosition();

                // ...if we get zero (0) for a duration, we'll end up with NaN for our percentage
                if (duration == 0) {

                    Log.w("maybeLiveTick", String.format("SKIPPED - position: %s | divide by zero avoided", position));

                    return;
                }

                // calculate the ad's percentage complete from its current position
                int percentage = (int) ((float) ((position - localAd.getStartPosition())) / (float) duration * 100.0f);

                // Worked example: an ad from 60,000 to 90,000 at position 75,000 gives 15,000 /
                // 30,000 * 100 = 50 percent. Positions before the ad's start give negative values
                // and no quartile.
                Log.d("maybeLiveTick", String.format("position: %s | percent: %s", position, percentage));

                // broadcast "Ad Tick" event
                listenerOnAdTick(position, lastLiveContentPosition, percentage, localBreak, localAd);

                // determine which quartile, if any, was just crossed
                AdEvent.AdQuartileType adQuartileType = null;

                // Thresholds are checked from the highest down, so only the highest quartile
                // reached is reported. It is reported again on each later tick that is still at or
                // past it.
                if (percentage >= AdEvent.AdQuartileType.ThirdQuartile.getValue()) {

                    adQuartileType = AdEvent.AdQuartileType.ThirdQuartile;
                }
                else if (percentage >= AdEvent.AdQuartileType.MidPoint.getValue()) {

                    adQuartileType = AdEvent.AdQuartileType.MidPoint;
                }
                else if (percentage >= AdEvent.AdQuartileType.FirstQuartile.getValue()) {

                    adQuartileType = AdEvent.AdQuartileType.FirstQuartile;
                }

                // check to see if an ad quartile threshold has been crossed
                if (adQuartileType != null) {

                    // broadcast "Ad Quartile" event
                    listenerOnAdQuartile(position, lastLiveContentPosition, adQuartileType, localBreak, localAd);
                }
            }
            else if (
                assetState.equals(StreamAssetInfo.AssetType.blackout) ||
                assetState.equals(StreamAssetInfo.AssetType.commercialBreak) ||
                assetState.equals(StreamAssetInfo.AssetType.eventEnd) ||
                assetState.equals(StreamAssetInfo.AssetType.noContent) ||
                assetState.equals(StreamAssetInfo.AssetType.unknown)) {

                // At position 0, a slate tick fires at once and starts the interval. After that, a
                // tick fires whenever contentTickIntervalMs has passed since the last one.
                if (position == 0) {

                    // broadcast "Slate Tick" event
                    listenerOnSlateTick(position, streamMedia);

                    lastSlateContentTick = position;
                }
                else {

                    long timeInterval = position - lastSlateContentTick;

                    // handle in 'contentTickIntervalMs' increments
                    if (timeInterval >= contentTickIntervalMs) {

                        // broadcast "Slate Tick" event
                        listenerOnSlateTick(position, streamMedia);

                        lastSlateContentTick = position;
                    }
                }
            }
        };
    }

    /**
     * Live-content-only version of the tick logic above. It returns early unless the current asset
     * is live content, then fires a content tick each time contentTickIntervalMs has elapsed since
     * the last one.
     */
    private Runnable maybeLiveContentTick() {

        return () -> {

            String liveAsset = (lastAsset != null) ? lastAsset.getAsset() : null;

            long position = getCurrentPosition();

            Log.d("maybeLiveContentTick", String.format("position: %s", position));

            // run for live content
            if (liveAsset == null || assetState.equals(StreamAssetInfo.AssetType.live) == false) {

                Log.w("maybeLiveContentTick", String.format("SKIPPED - position: %s | asset not live content", position));

                return;
            }

            if (lastLiveContentTick == 0) {
                lastLiveContentTick = position;
            }

            long timeInterval = position - lastLiveContentTick;

            if (timeInterval >= contentTickIntervalMs) {

                // broadcast "Live Content Tick" event
                listenerOnLiveContentTick(position, streamMedia);

                lastLiveContentTick = position;
            }
        };
    }

    /**
     * Wraps a runnable in a player message that fires when playback reaches positionMs on the
     * window current at send time, and runs it on liveAdsHandler. The position is also the message
     * type, so the handler can remove that position's entry from pingMsgs after running. A later
     * timeline update can then schedule that second again.
     */
    private PlayerMessage createPingMessage(Runnable runnable, int positionMs, Boolean deleteAfterDelivery) {
        return player.createMessage((messageType, payload) -> {
            Runnable runnable1 = (Runnable) payload;
            runnable1.run();
            if (pingMsgs != null) {
                pingMsgs.remove(messageType);
            }
        })
        .setPayload(runnable)
        .setType(positionMs)
        .setHandler(liveAdsHandler)
        .setDeleteAfterDelivery(deleteAfterDelivery)
        .setPosition(positionMs);
    }

    /**
     * Same pattern as createPingMessage, but delivered on liveTickHandler and tracked in
     * liveTickMsgs.
     */
    private PlayerMessage createLiveTickMessage(Runnable runnable, int positionMs, Boolean deleteAfterDelivery) {
        return player.createMessage((messageType, payload) -> {
           Runnable runnable1 = (Runnable) payload;
           runnable1.run();
           if (liveTickMsgs != null) {
               liveTickMsgs.remove(messageType);
           }
        })
        .setPayload(runnable)
        .setType(positionMs)
        .setHandler(liveTickHandler)
        .setDeleteAfterDelivery(deleteAfterDelivery)
        .setPosition(positionMs);
    }

    /**
     * Drops on-demand ad state and clears the ad markers on the time bar.
     */
    private void clearVodAds() {
        // reset ads and marker data
        ads = null;
        adMarkers = null;
        playedAdGroups = null;
        devicePlayerView.setExtraAdGroupMarkers(null, null);
        if (vodHandler != null) {
            // stop updating ad playhead
            vodHandler.removeCallbacks(null);
        }
    }

    /**
     * True only for source errors whose cause chain contains BehindLiveWindowException, meaning
     * playback fell behind the live window. For these errors the handler reloads instead of
     * failing. Any other error type returns false at once.
     */
    public static boolean isBehindLiveWindow(ExoPlaybackException e) {
        if (e.type != ExoPlaybackException.TYPE_SOURCE) {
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

    public SimpleExoPlayer getPlayer() {
        return player;
    }

    public Boolean getIsFullScreen() {
        return isFullScreen;
    }

    private boolean isDebugMode() {
        return isDebugMode;
    }

    /**
     * Stores the flag and, once a debug listener exists, shows and starts the overlay or hides and
     * stops it. Before that, initializeDevicePlayer reads the flag when it builds the debug
     * listener.
     */
    void setDebugMode(boolean debugMode) {
        isDebugMode = debugMode;
        if (devicePlayerEventListener != null) {
            if (debugMode) {
                devicePlayerEventListener.showDebug();
                devicePlayerEventListener.startDebug();
            } else {
                devicePlayerEventListener.hideDebug();
                devicePlayerEventListener.stopDebug();
            }
        }
    }

    /**
     * Null is ignored, which leaves the previous URL in place.
     */
    public void setManifestUrl(@NonNull String manifestUrl) {
        if (manifestUrl != null) {
            this.manifestUrl = manifestUrl;
        }
    }

    /**
     * Non-positive values are ignored. The interval only affects bookmarks scheduled at the next
     * prepared timeline.
     */
    void setBookMarkIntervalMs(int bookMarkInterval) {
        if (bookMarkInterval > 0) {
            bookMarkIntervalMs = bookMarkInterval;
        }
    }

    /**
     * Non-positive values are ignored. Live tick messages read the value when they run; on-demand
     * ticks read it when they are scheduled, so for on-demand media a change takes effect at the
     * next prepared timeline.
     */
    void setContentTickIntervalMs(int contentTickInterval) {
        if (contentTickInterval > 0) {
            contentTickIntervalMs = contentTickInterval;
        }
    }

    @Override
    public void showBackButton(boolean shouldShow) {
        setShowBackButton(shouldShow);
    }

    /**
     * Mute callback from the view layer. It sets volume to 0 or full, reports the resulting volume
     * and updates the button icon. It is ignored when there is no player.
     */
    @Override
    public void setMute(boolean isMuted) {
        if (player == null) {
            return;
        }
        if (isMuted) {
            player.setVolume(0.f);
        } else {
            player.setVolume(1.f);
        }

        float volume = getVolume();
        listenerOnVolumeChanged(volume);
        devicePlayerView.setMuteButtonDrawable(volume);
    }

    /**
     * Stores the wish and applies it through setMuteButton, which still hides the button while the
     * controller is showing.
     */
    @Override
    public void showMuteButton(boolean shouldShow) {
        setShowMuteButton(shouldShow);
        setMuteButton(shouldShow);
    }

    /**
     * Stored so onPlaybackLoaded can apply the media's audio-only default whenever the switch is
     * visible.
     */
    public void setShowAudioOnlySwitch(boolean shouldShow) {
        isAudioOnlySwitchVisible = shouldShow;
        if (devicePlayerView != null) {
            devicePlayerView.setShowAudioSwitch(shouldShow);
        }
    }

    /**
     * Audio-only on keeps playback running in the background, shows key art instead of the
     * shutter, disables the video renderer and hides the caption button. Off re-enables the
     * renderer and the button. The state is also written into the media's tracking properties and
     * reported to listeners. Needs streamMedia, a player and a track selector.
     */
    private void setAudioOnlyState(boolean audioOnlyState) {
        setShouldBackgroundAudio(audioOnlyState);
        if (audioOnlyState) {
            devicePlayerView.showShutterImage(false);
            devicePlayerView.showKeyArtImage(true, false);
        }
        toggleVideoRenderer(!audioOnlyState);

        devicePlayerView.setShowClosedCaptioningButton(!audioOnlyState);

        StreamTrackingData data = streamMedia.getTrackingData();
        if (data != null) {
            StreamProperties properties = data.getProperties();
            if (properties != null) {
                properties.setAudioOnly(audioOnlyState);
            }
        }

        if (audioOnlyState) {
            listenerOnAudioOnlyEnabled(getCurrentPosition(), streamMedia);
        } else {
            listenerOnAudioOnlyDisabled(getCurrentPosition(), streamMedia);
        }
    }

    private void setShouldBackgroundAudio(boolean shouldBackgroundAudio) {
        this.backgroundAudio = shouldBackgroundAudio;
    }

    void setShowFullscreenButton(boolean shouldShow) {
        if (devicePlayerView != null) {
            devicePlayerView.setShowFullScreenButton(shouldShow);
        }
        if (deviceAdPlayerView != null) {
            deviceAdPlayerView.setShowFullScreenButton(shouldShow);
        }
    }

    void setShowBackButton(boolean shouldShow) {
        if (devicePlayerView != null) {
            devicePlayerView.setShowBackButton(shouldShow);
        }
    }

    /**
     * Shows the floating mute button only when it is enabled and the controller is hidden.
     * Otherwise it hides the button, whatever shouldShow says.
     */
    private void setMuteButton(boolean shouldShow) {
        if (shouldShowMuteButton && !isControlsVisible) {
            if (devicePlayerView != null) {
                devicePlayerView.setShowMuteButton(shouldShow);
            }
        } else {
            if (devicePlayerView != null) {
                devicePlayerView.setShowMuteButton(false);
            }
        }
    }

    void setShowMuteButton(boolean shouldShow) {
        shouldShowMuteButton = shouldShow;
        setMuteButton(shouldShowMuteButton);
    }

    void setShowAdSkipButton(boolean shouldShow) {
        shouldShowAdSkipButton = shouldShow;
    }

    void setShouldDisplayCurtainRiser(boolean shouldDisplayCurtainRiser) {
        this.shouldDisplayCurtainRiser = shouldDisplayCurtainRiser;
    }

    void shouldBlurCurtainRiser(boolean shouldBlurCurtainRiser) {
        this.shouldBlurCurtainRiser = shouldBlurCurtainRiser;
    }

    void setShowCastButton(boolean shouldShow) {
        if (devicePlayerView != null) {
            devicePlayerView.setShowCastButton(shouldShow);
        }
        if (deviceAdPlayerView != null) {
            deviceAdPlayerView.setShowCastButton(shouldShow);
        }
    }

    /**
     * Applies the TorleRio flag to both views and stores it. setStreamMedia reads the flag to
     * decide whether to start the expiration countdown.
     */
    void setShowTorleRioView(boolean isTorleRio) {
        if (devicePlayerView != null) {
            devicePlayerView.setUseTorleRio(isTorleRio);
        }
        if (deviceAdPlayerView != null) {
            deviceAdPlayerView.setUseTorleRio(isTorleRio);
        }
        this.isTorleRio = isTorleRio;
    }

    /**
     * Captures the current track selection and position first, so the snapshot matches the running
     * player. The returned parcel carries everything restoreSavedState needs, including ad markers
     * and played flags.
     */
    Parcelable getSaveState() {
        updateTrackSelectorParameters();
        updateStartPosition();

        return new FoxPlayerSaveState(
                startWindow,
                startPosition,
                prefix,
                sid,
                streamMedia,
                streamTrackingData,
                isClosedCaptioning,
                isTorleRio,
                isFullScreen,
                isDebugMode,
                bookMarkIntervalMs,
                nextTime,
                assetState,
                lastAsset,
                ads,
                adMarkers,
                playedAdGroups,
                nielsenNetworks
        );
    }

    /**
     * Runs only from the constructor, before any player exists, and turns autoplay off for the
     * next player build. setAds runs before the markers are copied, and setStreamMedia runs before
     * loadFilmStrip, which reads the media type. A saved state without media makes setStreamMedia
     * throw.
     */
    private void restoreSavedState(Parcelable parcelable) {
        FoxPlayerSaveState state = (FoxPlayerSaveState) parcelable;
        startWindow = state.windowIndex;
        startPosition = state.positionMs;
        prefix = state.prefix;
        sid = state.sid;
        startAutoPlay = false;
        nextTime = state.nextTime;
        setAds(state.ads);
        adMarkers = state.adMarkers;
        playedAdGroups = state.playedAdGroups;
        nielsenNetworks = state.nielsenNetworks;
        setShowTorleRioView(state.isTorleRio);
        setAssetState(state.assetState, state.lastAsset);
        setStreamMedia(state.streamMedia);
        streamTrackingData = state.streamTrackingData;
        setFullScreen(state.isFullScreen);
        setClosedCaptioning(state.isClosedCaptioning);
        setDebugMode(state.isDebugMode);
        setBookMarkIntervalMs(state.bookMarkIntervalMs);
        loadFilmStrip();
    }

    /**
     * On resume, parked listeners rejoin eventListeners, a player is built when no media source is
     * loaded, view listeners reattach, and any service binding made on pause is released.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private void onResume() {
        // A player rebuilt below gets a new debug listener; the old one is not brought back.
        if (mediaSource == null && player == null)
            stoppedEventListeners.remove(devicePlayerEventListener);
        eventListeners.addAll(stoppedEventListeners);
        stoppedEventListeners.clear();
        // A loaded source means the player survived the stop (on-demand media or background
        // audio), so it is reused rather than rebuilt.
        if(mediaSource == null) {
            initializeDevicePlayer();
        }

        addAsListener();

        // The flag is cleared by hand because unbinding a service does not trigger
        // onServiceDisconnected.
        if (playerService != null && playerService.isConnected) {
                context.unbindService(playerService);
                playerService.isConnected = false;
        }
    }

    /**
     * The service is released before the player, so the notification manager drops its player
     * reference before the player is released.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        releasePlayerService();
        releasePlayer();
    }

    /**
     * With background audio on and media loaded, binds the foreground service. onServiceConnected
     * then attaches a notification with player controls.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        if (backgroundAudio && streamMedia != null && context != null && playerService != null) {
            Intent playerServiceIntent = new Intent(context, FoxPlayerForegroundService.class);
            context.bindService(playerServiceIntent, playerService, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * Without background audio, live streams are released entirely, on-demand playback is only
     * paused, and listeners are detached. With background audio nothing changes, so events keep
     * flowing.
     */
    @OnLifecycleEvent((Lifecycle.Event.ON_STOP))
    public void onStop() {
        if (!backgroundAudio) {
            if (streamMedia != null) {
                if (streamMedia.getMediaType().equals(StreamMedia.MediaType.Live)) {
                    releasePlayer();
                } else if (player != null) {
                    player.setPlayWhenReady(false);
                }
            }
            removeAsListener();
        }
    }

    /**
     * Builds the player at most once between releases. Then, if media is set, it asks the playback
     * loader for a URL; the loader's callback, onPlaybackLoaded, prepares the stream. Called on
     * resume, from play, from the playback preparer and after behind-live-window errors. With a
     * player already built, only the loading step runs.
     */
    private void initializeDevicePlayer() {
        if (vodHandler == null) {
            vodHandler = new Handler();
        }

        if (player == null) {
            // Initialize TrackSelector
            trackSelector = new DefaultTrackSelector(context, trackSelectionFactory);
            // Restores parameters kept from a previous player or from saved state, such as caption
            // renderer settings.
            trackSelector.setParameters(trackSelectorParameters);
            lastSeenTrackGroupArray = null;

            // Initialize LoadControl
            DefaultLoadControl.Builder builder = new DefaultLoadControl.Builder();

            // Build Exoplayer
            player = new SimpleExoPlayer.Builder(context, new DefaultRenderersFactory(context)
                    .setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER))
                    .setTrackSelector(trackSelector)
                    .setLoadControl(builder.createDefaultLoadControl())
                    .setBandwidthMeter(defaultBandwidthMeter)
                    .setLooper(Looper.getMainLooper())
                    .build();

            // New players use the saved autoplay flag; onPlaybackLoaded turns playback on
            // regardless once the URL arrives.
            player.setPlayWhenReady(startAutoPlay);

            player.setVideoFrameMetadataListener(new VideoFrameMetadataListener() {
                    @Override
                    public void onVideoFrameAboutToBeRendered(long presentationTimeUs, long releaseTimeNs, Format format, @Nullable MediaFormat mediaFormat) {
                        String codec = format.codecs;
                    }
                });

            if (debugViews != null) {
                debugViews.add(devicePlayerView.getDebugView());
                debugViews.add(deviceAdPlayerView.getDebugView());
            }
            // The debug listener is both a player listener and an event listener, so it receives
            // both playback state changes and all of this class's events.
            devicePlayerEventListener = new FoxDevicePlayerEventListener(debugViews);

            if (eventListeners != null) {
                eventListeners.add(devicePlayerEventListener);
            }

            if (isDebugMode) {
                devicePlayerEventListener.startDebug();
                devicePlayerEventListener.showDebug();
            }

            // Schedules position messages once the timeline is known. Live windows get per-second
            // ping and tick messages. An on-demand timeline, when first prepared, gets the full
            // plan of content, ad and bookmark messages.
            player.addListener(new Player.EventListener() {
                @Override
                public void onTimelineChanged(Timeline timeline, int reason) {
                    Log.d("onTimelineChanged", String.format("position: %s | reason: %s", getCurrentPosition(), reason));
                    int windowCount = timeline.getWindowCount();

                    Log.d("onTimelineChanged", "windowCount:" + windowCount);
                    if (windowCount > 0) {
                        Timeline.Window window = new Timeline.Window();
                        timeline.getWindow(windowCount - 1, window);

                        // Uses the last window; for a live stream its duration is the current live
                        // window length.
                        if (streamMedia.getMediaType().equals(StreamMedia.MediaType.Live)) {
                            if (reason == Player.TIMELINE_CHANGE_REASON_PREPARED ||
                                    reason == Player.TIMELINE_CHANGE_REASON_DYNAMIC) {

                                // One message per whole second of the live window
                                long p = (window.getDurationMs() / 1000) * 1000;
                                // Worked example: a 36,500 ms window gives p = 36,000 and 37
                                // positions, 0 through 36,000. Dynamic updates come back here, and
                                // positions that already have a pending message are skipped.
                                for (int position = 0; position <= p; position += 1000) {

                                    // Create Ad Spot Message at Position
                                    if (pingMsgs != null) {
                                        // The containsKey check and putIfAbsent keep one message
                                        // per second, and a message is sent only when it was newly
                                        // created.
                                        if (!pingMsgs.containsKey(position)) {
                                            Log.d("onTimelineChanged", String.format("createPingMessage: %s", position));
                                            PlayerMessage pingMsg = createPingMessage(maybePing(), position, true);
                                            pingMsgs.putIfAbsent(position,pingMsg);
                                            pingMsg.send();
                                        } else {
                                            Log.d("onTimelineChanged", String.format("createPingMessage: %s SKIPPED", position));
                                        }
                                    }

                                    // Create Live Tick Message at Position
                                    if (liveTickMsgs != null) {
                                        if (!liveTickMsgs.containsKey(position)) {
                                            Log.d("onTimelineChanged", String.format("createLiveTickMessage: %s", position));
                                            PlayerMessage liveTickMsg = createLiveTickMessage(FoxPlayer.this.maybeLiveTick(), position, true);
                                            liveTickMsgs.putIfAbsent(position,liveTickMsg);
                                            liveTickMsg.send();
                                        } else {
                                            Log.d("onTimelineChanged", String.format("createLiveTickMessage: %s SKIPPED", position));
                                        }
                                    }
                                }
                            }
                        } else if (streamMedia.getMediaType().equals(StreamMedia.MediaType.VideoOnDemand)) {
                            // Runs only on PREPARED, so the on-demand plan is built once per
                            // prepare and later timeline updates do not duplicate its messages.
                            if (reason == Player.TIMELINE_CHANGE_REASON_PREPARED) {
                                processVODTimeline();
                                processBookmarks();
                            }
                        }
                    }
                }
            });

            // EventLogger writes detailed player logs. The analytics listener tracks formats,
            // dropped frames and the first frame. The metadata output reads ID3 frames.
            player.addListener(devicePlayerEventListener);
            player.addAnalyticsListener(new EventLogger(trackSelector));
            player.addAnalyticsListener(new PlayerAnalyticsListener());
            player.addMetadataOutput(new PlayerMetadataOutput());

            devicePlayerView.setPlayer(player);
            deviceAdPlayerView.setUseController(false);

            // PlaybackPreparer
            devicePlayerView.setPlaybackPreparer(this);
            // The controller stays off until onPlaybackLoaded enables it, so no controls show
            // before a stream is loaded.
            devicePlayerView.setUseController(false);

            // Audio Attributes
            player.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(C.USAGE_MEDIA)
                    .setContentType(C.CONTENT_TYPE_MOVIE)
                    .build(), true);

            // Listeners set before the player was built are hooked up to this object now.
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

        if (streamMedia != null) {
            listenerOnPlaybackLoading(streamMedia, fromRestart);
            // Precondition: playbackUrlLoader must already be set, because this call is not
            // guarded.
            playbackUrlLoader.loadPlayback(streamMedia, fromRestart, this);
            devicePlayerView.showBuffering(true);
        }
    }

    /**
     * Film strips apply only to on-demand media when a loader is set. Only document releases in
     * film strip format are handed over, and nothing is requested when there are none. The result
     * comes back through onFilmStripLoaded.
     */
    private void loadFilmStrip()
    {
        if (streamMedia.getMediaType().equals(StreamMedia.MediaType.VideoOnDemand) && filmStripLoader != null)
        {
            List<StreamDocumentRelease> documentReleases = streamMedia.getDocumentReleases();
            if (documentReleases != null)
            {
                // only film strip releases are handed to the loader
                List<StreamDocumentRelease> filmStripReleases = new ArrayList<>();
                for (StreamDocumentRelease release : documentReleases)
                {
                    if (release.getFormat() == StreamDocumentRelease.FormatType.Filmstrip)
                    {
                        filmStripReleases.add(release);
                    }
                }

                if (filmStripReleases.size() > 0)
                {
                    listenerOnFilmStripLoading(getCurrentPosition());
                    filmStripLoader.maybeLoadFilmStrip(filmStripReleases, this);
                }
            }
        }
    }

    /**
     * Returns the position relative to the current period, in milliseconds. It is -1 when there is
     * no player or when the player throws IllegalStateException. The period's offset within the
     * window is subtracted: a window position of 65,000 with an offset of -100,000 gives 165,000.
     */
    public long getCurrentPosition()
    {
        SimpleExoPlayer currentPlayer = this.player;
        long position = -1L;
        if (currentPlayer != null)
        {
            try
            {
                position = currentPlayer.getCurrentPosition();
                Timeline currentTimeline = this.player.getCurrentTimeline();
                if (!currentTimeline.isEmpty())
                {
                    // make the position relative to the current period
                    Timeline.Period period = new Timeline.Period();
                    position -= currentTimeline.getPeriod(this.player.getCurrentPeriodIndex(), period).getPositionInWindowMs();
                }
            }
            catch (IllegalStateException e)
            {
                Log.e("getCurrentPosition", "Could not get the current position of the player: " + e.getMessage(), e);
            }
        }
        else
        {
            Log.w("getCurrentPosition", "currentPosition = " + -1L);
        }

        return position;
    }

    /**
     * Duration of the current period in milliseconds from the timeline, which may be ExoPlayer's
     * unset time while still unknown. Returns -1 when there is no player or the timeline is empty.
     */
    long getCurrentDuration()
    {
        SimpleExoPlayer currentPlayer = this.player;
        if (currentPlayer != null)
        {
            Timeline currentTimeline = currentPlayer.getCurrentTimeline();
            Timeline.Period period = new Timeline.Period();
            if (!currentTimeline.isEmpty())
            {
                return currentTimeline.getPeriod(this.player.getCurrentPeriodIndex(), period).getDurationMs();
            }
        }

        Log.w("getCurrentDuration", " = -1");
        return -1L;
    }

    float getFrameRate()
    {
        return lastFrameRate;
    }

    int getBitRate()
    {
        return lastBitRate;
    }

    private String getResolution()
    {
        return lastResolution;
    }

    private float getPlaybackSpeedRate()
    {
        return lastPlaybackSpeedRate;
    }

    /**
     * Playback URL failure from the loader. Listeners are notified first (the debug listener then
     * releases the player on the UI thread), and the failure is logged after.
     */
    @Override
    public void onPlaybackLoadError(long errorCode, String errorMessage, boolean fatal)
    {
        listenerOnPlaybackLoadError(streamMedia, errorCode, errorMessage, fatal);

        Log.e(
                "onPlaybackLoadError",
                String.format("Error Code: %s | Error Message: %s | Fatal: %s",
                        errorCode,
                        errorMessage,
                        fatal
                )
        );
    }

    /**
     * Asset type and asset change together, so tick and end logic always see a matching pair.
     */
    private void setAssetState(StreamAssetInfo.AssetType assetType, StreamAssetInfo asset)
    {
        assetState = assetType;
        lastAsset = asset;
    }

    /**
     * Stores the strip used for scrub previews and notifies listeners. It runs on the UI thread.
     */
    private void setFilmStrip(StreamFilmStrip filmStrip)
    {
        this.filmStrip = filmStrip;

        // listener callback
        listenerOnFilmStripLoaded(getCurrentPosition(), filmStrip);
    }

    /**
     * Drops breaks whose ad list is null or empty, working on the list that getBreaks returns,
     * then stores the result; null clears the ads. Later code indexes breaks and adMarkers in
     * step, so this filtering has to happen before markers are built.
     */
    private void setAds(StreamAds streamAds)
    {
        if (streamAds != null)
        {
            if (streamAds.getBreaks() != null && streamAds.getBreakSize() > 0)
            {
                Iterator<StreamBreak> iterator = streamAds.getBreaks().iterator();
                while(iterator.hasNext())
                {
                    StreamBreak streamBreak = iterator.next();
                    List<StreamAd> streamAdList = streamBreak.getAds();
                    if (streamAdList == null)
                    {
                        iterator.remove();
                    }
                    else if (streamAdList.size() == 0)
                    {
                        iterator.remove();
                    }
                }
            }
        }

        ads = streamAds;
    }

    /**
     * Classifies live assets from the asset loader. An ad is handled first. Otherwise, leaving an
     * ad or commercial break ends the pod and drops the live ad inventory; then a known slate type
     * starts a slate; anything else is treated as live content. Each path stores the tracking data
     * and asset state last, so the handlers called before that still see the previous state.
     */
    @Override
    public void onAssetLoaded(@Nullable StreamTrackingData streamTrackingData, StreamAssetInfo asset, @Nullable StreamMedia nowPlaying)
    {
        // On-demand and other media types ignore asset updates.
        if (streamMedia.getMediaType() != StreamMedia.MediaType.Live)
        {
            return;
        }

        if (asset == null) throw new IllegalArgumentException("onAssetLoaded requires assetInfo parameter");

        String assetId = asset.getAsset();
        if (assetId == null) throw new IllegalArgumentException("onAssetLoaded requires assetInfo.asset parameter");

        if (asset.getIsAd() == 1)
        {
            // ad detected
            Log.d("onAssetLoaded", "Ad was detected");

            StreamAssetInfo.AssetType assetType = StreamAssetInfo.AssetType.ad;
            onAdLoaded(assetId);

            this.streamTrackingData = streamTrackingData;
            this.setAssetState(assetType, asset);

            return;
        }

        // Compared by enum value to detect the end of an ad period. The pod end uses the first
        // break, matching how live ads are tracked.
        if (assetState.getValue() == StreamAssetInfo.AssetType.ad.getValue() || assetState.getValue() == StreamAssetInfo.AssetType.commercialBreak.getValue())
        {
            // end break
            Log.d("onAssetLoaded", "Last asset was either an advertisement or commercial break slate");

            if (ads != null && ads.getBreaks() != null && ads.getBreakSize() > 0)
            {
                listenerOnAdPodEnd(getCurrentPosition(), lastLiveContentPosition, ads.getBreaks().get(0));
            }

            // The live ad inventory is discarded once the break ends.
            ads = null;
        }

        // getMeta is not null-checked, so any asset that reaches this point must carry meta data.
        if (asset.getMeta().getSlateType() != null)
        {
            StreamAssetInfo.AssetType slateType = asset.getMeta().getSlateType();
            Log.d("onAssetLoaded", "Asset might be a slate: " + slateType);

            // slate detected
            if (slateType != StreamAssetInfo.AssetType.unknown)
            {
                Log.d("onAssetLoaded", "Asset is NOT unknown slate");

                StreamAssetInfo.AssetType assetType = asset.getMeta().getSlateType();

                this.onSlateLoaded(asset);

                this.streamTrackingData = streamTrackingData;
                this.setAssetState(assetType, asset);

                return;
            }
        }

        Log.d("onAssetLoaded", "Asset is of unknown type - check AssetInfo API, player assumes this is LIVE CONTENT");
        StreamAssetInfo.AssetType assetType = StreamAssetInfo.AssetType.live;

        // live content detected
        if (nowPlaying != null)
        {
            // A program listing from the loader takes priority. Otherwise the current media is
            // used, and since the names then match, no program boundary fires.
            Log.d("onAssetLoaded", "EPGListing was PROVIDED");
            this.onLiveContentLoaded(assetId, nowPlaying);
        }
        else if (streamMedia != null)
        {
            Log.w("onAssetLoaded", "EPGListing was NOT PROVIDED for: " + assetId);
            this.onLiveContentLoaded(assetId, streamMedia);
        }

        this.streamTrackingData = streamTrackingData;
        this.setAssetState(assetType, asset);
    }

    @Override
    public void onAssetLoadError(long errorCode, String errorMessage, boolean fatal)
    {
        Log.e(
                "onAssetLoadError",
                String.format("Error Code: %s | Error Message: %s | Fatal: %s",
                        errorCode,
                        errorMessage,
                        fatal
                )
        );
    }

    /**
     * Starts live content. A change in program name first fires a boundary event, which resets the
     * live content counters. Then the new media is applied and the start event reports the
     * position.
     */
    private void onLiveContentLoaded(final String assetId, final StreamMedia nowPlaying) throws IllegalArgumentException
    {
        if (assetId == null) throw new IllegalArgumentException("onLiveContentLoaded requires assetId parameter");
        if (nowPlaying == null) throw new IllegalArgumentException("onLiveContentLoaded requires streamMedia parameter");
        if (nowPlaying.getMediaType() != StreamMedia.MediaType.Live) throw new IllegalArgumentException("onLiveContentLoaded requires live stream media parameter");

        long position = getCurrentPosition();
        // Objects.equals treats two null names as the same program.
        boolean hasBoundary = !Objects.equals(streamMedia.getName(), nowPlaying.getName());

        // a different program is now playing
        if (hasBoundary)
        {
            listenerOnLiveContentBoundary(position, nowPlaying);
        }

        setStreamMedia(nowPlaying);

        listenerOnLiveContentStart(position, nowPlaying);
    }

    /**
     * Starts a live ad. It reads the first break, finds the ad by asset id and decides whether a
     * pod starts. With ad parameters, the in-pod position decides: 1 starts the pod, and
     * unparseable text does not. Without parameters, a pod starts whenever the previous state was
     * not an ad. The ad's start, quartiles and end are then anchored to the current position for
     * maybeLiveTick.
     */
    private void onAdLoaded(final String assetId) throws IllegalArgumentException
    {
        if (assetId == null) throw new IllegalArgumentException("onAdDetected requires assetId parameter");

        // Without ad inventory, no ad event is sent.
        if (ads == null)
        {
            return;
        }

        long position = getCurrentPosition();

        if (ads.getBreaks() != null)
        {
            List<StreamBreak> breaks = ads.getBreaks();
            if (breaks != null && breaks.size() > 0)
            {
                StreamBreak nowBreak = breaks.get(0);
                if (nowBreak != null)
                {
                    StreamAd ad = nowBreak.getAd(assetId);
                    if (ad != null)
                    {
                        if (ad.getFwParameters() != null)
                        {
                            StreamFwParameters fwParameters = ad.getFwParameters();
                            if (fwParameters != null)
                            {
                                String adPositionInPod = fwParameters.getFwAdPositionInPod();
                                if (adPositionInPod != null)
                                {
                                    // convert adPositionInPod to int (if a number)
                                    int adPosition = -1;
                                    try
                                    {
                                        if (fwParameters.getFwAdPositionInPod() != null)
                                        {
                                            adPosition = Integer.parseInt(fwParameters.getFwAdPositionInPod());
                                        }
                                    }
                                    catch (java.lang.NumberFormatException nfe)
                                    {
                                        Log.w("onAdLoaded", "getFwAdPositionInPod not an integer");
                                    }

                                    // if first ad in break start break
                                    if (adPosition == 1) listenerOnAdPodStart(position, lastLiveContentPosition, nowBreak);
                                }
                            }
                        }
                        else
                        {
                            if (assetState != StreamAssetInfo.AssetType.ad)
                            {
                                listenerOnAdPodStart(position, lastLiveContentPosition, nowBreak);
                            }
                        }

                        // Worked example: at position 100,000, a 30-second ad ends at 130,000. Its
                        // midpoint is 115,000, its first quartile (100,000 + 115,000) / 2 =
                        // 107,500 and its third quartile 122,500.
                        long startPosition = position;
                        long durationMs = Double.valueOf(ad.getDuration() * 1000).longValue();
                        long endPosition = position + durationMs;

                        long firstQuartile = (startPosition + (startPosition + endPosition) / 2) / 2;
                        long midPoint = (startPosition + endPosition) / 2;
                        long thirdQuartile = (midPoint + endPosition) / 2;

                        ad.setStartPosition(position);
                        ad.setFirstQuartile(firstQuartile);
                        ad.setMidPoint(midPoint);
                        ad.setThirdQuartile(thirdQuartile);
                        ad.setEndPosition(endPosition);

                        listenerOnAdStart(position, lastLiveContentPosition, nowBreak, ad);
                    }
                }
            }
        }
        else
        {
            // With no break list at all, a pod start with no break is still sent, once per ad
            // period.
            if (assetState != StreamAssetInfo.AssetType.ad)
            {
                listenerOnAdPodStart(position, lastLiveContentPosition, null);
            }
        }
    }

    /**
     * Fires the start event for the slate's type. lastAsset is only filled when it is empty, so
     * otherwise events carry the previous asset; onAssetLoaded stores the new asset after this
     * returns.
     */
    private void onSlateLoaded(StreamAssetInfo slate) throws IllegalArgumentException
    {
        if (slate == null) throw new IllegalArgumentException("onSlateLoaded requires slate parameter");
        if (slate.getMeta().getSlateType() == null) throw new IllegalArgumentException("onSlateLoaded requires slate.meta.slateType parameter");

        if (lastAsset == null) lastAsset = slate;

        long position = getCurrentPosition();
        // Any type other than the six listed falls through to the unknown slate start.
        switch (slate.getMeta().getSlateType())
        {
            case blackout:
                listenerOnBlackoutSlateStart(position, streamMedia, lastAsset);
                break;

            case commercialBreak:
                listenerOnCommercialBrakeSlateStart(position, streamMedia, lastAsset);
                break;

            case eventEnd:
                listenerOnEventEndSlateStart(position, streamMedia, lastAsset);
                break;

            case noContent:
                listenerOnNoContentSlateStart(position, streamMedia, lastAsset);
                break;

            case eventSoon:
                listenerOnEventSoonSlateStart(position, streamMedia, lastAsset);
                break;

            case offAir:
                listenerOnEventOffAirSlateStart(position, streamMedia, lastAsset);
                break;

            default:
                listenerOnUnknownSlateStart(position, streamMedia, lastAsset);
                break;
        }
    }

    /**
     * Handles a ping reply. It records the next poll time and clears pingInFlight so the next due
     * ping can request again. New metadata replaces the ads only when it differs. A next time that
     * rounds to -1 ends ad monitoring. Exceptions are logged and swallowed, and pingInFlight is
     * cleared before anything that could throw.
     */
    @Override
    public void onAdMetadataLoaded(double nextTime, StreamAds metadata, @Nullable String adMonitorId)
    {
        try
        {
            this.nextTime = nextTime;
            this.pingInFlight = false;

            Log.d("onAdMetadataLoaded", "nextTime: " + nextTime);

            if (metadata != null)
            {
                if (metadata.getBreaks() != null)
                {
                    Log.d("onAdMetadataLoaded", "# of ads loaded: " + metadata.getBreaks().size());
                }

                if (!metadata.equals(ads))
                {
                    setAds(metadata);
                }
            }
            else
            {
                Log.d("onAdMetadataLoaded", "No ads in metadata payload");
            }

            listenerOnAdMetadataLoaded(getCurrentPosition(), nextTime, metadata);

            if (Math.round(nextTime) == -1)
            {
                listenerOnAdMonitorEnd(getCurrentPosition(), -1, adMonitorId);
            }
        }
        catch (Exception e)
        {
            Log.e("onAdMetadataLoaded", e.toString());
        }
    }

    /**
     * An error only clears pingInFlight, so the next ping message retries with the same nextTime.
     */
    @Override
    public void onAdMetadataError(long errorCode, String errorMessage, boolean fatal)
    {
        this.pingInFlight = false;
        Log.e(
                "onAdMetadataError",
                String.format("Error Code: %s | Error Message: %s | Fatal: %s",
                        errorCode,
                        errorMessage,
                        fatal
                )
        );
    }

    /**
     * Playback URL loaded. Stores the media and URL, notifies listeners, builds an HLS source and
     * prepares it. Everything the timeline callback reads (pingMsgs, liveTickMsgs, prefix, sid and
     * ads) is set before prepare, because the prepared timeline schedules messages from them. If
     * the player was released in the meantime, only the fields are stored.
     */
    @Override
    public void onPlaybackLoaded(@NonNull StreamMedia streamMedia,
                                 @Nullable StreamTrackingData streamTrackingData,
                                 @Nullable String prefix,
                                 @NonNull String manifestUrl, // for playback
                                 @Nullable String sid,
                                 @Nullable StreamAds ads,
                                 boolean isResumed)
    {
        this.streamMedia = streamMedia;
        this.streamTrackingData = streamTrackingData;

        // The URL is checked after the media fields are stored, so a null URL throws with the
        // media already replaced.
        if (manifestUrl == null) throw new IllegalArgumentException("manifestUrl must not be NULL");
        this.manifestUrl = manifestUrl;

        if (player == null) return;

        listenerOnPlaybackLoaded(
                streamMedia,
                streamTrackingData,
                prefix,
                manifestUrl,
                sid,
                ads,
                isResumed
        );

        // turns on autoplay
        player.setPlayWhenReady(true);

        devicePlayerView.setVisibility(View.VISIBLE);
        MediaSource media = new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(this.manifestUrl));
        mediaSource = media;

        // A heartbeat start is requested for every load; releasePlayer requests the matching stop.
        if (concurrencyMonitor != null)
        {
            // start heartbeat
            concurrencyMonitor.maybeHeartbeatRequest(
                    ConcurrencyMonitor.HeartbeatRequestType.Start,
                    lifecycle,
                    streamMedia,
                    this
            );
        }

        if (streamTrackingData != null)
        {
            StreamProperties properties = streamTrackingData.getProperties();
            if (properties != null)
            {
                String muxSubPropertyId = properties.getMuxSubPropertyId();
                if (muxSubPropertyId != null)
                {
                    // Live ad pings are set up only when the mux sub-property id equals this
                    // value, ignoring case.
                    if (muxSubPropertyId.toLowerCase().equals("vdms"))
                    {
                        pingMsgs = new ConcurrentHashMap<>();
                    }
                }
            }
        }

        // A fresh map on every load, so every second can be scheduled again for the new stream.
        liveTickMsgs = new ConcurrentHashMap<>();

        // set properties
        this.prefix = prefix;
        this.sid = sid;
        this.setAds(ads);

        player.prepare(media);

        // The switch follows the media's audio-only flag. setAudioOnlyState needs the track
        // selector that was built with the player.
        if (isAudioOnlySwitchVisible)
        {
            devicePlayerView.toggleAudioSwitch(streamMedia.getIsAudioOnly());

            setAudioOnlyState(streamMedia.getIsAudioOnly());
        }

        if (streamMedia.getMediaType().equals(StreamMedia.MediaType.Live))
        {
            hasRestartUrl = streamMedia.getPlayerScreenUrl() != null && streamMedia.getPlayerScreenUrl().trim().length() > 0;
            devicePlayerView.showRestartButton(hasRestartUrl);

            hasLiveUrl = streamMedia.getLivePlayerScreenUrl() != null && streamMedia.getLivePlayerScreenUrl().trim().length() > 0;
            devicePlayerView.showLiveButton(hasLiveUrl);
        }

        // Controls turn on only now that a source is prepared. Restart and go-to-live turn them
        // off again while reloading.
        devicePlayerView.setUseController(true);
        devicePlayerView.getVideoSurfaceView().setVisibility(View.VISIBLE);

        if (deviceAdPlayerView != null)
        {
            deviceAdPlayerView.setUseController(true);
        }
    }

    /**
     * Factories for scheduled runnables. Each one captures the positions and media when it is
     * scheduled, so its event reports the planned positions, not the position at the moment it
     * fires.
     */
    private Runnable getBookMark(long position, long bookmark, StreamMedia media)
    {
        return () -> listenerOnBookmarkReached(position, bookmark, media);
    }

    private Runnable getVideoOnDemandContentStart(long position, long bookmark, StreamMedia media,boolean islive)
    {
        return () -> listenerOnVideoOnDemandContentStart(position, bookmark, media, islive);
    }

    private Runnable getVideoOnDemandContentTick(long position, long bookmark, StreamMedia media)
    {
        return () -> listenerOnVideoOnDemandContentTick(position, bookmark, media);
    }

    private Runnable getVideoOnDemandContentEnd(long position, long bookmark, StreamMedia media)
    {
        return () -> listenerOnVideoOnDemandContentEnd(position, bookmark, media);
    }

    private Runnable getVideoOnDemandContentComplete(long position, long bookmark, StreamMedia media)
    {
        return () -> listenerOnVideoOnDemandContentComplete(position, bookmark, media);
    }

    /**
     * Returns a runnable that writes a content time into the content position label, formatted by
     * Util.getStringForTime; for example, 75,000 ms shows as 1:15.
     */
    private Runnable updateContentPosition(long currentContentPosition)
    {
        return () -> {
            StringBuilder touchContentPositionText = new StringBuilder();
            Formatter formatter = new Formatter(touchContentPositionText, Locale.getDefault());
            devicePlayerView.getContentPositionTextView().setText(Util.getStringForTime(touchContentPositionText, formatter, currentContentPosition));
        };
    }

    /**
     * @param seekPosition milliseconds
     */
    private Runnable getPlayerSeek(Long seekPosition)
    {
        // Pauses, seeks to the given position in window 0, resumes, then hides both controllers.
        // Used for one-shot resume seeks and after-ad seeks.
        return () -> {
            long newPosition = seekPosition.longValue();
            player.setPlayWhenReady(false);
            player.seekTo(0, newPosition);
            player.setPlayWhenReady(true);

            devicePlayerView.hideController();
            deviceAdPlayerView.hideController();
        };
    }

    /**
     * Runs at an on-demand pod's start position. The start event fires only while the player is
     * ready. The view switches only for pods not yet played and outside a grace period, because
     * non-deleting messages fire again whenever playback passes the same position. Without a
     * player nothing switches.
     */
    private Runnable getAdPodStart(long position, long boundaryTime, StreamBreak adGroup, int adGroupIndex, Integer adCount)
    {
        return () -> {
             boolean shouldTurnAdOn = true;
             if (player != null)
             {
                 if (player.getPlaybackState() == Player.STATE_READY)
                 {
                     listenerOnAdPodStart(position, boundaryTime, adGroup);
                 }

                 shouldTurnAdOn = !playedAdGroups[adGroupIndex] && !adGracePeriodActive;
             }
             else
             {
                 shouldTurnAdOn = false;
             }

             if (shouldTurnAdOn)
             {
                 // Turn Ads Player On
                 PlayerView.switchTargetView(
                         player,
                         devicePlayerView,
                         deviceAdPlayerView
                 );
                 // The surface moves to the ad view through switchTargetView, the ad view shows,
                 // the content view hides, and the notification controls lose seeking.
                 deviceAdPlayerView.setVisibility(View.VISIBLE);
                 devicePlayerView.setVisibility(View.GONE);
                 if (playerService != null)
                 {
                     playerService.useVideoOnDemandAdControls();
                 }
                 deviceAdPlayerView.setAdCounterText(String.format("Ad %s of %s", 1, adCount));
             }
        };
    }

    /**
     * Runs at pod end. It reports the end while the player is ready, marks the pod played, moves
     * the surface back to the content view and restores seeking controls. If the tracking
     * properties give a positive grace period, it also restarts the grace countdown: 30 seconds
     * runs 30,000 ms, logs each second and fires the expired event at the end.
     */
    private Runnable getAdPodEnd(long mediaPositionMs, long contentOffsetMs, StreamBreak streamBreak, int adIndex) {
        return () -> {
            if (player != null) {
                if (player.getPlaybackState() == Player.STATE_READY)
                    listenerOnAdPodEnd(mediaPositionMs, contentOffsetMs, streamBreak);

                markVideoOnDemandAdPodPlayed(adIndex);

                PlayerView.switchTargetView(player, deviceAdPlayerView, devicePlayerView);
                devicePlayerView.setVisibility(View.VISIBLE);
                deviceAdPlayerView.setVisibility(View.GONE);
                if (playerService != null)
                    playerService.useVideoOnDemandControls();

                StreamTrackingData trackingData = streamMedia.getTrackingData();
                if (trackingData != null) {
                    StreamProperties properties = trackingData.getProperties();
                    if (properties != null) {
                        int seconds = properties.getAdGracePeriodSecs();
                        if (seconds > 0) {
                            long millisInFuture = seconds * 1000;
                            if (adGracePeriodCountDown != null)
                                adGracePeriodCountDown.cancel();
                            adGracePeriodCountDown = new CountDownTimer(millisInFuture, 1000L) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    Log.d("AdGracePeriod", "Tick: " + millisUntilFinished);
                                }

                                @Override
                                public void onFinish() {
                                    Log.d("AdGracePeriod", "Finished");
                                    listenerOnAdGracePeriodExpired(getCurrentPosition(), contentOffsetMs);
                                }
                            };
                            adGracePeriodCountDown.start();
                            listenerOnAdGracePeriodStart(getCurrentPosition(), contentOffsetMs, millisInFuture);
                        }
                    }
                }
            }
        };
    }

    /**
     * Adds a one-time listener that waits for the next change to READY, then removes itself and
     * reports the ad start. If the player is already ready, the event waits for the next
     * transition into ready.
     */
    private Runnable getAdStart(Long mediaPositionMs, long contentOffsetMs, StreamBreak streamBreak, StreamAd streamAd, Integer adIndex, Integer adCount) {
        return () -> {
            if (player != null) {
                player.addListener(new Player.EventListener() {
                    @Override
                    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                        if (playbackState == Player.STATE_READY) {
                            player.removeListener(this);
                            listenerOnAdStart(mediaPositionMs, contentOffsetMs, streamBreak, streamAd);
                        }
                    }
                });
            }
        };
    }

    /**
     * Reports the ad end only if the player is ready at that moment; otherwise the event is
     * dropped.
     */
    private Runnable getAdEnd(long mediaPositionMs, long contentOffsetMs, StreamBreak streamBreak, StreamAd streamAd) {
        return () -> {
            if (player != null && player.getPlaybackState() == Player.STATE_READY) {
                listenerOnAdEnd(mediaPositionMs, contentOffsetMs, streamBreak, streamAd);
            }
        };
    }

    /**
     * Per-second ad tick. remaining is the time left in milliseconds, shown as m:ss (75,000 gives
     * 1:15). streamAdProgress counts whole seconds, so the percent is seconds over ad duration: 5
     * of 15 seconds gives 33.
     */
    private Runnable getAdTick(Long remaining, long mediaPositionMs, long contentOffsetMs, int streamAdProgress, StreamBreak streamBreak, StreamAd streamAd) {
        return () -> {
            if (player.getPlaybackState() == Player.STATE_READY) {
                long remainingMinutes = remaining / 1000L / 60L;
                long remainingSeconds = remaining / 1000L % 60L;
                deviceAdPlayerView.setAdDurationText(String.format("%d:%02d", remainingMinutes, remainingSeconds));
                deviceAdPlayerView.setAdProgress(streamAdProgress);

                double streamAdDuration = streamAd.getDuration();
                listenerOnAdTick(mediaPositionMs, contentOffsetMs,
                        Double.valueOf(streamAdProgress / streamAdDuration * 100.0).intValue(), streamBreak, streamAd);
            }
        };
    }

    private Runnable getAdProgressQuartile(long mediaPositionMs, long contentOffsetMs, AdEvent.AdQuartileType adQuartileType, StreamBreak streamBreak, StreamAd streamAd) {
        return () -> listenerOnAdQuartile(mediaPositionMs, contentOffsetMs, adQuartileType, streamBreak, streamAd);
    }

    /**
     * Sends a player message that fires when playback reaches the position on the current window.
     * Messages that are not deleted after delivery fire again each time playback passes their
     * position, for example after seeking back.
     */
    private void createMessage(Runnable runnable, long playerTimelinePositionMs, Boolean deleteAfterDelivery) {
        // The message is delivered on vodHandler, which runs the payload runnable.
        player.createMessage((messageType, payload) -> {
            Runnable runnable1 = (Runnable) payload;
            runnable1.run();
        }).setPayload(runnable)
                .setHandler(vodHandler)
                .setDeleteAfterDelivery(deleteAfterDelivery)
                .setPosition(player.getCurrentWindowIndex(), playerTimelinePositionMs)
                .send();
    }

    /**
     * Flags the pod and redraws the time-bar markers with the updated played flags.
     */
    private void markVideoOnDemandAdPodPlayed(int adPodIndex) {
        playedAdGroups[adPodIndex] = true;
        devicePlayerView.setExtraAdGroupMarkers(adMarkers, playedAdGroups);
    }

    /**
     * Schedules a bookmark every bookMarkIntervalMs, plus a final one at the media end. Nothing is
     * scheduled if the duration is still unknown (ExoPlayer's unset-time value). Inside the loop,
     * while ads is null, each bookmark uses its own position as the content position. A zero
     * interval would never end the loop.
     */
    private void processBookmarks() {
        // Bookmarks need a loader, because each one asks it to save.
        if (bookmarkLoader == null)
            return;

        long mediaDurationMs = getCurrentDuration();

        if (mediaDurationMs == -9223372036854775807L)
            return;

        long count = 0;
        // Worked example: with a 60,000 ms interval and a preroll from 0 to 30,000 ms, position 0
        // lies inside the preroll and is skipped. Position 60,000 lies after it, so its content
        // position is 60,000 minus the preroll's 30,000 ms.
        for (long position = 0; position <= mediaDurationMs; position += bookMarkIntervalMs) {
            if (ads == null) {
                createMessage(
                        getBookMark(position, position, streamMedia),
                        position,
                        false);
                count++;
                continue;
            }

            // Positions inside an ad break get no bookmark; earlier breaks are subtracted from the content position
            long adDuration = 0;
            boolean isIgnored = false;
            // Breaks are scanned in order. A break ending before the position adds its duration;
            // the first break starting after the position stops the scan; a break containing the
            // position, ends included, suppresses the bookmark. The scan assumes breaks are sorted
            // by start.
            for (StreamBreak streamBreak : ads.getBreaks()) {
                if (position < streamBreak.getStartPosition() || position > streamBreak.getEndPosition()) {
                    if (position < streamBreak.getStartPosition())
                        break;

                    adDuration += Double.valueOf(streamBreak.getDuration() * 1000.0).longValue();
                } else {
                    isIgnored = true;
                    break;
                }
            }

            if (isIgnored)
                continue;

            createMessage(
                    getBookMark(position, position - adDuration, streamMedia),
                    position,
                    false);
            count++;
        }

        // We're all done. add one final bookmark
        createMessage(
                getBookMark(
                        mediaDurationMs,
                        streamMedia.getDurationInSeconds() * 1000L,
                        streamMedia),
                mediaDurationMs,
                false);

        // The count leaves out the final bookmark at the media end, which reports the media's
        // declared duration in milliseconds as its content position.
        Log.d("processBookmarks", String.format("# of Bookmarks: %s | IntervalMs: %s", count, bookMarkIntervalMs));
    }

    /**
     * Lays out one ad from the given start: end is start plus duration, the midpoint is halfway,
     * and the quartiles are halfway to either side. A 15-second ad at 60,000 gives end 75,000,
     * midpoint 67,500, first quartile 63,750 and third quartile 71,250.
     */
    private void calculateAdPositions(@NonNull StreamAd streamAd, long endOfLastAdBreak) {
        Double streamAdDuration = streamAd.getDuration();
        long adtart = endOfLastAdBreak;
        long adEnd = adtart + Double.valueOf(streamAdDuration * 1000.0).longValue();
        long adMidPoint = (adtart + adEnd) / 2;
        long firstQuartileTime = (adtart + adMidPoint) / 2;
        long thirdQuartileTime = (adMidPoint + adEnd) / 2;
        streamAd.setStartPosition(adtart);
        streamAd.setFirstQuartile(firstQuartileTime);
        streamAd.setMidPoint(adMidPoint);
        streamAd.setThirdQuartile(thirdQuartileTime);
        streamAd.setEndPosition(adEnd);
    }

    /**
     * Schedules everything for one on-demand pod: pod start at its start position; for each ad a
     * start, three quartiles, an end and one tick per second; then pod end at the pod's end
     * position. adDuration is the total of earlier breaks, so contentOffset is the content time
     * the pod interrupts. Ads are laid out back to back from the pod start.
     */
    private void processVODAdPod(@NonNull StreamBreak streamBreak, int adGroupIndex, long adDuration) {
        long adPodStart = streamBreak.getStartPosition();
        long adPodEnd = streamBreak.getEndPosition();
        List<StreamAd> streamAdList = streamBreak.getAds();

        if (streamAdList == null)
            return;

        // Example: a pod at 630,000 after 30,000 ms of earlier ads interrupts content at 600,000.
        // A negative result is clamped to 0.
        long contentOffset = adPodStart - adDuration;
        if (contentOffset < 0L)
            contentOffset = 0;

        createMessage(
                getAdPodStart(adPodStart, contentOffset, streamBreak, adGroupIndex, streamAdList.size()),
                adPodStart,
                false);

        // The marker is the pod start in player time, the same value that scrub handling seeks
        // back to.
        adMarkers[adGroupIndex] = adPodStart;

        for (int adIndex = 0; adIndex < streamAdList.size(); adIndex++) {
            StreamAd streamAd = streamAdList.get(adIndex);
            calculateAdPositions(streamAd, adPodStart);

            createMessage(
                    getAdStart(streamAd.getStartPosition(), contentOffset, streamBreak, streamAd, adIndex + 1, streamAdList.size()),
                    streamAd.getStartPosition(),
                    false);
            createMessage(
                    getAdProgressQuartile(streamAd.getFirstQuartile(), contentOffset, AdEvent.AdQuartileType.FirstQuartile, streamBreak, streamAd),
                    streamAd.getFirstQuartile(),
                    false);
            createMessage(
                    getAdProgressQuartile(streamAd.getMidPoint(), contentOffset, AdEvent.AdQuartileType.MidPoint, streamBreak, streamAd),
                    streamAd.getMidPoint(),
                    false);
            createMessage(
                    getAdProgressQuartile(streamAd.getThirdQuartile(), contentOffset, AdEvent.AdQuartileType.ThirdQuartile, streamBreak, streamAd),
                    streamAd.getThirdQuartile(),
                    false);
            createMessage(
                    getAdEnd(streamAd.getEndPosition(), contentOffset, streamBreak, streamAd),
                    streamAd.getEndPosition(),
                    false);

            double durationMs = streamAd.getDuration() * 1000.0;
            long durationMsLong = Double.valueOf(durationMs).longValue();
            long remaining = durationMsLong;
            long streamAdPlaylistPosition = streamAd.getStartPosition();
            int streamAdProgress = 0;
            // A 15-second ad gets 15 ticks, at start through start + 14,000. remaining counts
            // 15,000 down to 1,000 and progress goes 0 to 14. Each tick also holds the content
            // label at the pod's content offset.
            while (streamAdPlaylistPosition < streamAd.getEndPosition()) {
                createMessage(
                        getAdTick(remaining, streamAdPlaylistPosition, contentOffset, streamAdProgress, streamBreak, streamAd),
                        streamAdPlaylistPosition,
                        false);
                createMessage(updateContentPosition(contentOffset), streamAdPlaylistPosition, false);

                remaining -= 1000;
                streamAdPlaylistPosition += 1000;
                streamAdProgress++;
            }

            // The next ad starts where this one ends, so the pod's ads are assumed to play back to
            // back.
            adPodStart += durationMsLong;
        }

        createMessage(
                getAdPodEnd(adPodEnd, contentOffset, streamBreak, adGroupIndex),
                adPodEnd,
                false);
    }


    /**
     * Overload with no seek trigger position; a pending seek message is placed at timeline
     * position 0.
     */
    private void processVODPositions(long playlistPositionBoundaryStart, long playlistPositionBoundaryEnd, long adDuration, long contentTickIntervalMs, long startPositionMs, boolean seekPendingContent) {
        processVODPositions(playlistPositionBoundaryStart, playlistPositionBoundaryEnd, adDuration, contentTickIntervalMs, startPositionMs, 0L, seekPendingContent);
    }

    /**
     * Schedules content between two player positions in one-second steps. It adds a content start
     * at the first second (or at the seek target when a seek is pending), a content label update
     * every second, and an end at the last whole second before the boundary. Content ticks then
     * follow every contentTickIntervalMs while more than a second remains. seekPendingContent is a
     * local copy, so clearing it only affects this range.
     */
    private void processVODPositions(long playlistPositionBoundaryStart, long playlistPositionBoundaryEnd, long adDuration, long contentTickIntervalMs, long startPositionMs, long seekPositionTimelineMs, boolean seekPendingContent) {
        for (long position = playlistPositionBoundaryStart; position < playlistPositionBoundaryEnd; position += 1000L) {

            long contentOffset = position - adDuration;
            if (contentOffset < 0L)
                contentOffset = 0L;

            // While a seek is pending, the second whose content offset equals the target gets a
            // one-shot seek (fired at seekPositionTimelineMs) and a one-shot start marked as seek
            // content. The range's first second still gets an ordinary start. With target 125,000
            // and 30,000 ms of earlier ads, the match is at position 155,000.
            if (seekPendingContent) {
                // Seek once the whole-second content offset reaches the start position
                long seconds = (contentOffset - contentOffset % 1000L);
                if (seconds == startPositionMs) {
                    createMessage(
                            getPlayerSeek(position),
                            seekPositionTimelineMs,
                            true);
                    // Content start for the seek target is sent as its own message
                    createMessage(
                            getVideoOnDemandContentStart(position, contentOffset, streamMedia, true),
                            position,
                            true);
                    seekPendingContent = false;
                } else if (position == playlistPositionBoundaryStart) {
                    createMessage(
                            getVideoOnDemandContentStart(position, contentOffset, streamMedia, false),
                            position,
                            false);
                }
            } else if (position == playlistPositionBoundaryStart) {
                createMessage(
                        getVideoOnDemandContentStart(position, contentOffset, streamMedia, false),
                        position,
                        false);
            }

            createMessage(updateContentPosition(contentOffset), position, false);

            // Worked example: for a range from 30,000 to 90,000, the end fires at 89,000, since
            // 89,000 + 1,000 reaches the boundary.
            if (position + 1000 >= playlistPositionBoundaryEnd) {
                // Content end at the last whole second before the boundary
                createMessage(
                        getVideoOnDemandContentEnd(position, contentOffset, streamMedia),
                        position,
                        false);
            }
        }

        long position = playlistPositionBoundaryStart;
        // With a 10,000 ms interval, ticks for that range fall at 30,000, 40,000 and so on up to
        // 80,000; 90,000 is not below 89,000, so no tick lands on the boundary.
        while (position < playlistPositionBoundaryEnd - 1000L) {
            long contentOffset = position - adDuration;
            if (contentOffset < 0L)
                contentOffset = 0L;

            createMessage(getVideoOnDemandContentTick(position, contentOffset, streamMedia), position, false);

            position += contentTickIntervalMs;
        }
    }

    /**
     * Builds the full on-demand message plan once the timeline is prepared. A content position
     * takes priority over a bookmark as the start point and is floored to whole seconds (125,750
     * becomes 125,000); a bookmark in seconds is converted to milliseconds. Without ads the plan
     * is content only. With breaks, each is processed in order with the content before it, and
     * after the last break the rest runs to the media end.
     */
    private void processVODTimeline() {
        long mediaDurationMs = getCurrentDuration();
        boolean seekPendingContent = streamMedia.getContentPosition() > 0;
        boolean isBookmarkSeek;

        long contentStartTimeMs;
        if (seekPendingContent) {
            seekPendingContent = true;
            isBookmarkSeek = false;
            // Calculate where we want to start the content from
            contentStartTimeMs = streamMedia.getContentPosition() - streamMedia.getContentPosition() % 1000L;
        } else if (streamMedia.getBookmarkSeconds() > 0) {
            // If we have a bookmark, we use its time (converted to ms).
            seekPendingContent = true;
            isBookmarkSeek = true;
            contentStartTimeMs = streamMedia.getBookmarkSeconds() * 1000L;
        } else {
            seekPendingContent = false;
            isBookmarkSeek = false;
            contentStartTimeMs = 0L;
        }

        if (ads == null) {
            processVODPositionsNoAds(mediaDurationMs, contentStartTimeMs, contentTickIntervalMs);
        } else {
            List<StreamBreak> streamBreakList = ads.getBreaks();
            long playlistPositionBoundaryStart = 0L;
            long playlistPositionBoundaryEnd;
            long playlistPositionBoundaryADTickEnd = 0L;
            long seekPositionTimelineMs = 0L;
            long adDuration = 0;
            if (streamBreakList != null && streamBreakList.size() > 0) {
                // We have ads. Process them
                int adGroupIndexes = streamBreakList.size();
                // The marker and played arrays are sized to the whole break list, including null
                // entries that are skipped, so indexes stay aligned with ads.getBreaks().
                adMarkers = new long[adGroupIndexes];
                playedAdGroups = new boolean[adGroupIndexes];
                // No ads have been played yet
                Arrays.fill(playedAdGroups, false);
                int adGroupIndex = 0;
                while (adGroupIndex < streamBreakList.size()) {
                    StreamBreak streamBreak = streamBreakList.get(adGroupIndex);
                    if (streamBreak == null) {
                        adGroupIndex++;
                        continue;
                    }

                    // process things up to the adbreak.
                    playlistPositionBoundaryEnd = streamBreak.getStartPosition();
                    playlistPositionBoundaryADTickEnd = streamBreak.getEndPosition();

                    // Starting from a content position marks the first pod as played, so it does
                    // not switch to the ad view. A bookmark resume does not do this; it relies on
                    // the preroll check below.
                    if (adGroupIndex == 0 && seekPendingContent && !isBookmarkSeek) {
                        // Starting from a content position: the first ad group counts as played
                        playedAdGroups[0] = true;
                    }

                    processVODAdPod(streamBreak, adGroupIndex, adDuration);

                    // When resuming from a bookmark past a preroll, the seek message fires at the
                    // preroll's end, so the preroll plays first and playback then jumps to the
                    // bookmark.
                    if (streamBreak.getPosition().equalsIgnoreCase("preroll") && seekPendingContent && isBookmarkSeek) {
                        // Resuming from a bookmark with a preroll: seek once the preroll has ended
                        seekPositionTimelineMs = streamBreak.getEndPosition();
                    }
                    // Content runs from the previous break's end (0 for the first break) up to
                    // this break's start; adDuration does not yet include this break.
                    processVODPositions(playlistPositionBoundaryStart, playlistPositionBoundaryEnd, adDuration, contentTickIntervalMs, contentStartTimeMs, seekPositionTimelineMs, seekPendingContent);

                    // Total ad time so far, used to derive content offsets
                    double durationMs = streamBreak.getDuration() * 1000.0;
                    long durationMsLong = Double.valueOf(durationMs).longValue();
                    // From here on, adDuration includes the current break, so the next content
                    // range reports content offsets net of it.
                    adDuration += durationMsLong;

                    // Last break: content from its end to the media end, then end, complete and a
                    // final label update at the media end position.
                    if (adGroupIndex == streamBreakList.size() - 1) {
                        playlistPositionBoundaryEnd = mediaDurationMs;
                        processVODPositions(playlistPositionBoundaryADTickEnd, playlistPositionBoundaryEnd, adDuration, contentTickIntervalMs, contentStartTimeMs, seekPendingContent);
                        long contentOffsetMs = mediaDurationMs - adDuration;
                        long position = mediaDurationMs;
                        createMessage(getVideoOnDemandContentEnd(position, contentOffsetMs, streamMedia), position, false);
                        createMessage(getVideoOnDemandContentComplete(position, contentOffsetMs, streamMedia), position, false);
                        createMessage(updateContentPosition(contentOffsetMs), position, false);
                    }
                    playlistPositionBoundaryStart = playlistPositionBoundaryADTickEnd;
                    adGroupIndex++;
                }
                devicePlayerView.setExtraAdGroupMarkers(adMarkers, playedAdGroups);
            } else {
                // We didn't have any ads. Process the content
                processVODPositionsNoAds(mediaDurationMs, contentStartTimeMs, contentTickIntervalMs);
            }
            // Worked example: 1,290,000 ms of media with a 30-second preroll and a 60-second
            // midroll shows 1,290,000 - 90,000 = 1,200,000, that is 20:00, as the content
            // duration.
            long contentOffset = mediaDurationMs - adDuration;
            TextView mContentDuration = devicePlayerView.getContentDurationTextView();
            if (mContentDuration != null) {
                StringBuilder mFormatBuilder = new StringBuilder();
                Formatter mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
                mContentDuration.setText(
                        Util.getStringForTime(mFormatBuilder, mFormatter, contentOffset));
            }
        }
    }

    /**
     * Content-only plan: a start at 0, label updates every second plus one at the end, an optional
     * one-shot seek to the start time, ticks every interval from 0 through the duration, and end
     * and complete at the media end. Returns early when the duration is ExoPlayer's unset time.
     */
    private void processVODPositionsNoAds(long mediaDurationMs, long contentStartTimeMs, long contentTickIntervalMs) {
        if (mediaDurationMs == -9223372036854775807L)
            return;

        createMessage(getVideoOnDemandContentStart(0, 0, streamMedia, false), 0, false);

        // Update the content position every second
        for (long position = 0; position <= mediaDurationMs; position += 1000L) {
            createMessage(updateContentPosition(position), position, false);
        }

        // One final content position update at the very end
        createMessage(updateContentPosition(mediaDurationMs), mediaDurationMs, false);

        // A start point from a content position or a bookmark is applied as soon as playback
        // reaches position 0.
        if (contentStartTimeMs != 0L)
            createMessage(getPlayerSeek(contentStartTimeMs), 0L, true);

        for (long position = 0; position <= mediaDurationMs; position += contentTickIntervalMs) {
            createMessage(getVideoOnDemandContentTick(position, position, streamMedia), position, false);
        }

        createMessage(getVideoOnDemandContentEnd(mediaDurationMs, mediaDurationMs, streamMedia), mediaDurationMs, false);
        createMessage(getVideoOnDemandContentComplete(mediaDurationMs, mediaDurationMs, streamMedia), mediaDurationMs, false);
    }

    /**
     * Called when the film strip has been loaded.
     *
     * @param streamFilmStrip Film Strip Object
     */
    @Override
    public void onFilmStripLoaded(StreamFilmStrip streamFilmStrip) {
        ((Activity) context).runOnUiThread(() -> setFilmStrip(streamFilmStrip));
    }

    /**
     * Called when the film strip has errored.
     *
     * @param httpStatusCode Error Status Code
     * @param message        Error Message
     * @param fatal          If it was a fatal error or not
     */
    @Override
    public void onFilmStripLoadError(long httpStatusCode, String message, boolean fatal) {
        listenerOnFilmStripLoadError(streamMedia, httpStatusCode, message, fatal);
    }

    @Override
    public void onBookMarkSaved(@NonNull PlayerEvent playerEventArgs) throws IllegalArgumentException {
        listenerOnBookmarkSaved(playerEventArgs);
    }

    @Override
    public void onHeartbeatStatus(ConcurrencyMonitor.HeartbeatStatusType statusType, ConcurrencyMonitor.HeartbeatStatusResultType resultType) {
        listenerOnHeartbeatStatus(getCurrentPosition(), statusType, resultType);
    }

    @Override
    public void onHeartbeatError(long errorCode, String errorMessage, boolean isFatal) {
        listenerOnHeartbeatError(getCurrentPosition(), errorCode, errorMessage, isFatal);
    }

    @Override
    public void onHeartbeatWarning(String errorMessage) {
        listenerOnHeartbeatWarning(getCurrentPosition(), errorMessage);
    }

    @Override
    public void onBookMarkSaveError(long statusCode, String errorMessage, boolean isFatal) {
        Log.e("onBookMarkSaveError", String.format("Error Code: %s | Error Message: %s | Fatal: %s", statusCode, errorMessage, isFatal));
        listenerOnBookMarkSaveError(0L, statusCode, errorMessage);
    }

    /**
     * Turns a player position into content time by subtracting every break that ends before it.
     * Position 700,000 with breaks at 0 to 30,000 and 600,000 to 660,000 gives 700,000 - 30,000 -
     * 60,000 = 610,000. A position inside a break still includes that break's time.
     */
    private long calculateContentPosition(long position) {
        long updatedPosition = position;
        if (ads != null) {
            List<StreamBreak> streamBreakList = ads.getBreaks();
            if (streamBreakList != null) {
                for (StreamBreak streamBreak : streamBreakList) {
                    long strmAdBreakEndMs = streamBreak.getEndPosition();
                    if (position > strmAdBreakEndMs) {
                        long strmAdBreakDurationMs = strmAdBreakEndMs - streamBreak.getStartPosition();
                        updatedPosition -= strmAdBreakDurationMs;
                    }
                }
            }
        }
        return updatedPosition;
    }

    /**
     * Updates the scrub preview. It picks the thumbnail for the content second under the playhead,
     * shows that content time, and centres the strip over the matching point on the time bar,
     * clamped to the bar's edges. It does nothing until a strip has loaded.
     */
    private void updateFilmStrip(@NonNull FoxPlayerBaseViewUI.VideoOnDemandPlaybackUI.FilmStripUI filmStripUI, long durationMs, long positionMs) {
        if (filmStrip == null)
            return;

        View timebar = filmStripUI.getTimeBar();
        if (timebar == null)
            return;

        long playHeadContentPositionMs = calculateContentPosition(positionMs);

        int seconds = (int) (playHeadContentPositionMs / 1000L);
        Bitmap bmp = filmStrip.getThumbNailBitmap(seconds);
        if (bmp != null)
            filmStripUI.setFilmStripThumbnail(bmp);

        if (playHeadContentPositionMs >= 0)
            filmStripUI.setFilmStripTime(playHeadContentPositionMs);

        double curPercentage = (positionMs * 1.0) / (durationMs * 1.0);
        int timebarWidth = timebar.getWidth();
        int timebarLeftEdgeX = timebar.getLeft();
        int timebarRightEdgeX = timebarLeftEdgeX + timebarWidth;
        // Example: a 1,000 px bar at x 100, 25 percent progress and a 200 px strip give 350 - 100
        // = 250, inside the limits of 100 and 900.
        int filmStripNewX = (int) (timebarWidth * curPercentage) + timebarLeftEdgeX;

        ViewGroup filmStripLayout = filmStripUI.getFilmStripLayout();
        int filmStripWidth = filmStripLayout.getWidth();
        int filmStripHalfWidth = filmStripWidth / 2;
        filmStripNewX -= filmStripHalfWidth;
        if (filmStripNewX < timebarLeftEdgeX)
            filmStripNewX = timebarLeftEdgeX;
        if (filmStripNewX + filmStripWidth > timebarRightEdgeX)
            filmStripNewX = timebarRightEdgeX - filmStripWidth;


        filmStripLayout.setX(filmStripNewX);
        filmStripLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Registers this object with both views' click and visibility callbacks and with the TorleRio
     * sign-in buttons.
     */
    private void addAsListener() {
        if (devicePlayerView != null) {
            devicePlayerView.setControllerVisibilityListener(this);
            devicePlayerView.setControllerVisibilityListener(this);
            devicePlayerView.addFullScreenClickedListener(this);
            devicePlayerView.addBackButtonClickedListener(this);
            devicePlayerView.addClosedCaptioningClickedListener(this);
            devicePlayerView.addMuteClickedListener(this);
            devicePlayerView.addAudioOnlyToggledListener(this);
            devicePlayerView.addRestartClickedListener(this);
            devicePlayerView.addGoToLiveClickedListener(this);
            FoxTorleRioView torleRioView = devicePlayerView.getController().getTorleRioView();
            if (torleRioView != null)
                torleRioView.addSignInMvpdClickedListener(this);
        }

        if (deviceAdPlayerView != null) {
            deviceAdPlayerView.addFullScreenClickedListener(this);
            deviceAdPlayerView.addBackButtonClickedListener(this);
            FoxTorleRioView torleRioView = deviceAdPlayerView.getController().getTorleRioView();
            if (torleRioView != null)
                torleRioView.addSignInMvpdClickedListener(this);
        }
    }

    /**
     * Detaches from both views, stops debug output if enabled and sets aside all registered
     * event listeners until the next resume.
     */
    private void removeAsListener() {
        if (isDebugMode)
            devicePlayerEventListener.stopDebug();

        if (devicePlayerView != null) {
            devicePlayerView.removeFullScreenClickedListener(this);
            devicePlayerView.removeBackButtonClickedListener(this);
            devicePlayerView.removeClosedCaptioningClickedListener(this);
            devicePlayerView.removeMuteClickedListener(this);
            devicePlayerView.removeRestartClickedListener(this);
            devicePlayerView.removeGoToLiveClickedListener(this);
            devicePlayerView.removeAudioOnlyToggledListener(this);
            FoxTorleRioView torleRioView = devicePlayerView.getController().getTorleRioView();
            if (torleRioView != null)
                torleRioView.removeSignInMvpdClickedListener(this);
        }

        if (deviceAdPlayerView != null) {
            deviceAdPlayerView.removeFullScreenClickedListener(this);
            deviceAdPlayerView.removeBackButtonClickedListener(this);
            FoxTorleRioView torleRioView = deviceAdPlayerView.getController().getTorleRioView();
            if (torleRioView != null)
                torleRioView.removeSignInMvpdClickedListener(this);
        }

        // Listeners are parked rather than dropped, so onResume can restore the same ones.
        if (!eventListeners.isEmpty()) {
            stoppedEventListeners.addAll(eventListeners);
            eventListeners.clear();
        }
    }

    /**
     * Unbinds and stops the foreground service and detaches the player
     * from the notification manager.
     */
    private void releasePlayerService() {

        // Unbinds only while connected, then stops the service and nulls the connection. After
        // that, pause and resume skip all service handling for this instance.
        if (playerService != null) {
            if (playerService.isConnected) {
                context.unbindService(playerService);
                playerService.isConnected = false;
            }

            if (playerService.playerNotificationManager != null) {
                playerService.playerNotificationManager.setPlayer(null);
            }

            Intent intent = new Intent(context, FoxPlayerForegroundService.class);
            context.stopService(intent);
            playerService = null;
        }
    }

    /**
     * Releases the player and clears its handlers, messages and views
     */
    private void releasePlayer() {
        // Releases the player and resets everything tied to it: the start position, formats, film
        // strip, live message handlers and maps, on-demand messages, the heartbeat and the views'
        // player references. The grace countdown is cancelled even when there is no player.
        if (player != null) {
            clearStartPosition();
            player.release();
            player = null;
            mediaSource = null;
            trackSelector = null;

            lastBitRate = -1;
            lastFrameRate = -1f;
            filmStrip = null;

            if (liveTickHandler != null) {
                liveTickHandler.removeCallbacksAndMessages(null);
            }

            if (liveAdsHandler != null) {
                liveAdsHandler.removeCallbacksAndMessages(null);
            }

            pingMsgs = null;
            liveTickMsgs = null;

            if (vodHandler != null) {
                vodHandler.removeCallbacksAndMessages(null);
            }

            // The heartbeat stop is sent while streamMedia is still set; release does not clear
            // the media.
            if (concurrencyMonitor != null && streamMedia != null) {
                concurrencyMonitor.maybeHeartbeatRequest(
                        ConcurrencyMonitor.HeartbeatRequestType.Stop, lifecycle, streamMedia,
                        FoxPlayer.this);
            }

            devicePlayerView.setPlayer(null);
            deviceAdPlayerView.setPlayer(null);
        }

        if (adGracePeriodCountDown != null) {
            adGracePeriodCountDown.cancel();
        }
    }

    /**
     * Called from the FoxDevicePlayerView mute button click.
     */
    @Override
    public void onMuteButtonClicked() {
        // Switches between silent and full volume, reports the new volume, updates the icon, then
        // notifies the app listener.
        OnMuteButtonClickedListener listener = muteButtonClickedListener;
        if (getVolume() == 0) {
            player.setVolume(1F);
        } else {
            player.setVolume(0F);
        }
        float volume = getVolume();
        listenerOnVolumeChanged(volume);
        devicePlayerView.setMuteButtonDrawable(volume);
        if (listener != null) {
            listener.onMuteButtonClicked();
        }
    }

    /**
     * Called from the FoxDevicePlayerView audio switch view click.
     */
    @Override
    public void onAudioSwitchToggled(boolean isOn) {
        setAudioOnlyState(isOn);
    }

    /**
     * Turns on or off video renderer
     */
    private void toggleVideoRenderer(boolean isOn) {
        // Finds the first video renderer and disables or enables it through the track selector,
        // which leaves audio playing while video is off.
        int rendererIndex = -1;
        for (int j = 0; j < player.getRendererCount(); j++) {
            if (player.getRendererType(j) == C.TRACK_TYPE_VIDEO) {
                rendererIndex = j;
                break;
            }
        }

        DefaultTrackSelector.ParametersBuilder parametersBuilder =
                trackSelector.buildUponParameters();
        parametersBuilder.setRendererDisabled(rendererIndex, !isOn);
        trackSelector.setParameters(parametersBuilder);
    }

    /**
     * Called from the FoxDevicePlayerView fullscreen click.
     */
    @Override
    public void onFullScreenClicked() {
        // Flips fullscreen, then tells the app callback and the event listeners the new state.
        setFullScreen(!isFullScreen);
        OnFullScreenClickedListener listener = fullScreenClickedListener;
        if (listener != null) {
            listener.onFullScreenClicked(isFullScreen);
        }
        listenerOnFullScreenClicked(getCurrentPosition(), streamMedia);
    }

    /**
     * Sets fullscreen state and view layout
     */
    void setFullScreen(boolean isFullScreen) {
        // The change event fires only on an actual change, but both views are updated every time.
        boolean currentFullScreen = getIsFullScreen();
        if (currentFullScreen != isFullScreen) {
            listenerOnFullScreenChanged(isFullScreen);
        }
        this.isFullScreen = isFullScreen;
        if (devicePlayerView != null) {
            devicePlayerView.setFullScreen(context, isFullScreen);
        }
        if (deviceAdPlayerView != null) {
            deviceAdPlayerView.setFullScreen(context, isFullScreen);
        }
    }

    /**
     * Calls setFullScreen() and handles optional user back button listener.
     */
    @Override
    public void onBackButtonClicked() {
        setFullScreen(false);
        OnBackButtonClickedListener listener = backButtonClickedListener;
        if (listener != null) {
            listener.onBackButtonClicked();
        }
    }

    /**
     * PlayerControlView visibility changed listener
     */
    @Override
    public void onVisibilityChange(int visibility) {
        // The floating mute button does the opposite of the controller: hidden while controls
        // show, shown when they hide, provided it is enabled.
        isControlsVisible = visibility == View.VISIBLE;
        if (shouldShowMuteButton) {
            setMuteButton(!isControlsVisible);
        } else {
            setMuteButton(false);
        }
        OnControlsVisibilityChangedListener listener = controlsVisibilityChangedListener;
        if (listener != null) {
            listener.onControlsVisibilityChanged(visibility == View.VISIBLE);
        }
    }

    /**
     * Called when the restart button is clicked
     */
    @Override
    public void onRestartClicked() {
        listenerOnRestartClicked(getCurrentPosition(), streamMedia);
    }

    /**
     * PlayerControlView sign in to your tv provider callback - called when the
     * sign in button is clicked in the preview pass view
     */
    @Override
    public void onSignInMvpdClicked() {
        listenerOnTorleRioMvpdSignInClicked(getCurrentPosition());
    }

    /**
     * Called when the go to live button is clicked
     */
    @Override
    public void onGoToLiveClicked() {
        listenerOnGoToLiveClicked(getCurrentPosition(), streamMedia);
    }

    /**
     * Starts playback of a StreamMedia object based on start state
     */
    protected void play(StreamMedia streamMedia) {
        // Starts new media from scratch. The old player is released, the start position cleared
        // and the media applied to the views. A player is built only when the lifecycle is at
        // least started; otherwise onResume builds it later.
        releasePlayer();
        clearStartPosition();
        setStreamMedia(streamMedia);
        if (shouldInitializePlayer()) {
            initializeDevicePlayer();
        }
    }

    /**
     * Gets video surface view
     *
     * @return View
     */
    private View getVideoSurfaceView() {
        // Returns the surface of whichever view is visible, checking the ad view first, or null
        // when neither is.
        if (deviceAdPlayerView.getVisibility() == View.VISIBLE) {
            return deviceAdPlayerView.getVideoSurfaceView();
        } else if (devicePlayerView.getVisibility() == View.VISIBLE) {
            return devicePlayerView.getVideoSurfaceView();
        } else {
            return null;
        }
    }

    /**
     * Returns a boolean based on the start state of the player
     *
     * @return boolean
     */
    private boolean shouldInitializePlayer() {
        Lifecycle.State currentState = lifecycle.getCurrentState();
        boolean isStarted = currentState.isAtLeast(Lifecycle.State.STARTED);
        boolean isResumed = currentState.isAtLeast(Lifecycle.State.RESUMED);
        return isStarted || isResumed;
    }

    /**
     * Sets StreamMedia metadata to player UI
     */
    private void setStreamMedia(StreamMedia streamMedia) {

        // Applies media to the tracking data and to both views; null media throws.
        if (streamMedia == null) {
            throw new UnsupportedOperationException("streamMedia must not be null");
        }

        if (nielsenNetworks != null) {
            StreamTrackingData trackingData = streamMedia.getTrackingData();
            if (trackingData != null) {
                StreamProperties playerProperties = trackingData.getProperties();
                if (playerProperties != null) {
                    String mediaNetwork = playerProperties.getNetwork();
                    StreamNielsenNetwork nielsenNetwork = null;
                    if (mediaNetwork != null) {
                        // The first network whose name equals the media's network supplies the
                        // client id and sub-brand.
                        for (StreamNielsenNetwork network : nielsenNetworks) {
                            if (mediaNetwork.equals(network.getNetwork())) {
                                nielsenNetwork = network;
                                break;
                            }
                        }
                        if (nielsenNetwork != null) {
                            playerProperties.setNielsenClientId(
                                    nielsenNetwork.getNielsenClientId());
                            playerProperties.setNielsenSubBrand(
                                    nielsenNetwork.getNielsenSubBrand());
                        }
                    }
                }
            }
        }

        this.streamMedia = streamMedia;

        FoxDevicePlayerView devicePlayer = devicePlayerView;
        if (devicePlayer == null) {
            return;
        }

        devicePlayer.setTitle(streamMedia.getTitle());
        devicePlayer.setSubTitle(streamMedia.getSubTitle());

        FoxDeviceAdPlayerView adPlayer = deviceAdPlayerView;
        if (adPlayer == null) {
            return;
        }

        adPlayer.setTitle(streamMedia.getTitle());
        adPlayer.setSubTitle(streamMedia.getSubTitle());

        devicePlayer.useControls(streamMedia.getMediaType());

        String mediaImage = streamMedia.getKeyArtImageUrl();
        String logoImage = streamMedia.getNetworkLogoImageUrl();

        if (shouldDisplayCurtainRiser) {
            devicePlayer.initKeyArtImage(mediaImage, shouldBlurCurtainRiser);
            if (logoImage != null) {
                devicePlayer.setShutterImage(context.getApplicationContext(), logoImage);
            } else {
                Log.d("setStreamMedia", "no affiliate/network logo image url provided");
            }
        }

        if (streamMedia.getMediaType().equals(StreamMedia.MediaType.Live)) {
            if (logoImage != null && shouldDisplayCurtainRiser) {
                devicePlayer.setNetworkLogoImage(context.getApplicationContext(), logoImage);
            }

            hasRestartUrl = streamMedia.getPlayerScreenUrl() != null &&
                    streamMedia.getPlayerScreenUrl().trim().length() > 0;

            devicePlayer.showRestartButton(hasRestartUrl);

            hasLiveUrl = streamMedia.getLivePlayerScreenUrl() != null &&
                    streamMedia.getLivePlayerScreenUrl().trim().length() > 0;

            devicePlayer.showLiveButton(hasLiveUrl);
        }

        if (isTorleRio) {
            Log.d("setStreamMedia", "Preview Pass is enabled");

            StreamTrackingData trackingData = streamMedia.getTrackingData();
            if (trackingData != null) {
                StreamProperties playerProperties = trackingData.getProperties();
                if (playerProperties != null) {
                    // The expiration is an epoch time in milliseconds, compared with
                    // System.currentTimeMillis; 90,000 ms ahead gives a 90-second countdown that
                    // ticks every second. A time already past cancels the old timer without
                    // starting a new one.
                    long expirationTime = playerProperties.getTorleRioExpirationTime();
                    if (expirationTime > 0) {
                        long currentTime = System.currentTimeMillis();
                        long diffTime = expirationTime - currentTime;

                        // cancel previous preview pass timer
                        if (torleRioCountDown != null) {
                            torleRioCountDown.cancel();
                        }

                        if (diffTime > 0) {
                            torleRioCountDown =
                                    new CountDownTimer(diffTime, 1000) {

                                        /**
                                         * Sets the expiration time with ticks
                                         */
                                        public void onTick(long l) {

                                            listenerOnTorleRioTick(getCurrentPosition(), l);

                                            // set the expiration time every second!
                                            FoxTorleRioView torleRioView =
                                                    devicePlayerView.getController()
                                                            .getTorleRioView();
                                            if (torleRioView != null) {
                                                torleRioView.setExpirationTime(l);
                                            }

                                            FoxTorleRioView adPlayerTorleRioView =
                                                    deviceAdPlayerView.getController()
                                                            .getTorleRioView();
                                            if (adPlayerTorleRioView != null) {
                                                adPlayerTorleRioView.setExpirationTime(l);
                                            }
                                        }

                                        /**
                                         * Stop the content on expire
                                         */
                                        public void onFinish() {
                                            // On expiry, playback stops with a reset and listeners
                                            // are told the pass has ended.
                                            SimpleExoPlayer player = FoxPlayer.this.player;
                                            if (player != null) {
                                                FoxPlayer.this.player.stop(true);
                                            }
                                            cancel();
                                            listenerOnTorleRioExpired(getCurrentPosition());
                                        }
                                    };
                            torleRioCountDown.start();
                        }
                    }
                }
            }
        } else {
            Log.d("setStreamMedia", "Preview Pass is disabled");
        }
    }

    /**
     * Called from the closed captioning button click.
     */
    @Override
    public void onClosedCaptioningClicked() {
        setClosedCaptioning(!isClosedCaptioning);
        if (isClosedCaptioning) {
            listenerOnClosedCaptioningEnabled(getCurrentPosition(), streamMedia);
        } else {
            listenerOnClosedCaptioningDisabled(getCurrentPosition(), streamMedia);
        }
    }

    /**
     * Enables and disables closed captioning
     */
    private void toggleClosedCaptions(boolean isClosedCaptioning) {
        // Walks the mapped renderers and applies the caption state to each text renderer that has
        // track groups. Without a selector or mapping info it only logs.
        if (trackSelector != null) {
            MappingTrackSelector.MappedTrackInfo mappedTrackInfo =
                    trackSelector.getCurrentMappedTrackInfo();
            if (mappedTrackInfo != null) {
                for (int i = 0; i < mappedTrackInfo.getRendererCount(); i++) {
                    if (mappedTrackInfo.getTrackGroups(i).length > 0) {
                        if (player.getRendererType(i) == C.TRACK_TYPE_TEXT) {
                            getTextTrackGroups(mappedTrackInfo, i, isClosedCaptioning);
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

    /**
     * Applies a text track override for every track of the renderer's track groups
     */
    private void getTextTrackGroups(MappingTrackSelector.MappedTrackInfo mappedTrackInfo,
            Integer rendererIndex, boolean isClosedCaptioning) {
        // Builds an override for each track of each group in the text renderer and applies them
        // one after another.
        TrackGroupArray textTrackGroup = mappedTrackInfo.getTrackGroups(rendererIndex);
        for (int groupIndex = 0; groupIndex < textTrackGroup.length; groupIndex++) {
            TrackGroup group = textTrackGroup.get(groupIndex);
            for (int trackIndex = 0; trackIndex < group.length; trackIndex++) {
                DefaultTrackSelector.SelectionOverride override =
                        new DefaultTrackSelector.SelectionOverride(groupIndex, trackIndex);
                overRideTextCaptionTrack(override, textTrackGroup, rendererIndex,
                        isClosedCaptioning);
            }
        }
    }

    /**
     * Overrides the DefaultTrackSelector with a track override
     */
    private void overRideTextCaptionTrack(DefaultTrackSelector.SelectionOverride override,
            TrackGroupArray textTrackGroup, Integer rendererIndex, boolean isClosedCaptioning) {
        // Each call rebuilds parameters from the selector's current ones, enables or disables the
        // renderer and applies the override immediately.
        DefaultTrackSelector.ParametersBuilder parametersBuilder =
                trackSelector.buildUponParameters();
        parametersBuilder.setRendererDisabled(rendererIndex, !isClosedCaptioning);
        if (override != null) {
            parametersBuilder.setSelectionOverride(rendererIndex, textTrackGroup, override);
        }
        trackSelector.setParameters(parametersBuilder);
    }

    /**
     * Sets closed captioning state and UI
     */
    private void setClosedCaptioning(boolean isClosedCaptioning) {
        toggleClosedCaptions(isClosedCaptioning);
        this.isClosedCaptioning = isClosedCaptioning;
        devicePlayerView.setClosedCaptioning(context, isClosedCaptioning);
    }

    /**
     * Adds a FoxPlayer.EventListener listener
     */
    void addEventListener(EventListener listener) {
        // The set ignores duplicates. A listener added while the owner is stopped goes straight
        // into eventListeners.
        if (eventListeners != null && listener != null) {
            eventListeners.add(listener);
        }
    }

    /**
     * Removes a FoxPlayer.EventListener listener
     */
    void removeEventListener(EventListener listener) {
        // Removed from both sets, so a parked listener does not come back on resume.
        if (eventListeners != null && listener != null) {
            eventListeners.remove(listener);
            stoppedEventListeners.remove(listener);
        }
    }

    /**
     * Sets FoxPlayer.OnFullScreenClickedListener to call when fullscreen is clicked
     */
    void setFullScreenClickedListener(OnFullScreenClickedListener listener) {
        this.fullScreenClickedListener = listener;
    }

    /**
     * Sets FoxPlayer.OnBackButtonClickedListener to call when the back button is clicked
     */
    void setBackButtonClickedListener(OnBackButtonClickedListener listener) {
        this.backButtonClickedListener = listener;
    }

    void setMuteListener(FoxPlayerDeviceViewUI.MuteListener listener) {
        this.muteListener = listener;
    }

    void setShowMuteButtonListener(
            FoxPlayerDeviceViewUI.ShowMuteButtonListener showMuteButtonListener) {
        this.showMuteButtonListener = showMuteButtonListener;
    }

    /**
     * Sets FoxPlayer.OnMuteButtonClickedListener to call when the mute button is clicked
     */
    void setMuteButtonClickedListener(OnMuteButtonClickedListener listener) {
        this.muteButtonClickedListener = listener;
    }

    /**
     * Sets FoxPlayer.OnControlsVisibilityChangedListener to call when the visibility of
     * the control UI changes
     */
    void setControlsVisibilityChangedListener(OnControlsVisibilityChangedListener listener) {
        this.controlsVisibilityChangedListener = listener;
    }

    /**
     * Sets the fromRestart flag
     */
    void setFromRestart(Boolean fromRestart) {
        this.fromRestart = fromRestart;
    }

    /**
     * Sets the PlaybackLoader
     */
    void setPlaybackUrlLoader(PlaybackLoader loader) {
        this.playbackUrlLoader = loader;
    }

    /**
     * Sets FoxDevicePlayerView back button
     */
    void setBackButtonListener(
            FoxPlayerDeviceViewUI.BackButtonListener listener) {
        this.backButtonListener = listener;
    }

    /**
     * Sets the assetLoader
     */
    void setAssetLoader(AssetLoader loader) {
        assetLoader = loader;
    }

    /**
     * Sets the adMetadataLoader
     */
    void setAdMetadataLoader(AdMetadataLoader loader) {
        adMetadataLoader = loader;
    }

    /**
     * Sets the filmStripLoader
     */
    void setFilmStripLoader(FilmStripLoader loader) {
        filmStripLoader = loader;
    }

    /**
     * Sets the bookmarkLoader
     */
    void setBookmarkLoader(BookMarkLoader loader) {
        bookmarkLoader = loader;
    }

    /**
     * Sets the concurrencyMonitor
     */
    void setConcurrencyMonitor(ConcurrencyMonitor monitor) {
        concurrencyMonitor = monitor;
    }

    /**
     * Helper to update the trackSelectorParameters parameter
     */
    private void updateTrackSelectorParameters() {
        if (trackSelector != null) {
            trackSelectorParameters = trackSelector.getParameters();
        }
    }

    /**
     * Method to update the start position from the player
     */
    private void updateStartPosition() {
        // startPosition is floored at 0 because getCurrentPosition returns -1 when the player
        // throws.
        if (player != null) {
            startAutoPlay = player.getPlayWhenReady();
            startWindow = player.getCurrentWindowIndex();
            startPosition = Math.max(0, getCurrentPosition());
        }
    }

    /**
     * Helper method to clear the start position
     */
    private void clearStartPosition() {
        startAutoPlay = true;
        startWindow = C.INDEX_UNSET;
        startPosition = C.TIME_UNSET;
    }

    /**
     * Prepares playback by initializing the device player
     */
    @Override
    public void preparePlayback() {
        // Called by the control view to prepare playback from idle. It builds a player if needed
        // and reloads the current media.
        initializeDevicePlayer();
    }

    /**
     * Notifies the listener when a enter/exit of fullscreen happens
     */
    private void listenerOnFullScreenChanged(boolean isFullScreen) {
        Log.d("onFullScreenChanged", String.valueOf(isFullScreen));
        if (eventListeners != null) {
            for (EventListener listener : eventListeners) {
                listener.onFullScreenChanged(isFullScreen);
            }
        }
    }

    /**
     * Notifies the listener when a fullScreen click happens
     */
    private void listenerOnFullScreenClicked(long currentPosition,
            StreamMedia streamMedia) {
        Log.d("onFullScreenClicked", String.valueOf(currentPosition));
        if (eventListeners != null) {
            PlayerEvent event =
                    new PlayerEvent.Builder(context, this, currentPosition,
                            streamMedia, isDebugMode)
                            .build();

            for (EventListener listener : eventListeners) {
                listener.onFullScreenClicked(event);
            }
        }
    }

    /**
     * A play is reported both as a play click and as a resume that carries a full playback
     * snapshot.
     */
    private void listenerOnPlayClicked(long lastKnownPosition, StreamMedia streamMedia) {
        Log.d("onPlayClicked", String.valueOf(lastKnownPosition));
        if (!eventListeners.isEmpty()) {
            PlayerEvent playerEvent = new PlayerEvent.Builder(context, this, lastKnownPosition, streamMedia, isDebugMode).build();
            PlaybackEvent playbackEvent = new PlaybackEvent.Builder(context, this, getCurrentPosition(), this.streamMedia, isDebugMode)
                    .setAds(ads)
                    .setFromRestart(fromRestart)
                    .setLifecycle(lifecycle)
                    .setManifestUrl(manifestUrl)
                    .setPrefix(prefix)
                    .setSid(sid)
                    .setTrackingData(streamTrackingData)
                    .setVideoSurfaceView(getVideoSurfaceView())
                    .build();

            for (EventListener listener : eventListeners) {
                listener.onPlayClicked(playerEvent);
                listener.onResume(playbackEvent);
            }
        }
    }

    private void listenerOnPauseClicked(long lastKnownPosition, @Nullable StreamMedia streamMedia) {
        Log.d("onPauseClicked", String.valueOf(lastKnownPosition));
        if (!eventListeners.isEmpty()) {
            PlayerEvent playerEvent = new PlayerEvent.Builder(context, this, lastKnownPosition, streamMedia, isDebugMode).build();
            for (EventListener listener : eventListeners) {
                listener.onPauseClicked(playerEvent);
                listener.onPause(playerEvent);
            }
        }
    }

    /**
     * Reloads the current media from its restart URL, and only when such a URL exists. The player
     * is stopped with reset, buffering and artwork show, loading is announced with restart on,
     * listeners hear the click, and then the loader is called. The reload comes back through
     * onPlaybackLoaded.
     */
    private void listenerOnRestartClicked(long lastKnownPosition, @Nullable StreamMedia streamMedia) {
        Log.d("onRestartClicked", String.valueOf(lastKnownPosition));
        if (!hasRestartUrl) return;
        devicePlayerView.setUseController(false);
        player.stop(true);
        devicePlayerView.showBuffering(true);
        devicePlayerView.getVideoSurfaceView().setVisibility(View.GONE);
        devicePlayerView.showKeyArtImage(true, shouldBlurCurtainRiser);
        devicePlayerView.showShutterImage(true);
        listenerOnPlaybackLoading(this.streamMedia, true);
        if (!eventListeners.isEmpty()) {
            PlayerEvent event = new PlayerEvent.Builder(context, this, lastKnownPosition, streamMedia, isDebugMode).build();
            for (EventListener listener : eventListeners) {
                listener.onRestartClicked(event);
            }
        }
        playbackUrlLoader.loadPlayback(this.streamMedia, true, this);
    }

    /**
     * Same reload as restart but with restart off; here the loader is called before listeners hear
     * the click.
     */
    private void listenerOnGoToLiveClicked(long lastKnownPosition, @Nullable StreamMedia streamMedia) {
        Log.d("onGoToLiveClicked", String.valueOf(lastKnownPosition));
        if (!hasLiveUrl) return;
        devicePlayerView.setUseController(false);
        player.stop(true);
        devicePlayerView.showBuffering(true);
        devicePlayerView.getVideoSurfaceView().setVisibility(View.GONE);
        devicePlayerView.showKeyArtImage(true, shouldBlurCurtainRiser);
        devicePlayerView.showShutterImage(true);
        listenerOnPlaybackLoading(this.streamMedia, false);
        playbackUrlLoader.loadPlayback(this.streamMedia, false, this);
        if (!eventListeners.isEmpty()) {
            PlayerEvent event = new PlayerEvent.Builder(context, this, lastKnownPosition, streamMedia, isDebugMode).build();
            for (EventListener listener : eventListeners) {
                listener.onGoToLiveClicked(event);
            }
        }
    }

    /**
     * Caption events are built with the position given and the media passed in.
     */
    private void listenerOnClosedCaptioningEnabled(long lastKnownPosition, StreamMedia streamMedia) {
        if (eventListeners != null) {
            PlayerEvent event = new PlayerEvent.Builder(context, this, lastKnownPosition, streamMedia, isDebugMode).build();
            for (EventListener listener : eventListeners) {
                listener.onClosedCaptioningEnabled(event);
            }
        }
    }

    private void listenerOnClosedCaptioningDisabled(long lastKnownPosition, StreamMedia streamMedia) {
        if (eventListeners != null) {
            PlayerEvent event = new PlayerEvent.Builder(context, this, lastKnownPosition, streamMedia, isDebugMode).build();
            for (EventListener listener : eventListeners) {
                listener.onClosedCaptioningDisabled(event);
            }
        }
    }

    private void listenerOnAudioOnlyEnabled(long lastKnownPosition, @NonNull StreamMedia streamMedia) {
        Log.d("onAudioOnlyEnabled", String.valueOf(lastKnownPosition));
        if (!eventListeners.isEmpty()) {
            PlayerEvent event = new PlayerEvent.Builder(context, this, lastKnownPosition, streamMedia, isDebugMode).build();
            for (EventListener listener : eventListeners) {
                listener.onAudioOnlyEnabled(event);
            }
        }
    }

    private void listenerOnAudioOnlyDisabled(long lastKnownPosition, @NonNull StreamMedia streamMedia) {
        Log.d("onAudioOnlyDisabled", String.valueOf(lastKnownPosition));
        if (!eventListeners.isEmpty()) {
            PlayerEvent event = new PlayerEvent.Builder(context, this, lastKnownPosition, streamMedia, isDebugMode).build();
            for (EventListener listener : eventListeners) {
                listener.onAudioOnlyDisabled(event);
            }
        }
    }

    private void listenerOnBufferingStarted(long lastKnownPosition, @NonNull StreamMedia streamMedia) {
        Log.d("lstnrOnBufferStart", "position: " + lastKnownPosition);
        if (!eventListeners.isEmpty()) {
            PlayerEvent event = new PlayerEvent.Builder(context, this, lastKnownPosition, streamMedia, isDebugMode).setContentPosition(lastKnownPosition).build();
            for (EventListener listener : eventListeners) {
                listener.onBufferingStarted(event);
            }
        }
    }

    private void listenerOnBufferingCompleted(long lastKnownPosition, @NonNull StreamMedia streamMedia) {
        Log.d("lstnrOnBufferCompleted", "position: " + lastKnownPosition);
        if (!eventListeners.isEmpty()) {
            PlayerEvent event = new PlayerEvent.Builder(context, this, lastKnownPosition, streamMedia, isDebugMode).setContentPosition(lastKnownPosition).build();
            for (EventListener listener : eventListeners) {
                listener.onBufferingCompleted(event);
            }
        }
    }

    /**
     * Records the seek start position before telling listeners; the position doubles as the
     * content position.
     */
    private void listenerOnSeekStart(long lastKnownPosition, @NonNull StreamMedia streamMedia) {
        Log.d("listenerOnSeekStart", "position: " + lastKnownPosition);
        lastSeekPosition = (int) lastKnownPosition;
        if (!eventListeners.isEmpty()) {
            PlayerEvent event = new PlayerEvent.Builder(context, this, lastKnownPosition, streamMedia, isDebugMode).setContentPosition(lastKnownPosition).build();
            for (EventListener listener : eventListeners) {
                listener.onSeekStart(event);
            }
        }
    }

    private void listenerOnSeekEnd(long lastKnownPosition, @NonNull StreamMedia streamMedia) {
        Log.d("listenerOnSeekEnd", "position: " + lastKnownPosition);
        lastSeekPosition = -1;
        if (!eventListeners.isEmpty()) {
            PlayerEvent event = new PlayerEvent.Builder(context, this, lastKnownPosition, streamMedia, isDebugMode).setContentPosition(lastKnownPosition).build();
            for (EventListener listener : eventListeners) {
                listener.onSeekEnd(event);
            }
        }
    }

    private void listenerOnWallClockChanged(long epochMillis, @NonNull Date date) {
        if (eventListeners != null) {
            for (EventListener listener : eventListeners) {
                listener.onWallClockChanged(epochMillis, date);
            }
        }
    }

    private void listenerOnNielsenDTVRChanged(long epochMillis, @NonNull String nielsenDTVR) {
        if (eventListeners != null) {
            for (EventListener listener : eventListeners) {
                listener.onNielsenDTVRChanged(epochMillis, nielsenDTVR);
            }
        }
    }

    /**
     * Handles ID3 asset ids on live streams. When the id differs from the last asset, the end
     * event for the current state fires (ad end looks the old ad up in the first break). Then the
     * asset loader classifies the new id and answers through onAssetLoaded.
     */
    private void listenerOnAssetChanged(String assetId, String ray, String index) {
        Log.d("onAssetChanged", String.format("assetId: %s | ray: %s | index %s", assetId, ray, index));

        String assetIdLast = null;
        if (lastAsset != null) {
            assetIdLast = lastAsset.getAsset();
        }
        // streamMedia must be set here, because its media type is read first.
        if (!assetId.equals(assetIdLast) && streamMedia.getMediaType().equals(StreamMedia.MediaType.Live)) {
            long position = getCurrentPosition();
            if (streamMedia != null) {
                switch (assetState) {
                    case ad:
                        if (ads != null && ads.getBreaks() != null && ads.getBreakSize() > 0) {
                            StreamBreak sb = ads.getBreaks().get(0);
                            if (sb != null && assetState.equals(StreamAssetInfo.AssetType.ad)) {
                                if (assetIdLast != null) {
                                    StreamAd ad = sb.getAd(assetIdLast);
                                    if (ad != null) {
                                        listenerOnAdEnd(position, lastLiveContentPosition, sb, ad);
                                    }
                                }
                            }
                        }
                        break;
                    case blackout:
                        listenerOnBlackoutSlateEnd(position, streamMedia, lastAsset);
                        lastSlateContentTick = position;
                        break;
                    case commercialBreak:
                        listenerOnCommercialBrakeSlateEnd(position, streamMedia, lastAsset);
                        lastSlateContentTick = position;
                        break;
                    case eventEnd:
                        listenerOnEventEndSlateEnd(position, streamMedia, lastAsset);
                        lastSlateContentTick = position;
                        break;
                    case noContent:
                        listenerOnNoContentSlateEnd(position, streamMedia, lastAsset);
                        lastSlateContentTick = position;
                        break;
                    case eventSoon:
                        listenerOnEventSoonSlateEnd(position, streamMedia, lastAsset);
                        lastSlateContentTick = position;
                        break;
                    case offAir:
                        listenerOnEventOffAirSlateEnd(position, streamMedia, lastAsset);
                        lastSlateContentTick = position;
                        break;
                    case unknown:
                        listenerOnUnknownSlateEnd(position, streamMedia, lastAsset);
                        lastSlateContentTick = position;
                        break;
                    case live:
                        if (streamMedia != null) {
                            listenerOnLiveContentEnd(position, streamMedia);
                        }
                        break;
                }
            }

            if (assetLoader != null) {
                Log.d("onAssetChanged", String.format("maybeLoadAsset - assetId: %s", assetId));
                assetLoader.maybeLoadAsset(assetId, streamMedia, this);
            }
        }
    }

    private void listenerOnRenderedFirstFrame() {
        Log.d("onRenderedFirstFrame", manifestUrl);
        // For a live stream on a SimpleExoPlayer, the first frame sets nextTime to 0, so the next
        // ping message starts ad monitoring. A film strip load is also triggered here.
        if (streamMedia != null && streamMedia.getMediaType().equals(StreamMedia.MediaType.Live) && player != null && player.getClass() == SimpleExoPlayer.class) {
            nextTime = 0.0;
        }
        if (!eventListeners.isEmpty()) {
            PlaybackEvent event = new PlaybackEvent.Builder(context, this, getCurrentPosition(), streamMedia, isDebugMode)
                    .setAds(ads)
                    .setFromRestart(fromRestart)
                    .setLifecycle(lifecycle)
                    .setManifestUrl(manifestUrl)
                    .setPrefix(prefix)
                    .setSid(sid)
                    .setTrackingData(streamTrackingData)
                    .setVideoSurfaceView(getVideoSurfaceView())
                    .build();

            for (EventListener listener : eventListeners) {
                listener.onRenderedFirstFrame(event);
            }
        }
        loadFilmStrip();
    }

    /**
     * The loaded event carries the values passed in rather than the fields, since some fields are
     * set after this call.
     */
    private void listenerOnPlaybackLoaded(
            @NonNull StreamMedia streamMedia, @Nullable StreamTrackingData tracking,
            @Nullable String prefix, @NonNull String url,
            @Nullable String sid, @Nullable StreamAds ads, boolean isRestart) {
        Log.d("onPlaybackLoaded", url);
        if (eventListeners != null) {
            PlaybackEvent event = new PlaybackEvent.Builder(context, this, getCurrentPosition(), streamMedia, isDebugMode)
                    .setAds(ads)
                    .setFromRestart(isRestart)
                    .setLifecycle(lifecycle)
                    .setManifestUrl(url)
                    .setPrefix(prefix)
                    .setSid(sid)
                    .setTrackingData(tracking)
                    .setVideoSurfaceView(getVideoSurfaceView())
                    .build();

            for (EventListener listener : eventListeners) {
                listener.onPlaybackLoaded(event);
            }
        }
    }

    /**
     * Load errors reach listeners only when some are registered; the debug listener's handler then
     * releases the player.
     */
    private void listenerOnPlaybackLoadError(@NonNull StreamMedia streamMedia, long errorCode, @NonNull String errorMessage, boolean isFatal) {
        Log.e("onPlaybackLoadError", String.format("Error Code: %s | Error Message: %s | Fatal: %s", errorCode, errorMessage, isFatal));

        if (!eventListeners.isEmpty()) {
            ErrorEvent event = new ErrorEvent(context, this, getCurrentPosition(), streamMedia, isDebugMode, errorCode, errorMessage, isFatal);
            for (EventListener listener : eventListeners) {
                listener.onPlaybackLoadError(event);
            }
        }
    }

    private void listenerOnBookMarkSaveError(long lastKnownPosition, long errorCode, String errorMessage) {
        Log.e("onBookMarkSaveError", String.format("Error Code: %s | Error Message: %s | Fatal: %s", errorCode, errorMessage, false));

        if (eventListeners != null) {
            ErrorEvent event = new ErrorEvent(context, this, getCurrentPosition(), streamMedia, isDebugMode, errorCode, errorMessage, false);
            for (EventListener listener : eventListeners) {
                listener.onBookMarkSaveError(event);
            }
        }
    }

    /**
     * Resets the live content counters for the new load and fades in the shutter image over 1,000
     * ms before notifying listeners.
     */
    private void listenerOnPlaybackLoading(@NonNull StreamMedia streamMedia, boolean isRestart) {
        lastLiveContentPosition = 0;
        lastLivePosition = 0;
        devicePlayerView.fadeInShutterImage(1000);
        Log.d("onPlaybackLoading", streamMedia.getId());

        if (eventListeners != null) {
            PlaybackEvent event = new PlaybackEvent.Builder(context, this, getCurrentPosition(), streamMedia, isDebugMode)
                    .setFromRestart(isRestart)
                    .setLifecycle(lifecycle)
                    .setVideoSurfaceView(getVideoSurfaceView())
                    .build();

            for (EventListener listener : eventListeners) {
                listener.onPlaybackLoading(event);
            }
        }
    }

    /**
     * Film strip events carry the player position at the time of the call.
     */
    private void listenerOnFilmStripLoaded(long position, StreamFilmStrip filmStrip) {
        Log.d("onFilmStripLoaded", String.valueOf(position));
        if (eventListeners != null) {
            for (EventListener listener : eventListeners) {
                listener.onFilmStripLoaded(position, filmStrip);
            }
        }
    }

    private void listenerOnFilmStripLoading(long position) {
        Log.d("onFilmStripLoading", String.valueOf(position));
        if (eventListeners != null) {
            for (EventListener listener : eventListeners) {
                listener.onFilmStripLoading(position);
            }
        }
    }

    private void listenerOnFilmStripLoadError(@NonNull StreamMedia streamMedia, long errorCode, @NonNull String errorMessage, boolean isFatal) {
        Log.e("onFilmStripLoadError", String.format("Error Code: %s | Error Message: %s | Fatal: %s", errorCode, errorMessage, isFatal));
        if (eventListeners != null) {
            ErrorEvent event = new ErrorEvent(context, this, getCurrentPosition(), streamMedia, isDebugMode, errorCode, errorMessage, isFatal);
            for (EventListener listener : eventListeners) {
                listener.onFilmStripLoadError(event);
            }
        }
    }

    /**
     * Expiry and tick events pass positions and milliseconds as plain values, with no event
     * object.
     */
    private void listenerOnTorleRioExpired(long lastKnownPosition) {
        Log.d("onTorleRioExpired", String.valueOf(lastKnownPosition));
        if (eventListeners != null) {
            for (EventListener listener : eventListeners) {
                listener.onTorleRioExpired(lastKnownPosition);
            }
        }
    }

    private void listenerOnTorleRioTick(long lastKnownPosition, long tickMs) {
        Log.d("onTorleRioTick", String.valueOf(lastKnownPosition));
        if (eventListeners != null) {
            for (EventListener listener : eventListeners) {
                listener.onTorleRioTick(lastKnownPosition, tickMs);
            }
        }
    }

    /**
     * Package-visible, so code outside this class can report grace period expiry with its own
     * positions.
     */
    final void listenerOnAdGracePeriodExpired(long lastKnownPosition, long contentPosition) {
        Log.d("onAdGracePeriodExpired", String.valueOf(lastKnownPosition));
        if (eventListeners != null) {
            AdEvent event = new AdEvent.Builder(context, this, lastKnownPosition, streamMedia, isDebugMode)
                    .setContentPosition(contentPosition)
                    .build();
            for (EventListener listener : eventListeners) {
                listener.onAdGracePeriodExpired(event);
            }
        }
    }

    private void listenerOnAdGracePeriodStart(long lastKnownPosition, long contentPosition, long tickMs) {
        Log.d("onAdGracePeriodStart", String.valueOf(lastKnownPosition));
        if (eventListeners != null) {
            AdEvent event = new AdEvent.Builder(context, this, lastKnownPosition, streamMedia, isDebugMode)
                    .setContentPosition(contentPosition)
                    .setTickMs(tickMs)
                    .build();
            for (EventListener listener : eventListeners) {
                listener.onAdGracePeriodStart(event);
            }
        }
    }

    final void listenerOnAdGracePeriodTick(long lastKnownPosition, long contentPosition, long tickMs) {
        Log.d("onAdGracePeriodTick", String.valueOf(lastKnownPosition));
        if (eventListeners != null) {
            AdEvent event = new AdEvent.Builder(context, this, lastKnownPosition, streamMedia, isDebugMode)
                    .setContentPosition(contentPosition)
                    .setTickMs(tickMs)
                    .build();
            for (EventListener listener : eventListeners) {
                listener.onAdGracePeriodTick(event);
            }
        }
    }

    private void listenerOnTorleRioMvpdSignInClicked(long lastKnownPosition) {
        Log.d("onPrevMvpdSignInClicked", String.valueOf(lastKnownPosition));
        if (eventListeners != null) {
            for (EventListener listener : eventListeners) {
                listener.onTorleRioMvpdSignInClicked(lastKnownPosition);
            }
        }
    }

    /**
     * The boundary reports content time accumulated for the previous program; both counters are
     * then reset so the next program starts from zero.
     */
    private void listenerOnLiveContentBoundary(long lastKnownPosition, StreamMedia streamMedia) {
        Log.d("onLiveContentBoundary", String.valueOf(lastKnownPosition));
        if (eventListeners != null) {
            PlayerEvent event = new PlayerEvent.Builder(context, this, lastKnownPosition, streamMedia, isDebugMode)
                    .setContentPosition(lastLiveContentPosition)
                    .setVideoSurfaceView(getVideoSurfaceView())
                    .build();

            for (EventListener listener : eventListeners) {
                listener.onLiveContentBoundary(event);
            }
        }
        lastLiveContentPosition = 0;
        lastLivePosition = 0;
    }

    private void listenerOnLiveContentStart(long lastKnownPosition, StreamMedia streamMedia) {
        lastLivePosition = lastKnownPosition;
        Log.d("onLiveContentStart", String.valueOf(lastKnownPosition));
        if (eventListeners != null) {
            PlayerEvent event = new PlayerEvent.Builder(context, this, lastKnownPosition, streamMedia, isDebugMode)
                    .setContentPosition(lastLiveContentPosition)
                    .setVideoSurfaceView(getVideoSurfaceView())
                    .build();

            for (EventListener listener : eventListeners) {
                listener.onLiveContentStart(event);
            }
        }
    }

    /**
     * Adds the stream time since the last start or tick to the content position; a start at
     * 120,000 and a tick at 130,000 add 10,000.
     */
    private void listenerOnLiveContentTick(long lastKnownPosition, StreamMedia streamMedia) {
        long delta = lastKnownPosition - lastLivePosition;
        lastLiveContentPosition += delta;
        lastLivePosition = lastKnownPosition;
        Log.d("onLiveContentTick", String.valueOf(lastKnownPosition));
        if (eventListeners != null) {
            PlayerEvent event = new PlayerEvent.Builder(context, this, lastKnownPosition, streamMedia, isDebugMode)
                    .setContentPosition(lastLiveContentPosition)
                    .setVideoSurfaceView(getVideoSurfaceView())
                    .build();

            for (EventListener listener : eventListeners) {
                listener.onLiveContentTick(event);
            }
        }
    }

    /**
     * Same accounting as a tick: time since the last start or tick is added before the end event
     * is built.
     */
    private void listenerOnLiveContentEnd(long streamPlayheadEventPositionMs, StreamMedia streamMedia) {

        long streamPlayheadElapsedEventPositionMS = streamPlayheadEventPositionMs - lastLivePosition;
        lastLiveContentPosition += streamPlayheadElapsedEventPositionMS;
        lastLivePosition = streamPlayheadEventPositionMs;
        Log.d("onLiveContentEnd", String.valueOf(streamPlayheadEventPositionMs));
        if (eventListeners != null) {
            PlayerEvent playerEvent = new PlayerEvent.Builder(context, this, streamPlayheadEventPositionMs, streamMedia, isDebugMode)
                    .setContentPosition(lastLiveContentPosition)
                    .setVideoSurfaceView(getVideoSurfaceView())
                    .build();
            for (EventListener eventListener : eventListeners) {
                eventListener.onLiveContentEnd(playerEvent);
            }
        }
    }

    /**
     * On-demand content start. If the player is buffering and this is not seek content, a one-time
     * listener holds the event until play-when-ready and READY; otherwise it fires at once. The
     * event object is built now, so it carries the scheduled positions.
     */
    private void listenerOnVideoOnDemandContentStart(long streamPlayheadEventPositionMs, long streamPlayheadEventContentMs, StreamMedia streamMedia, boolean firstContent) {

        PlayerEvent playerEvent = new PlayerEvent.Builder(context, this, streamPlayheadEventPositionMs, streamMedia, isDebugMode)
                .setContentPosition(streamPlayheadEventContentMs)
                .setVideoSurfaceView(getVideoSurfaceView())
                .build();
        if(player.getPlaybackState() == Player.STATE_BUFFERING && !firstContent) {

            if(player.getPlaybackState() == Player.STATE_BUFFERING) {
                // Hold the start event back until playback is ready again
                player.addListener(new Player.EventListener() {
                    @Override
                    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                        if (playWhenReady && playbackState == Player.STATE_READY) {
                            Log.d("onVODContentStart", String.format("Position: %s | Content Position: %s", streamPlayheadEventPositionMs, streamPlayheadEventContentMs));
                            if(!eventListeners.isEmpty()) {
                                for (EventListener eventListener : eventListeners) {
                                    eventListener.onVideoOnDemandContentStart(playerEvent);
                                }
                            }
                            player.removeListener(this);
                        }
                    }
                });
            }

        } else {
            Log.d("onVODContentStart", String.format("Position: %s | Content Position: %s", streamPlayheadEventPositionMs, streamPlayheadEventContentMs));
            if(!eventListeners.isEmpty()) {
                for (EventListener eventListener : eventListeners) {
                    eventListener.onVideoOnDemandContentStart(playerEvent);
                }
            }
        }
    }

    /**
     * Ticks are dropped, not delayed, while the player is buffering or ended.
     */
    private void listenerOnVideoOnDemandContentTick(long streamPlayheadEventPositionMs, long streamPlayheadEventContentMs, StreamMedia streamMedia) {

        if(player.getPlaybackState() == Player.STATE_BUFFERING || player.getPlaybackState() == Player.STATE_ENDED) {return;}
        Log.d("onVODContentTick", String.format("Position: %s | Content Position: %s", streamPlayheadEventPositionMs, streamPlayheadEventContentMs));
        if(!eventListeners.isEmpty()) {
            PlayerEvent playerEvent = new PlayerEvent.Builder(context, this, streamPlayheadEventPositionMs, streamMedia, isDebugMode)
                    .setContentPosition(streamPlayheadEventContentMs)
                    .setVideoSurfaceView(getVideoSurfaceView())
                    .build();
            for (EventListener eventListener : eventListeners) {
                eventListener.onVideoOnDemandContentTick(playerEvent);
            }
        }
    }

    /**
     * End is dropped under the same conditions as ticks; complete has no such check.
     */
    private void listenerOnVideoOnDemandContentEnd(long streamPlayheadEventPositionMs, long streamPlayheadEventContentMs, StreamMedia streamMedia) {

        if(player.getPlaybackState() == Player.STATE_BUFFERING || player.getPlaybackState() == Player.STATE_ENDED) {return;}
        Log.d("onVODContentEnd", String.format("Position: %s | Content Position: %s", streamPlayheadEventPositionMs, streamPlayheadEventContentMs));
        if(!eventListeners.isEmpty()) {
            PlayerEvent playerEvent = new PlayerEvent.Builder(context, this, streamPlayheadEventPositionMs, streamMedia, isDebugMode)
                    .setContentPosition(streamPlayheadEventContentMs)
                    .setVideoSurfaceView(getVideoSurfaceView())
                    .build();
            for (EventListener eventListener : eventListeners) {
                eventListener.onVideoOnDemandContentEnd(playerEvent);
            }
        }
    }

    private void listenerOnVideoOnDemandContentComplete(long streamPlayheadEventPositionMs, long streamPlayheadEventContentMs, StreamMedia streamMedia) {

        Log.d("onVODContentComplete", String.format("Position: %s | Content Position: %s", streamPlayheadEventPositionMs, streamPlayheadEventContentMs));
        if(!eventListeners.isEmpty()) {
            PlayerEvent playerEvent = new PlayerEvent.Builder(context, this, streamPlayheadEventPositionMs, streamMedia, isDebugMode)
                    .setContentPosition(streamPlayheadEventContentMs)
                    .setVideoSurfaceView(getVideoSurfaceView())
                    .build();
            for (EventListener eventListener : eventListeners) {
                eventListener.onVideoOnDemandContentComplete(playerEvent);
            }
        }
    }

    /**
     * Dropped while buffering. Otherwise listeners hear it and the loader is asked to save; its
     * answer comes back through onBookMarkSaved or onBookMarkSaveError.
     */
    private void listenerOnBookmarkReached(long streamPlayheadEventPositionMs, long streamPlayheadEventContentMs, StreamMedia streamMedia) {
        if(player.getPlaybackState() == Player.STATE_BUFFERING) {return;}
        Log.d("onBookmarkReached", String.valueOf(streamPlayheadEventPositionMs));
        PlayerEvent playerEvent = new PlayerEvent.Builder(context, this, streamPlayheadEventPositionMs, streamMedia, isDebugMode)
                .setContentPosition(streamPlayheadEventContentMs)
                .build();
        if(eventListeners != null) {
            for (EventListener eventListener : eventListeners) {
                eventListener.onBookMarkReached(playerEvent);
            }
        }
        if(bookmarkLoader != null) {
            bookmarkLoader.maybeSaveBookMark(playerEvent, this);
        }
    }

    private void listenerOnBookmarkSaved(@NonNull PlayerEvent playerEvent) {

        Log.d("onBookmarkSaved", String.valueOf(playerEvent.getPosition()));
        if(eventListeners != null) {
            for (EventListener eventListener : eventListeners) {
                eventListener.onBookMarkSaved(playerEvent);
            }
        }
    }

    /**
     * Monitor start and end events carry only the position and media, and the end also carries the
     * error code and text given.
     */
    private void listenerOnAdMonitorStart(long streamPlayheadEventPositionMs) {

        Log.d("onAdMonitorStart", String.valueOf(streamPlayheadEventPositionMs));
        if(eventListeners != null) {
            AdEvent adEvent = new AdEvent.Builder(context, this, streamPlayheadEventPositionMs, streamMedia, isDebugMode).build();
            for (EventListener eventListener : eventListeners) {
                eventListener.onAdMonitorStart(adEvent);
            }
        }
    }

    private void listenerOnAdMonitorEnd(long streamPlayheadEventPositionMs, long foxErrorCode, String foxErrorMessage) {

        Log.e("onAdMonitorEnd", String.format("Error Code: %s | Error Message: %s | Fatal: %s",
                foxErrorCode, foxErrorMessage, false));
        if(eventListeners != null) {
            ErrorEvent eventError = new ErrorEvent(context, this, streamPlayheadEventPositionMs, streamMedia, isDebugMode, foxErrorCode, foxErrorMessage, false);
            for (EventListener eventListener : eventListeners) {
                eventListener.onAdMonitorEnd(eventError);
            }
        }
    }

    /**
     * Pod start is sent only while the player is actually playing, as are ad start, tick,
     * quartile, end and pod end. The pod start event carries no surface view.
     */
    private void listenerOnAdPodStart(long streamPlayheadEventPositionMs, long streamPlayheadEventContentMs, @Nullable StreamBreak adBreak) {

        Log.d("onAdPodStart", String.format("Break Id: %s | Position: %s | Content Position: %s",
                (adBreak != null  ? adBreak.getBreakId() : "null"), streamPlayheadEventPositionMs, streamPlayheadEventContentMs));
        if(eventListeners != null && player.isPlaying()) {
            AdEvent adEvent = new AdEvent.Builder(context, this, streamPlayheadEventPositionMs, streamMedia, isDebugMode)
                    .setAdBreak(adBreak)
                    .setContentPosition(streamPlayheadEventContentMs)
                    .setVideoSurfaceView(null)
                    .build();
            for (EventListener eventListener : eventListeners) {
                eventListener.onAdPodStart(adEvent);
            }
        }
    }

    private void listenerOnAdPodEnd(long streamPlayheadEventPositionMs, long streamPlayheadEventContentMs, StreamBreak adBreak) {

        Log.d("onAdPodEnd", String.format("Break Id: %s | Position: %s | Content Position: %s",
                (adBreak != null  ? adBreak.getBreakId() : "null"), streamPlayheadEventPositionMs, streamPlayheadEventContentMs));
        if(eventListeners != null && player.isPlaying()) {
            AdEvent adEvent = new AdEvent.Builder(context, this, streamPlayheadEventPositionMs, streamMedia, isDebugMode)
                    .setAdBreak(adBreak)
                    .setAssetTrackingData(streamTrackingData)
                    .setContentPosition(streamPlayheadEventContentMs)
                    .setVideoSurfaceView(getVideoSurfaceView())
                    .build();
            for (EventListener eventListener : eventListeners) {
                eventListener.onAdPodEnd(adEvent);
            }
        }
    }

    private void listenerOnAdMetadataLoaded(long streamPlayheadEventPositionMs, double adBreakOffset, StreamAds streamAds) {

        if(eventListeners != null) {
            for (EventListener eventListener : eventListeners) {
                eventListener.onAdMetadataLoaded(streamPlayheadEventPositionMs, adBreakOffset, streamAds);
            }
        }
    }

    /**
     * Announcing a load also sets pingInFlight, which blocks further ping requests until a reply
     * arrives.
     */
    private void listenerOnAdMetadataLoading(Double streamPlayheadEventPositionMs, String primaryContentSourceId, String streamingTag) {

        pingInFlight = true;
        if(eventListeners != null) {
            for (EventListener eventListener : eventListeners) {
                eventListener.onAdMetadataLoading(streamPlayheadEventPositionMs, primaryContentSourceId, streamingTag);
            }
        }
    }

    final void listenerOnAdStart(long streamPlayheadEventPositionMs, long streamPlayheadEventContentMs, @NonNull StreamBreak adBreak, @NonNull StreamAd ad) {

        Log.d("onAdStart", String.format("Break Id: %s | Ad Id: %s | Position: %s | Content Position: %s",
                (adBreak != null  ? adBreak.getBreakId() : "null"), ad.getAdId(), streamPlayheadEventPositionMs, streamPlayheadEventContentMs));
        if(eventListeners != null && player.isPlaying()) {
            AdEvent playerEvent = new AdEvent.Builder(context, this, streamPlayheadEventPositionMs, streamMedia, isDebugMode)
                    .setAdBreak(adBreak)
                    .setAssetTrackingData(streamTrackingData)
                    .setAd(ad)
                    .setContentPosition(streamPlayheadEventContentMs)
                    .setVideoSurfaceView(getVideoSurfaceView())
                    .build();
            for (EventListener eventListener : eventListeners) {
                eventListener.onAdStart(playerEvent);
            }
        }
    }

    /**
     * Unlike pod and ad events, skip, click and resume-from-click are sent without checking that
     * the player is playing.
     */
    final void listenerOnAdSkipped(long streamPlayheadEventPositionMs, long streamPlayheadEventContentMs, StreamMedia streamMedia, @NonNull StreamBreak adBreak, @NonNull StreamAd ad) {

        Log.d("onAdSkipped", String.format("Break Id: %s | Ad Id: %s | Position: %s | Content Position: %s",
                (adBreak != null  ? adBreak.getBreakId() : "null"), ad.getAdId(), streamPlayheadEventPositionMs, streamPlayheadEventContentMs));
        if(eventListeners != null) {
            AdEvent playerEvent = new AdEvent.Builder(context, this, streamPlayheadEventPositionMs, this.streamMedia, isDebugMode)
                    .setAdBreak(adBreak)
                    .setAssetTrackingData(streamTrackingData)
                    .setAd(ad)
                    .setContentPosition(streamPlayheadEventContentMs)
                    .setVideoSurfaceView(getVideoSurfaceView())
                    .build();
            for (EventListener eventListener : eventListeners) {
                eventListener.onAdSkipped(playerEvent);
            }
        }
    }

    private void listenerOnVolumeChanged(float volume) {

        Log.d("onVolumeChanged", String.format("Volume: %s", volume));
        if(eventListeners != null) {
            for (EventListener eventListener : eventListeners) {
                eventListener.onVolumeChanged(volume);
            }
        }
    }

    /**
     * Returns the player volume, or -1 when there is no player or the read throws.
     */
    private float getVolume() {

        float volume = -1;
        try {
            if (player != null){
                volume = player.getVolume();
            }
        } catch (Exception e) {
            Log.e("getVolume", e.getMessage());
        }
        return volume;
    }

    /**
     * Tick events also carry the volume and the friendly obstructions. The log line is written
     * even when the event is then dropped.
     */
    private void listenerOnAdTick(long streamPlayheadEventPositionMs, long streamPlayheadEventContentMs, int percentComplete, StreamBreak streamBreak, StreamAd streamAd) {

        Log.d("onAdTick", String.format("Break Id: %s | Ad Id: %s | %s percent | Position: %s | Content Position: %s",
                (streamBreak != null  ? streamBreak.getBreakId() : "null"), streamAd.getAdId(), percentComplete, streamPlayheadEventPositionMs, streamPlayheadEventContentMs));
        if(eventListeners.isEmpty() || !player.isPlaying()) {return;}
        AdEvent adEvent = new AdEvent.Builder(context, this, streamPlayheadEventPositionMs, streamMedia, isDebugMode)
                .setAdBreak(streamBreak)
                .setAd(streamAd)
                .setAssetTrackingData(streamTrackingData)
                .setContentPosition(streamPlayheadEventContentMs)
                .setProgress(percentComplete)
                .setPlayerVolume(getVolume())
                .setFriendlyObstructions(devicePlayerViewFriendlyObstructions)
                .setVideoSurfaceView(getVideoSurfaceView())
                .build();
        for (EventListener eventListener : eventListeners) {
            eventListener.onAdTick(adEvent);
        }
    }

    /**
     * Quartile events carry the same volume and obstruction data as ticks.
     */
    private void listenerOnAdQuartile(long streamPlayheadEventPositionMs, long streamPlayheadEventContentMs, AdEvent.AdQuartileType adQuartile, StreamBreak adBreak, StreamAd ad) {

        Log.d("onAdQuartile", String.format("Break Id: %s | Ad Id: %s | %s Quartile | Position: %s | Content Position: %s",
                (adBreak != null  ? adBreak.getBreakId() : "null"), ad.getAdId(), adQuartile.toString().toUpperCase(), streamPlayheadEventPositionMs, streamPlayheadEventContentMs));
        if(eventListeners != null && player.isPlaying()) {
            AdEvent adEvent = new AdEvent.Builder(context, this, streamPlayheadEventPositionMs, streamMedia, isDebugMode)
                    .setAdBreak(adBreak)
                    .setAd(ad)
                    .setAssetTrackingData(streamTrackingData)
                    .setAdQuartile(adQuartile)
                    .setContentPosition(streamPlayheadEventContentMs)
                    .setPlayerVolume(getVolume())
                    .setVideoSurfaceView(getVideoSurfaceView())
                    .setFriendlyObstructions(devicePlayerViewFriendlyObstructions)
                    .build();
            for (EventListener eventListener : eventListeners) {
                eventListener.onAdQuartile(adEvent);
            }
        }
    }

    /**
     * Ad end is dropped when no listener is registered or the player is not playing.
     */
    private void listenerOnAdEnd(long streamPlayheadEventPositionMs, long streamPlayheadEventContentMs, @NonNull StreamBreak adBreak, @NonNull StreamAd ad) {

        Log.d("onAdEnd", String.format("Break Id: %s | Ad Id: %s | Position: %s | Content Position: %s",
                (adBreak != null  ? adBreak.getBreakId() : "null"), ad.getAdId(), streamPlayheadEventPositionMs, streamPlayheadEventContentMs));
        if(eventListeners.isEmpty() || !player.isPlaying()) {return;}
        AdEvent adEvent = new AdEvent.Builder(context, this, streamPlayheadEventPositionMs, streamMedia, isDebugMode)
                .setAdBreak(adBreak)
                .setAd(ad)
                .setAssetTrackingData(streamTrackingData)
                .setContentPosition(streamPlayheadEventContentMs)
                .setVideoSurfaceView(getVideoSurfaceView())
                .build();
        for (EventListener eventListener : eventListeners) {
            eventListener.onAdEnd(adEvent);
        }
    }

    /**
     * Heartbeat callbacks use the position passed in from the monitor callbacks above.
     */
    private void listenerOnHeartbeatStatus(long position, ConcurrencyMonitor.HeartbeatStatusType type, ConcurrencyMonitor.HeartbeatStatusResultType result) {

        Log.d("onHeartbeatStatus", String.format("Position: %s | Status: %s | Result %s", position, type.name(), result.name()));
        if(eventListeners != null) {
            for (EventListener eventListener : eventListeners) {
                eventListener.onHeartbeatStatus(position, type, result);
            }
        }
    }

    private void listenerOnHeartbeatError(long position, long foxErrorCode, String foxErrorMessage, boolean shouldStopConcurrencyMonitor) {

        Log.e("onHeartbeatError", String.format("Error Code: %s | Error Message: %s | Fatal: %s", foxErrorCode, foxErrorMessage, false));
        if(eventListeners != null) {
            for (EventListener eventListener : eventListeners) {
                eventListener.onHeartbeatError(position, foxErrorCode, foxErrorMessage, shouldStopConcurrencyMonitor);
            }
        }
    }

    private void listenerOnHeartbeatWarning(long position, String foxHeartbeatWarningMessage) {

        Log.w("onHeartbeatWarning", String.format("Position: %s | Warning: %s", position, foxHeartbeatWarningMessage));
        if(eventListeners != null) {
            for (EventListener eventListener : eventListeners) {
                eventListener.onHeartbeatWarning(position, foxHeartbeatWarningMessage);
            }
        }
    }

    /**
     * Click events carry the clicked URL.
     */
    final void listenerOnAdClicked(long streamPlayheadEventPositionMs, long streamPlayheadEventContentMs, StreamMedia streamMedia, StreamBreak adBreak, StreamAd ad, String url) {

        Log.d("onAdClicked", ad.getAdId());
        if (eventListeners != null) {
            AdEvent adEvent = new AdEvent.Builder(context, this, streamPlayheadEventPositionMs, streamMedia, isDebugMode)
                    .setAdBreak(adBreak)
                    .setAd(ad)
                    .setAssetTrackingData(streamTrackingData)
                    .setContentPosition(streamPlayheadEventContentMs)
                    .setClickedUrl(url)
                    .build();
            for (EventListener eventListener : eventListeners) {
                eventListener.onAdClicked(adEvent);
            }
        }
    }

    final void listenerOnAdResumeFromClick(long streamPlayheadEventPositionMs, long streamPlayheadEventContentMs, StreamMedia streamMedia, StreamBreak adBreak, StreamAd ad, String url) {

        Log.d("onAdResumeFromClick", ad.getAdId());
        if(eventListeners != null) {
            AdEvent adEvent = new AdEvent.Builder(context, this, streamPlayheadEventPositionMs, streamMedia, isDebugMode)
                    .setAdBreak(adBreak)
                    .setAd(ad)
                    .setAssetTrackingData(streamTrackingData)
                    .setContentPosition(streamPlayheadEventContentMs)
                    .setClickedUrl(url)
                    .build();
            for (EventListener eventListener : eventListeners) {
                eventListener.onAdResumeFromClick(adEvent);
            }
        }
    }

    /**
     * Slate start and end events carry the live content position reached so far and the given
     * asset.
     */
    private void listenerOnBlackoutSlateStart(long streamPlayheadEventPositionMs, @NonNull StreamMedia streamMedia, @NonNull StreamAssetInfo streamAssetInfo) {

        Log.d("onBlackoutSlateStart", String.valueOf(streamPlayheadEventPositionMs));
        if(eventListeners.isEmpty()) {return;}

        AssetEvent assetEvent = new AssetEvent.Builder(context, this, streamPlayheadEventPositionMs, streamMedia, isDebugMode)
                .setContentPosition(lastLiveContentPosition)
                .setStreamAssetInfo(streamAssetInfo)
                .setStreamTrackingData(streamTrackingData)
                .build();
        for (EventListener eventListener : eventListeners) {
            eventListener.onBlackoutSlateStart(assetEvent);
        }
    }

    /**
     * One tick builder for all slate kinds; the asset state picks the callback. Live content and
     * ad states match no case and send nothing.
     */
    private void listenerOnSlateTick(long streamPlayheadEventPositionMs, @NonNull StreamMedia streamMedia) {

        if(eventListeners.isEmpty()) {return;}

        AssetEvent assetEvent = new AssetEvent.Builder(context, this, streamPlayheadEventPositionMs, streamMedia, isDebugMode)
                .setContentPosition(lastLiveContentPosition)
                .setVideoSurfaceView(getVideoSurfaceView())
                .setStreamAssetInfo(lastAsset)
                .setStreamTrackingData(streamTrackingData)
                .build();
        switch (assetState) {
            case blackout:
                Log.d("onBlackoutSlateTick", String.valueOf(streamPlayheadEventPositionMs));
                for (EventListener eventListener : eventListeners) {
                    eventListener.onBlackoutSlateTick(assetEvent);
                }
                break;
            case commercialBreak:
                Log.d("onCommBreakSlateTick", String.valueOf(streamPlayheadEventPositionMs));
                for (EventListener eventListener : eventListeners) {
                    eventListener.onCommercialBreakSlateTick(assetEvent);
                }
                break;
            case eventEnd:
                Log.d("onEventEndSlateTick", String.valueOf(streamPlayheadEventPositionMs));
                for (EventListener eventListener : eventListeners) {
                    eventListener.onEventEndSlateTick(assetEvent);
                }
                break;
            case noContent:
                Log.d("onNoContentSlateTick", String.valueOf(streamPlayheadEventPositionMs));
                for (EventListener eventListener : eventListeners) {
                    eventListener.onNoContentSlateTick(assetEvent);
                }
                break;
            case eventSoon:
                Log.d("onEventSoonSlateTick", String.valueOf(streamPlayheadEventPositionMs));
                for (EventListener eventListener : eventListeners) {
                    eventListener.onEventSoonSlateTick(assetEvent);
                }
                break;
            case offAir:
                Log.d("onEventOffAirSlateTick", String.valueOf(streamPlayheadEventPositionMs));
                for (EventListener eventListener : eventListeners) {
                    eventListener.onEventOffAirSlateTick(assetEvent);
                }
                break;
            case unknown:
                Log.d("onUnknownSlateTick", String.valueOf(streamPlayheadEventPositionMs));
                for (EventListener eventListener : eventListeners) {
                    eventListener.onUnknownSlateTick(assetEvent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Slate end events mirror the start events with the matching end callback.
     */
    private void listenerOnBlackoutSlateEnd(long streamPlayheadEventPositionMs, @NonNull StreamMedia streamMedia, @NonNull StreamAssetInfo streamAssetInfo) {

        Log.d("onBlackoutSlateEnd", String.valueOf(streamPlayheadEventPositionMs));
        if(eventListeners.isEmpty()) {return;}

        AssetEvent assetEvent = new AssetEvent.Builder(context, this, streamPlayheadEventPositionMs, streamMedia, isDebugMode)
                .setContentPosition(lastLiveContentPosition)
                .setStreamAssetInfo(streamAssetInfo)
                .setStreamTrackingData(streamTrackingData)
                .build();
        for (EventListener eventListener : eventListeners) {
            eventListener.onBlackoutSlateEnd(assetEvent);
        }
    }

    private void listenerOnNoContentSlateStart(long streamPlayheadEventPositionMs, @NonNull StreamMedia streamMedia, @NonNull StreamAssetInfo streamAssetInfo) {

        Log.d("onNoContentSlateStart", String.valueOf(streamPlayheadEventPositionMs));
        if(eventListeners.isEmpty()) {return;}

        AssetEvent assetEvent = new AssetEvent.Builder(context, this, streamPlayheadEventPositionMs, streamMedia, isDebugMode)
                .setContentPosition(lastLiveContentPosition)
                .setStreamAssetInfo(streamAssetInfo)
                .setStreamTrackingData(streamTrackingData)
                .build();
        for (EventListener eventListener : eventListeners) {
            eventListener.onNoContentSlateStart(assetEvent);
        }
    }

    private void listenerOnNoContentSlateEnd(long streamPosition, @NonNull StreamMedia stream, @NonNull StreamAssetInfo streamAssetInfo) {
        Log.d("onNoContentSlateEnd", String.valueOf(streamPosition));
        if (!eventListeners.isEmpty()) {
            AssetEvent e = new AssetEvent.Builder(context, this, streamPosition, stream, isDebugMode)
                    .setContentPosition(lastLiveContentPosition)
                    .setStreamAssetInfo(streamAssetInfo)
                    .setStreamTrackingData(streamTrackingData)
                    .build();
            for (EventListener listener : eventListeners) {
                listener.onNoContentSlateEnd(e);
            }
        }
    }


    private void listenerOnEventSoonSlateStart(long streamPosition, @NonNull StreamMedia stream, @NonNull StreamAssetInfo streamAssetInfo) {
        Log.d("onEventSoonSlateStart", String.valueOf(streamPosition));
        if (!eventListeners.isEmpty()) {
            AssetEvent e = new AssetEvent.Builder(context, this, streamPosition, stream, isDebugMode)
                    .setContentPosition(lastLiveContentPosition)
                    .setStreamAssetInfo(streamAssetInfo)
                    .setStreamTrackingData(streamTrackingData)
                    .build();
            for (EventListener listener : eventListeners) {
                listener.onEventSoonSlateStart(e);
            }
        }
    }

    private void listenerOnEventSoonSlateEnd(long streamPosition, @NonNull StreamMedia stream, @NonNull StreamAssetInfo streamAssetInfo) {
        Log.d("onEventSoonSlateEnd", String.valueOf(streamPosition));
        if (!eventListeners.isEmpty()) {
            AssetEvent e = new AssetEvent.Builder(context, this, streamPosition, stream, isDebugMode)
                    .setContentPosition(lastLiveContentPosition)
                    .setStreamAssetInfo(streamAssetInfo)
                    .setStreamTrackingData(streamTrackingData)
                    .build();
            for (EventListener listener : eventListeners) {
                listener.onEventSoonSlateEnd(e);
            }
        }
    }

    private void listenerOnEventOffAirSlateStart(long streamPosition, @NonNull StreamMedia stream, @NonNull StreamAssetInfo streamAssetInfo) {
        Log.d("onEventOffAirSlateStart", String.valueOf(streamPosition));
        if (!eventListeners.isEmpty()) {
            AssetEvent e = new AssetEvent.Builder(context, this, streamPosition, stream, isDebugMode)
                    .setContentPosition(lastLiveContentPosition)
                    .setStreamAssetInfo(streamAssetInfo)
                    .setStreamTrackingData(streamTrackingData)
                    .build();
            for (EventListener listener : eventListeners) {
                listener.onEventOffAirSlateStart(e);
            }
        }
    }

    private void listenerOnEventOffAirSlateEnd(long streamPosition, @NonNull StreamMedia stream, @NonNull StreamAssetInfo streamAssetInfo) {
        Log.d("onEventOffAirSlateEnd", String.valueOf(streamPosition));
        if (!eventListeners.isEmpty()) {
            AssetEvent e = new AssetEvent.Builder(context, this, streamPosition, stream, isDebugMode)
                    .setContentPosition(lastLiveContentPosition)
                    .setStreamAssetInfo(streamAssetInfo)
                    .setStreamTrackingData(streamTrackingData)
                    .build();
            for (EventListener listener : eventListeners) {
                listener.onEventOffAirSlateEnd(e);
            }
        }
    }

    private void listenerOnUnknownSlateStart(long streamPosition, @NonNull StreamMedia stream, @NonNull StreamAssetInfo streamAssetInfo) {
        Log.d("onUnknownSlateStart", String.valueOf(streamPosition));
        if (!eventListeners.isEmpty()) {
            AssetEvent e = new AssetEvent.Builder(context, this, streamPosition, stream, isDebugMode)
                    .setContentPosition(lastLiveContentPosition)
                    .setStreamAssetInfo(streamAssetInfo)
                    .setStreamTrackingData(streamTrackingData)
                    .build();
            for (EventListener listener : eventListeners) {
                listener.onUnknownSlateStart(e);
            }
        }
    }

    private void listenerOnUnknownSlateEnd(long streamPosition, @NonNull StreamMedia stream, @NonNull StreamAssetInfo streamAssetInfo) {
        Log.d("OnUnknownSlateEnd", String.valueOf(streamPosition));
        if (!eventListeners.isEmpty()) {
            AssetEvent e = new AssetEvent.Builder(context, this, streamPosition, stream, isDebugMode)
                    .setContentPosition(lastLiveContentPosition)
                    .setStreamAssetInfo(streamAssetInfo)
                    .setStreamTrackingData(streamTrackingData)
                    .build();
            for (EventListener listener : eventListeners) {
                listener.onUnknownSlateEnd(e);
            }
        }
    }

    private void listenerOnCommercialBrakeSlateStart(long streamPosition, @NonNull StreamMedia stream, @NonNull StreamAssetInfo streamAssetInfo) {
        Log.d("onCommBreakSlateStart", String.valueOf(streamPosition));
        if (!eventListeners.isEmpty()) {
            AssetEvent e = new AssetEvent.Builder(context, this, streamPosition, stream, isDebugMode)
                    .setContentPosition(lastLiveContentPosition)
                    .setStreamAssetInfo(streamAssetInfo)
                    .setStreamTrackingData(streamTrackingData)
                    .build();
            for (EventListener listener : eventListeners) {
                listener.onCommercialBreakSlateStart(e);
            }
        }
    }

    private void listenerOnCommercialBrakeSlateEnd(long streamPosition, @NonNull StreamMedia stream, @NonNull StreamAssetInfo streamAssetInfo) {
        Log.d("onCommBreakSlateEnd", String.valueOf(streamPosition));
        if (!eventListeners.isEmpty()) {
            AssetEvent e = new AssetEvent.Builder(context, this, streamPosition, stream, isDebugMode)
                    .setContentPosition(lastLiveContentPosition)
                    .setStreamAssetInfo(streamAssetInfo)
                    .setStreamTrackingData(streamTrackingData)
                    .build();
            for (EventListener listener : eventListeners) {
                listener.onCommercialBreakSlateEnd(e);
            }
        }
    }

    private void listenerOnEventEndSlateStart(long streamPosition, @NonNull StreamMedia stream, @NonNull StreamAssetInfo streamAssetInfo) {
        Log.d("onEventEndSlateStart", String.valueOf(streamPosition));
        if (!eventListeners.isEmpty()) {
            AssetEvent e = new AssetEvent.Builder(context, this, streamPosition, stream, isDebugMode)
                    .setContentPosition(lastLiveContentPosition)
                    .setStreamAssetInfo(streamAssetInfo)
                    .setStreamTrackingData(streamTrackingData)
                    .build();
            for (EventListener listener : eventListeners) {
                listener.onEventEndSlateStart(e);
            }
        }
    }

    private void listenerOnEventEndSlateEnd(long streamPosition, @NonNull StreamMedia stream, @NonNull StreamAssetInfo streamAssetInfo) {
        Log.d("onEventEndSlateEnd", String.valueOf(streamPosition));
        if (!eventListeners.isEmpty()) {
            AssetEvent e = new AssetEvent.Builder(context, this, streamPosition, stream, isDebugMode)
                    .setContentPosition(lastLiveContentPosition)
                    .setStreamAssetInfo(streamAssetInfo)
                    .setStreamTrackingData(streamTrackingData)
                    .build();
            for (EventListener listener : eventListeners) {
                listener.onEventEndSlateEnd(e);
            }
        }
    }

    /**
     * Bit rate, frame rate, speed, resolution and dropped frame events pass raw values to each
     * listener.
     */
    private void listenerOnBitRateChanged(int bitRate) {
        Log.d("onBitRateChanged", String.valueOf(bitRate));
        if (eventListeners != null) {
            for (EventListener listener : eventListeners) {
                listener.onBitRateChanged(bitRate);
            }
        }
    }

    private void listenerOnFrameRateChanged(float frameRate) {
        Log.d("onFrameRateChanged", String.valueOf(frameRate));
        if (eventListeners != null) {
            for (EventListener listener : eventListeners) {
                listener.onFrameRateChanged(context, frameRate);
            }
        }
    }

    private void listenerOnPlaybackSpeedChanged(float playbackSpeed) {
        Log.d("onPlaybackSpeedChanged", String.valueOf(playbackSpeed));
        if (eventListeners != null) {
            for (EventListener listener : eventListeners) {
                listener.onPlaybackSpeedChanged(playbackSpeed);
            }
        }
    }

    private void listenerOnResolutionChanged(String resolution) {
        Log.d("onResolutionChanged", String.valueOf(resolution));
        if (eventListeners != null) {
            for (EventListener listener : eventListeners) {
                listener.onResolutionChanged(resolution);
            }
        }
    }

    private void listenerOnDroppedVideoFrames(int count, long updateIntervalMs) {
        Log.d("onDroppedVideoFrames", String.format("droppedFrames: %s | elapsedMs: %s", count, updateIntervalMs));
        if (eventListeners != null) {
            for (EventListener listener : eventListeners) {
                listener.onDroppedVideoFrames(count, updateIntervalMs);
            }
        }
    }


    /**
     * Drives the debug overlay and is registered both as a player listener and as an event
     * listener. While started, it redraws the state text every second and mirrors events into the
     * overlay. Its playback load error handler also clears the views and releases the player,
     * whether or not the overlay is on.
     */
    private class FoxDevicePlayerEventListener implements Runnable, Player.EventListener, EventListener {

        private static final int REFRESH_INTERVAL_MS = 1000;

        private int segmentSize = -1;
        private long duration = -1;
        /**
         * Last playback state. Used to detect the start and end of buffering and to skip pause
         * reports that come from ended or buffering states.
         */
        private int previousState;

        /**
         * True between startDebug and stopDebug; overlay text only changes while it is set.
         */
        private boolean started;
        private final ArrayList<FoxPlayerDebugView> debugViews;

        FoxDevicePlayerEventListener(ArrayList<FoxPlayerDebugView> debugViews) {
            this.debugViews = debugViews;
        }

        @Override
        public final void run() {
            updateAndPost();
        }

        /**
         * Idempotent. The first start draws once and begins the one-second refresh.
         */
        final void startDebug() {
            if (started) {
                return;
            }
            started = true;
            updateAndPost();
        }

        /**
         * Idempotent. Hiding also removes pending refresh posts from the debug text views.
         */
        final void stopDebug() {
            if (!started) {
                return;
            }
            started = false;
            hideDebug();
        }

        final void showDebug() {
            if (debugViews != null) {
                for (FoxPlayerDebugView debugView : debugViews) {
                    debugView.setVisibility(View.VISIBLE);
                }
            }
        }

        final void hideDebug() {
            if (debugViews != null) {
                for (FoxPlayerDebugView debugView : debugViews) {
                    debugView.setVisibility(View.GONE);
                    TextView tv = debugView.getDebugTextView();
                    if (tv != null) {
                        tv.removeCallbacks(this);
                    }
                }
            }
        }

        /**
         * Refreshes each debug view's text and device text, then reposts itself after 1,000 ms.
         * Removing callbacks first keeps only one pending refresh per view.
         */
        @SuppressLint("SetTextI18n")
        final void updateAndPost() {
            if (started && debugViews != null) {
                for (FoxPlayerDebugView debugView : debugViews) {
                    TextView tv = debugView.getDebugTextView();
                    if (tv != null) {
                        tv.setText(getDebugString());
                        tv.removeCallbacks(this);
                        tv.postDelayed(this, REFRESH_INTERVAL_MS);
                    }
                    TextView tvDevice = debugView.getDeviceTextView();
                    if (tvDevice != null) {
                        tvDevice.setText(getDeviceString());
                        tvDevice.removeCallbacks(this);
                        tvDevice.postDelayed(this, REFRESH_INTERVAL_MS);
                    }
                }
            }
        }

        /**
         * Device line with manufacturer, brand, device, OS release and the secure Android id read
         * from settings.
         */
        String getDeviceString() {
            String fos = String.format("FOX Player %s | Build %s\nManufacturer: %s | Brand: %s | Device: %s | OS: %s | Serial #: %s",
                    "v3.6.10-release", 3, Build.MANUFACTURER, Build.BRAND, Build.DEVICE, Build.VERSION.RELEASE, Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
            return fos;
        }

        /**
         * Joins the state, video, timeline, position and audio lines, leaving out empty parts.
         */
        String getDebugString() {
            StringBuilder sb = new StringBuilder();
            sb.append(getPlayerStateString());
            sb.append(getVideoString());
            sb.append(getTimelineString());
            sb.append(getPositionString());
            sb.append(getAudioString());
            return sb.toString();
        }

        /**
         * Segment count and target duration come from the last HLS manifest, and are shown only
         * once both are known.
         */
        String getTimelineString() {
            return duration != -1 && segmentSize != -1 ? String.format("\nduration:%s segmentSize:%s", duration, segmentSize) : "";
        }

        String getPositionString() {
            long position = FoxPlayer.this.getCurrentPosition();
            return position != -1 ? String.format("\nposition: %s", position) : "";
        }

        String getPlayerStateString() {
            String text;
            if (player != null) {
                switch (player.getPlaybackState()) {
                    case Player.STATE_BUFFERING:
                        text = "buffering";
                        break;
                    case Player.STATE_ENDED:
                        text = "ended";
                        break;
                    case Player.STATE_IDLE:
                        text = "idle";
                        break;
                    case Player.STATE_READY:
                        text = "ready";
                        break;
                    default:
                        text = "unknown";
                        break;
                }
                return String.format("playWhenReady:%s playbackState:%s window:%s", player.getPlayWhenReady(), text, player.getCurrentWindowIndex());
            }
            return "";
        }

        /**
         * Video line with format id, size, bit rate, frame rate, aspect ratio and decoder counts.
         * It also picks the resolution badge: by width 480 or by height 720, 1080 or 2160. Other
         * sizes clear the badge, and height 360 leaves it unchanged.
         */
        String getVideoString() {
            if (player != null) {
                Format format = player.getVideoFormat();
                if (format == null) {
                    return "";
                } else if (format.width == 480) {
                    setDebugTextViewDrawableLeft(context.getDrawable(R.drawable.player_vector_debug_asset_480));
                } else if (format.height == 360) {
                    // 360p keeps the drawable already shown
                } else if (format.height == 720) {
                    setDebugTextViewDrawableLeft(context.getDrawable(R.drawable.player_vector_debug_asset_720));
                } else if (format.height == 1080) {
                    setDebugTextViewDrawableLeft(context.getDrawable(R.drawable.player_vector_debug_asset_1080));
                } else if (format.height == 2160) {
                    setDebugTextViewDrawableLeft(context.getDrawable(R.drawable.player_vector_debug_asset_4k));
                } else {
                    setDebugTextViewDrawableLeft(null);
                }
                return "\n" + format.sampleMimeType + " (id:" + format.id + " r:" + format.width + "x" + format.height + " bitRate:" + getBitRate() + " frameRate:"
                        + getFrameRate() + getPixelAspectRatioString(format.pixelWidthHeightRatio) + getDecoderCountersBufferCountString(player.getVideoDecoderCounters()) + ")";
            }
            return "";
        }

        String getAudioString() {
            if (player != null) {
                Format format = player.getAudioFormat();
                if (format == null) {
                    return "";
                }
                return "\n" + format.sampleMimeType + "(id:" + format.id + " hz:" + format.sampleRate + " ch:" + format.channelCount + getDecoderCountersBufferCountString(player.getAudioDecoderCounters()) + ")";
            }
            return "";
        }

        /**
         * Decoder counters in order: skipped input, skipped output, rendered, dropped, max
         * consecutive dropped and dropped-to-keyframe buffers. ensureUpdated syncs the counts
         * first.
         */
        private String getDecoderCountersBufferCountString(DecoderCounters counters) {
            if (counters == null)
                return "";
            counters.ensureUpdated();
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

        /**
         * Hidden when unset or square; otherwise shown with two decimals in US format, such as
         * 1.33.
         */
        private String getPixelAspectRatioString(float pixelAspectRatio) {
            return pixelAspectRatio == Format.NO_VALUE || pixelAspectRatio == 1
                    ? "" : (" pixelAspectRatio:" + String.format(Locale.US, "%.02f", pixelAspectRatio));
        }

        private String getAdName(StreamAd streamAd) {
            return streamAd != null
                    ? streamAd.getFwParameters() != null
                        ? streamAd.getFwParameters().getFwCreativeName()
                        : ""
                    : "";
        }

        private String getAdvertiserName(StreamAd streamAd) {
            return streamAd != null
                    ? streamAd.getFwParameters() != null
                        ? streamAd.getFwParameters().getFwCreativeName()
                        : ""
                    : "";
        }

        @Override
        public void onPlayerStateChanged(final boolean playWhenReady, final int playbackState) {

            Log.d("onPlayerStateChanged", String.format("playWhenReady: %s | playbackState: %s", playWhenReady, playbackState));

            // isPlaying is true only when the player is ready and set to play.
            isPlaying = (playbackState == Player.STATE_READY && playWhenReady);

            // The screen stays on while loading or playing, and not when idle, ended or paused.
            devicePlayerView.setKeepScreenOn(playbackState != Player.STATE_IDLE && playbackState != Player.STATE_ENDED && playWhenReady);
            deviceAdPlayerView.setKeepScreenOn(playbackState != Player.STATE_IDLE && playbackState != Player.STATE_ENDED && playWhenReady);

            switch (playbackState) {
                case Player.STATE_BUFFERING: {
                    // Buffering start fires once each time buffering begins; completion fires on
                    // the first READY after it.
                    if (previousState != playbackState) {
                        listenerOnBufferingStarted(getCurrentPosition(), streamMedia);
                    }
                    break;
                }
                case Player.STATE_READY:
                    if (previousState == Player.STATE_BUFFERING) {
                        listenerOnBufferingCompleted(getCurrentPosition(), streamMedia);
                    }
                    else if (!isPlaying) {
                        // A live stream that is ready but paused shows the go-to-live button.
                        if (streamMedia.getMediaType() == StreamMedia.MediaType.Live) {
                            devicePlayerView.showLiveButton(true);
                        }
                    }
                    break;
                case Player.STATE_ENDED:
                    break;
            }
            previousState = playbackState;
        }

        /**
         * Only non-live media report play and pause. Pauses that come from ending or buffering are
         * not reported.
         */
        @Override
        public void onIsPlayingChanged(boolean isPlaying) {
            if (streamMedia.getMediaType() != StreamMedia.MediaType.Live) {
                Log.d("onIsPlayingChanged", String.format("%s", isPlaying));
                if (isPlaying) {
                    listenerOnPlayClicked(getCurrentPosition(), streamMedia);
                } else {
                    if (previousState != Player.STATE_ENDED && previousState != Player.STATE_BUFFERING) {
                        listenerOnPauseClicked(getCurrentPosition(), streamMedia);
                    }
                }
            }
        }

        /**
         * Finds the underlying cause, logs it and chooses a recovery. Falling behind the live
         * window clears the start position and reloads the current media with the existing player
         * kept. Any other error saves the position and clears the video. In both cases artwork is
         * hidden, the overlay shows the error when started, and listeners get a playback error
         * that is fatal unless it was behind the live window.
         */
        @SuppressWarnings("ConstantConditions")
        @Override
        public void onPlayerError(ExoPlaybackException e) {
            // process error message
            Exception cause = null;
            switch (e.type) {
                case ExoPlaybackException.TYPE_SOURCE:
                    cause = e.getSourceException();
                    break;
                case ExoPlaybackException.TYPE_RENDERER:
                    cause = e.getRendererException();
                    break;
                case ExoPlaybackException.TYPE_UNEXPECTED:
                    cause = e.getUnexpectedException();
                    break;
                default:
                    cause = e;
                    break;
            }

            // process error and possible recovery
            Pair<Integer, String> errorMessage = errorMessageProvider.getErrorMessage(e);
            boolean isClearErrorStatus = isBehindLiveWindow(e);

            String content = String.format("Playback Error Cause: %s", isClearErrorStatus ? "Behind Live Window" : cause.getMessage());
            Log.e("onPlayerError", content);

            if (isClearErrorStatus) {
                clearStartPosition();
                initializeDevicePlayer();
            } else {
                updateStartPosition();
                devicePlayerView.clearVideo();
                deviceAdPlayerView.clearVideo();
            }

            devicePlayerView.showShutterImage(false);
            devicePlayerView.showKeyArtImage(false, false);

            deviceAdPlayerView.showShutterImage(false);
            deviceAdPlayerView.showKeyArtImage(false, false);

            if (started) {
                setDebugTextViewDrawableRight(R.drawable.player_vector_debug_playback_error);
                setPlaybackTextView(
                        context.getDrawable(R.drawable.player_vector_debug_playback_error),
                        context.getDrawable(R.drawable.player_vector_debug_error),
                        content,
                        R.color.red);
            }

            if (errorMessage != null) {
                // notify player listener of error
                listenerOnPlaybackError(streamMedia, e.type, content, !isClearErrorStatus);
            }
        }

        @Override
        public void onPositionDiscontinuity(int reason) {

            Log.d("onPositionDiscontinuity", String.valueOf(reason));

            // The position is saved on discontinuities only while a playback error is present, so
            // a later rebuild can resume from it.
            if (player != null && player.getPlaybackError() != null) {
                updateStartPosition();
            }
        }

        @Override
        public void onTimelineChanged(Timeline timeline, int reason) {
            // Only HLS manifests are read; other manifests leave the previous values.
            Object currentManifest = player.getCurrentManifest();
            if (currentManifest instanceof HlsManifest) {
                HlsManifest manifest = (HlsManifest) currentManifest;
                segmentSize = manifest.mediaPlaylist.segments.size();
                duration = manifest.mediaPlaylist.targetDurationUs;
            }
        }

        @Override
        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

            // re-apply the closed captioning state when the track groups change
            if (trackGroups != lastSeenTrackGroupArray) {
                lastSeenTrackGroupArray = trackGroups;
                toggleClosedCaptions(isClosedCaptioning);
            }

            // The caption button shows only when the text renderer has playable tracks.
            MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
            if (mappedTrackInfo != null) {

                // does the current playable track group support closed captioning ?
                devicePlayerView.setShowClosedCaptioningButton(mappedTrackInfo.getTypeSupport(C.TRACK_TYPE_TEXT) == MappingTrackSelector.MappedTrackInfo.RENDERER_SUPPORT_PLAYABLE_TRACKS);
            }
        }

        /**
         * Replaces only the right-hand drawable of each debug text view and keeps the others.
         */
        private void setDebugTextViewDrawableRight(@DrawableRes int id) {
            if (started) {
                for (FoxPlayerDebugView debugView : debugViews) {
                    TextView debugTextView = debugView.getDebugTextView();
                    Drawable[] drawables = debugTextView.getCompoundDrawables();
                    debugTextView.setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], context.getDrawable(id), drawables[3]);
                }
            }
        }

        private void setDebugTextViewDrawableLeft(Drawable draw) {
            if (started) {
                for (FoxPlayerDebugView debugView : debugViews) {
                    TextView debugTextView = debugView.getDebugTextView();
                    if (debugTextView == null)
                        continue;
                    Drawable[] drawables = debugTextView.getCompoundDrawables();
                    debugTextView.setCompoundDrawablesWithIntrinsicBounds(draw, drawables[1], drawables[2], drawables[3]);
                }
            }
        }

        /**
         * Overlay setters post to the UI thread through the context, so the context must be an
         * Activity here.
         */
        private void setConcurrencyMonitorTextView(final Drawable drawableLeft, final Drawable drawableRight, final String text, @ColorRes final int textColorResource) {
            if (started) {
                for (FoxPlayerDebugView debugView : debugViews) {
                    TextView concurrencyMonitorTextView = debugView.getConcurrencyMonitorTextView();
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (concurrencyMonitorTextView != null) {
                                concurrencyMonitorTextView.setTextColor(ContextCompat.getColor(context, textColorResource));
                                concurrencyMonitorTextView.setText(text);
                                Drawable[] drawables = concurrencyMonitorTextView.getCompoundDrawables();
                                concurrencyMonitorTextView.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, drawables[1], drawableRight, drawables[3]);
                            }
                        }
                    });
                }
            }
        }

        private void setID3TagTextView(@DrawableRes final int resourceLeft, @DrawableRes final int resourceRight, final String text) {
            if (started) {
                for (FoxPlayerDebugView debugView : debugViews) {
                    TextView id3TagTextView = debugView.getID3TagTextView();
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (id3TagTextView != null) {
                                id3TagTextView.setText(text);
                                Drawable[] drawables = id3TagTextView.getCompoundDrawables();
                                id3TagTextView.setCompoundDrawablesWithIntrinsicBounds(context.getDrawable(resourceLeft), drawables[1], context.getDrawable(resourceRight), drawables[3]);
                            }
                        }
                    });
                }
            }
        }

        private void setPlaybackTextView(final Drawable resourceLeft, final Drawable resourceRight, final String text, @ColorRes final int textColorResource) {
            if (started) {
                for (FoxPlayerDebugView debugView : debugViews) {
                    TextView playbackTextView = debugView.getPlaybackTextView();
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            playbackTextView.setTextColor(ContextCompat.getColor(context, textColorResource));
                            playbackTextView.setText(text);
                            Drawable[] drawables = playbackTextView.getCompoundDrawables();
                            playbackTextView.setCompoundDrawablesWithIntrinsicBounds(resourceLeft, drawables[1], resourceRight, drawables[3]);
                        }
                    });
                }
            }
        }

        private void setFilmStripTextView(final Drawable resourceLeft, final Drawable resourceRight, final String text, @ColorRes final int textColorResource) {
            if (started) {
                for (FoxPlayerDebugView debugView : debugViews) {
                    TextView filmStripTextView = debugView.getFilmStripTextView();
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (filmStripTextView != null) {
                                filmStripTextView.setTextColor(ContextCompat.getColor(context, textColorResource));
                                filmStripTextView.setText(text);
                                Drawable[] drawables = filmStripTextView.getCompoundDrawables();
                                filmStripTextView.setCompoundDrawablesWithIntrinsicBounds(resourceLeft, drawables[1], resourceRight, drawables[3]);
                            }
                        }
                    });
                }
            }
        }

        private void setPingTextView(final Drawable resourceLeft, final Drawable resourceRight, final String text, @ColorRes final int textColorResource) {
            if (started) {
                for (FoxPlayerDebugView debugView : debugViews) {
                    TextView pingTextView = debugView.getPingTextView();
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (pingTextView != null) {
                                pingTextView.setTextColor(ContextCompat.getColor(context, textColorResource));
                                pingTextView.setText(text);
                                Drawable[] drawables = pingTextView.getCompoundDrawables();
                                pingTextView.setCompoundDrawablesWithIntrinsicBounds(resourceLeft, drawables[1], resourceRight, drawables[3]);
                            }
                        }
                    });
                }
            }
        }

        private void setTorleRioTextView(final Drawable resourceLeft, final Drawable resourceRight, final String text, @ColorRes final int textColorResource) {
            if (started) {
                for (FoxPlayerDebugView debugView : debugViews) {
                    TextView tv = debugView.getTorleRioView();
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (tv != null) {
                                tv.setTextColor(ContextCompat.getColor(context, textColorResource));
                                tv.setText(text);
                                Drawable[] drawables = tv.getCompoundDrawables();
                                tv.setCompoundDrawablesWithIntrinsicBounds(resourceLeft, drawables[1], resourceRight, drawables[3]);
                            }
                        }
                    });
                }
            }
        }

        private void setContentTextView(final Drawable resourceLeft, final Drawable resourceRight, final String text, @ColorRes final int textColorResource) {
            if (started) {
                for (FoxPlayerDebugView debugView : debugViews) {
                    TextView tv = debugView.getContentTextView();
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (tv != null) {
                                tv.setTextColor(ContextCompat.getColor(context, textColorResource));
                                tv.setText(text);
                                Drawable[] drawables = tv.getCompoundDrawables();
                                tv.setCompoundDrawablesWithIntrinsicBounds(resourceLeft, drawables[1], resourceRight, drawables[3]);
                            }
                        }
                    });
                }
            }
        }

        /**
         * Live and on-demand content events each write one line with state, positions and title.
         */
        private void setLiveContentDebug(@NonNull PlayerEvent playerEvent, @NonNull String state) {
            if (started) {
                setDebugTextViewDrawableRight(R.drawable.player_vector_debug_asset_live);
                setContentTextView(
                        context.getDrawable(R.drawable.player_vector_debug_api),
                        context.getDrawable(R.drawable.player_vector_debug_asset_live),
                        String.format("Live Content %s | Position: %s | %s ", state, playerEvent.getPosition(), playerEvent.getStreamMedia().getTitle()),
                        R.color.limeGreen);
            }
        }

        @Override
        public void onLiveContentStart(@NonNull PlayerEvent playerEvent) {
            setLiveContentDebug(playerEvent, "Start");
        }

        @Override
        public void onLiveContentBoundary(@NonNull PlayerEvent playerEvent) {
            setLiveContentDebug(playerEvent, "Boundary");
        }

        @Override
        public void onLiveContentTick(@NonNull PlayerEvent playerEvent) {
            setLiveContentDebug(playerEvent, "Tick");
        }

        @Override
        public void onLiveContentEnd(@NonNull PlayerEvent playerEvent) {
            setLiveContentDebug(playerEvent, "End");
        }

        private void setVideoOnDemandContentDebug(@NonNull PlayerEvent playerEvent, @NonNull String state){
            if (started) {
                setDebugTextViewDrawableRight(R.drawable.player_vector_debug_asset_vod);
                setContentTextView(
                        context.getDrawable(R.drawable.player_vector_debug_api),
                        context.getDrawable(R.drawable.player_vector_debug_asset_vod),
                        String.format("Video On Demand Content %s | Position: %s | Content Position: %s | %s ", state, playerEvent.getPosition(), playerEvent.getContentPosition(), playerEvent.getStreamMedia().getTitle()),
                        R.color.limeGreen);
            }
        }

        @Override
        public void onVideoOnDemandContentStart(PlayerEvent playerEvent) {
            setVideoOnDemandContentDebug(playerEvent, "Start");
        }

        @Override
        public void onVideoOnDemandContentTick(PlayerEvent playerEvent) {
            setVideoOnDemandContentDebug(playerEvent, "Tick");
        }

        @Override
        public void onVideoOnDemandContentEnd(PlayerEvent playerEvent) {
            setVideoOnDemandContentDebug(playerEvent, "End");

        }

        @Override
        public void onVideoOnDemandContentComplete(PlayerEvent event) {
            setVideoOnDemandContentDebug(event, "Complete");

        }

        /**
         * Success paints the heartbeat line green; any other result paints it red.
         */
        @Override
        public void onHeartbeatStatus(final long position, final ConcurrencyMonitor.HeartbeatStatusType type, final ConcurrencyMonitor.HeartbeatStatusResultType status) {
            if (started) {
                if (status.equals(ConcurrencyMonitor.HeartbeatStatusResultType.Success)) {
                    setConcurrencyMonitorTextView(
                            context.getDrawable(R.drawable.player_vector_debug_api),
                            context.getDrawable(R.drawable.player_vector_debug_api_concurrency_heart_green),
                            String.format("Concurrency Monitoring... Position: %s | Status: %s | Result: %s", position, type.name(), status.name()),
                            R.color.limeGreen);
                } else {
                    setConcurrencyMonitorTextView(
                            context.getDrawable(R.drawable.player_vector_debug_api_error),
                            context.getDrawable(R.drawable.player_vector_debug_api_concurrency_heart_red),
                            String.format("Concurrency Monitoring... Position: %s | Status: %s | Result: %s", position, type.name(), status.name()),
                            R.color.red);
                }
            }
        }

        @Override
        public void onHeartbeatError(long position, long errorType, String error, boolean isCritical) {
            if (started)
                setConcurrencyMonitorTextView(
                        context.getDrawable(R.drawable.player_vector_debug_api_error),
                        context.getDrawable(R.drawable.player_vector_debug_api_concurrency_heart_red),
                        String.format("Concurrency Monitoring ERROR... Position: %s | Error: %s | Fatal: %s", position, error, isCritical),
                        R.color.red);
        }

        @Override
        public void onHeartbeatWarning(long position, String warning) {
            if (started)
                setConcurrencyMonitorTextView(
                        context.getDrawable(R.drawable.player_vector_debug_api_warning),
                        context.getDrawable(R.drawable.player_vector_debug_api_concurrency_heart_yellow),
                        String.format("Concurrency Monitoring WARNING... Position: %s | Warning: %s", position, warning),
                        R.color.yellow);
        }

        @Override
        public void onAdTick(@NonNull AdEvent event) {
            if(started) {
                setDebugTextViewDrawableRight(R.drawable.player_vector_debug_asset_ad);
                setContentTextView(context.getDrawable(R.drawable.player_vector_debug_api), context.getDrawable(R.drawable.player_vector_debug_asset_ad), String.format("Ad Tick | Progress: %s | Position: %s | %s | %s", event.getProgress(), event.getPosition(), getAdvertiserName(event.getStreamAd()), getAdName(event.getStreamAd())), R.color.limeGreen);
            }
        }

        @Override
        public void onAdStart(@NonNull AdEvent event) {
            if(started) {
                setDebugTextViewDrawableRight(R.drawable.player_vector_debug_asset_ad);
                setContentTextView(context.getDrawable(R.drawable.player_vector_debug_api), context.getDrawable(R.drawable.player_vector_debug_asset_ad), String.format("Ad Start | Position: %s | %s | %s", event.getPosition(), getAdvertiserName(event.getStreamAd()), getAdName(event.getStreamAd())), R.color.limeGreen);
            }
        }

        @Override
        public void onAdQuartile(@NonNull AdEvent event) {
            if(started) {
                setDebugTextViewDrawableRight(R.drawable.player_vector_debug_asset_ad);
                setContentTextView(context.getDrawable(R.drawable.player_vector_debug_api), context.getDrawable(R.drawable.player_vector_debug_asset_ad), String.format("Ad Quartile | %s | Position: %s | %s | %s", event.getAdQuartile().toString().toUpperCase(), event.getPosition(), getAdvertiserName(event.getStreamAd()), getAdName(event.getStreamAd())), R.color.limeGreen);
            }
        }

        @Override
        public void onAdEnd(@NonNull AdEvent event) {
            if(started) {
                setContentTextView(context.getDrawable(R.drawable.player_vector_debug_api), context.getDrawable(R.drawable.player_vector_debug_asset_ad), String.format("Ad End | Position: %s | %s | %s", event.getPosition(), getAdvertiserName(event.getStreamAd()), getAdName(event.getStreamAd())), R.color.limeGreen);
            }
        }

        @Override
        public void onAdClicked(@NonNull AdEvent event) {
            if(started) {
                setContentTextView(context.getDrawable(R.drawable.player_vector_debug_api), context.getDrawable(R.drawable.player_vector_debug_asset_ad), String.format("Ad was clicked | Url: %s | Position: %s", event.getClickedUrl(), event.getPosition()), R.color.limeGreen);
            }
        }

        @Override
        public void onAdPodStart(@NonNull AdEvent event) {
            if(started) {
                setDebugTextViewDrawableRight(R.drawable.player_vector_debug_asset_ad);
                setContentTextView(context.getDrawable(R.drawable.player_vector_debug_api), context.getDrawable(R.drawable.player_vector_debug_asset_ad), String.format("Ad Pod Start | Position: %s", event.getPosition()), R.color.limeGreen);
            }
        }

        @Override
        public void onAdPodEnd(@NonNull AdEvent event) {
            if(started) {
                setContentTextView(context.getDrawable(R.drawable.player_vector_debug_api), context.getDrawable(R.drawable.player_vector_debug_asset_ad), String.format("Ad Pod End | Position: %s", event.getPosition()), R.color.limeGreen);
            }
        }

        @Override
        public void onAdMonitorStart(@NonNull AdEvent event) {
            if(started) {
                setPingTextView(context.getDrawable(R.drawable.player_vector_debug_api), context.getDrawable(R.drawable.player_vector_debug_api_ping_on), String.format("Live Ad Monitoring ACTIVE... Position: %s", event.getPosition()), R.color.limeGreen);
            }
        }

        @Override
        public void onAdMonitorEnd(@NonNull ErrorEvent event) {
            if(started) {
                setPingTextView(context.getDrawable(R.drawable.player_vector_debug_api_error), context.getDrawable(R.drawable.player_vector_debug_api_ping_off), String.format("Live Ad Monitoring STOPPED... Position: %s | %s", event.getPosition(), event.getError()), R.color.red);
            }
        }

        @Override
        public void onAdGracePeriodStart(@NonNull AdEvent event) {
            if(started) {
                setContentTextView(context.getDrawable(R.drawable.player_vector_debug_api), context.getDrawable(R.drawable.player_vector_debug_sand_clock), String.format("Ad Grace Period Started: %s | Position %s", event.getTickMs(), event.getPosition()), R.color.limeGreen);
            }
        }

        @Override
        public void onAdGracePeriodTick(@NonNull AdEvent event) {
            if(started) {
                setContentTextView(context.getDrawable(R.drawable.player_vector_debug_api), context.getDrawable(R.drawable.player_vector_debug_sand_clock), String.format("Ad Grace Period Tick: %s | Position %s", event.getTickMs(), event.getPosition()), R.color.limeGreen);
            }
        }

        @Override
        public void onAdGracePeriodExpired(@NonNull AdEvent event) {
            if(started) {
                setContentTextView(context.getDrawable(R.drawable.player_vector_debug_api), context.getDrawable(R.drawable.player_vector_debug_sand_clock_empty), String.format("Ad Grace Period Expired | Position %s", event.getPosition()), R.color.limeGreen);
            }
        }

        @Override
        public void onBlackoutSlateStart(@NonNull AssetEvent event) {
            if(started) {
                setDebugTextViewDrawableRight(R.drawable.player_vector_debug_asset_slate_blackout);
                setContentTextView(context.getDrawable(R.drawable.player_vector_debug_api), context.getDrawable(R.drawable.player_vector_debug_asset_slate_blackout), String.format("Black Out Slate Start | Position: %s", event.getPosition()), R.color.limeGreen);
            }
        }

        @Override
        public void onBlackoutSlateEnd(@NonNull AssetEvent event) {
            if(started) {
                setContentTextView(context.getDrawable(R.drawable.player_vector_debug_api), context.getDrawable(R.drawable.player_vector_debug_asset_slate_blackout), String.format("Black Out Slate End | Position: %s", event.getPosition()), R.color.limeGreen);
            }
        }

        @Override
        public void onCommercialBreakSlateStart(@NonNull AssetEvent event) {
            if(started) {
                setDebugTextViewDrawableRight(R.drawable.player_vector_debug_asset_slate);
                setContentTextView(context.getDrawable(R.drawable.player_vector_debug_api), context.getDrawable(R.drawable.player_vector_debug_asset_slate), String.format("Commercial Break Slate Start | Position: %s", event.getPosition()), R.color.limeGreen);
            }
        }

        @Override
        public void onCommercialBreakSlateEnd(@NonNull AssetEvent event) {
            if(started) {
                setContentTextView(context.getDrawable(R.drawable.player_vector_debug_api), context.getDrawable(R.drawable.player_vector_debug_asset_slate), String.format("Commercial Break Slate End | Position: %s", event.getPosition()), R.color.limeGreen);
            }
        }

        @Override
        public void onEventEndSlateStart(@NonNull AssetEvent event) {
            if(started) {
                setDebugTextViewDrawableRight(R.drawable.player_vector_debug_asset_slate_end);
                setContentTextView(context.getDrawable(R.drawable.player_vector_debug_api), context.getDrawable(R.drawable.player_vector_debug_asset_slate_end), String.format("Event End Slate Start | Position: %s", event.getPosition()), R.color.limeGreen);
            }
        }

        @Override
        public void onEventEndSlateEnd(@NonNull AssetEvent event) {
            if(started) {
                setContentTextView(context.getDrawable(R.drawable.player_vector_debug_api), context.getDrawable(R.drawable.player_vector_debug_asset_slate_end), String.format("Event End Slate End | Position: %s", event.getPosition()), R.color.limeGreen);
            }
        }

        @Override
        public void onEventSoonSlateStart(@NonNull AssetEvent event) {
            if(started) {
                setDebugTextViewDrawableRight(R.drawable.player_vector_debug_asset_slate);
                setContentTextView(context.getDrawable(R.drawable.player_vector_debug_api), context.getDrawable(R.drawable.player_vector_debug_asset_slate), String.format("Event Soon Slate Start | Position: %s", event.getPosition()), R.color.limeGreen);
            }
        }

        @Override
        public void onEventSoonSlateEnd(@NonNull AssetEvent event) {
            if(started) {
                setDebugTextViewDrawableRight(R.drawable.player_vector_debug_asset_slate);
                setContentTextView(context.getDrawable(R.drawable.player_vector_debug_api), context.getDrawable(R.drawable.player_vector_debug_asset_slate), String.format("Event Soon Slate End | Position: %s", event.getPosition()), R.color.limeGreen);
            }
        }

        @Override
        public void onEventOffAirSlateStart(@NonNull AssetEvent event) {
            if(started) {
                setDebugTextViewDrawableRight(R.drawable.player_vector_debug_asset_slate);
                setContentTextView(context.getDrawable(R.drawable.player_vector_debug_api), context.getDrawable(R.drawable.player_vector_debug_asset_slate), String.format("Event Off Air Slate Start | Position: %s", event.getPosition()), R.color.limeGreen);
            }
        }

        @Override
        public void onEventOffAirSlateEnd(@NonNull AssetEvent event) {
            if(started) {
                setDebugTextViewDrawableRight(R.drawable.player_vector_debug_asset_slate);
                setContentTextView(context.getDrawable(R.drawable.player_vector_debug_api), context.getDrawable(R.drawable.player_vector_debug_asset_slate), String.format("Event Off Air Slate End | Position: %s", event.getPosition()), R.color.limeGreen);
            }
        }

        @Override
        public void onNoContentSlateStart(@NonNull AssetEvent event) {
            if(started) {
                setDebugTextViewDrawableRight(R.drawable.player_vector_debug_asset_slate);
                setContentTextView(context.getDrawable(R.drawable.player_vector_debug_api), context.getDrawable(R.drawable.player_vector_debug_asset_slate), String.format("No Content Slate Start | Position: %s", event.getPosition()), R.color.limeGreen);
            }
        }

        @Override
        public void onNoContentSlateEnd(@NonNull AssetEvent event) {
            if(started) {
                setContentTextView(context.getDrawable(R.drawable.player_vector_debug_api), context.getDrawable(R.drawable.player_vector_debug_asset_slate), String.format("No Content Slate End | Position: %s", event.getPosition()), R.color.limeGreen);
            }
        }

        @Override
        public void onUnknownSlateStart(@NonNull AssetEvent event) {
            if(started) {
                setDebugTextViewDrawableRight(R.drawable.player_vector_debug_asset_slate_unknown);
                setContentTextView(context.getDrawable(R.drawable.player_vector_debug_api), context.getDrawable(R.drawable.player_vector_debug_asset_slate_unknown), String.format("Unknown Slate Start | Position: %s", event.getPosition()), R.color.limeGreen);
            }
        }

        @Override
        public void onUnknownSlateEnd(@NonNull AssetEvent event) {
            if(started) {
                setContentTextView(context.getDrawable(R.drawable.player_vector_debug_api), context.getDrawable(R.drawable.player_vector_debug_asset_slate_unknown), String.format("Unknown Slate End | Position: %s", event.getPosition()), R.color.limeGreen);
            }
        }

        @Override
        public void onAdMetadataLoading(Double startTimeSec, String prefix, String sessionID) {
            if(started) {
                setPingTextView(context.getDrawable(R.drawable.player_vector_debug_api), context.getDrawable(R.drawable.player_vector_debug_api_ping_on), String.format("Prefix: %s | Session ID: %s | Player Position: %s", prefix, sessionID, startTimeSec), R.color.limeGreen);

            }
        }

        @Override
        public void onAdMetadataLoaded(long playerPosition, double nextTimeSecs, StreamAds streamAds) {
            if(started) {
                int breaks = 0;
                int total = 0;
                if (streamAds != null) {
                    breaks = streamAds.getBreakSize();
                    total = streamAds.getAdSize();
                }
                setPingTextView(context.getDrawable(R.drawable.player_vector_debug_api), context.getDrawable(R.drawable.player_vector_debug_api_ping_on), String.format("# of Breaks: %s | # of Ads Received: %s | Next Time: %s | Position: %s", breaks, total, nextTimeSecs, playerPosition), R.color.limeGreen);
            }
        }

        /**
         * Remaining time is shown as mm:ss with minutes taken modulo 60; 125,000 ms shows as
         * 02:05.
         */
        @Override
        public void onTorleRioTick(long playerPosition, long millis) {
            if(started) {
                String prettyTime = String.format(Locale.getDefault(), "%02d:%02d",
                        TimeUnit.MILLISECONDS.toMinutes(millis) % 60,
                        TimeUnit.MILLISECONDS.toSeconds(millis) % 60);
                setTorleRioTextView(context.getDrawable(R.drawable.player_vector_debug_preview_pass), context.getDrawable(R.drawable.player_vector_debug_sand_clock), String.format("Time Left: %s | Player Position: %s", prettyTime, playerPosition), R.color.limeGreen);
            }
        }

        @Override
        public void onTorleRioExpired(long playerPosition) {
            if(started) {
                setTorleRioTextView(context.getDrawable(R.drawable.player_vector_debug_preview_pass), context.getDrawable(R.drawable.player_vector_debug_sand_clock_empty), String.format("EXPIRED | Player Position: %s", playerPosition), R.color.limeGreen);
            }
        }

        @Override
        public void onWallClockChanged(final long millis, final Date date) {
            if(started) {
                setID3TagTextView(R.drawable.player_vector_debug_id3, R.drawable.player_vector_debug_id3_wall_clock, date.toString());
            }
        }

        @Override
        public void onNielsenDTVRChanged(final long millis, final String dtvr) {
            if(started) {
                setID3TagTextView(R.drawable.player_vector_debug_id3, R.drawable.player_vector_debug_id3_nielsen, dtvr);
            }
        }

        /**
         * The position shows the player position at the time of the request.
         */
        @Override
        public void onFilmStripLoading(long playerPosition) {
            if(started) {
                setFilmStripTextView(context.getDrawable(R.drawable.player_vector_debug_api), context.getDrawable(R.drawable.player_vector_debug_filmstrip_loading), String.format("Film Strip Loading....Position: %s", playerPosition), R.color.limeGreen);
            }
        }

        @Override
        public void onFilmStripLoaded(long position, StreamFilmStrip filmStrip) {
            if(!started) return;
            if(filmStrip != null){
                final Drawable resourceLeft = FoxPlayer.this.context.getDrawable(R.drawable.player_vector_debug_api);
                final Drawable resourceRight = FoxPlayer.this.context.getDrawable(R.drawable.player_vector_debug_filmstrip_loaded);
                final String text = String.format("# of Images: %s | Width: %s | Height: %s | Start Time: %s | End Time: %s | Position: %s",
                    filmStrip.getImageCount(),
                    filmStrip.getWidth(),
                    filmStrip.getHeight(),
                    filmStrip.getStartTime(),
                    filmStrip.getEndTime(),
                    position);
                setFilmStripTextView(resourceLeft, resourceRight, text, R.color.limeGreen);
            }
        }

        @Override
        public void onPlaybackLoading(@NonNull PlaybackEvent event) {
            if (!started) return;
            final Drawable resourceLeft = FoxPlayer.this.context.getDrawable(R.drawable.player_vector_debug_api);
            final String text = String.format("Playback Url Loading....: %s | Restart?: %s",event.getStreamMedia().getId(), event.getFromRestart());
            setPlaybackTextView(resourceLeft, null, text, R.color.limeGreen);
        }

        @Override
        public void onPlaybackLoaded(@NonNull PlaybackEvent event) {
            if (!started) return;
            final Drawable resourceLeft = FoxPlayer.this.context.getDrawable(R.drawable.player_vector_debug_api);
            final Drawable resourceRight = FoxPlayer.this.context.getDrawable(R.drawable.player_vector_debug_api_playback_success);
            final String text = String.format("Playback Url Loaded: %s | Restart?: %s",event.getManifestUrl(), event.getFromRestart());
            setPlaybackTextView(resourceLeft, resourceRight, text, R.color.limeGreen);

            final StreamAds streamAds = event.getAds();
            final int adBreakSize;
            final int adSize;
            if (streamAds != null) {
                adBreakSize = streamAds.getBreakSize();
                adSize = streamAds.getAdSize();
            } else {
                adBreakSize = 0;
                adSize = 0;
            }

            // The ping line is skipped for media typed M3U8.
            if(event.getStreamMedia().getMediaType() == StreamMedia.MediaType.M3U8) return;
            final Drawable pingResourceLeft = FoxPlayer.this.context.getDrawable(R.drawable.player_vector_debug_api);
            final Drawable pingResourceRight = FoxPlayer.this.context.getDrawable(R.drawable.player_vector_debug_api_playback_success);
            final String pingText = String.format("# of Breaks: %s | # of Ads Received: %s | Position: %s",adBreakSize, adSize, event.getPosition());
            setPingTextView(pingResourceLeft, pingResourceRight, pingText, R.color.limeGreen);
        }

        /**
         * Runs whatever the overlay state. On the UI thread, both views are cleared, artwork and
         * spinner hidden, an error message shown, and the player released and nulled. Wrapping the
         * error as a remote exception makes the provider pick its network string.
         */
        @Override
        public void onPlaybackLoadError(ErrorEvent event) {
            ((Activity) FoxPlayer.this.context).runOnUiThread(()-> {
                devicePlayerView.clearVideo();
                deviceAdPlayerView.clearVideo();

                devicePlayerView.showShutterImage(false);
                deviceAdPlayerView.showShutterImage(false);

                devicePlayerView.showKeyArtImage(false, false);
                deviceAdPlayerView.showKeyArtImage(false, false);

                devicePlayerView.showBuffering(false);
                deviceAdPlayerView.showBuffering(false);

                final Pair<Integer, String> errorMessage = errorMessageProvider.getErrorMessage(ExoPlaybackException.createForRemote(event.getError()));
                deviceAdPlayerView.setCustomErrorMessage(errorMessage.second);
                devicePlayerView.setCustomErrorMessage(errorMessage.second);

                player.release();
                player = null;
            });
            if(!started) return;
            final Drawable resourceLeft = FoxPlayer.this.context.getDrawable(R.drawable.player_vector_debug_api_error);
            final Drawable resourceRight = FoxPlayer.this.context.getDrawable(R.drawable.player_vector_debug_api_playback_failure);
            final String text = String.format("Playback Url Load Error: %s | Fatal: %s",event.getError(), event.getIsFatal());
            setPlaybackTextView(resourceLeft, resourceRight, text, R.color.red);
        }

        @Override
        public void onFilmStripLoadError(ErrorEvent event) {
            if(!started) return;
            final Drawable resourceLeft = FoxPlayer.this.context.getDrawable(R.drawable.player_vector_debug_api_error);
            final Drawable resourceRight = FoxPlayer.this.context.getDrawable(R.drawable.player_vector_debug_filmstrip_loading_error);
            final String text = String.format("Error: %s | Position: %s",event.getError(), event.getPosition());
            setFilmStripTextView(resourceLeft, resourceRight, text, R.color.red);
        }

        /**
         * Speed changes reach listeners only through this path.
         */
        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
            FoxPlayer.this.listenerOnPlaybackSpeedChanged(playbackParameters.speed);
        }

        @Override
        public void onTorleRioMvpdSignInClicked(long timestamp) {
        }
    }

    /**
     * Builds one error event with the current position and sends it to every listener.
     */
    private void listenerOnPlaybackError(@NonNull StreamMedia stream,@NonNull long code, @NonNull String error, boolean isFatal) {
        Log.e("onPlaybackError", String.format("Error Code: %s | Error Message: %s | Fatal: %s",
                code, error, isFatal));
        if (eventListeners != null) {
            ErrorEvent event = new ErrorEvent(context, this, getCurrentPosition(), stream, isDebugMode, code, error, isFatal);
            for (EventListener listener : eventListeners) {
                listener.onPlaybackError(event);
            }
        }
    }


    /**
     * Reads timed ID3 frames. A private frame whose owner contains the marker in the check reports
     * a tag change. A text frame either names an asset or carries a wall-clock time.
     */
    private class PlayerMetadataOutput implements MetadataOutput{

        @Override
        public void onMetadata(Metadata metadata) {
            for (int index = 0; index < metadata.length(); index++) {
                Metadata.Entry entry = metadata.get(index);
                if (entry instanceof PrivFrame) {
                    PrivFrame metadataFrame = (PrivFrame) entry;
                    if (metadataFrame.owner.toLowerCase().contains("nielsen")) {
                        listenerOnNielsenDTVRChanged(getCurrentPosition(), metadataFrame.owner);
                    }
                }

                if (entry instanceof TextInformationFrame) {
                    // Asset ids are three parts joined by underscores, with a single lowercase
                    // letter in the middle: A1B2_c_3 splits into A1B2, c and 3. Because \w also
                    // matches underscores, values with more parts pass the pattern but fail the
                    // length check.
                    String regex = "\\w*[_][a-z][_]\\w*";
                    TextInformationFrame metadataFrame = (TextInformationFrame) entry;

                    if (Pattern.matches(regex, metadataFrame.value)) {
                        String[] resultArray = metadataFrame.value.split("_");
                        if (resultArray.length == 3) {
                            listenerOnAssetChanged(resultArray[0], resultArray[1], resultArray[2]);
                        }
                    } else if (Pattern.matches("\\d{4}-\\d{2}-\\d{2}T\\d{2}:\\d{2}:\\d{2}.\\d{3}", metadataFrame.value)) {
                        // Wall-clock text in this pattern is parsed as UTC; parse failures are
                        // only logged.
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
                        TimeZone timeZone = TimeZone.getTimeZone("UTC");
                        format.setTimeZone(timeZone);
                        try {
                            listenerOnWallClockChanged(getCurrentPosition(), format.parse(metadataFrame.value));
                        } catch (ParseException e) {
                            Log.e("ID3", e.getMessage());
                        }
                    }
                }
            }
        }
    }


    /**
     * Analytics hooks: shutter fade on the first media period, dropped frames, resolution and
     * format changes, and the first rendered frame.
     */
    private class PlayerAnalyticsListener implements AnalyticsListener {

        @Override
        public void onMediaPeriodCreated(EventTime eventTime) {
            long duration;
            // The shutter fades out over 1,000 ms for live streams and over 2,000 ms otherwise.
            if (streamMedia.getMediaType().equals(StreamMedia.MediaType.Live)) {
                duration = 1000;
            } else {
                duration = 2000;
            }
            devicePlayerView.fadeOutShutterImage(duration);

        }

        @Override
        public void onDroppedVideoFrames(EventTime eventTime, int droppedFrames, long elapsedMs) {
            listenerOnDroppedVideoFrames(droppedFrames, elapsedMs);
        }

        @Override
        public void onVideoSizeChanged(EventTime eventTime, int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
            lastResolution = width + "x" + height;
        }


        /**
         * Frame rate and bit rate each fire only when they change; loads without a format are
         * ignored.
         */
        @Override
        public void onDownstreamFormatChanged(EventTime eventTime, MediaSourceEventListener.MediaLoadData mediaLoadData) {
            if (mediaLoadData == null || mediaLoadData.trackFormat == null) {
                return;
            }
            if (lastFrameRate != mediaLoadData.trackFormat.frameRate) {
                lastFrameRate = mediaLoadData.trackFormat.frameRate;
                listenerOnFrameRateChanged(lastFrameRate);
            }

            if (lastBitRate != mediaLoadData.trackFormat.bitrate) {
                lastBitRate = mediaLoadData.trackFormat.bitrate;
                listenerOnBitRateChanged(lastBitRate);
            }
        }

        @Override
        public void onRenderedFirstFrame(EventTime eventTime, Surface surface) {
            listenerOnRenderedFirstFrame();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private void onStart() {

    }

    void enableClosedCaptions(boolean enabled) {
        // No-op.
    }

    /**
     * Turns player errors into (type, message) pairs. Decoder failures get specific strings;
     * unexpected and out-of-memory errors use the throwable's own message; remote errors use the
     * network string; source errors tell falling behind the live window apart from other network
     * failures.
     */
    private static class FoxPlayerErrorMessageProvider implements ErrorMessageProvider<ExoPlaybackException> {

        private final Context context;

        FoxPlayerErrorMessageProvider(Context context) {
            this.context = context;
        }

        @Override
        public Pair<Integer, String> getErrorMessage(ExoPlaybackException e) {
            String errorString = context.getString(R.string.error_generic);
            switch (e.type) {
                case ExoPlaybackException.TYPE_RENDERER:
                    final Exception cause = e.getRendererException();
                    if (cause instanceof MediaCodecRenderer.DecoderInitializationException) {
                        // Special case for decoder initialization failures.
                        MediaCodecRenderer.DecoderInitializationException decoderInitializationException =
                                (MediaCodecRenderer.DecoderInitializationException) cause;
                        if (decoderInitializationException.diagnosticInfo == null) {
                            if (decoderInitializationException.getCause() instanceof MediaCodecUtil.DecoderQueryException) {
                                errorString = context.getString(R.string.error_querying_decoders);
                            } else if (decoderInitializationException.secureDecoderRequired) {
                                errorString =
                                    context.getString(
                                        R.string.error_no_secure_decoder,
                                        decoderInitializationException.mimeType);
                            } else {
                                errorString = context.getString(R.string.error_no_decoder,
                                         decoderInitializationException.mimeType);
                            }
                        } else {
                            errorString = context.getString(R.string.error_instantiating_decoder, decoderInitializationException.diagnosticInfo);
                        }
                    }
                    return Pair.create(ExoPlaybackException.TYPE_RENDERER, errorString);
                case ExoPlaybackException.TYPE_UNEXPECTED:
                    Exception causeE = e.getUnexpectedException();
                    errorString = causeE.getMessage();
                    return Pair.create(ExoPlaybackException.TYPE_UNEXPECTED, errorString);
                case ExoPlaybackException.TYPE_REMOTE:
                    errorString = context.getString(R.string.error_network);
                    return Pair.create(ExoPlaybackException.TYPE_REMOTE, errorString);
                case ExoPlaybackException.TYPE_OUT_OF_MEMORY:
                    OutOfMemoryError outOfMemoryError = e.getOutOfMemoryError();
                    errorString = outOfMemoryError.getMessage();
                    return Pair.create(ExoPlaybackException.TYPE_OUT_OF_MEMORY, errorString);
                case ExoPlaybackException.TYPE_SOURCE:
                    if(isBehindLiveWindow(e)){
                        errorString = context.getString(R.string.error_out_of_window);
                    } else {
                        errorString = context.getString(R.string.error_network);
                    }
                    return Pair.create(ExoPlaybackException.TYPE_SOURCE, errorString);
                default:
                    return Pair.create(e.type, errorString);
            }
        }
    }

    /**
     * Binding for the background playback service. On connect it builds a media notification for
     * the current player and media, with controls matching live, on-demand or ad playback.
     */
    class FoxPlayerServiceConnection implements ServiceConnection {

        private static final String TAG = "PlayerServiceConnection";

        /**
         * onResume and releasePlayerService read and reset isConnected to decide whether to
         * unbind.
         */
        private boolean isConnected = false;
        private PlayerNotificationManager playerNotificationManager;

        private FoxPlayerServiceConnection() { }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.d(TAG, "Service connected");
            // The channel id is the app's non-localized label and the notification id is 1. Title
            // and text come from the current media each time the notification asks.
            playerNotificationManager = PlayerNotificationManager.createWithNotificationChannel(
                context,
                String.valueOf(context.getApplicationInfo().nonLocalizedLabel),
                R.string.playback_channel_name,
                R.string.playback_channel_description,
                1,
                new PlayerNotificationManager.MediaDescriptionAdapter() {
                    @Override
                    public String getCurrentContentTitle(Player player) {
                        return streamMedia.getTitle();
                    }

                    @Nullable
                    @Override
                    public String getCurrentContentText(Player player) {
                        return streamMedia.getSubTitle();
                    }

                    @Nullable
                    @Override
                    public String getCurrentSubText(Player player) {
                        return streamMedia.getSubTitle();
                    }

                    // Starts a Glide load of the key art into the array and returns the array's
                    // current entry, which begins as the bundled placeholder.
                    @Nullable
                    @Override
                    public Bitmap getCurrentLargeIcon(Player player, PlayerNotificationManager.BitmapCallback callback) {
                        final Bitmap[] keyart = {BitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.placeholder_loading)};
                        Glide.with(context)
                        .asBitmap()
                        .load(streamMedia.getKeyArtImageUrl())
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                keyart[0] = resource;
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }
                        });
                        return keyart[0];
                    }

                    @Nullable
                    @Override
                    public PendingIntent createCurrentContentIntent(Player player) {
                        return null;
                    }
                }
                ,
                new PlayerNotificationManager.NotificationListener() {
                }
            );
            playerNotificationManager.setPlayer(player);
            playerNotificationManager.setSmallIcon(context.getApplicationInfo().icon);
            playerNotificationManager.setColorized(true);
            playerNotificationManager.setUseStopAction(false);
            playerNotificationManager.setUseNavigationActions(false);
            playerNotificationManager.setUseNavigationActionsInCompactView(false);

            if (streamMedia.getMediaType().equals(StreamMedia.MediaType.Live)) {
                useLiveControls();
            } else {
                useVideoOnDemandControls();
            }

            isConnected = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.d(TAG, "Service disconnected");

            if (playerNotificationManager != null) {
                playerNotificationManager.setPlayer(null);
            }
            isConnected = false;
        }

        @Override
        public void onBindingDied(ComponentName name) {
            Log.e(TAG, "onBindingDied");
        }

        @Override
        public void onNullBinding(ComponentName name) {
            Log.e(TAG, "onNullBinding");
        }

        /**
         * On-demand playback gets play and pause with 15-second skips. Ads keep play and pause but
         * cannot skip. Live gets neither. Each setter does nothing until the notification exists.
         */
        protected void useVideoOnDemandControls() {
            if (playerNotificationManager != null) {
                playerNotificationManager.setUsePlayPauseActions(true);
                playerNotificationManager.setRewindIncrementMs(15000);
                playerNotificationManager.setFastForwardIncrementMs(15000);
            }
        }

        protected void useVideoOnDemandAdControls() {
            if (playerNotificationManager != null) {
                playerNotificationManager.setUsePlayPauseActions(true);
                playerNotificationManager.setRewindIncrementMs(0);
                playerNotificationManager.setFastForwardIncrementMs(0);
            }
        }

        protected void useLiveControls() {
            if (playerNotificationManager != null) {
                playerNotificationManager.setUsePlayPauseActions(false);
                playerNotificationManager.setRewindIncrementMs(0);
                playerNotificationManager.setFastForwardIncrementMs(0);
            }
        }
    }
}

package com.valroto.android.video.playback.player;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import com.valroto.android.video.playback.analytics.FoxClientProperties;
import com.valroto.android.video.playback.analytics.FoxVideoAnalyticsListener;
import com.valroto.android.video.playback.player.args.AdEvent;
import com.valroto.android.video.playback.player.args.StreamAd;
import com.valroto.android.video.playback.player.args.StreamAds;
import com.valroto.android.video.playback.player.args.StreamAssetInfo;
import com.valroto.android.video.playback.player.args.StreamBreak;
import com.valroto.android.video.playback.player.args.StreamFilmStrip;
import com.valroto.android.video.playback.player.args.StreamMedia;
import com.valroto.android.video.playback.player.args.StreamNielsenNetwork;
import com.valroto.android.video.playback.player.args.StreamTrackingData;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.PlaybackPreparer;
import com.google.android.exoplayer2.PlayerMessage;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSourceFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.TimeBar;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.util.Util;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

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

    public static final int defaultConnectTimeOutMs = 10000;
    public static final int defaultReadTimeOutMs = 10000;
    /**
     * OkHttp treats a call timeout of 0 as no overall limit. Only the connect and read timeouts
     * then apply.
     */
    public static final int defaultCallTimeOutMs = 0;

    /**
     * Content tick intervals are meant to stay between minContentTickIntervalMs and
     * maxContentTickIntervalMs, 1 to 10 seconds.
     */
    public static final int defaultContentTickIntervalMs = 10000; // 10 seconds
    public static final int maxContentTickIntervalMs = 10000; // 10 seconds
    public static final int minContentTickIntervalMs = 1000; // 1 second
    private static final CookieManager DEFAULT_COOKIE_MANAGER;
    static {
        DEFAULT_COOKIE_MANAGER = new CookieManager();
        // ACCEPT_ORIGINAL_SERVER accepts a cookie only from the host that set it.
        DEFAULT_COOKIE_MANAGER.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    // *** COMPOSITE CLASSES ***
    private final FoxClientProperties foxClientProperties;
    private final FoxVideoAnalyticsListener foxVideoAnalyticsListener;
    private final FoxPlayerErrorMessageProvider errorMessageProvider;
    private FoxDevicePlayerEventListener devicePlayerEventListener;
    private MediaSource mediaSource;

    public FoxClientProperties getFoxClientProperties() { return foxClientProperties; }
    public FoxVideoAnalyticsListener getFoxVideoAnalyticsListener() { return foxVideoAnalyticsListener; }

    private boolean isDebugMode;

    private final ArrayList<FoxPlayerDebugView> debugViews;
    private final FoxDevicePlayerView devicePlayerView;
    final FoxDeviceAdPlayerView deviceAdPlayerView;
    private String manifestUrl;

    private StreamFilmStrip filmStrip;
    StreamMedia streamMedia;
    private StreamAds ads;
    private long[] adMarkers;
    private boolean[] playedAdGroups;

    /**
     * Boxed Boolean fields start as false so they are never null when unboxed.
     */
    private Boolean fromRestart = false;
    private Boolean hasLiveUrl = false;
    private Boolean hasRestartUrl = false;
    private boolean startAutoPlay;
    private int startWindow;
    private long startPosition;
    private int bookMarkIntervalMs = 60000;
    private int contentTickIntervalMs = defaultContentTickIntervalMs;
    private int lastBitRate = -1;
    private float lastFrameRate = -1;
    private String lastResolution = "";
    private float lastPlaybackSpeedRate = 1.0f;
    /**
     * -1 means no scrub is in progress.
     */
    private long scrubStartPosition = -1;
    private int lastSeekPosition = -1;
    private StreamTrackingData streamTrackingData;
    private StreamAssetInfo lastAsset;

    private String prefix;
    private String sid;

    private boolean isTorleRio;
    private boolean isPlaying;
    private boolean isControlsVisible = false;

    boolean shouldShowAdSkipButton;
    private boolean shouldShowMuteButton;
    private boolean isAudioOnlySwitchVisible;
    private boolean backgroundAudio;
    private boolean isFullScreen;
    private boolean isClosedCaptioning;
    boolean adGracePeriodActive = false;
    private final Context context;
    private final Lifecycle lifecycle;
    private final String userAgent;
    DefaultBandwidthMeter defaultBandwidthMeter;
    private final OkHttpDataSourceFactory dataSourceFactory;
    private final AdaptiveTrackSelection.Factory trackSelectionFactory;

    private TrackGroupArray lastSeenTrackGroupArray;
    protected SimpleExoPlayer player;

    private DefaultTrackSelector trackSelector;
    private DefaultTrackSelector.Parameters trackSelectorParameters;

    private CountDownTimer adGracePeriodCountDown;
    private CountDownTimer torleRioCountDown;
    private PlaybackLoader playbackUrlLoader;
    private AssetLoader assetLoader;
    private AdMetadataLoader adMetadataLoader;
    private BookMarkLoader bookmarkLoader;
    private ConcurrencyMonitor concurrencyMonitor;
    private FilmStripLoader filmStripLoader;
    /**
     * nextTime is in seconds, and -1 means unknown.
     */
    private double nextTime = -1;
    private final Handler liveAdsHandler = new Handler();
    private boolean pingInFlight = false;
    private final Handler liveTickHandler = new Handler();
    private long lastLiveContentTick = 0;
    private long lastSlateContentTick = 0;
    /**
     * vodHandler posts to the main looper. The two live handlers use the looper of the thread that
     * created this player.
     */
    private Handler vodHandler = new Handler(Looper.getMainLooper());

    private StreamAssetInfo.AssetType assetState = StreamAssetInfo.AssetType.unknown;

    /**
     * These maps stay null until they are first assigned.
     */
    private ConcurrentHashMap<Integer, PlayerMessage> pingMsgs = null;
    private ConcurrentHashMap<Integer, PlayerMessage> liveTickMsgs = null;
    private final Set<EventListener> eventListeners = new HashSet<>();
    private long lastLiveContentPosition = 0;
    private long lastLivePosition = 0;

    private FoxPlayerDeviceViewUI.BackButtonListener backButtonListener;
    private FoxPlayerDeviceViewUI.MuteListener muteListener;
    private FoxPlayerDeviceViewUI.ShowMuteButtonListener showMuteButtonListener;

    // *** INTERFACES ***
    private final List<View> devicePlayerViewFriendlyObstructions = new ArrayList<>();
    private boolean shouldDisplayCurtainRiser = true;
    private boolean shouldBlurCurtainRiser = true;
    private List<StreamNielsenNetwork> nielsenNetworks;

    public interface OnControlsVisibilityChangedListener {
        void onControlsVisibilityChanged(boolean isVisible);
    }
    private OnControlsVisibilityChangedListener controlsVisibilityChangedListener;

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

        // The list is created before the argument checks run. The constructor may throw
        // InvalidParameterException on a null context or view.
        debugViews = new ArrayList<>();

        if (context == null) { throw new InvalidParameterException("context argument cannot be NULL"); }
        if (devicePlayerView == null) { throw new InvalidParameterException("FoxDevicePlayerView argument cannot be NULL"); }
        if (deviceAdPlayerView == null) { throw new InvalidParameterException("FoxDeviceAdPlayerView argument cannot be NULL"); }

        // Neither view keeps its last frame when its player is reset.
        devicePlayerView.setKeepContentOnPlayerReset(false);
        deviceAdPlayerView.setKeepContentOnPlayerReset(false);

        this.context = context;
        this.lifecycle = lifecycle;
        this.errorMessageProvider = new FoxPlayerErrorMessageProvider(context);

        // Load in Nielsen Network IDs
        try {
            // A missing or unreadable network ID resource is only logged. nielsenNetworks then
            // stays null.
            nielsenNetworks = FoxUtils.loadNielsenNetworkIds(context,
                com.valroto.android.video.playback.R.raw.nielsen_network_ids);
        } catch (IOException e) {
            Log.e("Constructor", String.format("Unable to load Nielsen Networks: %s", e.getMessage()));
        }

        // install the shared cookie manager as the default cookie handler
        CookieHandler currentHandler = CookieHandler.getDefault();
        // Every FoxPlayer shares one process-wide cookie manager. It replaces any other default
        // handler, but is not reinstalled if it is already the default.
        if (currentHandler != DEFAULT_COOKIE_MANAGER) { CookieHandler.setDefault(DEFAULT_COOKIE_MANAGER); }

        // Lifecycle listening starts here only if the owner is already resumed. Otherwise the
        // observer added at the end of the constructor covers later transitions.
        if (lifecycle.getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            // Start listening for lifecycle events
            addAsListener();
        }

        this.userAgent = Util.getUserAgent(context, applicationName);
        defaultBandwidthMeter = new DefaultBandwidthMeter.Builder(context).build();
        OkHttpClient.Builder okBuilder = new OkHttpClient.Builder();
        if (interceptor != null) { okBuilder.addInterceptor(interceptor); }
        okBuilder.callTimeout(callTimeOutMs, TimeUnit.MILLISECONDS);
        okBuilder.connectTimeout(connectTimeOutMs, TimeUnit.MILLISECONDS);
        okBuilder.readTimeout(readTimeOutMs, TimeUnit.MILLISECONDS);
        // All media requests share one OkHttp client with the optional interceptor, the given
        // timeouts and the bandwidth meter.
        dataSourceFactory = new OkHttpDataSourceFactory(okBuilder.build(), userAgent, defaultBandwidthMeter);

        this.trackSelectionFactory = new AdaptiveTrackSelection.Factory();

        this.devicePlayerView = devicePlayerView;
        this.devicePlayerView.setErrorMessageProvider(errorMessageProvider);
        this.deviceAdPlayerView = deviceAdPlayerView;
        this.deviceAdPlayerView.setErrorMessageProvider(errorMessageProvider);
        // The learn-more web view is registered as a friendly obstruction over the content view.
        devicePlayerViewFriendlyObstructions.add(deviceAdPlayerView.getAdLearnMoreView().getWebView());

        this.foxVideoAnalyticsListener = foxVideoAnalyticsListener;
        this.foxClientProperties = foxClientProperties;

        devicePlayerView.setControllerVisibilityListener(this);
        devicePlayerView.setErrorMessageProvider(errorMessageProvider);
        devicePlayerView.getTimeBar().addListener(new TimeBar.OnScrubListener() {
            @Override
            public void onScrubStart(
                @NonNull TimeBar timeBar,
                long position
            ) {
                // The start position is kept so onScrubStop can tell which breaks lie between the
                // start and end of the scrub.
                scrubStartPosition = position;

                listenerOnSeekStart(position, streamMedia);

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
                devicePlayerView.getFilmStripLayout().setVisibility(View.GONE);

                // A cancelled scrub resets the start position to its -1 sentinel and reports no
                // seek end or content position.
                if (canceled) {
                    scrubStartPosition = -1;

                    return;
                }

                updateContentPosition(calculateContentPosition(position));
                listenerOnSeekEnd(position, streamMedia);

                // don't check ad breaks while the grace period is active
                if (adGracePeriodActive) {
                    return;
                }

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
                        // Break time offsets are in seconds and player positions in milliseconds,
                        // so an offset of 62.5 becomes 62500.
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
        trackSelectorParameters = new DefaultTrackSelector.ParametersBuilder(context).build();

        // handles initialization of player properties from saved instance state
        if (savedInstanceState != null) { restoreSavedState(savedInstanceState); }
        else { clearStartPosition(); }
        setClosedCaptioning(closedCaptioning);

        // The lifecycle observer is registered last, once the player is fully set up.
        this.lifecycle.addObserver(this);
    }

    public FoxPlayer(Context context,
                     Lifecycle lifecycle,
                     FoxClientProperties foxClientProperties,
                     FoxDevicePlayerView devicePlayerView,
                     FoxDeviceAdPlayerView deviceAdPlayerView,
                     boolean closedCaptioning,
                     String applicationName) {
        // This convenience constructor passes no analytics listener, interceptor or saved state,
        // and uses the default timeouts.
        this(context, lifecycle, null, foxClientProperties, null,
            defaultCallTimeOutMs, defaultConnectTimeOutMs, defaultReadTimeOutMs,
            devicePlayerView, deviceAdPlayerView, closedCaptioning, applicationName, null);
    }

    // *** DEBUG VIEW ***
    public ArrayList<FoxPlayerDebugView> getDebugViews() {

        return debugViews;
    }

    private Runnable maybePing() {

        return () -> {

            // copying the reference to prevent issue where reference is set to 'null'
            AdMetadataLoader localAdMetadataLoader = adMetadataLoader;

            long position = getCurrentPosition();

            Log.d("maybePing", String.format("position: %s | nextTime: %s", position, nextTime * 1000));

            // ignore until a next time is known
            if (nextTime == -1) { return; }

            // ensure that a ping request is not already in-flight before allowing a new one
            if (pingInFlight) {

                Log.d("maybePing", "A ping request is in flight");

                return;
            }

            // nextTime is in seconds. The metadata request is made up to one second before that
            // time, so with nextTime 30 it may start at position 29000 ms.
            if (position >= (nextTime * 1000 - 1000) && localAdMetadataLoader != null) {

                // A nextTime of 0 marks the first request. It also reports the ad monitor start
                // and asks for metadata from time 0.0.
                if (nextTime != 0) {
                    localAdMetadataLoader.maybeLoadAdMetadata(prefix, sid, nextTime, this);

                    // The loading event is reported in seconds, so position 29500 ms is sent as
                    // 29.5.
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

    private Runnable maybeLiveTick() {

        return () -> {

            String liveAsset = (lastAsset != null) ? lastAsset.getAsset() : null;

            // ignore until we have an asset
            if (liveAsset == null) { return; }

            long position = getCurrentPosition();

            Log.d("maybeLiveTick", String.format("position: %s", position));

            if (assetState.equals(StreamAssetInfo.AssetType.live)) {

                // 0 means no tick baseline is set yet. The first run only records the position,
                // and the first tick follows one full interval later.
                if (lastLiveContentTick == 0) {
                    lastLiveContentTick = position;
                }

                long timeInterval = position - lastLiveContentTick;

                // Live content ticks fire at most once per contentTickIntervalMs of playback
                // position, not of wall-clock time.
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

                // Only the first break in the inventory is used to look up the current live ad.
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

                Log.d("maybeLiveTick", String.format("position: %s | percent: %s", position, percentage));

                // broadcast "Ad Tick" event
                listenerOnAdTick(position, lastLiveContentPosition, percentage, localBreak, localAd);

                // determine which quartile, if any, was just crossed
                AdEvent.AdQuartileType adQuartileType = null;

                // Thresholds are checked from highest to lowest so the furthest quartile reached
                // is reported. The quartile event fires on every run past a threshold, not only
                // once.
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

                // Position 0 always emits a slate tick and resets the baseline. Later slate ticks
                // follow the same interval rule as live content.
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

            // The same 0 sentinel as in maybeLiveTick applies. Both runnables share
            // lastLiveContentTick, so a tick from either one resets the interval for both.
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
}

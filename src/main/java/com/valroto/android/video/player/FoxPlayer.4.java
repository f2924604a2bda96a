package com.valroto.android.video.player;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.t_2;
import com.valroto.android.video.player.args.AdEvent;
import com.valroto.android.video.player.args.AssetEvent;
import com.valroto.android.video.player.args.BookmarkEvent;
import com.valroto.android.video.player.args.ErrorEvent;
import com.valroto.android.video.player.args.FoxPlayerEventState;
import com.valroto.android.video.player.args.PlayerEvent;
import com.valroto.android.video.player.args.StreamMedia;
import com.valroto.android.video.player.extensions.StreamMediaUtils;
import com.valroto.android.video.player.loaders.BookMarkLoader;
import com.valroto.android.video.player.loaders.ConcurrencyMonitor;
import com.valroto.android.video.player.loaders.FilmStripLoader;
import com.valroto.android.video.player.loaders.ImaMediaLoader;
import com.valroto.android.video.player.loaders.ImaStreamIdLoader;
import com.valroto.android.video.player.loaders.MediaMetadataLoader;
import com.valroto.android.video.player.loaders.MediaPlaybackLoader;
import com.valroto.android.video.player.loaders.NielsenDarLoader;
import com.valroto.android.video.player.type.EventPlayer;
import com.valroto.android.video.player.type.IFoxPlayer;
import com.valroto.android.video.player.type.YospaceStreamPlayer;
import com.valroto.android.video.player.views.FoxPlayerBaseViewUI;
import com.valroto.android.video.player.views.FoxPlayerDebugView;
import com.valroto.android.video.player.views.FoxPlayerDeviceViewUI;
import com.google.android.exoplayer2.ui.m_2;
import com.google.common.collect.o0_2;
import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import kotlin.Unit;
import exo.MediaItem;
import exo.PlaybackException;
import exo.Player;
import exo.RenderersFactory;
import exo.Timeline;
import trackselection.TrackSelection;
import trackselection.TrackSelector;
import upstream.BandwidthMeter;
import source.BehindLiveWindowException;

import analytics.DefaultPlaybackPolicy;

public abstract class FoxPlayer implements
        IFoxPlayer,
        EventPlayer.PlaybackEventListener,
        YospaceStreamPlayer,
        t_2,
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
        FoxPlayerDeviceViewUI.MuteListener.MuteCallback,
        m_2.e_2,
        MediaPlaybackLoader.OnMediaPlaybackLoadCompleteListener,
        FilmStripLoader.OnLoadCompleteListener,
        BookMarkLoader.OnLoadCompleteListener,
        ConcurrencyMonitor.OnMonitorCompleteListener,
        FoxPlayerDeviceViewUI.OnAudioSwitchToggledListener,
        NielsenDarLoader.NielsenDarTagListener,
        EndSlateTimerListener,
        FoxExoPlayer.SegmentSeekDispatcher {


    private StreamMedia streamMedia;
    private final FoxLoadControlBuilder foxLoadControlBuilder;
    private boolean isDebugMode;
    private MediaMetadataLoader mediaMetadataLoader;
    private MediaPlaybackLoader mediaPlaybackLoader;
    private ImaMediaLoader foxImaMediaLoader;

    private TrackSelector.Parameters trackSelectorParameters;
    private final TrackSelection.Factory trackSelectionFactory;
    BandwidthMeter defaultBandwidthMeter;
    private FoxDevicePlayerEventListener devicePlayerEventListener;
    private FoxPlayerDeviceViewUI.BackButtonListener backButtonListener;
    private FoxPlayerDeviceViewUI.ShowMuteButtonListener showMuteButtonListener;
    private FoxPlayerDeviceViewUI.MuteListener muteListener;
    private boolean startAutoPlay;
    private o0_2 lastSeenTrackGroupArray;
    private TrackSelector trackSelector;

    /**
     * Built during field initialisation with this, so the coordinator receives the player before
     * the constructor body has run.
     */
    private final FoxPlayerLoadingCoordinator foxPlayerLoadingCoordinator = new FoxPlayerLoadingCoordinator(this);
    private FoxExoPlayer exoPlayer = null;

    /**
     * Decides whether the next READY state keeps playing or pauses once.
     */
    private enum ForegroundReturnState {
        RESUME,
        PAUSE
    }

    private interface OnExoPlayerInitializedListener {
        void onExoPlayerInitialized();
    }

    public interface OnMuteButtonClickedListener {
        void onMuteButtonClicked();
    }

    public interface OnFullScreenClickedListener {
        void onFullScreenClicked(boolean isFullScreenMode);
    }

    public interface OnBackButtonClickedListener {
        void onBackButtonClicked();
    }

    private final Context context;
    private Handler vodHandler = new Handler(Looper.getMainLooper());
    private Lifecycle lifecycle;
    /**
     * Copy-on-write lets listeners be added or removed while an event is being dispatched, without
     * affecting the iteration already in progress.
     */
    private final Set<EventListener> eventListeners = new CopyOnWriteArraySet<>();
    private ArrayList<FoxPlayerDebugView> debugViews = new ArrayList<>();
    private Boolean fromRestart = Boolean.FALSE;
    private int seekToLiveEdgeAttempts = 0;
    private int behindLiveMax = 0;
    private boolean isBehindLiveWindowException = false;
    private FoxPlayerEventState lastVideoEvent = FoxPlayerEventState.UNKNOWN;
    @NonNull
    private final FoxPlayerUtils foxPlayerUtils = new FoxPlayerUtils();
    private boolean isExoPlayerInitialized = false;
    private OnExoPlayerInitializedListener exoPlayerInitializedListener = null;
    private ForegroundReturnState playerForegroundState = ForegroundReturnState.RESUME;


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
            trackSelector = new TrackSelector(context, trackSelectionFactory);
            trackSelector.setParameters(trackSelectorParameters);

            // Cleared together with the new track selector so that the first track groups reported
            // by the new player are not compared against those of an earlier one.
            lastSeenTrackGroupArray = null;

            // Instantiate exoplayer
            FoxExoPlayer.Builder playerBuilder;
            playerBuilder = new FoxExoPlayer.Builder(context, new RenderersFactory(context).setExtensionRendererMode(2));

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
                    if (state == 3) {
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
                        if ((player.getPlaybackState() == 2 || player.getPlaybackState() == 3)
                                && windowCount > 0) {

                            if (!player.isCurrentMediaItemLive() && reason == 1) {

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
            exoPlayer.addAnalyticsListener(new DefaultPlaybackPolicy());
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
                        (time, message, flag) -> dispatchMetadataLoadError(this, time, message, flag),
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
    public static boolean isBehindLiveWindow(PlaybackException e) {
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
    private static void runMessageRunnable(int message, Object object) throws PlaybackException {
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

    private static Unit notifyDroppedVideoFrames(EventListener listener, int e, long l) {
        listener.onDroppedVideoFrames(e, l);
        return Unit.INSTANCE;
    }

    private static Unit notifyEventEndSlateEnd(EventListener listener, AssetEvent e) {
        listener.onEventEndSlateEnd(e);
        return Unit.INSTANCE;
    }

}

package com.valroto.android.video.playback.player;
import android.content.Context;
import android.content.Intent;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import com.valroto.android.video.playback.player.args.StreamAds;
import com.valroto.android.video.playback.player.args.StreamAssetInfo;
import com.valroto.android.video.playback.player.args.StreamMedia;
import com.valroto.android.video.playback.player.args.StreamNielsenNetwork;
import com.valroto.android.video.playback.player.args.StreamProperties;
import com.valroto.android.video.playback.player.args.StreamTrackingData;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackPreparer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.PlayerMessage;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.util.EventLogger;
import com.google.android.exoplayer2.video.VideoFrameMetadataListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class FoxPlayer implements LifecycleObserver,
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

    // Default Field
    private final Context context;
    private boolean startAutoPlay;
    private boolean shouldShowMuteButton;
    private int startWindow;
    private long startPosition;
    private boolean backgroundAudio;
    private String prefix;
    private String sid;
    private String manifestUrl;
    private boolean isAudioOnlySwitchVisible;
    private boolean isControlsVisible;
    private boolean isTorleRio;
    private boolean isClosedCaptioning;
    private boolean isFullScreen;
    private boolean isDebugMode;
    private int bookMarkIntervalMs;
    private int contentTickIntervalMs;
    StreamMedia streamMedia;
    private StreamTrackingData streamTrackingData;
    private DefaultTrackSelector.Parameters trackSelectorParameters;
    private List<StreamNielsenNetwork> nielsenNetworks;

    // Data associated
    private TrackGroupArray lastSeenTrackGroupArray;
    private boolean shouldDisplayCurtainRiser = true;
    private boolean shouldBlurCurtainRiser = true;
    boolean shouldShowAdSkipButton;

    // Vod Playhead Updating
    private Handler vodHandler;
    private double nextTime;

    // Communication w/ Client Implementation
    private FoxPlayerDeviceViewUI.BackButtonListener backButtonListener;
    private FoxPlayerDeviceViewUI.MuteListener muteListener;
    private FoxPlayerDeviceViewUI.ShowMuteButtonListener showMuteButtonListener;

    // Device Media Objects
    private final FoxDevicePlayerView devicePlayerView;
    final FoxDeviceAdPlayerView deviceAdPlayerView;
    private final ArrayList<FoxPlayerDebugView> debugViews;
    protected SimpleExoPlayer player;
    private DefaultTrackSelector trackSelector;
    DefaultBandwidthMeter defaultBandwidthMeter;
    private final AdaptiveTrackSelection.Factory trackSelectionFactory;

    // Listeners
    private final Set<EventListener> eventListeners;
    private FoxDevicePlayerEventListener devicePlayerEventListener;

    // Ads
    private StreamAds ads;
    private long[] adMarkers;
    private boolean[] playedAdGroups;

    // Asset Types
    private StreamAssetInfo.AssetType assetState;
    private StreamAssetInfo lastAsset;

    // Playback Loaders
    private PlaybackLoader playbackUrlLoader;

    // Service
    FoxPlayerServiceConnection playerService;

    // Media Source
    private MediaSource mediaSource;

    // Other
    private Boolean fromRestart;

    // Spot on Handler
    private final Handler liveAdsHandler;
    private ConcurrentHashMap<Integer, PlayerMessage> pingMsgs;

    // Live Tick Handler
    private final Handler liveTickHandler;
    private ConcurrentHashMap<Integer, PlayerMessage> liveTickMsgs;

    public interface OnFullScreenClickedListener {
        void onFullScreenClicked(boolean fullScreen);
    }

    public interface OnBackButtonClickedListener {
        void onBackButtonClicked();
    }

    public interface OnMuteButtonClickedListener {
        void onMuteButtonClicked();
    }

    /**
     * Builds a position-triggered ping message. The position in ms doubles as the message type, so
     * the callback can remove its own entry from pingMsgs by that key once it has run. The
     * runnable runs on liveAdsHandler.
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
     * Same scheme as createPingMessage, but for live ticks. The ms position is both the message
     * type and the key in liveTickMsgs, and the runnable runs on liveTickHandler.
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

    private void clearVodAds() {
        // reset ads and marker data
        ads = null;
        // The markers and played groups are cleared together with the ads, so the view never gets
        // markers for ads that are gone.
        adMarkers = null;
        playedAdGroups = null;
        devicePlayerView.setExtraAdGroupMarkers(null, null);
        if (vodHandler != null) {
            // stop updating ad playhead
            vodHandler.removeCallbacks(null);
        }
    }

    /**
     * Walks the whole cause chain of a source error. A BehindLiveWindowException wrapped at any
     * depth still counts, and non-source errors always return false.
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

    public void setManifestUrl(@NonNull String manifestUrl) {
        // A null URL leaves the current manifest URL as it was.
        if (manifestUrl != null) {
            this.manifestUrl = manifestUrl;
        }
    }

    void setBookMarkIntervalMs(int bookMarkInterval) {
        // Values of zero or less are ignored, and the earlier interval is kept.
        if (bookMarkInterval > 0) {
            bookMarkIntervalMs = bookMarkInterval;
        }
    }

    void setContentTickIntervalMs(int contentTickInterval) {
        // Values of zero or less are ignored, and the earlier interval is kept.
        if (contentTickInterval > 0) {
            contentTickIntervalMs = contentTickInterval;
        }
    }

    @Override
    public void showBackButton(boolean shouldShow) {
        setShowBackButton(shouldShow);
    }

    @Override
    public void setMute(boolean isMuted) {
        // Nothing happens until a player exists. No volume event fires and the button stays as it
        // is.
        if (player == null) {
            return;
        }
        if (isMuted) {
            player.setVolume(0.f);
        } else {
            player.setVolume(1.f);
        }

        // The volume is read back after it is set, so listeners and the button drawable both see
        // the value the player actually reports.
        float volume = getVolume();
        listenerOnVolumeChanged(volume);
        devicePlayerView.setMuteButtonDrawable(volume);
    }

    @Override
    public void showMuteButton(boolean shouldShow) {
        setShowMuteButton(shouldShow);
        // setShowMuteButton already applies the stored flag, so this second call passes the same
        // value to setMuteButton again.
        setMuteButton(shouldShow);
    }

    public void setShowAudioOnlySwitch(boolean shouldShow) {
        isAudioOnlySwitchVisible = shouldShow;
        if (devicePlayerView != null) {
            devicePlayerView.setShowAudioSwitch(shouldShow);
        }
    }

    /**
     * Audio-only mode turns background audio on, swaps the video for key art, turns off the video
     * renderer and hides the closed captioning button. It then records the state in the tracking
     * properties and tells listeners.
     */
    private void setAudioOnlyState(boolean audioOnlyState) {
        setShouldBackgroundAudio(audioOnlyState);
        if (audioOnlyState) {
            devicePlayerView.showShutterImage(false);
            devicePlayerView.showKeyArtImage(true, false);
        }
        toggleVideoRenderer(!audioOnlyState);

        devicePlayerView.setShowClosedCaptioningButton(!audioOnlyState);

        // The audio-only flag goes into the tracking properties only when both the tracking data
        // and its properties are present.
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

    private void setMuteButton(boolean shouldShow) {
        // The mute button is shown only when showing it is enabled and the playback controls are
        // hidden. In every other case it is forced hidden.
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

    void setShowTorleRioView(boolean isTorleRio) {
        if (devicePlayerView != null) {
            devicePlayerView.setUseTorleRio(isTorleRio);
        }
        if (deviceAdPlayerView != null) {
            deviceAdPlayerView.setUseTorleRio(isTorleRio);
        }
        // The flag is stored after both views are updated, and it is saved with the state so it
        // can be restored.
        this.isTorleRio = isTorleRio;
    }

    /**
     * Refreshes the track selector parameters and the start position first, so the saved state
     * matches the current playback instead of stale values.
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

    private void restoreSavedState(Parcelable parcelable) {
        FoxPlayerSaveState state = (FoxPlayerSaveState) parcelable;
        startWindow = state.windowIndex;
        startPosition = state.positionMs;
        prefix = state.prefix;
        sid = state.sid;
        // After a restore, playback does not start on its own, whatever the earlier autoplay
        // setting was.
        startAutoPlay = false;
        nextTime = state.nextTime;
        // Ads go through setAds, while the markers and played groups are copied straight from the
        // saved state afterwards.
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
        // The film strip is reloaded as the last step, after the stream media has been restored.
        loadFilmStrip();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private void onResume() {
        // The player is set up again only when no media source exists yet. If mediaSource is
        // already set, resuming reuses the current playback.
        if(mediaSource == null) {
            initializeDevicePlayer();
        }

        addAsListener();

        // Returning to the foreground ends any background-audio binding that onPause made, and the
        // connection is marked as disconnected.
        if (playerService != null && playerService.isConnected) {
                context.unbindService(playerService);
                playerService.isConnected = false;
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        releasePlayerService();
        releasePlayer();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        // The foreground service is bound only when background audio is on and there is media
        // playing. Otherwise playback follows the normal onStop path.
        if (backgroundAudio && streamMedia != null && context != null && playerService != null) {
            Intent playerServiceIntent = new Intent(context, FoxPlayerForegroundService.class);
            context.bindService(playerServiceIntent, playerService, Context.BIND_AUTO_CREATE);
        }
    }

    @OnLifecycleEvent((Lifecycle.Event.ON_STOP))
    public void onStop() {
        // With background audio on, nothing happens here and playback goes on. Otherwise a live
        // stream is released, while VOD is only paused so its position is kept.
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

    private void initializeDevicePlayer() {
        if (vodHandler == null) {
            vodHandler = new Handler();
        }

        // Everything in this block runs only when no player exists. A later call with a player
        // already present skips straight to loading the stream.
        if (player == null) {
            // Initialize TrackSelector
            trackSelector = new DefaultTrackSelector(context, trackSelectionFactory);
            // trackSelectorParameters is applied to the new track selector before the player is
            // built.
            trackSelector.setParameters(trackSelectorParameters);
            // The last seen track groups are reset so track change checks start over with the new
            // player.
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

            player.setPlayWhenReady(startAutoPlay);

            player.setVideoFrameMetadataListener(new VideoFrameMetadataListener() {
                    @Override
                    public void onVideoFrameAboutToBeRendered(long presentationTimeUs, long releaseTimeNs, Format format, @Nullable MediaFormat mediaFormat) {
                        String codec = format.codecs;
                    }
                });

            // The debug views are added each time a player is created, so the list grows after
            // each release and re-initialization.
            if (debugViews != null) {
                debugViews.add(devicePlayerView.getDebugView());
                debugViews.add(deviceAdPlayerView.getDebugView());
            }
            devicePlayerEventListener = new FoxDevicePlayerEventListener(debugViews);

            if (eventListeners != null) {
                eventListeners.add(devicePlayerEventListener);
            }

            // A new listener starts showing debug output at once when debug mode was turned on
            // before the player existed.
            if (isDebugMode) {
                devicePlayerEventListener.startDebug();
                devicePlayerEventListener.showDebug();
            }

            player.addListener(new Player.EventListener() {
                @Override
                public void onTimelineChanged(Timeline timeline, int reason) {
                    Log.d("onTimelineChanged", String.format("position: %s | reason: %s", getCurrentPosition(), reason));
                    int windowCount = timeline.getWindowCount();

                    Log.d("onTimelineChanged", "windowCount:" + windowCount);
                    if (windowCount > 0) {
                        Timeline.Window window = new Timeline.Window();
                        // Only the last window of the timeline is used for the live duration.
                        timeline.getWindow(windowCount - 1, window);

                        if (streamMedia.getMediaType().equals(StreamMedia.MediaType.Live)) {
                            // Live messages are scheduled only when the source is first prepared
                            // or its window changes dynamically. Other timeline change reasons
                            // schedule nothing.
                            if (reason == Player.TIMELINE_CHANGE_REASON_PREPARED ||
                                    reason == Player.TIMELINE_CHANGE_REASON_DYNAMIC) {

                                // One message per whole second of the live window
                                long p = (window.getDurationMs() / 1000) * 1000;
                                for (int position = 0; position <= p; position += 1000) {

                                    // Create Ad Spot Message at Position
                                    if (pingMsgs != null) {
                                        // DYNAMIC timeline updates arrive again and again as the
                                        // live window changes. This check means a position already
                                        // scheduled is not sent twice, and only newly covered
                                        // seconds get a message.
                                        if (!pingMsgs.containsKey(position)) {
                                            Log.d("onTimelineChanged", String.format("createPingMessage: %s", position));
                                            PlayerMessage pingMsg = createPingMessage(maybePing(), position, true);
                                            // The message is put in the map before send(), so the
                                            // entry already exists when it is delivered and the
                                            // callback's remove() finds it.
                                            pingMsgs.putIfAbsent(position,pingMsg);
                                            pingMsg.send();
                                        } else {
                                            Log.d("onTimelineChanged", String.format("createPingMessage: %s SKIPPED", position));
                                        }
                                    }

                                    // Create Live Tick Message at Position
                                    if (liveTickMsgs != null) {
                                        // Same duplicate guard as for ping messages, kept in its
                                        // own map so ticks and pings are tracked apart.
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
                            // VOD ad markers and bookmarks are handled once, when the timeline is
                            // first prepared, not on every later change.
                            if (reason == Player.TIMELINE_CHANGE_REASON_PREPARED) {
                                processVODTimeline();
                                processBookmarks();
                            }
                        }
                    }
                }
            });

            player.addListener(devicePlayerEventListener);
            player.addAnalyticsListener(new EventLogger(trackSelector));
            player.addAnalyticsListener(new PlayerAnalyticsListener());
            player.addMetadataOutput(new PlayerMetadataOutput());

            devicePlayerView.setPlayer(player);
            deviceAdPlayerView.setUseController(false);

            // PlaybackPreparer
            devicePlayerView.setPlaybackPreparer(this);
            // The view's own controller is turned off, and the ad view's controller is turned off
            // as well.
            devicePlayerView.setUseController(false);

            // Audio Attributes
            player.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(C.USAGE_MEDIA)
                    .setContentType(C.CONTENT_TYPE_MOVIE)
                    .build(), true);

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

        // A stream is only loaded when media is set. The loading event fires before the load
        // starts, and buffering is shown until the load completes.
        if (streamMedia != null) {
            listenerOnPlaybackLoading(streamMedia, fromRestart);
            playbackUrlLoader.loadPlayback(streamMedia, fromRestart, this);
            devicePlayerView.showBuffering(true);
        }
    }
}

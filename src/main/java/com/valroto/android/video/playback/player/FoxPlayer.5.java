package com.valroto.android.video.playback.player;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import com.valroto.android.video.playback.player.args.PlayerEvent;
import com.valroto.android.video.playback.player.args.StreamFilmStrip;
import com.valroto.android.video.playback.player.args.StreamMedia;
import com.valroto.android.video.playback.player.args.StreamNielsenNetwork;
import com.valroto.android.video.playback.player.args.StreamProperties;
import com.valroto.android.video.playback.player.args.StreamTrackingData;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.PlaybackPreparer;
import com.google.android.exoplayer2.PlayerMessage;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.ui.PlayerControlView;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class FoxPlayer
        implements LifecycleObserver, FoxPlayerDeviceViewUI.OnFullScreenClickedListener,
        FoxPlayerDeviceViewUI.OnBackButtonClickedListener,
        FoxPlayerBaseViewUI.OnClosedCaptioningClickedListener,
        FoxPlayerDeviceViewUI.OnMuteButtonClickedListener,
        FoxPlayerBaseViewUI.LivePlaybackUI.OnGoToLiveClickedListener,
        FoxPlayerBaseViewUI.LivePlaybackUI.OnRestartClickedListener,
        FoxPlayerDeviceViewUI.ControllerViewUI.TorleRioUI.OnSignInMvpdClickedListener,
        FoxPlayerDeviceViewUI.BackButtonListener.ShowBackButtonCallback,
        FoxPlayerDeviceViewUI.ShowMuteButtonListener.MuteButtonCallback,
        FoxPlayerDeviceViewUI.MuteListener.MuteCallback,
        PlayerControlView.VisibilityListener, PlaybackLoader.OnLoadCompleteListener,
        FilmStripLoader.OnLoadCompleteListener, BookMarkLoader.OnLoadCompleteListener,
        AssetLoader.OnLoadCompleteListener,
        AdMetadataLoader.OnLoadCompleteListener,
        ConcurrencyMonitor.OnMonitorCompleteListener,
        PlaybackPreparer, FoxPlayerDeviceViewUI.OnAudioSwitchToggledListener {

    private boolean shouldDisplayCurtainRiser = true;
    private boolean shouldBlurCurtainRiser = true;
    private boolean isControlsVisible;
    private boolean shouldShowMuteButton;
    private FoxPlayerDeviceViewUI.ShowMuteButtonListener showMuteButtonListener;
    private FoxPlayerDeviceViewUI.MuteListener muteListener;
    private ConcurrencyMonitor concurrencyMonitor;
    private BookMarkLoader bookmarkLoader;
    private FilmStripLoader filmStripLoader;
    private StreamFilmStrip filmStrip;
    private OnControlsVisibilityChangedListener controlsVisibilityChangedListener;
    private AdMetadataLoader adMetadataLoader;
    private AssetLoader assetLoader;
    private PlaybackLoader playbackUrlLoader;
    private FoxPlayerDeviceViewUI.BackButtonListener backButtonListener;
    private CountDownTimer torleRioCountDown;
    private CountDownTimer adGracePeriodCountDown;
    private Boolean fromRestart;
    private Boolean hasLiveUrl;
    private Boolean hasRestartUrl;
    private final Handler liveTickHandler;
    private final Handler liveAdsHandler;
    private ConcurrentHashMap<Integer, PlayerMessage> liveTickMsgs;
    private ConcurrentHashMap<Integer, PlayerMessage> pingMsgs;
    private OnFullScreenClickedListener fullScreenClickedListener;
    private OnBackButtonClickedListener backButtonClickedListener;
    private OnMuteButtonClickedListener muteButtonClickedListener;
    private boolean isDebugMode;
    private boolean isClosedCaptioning;
    private boolean isFullScreen;
    private boolean isTorleRio;
    // Whether playback should start automatically.
    private boolean startAutoPlay;
    // The position in the start window to start playback from.
    private long startPosition;
    // The window to start playback from.
    private int startWindow;
    private List<StreamNielsenNetwork> nielsenNetworks;
    private final FoxDevicePlayerView devicePlayerView;
    protected SimpleExoPlayer player;
    final FoxDeviceAdPlayerView deviceAdPlayerView;

    StreamMedia streamMedia;

    FoxPlayerServiceConnection playerService;

    private MediaSource mediaSource;

    private DefaultTrackSelector trackSelector;
    private DefaultTrackSelector.Parameters trackSelectorParameters;

    private final Lifecycle lifecycle;
    private final Context context;
    private final Set<EventListener> eventListeners;
    private int lastBitRate;
    private float lastFrameRate;
    private Handler vodHandler;

    public interface OnFullScreenClickedListener {
        void onFullScreenClicked(boolean isFullScreen);
    }

    public interface OnBackButtonClickedListener {
        void onBackButtonClicked();
    }

    public interface OnMuteButtonClickedListener {
        void onMuteButtonClicked();
    }

    public interface OnControlsVisibilityChangedListener {
        void onControlsVisibilityChanged(boolean isVisible);
    }

    /**
     * Unbinds and stops the foreground service and detaches the player
     * from the notification manager.
     */
    private void releasePlayerService() {

        // Does nothing when no service is held, so calling it twice is harmless.
        if (playerService != null) {
            // Unbinds before stopping, and only while connected, since unbinding a connection that
            // is not bound throws. The flag is cleared so a repeat call does not unbind again.
            if (playerService.isConnected) {
                context.unbindService(playerService);
                playerService.isConnected = false;
            }

            // Detaches the player from the notification so the notification stops referring to a
            // player that is about to go away.
            if (playerService.playerNotificationManager != null) {
                playerService.playerNotificationManager.setPlayer(null);
            }

            Intent intent = new Intent(context, FoxPlayerForegroundService.class);
            context.stopService(intent);
            // Dropping the reference makes the next call a no-op until a new service connection is
            // set.
            playerService = null;
        }
    }

    /**
     * Releases the player and clears its handlers, messages and views
     */
    private void releasePlayer() {
        // Everything tied to the player is reset only when a player exists. The ad grace countdown
        // below is cancelled either way.
        if (player != null) {
            // Resets the resume state so a released player is not resumed at its old position.
            clearStartPosition();
            player.release();
            player = null;
            mediaSource = null;
            trackSelector = null;

            // Minus one means no bitrate or frame rate has been seen yet for the next stream.
            lastBitRate = -1;
            lastFrameRate = -1f;
            filmStrip = null;

            // Passing null removes every pending callback and message on the handler, not just one
            // token.
            if (liveTickHandler != null) {
                liveTickHandler.removeCallbacksAndMessages(null);
            }

            if (liveAdsHandler != null) {
                liveAdsHandler.removeCallbacksAndMessages(null);
            }

            // The message maps are dropped along with the player they were scheduled on.
            pingMsgs = null;
            liveTickMsgs = null;

            if (vodHandler != null) {
                vodHandler.removeCallbacksAndMessages(null);
            }

            // The stop heartbeat is sent only when there is both a monitor and a stream it was
            // started for.
            if (concurrencyMonitor != null && streamMedia != null) {
                concurrencyMonitor.maybeHeartbeatRequest(
                        ConcurrencyMonitor.HeartbeatRequestType.Stop, lifecycle, streamMedia,
                        FoxPlayer.this);
            }

            // Both views are cleared so neither keeps drawing from the released player.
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
        // Reads the listener before the volume change so the same listener is notified even if it
        // is replaced meanwhile.
        OnMuteButtonClickedListener listener = muteButtonClickedListener;
        // Toggles between fully muted and full volume. Any non-zero level, such as 0.5, goes to 0,
        // and unmuting always restores 1. This expects a live player.
        if (getVolume() == 0) {
            player.setVolume(1F);
        } else {
            player.setVolume(0F);
        }
        // Reads the volume back from the player so listeners and the button icon reflect its
        // actual value.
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
        int rendererIndex = -1;
        // Uses the first renderer of video type. The index stays -1 when the player has no video
        // renderer.
        for (int j = 0; j < player.getRendererCount(); j++) {
            if (player.getRendererType(j) == C.TRACK_TYPE_VIDEO) {
                rendererIndex = j;
                break;
            }
        }

        DefaultTrackSelector.ParametersBuilder parametersBuilder =
                trackSelector.buildUponParameters();
        // Disabling the renderer stops video output while audio keeps playing, which gives the
        // audio-only state.
        parametersBuilder.setRendererDisabled(rendererIndex, !isOn);
        trackSelector.setParameters(parametersBuilder);
    }

    /**
     * Called from the FoxDevicePlayerView fullscreen click.
     */
    @Override
    public void onFullScreenClicked() {
        // Flips the state before notifying, so listeners receive the new value.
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
        boolean currentFullScreen = getIsFullScreen();
        // The changed event fires only on a real transition. The views are still updated on every
        // call.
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
        // The mute button is shown only while the controls are hidden, and only when showing it is
        // enabled. Otherwise it stays hidden.
        isControlsVisible = visibility == View.VISIBLE;
        if (shouldShowMuteButton) {
            setMuteButton(!isControlsVisible);
        } else {
            setMuteButton(false);
        }
        OnControlsVisibilityChangedListener listener = controlsVisibilityChangedListener;
        if (listener != null) {
            // Passes the listener a boolean rather than the raw visibility value.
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
        // The previous player is released before the new media is stored, so its stop heartbeat
        // still goes out for the old stream.
        releasePlayer();
        clearStartPosition();
        setStreamMedia(streamMedia);
        // The player is created only once the lifecycle is at least started. Otherwise creation is
        // left to a later lifecycle callback.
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
        // The ad view takes priority when both views are visible. Returns null when neither view
        // is showing.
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
        // True in the STARTED or RESUMED state, and false when created, initialized or destroyed.
        return isStarted || isResumed;
    }

    /**
     * Sets StreamMedia metadata to player UI
     */
    private void setStreamMedia(StreamMedia streamMedia) {

        // Null is rejected here, before any state is changed.
        if (streamMedia == null) {
            throw new UnsupportedOperationException("streamMedia must not be null");
        }

        // Fills in the Nielsen client id and sub-brand on the media's own properties object. The
        // first configured network whose name matches the media's network wins. Nothing changes
        // when no network matches.
        if (nielsenNetworks != null) {
            StreamTrackingData trackingData = streamMedia.getTrackingData();
            if (trackingData != null) {
                StreamProperties playerProperties = trackingData.getProperties();
                if (playerProperties != null) {
                    String mediaNetwork = playerProperties.getNetwork();
                    StreamNielsenNetwork nielsenNetwork = null;
                    if (mediaNetwork != null) {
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

        // The media is stored even when the views are missing, so the later early returns skip
        // only the UI, live and preview pass setup.
        this.streamMedia = streamMedia;

        FoxDevicePlayerView devicePlayer = devicePlayerView;
        if (devicePlayer == null) {
            return;
        }

        devicePlayer.setTitle(streamMedia.getTitle());
        devicePlayer.setSubTitle(streamMedia.getSubTitle());

        FoxDeviceAdPlayerView adPlayer = deviceAdPlayerView;
        // Without the ad view, the rest of the setup is skipped, including the preview pass timer.
        if (adPlayer == null) {
            return;
        }

        adPlayer.setTitle(streamMedia.getTitle());
        adPlayer.setSubTitle(streamMedia.getSubTitle());

        devicePlayer.useControls(streamMedia.getMediaType());

        String mediaImage = streamMedia.getKeyArtImageUrl();
        String logoImage = streamMedia.getNetworkLogoImageUrl();

        // The key art and logo shutter are shown only while the curtain riser is enabled.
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

            // A URL made only of whitespace counts as missing, so the button stays hidden.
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
                    long expirationTime = playerProperties.getTorleRioExpirationTime();
                    // A value of zero or less means no expiration is set, and any running timer is
                    // left as it is.
                    if (expirationTime > 0) {
                        long currentTime = System.currentTimeMillis();
                        long diffTime = expirationTime - currentTime;

                        // cancel previous preview pass timer
                        if (torleRioCountDown != null) {
                            // The old timer is cancelled first, so switching media never leaves
                            // two countdowns running.
                            torleRioCountDown.cancel();
                        }

                        // A pass that has already expired cancels the old timer but does not start
                        // a new one. For example, an expiration 10,000 ms ahead gives a ten-second
                        // countdown that ticks about once per second.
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
                                            // Reads the field once so a release on another path
                                            // does not turn the check into a null dereference.
                                            SimpleExoPlayer player = FoxPlayer.this.player;
                                            if (player != null) {
                                                FoxPlayer.this.player.stop(true);
                                            }
                                            // Cancels the timer and then reports expiry with the
                                            // position after the stop.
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
        // The new state is applied before the event, so the enabled or disabled event matches the
        // new state.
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
        if (trackSelector != null) {
            MappingTrackSelector.MappedTrackInfo mappedTrackInfo =
                    trackSelector.getCurrentMappedTrackInfo();
            if (mappedTrackInfo != null) {
                for (int i = 0; i < mappedTrackInfo.getRendererCount(); i++) {
                    // Only renderers that have track groups and are of text type are changed.
                    // Other renderers keep their selection.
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
        TrackGroupArray textTrackGroup = mappedTrackInfo.getTrackGroups(rendererIndex);
        // Each track gets its own override, and every call replaces the one before it, so the last
        // track of the last group ends up selected. For example, with two groups of three tracks
        // the final override is group 1, track 2.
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
        DefaultTrackSelector.ParametersBuilder parametersBuilder =
                trackSelector.buildUponParameters();
        // The renderer is disabled when captions are off, while the override is still recorded.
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
        // The track selector is changed before the flag and the button so all three reflect the
        // same state.
        toggleClosedCaptions(isClosedCaptioning);
        this.isClosedCaptioning = isClosedCaptioning;
        devicePlayerView.setClosedCaptioning(context, isClosedCaptioning);
    }

    /**
     * Adds a FoxPlayer.EventListener listener
     */
    void addEventListener(EventListener listener) {
        // Null listeners are ignored. Because this is a set, adding the same listener twice
        // registers it only once.
        if (eventListeners != null && listener != null) {
            eventListeners.add(listener);
        }
    }

    /**
     * Removes a FoxPlayer.EventListener listener
     */
    void removeEventListener(EventListener listener) {
        if (eventListeners != null && listener != null) {
            eventListeners.remove(listener);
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
        if (player != null) {
            startAutoPlay = player.getPlayWhenReady();
            startWindow = player.getCurrentWindowIndex();
            // Clamped at zero so an unknown or negative position never becomes the resume point.
            startPosition = Math.max(0, getCurrentPosition());
        }
    }

    /**
     * Helper method to clear the start position
     */
    private void clearStartPosition() {
        // Unset window and time mean the next prepare starts at the default position, with
        // autoplay on.
        startAutoPlay = true;
        startWindow = C.INDEX_UNSET;
        startPosition = C.TIME_UNSET;
    }

    /**
     * Prepares playback by initializing the device player
     */
    @Override
    public void preparePlayback() {
        // Called by the control view's retry path, and it builds the player again for the current
        // media.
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
            // One event object is built and shared by all listeners for this click.
            PlayerEvent event =
                    new PlayerEvent.Builder(context, this, currentPosition,
                            streamMedia, isDebugMode)
                            .build();

            for (EventListener listener : eventListeners) {
                listener.onFullScreenClicked(event);
            }
        }
    }
}

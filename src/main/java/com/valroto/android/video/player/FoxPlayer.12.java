package com.valroto.android.video.player;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.format.Time;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import com.valroto.android.video.player.analytics.FoxVideoAnalyticsListener;
import com.valroto.android.video.player.args.BookmarkEvent;
import com.valroto.android.video.player.args.StreamAds;
import com.valroto.android.video.player.args.StreamBreak;
import com.valroto.android.video.player.args.StreamFilmStrip;
import com.valroto.android.video.player.args.StreamMedia;
import com.valroto.android.video.player.args.StreamTrackingData;
import com.valroto.android.video.player.extensions.StreamMediaUtils;
import com.valroto.android.video.player.loaders.BookMarkLoader;
import com.valroto.android.video.player.loaders.ConcurrencyMonitor;
import com.valroto.android.video.player.loaders.FilmStripLoader;
import com.valroto.android.video.player.loaders.MediaPlaybackLoader;
import com.valroto.android.video.player.loaders.NielsenDarLoader;
import com.valroto.android.video.player.logging.FoxLogUtil;
import com.valroto.android.video.player.type.EventPlayer;
import com.valroto.android.video.player.type.IFoxPlayer;
import com.valroto.android.video.player.type.YospaceStreamPlayer;
import com.valroto.android.video.player.utils.ContextExtensionsKt;
import com.valroto.android.video.player.views.FoxPlayerBaseViewUI;
import com.valroto.android.video.player.views.FoxPlayerDebugView;
import com.valroto.android.video.player.views.FoxPlayerDeviceViewUI;
import com.google.android.exoplayer2.ui.m_2;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.concurrent.CopyOnWriteArraySet;
import media.PlaybackError;

import source.MediaSource;

public abstract class FoxPlayer implements IFoxPlayer, EventPlayer.PlaybackEventListener, YospaceStreamPlayer,
        LifecycleObserver, FoxPlayerDeviceViewUI.OnFullScreenClickedListener,
        FoxPlayerDeviceViewUI.OnBackButtonClickedListener, FoxPlayerBaseViewUI.OnClosedCaptioningClickedListener,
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
        NielsenDarLoader.NielsenDarTagListener, EndSlateTimerListener,
        FoxExoPlayer.SegmentSeekDispatcher {
    private OnBackButtonClickedListener backButtonClickedListener;
    private boolean backgroundAudio;
    private ConcurrencyMonitor concurrencyMonitor;
    private OnControlsVisibilityChangedListener controlsVisibilityChangedListener;
    private View devicePlayerAdSurfaceView;
    private FoxDevicePlayerEventListener devicePlayerEventListener;
    private View devicePlayerSurfaceView;
    private OnFullScreenClickedListener fullScreenClickedListener;
    private boolean isClosedCaptioning;
    private boolean isDebugMode;
    protected boolean isFullScreen;
    private boolean isInYoSpaceAd;
    private boolean isTorleRio;
    private String manifestUrl;
    private MediaSource mediaSource;
    private OnMuteButtonClickedListener muteButtonClickedListener;
    private MuteState mutePlayback;
    private NielsenDarLoader nielsenDarEventLoader;
    private long startPosition;
    private StreamMedia streamMedia;
    private FoxExoPlayer exoPlayer = null;
    private boolean isControlsVisible = false;
    private final Set<EventListener> eventListeners = new CopyOnWriteArraySet<>();
    private ArrayList<FoxPlayerDebugView> debugViews = new ArrayList<>();
    private OnUpdateAdTagParametersListener onUpdateAdTagParameterListener = null;
    @NonNull
    private final FoxPlayerUtils foxPlayerUtils = new FoxPlayerUtils();
    private boolean isExoPlayerInitialized = false;
    private OnExoPlayerInitializedListener exoPlayerInitializedListener = null;
    private ForegroundReturnState playerForegroundState = ForegroundReturnState.RESUME;
    private boolean shouldDtvrEnableByListener = false;
    FoxPlayerServiceConnection playerService = new FoxPlayerServiceConnection();
    private boolean releaseTVPlayerOnStop = false;
    private Timer yospaceStartTimer = null;
    private final Context context;
    private Lifecycle lifecycle;
    @NonNull
    private final FoxLiveDVRController foxLiveDVRController;
    @NonNull
    private final DebugLogger debugLogger;
    private Time timeStamp;
    private FoxVideoAnalyticsListener foxVideoAnalyticsListener;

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
        ((Activity) context).runOnUiThread(() -> handleFilmStripLoaded(filmStrip));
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
            ((Activity) context).runOnUiThread(() -> handleMediaPlaybackLoadFailure(errorMessage));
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
            if (getExoPlayer().getPlaybackState() == 4) {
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
        PlaybackError error = new PlaybackError("Yospace session timeout", null, 5001);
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
                    if (exoPlayer.getContentPosition() == 0 && exoPlayer.getPlaybackState() != 3) {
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

    private interface OnExoPlayerInitializedListener {
        void onExoPlayerInitialized();
    }

    public interface OnBackButtonClickedListener {
        void onBackButtonClicked();
    }

    public interface OnControlsVisibilityChangedListener {
        void onControlsVisibilityChanged(boolean controlsVisible);
    }

    public interface OnFullScreenClickedListener {
        void onFullScreenClicked(boolean going);
    }

    public interface OnMuteButtonClickedListener {
        void onMuteButtonClicked();
    }

    public interface OnUpdateAdTagParametersListener {
        void updateAdTagParameters();
    }

    private enum ForegroundReturnState {
        RESUME,
        PAUSE
    }

    private enum MuteState {
        MUTE,
        UNMUTE,
        LOCKMUTE
    }

}

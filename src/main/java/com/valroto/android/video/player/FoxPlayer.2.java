package com.valroto.android.video.player;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.n_2;
import androidx.lifecycle.t_2;
import com.valroto.android.video.player.args.ErrorEvent;
import com.valroto.android.video.player.args.MetadataEvent;
import com.valroto.android.video.player.args.PlaybackEvent;
import com.valroto.android.video.player.args.PlayerEvent;
import com.valroto.android.video.player.args.StreamAds;
import com.valroto.android.video.player.args.StreamFilmStrip;
import com.valroto.android.video.player.args.StreamMedia;
import com.valroto.android.video.player.args.StreamTrackingData;
import com.valroto.android.video.player.extensions.StreamMediaUtils;
import com.valroto.android.video.player.loaders.BookMarkLoader;
import com.valroto.android.video.player.loaders.ConcurrencyMonitor;
import com.valroto.android.video.player.loaders.FilmStripLoader;
import com.valroto.android.video.player.loaders.MediaMetadataLoader;
import com.valroto.android.video.player.loaders.MediaPlaybackLoader;
import com.valroto.android.video.player.loaders.NielsenDarLoader;
import com.valroto.android.video.player.logging.FoxLogUtil;
import com.valroto.android.video.player.type.EventPlayer;
import com.valroto.android.video.player.type.IFoxPlayer;
import com.valroto.android.video.player.type.YospaceStreamPlayer;
import com.valroto.android.video.player.views.FoxPlayerBaseViewUI;
import com.valroto.android.video.player.views.FoxPlayerDeviceViewUI;
import com.google.android.exoplayer2.ui.m_2;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import kotlin.Unit;

/**
 * Base player that coordinates metadata and playback loading and dispatches player events
 * to the registered listeners.
 */
public abstract class FoxPlayer implements IFoxPlayer, EventPlayer.PlaybackEventListener, YospaceStreamPlayer, t_2,
        FoxPlayerDeviceViewUI.OnFullScreenClickedListener, FoxPlayerDeviceViewUI.OnBackButtonClickedListener,
        FoxPlayerBaseViewUI.OnClosedCaptioningClickedListener, FoxPlayerDeviceViewUI.OnMuteButtonClickedListener,
        FoxPlayerBaseViewUI.LivePlaybackUI.OnGoToLiveClickedListener,
        FoxPlayerBaseViewUI.LivePlaybackUI.OnRestartClickedListener,
        FoxPlayerBaseViewUI.LivePlaybackUI.OnPlayPauseClickedListener,
        FoxPlayerBaseViewUI.LivePlaybackUI.OnLiveDvrControlsListener,
        FoxPlayerDeviceViewUI.ControllerViewUI.TorleRioUI.OnSignInMvpdClickedListener,
        FoxPlayerDeviceViewUI.BackButtonListener.ShowBackButtonCallback,
        FoxPlayerDeviceViewUI.ShowMuteButtonListener.MuteButtonCallback,
        FoxPlayerDeviceViewUI.MuteListener.MuteCallback, m_2.e_2,
        MediaPlaybackLoader.OnMediaPlaybackLoadCompleteListener, FilmStripLoader.OnLoadCompleteListener,
        BookMarkLoader.OnLoadCompleteListener, ConcurrencyMonitor.OnMonitorCompleteListener,
        FoxPlayerDeviceViewUI.OnAudioSwitchToggledListener, NielsenDarLoader.NielsenDarTagListener,
        EndSlateTimerListener, FoxExoPlayer.SegmentSeekDispatcher {

    private boolean isDebugMode;
    private MediaMetadataLoader mediaMetadataLoader;
    private MediaPlaybackLoader mediaPlaybackLoader;
    private StreamMedia streamMedia;
    /**
     * The coordinator is given `this` while the object is still being constructed. It must not
     * call back into the player until construction has finished.
     */
    private final FoxPlayerLoadingCoordinator foxPlayerLoadingCoordinator = new FoxPlayerLoadingCoordinator(this);
    private FoxExoPlayer exoPlayer = null;
    /**
     * A copy-on-write set lets a listener add or remove listeners while a dispatch loop is still
     * iterating, without a ConcurrentModificationException. Each loop walks the snapshot taken
     * when it started. The field is final and never null, so the null checks in the dispatch
     * methods always pass. Only the isEmpty checks can skip building the event.
     */
    private final Set<EventListener> eventListeners = new CopyOnWriteArraySet<>();
    /**
     * This is a boxed Boolean passed to the metadata event builders. It must be kept non-null,
     * because unboxing a null would throw.
     */
    private Boolean fromRestart = Boolean.FALSE;
    private boolean hasFirstFrameRendered = false;
    @NonNull
    private final FoxDispatchCoordinator foxDispatchCoordinator = new FoxDispatchCoordinator();
    /**
     * Cleared whenever a new playback starts loading, so slate exit ids from a previous stream are
     * never carried over.
     */
    private final List<String> slateEventExitIds = new ArrayList<>();
    private final Context context;
    private n_2 lifecycle;
    @NonNull
    private final DebugLogger debugLogger;

    public interface OnMuteButtonClickedListener {
        void onMuteButtonClicked();
    }

    public interface OnBackButtonClickedListener {
        void onBackButtonClicked();
    }

    public interface OnFullScreenClickedListener {
        void onFullScreenClicked(boolean isFullScreen);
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
                    listener.onFrameRateChanged(fps);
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
                    listener.onMetadataError(errorEvent);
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
                    listener.onPlayerPlaybackError(event);
                    return Unit.INSTANCE;
                });
            }
        }
    }

    /**
     * The same pause event goes to a different callback depending on pauseSeek. Seek-bar pauses go
     * to onSeekBarPauseClicked, and all other pauses go to onPauseClicked.
     */
    private void dispatchPlayingStateChangeToPaused(long contentPosition, StreamMedia streamMedia, boolean pauseSeek) {

        Log.d("dispatchPauseClicked", String.valueOf(contentPosition));

        if (eventListeners != null) {
            // The position is given to the builder twice, once at construction and once as the
            // content position, so both fields hold the same value.
            PlayerEvent event = new PlayerEvent.Builder(context, this, contentPosition, streamMedia, isDebugMode)
                    .setContentPosition(contentPosition).build();
            for (EventListener eventListener : eventListeners) {
                foxDispatchCoordinator.safeDispatch("disPauseClicked -> ", eventListener, logToDataDog(), () -> {
                    if (pauseSeek) {
                        eventListener.onSeekBarPauseClicked(event);
                    } else {
                        eventListener.onPauseClicked(event);
                    }
                    return Unit.INSTANCE;
                });
            }
        }
    }

}

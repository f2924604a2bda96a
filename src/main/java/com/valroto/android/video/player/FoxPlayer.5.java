package com.valroto.android.video.player;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.Log;
import androidx.lifecycle.t_2;
import com.valroto.android.video.player.analytics.FoxPlayerErrorMessageProvider;
import com.valroto.android.video.player.analytics.InterruptionType;
import com.valroto.android.video.player.args.AdEvent;
import com.valroto.android.video.player.args.AssetEvent;
import com.valroto.android.video.player.args.ErrorEvent;
import com.valroto.android.video.player.args.FoxPlayerEventState;
import com.valroto.android.video.player.args.MetadataEvent;
import com.valroto.android.video.player.args.PlaybackEvent;
import com.valroto.android.video.player.args.PlayerEvent;
import com.valroto.android.video.player.args.StreamAd;
import com.valroto.android.video.player.args.StreamAds;
import com.valroto.android.video.player.args.StreamAssetInfo;
import com.valroto.android.video.player.args.StreamBreak;
import com.valroto.android.video.player.args.StreamFilmStrip;
import com.valroto.android.video.player.args.StreamMedia;
import com.valroto.android.video.player.args.StreamProperties;
import com.valroto.android.video.player.args.StreamTrackingData;
import com.valroto.android.video.player.loaders.BookMarkLoader;
import com.valroto.android.video.player.loaders.ConcurrencyMonitor;
import com.valroto.android.video.player.loaders.FilmStripLoader;
import com.valroto.android.video.player.loaders.MediaPlaybackLoader;
import com.valroto.android.video.player.loaders.NielsenDarLoader;
import com.valroto.android.video.player.type.EventPlayer;
import com.valroto.android.video.player.type.IFoxPlayer;
import com.valroto.android.video.player.type.YospaceStreamPlayer;
import com.valroto.android.video.player.views.FoxPlayerBaseViewUI;
import com.valroto.android.video.player.views.FoxPlayerDeviceViewUI;
import com.google.android.exoplayer2.ui.m_2;
import java.util.Arrays;
import java.util.Date;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import kotlin.Unit;
import media.Icon;

/**
 * Base player that joins the ExoPlayer instance, the view UI callbacks, the loaders and the
 * concurrency monitor. It fans their events out to every registered EventListener.
 */
abstract public class FoxPlayer implements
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

    private final Context context;

    private final FoxPlayerErrorMessageProvider errorMessageProvider = new FoxPlayerErrorMessageProvider();
    private FoxExoPlayer exoPlayer = null;
    /**
     * CopyOnWriteArraySet lets listeners be added or removed while a dispatch loop is iterating.
     * It also means a listener added twice is only notified once.
     */
    private final Set<EventListener> eventListeners = new CopyOnWriteArraySet<>();
    /**
     * Tracks the last video event state. The VOD ad pod end logic depends on it being AD_END.
     */
    private FoxPlayerEventState lastVideoEvent = FoxPlayerEventState.UNKNOWN;
    private StreamMedia streamMedia;

    /**
     * Holds the one grace period countdown that is live for VOD ads. It is cancelled and replaced
     * whenever a new pod ends.
     */
    private CountDownTimer vodAdGracePeriodCountDown;
    private boolean vodAdGracePeriodActive = false;

    private boolean shouldDtvrEnableByListener = false;

    private boolean startAutoPlay;

    private String manifestUrl;
    /**
     * This starts out non-null, but it is package-visible and null-checked before use.
     */
    FoxPlayerServiceConnection playerService = new FoxPlayerServiceConnection();

    public interface OnMuteButtonClickedListener {
        void onMuteButtonClicked();
    }

    public interface OnBackButtonClickedListener {
        void onBackButtonClicked();
    }

    public interface OnFullScreenClickedListener {
        void onFullScreenClicked(boolean fullScreen);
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
        setCustomErrorMessage(errorMessageProvider.getErrorMessage(Icon.of(nonYospaceError)).second);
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
}

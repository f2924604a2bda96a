package com.valroto.android.video.player;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.t_2;
import com.valroto.android.video.player.analytics.InterruptionType;
import com.valroto.android.video.player.args.AssetEvent;
import com.valroto.android.video.player.args.ErrorEvent;
import com.valroto.android.video.player.args.PlayerEvent;
import com.valroto.android.video.player.args.StreamAds;
import com.valroto.android.video.player.args.StreamAssetInfo;
import com.valroto.android.video.player.args.StreamMedia;
import com.valroto.android.video.player.args.StreamTrackingData;
import com.valroto.android.video.player.dispatchers.slate.FoxSlateEventDispatcherDelegate;
import com.valroto.android.video.player.event.FoxSlateEvent;
import com.valroto.android.video.player.extensions.StreamMediaUtils;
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
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import kotlin.Unit;

/**
 * <p>Implementation of {@link IFoxPlayer} interface that wraps an ExoPlayer
 */
public abstract class FoxPlayer implements IFoxPlayer, EventPlayer.PlaybackEventListener,
        YospaceStreamPlayer, t_2, FoxPlayerDeviceViewUI.OnFullScreenClickedListener,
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

    /**
     * Set while an ad is showing; a content start seen in this state is taken to mean the ad pod
     * end was missed.
     */
    private boolean isDebugMode;

    private boolean isInAdView;

    private StreamMedia streamMedia;

    private StreamTrackingData streamTrackingData;

    private FoxExoPlayer exoPlayer = null;

    /**
     * Copy-on-write set, so each dispatch loop iterates a snapshot. Listeners may add or remove
     * themselves during a callback without breaking the loop, and adding the same listener twice
     * has no effect.
     */
    private final Set<EventListener> eventListeners = new CopyOnWriteArraySet<>();

    /**
     * Content position recorded by the last segment seek end, not a player position.
     */
    private long lastSeekPosition = 0L;

    @NonNull
    private final FoxDispatchCoordinator foxDispatchCoordinator = new FoxDispatchCoordinator();

    @NonNull
    private final FoxSlateEventDispatcherDelegate foxSlateEventDispatcherDelegate = new FoxSlateEventDispatcherDelegate();

    private final Context context;

    @NonNull
    private final FoxLiveDVRController foxLiveDVRController;

    @NonNull
    private final DebugLogger debugLogger;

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
                    eventListener.onAdMetadataLoaded(originalStartTime, nextTime, startTime, streamAds);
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
                    eventListener.onAdMetadataLoading(nowInMs, uri, currentSessionId);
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
                    eventListener.onAssetMetadataLoaded(position, streamAssetInfo);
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
                    eventListener.onAssetMetadataLoading(position, uri);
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
                            .setContentPosition_2(exoPlayer.getLastLiveContentPosition())
                            .setVideoSurfaceView_2(getVideoSurfaceView());

            PlayerEvent built = playerEvent.build();

            for (EventListener eventListener : eventListeners) {

                foxDispatchCoordinator.safeDispatch("disLiveContentBoundary -> ", eventListener, logToDataDog(), () -> {
                    eventListener.onContentBoundary(built);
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
                            .setContentPosition_2(exoPlayer.getLastLiveContentPosition())
                            .setVideoSurfaceView_2(getVideoSurfaceView());

            PlayerEvent built = playerEvent.build();

            for (EventListener eventListener : eventListeners) {

                foxDispatchCoordinator.safeDispatch("disLiveContentEnd -> ", eventListener, logToDataDog(), () -> {
                    eventListener.onContentEnd(built);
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
                    .setContentPosition_2(exoPlayer.getLastLiveContentPosition())
                    .setVideoSurfaceView_2(getVideoSurfaceView());

            PlayerEvent build = playerEvent.build();

            for (EventListener eventListener : eventListeners) {

                foxDispatchCoordinator.safeDispatch("disLiveContentStart -> ", eventListener, logToDataDog(), () -> {
                    eventListener.onContentStart(build);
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
                    .setContentPosition_2(exoPlayer.getLastLiveContentPosition())
                    .setVideoSurfaceView_2(getVideoSurfaceView());

            PlayerEvent build = playerEvent.build();

            for (EventListener eventListener : eventListeners) {

                foxDispatchCoordinator.safeDispatch("disLiveContentTick -> ", eventListener, logToDataDog(), () -> {
                    eventListener.onContentTick(build);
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

                foxDispatchCoordinator.safeDispatch("disNielsenDTVRChanged -> ", eventListener, logToDataDog(), () -> {
                    eventListener.onNielsenDTVRChanged(dtvrValue, fullDtvrUri, finalType);
                    return Unit.INSTANCE;
                });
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
                            .setContentPosition_3(exoPlayer.getLastLiveContentPosition())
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
                            .setContentPosition_3(exoPlayer.getLastLiveContentPosition())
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
                            .setContentPosition_3(exoPlayer.getLastLiveContentPosition())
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
                eventListener.onSeeked(seekPosition);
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
                        .setContentPosition_2(contentPosition);

        PlayerEvent build = playerEvent.build();

        for (EventListener seekSegmentEventListener : eventListeners) {

            foxDispatchCoordinator.safeDispatch("disSegmentSeekEnd -> ", seekSegmentEventListener, logToDataDog(), () -> {
                seekSegmentEventListener.onSeekSegmentEnd(build);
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
                        .setContentPosition_2(contentPosition)
                        .setSeekPosition_2(seekPosition);

        PlayerEvent build = playerEvent.build();

        for (EventListener seekSegmentEventListener : eventListeners) {

            foxDispatchCoordinator.safeDispatch("disSegmentSeekStart -> ", seekSegmentEventListener, logToDataDog(), () -> {
                seekSegmentEventListener.onSeekSegmentStart(build);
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
                    eventListener.onSetInterruptionTypeForFragmentStop(currentInterruptionType);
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
     * Notified when the full-screen state changes, with the new state.
     */
    public interface OnFullScreenClickedListener {
        void onFullScreenClicked(boolean isFullScreen);
    }

    public interface OnBackButtonClickedListener {
        void onBackButtonClicked();
    }

    public interface OnMuteButtonClickedListener {
        void onMuteButtonClicked();
    }
}

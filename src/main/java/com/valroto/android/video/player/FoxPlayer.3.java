package com.valroto.android.video.player;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.n_2;
import androidx.lifecycle.t_2;
import com.valroto.android.video.player.analytics.InterruptionType;
import com.valroto.android.video.player.args.AdEvent;
import com.valroto.android.video.player.args.AssetEvent;
import com.valroto.android.video.player.args.PlaybackEvent;
import com.valroto.android.video.player.args.PlayerEvent;
import com.valroto.android.video.player.args.StreamAd;
import com.valroto.android.video.player.args.StreamAssetInfo;
import com.valroto.android.video.player.args.StreamBreak;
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
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import kotlin.Unit;

import trackselection.FavoritesViewModel;
import trackselection.TrackMapping;

import source.TrackGroup;
import source.TrackGroupArray;

public abstract class FoxPlayer
        implements IFoxPlayer, EventPlayer.PlaybackEventListener, YospaceStreamPlayer, t_2,
        FoxPlayerDeviceViewUI.OnFullScreenClickedListener, FoxPlayerDeviceViewUI.OnBackButtonClickedListener,
        FoxPlayerBaseViewUI.OnClosedCaptioningClickedListener, FoxPlayerDeviceViewUI.OnMuteButtonClickedListener,
        FoxPlayerBaseViewUI.LivePlaybackUI.OnGoToLiveClickedListener,
        FoxPlayerBaseViewUI.LivePlaybackUI.OnRestartClickedListener,
        FoxPlayerBaseViewUI.LivePlaybackUI.OnPlayPauseClickedListener,
        FoxPlayerBaseViewUI.LivePlaybackUI.OnLiveDvrControlsListener,
        FoxPlayerDeviceViewUI.ControllerViewUI.TorleRioUI.OnSignInMvpdClickedListener,
        FoxPlayerDeviceViewUI.BackButtonListener.ShowBackButtonCallback,
        FoxPlayerDeviceViewUI.ShowMuteButtonListener.MuteButtonCallback, FoxPlayerDeviceViewUI.MuteListener.MuteCallback,
        m_2.e_2, MediaPlaybackLoader.OnMediaPlaybackLoadCompleteListener,
        FilmStripLoader.OnLoadCompleteListener, BookMarkLoader.OnLoadCompleteListener,
        ConcurrencyMonitor.OnMonitorCompleteListener, FoxPlayerDeviceViewUI.OnAudioSwitchToggledListener,
        NielsenDarLoader.NielsenDarTagListener,
        EndSlateTimerListener, FoxExoPlayer.SegmentSeekDispatcher {
    private final FoxPlayerLoadingCoordinator foxPlayerLoadingCoordinator = new FoxPlayerLoadingCoordinator(this);
    @NonNull
    private final FoxDispatchCoordinator foxDispatchCoordinator = new FoxDispatchCoordinator();
    @NonNull
    private final FoxPlayerUtils foxPlayerUtils = new FoxPlayerUtils();
    private long lastSeekPosition = 0L;
    private StreamTrackingData streamTrackingData;
    private final Context context;
    private Boolean fromRestart = Boolean.FALSE;
    private boolean isDebugMode;
    /**
     * A value of -1 means no seek is pending; a restart with PHM controls sets it to the live
     * window's trailing-edge safe position.
     */
    private long seekPlaybackToPos = -1L;
    /**
     * Starts empty so the first real resolution always differs from the stored one.
     */
    private String lastResolution = "";
    /**
     * Normal speed (1.0) until a rate change is recorded.
     */
    private float lastPlaybackSpeedRate = 1.0f;
    private String manifestUrl;
    private View devicePlayerSurfaceView;
    private View devicePlayerAdSurfaceView;
    private n_2 lifecycle;
    private FoxExoPlayer exoPlayer = null;
    private StreamMedia streamMedia;
    private boolean isInAdView;
    private MediaMetadataLoader mediaMetadataLoader;
    private MediaPlaybackLoader mediaPlaybackLoader;
    /**
     * Copy-on-write lets listeners add or remove themselves during a dispatch loop without
     * breaking the iteration, and the set ignores duplicate registrations.
     */
    private final Set<EventListener> eventListeners = new CopyOnWriteArraySet<>();
    private boolean hasFirstFrameRendered = false;

    public interface OnMuteButtonClickedListener {
        void onMuteButtonClicked();
    }

    public interface OnBackButtonClickedListener {
        void onBackButtonClicked();
    }

    public interface OnFullScreenClickedListener {
        void onFullScreenClicked(boolean isFullScreen);
    }

    /**
     * Sends the resume or pause state with two events. The PlayerEvent carries the given position
     * and media, and the PlaybackEvent carries the player's current position and this player's own
     * media.
     */
    private void dispatchPlayingStateChangeToResume(final long position, final StreamMedia streamMedia,
        final boolean isPlaying) {
        Log.d("dispatchPlayClicked", String.valueOf(position));

        if (eventListeners != null) {
            final PlayerEvent event = new PlayerEvent.Builder(context, this, position, streamMedia, isDebugMode)
                .setContentPosition_2(calculateContentPosition(position))
                .build();
            final PlaybackEvent playbackEvent =
                new PlaybackEvent.Builder(context, this, getCurrentPosition(), this.streamMedia, isDebugMode)
                    .setAds(getAds())
                    .setFromRestart(this.fromRestart)
                    .setLifecycle(this.lifecycle)
                    .setManifestUrl(this.manifestUrl)
                    .setTrackingData(this.streamTrackingData)
                    .setVideoSurfaceView_3(getVideoSurfaceView())
                    .build();

            for (EventListener listener : eventListeners) {
                // Each listener is called through safeDispatch, so one listener that throws does
                // not stop the rest from being notified.
                foxDispatchCoordinator.safeDispatch("disPlayClicked -> ", listener, logToDataDog(), () -> {
                    listener.onResumePlayingState(isPlaying, event, playbackEvent);
                    return Unit.INSTANCE;
                });
            }
        }
    }

    private void dispatchTorleRioMvpdSignInClicked(final long position) {
        Log.d("dispPrePassMvpdClicked", String.valueOf(position));
        if (eventListeners != null) {
            for (EventListener listener : eventListeners) {
                foxDispatchCoordinator.safeDispatch("disTorleRioMvpdSignInClicked -> ", listener, logToDataDog(),
                    () -> {
                        listener.onTorleRioMvpdSignInClicked(position);
                        return Unit.INSTANCE;
                    });
            }
        }
    }

    /**
     * The content timers start here rather than at load time, so ticks count only from real
     * playback.
     */
    private void dispatchRenderedFirstFrame() {
        Log.d("dispRenderedFirstFrame", manifestUrl);

        if (streamMedia != null && streamMedia.getMediaType() == StreamMedia.MediaType.VideoOnDemand) {
            startContentPositionTimer();
        }

        if (streamMedia != null && streamMedia.getMediaType() == StreamMedia.MediaType.Live) {
            // The live running timer runs only for live DVR streams that also show PHM controls.
            if (StreamMediaUtils.isLiveDvr(streamMedia) && streamMedia.getShouldShowPHMControls()) {
                startLiveContentRunningTimer();
            }
        }
        // The VST measurement is read first and the timer reset right after, so the next stream
        // measures from zero.
        final String endVstData = FoxLogUtil.FoxLogger.endVstTracking("End Vst Tracking: First frame rendered", context);
        FoxLogUtil.FoxLogger.resetTimer();
        final boolean hasEndVstData = !endVstData.isEmpty();
        if (eventListeners != null) {
            final PlaybackEvent event =
                new PlaybackEvent.Builder(context, this, getCurrentPosition(), streamMedia, isDebugMode)
                    .setAds(getAds())
                    .setFromRestart(this.fromRestart)
                    .setLifecycle(this.lifecycle)
                    .setManifestUrl(this.manifestUrl)
                    .setTrackingData(streamTrackingData)
                    .setVideoSurfaceView_3(getVideoSurfaceView())
                    .build();

            for (EventListener listener : eventListeners) {
                foxDispatchCoordinator.safeDispatch("disRenderedFirstFrame -> ", listener, logToDataDog(), () -> {
                    listener.onRenderedFirstFrame(event);
                    return Unit.INSTANCE;
                });
                // End-VST data goes out per listener only when the logger returned a non-empty
                // string.
                if (hasEndVstData) {
                    foxDispatchCoordinator.safeDispatch("disRenderedFirstFrame -> ", listener, logToDataDog(), () -> {
                        listener.onEndVstTracking(endVstData);
                        return Unit.INSTANCE;
                    });
                }
            }
            // Runs once after all listeners have been notified of the first frame.
            onDispatchFirstFrameRendered();
        }
        // The film strip loads even when no listener is registered.
        loadFilmStrip();
    }

    private void dispatchResolutionChanged(final String resolution) {
        Log.d("dispResolutionChanged", String.valueOf(resolution));

        if (eventListeners != null) {
            for (EventListener listener : eventListeners) {
                foxDispatchCoordinator.safeDispatch("disResolutionChanged -> ", listener, logToDataDog(), () -> {
                    listener.onResolutionChanged(resolution);
                    return Unit.INSTANCE;
                });
            }
        }
    }

    private void dispatchRestartClicked(final long position, final StreamMedia streamMedia) {
        Log.d("dispatchRestartClicked", String.valueOf(position));
        // The restart event is built only when someone is listening. The reload below still
        // happens either way.
        if (!eventListeners.isEmpty()) {
            final PlayerEvent event = new PlayerEvent.Builder(context, this, position, streamMedia, isDebugMode).build();
            for (final EventListener listener : eventListeners) {
                foxDispatchCoordinator.safeDispatch("disRestartClicked -> ", listener, logToDataDog(), () -> {
                    listener.onRestartClicked(event);
                    return Unit.INSTANCE;
                });
            }
        }
        // A live or already-restarted live stream restarts by reloading metadata as LiveRestart.
        // The first-frame flag is cleared so the first frame of the new load is reported again.
        if (streamMedia.getMediaType().equals(StreamMedia.MediaType.Live) ||
            streamMedia.getMediaType() == StreamMedia.MediaType.LiveRestart) {
            hasFirstFrameRendered = false;
            setFromRestart(true);
            StreamMedia.MediaType mediaType = StreamMedia.MediaType.LiveRestart;
            streamMedia.setMediaType(mediaType);
            streamMedia.setIsLiveRestart(true);
            // With PHM controls, playback is queued to seek to the trailing-edge safe position
            // from the cloud config once the restarted stream loads.
            if (streamMedia.getShouldShowPHMControls()) {
                seekPlaybackToPos = foxPlayerUtils.getInitializerConfigBody()
                    .getDefaultBody()
                    .getFeaturesCloudConfig()
                    .getLiveDvrConfig()
                    .getLiveWindowTrailingEdgeSafePositionMs();
            }

            // The mediaType passed here is LiveRestart, matching what was just written to
            // streamMedia.
            foxPlayerLoadingCoordinator.loadMediaMetadata(context, mediaMetadataLoader, mediaPlaybackLoader, mediaType,
                true,
                false,
                streamMedia.getYoSpaceSDKFailed(),
                this::dispatchMetadataLoading,
                this::dispatchMetadataLoaded,
                (livePosition, liveMessage, liveFlag) -> dispatchLiveMetadataLoaded(this, livePosition, liveMessage,
                    liveFlag),
                this::dispatchLiveAssetMetadataError,
                this::dispatchPlaybackLoading
            );
        } else if (streamMedia.getMediaType().equals(StreamMedia.MediaType.VideoOnDemand)) {
            // Video on demand restarts in place: pause, jump to the start of window 0, then
            // resume, with no reload.
            if (getExoPlayer() != null) {
                getExoPlayer().setPlayWhenReady(false);
                getExoPlayer().seekTo(0, 0L);
                getExoPlayer().setPlayWhenReady(true);
            }
        }
    }

    private void dispatchVenuSlateEvent(final String event, final long position, @NonNull final StreamMedia streamMedia,
        final StreamTrackingData streamTrackingData, @NonNull final StreamAssetInfo streamAssetInfo) {
        Log.d("DEBUG_APF_EVENTS", event + " - position: " + position);
        // Tracking data is stored before the event is built so the event and later callers see the
        // same data.
        setStreamTrackingData(streamTrackingData);
        if (eventListeners != null) {
            // The content position comes from the player's last live content position, not from
            // the position argument.
            final AssetEvent assetEvent = new AssetEvent.Builder(context, this, position, streamMedia, isDebugMode)
                .setContentPosition_3(exoPlayer.getLastLiveContentPosition())
                .setStreamAssetInfo(streamAssetInfo)
                .setStreamTrackingData(streamTrackingData)
                .build();

            for (EventListener listener : eventListeners) {
                EventListener L = listener;
                // The event string picks the callback. Strings that match none of the branches
                // reach no listener method.
                foxDispatchCoordinator.safeDispatch(event + " -> ", listener, logToDataDog(), () -> {
                    if (TextUtils.equals(event, IAssetListener.TYPE_VENU_METADATA)) {
                        L.onVENUAdMetadataEvent(assetEvent);
                    } else if (TextUtils.equals(event, IAssetListener.TYPE_VENU_FIRST_QUARTILE) ||
                        TextUtils.equals(event, IAssetListener.TYPE_AD_VENU_START) ||
                        TextUtils.equals(event, IAssetListener.TYPE_VENU_FIRST_QUARTILE)) {
                        L.onVENUAdStartEvent(assetEvent);
                    } else if (TextUtils.equals(event, IAssetListener.TYPE_VENU_THIRD_QUARTILE)) {
                        L.onVENUAdThirdQuartileEvent(assetEvent);
                    } else if (TextUtils.equals(event, IAssetListener.TYPE_AD_VENU_PAUSE)) {
                        L.onVENUAdPauseEvent(assetEvent);
                    } else if (TextUtils.equals(event, IAssetListener.TYPE_AD_VENU_RESUME)) {
                        L.onVENUAdResumeEvent(assetEvent);
                    } else if (TextUtils.equals(event, IAssetListener.TYPE_VENU_SLATE_METADATA)) {
                        L.onVENUSlateMetadataEvent(assetEvent);
                    } else if (TextUtils.equals(event, IAssetListener.TYPE_VENU_SLATE_START)) {
                        L.onVENUSlateStartEvent(assetEvent);
                    } else if (TextUtils.equals(event, IAssetListener.TYPE_VENU_COMPLETE) ||
                        TextUtils.equals(event, IAssetListener.TYPE_VENU_SLATE_END)) {
                        L.onVENUSlateEndEvent(assetEvent);
                    }else if (TextUtils.equals(event, IAssetListener.TYPE_ADS_REQUESTED)) {
                        L.onAssetIdFetched(assetEvent);
                    }
                    return Unit.INSTANCE;
                });
            }
        }
    }

    private void dispatchVolumeChanged(final float volume) {
        Log.d("dispatchVolumeChanged", String.format("Volume: %s", volume));
        if (eventListeners != null) {
            for (EventListener listener : eventListeners) {
                {
                    foxDispatchCoordinator.safeDispatch("disVolumeChanged -> ", listener, logToDataDog(), () -> {
                        listener.onVolumeChanged(volume);
                        return Unit.INSTANCE;
                    });
                }
            }
        }
    }

    /**
     * IMA streams never fire the pod start from here. Video on demand always does. Other types
     * fire only for live FAST that is not a live restart, is playing, and has the live ad UI
     * enabled.
     */
    private void fireAdPodStart(final StreamBreak streamBreak, final boolean isPlaying) {
        if (streamMedia != null && !streamMedia.isImaStream()) {
            if (streamMedia.getMediaType() != null &&
                streamMedia.getMediaType() == StreamMedia.MediaType.VideoOnDemand) {
                adPodStartListener(streamBreak, isPlaying);
            } else {
                if (StreamMediaUtils.isLiveFAST(streamMedia) &&
                    !streamMedia.getIsLiveRestart() &&
                    isPlaying &&
                    foxPlayerUtils.isLiveAdUIEnabled()) {
                    //If LiveFast and not Live Restart
                    adPodStartListener(streamBreak, isPlaying);
                }
            }
        }
    }

    /**
     * Builds a task that reports one ad quartile. The creativeId argument is what becomes the
     * content position, and contentId is the event position.
     */
    private Runnable getAdProgressQuartile(final long contentId, final long creativeId, final int index,
        final AdEvent.AdQuartileType adQuartileType, final StreamBreak streamBreak, final StreamAd streamAd) {
        return () -> {
            if (eventListeners != null) {
                final AdEvent event =
                    new AdEvent.Builder(context, this, contentId, streamMedia, isDebugMode).setContentPosition_5(
                            calculateContentPosition(creativeId))
                        .setTotalAdsCount(streamBreak.getAdsQty())
                        .setCurrentAdIndex(index)
                        .setAdQuartileType(adQuartileType)
                        .setStreamAd(streamAd)
                        .setStreamBreak(streamBreak)
                        .build();

                for (EventListener listener : eventListeners) {
                    // The quartile type goes into the dispatch label so log lines show which
                    // quartile failed.
                    final String adQuartileTypeLable = "adQuartileType: " + adQuartileType;
                    foxDispatchCoordinator.safeDispatch(adQuartileTypeLable + ". -> ", listener, logToDataDog(), () -> {
                        if (adQuartileType == AdEvent.AdQuartileType.FIRST) {
                            listener.onAdProgressFirstQuartile(event);
                        } else if (adQuartileType == AdEvent.AdQuartileType.MID) {
                            listener.onAdProgressMid(event);
                        } else if (adQuartileType == AdEvent.AdQuartileType.THIRD) {
                            listener.onAdProgressThirdQuartile(event);
                        }
                        return Unit.INSTANCE;
                    });
                }
            }
        };
    }

    private Runnable getBookMark(final long previousPosition, final long contentPosition, final StreamMedia streamMedia) {
        return () -> dispatchVideoOnDemandBookMark(previousPosition, contentPosition, streamMedia, isDebugMode);
    }

    /**
     * Returns -1 when there is no player. Without a start date it falls back to the player's
     * duration.
     */
    private long getLiveProgramDuration() {
        if (exoPlayer != null) {
            if (this.streamMedia.getStartDate() != null) {
                final long liveContentPosition;
                //Content Position is the difference from exo player default position and the start time
                liveContentPosition =
                    (getWindowStartTimeInMs() + exoPlayer.getDefaultPosition()) - streamMedia.getStartDate().getTime();
                return liveContentPosition;
            } else {
                return exoPlayer.getDuration();
            }
        } else {
            return -1L;
        }
    }

    /**
     * Chooses between two reports when playback is cut off: a position within 1.5 s of the end
     * counts as reaching the end, and anything earlier is an interruption.
     */
    private Runnable getOnBeforeVideoInterrupted(
        final long position, final long previousContentPosition, final InterruptionType interruption) {
        return () -> {
            if (isWithinOnePoint5SecondsToTheEnd(position)) {
                recordEndOfAsset(position, previousContentPosition, isDebugMode);
            } else {
                recordInterruption(position, streamMedia, interruption, isDebugMode);
            }
        };
    }

    /**
     * Moves the player position onto the program timeline. For example, a program duration of
     * 120,000, a player duration of 90,000 and a current position of 30,000 give 60,000. Returns
     * -1 without a player.
     */
    private long getPlaybackCurrentPosInLiveProgramDuration() {
        if (exoPlayer != null) {
            return getLiveProgramDuration() - exoPlayer.getDuration() + exoPlayer.getExoCurrentPosition();
        } else {
            return -1L;
        }

    }

    private float getPlaybackSpeedRate() {
        return lastPlaybackSpeedRate;
    }

    private String getResolution() {
        return lastResolution;
    }

    /**
     * Offers every track of every group for the given caption code to the override logic, one
     * track at a time.
     */
    private void getTextTrackGroups(TrackMapping.RendererTracks textRendererTracks, Integer textCaptionCode,
        boolean addClosedCaptionStreamTrack) {
        final TrackGroupArray groups = textRendererTracks.getTrackGroups(textCaptionCode);
        for (int textGroupIndex = 0; textGroupIndex < groups.length; textGroupIndex++) {
            final TrackGroup group = groups.get(textGroupIndex);
            for (int textTrackIndex = 0; textTrackIndex < group.length; textTrackIndex++) {
                final FavoritesViewModel textTrack = new FavoritesViewModel(groups.get(textGroupIndex), textTrackIndex);
                overRideTextCaptionTrack(textTrack, textCaptionCode, addClosedCaptionStreamTrack);
            }
        }
    }

    private Runnable getVideoOnDemandContentComplete(final long contentId,
                                                     final long previousContentPosition,
                                                     final StreamMedia streamMedia) {
        return () -> {
            dispatchVideoOnDemandContentComplete(contentId, previousContentPosition, streamMedia);
        };
    }

    private Runnable getVideoOnDemandContentEnd(final long contentId,
                                                final long previousContentPosition,
                                                final StreamMedia streamMedia) {
        return () -> {
            dispatchVideoOnDemandContentEnd(contentId, previousContentPosition, streamMedia);
        };
    }

    private Runnable getVideoOnDemandContentStart(final long contentId,
                                                  final long previousContentPosition,
                                                  final StreamMedia streamMedia, final boolean shouldSendCompletion) {
        return () -> {
            dispatchVideoOnDemandContentStart(contentId, previousContentPosition, streamMedia, shouldSendCompletion);
        };
    }

    private Runnable getVideoOnDemandContentTick(final long contentId,
                                                 final long previousContentPosition,
                                                 final StreamMedia streamMedia) {
        // After a seek, each tick advances the stored seek position by 10,000 ms and reports that
        // instead of the given position. For example, a seek to 30,000 reports 40,000, then
        // 50,000.
        return new Runnable() {
            @Override
            public void run() {
                if (lastSeekPosition > 0) {
                    lastSeekPosition += 10000;
                    dispatchVideoOnDemandContentTick(contentId, lastSeekPosition, streamMedia);
                } else if(lastSeekPosition == 0){
                    dispatchVideoOnDemandContentTick(contentId, previousContentPosition, streamMedia);
                }
            }
        };
    }

    private Runnable getVideoOnDemandCreditCuePoint(final long contentId,
                                                    final long previousContentPosition,
                                                    final StreamMedia streamMedia) {
        return () -> {
            dispatchVideoOnDemandCreditCuePoint(contentId, previousContentPosition, streamMedia);
        };
    }

    /**
     * The surface is returned only when both the content and ad views exist. The ad view is used
     * while in the ad view, and null is returned if either view is missing.
     */
    private View getVideoSurfaceView() {
        if (isInAdView && devicePlayerSurfaceView != null && devicePlayerAdSurfaceView != null) {
            return devicePlayerAdSurfaceView;
        } else if (devicePlayerSurfaceView != null && devicePlayerAdSurfaceView != null) {
            return devicePlayerSurfaceView;
        } else {
            return null;
        }
    }
}

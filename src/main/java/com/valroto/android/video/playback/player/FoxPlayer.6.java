package com.valroto.android.video.playback.player;
import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import com.valroto.android.video.playback.player.args.AdEvent;
import com.valroto.android.video.playback.player.args.ErrorEvent;
import com.valroto.android.video.playback.player.args.PlaybackEvent;
import com.valroto.android.video.playback.player.args.PlayerEvent;
import com.valroto.android.video.playback.player.args.StreamAd;
import com.valroto.android.video.playback.player.args.StreamAds;
import com.valroto.android.video.playback.player.args.StreamAssetInfo;
import com.valroto.android.video.playback.player.args.StreamBreak;
import com.valroto.android.video.playback.player.args.StreamFilmStrip;
import com.valroto.android.video.playback.player.args.StreamMedia;
import com.valroto.android.video.playback.player.args.StreamTrackingData;
import com.google.android.exoplayer2.PlaybackPreparer;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerControlView;
import java.util.Date;
import java.util.Set;

/**
 * Wraps a SimpleExoPlayer and its device view. It responds to UI clicks, loader completions and
 * the lifecycle, and passes each of these to every registered EventListener as a built event.
 */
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

    @NonNull
    private final Context context;
    private final Lifecycle lifecycle;
    private boolean isDebugMode;
    protected SimpleExoPlayer player;
    private final FoxDevicePlayerView devicePlayerView;
    StreamMedia streamMedia;
    private StreamTrackingData streamTrackingData;
    private String prefix;
    private String manifestUrl;
    private String sid;
    private double nextTime;
    private StreamAssetInfo lastAsset;
    private StreamAssetInfo.AssetType assetState;
    private StreamAds ads;
    private long lastLivePosition;
    private long lastLiveContentPosition;
    private long lastSlateContentTick;
    private int lastSeekPosition;
    private Boolean hasLiveUrl;
    private Boolean hasRestartUrl;
    private Boolean fromRestart;
    private PlaybackLoader playbackUrlLoader;
    private AssetLoader assetLoader;
    private boolean shouldBlurCurtainRiser = true;

    /**
     * Every listenerOn method loops over this set. Listeners are called in the set's iteration
     * order.
     */
    private final Set<EventListener> eventListeners;

    public interface OnFullScreenClickedListener {
        void onFullScreenClicked(boolean isFullScreen);
    }

    public interface OnBackButtonClickedListener {
        void onBackButtonClicked();
    }

    public interface OnMuteButtonClickedListener {
        void onMuteButtonClicked();
    }

    /**
     * Sends play-click and resume events to all listeners. If there are no listeners, no events
     * are built.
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

            // Each listener gets onPlayClicked and then onResume. The play event uses the position
            // that was passed in, while the resume event uses the current player position and the
            // player's own streamMedia.
            for (EventListener listener : eventListeners) {
                listener.onPlayClicked(playerEvent);
                listener.onResume(playbackEvent);
            }
        }
    }

    /**
     * Sends pause-click and pause events. The streamMedia argument may be null and is passed to
     * the event as given.
     */
    private void listenerOnPauseClicked(long lastKnownPosition, @Nullable StreamMedia streamMedia) {
        Log.d("onPauseClicked", String.valueOf(lastKnownPosition));
        if (!eventListeners.isEmpty()) {
            PlayerEvent playerEvent = new PlayerEvent.Builder(context, this, lastKnownPosition, streamMedia, isDebugMode).build();
            // Each listener gets onPauseClicked followed by onPause, and both use the same event
            // object.
            for (EventListener listener : eventListeners) {
                listener.onPauseClicked(playerEvent);
                listener.onPause(playerEvent);
            }
        }
    }

    /**
     * Restarts the current stream from its restart URL and tells listeners about the click.
     */
    private void listenerOnRestartClicked(long lastKnownPosition, @Nullable StreamMedia streamMedia) {
        Log.d("onRestartClicked", String.valueOf(lastKnownPosition));
        // Without a restart URL, the click does nothing: the player is not stopped and no event is
        // sent.
        if (!hasRestartUrl) return;
        // While the new URL loads, the controller is disabled and the player is stopped with a
        // reset. Buffering, key art and shutter images cover the hidden video surface until the
        // new playback is ready.
        devicePlayerView.setUseController(false);
        player.stop(true);
        devicePlayerView.showBuffering(true);
        devicePlayerView.getVideoSurfaceView().setVisibility(View.GONE);
        devicePlayerView.showKeyArtImage(true, shouldBlurCurtainRiser);
        devicePlayerView.showShutterImage(true);
        // Listeners get the loading event with isRestart set to true before the restart click
        // event. The load request is sent only after both.
        listenerOnPlaybackLoading(this.streamMedia, true);
        if (!eventListeners.isEmpty()) {
            PlayerEvent event = new PlayerEvent.Builder(context, this, lastKnownPosition, streamMedia, isDebugMode).build();
            for (EventListener listener : eventListeners) {
                listener.onRestartClicked(event);
            }
        }
        // The restart request starts after listeners have been told about the click. The
        // go-to-live path starts its load before it notifies them.
        playbackUrlLoader.loadPlayback(this.streamMedia, true, this);
    }

    /**
     * Switches the current stream to its live URL and tells listeners about the click.
     */
    private void listenerOnGoToLiveClicked(long lastKnownPosition, @Nullable StreamMedia streamMedia) {
        Log.d("onGoToLiveClicked", String.valueOf(lastKnownPosition));
        // Without a live URL, the click does nothing. After that the steps match the restart path,
        // but the load is requested with isRestart false.
        if (!hasLiveUrl) return;
        devicePlayerView.setUseController(false);
        player.stop(true);
        devicePlayerView.showBuffering(true);
        devicePlayerView.getVideoSurfaceView().setVisibility(View.GONE);
        devicePlayerView.showKeyArtImage(true, shouldBlurCurtainRiser);
        devicePlayerView.showShutterImage(true);
        listenerOnPlaybackLoading(this.streamMedia, false);
        // The load starts before onGoToLiveClicked is sent, so a fast completion could reach
        // listeners before the click event.
        playbackUrlLoader.loadPlayback(this.streamMedia, false, this);
        if (!eventListeners.isEmpty()) {
            PlayerEvent event = new PlayerEvent.Builder(context, this, lastKnownPosition, streamMedia, isDebugMode).build();
            for (EventListener listener : eventListeners) {
                listener.onGoToLiveClicked(event);
            }
        }
    }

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
            // The same position is used both as the event position and as the content position.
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

    private void listenerOnSeekStart(long lastKnownPosition, @NonNull StreamMedia streamMedia) {
        Log.d("listenerOnSeekStart", "position: " + lastKnownPosition);
        // Stores the seek start position as an int, which narrows the long millisecond value. A
        // value of -1 at seek end marks that no seek is in progress.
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
        // -1 marks that no seek is in progress.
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
     * Handles an asset change in a live stream. It ends the state of the previous asset and then
     * asks the asset loader for the new one.
     */
    private void listenerOnAssetChanged(String assetId, String ray, String index) {
        Log.d("onAssetChanged", String.format("assetId: %s | ray: %s | index %s", assetId, ray, index));

        String assetIdLast = null;
        if (lastAsset != null) {
            assetIdLast = lastAsset.getAsset();
        }
        // Only live streams react to asset changes, and only when the asset id differs from the
        // last one, so repeated reports of the same asset are ignored. When no asset has been seen
        // yet, assetIdLast is null and any id counts as a change.
        if (!assetId.equals(assetIdLast) && streamMedia.getMediaType().equals(StreamMedia.MediaType.Live)) {
            long position = getCurrentPosition();
            if (streamMedia != null) {
                // The switch closes whatever the previous asset state was before the new asset is
                // loaded. The end event is for the asset being left, so lastAsset is passed, not
                // the new id.
                switch (assetState) {
                    case ad:
                        // An ad end needs the first break, and an ad inside it that matches the
                        // previous asset id. If there are no breaks, or no ad matches, no ad end
                        // event is sent.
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
                        // Records where slate time ended in player position. Each slate case does
                        // this after its end event.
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

            // Loading the new asset comes after the end event for the old one. This keeps the end
            // event ahead of any start event that a later load completion sends.
            if (assetLoader != null) {
                Log.d("onAssetChanged", String.format("maybeLoadAsset - assetId: %s", assetId));
                assetLoader.maybeLoadAsset(assetId, streamMedia, this);
            }
        }
    }

    /**
     * Tells listeners the first frame has rendered, then starts the film strip load.
     */
    private void listenerOnRenderedFirstFrame() {
        Log.d("onRenderedFirstFrame", manifestUrl);
        // For live playback on an exact SimpleExoPlayer instance, a subclass does not match, and
        // the first rendered frame resets nextTime to zero.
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
        // The film strip loads only after listeners have seen the first frame event.
        loadFilmStrip();
    }

    private void listenerOnPlaybackLoaded(
            @NonNull StreamMedia streamMedia, @Nullable StreamTrackingData tracking,
            @Nullable String prefix, @NonNull String url,
            @Nullable String sid, @Nullable StreamAds ads, boolean isRestart) {
        Log.d("onPlaybackLoaded", url);
        if (eventListeners != null) {
            // This event is built from the loader's arguments rather than the fields, so it
            // describes the playback just loaded even if the fields have not been updated yet.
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

    private void listenerOnPlaybackLoadError(@NonNull StreamMedia streamMedia, long errorCode, @NonNull String errorMessage, boolean isFatal) {
        Log.e("onPlaybackLoadError", String.format("Error Code: %s | Error Message: %s | Fatal: %s", errorCode, errorMessage, isFatal));

        if (!eventListeners.isEmpty()) {
            // The error event uses the player position at the time it is reported.
            ErrorEvent event = new ErrorEvent(context, this, getCurrentPosition(), streamMedia, isDebugMode, errorCode, errorMessage, isFatal);
            for (EventListener listener : eventListeners) {
                listener.onPlaybackLoadError(event);
            }
        }
    }

    private void listenerOnBookMarkSaveError(long lastKnownPosition, long errorCode, String errorMessage) {
        Log.e("onBookMarkSaveError", String.format("Error Code: %s | Error Message: %s | Fatal: %s", errorCode, errorMessage, false));

        if (eventListeners != null) {
            // Bookmark save errors are always reported as non-fatal. The event uses the current
            // player position, not the lastKnownPosition argument.
            ErrorEvent event = new ErrorEvent(context, this, getCurrentPosition(), streamMedia, isDebugMode, errorCode, errorMessage, false);
            for (EventListener listener : eventListeners) {
                listener.onBookMarkSaveError(event);
            }
        }
    }

    /**
     * Resets live counters, covers the surface and tells listeners that a playback load has begun.
     */
    private void listenerOnPlaybackLoading(@NonNull StreamMedia streamMedia, boolean isRestart) {
        // A new load starts live content counting from zero, so ticks from the earlier stream do
        // not carry over into the new one.
        lastLiveContentPosition = 0;
        lastLivePosition = 0;
        // The shutter image fades in over 1000 ms to cover the surface while the new stream loads.
        devicePlayerView.fadeInShutterImage(1000);
        Log.d("onPlaybackLoading", streamMedia.getId());

        if (eventListeners != null) {
            // The loading event has no ads, manifest URL, prefix or sid, because none are known
            // until the load completes.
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

    final void listenerOnAdGracePeriodExpired(long lastKnownPosition, long contentPosition) {
        Log.d("onAdGracePeriodExpired", String.valueOf(lastKnownPosition));
        if (eventListeners != null) {
            // Grace period events carry a content position that the caller supplies, separate from
            // the player position.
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
            // tickMs is passed through unchanged from the caller.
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
     * Reports a live content boundary and then resets the live counters.
     */
    private void listenerOnLiveContentBoundary(long lastKnownPosition, StreamMedia streamMedia) {
        Log.d("onLiveContentBoundary", String.valueOf(lastKnownPosition));
        if (eventListeners != null) {
            // The content position is the accumulated live content time, not the player position
            // passed in.
            PlayerEvent event = new PlayerEvent.Builder(context, this, lastKnownPosition, streamMedia, isDebugMode)
                    .setContentPosition(lastLiveContentPosition)
                    .setVideoSurfaceView(getVideoSurfaceView())
                    .build();

            for (EventListener listener : eventListeners) {
                listener.onLiveContentBoundary(event);
            }
        }
        // Both counters are cleared after listeners receive the boundary event, so the event
        // carries the content position reached before the boundary and the next segment counts
        // from zero.
        lastLiveContentPosition = 0;
        lastLivePosition = 0;
    }

    private void listenerOnLiveContentStart(long lastKnownPosition, StreamMedia streamMedia) {
        // Sets the base that the next tick's delta is measured from. Without it the first tick
        // would add the whole player position to the content position.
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
     * Adds the time since the previous tick to the live content position and reports it.
     */
    private void listenerOnLiveContentTick(long lastKnownPosition, StreamMedia streamMedia) {
        // The live content position grows by the change in player position since the last tick,
        // not by the raw position, so it counts only time spent in live content. For example, with
        // lastLivePosition at 40000 and a tick at 42000, delta is 2000 and a content position of
        // 10000 becomes 12000.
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
}

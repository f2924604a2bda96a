package com.valroto.android.video.playback.player;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleObserver;
import com.valroto.android.video.playback.player.args.AdEvent;
import com.valroto.android.video.playback.player.args.AssetEvent;
import com.valroto.android.video.playback.player.args.ErrorEvent;
import com.valroto.android.video.playback.player.args.PlayerEvent;
import com.valroto.android.video.playback.player.args.StreamAd;
import com.valroto.android.video.playback.player.args.StreamAds;
import com.valroto.android.video.playback.player.args.StreamAssetInfo;
import com.valroto.android.video.playback.player.args.StreamBreak;
import com.valroto.android.video.playback.player.args.StreamMedia;
import com.valroto.android.video.playback.player.args.StreamTrackingData;
import com.google.android.exoplayer2.PlaybackPreparer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerControlView;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class FoxPlayer implements LifecycleObserver, FoxPlayerDeviceViewUI.OnFullScreenClickedListener,
        FoxPlayerDeviceViewUI.OnBackButtonClickedListener, FoxPlayerBaseViewUI.OnClosedCaptioningClickedListener,
        FoxPlayerDeviceViewUI.OnMuteButtonClickedListener,
        FoxPlayerBaseViewUI.LivePlaybackUI.OnGoToLiveClickedListener,
        FoxPlayerBaseViewUI.LivePlaybackUI.OnRestartClickedListener,
        FoxPlayerDeviceViewUI.ControllerViewUI.TorleRioUI.OnSignInMvpdClickedListener,
        FoxPlayerDeviceViewUI.BackButtonListener.ShowBackButtonCallback,
        FoxPlayerDeviceViewUI.ShowMuteButtonListener.MuteButtonCallback,
        FoxPlayerDeviceViewUI.MuteListener.MuteCallback,
        PlayerControlView.VisibilityListener, PlaybackLoader.OnLoadCompleteListener,
        FilmStripLoader.OnLoadCompleteListener, BookMarkLoader.OnLoadCompleteListener,
        AssetLoader.OnLoadCompleteListener, AdMetadataLoader.OnLoadCompleteListener,
        ConcurrencyMonitor.OnMonitorCompleteListener,
        PlaybackPreparer,
        FoxPlayerDeviceViewUI.OnAudioSwitchToggledListener {

    private BookMarkLoader bookmarkLoader;
    private boolean isDebugMode;
    private StreamAssetInfo lastAsset;
    protected SimpleExoPlayer player;
    StreamMedia streamMedia;
    private StreamTrackingData streamTrackingData;
    private final List<View> devicePlayerViewFriendlyObstructions = new ArrayList<>();
    private boolean pingInFlight;
    private StreamAssetInfo.AssetType assetState;
    private final Set<EventListener> eventListeners;
    private long lastLiveContentPosition;
    private long lastLivePosition;
    private final Context context;

    private void listenerOnLiveContentEnd(long streamPlayheadEventPositionMs, StreamMedia streamMedia) {

        // Live content position accumulates the playhead distance moved since the previous live
        // content end, not the raw playhead. For example, with lastLivePosition at 10000 and an
        // event at 25000, 15000 is added to lastLiveContentPosition and lastLivePosition becomes
        // 25000. The first call measures from lastLivePosition's initial value of zero.
        long streamPlayheadElapsedEventPositionMS = streamPlayheadEventPositionMs - lastLivePosition;
        lastLiveContentPosition += streamPlayheadElapsedEventPositionMS;
        // Must be updated after the delta is taken; reversing these two lines would make every
        // elapsed value zero.
        lastLivePosition = streamPlayheadEventPositionMs;
        Log.d("onLiveContentEnd", String.valueOf(streamPlayheadEventPositionMs));
        if (eventListeners != null) {
            PlayerEvent playerEvent = new PlayerEvent.Builder(context, this, streamPlayheadEventPositionMs, streamMedia, isDebugMode)
                    .setContentPosition(lastLiveContentPosition)
                    .setVideoSurfaceView(getVideoSurfaceView())
                    .build();
            for (EventListener eventListener : eventListeners) {
                eventListener.onLiveContentEnd(playerEvent);
            }
        }
    }

    private void listenerOnVideoOnDemandContentStart(long streamPlayheadEventPositionMs, long streamPlayheadEventContentMs, StreamMedia streamMedia, boolean firstContent) {

        PlayerEvent playerEvent = new PlayerEvent.Builder(context, this, streamPlayheadEventPositionMs, streamMedia, isDebugMode)
                .setContentPosition(streamPlayheadEventContentMs)
                .setVideoSurfaceView(getVideoSurfaceView())
                .build();
        // A start event that is not the first content and arrives while buffering is deferred, so
        // listeners hear about it only once playback has resumed. The first content start is
        // always delivered at once, even when buffering.
        if(player.getPlaybackState() == Player.STATE_BUFFERING && !firstContent) {

            // This check repeats the outer one, so it is always true when reached.
            if(player.getPlaybackState() == Player.STATE_BUFFERING) {
                // Hold the start event back until playback is ready again
                player.addListener(new Player.EventListener() {
                    @Override
                    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                        // Fires only when the player is both ready and set to play; reaching READY
                        // while paused keeps the event pending.
                        if (playWhenReady && playbackState == Player.STATE_READY) {
                            Log.d("onVODContentStart", String.format("Position: %s | Content Position: %s", streamPlayheadEventPositionMs, streamPlayheadEventContentMs));
                            // The event was built before the deferral, so its positions are those
                            // at the moment of the original call, not at the time of delivery.
                            if(!eventListeners.isEmpty()) {
                                for (EventListener eventListener : eventListeners) {
                                    eventListener.onVideoOnDemandContentStart(playerEvent);
                                }
                            }
                            // The listener removes itself after its single delivery, so each
                            // deferred start is sent at most once. If READY with playWhenReady
                            // never happens, the listener stays attached and the event is never
                            // sent.
                            player.removeListener(this);
                        }
                    }
                });
            }

        } else {
            Log.d("onVODContentStart", String.format("Position: %s | Content Position: %s", streamPlayheadEventPositionMs, streamPlayheadEventContentMs));
            if(!eventListeners.isEmpty()) {
                for (EventListener eventListener : eventListeners) {
                    eventListener.onVideoOnDemandContentStart(playerEvent);
                }
            }
        }
    }

    private void listenerOnVideoOnDemandContentTick(long streamPlayheadEventPositionMs, long streamPlayheadEventContentMs, StreamMedia streamMedia) {

        // Ticks are dropped while buffering or after playback has ended, so listeners never see
        // progress for a stalled or finished stream.
        if(player.getPlaybackState() == Player.STATE_BUFFERING || player.getPlaybackState() == Player.STATE_ENDED) {return;}
        Log.d("onVODContentTick", String.format("Position: %s | Content Position: %s", streamPlayheadEventPositionMs, streamPlayheadEventContentMs));
        if(!eventListeners.isEmpty()) {
            PlayerEvent playerEvent = new PlayerEvent.Builder(context, this, streamPlayheadEventPositionMs, streamMedia, isDebugMode)
                    .setContentPosition(streamPlayheadEventContentMs)
                    .setVideoSurfaceView(getVideoSurfaceView())
                    .build();
            for (EventListener eventListener : eventListeners) {
                eventListener.onVideoOnDemandContentTick(playerEvent);
            }
        }
    }

    private void listenerOnVideoOnDemandContentEnd(long streamPlayheadEventPositionMs, long streamPlayheadEventContentMs, StreamMedia streamMedia) {

        // Same gating as the tick: an end reported while buffering or after STATE_ENDED is dropped
        // and not retried later.
        if(player.getPlaybackState() == Player.STATE_BUFFERING || player.getPlaybackState() == Player.STATE_ENDED) {return;}
        Log.d("onVODContentEnd", String.format("Position: %s | Content Position: %s", streamPlayheadEventPositionMs, streamPlayheadEventContentMs));
        if(!eventListeners.isEmpty()) {
            PlayerEvent playerEvent = new PlayerEvent.Builder(context, this, streamPlayheadEventPositionMs, streamMedia, isDebugMode)
                    .setContentPosition(streamPlayheadEventContentMs)
                    .setVideoSurfaceView(getVideoSurfaceView())
                    .build();
            for (EventListener eventListener : eventListeners) {
                eventListener.onVideoOnDemandContentEnd(playerEvent);
            }
        }
    }

    /**
     * Unlike the tick and end events, completion is sent whatever the playback state, since it
     * commonly arrives as the player reaches STATE_ENDED.
     */
    private void listenerOnVideoOnDemandContentComplete(long streamPlayheadEventPositionMs, long streamPlayheadEventContentMs, StreamMedia streamMedia) {

        Log.d("onVODContentComplete", String.format("Position: %s | Content Position: %s", streamPlayheadEventPositionMs, streamPlayheadEventContentMs));
        if(!eventListeners.isEmpty()) {
            PlayerEvent playerEvent = new PlayerEvent.Builder(context, this, streamPlayheadEventPositionMs, streamMedia, isDebugMode)
                    .setContentPosition(streamPlayheadEventContentMs)
                    .setVideoSurfaceView(getVideoSurfaceView())
                    .build();
            for (EventListener eventListener : eventListeners) {
                eventListener.onVideoOnDemandContentComplete(playerEvent);
            }
        }
    }

    private void listenerOnBookmarkReached(long streamPlayheadEventPositionMs, long streamPlayheadEventContentMs, StreamMedia streamMedia) {
        // Bookmarks are neither reported nor saved while buffering, so a stalled playhead is not
        // stored as the resume point.
        if(player.getPlaybackState() == Player.STATE_BUFFERING) {return;}
        Log.d("onBookmarkReached", String.valueOf(streamPlayheadEventPositionMs));
        // This event carries no video surface view, unlike the content events.
        PlayerEvent playerEvent = new PlayerEvent.Builder(context, this, streamPlayheadEventPositionMs, streamMedia, isDebugMode)
                .setContentPosition(streamPlayheadEventContentMs)
                .build();
        if(eventListeners != null) {
            for (EventListener eventListener : eventListeners) {
                eventListener.onBookMarkReached(playerEvent);
            }
        }
        // Saving goes through the loader with this player as callback; the saved result comes back
        // through listenerOnBookmarkSaved.
        if(bookmarkLoader != null) {
            bookmarkLoader.maybeSaveBookMark(playerEvent, this);
        }
    }

    private void listenerOnBookmarkSaved(@NonNull PlayerEvent playerEvent) {

        Log.d("onBookmarkSaved", String.valueOf(playerEvent.getPosition()));
        if(eventListeners != null) {
            for (EventListener eventListener : eventListeners) {
                eventListener.onBookMarkSaved(playerEvent);
            }
        }
    }

    private void listenerOnAdMonitorStart(long streamPlayheadEventPositionMs) {

        Log.d("onAdMonitorStart", String.valueOf(streamPlayheadEventPositionMs));
        if(eventListeners != null) {
            AdEvent adEvent = new AdEvent.Builder(context, this, streamPlayheadEventPositionMs, streamMedia, isDebugMode).build();
            for (EventListener eventListener : eventListeners) {
                eventListener.onAdMonitorStart(adEvent);
            }
        }
    }

    private void listenerOnAdMonitorEnd(long streamPlayheadEventPositionMs, long foxErrorCode, String foxErrorMessage) {

        // The fatal flag is always logged and sent as false; ad monitor errors never stop playback
        // from here.
        Log.e("onAdMonitorEnd", String.format("Error Code: %s | Error Message: %s | Fatal: %s",
                foxErrorCode, foxErrorMessage, false));
        if(eventListeners != null) {
            ErrorEvent eventError = new ErrorEvent(context, this, streamPlayheadEventPositionMs, streamMedia, isDebugMode, foxErrorCode, foxErrorMessage, false);
            for (EventListener eventListener : eventListeners) {
                eventListener.onAdMonitorEnd(eventError);
            }
        }
    }

    private void listenerOnAdPodStart(long streamPlayheadEventPositionMs, long streamPlayheadEventContentMs, @Nullable StreamBreak adBreak) {

        Log.d("onAdPodStart", String.format("Break Id: %s | Position: %s | Content Position: %s",
                (adBreak != null  ? adBreak.getBreakId() : "null"), streamPlayheadEventPositionMs, streamPlayheadEventContentMs));
        // Pod start and end are sent only while the player is actually playing; a pod boundary
        // crossed while paused or buffering is not reported and not queued.
        if(eventListeners != null && player.isPlaying()) {
            AdEvent adEvent = new AdEvent.Builder(context, this, streamPlayheadEventPositionMs, streamMedia, isDebugMode)
                    .setAdBreak(adBreak)
                    .setContentPosition(streamPlayheadEventContentMs)
                    .setVideoSurfaceView(null)
                    .build();
            for (EventListener eventListener : eventListeners) {
                eventListener.onAdPodStart(adEvent);
            }
        }
    }

    private void listenerOnAdPodEnd(long streamPlayheadEventPositionMs, long streamPlayheadEventContentMs, StreamBreak adBreak) {

        Log.d("onAdPodEnd", String.format("Break Id: %s | Position: %s | Content Position: %s",
                (adBreak != null  ? adBreak.getBreakId() : "null"), streamPlayheadEventPositionMs, streamPlayheadEventContentMs));
        if(eventListeners != null && player.isPlaying()) {
            AdEvent adEvent = new AdEvent.Builder(context, this, streamPlayheadEventPositionMs, streamMedia, isDebugMode)
                    .setAdBreak(adBreak)
                    .setAssetTrackingData(streamTrackingData)
                    .setContentPosition(streamPlayheadEventContentMs)
                    .setVideoSurfaceView(getVideoSurfaceView())
                    .build();
            for (EventListener eventListener : eventListeners) {
                eventListener.onAdPodEnd(adEvent);
            }
        }
    }

    private void listenerOnAdMetadataLoaded(long streamPlayheadEventPositionMs, double adBreakOffset, StreamAds streamAds) {

        if(eventListeners != null) {
            for (EventListener eventListener : eventListeners) {
                eventListener.onAdMetadataLoaded(streamPlayheadEventPositionMs, adBreakOffset, streamAds);
            }
        }
    }

    private void listenerOnAdMetadataLoading(Double streamPlayheadEventPositionMs, String primaryContentSourceId, String streamingTag) {

        // Marks an ad metadata request as outstanding before listeners are told about it.
        pingInFlight = true;
        if(eventListeners != null) {
            for (EventListener eventListener : eventListeners) {
                eventListener.onAdMetadataLoading(streamPlayheadEventPositionMs, primaryContentSourceId, streamingTag);
            }
        }
    }

    final void listenerOnAdStart(long streamPlayheadEventPositionMs, long streamPlayheadEventContentMs, @NonNull StreamBreak adBreak, @NonNull StreamAd ad) {

        // adBreak is annotated non-null, but the log still guards it so a null break prints "null"
        // instead of throwing; ad must be non-null since getAdId is called on it directly.
        Log.d("onAdStart", String.format("Break Id: %s | Ad Id: %s | Position: %s | Content Position: %s",
                (adBreak != null  ? adBreak.getBreakId() : "null"), ad.getAdId(), streamPlayheadEventPositionMs, streamPlayheadEventContentMs));
        // Ad start is suppressed unless the player is playing, matching the pod events.
        if(eventListeners != null && player.isPlaying()) {
            AdEvent playerEvent = new AdEvent.Builder(context, this, streamPlayheadEventPositionMs, streamMedia, isDebugMode)
                    .setAdBreak(adBreak)
                    .setAssetTrackingData(streamTrackingData)
                    .setAd(ad)
                    .setContentPosition(streamPlayheadEventContentMs)
                    .setVideoSurfaceView(getVideoSurfaceView())
                    .build();
            for (EventListener eventListener : eventListeners) {
                eventListener.onAdStart(playerEvent);
            }
        }
    }

    final void listenerOnAdSkipped(long streamPlayheadEventPositionMs, long streamPlayheadEventContentMs, StreamMedia streamMedia, @NonNull StreamBreak adBreak, @NonNull StreamAd ad) {

        Log.d("onAdSkipped", String.format("Break Id: %s | Ad Id: %s | Position: %s | Content Position: %s",
                (adBreak != null  ? adBreak.getBreakId() : "null"), ad.getAdId(), streamPlayheadEventPositionMs, streamPlayheadEventContentMs));
        if(eventListeners != null) {
            // The event is built from the field this.streamMedia, not the streamMedia parameter,
            // which is unused here. Skips are reported whether or not the player is playing.
            AdEvent playerEvent = new AdEvent.Builder(context, this, streamPlayheadEventPositionMs, this.streamMedia, isDebugMode)
                    .setAdBreak(adBreak)
                    .setAssetTrackingData(streamTrackingData)
                    .setAd(ad)
                    .setContentPosition(streamPlayheadEventContentMs)
                    .setVideoSurfaceView(getVideoSurfaceView())
                    .build();
            for (EventListener eventListener : eventListeners) {
                eventListener.onAdSkipped(playerEvent);
            }
        }
    }

    private void listenerOnVolumeChanged(float volume) {

        Log.d("onVolumeChanged", String.format("Volume: %s", volume));
        if(eventListeners != null) {
            for (EventListener eventListener : eventListeners) {
                eventListener.onVolumeChanged(volume);
            }
        }
    }

    /**
     * Returns -1 when there is no player or reading the volume throws, so listeners can tell an
     * unknown volume from a real level, which lies between 0 and 1.
     */
    private float getVolume() {

        float volume = -1;
        try {
            if (player != null){
                volume = player.getVolume();
            }
        } catch (Exception e) {
            Log.e("getVolume", e.getMessage());
        }
        return volume;
    }

    private void listenerOnAdTick(long streamPlayheadEventPositionMs, long streamPlayheadEventContentMs, int percentComplete, StreamBreak streamBreak, StreamAd streamAd) {

        // The log runs before the listener check so ticks are logged even with no listeners;
        // streamAd must be non-null.
        Log.d("onAdTick", String.format("Break Id: %s | Ad Id: %s | %s percent | Position: %s | Content Position: %s",
                (streamBreak != null  ? streamBreak.getBreakId() : "null"), streamAd.getAdId(), percentComplete, streamPlayheadEventPositionMs, streamPlayheadEventContentMs));
        // Reads eventListeners without a null check, unlike most methods here; the set is final
        // and must be assigned before any tick.
        if(eventListeners.isEmpty() || !player.isPlaying()) {return;}
        AdEvent adEvent = new AdEvent.Builder(context, this, streamPlayheadEventPositionMs, streamMedia, isDebugMode)
                .setAdBreak(streamBreak)
                .setAd(streamAd)
                .setAssetTrackingData(streamTrackingData)
                .setContentPosition(streamPlayheadEventContentMs)
                .setProgress(percentComplete)
                .setPlayerVolume(getVolume())
                .setFriendlyObstructions(devicePlayerViewFriendlyObstructions)
                .setVideoSurfaceView(getVideoSurfaceView())
                .build();
        for (EventListener eventListener : eventListeners) {
            eventListener.onAdTick(adEvent);
        }
    }

    private void listenerOnAdQuartile(long streamPlayheadEventPositionMs, long streamPlayheadEventContentMs, AdEvent.AdQuartileType adQuartile, StreamBreak adBreak, StreamAd ad) {

        Log.d("onAdQuartile", String.format("Break Id: %s | Ad Id: %s | %s Quartile | Position: %s | Content Position: %s",
                (adBreak != null  ? adBreak.getBreakId() : "null"), ad.getAdId(), adQuartile.toString().toUpperCase(), streamPlayheadEventPositionMs, streamPlayheadEventContentMs));
        // Quartiles are reported only while playing; a quartile crossed while paused is lost.
        if(eventListeners != null && player.isPlaying()) {
            AdEvent adEvent = new AdEvent.Builder(context, this, streamPlayheadEventPositionMs, streamMedia, isDebugMode)
                    .setAdBreak(adBreak)
                    .setAd(ad)
                    .setAssetTrackingData(streamTrackingData)
                    .setAdQuartile(adQuartile)
                    .setContentPosition(streamPlayheadEventContentMs)
                    .setPlayerVolume(getVolume())
                    .setVideoSurfaceView(getVideoSurfaceView())
                    .setFriendlyObstructions(devicePlayerViewFriendlyObstructions)
                    .build();
            for (EventListener eventListener : eventListeners) {
                eventListener.onAdQuartile(adEvent);
            }
        }
    }

    private void listenerOnAdEnd(long streamPlayheadEventPositionMs, long streamPlayheadEventContentMs, @NonNull StreamBreak adBreak, @NonNull StreamAd ad) {

        Log.d("onAdEnd", String.format("Break Id: %s | Ad Id: %s | Position: %s | Content Position: %s",
                (adBreak != null  ? adBreak.getBreakId() : "null"), ad.getAdId(), streamPlayheadEventPositionMs, streamPlayheadEventContentMs));
        // Ad end also needs the player to be playing; an ad ending as playback stops is not
        // reported.
        if(eventListeners.isEmpty() || !player.isPlaying()) {return;}
        AdEvent adEvent = new AdEvent.Builder(context, this, streamPlayheadEventPositionMs, streamMedia, isDebugMode)
                .setAdBreak(adBreak)
                .setAd(ad)
                .setAssetTrackingData(streamTrackingData)
                .setContentPosition(streamPlayheadEventContentMs)
                .setVideoSurfaceView(getVideoSurfaceView())
                .build();
        for (EventListener eventListener : eventListeners) {
            eventListener.onAdEnd(adEvent);
        }
    }

    private void listenerOnHeartbeatStatus(long position, ConcurrencyMonitor.HeartbeatStatusType type, ConcurrencyMonitor.HeartbeatStatusResultType result) {

        Log.d("onHeartbeatStatus", String.format("Position: %s | Status: %s | Result %s", position, type.name(), result.name()));
        if(eventListeners != null) {
            for (EventListener eventListener : eventListeners) {
                eventListener.onHeartbeatStatus(position, type, result);
            }
        }
    }

    private void listenerOnHeartbeatError(long position, long foxErrorCode, String foxErrorMessage, boolean shouldStopConcurrencyMonitor) {

        // The logged fatal flag is fixed at false, while listeners receive
        // shouldStopConcurrencyMonitor to decide whether to stop.
        Log.e("onHeartbeatError", String.format("Error Code: %s | Error Message: %s | Fatal: %s", foxErrorCode, foxErrorMessage, false));
        if(eventListeners != null) {
            for (EventListener eventListener : eventListeners) {
                eventListener.onHeartbeatError(position, foxErrorCode, foxErrorMessage, shouldStopConcurrencyMonitor);
            }
        }
    }

    private void listenerOnHeartbeatWarning(long position, String foxHeartbeatWarningMessage) {

        Log.w("onHeartbeatWarning", String.format("Position: %s | Warning: %s", position, foxHeartbeatWarningMessage));
        if(eventListeners != null) {
            for (EventListener eventListener : eventListeners) {
                eventListener.onHeartbeatWarning(position, foxHeartbeatWarningMessage);
            }
        }
    }

    /**
     * Click and resume events carry the clicked URL, and they are sent whatever the playback
     * state, since the click itself may pause playback.
     */
    final void listenerOnAdClicked(long streamPlayheadEventPositionMs, long streamPlayheadEventContentMs, StreamMedia streamMedia, StreamBreak adBreak, StreamAd ad, String url) {

        Log.d("onAdClicked", ad.getAdId());
        if (eventListeners != null) {
            AdEvent adEvent = new AdEvent.Builder(context, this, streamPlayheadEventPositionMs, streamMedia, isDebugMode)
                    .setAdBreak(adBreak)
                    .setAd(ad)
                    .setAssetTrackingData(streamTrackingData)
                    .setContentPosition(streamPlayheadEventContentMs)
                    .setClickedUrl(url)
                    .build();
            for (EventListener eventListener : eventListeners) {
                eventListener.onAdClicked(adEvent);
            }
        }
    }

    final void listenerOnAdResumeFromClick(long streamPlayheadEventPositionMs, long streamPlayheadEventContentMs, StreamMedia streamMedia, StreamBreak adBreak, StreamAd ad, String url) {

        Log.d("onAdResumeFromClick", ad.getAdId());
        if(eventListeners != null) {
            AdEvent adEvent = new AdEvent.Builder(context, this, streamPlayheadEventPositionMs, streamMedia, isDebugMode)
                    .setAdBreak(adBreak)
                    .setAd(ad)
                    .setAssetTrackingData(streamTrackingData)
                    .setContentPosition(streamPlayheadEventContentMs)
                    .setClickedUrl(url)
                    .build();
            for (EventListener eventListener : eventListeners) {
                eventListener.onAdResumeFromClick(adEvent);
            }
        }
    }

    private void listenerOnBlackoutSlateStart(long streamPlayheadEventPositionMs, @NonNull StreamMedia streamMedia, @NonNull StreamAssetInfo streamAssetInfo) {

        Log.d("onBlackoutSlateStart", String.valueOf(streamPlayheadEventPositionMs));
        // Slate events use lastLiveContentPosition, the accumulated live content position, instead
        // of a per-event content position.
        if(eventListeners.isEmpty()) {return;}

        AssetEvent assetEvent = new AssetEvent.Builder(context, this, streamPlayheadEventPositionMs, streamMedia, isDebugMode)
                .setContentPosition(lastLiveContentPosition)
                .setStreamAssetInfo(streamAssetInfo)
                .setStreamTrackingData(streamTrackingData)
                .build();
        for (EventListener eventListener : eventListeners) {
            eventListener.onBlackoutSlateStart(assetEvent);
        }
    }

    private void listenerOnSlateTick(long streamPlayheadEventPositionMs, @NonNull StreamMedia streamMedia) {

        if(eventListeners.isEmpty()) {return;}

        // Ticks use lastAsset and the current assetState, not a passed-in asset, so both must be
        // set by the slate start handling before ticks arrive.
        AssetEvent assetEvent = new AssetEvent.Builder(context, this, streamPlayheadEventPositionMs, streamMedia, isDebugMode)
                .setContentPosition(lastLiveContentPosition)
                .setVideoSurfaceView(getVideoSurfaceView())
                .setStreamAssetInfo(lastAsset)
                .setStreamTrackingData(streamTrackingData)
                .build();
        // Each asset state maps to its own slate tick callback. A null assetState throws here, and
        // states not listed are silently ignored.
        switch (assetState) {
            case blackout:
                Log.d("onBlackoutSlateTick", String.valueOf(streamPlayheadEventPositionMs));
                for (EventListener eventListener : eventListeners) {
                    eventListener.onBlackoutSlateTick(assetEvent);
                }
                break;
            case commercialBreak:
                Log.d("onCommBreakSlateTick", String.valueOf(streamPlayheadEventPositionMs));
                for (EventListener eventListener : eventListeners) {
                    eventListener.onCommercialBreakSlateTick(assetEvent);
                }
                break;
            case eventEnd:
                Log.d("onEventEndSlateTick", String.valueOf(streamPlayheadEventPositionMs));
                for (EventListener eventListener : eventListeners) {
                    eventListener.onEventEndSlateTick(assetEvent);
                }
                break;
            case noContent:
                Log.d("onNoContentSlateTick", String.valueOf(streamPlayheadEventPositionMs));
                for (EventListener eventListener : eventListeners) {
                    eventListener.onNoContentSlateTick(assetEvent);
                }
                break;
            case eventSoon:
                Log.d("onEventSoonSlateTick", String.valueOf(streamPlayheadEventPositionMs));
                for (EventListener eventListener : eventListeners) {
                    eventListener.onEventSoonSlateTick(assetEvent);
                }
                break;
            case offAir:
                Log.d("onEventOffAirSlateTick", String.valueOf(streamPlayheadEventPositionMs));
                for (EventListener eventListener : eventListeners) {
                    eventListener.onEventOffAirSlateTick(assetEvent);
                }
                break;
            case unknown:
                Log.d("onUnknownSlateTick", String.valueOf(streamPlayheadEventPositionMs));
                for (EventListener eventListener : eventListeners) {
                    eventListener.onUnknownSlateTick(assetEvent);
                }
                break;
            default:
                break;
        }
    }

    private void listenerOnBlackoutSlateEnd(long streamPlayheadEventPositionMs, @NonNull StreamMedia streamMedia, @NonNull StreamAssetInfo streamAssetInfo) {

        Log.d("onBlackoutSlateEnd", String.valueOf(streamPlayheadEventPositionMs));
        if(eventListeners.isEmpty()) {return;}

        AssetEvent assetEvent = new AssetEvent.Builder(context, this, streamPlayheadEventPositionMs, streamMedia, isDebugMode)
                .setContentPosition(lastLiveContentPosition)
                .setStreamAssetInfo(streamAssetInfo)
                .setStreamTrackingData(streamTrackingData)
                .build();
        for (EventListener eventListener : eventListeners) {
            eventListener.onBlackoutSlateEnd(assetEvent);
        }
    }

    private void listenerOnNoContentSlateStart(long streamPlayheadEventPositionMs, @NonNull StreamMedia streamMedia, @NonNull StreamAssetInfo streamAssetInfo) {

        Log.d("onNoContentSlateStart", String.valueOf(streamPlayheadEventPositionMs));
        if(eventListeners.isEmpty()) {return;}

        AssetEvent assetEvent = new AssetEvent.Builder(context, this, streamPlayheadEventPositionMs, streamMedia, isDebugMode)
                .setContentPosition(lastLiveContentPosition)
                .setStreamAssetInfo(streamAssetInfo)
                .setStreamTrackingData(streamTrackingData)
                .build();
        for (EventListener eventListener : eventListeners) {
            eventListener.onNoContentSlateStart(assetEvent);
        }
    }

    public interface OnFullScreenClickedListener {
        void onFullScreenClicked(boolean isClicked);
    }

    public interface OnBackButtonClickedListener {
        void onBackButtonClicked();
    }

    public interface OnMuteButtonClickedListener {
        void onMuteButtonClicked();
    }
}

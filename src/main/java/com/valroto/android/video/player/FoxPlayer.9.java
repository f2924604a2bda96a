package com.valroto.android.video.player;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.t_2;
import com.valroto.android.video.player.args.AdEvent;
import com.valroto.android.video.player.args.AssetEvent;
import com.valroto.android.video.player.args.StreamAd;
import com.valroto.android.video.player.args.StreamAssetInfo;
import com.valroto.android.video.player.args.StreamBreak;
import com.valroto.android.video.player.args.StreamMedia;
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import kotlin.Unit;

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
        FoxExoPlayer.SegmentSeekDispatcher{

    /**
     * Views registered here are passed with every ad tick event so ad measurement can treat them
     * as friendly obstructions over the video surface.
     */
    private final List<View> devicePlayerViewFriendlyObstructions = new ArrayList<>();

    private final Context context;

    private FoxExoPlayer exoPlayer = null;
    /**
     * The handler binds to the looper of the thread that constructs this player, so the delayed
     * exit in dispatchEventExitSlateStart runs on that thread.
     */
    private Handler exitEventSlateHandler = new Handler();
    /**
     * A copy-on-write set lets listeners add or remove themselves while a dispatch loop is
     * iterating, without a ConcurrentModificationException, and holds each listener at most once.
     */
    private final Set<EventListener> eventListeners = new CopyOnWriteArraySet<>();

    @NonNull
    private final FoxDispatchCoordinator foxDispatchCoordinator = new FoxDispatchCoordinator();

    private StreamMedia streamMedia;
    private StreamTrackingData streamTrackingData;
    private boolean isDebugMode;


    public interface OnFullScreenClickedListener {
        void onFullScreenClicked(boolean toggledFullscreenOn);
    }

    public interface OnBackButtonClickedListener {
        void onBackButtonClicked();
    }

    public interface OnMuteButtonClickedListener {
        void onMuteButtonClicked();
    }

    /**
     * Builds one ad start event and hands the same instance to every listener. Null break or ad
     * values are only replaced by the text "null" in the log line; the builder still receives the
     * original nulls.
     */
    protected Unit dispatchAdStart(long currentTimeInMS, long currentContentPlaybackInMS, StreamBreak adBreak,
                                             StreamAd streamAd, StreamTrackingData trackingData) {

        String breakId = adBreak != null ? adBreak.getBreakId() : "null";
        String adId = streamAd != null && streamAd.getAdId() != null ? streamAd.getAdId() : "null";
        Log.d("dispatchAdStart", String.format("Break Id: %s | Ad Id: %s | Position: %s | Content Position: %s", breakId, adId,  currentTimeInMS, currentContentPlaybackInMS));

        if (eventListeners != null) {
            // The event is built once outside the loop, so every listener receives the same
            // object.
            AdEvent adEvent = (new AdEvent.Builder(context, this, currentTimeInMS, streamMedia, isDebugMode))
                    .setAdBreak(adBreak)
                    .setAssetTrackingData(trackingData)
                    .setAd(streamAd)
                    .setContentPosition(currentContentPlaybackInMS)
                    .setVideoSurfaceView(this.getVideoSurfaceView())
                    .build();

            for (FoxPlayer.EventListener eventListener : eventListeners) {
                // Each listener is called through the coordinator so a failure in one listener is
                // handled there and does not stop dispatch to the rest.
                foxDispatchCoordinator.safeDispatch("disAdStart -> ", eventListener, logToDataDog(), () -> {
                    eventListener.onAdStart(adEvent);
                    return Unit.INSTANCE;
                });
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Ad tick events also carry the current volume and the friendly obstruction views, which the
     * start event does not. streamAd must be non-null because its id is read directly for the log
     * line.
     */
    protected Unit dispatchAdTick(long currentTimeInMS, long currentContentPlaybackInMS, int adProgress,
                            @NonNull StreamBreak adBreak, @NonNull StreamAd streamAd) {

        String breakId = adBreak != null ? adBreak.getBreakId() : "null";
        Log.d("dispatchAdTick", String.format("Break Id: %s | Ad Id: %s | %s percent | Position: %s | Content Position: %s", breakId, streamAd.getAdId(), adProgress, currentTimeInMS, currentContentPlaybackInMS));

        if (eventListeners != null) {
            // Volume is sampled while the event is built, so every listener in this tick sees the
            // same value.
            AdEvent adEvent = (new AdEvent.Builder(context, this, currentTimeInMS, streamMedia, isDebugMode))
                    .setAdBreak(adBreak)
                    .setAd(streamAd)
                    .setContentPosition(currentContentPlaybackInMS)
                    .setProgress(adProgress)
                    .setPlayerVolume(getVolume())
                    .setFriendlyObstructions(devicePlayerViewFriendlyObstructions)
                    .setVideoSurfaceView(this.getVideoSurfaceView())
                    .build();

            for (FoxPlayer.EventListener eventListener : eventListeners) {
                foxDispatchCoordinator.safeDispatch("disAdTick -> ", eventListener, logToDataDog(), () -> {
                    eventListener.onAdTick(adEvent);
                    return Unit.INSTANCE;
                });
            }
        }

        return Unit.INSTANCE;
    }

    protected void dispatchBlackoutSlateEnd(long timeInMS, @NonNull StreamMedia streamMedia, @NonNull StreamAssetInfo streamAssetInfo) {
        Log.d("dispBlackoutSlateEnd", String.valueOf(timeInMS));
        if (eventListeners != null) {

            // The content position is the player's last live content position, not timeInMS, so
            // the player must already exist when any slate event is dispatched.
            AssetEvent assetEvent = (new AssetEvent.Builder(context, FoxPlayer.this, timeInMS, streamMedia, isDebugMode))
                    .setContentPosition(exoPlayer.getLastLiveContentPosition())
                    .setStreamAssetInfo(streamAssetInfo)
                    .setStreamTrackingData(streamTrackingData)
                    .build();

            for (FoxPlayer.EventListener eventListener : eventListeners) {
                foxDispatchCoordinator.safeDispatch("disBlackoutSlateEnd -> ", eventListener, logToDataDog(), () -> {
                    eventListener.onBlackoutSlateEnd(assetEvent);
                    return Unit.INSTANCE;
                });
            }
        }
    }

    /**
     * Like every slate start dispatcher, this stores the tracking data first; the matching tick
     * and end dispatchers take no tracking data and read the stored field instead.
     */
    protected void dispatchBlackoutSlateStart(long timeInMS, @NonNull StreamMedia streamMedia, StreamTrackingData streamTrackingData, @NonNull StreamAssetInfo streamAssetInfo) {
        Log.d("dispBlackoutSlateStart", String.valueOf(timeInMS));
        setStreamTrackingData(streamTrackingData);
        if (eventListeners != null) {

            AssetEvent assetEvent = (new AssetEvent.Builder(context, FoxPlayer.this, timeInMS, streamMedia, isDebugMode))
                    .setContentPosition(exoPlayer.getLastLiveContentPosition())
                    .setStreamAssetInfo(streamAssetInfo)
                    .setStreamTrackingData(streamTrackingData)
                    .build();

            for (EventListener eventListener : eventListeners) {
                foxDispatchCoordinator.safeDispatch("disBlackoutSlateStart -> ", eventListener, logToDataDog(), () -> {
                    eventListener.onBlackoutSlateStart(assetEvent);
                    return Unit.INSTANCE;
                });
            }
        }
    }

    protected void dispatchBlackoutSlateTick(long timeInMS, @NonNull StreamMedia streamMedia, @NonNull StreamAssetInfo streamAssetInfo) {
        Log.d("dispBlackoutSlateTick", String.valueOf(timeInMS));
        if (eventListeners != null) {

            AssetEvent assetEvent = (new AssetEvent.Builder(context, FoxPlayer.this, timeInMS, streamMedia, isDebugMode))
                    .setContentPosition(exoPlayer.getLastLiveContentPosition())
                    .setStreamAssetInfo(streamAssetInfo)
                    .setStreamTrackingData(streamTrackingData)
                    .build();

            for (EventListener eventListener : eventListeners) {
                foxDispatchCoordinator.safeDispatch("disBlackoutSlateTick -> ", eventListener, logToDataDog(), () -> {
                    eventListener.onBlackoutSlateTick(assetEvent);
                    return Unit.INSTANCE;
                });
            }
        }
    }

    protected Unit dispatchCommercialBreakSlateEnd(long timeInMS, @NonNull StreamMedia streamMedia, @NonNull StreamAssetInfo streamAssetInfo) {
        Log.d("dispCommBreakSlateEnd", String.valueOf(timeInMS));
        if (eventListeners != null) {

            AssetEvent assetEvent = (new AssetEvent.Builder(context, FoxPlayer.this, timeInMS, streamMedia, isDebugMode))
                    .setContentPosition(exoPlayer.getLastLiveContentPosition())
                    .setStreamAssetInfo(streamAssetInfo)
                    .setStreamTrackingData(streamTrackingData)
                    .build();

            for (FoxPlayer.EventListener eventListener : eventListeners) {
                foxDispatchCoordinator.safeDispatch("disCommercialBreakSlateEnd -> ", eventListener, logToDataDog(), () -> {
                    eventListener.onCommercialBreakSlateEnd(assetEvent);
                    return Unit.INSTANCE;
                });
            }
        }
        return Unit.INSTANCE;
    }

    protected Unit dispatchCommercialBreakSlateStart(long timeInMS, @NonNull StreamMedia streamMedia, StreamTrackingData streamTrackingData, @NonNull StreamAssetInfo streamAssetInfo) {
        Log.d("dispCommBreakSlateStart", String.valueOf(timeInMS));
        setStreamTrackingData(streamTrackingData);
        if (eventListeners != null) {

            AssetEvent assetEvent = (new AssetEvent.Builder(context, FoxPlayer.this, timeInMS, streamMedia, isDebugMode))
                    .setContentPosition(exoPlayer.getLastLiveContentPosition())
                    .setStreamAssetInfo(streamAssetInfo)
                    .setStreamTrackingData(streamTrackingData)
                    .build();

            for (EventListener eventListener : eventListeners) {
                foxDispatchCoordinator.safeDispatch("disCommercialBreakSlateStart -> ", eventListener, logToDataDog(), () -> {
                    eventListener.onCommercialBreakSlateStart(assetEvent);
                    return Unit.INSTANCE;
                });
            }
        }
        return Unit.INSTANCE;
    }

    protected Unit dispatchCommercialBreakSlateTick(long timeInMS, @NonNull StreamMedia streamMedia, @NonNull StreamAssetInfo streamAssetInfo) {
        Log.d("dispCommBreakSlateTick", String.valueOf(timeInMS));
        if (eventListeners != null) {
            AssetEvent assetEvent = (new AssetEvent.Builder(context, FoxPlayer.this, timeInMS, streamMedia, isDebugMode))
                    .setContentPosition(exoPlayer.getLastLiveContentPosition())
                    .setStreamAssetInfo(streamAssetInfo)
                    .setStreamTrackingData(streamTrackingData)
                    .build();

            for (EventListener eventListener : eventListeners) {
                foxDispatchCoordinator.safeDispatch("disCommercialBreakSlateTick -> ", eventListener, logToDataDog(), () -> {
                    eventListener.onCommercialBreakSlateTick(assetEvent);
                    return Unit.INSTANCE;
                });
            }
        }
        return Unit.INSTANCE;
    }

    protected void dispatchEventEndSlateEnd(long timeInMS, @NonNull StreamMedia streamMedia, @NonNull StreamAssetInfo streamAssetInfo) {
        Log.d("dispEventEndSlateEnd", String.valueOf(timeInMS));
        if (eventListeners != null) {

            AssetEvent assetEvent = (new AssetEvent.Builder(context, FoxPlayer.this, timeInMS, streamMedia, isDebugMode))
                    .setContentPosition(exoPlayer.getLastLiveContentPosition())
                    .setStreamAssetInfo(streamAssetInfo)
                    .setStreamTrackingData(streamTrackingData)
                    .build();

            for (EventListener eventListener : eventListeners) {
                foxDispatchCoordinator.safeDispatch("disEventEndSlateEnd -> ", eventListener, logToDataDog(), () -> {
                    eventListener.onEventEndSlateEnd(assetEvent);
                    return Unit.INSTANCE;
                });
            }
        }
    }

    protected void dispatchEventEndSlateStart(long timeInMS, @NonNull StreamMedia streamMedia, StreamTrackingData streamTrackingData, @NonNull StreamAssetInfo streamAssetInfo) {
        Log.d("dispEventEndSlateStart", String.valueOf(timeInMS));
        setStreamTrackingData(streamTrackingData);
        if (eventListeners != null) {

            AssetEvent assetEvent = (new AssetEvent.Builder(context, FoxPlayer.this, timeInMS, streamMedia, isDebugMode))
                    .setContentPosition(exoPlayer.getLastLiveContentPosition())
                    .setStreamAssetInfo(streamAssetInfo)
                    .setStreamTrackingData(streamTrackingData)
                    .build();

            for (EventListener eventListener : eventListeners) {
                foxDispatchCoordinator.safeDispatch("disEventEndSlateStart -> ", eventListener, logToDataDog(), () -> {
                    eventListener.onEventEndSlateStart(assetEvent);
                    return Unit.INSTANCE;
                });
            }
        }
    }

    protected void dispatchEventEndSlateTick(long timeInMS, @NonNull StreamMedia streamMedia, @NonNull StreamAssetInfo streamAssetInfo) {
        Log.d("dispEventEndSlateTick", String.valueOf(timeInMS));
        if (eventListeners != null) {

            AssetEvent assetEvent = (new AssetEvent.Builder(context, FoxPlayer.this, timeInMS, streamMedia, isDebugMode))
                    .setContentPosition(exoPlayer.getLastLiveContentPosition())
                    .setStreamAssetInfo(streamAssetInfo)
                    .setStreamTrackingData(streamTrackingData)
                    .build();

            for (EventListener eventListener : eventListeners) {
                foxDispatchCoordinator.safeDispatch("disEventEndSlateTick -> ", eventListener, logToDataDog(), () -> {
                    eventListener.onEventEndSlateTick(assetEvent);
                    return Unit.INSTANCE;
                });
            }
        }
    }

    protected void dispatchEventExitSlateEnd(long timeInMS, @NonNull StreamMedia streamMedia, @NonNull StreamAssetInfo streamAssetInfo) {
        Log.d("dispEventExitSlateEnd", String.valueOf(timeInMS));
        // The exit slate dispatchers skip building the event when no listener is registered; the
        // other dispatchers test the set for null, which the final initialised field never is, so
        // they always build the event even with no listeners.
        if (!eventListeners.isEmpty()) {
            AssetEvent assetEvent = (new AssetEvent.Builder(context, FoxPlayer.this, timeInMS, streamMedia, isDebugMode))
                    .setContentPosition(exoPlayer.getLastLiveContentPosition())
                    .setStreamAssetInfo(streamAssetInfo)
                    .setStreamTrackingData(streamTrackingData)
                    .build();

            for (EventListener eventListener : eventListeners) {
                foxDispatchCoordinator.safeDispatch("disEventExitSlateEnd -> ", eventListener, logToDataDog(), () -> {
                    eventListener.onEventExitSlateEnd(assetEvent);
                    return Unit.INSTANCE;
                });
            }
        }
    }

    /**
     * Stores the given tracking data before building the event, so later tick and end events for
     * this slate reuse it through the field. After notifying listeners, it schedules timerEnd to
     * run once the slate duration has passed.
     */
    protected void dispatchEventExitSlateStart(long timeInMS, @NonNull StreamMedia streamMedia, StreamTrackingData streamTrackingData, @NonNull StreamAssetInfo streamAssetInfo) {
        Log.d("dispEventExitSlateStart", String.valueOf(timeInMS));
        setStreamTrackingData(streamTrackingData);
        if (!eventListeners.isEmpty()) {

            AssetEvent assetEvent = (new AssetEvent.Builder(context, FoxPlayer.this, timeInMS, streamMedia, isDebugMode))
                    .setContentPosition(exoPlayer.getLastLiveContentPosition())
                    .setStreamAssetInfo(streamAssetInfo)
                    .setStreamTrackingData(streamTrackingData)
                    .build();

            for (EventListener eventListener : eventListeners) {
                foxDispatchCoordinator.safeDispatch("disEventExitSlateStart -> ", eventListener, logToDataDog(), () -> {
                    eventListener.onEventExitSlateStart(assetEvent);
                    return Unit.INSTANCE;
                });
            }
        }

        // A failure while computing the delay or posting the timer is logged here and not
        // rethrown, so the caller's dispatch of the exit slate start still completes.
        try {
            // 5 minutes default delay before the player exits
            long delay = 300000;
            // The duration is taken as seconds and scaled to milliseconds; for example a value of
            // 90 gives a delay of 90000 ms. Null and zero both fall back to the default, so a zero
            // duration never fires the exit immediately.
            if (streamMedia != null && streamMedia.getExitEventStreamSlateDuration() != null && streamMedia.getExitEventStreamSlateDuration() != 0) {
                delay = streamMedia.getExitEventStreamSlateDuration() * 1000;
            } else {
                Log.e("disEventExitSlateStart", "ExitEventStreamSlateDuration is null. Applied default time to exit");
            }

            Log.e("disEventExitSlateStart", "Exit player and show exit_slate_text in " + delay + "ms");


            // The exit is scheduled on the handler after the listeners have been told the slate
            // started, so listeners see the start event before timerEnd runs. Each call posts a
            // new runnable and nothing here removes earlier ones, so calling this twice schedules
            // timerEnd twice.
            exitEventSlateHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    timerEnd();
                }
            }, delay);
        } catch (Exception e) {
            Log.e("EventExitSlateDelayErr", e.getMessage());
            Log.e("EventExitSlateDelayErr", Arrays.toString(e.getStackTrace()));
        }
    }

    protected void dispatchEventExitSlateTick(long timeInMS, @NonNull StreamMedia streamMedia, @NonNull StreamAssetInfo streamAssetInfo) {
        Log.d("dispEventExitSlateTick", String.valueOf(timeInMS));
        if (!eventListeners.isEmpty()) {
            AssetEvent assetEvent = (new AssetEvent.Builder(context, FoxPlayer.this, timeInMS, streamMedia, isDebugMode))
                    .setContentPosition(exoPlayer.getLastLiveContentPosition())
                    .setStreamAssetInfo(streamAssetInfo)
                    .setStreamTrackingData(streamTrackingData)
                    .build();

            for (EventListener eventListener : eventListeners) {
                foxDispatchCoordinator.safeDispatch("disEventExitSlateTick -> ", eventListener, logToDataDog(), () -> {
                    eventListener.onEventExitSlateTick(assetEvent);
                    return Unit.INSTANCE;
                });
            }
        }
    }

    protected void dispatchEventOffAirSlateEnd(long timeInMS, @NonNull StreamMedia streamMedia, @NonNull StreamAssetInfo streamAssetInfo) {
        Log.d("dispEventOffAirSlateEnd", String.valueOf(timeInMS));
        if (eventListeners != null) {
            AssetEvent assetEvent = (new AssetEvent.Builder(context, FoxPlayer.this, timeInMS, streamMedia, isDebugMode))
                    .setContentPosition(exoPlayer.getLastLiveContentPosition())
                    .setStreamAssetInfo(streamAssetInfo)
                    .setStreamTrackingData(streamTrackingData)
                    .build();

            for (EventListener eventListener : eventListeners) {
                foxDispatchCoordinator.safeDispatch("disEventOffAirSlateEnd -> ", eventListener, logToDataDog(), () -> {
                    eventListener.onEventOffAirSlateEnd(assetEvent);
                    return Unit.INSTANCE;
                });
            }
        }
    }

    protected void dispatchEventOffAirSlateStart(long timeInMS, @NonNull StreamMedia streamMedia, StreamTrackingData streamTrackingData, @NonNull StreamAssetInfo streamAssetInfo) {
        Log.d("dispEventOffAirSlteStrt", String.valueOf(timeInMS));
        setStreamTrackingData(streamTrackingData);

        if (eventListeners != null) {

            AssetEvent assetEvent = (new AssetEvent.Builder(context, FoxPlayer.this, timeInMS, streamMedia, isDebugMode))
                    .setContentPosition(exoPlayer.getLastLiveContentPosition())
                    .setStreamAssetInfo(streamAssetInfo)
                    .setStreamTrackingData(streamTrackingData)
                    .build();

            for (EventListener eventListener : eventListeners) {
                foxDispatchCoordinator.safeDispatch("disEventOffAirSlateStart -> ", eventListener, logToDataDog(), () -> {
                    eventListener.onEventOffAirSlateStart(assetEvent);
                    return Unit.INSTANCE;
                });
            }
        }
    }

    protected void dispatchEventOffAirSlateTick(long timeInMS, @NonNull StreamMedia streamMedia, @NonNull StreamAssetInfo streamAssetInfo) {
        Log.d("dispEventOffAirSlteTick", String.valueOf(timeInMS));
        if (eventListeners != null) {

            AssetEvent assetEvent = (new AssetEvent.Builder(context, FoxPlayer.this, timeInMS, streamMedia, isDebugMode))
                    .setContentPosition(exoPlayer.getLastLiveContentPosition())
                    .setStreamAssetInfo(streamAssetInfo)
                    .setStreamTrackingData(streamTrackingData)
                    .build();

            for (EventListener eventListener : eventListeners) {
                foxDispatchCoordinator.safeDispatch("disEventOffAirSlateTick -> ", eventListener, logToDataDog(), () -> {
                    eventListener.onEventOffAirSlateTick(assetEvent);
                    return Unit.INSTANCE;
                });
            }
        }
    }

    protected void dispatchEventSoonSlateEnd(long timeInMS, @NonNull StreamMedia streamMedia, @NonNull StreamAssetInfo streamAssetInfo) {
        Log.d("dispEventSoonSlateEnd", String.valueOf(timeInMS));
        if (eventListeners != null) {

            AssetEvent assetEvent = (new AssetEvent.Builder(context, FoxPlayer.this, timeInMS, streamMedia, isDebugMode))
                    .setContentPosition(exoPlayer.getLastLiveContentPosition())
                    .setStreamAssetInfo(streamAssetInfo)
                    .setStreamTrackingData(streamTrackingData)
                    .build();

            for (EventListener eventListener : eventListeners) {
                foxDispatchCoordinator.safeDispatch("disEventSoonSlateEnd -> ", eventListener, logToDataDog(), () -> {
                    eventListener.onEventSoonSlateEnd(assetEvent);
                    return Unit.INSTANCE;
                });
            }
        }
    }

    protected void dispatchEventSoonSlateStart(long timeInMS, @NonNull StreamMedia streamMedia, StreamTrackingData streamTrackingData, @NonNull StreamAssetInfo streamAssetInfo) {
        Log.d("dispEventSoonSlateStart", String.valueOf(timeInMS));
        setStreamTrackingData(streamTrackingData);
        if (eventListeners != null) {

            AssetEvent assetEvent = (new AssetEvent.Builder(context, FoxPlayer.this, timeInMS, streamMedia, isDebugMode))
                    .setContentPosition(exoPlayer.getLastLiveContentPosition())
                    .setStreamAssetInfo(streamAssetInfo)
                    .setStreamTrackingData(streamTrackingData)
                    .build();

            for (EventListener eventListener : eventListeners) {
                foxDispatchCoordinator.safeDispatch("disEventSoonSlateStart -> ", eventListener, logToDataDog(), () -> {
                    eventListener.onEventSoonSlateStart(assetEvent);
                    return Unit.INSTANCE;
                });
            }
        }
    }

    protected void dispatchEventSoonSlateTick(long timeInMS, @NonNull StreamMedia streamMedia, @NonNull StreamAssetInfo streamAssetInfo) {
        Log.d("dispEventSoonSlateTick", String.valueOf(timeInMS));
        if (eventListeners != null) {

            AssetEvent assetEvent = (new AssetEvent.Builder(context, FoxPlayer.this, timeInMS, streamMedia, isDebugMode))
                    .setContentPosition(exoPlayer.getLastLiveContentPosition())
                    .setStreamAssetInfo(streamAssetInfo)
                    .setStreamTrackingData(streamTrackingData)
                    .build();

            for (EventListener eventListener : eventListeners) {
                foxDispatchCoordinator.safeDispatch("disEventSoonSlateTick -> ", eventListener, logToDataDog(), () -> {
                    eventListener.onEventSoonSlateTick(assetEvent);
                    return Unit.INSTANCE;
                });
            }
        }
    }

    @Override
    public void dispatchExoplayerReady() {
        // Nothing is dispatched until the underlying player exists. The context is cast to
        // Activity to reach the UI thread, so a player built with a non-Activity context throws
        // ClassCastException here.
        if (getExoPlayer() != null) {
            ((Activity) context).runOnUiThread(() -> {
                // Unlike the other dispatchers, this loop calls listeners directly rather than
                // through safeDispatch, so an exception thrown by one listener stops the remaining
                // listeners for this event.
                for (EventListener eventListener : eventListeners) {
                    eventListener.onExoplayerReady();
                }
            });
        }
    }

    /**
     * Sends the new fullscreen state to each listener; true means fullscreen was turned on.
     */
    protected void dispatchFullScreenChanged(boolean toggledFullscreenOn) {
        Log.d("dispFullScreenChanged", String.valueOf(toggledFullscreenOn));
        if (eventListeners != null) {
            for (FoxPlayer.EventListener eventListener : eventListeners) {
                foxDispatchCoordinator.safeDispatch("disFullScreenChanged -> ", eventListener, logToDataDog(), () -> {
                    eventListener.onPlayerFullScreenChanged(toggledFullscreenOn);
                    return Unit.INSTANCE;
                });
            }
        }
    }

}

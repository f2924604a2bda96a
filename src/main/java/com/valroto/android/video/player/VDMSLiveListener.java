/*
 * Drives live ad and asset metadata for the live stream played by a PlaybackEvent's source player.
 * When a playback loads, onPlaybackLoaded stores the event and player and registers for lifecycle
 * destruction. For non-IMA streams outside DR mode, it also schedules one-shot player messages at
 * each whole second of the current live window, and each delivery runs maybePing, which asks the
 * ad metadata loader for data once playback nears nextPingTime. The loader's answer sets the next
 * ping time and hands the ad inventory to an asset metadata service, whose events, like ID3 tag
 * events, are forwarded to the player's dispatch methods. onRenderedFirstFrame arms the first
 * ping, onPlaybackLoading tears down the previous playback's messages and listeners, and only the
 * two loaders survive parceling.
 */
package com.valroto.android.video.player;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.valroto.android.video.player.args.AdEvent;
import com.valroto.android.video.player.args.ParcelableEventListener;
import com.valroto.android.video.player.args.ParcelableLiveAdMetadataLoader;
import com.valroto.android.video.player.args.ParcelableLiveAssetMetadataLoader;
import com.valroto.android.video.player.args.PlaybackEvent;
import com.valroto.android.video.player.args.PlayerEvent;
import com.valroto.android.video.player.args.StreamAd;
import com.valroto.android.video.player.args.StreamAds;
import com.valroto.android.video.player.args.StreamAssetInfo;
import com.valroto.android.video.player.args.StreamBreak;
import com.valroto.android.video.player.args.StreamMedia;
import com.valroto.android.video.player.args.StreamTrackingData;
import com.valroto.android.video.player.extensions.StreamMediaUtils;
import com.valroto.android.video.player.loaders.LiveAdMetadataLoader;

import java.util.Date;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import com.google.android.exoplayer2.PlayerMessage;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;

/**
 * Shared state: nextPingTime and pingInFlight gate the ping requests, pingMsgs tracks the
 * scheduled tick messages, and the player reference is cleared on destroy, so each callback checks
 * it for null before use.
 */
public class VDMSLiveListener extends ParcelableEventListener implements LifecycleObserver, LiveAdMetadataLoader.OnLoadCompleteListener {
    /**
     * Recreates a listener through the private Parcel constructor, which restores only the two
     * loaders.
     */
    public static final Parcelable.Creator<VDMSLiveListener> CREATOR = new Parcelable.Creator<VDMSLiveListener>() {
        @Override
        public VDMSLiveListener createFromParcel(Parcel in) {
            // The rebuilt instance has no player, event or service until onPlaybackLoaded runs
            // again.
            return new VDMSLiveListener(in);
        }

        @Override
        public VDMSLiveListener[] newArray(int size) {
            return new VDMSLiveListener[size];
        }
    };

    /**
     * Source player of the loaded playback; it is null before onPlaybackLoaded and after
     * onDestroy.
     */
    private FoxPlayer foxPlayer;
    /**
     * Kept so maybePing can read the prefix and sid and the error path can read the StreamMedia.
     */
    private PlaybackEvent playbackEvent;
    private ParcelableLiveAdMetadataLoader liveAdMetadataLoader;
    private ParcelableLiveAssetMetadataLoader liveAssetMetadataLoader;
    /**
     * Next ping position in seconds, compared against the player position in milliseconds. -1
     * stops pinging, 0 marks the first ping (set on first frame), and any other value comes from
     * the loader's last answer.
     */
    private double nextPingTime = -1;
    private FoxLiveAssetMetadataService liveAssetInfoService;

    private final String VDMS_STREAM = "vdms";
    private final String FAST_STREAM = "fast";

    /**
     * Bound to the main looper, so ping messages are delivered and maybePing runs on the main
     * thread.
     */
    private final Handler pingHandler = new Handler(Looper.getMainLooper());
    /**
     * Scheduled tick messages keyed by their position in milliseconds, which also serves as the
     * message type. It stays null when pinging is disabled, and it is set to null on destroy,
     * which stops tick creation.
     */
    private ConcurrentHashMap<Integer, PlayerMessage> pingMsgs = null;
    /**
     * True from sending a metadata request until its loaded or error callback arrives.
     */
    private boolean pingInFlight = false;
    /**
     * Non-null only while pinging is enabled for the current playback.
     */
    private PingTimelineListener pingTimelineListener = null;
    private Id3Listener id3Listener = null;

    /**
     * Detaches the timeline and ID3 listeners from the inner player and forgets them. The asset
     * service listener is handled separately in onPlaybackLoading.
     */
    private void removePlayerListeners() {
        // Removal needs the player, so onDestroy calls this before it clears foxPlayer. Without a
        // player, the listener fields are left as they are.
        if (this.foxPlayer == null || this.foxPlayer.getExoPlayer() == null) return;
        if (this.pingTimelineListener != null) this.foxPlayer.getExoPlayer().removeListener(this.pingTimelineListener);
        if (this.id3Listener != null) this.foxPlayer.getExoPlayer().removeListener(this.id3Listener);
        this.pingTimelineListener = null;
        this.id3Listener = null;
    }

    /**
     * Builds, but does not send, a one-shot message that runs the given Runnable when playback
     * reaches pingTime milliseconds in the current window. It returns null when there is no player
     * or inner player.
     */
    private PlayerMessage createPingMessage(Runnable ping, int pingTime, Boolean deleteAfterDelivery) {
        if (Objects.equals(this.foxPlayer, null)) return null;
        if (Objects.equals(this.foxPlayer.getExoPlayer(), null)) return null;

        // The target receives the tick position as messageType and removes that key once the ping
        // has run, so a later timeline change can schedule that second again. The null check
        // covers a map that onDestroy has already cleared.
        return this.foxPlayer.getExoPlayer().createMessage((messageType, payload) -> {
                    ((Runnable) payload).run();
                    if (pingMsgs != null) pingMsgs.remove(messageType);
                })
                .setPayload(ping)
                .setType(pingTime)
                .setLooper(pingHandler.getLooper())
                .setDeleteAfterDelivery(deleteAfterDelivery)
                .setPosition(pingTime);
    }

    /**
     * Reschedules ping ticks whenever the live window's timeline changes.
     */
    private class PingTimelineListener implements Player.Listener {
        @Override
        public void onTimelineChanged(@NonNull Timeline timeline, int reason) {
            Log.d("onTimelineChanged", String.format("position: %s | reason: %s | isLive: %s",
                    foxPlayer.getCurrentPosition(), reason, foxPlayer.getExoPlayer().isCurrentWindowLive()));
            // Only a live current window with a non-empty timeline, and only reasons 0 and 1, lead
            // to scheduling.
            if (foxPlayer.getExoPlayer().isCurrentWindowLive()
                    && !timeline.isEmpty()
                    && (reason == 0
                    || reason == 1)) {
                // doInBackground is called directly, not through execute, so the scheduling loop
                // runs right here on the thread that delivers the timeline callback.
                new CreatePingTicksTask().doInBackground(timeline.getWindow(foxPlayer.getExoPlayer().getCurrentWindowIndex(), new Timeline.Window()));
            }
        }
    }

    /**
     * Schedules one ping message per whole second of the given window.
     */
    public class CreatePingTicksTask extends AsyncTask<Timeline.Window, Void, Void> {
        @Override
        protected Void doInBackground(Timeline.Window... windows) {
            // Rounds the window duration down to whole seconds. For example, 7350 ms gives 7000,
            // so ticks go at 0, 1000, …, 7000, which is eight messages. A negative duration gives
            // no ticks.
            long timeCursor = (windows[0].getDurationMs() / 1000) * 1000;
            for (int i = 0; i <= timeCursor; i += 1000) {
                if (pingMsgs != null) {
                    // Seconds that still have a pending message are skipped, so repeated timeline
                    // updates do not stack duplicate ticks.
                    if (!pingMsgs.containsKey(i)) {
                        Log.d("PingTick", String.format("createPingMessage: %s", i));
                        // Each tick gets its own maybePing Runnable, and they all read the same
                        // shared fields when they fire.
                        PlayerMessage sched = createPingMessage(maybePing(), i, true);
                        if (sched != null) {
                            // The message is stored before it is sent, so the delivery callback
                            // can find and remove its key.
                            pingMsgs.putIfAbsent(i, sched);
                            sched.send();
                        }
                    } else Log.d("PingTick", String.format("createPingMessage: %s SKIPPED", i));
                }
            }
            return null;
        }
    }

    /**
     * Returns the per-tick check that decides whether to ask the ad metadata loader for the next
     * payload.
     */
    private Runnable maybePing() {
        return () -> {
            // Reads the loader into a local once, so the null check and the call below use the
            // same reference.
            LiveAdMetadataLoader loader = liveAdMetadataLoader;
            if (this.foxPlayer == null) return;
            long exoPlayerPosition = this.foxPlayer.getCurrentPosition();

            Log.d("maybePing", String.format("position: %s | nextPingTime: %s", exoPlayerPosition, nextPingTime*1000));

            // Once a loader answer has set nextPingTime to -1, every later tick ends here. pinging
            // resumes only after a new first frame resets it to 0.
            if (nextPingTime == -1) return;

            // Only one metadata request may be outstanding. The flag is cleared in
            // onLiveAdMetadataLoaded and onLiveAdMetadataError, so a later tick may send again.
            if (pingInFlight) {
                Log.d("maybePing", "A ping request is in flight");
                return;
            }

            // Fires up to one second early to match the one-second tick spacing. With nextPingTime
            // 30, any tick at position 29000 ms or later sends. With 0, the first tick sends,
            // since the threshold is -1000.
            if (exoPlayerPosition >= nextPingTime*1000 - 1000 && loader != null) {
                if (this.playbackEvent == null) return;
                String prefix = this.playbackEvent.getPrefix();
                String sid = this.playbackEvent.getSid();
                if (prefix == null || sid == null) return;
                // The first ping starts ad monitoring, requests from time 0.0, and reports loading
                // at 0.0 rather than at the real position.
                if (nextPingTime == 0) {
                    // First ping
                    this.foxPlayer.dispatchAdMonitorStart(exoPlayerPosition);
                    this.pingInFlight = true;
                    loader.maybeLoadLiveAdMetadata(prefix, sid, 0.0, this);
                    this.foxPlayer.dispatchLiveAdMetadataLoading(0.0, prefix, sid);
                } else {
                    // Later pings request from the loader's own nextPingTime, while the loading
                    // event reports the current position converted to seconds.
                    this.pingInFlight = true;
                    loader.maybeLoadLiveAdMetadata(prefix, sid, this.nextPingTime, this);
                    this.foxPlayer.dispatchLiveAdMetadataLoading(exoPlayerPosition/1000.0, prefix, sid);
                }
            }
        };
    }

    /**
     * Two listeners are equal when they have the same class and nextPingTime. Loaders, player and
     * event are ignored.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        VDMSLiveListener other = (VDMSLiveListener) obj;

        // Double.equals compares bit patterns, so NaN equals NaN and 0.0 differs from -0.0.
        return Double.valueOf(nextPingTime).equals(other.nextPingTime);
    }

    /**
     * Called through the lifecycle registered in onPlaybackLoaded. It drops everything tied to the
     * playback, leaving an instance that ignores later callbacks.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // Removes queued handler work, including ping deliveries already posted to the main
        // looper.
        if (this.pingHandler != null) this.pingHandler.removeCallbacksAndMessages(null);
        // Clearing the map makes the tick loop and the message target skip their map work from now
        // on.
        this.pingMsgs = null;
        // Must run while foxPlayer is still set, because removal goes through the inner player.
        removePlayerListeners();
        this.foxPlayer = null;
        this.liveAdMetadataLoader = null;
        this.liveAssetMetadataLoader = null;
        this.liveAssetInfoService = null;
        this.playbackEvent = null;
    }

    /**
     * Clears the in-flight flag first, so the next tick retries with the unchanged nextPingTime.
     */
    @Override
    public void onLiveAdMetadataError(long requestedAt, String message, boolean fatal) {
        this.pingInFlight = false;
        // The error is dispatched only when the event, its StreamMedia and the player are all
        // present. Otherwise the missing piece is logged.
        if (this.playbackEvent != null && this.playbackEvent.getStreamMedia() != null && this.foxPlayer != null) {
            this.foxPlayer.dispatchLiveAdMetadataLoadError(this.playbackEvent.getStreamMedia(), requestedAt, message, fatal);
            return;
        }

        if (this.playbackEvent == null) Log.w("AndroidPlayer", "VDMSLiveListener::onLiveAdMetadataError -> PlaybackEvent is null");
        else if (this.playbackEvent.getStreamMedia() == null) Log.w("AndroidPlayer", "VDMSLiveListener::onLiveAdMetadataError -> StreamMedia is null");
        if (this.foxPlayer == null) Log.w("AndroidPlayer", "VDMSLiveListener::onLiveAdMetadataError -> FoxPlayer is null");
    }

    /**
     * Takes the loader's answer: the next ping time in seconds, the end of the current break, the
     * ad inventory, and the stream sid.
     */
    @Override
    public void onLiveAdMetadataLoaded(double pingTime, double blackoutTimeEnd, StreamAds adData, @NonNull String sid) {
        try {
            // The state is updated before any step that could throw, so pinging goes on even when
            // a later step fails and the exception is only logged.
            nextPingTime = pingTime;
            pingInFlight = false;
            Log.d("onLiveAdMetadataLoaded", "nextTime: " + nextPingTime);
            Log.d("onLiveAdMetadataLoaded", "currentBreakEnd: " + blackoutTimeEnd);

            if (adData != null) {
                if (adData.getBreaks() != null) Log.d("onLiveAdMetadataLoaded", "# of ads loaded: " + adData.getBreaks().size());
                // The inventory and break end reach the asset service only when ads are present
                // and a service exists. A null payload leaves the service's previous inventory
                // untouched.
                if (this.liveAssetInfoService != null) {
                    this.liveAssetInfoService.setLiveAdInventory(adData);
                    this.liveAssetInfoService.setCurrentBreakEnd(blackoutTimeEnd);
                }
            } else {
                Log.d("onLiveAdMetadataLoaded", "No ads in metadata payload");
            }

            // The loaded event carries the current position and the new nextPingTime, which may be
            // -1.
            if (this.foxPlayer != null) {
                this.foxPlayer.dispatchLiveAdMetadataLoaded(this.foxPlayer.getCurrentPosition(), nextPingTime, blackoutTimeEnd, adData);
            }

            // Rounding treats values like -1.0 or -0.6 as -1, which ends ad monitoring. maybePing
            // then stops at its -1 check.
            if (Math.round(pingTime) == -1) {
                if (this.foxPlayer != null) this.foxPlayer.dispatchAdMonitorEnd(this.foxPlayer.getCurrentPosition(), -1L, sid);
            }
        } catch (Exception e) {
            // All failures are swallowed here; only the exception text reaches the log.
            Log.e("onLiveAdMetadataLoaded", e.toString());
        }
    }

    /**
     * Accepts only playbacks that have tracking properties with a sub-property id, a sid and a
     * prefix, and that are live or have no StreamMedia. A rejected playback leaves all state from
     * the previous one untouched.
     */
    @Override
    public void onPlaybackLoaded(@NonNull PlaybackEvent playbackEvent) {
        if (Objects.equals(playbackEvent.getTrackingData(), null)) return;
        if (Objects.equals(playbackEvent.getTrackingData().getProperties(), null)) return;
        if (Objects.equals(playbackEvent.getTrackingData().getProperties().getMuxSubPropertyId(), null)) return;
        if (Objects.equals(playbackEvent.getSid(), null) || Objects.equals(playbackEvent.getPrefix(), null)) return;
        // A stream tagged with the FAST_STREAM sub-property id is accepted only when it is an IMA
        // stream.
        if (playbackEvent.getTrackingData().getProperties().getMuxSubPropertyId().equalsIgnoreCase(FAST_STREAM) && !playbackEvent.getStreamMedia().isImaStream()) return;
        // A null StreamMedia passes this check and disables position-based pinging below.
        if (playbackEvent.getStreamMedia() != null && playbackEvent.getStreamMedia().getMediaType() != StreamMedia.MediaType.Live) return;

        // From here on the playback is adopted, and its source is cast to the player type, so a
        // source of any other type throws.
        this.playbackEvent = playbackEvent;
        this.foxPlayer = (FoxPlayer)playbackEvent.getSource();
        Lifecycle lifecycle = playbackEvent.getLifecycle();
        // Registering makes onDestroy run when that lifecycle is destroyed.
        if (lifecycle != null) lifecycle.addObserver(this);

        if (this.foxPlayer != null && this.foxPlayer.getExoPlayer() != null) {
            // Pinging needs a StreamMedia that is neither IMA nor in DR mode. In the other cases
            // there are no tick messages, so the ad metadata loader is never called from this
            // class.
            if (playbackEvent.getStreamMedia() != null && !playbackEvent.getStreamMedia().isImaStream() && !StreamMediaUtils.isDrMode(playbackEvent.getStreamMedia())) {
                Log.d("DEBUG_MPF_ANDROID_IMA", "Ping ENABLED...");
                // A fresh map is created per playback, together with a new timeline listener that
                // fills it.
                this.pingMsgs = new ConcurrentHashMap<>();
                this.pingTimelineListener = new VDMSLiveListener.PingTimelineListener();
                this.foxPlayer.getExoPlayer().addListener(this.pingTimelineListener);
            } else Log.d("DEBUG_MPF_ANDROID_IMA", "Ping DISABLED...");
        } else Log.w("AndroidPlayer", "Could not add PingTimelineListener as a listener to exoplayer");

        // Every asset service callback forwards to the matching dispatch method on the player.
        // Each one checks foxPlayer, because the service can still call back after onDestroy has
        // cleared it.
        liveAssetInfoService = new FoxLiveAssetMetadataService(playbackEvent, this.liveAssetMetadataLoader, new FoxLiveAssetMetadataService.LiveAssetEventListener() {
            @Override
            public void onAdEnd(long requestedAt, long loadedAt, @NonNull StreamMedia streamMedia, @NonNull StreamBreak streamBreak, @NonNull StreamAd streamAd) {
                // The StreamMedia argument is dropped; the player receives only timing, break and
                // ad.
                if (foxPlayer != null) foxPlayer.dispatchAdEnd(requestedAt, loadedAt, streamBreak, streamAd);
            }

            @Override
            public void onAdPodEnd(long requestedAt, @NonNull StreamMedia streamMedia, StreamBreak streamBreak) {
                if (foxPlayer != null) {
                    // Pod events report the player's last live content position rather than the
                    // current position.
                    foxPlayer.dispatchAdPodEnd(requestedAt, foxPlayer.getExoPlayer().getLastLiveContentPosition(), streamBreak);
                }
            }

            @Override
            public void onAdPodStart(long requestedAt, @NonNull StreamMedia streamMedia, StreamBreak streamBreak) {
                if (foxPlayer != null) {
                    FoxExoPlayer exoPlayer = foxPlayer.getExoPlayer();
                    if (exoPlayer != null) foxPlayer.dispatchAdPodStart(requestedAt, exoPlayer.getLastLiveContentPosition(), streamBreak);
                }
            }

            @Override
            public void onAdQuartile(long requestedAt, long loadedAt, int quartileNumber, @NonNull AdEvent.AdQuartileType adQuartileType, @NonNull StreamMedia streamMedia, @NonNull StreamBreak streamBreak, @NonNull StreamAd streamAd) {
                if (foxPlayer != null) foxPlayer.dispatchAdQuartile(requestedAt, loadedAt, quartileNumber, adQuartileType, streamBreak, streamAd);
            }

            @Override
            public void onAdStart(long requestedAt, long loadedAt, @NonNull StreamMedia streamMedia, StreamTrackingData streamTrackingData, @NonNull StreamBreak streamBreak, @NonNull StreamAd streamAd) {
                // The start event also passes the tracking data, which the end, tick and quartile
                // events do not carry.
                if (foxPlayer != null) foxPlayer.dispatchAdStart(requestedAt, loadedAt, streamBreak, streamAd, streamTrackingData);
            }

            @Override
            public void onAdTick(long requestedAt, long loadedAt, int percentComplete, @NonNull StreamMedia streamMedia, @NonNull StreamBreak streamBreak, @NonNull StreamAd streamAd) {
                if (foxPlayer != null) foxPlayer.dispatchAdTick(requestedAt, loadedAt, percentComplete, streamBreak, streamAd);
            }

            @Override
            public void onBlackoutSlateEnd(long requestedAt, @NonNull StreamMedia streamMedia, @NonNull StreamAssetInfo streamAssetInfo) {
                if (foxPlayer != null) foxPlayer.dispatchBlackoutSlateEnd(requestedAt, streamMedia, streamAssetInfo);
            }

            @Override
            public void onBlackoutSlateStart(long requestedAt, @NonNull StreamMedia streamMedia, StreamTrackingData streamTrackingData, @NonNull StreamAssetInfo streamAssetInfo) {
                if (foxPlayer != null) foxPlayer.dispatchBlackoutSlateStart(requestedAt, streamMedia, streamTrackingData, streamAssetInfo);
            }

            @Override
            public void onBlackoutSlateTick(long requestedAt, @NonNull StreamMedia streamMedia, @NonNull StreamAssetInfo streamAssetInfo) {
                if (foxPlayer != null) foxPlayer.dispatchBlackoutSlateTick(requestedAt, streamMedia, streamAssetInfo);
            }

            @Override
            public void onCommercialBreakSlateEnd(long requestedAt, @NonNull StreamMedia streamMedia, @NonNull StreamAssetInfo streamAssetInfo) {
                if (foxPlayer != null) foxPlayer.dispatchCommercialBreakSlateEnd(requestedAt, streamMedia, streamAssetInfo);
            }

            @Override
            public void onCommercialBreakSlateStart(long requestedAt, @NonNull StreamMedia streamMedia, StreamTrackingData streamTrackingData, @NonNull StreamAssetInfo streamAssetInfo) {
                if (foxPlayer != null) foxPlayer.dispatchCommercialBreakSlateStart(requestedAt, streamMedia, streamTrackingData, streamAssetInfo);
            }

            @Override
            public void onCommercialBreakSlateTick(long requestedAt, @NonNull StreamMedia streamMedia, @NonNull StreamAssetInfo streamAssetInfo) {
                if (foxPlayer != null) foxPlayer.dispatchCommercialBreakSlateTick(requestedAt, streamMedia, streamAssetInfo);
            }

            @Override
            public void onEventEndSlateEnd(long requestedAt, @NonNull StreamMedia streamMedia, @NonNull StreamAssetInfo streamAssetInfo) {
                if (foxPlayer != null) foxPlayer.dispatchEventEndSlateEnd(requestedAt, streamMedia, streamAssetInfo);
            }

            @Override
            public void onEventEndSlateStart(long requestedAt, @NonNull StreamMedia streamMedia, StreamTrackingData streamTrackingData, @NonNull StreamAssetInfo streamAssetInfo) {
                if (foxPlayer != null) foxPlayer.dispatchEventEndSlateStart(requestedAt, streamMedia, streamTrackingData, streamAssetInfo);
            }

            @Override
            public void onEventEndSlateTick(long requestedAt, @NonNull StreamMedia streamMedia, @NonNull StreamAssetInfo streamAssetInfo) {
                if (foxPlayer != null) foxPlayer.dispatchEventEndSlateTick(requestedAt, streamMedia, streamAssetInfo);
            }

            @Override
            public void onEventExitSlateEnd(long requestedAt, @NonNull StreamMedia streamMedia, @NonNull StreamAssetInfo streamAssetInfo) {
                if (foxPlayer != null) foxPlayer.dispatchEventExitSlateEnd(requestedAt, streamMedia, streamAssetInfo);
            }

            @Override
            public void onEventExitSlateStart(long requestedAt, @NonNull StreamMedia streamMedia, StreamTrackingData streamTrackingData, @NonNull StreamAssetInfo streamAssetInfo) {
                if (foxPlayer != null) foxPlayer.dispatchEventExitSlateStart(requestedAt, streamMedia, streamTrackingData, streamAssetInfo);
            }

            @Override
            public void onEventExitSlateTick(long requestedAt, @NonNull StreamMedia streamMedia, @NonNull StreamAssetInfo streamAssetInfo) {
                if (foxPlayer != null) foxPlayer.dispatchEventExitSlateTick(requestedAt, streamMedia, streamAssetInfo);
            }

            @Override
            public void onEventOffAirSlateEnd(long requestedAt, @NonNull StreamMedia streamMedia, @NonNull StreamAssetInfo streamAssetInfo) {
                if (foxPlayer != null) foxPlayer.dispatchEventOffAirSlateEnd(requestedAt, streamMedia, streamAssetInfo);
            }

            @Override
            public void onEventOffAirSlateStart(long requestedAt, @NonNull StreamMedia streamMedia, StreamTrackingData streamTrackingData, @NonNull StreamAssetInfo streamAssetInfo) {
                if (foxPlayer != null) foxPlayer.dispatchEventOffAirSlateStart(requestedAt, streamMedia, streamTrackingData, streamAssetInfo);
            }

            @Override
            public void onEventOffAirSlateTick(long requestedAt, @NonNull StreamMedia streamMedia, @NonNull StreamAssetInfo streamAssetInfo) {
                if (foxPlayer != null) foxPlayer.dispatchEventOffAirSlateTick(requestedAt, streamMedia, streamAssetInfo);
            }

            @Override
            public void onEventSoonSlateEnd(long requestedAt, @NonNull StreamMedia streamMedia, @NonNull StreamAssetInfo streamAssetInfo) {
                if (foxPlayer != null) foxPlayer.dispatchEventSoonSlateEnd(requestedAt, streamMedia, streamAssetInfo);
            }

            @Override
            public void onEventSoonSlateStart(long requestedAt, @NonNull StreamMedia streamMedia, StreamTrackingData streamTrackingData, @NonNull StreamAssetInfo streamAssetInfo) {
                if (foxPlayer != null) foxPlayer.dispatchEventSoonSlateStart(requestedAt, streamMedia, streamTrackingData, streamAssetInfo);
            }

            @Override
            public void onEventSoonSlateTick(long requestedAt, @NonNull StreamMedia streamMedia, @NonNull StreamAssetInfo streamAssetInfo) {
                if (foxPlayer != null) foxPlayer.dispatchEventSoonSlateTick(requestedAt, streamMedia, streamAssetInfo);
            }

            @Override
            public void onLiveAssetMetadataLoadError(long requestedAt, String message, boolean fatal, @NonNull StreamMedia streamMedia) {
                if (foxPlayer != null) foxPlayer.dispatchLiveAssetMetadataError(requestedAt, message, fatal);
            }

            @Override
            public void onLiveAssetMetadataLoaded(long loadedAt, @NonNull StreamAssetInfo streamAssetInfo) {
                if (foxPlayer != null) foxPlayer.dispatchLiveAssetMetadataLoaded(loadedAt, streamAssetInfo);
            }

            @Override
            public void onLiveAssetMetadataLoading(long loadedAt, @NonNull String assetId, @NonNull StreamMedia streamMedia) {
                if (foxPlayer != null) foxPlayer.dispatchLiveAssetMetadataLoading(loadedAt, assetId);
            }

            @Override
            public void onLiveContentBoundary(long requestedAt, @NonNull StreamMedia currentStreamMedia, StreamMedia upcomingStreamMedia, StreamTrackingData streamTrackingData) {
                // The tracking data argument is not forwarded; only the current and upcoming media
                // are.
                if (foxPlayer != null) foxPlayer.dispatchLiveContentBoundary(requestedAt, currentStreamMedia, upcomingStreamMedia);
            }

            @Override
            public void onLiveContentEnd(long requestedAt, @NonNull StreamMedia streamMedia) {
                if (foxPlayer != null) foxPlayer.dispatchLiveContentEnd(requestedAt, streamMedia);
            }

            @Override
            public void onLiveContentStart(long loadedAt, @NonNull StreamMedia streamMedia) {
                if (foxPlayer != null) foxPlayer.dispatchLiveContentStart(loadedAt, streamMedia);
            }

            @Override
            public void onLiveContentTick(long loadedAt, @NonNull StreamMedia streamMedia) {
                if (foxPlayer != null) foxPlayer.dispatchLiveContentTick(loadedAt, streamMedia);
            }

            @Override
            public void onNoContentSlateEnd(long requestedAt, @NonNull StreamMedia streamMedia, @NonNull StreamAssetInfo streamAssetInfo) {
                if (foxPlayer != null) foxPlayer.dispatchNoContentSlateEnd(requestedAt, streamMedia, streamAssetInfo);
            }

            @Override
            public void onNoContentSlateStart(long requestedAt, @NonNull StreamMedia streamMedia, StreamTrackingData streamTrackingData, @NonNull StreamAssetInfo streamAssetInfo) {
                if (foxPlayer != null) foxPlayer.dispatchNoContentSlateStart(requestedAt, streamMedia, streamTrackingData, streamAssetInfo);
            }

            @Override
            public void onNoContentSlateTick(long requestedAt, @NonNull StreamMedia streamMedia, @NonNull StreamAssetInfo streamAssetInfo) {
                if (foxPlayer != null) foxPlayer.dispatchNoContentSlateTick(requestedAt, streamMedia, streamAssetInfo);
            }

            @Override
            public void onVenuEndSlateEnd(long requestedAt, @NonNull StreamMedia streamMedia, @NonNull StreamAssetInfo streamAssetInfo) {
                if (foxPlayer != null) foxPlayer.dispatchVenuEndSlateEnd(requestedAt, streamMedia, streamAssetInfo);
            }

            @Override
            public void onVenuEndSlateStart(long requestedAt, @NonNull StreamMedia streamMedia, StreamTrackingData streamTrackingData, @NonNull StreamAssetInfo streamAssetInfo) {
                if (foxPlayer != null) foxPlayer.dispatchVenuEndSlateStart(requestedAt, streamMedia, streamTrackingData, streamAssetInfo);
            }

            @Override
            public void onVenuEndSlateTick(long requestedAt, @NonNull StreamMedia streamMedia, @NonNull StreamAssetInfo streamAssetInfo) {
                if (foxPlayer != null) foxPlayer.dispatchVenuEndSlateTick(requestedAt, streamMedia, streamAssetInfo);
            }

            @Override
            public void onVenuSoonSlateEnd(long requestedAt, @NonNull StreamMedia streamMedia, @NonNull StreamAssetInfo streamAssetInfo) {
                if (foxPlayer != null) foxPlayer.dispatchVenuSoonSlateEnd(requestedAt, streamMedia, streamAssetInfo);
            }

            @Override
            public void onVenuSoonSlateStart(long requestedAt, @NonNull StreamMedia streamMedia, StreamTrackingData streamTrackingData, @NonNull StreamAssetInfo streamAssetInfo) {
                if (foxPlayer != null) foxPlayer.dispatchVenuSoonSlateStart(requestedAt, streamMedia, streamTrackingData, streamAssetInfo);
            }

            @Override
            public void onVenuSoonSlateTick(long requestedAt, @NonNull StreamMedia streamMedia, @NonNull StreamAssetInfo streamAssetInfo) {
                if (foxPlayer != null) foxPlayer.dispatchVenuSoonSlateTick(requestedAt, streamMedia, streamAssetInfo);
            }

            @Override
            public void onVenuTechDiffSlateEnd(long requestedAt, @NonNull StreamMedia streamMedia, @NonNull StreamAssetInfo streamAssetInfo) {
                if (foxPlayer != null) foxPlayer.dispatchVenuTechDiffSlateEnd(requestedAt, streamMedia, streamAssetInfo);
            }

            @Override
            public void onVenuTechDiffSlateStart(long requestedAt, @NonNull StreamMedia streamMedia, StreamTrackingData streamTrackingData, @NonNull StreamAssetInfo streamAssetInfo) {
                if (foxPlayer != null) foxPlayer.dispatchVenuTechDiffSlateStart(requestedAt, streamMedia, streamTrackingData, streamAssetInfo);
            }

            @Override
            public void onVenuTechDiffSlateTick(long requestedAt, @NonNull StreamMedia streamMedia, @NonNull StreamAssetInfo streamAssetInfo) {
                if (foxPlayer != null) foxPlayer.dispatchVenuTechDiffSlateTick(requestedAt, streamMedia, streamAssetInfo);
            }
        });
        // The service and the ID3 listener are attached only when a player with an inner player
        // is present.
        if (foxPlayer == null || foxPlayer.getExoPlayer() == null) return;
        // The service receives the player's events as a listener. onPlaybackLoading detaches it
        // and clears its messages.
        foxPlayer.getExoPlayer().addListener(liveAssetInfoService);

        // Forwards parsed ID3 tags to the player. The DTVR and wall-clock events are stamped with
        // the current playback position.
        id3Listener = new Id3Listener(new Id3Listener.TagEventListener() {
            @Override
            public void onID3Tag(@NonNull String id3Tag) {
                if (foxPlayer != null) foxPlayer.dispatchNewID3Tag(id3Tag);
            }

            @Override
            public void onNielsenDTVRTag(@NonNull String dtvrTag) {
                if (foxPlayer != null) foxPlayer.dispatchNielsenDTVRChanged(foxPlayer.getCurrentPosition(), dtvrTag);
            }

            @Override
            public void onWallClockTag(@NonNull Date wallClock) {
                if (foxPlayer != null) foxPlayer.dispatchWallClockChanged(foxPlayer.getCurrentPosition(), wallClock);
            }
        });
        foxPlayer.getExoPlayer().addListener(id3Listener);
    }

    /**
     * Tears down what the previous playback set up before a new one loads. nextPingTime and the
     * loaders are kept.
     */
    @Override
    public void onPlaybackLoading(@NonNull PlaybackEvent playbackEvent) {
        // Removes handler work first, so no queued ping runs against half-removed state.
        if (this.pingHandler != null) this.pingHandler.removeCallbacksAndMessages(null);
        if (this.pingMsgs != null) {
            // Cancelling each scheduled message stops ticks that have not fired yet. Clearing the
            // map lets a reused map start empty.
            for (PlayerMessage msg : this.pingMsgs.values()) msg.cancel();
            this.pingMsgs.clear();
        }
        // Runs while foxPlayer is still the previous playback's player, so the old listeners come
        // off the right instance.
        removePlayerListeners();

        // The service's own queued messages are cleared, and the service is detached before it is
        // dropped.
        if (liveAssetInfoService != null) {
            liveAssetInfoService.clearMessages();
            if (this.foxPlayer != null && this.foxPlayer.getExoPlayer() != null) {
                this.foxPlayer.getExoPlayer().removeListener(liveAssetInfoService);
            }
        }

        // Set to null even when there was no player to detach it from.
        liveAssetInfoService = null;
    }

    @Override
    public void onRenderedFirstFrame(@NonNull PlayerEvent playerEvent) {
        // Arms the first ping: the next tick passes the threshold check and takes the first-ping
        // branch.
        this.nextPingTime = 0;
    }

    /**
     * Does something only when the current asset state is null and a previous one exists. The
     * previous one is cleared after the move, so a second call does nothing.
     */
    public void restoreAssetInfo() {
        // Put the previous asset info back when the current state is missing
        if (liveAssetInfoService != null && liveAssetInfoService.getLiveAssetState() == null &&
                liveAssetInfoService.getPrevAssetInfo() != null) {
            liveAssetInfoService.setLiveAssetState(liveAssetInfoService.getPrevAssetInfo());
            liveAssetInfoService.setPrevAssetInfo(null);
        }
    }

    /**
     * Only the two loaders are written. Ping state, player, event and service are rebuilt after
     * onPlaybackLoaded.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.liveAdMetadataLoader, flags);
        dest.writeParcelable(this.liveAssetMetadataLoader, flags);
    }

    /**
     * Must read in the same order as writeToParcel writes: ad loader first, then asset loader.
     */
    private VDMSLiveListener(final Parcel in) {
        this.liveAdMetadataLoader = in.readParcelable(ParcelableLiveAdMetadataLoader.class.getClassLoader());
        this.liveAssetMetadataLoader = in.readParcelable(ParcelableLiveAssetMetadataLoader.class.getClassLoader());
    }

    public VDMSLiveListener(@NonNull ParcelableLiveAdMetadataLoader liveAdMetadataLoader, @NonNull ParcelableLiveAssetMetadataLoader liveAssetMetadataLoader) throws IllegalArgumentException {
        if (Objects.equals(liveAdMetadataLoader, null)) throw new IllegalArgumentException("liveAdMetadataLoader argument cannot be NULL");
        if (Objects.equals(liveAssetMetadataLoader, null)) throw new IllegalArgumentException("liveAssetMetadataLoader argument cannot be NULL");

        this.liveAdMetadataLoader = liveAdMetadataLoader;
        this.liveAssetMetadataLoader = liveAssetMetadataLoader;
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}

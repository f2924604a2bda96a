/*
 * Turns ID3 text frames from a live ExoPlayer stream into listener events for live content, ads
 * and slates. onMetadata pulls an asset id out of each new frame and hands it to
 * maybeLiveAssetIdChanged, which first emits end events for the current asset and then asks the
 * loader for the new asset's info. The loader answers through onLiveAssetMetadataLoaded, which
 * sorts the asset into an ad (onAdLoaded), a slate (onSlateLoaded) or live content, fires the
 * start events and stores the result in liveAssetState. Periodic work runs the maybeLiveTick
 * runnable, either through LiveAssetTimerTick or through per-second PlayerMessages, and reads the
 * shared liveAssetState, currentSlateType, liveAdInventory and last-tick fields to emit tick and
 * quartile events. Lifecycle stop and destroy reset the timer, and destroy also drops every
 * reference.
 */
package com.valroto.android.video.player;

import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.valroto.android.video.player.args.AdEvent;
import com.valroto.android.video.player.args.ParcelableStreamAssetInfo;
import com.valroto.android.video.player.args.PlaybackEvent;
import com.valroto.android.video.player.args.StreamAd;
import com.valroto.android.video.player.args.StreamAds;
import com.valroto.android.video.player.args.StreamAssetInfo;
import com.valroto.android.video.player.args.StreamBreak;
import com.valroto.android.video.player.args.StreamMedia;
import com.valroto.android.video.player.args.StreamMeta;
import com.valroto.android.video.player.args.StreamTrackingData;
import com.valroto.android.video.player.extensions.StreamMediaUtils;
import com.valroto.android.video.player.loaders.LiveAssetMetadataLoader;
import com.valroto.android.video.player.views.FoxPlayerBaseViewUI;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.PlayerMessage;
import com.google.android.exoplayer2.Timeline;

import com.google.android.exoplayer2.metadata.id3.TextInformationFrame;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

import com.google.android.exoplayer2.metadata.Metadata;

/**
 * Plays three roles: it listens to the loader for results, to the player for metadata and timeline
 * changes, and to the host lifecycle for stop and destroy.
 */
class FoxLiveAssetMetadataService implements LiveAssetMetadataLoader.OnLoadCompleteListener, Player.Listener,
        LifecycleObserver {
    private static final String TAG = FoxLiveAssetMetadataService.class.getSimpleName();
    /**
     * Used in place of a null media id when onLiveAssetMetadataLoaded compares the previous and
     * current media, so two null ids count as equal and no content boundary fires.
     */
    static final String NO_MEDIA_ID = "UNKNOWN STREAM MEDIA ID";

    /**
     * These lowercase substrings are searched for in lowercased asset ids by getSlateAssetType,
     * and only when the asset's metadata carries no slate type.
     */
    private static final String SLATE_VENUTECHDIFF = "venutechdiff";
    private static final String SLATE_VENUSOON = "venusoon";
    private static final String SLATE_VENUEND = "venuend";

    /**
     * Tells getLiveAdContentPosition whether to reset the ad tick counter, advance it, or leave it
     * unchanged.
     */
    private enum LiveAdPlayState {AD_START, AD_TICK, AD_QUARTILE, AD_END};

    /**
     * Set by onAdLoaded once any ad of the current break has been seen, so onAdPodStart fires at
     * most once per break, and only when the ad seen first is the first in the list. It is cleared
     * when onLiveAssetMetadataLoaded detects the break end.
     */
    private boolean hasFirstAdInBreakPlayed;
    /**
     * Double.MIN_VALUE is the smallest positive double, and here it marks "no break end known".
     * The value is compared directly with the player's current position to decide when a pod has
     * ended.
     */
    private double currentBreakEnd = Double.MIN_VALUE;

    /**
     * Maps a tick position in milliseconds to its pending PlayerMessage, so each position is
     * scheduled only once. The delivery callback removes the entry, and onDestroy sets the map to
     * null, which stops further scheduling.
     */
    private ConcurrentHashMap<Integer, PlayerMessage> liveTickMsgs;
    /**
     * The no-argument Handler binds to the Looper of the thread that runs the constructor, and
     * tick messages are delivered on that looper.
     */
    private Handler liveTickHandler;

    private LiveAssetMetadataLoader liveAssetMetadataLoader;
    private FoxPlayer foxPlayer;
    private LiveAssetEventListener liveAssetEventListener;
    /**
     * Taken from the playback event at construction and set to null by onDestroy. Most event paths
     * check it or pass it straight to the listener.
     */
    public StreamMedia streamMedia;
    /**
     * Set by onSlateLoaded. maybeLiveAssetIdChanged resets it to unknown after ending a venu
     * slate. maybeLiveTick's slate branch switches on it, not on liveAssetState's type.
     */
    private StreamAssetInfo.AssetType currentSlateType;
    /**
     * Player position at the last live content tick. 0 means no baseline yet, so the next call
     * records the position instead of firing.
     */
    private long lastLiveVideoContentTick;
    /**
     * A count of ad ticks, not a position. getLiveAdContentPosition multiplies it by 1000 to
     * report seconds of ad content as milliseconds.
     */
    private long lastLiveAdContentTick;
    /**
     * Each slate type keeps its own last-tick position and follows the same rule as the live
     * baseline: 0 means the next tick only records the position.
     */
    private long lastBlackOutSlateTick;
    private long lastCommercialBreakSlateTick;
    private long lastEventEndSlateTick;
    private long lastEventExitSlateTick;
    private long lastNoContentSlateTick;
    private long lastEventSoonSlateTick;
    private long lastEventOffAirSlateTick;
    private long lastVenuTechDiffSlateTick;
    private long lastVenuSoonSlateTick;
    private long lastVenuEndSlateTick;

    /**
     * Placeholder of unknown type with no asset. The constructor replaces it with a live state for
     * the stream's asset.
     */
    private StreamAssetInfo liveAssetState = new ParcelableStreamAssetInfo.Builder(StreamAssetInfo.AssetType.unknown, null).build();

    /**
     * Created with the maybeLiveTick runnable. onTimelineChanged starts it, and onStop and
     * onDestroy reset it.
     */
    private LiveAssetTimerTick liveTimer;

    /**
     * Set by the first onMetadata call. While it is still false, onRenderedFirstFrame builds the
     * asset state from the stream media itself.
     */
    public boolean onMetadataCalled=false;
    /**
     * First underscore-separated token of the last ID3 value handled, used to drop repeats.
     * maybeLiveAssetIdChanged fires onLiveContentEnd only when it is non-empty. adBreakEnded
     * clears it.
     */
    private String prevID3 = "";
    /**
     * Holds the asset state saved when setLiveAssetState is called with null, so it can be read
     * back after a reset on a "google_" id.
     */
    private StreamAssetInfo prevAssetInfo = null;
    /**
     * Chooses between the two tick paths in onTimelineChanged: true uses liveTimer, false
     * schedules per-second PlayerMessages.
     */
    boolean newPath = true;

    /**
     * Requires a playback event whose stream media is non-null and whose source is the player. Any
     * other source type makes the cast below throw ClassCastException. When it finishes, the state
     * is live for the stream's asset, and the tick runnable is wired into the timer.
     */
    public FoxLiveAssetMetadataService(@NonNull PlaybackEvent playbackEvent,
                                       @NonNull LiveAssetMetadataLoader liveAssetMetadataLoader,
                                       @NonNull LiveAssetEventListener liveAssetEventListener) throws IllegalArgumentException {
        super();
        this.currentSlateType = StreamAssetInfo.AssetType.unknown;
        this.liveTickMsgs = new ConcurrentHashMap<>();
        this.liveTickHandler = new Handler();

        /* Init LIVE state vars */
        this.lastLiveVideoContentTick = 0L;
        this.lastLiveAdContentTick = 0L;

        /* Init SLATE state vars */
        this.lastBlackOutSlateTick=0L;
        this.lastCommercialBreakSlateTick = 0L;
        this.lastEventEndSlateTick = 0L;
        this.lastEventExitSlateTick = 0L;
        this.lastNoContentSlateTick = 0L;
        this.lastEventSoonSlateTick = 0L;
        this.lastEventOffAirSlateTick = 0L;
        this.lastVenuTechDiffSlateTick = 0L;
        this.lastVenuSoonSlateTick = 0L;
        this.lastVenuEndSlateTick = 0L;

        Log.d(TAG, "FoxLiveAssetMetadataService() constructor");
        // The lifecycle observer is added only after this check, so a rejected event leaves
        // nothing registered.
        if (Objects.equals(playbackEvent.getStreamMedia(), null)) {
            throw new IllegalArgumentException("playbackEvent.getStreamMedia() argument cannot be NULL");
        }
        Lifecycle lifecycle = playbackEvent.getLifecycle();

        if (Objects.equals(lifecycle, null) == false) {
            lifecycle.addObserver(this);
        }

        this.liveAssetMetadataLoader = liveAssetMetadataLoader;
        this.streamMedia = playbackEvent.getStreamMedia();
        // Seeds the ad inventory from the event. setLiveAdInventory and adBreakEnded replace or
        // clear it later.
        this.liveAdInventory = playbackEvent.getAds();
        this.liveAssetEventListener = liveAssetEventListener;
        this.foxPlayer = (FoxPlayer) playbackEvent.getSource();

        lastLiveVideoContentTick = 0L;
        lastLiveAdContentTick = 0L;
        Log.d(TAG, "lastLiveVideoContentTick set to 0");
        // The timer keeps the runnable returned here. That runnable reads the fields when it runs,
        // so state set after this line still takes effect.
        liveTimer = LiveAssetTimerTick.getInstance(foxPlayer, maybeLiveTick());
        Log.d(TAG, "FoxLiveAssetMetadataService() creating new liveTimer obj");
        // Because the state starts as live, ticks before any metadata load go through the live
        // content branch of maybeLiveTick.
        liveAssetState = new ParcelableStreamAssetInfo.Builder(StreamAssetInfo.AssetType.live, streamMedia.getAsset()).build();
    }

    /**
     * Every method has an empty default, so a listener overrides only the events it needs. Start
     * events carry the tracking data from the loader, and slate tick and end events carry the
     * current liveAssetState.
     */
    public interface LiveAssetEventListener {
        default void onLiveAssetMetadataLoading(long currentPosition, @NonNull String assetId, @NonNull StreamMedia streamMedia) {}

        default void onLiveAssetMetadataLoaded(long currentPosition, @NonNull StreamAssetInfo assetInfo) {}

        default void onLiveAssetMetadataLoadError(long errorCode, String errorMessage, boolean isFatal, @NonNull StreamMedia streamMedia) {}

        default void onLiveContentTick(long currentPosition, @NonNull StreamMedia streamMedia) {}

        default void onLiveContentStart(long currentPosition, @NonNull StreamMedia streamMedia) {}

        default void onLiveContentEnd(long currentPosition, @NonNull StreamMedia streamMedia) {}

        /**
         * Called from onLiveAssetMetadataLoaded just before onLiveContentStart, and only when the
         * previous and current media ids differ.
         */
        default void onLiveContentBoundary(long currentPosition, @NonNull StreamMedia nextStreamMedia, StreamMedia prevStreamMedia, StreamTrackingData streamTrackingData) {}

        /**
         * Passed a null break when the inventory has no breaks list, as onAdLoaded's else branch
         * shows.
         */
        default void onAdPodStart(long currentPosition, @NonNull StreamMedia streamMedia, StreamBreak streamBreak) {}

        default void onAdStart(long position, long contentPosition, @NonNull StreamMedia streamMedia, StreamTrackingData streamTrackingData, @NonNull StreamBreak streamBreak, @NonNull StreamAd streamAd) {}

        default void onAdTick(long currentPosition, long contentPosition, int percent, @NonNull StreamMedia streamMedia, @NonNull StreamBreak streamBreak, @NonNull StreamAd streamAd) {}

        default void onAdQuartile(long currentPosition, long contentPosition, int percent, @NonNull AdEvent.AdQuartileType adQuartileType, @NonNull StreamMedia streamMedia, @NonNull StreamBreak streamBreak, @NonNull StreamAd streamAd) {}

        default void onAdEnd(long position, long contentPosition, @NonNull StreamMedia streamMedia, @NonNull StreamBreak streamBreak, @NonNull StreamAd streamAd) {}

        default void onAdPodEnd(long currentPosition, @NonNull StreamMedia streamMedia, StreamBreak streamBreak) {}

        default void onBlackoutSlateStart(long currentPosition, @NonNull StreamMedia streamMedia, StreamTrackingData streamTrackingData, @NonNull StreamAssetInfo assetInfo) {}

        default void onBlackoutSlateEnd(long currentPosition, @NonNull StreamMedia streamMedia, @NonNull StreamAssetInfo assetInfo) {}

        default void onBlackoutSlateTick(long currentPosition, @NonNull StreamMedia streamMedia, @NonNull StreamAssetInfo assetInfo) {}

        default void onCommercialBreakSlateStart(long currentPosition, @NonNull StreamMedia streamMedia, StreamTrackingData streamTrackingData, @NonNull StreamAssetInfo assetInfo) {}

        default void onCommercialBreakSlateEnd(long currentPosition, @NonNull StreamMedia streamMedia, @NonNull StreamAssetInfo assetInfo) {}

        default void onCommercialBreakSlateTick(long currentPosition, @NonNull StreamMedia streamMedia, @NonNull StreamAssetInfo assetInfo) {}

        default void onEventEndSlateStart(long currentPosition, @NonNull StreamMedia streamMedia, StreamTrackingData streamTrackingData, @NonNull StreamAssetInfo assetInfo) {}

        default void onEventEndSlateEnd(long currentPosition, @NonNull StreamMedia streamMedia, @NonNull StreamAssetInfo assetInfo) {}

        default void onEventEndSlateTick(long currentPosition, @NonNull StreamMedia streamMedia, @NonNull StreamAssetInfo assetInfo) {}

        default void onEventExitSlateStart(long currentPosition, @NonNull StreamMedia streamMedia, StreamTrackingData streamTrackingData, @NonNull StreamAssetInfo assetInfo) {}

        default void onEventExitSlateEnd(long currentPosition, @NonNull StreamMedia streamMedia, @NonNull StreamAssetInfo assetInfo) {}

        default void onEventExitSlateTick(long currentPosition, @NonNull StreamMedia streamMedia, @NonNull StreamAssetInfo assetInfo) {}

        default void onNoContentSlateStart(long currentPosition, @NonNull StreamMedia streamMedia, StreamTrackingData streamTrackingData, @NonNull StreamAssetInfo assetInfo) {}

        default void onNoContentSlateEnd(long currentPosition, @NonNull StreamMedia streamMedia, @NonNull StreamAssetInfo assetInfo) {}

        default void onNoContentSlateTick(long currentPosition, @NonNull StreamMedia streamMedia, @NonNull StreamAssetInfo assetInfo) {}

        default void onEventSoonSlateStart(long currentPosition, @NonNull StreamMedia streamMedia, StreamTrackingData streamTrackingData, @NonNull StreamAssetInfo assetInfo) {}

        default void onEventSoonSlateEnd(long currentPosition, @NonNull StreamMedia streamMedia, @NonNull StreamAssetInfo assetInfo) {}

        default void onEventSoonSlateTick(long currentPosition, @NonNull StreamMedia streamMedia, @NonNull StreamAssetInfo assetInfo) {}

        default void onEventOffAirSlateStart(long currentPosition, @NonNull StreamMedia streamMedia, StreamTrackingData streamTrackingData, @NonNull StreamAssetInfo assetInfo) {}

        default void onEventOffAirSlateEnd(long currentPosition, @NonNull StreamMedia streamMedia, @NonNull StreamAssetInfo assetInfo) {}

        default void onEventOffAirSlateTick(long currentPosition, @NonNull StreamMedia streamMedia, @NonNull StreamAssetInfo assetInfo) {}

        default void onVenuTechDiffSlateStart(long currentPosition, @NonNull StreamMedia streamMedia, StreamTrackingData streamTrackingData, @NonNull StreamAssetInfo assetInfo) {}

        default void onVenuTechDiffSlateEnd(long currentPosition, @NonNull StreamMedia streamMedia, @NonNull StreamAssetInfo assetInfo) {}

        default void onVenuTechDiffSlateTick(long currentPosition, @NonNull StreamMedia streamMedia, @NonNull StreamAssetInfo assetInfo) {}

        default void onVenuSoonSlateStart(long currentPosition, @NonNull StreamMedia streamMedia, StreamTrackingData streamTrackingData, @NonNull StreamAssetInfo assetInfo) {}

        default void onVenuSoonSlateEnd(long currentPosition, @NonNull StreamMedia streamMedia, @NonNull StreamAssetInfo assetInfo) {}

        default void onVenuSoonSlateTick(long currentPosition, @NonNull StreamMedia streamMedia, @NonNull StreamAssetInfo assetInfo) {}

        default void onVenuEndSlateStart(long currentPosition, @NonNull StreamMedia streamMedia, StreamTrackingData streamTrackingData, @NonNull StreamAssetInfo assetInfo) {}

        default void onVenuEndSlateEnd(long currentPosition, @NonNull StreamMedia streamMedia, @NonNull StreamAssetInfo assetInfo) {}

        default void onVenuEndSlateTick(long currentPosition, @NonNull StreamMedia streamMedia, @NonNull StreamAssetInfo assetInfo) {}
    }

    /**
     * Schedules one PlayerMessage per whole second of a live window, each running maybeLiveTick
     * when playback reaches that position. For example, a window of 12,345 ms rounds down to
     * 12,000 and yields ticks at 0, 1000, ..., 12000, which is 13 messages, minus any positions
     * already held in liveTickMsgs. The result is null and no progress is published.
     */
    public class CreateLiveTicksTask extends AsyncTask<Timeline.Window, Integer, String> {

        @Override
        protected String doInBackground(Timeline.Window... windows) {
            String result = null;

            // Integer division drops the sub-second part, so the last tick falls on a whole second
            // inside the window.
            long win_durationMs = (windows[0].getDurationMs()/1000)*1000; // round down to seconds

            // The loop uses <= so that the rounded end of the window also gets a tick.
            for (int i=0; i <= win_durationMs; i+=1000) {
                Log.d("LiveTick", String.format("pos: %s", i));
                // A null map means onDestroy has run, so nothing is scheduled. A position already
                // in the map is skipped, which keeps repeated source updates from adding duplicate
                // ticks.
                if (liveTickMsgs != null && liveTickMsgs.containsKey(i)==false) {
                    Log.d("LiveTick", String.format("createLiveTickMessage: added tick @:%s", i));
                    // Passing true to deleteAfterDelivery makes each message fire once. A position
                    // only becomes free again once the delivery callback removes its map entry.
                    final PlayerMessage msg = createLiveTickMessage(maybeLiveTick(), i,true);
                    if (msg != null) {
                        liveTickMsgs.putIfAbsent(i, msg);
                        msg.send();
                    }
                }
            }
            return result;
        }
    }

    /**
     * Builds but does not send a message. It returns null when the player or its ExoPlayer is
     * missing. The int parameter is used both as the message position in milliseconds and as the
     * message type, and the delivery target receives the type back. That is how it finds the map
     * entry to remove.
     */
    private PlayerMessage createLiveTickMessage(final Runnable runnable, final int windowIndex, Boolean deleteAfterMessageDelivery) {
        PlayerMessage result = null;

        if (Objects.equals(foxPlayer, null)) return result;
        if (Objects.equals(foxPlayer.getExoPlayer(), null)) return result;

        // The tick position doubles as the message type, which keys liveTickMsgs
        result = foxPlayer.getExoPlayer().createMessage((messageType, payload) -> {
                    // A null payload runs nothing and leaves the map entry in place. Otherwise the
                    // tick runs first and the position is then freed.
                    if (payload != null) {
                        ((Runnable) payload).run();

                        if (liveTickMsgs != null) {
                            // messageType is autoboxed to Integer, which matches the map's keys
                            // exactly.
                            liveTickMsgs.remove(messageType);
                        }
                    }
                })
                .setPayload(runnable)
                .setType(windowIndex)
                .setLooper(liveTickHandler.getLooper())
                .setDeleteAfterDelivery(deleteAfterMessageDelivery)
                .setPosition(windowIndex);

        return result;

    }

    /**
     * Only empties the map, so CreateLiveTicksTask treats every position as unscheduled again.
     */
    private void resetLiveTickMsgs() {
        Log.d(TAG, "resetTicketMsgs() ...enter ");
        if (liveTickMsgs != null) {
            liveTickMsgs.clear();
            Log.d(TAG, "resetTicketMsgs() ...executed");
        }
    }

    /**
     * Passing null to removeCallbacksAndMessages removes every runnable and message pending on
     * this handler.
     */
    private void resetTickHandler() {
        Log.d(TAG, "resetTicketHandler() ...enter ");
        if (Objects.equals(liveTickHandler, null)) return;
        liveTickHandler.removeCallbacksAndMessages(null);
        Log.d(TAG, "resetTicketHandler() ...executed");
    }

    /**
     * Handles a possibly new live asset id read from the stream's ID3 metadata.
     *
     * @param assetId asset id read from the stream
     */
    protected void maybeLiveAssetIdChanged(String assetId) {

        // Runs in a fixed order: first the end events for the asset that is ending, then the
        // metadata load for the new id. assetId must be non-null because equals is called on it.
        // All events share one position, captured below.
        if (Objects.equals(foxPlayer, null)) return;
        if (Objects.equals(foxPlayer.getExoPlayer(), null)) return;

        // ignore if we assetId is same
        if (liveAssetState != null) {
            // When liveAssetState is null, as after a "google_" reset, there is nothing to compare
            // with, so any id goes on to the end events.
            if (assetId.equals(liveAssetState.getAssetId())) {
                return;
            }
        }

        Log.d(TAG, String.format("liveAssetId: %s", assetId));

        // Taken once, so every end event and the loading event report the same position.
        long currentPosition = foxPlayer.getExoPlayer().getCurrentPosition();

        if (streamMedia == null) {
            Log.e(TAG, "maybeLiveAssetIdChanged: streamMedia is null");
            return;
        }

        /* Slate END stuff */
        if (currentSlateType != StreamAssetInfo.AssetType.unknown) {
            // Venu slates can be recognised from the asset id alone in getSlateAssetType, so their
            // end events follow currentSlateType rather than the stored asset type. Clearing the
            // type here sends later ticks away from the venu tick branches.
            switch (currentSlateType) {
                case venuTechDiff:
                    if (liveAssetEventListener != null) {
                        liveAssetEventListener.onVenuTechDiffSlateEnd(currentPosition, streamMedia, liveAssetState);
                    }
                    break;
                case venuSoon:
                    if (liveAssetEventListener != null) {
                        liveAssetEventListener.onVenuSoonSlateEnd(currentPosition, streamMedia, liveAssetState);
                    }
                    break;
                case venuEnd:
                    if (liveAssetEventListener != null) {
                        liveAssetEventListener.onVenuEndSlateEnd(currentPosition, streamMedia, liveAssetState);
                    }
                    break;
                default:
                    break;
            }
            currentSlateType = StreamAssetInfo.AssetType.unknown;
        }

        if (liveAssetState != null) {
            // getStreamAssetType turns the stored type into eventExit when the asset id is in the
            // player's exit id list. For example, a commercialBreak asset whose id is listed emits
            // onEventExitSlateEnd instead of onCommercialBreakSlateEnd.
            switch (getStreamAssetType(foxPlayer.getSlateEventExitIds(), liveAssetState)) {
                case commercialBreak:
                    if (liveAssetEventListener != null) {
                        liveAssetEventListener.onCommercialBreakSlateEnd(currentPosition, streamMedia, liveAssetState);
                    }
                    break;
                case blackout:
                    if (liveAssetEventListener != null) {
                        liveAssetEventListener.onBlackoutSlateEnd(currentPosition, streamMedia, liveAssetState);
                    }
                    break;
                case eventEnd:
                    if (liveAssetEventListener != null) {
                        liveAssetEventListener.onEventEndSlateEnd(currentPosition, streamMedia, liveAssetState);
                    }
                    break;
                case eventExit:
                    if (liveAssetEventListener != null) {
                        liveAssetEventListener.onEventExitSlateEnd(currentPosition, streamMedia, liveAssetState);
                    }
                    break;
                case noContent:
                    if (liveAssetEventListener != null) {
                        liveAssetEventListener.onNoContentSlateEnd(currentPosition, streamMedia, liveAssetState);
                    }
                    break;
                case eventSoon:
                    if (liveAssetEventListener != null) {
                        liveAssetEventListener.onEventSoonSlateEnd(currentPosition, streamMedia, liveAssetState);
                    }
                    break;
                case offAir:
                    if (liveAssetEventListener != null) {
                        liveAssetEventListener.onEventOffAirSlateEnd(currentPosition, streamMedia, liveAssetState);
                    }
                    break;
                default:
                    break;
            }
        }

        /* AD_BREAK END stuff */
        if (liveAssetState != null) {
            // Handles ad and live endings. Slate types have no case here and end only in the
            // switch above. The ad is looked up in the first break of the inventory.
            switch (getStreamAssetType(foxPlayer.getSlateEventExitIds(), liveAssetState)) {
                case ad:
                    if (liveAdInventory != null &&
                            liveAdInventory.getBreaks() != null &&
                            liveAdInventory.getBreakSize() > 0) {
                        StreamBreak streamBreak = liveAdInventory.getBreaks().get(0);
                        if (streamBreak != null) {
                            if (liveAssetState.getAssetType().equals(StreamAssetInfo.AssetType.ad)) {
                                StreamAd streamAd = streamBreak.getAd(liveAssetState.getAssetId());
                                if (streamAd != null) {
                                    if (liveAssetEventListener != null) {
                                        liveAssetEventListener.onAdEnd(currentPosition,
                                                getLiveAdContentPosition(LiveAdPlayState.AD_END), streamMedia, streamBreak, streamAd);
                                    }
                                }
                            }
                        }
                    }
                    break;

                case live:
                    // Live content ends; a Google IMA stream reports the asset id "google_"
                    if (streamMedia != null && prevID3.isEmpty() == false) {
                        Log.d("DEBUG_MPF_LIVE_STATE", "Live content end");
                        if (liveAssetEventListener != null) {
                            liveAssetEventListener.onLiveContentEnd(currentPosition, streamMedia);
                            if (assetId.equals("google_")) {  // When it's a IMA/Google stream, we want to reset when ID3 occurs
                                Log.d("DEBUG_MPF_LIVE_STATE", "This is a google IMA stream...");
                                // Clearing the state makes maybeLiveTick return early and disables
                                // the duplicate-id check. setLiveAssetState stores the old state
                                // in prevAssetInfo.
                                setLiveAssetState(null);
                                liveTickMsgs.clear();
                            }
                        }
                    }
                    break;

            }
        }

        /* do not re-load assetId if it's a google ima/ad or if the loader is NULL */
        if (!assetId.equals("google_") && liveAssetMetadataLoader != null) {
            Log.d(TAG, String.format("maybeLoadLiveAsset - liveAssetId: %s", assetId));
            liveAssetMetadataLoader.maybeLoadLiveAssetMetadata(assetId, streamMedia,this);

            if (liveAssetEventListener != null) {
                liveAssetEventListener.onLiveAssetMetadataLoading(currentPosition, assetId, streamMedia);
            }
        }
    }

    /**
     * Only TextInformationFrame entries are read. A value starting with "google_" is handed on as
     * "google_" and ends the scan at once, so later entries in the same Metadata are ignored.
     * Otherwise the value must match word, underscore, [a-zA-Z0-9:]*, underscore, word, checked
     * against the whole string. The first split token is the asset id: for example "abc_1:2_xyz"
     * splits into "abc", "1:2" and "xyz", which gives "abc".
     */
    @Override
    public void onMetadata(Metadata metadata) {
        onMetadataCalled = true;

        for (int i = 0; i < metadata.length(); i++) {
            Metadata.Entry entry = metadata.get(i);
            if (entry instanceof TextInformationFrame) {
                TextInformationFrame id3Frame = (TextInformationFrame) entry;

                // If this is a IMA/Google Ad/Stream, we'll have ID3 string of: google_
                if (id3Frame.value.startsWith("google_")) {
                    Log.d(TAG, "onMetadata() calling maybeLiveAssetIdChanged()");
                    maybeLiveAssetIdChanged("google_");
                    return;
                }

                // match against a uuid value for new Asset Id is contained in string like this: firstWord_uuid_lastword
                if (Pattern.matches("\\w*[_][a-zA-Z0-9:]*[_]\\w*", id3Frame.value) == true) {
                    // The \w classes also match underscores, so a matching value can split into
                    // more than three tokens. Only the first token is used.
                    String[] id3Strings = id3Frame.value.split("_");

                    if (id3Strings.length > 0) {

                        // The same token arriving again in later frames is dropped here, before
                        // any end events could repeat. prevID3 is set after the call so the callee
                        // still sees the earlier token.
                        if (prevID3.equals(id3Strings[0])) {
                            return;
                        }

                        this.maybeLiveAssetIdChanged(id3Strings[0]);
                        prevID3 = id3Strings[0];
                    }
                }
            }
        }
    }

    /**
     * A fallback for streams whose first frame renders before any ID3 frame arrives. The state is
     * built from the stream media, and only a Live media type produces onLiveContentStart.
     * Metadata that arrives later goes through the normal path.
     */
    @Override
    public void onRenderedFirstFrame() {
        if (!onMetadataCalled) {
            Log.w("onRenderedFirstFrame", "No onMetadata call before live content start.");
            if (streamMedia != null) {
                StreamAssetInfo.AssetType assetType = (streamMedia.getMediaType() == StreamMedia.MediaType.Live) ? StreamAssetInfo.AssetType.live : StreamAssetInfo.AssetType.vod;
                liveAssetState = new ParcelableStreamAssetInfo.Builder(assetType, streamMedia.getAsset()).build();
                if (assetType == StreamAssetInfo.AssetType.live) {
                    if (Objects.equals(foxPlayer, null)) return;
                    if (Objects.equals(foxPlayer.getExoPlayer(), null)) return;

                    long currentPosition = foxPlayer.getExoPlayer().getCurrentPosition();

                    liveAssetEventListener.onLiveContentStart(currentPosition, streamMedia);
                }
            }
        }
    }

    /**
     * Throws when assetId is null and returns quietly without a player. The ad is looked up by id
     * in the first break. The pod start fires only for a break's first ad, and quartile positions
     * are stored on the ad so maybeLiveTick can turn the position into a percentage.
     */
    private void onAdLoaded(String assetId, StreamTrackingData streamTrackingData) throws IllegalArgumentException {
        if (assetId == null) {
            throw new IllegalArgumentException("onAdDetected requires assetId parameter");
        }
        if (Objects.equals(foxPlayer, null)) return;
        if (Objects.equals(foxPlayer.getExoPlayer(), null)) return;

        if (liveAdInventory != null) {
            long currentPosition = foxPlayer.getExoPlayer().getCurrentPosition();
            if (liveAdInventory.getBreaks() != null) {
                List<StreamBreak> streamBreakList = liveAdInventory.getBreaks();
                if (streamBreakList != null && streamBreakList.size() > 0) {
                    StreamBreak streamBreak = streamBreakList.get(0);
                    if (streamBreak != null) {
                        StreamAd streamAd = streamBreak.getAd(assetId);
                        if (streamAd != null) {
                            // The flag is set even when the first ad seen is not first in the
                            // list, so a break joined part-way through emits no pod start at all.
                            if (hasFirstAdInBreakPlayed == false) {
                                List<StreamAd> ads = streamBreak.getAds();
                                if (ads != null && ads.isEmpty() == false) {
                                    if (ads.get(0).getCreative().equals(assetId)) {
                                        liveAssetEventListener.onAdPodStart(currentPosition, streamMedia, streamBreak);
                                    }
                                }
                                hasFirstAdInBreakPlayed = true;
                            }

                            // Compute the ad's quartile positions from its duration in milliseconds
                            double adDuration = streamAd.getDuration();
                            // Duration is in seconds and is converted to milliseconds. longValue
                            // truncates any fractional millisecond.
                            long duration = Double.valueOf(adDuration * 1000.0D).longValue();
                            long endTime = currentPosition + duration;
                            // Worked example: a start of 10,000 and a 30.0 s ad give an end of
                            // 40,000, a midpoint of 25,000, a first quartile of 17,500 and a third
                            // quartile of 32,500.
                            long midPointTime = (currentPosition + endTime) / 2;
                            long firstQuartileTime = (currentPosition + midPointTime) / 2;
                            long thirdQuartileTime = (midPointTime + endTime) / 2;
                            streamAd.setStartPosition(currentPosition);
                            streamAd.setFirstQuartilePosition(firstQuartileTime);
                            streamAd.setMidPointPosition(midPointTime);
                            streamAd.setThirdQuartilePosition(thirdQuartileTime);
                            streamAd.setEndPosition(endTime);

                            // AD_START resets the ad tick counter, so the content position
                            // reported for an ad's start is 0.
                            liveAssetEventListener.onAdStart(currentPosition, getLiveAdContentPosition(LiveAdPlayState.AD_START),
                                    streamMedia, streamTrackingData, streamBreak, streamAd);
                        }
                    }

                }
            } else if (liveAssetState != null && liveAssetState.getAssetType() != StreamAssetInfo.AssetType.ad) {
                // Reached only when the inventory exists but has no breaks list and the current
                // asset is not already an ad. In that case the pod start carries no break.
                liveAssetEventListener.onAdPodStart(currentPosition, streamMedia, null);
            }
        }
    }

    /**
     * Reports ad content time from a tick counter, not from the player position. AD_START resets
     * the counter to 0, while AD_TICK and AD_END add one. AD_QUARTILE leaves it unchanged, so a
     * quartile sent right after a tick repeats that tick's value. For example, a start followed by
     * three ticks reports 0, 1000, 2000 and 3000.
     */
    private long getLiveAdContentPosition(@NonNull LiveAdPlayState adPlayState) {
        switch (adPlayState) {
            case AD_START:
                lastLiveAdContentTick = 0L;
                break;
            case AD_TICK:
            case AD_END:
                ++lastLiveAdContentTick;
                break;
            case AD_QUARTILE:
            default:
        }
        return lastLiveAdContentTick * 1000;
    }

    /**
     * Clears pending handler work first and then forgets the scheduled positions, so the next
     * timeline update can schedule them again.
     */
    protected void clearMessages() {
        Log.d(TAG, "clearMessages() ...enter");

        resetTickHandler();
        resetLiveTickMsgs();

        Log.d(TAG, "clearMessages() ...executed");
    }

    /**
     * Fires onLiveContentTick once at least the player's content tick interval has passed since
     * the baseline. For example, with an interval of 10,000 and a baseline of 5,000, a call at
     * 12,000 does nothing and a call at 15,200 fires and moves the baseline to 15,200. A position
     * of 0 leaves the baseline at 0, so the next call sets the baseline again.
     */
    private void calculate_lastLiveVideoContentTick(long curPos) {

        // check and correct if seek bar went backwards
        if (curPos - lastLiveVideoContentTick < 0L) {
            lastLiveVideoContentTick = 0L;
        }
        // The ad tick counter is likewise zeroed whenever the position is below it.
        if (curPos - lastLiveAdContentTick < 0L) {
            lastLiveAdContentTick = 0L;
        }

        if (lastLiveVideoContentTick == 0L) {
            lastLiveVideoContentTick = curPos;
            Log.d(TAG, "maybeLiveTick() Live... start-> lastLiveContentTick: " + lastLiveVideoContentTick);
        } else {
            long liveTickInterval = curPos - lastLiveVideoContentTick;

            if (liveTickInterval >= foxPlayer.getContentTickIntervalMs()) {
                Log.d(TAG, "maybeLiveTick() Live... fire-> onLiveContentTick(): currentPosition: " + curPos);
                liveAssetEventListener.onLiveContentTick(curPos, streamMedia);

                // update last tick
                lastLiveVideoContentTick = curPos;

            }
        }

    }

    /**
     * Each call returns a new runnable with no state of its own. It reads the fields when it runs,
     * so it follows asset changes made after scheduling. Live assets go to the live tick check,
     * ads to tick and quartile events, and all other types to the slate branch chosen by
     * currentSlateType.
     */
    private Runnable maybeLiveTick() {
        return () -> {
            long currentPosition;

            // A null state comes from the "google_" reset in maybeLiveAssetIdChanged. No ticks are
            // emitted until a new state is set.
            if (liveAssetState == null) {
                Log.d("maybeLiveTick", "liveAssetState is null, this is probably a google IMA stream/ad");
                return;
            }
            /// SAFE GUARD  - START
            if (Objects.equals(foxPlayer, null)) return;
            if (Objects.equals(foxPlayer.getExoPlayer(), null)) return;

            currentPosition = foxPlayer.getCurrentPosition();

            Log.d("maybeLiveTick", "asset type: " + liveAssetState.getAssetType());

            Log.d("maybeLiveTick", String.format("maybeLiveTick() current position: %s", currentPosition));

            if (liveAssetState.getAssetType().equals(StreamAssetInfo.AssetType.live)) {
                // The delta is only logged here. calculate_lastLiveVideoContentTick computes its
                // own.
                long deltaLastTickL = currentPosition - lastLiveVideoContentTick;
                Log.d("maybeLiveTick", "maybeLiveTick() delta:  " + deltaLastTickL);
                calculate_lastLiveVideoContentTick(currentPosition);
            } else if (liveAssetState.getAssetType().equals(StreamAssetInfo.AssetType.ad)) {
                if (liveAdInventory != null) {
                    if (liveAdInventory.getBreaks() != null) {
                        if (liveAdInventory.getBreakSize() > 0) {
                            StreamBreak streamBreak = liveAdInventory.getBreaks().get(0);
                            if (streamBreak != null) {
                                StreamAd streamAd = streamBreak.getAd(liveAssetState.getAssetId());
                                if (streamAd != null) {
                                    // Despite its name, this variable holds the start position
                                    // that onAdLoaded set. The tick length is the span from start
                                    // to end.
                                    long streamAdTicksToEnd = streamAd.getStartPosition();
                                    long streamAdTickLength = streamAd.getEndPosition() - streamAdTicksToEnd;
                                    // When the start and end positions are equal, for example
                                    // because onAdLoaded never set them for this ad, the
                                    // percentage cannot be computed and the tick is skipped.
                                    if (streamAdTickLength != 0) {
                                        // The percentage is computed in float and truncated to
                                        // int. For example, a start of 10,000, an end of 40,000
                                        // and a position of 25,000 give 15,000 / 30,000 * 100 =
                                        // 50. Positions past the end give values above 100.
                                        int position = (int) (((float) (currentPosition - streamAdTicksToEnd) / streamAdTickLength) * (float) 100.0);
                                        Log.d("maybeLiveTick", String.format("position: %s | percent: %s", currentPosition, position));

                                        // onAdTick
                                        Log.d("maybeLiveTick", "maybeLiveTick() Ad... calling onAdTick()");
                                        liveAssetEventListener.onAdTick(currentPosition, getLiveAdContentPosition(LiveAdPlayState.AD_TICK), position, streamMedia, streamBreak, streamAd);

                                        // onAdQuartile
                                        AdEvent.AdQuartileType aqt = AdEvent.AdQuartileType.ThirdQuartile;
                                        if (position < AdEvent.AdQuartileType.ThirdQuartile.getValue()) {
                                            aqt = AdEvent.AdQuartileType.MidPoint;
                                        }
                                        if (position < AdEvent.AdQuartileType.MidPoint.getValue()) {
                                            aqt = AdEvent.AdQuartileType.FirstQuartile;
                                        }
                                        if (position < AdEvent.AdQuartileType.FirstQuartile.getValue()) {
                                            aqt = null;
                                        }
                                        if (aqt != null) {
                                            liveAssetEventListener.onAdQuartile(currentPosition, getLiveAdContentPosition(LiveAdPlayState.AD_QUARTILE), position, aqt, streamMedia, streamBreak, streamAd);
                                        }
                                    } else {
                                        Log.w("maybeLiveTick", String.format("SKIPPED - position: %s | divide by zero avoided", currentPosition));
                                    }
                                } else {
                                    Log.w("maybeLiveTick", String.format("SKIPPED - position: %s | ad NULL", currentPosition));
                                }
                            } else {
                                Log.w("maybeLiveTick", String.format("SKIPPED - position: %s | ad break NULL", currentPosition));
                            }
                        } else {
                            Log.w("maybeLiveTick", String.format("SKIPPED - position: %s | no ad breaks in inventory", currentPosition));
                        }
                    } else {
                        Log.w("maybeLiveTick", String.format("SKIPPED - position: %s | no ad breaks in inventory", currentPosition));
                    }
                } else {
                    Log.w("maybeLiveTick", String.format("SKIPPED - position: %s | no ads in inventory", currentPosition));
                }
            } else if (streamMedia == null) {
                Log.d("maybeLiveTick", "maybeLiveTick: streamMedia is null");
                return;
            } else {
                // Assume a Slate type like commercial break or blackout
                switch (currentSlateType) {
                    case commercialBreak:
                        if (lastCommercialBreakSlateTick == 0L) {
                            lastCommercialBreakSlateTick = currentPosition;
                        } else {
                            long deltaLastTickL = currentPosition - lastCommercialBreakSlateTick;

                            if (deltaLastTickL >= foxPlayer.getContentTickIntervalMs()) {
                                liveAssetEventListener.onCommercialBreakSlateTick(currentPosition, streamMedia, liveAssetState);

                                // update last tick
                                lastCommercialBreakSlateTick = currentPosition;

                            }
                        }
                        break;
                    case blackout:
                        if (lastBlackOutSlateTick == 0L) {
                            lastBlackOutSlateTick = currentPosition;
                        } else {
                            long deltaLastTickL = currentPosition - lastBlackOutSlateTick;

                            if (deltaLastTickL >= foxPlayer.getContentTickIntervalMs()) {
                                liveAssetEventListener.onBlackoutSlateTick(currentPosition, streamMedia, liveAssetState);

                                // update last tick
                                lastBlackOutSlateTick = currentPosition;

                            }
                        }
                        break;
                    case noContent:
                        if (lastNoContentSlateTick == 0L) {
                            lastNoContentSlateTick = currentPosition;
                        } else {
                            long deltaLastTickL = currentPosition - lastNoContentSlateTick;

                            if (deltaLastTickL >= foxPlayer.getContentTickIntervalMs()) {
                                liveAssetEventListener.onNoContentSlateTick(currentPosition, streamMedia, liveAssetState);

                                // update last tick
                                lastNoContentSlateTick = currentPosition;

                            }
                        }
                        break;
                    case eventEnd:
                        if (lastEventEndSlateTick == 0L) {
                            lastEventEndSlateTick = currentPosition;
                        } else {
                            long deltaLastTickL = currentPosition - lastEventEndSlateTick;

                            if (deltaLastTickL >= foxPlayer.getContentTickIntervalMs()) {
                                liveAssetEventListener.onEventEndSlateTick(currentPosition, streamMedia, liveAssetState);

                                // update last tick
                                lastEventEndSlateTick = currentPosition;

                            }
                        }
                        break;
                    case eventSoon:
                        if (lastEventSoonSlateTick == 0L) {
                            lastEventSoonSlateTick = currentPosition;
                        } else {
                            long deltaLastTickL = currentPosition - lastEventSoonSlateTick;

                            if (deltaLastTickL >= foxPlayer.getContentTickIntervalMs()) {
                                liveAssetEventListener.onEventSoonSlateTick(currentPosition, streamMedia, liveAssetState);

                                // update last tick
                                lastEventSoonSlateTick = currentPosition;

                            }
                        }
                        break;
                    case offAir:
                        if (lastEventOffAirSlateTick == 0L) {
                            lastEventOffAirSlateTick = currentPosition;
                        } else {
                            long deltaLastTickL = currentPosition - lastEventOffAirSlateTick;

                            if (deltaLastTickL >= foxPlayer.getContentTickIntervalMs()) {
                                liveAssetEventListener.onEventOffAirSlateTick(currentPosition, streamMedia, liveAssetState);

                                // update last tick
                                lastEventOffAirSlateTick = currentPosition;

                            }
                        }
                        break;
                    case eventExit:
                        if (lastEventExitSlateTick == 0L) {
                            lastEventExitSlateTick = currentPosition;
                        } else {
                            long deltaLastTickL = currentPosition - lastEventExitSlateTick;

                            if (deltaLastTickL >= foxPlayer.getContentTickIntervalMs()) {
                                liveAssetEventListener.onEventExitSlateTick(currentPosition, streamMedia, liveAssetState);

                                // update last tick
                                lastEventExitSlateTick = currentPosition;

                            }
                        }
                        break;
                    case venuTechDiff:
                        if (lastVenuTechDiffSlateTick == 0L) {
                            lastVenuTechDiffSlateTick = currentPosition;
                        } else {
                            long deltaLastTickL = currentPosition - lastVenuTechDiffSlateTick;

                            if (deltaLastTickL >= foxPlayer.getContentTickIntervalMs()) {
                                liveAssetEventListener.onVenuTechDiffSlateTick(currentPosition, streamMedia, liveAssetState);

                                // update last tick
                                lastVenuTechDiffSlateTick = currentPosition;

                            }
                        }
                        break;
                    case venuSoon:
                        if (lastVenuSoonSlateTick == 0L) {
                            lastVenuSoonSlateTick = currentPosition;
                        } else {
                            long deltaLastTickL = currentPosition - lastVenuSoonSlateTick;

                            if (deltaLastTickL >= foxPlayer.getContentTickIntervalMs()) {
                                liveAssetEventListener.onVenuSoonSlateTick(currentPosition, streamMedia, liveAssetState);

                                // update last tick
                                lastVenuSoonSlateTick = currentPosition;

                            }
                        }
                        break;
                    case venuEnd:
                        if (lastVenuEndSlateTick == 0L) {
                            lastVenuEndSlateTick = currentPosition;
                        } else {
                            long deltaLastTickL = currentPosition - lastVenuEndSlateTick;

                            if (deltaLastTickL >= foxPlayer.getContentTickIntervalMs()) {
                                liveAssetEventListener.onVenuEndSlateTick(currentPosition, streamMedia, liveAssetState);

                                // update last tick
                                lastVenuEndSlateTick = currentPosition;

                            }
                        }
                        break;
                    default:
                        break;
                }
            }

            /// SAFE GUARD  - END

        };
    }

    /**
     * Throws when assetInfo or its id is null. The restart button is updated before the duplicate
     * check, so a repeated asset still refreshes it. After that the order is: the loaded event,
     * then ad handling, then the pod end check, then slate handling, and finally live content as
     * the fallback. Each path stores the new state at its end.
     */
    @Override
    public void onLiveAssetMetadataLoaded(StreamTrackingData streamTrackingData, StreamAssetInfo assetInfo, StreamMedia currentMedia, StreamMedia previousMedia) {
        // Validate arguments
        if (Objects.equals(assetInfo, null)) {
            throw new IllegalArgumentException(String.format("%s requires assetInfo parameter", TAG));
        }
        if (Objects.equals(assetInfo.getAssetId(), null)) {
            throw new IllegalArgumentException(String.format("%s requires assetInfo.assetId parameter", TAG));
        }
        if (Objects.equals(this.foxPlayer, null)) return;
        if (Objects.equals(this.foxPlayer.getExoPlayer(), null)) return;

        // SHOW OR HIDE RESTART BUTTON
        if (this.foxPlayer != null && currentMedia != null) {

            // The button is hidden only when the media is not restartable and also either not from
            // the consumable-content use case or not restart-enabled. For example, media that is
            // not restartable but is consumable and restart-enabled shows the button enabled.
            FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState restartButtonState = (!StreamMediaUtils.isRestartable(currentMedia) && (!currentMedia.getIsFromConsumableContentUseCase() || !currentMedia.getRestartEnabled())) ? FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState.STATE_HIDDEN : FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState.STATE_ENABLED;

            this.foxPlayer.showRestart(restartButtonState);

        }

        // ignore if we assetId is same as last time
        if (liveAssetState != null) {
            if (Objects.equals(assetInfo.getAssetId(), liveAssetState.getAssetId())) {
                return;
            }
        }

        // Both references were already checked above, so the 0 fallback is not reached here.
        long currentPosition = (this.foxPlayer != null && this.foxPlayer.getExoPlayer() != null) ? this.foxPlayer.getExoPlayer().getCurrentPosition() : 0L;

        if (liveAssetEventListener != null) {
            liveAssetEventListener.onLiveAssetMetadataLoaded(currentPosition, assetInfo);
        }

            // Check if Ad
            if (assetInfo.getAssetType() == StreamAssetInfo.AssetType.ad) {
                Log.d(TAG, "Ad was detected");
                // onAdLoaded runs before the state is replaced because its no-breaks branch checks
                // whether the previous asset was already an ad.
                onAdLoaded(assetInfo.getAssetId(), streamTrackingData);
                setLiveAssetState(assetInfo);
                return;
            } else {
                //Check if end of Ad Pod
                if (liveAdInventory != null) {
                    List<StreamBreak> streamBreakList = liveAdInventory.getBreaks();
                    if (streamBreakList != null && streamBreakList.isEmpty() == false) {
                        // The pod ends at the first non-ad asset whose load finds the player
                        // position at or past the stored break end. For example, a break end of
                        // 120,000 and a position of 121,500 fire onAdPodEnd. The sentinel, the
                        // first-ad flag and the inventory are then all cleared.
                        if (currentBreakEnd != Double.MIN_VALUE && currentBreakEnd <= currentPosition) {
                            Log.d(TAG, "Ad break has ended");
                            liveAssetEventListener.onAdPodEnd(currentPosition, streamMedia, streamBreakList.get(0));
                            currentBreakEnd = Double.MIN_VALUE;
                            hasFirstAdInBreakPlayed = false;
                            liveAdInventory = null;
                        }
                    }
                }
            }

            // A slate is recognised either from its isSlate flag or from a slate type in its
            // metadata. A slate whose type resolves to unknown falls through and is treated as
            // live content.
            if ((assetInfo.getIsSlate() != null && assetInfo.getIsSlate()) ||
                    isSlateFromAssetInfoMeta(assetInfo)) {
                StreamAssetInfo.AssetType assetType = getSlateAssetType(assetInfo);

                Log.d(TAG, "Asset might be a slate: " + assetType);
                if (assetType != StreamAssetInfo.AssetType.unknown) {
                    onSlateLoaded(assetInfo, streamTrackingData, assetType);
                    setLiveAssetState(assetInfo);
                    return;
                }
            }
            Log.d(TAG, "Asset is of unknown type - check AssetInfo API, player assumes this is LIVE CONTENT");

            /*Assume this is LIVE CONTENT */
            StreamAssetInfo newAssetState = assetInfo;
            if (Objects.equals(currentMedia, null) == false) {
                Log.d(TAG, "EPGListing was PROVIDED");

                // Missing media or ids become NO_MEDIA_ID. For example, a previous id of "A" and a
                // current id of "B" fire a boundary, while two missing ids compare equal and do
                // not.
                String prevId = (Objects.equals(previousMedia, null) || Objects.equals(previousMedia.getId(), null)) ? NO_MEDIA_ID : previousMedia.getId();
                String nextId = (Objects.equals(currentMedia, null) || Objects.equals(currentMedia.getId(), null)) ? NO_MEDIA_ID : currentMedia.getId();

                boolean isLiveContentBoundary = prevId.equals(nextId) == false;

                if (isLiveContentBoundary) {
                    if (liveAssetEventListener != null) {
                        liveAssetEventListener.onLiveContentBoundary(currentPosition, currentMedia, previousMedia, streamTrackingData);
                    }
                }

                if (liveAssetEventListener != null) {
                    liveAssetEventListener.onLiveContentStart(currentPosition, currentMedia);
                }
            } else {
                Log.w(TAG, String.format("EPGListing was NOT PROVIDED for: %s | player will assume this is live content", assetInfo.getAssetId()));
                // Without EPG media the asset is rewritten as live, so ticks take the live branch
                // of maybeLiveTick. When EPG media is given, the type is kept as loaded.
                newAssetState = new ParcelableStreamAssetInfo.Builder(assetInfo)
                        .setAssetType(StreamAssetInfo.AssetType.live)
                        .build();

                if (liveAssetEventListener != null) {
                    liveAssetEventListener.onLiveContentStart(currentPosition, streamMedia);
                }
            }
            setLiveAssetState(newAssetState);

    }

    /**
     * Only logs and forwards the error together with the current stream media. No asset state
     * changes.
     */
    @Override
    public void onLiveAssetMetadataLoadError(long errorCode, String errorMessage, boolean isFatal) {
        Log.e("onLiveAssetMetaLoadErr", String.format("Error Code: %s | Error Message: %s | Fatal: %s", errorCode, errorMessage, isFatal));
        if(liveAssetEventListener != null) {
            liveAssetEventListener.onLiveAssetMetadataLoadError(errorCode, errorMessage, isFatal, streamMedia);
        }
    }

    /**
     * A slate type in the metadata wins. Otherwise the lowercased asset id is checked against the
     * venu substrings in order, tech-diff first. For example, "Promo-VenuSoon-01" lowercases to
     * contain "venusoon" and gives venuSoon. No match returns unknown.
     */
    private StreamAssetInfo.AssetType getSlateAssetType(StreamAssetInfo assetInfo) {
        StreamAssetInfo.AssetType result = StreamAssetInfo.AssetType.unknown;

        StreamMeta meta = assetInfo.getMeta();
        if (isSlateFromAssetInfoMeta(assetInfo)) {
            result = meta.getSlateType();
        } else {
            /* Handle VENU slates that do not have the proper metadata back */
            String assetId = assetInfo.getAssetId().toLowerCase();
            if (assetId.contains(FoxLiveAssetMetadataService.SLATE_VENUTECHDIFF)) {
                result = StreamAssetInfo.AssetType.venuTechDiff;
            } else if (assetId.contains(FoxLiveAssetMetadataService.SLATE_VENUSOON)) {
                result = StreamAssetInfo.AssetType.venuSoon;
            } else if (assetId.contains(FoxLiveAssetMetadataService.SLATE_VENUEND)) {
                result = StreamAssetInfo.AssetType.venuEnd;
            }
        }

        return result;
    }
    
    /**
     * Returns the asset's own type, or eventExit when its id appears in the given exit list. A
     * null asset gives unknown, and a null or empty list or a null id leaves the type unchanged.
     */
    private @NonNull StreamAssetInfo.AssetType getStreamAssetType(List<String> eventExitContentIds, StreamAssetInfo assetInfo) {
        StreamAssetInfo.AssetType result = StreamAssetInfo.AssetType.unknown;
        if(assetInfo == null) {
            return result;
        }

        result = assetInfo.getAssetType();

        if(eventExitContentIds == null || eventExitContentIds.isEmpty() || assetInfo.getAssetId() == null) {
            return result;
        }

        // The loop continues after a match. Further matches only set the same value again.
        for (String assetIdToCompareTo : eventExitContentIds) {
            if (assetIdToCompareTo.equals(assetInfo.getAssetId())) {
                result = StreamAssetInfo.AssetType.eventExit;
            }
        }

        return result;
    }

    /**
     * True when the metadata exists and names a slate type. assetInfo itself must be non-null.
     */
    private Boolean isSlateFromAssetInfoMeta(StreamAssetInfo assetInfo) {
        Boolean result = false;

        StreamMeta meta = assetInfo.getMeta();
        result = (meta != null && meta.getSlateType() != null);

        return result;
    }

    /**
     * The state and slate type are stored before the start event so the listener and later ticks
     * see the new slate. foxPlayer is used without a null check, so this depends on the caller's
     * earlier check. Types with no case below update the state silently.
     */
    private void onSlateLoaded(@NonNull StreamAssetInfo assetInfo, StreamTrackingData streamTrackingData, StreamAssetInfo.AssetType slateAssetType) throws IllegalArgumentException {
        if (streamMedia == null) {
            Log.e(TAG, "onSlateLoaded: streamMedia is null");
            return;
        }

        liveAssetState = assetInfo;
        currentSlateType = slateAssetType;

        if (foxPlayer.getExoPlayer() != null) {
            long currentPosition = foxPlayer.getExoPlayer().getCurrentPosition();
            switch (slateAssetType) {
                case blackout:
                    liveAssetEventListener.onBlackoutSlateStart(currentPosition, streamMedia, streamTrackingData, liveAssetState);
                    // a blackout slate starts only its own slate, matching its end event
                    break;
                case commercialBreak:
                    liveAssetEventListener.onCommercialBreakSlateStart(currentPosition, streamMedia, streamTrackingData, liveAssetState);
                    break;
                case eventEnd:
                    liveAssetEventListener.onEventEndSlateStart(currentPosition, streamMedia, streamTrackingData, liveAssetState);
                    break;
                case eventExit:
                    liveAssetEventListener.onEventExitSlateStart(currentPosition, streamMedia, streamTrackingData, liveAssetState);
                    break;
                case noContent:
                    liveAssetEventListener.onNoContentSlateStart(currentPosition, streamMedia, streamTrackingData, liveAssetState);
                    break;
                case eventSoon:
                    liveAssetEventListener.onEventSoonSlateStart(currentPosition, streamMedia, streamTrackingData, liveAssetState);
                    break;
                case offAir:
                    liveAssetEventListener.onEventOffAirSlateStart(currentPosition, streamMedia, streamTrackingData, liveAssetState);
                    break;
                case venuTechDiff:
                    liveAssetEventListener.onVenuTechDiffSlateStart(currentPosition, streamMedia, streamTrackingData, liveAssetState);
                    break;
                case venuSoon:
                    liveAssetEventListener.onVenuSoonSlateStart(currentPosition, streamMedia, streamTrackingData, liveAssetState);
                    break;
                case venuEnd:
                    liveAssetEventListener.onVenuEndSlateStart(currentPosition, streamMedia, streamTrackingData, liveAssetState);
                    break;
            }
        }
    }

    /**
     * Double.MIN_VALUE is ignored because it is the "unset" sentinel. Only
     * onLiveAssetMetadataLoaded puts the sentinel back, when the pod ends.
     */
    protected void setCurrentBreakEnd(double currentBreakEnd) {
        if (currentBreakEnd != Double.MIN_VALUE) {
            this.currentBreakEnd = currentBreakEnd;
        }
    }

    /**
     * Get last known liveAdInventory value
     *
     * @return StreamAds
     */
    protected StreamAds getLiveAdInventory() {
        return liveAdInventory;
    }

    /**
     * An inventory equal to the current one is ignored. Otherwise breaks whose ad list is null or
     * empty are removed through the breaks iterator, so the first-break lookups elsewhere land on
     * a break that has ads. A null argument clears the inventory.
     */
    public void setLiveAdInventory(StreamAds streamAds) {
        if (streamAds != null) {
            if (streamAds.equals(liveAdInventory)) {
                return;
            }
            if (streamAds.getBreaks() != null && streamAds.getBreakSize() > 0) {
                Iterator<StreamBreak> iterator = streamAds.getBreaks().iterator();
                while (iterator.hasNext()) {
                    StreamBreak streamBreak = iterator.next();
                    List<StreamAd> ads = streamBreak.getAds();
                    if (ads == null) {
                        iterator.remove();
                    }
                    else if(ads.size() == 0) {
                        iterator.remove();
                    }
                }
            }
        }

        this.liveAdInventory = streamAds;
    }

    /**
     * Clearing prevID3 lets the next ID3 token through onMetadata's repeat check even if it equals
     * the token seen before the break.
     */
    public void adBreakEnded() {
        this.liveAdInventory = null;
        prevID3 = "";
    }

    /**
     * Get last known liveAssetState value
     *
     * @return StreamAssetInfo
     */
    public StreamAssetInfo getLiveAssetState() {
        return liveAssetState;
    }

    protected StreamMedia getStreamMedia() {
        return streamMedia;
    }

    /**
     * Only clearing the state saves the old value in prevAssetInfo. Setting a non-null state
     * leaves prevAssetInfo unchanged.
     */
    public void setLiveAssetState(StreamAssetInfo liveAssetState) {
        if(liveAssetState == null) {
            prevAssetInfo = this.liveAssetState;
        }

        this.liveAssetState = liveAssetState;
    }
    public void setPrevAssetInfo(StreamAssetInfo prevAssetInfo) {
        this.prevAssetInfo = prevAssetInfo;
    }
    public StreamAssetInfo getPrevAssetInfo() { return this.prevAssetInfo; }

    /**
     * Public and shared by the ad paths, which read only its first break. The constructor seeds
     * it, setLiveAdInventory replaces it, and the pod end, adBreakEnded and onDestroy clear it.
     */
    public StreamAds liveAdInventory;

    /**
     * Pending handler work is cleared before the references are dropped. Callbacks that arrive
     * later hit the null checks on foxPlayer, the map and the stream media. The timer is reset and
     * released.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        resetTickHandler();
        liveTickMsgs = null;
        liveAssetMetadataLoader = null;
        streamMedia = null;
        liveAdInventory = null;
        liveAssetEventListener = null;
        foxPlayer = null;

        Log.d(TAG, "onDestroy() liveTimer.reset() called");
        if (liveTimer != null) {
            liveTimer.reset();
            liveTimer = null;
        }
    }

    /**
     * Zeroing both baselines makes the first tick after playback resumes record a new baseline
     * instead of firing on the gap left by the stop.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {

        if (liveTimer != null) {
            liveTimer.reset();
        }
        lastLiveVideoContentTick = 0L;
        lastLiveAdContentTick = 0L;

        Log.d(TAG, "onStop() liveTimer.reset() called");
    }

    /**
     * Acts only when the current window is live. With newPath set, a playlist change resets
     * liveTimer, and both playlist changes and source updates start it. Otherwise the last window
     * of the timeline is used. A playlist change clears the handler and the tick map, and both
     * reasons schedule per-second tick messages for that window.
     */
    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
        if (foxPlayer.getExoPlayer() == null) return;

        if (foxPlayer.getExoPlayer().isCurrentWindowLive()) {
            if (newPath) {
                if (timeline.getWindowCount() > 0) {

                    if (reason == Player.TIMELINE_CHANGE_REASON_PLAYLIST_CHANGED) {
                        Log.d(TAG, "onTimelineChanged() reset");
                        if (liveTimer != null) {
                            liveTimer.reset();
                        } // reset Timer
                    }

                    if (reason == Player.TIMELINE_CHANGE_REASON_PLAYLIST_CHANGED || reason == Player.TIMELINE_CHANGE_REASON_SOURCE_UPDATE) {

                        if (liveTimer != null) {
                            liveTimer.start();
                        }
                    }
                }
            } else {

                if (timeline.getWindowCount() > 0) {

                    Timeline.Window win = new Timeline.Window();

                    // The last window is the one whose duration sets how many per-second ticks are
                    // scheduled.
                    timeline.getWindow(timeline.getWindowCount() - 1, win);

                    // Only a playlist change throws away existing ticks. A source update keeps
                    // them, and the containsKey check in CreateLiveTicksTask adds only positions
                    // not already scheduled.
                    if (reason == Player.TIMELINE_CHANGE_REASON_PLAYLIST_CHANGED) {

                        // reset handler
                        resetTickHandler();

                        // reset live ticks
                        resetLiveTickMsgs();
                    }

                    if (reason == Player.TIMELINE_CHANGE_REASON_PLAYLIST_CHANGED || reason == Player.TIMELINE_CHANGE_REASON_SOURCE_UPDATE) {

                        CreateLiveTicksTask liveTicksTask = new CreateLiveTicksTask();
                        liveTicksTask.doInBackground(win);
                    }
                }
            }

        }
    }


}

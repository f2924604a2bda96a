/*
 * Listens to player events and, for streams whose tracking sub-property id is "fast" or "mcvod",
 * holds playback and creates an ad-insertion session through YospaceSession.sessionCreate. It then
 * points the player at the manifest URL the session returns and attaches a player adapter chosen
 * by stream type: VOD, live-DVR or live. For live and live-DVR streams it also builds a
 * FASTLiveAssetMetadataService and an Id3Listener, registers both on ExoPlayer, and forwards their
 * callbacks to the FoxPlayer kept in foxPlayer. The load event supplies a lifecycle, and the
 * listener observes it so that stop and destroy can tear down the session, the metadata service
 * and the player reference. Only the metadata loader and the debug flags are parceled; every other
 * field starts null after unparceling and is rebuilt on the next matching load.
 */
package com.valroto.android.video.player;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.valroto.android.video.player.args.AdEvent;
import com.valroto.android.video.player.args.ErrorEvent;
import com.valroto.android.video.player.args.ParcelableEventListener;
import com.valroto.android.video.player.args.ParcelableLiveAssetMetadataLoader;
import com.valroto.android.video.player.args.PlaybackEvent;
import com.valroto.android.video.player.args.PlayerEvent;
import com.valroto.android.video.player.args.StreamAd;
import com.valroto.android.video.player.args.StreamAssetInfo;
import com.valroto.android.video.player.args.StreamBreak;
import com.valroto.android.video.player.args.StreamMedia;
import com.valroto.android.video.player.args.StreamTrackingData;
import com.valroto.android.video.player.extensions.StreamMediaUtils;
import com.valroto.android.video.player.yospace.YospaceSession;
import com.valroto.android.video.player.yospace.adapter.YospaceLivePlayerAdapter;
import com.valroto.android.video.player.yospace.adapter.YospacePlayerAdapter;
import com.valroto.android.video.player.yospace.adapter.YospaceSeekablePlayerAdapter;
import com.valroto.android.video.player.yospace.listener.YospaceSessionInitListener;

import vast2.AdEventListener;
import vast2.PlaybackSession;

import java.util.Date;
import java.util.Objects;

/**
 * Being a ParcelableEventListener, the listener can be written to and rebuilt from a Parcel, and
 * it also observes a Lifecycle handed over by the load event. The fields below fall into two
 * groups: the two parceled ones and per-session state that is rebuilt on each load.
 */
public class FASTLiveListener extends ParcelableEventListener implements LifecycleObserver {

    /**
     * Handed to each FASTLiveAssetMetadataService built in initializeLiveAssetInfoService.
     * onDestroy sets it to null, so a metadata service built after destroy receives null here.
     */
    private ParcelableLiveAssetMetadataLoader liveAssetMetadataLoader;
    /**
     * Passed to PlaybackSession.SessionProperties.setDebugFlags on every session setup, and it is
     * the only value compared in equals. The setter is called on the class rather than on the
     * props instance being built.
     */
    private final int debugFlags;
    /**
     * Created in initializeYospaceSession, which captures the player, adapter, media, metadata
     * service and lifecycle current at that moment. cleanupYospaceSession cancels it and sets it
     * to null.
     */
    private YospaceSessionInitListener yospaceInitListener;
    /**
     * Non-null only for live and live-DVR sessions; a "mcvod" session never builds one. onStop
     * reads its streamMedia to decide whether to tear down.
     */
    private FASTLiveAssetMetadataService liveAssetInfoService;
    /**
     * Taken from the load event's source in onPlaybackLoaded. cleanupFASTLiveListener sets it to
     * null, which is why every forwarding callback checks it before dispatching.
     */
    private FoxPlayer foxPlayer;
    /**
     * Either a YospaceSeekablePlayerAdapter (VOD and live-DVR) or a YospaceLivePlayerAdapter
     * (live). It receives error, view-size, volume and ready events only while a session exists.
     */
    private YospacePlayerAdapter yospaceAdapter;
    /**
     * Created only when ExoPlayer exists while the metadata service is being built. It is removed
     * from ExoPlayer and set to null together with that service.
     */
    private Id3Listener id3Listener;


    /**
     * Parcelable requires this field name. Each instance is rebuilt through the private Parcel
     * constructor, so session state is never restored.
     */
    public static final Parcelable.Creator<FASTLiveListener> CREATOR = new Parcelable.Creator<FASTLiveListener>() {

        // Reads the fields in the order writeToParcel wrote them: loader first, then flags.
        public FASTLiveListener createFromParcel(Parcel in) {
            return new FASTLiveListener(in);
        }

        public FASTLiveListener[] newArray(int size) {
            return new FASTLiveListener[size];
        }
    };

    /*
     * LIFECYCLE
     */

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(@NonNull LifecycleOwner source) {
        // Destroy always performs the full teardown, whatever the stream type or player type.
        // onStop, by contrast, may leave the session running.
        cleanupFASTLiveListener();
        // After this line, a later live or live-DVR load builds its metadata service with a null
        // loader.
        liveAssetMetadataLoader = null;
        // Detaches from the owner so no further stop or destroy callbacks arrive. onPlaybackLoaded
        // adds the observer again on the next matching load.
        source.getLifecycle().removeObserver(this);
    }

    /**
     * A plain live stream with an active metadata service is torn down at once. Otherwise
     * (live-DVR, or "mcvod" with no service) teardown happens only on a TV player. Example: a
     * live-DVR session on a non-TV player is left running across stop, while a plain live one is
     * always released.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        // A "mcvod" session never creates liveAssetInfoService, so it falls through to the TV
        // check below.
        if (liveAssetInfoService != null && !StreamMediaUtils.isLiveDvr(liveAssetInfoService.streamMedia)) { // always cleanup LIVE stream, but not LIVE-DVR stream
            cleanupFASTLiveListener();
            return;
        }
        // always cleanup listener in TV mode
        if (foxPlayer != null && foxPlayer.getPlayerType() == FoxPlayer.PlayerType.TV) {
            cleanupFASTLiveListener();
        }
    }

    /**
     * Order matters here. releaseLiveAssetInfoService needs foxPlayer to reach ExoPlayer and
     * remove its listeners, so foxPlayer has to be set to null last. Setting it earlier would
     * leave the service and the Id3Listener attached to ExoPlayer.
     */
    private void cleanupFASTLiveListener() {
        cleanupYospaceSession();
        releaseLiveAssetInfoService();
        foxPlayer = null;
    }

    /**
     * The pending init listener is cancelled and dropped first, and then the adapter is released.
     * Both fields are set to null, so a second call does nothing.
     */
    private void cleanupYospaceSession() {
        if (yospaceInitListener != null) {
            yospaceInitListener.cancel();
            yospaceInitListener = null;
        }
        if (yospaceAdapter != null) {
            yospaceAdapter.releaseYospace();
            yospaceAdapter = null;
        }
    }

    /*
     * Playback Listener
     */

    @Override
    public void onPlaybackError(@NonNull ErrorEvent event) {
        // Only fatal errors reach the adapter and end the session; a non-fatal error leaves the
        // session running. The adapter is told about the error before it is released, while it
        // still exists.
        if (event.isFatal()) {
            if (yospaceAdapter != null) {
                yospaceAdapter.onError(event);
                cleanupYospaceSession();
            }
        }

        // Runs for every error, fatal or not. A metadata service is built again only by the next
        // matching load.
        releaseLiveAssetInfoService();
    }

    /**
     * The checks run in order, and each one may end the call early. A set SDK-failed flag is
     * cleared and this load is skipped. Missing tracking data, missing properties or a missing
     * sub-property id end the call. The "gam" ids end it as well. Only "fast" or "mcvod", compared
     * case-insensitively, go on to set up a session. Any other id does nothing.
     */
    @Override
    public void onPlaybackLoaded(@NonNull PlaybackEvent event) {
        StreamMedia streamMedia = event.getStreamMedia();
        // The flag is cleared here, so the skip happens once. Example: if the flag is set on load
        // one, load one is skipped and load two proceeds. initializeYospaceSession also clears it
        // before creating a session.
        if (streamMedia != null && streamMedia.getYoSpaceSDKFailed()) {
            streamMedia.setYoSpaceSDKFailed(false);
            return;
        }

        if (Objects.equals(event.getTrackingData(), null)) {
            return;
        }

        if (Objects.equals(event.getTrackingData().getProperties(), null)) {
            return;
        }

        if (Objects.equals(event.getTrackingData().getProperties().getMuxSubPropertyId(), null)) {
            return;
        }

        // Comparison is on the lower-cased id, so "GAM-DAI" also exits here.
        if (event.getTrackingData().getProperties().getMuxSubPropertyId().toLowerCase().equals("gam-dai") ||
                event.getTrackingData().getProperties().getMuxSubPropertyId().toLowerCase().equals("gam-no-dai")) {
            return;
        }

        // Example: "McVod" lower-cases to "mcvod" and enters this branch, and initializeYospace
        // later repeats the same test to pick VOD.
        if (event.getTrackingData().getProperties().getMuxSubPropertyId().toLowerCase().equals("fast") ||
                event.getTrackingData().getProperties().getMuxSubPropertyId().toLowerCase().equals("mcvod")) {

            if (Objects.equals(streamMedia, null)) {
                return;
            }
            // Media from the consumable-content use case sets up a session only when it also asks
            // for initialization.
            if (streamMedia.getIsFromConsumableContentUseCase() && !streamMedia.getShouldInitializeYoSpace()) {
                return;
            }

            // Every later dispatch, listener registration and cleanup goes through this player
            // reference, so it is set before anything else in the branch.
            foxPlayer = (FoxPlayer) event.getSource();
            // Playback is held and the player marked as waiting on the session. If ExoPlayer is
            // null, neither happens, and initializeYospacePlayer later attaches no adapter.
            if (foxPlayer.getExoPlayer() != null) {
                foxPlayer.getExoPlayer().setPlayWhenReady(false);
                foxPlayer.setWaitingOnYoSpace(true);
            }

            // The lifecycle comes from the load event, so stop and destroy handling only starts
            // after a matching load. LifecycleRegistry ignores an observer that is already added,
            // so repeated loads do not register twice.
            Lifecycle lifeCycle = event.getLifecycle();
            if (lifeCycle != null) {
                lifeCycle.addObserver(this);
            }


            // Drops the previous load's metadata service and ID3 listener before initializeYospace
            // builds new ones. initializeYospace separately ends the previous session.
            releaseLiveAssetInfoService();
            initializeYospace(event);
        }
    }

    /**
     * Ends only the session. The metadata service and foxPlayer stay until the next load replaces
     * the service or a lifecycle event clears it.
     */
    @Override
    public void onRestartClicked(@NonNull PlayerEvent event) {
        cleanupYospaceSession();
    }

    @Override
    public void onRetryLoadStream() {
        cleanupYospaceSession();
    }


    /**
     * Full screen maps to EXPANDED and anything else to COLLAPSED. Nothing is sent when no session
     * is active.
     */
    @Override
    public void onFullScreenChanged(boolean isFullScreen) {
        if (yospaceAdapter != null) {
            yospaceAdapter.onViewSizeChange(isFullScreen ? AdEventListener.ViewSize.EXPANDED : AdEventListener.ViewSize.COLLAPSED);
        }
    }

    @Override
    public void onVolumeChange(float volume) {
        if (yospaceAdapter != null) {
            // Any volume that is not greater than zero counts as muted. Example: 0.0 gives muted,
            // 0.01 gives unmuted, and NaN also gives muted because NaN > 0 is false.
            boolean muted = !(volume > 0);
            yospaceAdapter.onVolumeChange(muted);
        }
    }

    /*
     * LIVE ASSET INFO SERVICE helpers
     */

    public void setYospaceReady() {
        // Sends a READY event at position 0 through the adapter's playback event handler. It does
        // nothing without an adapter or when the handler is null.
        if (yospaceAdapter != null && yospaceAdapter.getPlaybackEventHandler() != null) {
            yospaceAdapter.getPlaybackEventHandler().onSeekEvent(AdEventListener.PlaybackEvent2.READY, 0L);
        }
    }

    /**
     * The stream type is chosen in a fixed order. "mcvod" always wins, giving VOD with a seekable
     * adapter and no metadata service, even in DVR mode. Otherwise DVR mode with live-DVR enabled
     * gives DVRLIVE, and anything else gives LIVE; both of these build the metadata service.
     * Example: "fast" outside DVR mode gives LIVE with YospaceLivePlayerAdapter. The adapter and
     * service are set before the session is created because the init listener captures both.
     */
    private void initializeYospace(PlaybackEvent event) {
        // cleanup and clear any previous yospace handler
        cleanupYospaceSession();

        PlaybackSession.StreamType streamType;
        String mode = "";
        // Both conditions are required. A DVR-mode stream with live-DVR disabled is treated as
        // plain live.
        boolean isDvrStream = StreamMediaUtils.isDvrMode(event.getStreamMedia()) && StreamMediaUtils.isLiveDvrEnabled();

        if (event.getTrackingData().getProperties().getMuxSubPropertyId().toLowerCase().equals("mcvod")) {
            streamType = PlaybackSession.StreamType.VOD;
            yospaceAdapter = new YospaceSeekablePlayerAdapter(l -> null);
            mode = "VOD";
        } else if (isDvrStream) {
            streamType = PlaybackSession.StreamType.DVRLIVE;
            // Built before the session so the init listener receives this service rather than
            // null.
            initializeLiveAssetInfoService(event);
            yospaceAdapter = new YospaceSeekablePlayerAdapter(l -> null);
            mode = "LiveDVR";
        } else {
            streamType = PlaybackSession.StreamType.LIVE;
            yospaceAdapter = new YospaceLivePlayerAdapter();

            initializeLiveAssetInfoService(event);
            mode = "Live";

        }

        // The mode string is used only in this debug log.
        Log.d("mcvod", String.format("YoSpace: initializeYospace() mode:%s ", mode));
        // The session is created before the player is configured because its returned URL replaces
        // the player's manifest URL.
        String maniFestURL = initializeYospaceSession(event, streamType);
        initializeYospacePlayer(maniFestURL, streamType, yospaceAdapter);
    }

    /**
     * Does nothing when foxPlayer is null. The adapter is both registered as an ExoPlayer listener
     * and given the player instance. If ExoPlayer is null, only the manifest URL can change.
     */
    private void initializeYospacePlayer(String maniFestURL, PlaybackSession.StreamType streamType, YospacePlayerAdapter playerAdapter) {
        if (foxPlayer != null) {

            // update manifest URL with the one returned for the session
            if (maniFestURL != null) {
                // A null URL from session creation leaves the player's existing manifest URL in
                // place.
                foxPlayer.setManifestUrl(maniFestURL);
            }

            FoxExoPlayer exoPlayer = foxPlayer.getExoPlayer();
            if (exoPlayer != null) {
                exoPlayer.addListener(playerAdapter);
                playerAdapter.setPlayer(exoPlayer);
            }

        }
    }

    /**
     * Builds session properties and starts session creation with the event's manifest URL. It
     * returns whatever URL sessionCreate gives back, which may be null.
     */
    private String initializeYospaceSession(@NonNull PlaybackEvent event, PlaybackSession.StreamType streamType) {
        // The same player-generated agent serves as both the user agent and the proxy user agent.
        String userAgent = event.getStreamMedia().getPlayerGeneratedUserAgent();

        PlaybackSession.SessionProperties props = new PlaybackSession.SessionProperties();
        //set the user agent and proxy user agent
        props.setUserAgent(userAgent);
        props.setProxyUserAgent(userAgent);
        // The resource timeout and the session timeout are both set to 15000.
        props.setResourceTimeout(15000);
        props.setTimeout(15000);
        props.setPrefetchResources(true);
        //set debug flags
        PlaybackSession.SessionProperties.setDebugFlags(debugFlags);

        if ((event.getStreamMedia() != null)) {
            // Clears the SDK-failed flag before each attempt, so onPlaybackLoaded only skips a
            // load when the flag has been set again afterwards.
            event.getStreamMedia().setYoSpaceSDKFailed(false);
        }

        // Because initializeYospace calls cleanupYospaceSession first, this field is always null
        // on that path. A fresh listener is therefore built for every session, carrying the
        // current player, adapter, media, metadata service and lifecycle.
        if (yospaceInitListener == null) {
            yospaceInitListener = new YospaceSessionInitListener(foxPlayer, yospaceAdapter, event.getStreamMedia(), liveAssetInfoService, event.getLifecycle());
        }

        // create and get session uri
        return YospaceSession.sessionCreate(event.getManifestUrl(), streamType, props, yospaceInitListener);
    }

    /**
     * The anonymous listener forwards nearly every callback to the FoxPlayer dispatch method of
     * the same event. The exceptions are ad start, ad end, pod start, pod end and the three
     * commercial-break slate callbacks, which do nothing. Each forward is skipped when foxPlayer
     * is null. After the service is built, it and an Id3Listener are registered on ExoPlayer.
     */
    private void initializeLiveAssetInfoService(@NonNull PlaybackEvent event) {
        liveAssetInfoService = new FASTLiveAssetMetadataService(
                event, liveAssetMetadataLoader, new FoxLiveAssetMetadataService.LiveAssetEventListener() {
            @Override
            public void onAdEnd(long playerElapsedMs, long playerTimeStamp,
                                @NonNull StreamMedia currentStreamMedia,
                                @NonNull StreamBreak currentStreamBreak,
                                @NonNull StreamAd currentStreamAd) {
                // NO-OP
            }

            @Override
            public void onAdPodStart(long playerElapsedMs,
                                     @NonNull StreamMedia currentStreamMedia,
                                     @Nullable StreamBreak currentStreamBreak) {
                // NO-OP
            }

            @Override
            public void onAdPodEnd(long playerElapsedMs,
                                   @NonNull StreamMedia currentStreamMedia,
                                   @Nullable StreamBreak currentStreamBreak) {
                // NO-OP
            }

            // Forwards the quartile with its pod index, break and ad; the current media is not
            // passed on.
            @Override
            public void onAdQuartile(long playerElapsedMs,
                                     long playerTimeStamp,
                                     int currentStreamAdPodIndex,
                                     @NonNull AdEvent.AdQuartileType quartileType,
                                     @NonNull StreamMedia currentStreamMedia,
                                     @NonNull StreamBreak currentStreamBreak,
                                     @NonNull StreamAd currentStreamAd) {
                // cleanupFASTLiveListener sets foxPlayer to null, and callbacks may still arrive
                // afterwards. Each forward checks the field first and drops the event when the
                // player is gone.
                if (foxPlayer != null) {
                    foxPlayer.dispatchAdQuartile(playerElapsedMs, playerTimeStamp, currentStreamAdPodIndex,
                            quartileType,
                            currentStreamBreak,
                            currentStreamAd);
                }
            }

            @Override
            public void onAdStart(long playerElapsedMs,
                                  long playerTimeStamp,
                                  @NonNull StreamMedia streamMedia,
                                  @Nullable StreamTrackingData streamTrackingData,
                                  @NonNull StreamBreak currentStreamBreak,
                                  @NonNull StreamAd currentStreamAd) {
                // NO-OP
            }

            @Override
            public void onAdTick(long playerElapsedMs,
                                 long playerTimeStamp,
                                 int currentStreamAdPodIndex,
                                 @NonNull StreamMedia streamMedia,
                                 @NonNull StreamBreak currentStreamBreak,
                                 @NonNull StreamAd currentStreamAd) {

                // Ticks are forwarded with the pod index, break and ad; stream media is not passed
                // on.
                if (foxPlayer != null) {
                    android.util.Log.d("WIP_AD_UI", "FAST onAdTick() ");
                    foxPlayer.dispatchAdTick(playerElapsedMs, playerTimeStamp, currentStreamAdPodIndex,
                            currentStreamBreak, currentStreamAd);
                }
            }

            // Passes the error message and retry flag; the media argument is dropped.
            @Override
            public void onLiveAssetMetadataLoadError(long playerElapsedMs,
                                                     String errorMsg,
                                                     boolean retry,
                                                     @NonNull StreamMedia currentStreamMedia) {
                // Same null guard as the other forwards: with no player, the load error is
                // dropped.
                if (foxPlayer != null) {
                    foxPlayer.dispatchLiveAssetMetadataError(playerElapsedMs, errorMsg, retry);
                }
            }

            @Override
            public void onLiveAssetMetadataLoaded(long playerElapsedMs,
                                                  @NonNull StreamAssetInfo streamAssetInfo) {
                if (foxPlayer != null) {
                    foxPlayer.dispatchLiveAssetMetadataLoaded(playerElapsedMs, streamAssetInfo);
                }
            }

            @Override
            public void onLiveAssetMetadataLoading(long playerElapsedMs,
                                                   @NonNull String loadingStreamAssetId,
                                                   @NonNull StreamMedia currentStreamMedia) {
                if (foxPlayer != null) {
                    foxPlayer.dispatchLiveAssetMetadataLoading(playerElapsedMs, loadingStreamAssetId);
                }
            }

            // Forwards both the current and the next media. The tracking data is dropped, and
            // nextStreamMedia carries no non-null annotation.
            @Override
            public void onLiveContentBoundary(long playerElapsedMs,
                                              @NonNull StreamMedia currentStreamMedia,
                                              StreamMedia nextStreamMedia,
                                              @Nullable StreamTrackingData streamTrackingData) {
                if (foxPlayer != null) {
                    foxPlayer.dispatchLiveContentBoundary(playerElapsedMs, currentStreamMedia, nextStreamMedia);
                }
            }

            @Override
            public void onLiveContentEnd(long playerElapsedMs,
                                         @NonNull StreamMedia streamMedia) {
                if (foxPlayer != null) {
                    foxPlayer.dispatchLiveContentEnd(playerElapsedMs, streamMedia);
                }

            }

            @Override
            public void onLiveContentStart(long playerElapsedMs,
                                           @NonNull StreamMedia streamMedia) {
                if (foxPlayer != null) {
                    foxPlayer.dispatchLiveContentStart(playerElapsedMs, streamMedia);
                }
            }

            @Override
            public void onLiveContentTick(long playerElapsedMs,
                                          @NonNull StreamMedia streamMedia) {
                if (foxPlayer != null) {
                    foxPlayer.dispatchLiveContentTick(playerElapsedMs, streamMedia);
                }
            }

            // Each forwarded slate family (off-air, soon, exit, end, VenuSoon, VenuEnd,
            // VenuTechDiff, blackout, no-content) passes tracking data only on Start. Tick and End
            // carry the media and asset info alone.
            @Override
            public void onEventOffAirSlateStart(long playerElapsedMs,
                                                @NonNull StreamMedia currentStreamMedia,
                                                @Nullable StreamTrackingData streamTrackingData,
                                                @NonNull StreamAssetInfo currentStreamAssetInfo) {
                if (foxPlayer != null) {
                    foxPlayer.dispatchEventOffAirSlateStart(playerElapsedMs, currentStreamMedia, streamTrackingData, currentStreamAssetInfo);
                }
            }

            // Tick follows the same pattern as the other slate ticks: media and asset info only.
            @Override
            public void onEventOffAirSlateTick(long playerElapsedMs,
                                               @NonNull StreamMedia currentStreamMedia,
                                               @NonNull StreamAssetInfo currentStreamAssetInfo) {
                if (foxPlayer != null) {
                    foxPlayer.dispatchEventOffAirSlateTick(playerElapsedMs, currentStreamMedia, currentStreamAssetInfo);
                }
            }

            @Override
            public void onEventOffAirSlateEnd(long playerElapsedMs,
                                              @NonNull StreamMedia currentStreamMedia,
                                              @NonNull StreamAssetInfo currentStreamAssetInfo) {
                if (foxPlayer != null) {
                    foxPlayer.dispatchEventOffAirSlateEnd(playerElapsedMs, currentStreamMedia, currentStreamAssetInfo);
                }
            }

            @Override
            public void onEventSoonSlateStart(long playerElapsedMs,
                                              @NonNull StreamMedia currentStreamMedia,
                                              @Nullable StreamTrackingData streamTrackingData,
                                              @NonNull StreamAssetInfo currentStreamAssetInfo) {
                if (foxPlayer != null) {
                    foxPlayer.dispatchEventSoonSlateStart(playerElapsedMs, currentStreamMedia, streamTrackingData, currentStreamAssetInfo);
                }
            }

            @Override
            public void onEventSoonSlateTick(long playerElapsedMs,
                                             @NonNull StreamMedia currentStreamMedia,
                                             @NonNull StreamAssetInfo currentStreamAssetInfo) {
                if (foxPlayer != null) {
                    foxPlayer.dispatchEventSoonSlateTick(playerElapsedMs, currentStreamMedia, currentStreamAssetInfo);
                }
            }

            @Override
            public void onEventSoonSlateEnd(long playerElapsedMs,
                                            @NonNull StreamMedia currentStreamMedia,
                                            @NonNull StreamAssetInfo currentStreamAssetInfo) {
                if (foxPlayer != null) {
                    foxPlayer.dispatchEventSoonSlateEnd(playerElapsedMs, currentStreamMedia, currentStreamAssetInfo);
                }
            }

            @Override
            public void onEventExitSlateStart(long playerElapsedMs,
                                              @NonNull StreamMedia currentStreamMedia,
                                              @Nullable StreamTrackingData streamTrackingData,
                                              @NonNull StreamAssetInfo currentStreamAssetInfo) {
                if (foxPlayer != null) {
                    foxPlayer.dispatchEventExitSlateStart(playerElapsedMs, currentStreamMedia, streamTrackingData, currentStreamAssetInfo);
                }
            }

            @Override
            public void onEventExitSlateTick(long playerElapsedMs,
                                             @NonNull StreamMedia currentStreamMedia,
                                             @NonNull StreamAssetInfo currentStreamAssetInfo) {
                if (foxPlayer != null) {
                    foxPlayer.dispatchEventExitSlateTick(playerElapsedMs, currentStreamMedia, currentStreamAssetInfo);
                }
            }

            @Override
            public void onEventExitSlateEnd(long playerElapsedMs,
                                            @NonNull StreamMedia currentStreamMedia,
                                            @NonNull StreamAssetInfo currentStreamAssetInfo) {
                if (foxPlayer != null) {
                    foxPlayer.dispatchEventExitSlateEnd(playerElapsedMs, currentStreamMedia, currentStreamAssetInfo);
                }
            }

            @Override
            public void onEventEndSlateStart(long playerElapsedMs,
                                             @NonNull StreamMedia currentStreamMedia,
                                             @Nullable StreamTrackingData streamTrackingData,
                                             @NonNull StreamAssetInfo currentStreamAssetInfo) {
                if (foxPlayer != null) {
                    foxPlayer.dispatchEventEndSlateStart(playerElapsedMs, currentStreamMedia, streamTrackingData, currentStreamAssetInfo);
                }
            }

            @Override
            public void onEventEndSlateTick(long playerElapsedMs,
                                            @NonNull StreamMedia currentStreamMedia,
                                            @NonNull StreamAssetInfo currentStreamAssetInfo) {
                if (foxPlayer != null) {
                    foxPlayer.dispatchEventEndSlateTick(playerElapsedMs, currentStreamMedia, currentStreamAssetInfo);
                }
            }

            @Override
            public void onEventEndSlateEnd(long playerElapsedMs,
                                           @NonNull StreamMedia currentStreamMedia,
                                           @NonNull StreamAssetInfo currentStreamAssetInfo) {
                if (foxPlayer != null) {
                    foxPlayer.dispatchEventEndSlateEnd(playerElapsedMs, currentStreamMedia, currentStreamAssetInfo);
                }
            }

            @Override
            public void onVenuSoonSlateStart(long playerElapsedMs,
                                             @NonNull StreamMedia currentStreamMedia,
                                             @Nullable StreamTrackingData streamTrackingData,
                                             @NonNull StreamAssetInfo currentStreamAssetInfo) {
                if (foxPlayer != null) {
                    foxPlayer.dispatchVenuSoonSlateStart(playerElapsedMs, currentStreamMedia, streamTrackingData, currentStreamAssetInfo);
                }
            }

            @Override
            public void onVenuSoonSlateTick(long playerElapsedMs,
                                            @NonNull StreamMedia currentStreamMedia,
                                            @NonNull StreamAssetInfo currentStreamAssetInfo) {
                if (foxPlayer != null) {
                    foxPlayer.dispatchVenuSoonSlateTick(playerElapsedMs, currentStreamMedia, currentStreamAssetInfo);
                }
            }

            @Override
            public void onVenuSoonSlateEnd(long playerElapsedMs,
                                           @NonNull StreamMedia currentStreamMedia,
                                           @NonNull StreamAssetInfo currentStreamAssetInfo) {
                if (foxPlayer != null) {
                    foxPlayer.dispatchVenuSoonSlateEnd(playerElapsedMs, currentStreamMedia, currentStreamAssetInfo);
                }
            }

            // Commercial-break slates are the only slate family whose Start, Tick and End are all
            // ignored.
            @Override
            public void onCommercialBreakSlateStart(long playerElapsedMs,
                                                    @NonNull StreamMedia currentStreamMedia,
                                                    @Nullable StreamTrackingData streamTrackingData,
                                                    @NonNull StreamAssetInfo currentStreamAssetInfo) {
                // NO-OP
            }

            @Override
            public void onCommercialBreakSlateTick(long playerElapsedMs,
                                                   @NonNull StreamMedia currentStreamMedia,
                                                   @NonNull StreamAssetInfo currentStreamAssetInfo) {
                // NO-OP
            }

            @Override
            public void onCommercialBreakSlateEnd(long playerElapsedMs,
                                                  @NonNull StreamMedia currentStreamMedia,
                                                  @NonNull StreamAssetInfo currentStreamAssetInfo) {
                // NO-OP
            }

            @Override
            public void onVenuEndSlateStart(long playerElapsedMs,
                                            @NonNull StreamMedia currentStreamMedia,
                                            @Nullable StreamTrackingData streamTrackingData,
                                            @NonNull StreamAssetInfo currentStreamAssetInfo) {
                if (foxPlayer != null) {
                    foxPlayer.dispatchVenuEndSlateStart(playerElapsedMs, currentStreamMedia, streamTrackingData, currentStreamAssetInfo);
                }
            }

            @Override
            public void onVenuEndSlateTick(long playerElapsedMs,
                                           @NonNull StreamMedia currentStreamMedia,
                                           @NonNull StreamAssetInfo currentStreamAssetInfo) {
                if (foxPlayer != null) {
                    foxPlayer.dispatchVenuEndSlateTick(playerElapsedMs, currentStreamMedia, currentStreamAssetInfo);
                }
            }

            @Override
            public void onVenuEndSlateEnd(long playerElapsedMs,
                                          @NonNull StreamMedia currentStreamMedia,
                                          @NonNull StreamAssetInfo currentStreamAssetInfo) {
                if (foxPlayer != null) {
                    foxPlayer.dispatchVenuEndSlateEnd(playerElapsedMs, currentStreamMedia, currentStreamAssetInfo);
                }
            }

            @Override
            public void onVenuTechDiffSlateStart(long playerElapsedMs,
                                                 @NonNull StreamMedia currentStreamMedia,
                                                 @Nullable StreamTrackingData streamTrackingData,
                                                 @NonNull StreamAssetInfo currentStreamAssetInfo) {
                if (foxPlayer != null) {
                    foxPlayer.dispatchVenuTechDiffSlateStart(playerElapsedMs, currentStreamMedia, streamTrackingData, currentStreamAssetInfo);
                }
            }

            @Override
            public void onVenuTechDiffSlateTick(long playerElapsedMs,
                                                @NonNull StreamMedia currentStreamMedia,
                                                @NonNull StreamAssetInfo currentStreamAssetInfo) {
                if (foxPlayer != null) {
                    foxPlayer.dispatchVenuTechDiffSlateTick(playerElapsedMs, currentStreamMedia, currentStreamAssetInfo);
                }
            }

            @Override
            public void onVenuTechDiffSlateEnd(long playerElapsedMs,
                                               @NonNull StreamMedia currentStreamMedia,
                                               @NonNull StreamAssetInfo currentStreamAssetInfo) {
                if (foxPlayer != null) {
                    foxPlayer.dispatchVenuTechDiffSlateEnd(playerElapsedMs, currentStreamMedia, currentStreamAssetInfo);
                }
            }

            // Blackout slate callbacks forward exactly like the event and Venu slates.
            @Override
            public void onBlackoutSlateStart(long playerElapsedMs,
                                             @NonNull StreamMedia currentStreamMedia,
                                             @Nullable StreamTrackingData streamTrackingData,
                                             @NonNull StreamAssetInfo currentStreamAssetInfo) {
                if (foxPlayer != null) {
                    foxPlayer.dispatchBlackoutSlateStart(playerElapsedMs, currentStreamMedia, streamTrackingData, currentStreamAssetInfo);
                }
            }

            @Override
            public void onBlackoutSlateTick(long playerElapsedMs,
                                            @NonNull StreamMedia currentStreamMedia,
                                            @NonNull StreamAssetInfo currentStreamAssetInfo) {
                if (foxPlayer != null) {
                    foxPlayer.dispatchBlackoutSlateTick(playerElapsedMs, currentStreamMedia, currentStreamAssetInfo);
                }
            }

            @Override
            public void onBlackoutSlateEnd(long playerElapsedMs,
                                           @NonNull StreamMedia currentStreamMedia,
                                           @NonNull StreamAssetInfo currentStreamAssetInfo) {
                if (foxPlayer != null) {
                    foxPlayer.dispatchBlackoutSlateEnd(playerElapsedMs, currentStreamMedia, currentStreamAssetInfo);
                }
            }

            // No-content slate callbacks forward the same way.
            @Override
            public void onNoContentSlateStart(long playerElapsedMs,
                                              @NonNull StreamMedia currentStreamMedia,
                                              @Nullable StreamTrackingData streamTrackingData,
                                              @NonNull StreamAssetInfo currentStreamAssetInfo) {
                if (foxPlayer != null) {
                    foxPlayer.dispatchNoContentSlateStart(playerElapsedMs, currentStreamMedia, streamTrackingData, currentStreamAssetInfo);
                }
            }

            @Override
            public void onNoContentSlateTick(long playerElapsedMs,
                                             @NonNull StreamMedia currentStreamMedia,
                                             @NonNull StreamAssetInfo currentStreamAssetInfo) {
                if (foxPlayer != null) {
                    foxPlayer.dispatchNoContentSlateTick(playerElapsedMs, currentStreamMedia, currentStreamAssetInfo);
                }
            }

            @Override
            public void onNoContentSlateEnd(long playerElapsedMs,
                                            @NonNull StreamMedia currentStreamMedia,
                                            @NonNull StreamAssetInfo currentStreamAssetInfo) {
                if (foxPlayer != null) {
                    foxPlayer.dispatchNoContentSlateEnd(playerElapsedMs, currentStreamMedia, currentStreamAssetInfo);
                }
            }
        });

        // add to player listener
        if (foxPlayer.getExoPlayer() == null) {
            // Without ExoPlayer the service exists but is not registered, and no Id3Listener is
            // created, so id3Listener stays as releaseLiveAssetInfoService left it.
            return;
        }
        // Attached as an ExoPlayer listener; releaseLiveAssetInfoService removes it.
        foxPlayer.getExoPlayer().addListener(liveAssetInfoService);

        // listens and dispatches events for ID3-tagged meta data
        id3Listener = new Id3Listener(new Id3Listener.TagEventListener() {
            // The raw tag string is forwarded with no playback position.
            @Override
            public void onID3Tag(@NonNull String id3tag) {
                if (foxPlayer != null) {
                    foxPlayer.dispatchNewID3Tag(id3tag);
                }
            }

            // The wall-clock date is paired with the player's position at the moment the tag
            // arrives.
            @Override
            public void onWallClockTag(@NonNull Date date) {
                if (foxPlayer != null) {
                    foxPlayer.dispatchWallClockChanged(foxPlayer.getCurrentPosition(), date);
                }
            }

            // Also paired with the current position, like the wall-clock tag.
            @Override
            public void onNielsenDTVRTag(@NonNull String nielsenDTVRTag) {
                if (foxPlayer != null) {
                    foxPlayer.dispatchNielsenDTVRChanged(foxPlayer.getCurrentPosition(), nielsenDTVRTag);
                }
            }
        });
        // Registered after the metadata service. releaseLiveAssetInfoService removes it only while
        // a service exists.
        foxPlayer.getExoPlayer().addListener(id3Listener);
    }

    /**
     * Clears the service's pending messages and detaches it and the Id3Listener from ExoPlayer
     * when the player can still be reached. Both fields are set to null in every case, so a second
     * call does nothing. It must run before foxPlayer is set to null for the removal to happen.
     */
    private void releaseLiveAssetInfoService() {
        if (liveAssetInfoService != null) {
            liveAssetInfoService.clearMessages();
            if (foxPlayer != null && foxPlayer.getExoPlayer() != null) {
                foxPlayer.getExoPlayer().removeListener(liveAssetInfoService);
                // Nested under the service check, so an Id3Listener with no service is only
                // dropped from the field, not removed from ExoPlayer.
                if (id3Listener != null) {
                    foxPlayer.getExoPlayer().removeListener(id3Listener);
                }
            }
        }
        liveAssetInfoService = null;
        id3Listener = null;
    }


    /**
     * No file descriptors are written, so the content flags are 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes only the loader and the flags, in that order. The Parcel constructor reads them back
     * in the same order, and all session state is left out.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.liveAssetMetadataLoader, flags);
        dest.writeInt(this.debugFlags);
    }

    /**
     * Reads back in write order. Unlike the public constructor, it does not reject a null loader.
     */
    private FASTLiveListener(Parcel in) {
        this.liveAssetMetadataLoader = in.readParcelable(ParcelableLiveAssetMetadataLoader.class.getClassLoader());
        this.debugFlags = in.readInt();

    }

    /**
     * @param liveAssetMetadataLoader is the implementing callback interface called during the loading of the Live Asset Metadata
     */
    public FASTLiveListener(@NonNull ParcelableLiveAssetMetadataLoader liveAssetMetadataLoader, int debugFlags) throws IllegalArgumentException {

        // A null loader is rejected at once with IllegalArgumentException, before any field is
        // set.
        if (Objects.equals(liveAssetMetadataLoader, null)) {
            throw new IllegalArgumentException("liveAssetMetadataLoader argument cannot be NULL");
        }
        this.liveAssetMetadataLoader = liveAssetMetadataLoader;

        this.debugFlags = debugFlags;
    }

    /**
     * Two listeners compare equal when they are the same class and have the same debugFlags. The
     * loader and all session state are ignored. Example: two listeners built with different
     * loaders and flags 0 are equal.
     */
    @Override
    public boolean equals(Object o) {

        if (this == o)  {
            return true;
        }
        if (o == null) {
            return false;
        }

        if (getClass() != o.getClass()) {
            return false;
        }

        FASTLiveListener other = (FASTLiveListener) o;
        // other.debugFlags is boxed to an Integer for the comparison, so equal int values give
        // true.
        return (Integer.valueOf(this.debugFlags)).equals(other.debugFlags);
    }




}

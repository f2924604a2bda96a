package com.valroto.android.video.playback.player;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import com.valroto.android.video.playback.player.args.StreamAd;
import com.valroto.android.video.playback.player.args.StreamAds;
import com.valroto.android.video.playback.player.args.StreamAssetInfo;
import com.valroto.android.video.playback.player.args.StreamBreak;
import com.valroto.android.video.playback.player.args.StreamDocumentRelease;
import com.valroto.android.video.playback.player.args.StreamFilmStrip;
import com.valroto.android.video.playback.player.args.StreamFwParameters;
import com.valroto.android.video.playback.player.args.StreamMedia;
import com.valroto.android.video.playback.player.args.StreamProperties;
import com.valroto.android.video.playback.player.args.StreamTrackingData;
import com.google.android.exoplayer2.PlaybackPreparer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.PlayerMessage;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSourceFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.util.Util;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

public class FoxPlayer
        implements
        LifecycleObserver,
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
        FoxPlayerDeviceViewUI.OnAudioSwitchToggledListener
{
    StreamMedia streamMedia;
    private final FoxDevicePlayerView devicePlayerView;
    final FoxDeviceAdPlayerView deviceAdPlayerView;

    private StreamTrackingData streamTrackingData;
    private StreamAssetInfo.AssetType assetState;

    private long lastLiveContentPosition;

    private boolean[] playedAdGroups;
    boolean adGracePeriodActive;

    private FilmStripLoader filmStripLoader;
    private StreamFilmStrip filmStrip;

    private ConcurrencyMonitor concurrencyMonitor;

    private final Lifecycle lifecycle;

    private StreamAssetInfo lastAsset;
    private StreamAds ads;
    private double nextTime;
    private boolean pingInFlight;
    private String prefix;
    private String sid;

    protected SimpleExoPlayer player;
    private MediaSource mediaSource;
    private final OkHttpDataSourceFactory dataSourceFactory;

    private String manifestUrl;

    FoxPlayerServiceConnection playerService;

    private ConcurrentHashMap<Integer, PlayerMessage> pingMsgs;
    private ConcurrentHashMap<Integer, PlayerMessage> liveTickMsgs;

    private boolean isAudioOnlySwitchVisible;
    private Boolean hasRestartUrl;
    private Boolean hasLiveUrl;

    // metadata for current tracks
    private float lastFrameRate;
    private String lastResolution;
    private int lastBitRate;
    private float lastPlaybackSpeedRate;

    public interface OnMuteButtonClickedListener
    {
        void onMuteButtonClicked();
    }

    public interface OnBackButtonClickedListener
    {
        void onBackButtonClicked();
    }

    public interface OnFullScreenClickedListener
    {
        void onFullScreenClicked(boolean fullScreen);
    }

    private void loadFilmStrip()
    {
        // Film strips are only loaded for video on demand, and only when a loader exists.
        if (streamMedia.getMediaType().equals(StreamMedia.MediaType.VideoOnDemand) && filmStripLoader != null)
        {
            List<StreamDocumentRelease> documentReleases = streamMedia.getDocumentReleases();
            if (documentReleases != null)
            {
                // only film strip releases are handed to the loader
                List<StreamDocumentRelease> filmStripReleases = new ArrayList<>();
                for (StreamDocumentRelease release : documentReleases)
                {
                    if (release.getFormat() == StreamDocumentRelease.FormatType.Filmstrip)
                    {
                        filmStripReleases.add(release);
                    }
                }

                // The loading callback fires only when at least one film strip release exists.
                if (filmStripReleases.size() > 0)
                {
                    // The loading callback is sent before the loader is started.
                    listenerOnFilmStripLoading(getCurrentPosition());
                    filmStripLoader.maybeLoadFilmStrip(filmStripReleases, this);
                }
            }
        }
    }

    public long getCurrentPosition()
    {
        SimpleExoPlayer currentPlayer = this.player;
        // -1 is returned when there is no player or when the player throws IllegalStateException.
        // Callers receive it unchanged as a position.
        long position = -1L;
        if (currentPlayer != null)
        {
            try
            {
                position = currentPlayer.getCurrentPosition();
                Timeline currentTimeline = this.player.getCurrentTimeline();
                if (!currentTimeline.isEmpty())
                {
                    // make the position relative to the current period
                    Timeline.Period period = new Timeline.Period();
                    // This subtracts the period's offset inside the window, so the returned
                    // position counts from the start of the current period rather than from the
                    // start of the window.
                    position -= currentTimeline.getPeriod(this.player.getCurrentPeriodIndex(), period).getPositionInWindowMs();
                }
            }
            catch (IllegalStateException e)
            {
                Log.e("getCurrentPosition", "Could not get the current position of the player: " + e.getMessage(), e);
            }
        }
        else
        {
            Log.w("getCurrentPosition", "currentPosition = " + -1L);
        }

        return position;
    }

    long getCurrentDuration()
    {
        SimpleExoPlayer currentPlayer = this.player;
        if (currentPlayer != null)
        {
            Timeline currentTimeline = currentPlayer.getCurrentTimeline();
            Timeline.Period period = new Timeline.Period();
            if (!currentTimeline.isEmpty())
            {
                // This is the duration of the current period only, not of the whole window.
                return currentTimeline.getPeriod(this.player.getCurrentPeriodIndex(), period).getDurationMs();
            }
        }

        // -1 means there is no player or the timeline is empty.
        Log.w("getCurrentDuration", " = -1");
        return -1L;
    }

    float getFrameRate()
    {
        return lastFrameRate;
    }

    int getBitRate()
    {
        return lastBitRate;
    }

    private String getResolution()
    {
        return lastResolution;
    }

    private float getPlaybackSpeedRate()
    {
        return lastPlaybackSpeedRate;
    }

    @Override
    public void onPlaybackLoadError(long errorCode, String errorMessage, boolean fatal)
    {
        listenerOnPlaybackLoadError(streamMedia, errorCode, errorMessage, fatal);

        Log.e(
                "onPlaybackLoadError",
                String.format("Error Code: %s | Error Message: %s | Fatal: %s",
                        errorCode,
                        errorMessage,
                        fatal
                )
        );
    }

    private void setAssetState(StreamAssetInfo.AssetType assetType, StreamAssetInfo asset)
    {
        assetState = assetType;
        lastAsset = asset;
    }

    private void setFilmStrip(StreamFilmStrip filmStrip)
    {
        this.filmStrip = filmStrip;

        // listener callback
        listenerOnFilmStripLoaded(getCurrentPosition(), filmStrip);
    }

    private void setAds(StreamAds streamAds)
    {
        if (streamAds != null)
        {
            if (streamAds.getBreaks() != null && streamAds.getBreakSize() > 0)
            {
                // Breaks with a null or empty ad list are removed in place, which changes the list
                // owned by the passed StreamAds. Later code can then treat get(0) as a break that
                // has ads.
                Iterator<StreamBreak> iterator = streamAds.getBreaks().iterator();
                while(iterator.hasNext())
                {
                    StreamBreak streamBreak = iterator.next();
                    List<StreamAd> streamAdList = streamBreak.getAds();
                    if (streamAdList == null)
                    {
                        iterator.remove();
                    }
                    else if (streamAdList.size() == 0)
                    {
                        iterator.remove();
                    }
                }
            }
        }

        ads = streamAds;
    }

    @Override
    public void onAssetLoaded(@Nullable StreamTrackingData streamTrackingData, StreamAssetInfo asset, @Nullable StreamMedia nowPlaying)
    {
        // Asset updates only apply to live streams. For any other media type they are silently
        // ignored.
        if (streamMedia.getMediaType() != StreamMedia.MediaType.Live)
        {
            return;
        }

        if (asset == null) throw new IllegalArgumentException("onAssetLoaded requires assetInfo parameter");

        String assetId = asset.getAsset();
        if (assetId == null) throw new IllegalArgumentException("onAssetLoaded requires assetInfo.asset parameter");

        // An ad flag of 1 takes priority over slate metadata, and handling stops here.
        if (asset.getIsAd() == 1)
        {
            // ad detected
            Log.d("onAssetLoaded", "Ad was detected");

            StreamAssetInfo.AssetType assetType = StreamAssetInfo.AssetType.ad;
            onAdLoaded(assetId);

            this.streamTrackingData = streamTrackingData;
            this.setAssetState(assetType, asset);

            return;
        }

        // States are compared by their values, not by identity. A pod end is only reported when
        // the previous asset was an ad or a commercial break slate.
        if (assetState.getValue() == StreamAssetInfo.AssetType.ad.getValue() || assetState.getValue() == StreamAssetInfo.AssetType.commercialBreak.getValue())
        {
            // end break
            Log.d("onAssetLoaded", "Last asset was either an advertisement or commercial break slate");

            if (ads != null && ads.getBreaks() != null && ads.getBreakSize() > 0)
            {
                listenerOnAdPodEnd(getCurrentPosition(), lastLiveContentPosition, ads.getBreaks().get(0));
            }

            // Ads are cleared once the break ends, so a later ad asset is ignored until new
            // metadata arrives.
            ads = null;
        }

        if (asset.getMeta().getSlateType() != null)
        {
            StreamAssetInfo.AssetType slateType = asset.getMeta().getSlateType();
            Log.d("onAssetLoaded", "Asset might be a slate: " + slateType);

            // slate detected
            if (slateType != StreamAssetInfo.AssetType.unknown)
            {
                Log.d("onAssetLoaded", "Asset is NOT unknown slate");

                StreamAssetInfo.AssetType assetType = asset.getMeta().getSlateType();

                this.onSlateLoaded(asset);

                this.streamTrackingData = streamTrackingData;
                this.setAssetState(assetType, asset);

                return;
            }
        }

        // Anything that is neither an ad nor a known slate falls through and is treated as live
        // content.
        Log.d("onAssetLoaded", "Asset is of unknown type - check AssetInfo API, player assumes this is LIVE CONTENT");
        StreamAssetInfo.AssetType assetType = StreamAssetInfo.AssetType.live;

        // live content detected
        if (nowPlaying != null)
        {
            Log.d("onAssetLoaded", "EPGListing was PROVIDED");
            this.onLiveContentLoaded(assetId, nowPlaying);
        }
        else if (streamMedia != null)
        {
            Log.w("onAssetLoaded", "EPGListing was NOT PROVIDED for: " + assetId);
            this.onLiveContentLoaded(assetId, streamMedia);
        }

        this.streamTrackingData = streamTrackingData;
        this.setAssetState(assetType, asset);
    }

    @Override
    public void onAssetLoadError(long errorCode, String errorMessage, boolean fatal)
    {
        Log.e(
                "onAssetLoadError",
                String.format("Error Code: %s | Error Message: %s | Fatal: %s",
                        errorCode,
                        errorMessage,
                        fatal
                )
        );
    }

    private void onLiveContentLoaded(final String assetId, final StreamMedia nowPlaying) throws IllegalArgumentException
    {
        if (assetId == null) throw new IllegalArgumentException("onLiveContentLoaded requires assetId parameter");
        if (nowPlaying == null) throw new IllegalArgumentException("onLiveContentLoaded requires streamMedia parameter");
        if (nowPlaying.getMediaType() != StreamMedia.MediaType.Live) throw new IllegalArgumentException("onLiveContentLoaded requires live stream media parameter");

        long position = getCurrentPosition();
        // A program boundary is decided by name alone. Two different listings with the same name
        // do not fire a boundary. Objects.equals treats two null names as equal.
        boolean hasBoundary = !Objects.equals(streamMedia.getName(), nowPlaying.getName());

        // a different program is now playing
        if (hasBoundary)
        {
            listenerOnLiveContentBoundary(position, nowPlaying);
        }

        // streamMedia is replaced before the start callback, so later boundary checks compare
        // against this listing.
        setStreamMedia(nowPlaying);

        listenerOnLiveContentStart(position, nowPlaying);
    }

    private void onAdLoaded(final String assetId) throws IllegalArgumentException
    {
        if (assetId == null) throw new IllegalArgumentException("onAdDetected requires assetId parameter");

        if (ads == null)
        {
            return;
        }

        long position = getCurrentPosition();

        if (ads.getBreaks() != null)
        {
            List<StreamBreak> breaks = ads.getBreaks();
            if (breaks != null && breaks.size() > 0)
            {
                StreamBreak nowBreak = breaks.get(0);
                if (nowBreak != null)
                {
                    StreamAd ad = nowBreak.getAd(assetId);
                    if (ad != null)
                    {
                        if (ad.getFwParameters() != null)
                        {
                            StreamFwParameters fwParameters = ad.getFwParameters();
                            if (fwParameters != null)
                            {
                                String adPositionInPod = fwParameters.getFwAdPositionInPod();
                                if (adPositionInPod != null)
                                {
                                    // convert adPositionInPod to int (if a number)
                                    int adPosition = -1;
                                    try
                                    {
                                        if (fwParameters.getFwAdPositionInPod() != null)
                                        {
                                            adPosition = Integer.parseInt(fwParameters.getFwAdPositionInPod());
                                        }
                                    }
                                    catch (java.lang.NumberFormatException nfe)
                                    {
                                        Log.w("onAdLoaded", "getFwAdPositionInPod not an integer");
                                    }

                                    // if first ad in break start break
                                    if (adPosition == 1) listenerOnAdPodStart(position, lastLiveContentPosition, nowBreak);
                                }
                            }
                        }
                        else
                        {
                            // Without ad parameters, a pod start is sent unless the previous asset
                            // was already an ad. This keeps consecutive ads in one pod.
                            if (assetState != StreamAssetInfo.AssetType.ad)
                            {
                                listenerOnAdPodStart(position, lastLiveContentPosition, nowBreak);
                            }
                        }

                        // All ad marks are relative to the position read when this ad was
                        // detected, not to the ad's scheduled start.
                        long startPosition = position;
                        // The ad duration is in seconds and is converted to milliseconds, with any
                        // fraction below a millisecond truncated. For example, 15.5 becomes 15500.
                        long durationMs = Double.valueOf(ad.getDuration() * 1000).longValue();
                        long endPosition = position + durationMs;

                        // Quartiles are placed on a straight line between start and end. For
                        // example, start 10000 and end 18000 give a midpoint of 14000, a first
                        // quartile of 12000 and a third quartile of 16000. Integer division
                        // truncates, so odd sums lose up to 1 ms.
                        long firstQuartile = (startPosition + (startPosition + endPosition) / 2) / 2;
                        long midPoint = (startPosition + endPosition) / 2;
                        long thirdQuartile = (midPoint + endPosition) / 2;

                        ad.setStartPosition(position);
                        ad.setFirstQuartile(firstQuartile);
                        ad.setMidPoint(midPoint);
                        ad.setThirdQuartile(thirdQuartile);
                        ad.setEndPosition(endPosition);

                        listenerOnAdStart(position, lastLiveContentPosition, nowBreak, ad);
                    }
                }
            }
        }
        else
        {
            if (assetState != StreamAssetInfo.AssetType.ad)
            {
                listenerOnAdPodStart(position, lastLiveContentPosition, null);
            }
        }
    }

    private void onSlateLoaded(StreamAssetInfo slate) throws IllegalArgumentException
    {
        if (slate == null) throw new IllegalArgumentException("onSlateLoaded requires slate parameter");
        if (slate.getMeta().getSlateType() == null) throw new IllegalArgumentException("onSlateLoaded requires slate.meta.slateType parameter");

        // lastAsset is only filled when empty, so the slate listeners normally receive the asset
        // that preceded this slate.
        if (lastAsset == null) lastAsset = slate;

        long position = getCurrentPosition();
        switch (slate.getMeta().getSlateType())
        {
            case blackout:
                listenerOnBlackoutSlateStart(position, streamMedia, lastAsset);
                break;

            case commercialBreak:
                listenerOnCommercialBrakeSlateStart(position, streamMedia, lastAsset);
                break;

            case eventEnd:
                listenerOnEventEndSlateStart(position, streamMedia, lastAsset);
                break;

            case noContent:
                listenerOnNoContentSlateStart(position, streamMedia, lastAsset);
                break;

            case eventSoon:
                listenerOnEventSoonSlateStart(position, streamMedia, lastAsset);
                break;

            case offAir:
                listenerOnEventOffAirSlateStart(position, streamMedia, lastAsset);
                break;

            default:
                listenerOnUnknownSlateStart(position, streamMedia, lastAsset);
                break;
        }
    }

    @Override
    public void onAdMetadataLoaded(double nextTime, StreamAds metadata, @Nullable String adMonitorId)
    {
        try
        {
            this.nextTime = nextTime;
            this.pingInFlight = false;

            Log.d("onAdMetadataLoaded", "nextTime: " + nextTime);

            if (metadata != null)
            {
                if (metadata.getBreaks() != null)
                {
                    Log.d("onAdMetadataLoaded", "# of ads loaded: " + metadata.getBreaks().size());
                }

                // setAds only runs when the payload differs from the current ads, so identical
                // payloads keep the existing object and its computed ad positions.
                if (!metadata.equals(ads))
                {
                    setAds(metadata);
                }
            }
            else
            {
                Log.d("onAdMetadataLoaded", "No ads in metadata payload");
            }

            listenerOnAdMetadataLoaded(getCurrentPosition(), nextTime, metadata);

            // Rounding is used so that a value like -0.6 or -1.4 still counts as the end signal.
            // Any other value keeps the monitor running.
            if (Math.round(nextTime) == -1)
            {
                listenerOnAdMonitorEnd(getCurrentPosition(), -1, adMonitorId);
            }
        }
        catch (Exception e)
        {
            Log.e("onAdMetadataLoaded", e.toString());
        }
    }

    @Override
    public void onAdMetadataError(long errorCode, String errorMessage, boolean fatal)
    {
        Log.e(
                "onAdMetadataError",
                String.format("Error Code: %s | Error Message: %s | Fatal: %s",
                        errorCode,
                        errorMessage,
                        fatal
                )
        );
    }

    @Override
    public void onPlaybackLoaded(@NonNull StreamMedia streamMedia,
                                 @Nullable StreamTrackingData streamTrackingData,
                                 @Nullable String prefix,
                                 @NonNull String manifestUrl, // for playback
                                 @Nullable String sid,
                                 @Nullable StreamAds ads,
                                 boolean isResumed)
    {
        this.streamMedia = streamMedia;
        this.streamTrackingData = streamTrackingData;

        // The check runs after streamMedia and tracking data are assigned, so a null URL leaves
        // those fields already updated.
        if (manifestUrl == null) throw new IllegalArgumentException("manifestUrl must not be NULL");
        this.manifestUrl = manifestUrl;

        // Without a player, the media and URL are still stored but nothing is prepared and no
        // listeners are called.
        if (player == null) return;

        listenerOnPlaybackLoaded(
                streamMedia,
                streamTrackingData,
                prefix,
                manifestUrl,
                sid,
                ads,
                isResumed
        );

        // turns on autoplay
        player.setPlayWhenReady(true);

        devicePlayerView.setVisibility(View.VISIBLE);
        MediaSource media = new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(this.manifestUrl));
        mediaSource = media;

        if (concurrencyMonitor != null)
        {
            // start heartbeat
            concurrencyMonitor.maybeHeartbeatRequest(
                    ConcurrencyMonitor.HeartbeatRequestType.Start,
                    lifecycle,
                    streamMedia,
                    this
            );
        }

        if (streamTrackingData != null)
        {
            StreamProperties properties = streamTrackingData.getProperties();
            if (properties != null)
            {
                String muxSubPropertyId = properties.getMuxSubPropertyId();
                if (muxSubPropertyId != null)
                {
                    if (muxSubPropertyId.toLowerCase().equals("vdms"))
                    {
                        // The ping message map is only created for the "vdms" sub property,
                        // matched case-insensitively. Otherwise the field keeps whatever it held
                        // before.
                        pingMsgs = new ConcurrentHashMap<>();
                    }
                }
            }
        }

        // A fresh map on every load drops any live tick messages kept for the previous stream.
        liveTickMsgs = new ConcurrentHashMap<>();

        // set properties
        this.prefix = prefix;
        this.sid = sid;
        // Ads are stored before prepare so they are in place before playback begins.
        this.setAds(ads);

        player.prepare(media);

        if (isAudioOnlySwitchVisible)
        {
            devicePlayerView.toggleAudioSwitch(streamMedia.getIsAudioOnly());

            setAudioOnlyState(streamMedia.getIsAudioOnly());
        }

        if (streamMedia.getMediaType().equals(StreamMedia.MediaType.Live))
        {
            // A URL that is only whitespace counts as absent, so the restart button is hidden.
            hasRestartUrl = streamMedia.getPlayerScreenUrl() != null && streamMedia.getPlayerScreenUrl().trim().length() > 0;
            devicePlayerView.showRestartButton(hasRestartUrl);

            hasLiveUrl = streamMedia.getLivePlayerScreenUrl() != null && streamMedia.getLivePlayerScreenUrl().trim().length() > 0;
            devicePlayerView.showLiveButton(hasLiveUrl);
        }

        devicePlayerView.setUseController(true);
        devicePlayerView.getVideoSurfaceView().setVisibility(View.VISIBLE);

        if (deviceAdPlayerView != null)
        {
            deviceAdPlayerView.setUseController(true);
        }
    }

    private Runnable getBookMark(long position, long bookmark, StreamMedia media)
    {
        // Each runnable captures its arguments when it is created, so it reports those values
        // rather than the values at run time.
        return () -> listenerOnBookmarkReached(position, bookmark, media);
    }

    private Runnable getVideoOnDemandContentStart(long position, long bookmark, StreamMedia media,boolean islive)
    {
        return () -> listenerOnVideoOnDemandContentStart(position, bookmark, media, islive);
    }

    private Runnable getVideoOnDemandContentTick(long position, long bookmark, StreamMedia media)
    {
        return () -> listenerOnVideoOnDemandContentTick(position, bookmark, media);
    }

    private Runnable getVideoOnDemandContentEnd(long position, long bookmark, StreamMedia media)
    {
        return () -> listenerOnVideoOnDemandContentEnd(position, bookmark, media);
    }

    private Runnable getVideoOnDemandContentComplete(long position, long bookmark, StreamMedia media)
    {
        return () -> listenerOnVideoOnDemandContentComplete(position, bookmark, media);
    }

    private Runnable updateContentPosition(long currentContentPosition)
    {
        return () -> {
            StringBuilder touchContentPositionText = new StringBuilder();
            Formatter formatter = new Formatter(touchContentPositionText, Locale.getDefault());
            // The text is formatted with the device's default locale.
            devicePlayerView.getContentPositionTextView().setText(Util.getStringForTime(touchContentPositionText, formatter, currentContentPosition));
        };
    }

    /**
     * @param seekPosition milliseconds
     */
    private Runnable getPlayerSeek(Long seekPosition)
    {
        return () -> {
            long newPosition = seekPosition.longValue();
            // Playback is paused around the seek and then resumed, so it always resumes even if
            // the player was paused before.
            player.setPlayWhenReady(false);
            // The seek always targets window 0, with a position in milliseconds.
            player.seekTo(0, newPosition);
            player.setPlayWhenReady(true);

            devicePlayerView.hideController();
            deviceAdPlayerView.hideController();
        };
    }

    private Runnable getAdPodStart(long position, long boundaryTime, StreamBreak adGroup, int adGroupIndex, Integer adCount)
    {
        return () -> {
             boolean shouldTurnAdOn = true;
             if (player != null)
             {
                 // The pod start callback only fires when the player is ready, but switching to
                 // the ad view does not depend on that.
                 if (player.getPlaybackState() == Player.STATE_READY)
                 {
                     listenerOnAdPodStart(position, boundaryTime, adGroup);
                 }

                 // Ad playback is skipped when this group already played or the grace period is
                 // active. adGroupIndex must be within playedAdGroups.
                 shouldTurnAdOn = !playedAdGroups[adGroupIndex] && !adGracePeriodActive;
             }
             else
             {
                 shouldTurnAdOn = false;
             }

             if (shouldTurnAdOn)
             {
                 // Turn Ads Player On
                 PlayerView.switchTargetView(
                         player,
                         devicePlayerView,
                         deviceAdPlayerView
                 );
                 deviceAdPlayerView.setVisibility(View.VISIBLE);
                 devicePlayerView.setVisibility(View.GONE);
                 if (playerService != null)
                 {
                     playerService.useVideoOnDemandAdControls();
                 }
                 // The counter always starts at 1 of adCount when the pod is switched on.
                 deviceAdPlayerView.setAdCounterText(String.format("Ad %s of %s", 1, adCount));
             }
        };
    }
}

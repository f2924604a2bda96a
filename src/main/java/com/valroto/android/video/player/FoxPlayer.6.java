package com.valroto.android.video.player;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.t_2;
import com.valroto.android.video.player.args.AdEvent;
import com.valroto.android.video.player.args.AssetEvent;
import com.valroto.android.video.player.args.FoxPlayerEventState;
import com.valroto.android.video.player.args.StreamAd;
import com.valroto.android.video.player.args.StreamAds;
import com.valroto.android.video.player.args.StreamBreak;
import com.valroto.android.video.player.args.StreamDocumentRelease;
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

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import trackselection.DefaultTrackSelector;
import trackselection.TrackSelectionOverride;

/**
 * Abstract class for encapsulating the Exoplayer
 * Implements a variety of listeners for responding to player events
 */
public abstract class FoxPlayer implements IFoxPlayer, EventPlayer.PlaybackEventListener,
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
        EndSlateTimerListener, FoxExoPlayer.SegmentSeekDispatcher
{
    private FoxExoPlayer exoPlayer = null;
    private DefaultTrackSelector trackSelector;
    private OnUpdateAdTagParametersListener onUpdateAdTagParameterListener = null;
    private Boolean fromRestart = false;
    private FilmStripLoader filmStripLoader;
    private BookMarkLoader bookmarkLoader;
    private int bookMarkIntervalMs = 60000;
    private int contentTickIntervalMs = 10000;
    private long[] vodAdMarkers;
    private boolean[] vodPlayedAdGroups;

    private StreamMedia streamMedia;
    private String manifestUrl;
    private long startPosition;
    private StreamAds vodAds;
    private FoxPlayerEventState lastVideoEvent = FoxPlayerEventState.UNKNOWN;

    private String TAG_VOD_BACKGROUND = "VOD-POS";

    private final Context context;
    FoxPlayerServiceConnection playerService = new FoxPlayerServiceConnection();
    private StreamTrackingData streamTrackingData;

    /**
     * Generic observer callback for Foxplayer Device View UI items
     */
    public interface OnFullScreenClickedListener {
        void onFullScreenClicked(boolean isFullogo);
    }

    public interface OnBackButtonClickedListener {
        void onBackButtonClicked();
    }

    public interface OnMuteButtonClickedListener{
        void onMuteButtonClicked();
    }

    public interface OnUpdateAdTagParametersListener {
        void updateAdTagParameters();
    }

    private void handleVodAdBreakStart(final int breakIndex, final StreamBreak sb, long timeMs, final long timeToStartMs) {
        if(exoPlayer == null){
            return;
        }

        // If the grace period is on or this break has already played, and the playhead is inside
        // the break, playback jumps to the break's end instead of replaying ads.
        boolean adGracePeriodActive = isAdGracePeriodActive();
        boolean currPlayPos       = (getCurrentPosition() >= sb.getStartPosition() && getCurrentPosition() <= sb.getEndPosition());
        // getPlayedAdGroups() is indexed by breakIndex, so breakIndex must be within the array
        // built for the current breaks.
        if ((adGracePeriodActive || getPlayedAdGroups()[breakIndex]) && currPlayPos) {
            long seekAfterAdPod = (long) sb.getEndPosition();
            getPlayerSeek(seekAfterAdPod);
            return;
        }

        // The break only starts, and lastVideoEvent only becomes AD_POD_START, when it has not
        // played and no grace period is on; handleVodAdStart depends on that state.
        if (!(getPlayedAdGroups()[breakIndex]) && !isAdGracePeriodActive()) {
            if (playerService != null) {
                playerService.useVideoOnDemandAdControls();
            }
            dispatchAdPodStart(timeMs, timeToStartMs, sb, false);
            lastVideoEvent = FoxPlayerEventState.AD_POD_START;
        }
    }

    private void handleVodAdStart(final Long timeMs, final long timeToStartMs, final StreamBreak sb, final StreamAd ad, final Integer adIndex, final Integer adCount) {
        Log.d("Ad Tracking", "AdStart");
        // Ad events follow the order AD_POD_START or AD_END, then AD_START, then AD_TICK repeated,
        // then AD_END. A message that arrives out of that order, for example after a seek, is
        // dropped here and in the tick and end handlers.
        if(exoPlayer != null && (lastVideoEvent == FoxPlayerEventState.AD_END || lastVideoEvent == FoxPlayerEventState.AD_POD_START)) {
            lastVideoEvent = FoxPlayerEventState.AD_START;
            dispatchAdStart(timeMs, timeToStartMs, sb, ad, null);
            onAdStart(timeMs, timeToStartMs, sb, ad, adIndex, adCount);
            if (playerService != null) {
                playerService.useVideoOnDemandAdControls();
            }
        }
    }

    private void handleVodAdTick(final Long currentAdPositionMs, final int tickIndex, @NonNull final StreamBreak sb, @NonNull final StreamAd ad, final int elapsedTime, final long timeMs, final long timeToStartMs) {
        if(exoPlayer != null && (lastVideoEvent == FoxPlayerEventState.AD_START || lastVideoEvent == FoxPlayerEventState.AD_TICK)) {
            onVodAdTick(currentAdPositionMs, tickIndex, sb);

            // Despite its name, this value is the percent of the ad already elapsed; e.g. 5 s into
            // a 20 s ad gives 25. It is truncated to an int when dispatched.
            double timeRemaining = ((double)elapsedTime / ad.getDuration()) * 100;
            lastVideoEvent = FoxPlayerEventState.AD_TICK;
            dispatchAdTick(timeMs, timeToStartMs, (int)timeRemaining, sb, ad);
        }
    }

    private void handleVodAdEnd(final long timeMs, final long timeToStartMs, final StreamBreak sb, final StreamAd ad) {
        if(exoPlayer != null && lastVideoEvent == FoxPlayerEventState.AD_TICK) {
            lastVideoEvent = FoxPlayerEventState.AD_END;
            dispatchAdEnd(timeMs, timeToStartMs, sb, ad);
        }
    }

    private Unit handleVolumeChanged() {
        if (onUpdateAdTagParameterListener != null) {
            onUpdateAdTagParameterListener.updateAdTagParameters();
        }
        return null;
    }

    private void handleContentPositionUpdate(long contentPosition) {
        onUpdateContentPosition(contentPosition);
    }

    private Runnable processVodAdBreakEnd(final long timeMs, final long timeToStartMs, final StreamBreak sb, final int breakIndex) {
        return () -> handleVodAdBreakEnd(timeMs, timeToStartMs, sb, breakIndex);
    }

    private void markVideoOnDemandAdPodPlayed(int index) {
        vodPlayedAdGroups[index] = true;
        onSetAdGroupMarkers(vodAdMarkers, vodPlayedAdGroups);
    }

    /**
     * Lays out one ad break on the player timeline: a break-start message at its start, quartile
     * messages, an ad-start, a tick every second and an ad-end for each ad, then a break-end at
     * the furthest ad end.
     */
    private void processVODAdPod(@NonNull StreamBreak sb, int index, long offsetTime) {
        long adStartPosition = sb.getStartPosition();
        long adStopPosition = sb.getEndPosition();
        int j = 0;
        int tickIdx = 0;

        List<StreamAd> ads = sb.getAds();
        if (ads != null) {
            long startTime = adStartPosition;

            // offsetTime is the ad time of earlier breaks, so timeToPlay is this break's start on
            // the content-only clock; it is clamped at 0 so an early break never gets a negative
            // time.
            long timeToPlay = adStartPosition - offsetTime;
            if (timeToPlay < 0) {
                timeToPlay = 0;
            }
            // Schedule the start of the ad break
            Runnable startMessage = processVodAdBreakStart(startTime, timeToPlay, sb, index);
            createMessage(startMessage, adStartPosition, false);

            vodAdMarkers[index] = adStartPosition;

            // totalDuration counts down one second per tick across every ad in the break, so each
            // tick carries the break time left, not the ad time left; e.g. a 30.5 s break gives
            // 30500 ms, then 29500 ms, and so on.
            long totalDuration = (long) sb.getDuration() * 1000; // duration in milliseconds
            for (int i = 0; i < ads.size(); i++) {
                StreamAd ad = ads.get(i);

                calculateAdPositions(ad, adStartPosition);

                createMessage(getAdProgressQuartile(ad.getFirstQuartilePosition(), timeToPlay, 25, AdEvent.AdQuartileType.FirstQuartile, sb, ad), ad.getFirstQuartilePosition(), false);
                createMessage(getAdProgressQuartile(ad.getMidPointPosition(), timeToPlay, 50, AdEvent.AdQuartileType.MidPoint, sb, ad), ad.getMidPointPosition(), false);
                createMessage(getAdProgressQuartile(ad.getThirdQuartilePosition(), timeToPlay, 75, AdEvent.AdQuartileType.ThirdQuartile, sb, ad), ad.getThirdQuartilePosition(), false);

                long adDuration = (long) (ad.getDuration() * 1000);

                j = 0;
                // One pass per whole second of the ad; the loop bound is the ad's end, so a
                // partial last second still gets a tick.
                for (long adStartTime = ad.getStartPosition(); adStartTime < ad.getEndPosition(); adStartTime += 1000) {

                    long elapsedTime = j * 1000;
                    // Only j == 0 schedules ad-start, and only the pass where j equals the
                    // whole-second length schedules ad-end. For a 15000 ms ad the loop runs j =
                    // 0..14 and never reaches 15, so ad-end is only scheduled when the length is
                    // not a whole number of seconds.
                    if (elapsedTime == 0) {
                        createMessage(processVodAdStart(ad.getStartPosition(), elapsedTime, sb, ad, i + 1, ads.size()), ad.getStartPosition(), false);
                    } else if ((ad.getEndPosition() - ad.getStartPosition()) / 1000 == j) {
                        createMessage(processVodAdEnd(ad.getEndPosition(), elapsedTime, sb, ad), ad.getEndPosition(), false);
                    }
                    createMessage(processVodAdTick(totalDuration, adStartTime, elapsedTime, j, tickIdx, sb, ad), adStartTime, false);
                    if (totalDuration >= 1000) {
                        totalDuration -= 1000;
                    } else {
                        totalDuration = 0;
                    }

                    j++;
                    tickIdx++;
                }

                // adStartPosition moves on by each ad's duration and is what calculateAdPositions
                // uses as the base for the next ad, so ads in a break are taken as back to back.
                adStartPosition = adStartPosition + adDuration;

                // The break-end message goes at the latest ad end, even when that is past the
                // break's stated end position.
                if (adStopPosition < ad.getEndPosition()) {
                    adStopPosition = ad.getEndPosition();
                }

            }

            createMessage(processVodAdBreakEnd(adStopPosition, timeToPlay, sb, index), adStopPosition, false);
        }
    }

    /**
     * Schedules content start, end, ticks and credit cue messages for the content segment
     * [startTime, stopTime). avgAdDuration is the total ad time before this segment, and it is
     * subtracted to give content-only times.
     */
    private void processVODPositions(long startTime, long stopTime, long avgAdDuration, long contentTickInt, final long lastPlayPosMs, boolean resumePlayback) {
        for (long i = startTime; i < stopTime; i+=1000) {
            long timeToCreateMessage = i - avgAdDuration;
            if (timeToCreateMessage < 0) {
                timeToCreateMessage = 0;
            }

            //seek to the initial playback position if one exists
            if(resumePlayback && timeToCreateMessage - (timeToCreateMessage % 1000) == lastPlayPosMs){
                exoPlayer.seekTo(i);
                createMessage(getVideoOnDemandContentStart(i, timeToCreateMessage, streamMedia, true), i, true);
                resumePlayback = false;
            //non seek
            } else if(startTime == i) {
                // without a resume, a start at position 0 is scheduled at 1 ms
                long messageTime = (!resumePlayback && i == 0) ? 1 : i;
                createMessage(getVideoOnDemandContentStart(i, timeToCreateMessage, streamMedia, false), messageTime, false);
            }

            // The content-end message goes on the last whole-second step before stopTime, and the
            // loop stops there.
            if (i + 1000 >= stopTime) {
                createMessage(getVideoOnDemandContentEnd(i, timeToCreateMessage, streamMedia), i, false);
                break;
            }
        }
        // Ticks stop one second before stopTime, so no tick lands on the same step as the
        // content-end message.
        for (long i = startTime; i < stopTime - 1000; i+=contentTickInt) {
            long timeToCreateMessage = i - avgAdDuration;
            if (timeToCreateMessage < 0) {
                timeToCreateMessage = 0;
            }
            createMessage(getVideoOnDemandContentTick(i, timeToCreateMessage, streamMedia), i, false);
        }

        if (streamMedia.getCreditCuePoint() > 0) {
            long creditCuePoint = (long) (streamMedia.getCreditCuePoint() * 1000);
            for(long i =startTime; i < stopTime - 1000; i+=1000) {
                long timeToCreateMessage = i - avgAdDuration;
                if (timeToCreateMessage < 0) {
                    timeToCreateMessage = 0;
                }
                // A credit cue message is scheduled for every second whose content time is at or
                // past the cue point. The cue point is stored in seconds and compared in ms.
                if ((timeToCreateMessage - (timeToCreateMessage % 1000)) >= creditCuePoint) {
                    createMessage(getVideoOnDemandCreditCuePoint(i, timeToCreateMessage, streamMedia), i, false);
                }
            }
        }
    }

    /**
     * Used when there are no ad breaks, so stream time and content time are the same and every
     * message passes i for both.
     */
    private void processVODPositionsNoAds(long contentEnd, long lastPlayPosMs, long contentTickInterval) {
        Log.d(TAG_VOD_BACKGROUND, String.format("processVODPositionsNoAds() duration: %s | seekPosition: %s | contentTickInterval: %s", contentEnd, lastPlayPosMs, contentTickInterval));

        // If the duration is not yet known, nothing is scheduled.
        if(contentEnd == com.google.android.exoplayer2.C.TIME_UNSET){
            return;
        }

        createMessage(getVideoOnDemandContentStart(0, 0, streamMedia, false), 0, false);
        createMessage(updateContentPosition(contentEnd), contentEnd, false);

        //set initial playback position if it exists
        if(lastPlayPosMs != 0){
            exoPlayer.seekTo(lastPlayPosMs);
        }

        // The bound is <=, so a tick also lands exactly on contentEnd when the length is a
        // multiple of the interval.
        for (long i = 0; i <= contentEnd; i+=contentTickInterval) {
            createMessage(getVideoOnDemandContentTick(i, i, streamMedia), i, false);
        }

        createMessage(getVideoOnDemandContentEnd(contentEnd, contentEnd, streamMedia), contentEnd, false);
        createMessage(getVideoOnDemandContentComplete(contentEnd, contentEnd, streamMedia), contentEnd, false);

        if (streamMedia.getCreditCuePoint() > 0) {
            long creditCuePoint = (long) (streamMedia.getCreditCuePoint() * 1000);
            for(long i =creditCuePoint; i <= contentEnd; i+=1000) {
                if (i >= creditCuePoint) {
                    createMessage(getVideoOnDemandCreditCuePoint(i, i, streamMedia), i, false);
                }
            }
        }
    }

    private void processBookmarks() {
        if (bookmarkLoader == null) return;

        long totalPlaybackDuration = getCurrentDuration();

        // skip when the duration is not known
        if (totalPlaybackDuration == com.google.android.exoplayer2.C.TIME_UNSET) return;

        int bookMarkCount = 0;
        // Despite the name, bmIntervalSecond is in ms and steps by bookMarkIntervalMs. Bookmarks
        // are only generated when vodAds has breaks; otherwise only the final bookmark after the
        // loop is made.
        for (long bmIntervalSecond = 0; bmIntervalSecond <= totalPlaybackDuration; bmIntervalSecond+=bookMarkIntervalMs) {

            if(vodAds != null && vodAds.getBreaks() != null) {
                long breakLengthSum = 0;
                boolean insideAdBreak = false;
                // Breaks are walked in order and the walk stops at the first break that starts
                // later. This assumes the breaks are sorted by start position.
                for (StreamBreak sb : vodAds.getBreaks()) {
                    if (bmIntervalSecond < sb.getStartPosition() || bmIntervalSecond > sb.getEndPosition()) {
                        if (bmIntervalSecond >= sb.getStartPosition()) {
                            // subtract ad duration from position as if ad isn't playing
                            long adDuration = Double.valueOf(sb.getDuration() * 1000).longValue();
                            breakLengthSum += adDuration;
                        } else {
                            break;
                        }
                    } else {
                        // no bookmark inside an ad break
                        insideAdBreak = true;
                        break;
                    }
                }

                if (!insideAdBreak) {
                    // The bookmark carries the stream position and the content position with
                    // earlier ad time removed; e.g. a position of 120000 after one 30 s break
                    // gives 90000.
                    Runnable bookMarkMessage = getBookMark(bmIntervalSecond, bmIntervalSecond - breakLengthSum, streamMedia);
                    createMessage(bookMarkMessage, bmIntervalSecond, false);
                    ++bookMarkCount;
                }
            }
        }

        if(streamMedia != null && streamMedia.getDurationInSeconds() != null){
            // The final bookmark reports the full content duration in ms at the end of the stream.
            Runnable bookMarkMessage = getBookMark(totalPlaybackDuration, streamMedia.getDurationInSeconds() * 1000L, streamMedia);
            createMessage(bookMarkMessage, totalPlaybackDuration, false);
        }

        Log.d("processBookmarks", String.format("# of Bookmarks: %s | IntervalMs: %s", bookMarkCount, bookMarkIntervalMs));

    }

    private void prepareVODTimeline() {
        dispatchPlaybackTimelineLoading(streamMedia, streamTrackingData, manifestUrl, getAds(), fromRestart);

        final long totalPlaybackDuration = getCurrentDuration();
        long contentTickInt = contentTickIntervalMs;
        boolean resumePlayback = false;
        long shouldSetInitialVideoAt = 0;


        Log.d(TAG_VOD_BACKGROUND, "processVODTimeline() fromRestart: " + fromRestart);
        if(!fromRestart){
            Log.d(TAG_VOD_BACKGROUND, String.format("processVODTimeline() bookmarkSeconds:%s : contentPosition: %s  ", streamMedia.getBookmarkSeconds(), streamMedia.getContentPosition()));

            // if contentPosition > 0 then dont check for bookmarkseconds, check for contentPosition
            if(streamMedia.getContentPosition() > 0){
                long seekMs = streamMedia.getContentPosition(); // in ms
                // round the seek position down to a whole second
                shouldSetInitialVideoAt = seekMs - (seekMs % 1000);

                resumePlayback = true;
                Log.d(TAG_VOD_BACKGROUND, "processVODTimeline() contentPosition > 0 - seekPosition:  " + shouldSetInitialVideoAt);
            }else if(streamMedia.getBookmarkSeconds() > 0){
                long seekSeconds = streamMedia.getBookmarkSeconds() * 1000L; // convert to ms

                shouldSetInitialVideoAt = seekSeconds;

                resumePlayback = true;
                Log.d(TAG_VOD_BACKGROUND, "processVODTimeline() bookmarks > 0 -  seekPosition:  " + shouldSetInitialVideoAt);
            }
        }

        long adPositionAdc = 0;
        // Generate content start/end/tick messages
        if (getAds() != null) {
            List<StreamBreak> adBreaks = getAds().getBreaks();
            boolean hasAds = !adBreaks.isEmpty();
            if (hasAds) {
                vodAdMarkers = new long[adBreaks.size()];
                vodPlayedAdGroups = new boolean[adBreaks.size()];
                Arrays.fill(vodPlayedAdGroups, false);

                if(resumePlayback){
                    // On resume the first break is marked as already played, so a pre-roll is
                    // skipped.
                    vodPlayedAdGroups[0] = true;
                }

                long lastBreakEnd = 0;
                for (int i = 0; i < adBreaks.size(); i++) {
                    StreamBreak sb = adBreaks.get(i);
                    if (sb != null) {
                        long startPosition = sb.getStartPosition();
                        long endPosition = sb.getEndPosition();

                        // Each break is laid out with the ad time of all earlier breaks, so ad
                        // positions map to content time.
                        processVODAdPod(sb, i, adPositionAdc);

                        Runnable adBreakCompleteRunnable = checkBeforeVideoOnDemandEndIsCalled(endPosition + 100, i, streamMedia);
                        // Scheduled 2 s before the break starts; it checks with the break's end
                        // plus 100 ms.
                        createMessage(adBreakCompleteRunnable, startPosition - 2000, false);

                        // The content segment before this break runs from the previous break's end
                        // (0 for the first break) to this break's start.
                        processVODPositions(lastBreakEnd, startPosition, adPositionAdc, contentTickInt, shouldSetInitialVideoAt, resumePlayback);

                        // Added after this break and its preceding segment are processed, so every
                        // call sees only the ad time before it.
                        adPositionAdc += Double.valueOf(sb.getDuration() * 1000).longValue();

                        // Only the last break schedules the trailing content segment and the
                        // completion messages; the content end time subtracts all ad time.
                        if (i == adBreaks.size() - 1) { // End of VOD execute on the last ad break in the vod
                            processVODPositions(endPosition, totalPlaybackDuration, adPositionAdc, contentTickInt, shouldSetInitialVideoAt, resumePlayback);
                            long timeToCreateMessage = totalPlaybackDuration - adPositionAdc;
                            createMessage(getVideoOnDemandContentEnd(totalPlaybackDuration, timeToCreateMessage, streamMedia), totalPlaybackDuration, false);
                            createMessage(getVideoOnDemandContentComplete(totalPlaybackDuration, timeToCreateMessage, streamMedia), totalPlaybackDuration, false);
                            createMessage(updateContentPosition(timeToCreateMessage), totalPlaybackDuration, false);
                        }
                        lastBreakEnd = endPosition;
                    }
                }

                onSetAdGroupMarkers(vodAdMarkers, vodPlayedAdGroups);
            }
            else{
                //if there are no breaks we process a vod with no ads or resume playback from a position
                processVODPositionsNoAds(totalPlaybackDuration, shouldSetInitialVideoAt, contentTickInt);
            }
        } else {
            //if there are no breaks we process a vod with no ads or resume playback from a position
            processVODPositionsNoAds(totalPlaybackDuration, shouldSetInitialVideoAt, contentTickInt);
        }

        // Reports the content-only length: the stream duration minus all ad time, or the full
        // duration when there are no breaks.
        onProcessVodTimeline(totalPlaybackDuration - adPositionAdc);

        dispatchPlaybackTimelineLoaded(streamMedia, streamTrackingData, manifestUrl, fromRestart);
    }

    /**
     * load the filmstrip documents of a VOD stream when scrubbing is enabled
     */
    private void loadFilmStrip() {
        // loading the filmstrip needs a VOD stream, scrubbing enabled and a filmStripLoader
        if (!streamMedia.getMediaType().equals(StreamMedia.MediaType.VideoOnDemand) || !streamMedia.getIsScrubbingEnabled() || filmStripLoader == null) return;

        List<StreamDocumentRelease> docReleases = streamMedia.getDocumentReleases();
        if (docReleases == null) return;

        List<StreamDocumentRelease> filmStripDocs = new ArrayList<>();

        for (StreamDocumentRelease dr : docReleases) {
            if (dr.getFormat() == StreamDocumentRelease.FormatType.Filmstrip) {
                filmStripDocs.add(dr);
            }
        }

        if (filmStripDocs.size() > 0) {
            dispatchFilmStripLoading(getCurrentPosition());
            filmStripLoader.maybeLoadFilmStrip(context, filmStripDocs, this);
        }
    }

    /**
     * enable or disable captions in our ExoPlayer trackSelector and optionally set an override
     * @param override - optional TrackSelectionOverride
     * @param rendererIndex - the renderer to manipulate
     * @param enableRenderer - boolean to enable the renderer
     */
    private void overRideTextCaptionTrack(TrackSelectionOverride override, Integer rendererIndex, boolean enableRenderer) {
        DefaultTrackSelector.Parameters.Builder parametersBuilder = trackSelector.buildUponParameters();
        // The second argument disables the renderer, so it is the inverse of enableRenderer.
        parametersBuilder.A0(rendererIndex, !enableRenderer);

        if (override != null) {
            parametersBuilder.d0(override);
        }
        trackSelector.setParameters(parametersBuilder);
    }

    private Function1<String, Unit> logToDataDog(){
        FoxPlayer self = this;
        return errorMsg -> self.handleLogToDataDog(errorMsg);
    }

    private void logError(String errorMsg, boolean isVideoPlayback){
        // Log.e needs a non-null message, so null becomes an empty string.
        if(errorMsg == null) {errorMsg = "";}
        Log.e("logError", errorMsg);
    }

    private void notifyListenersForVenuSlateEvent(String eventType, @NonNull final AssetEvent venuSlateEvent, EventListener eventListener){
        // Event type strings that do not match any case are ignored.
        switch(eventType){
            case "disVenuEndSlateStart":
                eventListener.onVenuEndSlateStart(venuSlateEvent);
                break;
            case "disVenuEndSlateTick":
                eventListener.onVenuEndSlateTick(venuSlateEvent);
                break;
            case "disVenuEndSlateEnd":
                eventListener.onVenuEndSlateEnd(venuSlateEvent);
                break;
            case "disVenuSoonSlateStart":
                eventListener.onVenuSoonSlateStart(venuSlateEvent);
                break;
            case "disVenuSoonSlateTick":
                eventListener.onVenuSoonSlateTick(venuSlateEvent);
                break;
            case "disVenuSoonSlateEnd":
                eventListener.onVenuSoonSlateEnd(venuSlateEvent);
                break;
            case "disVenuTechDiffSlateStart":
                eventListener.onVenuTechDiffSlateStart(venuSlateEvent);
                break;
            case "disVenuTechDiffSlateTick":
                eventListener.onVenuTechDiffSlateTick(venuSlateEvent);
                break;
            case "disVenuTechDiffSlateEnd":
                eventListener.onVenuTechDiffSlateEnd(venuSlateEvent);
                break;
            default:
                break;
        }
    }
}

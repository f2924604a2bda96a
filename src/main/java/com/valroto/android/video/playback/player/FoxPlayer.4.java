package com.valroto.android.video.playback.player;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleObserver;
import com.valroto.android.video.playback.player.args.AdEvent;
import com.valroto.android.video.playback.player.args.PlayerEvent;
import com.valroto.android.video.playback.player.args.StreamAd;
import com.valroto.android.video.playback.player.args.StreamAds;
import com.valroto.android.video.playback.player.args.StreamBreak;
import com.valroto.android.video.playback.player.args.StreamFilmStrip;
import com.valroto.android.video.playback.player.args.StreamMedia;
import com.valroto.android.video.playback.player.args.StreamProperties;
import com.valroto.android.video.playback.player.args.StreamTrackingData;
import com.google.android.exoplayer2.PlaybackPreparer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.util.Util;
import java.util.Arrays;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;
import java.util.Set;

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

    public interface OnFullScreenClickedListener {
        void onFullScreenClicked(boolean isFullScreen);
    }

    public interface OnBackButtonClickedListener {
        void onBackButtonClicked();
    }

    public interface OnMuteButtonClickedListener {
        void onMuteButtonClicked();
    }

    protected SimpleExoPlayer player;
    final FoxDeviceAdPlayerView deviceAdPlayerView;
    private final FoxDevicePlayerView devicePlayerView;
    StreamMedia streamMedia;
    private StreamAds ads;
    FoxPlayerServiceConnection playerService;
    private final Set<EventListener> eventListeners;
    private boolean[] playedAdGroups;
    private long[] adMarkers;
    private boolean isDebugMode;
    private long startPosition;
    private StreamFilmStrip filmStrip;
    private BookMarkLoader bookmarkLoader;
    private int bookMarkIntervalMs;
    private int contentTickIntervalMs;
    private final Context context;
    private Handler vodHandler;
    private FoxDevicePlayerEventListener devicePlayerEventListener;
    private CountDownTimer adGracePeriodCountDown;

    /**
     * Runs at the pod's end position. It reports the pod end only if the player is ready, but it
     * always marks the group played and moves the player back to the content view. Any earlier
     * grace-period timer is cancelled before a new one starts, so only one is ever running.
     */
    private Runnable getAdPodEnd(long mediaPositionMs, long contentOffsetMs, StreamBreak streamBreak, int adIndex) {
        return () -> {
            if (player != null) {
                if (player.getPlaybackState() == Player.STATE_READY)
                    listenerOnAdPodEnd(mediaPositionMs, contentOffsetMs, streamBreak);

                markVideoOnDemandAdPodPlayed(adIndex);

                PlayerView.switchTargetView(player, deviceAdPlayerView, devicePlayerView);
                devicePlayerView.setVisibility(View.VISIBLE);
                deviceAdPlayerView.setVisibility(View.GONE);
                if (playerService != null)
                    playerService.useVideoOnDemandControls();

                StreamTrackingData trackingData = streamMedia.getTrackingData();
                if (trackingData != null) {
                    StreamProperties properties = trackingData.getProperties();
                    if (properties != null) {
                        int seconds = properties.getAdGracePeriodSecs();
                        if (seconds > 0) {
                            // Seconds to milliseconds. For example, 30 gives 30000.
                            long millisInFuture = seconds * 1000;
                            if (adGracePeriodCountDown != null)
                                adGracePeriodCountDown.cancel();
                            adGracePeriodCountDown = new CountDownTimer(millisInFuture, 1000L) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    Log.d("AdGracePeriod", "Tick: " + millisUntilFinished);
                                }

                                @Override
                                public void onFinish() {
                                    Log.d("AdGracePeriod", "Finished");
                                    listenerOnAdGracePeriodEnd(getCurrentPosition(), contentOffsetMs, millisInFuture);
                                }
                            };
                            adGracePeriodCountDown.start();
                            listenerOnAdGracePeriodStart(getCurrentPosition(), contentOffsetMs, millisInFuture);
                        }
                    }
                }
            }
        };
    }

    /**
     * The ad start is deferred until the player next reports STATE_READY, so it is not reported
     * while buffering. The one-off listener removes itself after the first ready state.
     */
    private Runnable getAdStart(Long mediaPositionMs, long contentOffsetMs, StreamBreak streamBreak, StreamAd streamAd, Integer adIndex, Integer adCount) {
        return () -> {
            if (player != null) {
                player.addListener(new Player.EventListener() {
                    @Override
                    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                        if (playbackState == Player.STATE_READY) {
                            player.removeListener(this);
                            listenerOnAdStart(mediaPositionMs, contentOffsetMs, streamBreak, streamAd, adIndex, adCount);
                        }
                    }
                });
            }
        };
    }

    private Runnable getAdEnd(long mediaPositionMs, long contentOffsetMs, StreamBreak streamBreak, StreamAd streamAd) {
        return () -> {
            if (player != null && player.getPlaybackState() == Player.STATE_READY) {
                listenerOnAdEnd(mediaPositionMs, contentOffsetMs, streamBreak, streamAd);
            }
        };
    }

    /**
     * The remaining time is shown as m:ss, so 75000 ms becomes "1:15". The percentage passed on is
     * seconds elapsed over the ad's duration in seconds. For example, 5 of 20 gives 25.
     */
    private Runnable getAdTick(Long remaining, long mediaPositionMs, long contentOffsetMs, int streamAdProgress, StreamBreak streamBreak, StreamAd streamAd) {
        return () -> {
            if (player.getPlaybackState() == Player.STATE_READY) {
                long remainingMinutes = remaining / 1000L / 60L;
                long remainingSeconds = remaining / 1000L % 60L;
                deviceAdPlayerView.setAdDurationText(String.format("%d:%02d", remainingMinutes, remainingSeconds));
                deviceAdPlayerView.setAdProgress(streamAdProgress);

                double streamAdDuration = streamAd.getDuration();
                listenerOnAdTick(mediaPositionMs, contentOffsetMs,
                        Double.valueOf(streamAdProgress / streamAdDuration * 100.0).intValue(), streamBreak, streamAd);
            }
        };
    }

    private Runnable getAdProgressQuartile(long mediaPositionMs, long contentOffsetMs, AdEvent.AdQuartileType adQuartileType, StreamBreak streamBreak, StreamAd streamAd) {
        return () -> listenerOnAdQuartile(mediaPositionMs, contentOffsetMs, adQuartileType, streamBreak, streamAd);
    }

    /**
     * Every timeline event is scheduled as a player message at a position in the current window,
     * and its payload runnable runs on vodHandler. With deleteAfterDelivery false, the message
     * fires again each time playback crosses that position, for example after seeking back. With
     * true, it fires only once.
     */
    private void createMessage(Runnable runnable, long playerTimelinePositionMs, Boolean deleteAfterDelivery) {
        // The message is delivered on vodHandler, which runs the payload runnable.
        player.createMessage((messageType, payload) -> {
            Runnable runnable1 = (Runnable) payload;
            runnable1.run();
        }).setPayload(runnable)
                .setHandler(vodHandler)
                .setDeleteAfterDelivery(deleteAfterDelivery)
                .setPosition(player.getCurrentWindowIndex(), playerTimelinePositionMs)
                .send();
    }

    /**
     * adPodIndex must be within the arrays sized in processVODTimeline. The view is refreshed with
     * the updated played flags.
     */
    private void markVideoOnDemandAdPodPlayed(int adPodIndex) {
        playedAdGroups[adPodIndex] = true;
        devicePlayerView.setExtraAdGroupMarkers(adMarkers, playedAdGroups);
    }

    /**
     * Schedules a bookmark every bookMarkIntervalMs, plus a final one at the media end. Nothing is
     * scheduled if the duration is still unknown (ExoPlayer's unset-time value). Inside the loop,
     * no bookmark is scheduled while ads is null. A zero interval would never end the loop.
     */
    private void processBookmarks() {
        if (bookmarkLoader == null)
            return;

        long mediaDurationMs = getCurrentDuration();

        if (mediaDurationMs == -9223372036854775807L)
            return;

        long count = 0;
        for (long position = 0; position <= mediaDurationMs; position += bookMarkIntervalMs) {
            if (ads == null)
                continue;

            // Positions inside an ad break get no bookmark; earlier breaks are subtracted from the content position
            long adDuration = 0;
            boolean isIgnored = false;
            for (StreamBreak streamBreak : ads.getBreaks()) {
                if (position < streamBreak.getStartPosition() || position > streamBreak.getEndPosition()) {
                    if (position < streamBreak.getStartPosition())
                        break;

                    adDuration += Double.valueOf(streamBreak.getDuration() * 1000.0).longValue();
                } else {
                    isIgnored = true;
                    break;
                }
            }

            if (isIgnored)
                continue;

            createMessage(
                    getBookMark(position, position - adDuration, streamMedia),
                    position,
                    false);
            count++;
        }

        // We're all done. add one final bookmark
        createMessage(
                getBookMark(
                        mediaDurationMs,
                        streamMedia.getDurationInSeconds(),
                        streamMedia),
                mediaDurationMs,
                false);

        Log.d("processBookmarks", String.format("# of Bookmarks: %s | IntervalMs: %s", count, bookMarkIntervalMs));
    }

    /**
     * Start is the end of the previous ad. The quartiles are midpoints of the halves, using
     * integer division. A 10 s ad starting at 0 gives quartiles at 2500, 5000 and 7500 and an end
     * at 10000.
     */
    private void calculateAdPositions(@NonNull StreamAd streamAd, long endOfLastAdBreak) {
        Double streamAdDuration = streamAd.getDuration();
        long adtart = endOfLastAdBreak;
        long adEnd = adtart + Double.valueOf(streamAdDuration * 1000.0).longValue();
        long adMidPoint = (adtart + adEnd) / 2;
        long firstQuartileTime = (adtart + adMidPoint) / 2;
        long thirdQuartileTime = (adMidPoint + adEnd) / 2;
        streamAd.setStartPosition(adtart);
        streamAd.setFirstQuartile(firstQuartileTime);
        streamAd.setMidPoint(adMidPoint);
        streamAd.setThirdQuartile(thirdQuartileTime);
        streamAd.setEndPosition(adEnd);
    }

    /**
     * Schedules every message for one ad break. These are pod start, then for each ad its start,
     * three quartiles, end and a tick every second, then pod end at the break's end position. Ads
     * are laid back to back from the break start, each shifted by its own duration. A null ad list
     * schedules nothing and leaves the group's marker unset.
     */
    private void processVODAdPod(@NonNull StreamBreak streamBreak, int adGroupIndex, long adDuration) {
        long adPodStart = streamBreak.getStartPosition();
        long adPodEnd = streamBreak.getEndPosition();
        List<StreamAd> streamAdList = streamBreak.getAds();

        if (streamAdList == null)
            return;

        // The content position shown during the whole pod is fixed at the content reached before
        // it. For example, a break at 120000 after 30000 ms of earlier ads gives 90000. It is
        // clamped at zero.
        long contentOffset = adPodStart - adDuration;
        if (contentOffset < 0L)
            contentOffset = 0;

        createMessage(
                getAdPodStart(adPodStart, contentOffset, streamBreak, adGroupIndex, streamAdList.size()),
                adPodStart,
                false);

        adMarkers[adGroupIndex] = adPodStart;

        for (int adIndex = 0; adIndex < streamAdList.size(); adIndex++) {
            StreamAd streamAd = streamAdList.get(adIndex);
            calculateAdPositions(streamAd, adPodStart);

            createMessage(
                    getAdStart(streamAd.getStartPosition(), contentOffset, streamBreak, streamAd, adIndex + 1, streamAdList.size()),
                    streamAd.getStartPosition(),
                    false);
            createMessage(
                    getAdProgressQuartile(streamAd.getFirstQuartile(), contentOffset, AdEvent.AdQuartileType.FirstQuartile, streamBreak, streamAd),
                    streamAd.getFirstQuartile(),
                    false);
            createMessage(
                    getAdProgressQuartile(streamAd.getMidPoint(), contentOffset, AdEvent.AdQuartileType.MidPoint, streamBreak, streamAd),
                    streamAd.getMidPoint(),
                    false);
            createMessage(
                    getAdProgressQuartile(streamAd.getThirdQuartile(), contentOffset, AdEvent.AdQuartileType.ThirdQuartile, streamBreak, streamAd),
                    streamAd.getThirdQuartile(),
                    false);
            createMessage(
                    getAdEnd(streamAd.getEndPosition(), contentOffset, streamBreak, streamAd),
                    streamAd.getEndPosition(),
                    false);

            double durationMs = streamAd.getDuration() * 1000.0;
            long durationMsLong = Double.valueOf(durationMs).longValue();
            long remaining = durationMsLong;
            long streamAdPlaylistPosition = streamAd.getStartPosition();
            int streamAdProgress = 0;
            // One tick per started second of the ad. A 15.5 s ad ticks at offsets 0 through 15000
            // (16 ticks), and remaining counts down from 15500 in 1000 ms steps.
            while (streamAdPlaylistPosition < streamAd.getEndPosition()) {
                createMessage(
                        getAdTick(remaining, streamAdPlaylistPosition, contentOffset, streamAdProgress, streamBreak, streamAd),
                        streamAdPlaylistPosition,
                        false);
                createMessage(updateContentPosition(contentOffset), streamAdPlaylistPosition, false);

                remaining -= 1000;
                streamAdPlaylistPosition += 1000;
                streamAdProgress++;
            }

            // The next ad starts where this one ends, using the same truncated millisecond
            // duration as its end position.
            adPodStart += durationMsLong;
        }

        createMessage(
                getAdPodEnd(adPodEnd, contentOffset, streamBreak, adGroupIndex),
                adPodEnd,
                false);
    }


    private void processVODPositions(long playlistPositionBoundaryStart, long playlistPositionBoundaryEnd, long adDuration, long contentTickIntervalMs, long startPositionMs, boolean seekPendingContent) {
        processVODPositions(playlistPositionBoundaryStart, playlistPositionBoundaryEnd, adDuration, contentTickIntervalMs, startPositionMs, 0L, seekPendingContent);
    }

    private void processVODPositions(long playlistPositionBoundaryStart, long playlistPositionBoundaryEnd, long adDuration, long contentTickIntervalMs, long startPositionMs, long seekPositionTimelineMs, boolean seekPendingContent) {
        // Walks one content segment in whole-second steps. The segment runs from
        // playlistPositionBoundaryStart up to, but not including, playlistPositionBoundaryEnd.
        // Each step's content offset is the timeline position minus the ad time played before it,
        // and is never below zero. For example, position 95000 with adDuration 30000 gives offset
        // 65000.
        for (long position = playlistPositionBoundaryStart; position < playlistPositionBoundaryEnd; position += 1000L) {

            long contentOffset = position - adDuration;
            if (contentOffset < 0L)
                contentOffset = 0L;

            if (seekPendingContent) {
                // Seek once the whole-second content offset reaches the start position
                long seconds = (contentOffset - contentOffset % 1000L);
                if (seconds == startPositionMs) {
                    // The seek is sent at seekPositionTimelineMs, not at the matched position.
                    // That value is 0 or the end of a preroll, so the jump happens as soon as
                    // playback reaches that point. Both messages are one-shot, so a later pass
                    // over these positions does not seek again.
                    createMessage(
                            getPlayerSeek(position),
                            seekPositionTimelineMs,
                            true);
                    // Content start for the seek target is sent as its own message
                    createMessage(
                            getVideoOnDemandContentStart(position, contentOffset, streamMedia, true),
                            position,
                            true);
                    // Clears the flag so that only the first matching second in this segment
                    // schedules the seek.
                    seekPendingContent = false;
                } else if (position == playlistPositionBoundaryStart) {
                    createMessage(
                            getVideoOnDemandContentStart(position, contentOffset, streamMedia, false),
                            position,
                            false);
                }
            } else if (position == playlistPositionBoundaryStart) {
                createMessage(
                        getVideoOnDemandContentStart(position, contentOffset, streamMedia, false),
                        position,
                        false);
            }

            createMessage(updateContentPosition(contentOffset), position, false);

            // Only the last whole second before the boundary gets the content end. With boundaries
            // 0 and 10000, that is position 9000.
            if (position + 1000 >= playlistPositionBoundaryEnd) {
                // Content end at the last whole second before the boundary
                createMessage(
                        getVideoOnDemandContentEnd(position, contentOffset, streamMedia),
                        position,
                        false);
            }
        }

        long position = playlistPositionBoundaryStart;
        // Content ticks run every contentTickIntervalMs and stop a second short of the boundary.
        // With a zero interval this loop would never end.
        while (position < playlistPositionBoundaryEnd - 1000L) {
            long contentOffset = position - adDuration;
            if (contentOffset < 0L)
                contentOffset = 0L;

            createMessage(getVideoOnDemandContentTick(position, contentOffset, streamMedia), position, false);

            position += contentTickIntervalMs;
        }
    }

    /**
     * Builds the whole VOD schedule up front from the media duration and ad breaks. This covers ad
     * pods, per-second position updates, content start/tick/end and the initial seek. The seek
     * target is an explicit content position if it is greater than zero, otherwise the bookmark,
     * otherwise none.
     */
    private void processVODTimeline() {
        long mediaDurationMs = getCurrentDuration();
        boolean seekPendingContent = streamMedia.getContentPosition() > 0;
        boolean isBookmarkSeek;

        long contentStartTimeMs;
        if (seekPendingContent) {
            seekPendingContent = true;
            isBookmarkSeek = false;
            // Calculate where we want to start the content from
            contentStartTimeMs = streamMedia.getContentPosition() - streamMedia.getContentPosition() % 1000L;
        } else if (streamMedia.getBookmarkSeconds() > 0) {
            // If we have a bookmark, we use its time (converted to ms).
            seekPendingContent = true;
            isBookmarkSeek = true;
            // Bookmarks are in whole seconds, so this is already a multiple of 1000.
            contentStartTimeMs = streamMedia.getBookmarkSeconds() * 1000L;
        } else {
            seekPendingContent = false;
            isBookmarkSeek = false;
            contentStartTimeMs = 0L;
        }

        if (ads == null) {
            processVODPositionsNoAds(mediaDurationMs, contentStartTimeMs, contentTickIntervalMs);
        } else {
            List<StreamBreak> streamBreakList = ads.getBreaks();
            long playlistPositionBoundaryStart = 0L;
            long playlistPositionBoundaryEnd;
            long playlistPositionBoundaryADTickEnd = 0L;
            long seekPositionTimelineMs = 0L;
            long adDuration = 0;
            // The two arrays are sized by the break count and indexed by adGroupIndex. Null breaks
            // keep their slot, with a zero marker and unplayed state.
            if (streamBreakList != null && streamBreakList.size() > 0) {
                // We have ads. Process them
                int adGroupIndexes = streamBreakList.size();
                adMarkers = new long[adGroupIndexes];
                playedAdGroups = new boolean[adGroupIndexes];
                // No ads have been played yet
                Arrays.fill(playedAdGroups, false);
                int adGroupIndex = 0;
                while (adGroupIndex < streamBreakList.size()) {
                    StreamBreak streamBreak = streamBreakList.get(adGroupIndex);
                    if (streamBreak == null) {
                        adGroupIndex++;
                        continue;
                    }

                    // process things up to the adbreak.
                    playlistPositionBoundaryEnd = streamBreak.getStartPosition();
                    playlistPositionBoundaryADTickEnd = streamBreak.getEndPosition();

                    // With an explicit content position, the first ad group is marked as played,
                    // so its marker shows as already seen.
                    if (adGroupIndex == 0 && seekPendingContent && !isBookmarkSeek) {
                        // Starting from a content position: the first ad group counts as played
                        playedAdGroups[0] = true;
                    }

                    // adDuration here covers only the earlier breaks, so this pod's content offset
                    // is its start minus the ad time before it.
                    processVODAdPod(streamBreak, adGroupIndex, adDuration);

                    // Only a bookmark resume with a preroll moves the seek to the preroll end.
                    // Otherwise seekPositionTimelineMs keeps its earlier value.
                    if (streamBreak.getPosition().equalsIgnoreCase("preroll") && seekPendingContent && isBookmarkSeek) {
                        // Resuming from a bookmark with a preroll: seek once the preroll has ended
                        seekPositionTimelineMs = streamBreak.getEndPosition();
                    }
                    processVODPositions(playlistPositionBoundaryStart, playlistPositionBoundaryEnd, adDuration, contentTickIntervalMs, contentStartTimeMs, seekPositionTimelineMs, seekPendingContent);

                    // Total ad time so far, used to derive content offsets
                    double durationMs = streamBreak.getDuration() * 1000.0;
                    long durationMsLong = Double.valueOf(durationMs).longValue();
                    adDuration += durationMsLong;

                    // After the last break, the tail segment runs to the media end. Content end,
                    // complete and a final position update are then sent at mediaDurationMs. There
                    // the content offset is the duration minus all ad time.
                    if (adGroupIndex == streamBreakList.size() - 1) {
                        playlistPositionBoundaryEnd = mediaDurationMs;
                        processVODPositions(playlistPositionBoundaryADTickEnd, playlistPositionBoundaryEnd, adDuration, contentTickIntervalMs, contentStartTimeMs, seekPendingContent);
                        long contentOffsetMs = mediaDurationMs - adDuration;
                        long position = mediaDurationMs;
                        createMessage(getVideoOnDemandContentEnd(position, contentOffsetMs, streamMedia), position, false);
                        createMessage(getVideoOnDemandContentComplete(position, contentOffsetMs, streamMedia), position, false);
                        createMessage(updateContentPosition(contentOffsetMs), position, false);
                    }
                    playlistPositionBoundaryStart = playlistPositionBoundaryADTickEnd;
                    adGroupIndex++;
                }
                devicePlayerView.setExtraAdGroupMarkers(adMarkers, playedAdGroups);
            } else {
                // We didn't have any ads. Process the content
                processVODPositionsNoAds(mediaDurationMs, contentStartTimeMs, contentTickIntervalMs);
            }
            // Shows the content-only duration. For example, a 630000 ms timeline with 30000 ms of
            // ads displays 10:00.
            long contentOffset = mediaDurationMs - adDuration;
            TextView mContentDuration = devicePlayerView.getContentDurationTextView();
            if (mContentDuration != null) {
                StringBuilder mFormatBuilder = new StringBuilder();
                Formatter mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
                mContentDuration.setText(
                        Util.getStringForTime(mFormatBuilder, mFormatter, contentOffset));
            }
        }
    }

    /**
     * With no ads, timeline and content positions are equal. Updates run every second, including
     * position 0 and, when the duration is a whole number of seconds, the end itself. The seek to
     * the start position is one-shot at position 0. Nothing is scheduled while the duration is
     * unknown.
     */
    private void processVODPositionsNoAds(long mediaDurationMs, long contentStartTimeMs, long contentTickIntervalMs) {
        if (mediaDurationMs == -9223372036854775807L)
            return;

        createMessage(getVideoOnDemandContentStart(0, 0, streamMedia, false), 0, false);

        // Update the content position every second
        for (long position = 0; position <= mediaDurationMs; position += 1000L) {
            createMessage(updateContentPosition(position), position, false);
        }

        // One final content position update at the very end
        createMessage(updateContentPosition(mediaDurationMs), mediaDurationMs, false);

        if (contentStartTimeMs != 0L)
            createMessage(getPlayerSeek(contentStartTimeMs), 0L, true);

        for (long position = 0; position <= mediaDurationMs; position += contentTickIntervalMs) {
            createMessage(getVideoOnDemandContentTick(position, position, streamMedia), position, false);
        }

        createMessage(getVideoOnDemandContentEnd(mediaDurationMs, mediaDurationMs, streamMedia), mediaDurationMs, false);
        createMessage(getVideoOnDemandContentComplete(mediaDurationMs, mediaDurationMs, streamMedia), mediaDurationMs, false);
    }

    /**
     * Called when the film strip has been loaded.
     *
     * @param streamFilmStrip Film Strip Object
     */
    @Override
    public void onFilmStripLoaded(StreamFilmStrip streamFilmStrip) {
        ((Activity) context).runOnUiThread(() -> setFilmStrip(streamFilmStrip));
    }

    /**
     * Called when the film strip has errored.
     *
     * @param httpStatusCode Error Status Code
     * @param message        Error Message
     * @param fatal          If it was a fatal error or not
     */
    @Override
    public void onFilmStripLoadError(long httpStatusCode, String message, boolean fatal) {
        listenerOnFilmStripLoadError(streamMedia, httpStatusCode, message, fatal);
    }

    @Override
    public void onBookMarkSaved(@NonNull PlayerEvent playerEventArgs) throws IllegalArgumentException {
        listenerOnBookmarkSaved(playerEventArgs);
    }

    @Override
    public void onHeartbeatStatus(ConcurrencyMonitor.HeartbeatStatusType statusType, ConcurrencyMonitor.HeartbeatStatusResultType resultType) {
        listenerOnHeartbeatStatus(getCurrentPosition(), statusType, resultType);
    }

    @Override
    public void onHeartbeatError(long errorCode, String errorMessage, boolean isFatal) {
        listenerOnHeartbeatError(getCurrentPosition(), errorCode, errorMessage, isFatal);
    }

    @Override
    public void onHeartbeatWarning(String errorMessage) {
        listenerOnHeartbeatWarning(getCurrentPosition(), errorMessage);
    }

    @Override
    public void onBookMarkSaveError(long statusCode, String errorMessage, boolean isFatal) {
        Log.e("onBookMarkSaveError", String.format("Error Code: %s | Error Message: %s | Fatal: %s", statusCode, errorMessage, isFatal));
        // The position is reported as 0 for bookmark save errors.
        listenerOnBookMarkSaveError(0L, statusCode, errorMessage);
    }

    /**
     * Converts a timeline position to a content position. It subtracts the length of every break
     * that ended before it. Unlike the scheduling code, the length here is the end minus the
     * start. A position inside a break is not reduced for that break.
     */
    private long calculateContentPosition(long position) {
        long updatedPosition = position;
        if (ads != null) {
            List<StreamBreak> streamBreakList = ads.getBreaks();
            if (streamBreakList != null) {
                for (StreamBreak streamBreak : streamBreakList) {
                    long strmAdBreakEndMs = streamBreak.getEndPosition();
                    if (position > strmAdBreakEndMs) {
                        long strmAdBreakDurationMs = strmAdBreakEndMs - streamBreak.getStartPosition();
                        updatedPosition -= strmAdBreakDurationMs;
                    }
                }
            }
        }
        return updatedPosition;
    }

    /**
     * Places the thumbnail at the play head's share of the time bar, centred, then pulls it back
     * inside the bar's left and right edges. The thumbnail is chosen by whole content seconds.
     */
    private void updateFilmStrip(@NonNull FoxPlayerBaseViewUI.VideoOnDemandPlaybackUI.FilmStripUI filmStripUI, long durationMs, long positionMs) {
        if (filmStrip == null)
            return;

        View timebar = filmStripUI.getTimeBar();
        if (timebar == null)
            return;

        long playHeadContentPositionMs = calculateContentPosition(positionMs);

        int seconds = (int) (playHeadContentPositionMs / 1000L);
        Bitmap bmp = filmStrip.getThumbNailBitmap(seconds);
        if (bmp != null)
            filmStripUI.setFilmStripThumbnail(bmp);

        if (playHeadContentPositionMs >= 0)
            filmStripUI.setFilmStripTime(playHeadContentPositionMs);

        // A zero durationMs makes this ratio NaN or infinite.
        double curPercentage = (positionMs * 1.0) / (durationMs * 1.0);
        int timebarWidth = timebar.getWidth();
        int timebarLeftEdgeX = timebar.getLeft();
        int timebarRightEdgeX = timebarLeftEdgeX + timebarWidth;
        int filmStripNewX = (int) (timebarWidth * curPercentage) + timebarLeftEdgeX;

        ViewGroup filmStripLayout = filmStripUI.getFilmStripLayout();
        int filmStripWidth = filmStripLayout.getWidth();
        int filmStripHalfWidth = filmStripWidth / 2;
        filmStripNewX -= filmStripHalfWidth;
        if (filmStripNewX - filmStripHalfWidth < timebarLeftEdgeX)
            filmStripNewX = timebarLeftEdgeX;
        if (filmStripNewX + filmStripWidth > timebarRightEdgeX)
            filmStripNewX = timebarRightEdgeX - filmStripWidth;


        filmStripLayout.setX(filmStripNewX);
        filmStripLayout.setVisibility(View.VISIBLE);
    }

    private void addAsListener() {
        if (devicePlayerView != null) {
            devicePlayerView.setControllerVisibilityListener(this);
            devicePlayerView.setControllerVisibilityListener(this);
            devicePlayerView.addFullScreenClickedListener(this);
            devicePlayerView.addBackButtonClickedListener(this);
            devicePlayerView.addClosedCaptioningClickedListener(this);
            devicePlayerView.addMuteClickedListener(this);
            devicePlayerView.addAudioOnlyToggledListener(this);
            devicePlayerView.addRestartClickedListener(this);
            devicePlayerView.addGoToLiveClickedListener(this);
            FoxTorleRioView torleRioView = devicePlayerView.getController().getTorleRioView();
            if (torleRioView != null)
                torleRioView.addSignInMvpdClickedListener(this);
        }

        if (deviceAdPlayerView != null) {
            deviceAdPlayerView.addFullScreenClickedListener(this);
            deviceAdPlayerView.addBackButtonClickedListener(this);
            FoxTorleRioView torleRioView = deviceAdPlayerView.getController().getTorleRioView();
            if (torleRioView != null)
                torleRioView.addSignInMvpdClickedListener(this);
        }
    }

    /**
     * Detaches from both views, stops debug output if enabled and drops all registered event
     * listeners.
     */
    private void removeAsListener() {
        if (isDebugMode)
            devicePlayerEventListener.stopDebug();

        if (devicePlayerView != null) {
            devicePlayerView.removeFullScreenClickedListener(this);
            devicePlayerView.removeBackButtonClickedListener(this);
            devicePlayerView.removeClosedCaptioningClickedListener(this);
            devicePlayerView.removeMuteClickedListener(this);
            devicePlayerView.removeRestartClickedListener(this);
            devicePlayerView.removeGoToLiveClickedListener(this);
            devicePlayerView.removeAudioOnlyToggledListener(this);
            FoxTorleRioView torleRioView = devicePlayerView.getController().getTorleRioView();
            if (torleRioView != null)
                torleRioView.removeSignInMvpdClickedListener(this);
        }

        if (deviceAdPlayerView != null) {
            deviceAdPlayerView.removeFullScreenClickedListener(this);
            deviceAdPlayerView.removeBackButtonClickedListener(this);
            FoxTorleRioView torleRioView = deviceAdPlayerView.getController().getTorleRioView();
            if (torleRioView != null)
                torleRioView.removeSignInMvpdClickedListener(this);
        }

        if (!eventListeners.isEmpty())
            eventListeners.clear();
    }
}

/*
 * Turns a loaded video-on-demand stream whose tracking sub-property is the VDMS value into a
 * schedule of ExoPlayer messages tied to playback positions, so that content, ad pod, ad,
 * quartile, tick, seek and credit-cue events reach the player as playback crosses each position.
 * onPlaybackLoaded checks the stream, prunes empty ad breaks and registers a timeline listener.
 * Once the timeline is non-live with a positive duration, that listener starts a background task
 * that runs processVODTimeline. processVODTimeline walks the breaks in order, keeping a running
 * sum of ad time to turn window positions into content positions, and creates every message
 * through createMessage, whose runnables run on the main looper. onPlaybackLoading resets the ad
 * state, grace-period timer and timeline listener before the next media.
 */
package com.valroto.android.video.player;

import android.os.AsyncTask;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valroto.android.video.player.args.AdEvent;
import com.valroto.android.video.player.args.ParcelableEventListener;
import com.valroto.android.video.player.args.PlaybackEvent;
import com.valroto.android.video.player.args.PlayerEvent;
import com.valroto.android.video.player.args.StreamAd;
import com.valroto.android.video.player.args.StreamAds;
import com.valroto.android.video.player.args.StreamBreak;
import com.valroto.android.video.player.args.StreamMedia;
import com.valroto.android.video.player.args.StreamProperties;
import com.valroto.android.video.player.args.StreamTrackingData;
import com.valroto.android.video.player.loaders.BookMarkLoader;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * Nothing passes through a Parcel: the Parcel constructor reads nothing and writeToParcel writes
 * nothing, so a recreated instance starts with every field at its default.
 */
@Deprecated
public class VDMSVideoOnDemandListener extends ParcelableEventListener {

    /**
     * Bound to the main looper; createMessage hands this looper to every player message, so all
     * scheduled runnables and the grace-period timer callbacks run on the main thread.
     */
    private final Handler vodHandler = new Handler(Looper.getMainLooper());
    /**
     * Ads for the current media after setVodAds has pruned breaks with null or empty ad lists;
     * null until a VDMS VOD stream loads.
     */
    private StreamAds vodAds;
    /**
     * Window position in ms of each break's start, indexed like vodAds breaks and sent to the
     * player as ad group markers.
     */
    private long[] vodAdMarkers;
    /**
     * Parallel to vodAdMarkers; true once a pod has ended, or for break 0 when resuming from a
     * content position.
     */
    private boolean[] vodPlayedAdGroups;
    /**
     * Set from the event source in onPlaybackLoaded; every runnable and timeline step reads it, so
     * they require a prior VDMS VOD load.
     */
    private FoxPlayer foxPlayer;
    private PlaybackEvent playbackEvent;
    /**
     * At most one grace-period countdown; a new pod end cancels the previous one before starting
     * another.
     */
    private CountDownTimer vodAdGracePeriodCountDown;
    /**
     * True while a grace period is counting down; while set, getAdPodStart does not switch to ad
     * controls for an unplayed pod.
     */
    private boolean vodAdGracePeriodActive = false;
    /**
     * Compared with the lowercased sub-property id, so the match ignores case.
     */
    private final String VDMS_STREAM = "vdms";
    private BookMarkLoader bookmarkLoader;
    /**
     * Held so onPlaybackLoading can detach it if the timeline never became ready for the previous
     * media.
     */
    private Player.EventListener vodTimelineListener;

    private VDMSVideoOnDemandListener(Parcel in) {
    }

    public static final Parcelable.Creator<VDMSVideoOnDemandListener> CREATOR = new Parcelable.Creator<VDMSVideoOnDemandListener>() {
        @Override
        public VDMSVideoOnDemandListener createFromParcel(Parcel in) {
            return new VDMSVideoOnDemandListener(in);
        }

        @Override
        public VDMSVideoOnDemandListener[] newArray(int size) {
            return new VDMSVideoOnDemandListener[size];
        }
    };

    /**
     * No fields are compared, so any two instances of this exact class are equal.
     */
    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        return true;
    }

    /**
     * A null argument clears vodAds. Otherwise breaks whose ad list is null or empty are removed
     * through the iterator of the list getBreaks returns, so later index-based loops only meet
     * breaks with at least one ad.
     */
    private void setVodAds(StreamAds ads) {

        if (ads != null) {
            // Ads equal to the current ones keep the existing value and skip pruning.
            if (ads.equals(vodAds)) {
                return;
            }

            if (ads.getBreaks() != null && ads.getBreakSize() > 0) {
                Iterator<StreamBreak> i = ads.getBreaks().iterator();
                while (i.hasNext()) {
                    StreamBreak sb = i.next();
                    List<StreamAd> sa = sb.getAds();
                    if (sa == null) {
                        i.remove();
                        continue;
                    }

                    if (sa.size() == 0) {
                        i.remove();
                    }
                }
            }
        }

        // Stored even when null, which sends processVODTimeline down the no-ads path.
        vodAds = ads;
    }

    @Override
    public void onPlaybackLoading(@NonNull PlaybackEvent event) {
        // Clear ads for the new media
        vodAds = null;
        vodAdMarkers = null;
        vodPlayedAdGroups = null;

        // Drops anything still queued on the main-looper handler from the previous media.
        if (vodHandler != null)
            vodHandler.removeCallbacksAndMessages(null);

        // A grace period from the previous media must not keep ticking or flip
        // vodAdGracePeriodActive later.
        if (vodAdGracePeriodCountDown != null) {
            vodAdGracePeriodCountDown.cancel();
            vodAdGracePeriodCountDown = null;
        }
        vodAdGracePeriodActive = false;

        // Without removal, the old listener could build a second timeline when the new media's
        // timeline changes.
        if (foxPlayer != null && vodTimelineListener != null && foxPlayer.getExoPlayer() != null) {
            foxPlayer.getExoPlayer().removeListener(vodTimelineListener);
        }
        vodTimelineListener = null;
    }

    @Override
    public void onPlaybackLoaded(@NonNull PlaybackEvent event) {

        // Can't get subProperty if trackingData is null
        if (Objects.equals(event.getTrackingData(), null)) return;
        if (Objects.equals(event.getTrackingData().getProperties(), null)) return;
        if (Objects.equals(event.getTrackingData().getProperties().getMuxSubPropertyId(), null))
            return;

        // Return if not vdms stream
        String subProperty = event.getTrackingData().getProperties().getMuxSubPropertyId().toLowerCase();
        // Any other sub-property leaves this listener inactive for the media, with no player or
        // ads stored.
        if (!subProperty.equals(VDMS_STREAM)) return;

        // Return if not a vod stream type
        if (Objects.equals(event.getStreamMedia(), null)) return;
        // Only VideoOnDemand media continues; live and other types are ignored.
        if (!event.getStreamMedia().getMediaType().equals(StreamMedia.MediaType.VideoOnDemand))
            return;

        setVodAds(event.getAds());
        // The event source is cast directly, so a source that is not a FoxPlayer throws
        // ClassCastException.
        foxPlayer = (FoxPlayer) event.getSource();
        // Kept for processVODTimeline and the runnables, which read the stream media, restart flag
        // and tracking data from it.
        playbackEvent = event;

        // Timeline changes can arrive before the duration is known, so the schedule waits for one
        // that is non-live with a positive duration.
        vodTimelineListener = new Player.EventListener() {
            @Override
            public void onTimelineChanged(Timeline timeline, int reason) {
                Log.d("onTimelineChanged", String.format("position: %s | reason: %s",
                        foxPlayer.getExoPlayer().getCurrentPosition(),
                        reason));
                if (!foxPlayer.getExoPlayer().isCurrentWindowLive() && foxPlayer.getCurrentDuration() > 0) {
                    // Removing itself first means the timeline is built once per load, even if
                    // more timeline changes follow.
                    foxPlayer.getExoPlayer().removeListener(this);
                    // processVODTimeline runs in the AsyncTask's background thread, not on the
                    // main thread.
                    new CreateVODTimelineTask().execute();
                }
            }
        };
        foxPlayer.getExoPlayer().addListener(vodTimelineListener);
    }

    /**
     * Each message's target runs its Runnable payload on the main looper when playback reaches
     * position (ms) in the current window. With deleteAfterDelivery false the message stays and
     * fires again whenever playback crosses that position again, such as after seeking back; true
     * makes it fire once.
     */
    protected void createMessage(Runnable action, long position, Boolean deleteAfterDelivery) {
        foxPlayer.getExoPlayer()
                .createMessage(
                        (messageType, payload) -> ((Runnable) payload).run())
                .setPayload(action)
                .setLooper(vodHandler.getLooper())
                .setDeleteAfterDelivery(deleteAfterDelivery)
                .setPosition(foxPlayer.getExoPlayer().getCurrentWindowIndex(), position)
                .send();
    }

    /**
     * Builds the whole position-based schedule for the loaded media and reports the ad markers and
     * content duration (window duration minus total ad time) to the player.
     */
    private void processVODTimeline() {

        long prerollEnd = 0;
        long duration = foxPlayer.getCurrentDuration();
        long bookmarkSeek = 0L;

        boolean requiresSeek = false;
        boolean isSeekPreroll = false;

        // A restart skips both resume sources, so requiresSeek stays false and playback starts
        // from the beginning.
        if (!playbackEvent.getFromRestart()) {
            // Prioritize contentPosition over the bookmark position
            if (playbackEvent.getStreamMedia().getContentPosition() > 0) {
                requiresSeek = true;
                // Rounded down to a whole second so it can match the second-aligned content
                // positions in processVODPositions; 65432 becomes 65000.
                bookmarkSeek = playbackEvent.getStreamMedia().getContentPosition() - (playbackEvent.getStreamMedia().getContentPosition() % 1000);
            } else if (playbackEvent.getStreamMedia().getBookmarkSeconds() > 0) {
                requiresSeek = true;
                isSeekPreroll = true;
                // Bookmark seconds become ms, and isSeekPreroll lets a preroll play before the
                // seek.
                bookmarkSeek = (playbackEvent.getStreamMedia().getBookmarkSeconds() * 1000);
            }
        }

        // Running sum of ad durations before the current point; window position minus this offset
        // gives content position.
        long adsPositionOffset = 0;
        if (vodAds != null) {
            List<StreamBreak> breaks = vodAds.getBreaks();
            if (breaks != null && breaks.size() > 0) {

                // Sized by break count after pruning, so index i lines up with breaks.get(i) and
                // podPosition in processVODAdPod.
                vodAdMarkers = new long[breaks.size()];
                vodPlayedAdGroups = new boolean[breaks.size()];
                Arrays.fill(vodPlayedAdGroups, false);

                long breakStartTime = 0;
                long breakEndTime = 0;
                long contentStart = 0;

                for (int i = 0; i < breaks.size(); i++) {
                    StreamBreak sb = breaks.get(i);
                    if (sb == null) continue;

                    breakStartTime = sb.getStartPosition();
                    breakEndTime = sb.getEndPosition();

                    // Resuming from a content position seeks at position 0, so the first break is
                    // shown as already played and its pod-start runnable skips ad controls.
                    if (i == 0 && requiresSeek && !isSeekPreroll) {
                        vodPlayedAdGroups[0] = true;
                    }

                    processVODAdPod(sb, i, adsPositionOffset);
                    // For a bookmark resume, the seek is scheduled at the preroll's end so the
                    // preroll plays first; otherwise prerollEnd stays 0 and the seek fires at the
                    // start.
                    if (sb.getPosition().equalsIgnoreCase("preroll") && requiresSeek && isSeekPreroll) {
                        prerollEnd = breakEndTime;
                    }

                    long tickInterval = foxPlayer.getContentTickIntervalMs();

                    // Schedules the content segment between the previous break's end and this
                    // break's start using only earlier ads' time. Example: preroll 0–30000,
                    // midroll 600000–660000; at i = 1 this covers 30000–600000 with offset 30000,
                    // giving content 0–570000.
                    processVODPositions(contentStart, breakStartTime, adsPositionOffset, tickInterval, bookmarkSeek, prerollEnd, requiresSeek);

                    // Break duration is in seconds, so ×1000 gives ms; a 30.0 s break adds 30000.
                    Double d = sb.getDuration() * 1000;
                    adsPositionOffset += d.longValue();

                    // Crossing the threshold into post content, account for any previous ads
                    if (i == breaks.size() - 1) {
                        // After the last break, the tail up to the window duration uses the full
                        // ad offset: with 90000 ms of ads, window 660000 maps to content 570000.
                        processVODPositions(breakEndTime, duration, adsPositionOffset, tickInterval, bookmarkSeek, prerollEnd, requiresSeek);

                        // With a 1290000 ms window and 90000 ms of ads, content ends at 1200000.
                        long contentPosition = duration - adsPositionOffset;

                        createMessage(getVideoOnDemandContentEnd(duration, contentPosition, playbackEvent.getStreamMedia()), duration, false);
                        createMessage(getVideoOnDemandContentComplete(duration, contentPosition, playbackEvent.getStreamMedia()), duration, false);
                        createMessage(updateContentPosition(contentPosition), duration, false);
                    }

                    // The next content segment starts where this break ends.
                    contentStart = breakEndTime;
                }

                // Sends markers once all breaks are placed; markVideoOnDemandAdPodPlayed resends
                // them as pods finish.
                foxPlayer.onSetAdGroupMarkers(vodAdMarkers, vodPlayedAdGroups);
            } else {
                processVODPositionsNoAds(duration, bookmarkSeek, foxPlayer.getContentTickIntervalMs());
            }
        } else {
            processVODPositionsNoAds(duration, bookmarkSeek, foxPlayer.getContentTickIntervalMs());
        }

        // With no ads the offset stays 0 and content duration equals the window duration.
        long contentDuration = duration - adsPositionOffset;
        foxPlayer.onProcessVodTimeline(contentDuration);
    }

    /**
     * Without ads, window and content positions are the same, so every message uses one value for
     * both.
     */
    private void processVODPositionsNoAds(long duration, long bookmarkSeek, long tickInterval) {

        // An unknown duration leaves the schedule empty.
        if (duration == C.TIME_UNSET) return;

        long startPosition = 0;
        createMessage(getVideoOnDemandContentStart(startPosition, startPosition, playbackEvent.getStreamMedia(), false), startPosition, false);

        // create messages for exoplayer to update content position every second
        for (long i = 0; i <= duration; i += 1000) {
            createMessage(updateContentPosition(i), i, false);
        }

        // Covers the exact end when duration is not a whole second, since the loop above stops at
        // the last whole second.
        createMessage(updateContentPosition(duration), duration, false);

        if (bookmarkSeek != 0) {
            // Delivered once at position 0, seeking straight to bookmarkSeek, which here is also
            // the window position.
            createMessage(getPlayerSeek(bookmarkSeek), 0, true);
        }

        // construct messages for exoplayer every tickInterval
        for (long i = 0; i <= duration; i += tickInterval) {
            // Ticks every tickInterval ms from 0 through duration.
            createMessage(getVideoOnDemandContentTick(i, i, playbackEvent.getStreamMedia()), i, false);
        }

        createMessage(getVideoOnDemandContentEnd(duration, duration, playbackEvent.getStreamMedia()), duration, false);
        createMessage(getVideoOnDemandContentComplete(duration, duration, playbackEvent.getStreamMedia()), duration, false);
    }

    /**
     * Spaces the ad's events evenly from contentPosition (a window position despite the name): a
     * 30 s ad at 600000 gives first quartile 607500, midpoint 615000, third quartile 622500 and
     * end 630000.
     */
    private void calculateAdPositions(@NonNull StreamAd ad, long contentPosition) {
        Double d = ad.getDuration() * 1000;
        long end = contentPosition + d.longValue();
        long contentMidPoint = (contentPosition + end) / 2;

        long firstQuartile = (contentPosition + contentMidPoint) / 2;
        long thirdQuartile = (contentMidPoint + end) / 2;

        ad.setStartPosition(contentPosition);
        ad.setFirstQuartilePosition(firstQuartile);
        ad.setMidPointPosition(contentMidPoint);
        ad.setThirdQuartilePosition(thirdQuartile);
        ad.setEndPosition(end);
    }

    /**
     * Schedules one break's pod, ad, quartile and tick events at window positions, while every
     * event reports the content position where the break sits. A break with a null ad list
     * schedules nothing and leaves its marker at 0.
     */
    private void processVODAdPod(@NonNull StreamBreak sb, int podPosition, long adsPositionOffset) {

        long contentPosition = sb.getStartPosition();
        long podEnd = sb.getEndPosition();

        List<StreamAd> ads = sb.getAds();
        if (ads != null) {

            // Earlier ads' time is removed so the break reports the content point it interrupts;
            // negatives clamp to 0.
            long contentPositionCorrected = contentPosition - adsPositionOffset;
            if (contentPositionCorrected < 0) contentPositionCorrected = 0;
            // Pod start is keyed to the break's own start position.
            createMessage(getAdPodStart(contentPosition, contentPositionCorrected, sb, podPosition, ads.size()), contentPosition, false);

            // Marker is the window position, since the seek bar spans ads and content.
            vodAdMarkers[podPosition] = contentPosition;

            for (int i = 0; i < ads.size(); i++) {

                StreamAd ad = ads.get(i);
                // Each ad starts where the previous one ended, because contentPosition advances by
                // each ad's duration below.
                calculateAdPositions(ad, contentPosition);

                // adPosition is 1-based: the first ad is 1 of ads.size().
                createMessage(getAdStart(ad.getStartPosition(), contentPositionCorrected, sb, ad, i + 1, ads.size()), ad.getStartPosition(), false);

                createMessage(getAdProgressQuartile(ad.getFirstQuartilePosition(), contentPositionCorrected, 25, AdEvent.AdQuartileType.FirstQuartile, sb, ad), ad.getFirstQuartilePosition(), false);
                createMessage(getAdProgressQuartile(ad.getMidPointPosition(), contentPositionCorrected, 50, AdEvent.AdQuartileType.MidPoint, sb, ad), ad.getMidPointPosition(), false);
                createMessage(getAdProgressQuartile(ad.getThirdQuartilePosition(), contentPositionCorrected, 75, AdEvent.AdQuartileType.ThirdQuartile, sb, ad), ad.getThirdQuartilePosition(), false);

                createMessage(getAdEnd(ad.getEndPosition(), contentPositionCorrected, sb, ad), ad.getEndPosition(), false);

                Double d = ad.getDuration() * 1000;
                long timeLeft = d.longValue();
                int timeElapsedSeconds = 0;
                // One tick per second from ad start up to but not including ad end: a 30 s ad at
                // 600000 ticks at 600000…629000 with timeLeft 30000 down to 1000 and elapsed 0 to
                // 29. Each second also pins the content position, so it does not advance during
                // the ad.
                for (long p = ad.getStartPosition(); p < ad.getEndPosition(); p += 1000) {
                    createMessage(getAdTick(timeLeft, p, contentPositionCorrected, timeElapsedSeconds, sb, ad), p, false);

                    // create messages for exoplayer to update actual content position during the ad playback every second
                    createMessage(updateContentPosition(contentPositionCorrected), p, false);

                    timeLeft -= 1000;
                    timeElapsedSeconds += 1;
                }

                contentPosition += d.longValue();
            }

            // Pod end uses the break's stored end position, not the sum of ad durations.
            long endPosition = podEnd;

            createMessage(getAdPodEnd(endPosition, contentPositionCorrected, sb, podPosition), endPosition, false);
        }
    }

    /**
     * Fills seekPosition with 0, so a matching seek would fire as soon as playback starts.
     */
    private void processVODPositions(long startTimeMs, long endTimeMs, long adsPositionOffset, long tickInterval, long bookmarkSeek, boolean requiresSeek) {
        processVODPositions(startTimeMs, endTimeMs, adsPositionOffset, tickInterval, bookmarkSeek, 0, requiresSeek);
    }

    /**
     * Schedules one content segment over window [startTimeMs, endTimeMs), turning each window
     * position into content position by subtracting adsPositionOffset. requiresSeek is a local
     * copy: once it matches here, later positions in this segment stop checking, but the caller's
     * value is unchanged.
     */
    private void processVODPositions(long startTimeMs, long endTimeMs, long adsPositionOffset, long tickInterval, long bookmarkSeek, long seekPosition, boolean requiresSeek) {
        long contentPositionCorrected;

        // Send onContentStart events at 1000ms intervals, this way on every player seek we ensure
        // that the onContentStart event is delivered
        long p = startTimeMs;

        // create messages for content start events
        while (p < endTimeMs) {
            // Clamped so a segment near the start never reports negative content.
            contentPositionCorrected = p - adsPositionOffset;
            if (contentPositionCorrected < 0)
                contentPositionCorrected = 0;

            // Re-base on 1000ms intervals. If bookmarkSeek is set, the onContentStart must
            // be sent on the seek time. Otherwise, prioritize the first onContentStart at the
            // beginning of the stream
            if (requiresSeek) {
                // Example: bookmarkSeek 65000 in segment 30000–600000 with offset 30000 matches at
                // p = 95000, whose content position is 65000.
                long seekPositionRebased = contentPositionCorrected - (contentPositionCorrected % 1000);
                if (seekPositionRebased == bookmarkSeek) {
                    requiresSeek = false;
                    // Runs once at seekPosition (0 or the preroll end), jumping to window p; the
                    // seek-flagged content start is also single-use at p.
                    createMessage(getPlayerSeek(p), seekPosition, true);
                    createMessage(getVideoOnDemandContentStart(p, contentPositionCorrected, playbackEvent.getStreamMedia(), true), p, true);
                } else if (p == startTimeMs) {
                    // A segment whose start is not the seek target still gets a normal content
                    // start at its first second.
                    createMessage(getVideoOnDemandContentStart(p, contentPositionCorrected, playbackEvent.getStreamMedia(), false), p, false);
                }
            } else if (p == startTimeMs) {
                createMessage(getVideoOnDemandContentStart(p, contentPositionCorrected, playbackEvent.getStreamMedia(), false), p, false);
            }

            // create messages for exoplayer to update actual content position every second
            createMessage(updateContentPosition(contentPositionCorrected), p, false);

            // Content end goes on the last whole second before endTimeMs: segment 30000–600000
            // ends at 599000, then the loop stops.
            if (p + 1000 >= endTimeMs) {
                createMessage(getVideoOnDemandContentEnd(p, contentPositionCorrected, playbackEvent.getStreamMedia()), p, false);
                break;
            }
            p += 1000;
        }

        // construct messages for exoplayer every tickInterval
        for (p = startTimeMs; p < endTimeMs - 1000; p += tickInterval) {
            // Ticks stop before the segment's final second, so none overlap the content-end
            // second.
            contentPositionCorrected = p - adsPositionOffset;
            if (contentPositionCorrected < 0) contentPositionCorrected = 0;
            createMessage(getVideoOnDemandContentTick(p, contentPositionCorrected, playbackEvent.getStreamMedia()), p, false);
        }

        // create messages for exoplayer to dispatch when we reach credit cue time in seconds
        if (playbackEvent.getStreamMedia().getCreditCuePoint() > 0) {
            // Cue point is in seconds; one message is created for every segment second whose
            // content position is at or past it, not only the first.
            long creditCuePoint = playbackEvent.getStreamMedia().getCreditCuePoint() * 1000;
            for (p = startTimeMs; p < endTimeMs - 1000; p += 1000) {
                contentPositionCorrected = p - adsPositionOffset;
                if (contentPositionCorrected < 0) contentPositionCorrected = 0;
                long position = contentPositionCorrected - (contentPositionCorrected % 1000);
                if (position >= creditCuePoint) {
                    createMessage(getVideoOnDemandCreditCuePoint(p, contentPositionCorrected, playbackEvent.getStreamMedia()), p, false);
                }
            }
        }
    }

    /**
     * These factories capture their arguments when scheduled, so each message reports the
     * positions computed by processVODTimeline, not the live player position.
     */
    private Runnable getVideoOnDemandContentStart(long eventPosition, long contentPosition, StreamMedia stream, boolean isPlayerSeek) {
        return () -> foxPlayer.dispatchVideoOnDemandContentStart(eventPosition, contentPosition, stream, isPlayerSeek);
    }

    private Runnable getVideoOnDemandContentTick(long eventPosition, long contentPosition, StreamMedia stream) {
        return () -> foxPlayer.dispatchVideoOnDemandContentTick(eventPosition, contentPosition, stream);
    }

    private Runnable getVideoOnDemandContentEnd(long eventPosition, long contentPosition, StreamMedia stream) {
        return () -> foxPlayer.dispatchVideoOnDemandContentEnd(eventPosition, contentPosition, stream);
    }

    private Runnable getVideoOnDemandCreditCuePoint(long eventPosition, long contentPosition, StreamMedia stream) {
        return () -> foxPlayer.dispatchVideoOnDemandContentCreditCuePoint(eventPosition, contentPosition, stream);
    }

    private Runnable getVideoOnDemandContentComplete(long eventPosition, long contentPosition, StreamMedia stream) {
        return () -> foxPlayer.dispatchVideoOnDemandContentComplete(eventPosition, contentPosition, stream);
    }

    /**
     * Also queued during ads with a fixed content position, which keeps the player's content
     * position still while an ad plays.
     */
    protected Runnable updateContentPosition(long contentPosition) {
        return () -> foxPlayer.onUpdateContentPosition(contentPosition);
    }

    /**
     * Pauses, seeks in window 0 to the given window position in ms, resumes, then tells the player
     * a seek happened.
     */
    protected Runnable getPlayerSeek(Long contentPosition) {
        return () -> {
            foxPlayer.getExoPlayer().setPlayWhenReady(false);
            foxPlayer.getExoPlayer().seekTo(0, contentPosition);
            foxPlayer.getExoPlayer().setPlayWhenReady(true);

            foxPlayer.onPlayerSeek();
        };
    }

    /**
     * The pod-start event needs READY, but the ad-control switch and adPodStartListener depend
     * only on the pod being unplayed and no grace period being active.
     */
    private Runnable getAdPodStart(long eventPosition, long contentPosition, StreamBreak adPod, int podPosition, Integer totalAds) {
        return () -> {
            if (foxPlayer.getExoPlayer() != null) {
                // Only dispatch ad pod start if state is ready due to initial buffering from the start
                if (foxPlayer.getExoPlayer().getPlaybackState() == Player.STATE_READY)
                    foxPlayer.dispatchAdPodStart(eventPosition, contentPosition, adPod);

                if (!vodPlayedAdGroups[podPosition] && !vodAdGracePeriodActive) {
                    if (foxPlayer.playerService != null) {
                        foxPlayer.playerService.useVideoOnDemandAdControls();
                    }
                    foxPlayer.adPodStartListener(totalAds);
                }
            }
        };
    }

    /**
     * Marks the pod at podPosition as played and resends the full marker arrays so the seek bar
     * shows the change.
     */
    private void markVideoOnDemandAdPodPlayed(int podPosition) {
        vodPlayedAdGroups[podPosition] = true;
        foxPlayer.onSetAdGroupMarkers(vodAdMarkers, vodPlayedAdGroups);
    }

    /**
     * Marks the pod played and restores VOD controls whatever the playback state; only the pod-end
     * event needs READY. It then starts a grace period if the stream media's tracking properties
     * give a positive adGracePeriodSecs.
     */
    private Runnable getAdPodEnd(long eventPosition, long contentPosition, StreamBreak adPod, int podPosition) {
        return () -> {
            if (foxPlayer.getExoPlayer() != null) {
                // Only dispatch ad pod end if state is ready due to initial buffering from the start
                if (foxPlayer.getExoPlayer().getPlaybackState() == Player.STATE_READY)
                    foxPlayer.dispatchAdPodEnd(eventPosition, contentPosition, adPod);

                markVideoOnDemandAdPodPlayed(podPosition);
                foxPlayer.adPodEndListener();

                if (foxPlayer.playerService != null) {
                    foxPlayer.playerService.useVideoOnDemandControls();
                }

                StreamTrackingData trackingData = playbackEvent.getStreamMedia().getTrackingData();
                // No tracking data or properties means no grace period.
                if (trackingData == null) return;

                StreamProperties properties = trackingData.getProperties();
                if (properties == null) return;

                int value = properties.getAdGracePeriodSecs();
                if (value > 0) {
                    int gracePeriodMs = value * 1000;
                    // Restarting replaces any grace period still running from an earlier pod.
                    if (vodAdGracePeriodCountDown != null) {
                        vodAdGracePeriodCountDown.cancel();
                    }

                    // Counts down the whole period in 1 s ticks; each tick passes remaining ms,
                    // and the flag is set on the first tick and cleared on finish. The captured
                    // contentPosition is this pod's content position.
                    vodAdGracePeriodCountDown = new CountDownTimer(gracePeriodMs, 1000) {
                        public void onTick(long millis) {
                            foxPlayer.dispatchAdGracePeriodTick(foxPlayer.getCurrentPosition(), contentPosition, millis);
                            vodAdGracePeriodActive = true;
                        }

                        public void onFinish() {
                            cancel();
                            vodAdGracePeriodActive = false;
                            foxPlayer.dispatchAdGracePeriodExpired(foxPlayer.getCurrentPosition(), contentPosition);
                        }
                    }.start();
                    // Grace-period start is dispatched after the timer is started, with the full
                    // period in ms.
                    foxPlayer.dispatchAdGracePeriodStart(foxPlayer.getCurrentPosition(), contentPosition, gracePeriodMs);
                }
            }
        };
    }

    /**
     * If the player is not READY, a one-shot listener waits for the next state change. If that
     * change is not to READY, this ad's start is not reported.
     */
    private Runnable getAdStart(Long eventPosition, long contentPosition, StreamBreak adPod, StreamAd ad, Integer adPosition, Integer totalAds) {
        return () -> {
            // Only dispatch ad start if state is ready due to initial buffering from the start
            if (foxPlayer.getExoPlayer() != null) {
                if (foxPlayer.getExoPlayer().getPlaybackState() == Player.STATE_READY) {
                    initAdStart(eventPosition, contentPosition, adPod, ad, adPosition, totalAds);
                } else {
                    foxPlayer.getExoPlayer().addListener(new Player.EventListener() {
                        @Override
                        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                            if (playbackState == Player.STATE_READY) {
                                initAdStart(eventPosition, contentPosition, adPod, ad, adPosition, totalAds);
                            }

                            // Remove listener after the first state change
                            foxPlayer.getExoPlayer().removeListener(this);
                        }
                    });
                }
            }
        };
    }

    /**
     * Marks ad start in two player calls, passing null as the last dispatch argument, then
     * switches to ad controls if a service is bound.
     */
    private void initAdStart(Long eventPosition, long contentPosition, StreamBreak adPod, StreamAd ad, Integer adPosition, Integer totalAds) {
        foxPlayer.dispatchAdStart(eventPosition, contentPosition, adPod, ad, null);
        foxPlayer.onAdStart(eventPosition, contentPosition, adPod, ad, adPosition, totalAds);

        if (foxPlayer.playerService != null) {
            foxPlayer.playerService.useVideoOnDemandAdControls();
        }
    }

    /**
     * Ad end is dropped if the player is not READY when its position is reached.
     */
    private Runnable getAdEnd(long eventPosition, long contentPosition, StreamBreak adPod, StreamAd ad) {
        return () -> {
            // Only dispatch ad end if state is ready due to initial buffering from the start
            if (foxPlayer.getExoPlayer() != null && foxPlayer.getExoPlayer().getPlaybackState() == Player.STATE_READY) {
                foxPlayer.dispatchAdEnd(eventPosition, contentPosition, adPod, ad);
            }
        };
    }

    private Runnable getAdTick(Long timeLeftMs, long eventPosition, long contentPosition, int timeElapsedSeconds, StreamBreak adPod, StreamAd ad) {
        return () -> {
            // Only dispatch ad tick if state is ready due to initial buffering from the start
            if (foxPlayer.getExoPlayer() != null && foxPlayer.getExoPlayer().getPlaybackState() == Player.STATE_READY) {
                // Remaining ms split for display: 75000 gives 1 minute 15 seconds.
                long minutes = timeLeftMs / 1000 / 60;
                long seconds = (timeLeftMs / 1000) % 60;
                foxPlayer.onGetAdTick(minutes, seconds, timeElapsedSeconds);

                // Percent uses elapsed seconds over the ad's duration in seconds, truncated: 10 of
                // 30 gives 33.
                Double d = (double) timeElapsedSeconds / (double) ad.getDuration() * 100.0d;
                foxPlayer.dispatchAdTick(eventPosition, contentPosition, d.intValue(), adPod, ad);
            }
        };
    }

    /**
     * Unlike the other ad events, quartiles are dispatched without a playback-state check.
     */
    private Runnable getAdProgressQuartile(long eventPosition, long contentPosition, int quartile, AdEvent.AdQuartileType type, StreamBreak adPod, StreamAd ad) {
        return () -> foxPlayer.dispatchAdQuartile(eventPosition, contentPosition, quartile, type, adPod, ad);
    }

    /**
     * No file descriptors or other special objects in the Parcel content.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing, matching the Parcel constructor, which reads nothing.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    /**
     * First-frame events need no action here.
     */
    @Override
    public void onRenderedFirstFrame(@NonNull PlayerEvent event) {
    }

    /**
     * Runs processVODTimeline in the background; the scheduled runnables still run on the main
     * looper.
     */
    private class CreateVODTimelineTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            processVODTimeline();
            return null;
        }
    }
}

/*
 * A live-stream playback session that turns timed segment metadata and polled analytics payloads
 * into advert and ad-break start and end notifications and tracking beacons. create runs
 * initSession on the shared executor, which builds the session, adopts the manifest URLs and, when
 * initialised, creates an AnalyticsPoller that onStartAt later starts. Poll results arrive through
 * onPollResponse into processAnalyticsPayload, which queues linear, non-linear and display breaks
 * and then replays any metadata left pending. Metadata from onAdAttached is matched against the
 * queued linear adverts and drives startAdvert, endAdvert, startAdBreak and endAdBreak, sharing
 * pendingMetadata, lastMetadata and inBreak. A single-thread scheduler runs watchdog timers that
 * end the advert or break when metadata stops arriving; most entry points are synchronized on the
 * session.
 */
package vast2;

import android.text.TextUtils;

import ad.manifest.AnalyticsPoller;
import ad.manifest.Manifest;
import ad.manifest.VmapSummary;
import app.proxy.HttpFetcher;
import app.util8.Log2;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class LiveSession extends PlaybackSession
{
    /**
     * Decides how endAdvert finishes an advert: PLAYED_OUT dispatches its events up to its full
     * duration, the others clear its events, and only NEW_ADVERT_STARTING leaves the watchdog
     * alone and skips scheduling a break-end watchdog.
     */
    private enum AdvertEndReason
    {
        PLAYED_OUT,
        NOT_PLAYED_OUT,
        NEW_ADVERT_STARTING
    }

    /**
     * Base constructor used by initSession; installs the live seek policy.
     */
    LiveSession(final SessionProperties properties)
    {
        super(properties);
        setPolicy(new PlaybackModeSeekPolicy(StreamType.LIVE));
    }

    /**
     * Runs on the scheduler thread when no fresh metadata arrived in time; breakEnd is true when
     * scheduled by scheduleBreakEndWatchdog and false when scheduled by scheduleAdvertEndWatchdog.
     */
    class WatchdogTask implements Runnable
    {
        WatchdogTask(final boolean breakEnd)
        {
            this.breakEnd = breakEnd;
        }

        @Override
        public void run()
        {
            Log2.warn(LogTag.getTag(), "Watchdog timer expired before metadata was received");
            // A break watchdog, or metadata still waiting for its advert, closes the whole break;
            // otherwise only the current advert ends, and endAdvert then either closes the break
            // or arms a break-end watchdog.
            if (breakEnd || pendingMetadata != null) {
                endAdBreak();
            } else {
                endAdvert(AdvertEndReason.NOT_PLAYED_OUT);
            }
        }

        private final boolean breakEnd;
    }

    LiveSession(final SessionProperties properties, final String sourceUrl, final String sessionUrl)
    {
        // The delegated constructor has already set a live policy, so the call below replaces it
        // with an equivalent one.
        this(properties);
        setSourceUrl(sourceUrl);
        setSessionUrl(sessionUrl);
        setPolicy(new PlaybackModeSeekPolicy(StreamType.LIVE));
    }

    static void create(final EventListener listener, final SessionProperties properties, final Manifest payload, final int status)
    {
        // Initialisation runs off the caller's thread; the listener is called from the executor
        // thread once initSession finishes.
        PlaybackSession.EXECUTOR.submit(() -> {
            initSession(properties, status, payload, listener);
        });
    }

    @Override
    public synchronized void onContinue()
    {
        // Coming out of buffering re-arms a watchdog: the advert watchdog with the default delay
        // when an advert is on the timeline, otherwise a break watchdog when a break is current.
        // onPause and onStall cancel it again.
        if (isBuffering()) {
            if (getTimeline() != null) {
                scheduleAdvertEndWatchdog(null);
            } else if (getCurrentAdvert() != null) {
                scheduleBreakEndWatchdog(watchdogTimeout);
            }
        }
        super.onContinue();
    }

    @Override
    public synchronized void onPause()
    {
        super.onPause();
        cancelWatchdog();
    }

    @Override
    public void onReady()
    {
        super.onReady();
        // Polls once as soon as the player is ready but before playback, so advert data can arrive
        // ahead of start.
        if (!isPlaying() && analyticsPoller != null) {
            analyticsPoller.poll();
        }
    }

    @Override
    public synchronized void onResume()
    {
        if (!isPlaying() && !isBuffering()) {
            if (getTimeline() != null) {
                scheduleAdvertEndWatchdog(null);
            } else if (getCurrentAdvert() != null) {
                scheduleBreakEndWatchdog(watchdogTimeout);
            }
        }
        super.onResume();
    }

    @Override
    public synchronized void onStall()
    {
        super.onStall();
        cancelWatchdog();
    }

    @Override
    /*package*/synchronized void onStop()
    {
        super.onStop();
        if (analyticsPoller != null) {
            analyticsPoller.stop();
        }
    }

    @Override
    public synchronized void onStartAt(final long playhead)
    {
        // START is accepted once, only from INITIALISED; the playhead argument is not used. The
        // poller started below is the one startAnalyticsPoller created when initSession reached
        // INITIALISED.
        if (isPlaying()) {
            Log2.warn(LogTag.getTag(), "Reporting START when start has already been reported");
            return;
        } else if(getState() != SessionState.INITIALISED) {
            Log2.warn(LogTag.getTag(), "Reporting START when session is not initialised");
            return;
        }
        super.onStart();
        analyticsPoller.start();
    }

    @Override
    public synchronized void onAdAttached(final SegmentMetadata metadata)
    {
        Log2.log(16, LogTag.getTag(), "(Session:" + Integer.toHexString(System.identityHashCode(this))
                + ") Received metadata: " + metadata + ", timestamp: " + metadata.getCreatedAtMillis());
        Log2.logSdkEvent(String.format("timedmetadata %s%d:%d %s", metadata.getPositionCode(),
                metadata.getSequenceIndex(), metadata.getSequenceTotal(), metadata.getSourceId()));

        // Metadata is dropped unless playback is actively running and not buffering.
        if (isBuffering()) {
            Log2.warn(LogTag.getTag(), "Playback buffering - should not be receiving timed metadata");
            return;
        } else if (!isPlaying()) {
            Log2.warn(LogTag.getTag(), "Playback not playing - should not be receiving timed metadata");
            return;
        }
        // The watchdog is re-armed before the duplicate check, so even repeated metadata keeps the
        // current advert alive.
        scheduleAdvertEndWatchdog(metadata);
        if (metadata.isDuplicateOf(lastMetadata) || metadata.isDuplicateOf(pendingMetadata)) {
            Log2.log(16, LogTag.getTag(), "Duplicate metadata: " + metadata);
            return;
        }

        final String sourceId = metadata.getSourceId();
        final Advert playingAdvert = findPlayingAdvert(sourceId);
        // No active queued linear advert matches: a sequence start is held as pending and a poll
        // is requested so its advert can be found; an end of sequence, with historical beacons
        // enabled, moves the pending entry to the historical list for fireHistoricalBeacons.
        // Either way startAdBreak(null) opens a break with no known break, or does nothing if one
        // is already open.
        if (playingAdvert == null) {
            if (metadata.isSequenceStart()) {
                Log2.log(16, LogTag.getTag(), "FIRST pending metadata for advert: " + sourceId);
                pendingMetadata = metadata;
                lastMetadata = null;
                if (analyticsPoller != null) {
                    analyticsPoller.poll();
                }
            } else if (metadata.isEndOfSequence() && getProperties().isFireHistoricalBeacons()) {
                if (pendingMetadata != null) {
                    Log2.log(16, LogTag.getTag(), "LAST pending metadata for advert: " + sourceId + ", moving to historical list");
                    historicalMetadata.add(pendingMetadata);
                    pendingMetadata = null;
                }
            }
            startAdBreak(null);
        } else if (canAcceptMetadata(lastMetadata, metadata)) {
            lastMetadata = metadata;
            handleAdvertMetadata(playingAdvert, metadata);
        } else {
            // Out of order or blocked by pending metadata: pending is dropped and tracking
            // resynchronises on this metadata.
            Log2.log(16, LogTag.getTag(), "Metadata out of sequence");
            pendingMetadata = null;
            lastMetadata = metadata;
            handleOutOfSequence(playingAdvert, metadata);
        }
    }

    @Override
    public synchronized void shutdown()
    {
        // Order matters: the watchdog is cancelled and the poller stopped before the scheduler is
        // shut down; with scheduler null the schedule methods do nothing afterwards.
        super.shutdown();
        cancelWatchdog();
        if (analyticsPoller != null) {
            analyticsPoller.stop();
            analyticsPoller = null;
            Log2.log(2, LogTag.getTag(), "Analytic poller cancelled");
        }
        if(scheduler != null) {
            scheduler.shutdown();
            scheduler = null;
            Log2.log(2, LogTag.getTag(), "ScheduledExecutorService shutdown");
        }
    }

    @Override
    public StreamType getStreamType()
    {
        return StreamType.LIVE;
    }

    synchronized void processAnalyticsPayload(final byte[] payload)
    {
        // A null summary means nothing usable was parsed, so queued breaks stay as they are.
        final VmapSummary summary = VastParser.parse(payload, this);
        if (summary == null) {
            Log2.log(4, LogTag.getTag(), "Analytic Poll complete, no data");
            return;
        }

        Log2.log(4, LogTag.getTag(), "Analytic Poll complete, data received");
        Log2.log(64, LogTag.getTag(), summary.summarize(false));

        // A summary equal to the current playback state is skipped entirely, so repeated identical
        // polls neither queue duplicate breaks nor notify listeners.
        if (summary.equals(getPlaybackState())) {
            Log2.log(64, LogTag.getTag(), "Content unchanged, analytic update not delivered");
            return;
        }
        setPlaybackState(summary);
        endAdvertAt(summary.getEarlyReturn());

        if (!summary.hasAdBreaks()) {
            Log2.log(64, LogTag.getTag(), "No ad breaks in payload, discarding");
            // With no breaks, listeners hear about the update only before playback has started.
            if (!isPlaying()) {
                Log2.logSdkEvent("sdk analytics 0 0 0");
                getAnalyticsDispatcher().notifyAnalyticUpdate(this);
            }
            return;
        }
        Log2.logSdkEvent("sdk analytics " + summary.getLinearBreaks().size() + " " +
                summary.getNonLinearBreaks().size() + " " + summary.getDisplayBreaks().size());

        boolean newContent = false;
        // Linear breaks with adverts are queued for findPlayingAdvert; non-linear and display
        // breaks are queued unconditionally and also count as new content.
        for (final AdBreak2 adBreak : summary.getLinearBreaks()) {
            if (!adBreak.getAdverts().isEmpty()) {
                linearAdverts.add(adBreak);
                newContent = true;
            } else {
                // Break without adverts: fire its start and end beacons straight away //
                final AnalyticsDispatcher.TrackingContext2 context = new AnalyticsDispatcher.TrackingContext2(getPlayhead());
                getAnalyticsDispatcher().fireBeacon(adBreak.takeTrackingEntry("breakStart", true), context);
                getAnalyticsDispatcher().fireBeacon(adBreak.takeTrackingEntry("breakEnd", true), context);
            }
        }
        for (final AdBreak2 adBreak : summary.getNonLinearBreaks()) {
            nonLinearAdverts.add(adBreak);
            newContent = true;
        }
        for (final AdBreak2 adBreak : summary.getDisplayBreaks()) {
            displayAdverts.add(adBreak);
            newContent = true;
        }
        // The update notification is withheld while metadata is pending; processPendingMetadata
        // then feeds that metadata back through onAdAttached, which can now find its advert among
        // the new breaks.
        if (newContent && (pendingMetadata == null)) {
            getAnalyticsDispatcher().notifyAnalyticUpdate(this);
        }
        processPendingMetadata();
        // Historical beacons are fired last, after pending metadata may have opened the current
        // break they are looked up in.
        fireHistoricalBeacons();
    }

    /**
     * Fire the tracking beacons of historical adverts found in the current adbreak
     */
    private synchronized void fireHistoricalBeacons()
    {
        Advert advert;
        AdBreak2 adBreak;
        TrackingEvent2 event;
        AnalyticsDispatcher.TrackingContext2 context;

        // Without a current break nothing is fired, but the historical list is still cleared at
        // the end, so those entries are dropped.
        adBreak = getCurrentAdvert();
        if (adBreak != null) {
            List<Integer> marked;

            for (final SegmentMetadata metadata : historicalMetadata) {
                final String sourceId = metadata.getSourceId();
                advert = adBreak.findAdvertById(sourceId);
                if (advert != null) {
                    Log2.log(8, LogTag.getTag(), "Firing Beacons for historical advert: " + sourceId);
                    marked = new ArrayList<>();
                    context = new AnalyticsDispatcher.TrackingContext2(getPlayhead(), advert.getOffset(), advert.getTiming().getAssetUri(), advert.getParams());
                    // Every entry of the advert's event map is collected for removal, and its
                    // value names the timing event to fire; entries whose event is not found are
                    // still removed.
                    for (Map.Entry<Integer, String> entry : ((Map<Integer, String>) advert.getEvents()).entrySet()) {
                        marked.add(entry.getKey());
                        event = advert.getTimingEvent(entry.getValue());
                        if (event != null) {
                            Log2.log(8, LogTag.getTag(), "Firing Beacons(s) for event: " + entry.getValue());
                            getAnalyticsDispatcher().fireBeacon(event, context);
                        }
                    }
                    removeTrackingEntries(marked);
                }
            }
        }
        historicalMetadata.clear();
    }

    /**
     * Routes accepted metadata by its place in the advert sequence: a start begins the advert at
     * the metadata playhead, an end of sequence ends the timeline advert, and other positions
     * advance its timeline or open its break.
     */
    private void handleAdvertMetadata(final Advert playingAdvert, final SegmentMetadata metadata)
    {
        Advert timelineAdvert = getTimeline();
        if (metadata.isSequenceStart()) {
            startAdvert(playingAdvert, metadata.getPlayhead());
        } else if (metadata.isEndOfSequence()) {
            if (timelineAdvert != null) {
                // Do not end a filler before its end point is reached //
                if (timelineAdvert.isViewable() && !hasAdvertElapsed(timelineAdvert, metadata)) {
                    return;
                }
                endAdvert(AdvertEndReason.PLAYED_OUT);
            }
        } else if (timelineAdvert != null) {
            if (metadata.isEnd() && (timelineAdvert.isViewable() || timelineAdvert.isComplete())) {
                // Check fillers at end of sequence for time elapsed and force end //
                if (hasAdvertElapsed(timelineAdvert, metadata)) {
                    Log2.log(16, LogTag.getTag(), "Filler expired or truncated advert completed, ending advert and break");
                    endAdvert(AdvertEndReason.PLAYED_OUT);
                } else {
                    // Elapsed time into the advert is playhead minus offset, clamped at 0 when
                    // metadata reports a playhead before the advert's start.
                    dispatchTimelineEvents(Math.max(metadata.getPlayhead() - timelineAdvert.getOffset(), 0));
                }
            } else {
                // Continuing advert //
                dispatchTimelineEvents(Math.max(metadata.getPlayhead() - timelineAdvert.getOffset(), 0));
            }
        } else {
            // Start of new ad break //
            startAdBreak(playingAdvert);
        }
    }

    /*package*/void applyPayloadMetadata(final Manifest payload)
    {
        // Copies the manifest's three URLs; the analytics URL becomes the content URL that
        // initFromPayload checks and the poller fetches.
        setSourceUrl(payload.getSourceUrl());
        setContentUrl(payload.getAnalyticsUrl());
        setSessionUrl(payload.getPlayerUrl());
    }

    protected int getWatchdogDelay(final SegmentMetadata metadata)
    {
        // End metadata uses watchdogTimeout. Otherwise the delay is half of (poll timeout + 1000
        // ms), at least 2500: a 4000 ms timeout gives 2500, a 9000 ms timeout gives 5000.
        if ((metadata != null) && metadata.isEnd()) {
            return watchdogTimeout;
        }
        return Math.max((getTimeoutMillis() + 1000) >> 1, 2500);
    }

    /**
     * Handles matched metadata that arrived out of order. Without a timeline advert it starts the
     * advert on a sequence start, otherwise it waits on a break watchdog; when the key differs
     * from the timeline advert the old one ends as not played out. A matching key changes nothing.
     */
    private void handleOutOfSequence(final Advert nextAdvert, final SegmentMetadata metadata)
    {
        Advert playingAdvert = getTimeline();
        if (playingAdvert == null) {
            if (metadata.isSequenceStart()) {
                startAdvert(nextAdvert, metadata.getPlayhead());
            } else {
               scheduleBreakEndWatchdog(watchdogTimeout);
            }
        } else if (!playingAdvert.getAdKey().equals(nextAdvert.getAdKey())) {
            // Advert advanced in metadata //

            endAdvert(AdvertEndReason.NOT_PLAYED_OUT);
            if (metadata.isSequenceStart()) {
                startAdvert(nextAdvert, metadata.getPlayhead());
            } else if (metadata.isEndOfSequence() || (nextAdvert.isViewable() || nextAdvert.isComplete()) && (metadata.isEnd() && hasAdvertElapsed(nextAdvert, metadata))) {
                nextAdvert.deactivate();
                if (!getCurrentAdvert().hasPlayableAdvert()) {
                    endAdBreak();
                }
            }
        }
    }

    /**
     * Check if advert has elapsed (shift playhead by grace period to account for temporal error
     * when natural advert end is not delivered)
     */
    private boolean hasAdvertElapsed(final Advert advert, final SegmentMetadata metadata)
    {
        Log2.log(16, LogTag.getTag(), "(" + (advert.isViewable() ? "FILLER" : "ADVERT") + " CHECK) Ad duration:" +
                advert.getDuration() + ", elapsed: " + (metadata.getPlayhead() - advert.getOffset() + watchdogTimeout));

        // watchdogTimeout serves as grace: offset 10000, playhead 37500, timeout 2700 and duration
        // 30000 give 27500 + 2700 = 30200 ≥ 30000, so the advert counts as elapsed.
        return (metadata.getPlayhead() - advert.getOffset() + watchdogTimeout) >= advert.getDuration();
    }

    /**
     * Returns true if metadata can be accepted for further processing
     *
     * @return true if metadata can be accepted
     */
    private boolean canAcceptMetadata(final SegmentMetadata lastMetadata, final SegmentMetadata metadata)
    {
        // While metadata is pending, every matched metadata is refused, which sends it to
        // handleOutOfSequence and clears the pending entry.
        if (pendingMetadata != null) {
            Log2.log(16, LogTag.getTag(), "Pending metadata");
            return false;
        }
        return metadata.precedes(lastMetadata);
    }

    private static void initSession(
        final PlaybackSession.SessionProperties properties,
        final int status,
        final Manifest payload,
        final EventListener los)
    {
        final LiveSession session = new LiveSession(properties);
        // Success needs a 2xx or 3xx status and a payload; in every case the listener receives the
        // session, failed or not.
        if (!(status >= 200 && status < 400 && payload != null)) {
            // Problem encountered processing payload //
            handleInitFailure(session, payload, status);
        } else {
            session.initFromPayload(payload);
            if (session.getState() == SessionState.INITIALISED) {
                session.startAnalyticsPoller();
            }
        }
        los.handle(new SessionResult(session));
    }

    private static void handleInitFailure(
        final LiveSession session,
        final Manifest payload,
        final int status)
    {
        // Only 200 without a payload becomes NO_ANALYTICS with code -20; any other failure,
        // including a 3xx with no payload, stores the raw status as the error code and leaves the
        // state unchanged.
        if (status == 200 && payload == null) {
            session.setState(SessionState.NO_ANALYTICS);
            session.setErrorCode(-20);

            Log2.warn(LogTag.getTag(), "Playlist/manifest processing unsuccessful");
        } else {
            session.setErrorCode(status);

            Log2.error(LogTag.getTag(), "Live proxy initialisation failed (" + session.getSourceUrl() + ")");
        }
    }

    private void initFromPayload(
        final Manifest payload)
    {
        if (payload != null) {
            Log2.logSdkEvent("sdk initFromProxy");
            applyPayloadMetadata(payload);
            // An empty analytics URL gives NO_ANALYTICS with code 0, an unparsable one code -3;
            // only a usable URL adopts the manifest watchdog timeout and reaches INITIALISED, the
            // one state that creates a poller.
            if (TextUtils.isEmpty(getContentUrl())) {
                Log2.error(LogTag.getTag(), "Analytics URL not found in manifest payload");
                Log2.warn(LogTag.getTag(), "Playlist/manifest processing unsuccessful");
                startSession(SessionState.NO_ANALYTICS, 0);
            } else if (HttpFetcher.toUrl(getContentUrl()) == null) {
                Log2.error(LogTag.getTag(), "Malformed analytics URL in manifest payload");
                Log2.warn(LogTag.getTag(), "Playlist/manifest processing unsuccessful");
                startSession(SessionState.NO_ANALYTICS, -3);
            } else {
                watchdogTimeout = payload.getWatchdogTimeout();
                startSession(SessionState.INITIALISED, 0);
            }
        }
    }

    private synchronized Advert findPlayingAdvert(final String adId)
    {
        // Scans breaks in queue order, deactivating every advert passed before the match so it can
        // never match later. Breaks before the matching break are removed: a match in break 2
        // drops breaks 0 and 1. With no match every advert is deactivated but no break is removed.
        if (linearAdverts.isEmpty()) {
            return null;
        }
        int trim = -1;
        Advert advert = null;

        search:
        for (int index = 0; index < linearAdverts.size(); index++)  {
            for (Advert next : linearAdverts.get(index).getAdverts()) {
                if (next.getAdKey().equals(adId) && next.isActive()) {
                    trim = index;
                    advert = next;
                    break search;
                }
                next.deactivate();
            }
        }
        if (trim > 0) {
            linearAdverts.subList(0, trim).clear();
        }
        return advert;
    }

    private AdBreak2 findBreakFor(final Advert advert)
    {
        // Returns the first queued linear break holding the advert's key; null for a null advert
        // or empty queue.
        if (advert != null && !linearAdverts.isEmpty()) {
            final String adId = advert.getAdKey();
            for (final AdBreak2 adBreak : linearAdverts) {
                if (adBreak.findAdvertById(adId) != null) {
                    return adBreak;
                }
            }
        }
        return null;
    }

    private synchronized void startAdvert(final Advert advert, final long playhead)
    {
        // The offset is set first so elapsed checks and timeline dispatch measure from this
        // playhead; ending the previous advert with NEW_ADVERT_STARTING avoids a break-end
        // watchdog, though it can still close a break with nothing playable left.
        advert.setOffset(playhead);
        endAdvert(AdvertEndReason.NEW_ADVERT_STARTING);
        startAdBreak(advert);

        // Without a break the advert is not put on the timeline, so later metadata finds no
        // timeline advert.
        setCurrentAdvert(findBreakFor(advert));
        if (getCurrentAdvert() == null) {
            Log2.error(LogTag.getTag(), "*** AdBreak is NULL ***");
            return;
        }
        setTimeline(advert);
        Log2.log(8, LogTag.getTag(), String.format(Locale.ROOT, "%s %s, duration:%d, trackingSchedule:%s",
                (advert.isActive() ? "active" : "inactive"), (advert.isViewable() ? "filler" : "advert"), advert.getDuration(),
                advert.getEvents()));
        // With analytics disabled the advert's events are cleared, so the timeline dispatches
        // below fire nothing for it.
        if (getAnalyticsDispatcher().isDisabled()) {
            advert.clearEvents();
        }

        Log2.logSdkEvent("advertStart");
        getAnalyticsDispatcher().notifyAdvert("start", advert, this);

        fireImpression();
        dispatchTimelineEvents(5L);
    }

    private synchronized void endAdvert(final AdvertEndReason reason)
    {
        // endAdvert below reads getCurrentAdvert(); startAdvert sets the break before the timeline
        // advert, so a timeline advert comes with a current break.
        if (getTimeline() == null) {
            // No current advert //
            return;
        }
        if (reason != AdvertEndReason.NEW_ADVERT_STARTING) {
            cancelWatchdog();
        } else {
            Log2.log(16, LogTag.getTag(), "onAdvertEnd(): new ad starting, not firing adbreak watchdog timer");
        }

        if (reason == AdvertEndReason.PLAYED_OUT) {
            // Advert played normally //
            dispatchTimelineEvents(getTimeline().getDuration());
        } else {
            // Advert did not play out //
            Log2.warn(LogTag.getTag(), "Advert did not play out: ending now");
            getTimeline().clearEvents();
        }

        // Deactivating keeps findPlayingAdvert from matching this advert again.
        getTimeline().deactivate();

        Log2.logSdkEvent("advertEnd");
        getAnalyticsDispatcher().notifyAdvert("end", null, this);
        setTimeline(null);

        // Check if final advert has been played out in adbreak. If no reason to continue, force end. //
        if (!getCurrentAdvert().hasPlayableAdvert()) {
            endAdBreak();
        } else if (reason != AdvertEndReason.NEW_ADVERT_STARTING) {
            // Break is is still in play; schedule watchdog //
            scheduleBreakEndWatchdog(watchdogTimeout);
        }
    }

    private synchronized void endAdBreak()
    {
        // Guarded by inBreak, so repeated calls from watchdogs and metadata end a break only once.
        if (!inBreak) {
            // No adbreak in progress //
            return;
        }
        final AdBreak2 adBreak = getCurrentAdvert();
        if (adBreak != null) {
            final TrackingEvent2 event = adBreak.takeTrackingEntry("breakEnd", true);
            getAnalyticsDispatcher().fireBeacon(event, new AnalyticsDispatcher.TrackingContext2(getPlayhead()));
        }
        inBreak = false;

        Log2.logSdkEvent("adbreakEnd");
        getAnalyticsDispatcher().notifyAdvertBreak("end", null, this);
        // Removes the head of the queue, which is the current break once findPlayingAdvert has
        // trimmed breaks before it.
        if (!linearAdverts.isEmpty()) {
            linearAdverts.remove(0);
            Log2.log(2, LogTag.getTag(), "Removed AdBreak, remaining: " + linearAdverts.size());
        }
        // Pending and historical metadata belong to the ended break and are discarded with it.
        pendingMetadata = null;
        historicalMetadata.clear();
        setTimeline(null);

        // Prepare for new adbreak //
        setCurrentAdvert(null);
    }

    private synchronized void startAdBreak(final Advert metaAdvert)
    {
        final AdBreak2 breakFromAd = findBreakFor(metaAdvert);
        // Inside a break, only the breakStart tracking of the advert's own break is taken and
        // fired; inBreak and the current break stay as they are.
        if (inBreak) {
            // Already in a break: only fire the break start of the advert's break //
            if (breakFromAd != null) {
                final TrackingEvent2 event = breakFromAd.takeTrackingEntry("breakStart", true);
                getAnalyticsDispatcher().fireBeacon(event, new AnalyticsDispatcher.TrackingContext2(getPlayhead()));
            }
            return;
        }
        inBreak = true;
        // The current break may be null here when metadata arrived before any poll data matched
        // it.
        setCurrentAdvert(breakFromAd);

        Log2.log(2, LogTag.getTag(), "AdBreak count: " + linearAdverts.size());
        Log2.logSdkEvent("adbreakStart");
        getAnalyticsDispatcher().notifyAdvertBreak("start", breakFromAd, this);

        if (breakFromAd != null) {
            final TrackingEvent2 event = breakFromAd.takeTrackingEntry("breakStart", !getAnalyticsDispatcher().isDisabled());
            getAnalyticsDispatcher().fireBeacon(event, new AnalyticsDispatcher.TrackingContext2(getPlayhead()));
        }
    }

    private synchronized void scheduleBreakEndWatchdog(final int duration)
    {
        // Any existing timer is cancelled first, so at most one watchdog is pending; after
        // shutdown nothing is scheduled.
        cancelWatchdog();
        if (scheduler != null) {
            watchdogTimer = scheduler.schedule(new WatchdogTask(true), duration, TimeUnit.MILLISECONDS);
            Log2.log(16, LogTag.getTag(), "Scheduled adbreak end watchdog timer: " + duration + "ms");
        }
    }

    private synchronized void scheduleAdvertEndWatchdog(final SegmentMetadata metadata)
    {
        cancelWatchdog();
        if (scheduler != null) {
            int delay = getWatchdogDelay(metadata);
            // false marks an advert watchdog, whose run ends only the advert unless metadata is
            // pending.
            watchdogTimer = scheduler.schedule(new WatchdogTask(false), delay, TimeUnit.MILLISECONDS);
            Log2.log(16, LogTag.getTag(), "Scheduled advert end watchdog timer: " + delay + "ms");
        }
    }

    private synchronized void cancelWatchdog()
    {
        if (watchdogTimer != null) {
            // cancel(false) does not interrupt a watchdog already running.
            watchdogTimer.cancel(false);
            watchdogTimer = null;
            Log2.log(2, LogTag.getTag(), "Cancelled watchdog timer");
        }
    }

    /*package*/ void onPollResponse(final byte[] payload, final int status, final int timeout)
    {
        // Status 400 expires the session and skips the payload; otherwise the poll timeout is
        // stored first, feeding getWatchdogDelay, and an empty payload only updates that timeout.
        if (status == 400) {
            onExpired();
            return;
        }
        setTimeoutMillis(timeout);
        if (payload.length > 0) {
            processAnalyticsPayload(payload);
        }
    }

    /*package*/void processPendingMetadata()
    {
        if (pendingMetadata != null) {
            Log2.log(16, LogTag.getTag(), "Process pending metadata: " + pendingMetadata);
            final SegmentMetadata metadata = pendingMetadata;
            // The field is cleared before replay so onAdAttached neither rejects the metadata as a
            // duplicate of pending nor refuses it in canAcceptMetadata; if still unmatched, a
            // sequence start becomes pending again.
            pendingMetadata = null;
            onAdAttached(metadata);
        }
    }

    /*package*/ void startAnalyticsPoller()
    {
        if (getContentUrl() != null && getState() == SessionState.INITIALISED) {
            // The poller is only created here; onStartAt starts it, and its responses come back
            // through onPollResponse.
            analyticsPoller = new AnalyticsPoller(getContentUrl(), this::onPollResponse,
                getProperties().getTimeout(), AnalyticsPoller.PollerType.ANALYTIC_POLLER);
        }
    }

    /**
     * End-of-sequence metadata for adverts not yet matched, fired by fireHistoricalBeacons after
     * the next poll and cleared when a break ends.
     */
    private final List<SegmentMetadata> historicalMetadata = new ArrayList<>();

    /**
     * Start-of-sequence metadata whose advert was not in the queued data; it blocks acceptance and
     * defers the update notification.
     */
    private SegmentMetadata pendingMetadata;
    /**
     * Last accepted metadata, the reference for duplicate and ordering checks.
     */
    private SegmentMetadata lastMetadata;

    /**
     * True between startAdBreak and endAdBreak; a break can be open with a null current break.
     */
    private boolean inBreak;
    /**
     * Replaced by the manifest value; used as the break-end watchdog delay, end-metadata delay and
     * the grace in hasAdvertElapsed.
     */
    private int watchdogTimeout = 2700; // milliseconds //
    private Future watchdogTimer;
    /**
     * One thread, so watchdog tasks run one at a time; nulled by shutdown.
     */
    private ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();

    private AnalyticsPoller analyticsPoller;
}

/*
 * Tracks ad breaks for on-demand playback from periodic heartbeats instead of timed metadata.
 * handleHeartbeat is the entry point: it first applies any pending seek, records the playhead, and
 * then either checks whether content playback entered or crossed a break, or advances the current
 * break and advert. Break and advert starts and ends fire tracking beacons and dispatcher
 * notifications, with guards that prevent overlapping starts. After a seek, adverts that were
 * left, or entered more than 500 ms past their offset, are deactivated, so they fire no impression
 * or further events.
 */
package vast2;

import app.util8.Log2;

import java.util.List;
import java.util.Locale;

public abstract class VodSession extends PlaybackSession
{
    protected VodSession(final SessionProperties properties)
    {
        super(properties);
    }

    /**
     * Heartbeat event received at intervals
     *
     * @param onset onset time in ms
     */
    protected synchronized void handleHeartbeat(final long onset)
    {
        Log2.log(16, LogTag.getTag(), "handleHeartbeat (playhead:" + onset + ")");
        // The seek is handled while the previous playhead still holds the value from before the
        // jump, and the flag is cleared only afterwards.
        if (seekPending) {
            handlePostSeek(onset);
            seekPending = false;
        }
        // The previous playhead is read before it is overwritten, because the crossing check needs
        // the interval between the two heartbeats.
        final long previous = getPreviousPlayhead();
        setPreviousPlayhead(onset);
        if (getCurrentAdvert() == null) {
            checkBreakCrossing(previous, onset);
        } else {
            advanceBreakState(onset);
        }
    }

    /**
     * Returns adbreak crossing interval or NULL if none
     *
     * @return adbreak or NULL
     */
    /*package*/AdBreak2 findBreakCrossing(final long startTime, final long endTime)
    {
        // Only zero-duration breaks count, and the first whose start falls within the inclusive
        // range is returned. For example, with heartbeats at 59000 and 61000, a break starting at
        // 60000 is crossed.
        for (final AdBreak2 adbreak : linearAdverts) {
            if (adbreak.getDuration() == 0) {
                final long breakStart = adbreak.getStartTime();
                if ((startTime <= breakStart) && (endTime >= breakStart)) {
                    return adbreak;
                }
            }
        }
        return null;
    }

    /**
     * Fire adbreak END event, end adbreak
     */
    protected synchronized void endBreak()
    {
        // The beacon is skipped when breakEnd is suppressed or no break is current, but the end
        // notification is sent and the current break cleared in every case.
        final AdBreak2 currentBreak = getCurrentAdvert();
        if ((currentBreak != null) && !getAnalyticsDispatcher().isSuppressed("breakEnd")) {
            final TrackingEvent2 event = currentBreak.takeTrackingEntry("breakEnd", true);
            getAnalyticsDispatcher().fireBeacon(event, new AnalyticsDispatcher.TrackingContext2(getPlayhead()));
        }
        Log2.logSdkEvent("adbreakEnd");
        getAnalyticsDispatcher().notifyAdvertBreak("end", null, this);
        setCurrentAdvert(null);
    }

    /**
     * Fire adbreak START event and initialise adbreak tracking
     */
    protected synchronized void startBreak(final AdBreak2 adBreak)
    {
        // A null adBreak still becomes current and is notified, but no beacon is fired.
        if (getCurrentAdvert() != null) {
            // Already in adbreak, avoid tracking overlap and initialising drift, etc. //
            return;
        }
        setCurrentAdvert(adBreak);
        Log2.logSdkEvent("adbreakStart");
        getAnalyticsDispatcher().notifyAdvertBreak("start", getCurrentAdvert(), this);

        if ((adBreak != null) && !getAnalyticsDispatcher().isSuppressed("breakStart")) {
            final TrackingEvent2 event = adBreak.takeTrackingEntry("breakStart", true);
            getAnalyticsDispatcher().fireBeacon(event, new AnalyticsDispatcher.TrackingContext2(getPlayhead()));
        }
    }

    /**
     * Fire START of advert unless an advert is already playing
     *
     * @param advert advert
     */
    protected synchronized void startAdvert(final Advert advert)
    {
        // An inactive advert is still put on the timeline and notified, but it fires no impression
        // and no timeline events.
        if (advert == null || getTimeline() != null) {
            // Already in advert, avoid tracking overlap //
            return;
        }
        setTimeline(advert);
        Log2.log(8, LogTag.getTag(), String.format(Locale.ROOT, "%s %s, duration:%d, trackingSchedule:%s",
                (advert.isActive() ? "active" : "inactive"), (advert.isViewable() ? "filler" : "advert"), advert.getDuration(),
                advert.getEvents()));
        if (getAnalyticsDispatcher().isDisabled()) {
            advert.clearEvents();
        }

        Log2.logSdkEvent("advertStart");
        getAnalyticsDispatcher().notifyAdvert("start", advert, this);
        if (advert.isActive()) {
            fireImpression();
            dispatchTimelineEvents(5L);
        }
    }

    /**
     * End advert and fire END, mark ad inactive. Dispatches remaining timeline events if the
     * advert is active.
     */
    protected synchronized void endAdvert()
    {
        // Active adverts dispatch events up to their absolute end: offset 30000 and duration 15000
        // give 45000. The end notification is sent and the timeline cleared even when no advert
        // was on it.
        final Advert advert = getTimeline();
        if (advert != null) {
            if (advert.isActive()) {
                // Advert played normally - try to fire remaining timeline events //
                dispatchTimelineEvents(advert.getOffset() + advert.getDuration());
            }
        }
        if (advert != null) {
            advert.deactivate();
        }
        Log2.logSdkEvent("advertEnd");
        getAnalyticsDispatcher().notifyAdvert("end", null, this);
        setTimeline(null);
    }

    private synchronized void handlePostSeek(final long playhead)
    {
        final long previous = getPreviousPlayhead();
        Log2.log(16, LogTag.getTag(), "handlePostSeek: " + previous + " -> " + playhead);
        final long interval = playhead - previous;
        // A forward step of 0 to 500 ms counts as normal playback. For example, 10000 to 10400 is
        // ignored, while 10000 to 9000 or to 12000 is handled as a seek.
        if (interval >= 0 && interval <= 500) {
            Log2.log(16, LogTag.getTag(), "handlePostSeek: ignoring interval " + interval + "ms");
            return;
        }
        if (getCurrentAdvert() == null) {
            handlePostSeekInContent(playhead);
        } else {
            handlePostSeekInBreak(previous, playhead);
        }
    }

    @Override
    public synchronized void onStartAt(final long start)
    {
        // The heartbeat at the start position lets a start inside a break begin tracking that
        // break and advert at once.
        super.onStart();
        handleHeartbeat(start);
    }

    /**
     * Seeking out of a break deactivates the advert that was playing. Seeking into another break
     * also deactivates the landing advert if more than 500 ms of it was skipped. The break change
     * itself is handled by advanceBreakState on the same heartbeat.
     */
    private void handlePostSeekInBreak(final long previous, final long playhead)
    {
        final AdBreak2 breakAt = findAdvertAt(playhead);
        if (breakAt == null) {
            // Content //
            Log2.log(16, LogTag.getTag(), "handlePostSeek: BREAK -> CONTENT");
            Advert advert = getCurrentAdvert().findAdvertAt(previous);
            if (advert != null) {
                advert.deactivate();
            }
        } else if (breakAt != getCurrentAdvert()) {
            // Advanced from current break to another //
            Log2.log(16, LogTag.getTag(), "handlePostSeek: BREAK -> BREAK");
            Advert advert = getCurrentAdvert().findAdvertAt(previous);
            if (advert != null) {
                advert.deactivate();
            }
            advert = breakAt.findAdvertAt(playhead);
            // For example, landing at 41000 in an advert at offset 40000 skips 1000 ms, so that
            // advert is deactivated and fires no impression.
            if (advert != null && playhead - advert.getOffset() > 500) {
                advert.deactivate();
            }
        } else {
            // Within current adbreak //
            handlePostSeekInAdvert(playhead);
        }
    }

    private void handlePostSeekInAdvert(final long playhead)
    {
        Advert advertAt = getCurrentAdvert().findAdvertAt((int) playhead);
        if (advertAt != null) {
            // The current advert is deactivated even for a seek within it, so endAdvert later
            // dispatches no remaining events for it.
            getTimeline().deactivate();
            if (advertAt != getTimeline()) {
                // Changed adverts (back / forward / between / at same position) //
                Log2.log(16, LogTag.getTag(), "handlePostSeek: ADVERT -> ADVERT");
                if ((playhead - advertAt.getOffset()) > 500) {
                    advertAt.deactivate();
                }
            } else {
                Log2.log(16, LogTag.getTag(), "handlePostSeek: within advert");
            }
        }
    }

    private void handlePostSeekInContent(final long playhead)
    {
        // Only deactivation happens here. The same heartbeat then reaches checkBreakCrossing,
        // which starts the break and puts the landing advert on the timeline.
        AdBreak2 breakAt = findAdvertAt(playhead);
        if (breakAt != null) {
            // New adbreak //
            Log2.log(16, LogTag.getTag(), "handlePostSeek: CONTENT -> BREAK");
            Advert advert = breakAt.findAdvertAt(playhead);
            if (advert != null) {
                if ((playhead - advert.getOffset()) > 500) {
                    advert.deactivate();
                }
            }
        } else {
            //NOP (content -> content) //
            Log2.log(16, LogTag.getTag(), "handlePostSeek: within content");
        }
    }

    /*accessed internally from handleHeartbeat */
    protected boolean seekPending = false;

    private void checkBreakCrossing(final long previous, final long playhead)
    {
        // A zero-duration break crossed between heartbeats fires its start and end beacons
        // together and is removed, so it is reported only once.
        final AdBreak2 breakCrossed = findBreakCrossing(previous, playhead);
        if (breakCrossed != null) {
            final AnalyticsDispatcher.TrackingContext2 context = new AnalyticsDispatcher.TrackingContext2(getPlayhead());
            getAnalyticsDispatcher().fireBeacon(breakCrossed.takeTrackingEntry("breakStart", true), context);
            getAnalyticsDispatcher().fireBeacon(breakCrossed.takeTrackingEntry("breakEnd", true), context);
            linearAdverts.remove(breakCrossed);
        }
        AdBreak2 breakAt = findAdvertAt(playhead);
        if (breakAt != null) {
            // New adbreak //
            Log2.log(16, LogTag.getTag(), "CONTENT -> BREAK (playhead:" + playhead + ")");

            startBreak(breakAt);
            final Advert advert = breakAt.findAdvertAt(playhead);
            startAdvert(advert);
        }
    }

    private void advanceAdvertState(final long playhead)
    {
        // Finding no advert at the playhead, such as a gap inside the break, changes nothing. A
        // different advert ends the current one and starts itself; the same advert dispatches its
        // events at the time into it, clamped at 0.
        final Advert nextAdvert = getCurrentAdvert().findAdvertAt((int) playhead);
        if (nextAdvert != null) {
            if (nextAdvert != getTimeline()) {
                Log2.log(16, LogTag.getTag(), "ADVERT -> ADVERT");
                endAdvert();
                startAdvert(nextAdvert);
            } else {
                // Playing ad //
                dispatchTimelineEvents(Math.max(playhead - getTimeline().getOffset(), 0L));
            }
        }
    }

    private void advanceBreakState(final long playhead)
    {
        // Leaving every break ends the advert and the break. Landing in another break ends both
        // and starts the new break with the advert at the playhead. Otherwise the adverts within
        // the current break advance.
        final AdBreak2 breakAt = findAdvertAt(playhead);
        if (breakAt == null) {
            // Content //
            Log2.log(16, LogTag.getTag(), "BREAK -> CONTENT");
            endAdvert();
            endBreak();
        } else if (breakAt != getCurrentAdvert()) {
            // Changed adbreaks //
            Log2.log(16, LogTag.getTag(), "BREAK -> BREAK");
            endAdvert();
            endBreak();
            startBreak(breakAt);
            startAdvert(breakAt.findAdvertAt(playhead));
        } else {
            // Continuing adbreak //
            advanceAdvertState(playhead);
        }
    }

    /*package*/ void setInterval(final int interval)
    {
        this.interval = interval;
    }

    private int interval;
}

/*
 * Runs a DVR-live playback session, from the proxy's manifest response through analytics polling
 * to shutdown. createSessionAsync runs createSession on EXECUTOR, which checks the response,
 * validates the manifest through initFromProxy and validateManifest, and creates both pollers only
 * when the session ends up INITIALISED. The analytics poller starts in onStartAt, and its
 * responses go through onAnalyticsPoll to processAnalytics, which tracks a moving window, appends
 * ad breaks, prunes expired linear breaks and notifies the dispatcher. If no window anchor arrives
 * within the timeout after start, onPositionUpdate switches to fallbackLive until a pdtInitial
 * value arrives. Lifecycle callbacks start, pause or stop the pollers, and shutdown releases them.
 */
package vast2;

import android.text.TextUtils;

import java.net.HttpURLConnection;
import java.util.Date;
import java.util.List;

import ad.manifest.AnalyticsPoller;
import ad.manifest.Manifest;
import ad.manifest.VmapSummary;
import app.proxy.HttpFetcher;
import app.util8.Log2;

/**
 * A PlaybackSession implementation for managing sessions of the {@link PlaybackSession.StreamType} of type DVRLIVE
 */
public final class DvrLiveSession extends VodSession {
    /**
     * Assigned only when validateManifest fully succeeds; startPollers needs it to be non-null.
     */
    private String pauseUrl;

    /**
     * Stays null until startPollers creates it and is null again after shutdown, so every callback
     * checks it before use.
     */
    private AnalyticsPoller analyticsPoller;
    /**
     * Epoch-millisecond anchor taken from the first pdtInitial or PDT start received; -1 means no
     * anchor yet, and this class only ever sets it while it is -1.
     */
    private long windowStart = -1;
    /**
     * windowStartOffset and windowEnd are millisecond offsets from windowStart, and windowDuration
     * is the gap between them.
     */
    private long windowStartOffset = -1;
    private long windowEnd = -1;
    private long windowDuration = -1;
    private AnalyticsPoller pausePoller;
    /**
     * Set when the start timeout passes with no window anchor; cleared when a later payload
     * carries pdtInitial.
     */
    private boolean fallbackLive = false;
    /**
     * Makes sure the extra poll at half the timeout happens only once.
     */
    private boolean halt = false;
    /**
     * Start time passed to onStartAt; onPositionUpdate measures the fallback timeout from it.
     */
    private long pause = -1;

    private DvrLiveSession(final SessionProperties properties) {
        super(properties);
        setPolicy(new PlaybackModeSeekPolicy(StreamType.DVRLIVE));
    }

    private static void onPausePoll(byte[] bytes, int responseCode, int timeoutMs) {
        // pause poll responses are currently ignored
    }

    /**
     * Returns true only when the window offsets change. Example: PDT 1000..61000 first sets
     * windowStart=1000, offset 0, end 60000 and duration 60000, and returns true; then 2000..62000
     * gives offset 1000 and end 61000 and returns true; the same values again return false.
     */
    private boolean updateWindow(VmapSummary manifest) {
        boolean movingWindow = false;

        // In fallbackLive the window is left untouched and false is returned.
        if (!this.fallbackLive) {
            // not in FallbackLive mode
            Date pdtStart = manifest.getPdtStart();
            Date pdtEnd = manifest.getPdtEnd();

            if (pdtStart != null && pdtEnd != null) {
                long ps = pdtStart.getTime();
                long pe = pdtEnd.getTime();

                // A PDT start only anchors the window if pdtInitial has not done so already.
                if (this.windowStart == -1) {
                    windowStart = ps;
                }

                long newWndStart = ps - windowStart;
                long newWndEnd = pe - windowStart;

                if (newWndStart != windowStartOffset || newWndEnd != windowEnd) {
                    windowStartOffset = newWndStart;
                    windowEnd = newWndEnd;
                    windowDuration = newWndEnd - newWndStart;
                    movingWindow = true;
                }
            }
            else {
                Log2.warn(LogTag.getTag(), "PDT start/end value(s) invalid or missing");
            }
        }
        return movingWindow;
    }

    /**
     * The handler is called on the executor thread, not on the caller's thread.
     */
    static void createSessionAsync(EventListener handler, SessionProperties sessionProperties, Manifest initialState, int responseCode) {
        EXECUTOR.submit(() -> createSession(sessionProperties, responseCode, initialState, handler));
    }

    private static void createSession(SessionProperties sessionProperties, int responseCode, Manifest who, EventListener tf) {
        DvrLiveSession session = new DvrLiveSession(sessionProperties);

        // Any code outside 200..399, or a missing manifest, counts as failure; for example, 404
        // records error code 404.
        if (responseCode < HttpURLConnection.HTTP_OK || responseCode >= HttpURLConnection.HTTP_BAD_REQUEST || who == null) {
            failInitialisation(session, who, responseCode);
        }
        else {
            session.initFromProxy(who);

            // validateManifest may have set NO_ANALYTICS, and in that case no pollers are created.
            if (session.getState() == SessionState.INITIALISED) {
                session.startPollers();
            }
        }

        // The handler receives the session whether or not it initialised, so it must check the
        // state itself.
        tf.handle(new SessionResult(session));
    }

    private static void failInitialisation(DvrLiveSession session, Manifest who, int responseCode) {

        // Only a 200 with no manifest sets NO_ANALYTICS with -20; every other failure records the
        // HTTP code and leaves the state unchanged.
        if (responseCode == HttpURLConnection.HTTP_OK && who == null) {
            session.setState(SessionState.NO_ANALYTICS);
            session.setErrorCode(-20);
            Log2.warn(LogTag.getTag(), "Playlist/manifest processing unsuccessful");
        }
        else {
            session.setErrorCode(responseCode);
            Log2.error(LogTag.getTag(), "DVRLive proxy initialisation failed (" + session.getErrorCode() + ")");
        }
    }

    private void initFromProxy(Manifest who) {
        if (who != null) {
            Log2.logSdkEvent("sdk initFromProxy");
            // The player URL is set before validation, so the session has it even if validation
            // fails.
            this.setSessionUrl(who.getPlayerUrl());
            validateManifest(who);
        }
    }

    void startPollers() {
        // Pollers are only created here, not started; onStartAt starts the analytics poller and
        // onPause starts the pause poller.
        if (getContentUrl() != null && pauseUrl != null && getState() == SessionState.INITIALISED) {
            analyticsPoller = new AnalyticsPoller(getContentUrl(), this::onAnalyticsPoll, getProperties().getTimeout(), AnalyticsPoller.PollerType.ANALYTIC_POLLER);
            pausePoller = new AnalyticsPoller(pauseUrl, DvrLiveSession::onPausePoll, getProperties().getTimeout(), AnalyticsPoller.PollerType.PAUSE_POLLER);
        }
    }

    void onAnalyticsPoll(byte[] bytes, int responseCode, int timeOutMs) {
        // A 400 response expires the session. Any other code updates the timeout, and only a
        // non-empty body is parsed.
        if (responseCode == HttpURLConnection.HTTP_BAD_REQUEST) {
            this.onExpired();
        }
        else {
            // The timeout from each poll feeds the fallbackLive checks in onPositionUpdate.
            setTimeoutMillis(timeOutMs);

            if (bytes.length > 0) {
                this.processAnalytics(bytes);
            }
        }
    }

    /**
     * Notify that playback has paused
     */
    @Override
    public synchronized void onPause() {
        // The pause poller runs only if playback had started and initialisation succeeded.
        if (this.isPlaying()
                && pausePoller != null
                && getState() == SessionState.INITIALISED) {
            pausePoller.start();
        }
        super.onPause();
    }

    synchronized void processAnalytics(byte[] bytes) {
        // A null result means the poll carried no usable data.
        VmapSummary manifest = VastParser.parse(bytes, this);

        if (manifest == null) {
            Log2.log(4, LogTag.getTag(), "Analytic Poll complete, no data");
            return;
        }

        Log2.log(4, LogTag.getTag(), "Analytic Poll complete, data received");

        // A payload equal to the current playback state is dropped without any notification.
        if (manifest.equals(getPlaybackState())) {
            Log2.log(64, LogTag.getTag(), "Content unchanged, analytic update not delivered");
            return;
        }

        // see onPositionUpdate()
        if (this.windowStart == -1) {
            // pdtInitial takes precedence as the window anchor and also ends fallbackLive.
            Date d = manifest.getPdtInitial();
            if (d != null) {
                this.windowStart = d.getTime();

                if (fallbackLive) {
                    Log2.log(64, LogTag.getTag(), "Received pdtInitial; returning to DVRLive");
                    fallbackLive = false;
                }

            }
        }

        // The early return is applied before the fallbackLive discard, so even discarded payloads
        // can end the current advert.
        this.endAdvertAt(manifest.getEarlyReturn());

        // discard if we're in FallbackLive and this update has no ad breaks
        if (this.fallbackLive && !manifest.hasAdBreaks()) {
            Log2.log(64, LogTag.getTag(), "FallbackLive: No ad breaks in payload, discarding");

            // Before playback starts, listeners still get a zero-count update.
            if (!this.isPlaying()) {
                Log2.logSdkEvent("sdk analytics 0 0 0");
                getAnalyticsDispatcher().notifyAnalyticUpdate(this);
            }

            return;
        }

        // The window is updated before the breaks are merged, so removeExpiredAdBreaks prunes
        // against the new window start.
        boolean windowMoved = updateWindow(manifest);
        List<AdBreak2> linear = manifest.getLinearBreaks();
        List<AdBreak2> nonlinear = manifest.getNonLinearBreaks();
        List<AdBreak2> display = manifest.getDisplayBreaks();

        int linCnt = linear.size();
        int nonlinCnt = nonlinear.size();
        int displayCnt = display.size();

        // Breaks from each payload are appended to the existing lists, not swapped in; only linear
        // breaks are pruned later.
        linearAdverts.addAll(linear);
        nonLinearAdverts.addAll(nonlinear);
        displayAdverts.addAll(display);

        Log2.log(64, LogTag.getTag(), manifest.summarize(true));

        if (windowStart == -1) {
            Log2.log(64, LogTag.getTag(), "Received: " + linCnt + " linear, " + nonlinCnt + " nonlinear, " + displayCnt + " display ad breaks");
        }
        else {
            Log2.log(64, LogTag.getTag(), "Received: " + linCnt + " linear, " + nonlinCnt + " nonlinear, " +
                    displayCnt + " display ad breaks, new window start:"
                    + windowStartOffset + ", end:" + windowEnd + " (total:" + windowDuration + ")");
        }

        removeExpiredAdBreaks();

        // The state is only replaced and reported when an anchored window moved, the payload has
        // ad breaks, or there is a positive early return.
        boolean report = (windowStart != -1 && windowMoved) || manifest.hasAdBreaks() || manifest.getEarlyReturn() > 0;

        if (report) {
            Log2.logSdkEvent("sdk analytics " + linCnt + " " + nonlinCnt + " " + displayCnt + " " + getWindowEnd());
            setPlaybackState(manifest);
            getAnalyticsDispatcher().notifyAnalyticUpdate(this);
        }
    }

    /**
     * Notify that the playable content is ready ahead of playback.
     */
    @Override
    public void onReady() {
        super.onReady();
        // Before playback starts, one poll is made so that ad data can arrive early.
        if (!isPlaying() && analyticsPoller != null) {
            analyticsPoller.poll();
        }
    }

    void removeExpiredAdBreaks()
    {
        // With no window, breaks that end at or before the playhead expire. Example:
        // windowStartOffset 30000 removes a break starting at 10000 with duration 15000, since it
        // ends at 25000.
        long start = windowStart == -1 ? getPlayhead() : windowStartOffset;
        final AdBreak2 currentBreak = findAdvertAt(getPlayhead());
        int count = linearAdverts.size();

        // The loop runs backwards so that removing by index does not skip the next element.
        for (int i = count - 1; i >= 0; --i)
        {
            AdBreak2 adBreak = linearAdverts.get(i);

            if (adBreak.getStartTime() + adBreak.getDuration() <= start)
            {
                Log2.log(2, LogTag.getTag(), "Removing adbreak, start:" + adBreak.getStartTime() + ", duration:" + adBreak.getDuration());

                // A break being played is wound down first: its advert is deactivated, then the
                // advert and the break are ended before removal.
                if (adBreak == currentBreak)
                {
                    // removing the ad we're currently playing.

                    Log2.log(2, LogTag.getTag(), "Removing the current adbreak");

                    Advert advert = currentBreak.findAdvertAt((int)getPlayhead());

                    if (advert != null)
                    {
                        // deactivate the advert before its break is removed
                        advert.deactivate();
                    }

                    endAdvert();
                    endBreak();
                }

                linearAdverts.remove(i);
            }
        }
    }

    /**
     * Notify that playback has resumed from a pause
     */
    @Override
    public synchronized void onResume() {
        // This check runs before super.onResume, so it sees the playing flag as it was before the
        // resume.
        if (!isPlaying()) {
            if (pausePoller != null) {
                pausePoller.pause();
            }
        }
        super.onResume();
    }

    /**
     * Notify that playback has started
     */
    @Override
    public synchronized void onStartAt(long startTime) {

        // A repeated start, or a start on an uninitialised session, is ignored with a warning.
        if (isPlaying()) {
            // we've already started
            Log2.warn(LogTag.getTag(), "Reporting START when start has already been reported");
            return;
        }

        if (getState() != SessionState.INITIALISED) {
            Log2.warn(LogTag.getTag(), "Reporting START when session is not initialised");
            return;
        }

        // Without an analytics poller the start is not forwarded, and pause stays -1.
        if (analyticsPoller != null) {

            pause = startTime;

            super.onStartAt(startTime);
            analyticsPoller.start();
        }


    }

    @Override
    synchronized void onStop() {
        // Stopping pauses both pollers but keeps them, whereas shutdown discards them.
        super.onStop();

        if (analyticsPoller != null) {
            analyticsPoller.pause();
        }

        if (pausePoller != null) {
            pausePoller.pause();
        }
    }

    @Override
    public synchronized void shutdown() {
        // Nulling the pollers makes later callbacks skip them through their null checks.
        super.shutdown();

        if (analyticsPoller != null) {
            analyticsPoller.stop();
            analyticsPoller = null;
        }

        if (pausePoller != null) {
            pausePoller.stop();
            pausePoller = null;
        }

        Log2.log(2, LogTag.getTag(), "resources released");
    }

    @Override
    public void onPositionUpdate(long value) {

        // Enter FallbackLive if no pdtStart/End has arrived within the timeout since start;
        // at half the timeout, poll once more.

        if (windowStart == -1 && !fallbackLive) {
            // Checks apply only while the poller runs. Example: pause=0 and timeout=10000 give one
            // extra poll at 5000 and fallbackLive at 10000.
            if (analyticsPoller != null) {
               if (analyticsPoller.isRunning()) {

                  long timeout = getTimeoutMillis();

                  if (value >= pause + timeout) {
                      // we didn't receive pdtStart in time, so enter fallbackLive
                      Log2.warn(LogTag.getTag(), "Did not receive pdtStart/End within "
                             + timeout + "ms; going into FallbackLive");

                      fallbackLive = true;
                  }
                  else if (value >= pause + (timeout / 2) && !halt) {
                      Log2.warn(LogTag.getTag(), "Did not receive pdtStart/End after "
                             + value + "ms: polling again");
                      halt = true;
                      analyticsPoller.poll();
                  }
              }
            }
        }

        // The heartbeat is handled on every position update, whatever the fallback state.
        handleHeartbeat(value);

        super.onPositionUpdate(value);
    }

    @Override
    public void onSeekEvent(final AdEventListener.PlaybackEvent2 evt, long position) {

        if (evt == AdEventListener.PlaybackEvent2.SEEK ||
                evt == AdEventListener.PlaybackEvent2.ADVERT_SKIP ||
                evt == AdEventListener.PlaybackEvent2.ADVERT_REWIND) {

            // Marks a seek in progress for plain seeks and for advert skips and rewinds.
            seekPending = true;
        }

        super.onSeekEvent(evt, position);
    }

    @Override
   public long resolveSeekTarget(final long position) {

      try {
         // Until a window anchor exists, every seek resolves to the current playhead.
         return windowStart == -1 ? getPlayhead() : super.resolveSeekTarget(position);
      }
      catch (Exception e) {
         // catch any errors from policy handler. if there is an issue here, then default policy applies
         Log2.logErrorWithThrowable(LogTag.getTag(), "Exception caught from policy handler", e);
         // If the policy throws, defaultPolicy decides using the linear breaks and the playhead.
         return defaultPolicy.willSeekTo(position, linearAdverts, getPlayhead());
      }
   }

    /**
     * The {@link PlaybackSession.StreamType}
     *
     * @return {@link PlaybackSession.StreamType#DVRLIVE}
     */
    @Override
    public StreamType getStreamType() {
        return StreamType.DVRLIVE;
    }

    public int getWindowEnd() {
        // Returns windowEnd in milliseconds relative to windowStart, or -1 before any window has
        // been set.
        return (int) windowEnd;
    }

    /**
     * The checks run in order and the first failure decides the code: -20 for no manifest, 0 for a
     * missing analytics URL, -3 for a malformed one, 0 for a bad player URL, and -11 for a missing
     * or malformed pause URL.
     */
    void validateManifest(Manifest who) {
        if (who == null) {
            Log2.error(LogTag.getTag(), "Unable to process master manifest");
            startSession(SessionState.NO_ANALYTICS, -20);
        }
        else if (TextUtils.isEmpty(who.getAnalyticsUrl())) {
            Log2.error(LogTag.getTag(), "Analytics URL not found in manifest payload");
            Log2.warn(LogTag.getTag(), "Playlist/manifest processing unsuccessful");
            startSession(SessionState.NO_ANALYTICS, 0);
        }
        else {

            if (HttpFetcher.toUrl(who.getAnalyticsUrl()) == null) {
                Log2.error(LogTag.getTag(), "Malformed analytics URL in manifest payload");
                Log2.warn(LogTag.getTag(), "Playlist/manifest processing unsuccessful");
                startSession(SessionState.NO_ANALYTICS, -3);
            }
            else if (HttpFetcher.toUrl(who.getPlayerUrl()) == null) {
                Log2.error(LogTag.getTag(), "Player Url is invalid: " + who.getPlayerUrl());
                Log2.warn(LogTag.getTag(), "Playlist/manifest processing unsuccessful");
                startSession(SessionState.NO_ANALYTICS, 0);
            }
            else {
                // The session URL is set before the pause URL checks, so it is kept even when
                // those checks fail.
                setSessionUrl(who.getPlayerUrl());

                if (TextUtils.isEmpty(who.getPauseUrl())) {
                    Log2.error(LogTag.getTag(), "Pause URL not found in manifest payload");
                    startSession(SessionState.NO_ANALYTICS, -11);
                }
                else if (HttpFetcher.toUrl(who.getPauseUrl()) == null) {
                    Log2.error(LogTag.getTag(), "Malformed pause URL in manifest payload");
                    startSession(SessionState.NO_ANALYTICS, -11);
                } else {
                    // Only this branch sets the content and pause URLs that startPollers requires.
                    setSourceUrl(who.getSourceUrl());
                    setContentUrl(who.getAnalyticsUrl());
                    pauseUrl = who.getPauseUrl();
                    startSession(SessionState.INITIALISED, 0);
                    Log2.log(2, LogTag.getTag(), "Successful, url: " + getSessionUrl());
                }
            }
        }
    }
}

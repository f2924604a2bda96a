package vast2;

import android.text.TextUtils;
import android.util.Log;

import java.net.MalformedURLException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;

import app.proxy.HttpResponse;
import app.util8.Log2;
import ad.manifest.ContentTypes;
import ad.manifest.VmapSummary;

/**
 * <p>
 * Class holding all information about a single streaming session.
 * </p>
 */
@SuppressWarnings({ "PMD.TooManyMethods" })
public abstract class PlaybackSession implements AdEventListener, SessionHost {

    // Single background thread shared by every session, so work submitted to it runs one task at a
    // time in submission order.
    static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private final SessionProperties properties;

    // Playback advertising timeline and processes
    final List<AdBreak2> linearAdverts = Collections.synchronizedList(new ArrayList<>());
    final List nonLinearAdverts = Collections.synchronizedList(new ArrayList());
    final List displayAdverts = Collections.synchronizedList(new ArrayList());

    private String contentUrl;

    private boolean buffering = false;
    private boolean playing = false;

    private String sourceUrl = "";
    private VmapSummary playbackState = null; // NOPMD
    private long playhead = 0;

    private long previousPlayhead = 0;
    private long lastReportedPlayhead = 0;

    // Session status
    private SessionState state = SessionState.NONE;
    private String sessionUrl; // original session URL
    private int errorCode = 0;

    private Advert timeline;

    // Current in-progress advertising timeline
    private AdBreak2 currentAdvert;

    // Variable to hold external playback observer
    AdPlaybackObserver policy = null;
    AdPlaybackObserver defaultPolicy = null;

    private AnalyticsDispatcher analyticsDispatcher;
    private int timeoutMillis = 11000;

    PlaybackSession(SessionProperties properties) {
        // Copies the caller's properties so later changes to the caller's object do not reach this
        // session; a null argument yields all defaults.
        this.properties = new SessionProperties(properties);
        analyticsDispatcher = new AnalyticsDispatcher(this.properties);
        Log.d(LogTag.getTag(), String.format("Yospace AdManagement SDK for Android v%s (%s)", "3.6.1", getStreamType()));

        Log2.logSdkEvent(String.format("sdk android %s %s", "3.6.1", getStreamType()));
        Log.d(LogTag.getTag(), "Debug flag(s): " + Log2.describeDebugFlags());
        Log.d(LogTag.getTag(), this.properties.toString());
    }

    private void notifyAction(String action) {
        // Action beacons fire only while the current advert is active and not viewable; a null or
        // empty action does nothing.
        if (timeline != null && timeline.isActive() && !timeline.isViewable() && !TextUtils.isEmpty(action)) {
            Log2.logSdkEvent("actionEvent " + action);
            List resources = timeline.collectResources(action);

            AnalyticsDispatcher.TrackingContext2 ctx = new AnalyticsDispatcher.TrackingContext2(getPlayhead(),
                    timeline.getOffset(), timeline.getTiming().getAssetUri(), timeline.getParams());

            if (!resources.isEmpty()) {
                analyticsDispatcher.fireAll(resources, ctx);
            }

            // Observers are told about the action even when the advert has no resources registered
            // for it.
            analyticsDispatcher.notifyTrackingEvent(action, this);
        }
    }

    static int resolveContentLength(HttpResponse response) {
        // A non-zero transport error code takes priority; otherwise the HTTP status is returned,
        // so the result is a status or error rather than a byte count.
        int errorCode = response.getErrorCode().getCode();
        return errorCode == 0 ? response.getStatusCode() : errorCode;
    }

    void handleResponse(HttpResponse response) {
        try {
            // The body is decoded as UTF-8 before the URL is parsed out of its JSON.
            String url = ContentTypes.parseUrl(new String(response.getBody(), StandardCharsets.UTF_8)).toString();

            setSessionUrl(url);
            // Success leaves the session without analytics, with error code -21 recorded in both
            // outcomes.
            startSession(SessionState.NO_ANALYTICS, -21);
        } catch (JSONException | MalformedURLException e) {
            Log2.logErrorWithThrowable(LogTag.getTag(), "Could not parse URL from JSON", e);
            // Parse failures mark the session failed instead of throwing to the caller.
            startSession(SessionState.FAILED, -21);
        }
    }

    /**
     * @return true if the stream is buffering, false otherwise
     */
    boolean isBuffering() {
        return buffering;
    }

    /**
     * @return true if the stream is playing, false otherwise
     */
    boolean isPlaying() {
        return playing;
    }

    synchronized void skipAdvert(long newPlayhead) {
        // The skip beacon goes out before the playhead moves, so its context carries the position
        // where the skip began.
        notifyAction("skip");
        try {
            // The policy sees the old and new playhead; if it throws, the default policy handles
            // the same call so skipping still takes effect.
            policy.didSkip(playhead, newPlayhead, linearAdverts);
        } catch (Exception ex) {
            Log2.logErrorWithThrowable(LogTag.getTag(), "Exception caught from policy handler", ex);
            defaultPolicy.didSkip(playhead, newPlayhead, linearAdverts);
        }
        playhead = newPlayhead;
    }

    synchronized void onContinue() {
        // CONTINUE only clears a stall; when not buffering it is logged and ignored.
        if (buffering) {
            buffering = false;
            Log2.logSdkEvent("playbackEvent continue");
        } else {
            Log2.log(1, LogTag.getTag(), "Reporting CONTINUE when not buffering");
        }
    }

    synchronized void onPause() {
        // PAUSE is acted on once; repeated pauses do not fire a second beacon.
        if (playing) {
            playing = false;
            notifyAction("pause");
        } else {
            Log2.log(1, LogTag.getTag(), "Reporting PAUSE when already paused");
        }
    }

    public void onReady() {
        if (isPlaying()) {
            String msg = "%s reporting READY when start has already been reported";
            Log2.log(1, LogTag.getTag(), String.format(msg, getStreamType()));
        } else if (state != SessionState.INITIALISED) {
            String msg = "%s reporting READY when session is not initialised";
            Log2.log(1, LogTag.getTag(), String.format(msg, getStreamType()));
        } else {
            Log2.logSdkEvent("playbackEvent ready");
        }
    }

    synchronized void onResume() {
        // RESUME fires its beacon only on a transition from paused to playing.
        if (!playing) {
            playing = true;
            notifyAction("resume");
        } else {
            Log2.log(1, LogTag.getTag(), "Reporting RESUME when already playing");
        }
    }

    synchronized void onRewind(long newPlayhead) {
        // Like skip, the rewind beacon is fired before the playhead is updated.
        notifyAction("rewind");
        playhead = newPlayhead;
    }

    synchronized void onSeek(long newPlayhead) {
        try {
            // The policy receives the pre-seek playhead; a throwing policy falls back to the
            // default one.
            policy.didSeek(playhead, newPlayhead, linearAdverts);
        } catch (Exception ex) {
            Log2.logErrorWithThrowable(LogTag.getTag(), "Exception caught from policy handler", ex);
            defaultPolicy.didSeek(playhead, newPlayhead, linearAdverts);
        }
        Log2.logSdkEvent("playbackEvent seek " + newPlayhead);
        playhead = newPlayhead;
    }

    synchronized void onStall() {
        // A stall is only meaningful while playing and not already buffering; a stall while paused
        // is also ignored.
        if (playing && !buffering) {
            buffering = true;
            Log2.logSdkEvent("playbackEvent stall");
        } else {
            Log2.log(1, LogTag.getTag(), "Reporting STALL when already buffering");
        }
    }

    public synchronized void onStart() {
        if (!playing) {
            playing = true;
            Log2.logSdkEvent("playbackEvent start");
        } else {
            Log2.log(1, LogTag.getTag(), "Reporting START when already playing");
        }
    }

    synchronized void onStop() {
        // Stopping clears both flags, and the advert's closeLinear event fires only when playback
        // was actually running.
        if (playing) {
            playing = false;
            buffering = false;
            Log2.logSdkEvent("playbackEvent stop");

            if (timeline != null) {
                TrackingEvent2 termination = timeline.getTimingEvent("closeLinear");
                if (termination != null) trackEvent(termination);
            }
        }
    }

    void onExpired() {
        Log2.warn(LogTag.getTag(), "Yospace Session has expired");
        // Expiry shuts the session down and reports a timeout to analytics observers.
        setState(SessionState.SHUTDOWN);
        getAnalyticsDispatcher().notifySessionError(AnalyticsObserver.SessionError.TIMEOUT, this);
    }

    @SuppressWarnings("PMD.ForLoopCanBeForeach")
    void removeTrackingEntries(List entries) {
        // Remove used entries from the tracking map
        for (int i = 0, len = entries.size(); i < len; i++)
            timeline.removeEvent((Integer) entries.get(i));
    }

    void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    synchronized void setCurrentAdvert(AdBreak2 currentAdvert) {
        this.currentAdvert = currentAdvert;
    }

    synchronized void setTimeline(Advert advert) {
        timeline = advert;
    }

    void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    String getSourceUrl() {
        return sourceUrl;
    }

    void setPlaybackState(VmapSummary playbackState) {
        this.playbackState = playbackState;
    }

    public void setPolicy(AdPlaybackObserver policy) {
        // Store reference to external playback policy
        this.policy = policy != null ? policy : defaultPolicy;
        try {
            this.policy.setPlaybackMode(getStreamType());
        } catch (Exception ex) {
            // A failure to set the mode is logged and the policy is kept anyway.
            Log2.logErrorWithThrowable(LogTag.getTag(), "Exception caught from policy handler", ex);
        }
        // A seek policy assigned here also becomes the fallback for later policy exceptions.
        if (this.policy instanceof PlaybackModeSeekPolicy) defaultPolicy = this.policy;
    }

    void setSessionUrl(String sessionUrl) {
        this.sessionUrl = sessionUrl;
    }

    void setPlayhead(long playhead) {
        this.playhead = playhead;
    }

    void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    void setState(SessionState state) {
        this.state = state;
    }

    void setTimeoutMillis(int timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public void onAdAttached(SegmentMetadata metadata) {
        // Currently unused
    }

    // Update the seek position to snap to the end of the last linear advert break
    @Override
    public long snapToAdvert(long seekPosition, String requestedMimeType) {
        // Validate seek position relative to advertising (snap forward if needed)
        if (!linearAdverts.isEmpty()) {
            // linearAdverts is actually a List of AdBreaks
            List breaks = linearAdverts;
            // Only the last linear break is considered; earlier breaks never cause a snap.
            AdBreak2 target = (AdBreak2) breaks.get(breaks.size() - 1);

            String positionType = AdBreak2.resolvePositionType(requestedMimeType, seekPosition, AdBreak2.BreakType.LINEAR);
            if (target.getPositionType().equalsIgnoreCase(positionType)) {
                long breakEnd = target.getStartTime() + target.getDuration();

                // The break must either end after the target seek position
                // or be within a configurable tolerance of it
                long tolerance = Math.min(properties.getConsecutiveBreakTolerance(), getTimeoutMillis());
                // For example, a break from 60000 lasting 30000 ends at 90000; with a 2000
                // tolerance a seek to 91000 snaps back to 90000, while 93000 is kept.
                if (breakEnd > seekPosition || seekPosition - breakEnd < tolerance) {
                    return breakEnd;
                }
            }
        }
        return seekPosition;
    }

    // Clean up the session completely; the caller should create a new session if
    // interaction with the Session API is required after calling this method
    public synchronized void shutdown() {
        // Mark the session as inactive and notify the factory to clean up associated resources
        Log2.log(2, LogTag.getTag(), "Session shutdown");
        // Stop runs first so closeLinear can still fire through the dispatcher before it is shut
        // down.
        onStop();
        analyticsDispatcher.shutdown();
        setState(SessionState.SHUTDOWN);
        // The factory is told last, keyed by this session's token.
        SessionFactory.shutdown(getToken());
        Log2.logSdkEvent("sessionEnd");
    }

    /**
     * Telemetry function for logging reported playhead positions
     */
    @Override
    public void onPositionUpdate(long newPlayhead) {
        // Logs the first report, any backward jump, or advancement of at least 5000 ms; for
        // example, after 10000 the next logged value is 15000 or later.
        if (lastReportedPlayhead == 0 | newPlayhead < lastReportedPlayhead
                || newPlayhead - lastReportedPlayhead >= 5000) {
            Log2.logSdkEvent("sdk playhead " + newPlayhead);
            lastReportedPlayhead = newPlayhead;
        }

        // The previous playhead is kept so subclasses can compare consecutive positions.
        previousPlayhead = playhead;
        playhead = newPlayhead;
    }

    /**
     * Central hook for handling player state transitions and other events
     */
    @Override
    public void onSeekEvent(AdEventListener.PlaybackEvent2 action, long newPlayhead) {
        Log2.log(1, LogTag.getTag(), "New player event: " + action + " at:" + newPlayhead);
        switch (action) {
            case READY:
                onReady();
                break;
            case START:
                onStartAt(newPlayhead);
                break;
            case STOP:
                onStop();
                break;
            case PAUSE:
                onPause();
                break;
            case RESUME:
                onResume();
                break;
            case STALL:
                onStall();
                break;
            case CONTINUE:
                onContinue();
                break;
            case ADVERT_REWIND:
                onRewind(newPlayhead);
                break;
            case ADVERT_SKIP:
                skipAdvert(newPlayhead);
                break;
            case SEEK:
                onSeek(newPlayhead);
                break;
        }
        Log2.log(1, LogTag.getTag(), "Playing: " + playing + ", Buffering:" + buffering);
    }

    void dispatchTimelineEvents(long newPlayhead) {
        if (timeline != null && timeline.isActive() && !timeline.isViewable()) {
            // Initialise a read-only context object that defines timing information for this event
            AnalyticsDispatcher.TrackingContext2 ctx = new AnalyticsDispatcher.TrackingContext2(getPlayhead(),
                    timeline.getOffset(), timeline.getTiming().getAssetUri(), timeline.getParams());

            List entries = new ArrayList();
            Set<Map.Entry> trackingSet = timeline.getEvents().entrySet();

            // Check the tracking map for events that are due at the current playhead position
            for (Map.Entry event : trackingSet) {
                // Events are due up to 10 ms early, so an event keyed at 5010 fires at playhead
                // 5000.
                if (newPlayhead + 10 >= ((Integer) event.getKey()).intValue()) {
                    Log2.log(8, LogTag.getTag(), String.format(Locale.ROOT, "Tracking entry retrieved: %s at:%dms",
                            event.getValue(), newPlayhead + 10));

                    entries.add((Integer) event.getKey());

                    // Fire pre-processed beacons
                    TrackingEvent2 te = timeline.getTimingEvent((String) event.getValue());
                    // Events without a pre-processed beacon still notify observers, but send
                    // nothing.
                    if (te != null) analyticsDispatcher.fireBeacon(te, ctx);
                    // All progress variants are reported to observers under the single name
                    // "progress".
                    final String eventName = (((String) event.getValue()).contains("progress") ?
                            "progress" : (String) event.getValue());
                    Log2.logSdkEvent("timelineEvent " + eventName);

                    analyticsDispatcher.notifyTrackingEvent(eventName, this);
                }
            }
            // Fired keys are dropped so each timeline event fires at most once.
            removeTrackingEntries(entries);
        }
    }

    @Override
    public SessionProperties getProperties() {
        return properties;
    }

    public long resolveSeekTarget(long requestedSeekTarget) {
        long result = 0;
        try {
            // A throwing policy falls back to the default policy; result stays 0 only if that also
            // fails.
            result = policy.willSeekTo(requestedSeekTarget, linearAdverts, playhead);
        } catch (Exception ex) {
            Log2.logErrorWithThrowable(LogTag.getTag(), "Exception caught from policy handler", ex);
            result = defaultPolicy.willSeekTo(requestedSeekTarget, linearAdverts, playhead);
        }
        return result;
    }

    /**
     * Add an analytic observer to the session. This will be used by the session to notify you of any
     * analytic related events that occur during the session.
     *
     * @param observer The analytic observer to be added
     */
    public void addAnalyticObserver(AnalyticsObserver observer) {
        if (observer != null) {
            analyticsDispatcher.addObserver(observer);
        } else {
            Log2.warn(LogTag.getTag(), "addAnalyticObserver: observer was null");
        }
    }

    void endAdvertAt(long newPlayhead) {
        // A playhead of 0 is treated as no termination point and is ignored.
        if (newPlayhead != 0) { // Termination conditions
            // Find the current advert break and trim the ad at the specified offset
            AdBreak2 current = findAdvertAt(newPlayhead);
            // Only a break that was actually trimmed reports an early return.
            if (current != null && current.truncateBreak(newPlayhead)) {
                // The advert break has terminated early; notify analytics and clean up
                getAnalyticsDispatcher().notifyEarlyReturn(current, this);
                // A break left with no valid content is removed from the linear list.
                if (!current.isValid()) linearAdverts.remove(current);
            }
        }
    }

    void startSession(SessionState newState, int newErrorCode) {
        setState(newState);
        setErrorCode(newErrorCode);

        // Only log this event if the Session is now initialised
        if (newState == SessionState.INITIALISED) Log2.logSdkEvent("sessionStart");
    }

    void fireImpression() {
        if (timeline != null && timeline.isActive()) {
            // Fired by copy, then the original's URLs are cleared so the impression cannot fire
            // twice.
            TrackingEvent2 impression = timeline.takeImpressions(true);
            if (impression != null) {
                // Fire a clone of the impression and clear the original's urls so that any subsequent
                // calls to takeImpressions() will not return the current event
                TrackingEvent2 copy = new TrackingEvent2(impression);
                AnalyticsDispatcher.TrackingContext2 ctx = new AnalyticsDispatcher.TrackingContext2(getPlayhead(),
                        timeline.getOffset(), timeline.getTiming().getAssetUri(), timeline.getParams());
                analyticsDispatcher.fireBeacon(copy, ctx);
                impression.clearUrls();
                Log2.logSdkEvent("impression");
            }
        }
    }

    /**
     * This method can be used to fire Tracking Events belonging to an advert.
     *
     * @param trackingEvent The event to fire
     */
    public void trackEvent(TrackingEvent2 trackingEvent) {
        // Initialise a read-only context object that defines timing information for this advert
        AnalyticsDispatcher.TrackingContext2 ctx;
        Advert advert = getTimeline();
        long offset = 0;
        String offsetString = null;
        Map params = null;

        // With no current advert the beacon still fires, with offset 0 and null timing and params.
        if (advert != null) {
            offset = advert.getOffset();
            params = advert.getParams();
            if (advert.getTiming() != null) {
                offsetString = advert.getTiming().getAssetUri();
            }
        }
        Log2.logSdkEvent("trackingEvent " + trackingEvent.getEventName());
        ctx = new AnalyticsDispatcher.TrackingContext2(getPlayhead(), offset, offsetString, params);
        analyticsDispatcher.fireBeacon(trackingEvent, ctx);
    }

    // Returns the first linear advert break that contains the given playhead
    protected synchronized AdBreak2 findAdvertAt(long newPlayhead) {
        for (int i = 0; i < linearAdverts.size(); i++) { // NOPMD
            AdBreak2 current = linearAdverts.get(i);
            // Start is inclusive and end exclusive, so a playhead exactly at start plus duration
            // belongs to no break.
            if (current.getStartTime() <= newPlayhead && newPlayhead < current.getStartTime() + current.getDuration())
                return current;
        }
        // Not found so return null
        return null;
    }

    /**
     * Returns a List containing AdBreaks of the type requested. List will be unmodifiable.
     *
     * @param breakType AdBreakType
     * @return list of AdBreaks
     */
    @SuppressWarnings("unchecked")
    public List<AdBreak2> getAdverts(AdBreak2.BreakType breakType) {
        List result = null;
        switch (breakType) {
            case LINEAR:
                result = linearAdverts;
                break;
            case NONLINEAR:
                result = nonLinearAdverts;
                break;
            case DISPLAY:
                result = displayAdverts;
                break;
        }
        // Callers get a read-only view backed by the live list, so later session changes show
        // through it.
        return result != null ? Collections.unmodifiableList(result) : Collections.emptyList();
    }

    String getContentUrl() {
        return contentUrl;
    }

    /**
     * Returns the current AdBreak of the session.
     *
     * @return AdBreak
     */
    public synchronized AdBreak2 getCurrentAdvert() {
        return currentAdvert;
    }

    /**
     * Returns the current advert timeline of the session.
     *
     * @return Advert
     */
    public synchronized Advert getTimeline() {
        return timeline;
    }

    @Override
    public void onViewSizeChange(ViewSize newSize) {
        switch (newSize) {
            case EXPANDED:
                notifyAction("playerExpand");
                break;
            case COLLAPSED:
                notifyAction("playerCollapse");
                break;
        }
    }

    @Override
    public void onVolumeChange(boolean enabled) {
        // A true value reports mute and false reports unmute.
        if (enabled) {
            notifyAction("mute");
        } else {
            notifyAction("unmute");
        }
    }

    abstract void onStartAt(long playhead);

    VmapSummary getPlaybackState() {
        return playbackState;
    }

    long getPreviousPlayhead() {
        return previousPlayhead;
    }

    void setPreviousPlayhead(long previousPlayhead) {
        this.previousPlayhead = previousPlayhead;
    }

    public String getSessionUrl() {
        return sessionUrl;
    }

    long getPlayhead() {
        return playhead;
    }

    AnalyticsDispatcher getAnalyticsDispatcher() {
        return analyticsDispatcher;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public abstract StreamType getStreamType();

    public SessionState getState() {
        return state;
    }

    int getTimeoutMillis() {
        return timeoutMillis;
    }

    public UUID getToken() {
        return properties.getToken();
    }

    public enum SessionState {
        NONE,
        INITIALISED,
        FAILED,
        NO_ANALYTICS,
        SHUTDOWN
    }

    /**
     * Enumerator type that defines the different types of streams that can pass through
     * the Session API.
     */
    public enum StreamType {
        /**
         * Default 'non-stream'
         */
        NONE,
        /**
         * Stream represents a live event
         */
        LIVE,
        /**
         * Stream is a time-shifted live event
         */
        DVRLIVE,
        /**
         * Stream refers to pre-recorded (Video On Demand) content
         */
        VOD
    }

    /**
     * Data structure containing properties required for configuring a Session
     */
    public static class SessionProperties {

        // Configurable options
        private int timeout = 5000;
        private int resourceTimeout = 5000;
        private String userAgent = "";
        private String proxyUserAgent = "";
        private boolean keepProxyAlive = false;
        private boolean prefetchResources = false;
        private boolean fireHistoricalBeacons = true;
        private boolean applyEncryptedTracking = false;
        private int excludeFromSuppression = 0;
        private int consecutiveBreakTolerance = 0;
        private UUID token = UUID.randomUUID();
        private final Map customHeaders = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

        public SessionProperties() {
        }

        public static void setDebugFlags(int flags) {
            Log2.setDebugFlags(flags);
        }

        public boolean isApplyEncryptedTracking() {
            return applyEncryptedTracking;
        }

        public int getConsecutiveBreakTolerance() {
            return consecutiveBreakTolerance;
        }

        public Map getCustomHeaders() {
            return customHeaders;
        }

        public int getExcludeFromSuppression() {
            return excludeFromSuppression;
        }

        public boolean isFireHistoricalBeacons() {
            return fireHistoricalBeacons;
        }

        /**
         * @return true if the SDK should keep opened proxy connections alive, false otherwise
         */
        public boolean isKeepProxyAlive() {
            return keepProxyAlive;
        }

        public boolean isPrefetchResources() {
            return prefetchResources;
        }

        public String getProxyUserAgent() {
            return proxyUserAgent;
        }

        public int getTimeout() {
            return timeout;
        }

        public int getResourceTimeout() {
            return resourceTimeout;
        }

        public UUID getToken() {
            return token;
        }

        public String getUserAgent() {
            return userAgent;
        }

        /**
         * Flag set to have resource media prefetched.
         *
         * @param prefetch when true resources are prefetched
         */
        public void setPrefetchResources(boolean prefetch) {
            this.prefetchResources = prefetch;
        }

        /**
         * Optional field to override default user agent for the proxy connection.
         *
         * @param userAgent user agent for the proxy connection
         */
        public void setProxyUserAgent(String userAgent) {
            this.proxyUserAgent = userAgent;
        }

        /**
         * Optional field to set timeout millisecond value for content connections.
         *
         * @param timeout the millisecond value to use for the connection
         */
        public void setTimeout(int timeout) {
            this.timeout = timeout;
        }

        /**
         * Optional field to set timeout millisecond value for resource connections.
         *
         * @param resourceTimeout the millisecond value to use for the connections
         */
        public void setResourceTimeout(int resourceTimeout) {
            this.resourceTimeout = resourceTimeout;
        }

        /**
         * Optional field to override default user agent for connections made by the SDK.
         *
         * @param userAgent the user agent for SDK connections
         */
        public void setUserAgent(String userAgent) {
            this.userAgent = userAgent;
        }

        /**
         * Returns the settings of the current instance.
         *
         * @return Current instance as a string
         */
        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("\n--------------- SessionProperties ---------------");
            sb.append("\n timeout: ").append(timeout);
            sb.append("\n resourceTimeout: ").append(resourceTimeout);
            sb.append("\n keepProxyAlive: ").append(keepProxyAlive);
            sb.append("\n userAgent: ").append(userAgent);
            sb.append("\n proxyUserAgent: ").append(proxyUserAgent);
            sb.append("\n prefetchResources: ").append(prefetchResources);
            sb.append("\n fireHistoricalBeacons: ").append(fireHistoricalBeacons);
            sb.append("\n applyEncryptedTracking: ").append(applyEncryptedTracking);
            sb.append("\n excludeFromSuppression: ").append(excludeFromSuppression);
            sb.append("\n consecutiveBreakTolerance: ").append(consecutiveBreakTolerance);
            sb.append("\n token: ").append(token);
            // An empty header map prints as NONE.
            sb.append("\n customHeaders: ").append(customHeaders.isEmpty() ? "NONE" : customHeaders);
            return sb.toString();
        }

        /**
         * Header keys are matched case-insensitively because the map uses CASE_INSENSITIVE_ORDER;
         * the token is shared, so a copy belongs to the same session identity.
         */
        protected SessionProperties(SessionProperties properties) {
            if (properties != null) {
                timeout = properties.timeout;
                resourceTimeout = properties.resourceTimeout;
                userAgent = properties.userAgent;
                proxyUserAgent = properties.proxyUserAgent;
                keepProxyAlive = properties.keepProxyAlive;
                prefetchResources = properties.prefetchResources;
                fireHistoricalBeacons = properties.fireHistoricalBeacons;
                applyEncryptedTracking = properties.applyEncryptedTracking;
                excludeFromSuppression = properties.excludeFromSuppression;
                consecutiveBreakTolerance = properties.consecutiveBreakTolerance;
                token = properties.token;
                customHeaders.putAll(properties.customHeaders);
            }
        }
    }
}

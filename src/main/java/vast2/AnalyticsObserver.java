package vast2;

/**
 * Describes an observer for analytics events (beaconing, etc.)
 */
public interface AnalyticsObserver {

    /**
     * Called when an Advert Break ends
     *
     * @param session The session object which the advert break is a part of
     */
    void onAdvertBreakEnd(PlaybackSession session);

    /**
     * Called when an Advert Break starts
     *
     * @param advertBreak The advert break which is starting
     * @param session     The session object which the advert break is a part of
     */
    void onAdvertBreakStart(AdBreak2 advertBreak, PlaybackSession session);

    /**
     * Called when an Advert ends
     *
     * @param session The session object which the advert is a part of
     */
    void onAdvertEnd(PlaybackSession session);

    /**
     * Called when an Advert starts
     *
     * @param advert  The advert which is starting
     * @param session The session object which the advert is a part of
     */
    void onAdvertStart(Advert advert, PlaybackSession session);

    /**
     * This method is designed to be used to update any UI that contains {@link Advert} information
     * such as; current offset, current break etc.
     *
     * @param session The session on which the update it based
     */
    void onAnalyticUpdate(PlaybackSession session);

    /**
     * Called when an Advert Break ends early
     *
     * @param advertBreak The advert break which ended early
     * @param session     The session object which the advert break is a part of
     */
    void onEarlyReturn(AdBreak2 advertBreak, PlaybackSession session);

    /**
     * Called when an error occurs that can not be gracefully recovered from (in the context of analytics)
     *
     * @param error   The error which has occurred
     * @param session The session object on which the error has occurred
     */
    void onSessionError(SessionError error, PlaybackSession session);

    /**
     * Called when an arbitrary Tracking Event is fired
     *
     * @param eventName The event name which has been fired
     * @param session   The session object on which the event has occurred
     */
    void onTrackingEvent(String eventName, PlaybackSession session);

    /**
     * Error kinds passed to onSessionError; TIMEOUT is the one sent when the session expires.
     */
    enum SessionError {
        /**
         * The Session has timed out
         */
        TIMEOUT,

        /**
         * The current position is within an unresolved ad break
         */
        UNRESOLVED_BREAK
    }
}

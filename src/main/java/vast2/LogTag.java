package vast2;

/**
 * LogTag provides SDK-wide constants and log tag helpers.
 */
public abstract class LogTag {
    /**
     * The user agent for this SDK
     */
    public static final String USER_AGENT = System.getProperty("http.agent") != null ?
            System.getProperty("http.agent") : "Example SDK/3.0";
    
    /**
     * VAST tracking event names matched against the manifest. Spelling and case must match
     * exactly.
     */
    static final String[] trackingEvents = {
            "loaded",
            "start",
            "firstQuartile",
            "midpoint",
            "thirdQuartile",
            "complete",
            "progress",
            "mute",
            "unmute",
            "pause",
            "resume",
            "rewind",
            "playerExpand",
            "playerCollapse",
            "closeLinear",
            "skip",
            "otherAdInteraction"
    };

    static final String[] creativeViewEvents = { "creativeView" };
    static final String[] verificationEvents = { "verificationNotExecuted" };
    static final String[] interactiveEvents = { "interactiveStart" };
    static final String[] breakEvents = { "breakStart", "breakEnd" };
    static final String[] companionEvents = {
            "creativeView",
            "mute",
            "unmute",
            "pause",
            "resume",
            "rewind",
            "skip",
            "playerExpand",
            "playerCollapse",
            "adExpand",
            "adCollapse",
            "minimize",
            "overlayViewDuration",
            "acceptInvitation",
            "close",
            "otherAdInteraction"
    };

    static final String[] quartileEvents = {
            "start",
            "firstQuartile",
            "midpoint",
            "thirdQuartile",
            "complete",
            "progress"
    };

    static final String[] nonLinearEvents = {
            "mute",
            "unmute",
            "pause",
            "resume",
            "rewind",
            "playerExpand",
            "playerCollapse",
            "closeLinear",
            "skip"
    };

    static final String[] companionTrackingEvents = {"creativeView", "close", "interactiveStart"};


    /**
     * <code>ErrorCode2</code> enum contains error codes for the SDK.
     */
    public enum ErrorCode2 {
        /**
         * Operation success or no error to report
         */
        NONE,
        /**
         * The URL was syntactically malformed
         */
        ERR_MALFORMED_URL,
        /**
         * Connection could not be established
         */
        ERR_CONNECTION_FAILED,
        /**
         * The host could not be resolved
         */
        ERR_UNRESOLVABLE_HOST,
        /**
         * The connection was established but timed out during read
         */
        ERR_READ_TIMEOUT,
        /**
         * A failure occurred whilst reading the stream
         */
        ERR_READ_STREAM,
        /**
         * The endpoint didn't return a valid response, the fallback URL will be played.
         */
        ERR_FALLBACK_URL;

        /**
         * Gets a corresponding error code for the enum.
         */
        public int getCode() {
            // ERR_CONNECTION_FAILED and ERR_UNRESOLVABLE_HOST share -1, and both read errors share
            // -2. NONE gives 0.
            switch (this) {
                case ERR_FALLBACK_URL:
                    return -21;
                case ERR_MALFORMED_URL:
                    return -3;
                case ERR_CONNECTION_FAILED:
                case ERR_UNRESOLVABLE_HOST:
                    return -1;
                case ERR_READ_TIMEOUT:
                case ERR_READ_STREAM:
                    return -2;
                default:
                    return 0;
            }
        }
    }


    /**
     * Convenience method to return a stack tag from the point at which this method is called.
     *
     * @return the tag
     */
    public static String getTag() {
        // Depth 2 skips getTagAt and getTag, so the tag names whoever called getTag.
        return LogTag.getTagAt(2);
    }

    /**
     * Convenience method to return a stack tag from the point that is 'depth' entries back from
     * the point at which this method is called. Where 'depth' is zero, the current point,
     * one is the previous point, two the ancestoral point, three the great ancestoral,
     * etc.
     *
     * @param depth the depth into the current stack
     * @return the tag
     */
    public static String getTagAt(int depth) {
        // Frame 0 is getTagAt itself. A depth past the stack's end throws
        // ArrayIndexOutOfBoundsException.
        final StackTraceElement[] stackTrace = new Throwable().fillInStackTrace().getStackTrace();

        return "ExampleAdManagement" +
                ":" + stackTrace[depth].getFileName() +
                ":" + stackTrace[depth].getMethodName() +
                ":" + stackTrace[depth].getLineNumber();
    }
}

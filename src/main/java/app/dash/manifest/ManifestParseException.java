package app.dash.manifest;

/**
 * Parse failure carrying a numeric code, a source label and four classification flags that default
 * to false.
 */
public class ManifestParseException extends Exception {

    private static final long serialVersionUID = -4380588994292540454L;
    private boolean recoverable = false;
    private boolean networkError = false;
    private boolean timedOut = false;
    private boolean malformed = false;
    private int errorCode;
    private String source = null;

    /**
     * Generic manifest parsing exception. Use specific constructors when applicable.
     * @param wrapped the cause whose message is used
     * @param code code to associate with the exception
     * @param source the source code throwing the exception
     */
    public ManifestParseException(Throwable wrapped, int code, String source) {
        // Calls wrapped.getMessage(), so a null wrapped throws NullPointerException before
        // anything else.
        super(wrapped.getMessage());
        // These interim values are overwritten below; errorCode and source always end up equal to
        // the arguments.
        this.errorCode = -1;
        this.source = null;
        // initCause may be called only once per throwable, so the cause is set here and not
        // through super.
        this.initCause(wrapped);
        recoverable = false;
        networkError = false;
        timedOut = false;
        malformed = false;
        this.errorCode = code;
        this.source = source;
    }

    /**
     *
     * @param message message to provide in exception
     * @param code code to associate with the exception
     * @param source the source code throwing the exception
     */
    public ManifestParseException(String message, int code, String source) {
        super(message);
        recoverable = false;
        networkError = false;
        timedOut = false;
        malformed = false;
        this.errorCode = code;
        this.source = source;
    }

    /**
     *
     * @param message message to provide in exception
     * @param isRecoverable true if the problem could be fixed and the operation retried
     * @param isTimedOut true if the reason is a network time out
     * @param isNetworkError true if the problem is a network related error.
     * @param isMalformed true if a required attribute or element was not present in the manifest.
     * @param code code to associate with the exception
     * @param source the source code throwing the exception
     */
    public ManifestParseException(String message, boolean isRecoverable, boolean isTimedOut, boolean isNetworkError, boolean isMalformed, int code, String source) {
        super(message);
        this.recoverable = isRecoverable;
        this.networkError = isNetworkError;
        this.timedOut = isTimedOut;
        this.malformed = isMalformed;
        this.errorCode = code;
        this.source = source;
    }

    /**
     * @return the source
     */
    public String getSource() {
        return source;
    }

    public int getErrorCode() { return errorCode; }

    /**
     * Determines whether the error can be recovered from and the download or
     * parse procedure retried at a later time.
     *
     * @return true if potentially recoverable
     */
    public boolean isRecoverable() { return recoverable; }

    /**
     * Determines whether the error is the result of a communication time out with the server.
     *
     * @return true if the server did not respond.
     */
    public boolean isTimedOut() { return timedOut; }

    /**
     * Determines if the error is the result of a manifest not containing the correct data or being in the correct format.
     *
     * @return true if the manifest is malformed.
     */
    public boolean isMalformed() { return malformed; }

    /**
     * Determines if the problem is a network related error.
     *
     * @return true if the error is network related
     */
    public boolean isNetworkError() { return networkError; }
}

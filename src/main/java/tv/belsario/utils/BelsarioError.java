package tv.belsario.utils;

/**
 * Error reported through ICommandCallback.onFailure: an error code such as "GENERIC_ERROR",
 * "COMMAND_FAILED" or "BAD_ARGS", and a message. Created with newError only.
 */
public class BelsarioError extends Exception {

    private static final String GENERIC_ERROR = "GENERIC_ERROR";

    private final String error;

    private BelsarioError(String error, String message) {
        super(message);
        this.error = error;
    }

    /**
     * An error with the GENERIC_ERROR code and the given message.
     */
    public static BelsarioError newError(String message) {
        return new BelsarioError(GENERIC_ERROR, message);
    }

    public static BelsarioError newError(String error, String message) {
        return new BelsarioError(error, message);
    }

    /**
     * The error code.
     */
    public String getError() {
        return error;
    }

    @Override
    public String toString() {
        return error + ": " + getMessage();
    }
}

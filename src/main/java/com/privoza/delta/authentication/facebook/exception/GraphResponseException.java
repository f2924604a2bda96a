/*
 * Checked error for a Graph request that returns no object. The no-argument form supplies a
 * default message, and the other constructors pass their arguments straight to Throwable. It
 * extends Throwable directly, so a catch of Exception will not catch it.
 */
package com.privoza.delta.authentication.facebook.exception;

/**
 * Exception that is thrown when Facebook's Graph response is null.
 */
public class GraphResponseException extends Throwable {

    public GraphResponseException() {
        super("Facebook Graph Response is null");
    }

    public GraphResponseException(String message) {
        super(message);
    }

    public GraphResponseException(String message, Throwable cause) {
        super(message, cause);
    }

    public GraphResponseException(Throwable cause) {
        super(cause);
    }

    protected GraphResponseException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }
}

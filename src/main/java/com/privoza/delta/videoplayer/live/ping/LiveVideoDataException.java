package com.privoza.delta.videoplayer.live.ping;

/**
 * Custom exception for live video data manager interactions.  Accepts a String message or a String message with a cause.
 */
public class LiveVideoDataException extends Exception {

    /**
     * An empty message rather than null, so getMessage() returns "" for this form.
     */
    public LiveVideoDataException() {
        this("");
    }

    public LiveVideoDataException(String errorMessage) {
        this(errorMessage, null);
    }

    public LiveVideoDataException(String message, Throwable cause) {
        super(message, cause);
    }

    public LiveVideoDataException(Throwable cause) {
        // Uses an empty message instead of deriving one from the cause.
        this("", cause);
    }
}

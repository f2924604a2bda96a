/*
 * Checked exception that wraps failures while fetching live asset info. Every constructor funnels
 * into the message-and-cause one, supplying an empty message or a null cause where none is given.
 */
package com.privoza.delta.videoplayerdata;

/**
 * Live Exception object
 */
public class LiveVideoDataException extends Exception {
    public LiveVideoDataException() {
        this("");
    }

    public LiveVideoDataException(String message) {
        this(message, null);
    }

    public LiveVideoDataException(String message, Throwable throwable) {
        super(message, throwable);
    }

    public LiveVideoDataException(Throwable throwable) {
        this("", throwable);
    }
}

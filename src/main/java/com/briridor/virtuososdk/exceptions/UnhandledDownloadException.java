package com.briridor.virtuososdk.exceptions;

/**
 * Thrown by the downloader when a download is requested in a state it cannot handle, such as while
 * the previous download thread is still active.
 */
public class UnhandledDownloadException extends RuntimeException {

    public UnhandledDownloadException(String message) {
        super(message);
    }
}

package com.briridor.virtuososdk.client;

/**
 * Thrown by the IBackplane calls when a prerequisite is not met: the device is not registered,
 * there is no backplane URL, or the application keys are invalid.
 */
public class BackplaneException extends Exception {

    public BackplaneException(String message) {
        super(message);
    }
}

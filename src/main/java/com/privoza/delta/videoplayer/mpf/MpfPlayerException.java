/*
 * Checked exception that carries only a message, with no cause.
 */
package com.privoza.delta.videoplayer.mpf;

public final class MpfPlayerException extends Exception {
    public MpfPlayerException(String message) {
        super(message);
    }
}

/*
 * Keeps one process-wide connected flag, read and written through the single shared INSTANCE.
 */
package com.privoza.delta.videoplayer.mpf.cast;

public final class CastSessionState {
    /**
     * Static, but guarded by locking INSTANCE, the only instance the private constructor allows.
     */
    private static boolean connected;
    public static final CastSessionState INSTANCE = new CastSessionState();

    private CastSessionState() {
    }

    public final synchronized boolean isConnected() {
        return connected;
    }

    public final synchronized void setConnected(boolean isConnected) {
        connected = isConnected;
    }
}

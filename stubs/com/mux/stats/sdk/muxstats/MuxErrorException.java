// Stand-in for Mux's ExoPlayer data SDK (com.mux.stats.sdk), which the registry does not serve.
// A playback error reported to the collector: a code and a message.
package com.mux.stats.sdk.muxstats;

public class MuxErrorException extends Exception {

    private final int code;

    public MuxErrorException(int code, String message) {
        super(message);
        this.code = code;
    }

    @Override
    public String toString() {
        return "MuxErrorException[" + code + "]: " + getMessage();
    }
}

/*
 * Immutable holder for one opt-out flag, converted into a ParcelableStreamCastHeartbeat carrying
 * the same value.
 */
package com.valroto.android.video.player.ext.cast.epg.metadata;

import com.valroto.android.video.player.ext.cast.args.ParcelableStreamCastHeartbeat;
import com.valroto.android.video.player.ext.cast.args.StreamCastHeartbeat;

public class CastParamsHeartbeat {

    private final boolean optOut;

    public CastParamsHeartbeat(final boolean argOptOut) {

        optOut = argOptOut;
    }

    /**
     * Each call builds a new heartbeat object; no instance is cached.
     */
    public StreamCastHeartbeat toStreamCastParamsHeartbeat() {

        return new ParcelableStreamCastHeartbeat(optOut);
    }

}

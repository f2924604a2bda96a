/*
 * Wraps the dma string and converts it into a ParcelableStreamLocation carrying that one value.
 */
package com.valroto.android.video.player.epg.delta;

import com.valroto.android.video.player.args.ParcelableStreamLocation;
import com.valroto.android.video.player.args.StreamLocation;

public class Location {

    public String dma;

    public StreamLocation toStreamLocation() {
        return new ParcelableStreamLocation(dma);
    }
}

/*
 * Converts to a new ParcelableStreamAdData built with no arguments, so no ad data is carried
 * across.
 */
package com.valroto.android.video.player.epg.delta;

import com.valroto.android.video.player.args.ParcelableStreamAdData;
import com.valroto.android.video.player.args.StreamAdData;

public class AdData {

    public StreamAdData toStreamAdData() {
        return new ParcelableStreamAdData();
    }
}

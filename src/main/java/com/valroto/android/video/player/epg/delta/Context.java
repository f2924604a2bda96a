/*
 * Holds an ip, a location and a time zone and converts them into a ParcelableStreamContext,
 * passing null for the location when none is set.
 */
package com.valroto.android.video.player.epg.delta;

import com.valroto.android.video.player.args.ParcelableStreamContext;
import com.valroto.android.video.player.args.StreamContext;

public class Context {

    public String ip;
    public Location location;
    public String timeZone;

    public StreamContext toStreamContext() {
        return new ParcelableStreamContext(ip, location != null ? location.toStreamLocation() : null,
                                           timeZone);
    }
}

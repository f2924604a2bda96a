/*
 * Holds one latitude and longitude pair, fixed at construction, and converts it into the
 * parcelable StreamCastGeo form used by the stream arguments.
 */
package com.valroto.android.video.playback.player.ext.cast.epg.metadata;

import com.valroto.android.video.playback.player.ext.cast.args.ParcelableStreamCastGeo;
import com.valroto.android.video.playback.player.ext.cast.args.StreamCastGeo;

/**
 * Latitude and longitude of the cast auth, marshalled to the Chromecast receiver.
 */
public class CastGeo {

    /**
     * Both coordinates are final, so they are set once in the constructor and never change
     * afterward.
     */
    private final double latitude;
    private final double longitude;

    public CastGeo(final double argLatitude,
                   final double argLongitude) {
        latitude = argLatitude;
        longitude = argLongitude;
    }

    /**
     * Creates a new parcelable object on every call rather than caching one.
     */
    public StreamCastGeo toStreamCastGeo() {
        return new ParcelableStreamCastGeo(latitude, longitude);
    }
}

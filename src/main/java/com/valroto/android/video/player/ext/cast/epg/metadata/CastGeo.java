package com.valroto.android.video.player.ext.cast.epg.metadata;

import com.valroto.android.video.player.ext.cast.args.ParcelableStreamCastGeo;
import com.valroto.android.video.player.ext.cast.args.StreamCastGeo;

/**
 * Immutable latitude and longitude that converts into the parcelable cast geo.
 */
public class CastGeo {

    private final double latitude;
    private final double longitude;

    public CastGeo(final double argLatitude,
                   final double argLongitude) {

        latitude = argLatitude;
        longitude = argLongitude;
    }

    public StreamCastGeo toStreamCastGeo() {

        // Latitude first, matching the ParcelableStreamCastGeo constructor.
        return new ParcelableStreamCastGeo(latitude, longitude);
    }
}

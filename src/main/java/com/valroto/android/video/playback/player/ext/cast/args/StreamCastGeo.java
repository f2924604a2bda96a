/*
 * Read-only latitude and longitude pair, implemented by ParcelableStreamCastGeo.
 */
package com.valroto.android.video.playback.player.ext.cast.args;

public interface StreamCastGeo {

    double getGeoLatitude();

    double getGeoLongitude();
}

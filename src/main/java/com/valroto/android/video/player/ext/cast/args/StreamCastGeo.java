/*
 * Read-only latitude and longitude pair for a cast location.
 */
package com.valroto.android.video.player.ext.cast.args;

public interface StreamCastGeo {

    double getGeoLatitude();

    double getGeoLongitude();

}

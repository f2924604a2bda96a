/*
 * Reports country and bandwidth values, with both bandwidth figures held as strings.
 */
package com.valroto.android.video.playback.player.args;

public interface StreamGeo
{
    String getBandwidth();

    String getBandwidthKbps();

    String getCountry();
}

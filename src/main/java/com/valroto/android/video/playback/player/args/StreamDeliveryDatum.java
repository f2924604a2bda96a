/*
 * Exposes a geo data string for one delivery data entry.
 */
package com.valroto.android.video.playback.player.args;

public interface StreamDeliveryDatum
{
    String getGeoData();
}

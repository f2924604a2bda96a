/*
 * Exposes a single geo data string for one delivery entry.
 */
package com.valroto.android.video.player.args;

public interface StreamDeliveryDatum {
    public String getGeoData();
}

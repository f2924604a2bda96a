/*
 * Geo info for an ad: country, a bandwidth string and bandwidth in kbps.
 */
package com.valroto.android.video.player.args;

public interface StreamGeo {
    public String getBandwidth();
    public String getCountry();
    public String getBandwidthKbps();
}

/*
 * Client context for tracking: IP address, location and time zone.
 */
package com.valroto.android.video.player.args;

public interface StreamContext {
    public String getIp();
    public StreamLocation getLocation();
    public String getTimeZone();
}

/*
 * Groups an IP address, a StreamLocation and a time zone string.
 */
package com.valroto.android.video.playback.player.args;

@SuppressWarnings("unused")
public interface StreamContext {
    String getIp();

    StreamLocation getLocation();

    String getTimeZone();
}

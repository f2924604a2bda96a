/*
 * Pairs an event name with its tracking string.
 */
package com.valroto.android.video.playback.player.args;

public interface StreamTrackingEvent {
    String getEvent();

    String getTracking();
}

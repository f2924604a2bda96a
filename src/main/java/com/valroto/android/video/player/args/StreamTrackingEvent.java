/*
 * Pairs an event name with its tracking string; StreamVerification holds a list of these.
 */
package com.valroto.android.video.player.args;

public interface StreamTrackingEvent {
    public String getEvent();
    public String getTracking();
}

/*
 * Read-only view exposing whether the heartbeat is opted out.
 */
package com.valroto.android.video.player.ext.cast.args;

public interface StreamCastHeartbeat {

    boolean getOptOut();

}

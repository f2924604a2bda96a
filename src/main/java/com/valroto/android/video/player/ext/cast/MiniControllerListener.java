/*
 * Callbacks a mini controller receives when a cast session connects, ends or updates its status.
 */
package com.valroto.android.video.player.ext.cast;

public interface MiniControllerListener {

    void sessionConnected();

    void sessionEnded();

    void statusUpdated();

}

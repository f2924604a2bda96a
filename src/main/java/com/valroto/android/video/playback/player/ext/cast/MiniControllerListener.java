/*
 * Callbacks a mini controller fragment implements for Cast session and media status events.
 */
package com.valroto.android.video.playback.player.ext.cast;

public interface MiniControllerListener {

    void sessionConnected();

    void sessionEnded();

    void statusUpdated();

}

/*
 * Holds a single Dma string for a StreamContext location.
 */
package com.valroto.android.video.playback.player.args;

public interface StreamLocation {
    String getDma();
}

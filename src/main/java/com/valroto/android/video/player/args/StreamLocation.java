/*
 * Location data holding only a dma string; StreamContext exposes it.
 */
package com.valroto.android.video.player.args;

public interface StreamLocation {
    public String getDma();
}

/*
 * Describes thumbnail layout through a prefix string plus boxed Width, Height, Bw and Bh values.
 */
package com.valroto.android.video.playback.player.args;

public interface StreamThumb {
    Integer getBh();
    Integer getBw();
    Integer getHeight();
    String getPrefix();
    Integer getWidth();
}

/*
 * Thumbnail layout: width, height, a URL prefix, and bw and bh, all as boxed Integers that can be
 * null.
 */
package com.valroto.android.video.player.args;

public interface StreamThumb {
    public Integer getWidth();
    public Integer getHeight();
    public String getPrefix();
    public Integer getBw();
    public Integer getBh();
}

package com.valroto.android.video.playback.player.ext.tv;

/**
 * The TV shutter's title and subtitle, set from the playing media.
 */
public interface FoxTVShutterViewUI {
    void setTitle(String text);

    void setSubTitle(String text);
}

package com.valroto.android.video.player.args;

/**
 * One auto-play still image; the url may be null.
 */
public interface StreamAutoPlayItem {
    public String getUrl();
}

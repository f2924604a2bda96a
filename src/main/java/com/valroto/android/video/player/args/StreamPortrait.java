package com.valroto.android.video.player.args;

/**
 * The portrait auto-play video; the url may be null.
 */
public interface StreamPortrait {
    public String getUrl();
}

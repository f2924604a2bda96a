package com.valroto.android.video.player.args;

/**
 * The default auto-play video; the url may be null.
 */
public interface StreamDefault {
    public String getUrl();
}

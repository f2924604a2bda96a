package com.valroto.android.video.player.args;

/**
 * Auto-play videos, default and portrait; either may be null.
 */
public interface StreamAutoPlayVideo {
    public StreamDefault getDefault();
    public StreamPortrait getPortrait();
}

package com.valroto.android.video.player.args;

/**
 * Auto-play still images per form factor; each variant may be null.
 */
public interface StreamAutoPlayStill {
    public StreamAutoPlayItem getDefault();
    public StreamAutoPlayItem getPortraitHandset();
    public StreamAutoPlayItem getPortraitTablet();
}

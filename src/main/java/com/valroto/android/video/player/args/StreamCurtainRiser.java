/*
 * Exposes two image URLs, one for key art and one for a network logo.
 */
package com.valroto.android.video.player.args;

public interface StreamCurtainRiser {
    public String getKeyArtImageUrl();
    public String getNetworkLogoImageUrl();
}

/*
 * Groups a network name with client id and sub-brand strings.
 */
package com.valroto.android.video.playback.player.args;

public interface StreamNielsenNetwork {
    String getNetwork();

    String getNielsenClientId();

    String getNielsenSubBrand();
}

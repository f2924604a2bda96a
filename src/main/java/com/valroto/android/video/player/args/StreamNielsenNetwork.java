/*
 * Network identity strings: a client id, the network name and a sub-brand.
 */
package com.valroto.android.video.player.args;

public interface StreamNielsenNetwork {
    public String getNielsenClientId();
    public String getNetwork();
    public String getNielsenSubBrand();
}

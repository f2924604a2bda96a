package com.valroto.android.video.player.args;

/**
 * Versions of a resolved content SKU.
 */
public interface StreamVersions {
    public String getCms();
}

/*
 * Holds whether playback needs DRM and the license server URL to use when it does.
 */
package com.valroto.android.video.player.api.models;

public class DRM {
    public boolean required;
    public String widevineLicenseURL;
}

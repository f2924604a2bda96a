package com.valroto.android.video.player.args;

/**
 * One release type of the media; all values are strings and may be null.
 */
public interface StreamReleaseType {
    public String getAdType();
    public String getAspectRatio();
    public String getLanguage();
    public String getReleaseType();
}

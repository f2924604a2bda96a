/*
 * A panel of media items that also carries a relative URL.
 */
package com.valroto.android.video.playback.poc;

public class Series extends ScreenPanel {
    public String relativeUrl;
}

/*
 * Pre-play reply with a prefix, ads, play and interstitial URLs, an sid and an error string; every
 * field is public and null until set.
 */
package com.valroto.android.video.playback.api.models;

import com.valroto.android.video.playback.epg.delta.Ads;

public class PrePlayResponse {
    public String prefix;
    public Ads ads;
    public String playURL;
    public String interstitialURL;
    public String sid;
    public String error;

    public PrePlayResponse() {
    }

    public PrePlayResponse(String prefix, Ads ads, String playURL, String interstitialURL, String sid, String error) {
        this.prefix = prefix;
        this.ads = ads;
        this.playURL = playURL;
        this.interstitialURL = interstitialURL;
        this.sid = sid;
        this.error = error;
    }
}

/*
 * Gathers the pre-play answer for a stream in public mutable fields: a URL prefix, redirect and
 * play URLs, ad data, an interstitial URL, a sid, an error string and DRM details.
 */
package com.valroto.android.video.player.api.models;

import com.valroto.android.video.player.epg.delta.Ads;

public class PrePlayResponse {

    public String prefix, redirectUrl;
    public String playURL;
    public Ads ads;
    public String interstitialURL;
    public String sid;

    public String error;

    public DRM drm;


    public PrePlayResponse() {}

    /**
     * Sets only six fields; redirectUrl and drm stay null and must be assigned separately.
     */
    public PrePlayResponse(String prefix, Ads ads, String playURL, String interstitialURL, String sid, String error) {
        this.prefix = prefix;
        this.ads = ads;
        this.playURL = playURL;
        this.interstitialURL = interstitialURL;
        this.sid = sid;
        this.error = error;
    }
}

/*
 * Ping reply holding the next ping time, ads and an error string.
 */
package com.valroto.android.video.playback.api.models;

import com.valroto.android.video.playback.epg.delta.Ads;
import com.google.gson.annotations.SerializedName;

public class PingResponse {
    /**
     * Read from the JSON key next_time; boxed, so it is null when absent.
     */
    @SerializedName("next_time")
    public Double nextTime;

    public Ads ads;

    public String error;

    public PingResponse() {}

    public PingResponse(Double nextTime, Ads ads, String error) {
        this.nextTime = nextTime;
        this.ads = ads;
        this.error = error;
    }
}

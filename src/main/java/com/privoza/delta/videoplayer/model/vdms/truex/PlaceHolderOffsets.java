/*
 * Read-only Gson model for one placeholder span: ad and break indexes plus a start and end time.
 * Numeric keys missing from the JSON leave the defaults of 0 and 0.0.
 */
package com.privoza.delta.videoplayer.model.vdms.truex;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("UnusedDeclaration")
public class PlaceHolderOffsets {

    @SerializedName("adsIndex")
    private int adsIndex;

    @SerializedName("breaksIndex")
    private int breaksIndex;

    @SerializedName("endTime")
    private double endTime;

    /**
     * The JSON key read here is spelled "starTime", while the field and getter say startTime.
     * Changing the annotation value would stop this field from being filled.
     */
    @SerializedName("starTime")
    private double startTime;

    public int getAdsIndex() {
        return adsIndex;
    }

    public int getBreaksIndex() {
        return breaksIndex;
    }

    public double getEndTime() {
        return endTime;
    }

    public double getStartTime() {
        return startTime;
    }
}

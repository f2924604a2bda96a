/*
 * Gson model of one ad break: its ads, id, duration, tracking events, size, position, time offset
 * and type. Each field is filled from the JSON key in its annotation and read through a getter.
 */
package com.privoza.delta.videoplayer.model.vdms;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class AdBreak {

    @SerializedName("ads")
    List<IndividualAd> ads;
    @SerializedName("breakId")
    String breakId;
    /**
     * duration, height, timeOffset and width are primitive doubles, so an absent key leaves 0.0
     * instead of null.
     */
    @SerializedName("duration")
    double duration;
    @SerializedName("events")
    IndividualAdEvent events;
    @SerializedName("height")
    double height;
    @SerializedName("position")
    String position;
    @SerializedName("timeOffset")
    double timeOffset;
    @SerializedName("type")
    String type;
    @SerializedName("width")
    double width;

    public List<IndividualAd> getAds() {
        return ads;
    }

    public String getBreakId() {
        return breakId;
    }

    public double getDuration() {
        return duration;
    }

    public IndividualAdEvent getEvents() {
        return events;
    }

    public double getHeight() {
        return height;
    }

    public String getPosition() {
        return position;
    }

    public double getTimeOffset() {
        return timeOffset;
    }

    public String getType() {
        return type;
    }

    public double getWidth() {
        return width;
    }
}

/*
 * Gson model pairing an index with a time offset. Absent keys leave 0 and 0.0.
 */
package com.privoza.delta.videoplayer.model.vdms;

import com.google.gson.annotations.SerializedName;

public class AdBreakOffset {

    @SerializedName("index")
    int index;
    @SerializedName("timeOffset")
    double timeOffset;

    public int getIndex() {
        return index;
    }

    public double getTimeOffset() {
        return timeOffset;
    }
}

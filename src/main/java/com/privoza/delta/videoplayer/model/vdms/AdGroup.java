/*
 * Gson model of the ads block, holding the breaks, the break offsets and the placeholder offsets
 * as lists. A list stays null when its key is missing.
 */
package com.privoza.delta.videoplayer.model.vdms;

import com.privoza.delta.videoplayer.model.vdms.truex.PlaceHolderOffsets;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class AdGroup {
    @SerializedName("breaks")
    List<AdBreak> breaks;
    @SerializedName("breakOffsets")
    List<AdBreakOffset> breakOffsets;
    @SerializedName("placeholderOffsets")
    List<PlaceHolderOffsets> placeHolderOffsets;


    public List<AdBreakOffset> getBreakOffsets() {
        return breakOffsets;
    }

    public List<AdBreak> getBreaks() {
        return breaks;
    }

    public List<PlaceHolderOffsets> getPlaceHolderOffsets() {
        return placeHolderOffsets;
    }

    /**
     * The group counts as empty when breaks is null or has no entries. The offset lists are not
     * checked, so a group with offsets but no breaks is still empty.
     */
    public boolean isEmpty() {
        return breaks == null || breaks.isEmpty();
    }

    @Override
    public String toString() {
        return "AdGroup{" +
                "breaks=" + breaks +
                ", breakOffsets=" + breakOffsets +
                ", placeHolderOffsets=" + placeHolderOffsets +
                '}';
    }
}

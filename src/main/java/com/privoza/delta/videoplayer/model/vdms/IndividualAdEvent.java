/*
 * Gson model of the string lists tied to an ad: click-throughs, click trackings, completes, first
 * quartiles, midpoints, third quartiles, impressions, and a list under GENERIC. Each list is
 * returned as is. A key missing from the JSON leaves its list null, so callers must check before
 * iterating.
 */
package com.privoza.delta.videoplayer.model.vdms;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class IndividualAdEvent {

    @SerializedName("clickthroughs")
    List<String> clickthroughs;
    @SerializedName("clicktrackings")
    List<String> clicktrackings;
    @SerializedName("completes")
    List<String> completes;

    @SerializedName("midpoints")
    List<String> midpoints;

    @SerializedName("firstquartiles")
    List<String> firstquartiles;

    @SerializedName("thirdquartiles")
    List<String> thirdquartiles;

    /**
     * This key is upper-case GENERIC, unlike the lower-case keys of the other lists. The
     * annotation must keep that exact spelling for the list to be filled.
     */
    @SerializedName("GENERIC")
    List<String> generic;

    @SerializedName("impressions")
    List<String> impressions;

    public List<String> getClickthroughs() {
        return clickthroughs;
    }

    public List<String> getClicktrackings() {
        return clicktrackings;
    }

    public List<String> getCompletes() {
        return completes;
    }

    public List<String> getFirstquartiles() {
        return firstquartiles;
    }

    public List<String> getGeneric() {
        return generic;
    }

    public List<String> getImpressions() {
        return impressions;
    }

    public List<String> getMidpoints() {
        return midpoints;
    }

    public List<String> getThirdquartiles() {
        return thirdquartiles;
    }
}

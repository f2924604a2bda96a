/*
 * Gson model for one image entry in several sizes; only altText and raw can be read here, because
 * the FHD, HD and SD fields have no getters.
 */
package com.privoza.delta.network.model.search;

import com.google.gson.annotations.SerializedName;

public class ImageGroup {

    @SerializedName("altText")
    String altText;
    @SerializedName("FHD")
    String fHD;
    @SerializedName("HD")
    String hD;
    @SerializedName("raw")
    String raw;
    @SerializedName("SD")
    String sD;

    public String getAltText() {
        return altText;
    }

    public String getRaw() {
        return raw;
    }
}

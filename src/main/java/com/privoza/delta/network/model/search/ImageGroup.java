package com.privoza.delta.network.model.search;

import serialization.SerializedKey;

/**
 * The fields are package-private and only altText and raw have getters. The FHD, HD and SD
 * variants are filled in during parsing but cannot be read from outside this package.
 */
public class ImageGroup {

    @SerializedKey("altText")
    String altText;
    @SerializedKey("FHD")
    String fHD;
    @SerializedKey("HD")
    String hD;
    @SerializedKey("raw")
    String raw;
    @SerializedKey("SD")
    String sD;

    public String getAltText() {
        return altText;
    }

    public String getRaw() {
        return raw;
    }
}

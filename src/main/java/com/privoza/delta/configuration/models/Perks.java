/*
 * Gson model for one perk: an image reference, plus a string key read from the JSON field
 * "stringsKey".
 */
package com.privoza.delta.configuration.models;

import com.google.gson.annotations.SerializedName;

public class Perks {

    @SerializedName("image")
    public String image;

    @SerializedName("stringsKey")
    public String externalStringKey;

    public String getExternalStringKey() {
        return externalStringKey;
    }

    public String getImage() {
        return image;
    }
}

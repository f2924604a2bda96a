/*
 * Logo is one logo entry that Gson fills from the JSON keys "type", "logoType" and "url", and it
 * exposes them read-only through getters. The type value is meant to be one of the two Type
 * strings.
 */
package com.privoza.delta.acdcauth.authentication.network.model;

import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Logo {

    @Type
    @SerializedName("type")
    private String type;

    @SerializedName("logoType")
    private String logoType;

    @SerializedName("url")
    private String url;

    public Logo(@Type String type, String logoType, String url) {
        this.type = type;
        this.logoType = logoType;
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public String getLogoType() {
        return logoType;
    }

    public String getUrl() {
        return url;
    }

    /**
     * SOURCE retention drops the Type marker before runtime, so Gson does not check it and stores
     * whatever string the JSON carries.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
        String MAIN = "main";
        String SECONDARY = "secondary";
    }
}

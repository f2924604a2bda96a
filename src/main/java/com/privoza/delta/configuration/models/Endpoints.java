/*
 * Holds three endpoint strings read from JSON keys matching their getter names; empty() sets all
 * of them to "" for callers that need non-null values, and toString prints all three.
 */
package com.privoza.delta.configuration.models;

import com.google.gson.annotations.SerializedName;

public class Endpoints {

    @SerializedName("adobeAuth")
    private String adobeAuth;

    @SerializedName("noProvider")
    private String noProvider;

    @SerializedName("adobeCm")
    private String adobeCm;

    /**
     * Builds a new instance on each call, so changes to one fallback never reach another.
     */
    static Endpoints empty() {
        Endpoints endpoints = new Endpoints();
        endpoints.adobeAuth = "";
        endpoints.noProvider = "";
        endpoints.adobeCm = "";
        return endpoints;
    }

    public String getAdobeAuth() {
        return adobeAuth;
    }

    public String getAdobeCm() {
        return adobeCm;
    }

    public String getNoProvider() {
        return noProvider;
    }

    @Override
    public String toString() {
        return "Endpoints{" +
                "adobeAuth='" + adobeAuth + '\'' +
                ", noProvider='" + noProvider + '\'' +
                ", adobeCm='" + adobeCm + '\'' +
                '}';
    }

}

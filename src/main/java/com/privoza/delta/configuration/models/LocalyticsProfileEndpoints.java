/*
 * Gson-mapped endpoint strings read from the "appScoped" and "orgScoped" JSON keys; there are no
 * setters, and a missing key leaves its getter returning null.
 */
package com.privoza.delta.configuration.models;

import com.google.gson.annotations.SerializedName;

public class LocalyticsProfileEndpoints {

    @SerializedName("appScoped")
    private String appScoped;

    @SerializedName("orgScoped")
    private String orgScoped;

    public String getAppScoped() {
        return appScoped;
    }

    public String getOrgScoped() {
        return orgScoped;
    }

}

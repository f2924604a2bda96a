/*
 * Gson-mapped holder for a profile API block: the "apiKey" string and the nested "endpoints"
 * object, each null when its key is absent from the JSON.
 */
package com.privoza.delta.configuration.models;

import com.google.gson.annotations.SerializedName;

public class LocalyticsProfileAPI {

    @SerializedName("apiKey")
    private String apiKey;

    @SerializedName("endpoints")
    private LocalyticsProfileEndpoints endpoints;

    public String getApiKey() {
        return apiKey;
    }

    public LocalyticsProfileEndpoints getEndpoints() {
        return endpoints;
    }

}

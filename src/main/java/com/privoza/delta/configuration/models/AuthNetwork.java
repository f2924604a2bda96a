/*
 * Per-network auth entry with a resource id and a list of further networks it authorizes; both
 * stay null when absent from the JSON.
 */
package com.privoza.delta.configuration.models;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class AuthNetwork {

    @SerializedName("resourceId")
    String resourceId;

    @SerializedName("additionalAuthorizedNetworks")
    List<String> additionalAuthorizedNetworks;

    public List<String> getAdditionalAuthorizedNetworks() {
        return additionalAuthorizedNetworks;
    }

    public String getResourceId() {
        return resourceId;
    }

}

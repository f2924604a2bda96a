/*
 * Holds an app id, a default channel and an Endpoints object; empty() builds a fallback with ""
 * strings and Endpoints.empty(), so none of its getters return null.
 */
package com.privoza.delta.configuration.models;

public class ConcurrencyMonitoring {

    private String appId;
    private String defaultChannel;
    private Endpoints endpoints;

    static ConcurrencyMonitoring empty() {
        ConcurrencyMonitoring config = new ConcurrencyMonitoring();
        config.appId = "";
        config.defaultChannel = "";
        config.endpoints = Endpoints.empty();
        return config;
    }

    public String getAppId() {
        return appId;
    }

    public String getDefaultChannel()
    {
        return defaultChannel;
    }

    public Endpoints getEndpoints() {
        return endpoints;
    }

}

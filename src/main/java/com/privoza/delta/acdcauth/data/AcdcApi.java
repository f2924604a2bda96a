/*
 * Holds the device fields, base URL, API key, auth object and endpoints that the ACDC layer reads,
 * fixed once built. ApiKeyInterceptor sends the key, DeviceParametersInterceptor adds the three
 * device fields to the query, and the ACDC Retrofit takes the base URL.
 */
package com.privoza.delta.acdcauth.data;

/**
 * The device, server and auth settings the ACDC calls are made with. Every value may be absent.
 */
public final class AcdcApi {

    private final String deviceId;

    private final String deviceModel;

    private final String deviceOsName;

    private final String baseUrl;

    private final String apiKey;

    private final AcdcAuth auth;

    private final AcdcApiEndpoints endpoints;

    /**
     * No argument is checked or transformed; each getter returns exactly the reference passed
     * here, so a null stays null for its reader to handle.
     */
    public AcdcApi(String deviceId, String deviceModel, String deviceOsName,
                   String baseUrl, String apiKey, AcdcAuth auth,
                   AcdcApiEndpoints endpoints) {
        this.deviceId = deviceId;
        this.deviceModel = deviceModel;
        this.deviceOsName = deviceOsName;
        this.baseUrl = baseUrl;
        this.apiKey = apiKey;
        this.auth = auth;
        this.endpoints = endpoints;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getDeviceOsName() {
        return deviceOsName;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getApiKey() {
        return apiKey;
    }

    public AcdcAuth getAuth() {
        return auth;
    }

    public AcdcApiEndpoints getEndpoints() {
        return endpoints;
    }
}

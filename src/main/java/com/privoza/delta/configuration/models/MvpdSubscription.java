package com.privoza.delta.configuration.models;

import com.google.gson.annotations.SerializedName;

/**
 * TV provider subscription settings; enabled is "on" when the subscription is offered.
 */
public class MvpdSubscription implements ConfigItem {

    @SerializedName("enabled")
    private String enabled;

    @SerializedName("appSignIn")
    private AppSignIn appSignIn;

    @SerializedName("mvpdSignIn")
    private MvpdSignIn mvpdSignIn;

    public String getEnabled() {
        return enabled;
    }

    public AppSignIn getAppSignIn() {
        return appSignIn;
    }

    public MvpdSignIn getMvpdSignIn() {
        return mvpdSignIn;
    }
}

package com.privoza.delta.configuration.models;

import com.google.gson.annotations.SerializedName;

/**
 * TV provider sign-in settings; enabled is "on" when sign-in is offered.
 */
public class MvpdSignIn implements ConfigItem {

    @SerializedName("enabled")
    private String enabled;

    @SerializedName("enableMultiChannelMode")
    private Boolean enableMultiChannelMode;

    public String getEnabled() {
        return enabled;
    }

    public Boolean getEnableMultiChannelMode() {
        return enableMultiChannelMode;
    }
}

/*
 * Single-flag model read from the JSON key "enabled"; empty() builds a disabled instance for this
 * package.
 */
package com.privoza.delta.configuration.models;

import com.google.gson.annotations.SerializedName;

public class Sso {

    @SerializedName("enabled")
    private boolean enabled;

    static Sso empty() {
        Sso sso = new Sso();
        sso.enabled = false;
        return sso;
    }

    public boolean isEnabled() {
        return enabled;
    }
}

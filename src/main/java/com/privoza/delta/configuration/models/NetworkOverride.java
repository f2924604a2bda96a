/*
 * Gson-mapped settings that pick a network name and an image key for each product code, each with
 * a default value. The two lookups return null when their map is absent or has no entry for the
 * code. The defaults are read through separate getters and are never applied by the lookups.
 */
package com.privoza.delta.configuration.models;

import java.util.Map;

import com.google.gson.annotations.SerializedName;

public class NetworkOverride {

    @SerializedName("@note")
    private String refNote;
    private Map<String, String> networkOverride;
    @SerializedName("default")
    private String defaultNetwork;
    private Map<String, String> networkOverrideImageKey;
    private String defaultImageKey;

    @Override
    public String toString() {
        return "NetworkOverride{" +
                "refNote='" + refNote + '\'' +
                ", networkOverride=" + networkOverride +
                ", defaultNetwork='" + defaultNetwork + '\'' +
                ", networkOverrideImageKey=" + networkOverrideImageKey +
                ", defaultImageKey='" + defaultImageKey + '\'' +
                '}';
    }

    public String getDefaultImageKey() {
        return defaultImageKey;
    }

    public String getDefaultNetwork() {
        return defaultNetwork;
    }

    /**
     * Returns the image key mapped to productCode, or null when the map was missing from the JSON
     * or lacks that code; defaultImageKey is not substituted.
     */
    public String getNetworkImageOverride(String productCode) {
        if (networkOverrideImageKey != null) {
            return networkOverrideImageKey.get(productCode);
        } else {
            return null;
        }
    }

    /**
     * With a map of {"A":"net1"}, code "A" gives "net1" and code "B" gives null, as does any code
     * when the map is absent.
     */
    public String getNetworkOverride(String productCode) {
        if (networkOverride != null) {
            return networkOverride.get(productCode);
        } else {
            return null;
        }
    }

    public String getRefNote() {
        return refNote;
    }
}

package com.privoza.delta.network.model.search;

import serialization.Exposed;
import serialization.SerializedKey;

/**
 * Holds the colour values of a search result as plain strings, exactly as received. No format is
 * checked here, so any field can be null when its key is absent from the payload.
 */
public class Colors {
    @Exposed
    @SerializedKey("accent")
    private String accent;
    @Exposed
    @SerializedKey("primary")
    private String primary;
    @Exposed
    @SerializedKey("scheme")
    private String scheme;
    /**
     * The field names match the JSON keys, except that secondaryText keeps its camel-case key
     * unchanged.
     */
    @Exposed
    @SerializedKey("secondary")
    private String secondary;
    @Exposed
    @SerializedKey("secondaryText")
    private String secondaryText;

    public String getAccent() {
        return accent;
    }

    public String getPrimary() {
        return primary;
    }

    public String getScheme() {
        return scheme;
    }

    public String getSecondary() {
        return secondary;
    }

    public String getSecondaryText() {
        return secondaryText;
    }

    public void setAccent(String accent) {
        this.accent = accent;
    }

    public void setPrimary(String primary) {
        this.primary = primary;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public void setSecondary(String secondary) {
        this.secondary = secondary;
    }

    public void setSecondaryText(String secondaryText) {
        this.secondaryText = secondaryText;
    }

}

/*
 * Plain Gson model for one set of five named color strings (accent, primary, scheme, secondary,
 * secondaryText), read from a JSON object whose keys match the @SerializedName values; Member
 * holds one as its colorList.
 */
package com.privoza.delta.network.model.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Colors {
    @Expose
    @SerializedName("accent")
    private String accent;
    @Expose
    @SerializedName("primary")
    private String primary;
    @Expose
    @SerializedName("scheme")
    private String scheme;
    @Expose
    @SerializedName("secondary")
    private String secondary;
    @Expose
    @SerializedName("secondaryText")
    private String secondaryText;

    /**
     * Each getter returns null when its key was missing from the JSON or held null, since nothing
     * here supplies a default; the setters store whatever they receive, null included.
     */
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

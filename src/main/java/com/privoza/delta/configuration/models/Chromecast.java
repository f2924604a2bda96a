/*
 * Holds an id and an extra-parameters string read from JSON; empty() sets both to "" so a fallback
 * instance never returns null from its getters.
 */
package com.privoza.delta.configuration.models;

import com.google.gson.annotations.SerializedName;

public class Chromecast {

    @SerializedName("id")
    private String id;

    @SerializedName("extraParams")
    private String extraParams;

    static Chromecast empty() {
        Chromecast chromecast = new Chromecast();
        chromecast.id = "";
        chromecast.extraParams = "";
        return chromecast;
    }

    public String getExtraParams() {
        return extraParams;
    }

    public String getId() {
        return id;
    }

}

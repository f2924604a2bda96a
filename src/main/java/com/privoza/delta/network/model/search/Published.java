/*
 * Maps one JSON object through Gson: a boolean under "cms" and four values under "development",
 * "local", "production" and "staging", each with a plain getter and setter.
 */
package com.privoza.delta.network.model.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Published {

    /**
     * Stays false when the JSON has no "cms" key, because Gson leaves an unset primitive at its
     * default.
     */
    @Expose
    @SerializedName("cms")
    private boolean cms;
    /**
     * Typed as Object, so Gson stores whatever generic value the JSON holds here, such as a
     * String, a Double or a map, and callers must check the type before use.
     */
    @Expose
    @SerializedName("development")
    private Object development;
    @Expose
    @SerializedName("local")
    private Object local;
    @Expose
    @SerializedName("production")
    private Object production;
    @Expose
    @SerializedName("staging")
    private Object staging;

    public Object getDevelopment() {
        return development;
    }

    public Object getLocal() {
        return local;
    }

    public Object getProduction() {
        return production;
    }

    public Object getStaging() {
        return staging;
    }

    public boolean isCms() {
        return cms;
    }

    public void setCms(boolean cms) {
        this.cms = cms;
    }

    public void setDevelopment(Object development) {
        this.development = development;
    }

    public void setLocal(Object local) {
        this.local = local;
    }

    public void setProduction(Object production) {
        this.production = production;
    }

    public void setStaging(Object staging) {
        this.staging = staging;
    }

}

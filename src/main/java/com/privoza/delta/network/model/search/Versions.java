/*
 * Maps one JSON object of version values under "cms", "development", "local", "production" and
 * "staging" through Gson, with a getter and setter for each field.
 */
package com.privoza.delta.network.model.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Versions {

    /**
     * A missing key leaves the matching field null.
     */
    @Expose
    @SerializedName("cms")
    private String cms;
    @Expose
    @SerializedName("development")
    private String development;
    /**
     * Unlike its four String siblings, local is an Object, so Gson keeps whatever JSON value
     * arrives there, whether a string, number, object or null.
     */
    @Expose
    @SerializedName("local")
    private Object local;
    @Expose
    @SerializedName("production")
    private String production;
    @Expose
    @SerializedName("staging")
    private String staging;

    public String getCms() {
        return cms;
    }

    public String getDevelopment() {
        return development;
    }

    public Object getLocal() {
        return local;
    }

    public String getProduction() {
        return production;
    }

    public String getStaging() {
        return staging;
    }

    public void setCms(String cms) {
        this.cms = cms;
    }

    public void setDevelopment(String development) {
        this.development = development;
    }

    public void setLocal(Object local) {
        this.local = local;
    }

    public void setProduction(String production) {
        this.production = production;
    }

    public void setStaging(String staging) {
        this.staging = staging;
    }

}

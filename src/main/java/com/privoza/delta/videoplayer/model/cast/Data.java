/*
 * Middle node of the cast analytics message: CastAnalytics gives it an embedded host label, an
 * OmniConfig and a host, then attaches it to Details. Each field has a plain setter and a
 * with-variant that returns this, so calls can be chained.
 */
package com.privoza.delta.videoplayer.model.cast;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {
    /**
     * SerializedName makes Gson write this field under the key embedded_host rather than the Java
     * field name.
     */
    @Expose
    @SerializedName("embedded_host")
    private String embeddedHost;

    @Expose
    private OmniConfig omniConfig;

    @Expose
    private String host;

    /**
     * @return The embeddedHost
     */
    public String getEmbeddedHost() {
        return embeddedHost;
    }

    /**
     * @param embeddedHost The embedded_host
     */
    public void setEmbeddedHost(String embeddedHost) {
        this.embeddedHost = embeddedHost;
    }

    public Data withEmbeddedHost(String embeddedHost) {
        this.embeddedHost = embeddedHost;
        return this;
    }

    /**
     * @return The omniConfig
     */
    public OmniConfig getOmniConfig() {
        return omniConfig;
    }

    /**
     * @param omniConfig The omniConfig
     */
    public void setOmniConfig(OmniConfig omniConfig) {
        this.omniConfig = omniConfig;
    }

    public Data withOmniConfig(OmniConfig omniConfig) {
        this.omniConfig = omniConfig;
        return this;
    }

    /**
     * @return The host
     */
    public String getHost() {
        return host;
    }

    /**
     * @param host The host
     */
    public void setHost(String host) {
        this.host = host;
    }

    public Data withHost(String host) {
        this.host = host;
        return this;
    }
}

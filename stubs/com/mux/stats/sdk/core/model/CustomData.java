// Stand-in for Mux's ExoPlayer data SDK (com.mux.stats.sdk), which the registry does not serve.
// The customer's own dimensions for a view (DRM, region, partner, session id): plain values, kept as set.
package com.mux.stats.sdk.core.model;

public class CustomData {

    private String drm;
    private String region;
    private String partner;
    private String sessionId;

    public void setDrm(String drm) {
        this.drm = drm;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setPartner(String partner) {
        this.partner = partner;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public String toString() {
        return "CustomData[drm=" + drm + ", region=" + region + ", partner=" + partner
                + ", sessionId=" + sessionId + "]";
    }
}

/*
 * Carries report-suite id, tracking server and SSL flag as an "sc" payload, each setter mirroring
 * its value into put. Copying routes all three through the setters; null sets defaults on the
 * fields only.
 */
package app.analytics12;

public class SessionInfo extends AnalyticsPayload {
    private String rsid;
    /**
     * Boxed Boolean, so setSsl(null) stores null and a copy made from it passes null along.
     */
    private Boolean ssl;
    private String trackingServer;

    public String getRsid() {
        return this.rsid;
    }

    public Boolean getSsl() {
        return this.ssl;
    }

    public String getTrackingServer() {
        return this.trackingServer;
    }

    public void setRsid(String rsid) {
        this.rsid = rsid;
        put("rsid", rsid, null);
    }

    public void setSsl(Boolean ssl) {
        this.ssl = ssl;
        // Unlike the other setters here, ssl is handed to put with ParamFormat.SHORT instead of
        // null.
        put("ssl", ssl, ParamFormat.SHORT);
    }

    public void setTrackingServer(String trackingServer) {
        this.trackingServer = trackingServer;
        put("tracking_server", trackingServer, null);
    }

    public SessionInfo() {
        this((SessionInfo) null);
    }

    public SessionInfo(SessionInfo sessionInfo) {
        super("sc");
        if (sessionInfo != null) {
            setRsid(sessionInfo.getRsid());
            setTrackingServer(sessionInfo.getTrackingServer());
            setSsl(sessionInfo.getSsl());
            return;
        }
        this.rsid = "";
        this.trackingServer = "";
        // Defaults to FALSE on the field only; put is not called.
        this.ssl = Boolean.FALSE;
    }
}

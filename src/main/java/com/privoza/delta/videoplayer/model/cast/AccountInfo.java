/*
 * Plain holder for an analytics account id and tracking server; CastAnalytics fills both only when
 * its config asset is read, and otherwise they stay null.
 */
package com.privoza.delta.videoplayer.model.cast;

public class AccountInfo{
    private String account;
    private String trackingServer;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getTrackingServer() {
        return trackingServer;
    }

    public void setTrackingServer(String trackingServer) {
        this.trackingServer = trackingServer;
    }
}

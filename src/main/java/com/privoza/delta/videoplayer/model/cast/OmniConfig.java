/*
 * Holds the omni configuration part of the cast analytics message: source, mvpd, player id,
 * entitlement, network, account info and a session id, all marked for Gson. CastAnalytics fills
 * every field, using setMvpd to set three of them at once. Setters and with-variants store
 * arguments as given without checks, so nulls are kept and are left out of output under Gson
 * defaults.
 */
package com.privoza.delta.videoplayer.model.cast;

import com.google.gson.annotations.Expose;

public class OmniConfig {

    @Expose
    private String source;
    @Expose
    private String mvpd;
    /**
     * Has no getter or setter of its own; it is written only through setMvpd or withMvpd.
     */
    @Expose
    private String playerId;
    @Expose
    private String entitled;
    @Expose
    private String network;
    @Expose
    private AccountInfo accountInfo;
    @Expose
    private String omniSessionId;

    /**
     * @return The source
     */
    public String getSource() {
        return source;
    }

    /**
     * @param source The source
     */
    public void setSource(String source) {
        this.source = source;
    }

    public OmniConfig withSource(String source) {
        this.source = source;
        return this;
    }

    /**
     * @return The mvpd
     */
    public String getMvpd() {
        return mvpd;
    }

    /**
     * @param mvpd The mvpd
     * @param network The network
     * @param playerId The player id
     */
    public void setMvpd(String mvpd, String network, String playerId) {
        // Writes mvpd, network and playerId together, so it replaces any network set earlier
        // through setNetwork; the order of the calls decides which network value remains.
        this.mvpd = mvpd;
        this.network = network;
        this.playerId = playerId;
    }

    /**
     * Chained form of setMvpd, with the same three-field overwrite.
     */
    public OmniConfig withMvpd(String mvpd, String network, String playerId) {
        this.mvpd = mvpd;
        this.network = network;
        this.playerId = playerId;
        return this;
    }

    /**
     * @return The entitled
     */
    public String getEntitled() {
        return entitled;
    }

    /**
     * @param entitled The entitled
     */
    public void setEntitled(String entitled) {
        this.entitled = entitled;
    }

    public OmniConfig withEntitled(String entitled) {
        this.entitled = entitled;
        return this;
    }

    /**
     * @return The network
     */
    public String getNetwork() {
        return network;
    }

    /**
     * @param network The network
     */
    public void setNetwork(String network) {
        this.network = network;
    }

    public OmniConfig withNetwork(String network) {
        this.network = network;
        return this;
    }

    /**
     * @return The accountInfo
     */
    public AccountInfo getAccountInfo() {
        return accountInfo;
    }

    /**
     * @param accountInfo The accountInfo
     */
    public void setAccountInfo(AccountInfo accountInfo) {
        this.accountInfo = accountInfo;
    }

    public String getOmniSessionId() {
        return omniSessionId;
    }

    public void setOmniSessionId(String omniSessionId) {
        this.omniSessionId = omniSessionId;
    }
}

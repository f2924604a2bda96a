// Stand-in for Mux's ExoPlayer data SDK (com.mux.stats.sdk), which the registry does not serve.
// The customer's description of the player: plain values, kept as set.
package com.mux.stats.sdk.core.model;

public class CustomerPlayerData {

    private String environmentKey;
    private String playerName;
    private String playerVersion;
    private String subPropertyId;
    private String viewerUserId;
    private String experimentName;

    public String getEnvironmentKey() {
        return environmentKey;
    }

    public void setEnvironmentKey(String environmentKey) {
        this.environmentKey = environmentKey;
    }

    public String getPlayerName() {
        return playerName;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    /**
     * The version can be set but not read back in this stub, unlike Mux's class, which also has a
     * getter for it.
     */
    public void setPlayerVersion(String playerVersion) {
        this.playerVersion = playerVersion;
    }

    public String getSubPropertyId() {
        return subPropertyId;
    }

    public void setSubPropertyId(String subPropertyId) {
        this.subPropertyId = subPropertyId;
    }

    public String getViewerUserId() {
        return viewerUserId;
    }

    public void setViewerUserId(String viewerUserId) {
        this.viewerUserId = viewerUserId;
    }

    public String getExperimentName() {
        return experimentName;
    }

    public void setExperimentName(String experimentName) {
        this.experimentName = experimentName;
    }

    @Override
    public String toString() {
        return "CustomerPlayerData[playerName=" + playerName + ", playerVersion=" + playerVersion
                + ", subPropertyId=" + subPropertyId + ", viewerUserId=" + viewerUserId
                + ", experimentName=" + experimentName + ", environmentKey set=" + (environmentKey != null) + "]";
    }
}

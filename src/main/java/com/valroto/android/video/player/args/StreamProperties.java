/*
 * Read-mostly set of properties for one playback session: ad grace period, auth and live flags,
 * content identifiers, bitrate, frame-rate and resolution caps, and analytics labels. Only four
 * values have setters, so everything else is fixed by whatever builds the implementation.
 */
package com.valroto.android.video.player.args;

import java.util.Map;

public interface StreamProperties {
    int getAdGracePeriodSecs();
    Map<String, Object> getAdditionalFields();
    String getAffWin();
    String getAppName();
    String getAssetName();
    boolean getAudioOnly();
    boolean getAuthRequired();
    String getBrand();
    String getCDN();
    String getContentId();
    String getContentType();
    String getDRM();
    String getFreewheelId();
    String getFreewheelSiteSection();
    String getHdrSupport();
    boolean getIsContinuous();
    boolean getIsLive();
    boolean getIsMvpdAuthenticated();
    boolean getIsOffline();
    boolean getIsProfileAuthenticated();
    String getLocalStation();
    /**
     * Caps are boxed Long and Integer, so they may be null; check before unboxing to avoid a
     * NullPointerException.
     */
    Long getMaxVideoBitrate();
    Integer getMaxVideoFramerate();
    String getMaxVideoResolution();
    String getMediaSourceDaiConfiguration();
    String getMuxExperimentName();
    String getMuxPlayerName();
    String getMuxSubPropertyId();
    String getMuxVideoCdn();
    String getMuxVideoSeries();
    String getMuxVideoStreamType();
    String getMuxVideoTitle();
    String getMuxViewerUserId();
    String getMvpd();
    String getNetwork();
    String getNielsenClientId();
    String getNielsenSubBrand();
    String getPageCollectionTitle();
    String getPlatform();
    long getTorleRioExpirationTime();
    String getRegion();
    String getSessionID();
    String getShow();
    String getUID();
    String getViewerId();

    void setAudioOnly(boolean isAudioOnly);
    void setIsContinuous(boolean isContinuous);
    void setPageCollectionTitle(String pageCollectionTitle);
    /**
     * The only setter declaring IllegalArgumentException; it is unchecked, so callers are not
     * forced to catch it.
     */
    void setSessionID(String sessionID) throws IllegalArgumentException;
}

/*
 * Collects the tracking settings for one stream: ad timing, app, brand and content identifiers,
 * authentication and live or offline flags, ad and analytics configuration strings, and extra
 * fields.
 */
package com.valroto.android.video.playback.player.args;

import androidx.annotation.Nullable;

import java.util.Map;

/**
 * Describes the tracking properties of a stream.
 */
public interface StreamProperties {

    /**
     * Primitive int in seconds, so it always has a value and can't signal absence with null.
     */
    int getAdGracePeriodSecs();
    @Nullable
    Map<String, Object> getAdditionalFields();
    @Nullable
    String getAffWin();
    @Nullable
    String getAppName();
    @Nullable
    String getAssetName();
    /**
     * Boolean here, while StreamAssetInfo.getAudioOnly returns a boxed Integer; setAudioOnly below
     * can change it after creation.
     */
    boolean getAudioOnly();
    @Nullable
    String getContentType();
    boolean getAuthRequired();
    @Nullable
    String getBrand();
    @Nullable
    String getCDN();
    @Nullable
    String getContentId();
    @Nullable
    String getFreewheelId();
    @Nullable
    String getFreewheelSiteSection();
    boolean getIsLive();
    boolean getIsOffline();
    boolean getIsMvpdAuthenticated();
    boolean getIsProfileAuthenticated();
    @Nullable
    String getLocalStation();
    @Nullable
    String getMediaSourceDaiConfiguration();
    @Nullable
    String getMuxExperimentName();
    @Nullable
    String getMuxPlayerName();
    @Nullable
    String getMuxSubPropertyId();
    @Nullable
    String getMuxVideoCdn();
    @Nullable
    String getMuxVideoSeries();
    @Nullable
    String getMuxVideoStreamType();
    @Nullable
    String getMuxVideoTitle();
    @Nullable
    String getMuxViewerUserId();
    @Nullable
    String getMvpd();
    @Nullable
    String getNetwork();
    @Nullable
    String getNielsenClientId();
    @Nullable
    String getNielsenSubBrand();
    @Nullable
    String getPlatform();
    long getTorleRioExpirationTime();
    @Nullable
    String getShow();
    @Nullable
    String getUID();
    @Nullable
    String getViewerId();
    /**
     * These are the only three setters: audio-only plus the client id and sub-brand pair, which
     * mirror the fields of StreamNielsenNetwork, so those values can be updated after the object
     * exists.
     */
    void setAudioOnly(boolean isAudioOnly);
    void setNielsenClientId(String nielsenClientId);
    void setNielsenSubBrand(String nielsenSubBrand);
}

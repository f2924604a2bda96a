/*
 * Declares the settings contract a client uses to read and change SDK behaviour: storage, battery
 * and cellular limits, download connections and segment errors, HTTP timeouts, progress reporting,
 * codecs, request headers, DRM, notifications, permissions, and the language and mime type rules
 * held in their own settings objects. Most values come as a getter, a setter and a reset, so a
 * caller can chain several setters and resets in one expression.
 */
package com.briridor.virtuososdk.client;

import android.os.Bundle;

import java.util.Map;

/**
 * Client settings of the SDK. Setters and resets return the settings so calls can be chained; a
 * reset restores the default value. refresh() reloads the settings from storage; changes are
 * persisted as they are made, so the deprecated save() and the deprecated language and mime type
 * setters store nothing.
 */
public interface ISettings {

    boolean destinationPathIsAbsolute();
    String getDestinationPath();
    ISettings setDestinationPath(String path);
    ISettings resetDestinationPath();

    long getMaxStorageAllowed();
    ISettings setMaxStorageAllowed(long maxStorageAllowed);
    ISettings resetMaxStorageAllowed();

    long getHeadroom();
    ISettings setHeadroom(long headroom);
    ISettings resetHeadroom();

    /**
     * The threshold can be read as a float or as an int, but it is set only as a float.
     */
    float getBatteryThreshold();
    int getBatteryThresholdAsInt();
    ISettings setBatteryThreshold(float batteryThreshold);
    ISettings resetBatteryThreshold();

    long getCellularDataQuota();
    ISettings setCellularDataQuota(long cellularDataQuota);
    ISettings resetCellularDataQuota();

    /**
     * The quota start has a getter and a reset but no setter, so a client can only return it to
     * its default.
     */
    long getCellularDataQuotaStart();
    ISettings resetCellularDataQuotaStart();

    /**
     * The throttle can be set but has no reset method, unlike the connection limit that follows
     * it.
     */
    int getDownloadThrottle();
    ISettings setDownloadThrottle(int throttleDownload);
    int getMaxDownloadConnections();
    ISettings setMaxDownloadConnections(int maxDownloadConnections);
    ISettings resetMaxDownloadConnections();

    int getMaxPermittedSegmentErrors();
    ISettings setMaxPermittedSegmentErrors(int maxPermittedSegmentErrors);
    ISettings resetMaxPermittedSegmentErrors();

    int getSegmentErrorHttpCode();
    ISettings setSegmentErrorHttpCode(int segmentErrorHttpCode);
    ISettings resetSegmentErrorHttpCode();

    int getHTTPConnectionTimeout();
    ISettings setHTTPConnectionTimeout(int connectionTimeout);
    ISettings resetHTTPConnectionTimeout();

    int getHTTPSocketTimeout();
    ISettings setHTTPSocketTimeout(int socketTimeout);
    ISettings resetHTTPSocketTimeout();

    int getProgressUpdateByPercent();
    ISettings setProgressUpdateByPercent(int progressUpdateByPercent);
    ISettings resetProgressUpdateByPercent();

    long getProgressUpdateByTime();
    ISettings setProgressUpdateByTime(long progressUpdateByTime);
    ISettings resetProgressUpdateByTime();

    int getProgressUpdatesPerSegment();
    ISettings setProgressUpdatesPerSegment(int progressUpdatesPerSegment);
    ISettings resetProgressUpdatesPerSegment();

    int getPelvaRaSegmentCount();
    ISettings setPelvaRaSegmentCount(int pelvaRaSegmentCount);
    ISettings resetPelvaRaSegmentCount();

    /**
     * The codec list is read and replaced as a whole array, with no call to add or remove a single
     * codec.
     */
    String[] getAudioCodecsToDownload();
    ISettings setAudioCodecsToDownload(String[] codecs);
    ISettings resetAudioCodecsToDownload();

    /**
     * Global request headers are handed over as an Android Bundle, and reset returns them to their
     * default.
     */
    Bundle getGlobalRequestHeaders();
    ISettings setGlobalRequestHeaders(Bundle headers);
    ISettings resetGlobalRequestHeaders();

    int getDrmSecurityLevel();
    ISettings setDrmSecurityLevel(int level);
    ISettings resetDrmSecurityLevel();

    Map<String, String> getPlatformDRMProperties();
    ISettings setPlatformDRMProperties(Map<String, String> properties);
    ISettings resetPlatformDRMProperties();

    boolean isAutomaticDrmLicenseRenewalEnabled();
    ISettings setAutomaticDrmLicenseRenewalEnabled(boolean enable);
    ISettings resetAutomaticDRMLicenseRenewalEnabled();

    boolean getErrorAssetOnDRMFail();
    ISettings setErrorAssetOnDRMFail(boolean enable);
    ISettings resetErrorAssetOnDRMFail();

    boolean getRemoveNotificationOnPause();
    ISettings setRemoveNotificationOnPause(boolean flag);
    ISettings resetRemoveNotificationOnPause();

    /**
     * These two flags can be set but have no reset method, so there is no single call that
     * restores their defaults.
     */
    boolean getAuthenticationErrorAsExternalLock();
    ISettings setAuthenticationErrorAsExternalLock(boolean flag);
    boolean alwaysRequestPermission();
    ISettings setAlwaysRequestPermission(boolean alwaysRequestPermission);
    ILanguageSettings getLanguageSettings();
    @Deprecated
    ISettings setLanguagesSettings(ILanguageSettings languageSettings);
    ISettings resetLanguagesSettings();

    /**
     * Mime type rules are read and changed through the returned IMimeTypeSettings object, which is
     * keyed by manifest type and segment type.
     */
    IMimeTypeSettings getMimeTypeSettings();
    @Deprecated
    ISettings setMimeTypeSettings(IMimeTypeSettings mimeTypeSettings);
    ISettings resetMimeTypeSettings();

    ISettings refresh();
    @Deprecated
    ISettings save();
}

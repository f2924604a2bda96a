package com.briridor.virtuososdk.client;

import java.net.URL;

/**
 * Read-only view of the backplane settings: this device's registration and the download rules
 * the backplane sets for it.
 */
public interface IBackplaneSettings {

    String getDeviceId();

    String getDeviceNickname();

    String getDevicePushToken();

    String getExternalDeviceId();

    String getUserId();

    /**
     * @return the backplane base URL, or null if none is stored
     */
    URL getURL();

    boolean getDownloadEnabled();

    int getUsedDownloadQuota();

    long getExpiryAfterDownload();

    long getExpiryAfterPlay();

    long getMaxCopiesPerAsset();

    long getMaxDevicesAllowedForDownload();

    long getMaxDownloadsPerAccount();

    long getMaxDownloadsPerAsset();

    long getMaxOffline();

    long getMaxPermittedDownloads();

    boolean getRequirePermissionWhenQueued();
}

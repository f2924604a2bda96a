package com.briridor.virtuososdk.client;

/**
 * Client view of the backplane server settings: the user and device the SDK is registered as,
 * the authentication state and the download rules the server sent.
 */
public interface IServerSettings {

    /**
     * Sets the external user id the device is registered for.
     */
    void setUser(String externalUserId);

    String getUserId();

    String getDeviceId();

    /**
     * @return the backplane authentication status code.
     */
    int getStatus();

    void setAuthenticated();

    void setTimeout(long timeout);

    int getRetries();

    boolean isDownloadEnabled();

    long getMaxPermittedDownloads();

    boolean getRequirePermissionOnQueued();

    long getExpireAfterDownload();

    long getExpireAfterPlay();

    long getMaxAccountDownload();

    long getMaxAssetDownloads();

    long getMaxAssetCopies();
}

package com.briridor.virtuososdk.client;

import android.os.Bundle;

/**
 * Client view of a downloadable asset: its ids, download state and sizes, the availability
 * windows and the permission the backplane granted for it.
 */
public interface IAsset
    extends IIdentifier
{
    /**
     * @return the id the client assigned to this asset.
     */
    String getAssetId();

    /**
     * @return the remote URL of the asset, or of its manifest for segmented assets.
     */
    String getAssetURL();

    /**
     * @return a description of the asset.
     */
    String getDescription();

    /**
     * Client metadata stored with the asset, usually a JSON string.
     *
     * @return the metadata, or null when none was set.
     */
    String getMetadata();

    /**
     * Replaces the client metadata stored with the asset.
     *
     * @param metadata the new metadata, usually a JSON string.
     */
    void setMetadata(String metadata);

    /**
     * @return the custom HTTP headers sent with every request for this asset.
     */
    Bundle getCustomHeaders();

    /**
     * @return the current download status code.
     */
    int getDownloadStatus();

    /**
     * Sets the download status code.
     *
     * @param state the download status.
     */
    void setDownloadStatus(int state);

    /**
     * Sets the HTTP status code of the last response for this asset.
     *
     * @param code the HTTP status code.
     */
    void setStatusCode(int code);

    /**
     * @return the number of bytes downloaded so far.
     */
    double getCurrentSize();

    /**
     * @param cs the number of bytes downloaded so far.
     */
    void setCurrentSize(double cs);

    /**
     * @return the size the asset is expected to have once downloaded, or a value of 0 or less
     * when unknown.
     */
    double getExpectedSize();

    /**
     * @param es the size the asset is expected to have once downloaded.
     */
    void setExpectedSize(double es);

    /**
     * @return the content length reported by the server, or a value of 0 or less when unknown.
     */
    double getContentLength();

    /**
     * @param cl the content length reported by the server.
     */
    void setContentLength(double cl);

    /**
     * @return the number of errors met while downloading.
     */
    long getErrorCount();

    /**
     * @return the time the download completed, in milliseconds, or 0 or less if it has not.
     */
    long getCompletionTime();

    /**
     * @return the time the asset was first played, in milliseconds, or 0 or less if never.
     */
    long getFirstPlayTime();

    /**
     * @return the start of the availability window, in milliseconds, or -1 when unset.
     */
    long getStartWindow();

    /**
     * @param startWindow the start of the availability window, in milliseconds.
     */
    void setStartWindow(long startWindow);

    /**
     * @return the end of the availability window, in milliseconds, or -1 when unset.
     */
    long getEndWindow();

    /**
     * @param endWindow the end of the availability window, in milliseconds.
     */
    void setEndWindow(long endWindow);

    /**
     * Expiry after download: how long the asset stays playable once downloaded.
     *
     * @return the period, or -1 (or Long.MAX_VALUE) when the asset does not expire this way.
     */
    long getEad();

    /**
     * @param ead the expiry after download.
     */
    void setEad(long ead);

    /**
     * Expiry after play: how long the asset stays playable once first played.
     *
     * @return the period, or -1 (or Long.MAX_VALUE) when the asset does not expire this way.
     */
    long getEap();

    /**
     * @param eap the expiry after play.
     */
    void setEap(long eap);

    /**
     * @return the expiry after download that applies to this asset.
     */
    long getExpiryAfterDownload();

    /**
     * @return the expiry after play that applies to this asset.
     */
    long getExpiryAfterPlay();

    /**
     * @return the permission granted for this asset, or null before one was granted.
     */
    IAssetPermission getPermission();

    /**
     * @return the last permission response from the backplane, or null when none was received.
     */
    IAssetPermission getLastPermissionResponse();

    /**
     * @return the maximum number of downloads allowed for this asset.
     */
    int getDownloadLimit();

    /**
     * @return the per-asset download limit sent with permission requests.
     */
    int getAssetDownloadLimit();

    /**
     * @return the ad support mode of the asset; 0 means no ads.
     */
    int adSupport();

    /**
     * @return the ad support mode of the asset; 0 means no ads.
     */
    int getAdSupport();

    /**
     * @return the kind of ads the asset carries.
     */
    int getAdType();

    /**
     * @return true if the asset is played through the local proxy.
     */
    boolean isPelvaRa();

    /**
     * @return true if the asset was configured to use the local proxy.
     */
    boolean usesPelvaRa();
}

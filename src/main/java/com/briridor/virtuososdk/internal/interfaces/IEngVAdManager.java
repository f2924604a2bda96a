package com.briridor.virtuososdk.internal.interfaces;

import com.briridor.virtuososdk.client.IAsset;
import com.briridor.virtuososdk.client.ads.IAdvertisingSettings;
import com.briridor.virtuososdk.client.ads.IServerDAIPackage;
import com.briridor.virtuososdk.client.ads.IVideoAdPackage;

/**
 * Engine-side ad manager: fetches and refreshes the ads stored for assets and sends the tracking
 * responses of played ads.
 */
public interface IEngVAdManager {

    /**
     * @return the client-side ads stored for the asset, or null.
     */
    IVideoAdPackage fetchAdsForAsset(IAsset asset);

    /**
     * @return the server-side (DAI) ads stored for the asset, or null.
     */
    IServerDAIPackage fetchServerAdsForAsset(IAsset asset);

    /**
     * @return the advertising settings.
     */
    IAdvertisingSettings getSettings();

    /**
     * Refreshes the ads of the asset.
     */
    void refreshAdsForAsset(IAsset asset);

    /**
     * Refreshes the ads of all assets.
     */
    void refreshAllAds();

    /**
     * Sends the tracking response to its URI.
     */
    void sendTrackingResponse(String trackingResponseUri);

    /**
     * Sends the stored tracking response with the id, for the asset with the id.
     */
    void sendTrackingResponse(int trackingResponseId, int assetId);
}

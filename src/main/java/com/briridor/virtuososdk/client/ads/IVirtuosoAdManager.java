package com.briridor.virtuososdk.client.ads;

import com.briridor.virtuososdk.client.IAsset;

/**
 * The client's view of the ads of its assets: the client-side (VAST) ad package and the
 * server-side (DAI) package of an asset.
 */
public interface IVirtuosoAdManager {

    /**
     * @return the client-side ads downloaded for the asset, or null if it has none
     */
    IVideoAdPackage getVideoAdPackage(IAsset asset);

    /**
     * @return the server-side ad insertion data of the asset, or null if it has none
     */
    IServerDAIPackage getServerDAIPackage(IAsset asset);
}

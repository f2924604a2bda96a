package com.briridor.virtuososdk.client.ads;

import java.util.ArrayList;

/**
 * The client-side (VAST) ads stored for one asset.
 */
public interface IVideoAdPackage {

    ArrayList<IVideoAd> getAds();

    /**
     * @return database id of the asset the ads belong to.
     */
    int getAssetId();

    /**
     * @return the raw inline ad response the ads were parsed from.
     */
    String getInlineAdResponse();
}

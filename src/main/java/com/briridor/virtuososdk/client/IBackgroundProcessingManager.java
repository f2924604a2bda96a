package com.briridor.virtuososdk.client;

import com.briridor.virtuososdk.client.ads.IClientSideAdsParserProvider;
import com.briridor.virtuososdk.client.autodownload.IPlaylistAssetProvider;

/**
 * Application hooks used by the SDK's background components. The implementing class is named in
 * the application manifest and created by the SDK with its no-argument constructor; each getter
 * may return null when the application does not take part in that step.
 */
public interface IBackgroundProcessingManager {

    /**
     * @return the observer that may rewrite segment urls before download, or null.
     */
    IPrepareURLObserver getSegmentPrepareObserver();

    /**
     * @return the provider of client-side ad parsers, or null.
     */
    IClientSideAdsParserProvider getClientSideAdsParserProvider();

    /**
     * @return the provider consulted for playlist auto-download, or null.
     */
    IPlaylistAssetProvider getPlaylistProvider();
}

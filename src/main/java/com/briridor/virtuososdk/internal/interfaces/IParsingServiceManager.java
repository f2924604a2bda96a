package com.briridor.virtuososdk.internal.interfaces;

import com.briridor.virtuososdk.client.IQueue;
import com.briridor.virtuososdk.client.ISegmentedAssetFromParserObserver;
import com.briridor.virtuososdk.client.builders.AssetParams;

/**
 * Hands new segmented assets to the manifest parsing service and routes its results to the
 * observers registered per asset.
 */
public interface IParsingServiceManager {

    /**
     * Starts parsing the manifest of a newly created asset.
     */
    void addNewAsset(IEngVSegmentedFile asset, AssetParams params);

    /**
     * Registers an observer for the parse result of the asset.
     *
     * @return true if the observer was registered.
     */
    boolean addParserObserverForAsset(IEngVSegmentedFile asset, ISegmentedAssetFromParserObserver observer);

    /**
     * Registers an observer for the queued-permission result of the asset.
     *
     * @return true if the observer was registered.
     */
    boolean addPermissionsObserverForAsset(IEngVSegmentedFile asset, IQueue.IQueuedAssetPermissionObserver observer);

    /**
     * Drops the registered observers and releases the parsing service.
     */
    void cleanup();
}

package com.briridor.virtuososdk.client;

/**
 * Receives the outcome of parsing the manifest of a segmented asset.
 */
public interface ISegmentedAssetFromParserObserver
{
    /**
     * Called once parsing of the asset's manifest has finished.
     *
     * @param asset the parsed asset, or null when none could be created.
     * @param error the parser result code; 0 on success.
     * @param addedToQueue true if the asset was added to the download queue.
     */
    void complete(ISegmentedAsset asset, int error, boolean addedToQueue);
}

package com.briridor.virtuososdk.client;

/**
 * Thrown when a requested asset is no longer available.
 */
public class AssetNoLongerAvailableException extends Exception {

    public AssetNoLongerAvailableException(String assetId) {
        // Every instance carries the same fixed message text.
        super("Requested asset no longer available");
    }
}

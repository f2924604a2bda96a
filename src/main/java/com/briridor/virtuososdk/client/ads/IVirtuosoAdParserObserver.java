package com.briridor.virtuososdk.client.ads;

import com.briridor.virtuososdk.client.IAsset;

/**
 * Supplied by the app to be informed about client-side ad parsing.
 */
public interface IVirtuosoAdParserObserver {

    /**
     * Called when parsing the ads of an asset failed.
     *
     * @param asset the asset whose ads were parsed
     * @param code the error code
     * @param message a description of the error
     */
    void onParserError(IAsset asset, int code, String message);
}

package com.briridor.virtuososdk.manifestparsing;

import com.briridor.virtuososdk.client.IDASHManifestRenditionSelector;
import com.briridor.virtuososdk.client.ISegmentedAsset;

/**
 * Super class base for DASH supported renditions selector
 */
abstract class DashRenditionSelectorBase implements IDASHManifestRenditionSelector {

    /**
     * Called at the start of parsing for the given asset. This method will be called prior
     * to the selector being used for any selection.
     *
     * @param asset the asset being parsed
     */
    abstract void prepareForParsing(ISegmentedAsset asset);

}

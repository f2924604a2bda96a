package com.briridor.virtuososdk.client;

import java.util.List;

/**
 * Chooses the video rendition to download from the renditions of an HLS master manifest.
 */
public interface IHLSManifestRenditionSelector {

    /**
     * A video rendition offered to the selector.
     */
    interface IHLSVideoRendition {
    }

    /**
     * @param asset the asset being parsed, may be null
     * @param renditions the video renditions found in the manifest
     * @return one of the given renditions, or null to select none
     */
    IHLSVideoRendition selectRendition(ISegmentedAsset asset, List<? extends IHLSVideoRendition> renditions);
}

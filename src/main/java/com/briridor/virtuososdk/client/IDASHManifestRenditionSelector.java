package com.briridor.virtuososdk.client;

import java.util.List;

/**
 * Chooses the video rendition to download from a video adaptation set of a DASH manifest.
 */
public interface IDASHManifestRenditionSelector {

    /**
     * A video rendition offered to the selector.
     */
    interface IDASHVideoRendition {
    }

    /**
     * @param asset the asset being parsed, may be null
     * @param renditions the video renditions of the adaptation set
     * @return one of the given renditions, or null to select none
     */
    IDASHVideoRendition selectRendition(ISegmentedAsset asset, List<? extends IDASHVideoRendition> renditions);
}

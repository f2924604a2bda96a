/*
 * Base for HLS manifest rendition selectors that adds a package-private hook receiving the
 * segmented asset.
 */
package com.briridor.virtuososdk.manifestparsing;

import com.briridor.virtuososdk.client.IHLSManifestRenditionSelector;
import com.briridor.virtuososdk.client.ISegmentedAsset;

public abstract class RenditionSelectorBase implements IHLSManifestRenditionSelector {

    abstract void applyAsset(ISegmentedAsset asset);
}

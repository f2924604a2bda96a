package com.briridor.virtuososdk.manifestparsing;

import com.briridor.virtuososdk.client.builders.HLSAssetBuilder;

/**
 * State of one HLS manifest processing run: the params of the asset being built from the
 * manifest. ParsingManager creates one per HLS asset and hands it to
 * IManifestParseManager.virtuosoHLSFileFromManifest.
 */
public class HLSManifestProcessorState {

    public final HLSAssetBuilder.HLSAssetParams assetParams;

    public HLSManifestProcessorState(HLSAssetBuilder.HLSAssetParams params) {
        assetParams = params;
    }
}

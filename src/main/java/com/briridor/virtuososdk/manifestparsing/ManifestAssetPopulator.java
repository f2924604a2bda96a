/*
 * Fills the shared segmented asset from one HLS sub-manifest. The stream's enabled state picks one
 * of two populate calls on the asset. Afterwards the asset's metrics may be reported, guarded by a
 * flag on the ParseContext that every populator of the same parse shares.
 */
package com.briridor.virtuososdk.manifestparsing;

import app.stream.ManifestStreamItem;
import app.stream.VideoStream;
import com.briridor.virtuososdk.client.builders.HLSAssetBuilder;
import com.briridor.virtuososdk.exceptions.AssetCreationFailedException;
import com.briridor.virtuososdk.interfaces.toolkit.VirtuosoSegmentedFile;
import com.briridor.virtuososdk.internal.impl.manifeststream.ManifestType;
import com.briridor.virtuososdk.internal.interfaces.IEngVSegmentedFile;
import hls.ParseContext;

/**
 * Class to commit nested asset builders used during HLS parsing.
 */
class ManifestAssetPopulator extends AssetPopulateTask {
    private ManifestStreamItem manifest;
    ParseContext parseState;
    private HLSAssetBuilder.HLSAssetParams hlsParams;

    public ManifestAssetPopulator(IEngVSegmentedFile asset, ManifestStreamItem manifest, ParseContext parseState) {
        // The stream's enabled state goes to the base constructor twice, once negated and once as
        // is; the asset id and desired video bitrate come from the parse params.
        super(asset, parseState.params, parseState.params.assetId, parseState.params.getDesiredVideoBitrate(), 0L, !manifest.isEnabled(), manifest.isEnabled());
        this.manifest = manifest;
        this.parseState = parseState;
        this.hlsParams = parseState.params;
    }

    @Override
    protected void doPopulate() throws AssetCreationFailedException {
        // offlineRequest and requestTime hold the base constructor's download flag and bitrate
        if (offlineRequest) {
            ((VirtuosoSegmentedFile) asset).populateHls(manifest, requestTime, observer, parseState);
        } else {
            ((VirtuosoSegmentedFile) asset).populateHlsPelvaRa(manifest, observer);
        }
        // metrics are reported once, from the first bitrate manifest
        if (!parseState.metricsReported) {
            if (manifest.getManifestType() == ManifestType.ManifestTypeBitrate) {
                boolean hasAverageBandwidth = false;
                // Only video streams carry an average-bandwidth flag; any other stream type
                // reports it as false.
                if (this.manifest instanceof VideoStream) {
                    VideoStream ma = (VideoStream) manifest;
                    hasAverageBandwidth = ma.hasAverageBandwidth();
                }
                // The flag takes the report's return value, so a failed report leaves it false and
                // the next bitrate manifest of the same parse tries again.
                parseState.metricsReported = reportAssetMetrics(asset, hlsParams, hasAverageBandwidth);
            }
        }
    }

}

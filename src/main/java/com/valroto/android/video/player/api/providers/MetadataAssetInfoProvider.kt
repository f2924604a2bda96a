/*
 * Builds an AssetInfoRequest for an asset id, starting with empty header and query maps.
 */
package com.valroto.android.video.player.api.providers

import com.valroto.android.velsavio.metadata.api.requests.AssetInfoRequest
import com.valroto.android.video.player.args.StreamMedia
import java.util.HashMap

class MetadataAssetInfoProvider {

    internal fun buildAssetInfoRequest(assetId: String, streamMedia: StreamMedia): AssetInfoRequest {

        val assetInfo = AssetInfoRequest.Builder()
            .setAssetId(assetId)
            .setHeaders(HashMap())
            .setQueryParameters(HashMap())

        // The station id is set only when the stream media has one; otherwise the builder leaves
        // it unset.
        val stationID = streamMedia.stationID
        if (stationID != null) {
            assetInfo.setStationId(stationID)
        }

        return assetInfo.create()
    }
}

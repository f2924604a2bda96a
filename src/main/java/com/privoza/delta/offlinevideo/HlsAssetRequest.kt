/*
 * Describes a download request for an HLS asset reached through a manifest url, adding
 * desiredBitRate to the AssetRequest fields; the nested Builder holds defaults, and build() copies
 * them into a new request.
 */
package com.privoza.delta.offlinevideo

class HlsAssetRequest(
        manifestUrl: String,
        assetId: String,
        val desiredBitRate: Int,
        availabilityStart: Long,
        availabilityEnd: Long,
        downloadExpiry: Long,
        expiryAfterPlay: Long,
        metaData: Asset.Metadata?
) : AssetRequest(manifestUrl, assetId, availabilityStart, availabilityEnd, downloadExpiry, expiryAfterPlay, metaData) {

    class Builder(val manifestUrl: String, val assetId: String) {
        /**
         * Defaults to the largest Int value unless the caller lowers it.
         */
        var desiredBitRate = Int.MAX_VALUE
        var availabilityStart = 0L
        var availabilityEnd = Long.MAX_VALUE
        var downloadExpiry = -1L
        var expiryAfterPlay = -1L
        var metaData: Asset.Metadata? = null

        fun build(): HlsAssetRequest {
            // The manifest url is passed up as the url field of AssetRequest.
            return HlsAssetRequest(
                manifestUrl = manifestUrl,
                assetId = assetId,
                desiredBitRate = desiredBitRate,
                availabilityStart = availabilityStart,
                availabilityEnd = availabilityEnd,
                downloadExpiry = downloadExpiry,
                expiryAfterPlay = expiryAfterPlay,
                metaData = metaData
            )
        }
    }
}

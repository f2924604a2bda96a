/*
 * Describes a request to download a url-backed asset, adding an optional mimetype to the fields it
 * hands to AssetRequest; the nested Builder holds those fields with defaults, and build() passes
 * them to the constructor.
 */
package com.privoza.delta.offlinevideo

class FileAssetRequest(
    url: String,
    assetId: String,
    val mimetype: String?,
    availabilityStart: Long,
    availabilityEnd: Long,
    downloadExpiry: Long,
    expiryAfterPlay: Long,
    metaData: Asset.Metadata?
) : AssetRequest(url, assetId, availabilityStart, availabilityEnd, downloadExpiry, expiryAfterPlay, metaData) {

    class Builder(val url: String, val assetId: String) {
        var mimetype: String? = null
        /**
         * Unless changed, the availability window spans 0 through Long.MAX_VALUE.
         */
        var availabilityStart = 0L
        var availabilityEnd = Long.MAX_VALUE
        var downloadExpiry = -1L
        var expiryAfterPlay = -1L
        var metaData: Asset.Metadata? = null

        /**
         * Each call makes a new request from the current property values, so one Builder can be
         * changed and built again.
         */
        fun build(): FileAssetRequest {
            return FileAssetRequest(
                url = url,
                assetId = assetId,
                mimetype = mimetype,
                availabilityStart = availabilityStart,
                availabilityEnd = availabilityEnd,
                downloadExpiry = downloadExpiry,
                expiryAfterPlay = expiryAfterPlay,
                metaData = metaData
            )
        }
    }
}

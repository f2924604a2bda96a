/*
 * Progressive download request that adds an optional DRM license URL to the shared DownloadAsset
 * fields.
 */
package com.privoza.delta.offlinevideo

class ProgressiveDownloadAsset(
    url: String,
    assetId: String,
    val drmLicenseUrl: String?,
    startOffset: Long,
    maxBytes: Long,
    durationMillis: Long,
    expectedBytes: Long,
    metadata: Asset.Metadata?,
) : DownloadAsset(url, assetId, startOffset, maxBytes, durationMillis, expectedBytes, metadata) {

    /**
     * Only maxBytes and metadata have setters, and they return Unit, so calls cannot be chained;
     * drmLicenseUrl stays null in every built asset.
     */
    class Builder(private val url: String, private val assetId: String) {
        private var drmLicenseUrl: String? = null
        private var startOffset: Long = 0
        private var maxBytes: Long = Long.MAX_VALUE
        /**
         * durationMillis and expectedBytes stay -1 and startOffset stays 0, since nothing here
         * changes them.
         */
        private var durationMillis: Long = -1
        private var expectedBytes: Long = -1
        private var metadata: Asset.Metadata? = null

        fun build(): ProgressiveDownloadAsset {
            return ProgressiveDownloadAsset(
                url, assetId, drmLicenseUrl, startOffset,
                maxBytes, durationMillis, expectedBytes, metadata
            )
        }

        fun setMaxBytes(maxBytes: Long) {
            this.maxBytes = maxBytes
        }

        fun setMetadata(metadata: Asset.Metadata?) {
            this.metadata = metadata
        }
    }
}

/*
 * Manifest-based download request that adds a private variantIndex to the shared DownloadAsset
 * fields.
 */
package com.privoza.delta.offlinevideo

class ManifestDownloadAsset(
    manifestUrl: String,
    assetId: String,
    private val variantIndex: Int,
    startOffset: Long,
    maxBytes: Long,
    durationMillis: Long,
    expectedBytes: Long,
    metadata: Asset.Metadata?
) : DownloadAsset(
    manifestUrl,
    assetId,
    startOffset,
    maxBytes,
    durationMillis,
    expectedBytes,
    metadata
) {

    /**
     * Only maxBytes and metadata have setters, and they return Unit, so calls cannot be chained.
     */
    class Builder(private val manifestUrl: String, private val assetId: String) {
        /**
         * No setter changes this, so every built asset gets Int.MAX_VALUE.
         */
        private var variantIndex: Int = Int.MAX_VALUE
        private var startOffset: Long = 0
        private var maxBytes: Long = Long.MAX_VALUE
        /**
         * durationMillis and expectedBytes stay -1 and startOffset stays 0 in every built asset,
         * since nothing here changes them.
         */
        private var durationMillis: Long = -1
        private var expectedBytes: Long = -1
        private var metadata: Asset.Metadata? = null

        fun build(): ManifestDownloadAsset {
            return ManifestDownloadAsset(
                manifestUrl, assetId, variantIndex, startOffset,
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

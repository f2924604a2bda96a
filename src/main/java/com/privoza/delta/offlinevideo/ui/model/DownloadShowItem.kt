/*
 * Describes a downloaded show with its episode, expired and failed counts, size and asset IDs; the
 * two has-checks are true for any count above zero.
 */
package com.privoza.delta.offlinevideo.ui.model

class DownloadShowItem(
    id: String,
    imageUrl: String,
    title: String,
    var numEpisodes: Int,
    var expiredEpisodes: Int,
    var failedDownloadsCount: Int = 0,
    var dlSize: Float,
    val showCode: String,
    val assetIds: MutableList<String> = mutableListOf()
) : DownloadItem(id, imageUrl, title) {
    fun hasExpiredEpisodes() = expiredEpisodes > 0
    fun hasFailedDownloads() = failedDownloadsCount > 0

    /**
     * Expired and failed counts and assetIds play no part in this comparison.
     */
    override fun areContentsTheSame(other: DownloadItem): Boolean {
        return other is DownloadShowItem
                && numEpisodes == other.numEpisodes
                && dlSize == other.dlSize
                && super.areContentsTheSame(other)
    }
}

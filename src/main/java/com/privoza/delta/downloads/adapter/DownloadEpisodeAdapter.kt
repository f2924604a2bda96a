/*
 * Turns a downloaded Asset and its VideoItem into the UI models used by the download overlay and
 * the downloaded-episode list. Both public methods share the private helpers for title, thumbnail,
 * status and expected size. Byte counts are converted to megabytes, and the asset's end window in
 * seconds becomes a Date. Only the episode-list variant reads the saved bookmark to compute
 * percent watched, and only the overlay variant accepts a missing asset.
 */
package com.privoza.delta.downloads.adapter

import com.privoza.delta.common.VideoBookmarkManager
import com.privoza.delta.common.util.MemoryUnits
import com.privoza.delta.commonuilib.extension.getCurrentPercentWatched
import com.privoza.delta.network.model.shared.VideoItemDownloadStatus
import com.privoza.delta.network.model.shared.item.VideoItem
import com.privoza.delta.offlinevideo.Asset
import com.privoza.delta.offlinevideo.DownloadStatusHelper
import com.privoza.delta.offlinevideo.ui.model.DownloadEpisodeItem
import com.privoza.delta.offlinevideo.ui.model.DownloadOverlayEpisodeItem
import java.util.Date
import java.util.concurrent.TimeUnit

class DownloadEpisodeAdapter(
    private val videoBookmarkManager: VideoBookmarkManager
) {

    /**
     * With a null asset the item reports NotDownloaded, 0 MB downloaded and expected, and an
     * expiration of Date(0), the epoch.
     */
    fun adaptAssetToDownloadOverlayEpisodeItem(asset: Asset? = null, videoItem: VideoItem): DownloadOverlayEpisodeItem {
        val title = adaptVideoItemTitle(videoItem)
        val thumbnail = adaptVideoItemImageUrl(videoItem)
        var downloadStatus: VideoItemDownloadStatus = VideoItemDownloadStatus.NotDownloaded()
        var expectedSize: Long = 0
        var endpointWindowSeconds: Long = 0
        // The defaults above are replaced only when an asset exists, so status, expected size and
        // window always come from the same asset.
        asset?.let {
            downloadStatus = adaptDownloadStatusFromAsset(it)
            expectedSize = adaptExpectedSizeFromAsset(it)
            // endWindow is read as seconds since the epoch; for example, 1000 becomes Date(1000000
            // ms) further down.
            endpointWindowSeconds = it.endWindow
        }

        return DownloadOverlayEpisodeItem(
            id = videoItem.id,
            imageUrl = thumbnail ?: "",
            title = title.orEmpty(),
            dlSize = MemoryUnits.BYTES.toMegabytes(asset?.currentSize?.toLong() ?: 0),
            expectedSize = MemoryUnits.BYTES.toMegabytes(expectedSize),
            status = downloadStatus,
            expiration = Date(TimeUnit.SECONDS.toMillis(endpointWindowSeconds)),
            videoItem = videoItem
        )
    }

    fun adaptAssetToDownloadEpisodeItem(asset: Asset, videoItem: VideoItem): DownloadEpisodeItem {
        val title = adaptVideoItemTitle(videoItem)
        val thumbnail = adaptVideoItemImageUrl(videoItem)
        val downloadStatus = adaptDownloadStatusFromAsset(asset)
        val expectedSize = adaptExpectedSizeFromAsset(asset)
        // The bookmark is looked up by the video's uid, while the produced item is identified by
        // videoItem.id.
        val bookmarkSeconds = videoBookmarkManager.getBookmark(videoItem.uid)
        val percentWatched = videoItem.getCurrentPercentWatched(bookmarkSeconds)

        return DownloadEpisodeItem(
            id = videoItem.id,
            imageUrl = thumbnail ?: "",
            title = title.orEmpty(),
            dlSize = MemoryUnits.BYTES.toMegabytes(asset.currentSize.toLong()),
            expectedSize = MemoryUnits.BYTES.toMegabytes(expectedSize),
            percentWatched = percentWatched,
            status = downloadStatus,
            expiration = Date(TimeUnit.SECONDS.toMillis(asset.endWindow))
        )
    }

    private fun adaptExpectedSizeFromAsset(asset: Asset): Long {
        // Metadata without an expected size yields 0, which converts to 0 MB in both item types.
        return asset.metaData.expectedSize?.toLong() ?: 0
    }

    private fun adaptDownloadStatusFromAsset(asset: Asset): VideoItemDownloadStatus {
        return DownloadStatusHelper.getVideoItemDownloadStatusFromAsset(asset)
    }

    private fun adaptVideoItemTitle(videoItem: VideoItem): String? {
        val videoItemTitle = videoItem.name
        val videoItemEpisodeNumber = videoItem.episodeNumber
        // For a non-clip with season/episode metadata shown and episode 3 named "Pilot", this
        // gives "3 Pilot". Clips, hidden metadata, or an episode number of 0 or less keep the bare
        // name, which may be null and is turned into an empty string by the callers.
        return if (!videoItem.isVideoTypeClip && videoItem.showSeasonEpisodeMetaData && videoItemEpisodeNumber > 0) {
            "$videoItemEpisodeNumber $videoItemTitle"
        } else {
            videoItemTitle
        }
    }

    private fun adaptVideoItemImageUrl(videoItem: VideoItem): String? {
        return videoItem.rawThumbnail
    }
}

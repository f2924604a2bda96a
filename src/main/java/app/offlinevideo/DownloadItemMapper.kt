package app.offlinevideo

import com.privoza.delta.common.util.MemoryUnits
import com.privoza.delta.common.VideoBookmarkManager
import com.privoza.delta.commonuilib.extension.getCurrentPercentWatched
import com.privoza.delta.network.model.shared.VideoItemDownloadStatus
import com.privoza.delta.network.model.shared.item.VideoItem
import com.privoza.delta.offlinevideo.Asset
import com.privoza.delta.offlinevideo.DownloadStatusHelper
import ui.tiles.VideoDownloadTile
import ui.tiles.VideoItemTile
import java.util.Date
import java.util.concurrent.TimeUnit

class DownloadItemMapper(private val videoBookmarkManager: VideoBookmarkManager) {

    fun toDownloadedItem(asset: Asset, videoItem: VideoItem): VideoDownloadTile {
        val displayName = getDisplayName(videoItem)
        val thumbnailUrl = getThumbnailUrl(videoItem)
        val downloadStatus = getDownloadStatus(asset)
        val expectedSizeBytes = getExpectedSizeBytes(asset)
        // The bookmark is looked up by the item's uid, while the tile below is keyed by its id.
        val percentWatched = videoItem.getCurrentPercentWatched(videoBookmarkManager.getBookmark(videoItem.uid))

        return VideoDownloadTile(
                videoItem.id,
                thumbnailUrl ?: "",
                displayName ?: "",
                MemoryUnits.BYTES.toMegabytes(asset.currentSize.toLong()),
                percentWatched,
                MemoryUnits.BYTES.toMegabytes(expectedSizeBytes),
                downloadStatus,
                Date(TimeUnit.SECONDS.toMillis(asset.endWindow))
        )

    }

    fun toDownloadItem(asset: Asset? = null, videoItem: VideoItem): VideoItemTile {
        val displayName = getDisplayName(videoItem)
        val thumbnailUrl = getThumbnailUrl(videoItem)
        // Without an asset the item counts as not downloaded, and the status helper is skipped.
        val downloadStatus = asset?.let { getDownloadStatus(asset) } ?: VideoItemDownloadStatus.NotDownloaded()
        val expectedSizeBytes = asset?.let { getExpectedSizeBytes(asset) } ?: 0
        // With no asset the end window is 0, so the Date is the epoch start.
        val endWindowSeconds = asset?.endWindow ?: 0L

        return VideoItemTile(
                videoItem.id,
                thumbnailUrl ?: "",
                displayName ?: "",
                MemoryUnits.BYTES.toMegabytes(asset?.currentSize?.toLong() ?: 0),
                MemoryUnits.BYTES.toMegabytes(expectedSizeBytes),
                downloadStatus,
                Date(TimeUnit.SECONDS.toMillis(endWindowSeconds)),
                videoItem
        )
    }

    private fun getDownloadStatus(asset: Asset?) =
            DownloadStatusHelper.getVideoItemDownloadStatusFromAsset(asset)


    private fun getExpectedSizeBytes(asset: Asset) =
            asset.metaData.expectedSize?.toLong() ?: 0

    private fun getThumbnailUrl(videoItem: VideoItem) = videoItem.rawThumbnail

    private fun getDisplayName(videoItem: VideoItem): String? {
        val name = videoItem.name
        val episodeNumber = videoItem.episodeNumber
        // Episode 3 named "Pilot" gives "3 Pilot". Clips, items with the season/episode flag off,
        // and episode numbers of 0 or below keep the bare name.
        return if (!videoItem.isVideoTypeClip && videoItem.showSeasonEpisodeMetaData && episodeNumber > 0) {
            "$episodeNumber $name"
        } else {
            name
        }
    }
}

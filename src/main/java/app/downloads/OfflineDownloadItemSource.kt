/*
 * Turns offline assets from the OfflineManager into download-screen rows. getItemsFor fetches the
 * requested ids and skips any the repository does not return. It sorts the rest with the shared
 * comparator and maps each one to a downloaded item; when headers are on, it inserts a TitleTile
 * wherever the sorted run moves to a new season or from episodes to clips. getAllItems groups the
 * whole download list into one ShowAssetTile per show code, adding up counts, sizes and asset ids.
 * Both wrap their list in Status2.SuccessStatus.
 */
package app.downloads

import com.privoza.delta.common.VideoBookmarkManager
import com.privoza.delta.common.StringProvider
import com.privoza.delta.network.model.shared.item.PlayerScreenVideoItem
import com.privoza.delta.network.model.shared.item.VideoItem
import com.privoza.delta.offlinevideo.Asset
import com.privoza.delta.offlinevideo.AssetStatus
import app.download.model.OfflineManager
import logging.Logger
import app.offlinevideo.DownloadItemMapper
import app.resources15.StringResources
import app.result.Status2
import ui.tiles.ShowAssetTile
import ui.tiles.TitleTile
import com.privoza.delta.common.util.MemoryUnits
import com.privoza.delta.common.util.safeLet

class OfflineDownloadItemSource(
    private val offlineVideoRepo: OfflineManager,
    private val stringProvider: StringProvider,
    private val videoBookmarkManager: VideoBookmarkManager
) : DownloadItemSource {

    /**
     * Subtraction yields the descending order: comparing season 1 with season 3 gives 3 - 1 = 2,
     * so the season-3 asset sorts first. When either asset has no playerScreenVideoItem, safeLet
     * gives no result and the elvis makes the pair compare equal.
     */
    private val comparator: Comparator<Asset> =
        Comparator<Asset> { first, second ->
            val firstVideoItem = first?.metaData?.playerScreenVideoItem
            val secondVideoItem = second?.metaData?.playerScreenVideoItem
            // Episodes by descending season and episode number, clips last
            safeLet(firstVideoItem, secondVideoItem) { videoItem1: PlayerScreenVideoItem, videoItem2: PlayerScreenVideoItem ->
                when {
                    videoItem1.isVideoTypeClip() && videoItem2.isVideoTypeClip() -> 0
                    videoItem1.isVideoTypeClip() -> 1
                    videoItem2.isVideoTypeClip() -> -1
                    videoItem1.seasonNumber != videoItem2.seasonNumber ->
                        videoItem2.seasonNumber - videoItem1.seasonNumber
                    else -> videoItem2.episodeNumber - videoItem1.episodeNumber
                }
            } ?: 0
        }

    /**
     * Clips get the clips header. Episodes get the season format with the season number swapped
     * in, so season 4 turns "{season_number}" into "4". A season of 0 or less, or an empty format
     * string, still adds a TitleTile, with empty text.
     */
    private fun addSeasonHeader(
        items: MutableList<Any>,
        videoItem: PlayerScreenVideoItem
    ) {
        val seasonNumber = videoItem.seasonNumber
        when {
            videoItem.isVideoTypeClip() -> {
                val titleFormat = stringProvider.getString(StringResources.downloadScreen_episodesHeaderClips)
                items.add(TitleTile(titleFormat))
            }
            else -> {
                val titleFormat = stringProvider.getString(StringResources.downloadScreen_episodesHeaderSeason)
                if (seasonNumber > 0 && titleFormat.isNotEmpty()) {
                    val title = titleFormat.replace(
                        oldValue = "{season_number}",
                        newValue = seasonNumber.toString()
                    )
                    items.add(TitleTile(title))
                } else {
                    items.add(TitleTile(""))
                }
            }
        }
    }

    override fun getItemsFor(assetIds: List<String>, showHeaders: Boolean): Status2 {
        val items = mutableListOf<Any>()
        val downloadItems = mutableListOf<Asset>()
        val mapper = DownloadItemMapper(videoBookmarkManager)
        assetIds.forEach {
            offlineVideoRepo.getAsset(it)?.let { downloadItems.add(it) }
        }
        // Holds the previously emitted video item, so header decisions compare neighbours in
        // sorted order; null means nothing has been emitted yet.
        var currentVideoItem: VideoItem? = null
        downloadItems.sortedWith(comparator).forEach { asset ->
            asset.metaData.playerScreenVideoItem?.run {
                if (showHeaders) {
                    currentVideoItem?.let { current ->
                        val seasonNumber = seasonNumber
                        // Because the comparator puts clips last, this branch adds a single clips
                        // header at the switch from episodes.
                        if (isVideoTypeClip()) {
                            //First clip after episodes
                            if (!current.isVideoTypeClip()) {
                                addSeasonHeader(items, this)
                            }
                        } //Season changed
                        else if (seasonNumber != current.seasonNumber) {
                            addSeasonHeader(items, this)
                        }
                    } ?: run {
                        //First episode
                        addSeasonHeader(items, this)
                    }
                }
                items.add(mapper.toDownloadedItem(asset, this))
                // Updated only after the row is added, so the next asset is compared against this
                // one.
                currentVideoItem = this
            }
        }
        return Status2.SuccessStatus(items)
    }

    /**
     * A series tile takes its id, image and title from the first asset seen for that show code; a
     * missing image or name becomes an empty string.
     */
    override fun getAllItems(): Status2 {
        val seriesItems = mutableListOf<ShowAssetTile>()
        // Series tiles keep the order in which each show code is first seen in getDownloadList.
        offlineVideoRepo.getDownloadList().forEach { asset ->
            val item: PlayerScreenVideoItem? = asset.metaData.playerScreenVideoItem
            val downloadStatus = asset.downloadStatus
            item?.let {
                val showCode = item.showCode
                if (showCode.isNullOrEmpty()) {
                    //Only assets with a show code are grouped into series
                    return@let
                }
                // A linear search by show code, so each asset scans every series found so far.
                var currentSeries: ShowAssetTile? =
                    seriesItems.firstOrNull { it.showCode == showCode }
                if (currentSeries == null) {
                    currentSeries = ShowAssetTile(
                        id = item.id,
                        imageUrl = item.seriesImage ?: "",
                        title = item.seriesName ?: "",
                        expiredAssetCount = 0,
                        assetCount = 0,
                        totalSizeMb = 0.0f,
                        showCode = showCode
                    )
                    seriesItems.add(currentSeries)
                }
                // A null status counts toward neither failed nor expired, but the asset still adds
                // to assetCount and size below.
                if (downloadStatus != null) {
                    if (AssetStatus.isErrorStatus(downloadStatus)) {
                        currentSeries.failedAssetCount++
                    } else if (downloadStatus == AssetStatus.EXPIRED) {
                        currentSeries.expiredAssetCount++
                    }
                }

                // Each grouped asset adds its current size, converted from bytes to megabytes, to
                // a Float running total.
                currentSeries.assetCount++
                currentSeries.totalSizeMb += MemoryUnits.BYTES.toMegabytes(asset.currentSize.toLong())
                currentSeries.assetIds.add(asset.assetId)
            } ?: run {
                // Assets with no video item are only logged and do not appear in any series.
                Logger.i("PlayerScreenVideoItem missing for download")
            }
        }
        return Status2.SuccessStatus(seriesItems)
    }
}

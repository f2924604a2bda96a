/*
 * Builds the rows shown on the downloads screens from assets stored in OfflineVideoRepository.
 * retrieveDownloadedShows groups assets by show code into DownloadShowItem totals.
 * retrieveDownloadedItemsForShows loads the requested assets, orders them with assetSort, and
 * turns each into an episode row through DownloadEpisodeAdapter. It can also insert a header row
 * wherever the season changes or clips begin. Both methods wrap their lists in Status.Success.
 */
package com.privoza.delta.downloads.repository

import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.VideoBookmarkManager
import com.privoza.delta.common.model.Status
import com.privoza.delta.common.util.MemoryUnits
import com.privoza.delta.common.util.safeLet
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.downloads.adapter.DownloadEpisodeAdapter
import com.privoza.delta.network.model.shared.item.PlayerScreenVideoItem
import com.privoza.delta.offlinevideo.Asset
import com.privoza.delta.offlinevideo.AssetStatus
import com.privoza.delta.offlinevideo.OfflineVideoRepository
import com.privoza.delta.offlinevideo.ui.model.DownloadItem
import com.privoza.delta.offlinevideo.ui.model.DownloadSeasonItem
import com.privoza.delta.offlinevideo.ui.model.DownloadShowItem
import timber.log.Timber
import java.util.Comparator

/**
 * Placeholder inside the season header string resource that is replaced by the actual season
 * number.
 */
private const val SEASON_NUMBER_TEMPLATE = "{season_number}"

class OfflineDownloadItemsRepo(
    private val offlineVideoRepo: OfflineVideoRepository,
    private val stringProvider: StringProvider,
    private val videoBookmarkManager: VideoBookmarkManager
) : OfflineDownloadItemsRepository {

    // Clips go last; episodes are ordered by season, then by episode, both descending.
    private val assetSort: Comparator<Asset> = Comparator { asset1, asset2 ->
        safeLet(
            asset1?.metaData?.playerScreenVideoItem,
            asset2?.metaData?.playerScreenVideoItem
        ) { itemOne, itemTwo ->
            when {
                itemOne.isVideoTypeClip && itemTwo.isVideoTypeClip -> 0
                itemOne.isVideoTypeClip -> 1
                itemTwo.isVideoTypeClip -> -1
                else -> when (itemOne.seasonNumber != itemTwo.seasonNumber) {
                    // Example: itemOne in season 1 and itemTwo in season 2 gives 2 - 1 = 1, so
                    // itemOne sorts after itemTwo.
                    true -> itemTwo.seasonNumber - itemOne.seasonNumber
                    else -> itemTwo.episodeNumber - itemOne.episodeNumber
                }
            }
        } ?: 0
    }

    /**
     * Appends exactly one header row. Clips get the clips header. Episodes get the season header
     * with the number filled in, or an empty title when the season number is not positive or the
     * resource string is empty.
     */
    private fun addSeason(items: MutableList<DownloadItem>, video: PlayerScreenVideoItem) {
        val seasonNumber = video.seasonNumber
        if (video.isVideoTypeClip) {
            val clipsString =
                stringProvider.getString(R.string.downloadScreen_episodesHeaderClips)
            items.add(DownloadSeasonItem(title = clipsString))
        } else {
            val seasonString =
                stringProvider.getString(R.string.downloadScreen_episodesHeaderSeason)
            if (seasonNumber > 0 && seasonString.isNotEmpty()) {
                // The last argument is ignoreCase = false, so only the exact placeholder text is
                // replaced.
                val seasonStringPlaceHolder = seasonString.replace(
                    SEASON_NUMBER_TEMPLATE,
                    seasonNumber.toString(),
                    false
                )
                items.add(DownloadSeasonItem(title = seasonStringPlaceHolder))
            } else {
                items.add(DownloadSeasonItem(title = ""))
            }
        }
    }

    override fun retrieveDownloadedItemsForShows(
        assetIds: List<String>,
        displaySeasons: Boolean
    ): Status<List<DownloadItem>> {
        val downloadedItems = arrayListOf<DownloadItem>()
        val successfulAssets = arrayListOf<Asset>()
        // A new adapter is created on each call and shares this repository's bookmark manager.
        val downloadEpisodeAdapter = DownloadEpisodeAdapter(videoBookmarkManager)

        // Ids with no stored asset are skipped without any error, so the result can hold fewer
        // rows than ids requested.
        assetIds.forEach {
            offlineVideoRepo.getByAssetId(it)?.let { foundAsset -> successfulAssets.add(foundAsset) }
        }

        val sortedAssets = successfulAssets.sortedWith(assetSort)
        var lastVideo: PlayerScreenVideoItem? = null

        for (asset in sortedAssets) {
            val video = asset.metaData.playerScreenVideoItem
            video?.let {
                if (displaySeasons) {
                    // The first video always gets a header through the elvis branch. Later, a
                    // header is added when the season changes, or once when clips start; clips
                    // start only once because the sort puts them last. Example: seasons 2, 2, 1
                    // then a clip give headers Season 2, Season 1, Clips.
                    lastVideo?.let { previousVideo ->
                        val videoSeason = video.seasonNumber
                        val lastSeason = previousVideo.seasonNumber

                        if (video.isVideoTypeClip) {
                            if (!previousVideo.isVideoTypeClip) {
                                addSeason(downloadedItems, video)
                            }
                        } else if (videoSeason != lastSeason) {
                            addSeason(downloadedItems, video)
                        }
                    } ?: addSeason(downloadedItems, video)
                }
                // Assets whose metadata lacks a video item produce no row and do not update
                // lastVideo.
                val item = downloadEpisodeAdapter.adaptAssetToDownloadEpisodeItem(asset, video)
                downloadedItems.add(item)
                lastVideo = video
            }
        }

        return Status.Success(downloadedItems)
    }

    /**
     * Produces one DownloadShowItem per distinct show code, in the order each show first appears
     * in getAllAssets.
     */
    override fun retrieveDownloadedShows(): Status<List<DownloadItem>> {
        val downloadedShows: MutableList<DownloadItem> = mutableListOf()
        val allAssets = offlineVideoRepo.getAllAssets()

        for (asset in allAssets) {
            val videoItem = asset.metaData.playerScreenVideoItem
            val status = asset.downloadStatus

            if (videoItem == null) {
                // Assets without a video item are logged and left out of all totals.
                Timber.e("PlayerScreenVideoItem missing for download")
                continue
            }

            val showCode = videoItem.showCode
            // Assets with a null or empty show code are dropped without logging.
            if (showCode.isNullOrEmpty()) {
                continue
            }
            // This is a linear search over shows built so far. The cast holds because only
            // DownloadShowItem instances are added to this list. The first asset found for a show
            // supplies its id, image and title.
            var showItem =
                downloadedShows.find { showItem -> (showItem as DownloadShowItem).showCode == showCode } as DownloadShowItem?

            if (showItem == null) {
                showItem = DownloadShowItem(
                    id = videoItem.id,
                    imageUrl = videoItem.seriesImage ?: "",
                    title = videoItem.seriesName ?: "",
                    numEpisodes = 0,
                    expiredEpisodes = 0,
                    dlSize = 0f,
                    showCode = showCode
                )
                downloadedShows.add(showItem)
            }

            // Error statuses raise the failed count and EXPIRED raises the expired count. Other or
            // null statuses only add to the totals below.
            status?.let {
                when {
                    AssetStatus.isErrorStatus(it) -> {
                        showItem.failedDownloadsCount++
                    }
                    it == AssetStatus.EXPIRED -> {
                        showItem.expiredEpisodes++
                    }
                }
            }
            // Every asset of the show is counted here, failed and expired ones included, and its
            // current size is added in megabytes.
            showItem.numEpisodes++
            showItem.dlSize += MemoryUnits.BYTES.toMegabytes(asset.currentSize.toLong())
            showItem.assetIds.add(asset.assetId)
        }

        return Status.Success(downloadedShows)
    }
}

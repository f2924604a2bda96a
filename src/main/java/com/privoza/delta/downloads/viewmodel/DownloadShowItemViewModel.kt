/*
 * Writes the subtitle of a downloaded show into the item's data field. The subtitle is a failure
 * message, an expired-episode count, or the episode count with the download size. Counts go into
 * localized templates from the config's string provider by replacing placeholder tokens, with a
 * plain fallback when no template text can be used. The constructor fills the subtitle once, and
 * callers rerun the update when the show changes.
 */
package com.privoza.delta.downloads.viewmodel

import android.net.Uri
import com.privoza.delta.common.StringProvider
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.downloads.DownloadItemConfig
import com.privoza.delta.offlinevideo.ui.model.DownloadShowItem

/**
 * Placeholder tokens the templates carry for the count and the unit word; the size token is
 * replaced inline as "{used}".
 */
private const val COUNT_TEMPLATE = "{number_of_items}"
private const val UNIT_TEMPLATE = "{item}"

class DownloadShowItemViewModel(downloadShowItem: DownloadShowItem, downloadItemConfig: DownloadItemConfig) :
    DownloadItemViewModel(downloadShowItem, downloadItemConfig) {

    init {
        updateDataEpisodesAndSizeOrStatus()
    }

    fun updateDataEpisodesAndSizeOrStatus() {
        if (item is DownloadShowItem) {
            val numEpisodes = item.numEpisodes
            val dlSize = getDownloadSize(item.dlSize)

            // Failure wins over expiry, which wins over the normal count. Only the two count
            // helpers can yield null, so without a provider the failure branch gives an empty
            // string and never reaches the fallback.
            item.data = when {
                (item as DownloadShowItem).hasFailedDownloads() ->
                    downloadItemConfig?.stringProvider?.getString(R.string.download_status_downloadFailed) ?: ""
                item.hasExpiredEpisodes() -> getExpiredEpisodeCount(item.expiredEpisodes)
                else -> getEpisodeCount(numEpisodes, dlSize)
            } ?: run {
                val unit = downloadItemConfig?.stringProvider?.getQuantityString(R.plurals.episode_count, numEpisodes)
                "$numEpisodes $unit \u00b7 $dlSize"
            }
        }
    }

    private fun getEpisodeCount(episodes: Int, size: String): String? {
        val stringProvider = downloadItemConfig?.stringProvider ?: return null
        val episodeCountTemplate = stringProvider.getString(R.string.downloadScreen_showsSubtitle)
        val units = getUnits(episodes, stringProvider)
        return if (episodeCountTemplate.isNotEmpty() && units.isNotEmpty()) {
            episodeCountTemplate.replace(COUNT_TEMPLATE, episodes.toString())
                .replace(UNIT_TEMPLATE, units)
                .replace("{used}", size)
        } else null
    }

    fun hasAnyFailedDownloads(): Boolean {
        return when (this.item) {
            is DownloadShowItem -> this.item.hasFailedDownloads()
            else -> false
        }
    }

    private fun getUnits(episodes: Int, stringProvider: StringProvider): String {
        // Any count other than 1, including 0, takes the plural word.
        return if (episodes != 1) {
            stringProvider.getString(R.string.downloadScreen_statusItemPlural)
        } else {
            stringProvider.getString(R.string.downloadScreen_statusItemSingular)
        }
    }

    private fun getExpiredEpisodeCount(expiredEpisodes: Int): String? {
        val stringProvider = downloadItemConfig?.stringProvider ?: return null
        val episodeCountTemplate = stringProvider.getString(R.string.downloadScreen_expirationStatus)
        val units = getUnits(expiredEpisodes, stringProvider)
        return if (episodeCountTemplate.isNotEmpty() && units.isNotEmpty()) {
            episodeCountTemplate.replace(COUNT_TEMPLATE, expiredEpisodes.toString())
                .replace(UNIT_TEMPLATE, units)
        } else null
    }

    fun getThumbnailUri(): Uri? {
        return if (item is DownloadShowItem) getImageUriFromUrl(item.imageUrl) else null
    }

    fun hasExpiredEpisodes(): Boolean {
        return if (item is DownloadShowItem) item.hasExpiredEpisodes() else false
    }
}

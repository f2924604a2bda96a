/*
 * Builds the status line shown for a downloaded show tile and reports whether that tile has failed
 * or expired assets. Construction calls bindStatusText, which picks a message and writes it into
 * item.data. Each message builder fills placeholders in a localized template from config's string
 * provider. When a builder returns null, a plain "count · size" string is used instead.
 */
package io

import android.net.Uri
import com.privoza.delta.common.StringProvider
import com.privoza.delta.downloads.DownloadItemConfig
import app.resources15.StringRes
import app.resources15.StringResources
import ui.tiles.ShowAssetTile

class DownloadShowViewModel(
        downloadShowItem: ShowAssetTile,
        downloadItemConfig: DownloadItemConfig) : DownloadItemViewModel(downloadShowItem, downloadItemConfig) {

    init {
        // Running here means item.data already holds status text once the object is constructed.
        bindStatusText()
    }

    /**
     * Returns null when there is no provider or either string is empty, which sends bindStatusText
     * to its fallback. For example, with 3 downloads and "1.2 GB", the text gets "3", the plural
     * item word and "1.2 GB".
     */
    private fun buildShowsSubtitle(downloadCount: Int, sizeText: String): String? {
        val localStringProvider = config?.stringProvider ?: return null

        val showsSubtitle = localStringProvider.getString(StringResources.downloadScreen_showsSubtitle)
        val itemString = statusItemText(downloadCount, localStringProvider)

        if (showsSubtitle.isNotEmpty() && itemString.isNotEmpty()) {
            return showsSubtitle
                    .replace("{number_of_items}", downloadCount.toString())
                    .replace("{item}", itemString)
                    .replace("{used}", sizeText)
        }

        return null
    }

    /**
     * Same substitution as the subtitle but without {used}, so only the count and item word are
     * filled in.
     */
    private fun buildExpirationStatus(expiredCount: Int): String? {
        val localStringProvider = config?.stringProvider ?: return null

        val expirationStatus = localStringProvider.getString(StringResources.downloadScreen_expirationStatus)
        val itemString = statusItemText(expiredCount, localStringProvider)

        if (expirationStatus.isNotEmpty() && itemString.isNotEmpty()) {
            return expirationStatus
                    .replace("{number_of_items}", expiredCount.toString())
                    .replace("{item}", itemString)
        }

        return null
    }

    /**
     * Only a count of exactly 1 is singular; 0 and larger counts take the plural word.
     */
    private fun statusItemText(itemCount: Int,
                               localStringProvider: StringProvider): String = if (itemCount == 1) {
        localStringProvider.getString(StringResources.downloadScreen_statusItemSingular)
    } else {
        localStringProvider.getString(StringResources.downloadScreen_statusItemPlural)
    }

    /**
     * The URI is built from the tile's imageUrl, and non-show items yield null.
     */
    fun getPlaybackUri(): Uri? = if (item is ShowAssetTile) imageUri(item.imageUrl) else null

    fun hasFailedAssets(): Boolean = (item as? ShowAssetTile)?.hasFailedAssets() ?: false

    /**
     * Non-show items count as not expired.
     */
    fun hasExpired(): Boolean {
        val showAssetTile = item as? ShowAssetTile ?: return false
        return showAssetTile.hasExpiredAssets()
    }

    fun bindStatusText() {
        // Items that are not a ShowAssetTile leave item.data unchanged.
        item.let { tile ->
            if (tile is ShowAssetTile) {
                val episodeCount = tile.assetCount
                val assetSizeFormatted = formatSize(tile.totalSizeMb)


                // The checks are ordered: hasFailedAssets wins over hasExpiredAssets, which wins over the
                // subtitle. A null result falls back to the quantity string; a null provider
                // inside the fallback is written as the word "null".
                item.data = when {
                    // With no provider this branch gives "", not null, so the fallback text is
                    // skipped and the status is empty.
                    tile.hasFailedAssets() -> config?.stringProvider?.getString(
                            StringResources.download_status_downloadFailed) ?: ""
                    tile.hasExpiredAssets() -> buildExpirationStatus(tile.expiredAssetCount)
                    else -> buildShowsSubtitle(episodeCount, assetSizeFormatted)
                } ?: "$episodeCount ${ config?.stringProvider?.getQuantityString(StringRes.episode_count, episodeCount) } \u00b7 $assetSizeFormatted"
            }
        }
    }

}

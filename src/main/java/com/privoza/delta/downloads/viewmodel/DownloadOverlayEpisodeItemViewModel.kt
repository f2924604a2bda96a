/*
 * Produces size text for an episode shown in an overlay list, with no expiry message, and fills
 * item.data at construction. Expired items get the expected size put into an expired status
 * string. The thumbnail URI and video item are read from the item.
 */
package com.privoza.delta.downloads.viewmodel

import android.net.Uri
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.downloads.DownloadItemConfig
import com.privoza.delta.network.model.shared.item.VideoItem
import com.privoza.delta.offlinevideo.ui.model.DownloadOverlayEpisodeItem

class DownloadOverlayEpisodeItemViewModel(
    downloadItem: DownloadOverlayEpisodeItem,
    downloadItemConfig: DownloadItemConfig,
) : DownloadItemViewModel(downloadItem, downloadItemConfig) {

    init {
        updateData()
    }

    fun updateData() {
        if (item is DownloadOverlayEpisodeItem) {
            // Sizes of zero or less give empty text instead of a formatted zero.
            val sizeText = if (item.dlSize > 0f) getDownloadSize(item.dlSize) else ""
            item.data = sizeText
        }
    }

    fun updateExpiredData() {
        if (item is DownloadOverlayEpisodeItem) {
            val sizeText = getDownloadSize(item.expectedSize)
            item.data = sizeText
            downloadItemConfig?.stringProvider?.let { strings ->
                val status = strings.getString(R.string.download_status_expired)
                if (status.isNotEmpty()) {
                    item.data = status.replace(SIZE_TEMPLATE, sizeText)
                }
            }
        }
    }

    fun getThumbnailUri(): Uri? =
        (item as? DownloadOverlayEpisodeItem)?.let {
            getImageUriFromUrl(it.imageUrl)
        }

    /**
     * Never null: an item that is not an overlay episode yields a fresh empty VideoItem.
     */
    fun getVideoItem(): VideoItem = (item as? DownloadOverlayEpisodeItem)?.videoItem ?: VideoItem()
}

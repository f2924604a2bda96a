/*
 * Keeps the data text of a wrapped video item tile up to date. Construction writes the formatted
 * progress through updateProgressStatus, and updateExpiredStatus replaces it with the expired
 * template filled with the expected size. The getters return null or a new VideoItem when the item
 * is not a VideoItemTile.
 */
package io

import android.net.Uri
import com.privoza.delta.downloads.DownloadItemConfig
import app.resources15.StringResources
import com.privoza.delta.network.model.shared.item.VideoItem
import ui.tiles.VideoItemTile

class VideoDownloadItem(
    downloadItem: VideoItemTile,
    downloadItemConfig: DownloadItemConfig
) : DownloadItemViewModel(
    downloadItem,
    downloadItemConfig
) {
    init {
        updateProgressStatus()
    }

    val thumbnailUri: Uri?
        get() = if (item is VideoItemTile) imageUri(item.imageUrl) else null

    val videoItem: VideoItem
        get() = if (item is VideoItemTile) item.videoItem else VideoItem()

    fun updateProgressStatus() {
        if (item is VideoItemTile) {
            // Progress of zero or less clears the text instead of showing a zero size.
            item.data = if (item.progress > 0F) formatSize(item.progress) else ""
        }
    }

    fun updateExpiredStatus() {
        if (item is VideoItemTile) {
            val size = formatSize(item.expectedSizeMb)

            // The plain size stays if no string provider or template is available.
            item.data = size

            config?.stringProvider?.let {
                val status = it.getString(StringResources.download_status_expired)

                if (status.isNotEmpty()) {
                    // The template's "{used}" placeholder, matched case-sensitively, becomes the
                    // size.
                    val message = status.replace("{used}", size, ignoreCase = false)

                    item.data = message
                }
            }
        }
    }
}

/*
 * Keeps the data text of a wrapped video download tile up to date, joining a readable time left
 * before expiry with a formatted size. Construction runs updateExpiryStatus at once, which gets
 * the expiry text from formatExpiry through the config's string provider. updateExpiredStatus
 * later replaces that text with the expired template, filled with the expected size. Each getter
 * and update acts only when the item is a VideoDownloadTile, and otherwise returns a default or
 * does nothing.
 */
package io

import android.net.Uri
import com.privoza.delta.downloads.DownloadItemConfig
import app.resources15.StringResources
import storage.StorageMonitor
import ui.tiles.VideoDownloadTile
import java.util.Date
import java.util.concurrent.TimeUnit

class ExpiringDownloadItem(
    downloadItem: VideoDownloadTile,
    downloadItemConfig: DownloadItemConfig
) : DownloadItemViewModel(
    downloadItem,
    downloadItemConfig
) {
    init {
        updateExpiryStatus()
    }

    // An unset or unlimited expiry reads as seven days; more than thirty days left shows nothing.
    private fun formatExpiry(mills: Long): String {
        // With no config or no string provider, the elvis branch returns an empty string, so the
        // tile then shows only its size.
        config?.stringProvider?.let {
            return when {
                mills == Long.MAX_VALUE || mills == 0L -> String.format(
                    it.getString(StringResources.expires_days_fmt), 7
                )
                else -> {
                    val date = Date()
                    val expiredDate = Date(mills)

                    when {
                        // Once the expiry moment has passed, the result is the plain expired
                        // string whatever the distance.
                        date.after(expiredDate) -> String.format(it.getString(StringResources.expired))
                        else -> {
                            val diff = expiredDate.time - date.time
                            val days = TimeUnit.MILLISECONDS.toDays(diff)

                            // Beyond thirty days the text is empty, and updateExpiryStatus then
                            // writes the size alone.
                            if (days <= 30L) {
                                val hours = TimeUnit.MILLISECONDS.toHours(diff)
                                val minutes = TimeUnit.MILLISECONDS.toMinutes(diff)

                                // Units are tried from largest to smallest, each truncated toward
                                // zero. Fifty hours left gives days 2 and the days format. Ninety
                                // minutes gives days 0 and hours 1, so the one-hour string. Under
                                // a minute gives an empty string.
                                when {
                                    days > 1L -> String.format(it.getString(StringResources.expires_days_fmt), days)
                                    days == 1L -> it.getString(StringResources.expires_1_day)
                                    hours > 1L -> String.format(it.getString(StringResources.expires_hours_fmt), hours)
                                    hours == 1L -> it.getString(StringResources.expires_1_hour)
                                    minutes > 1L -> String.format(it.getString(StringResources.expires_minutes_fmt), minutes)
                                    minutes == 1L -> it.getString(StringResources.expires_1_minute)
                                    else -> ""
                                }
                            } else ""
                        }
                    }
                }
            }
        } ?: return ""
    }

    /**
     * Progress is read from the tile's percentWatched, and is zero when the item is not a video
     * download tile.
     */
    val progress: Int
        get() {
            return (item as? VideoDownloadTile)?.percentWatched ?: 0
        }

    val thumbnailUri: Uri?
        get() = if (item is VideoDownloadTile) imageUri(item.imageUrl) else null

    val isStorageLow: Boolean
        get() = if (item is VideoDownloadTile) {
            StorageMonitor.isStorageLow(item.percentWatched)
        } else false

    fun updateExpiryStatus() {
        if (item is VideoDownloadTile) {
            val size = formatSize(item.progress)
            val expiry = formatExpiry(item.expiration.time)

            when {
                // A blank expiry leaves the size on its own, so no separator is left hanging.
                expiry.isNotBlank() -> item.data = "$expiry · $size"
                else -> item.data = size
            }
        }
    }

    fun updateExpiredStatus() {
        if (item is VideoDownloadTile) {
            val size = formatSize(item.expectedSizeMb)

            // The size is written first, so it stays when there is no string provider or the
            // template is empty.
            item.data = size

            config?.stringProvider?.let {
                val status = it.getString(StringResources.download_status_expired)

                if (status.isNotEmpty()) {
                    // Only the exact, case-sensitive "{used}" placeholder is replaced by the size.
                    val message = status.replace("{used}", size, ignoreCase = false)

                    item.data = message
                }
            }
        }
    }
}

/*
 * Builds display text for a downloaded episode by joining a relative expiry message with the
 * formatted download size into item.data, which the constructor fills at once. Expired items
 * instead get a status string with the expected size put into it. The class also supplies a
 * thumbnail URI and the watched progress for the row.
 */
package com.privoza.delta.downloads.viewmodel

import android.net.Uri
import com.privoza.delta.common.constants.VideoConstants
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.downloads.DownloadItemConfig
import com.privoza.delta.offlinevideo.ui.model.DownloadEpisodeItem
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * An expiration of 0 or Long.MAX_VALUE counts as having no real date, and the default number of
 * days below is shown instead.
 */
private const val EPOCH_DATE_IN_MILLISECONDS = 0L

private const val DEFAULT_EXPIRATION_DAYS = 7

class DownloadEpisodeItemViewModel(
    downloadItem: DownloadEpisodeItem,
    downloadItemConfig: DownloadItemConfig,
) : DownloadItemViewModel(downloadItem, downloadItemConfig) {

    init {
        updateData()
    }

    fun updateData() {
        if (item is DownloadEpisodeItem) {
            val sizeText = getDownloadSize(item.dlSize)
            val expiresText = getExpiresIn(item.expiration.time)

            // With no expiry text the separator is dropped: expiry X and size Y give "X · Y",
            // while a blank expiry gives just Y.
            item.data = if (expiresText.isNotBlank()) {
                "$expiresText · $sizeText"
            } else {
                sizeText
            }
        }
    }

    private fun getExpiresIn(expirationDateInMillis: Long): String {
        // Without a config or a string provider this block is skipped and the empty string below
        // is returned.
        downloadItemConfig?.stringProvider?.let { stringProvider ->
            // No usable expiration date: show the default expiration window
            return if (expirationDateInMillis == Long.MAX_VALUE ||
                expirationDateInMillis == EPOCH_DATE_IN_MILLISECONDS
            ) {
                stringProvider.getString(R.string.expires_days_fmt).format(DEFAULT_EXPIRATION_DAYS)
            } else {
                val current = Date()
                val expiration = Date(expirationDateInMillis)

                // A time exactly equal to now is not after it, so it falls through with a zero
                // difference and ends up as an empty string.
                if (current.after(expiration)) {
                    stringProvider.getString(R.string.expired).format()
                } else {
                    // Splits the remaining time into whole days, then the leftover hours, then the
                    // leftover minutes; 1 day 5 h 20 min gives days=1, hours=5, minutes=20.
                    var timeDiff = expiration.time - current.time

                    val days = TimeUnit.MILLISECONDS.toDays(timeDiff)
                    timeDiff -= TimeUnit.DAYS.toMillis(days)
                    val hours = TimeUnit.MILLISECONDS.toHours(timeDiff)
                    timeDiff -= TimeUnit.HOURS.toMillis(hours)
                    val minutes = TimeUnit.MILLISECONDS.toMinutes(timeDiff)

                    // Beyond 30 whole days no text is shown. The first matching unit wins, so 1
                    // day 5 h reads as one day and 1 h 40 min as one hour. Less than a minute
                    // gives an empty string.
                    if (days <= 30) {
                        when {
                            days > 1 -> stringProvider.getString(R.string.expires_days_fmt)
                                .format(days)
                            days == 1L -> stringProvider.getString(R.string.expires_1_day)
                            hours > 1 -> stringProvider.getString(R.string.expires_hours_fmt)
                                .format(hours)
                            hours == 1L -> stringProvider.getString(R.string.expires_1_hour)
                            minutes > 1 -> stringProvider.getString(R.string.expires_minutes_fmt)
                                .format(minutes)
                            minutes == 1L -> stringProvider.getString(R.string.expires_1_minute)
                            else -> ""
                        }
                    } else {
                        ""
                    }
                }
            }
        }

        return ""
    }

    fun updateExpiredData() {
        if (item is DownloadEpisodeItem) {
            // Uses expectedSize rather than dlSize. The plain size is set first so it stays if
            // there is no provider or the status string is empty.
            val sizeText = getDownloadSize(item.expectedSize)
            item.data = sizeText
            downloadItemConfig?.stringProvider?.let { strings ->
                val status = strings.getString(R.string.download_status_expired)
                if (status.isNotEmpty()) {
                    // The {used} placeholder in the status string receives the size, so a status
                    // without the placeholder shows no size.
                    item.data = status.replace(SIZE_TEMPLATE, sizeText)
                }
            }
        }
    }

    fun getThumbnailUri(): Uri? =
        (item as? DownloadEpisodeItem)?.let {
            getImageUriFromUrl(it.imageUrl)
        }

    /**
     * False when the item is not an episode; otherwise the watched percentage must fall in the
     * shared show-progress range.
     */
    fun shouldShowProgressBar(): Boolean {
        val percentWatched =
            (item as? DownloadEpisodeItem)?.percentWatched ?: return false

        return VideoConstants.VIDEO_PERCENT_WATCHED_SHOW_PROGRESS_RANGE.contains(
            percentWatched,
        )
    }

    /**
     * Falls back to 0 for items that are not episodes.
     */
    val progress: Int
        get() = (item as? DownloadEpisodeItem)?.percentWatched ?: 0
}

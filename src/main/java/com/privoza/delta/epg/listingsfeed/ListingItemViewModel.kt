/*
 * Holds the display data for one listing row in a feed, where the constructor values alone define
 * equality and diffing, while click callbacks live outside the constructor. The subtitle shows
 * now-playing text for live items and a compact start time otherwise, and copyWithIsPlaying
 * carries the callbacks across copies.
 */
package com.privoza.delta.epg.listingsfeed

import android.os.Bundle

import com.privoza.delta.authentication.entitlement.TvNetworkId
import com.privoza.delta.common.DateProvider
import com.privoza.delta.common.recyclerview.DiffableItem
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityState
import com.privoza.delta.videoplayer.videosession.Video
import com.privoza.delta.view.badge.Badge

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

data class ListingItemViewModel(
    val videoItem: Video,
    val itemId: String,
    val title: String,
    val seriesTitle: String,
    val imageUrl: String,
    val altText: String,
    val seriesScreenUrl: String,
    val badge: Badge,
    val startDate: Date,
    val endDate: Date,
    val isLive: Boolean,
    val isPlaying: Boolean,
    val nowPlayingText: String,
    val playabilityState: PlayabilityState,
    val networkImageUrl: String,
    val tvNetworkId: TvNetworkId,
    val dateProvider: DateProvider,
    val callSign: String,
    val hasReminder: Boolean,
    val showCode: String,
    val assetName: String
) : FeedItemViewModel(10) {
    /**
     * Defaults to a no-op until a caller assigns it; the no-argument onItemClicked passes this
     * item in.
     */
    var onItemClicked: (ListingItemViewModel) -> Unit = {}
    var onIconClicked: (ListingItemViewModel) -> Unit = {}
    @Deprecated("EPGv1 legacy code")
    var navigationArgs: Bundle? = null

    fun lockedIconVisibility(): Int = playabilityState.lockedIconVisibility()

    /**
     * The calendar is set to startDate first, so getFormattedTime reads the start's minute.
     */
    val subtitle get() = if (isLive) nowPlayingText else getFormattedTime(
        dateProvider.calendar.apply {
            time = startDate
        })

    override val contentId: String
        get() = "Listing|${itemId}"

    /**
     * Data class equality ignores the body vars, so callback changes never mark an item as
     * changed.
     */
    override fun areVisualRepresentationsTheSame(other: DiffableItem): Boolean = this == other

    /**
     * A start at 3:00 PM formats as "3PM"; one at 3:15 PM formats as "3:15PM".
     */
    private fun getFormattedTime(calendar: Calendar) =
        if (calendar[Calendar.MINUTE] == 0) SimpleDateFormat("ha", Locale.US).format(startDate) else SimpleDateFormat(
            "h:mma",
            Locale.US
        ).format(startDate)

    /**
     * The copy keeps onItemClicked, onIconClicked and navigationArgs, which are set here because
     * body vars are not part of the data class constructor.
     */
    fun copyWithIsPlaying(isPlaying: Boolean) = copy(isPlaying = isPlaying).also {
        it.onItemClicked = this.onItemClicked
        it.onIconClicked = this.onIconClicked
        it.navigationArgs = this.navigationArgs
    }

    /**
     * Calls whichever lambda is currently stored, passing this item.
     */
    fun onItemClicked() = onItemClicked(this)

    fun onIconClicked() = onIconClicked(this)
}

/*
 * Turns a player-screen clip into a BrowseVideoItem tagged as a clip, adding an optional network
 * logo, a duration badge and an age text built by the injected DateFormatter.
 */
package com.privoza.delta.browsewhilewatching.ui.app.browse.model

import com.privoza.delta.browsewhilewatching.R
import com.privoza.delta.commonuilib.formatter.DateFormatter
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityState
import com.privoza.delta.modeladaptation.home.model.CollectionItemType
import com.privoza.delta.network.model.shared.item.PlayerScreenVideoItem

import java.util.concurrent.TimeUnit

/**
 * This is responsible for converting Clips to a BrowseItem
 */
internal class BrowseClipAdapter (
    private val dateFormatter: DateFormatter
) {

    fun adapt(item: PlayerScreenVideoItem, playabilityState: PlayabilityState, enableLogosOnThumbnails: Boolean): BrowseItem {
        // The network logo is passed through only when the flag is on; otherwise the item carries
        // no logo.
        val networkLogoUrl = if (enableLogosOnThumbnails) item.networkLogo else null

        val durationMillis = TimeUnit.SECONDS.toMillis(item.durationInSeconds.toLong())
        // Durations of zero or less get no badge; 125 seconds gives "2:05", and minutes are never
        // rolled into hours, so 3725 seconds gives "62:05".
        val durationBadge = if (durationMillis > 0) {
            BrowseVideoItem.Badge(
                String.format("%d:%02d", TimeUnit.MILLISECONDS.toMinutes(durationMillis), TimeUnit.MILLISECONDS.toSeconds(durationMillis) % 60),
                R.drawable.bg_browse_badge_dark
            )
        } else
            null

        // A missing image URL becomes an empty string and a missing name an empty title.
        return BrowseVideoItem(
            id = item.id,
            imageUrl = item.getImageUrl() ?: "",
            playabilityState = playabilityState,
            badge = durationBadge,
            networkLogoUrl = networkLogoUrl,
            title = item.name.orEmpty(),
            altText = getImageUrlAltText(item),
            headline = item.headline,
            age = dateFormatter.formatTimeSinceDate(item.originalAirDate),
            collectionItemType = CollectionItemType.Clip(),
            uid = item.getUID()
        )
    }
}

/*
 * Shared helpers for the browse sub-adapters: picking a status badge, and choosing an image URL
 * and its alt text with fallbacks.
 */
package com.privoza.delta.browsewhilewatching.ui.app.browse.model

import com.privoza.delta.browsewhilewatching.R
import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.constants.VideoConstants
import com.privoza.delta.network.adapter.findFirstAltText
import com.privoza.delta.network.adapter.getItemAltTexts
import com.privoza.delta.network.model.shared.item.PlayerScreenVideoItem

private const val INVALID_EPISODE_NUMBER = 0
private const val INVALID_SEASON_NUMBER = 0

/**
 * Picks one badge, checking in priority order. Watched comes first, then "continue watching" when
 * the percent watched falls inside VIDEO_PERCENT_WATCHED_SHOW_PROGRESS_RANGE, and then the first
 * content flag. It returns null when none of these apply, or when the first flag is empty even
 * though later flags exist.
 */
internal fun getBadge(item: PlayerScreenVideoItem, stringProvider: StringProvider): BrowseVideoItem.Badge? {
    return when {
        item.watched ->
            BrowseVideoItem.Badge(stringProvider.getString(R.string.badge_watched), R.drawable.bg_browse_badge_light)
        item.percentWatched in VideoConstants.VIDEO_PERCENT_WATCHED_SHOW_PROGRESS_RANGE ->
            BrowseVideoItem.Badge(stringProvider.getString("badge_continueWatching_text", R.string.player_playlist_item_badge_text_continue_watching),
            R.drawable.bg_browse_badge_light)
        else ->
            item.contentFlags?.firstOrNull()?.let { contentFlag ->
                if (contentFlag.isNotEmpty()) { BrowseVideoItem.Badge(contentFlag, R.drawable.bg_browse_badge_light) }
                else null
            }
    }
}


/**
 * This will translate an item into a "BrowseVideoItem.imageUrl" that can be used to display images.
 * It will first look for the "seriesList" image, then fall back to the "videoList" image.
 */
internal fun PlayerScreenVideoItem.getImageUrl() =
    images.getImage("seriesList")?.takeIf { it.isNotEmpty() }
        ?: images.getImage("videoList")

/**
 * The series-list alt text is used only when it is non-empty. Otherwise the video-list alt text is
 * used even if it is empty. Only when that is null does it fall back to the first alt text found.
 */
internal fun getImageUrlAltText(item: PlayerScreenVideoItem) = with(item) {
    getItemAltTexts().seriesList?.takeIf { it.isNotEmpty() } ?: getItemAltTexts().videoList ?: getItemAltTexts().findFirstAltText()
}

/*
 * Builds a BrowseVideoItem for a series episode and splits its text into a title and an optional
 * subtitle. adapt reads the bookmark for progress, then getTitlesContent picks the title pair
 * using hasSubText and formatEpisodeContent. Unlike the movie and special adapters, it takes the
 * image from rawThumbnail and the alt text from the item's own alt texts.
 */
package com.privoza.delta.browsewhilewatching.ui.app.browse.model

import com.privoza.delta.browsewhilewatching.R
import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.VideoBookmarkManager
import com.privoza.delta.commonuilib.extension.getBookmarkSeconds
import com.privoza.delta.commonuilib.extension.getCurrentPercentWatched
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityState
import com.privoza.delta.modeladaptation.home.model.CollectionItemType
import com.privoza.delta.network.adapter.getItemAltTexts
import com.privoza.delta.network.model.shared.item.PlayerScreenVideoItem

internal class BrowseSeriesEpisodeAdapter(
    private val stringProvider: StringProvider, private val videoBookmarkManager: VideoBookmarkManager
) {
    fun adapt(
        item: PlayerScreenVideoItem,
        playabilityState: PlayabilityState,
        enableLogosOnThumbnails: Boolean
    ): BrowseItem {
        val savedBookmark = videoBookmarkManager.getBookmark(item.uid.orEmpty())
        val watchedPercent = item.getCurrentPercentWatched(savedBookmark)
        val watchedSeconds = item.getBookmarkSeconds(savedBookmark)
        val titlesContent = getTitlesContent(item)
        val networkLogo = if (enableLogosOnThumbnails) item.networkLogo else null

        return BrowseVideoItem(
            id = item.id,
            imageUrl = item.rawThumbnail.orEmpty(),
            playabilityState = playabilityState,
            badge = getBadge(item,stringProvider),
            networkLogoUrl = networkLogo,
            percentWatched = watchedPercent,
            bookmarkSeconds = watchedSeconds,
            title = titlesContent.first,
            subTitle = titlesContent.second,
            collectionItemType = CollectionItemType.Episode(),
            uid = item.uid,
            altText = item.getItemAltTexts().getVideoImage()
        )
    }

    /**
     * When hasSubText holds, the episode text becomes the title and the series name becomes the
     * subtitle. For example, season 2, episode 5, named "Pilot", gives the formatted episode
     * string over the series name. Otherwise the series name alone is the title, with no subtitle.
     */
    private fun getTitlesContent(item: PlayerScreenVideoItem): Pair<String, String?> {
        return if (hasSubText(item)) {
            formatEpisodeContent(item) to item.seriesName
        } else {
            item.seriesName.orEmpty() to null
        }
    }

    private fun hasSubText(item: PlayerScreenVideoItem): Boolean {
        val seasonNumber = item.seasonNumber
        val episodeNumber = item.episodeNumber
        // All four checks must pass. A season or episode number of zero or below keeps the layout
        // that shows only the series name.
        return item.isSeriesTypeSeries && !item.name.isNullOrEmpty() && seasonNumber > 0 && episodeNumber > 0
    }

    private fun formatEpisodeContent(item: PlayerScreenVideoItem): String {
        // When the season and episode metadata flag is off, the title is just the episode name,
        // with no numbering.
        return if (item.showSeasonEpisodeMetaData) {
            stringProvider.getString(
                R.string.player_playlist_item_episode_text_fmt,
                item.seasonNumber,
                item.episodeNumber,
                item.name.orEmpty()
            )
        } else {
            item.name.orEmpty()
        }
    }
}

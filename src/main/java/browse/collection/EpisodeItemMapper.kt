/*
 * Builds an episode browse card with watch progress from the stored bookmark and a title/subtitle
 * pair that depends on how complete the item's series metadata is. toEpisodeItem looks up the
 * bookmark by uid and derives both percent watched and bookmark seconds from that one record. It
 * then asks titlePair, which relies on hasMetadata and episodeTitle, for the text lines.
 */
package browse.collection

import app.resources.StringResources
import com.privoza.delta.common.ContentRepository
import com.privoza.delta.common.StringProvider
import com.privoza.delta.commonuilib.extension.getBookmarkSeconds
import com.privoza.delta.commonuilib.extension.getCurrentPercentWatched
import com.privoza.delta.modeladaptation.home.model.CollectionItemType
import com.privoza.delta.network.adapter.getItemAltTexts
import com.privoza.delta.network.model.shared.item.PlayerScreenVideoItem
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityState

internal class EpisodeItemMapper(
    private val stringProvider: StringProvider,
    private val videoBookmarkManager: ContentRepository,
) {

    private fun PlayerScreenVideoItem.episodeTitle(): String {
        // The flag picks between the localized season/episode format, filled with season number,
        // episode number and name, and the bare name.
        return if (showSeasonEpisodeMetaData) {
            stringProvider.format(
                StringResources.player_playlist_item_episode_text_fmt,
                seasonNumber,
                episodeNumber,
                name.orEmpty(),
            )
        } else {
            name.orEmpty()
        }
    }

    /**
     * True only for series items with a non-empty name and positive season and episode numbers;
     * for example, season 2 episode 0 fails.
     */
    private fun PlayerScreenVideoItem.hasMetadata() =
        isSeriesTypeSeries &&
            !name.isNullOrEmpty() &&
            seasonNumber > 0 &&
            episodeNumber > 0

    /**
     * With full metadata, the title is the episode text and the subtitle is the series name.
     * Otherwise the series name becomes the title and there is no subtitle.
     */
    private fun PlayerScreenVideoItem.titlePair() = if (hasMetadata()) {
        Pair(episodeTitle(), seriesName)
    } else {
        Pair(seriesName.orEmpty(), null)
    }

    fun toEpisodeItem(
        item: PlayerScreenVideoItem,
        playabilityState: PlayabilityState,
        showNetworkIcon: Boolean,
    ): BrowseElement {
        // A null uid is turned into an empty key with orEmpty before the lookup.
        val videoBookmark = videoBookmarkManager.lookup(item.uID.orEmpty())
        val percentWatched = item.getCurrentPercentWatched(videoBookmark)
        val bookmarkSeconds = item.getBookmarkSeconds(videoBookmark)

        val (title, subTitle) = item.titlePair()

        val networkLogo = if (showNetworkIcon) item.networkLogo else null
        // Unlike the movie and special mappers, the image comes from rawThumbnail and the alt text
        // from getItemAltTexts, not from CollectionItemHelpers.
        return CollectionItem2(
            id = item.id,
            imageUrl = item.rawThumbnail.orEmpty(),
            badge = CollectionItemHelpers.badge(item, stringProvider),
            progressBarPercent = percentWatched,
            bookmarkSeconds = bookmarkSeconds,
            title = title,
            subTitle = subTitle,
            collectionItemType = CollectionItemType.Episode(),
            playabilityState = playabilityState,
            uid = item.uID,
            altText = item.getItemAltTexts().videoImage,
            networkLogo = networkLogo,
            durationInSeconds = item.durationInSeconds,
            imageTrackingData = item.trackingData,
        )
    }
}

/*
 * Builds an upcoming program tile's hero logo. The label is a summary text: for episodes it is the
 * series name with season and episode tags, and for anything else it is the title. The label goes
 * on an image logo when anyNonEmpty accepts the logo pair, otherwise on a text logo.
 */
package app.home.tiles

import analytics.core.ProgramType
import analytics.core.VideoType2
import app.collection.logos.CollectionItemLogos
import app.sylanor.HeroLogo
import app.sylanor.HeroLogo.ImageLogo
import app.sylanor.HeroLogo.TextLogo
import app.sylanor.TileStateProvider
import app.util3.anyNonEmpty
import com.privoza.delta.modeladaptation.home.model.UpcomingProgramCollectionItem

internal class UpcomingTileStateProvider(
    private val item: UpcomingProgramCollectionItem,
    private val position: Int
) : TileStateProvider {
    private val uriResolver = CollectionItemLogos()

    /**
     * For an episode in series "Show" with season 2 and episode 5, the summary is "Show S2 E5". A
     * null or zero number drops its tag, so season 0 with episode 5 gives "Show E5".
     */
    private fun summaryText(): String {
        val builder = StringBuilder()
        if (isEpisode()) {
            builder.append (item.seriesName)
            if ((item.seasonNumber ?: 0) > 0) {
                builder.append (" S${item.seasonNumber}")
            }
            if ((item.episodeNumber ?: 0) > 0) {
                builder.append (" E${item.episodeNumber}")
            }
        } else {
            builder.append (item.title)
        }

        return builder.toString()
    }

    /**
     * The item counts as an episode only when its video type maps to EPISODE and it has a series
     * type whose ProgramType is not SPORTING_EVENT. A null series type makes the item a
     * non-episode.
     */
    private fun isEpisode(): Boolean {
        val itemVideoType = VideoType2.fromLabel(item.videoType ?: "")
        return (VideoType2.EPISODE == itemVideoType &&
                item.seriesType.let { it != null && ProgramType.SPORTING_EVENT != ProgramType.fromLabel(it) })
    }

    override fun buildState(isSelected: Boolean): HeroLogo {
        val titleText = summaryText()
        val logoPair = uriResolver.getLogoPair(item, position)
        return if (logoPair.anyNonEmpty()) {
            ImageLogo(logoPair.first, logoPair.second, titleText)
        } else {
            TextLogo(titleText)
        }
    }
}

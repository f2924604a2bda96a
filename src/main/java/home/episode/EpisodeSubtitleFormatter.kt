/*
 * Builds an episode label from the season, the episode number and the name, so season 2, episode 5
 * and name Pilot give "S2 • E5 - Pilot", with the description optionally added on a new line.
 */
package home.episode

import app.sylanor.TitleFormatter
import com.privoza.delta.modeladaptation.home.model.EpisodeCollectionItem

class EpisodeSubtitleFormatter(
    private val item: EpisodeCollectionItem
) : TitleFormatter {

    override fun format(withDescription: Boolean): String {
        return when (withDescription) {
            // A null description is dropped, but an empty title is kept, so an item with only a
            // description yields a result that starts with a newline.
            true -> listOfNotNull(
                buildTitle(),
                item.description
            ).joinToString("\n")
            false -> buildTitle()
        }
    }

    private fun buildTitle(): String {
        val sb = StringBuilder()

        if ((item.seasonNumber ?: 0) > 0) sb.append("S${item.seasonNumber}")
        if ((item.episodeNumber ?: 0) > 0) {
            if (sb.isNotBlank()) sb.append(" • ")
            sb.append("E${item.episodeNumber}")
        }
        if (item.episodeName != null) {
            if (sb.isNotBlank()) sb.append(" - ")
            // A null episodeName is omitted along with the separator.
            sb.append(item.episodeName)
        }

        return sb.toString()
    }
}

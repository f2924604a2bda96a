/*
 * Builds the season and episode summary line for a series. Each count becomes an optional label,
 * the labels that exist are joined with the separator, and the episode label is lowercased only
 * when a season label comes before it. Counts of zero or less give no label, so when both counts
 * are zero the result is an empty string.
 */
package app.ui.seriescollection

import app.resources15.StringResources
import com.privoza.delta.common.StringProvider
import com.privoza.delta.network.model.shared.Season

fun buildSeasonSummary(
    season: Season?,
    seasonCount: Int,
    episodeCount: Int,
    stringProvider: StringProvider,
    separator: String = ", "
): String {
    val parts = mutableListOf<String>()

    var seasonLabel = seasonLabel(season, seasonCount, stringProvider)
    var episodeLabel = episodeCountLabel(episodeCount, stringProvider)

    // Example: seasonCount 2 and episodeCount 1 give both labels joined by ", ", with the second
    // one lowercased. seasonCount 0 leaves only the episode label, in its own case.
    if (seasonLabel != null) {
        parts += seasonLabel

        // With a season label present, the episode label is lowercased.
        episodeLabel = episodeLabel?.lowercase()
    }

    if (episodeLabel != null) parts += episodeLabel
    return parts.joinToString(separator = separator)
}

private fun episodeCountLabel(
    episodeCount: Int,
    stringProvider: StringProvider
): String? {
    return when {
        episodeCount == 1 -> {
            "$episodeCount ${stringProvider.getString("global_episodeLabel", StringResources.global_episode)}"
        }
        episodeCount > 1 -> {
            "$episodeCount ${stringProvider.getString("global_episodesLabel", StringResources.global_episodes)}"
        }
        else -> null
    }
}

private fun seasonLabel(
    season: Season?,
    seasonCount: Int,
    stringProvider: StringProvider
): String? {
    return when {
        seasonCount == 1 -> {
            val seasonName = season?.name.orEmpty()
            val seasonNumber = season?.number ?: 0
            when {
                // A single season uses its non-blank name first, then its positive number. A null
                // season falls through to the else branch.
                seasonName.isNotBlank() -> seasonName
                seasonNumber > 0 -> {
                    val prefix = stringProvider.getString("global_seasonLabel", StringResources.global_season)
                    "$prefix $seasonNumber"
                }
                else -> null
            }
        }
        seasonCount > 1 -> {
            "$seasonCount ${stringProvider.getString("global_seasonsLabel", StringResources.global_seasons)}"
        }
        else -> null
    }
}

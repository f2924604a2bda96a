/*
 * Builds a one-line season and episode summary for a series. The season part comes from the
 * current season's name or number when there is exactly one season, or from a count when there are
 * more. The episode part comes from the episode count. Labels are fetched through the
 * StringProvider, and any part that resolves to null is dropped before the parts are joined.
 */
package com.privoza.delta.home.series

import com.privoza.delta.common.StringProvider
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.network.model.shared.Season
import java.util.Locale

private const val NO_SEASONS = 0
private const val ONE_SEASON = 1
private const val ONE_EPISODE = 1
private const val DEFAULT_SEASON_EPISODE_SEPARATOR = ", "

/**
 * Composes season and episode metadata into a single string (e.g. "10 seasons, 9 episodes"),
 * joining the season and episode components with the chosen separator.
 */
object SeriesMetadataComposer {

    /**
     * For example, 10 seasons and 9 episodes give the seasons label prefixed with 10, the
     * separator, then the lower-cased episode part. With 0 seasons and 0 episodes both parts are
     * null, so the result is an empty string.
     */
    @JvmStatic
    fun composeSeasonsAndEpisodes(
        currentSeason: Season?,
        numberOfSeasons: Int,
        numberOfEpisodes: Int,
        stringProvider: StringProvider,
        separator: String = DEFAULT_SEASON_EPISODE_SEPARATOR
    ): String =
        seasonComponent(currentSeason, numberOfSeasons, stringProvider).let { season ->
            listOf(
                season,
                episodeComponent(numberOfEpisodes, stringProvider)?.let {
                    // The episode component is lower-cased only when it follows a season component
                    if (season == null) it else it.lowercase(Locale.ROOT)
                }
            ).mapNotNull { it }
                .joinToString(separator = separator)
        }

    @JvmStatic
    private fun seasonComponent(
        currentSeason: Season?,
        numberOfSeasons: Int,
        stringProvider: StringProvider
    ): String? = when {
        // With a single season, a non-blank name wins over the number. Number 3 with a blank name
        // gives the season label followed by " 3". A null season, or a number of 0 or less, drops
        // the season part.
        numberOfSeasons == ONE_SEASON -> with(currentSeason) {
            val name = this?.name.orEmpty()
            val number = this?.number ?: 0
            when {
                name.isNotBlank() -> name
                number > 0 -> stringProvider.getString("global_seasonLabel", R.string.global_season) + " $number"
                else -> null
            }
        }
        numberOfSeasons > ONE_SEASON -> "$numberOfSeasons ${stringProvider.getString("global_seasonsLabel", R.string.global_seasons)}"
        else -> null
    }

    /**
     * Counts of 0 or less yield null, so no episode part appears.
     */
    @JvmStatic
    private fun episodeComponent(
        numberOfEpisodes: Int,
        stringProvider: StringProvider
    ): String? = when {
        numberOfEpisodes == ONE_EPISODE -> "$numberOfEpisodes ${stringProvider.getString("global_episodeLabel", R.string.global_episode)}"
        numberOfEpisodes > ONE_EPISODE -> "$numberOfEpisodes ${stringProvider.getString("global_episodesLabel", R.string.global_episodes)}"
        else -> null
    }
}

package personality.ui

/**
 * Detail section types
 *
 * Each section represents a different part of the detail screen:
 * - Season: Season panel, options and seasons
 * - About: Title and description
 * - Clips: Related clips section
 * - FenvaRen: Recommendations section
 * - Personality: Personality shows
 */
sealed interface DetailSection {
    /**
     * Season pairs the currently shown SeasonDetail with the full list of season names and a map
     * of options.
     */
    data class Season(
        val panel: Any,
        val options: Map<String, String>,
        val seasons: List<String>,
        val showcaseSeasons: SeasonDetail
    ) : DetailSection
    data class About(
        val title: String,
        val content: String
    ) : DetailSection
    /**
     * Clips carries a length value in addition to its title and address.
     */
    data class Clips(
        val title: String,
        val url: String,
        val panel: Any,
        val length: Int
    ) : DetailSection

    data class FenvaRen(val title: String, val panel: Any) : DetailSection

    /**
     * Personality holds a list of shows, each with its thumbnail and badge state.
     */
    data class Personality(
        val personalityShows: List<FenvaRenResult>,
    ) : DetailSection
}

/*
 * Maps template strings to display templates, falling back to UNKNOWN.
 */
package com.privoza.delta.modeladaptation.home.model

enum class DisplayTemplate(private val template: String) {
    UNKNOWN("unknown"),
    FEATURED("featured"),
    STACKED("stacked"),
    FEATURED_POSTER("featured-poster"),
    EPISODIC_SINGLE_SERIES("episodic-single-series"),
    EPISODIC_MULTI_SERIES("episodic-multi-series"),
    /**
     * Lookup goes by the string, so "destination" yields NATION_CHANNELS.
     */
    NATION_CHANNELS("destination"),
    NATION_CHANNELS_STACKED("destinationStacked"),
    COUNTDOWN("countdown"),
    LOCAL_IN_MARKET("localInMarket");

    companion object {
        /**
         * Matching ignores case, so "Featured-Poster" gives FEATURED_POSTER, while null or
         * unmatched input gives UNKNOWN.
         */
        fun from(template: String?): DisplayTemplate = DisplayTemplate.values()
            .firstOrNull { it.template.equals(template, ignoreCase = true) } ?: UNKNOWN
    }
}

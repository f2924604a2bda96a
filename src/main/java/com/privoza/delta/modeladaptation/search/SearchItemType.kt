/*
 * Maps the identifier strings of search items to item kinds, with UNKNOWN as the fallback.
 */
package com.privoza.delta.modeladaptation.search

enum class SearchItemType(val identifier: String = "") {
    LIVE("epglisting"),
    SERIES("series"),
    SPECIAL("special"),
    MOVIE("movie"),
    UPCOMING("upcoming"),
    PERSONALITY("personality"),
    LEAGUE("league"),
    SPORTING_EVENT("sportingEvent"),
    CLIP("clip"),
    EPISODE("fullEpisode"),
    UNKNOWN("unknown");

    companion object {
        @JvmStatic
        fun from(identifier: String): SearchItemType {
            // Matching is exact and case-sensitive, so "Movie" or an unlisted string yields
            // UNKNOWN.
            return values().firstOrNull { it.identifier.equals(identifier, ignoreCase = false) } ?: UNKNOWN
        }
    }
}

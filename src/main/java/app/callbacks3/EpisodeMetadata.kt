/*
 * Holds the episode title and numbers copied onto episode programs.
 */
package app.callbacks3

data class EpisodeMetadata(
    val episodeTitle: String,
    val episodeNumber: Int,
    val seasonNumber: Int
)

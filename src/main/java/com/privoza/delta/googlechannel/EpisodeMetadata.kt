package com.privoza.delta.googlechannel

/**
 * Title, episode number and season number of an episode.
 */
data class EpisodeMetadata(
    val episodeTitle: String,
    val episodeNumber: Int,
    val seasonNumber: Int
)

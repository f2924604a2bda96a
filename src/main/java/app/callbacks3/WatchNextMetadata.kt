/*
 * Holds one watch-next entry's playback, text and release fields, with its image kept as a private
 * string.
 */
package app.callbacks3

import android.net.Uri

data class WatchNextMetadata(
    val type: Int,
    val id: String,
    val lastPlaybackPosition: Long,
    val duration: Double,
    val title: String,
    val description: String,
    var episodeMetadata: EpisodeMetadata? = null,
    val releaseDate: String,
    private val image: String
) {

    /**
     * Parses the stored string again on every call; no Uri is cached.
     */
    fun getImageUri(): Uri {
        return Uri.parse(image)
    }

    companion object
}

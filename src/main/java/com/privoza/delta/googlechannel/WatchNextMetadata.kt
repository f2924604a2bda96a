/*
 * Holds the data for one watch-next entry and converts it to and from WorkManager Data so it can
 * be passed as worker input. toWorkData and fromWorkData share the same key constants.
 * fromWorkData fills in defaults for any missing keys.
 */
package com.privoza.delta.googlechannel

import android.net.Uri
import androidx.work.Data
import androidx.work.hasKeyWithValueOfType
import androidx.work.workDataOf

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
     * The episode keys are written as null when episodeMetadata is absent, and fromWorkData relies
     * on this to leave episodeMetadata null.
     */
    internal fun toWorkData(): Data = workDataOf(
        TYPE to type,
        ID to id,
        LAST_PLAYBACK_POSITION to lastPlaybackPosition,
        DURATION to duration,
        TITLE to title,
        DESCRIPTION to description,
        IMAGE to image,
        DATE to releaseDate,

        EPISODE_TITLE to episodeMetadata?.episodeTitle,
        EPISODE_NUMBER to episodeMetadata?.episodeNumber,
        EPISODE_SEASON to episodeMetadata?.seasonNumber

    )

    fun getPosterImage(): Uri = Uri.parse(image)

    companion object {
        // These keys are shared by toWorkData and fromWorkData, so changing one changes the stored
        // format for both directions.
        private const val TYPE = "TYPE"
        private const val ID = "ID"
        private const val LAST_PLAYBACK_POSITION = "LAST_PLAYBACK_POSITION"
        private const val DURATION = "DURATION"
        private const val TITLE = "TITLE"
        private const val DESCRIPTION = "DESCRIPTION"
        private const val IMAGE = "IMAGE"
        private const val DATE = "DATE"

        private const val EPISODE_TITLE = "EPISODE_TITLE"
        private const val EPISODE_NUMBER = "EPISODE_NUMBER"
        private const val EPISODE_SEASON = "EPISODE_SEASON"

        // Missing keys fall back to -1 for type, to 0 for position and duration, and to empty text
        // for the strings.
        internal fun fromWorkData(data: Data): WatchNextMetadata {
            val metadata = WatchNextMetadata(
                type = data.getInt(TYPE, -1),
                id = data.getString(ID).orEmpty(),
                lastPlaybackPosition = data.getLong(LAST_PLAYBACK_POSITION, 0),
                duration = data.getDouble(DURATION, 0.0),
                title = data.getString(TITLE).orEmpty(),
                description = data.getString(DESCRIPTION).orEmpty(),
                releaseDate = data.getString(DATE).orEmpty(),
                image = data.getString(IMAGE).orEmpty(),
            )
            // A null episode title fails this type check. Episode number and season are therefore
            // read only when a title string was stored, and each defaults to -1 if missing.
            if (data.hasKeyWithValueOfType<String>(EPISODE_TITLE)) {
                metadata.episodeMetadata = EpisodeMetadata(
                    episodeTitle = data.getString(EPISODE_TITLE).orEmpty(),
                    episodeNumber = data.getInt(EPISODE_NUMBER, -1),
                    seasonNumber = data.getInt(EPISODE_SEASON, -1)
                )
            }
            return metadata
        }
    }
}

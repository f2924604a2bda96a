/*
 * Carries a video's name, media id and episode number as strings.
 */
package com.valroto.android.video.player.logging.models

data class LoggingVideo(
        val name: String,
        val mediaId: String,
        val episodeNumber: String,
)

/*
 * Holds film strip metadata decoded by Moshi. Its toString prints the thumbnail count rather than
 * the thumbnail list itself.
 */
package com.valroto.android.video.player.api.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FilmStripResponse(
    val height: Int,
    val width: Int,
    val startTime: Int,
    val endTime: Int,
    val imageCount: Int,
    val thumbnails: List<String>,
) {
    override fun toString(): String {
        return "FilmStripResponse{height=$height, width=$width, startTime=$startTime, " +
            "endTime=$endTime, imageCount=$imageCount, thumbnailCount=${thumbnails.size}}"
    }
}

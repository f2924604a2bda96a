/*
 * Maps each video category to the string that StreamMedia.videoType holds for it.
 */
package com.privoza.delta.watch.ui.app.mpf

enum class VideoType(val value: String) {
    CLIP("clip"),
    EPISODE("fullEpisode"),
    MOVIE("movie"),
    DIGITAL_EXCLUSIVE("digitalExclusive")
}

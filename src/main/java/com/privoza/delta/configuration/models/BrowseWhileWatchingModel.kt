package com.privoza.delta.configuration.models

import jk0.c_2

/**
 * Nested objects default to empty instances and numbers to zero, but the serialized values can
 * still set them to null.
 */
data class BrowseWhileWatchingModel(
    @field:c_2("flag")
    val flag: String? = null,
    @field:c_2("logosOnThumbnails")
    val logosOnThumbnails: Boolean? = false,
    @field:c_2("playlists")
    val playLists: BrowsePlayLists? = BrowsePlayLists(),
    @field:c_2("templates")
    val templates: BrowseTemplates? = BrowseTemplates(),
    @field:c_2("endCardTimerInSeconds")
    val endCardTimerInSeconds: Long? = 0L,
    @field:c_2("upNextDurationMovieInSeconds")
    val upNextDurationMovieInSeconds: Long? = 0L
) : ConfigItem {
    companion object {
        const val BROWSE_WHILE_WATCHING_ON = "on"
    }

    /**
     * An exact, case-sensitive match on "on"; a null or any other flag means off.
     */
    fun isOn(): Boolean = flag == BROWSE_WHILE_WATCHING_ON
}

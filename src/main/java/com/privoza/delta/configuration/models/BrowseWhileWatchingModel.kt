/*
 * Describes the browse-while-watching settings parsed by Gson: an on/off flag, nested playlists
 * and templates, and timer durations in seconds, with defaults used when fields are absent.
 */
package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName

data class BrowseWhileWatchingModel(
    @field:SerializedName("flag")
    val flag: String? = null,
    @field:SerializedName("logosOnThumbnails")
    val logosOnThumbnails: Boolean? = false,
    @field:SerializedName("playlists")
    val playLists: BrowsePlayLists? = BrowsePlayLists(),
    @field:SerializedName("templates")
    val templates: BrowseTemplates? = BrowseTemplates(),
    @field:SerializedName("endCardTimerInSeconds")
    val endCardTimerInSeconds: Long? = 0L,
    @field:SerializedName("upNextDurationMovieInSeconds")
    val upNextDurationMovieInSeconds: Long? = 0L
) : ConfigItem {
    companion object {
        const val BROWSE_WHILE_WATCHING_ON = "on"
    }

    /**
     * Exact, case-sensitive match: "on" gives true, while null, "ON" or any other value gives
     * false.
     */
    fun isOn(): Boolean = flag == BROWSE_WHILE_WATCHING_ON
}

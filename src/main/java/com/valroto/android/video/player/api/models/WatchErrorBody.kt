package com.valroto.android.video.player.api.models

import com.squareup.moshi.JsonClass

/**
 * Error body of the watch api; only message is read, so a body without it fails to parse and
 * ConvivaError falls back to the status message.
 * KEEP SYNCED W/ [WatchErrorBodyJsonAdapter]!
 */
@JsonClass(generateAdapter = true)
data class WatchErrorBody(
    val message: String,
)

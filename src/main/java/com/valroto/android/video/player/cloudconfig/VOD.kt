package com.valroto.android.video.player.cloudconfig

import com.squareup.moshi.JsonClass

/**
 * Both fields default to null, so an empty JSON object yields a VOD with no values.
 */
@JsonClass(generateAdapter = true)
data class VOD(
    val highend: Int? = null,
    val lowend: Int? = null
)

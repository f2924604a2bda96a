/*
 * Holds the optional highend and lowend integers of the live section, both defaulting to null.
 */
package com.valroto.android.video.player.initializer.cloudconfig

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Live(
    val highend: Int? = null,
    val lowend: Int? = null
)

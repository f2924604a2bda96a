/*
 * Holds optional highend and lowend integers, both null unless the JSON supplies them.
 */
package com.valroto.android.video.player.cloudconfig

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Live(
    val highend: Int? = null,
    val lowend: Int? = null
)

/*
 * Models a selector service JSON error body, of which ConvivaError reads only title.
 */
package com.valroto.android.video.player.api.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SelectorServiceErrorBody(
    val title: String,
    val description: String?,
    val isException: Boolean?,
    val exception: String?,
    val responseCode: String,
)

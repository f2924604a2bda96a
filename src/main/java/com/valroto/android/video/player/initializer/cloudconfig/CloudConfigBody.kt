/*
 * Root of the parsed cloud config: a default section plus a list of per-client overrides, each
 * falling back to an empty value when the JSON omits it.
 */
package com.valroto.android.video.player.initializer.cloudconfig

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CloudConfigBody(
    @Json(name = "default")
    val defaultBody: DefaultBody = DefaultBody(),
    @Json(name = "clientOverrides")
    val clientOverrides: List<ClientConfig> = emptyList()
) {
    /**
     * Because this is declared outside the constructor, data-class equality ignores it and copy
     * resets it; -1 means no successful load has been recorded.
     */
    var lastTimeLoadedSuccess: Long = -1L
}

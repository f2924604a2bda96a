/*
 * Holds the live DVR switch, which is off when the JSON omits it.
 */
package com.valroto.android.video.player.initializer.cloudconfig

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ClientSettingsLiveDvr(
    val enabled: Boolean = false
)

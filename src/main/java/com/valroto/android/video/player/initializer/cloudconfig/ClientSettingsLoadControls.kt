/*
 * Moshi-generated model for a single load-controls switch, which is off when the JSON omits it.
 */
package com.valroto.android.video.player.initializer.cloudconfig

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ClientSettingsLoadControls(
    val enabled: Boolean = false
)

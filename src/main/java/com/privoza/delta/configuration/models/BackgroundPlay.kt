/*
 * Background-playback settings mapped by Gson. Every constructor argument defaults to off, zero or
 * null, and the JSON key blackOpacity maps to opacity.
 */
package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName

data class BackgroundPlay(
    @field:SerializedName("backgroundPlayThumbnail")
    val backgroundPlayThumbnail: String? = null,
    @field:SerializedName("blackOpacity")
    val opacity: Float = 0F,
    @field:SerializedName("enabled")
    val enabled: Boolean = false,
    @field:SerializedName("toolTipAutoDismissInSeconds")
    val tooltipDurationInSeconds: Int = 0
)

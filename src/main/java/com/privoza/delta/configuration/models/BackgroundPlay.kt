package com.privoza.delta.configuration.models

import serialization.JsonKey

/**
 * A missing value gives 0 opacity, a disabled state and a zero tooltip duration.
 */
data class BackgroundPlay(
    @field:JsonKey("backgroundPlayThumbnail")
    val backgroundPlayThumbnail: String? = null,
    @field:JsonKey("blackOpacity")
    val opacity: Float = 0F,
    @field:JsonKey("enabled")
    val enabled: Boolean = false,
    @field:JsonKey("toolTipAutoDismissInSeconds")
    val tooltipDurationInSeconds: Int = 0
)

/*
 * Carries the exit slate timeout switch and duration, defaulting to enabled and 300.
 */
package com.valroto.android.video.player.cloudconfig

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeaturesCloudConfig(
    val exitSlateTimeoutDurationEnabled:Boolean? = true,
    val exitSlateTimeoutDuration:Int? = 300,
)

/*
 * Immutable value holding two optional ad descriptors, each defaulting to null.
 */
package com.valroto.android.video.player.api.entities

data class AdInfo(
    val contentAdType: String? = null,
    val decisioningService: String? = null
)

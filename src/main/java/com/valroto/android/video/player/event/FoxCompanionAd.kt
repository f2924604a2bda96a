/*
 * Describes a companion ad: its resource, API framework and size.
 */
package com.valroto.android.video.player.event

data class FoxCompanionAd(
    @JvmField val apiFramework: String? = null,
    @JvmField val resourceValue: String? = null,
    @JvmField val width: Int? = 0,
    @JvmField val height: Int? = 0,
)

/*
 * Holds a universal ad ID's registry and value, both optional.
 */
package com.valroto.android.video.player.event

data class FoxUniversalAdId(
    @JvmField val adIdRegistry: String? = null,
    @JvmField val adIdValue: String? = null
)

/*
 * Holds an ad error's code and message, both optional and defaulting to null.
 */
package com.valroto.android.video.player.event

data class FoxAdError(
    @JvmField val errorCode: Long? = null,
    @JvmField val errorMessage: String? = null
)

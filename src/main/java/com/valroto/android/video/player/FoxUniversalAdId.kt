/*
 * Pairs an ad identifier's registry with its value, both null by default.
 */
package com.valroto.android.video.player

import kotlin.jvm.JvmField

data class FoxUniversalAdId(@JvmField val adIdRegistry: String? = null,
                            @JvmField val adIdValue: String? = null)

/*
 * Holds an ad's position within its pod, pod index, total ad count, bumper flag, maximum duration
 * and time offset, each nullable but defaulting to zero or false.
 */
package com.valroto.android.video.player

import kotlin.jvm.JvmField

data class FoxAdPodInfo(@JvmField val adPosition: Int? = 0,
                        @JvmField val podIndex: Int? = 0,
                        @JvmField val totalAds: Int? = 0,
                        @JvmField val isBumper: Boolean? = false,
                        @JvmField val maxDuration: Double? = 0.0,
                        @JvmField val timeOffset: Double? = 0.0)

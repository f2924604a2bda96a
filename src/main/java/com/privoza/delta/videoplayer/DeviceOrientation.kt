/*
 * Wraps Android's Configuration orientation integers in three singleton cases, each keeping its
 * platform constant. The from functions turn a Configuration or a raw value into the matching
 * case.
 */
package com.privoza.delta.videoplayer

import android.content.res.Configuration
import kotlin.jvm.JvmStatic

sealed class DeviceOrientation(val platformValue: Int) {
    object Unknown : DeviceOrientation(Configuration.ORIENTATION_UNDEFINED) {
        /**
         * Includes the raw platform value, so logs show the exact constant.
         */
        override fun toString() = "Unknown($platformValue)"
    }

    object Portrait : DeviceOrientation(Configuration.ORIENTATION_PORTRAIT) {
        override fun toString() = "Portrait($platformValue)"
    }

    object Landscape : DeviceOrientation(Configuration.ORIENTATION_LANDSCAPE) {
        override fun toString() = "Landscape($platformValue)"
    }

    companion object {
        @JvmStatic
        fun from(configuration: Configuration): DeviceOrientation {
            return from(configuration.orientation)
        }

        @JvmStatic
        fun from(platformValue: Int): DeviceOrientation = when (platformValue) {
            DeviceOrientation.Unknown.platformValue -> DeviceOrientation.Unknown
            DeviceOrientation.Portrait.platformValue -> DeviceOrientation.Portrait
            DeviceOrientation.Landscape.platformValue -> DeviceOrientation.Landscape
            else -> DeviceOrientation.Unknown
        }
    }

}

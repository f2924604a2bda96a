/*
 * Static helpers that map a live flag to a video type string and read the blackout switch from
 * config.
 */
package com.privoza.delta.network.blackoutdma.helper

import com.privoza.delta.configuration.models.DcgConfig

class DmaBlackoutHelper {

    companion object {
        @JvmStatic
        fun getVideoType(isLive: Boolean): String = if (isLive) "live" else "vod"

        /**
         * A null config or a null blackout section yields false.
         */
        @JvmStatic
        fun isBlackoutEnabled(dcgConfig: DcgConfig?): Boolean = dcgConfig?.blackout?.enabled ?: false
    }
}

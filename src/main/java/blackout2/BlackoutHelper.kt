/*
 * Reads blackout enablement from a possibly null config, false if missing, and maps a live flag to
 * live or vod.
 */
package blackout2

import com.privoza.delta.configuration.models.DcgConfig

abstract class BlackoutHelper {
    companion object {
        @JvmStatic
        fun isBlackoutEnabled(config : DcgConfig?) = config?.blackout?.enabled ?: false
        fun toStreamType(isLive: Boolean) = if (isLive) "live" else "vod"
    }
}

/*
 * Maps a device config name to an enum constant without regard to case. Any name that is not
 * matched becomes UNKNOWN.
 */
package tv.belsario.homeos.discovery

import java.util.Locale

/**
 * 0. chromecast
 * 1. roku
 * 2. firetv
 * 3. samsungtv_tizen
 * 4. lg_webos
 * 5. vizio
 * 6. vizio_smartcast
 */
enum class HomeDeviceType {
    CHROMECAST, ROKU, FIRE_TV, SAMSUNG_TIZEN, LG_WEB_OS, VIZIO, VIZIO_SMARTCAST, UNKNOWN;

    companion object {
        fun ofValue(deviceName: String): HomeDeviceType {
            // For example, "FireTV" lowercases to "firetv" and gives FIRE_TV. "fire_tv" matches
            // nothing and gives UNKNOWN.
            return when (deviceName.lowercase(Locale.getDefault())) {
                "chromecast" -> CHROMECAST
                "firetv" -> FIRE_TV
                "samsungtv_tizen" -> SAMSUNG_TIZEN
                "vizio_smartcast" -> VIZIO_SMARTCAST
                "lg_webos" -> LG_WEB_OS
                "roku" -> ROKU
                "vizio" -> VIZIO
                else -> UNKNOWN
            }
        }
    }
}

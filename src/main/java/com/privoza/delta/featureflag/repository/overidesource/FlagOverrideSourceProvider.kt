/*
 * Turns a numeric override source into a readable label for log messages; any number not listed
 * becomes "Unknown".
 */
package com.privoza.delta.featureflag.repository.overidesource

import javax.inject.Inject

class FlagOverrideSourceProvider @Inject constructor() {

    /**
     * Higher numbers outrank lower ones when FlagOverrider compares sources, so 400 beats 50.
     */
    operator fun invoke(source: Int): String {
        return when (source) {
            0 -> "No Source"
            50 -> "Default"
            100 -> "AB Test"
            150 -> "Optimizely"
            200 -> "Config"
            250 -> "Device prefs"
            300 -> "Local broadcast"
            400 -> "Dev Drawer"
            else -> "Unknown"
        }
    }
}

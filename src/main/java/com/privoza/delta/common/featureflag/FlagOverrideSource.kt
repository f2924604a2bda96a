package com.privoza.delta.common.featureflag

/**
 * Serves the purpose of storing a [Int] for where a given [FeatureFlag] value was overridden.
 *
 * A value from a higher source is not replaced by a value from a lower source.
 */
object FlagOverrideSource {

    /**
     * Default value, when the flag or setting is set during application initialization
     */
    const val SOURCE_FRONT_DOOR_DEFAULT = 50

    /**
     * Set from configuration
     */
    const val SOURCE_CONFIG = 200

    /**
     * Set from the developer drawer
     */
    const val SOURCE_DEV_DRAWER = 400

    /**
     * The source for the settings not set
     */
    const val SOURCE_NO_SOURCE = 0

    /**
     * Set from local broadcasts
     */
    const val SOURCE_BROADCAST = 300

    /**
     * Ordering is by number, not declaration: 0 < 50 < 100 < 200 < 250 < 300 < 400.
     */
    const val SOURCE_AB_TEST = 100

    /**
     * Device prefs sit above config (200) but below broadcasts (300).
     */
    const val SOURCE_DEVICE_PREFS = 250
}

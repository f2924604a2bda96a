/*
 * Integer codes naming a flag override's source, ranging 0 to 400; OPTIMIZELY's 150 falls between
 * AB_TEST and CONFIG despite its declared position.
 */
package com.privoza.delta.featureflag

object FlagOverrideSource {
    const val SOURCE_NO_SOURCE = 0
    const val SOURCE_FRONT_DOOR_DEFAULT = 50
    const val SOURCE_AB_TEST = 100
    const val SOURCE_CONFIG = 200
    const val SOURCE_OPTIMIZELY = 150
    const val SOURCE_DEVICE_PREFS = 250
    const val SOURCE_BROADCAST = 300
    const val SOURCE_DEV_DRAWER = 400
}

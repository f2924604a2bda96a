package com.privoza.delta.common.screenutils

/**
 * Tells the [DeviceDisplayProfile] of the display as it is configured now.
 */
interface DeviceDisplayProfileFactory {

    fun create(): DeviceDisplayProfile
}

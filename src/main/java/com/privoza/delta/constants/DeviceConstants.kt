package com.privoza.delta.constants

/**
 * [Any] constants related to the device.
 */
object DeviceConstants {
    /**
     * key values to retrieve device Id
     */
    const val DEVICE_ID = "DeviceIdentifier"
}

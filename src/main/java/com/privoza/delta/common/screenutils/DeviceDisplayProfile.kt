package com.privoza.delta.common.screenutils

/**
 * The kind of display the app runs on, which decides the artwork that fits it.
 */
enum class DeviceDisplayProfile {
    PhonePortrait,
    TabletPortrait,
    TabletLandscape,
    Undefined
}

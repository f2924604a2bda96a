/*
 * Holds a single event-label string for the Wi-Fi-only download switch.
 */
package com.privoza.delta.analytics.metrics.telemetry

object SettingsConstants {
    const val SWITCH_WIFI_ONLY_DOWNLOAD = "switch Wifi-Only Download Clicked"
}

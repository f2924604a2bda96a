/*
 * Persists the Wi-Fi-only download choice in SharedPreferences and turns it into a cellular quota
 * value: 0 when Wi-Fi-only is on, -1 when it is off.
 */
package com.privoza.delta.briridor

import android.content.SharedPreferences

private const val CELLULAR_DATA_QUOTA_DISABLE_VALUE = -1L
private const val CELLULAR_DATA_QUOTA_ENABLED_VALUE = 0L
private const val DOWNLOAD_WIFI_ONLY_ENABLED = "DOWNLOAD_WIFI_ONLY_ENABLED"

class BriridorConfigSettingsHelper(private val sharedPreferences: SharedPreferences) {

    fun saveDownloadWifiOnlyPreference(isEnabled: Boolean) {
        sharedPreferences.edit().putBoolean(DOWNLOAD_WIFI_ONLY_ENABLED, isEnabled).apply()
    }

    fun retrieveDownloadWifiOnlyPreference(): Boolean {
        // Defaults to true, so the preference reads as enabled until a value has been saved.
        return sharedPreferences.getBoolean(DOWNLOAD_WIFI_ONLY_ENABLED, true)
    }

    fun getCellularDataQuotaValue(isDownloadWifiOnly: Boolean): Long {
        return if (isDownloadWifiOnly) CELLULAR_DATA_QUOTA_ENABLED_VALUE else CELLULAR_DATA_QUOTA_DISABLE_VALUE
    }
}

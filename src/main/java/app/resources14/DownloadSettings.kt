/*
 * Stores the Wi-Fi-only download flag in SharedPreferences, reading true when nothing is stored,
 * and maps the flag to a delay value.
 */
package app.resources14

import android.content.SharedPreferences

internal class DownloadSettings(private val preferences: SharedPreferences) {

  fun getWifiDelay(enabled: Boolean): Long {
    return if (enabled) 0 else -1
  }

  fun isWifiOnlyEnabled(): Boolean {
    return preferences.getBoolean(KEY_DOWNLOAD_WIFI_ONLY_ENABLED, true)
  }

  fun setWifiOnlyEnabled(wifiOnly: Boolean) {
    // apply() writes to disk asynchronously, but later reads from the same preferences see the new
    // value at once.
    preferences.edit().putBoolean(KEY_DOWNLOAD_WIFI_ONLY_ENABLED, wifiOnly).apply()
  }

  private companion object {
    const val KEY_DOWNLOAD_WIFI_ONLY_ENABLED = "DOWNLOAD_WIFI_ONLY_ENABLED"
  }
}

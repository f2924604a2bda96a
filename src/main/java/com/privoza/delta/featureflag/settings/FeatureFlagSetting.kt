/*
 * Contract for writing boolean flags and string settings with a numeric source; the list getters
 * default to empty maps.
 */
package com.privoza.delta.featureflag.settings

interface FeatureFlagSetting {
    fun setFlagValue(key: String, value: Boolean, source: Int, internal: Boolean = false)
    fun setSetting(key: String, value: String, source: Int, internal: Boolean = false)
    fun getFeatureFlagsList(): Map<String, Boolean> = emptyMap()
    fun getSettingsList(): Map<String, String> = emptyMap()
}

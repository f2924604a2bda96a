/*
 * Shows a settings screen inflated from delta_settings_prefs and sets up the metadata_sdk_legacy
 * switch so that its title and summary say which API request method is active. The XML is inflated
 * first, so the later findPreference lookup can find the switch. If the key is missing, nothing
 * else is set.
 */
package com.valroto.android.video.playback.poc.delta.fragment

import android.os.Bundle
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import com.valroto.android.video.playback.poc.R

class DeltaSettingsFragment : PreferenceFragmentCompat() {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.delta_settings_prefs, rootKey)
        setMetadataCategoryItems()
    }

    private fun setMetadataCategoryItems() {
        setLegacyMetadataItem()
    }

    private fun setLegacyMetadataItem() {
        val legacySwitchPref =
            findPreference<SwitchPreferenceCompat>("metadata_sdk_legacy")
        if (legacySwitchPref != null) {
            // The title is set once from the stored state, because the listener only runs on later
            // changes.
            legacySwitchPref.title = makeLegacyMetadataItemTitle(legacySwitchPref.isChecked)
            legacySwitchPref.onPreferenceChangeListener =
                Preference.OnPreferenceChangeListener { preference, newValue ->
                    val switchPref = preference as SwitchPreferenceCompat
                    // newValue holds the switch's pending state; returning true lets the change be
                    // saved.
                    switchPref.title = makeLegacyMetadataItemTitle(newValue as Boolean)
                    true
                }

            // The summary provider is called each time the summary is shown, so it follows
            // isChecked without help from the listener.
            legacySwitchPref.summaryProvider =
                Preference.SummaryProvider<SwitchPreferenceCompat> { preference ->
                    if (preference.isChecked) "The app is actively using legacy code to make API requests. Toggle this item to set the active API request method to use the MetadataSdk" else "The app is actively using MetadataSDK to make API requests. Toggle this item to set the active API request method to legacy mode"
                }
        }
    }

    private fun makeLegacyMetadataItemTitle(isChecked: Boolean): String {
        return if (isChecked) "Legacy API Requests" else "MetadataSDK API Requests"
    }
}

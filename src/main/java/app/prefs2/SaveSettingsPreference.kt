package app.prefs2

import android.content.SharedPreferences

class SaveSettingsPreference(prefs: SharedPreferences) {
    private val prefs = prefs
    //Helper variable to check if we currently store settings on disk
    var saveSettingsAcrossRestarts = prefs.getBoolean("PREF_SAVE_SETTINGS_ACROSS_APP_RESTARTS", true)
}

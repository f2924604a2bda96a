package app.privacy

import android.content.SharedPreferences

private const val PREF_KEY_ADOBE_PRIVACY_STATUS = "PREF_KEY_ADOBE_PRIVACY_STATUS"

class PrivacyStorage(private val sharedPreferences: SharedPreferences) {

    var privacyStatus: DownloadState
        get() {
            // Stored as the enum ordinal; reordering DownloadState entries changes what saved
            // values mean. Missing key reads as UNKNOWN.
            val statusIdx = sharedPreferences.getInt(PREF_KEY_ADOBE_PRIVACY_STATUS, DownloadState.UNKNOWN.ordinal)
            return DownloadState.values()[statusIdx]
        }
        set(privacyStatus) {
            sharedPreferences.edit().putInt(PREF_KEY_ADOBE_PRIVACY_STATUS, privacyStatus.ordinal).apply()
        }
}

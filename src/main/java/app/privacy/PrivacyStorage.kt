package app.privacy

import app.privacy2.ConsentStatus
import android.content.SharedPreferences

private const val PREF_KEY_ADOBE_PRIVACY_STATUS = "PREF_KEY_ADOBE_PRIVACY_STATUS"

class PrivacyStorage(private val sharedPreferences: SharedPreferences) {

    var privacyStatus: ConsentStatus
        get() {
            // Stored as the enum ordinal; reordering ConsentStatus entries changes what saved
            // values mean. Missing key reads as UNKNOWN.
            val statusIdx = sharedPreferences.getInt(PREF_KEY_ADOBE_PRIVACY_STATUS, ConsentStatus.UNKNOWN.ordinal)
            return ConsentStatus.values()[statusIdx]
        }
        set(privacyStatus) {
            sharedPreferences.edit().putInt(PREF_KEY_ADOBE_PRIVACY_STATUS, privacyStatus.ordinal).apply()
        }
}

/*
 * Saves the consent status in SharedPreferences as its enum ordinal.
 */
package app.privacy2

import android.content.SharedPreferences
import app.privacy2.ConsentStatus as PrivacyStatus

class PrivacyStatusStorage(private val sharedPreferences: SharedPreferences) {

    var privacyStatus: PrivacyStatus
        get() {
            // When nothing is stored yet, the ordinal of UNKNOWN is read instead.
            val index = sharedPreferences.getInt(
                "PREF_KEY_APPSFLYER_PRIVACY_STATUS",
                PrivacyStatus.UNKNOWN.ordinal
            )
            // A stored index outside the enum's range throws, and reordering the enum changes
            // which status a stored number means.
            return PrivacyStatus.values()[index]
        }
        set(privacyStatus) {
            sharedPreferences.edit()
                .putInt("PREF_KEY_APPSFLYER_PRIVACY_STATUS", privacyStatus.ordinal)
                .apply()
        }
}

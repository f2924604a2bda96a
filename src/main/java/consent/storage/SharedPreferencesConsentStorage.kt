/*
 * Persists consent in shared preferences as its label plus a last-modified time from the clock,
 * and maps a stored label back to a state.
 */
package consent.storage

import android.content.SharedPreferences
import consent.storage.ConsentState.Granted
import consent.storage.ConsentState.NotGranted
import consent.storage.ConsentState.Revoked
import app.epg.items.Clock2

class SharedPreferencesConsentStorage(
        private val sharedPrefs: SharedPreferences,
        private val dateProvider: Clock2
) : ConsentStorage {

    /**
     * An absent key or any value other than the Granted or Revoked label reads as NotGranted.
     */
    override fun loadConsentState(): ConsentState = when (sharedPrefs.getString("GDPR_CONSENT_STATE", "")) {
        Granted.label -> Granted
        Revoked.label -> Revoked
        else -> NotGranted
    }

    override fun saveConsent(state: ConsentState) {
        // apply() writes asynchronously, so the label and timestamp may not be on disk when this
        // returns.
        sharedPrefs.edit()
                .putString("GDPR_CONSENT_STATE", state.label)
                .putLong("GDPR_CONSENT_LAST_MODIFIED", dateProvider.timeMillis)
                .apply()
    }
}

/*
 * Keeps consent in shared preferences: saving writes the state's key and the current time in one
 * asynchronous edit, and reading maps the stored key back to a state object.
 */
package com.privoza.delta.common.consent

import android.content.SharedPreferences
import com.privoza.delta.common.DateProvider
import dagger.Reusable
import javax.inject.Inject

private const val PREF_KEY_CONSENT_STATE = "GDPR_CONSENT_STATE"
private const val PREF_KEY_CONSENT_TIMESTAMP = "GDPR_CONSENT_LAST_MODIFIED"

@Reusable
class ConsentPersistenceDelegate @Inject constructor(
        private val sharedPrefs: SharedPreferences,
        private val dateProvider: DateProvider
) : ConsentPersistence {

    override val consent: ConsentState
        get() {
           // A missing or unknown stored value falls to NotGranted.
           val key = sharedPrefs.getString(PREF_KEY_CONSENT_STATE, "")
            // A saved NotGranted has no branch of its own here; its key reaches else and still
            // reads back as NotGranted.
            return when(key) {
                ConsentState.Granted.key -> ConsentState.Granted
                ConsentState.Revoked.key -> ConsentState.Revoked
                else -> ConsentState.NotGranted
            }
        }

    override fun saveConsent(state: ConsentState) {
        sharedPrefs.edit()
                .putString(PREF_KEY_CONSENT_STATE, state.key)
                .putLong(PREF_KEY_CONSENT_TIMESTAMP, dateProvider.currentTimeMillis)
                .apply()
    }
}

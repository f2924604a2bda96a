/*
 * Persists the One Tap sign-in state in SharedPreferences under one string key, storing each
 * state's key and mapping it back on read, with Enabled as the default.
 */
package com.privoza.delta.common.googlesignin

import android.content.SharedPreferences

import dagger.Reusable

import javax.inject.Inject

private const val PREF_KEY_GOOGLE_ONE_TAP_SIGN_IN_STATE = "GOOGLE_ONE_TAP_SIGN_IN_STATE"

@Reusable
class GoogleOneTapSignInPersistenceDelegate @Inject constructor(
    private val sharedPrefs: SharedPreferences
) : GoogleOneTapSignInPersistence {

    override fun getGoogleOneTapSignInState(): GoogleOneTapSignInState {
        // A missing preference falls back to the Enabled key, so a fresh install reads as Enabled;
        // the comparison is case-sensitive.
        val signInStateKey = sharedPrefs.getString(
            PREF_KEY_GOOGLE_ONE_TAP_SIGN_IN_STATE,
            GoogleOneTapSignInState.Enabled.key
        )

        // any stored value other than the Enabled key is treated as Disabled
        return run {
            if (signInStateKey != GoogleOneTapSignInState.Enabled.key) GoogleOneTapSignInState.Disabled else GoogleOneTapSignInState.Enabled
        }
    }

    override fun saveGoogleOneTapSignInState(state: GoogleOneTapSignInState) {
        // apply() updates the in-memory preferences at once and writes to disk asynchronously, so
        // a following read sees the new state.
        sharedPrefs.edit()
            .putString(PREF_KEY_GOOGLE_ONE_TAP_SIGN_IN_STATE, state.key)
            .apply()
    }
}

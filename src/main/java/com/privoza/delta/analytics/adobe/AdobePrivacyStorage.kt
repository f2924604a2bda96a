/*
 * Saves PrivacyStatus in SharedPreferences as its enum ordinal, under one fixed key.
 */
package com.privoza.delta.analytics.adobe

import android.content.SharedPreferences

import dagger.Reusable

import javax.inject.Inject

private const val PREF_KEY_ADOBE_PRIVACY_STATUS = "PREF_KEY_ADOBE_PRIVACY_STATUS"

@Reusable
class AdobePrivacyStorage @Inject constructor(
  private val sharedPreferences: SharedPreferences
) {

  fun savePrivacyStatus(privacyStatus: PrivacyStatus) {
    // apply() writes in the background. The stored int depends on the enum's declaration order.
    sharedPreferences.edit().putInt(PREF_KEY_ADOBE_PRIVACY_STATUS, privacyStatus.ordinal).apply()
  }

  fun getPrivacyStatus(): PrivacyStatus {
    // When the key is absent, this falls back to UNKNOWN's ordinal.
    val ordinal = sharedPreferences.getInt(
        PREF_KEY_ADOBE_PRIVACY_STATUS,
        PrivacyStatus.UNKNOWN.ordinal
    )
    // Maps the stored int back by position, so 2 gives OPT_IN.
    return PrivacyStatus.values()[ordinal]
  }

}

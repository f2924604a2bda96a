/*
 * Saves the privacy status in SharedPreferences as the enum's ordinal, and reads back UNKNOWN when
 * nothing has been stored yet.
 */
package com.privoza.delta.analytics.appsflyer

import android.content.SharedPreferences

import dagger.Reusable

import javax.inject.Inject

private const val PREF_KEY_APPSFLYER_PRIVACY_STATUS = "PREF_KEY_APPSFLYER_PRIVACY_STATUS"

@Reusable
class AppsFlyerPrivacyStorage @Inject constructor(
    private val sharedPreferences: SharedPreferences
) {
    fun savePrivacyStatus(privacyStatus: PrivacyStatus) {
        sharedPreferences.edit()
            .putInt(PREF_KEY_APPSFLYER_PRIVACY_STATUS, privacyStatus.ordinal)
            .apply()
    }

    fun getPrivacyStatus(): PrivacyStatus {
        val ordinal =
                sharedPreferences.getInt(PREF_KEY_APPSFLYER_PRIVACY_STATUS, PrivacyStatus.UNKNOWN.ordinal)

        // The stored ordinal is used directly as an index into values(), so reordering
        // PrivacyStatus changes how saved values read back; for example, a stored 1 reads as
        // OPT_OUT.
        return PrivacyStatus.values()[ordinal]
    }
}

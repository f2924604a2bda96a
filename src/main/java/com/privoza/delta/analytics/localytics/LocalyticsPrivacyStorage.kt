/*
 * Stores the privacy status in shared preferences as its enum ordinal and reads it back, falling
 * back to UNKNOWN when nothing was saved.
 */
package com.privoza.delta.analytics.localytics

import android.content.SharedPreferences

import dagger.Reusable

import javax.inject.Inject

@Reusable
class LocalyticsPrivacyStorage @Inject constructor(
    private val sharedPreferences: SharedPreferences
) {
    fun savePrivacyStatus(privacyStatus: PrivacyStatus) {
        sharedPreferences.edit()
            .putInt(PREF_KEY_LOCALYTICS_PRIVACY_STATUS, privacyStatus.ordinal)
            .apply()
    }

    fun getPrivacyStatus(): PrivacyStatus {
        val statusCode = sharedPreferences.getInt(PREF_KEY_LOCALYTICS_PRIVACY_STATUS, PrivacyStatus.UNKNOWN.ordinal)
        // Reordering PrivacyStatus changes what stored ordinals decode to, and an out-of-range
        // ordinal throws.
        return PrivacyStatus.values()[statusCode]
    }
}

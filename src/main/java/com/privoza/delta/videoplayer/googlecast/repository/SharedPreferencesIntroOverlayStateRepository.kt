/*
 * Stores the intro overlay flag in SharedPreferences under the key passed in.
 */
package com.privoza.delta.videoplayer.googlecast.repository

import android.content.SharedPreferences

internal class SharedPreferencesIntroOverlayStateRepository(
    private val sharedPreferences: SharedPreferences,
    private val key: String
) : IntroOverlayStateRepository {

    /**
     * Defaults to true, so the overlay is shown until a value has been stored.
     */
    override val shouldShowIntroOverlay: Boolean
        get() = sharedPreferences.getBoolean(key, true)

    override fun updateInroOverlayState(hasShown: Boolean) {
        // apply writes in the background without waiting for the result.
        sharedPreferences.edit().putBoolean(key, hasShown).apply()
    }
}

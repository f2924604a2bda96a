/*
 * Persists whether the cast intro overlay was shown, under one SharedPreferences key.
 */
package cast.config

import android.content.SharedPreferences

class IntroOverlayPreferences internal constructor(private val preferences: SharedPreferences) :
    IntroOverlayStore {

    private val key = "hasShownCastIntroductoryOverlay"

    override fun setShown(shown: Boolean) {
        preferences.edit()
            .putBoolean(key, shown)
            .apply()
    }

    /**
     * Defaults to true when nothing has been stored.
     */
    override fun isShown() = preferences.getBoolean(key, true)
}

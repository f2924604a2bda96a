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
     * Defaults to false, so when nothing has been written the overlay counts as not yet shown.
     */
    override fun isShown() = preferences.getBoolean(key, false)
}

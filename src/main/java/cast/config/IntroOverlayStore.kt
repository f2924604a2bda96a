package cast.config

/**
 * Remembers whether the cast introductory overlay has been shown.
 */
interface IntroOverlayStore {
    fun setShown(shown: Boolean)

    fun isShown(): Boolean
}

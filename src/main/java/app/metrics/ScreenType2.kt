package app.metrics

/**
 * Possible screen types
 * Contains string representation of every possible type
 *
 * @property label - string representation of every screen type
 */
enum class ScreenType2(private val label: String) {
    SECOND_SCREEN("2nd screen"),
    MAIN_SCREEN("main screen"),
    MOBILE_APP("mobile app"),
    UNKNOWN("");

    /**
     * Returns the label, so toString and fromLabel round-trip for every value.
     */
    override fun toString(): String = label

    companion object {
        fun fromLabel(from: String): ScreenType2 {
            // Matching is exact and case-sensitive; any other label, including an empty one,
            // yields UNKNOWN.
            return when (from) {
                "2nd screen" -> SECOND_SCREEN
                "main screen" -> MAIN_SCREEN
                "mobile app" -> MOBILE_APP
                else -> UNKNOWN
            }
        }
    }
}

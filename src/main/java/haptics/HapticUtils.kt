package haptics

internal class HapticUtils {
    /**
     * Type values come from HapticFeedbackTypes, so they are read on every call instead of being fixed
     * here.
     */
    companion object HapticConstants {
        fun getPrimaryType(): Int {
            return HapticFeedbackTypes.primaryValue
        }
        fun getSecondaryType(): Int {
            return HapticFeedbackTypes.secondaryValue
        }

        @JvmStatic
        fun identity(value: Int): Int {
            return value
        }

        // Compares two haptic feedback types by value
        @JvmStatic
        fun isSameType(first: Int, second: Int): Boolean {
            // Plain integer equality; types match only when their values are identical.
            return first == second
        }
    }

}

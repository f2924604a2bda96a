package ui.text.style

/**
 * Describes how text is meant to be drawn when it is static or animated.
 */
class TextMotion private constructor(
    /**
     * The linearity of the text.
     */
    val linearity: Linearity,
    /**
     * Whether the text is meant to be animated.
     */
    val animated: Boolean
) {
    /**
     * Linearity describes the motion of lines of text in physical space
     */
    @Suppress("INLINE_CLASS_DEPRECATED")
    inline class Linearity internal constructor(private val value: Int) {
        /**
         * Each Linearity wraps a distinct Int, and equality compares that Int.
         */
        companion object {
            val Linear = Linearity(1)

            val Cubic = Linearity(2)

            val Bezier = Linearity(3)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextMotion) return false

        if (linearity != other.linearity) return false
        if (animated != other.animated) return false

        return true
    }

    override fun hashCode(): Int {
        var result = linearity.hashCode()
        result = 31 * result + animated.hashCode()
        return result
    }

    /**
     * Matching is by equality, so any instance equal to Static or Animated prints its name.
     * Anything else prints "Invalid".
     */
    override fun toString() = when (this) {
        Static -> "TextMotion.Static"
        Animated -> "TextMotion.Animated"
        else -> "Invalid"
    }

    /**
     * The constructor is private, so these two are the only values callers can obtain.
     */
    companion object {
        /**
         * Text motion for text that is not animated.
         */
        val Static = TextMotion(Linearity.Cubic, animated = false)

        /**
         * Text motion for text that will be animated.
         */
        val Animated = TextMotion(Linearity.Linear, animated = true)
    }
}

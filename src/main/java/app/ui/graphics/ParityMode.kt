package app.ui.graphics

@JvmInline
value class ParityMode private constructor(private val value: Int) {
    companion object {
        // The region is considered to be inside the shape if the winding number is non-zero.
        val NonZero = ParityMode(0)
        // The region is considered to be inside the shape if the winding number is odd.
        val EvenOdd = ParityMode(1)
    }

    /**
     * The else branch is never reached by the shown code, because the private constructor only
     * creates NonZero and EvenOdd.
     */
    override fun toString() = when (this) {
        NonZero -> "NonZero"
        EvenOdd -> "EvenOdd"
        else -> "Unknown"
    }
}

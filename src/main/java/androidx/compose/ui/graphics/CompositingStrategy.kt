/*
 * Defines an inline Int-backed type whose only instances are the three companion constants.
 */
package androidx.compose.ui.graphics

@JvmInline
public value class CompositingStrategy private constructor(private val value: Int) {

    public companion object {
        public val Auto: CompositingStrategy = CompositingStrategy(0)

        public val ModulateAlpha: CompositingStrategy = CompositingStrategy(2)

        public val Offscreen: CompositingStrategy = CompositingStrategy(1)
    }

    /**
     * Prints the raw Int, not the constant's name.
     */
    override fun toString(): String {
        return "CompositingStrategy(value=$value)"
    }
}

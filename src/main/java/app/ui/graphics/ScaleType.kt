/*
 * Defines five ScaleType values wrapping 0 through 4. The private constructor prevents any other
 * values from being created.
 */
package app.ui.graphics

@JvmInline
value class ScaleType private constructor(private val value: Int) {
    companion object {
        val first: ScaleType = ScaleType(0)

        val second: ScaleType = ScaleType(1)

        val third: ScaleType = ScaleType(2)

        val fourth: ScaleType = ScaleType(3)

        val fifth: ScaleType = ScaleType(4)
    }
}

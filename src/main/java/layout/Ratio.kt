/*
 * Closed set of two ratios, Wide at 1.0 and Compact at 0.35, each read through value.
 */
package layout

sealed class Ratio(val value: Float) {
    object Wide : Ratio(1.0f)
    object Compact : Ratio(0.35f)
}

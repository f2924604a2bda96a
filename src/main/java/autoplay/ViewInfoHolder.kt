/*
 * Pairs an item with its squared distance to the focus point, so the nearest can be chosen.
 */
package autoplay

internal data class ViewInfoHolder(
    val viewInfo: ViewInfo,
    val distance: Float,
)

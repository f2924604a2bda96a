/*
 * Holds a badge's styling and text; colors and text are required, and EMPTY backs
 * BadgeState.Hidden.
 */
package app.badge

data class DomainBadge(
    val backgroundColor: String,
    val cornerRadius: Int = 2,
    val fontSize: Int = 8,
    val fontWeight: Int = 600,
    val fontColor: String,
    val text: String,
    val icon: ShapeType = ShapeType.NONE
) {
    companion object {
        val EMPTY = DomainBadge(backgroundColor = "", text = "", fontColor = "")
    }
}

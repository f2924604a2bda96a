package app.sylanor

/**
 * Gives an item's description; isHighlighted says whether the item is the highlighted one.
 */
interface DescriptionSource {
    fun getDescription(isHighlighted: Boolean): String?
}

/*
 * Tile keyed by its label, used as both id and title; both comparisons fail for any non-ButtonTile
 * before reaching the base checks.
 */
package ui.tiles

abstract class ButtonTile(val buttonLabel: String) : BaseTile(id = buttonLabel, title = buttonLabel) {

    override fun hasSameContent(other: BaseTile) = other is ButtonTile
            && buttonLabel == other.buttonLabel
            && super.hasSameContent(other)

    override fun isSameItem(other: BaseTile) = other is ButtonTile
            && super.isSameItem(other)
}

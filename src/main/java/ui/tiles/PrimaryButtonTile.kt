/*
 * Plain button tile; comparisons succeed only against another PrimaryButtonTile, then defer to
 * ButtonTile.
 */
package ui.tiles

class PrimaryButtonTile(buttonLabel: String) : ButtonTile(buttonLabel) {

    override fun hasSameContent(other: BaseTile) = other is PrimaryButtonTile
            && buttonLabel == other.buttonLabel
            && super.hasSameContent(other)

    override fun isSameItem(other: BaseTile) = other is PrimaryButtonTile
            && super.isSameItem(other)
}

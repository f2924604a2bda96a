/*
 * Tile whose title doubles as its id, so two TitleTiles titled "Movies" count as the same item.
 */
package ui.tiles

open class TitleTile(title: String) : BaseTile(id = title, title = title) {

    override fun hasSameContent(other: BaseTile): Boolean {
        if (other !is TitleTile) return false
        return super.hasSameContent(other)
    }

    override fun isSameItem(other: BaseTile): Boolean {
        if (other !is TitleTile) return false
        return super.isSameItem(other)
    }
}

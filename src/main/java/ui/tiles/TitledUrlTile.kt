/*
 * Tile identified by url, not title: ("A", "u") and ("B", "u") are the same item, but the
 * differing title makes hasSameContent false.
 */
package ui.tiles

open class TitledUrlTile(title: String, val url: String) : BaseTile(id = url, title = title) {

    override fun hasSameContent(other: BaseTile): Boolean {
        if (other !is TitledUrlTile) return false
        if (other.url != url) return false
        return super.hasSameContent(other)
    }

    override fun isSameItem(other: BaseTile): Boolean {
        if (other !is TitledUrlTile) return false
        return super.isSameItem(other)
    }
}

/*
 * Tile holding only a url, which is also its id; equal urls give the same item, and content then
 * compares the base fields.
 */
package ui.tiles

class UrlTile(val url: String) : BaseTile(id = url) {

    override fun hasSameContent(other: BaseTile): Boolean {
        if (other !is UrlTile) return false
        if (other.url != url) return false
        return super.hasSameContent(other)
    }

    override fun isSameItem(other: BaseTile): Boolean {
        if (other !is UrlTile) return false
        return super.isSameItem(other)
    }
}

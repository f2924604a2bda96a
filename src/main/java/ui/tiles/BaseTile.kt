/*
 * Base for display tiles: isSameItem matches by id alone, while hasSameContent also compares
 * imageUrl, title and the mutable data; subclasses add type checks on top.
 */
package ui.tiles

abstract class BaseTile(
        val id: String = "",
        val imageUrl: String = "",
        val title: String = "",
        var data: String = ""
) {
    open fun hasSameContent(other: BaseTile): Boolean {
        return id == other.id &&
                imageUrl == other.imageUrl &&
                title == other.title &&
                data == other.data
    }

    open fun isSameItem(other: BaseTile): Boolean {
        return id == other.id
    }
}

/*
 * Button tile with optional icon, url, caption and a mutable payload; once the type check
 * smart-casts other, content equality adds icon, caption and payload to the ButtonTile and base
 * checks.
 */
package ui.tiles

class ExtendedButtonTile(
        buttonLabel: String,
        val icon: String?,
        val url: String?,
        val caption: String?,
        var payload: String?
) : ButtonTile(buttonLabel) {

    override fun hasSameContent(other: BaseTile): Boolean {
        return other is ExtendedButtonTile
                && icon == other.icon
                && caption == other.caption
                && payload == other.payload
                && super.hasSameContent(other)
    }

    override fun isSameItem(other: BaseTile): Boolean = other is ExtendedButtonTile
            && super.isSameItem(other)

}

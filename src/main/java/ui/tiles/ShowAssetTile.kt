package ui.tiles

class ShowAssetTile(
        id: String,
        imageUrl: String,
        title: String,
        var assetCount: Int,
        var expiredAssetCount: Int,
        var seasonCount: Int = 0,
        var rating: Float,
        val showCode: String,
        val assetIds: MutableList<String> = ArrayList(),
) : BaseTile(id, imageUrl, title) {

    /**
     * Only assetCount and rating are compared beyond the base fields; expiredAssetCount, season, showCode and
     * assetIds changes go unnoticed.
     */
    override fun hasSameContent(other: BaseTile): Boolean {
        if (other !is ShowAssetTile) {
            return false
        }

        if (assetCount != other.assetCount) return false
        if (rating != other.rating) return false

        return super.hasSameContent(other)
    }

    fun hasExpiredAssets(): Boolean = expiredAssetCount > 0

    /**
     * seasonCount defaults to 0, so a tile built without it has no seasons.
     */
    fun hasSeasons(): Boolean = seasonCount > 0
}

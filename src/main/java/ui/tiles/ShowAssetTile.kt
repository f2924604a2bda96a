package ui.tiles

class ShowAssetTile(
        id: String,
        imageUrl: String,
        title: String,
        var assetCount: Int,
        var expiredAssetCount: Int,
        var failedAssetCount: Int = 0,
        var totalSizeMb: Float,
        val showCode: String,
        val assetIds: MutableList<String> = ArrayList(),
) : BaseTile(id, imageUrl, title) {

    /**
     * Only assetCount and totalSizeMb are compared beyond the base fields; expiredAssetCount, failedAssetCount, showCode and
     * assetIds changes go unnoticed.
     */
    override fun hasSameContent(other: BaseTile): Boolean {
        if (other !is ShowAssetTile) {
            return false
        }

        if (assetCount != other.assetCount) return false
        if (totalSizeMb != other.totalSizeMb) return false

        return super.hasSameContent(other)
    }

    fun hasExpiredAssets(): Boolean = expiredAssetCount > 0

    /**
     * failedAssetCount defaults to 0, so a tile built without it has no failed assets.
     */
    fun hasFailedAssets(): Boolean = failedAssetCount > 0
}

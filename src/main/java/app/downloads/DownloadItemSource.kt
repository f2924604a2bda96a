package app.downloads

import app.result.Status2

/**
 * Supplies the offline download screens' tiles; a success carries the list of tiles.
 */
interface DownloadItemSource {

    /**
     * Tiles for the given asset ids, with season headers between groups when showHeaders is set.
     */
    fun getItemsFor(assetIds: List<String>, showHeaders: Boolean): Status2

    /**
     * One tile per show over every stored download.
     */
    fun getAllItems(): Status2
}

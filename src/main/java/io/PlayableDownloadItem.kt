/*
 * Button download entry that always reports itself available.
 */
package io

import ui.tiles.PrimaryButtonTile

class PlayableDownloadItem(
    downloadItem: PrimaryButtonTile
) : BaseDownloadItem(downloadItem) {

    override fun isAvailable(): Boolean = true

}

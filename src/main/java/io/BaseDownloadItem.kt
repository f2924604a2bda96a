/*
 * Button-tile download entries take their title from the button label and leave availability to
 * subclasses.
 */
package io

import ui.tiles.ButtonTile

abstract class BaseDownloadItem(
    private val downloadItem: ButtonTile
) : DownloadItemViewModel(
    downloadItem
) {
    abstract fun isAvailable(): Boolean

    val title: String
        get() = downloadItem.buttonLabel
}

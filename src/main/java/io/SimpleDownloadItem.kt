/*
 * Download entry for a plain URL tile, created without config.
 */
package io

import ui.tiles.UrlTile

class SimpleDownloadItem(item: UrlTile) : DownloadItemViewModel(item)

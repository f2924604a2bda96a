/*
 * Download entry for a titled URL tile that adds nothing to the base.
 */
package io

import ui.tiles.TitledUrlTile

class PendingDownloadItem(
    downloadItem: TitledUrlTile
) : DownloadItemViewModel(
    downloadItem
)

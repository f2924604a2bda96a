/*
 * Movie download row model that adds nothing beyond DownloadItemViewModel for a TitleTile.
 */
package io

import ui.tiles.TitleTile

class DownloadMovieViewModel(downloadItem: TitleTile) : DownloadItemViewModel(downloadItem) {

}

/*
 * Holds an overlay season item with no download config and adds nothing to the base.
 */
package com.privoza.delta.downloads.viewmodel

import com.privoza.delta.offlinevideo.ui.model.DownloadOverlaySeasonItem

class DownloadOverlaySeasonItemViewModel(downloadItem: DownloadOverlaySeasonItem) :
    DownloadItemViewModel(downloadItem)

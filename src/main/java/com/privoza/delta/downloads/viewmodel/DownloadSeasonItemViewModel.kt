/*
 * Wraps a DownloadSeasonItem in DownloadItemViewModel without adding any behaviour.
 */
package com.privoza.delta.downloads.viewmodel

import com.privoza.delta.offlinevideo.ui.model.DownloadSeasonItem

class DownloadSeasonItemViewModel(downloadItem: DownloadSeasonItem) : DownloadItemViewModel(downloadItem) {

}

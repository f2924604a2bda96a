/*
 * A download button view model whose button is always enabled, whatever the item's state.
 */
package com.privoza.delta.downloads.viewmodel

import com.privoza.delta.offlinevideo.ui.model.DownloadBrowseItem

class DownloadBrowseItemViewModel(downloadItem: DownloadBrowseItem) :
    DownloadButtonItemViewModel(downloadItem) {
    override val isEnabled: Boolean
        get() = true
}

/*
 * Adds a button label read straight from the item and leaves whether the button is enabled to each
 * subclass.
 */
package com.privoza.delta.downloads.viewmodel

import com.privoza.delta.offlinevideo.ui.model.DownloadButtonItem

abstract class DownloadButtonItemViewModel(private val downloadItem: DownloadButtonItem) :
    DownloadItemViewModel(downloadItem) {

    val buttonLabel: String
        get() {
            return downloadItem.buttonLabel
        }

    abstract val isEnabled: Boolean
}

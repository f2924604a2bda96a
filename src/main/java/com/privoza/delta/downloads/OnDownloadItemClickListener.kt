/*
 * Callback for a click on a single download item, receiving that item.
 */
package com.privoza.delta.downloads

import com.privoza.delta.offlinevideo.ui.model.DownloadItem

interface OnDownloadItemClickListener {
    fun onDownloadItemClick(item: DownloadItem)
}

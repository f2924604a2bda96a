/*
 * Callback for a click on a download item's download control, given the view.
 */
package com.privoza.delta.downloads

import android.view.View
import com.privoza.delta.offlinevideo.ui.model.DownloadItem

interface DownloadItemDownloadViewClickListener {
    fun onDownloadClick(view: View, item: DownloadItem)
}

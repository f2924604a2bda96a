/*
 * Callback for a click on an overlay video item's download control, given the view.
 */
package com.privoza.delta.downloads

import android.view.View
import com.privoza.delta.network.model.shared.item.VideoItem

interface DownloadOverlayItemDownloadViewClickListener {
    fun onDownloadClick(view: View, item: VideoItem)
}

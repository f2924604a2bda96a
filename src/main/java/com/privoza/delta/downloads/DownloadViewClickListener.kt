/*
 * Callback for a tap on a video's download view.
 */
package com.privoza.delta.downloads

import android.view.View
import com.privoza.delta.network.model.shared.item.VideoItem

interface DownloadViewClickListener {
    fun onDownloadClick(view: View, video: VideoItem)
}

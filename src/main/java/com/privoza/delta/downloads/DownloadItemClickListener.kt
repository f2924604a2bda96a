/*
 * Callbacks for opening more episodes with a bundle of arguments, or for browsing.
 */
package com.privoza.delta.downloads

import android.os.Bundle

interface DownloadItemClickListener {
    fun onMoreEpisodesClick(bundle: Bundle)
    fun onBrowseButtonClick()
}

/*
 * Drives a "more" button that opens a detail screen, building the navigation arguments from the
 * item.
 */
package com.privoza.delta.downloads.viewmodel

import android.os.Bundle
import androidx.core.os.bundleOf
import com.privoza.delta.common.StringProvider
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.offlinevideo.ui.model.DownloadMoreItem

class DownloadMoreItemViewModel(
    private val downloadMoreItem: DownloadMoreItem,
    private val stringProvider: StringProvider,
) : DownloadButtonItemViewModel(downloadMoreItem) {
    /**
     * Enabled only when a non-empty detail URL exists.
     */
    override val isEnabled: Boolean
        get() = downloadMoreItem.detailScreenUrl?.isNotEmpty() == true

    /**
     * Bundle keys come from string resources. A missing collection type or title becomes an empty
     * string, while the detail URL is passed even if null.
     */
    fun getEventNavigationBundle(): Bundle = bundleOf(
        stringProvider.getString(R.string.ARG_DATA) to downloadMoreItem.detailScreenUrl,
        stringProvider.getString(R.string.ARG_COLLECTION_TYPE) to downloadMoreItem.collectionType.orEmpty(),
        stringProvider.getString(R.string.ARG_COLLECTION_TITLE) to downloadMoreItem.collectionTitle.orEmpty()
    )
}

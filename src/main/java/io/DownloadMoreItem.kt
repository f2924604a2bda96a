/*
 * Download entry for a "download more" button that is available only with a non-empty payload and
 * turns the tile into navigation arguments.
 */
package io

import android.os.Bundle
import androidx.core.os.bundleOf
import app.resources15.StringResources
import com.privoza.delta.common.StringProvider
import ui.tiles.ExtendedButtonTile

class DownloadMoreItem(
    private val downloadMoreItem: ExtendedButtonTile,
    private val stringProvider: StringProvider
) : BaseDownloadItem(downloadMoreItem) {

    override fun isAvailable(): Boolean = !downloadMoreItem.payload.isNullOrEmpty()

    /**
     * Built fresh on each read, with keys taken from the string provider; a null url or caption
     * becomes an empty string, and payload is passed as it is.
     */
    val arguments: Bundle
        get() = bundleOf(
            stringProvider.getString(StringResources.ARG_DATA) to downloadMoreItem.payload,
            stringProvider.getString(StringResources.ARG_COLLECTION_TYPE) to (downloadMoreItem.url ?: ""),
            stringProvider.getString(StringResources.ARG_COLLECTION_TITLE) to (downloadMoreItem.caption ?: "")
        )
}

/*
 * Base for download row view models: it holds the item and an optional config, and turns a raw
 * image URL or size into display values that subclasses store on the item.
 */
package com.privoza.delta.downloads.viewmodel

import android.net.Uri
import androidx.lifecycle.ViewModel
import com.privoza.delta.commonuilib.imageutil.ImageUrl
import com.privoza.delta.downloads.DownloadItemConfig
import com.privoza.delta.offlinevideo.ui.model.DownloadItem
import com.privoza.delta.offlinevideo.ui.utils.DownloadSizeFormatter
import timber.log.Timber

/**
 * Placeholder in status strings that subclasses replace with the formatted size.
 */
const val SIZE_TEMPLATE = "{used}"

abstract class DownloadItemViewModel(
    val item: DownloadItem,
    protected val downloadItemConfig: DownloadItemConfig? = null,
) : ViewModel() {
    val downloadSizeFormatter = DownloadSizeFormatter()

    /**
     * Null for a blank URL or a missing config; otherwise a fixed-width WebP URL sized by
     * thumbnailWidthPx.
     */
    protected fun getImageUriFromUrl(originalImageUrl: String?): Uri? {
        if (originalImageUrl.isNullOrBlank()) return null
        downloadItemConfig?.let { config ->
            ImageUrl.fixedWidth(originalImageUrl, config.thumbnailWidthPx).asWebP().url.let {
                return Uri.parse(it)
            }
        }
        return null
    }

    /**
     * A missing config, a missing string provider or a null formatter result each log an error and
     * return an empty string.
     */
    fun getDownloadSize(size: Float): String {
        downloadItemConfig?.let { config ->
            config.stringProvider?.let { strings ->
                downloadSizeFormatter.getFormattedDownloadSize(strings, size)?.let {
                    return it
                }
            }
        }
        Timber.e("getDownloadSize called with no stringProvider")
        return ""
    }
}

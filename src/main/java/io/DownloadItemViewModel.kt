/*
 * Shared view-model base for download entries, holding the tile and an optional config whose
 * string provider and thumbnail width drive the size text and image URLs that subclasses build.
 */
package io

import android.net.Uri
import androidx.lifecycle.ViewModel
import com.privoza.delta.commonuilib.imageutil.ImageUrl
import com.privoza.delta.downloads.DownloadItemConfig
import ui.tiles.BaseTile
import com.privoza.delta.offlinevideo.ui.utils.DownloadSizeFormatter
import logging.Logger2

abstract class DownloadItemViewModel(
    val item: BaseTile,
    protected val config: DownloadItemConfig? = null
) : ViewModel() {
    private val sizeFormatter = DownloadSizeFormatter()

    fun formatSize(size: Float): String {
        config?.stringProvider?.let {
            val res = sizeFormatter.getFormattedDownloadSize(it, size)

            // A missing provider and a null formatter result both fall through to the log and an
            // empty string.
            if (res != null) return res
        }

        Logger2.i("getDownloadSize called with no stringProvider")

        return ""
    }

    protected fun imageUri(originalUrl: String?): Uri? {
        return when {
            // Without config there is no thumbnail width, so no URL is built.
            originalUrl.isNullOrBlank() || config == null -> null
            else -> Uri.parse(
                ImageUrl
                    .fixedWidth(originalUrl, config.thumbnailWidthPx)
                    .asWebP()
                    .url
            )
        }
    }
}

/*
 * Holds display settings for a download item: a placeholder drawable (default 0), thumbnail width
 * in pixels, and a string source.
 */
package com.privoza.delta.downloads

import androidx.annotation.DrawableRes
import com.privoza.delta.common.StringProvider

data class DownloadItemConfig(
    @DrawableRes
    val placeholderDrawableRes: Int = 0,
    val thumbnailWidthPx: Int,
    val stringProvider: StringProvider
)

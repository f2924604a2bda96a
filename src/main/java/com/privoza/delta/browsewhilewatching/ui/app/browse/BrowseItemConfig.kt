/*
 * Settings handed to each browse video item view model: the thumbnail width in pixels and a string
 * provider.
 */
package com.privoza.delta.browsewhilewatching.ui.app.browse

import com.privoza.delta.common.StringProvider

data class BrowseItemConfig(
    val thumbnailWidthPx: Int,
    val stringProvider: StringProvider
)

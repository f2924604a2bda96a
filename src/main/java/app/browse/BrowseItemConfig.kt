/*
 * Row settings: thumbnail width in pixels plus a string provider.
 */
package app.browse

import com.privoza.delta.common.StringProvider

data class BrowseItemConfig(val thumbnailWidthPx: Int, val stringProvider: StringProvider)

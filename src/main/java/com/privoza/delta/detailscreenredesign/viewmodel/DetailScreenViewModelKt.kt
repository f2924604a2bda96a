@file:JvmName("DetailScreenViewModelKt")

package com.privoza.delta.detailscreenredesign.viewmodel

import androidx.annotation.VisibleForTesting

import com.privoza.delta.network.model.detail.DetailScreen
import com.privoza.delta.network.model.shared.CategoryDetailsScreen
import com.privoza.delta.network.model.shared.ScreenPanel
import com.privoza.delta.network.model.shared.item.ShowItem

private const val IMAGE_TYPE_LOGO_CENTER = "logoCenter"

const val DEFAULT_BOOKMARK_VALUE = 0L

@VisibleForTesting
const val METADATA_SEPARATOR = " · "

@VisibleForTesting
const val SPACE_SEPARATOR = " "

@VisibleForTesting
const val EMPTY_STRING = ""

/**
 * Detail Screen can have multiple templates. Each template has `panelType:showBranding` determines
 * the template type.
 * Screen Panel -> Screen Items -> ShowItem -> SeriesType.
 */
fun DetailScreen?.getTemplateType(): String {
    // The cast throws if a panel member is not a ScreenPanel.
    return this?.panels?.members
        ?.find { (it as ScreenPanel).panelType == "showBranding" }
        ?.items?.members
        ?.filterIsInstance<ShowItem>()
        ?.firstOrNull()
        ?.seriesType
        ?: "unknown"
}

fun CategoryDetailsScreen?.getTemplateType(): String {
    // Returns "unknown" when the screen or its category type is null.
    return this?.categoryType ?: "unknown"
}

/*
 * Chooses the title logo for a showcase item and turns it into a width-sized image Uri, or
 * Uri.EMPTY when no usable logo exists.
 */
package com.privoza.delta.home.showcase.viewmodel

import android.net.Uri
import com.privoza.delta.modeladaptation.home.model.CollectionItem

// Tablets prefer the regular logo, phones the centered one; each falls back to the other
fun getTitleLogo(item: CollectionItem, isTablet: Boolean, logoTargetWidthPx: Int): Uri {
    // A missing itemImages, or both logos being null or empty, makes the chain yield null, which
    // the outer elvis maps to Uri.EMPTY. Only the width is passed, so a positive logoTargetWidthPx
    // selects the fixed-width image.
    return item.itemImages?.let { images ->
        if (isTablet) {
            images.logo?.takeIf { logo -> logo.isNotEmpty() }
                ?.let { logo -> createImageUri(logo, width = logoTargetWidthPx) }
                ?: images.logoCenter?.takeIf { logoCenter -> logoCenter.isNotEmpty() }
                    ?.let { logoCenter -> createImageUri(logoCenter, width = logoTargetWidthPx) }
        } else {
            images.logoCenter?.takeIf { logoCenter -> logoCenter.isNotEmpty() }
                ?.let { logoCenter -> createImageUri(logoCenter, width = logoTargetWidthPx) }
                ?: images.logo?.takeIf { logo -> logo.isNotEmpty() }
                    ?.let { logo -> createImageUri(logo, width = logoTargetWidthPx) }
        }
    } ?: Uri.EMPTY
}

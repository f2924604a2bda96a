/*
 * Builds the pair of title logo URIs for a showcase item, with the plain logo first and the
 * centered logo second, each built by createImageUriNullable for the same target width.
 */
package com.privoza.delta.home.showcase.experiment

import android.net.Uri
import com.privoza.delta.home.showcase.viewmodel.createImageUriNullable
import com.privoza.delta.modeladaptation.home.model.CollectionItem
import kotlin.Pair

class TitleLogoProviderRedesigned {

    fun getTitleLogo(
        item: CollectionItem,
        logoTargetWidthPx: Int
    ): Pair<Uri, Uri> {
        // A missing itemImages passes null for both URLs.
        return getTitleLogo(item.itemImages?.logo, item.itemImages?.logoCenter, logoTargetWidthPx)
    }

    fun getTitleLogo(
        logoUrl: String?,
        logoCenterUrl: String?,
        logoTargetWidthPx: Int
    ): Pair<Uri, Uri> {
        return createImageUriNullable(logoUrl, logoTargetWidthPx) to createImageUriNullable(logoCenterUrl, logoTargetWidthPx)
    }
}

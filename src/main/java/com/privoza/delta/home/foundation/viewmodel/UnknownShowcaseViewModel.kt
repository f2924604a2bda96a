package com.privoza.delta.home.foundation.viewmodel

import android.net.Uri

import androidx.lifecycle.ViewModel

import com.privoza.delta.common.StringProvider
import com.privoza.delta.home.showcase.foundation.BaseShowcaseViewModel
import com.privoza.delta.home.showcase.viewmodel.createImageUri
import com.privoza.delta.modeladaptation.home.model.CollectionItem

/**
 * Viewmodel that exposes/maps [CollectionItem] model to view layer.
 *
 * This viewmodel is used as a fallback (default item ) implementation in case of no exists specific implementation
 * for particular [CollectionItem]
 *
 * @param item model of [CollectionItem] which data should be exposed
 * @param imageTargetWidthPx a target width, in pixels. We need to clip image to this value.
 */
class UnknownShowcaseViewModel(
    item: CollectionItem,
    private val imageTargetWidthPx: Int,
    stringProvider: StringProvider
) : BaseShowcaseViewModel(item, stringProvider) {
    /**
     * Only another UnknownShowcaseViewModel can match, and only when its item equals this one; any
     * other type gives false.
     */
    override fun areVisualRepresentationsTheSame(other: ViewModel): Boolean =
        (other as? UnknownShowcaseViewModel)?.item == item

    /**
     * A missing refId becomes an empty string, so all such items share one content id.
     */
    override val contentId: String
        get() = item.refId ?: ""

    /**
     * The hero image is sized to imageTargetWidthPx, recomputed on every read.
     */
    val heroImageUri: Uri
        get() = createImageUri(heroImageUrl, imageTargetWidthPx)
}

/*
 * Adapts an UnknownCollectionItem for display, taking its image and description from the item's
 * videoList entries and giving it empty playback data.
 */
package com.privoza.delta.home.foundation.viewmodel

import android.net.Uri

import com.privoza.delta.modeladaptation.home.model.UnknownCollectionItem
import com.valroto.playbacktypemodels.PlaybackTypeWithData

class UnknownCollectionItemViewModel(
    override val item: UnknownCollectionItem,
    override val imageTargetWidthPx: Int
) : CollectionItemViewModel(
    item,
    imageTargetWidthPx
) {
    override val imageUri: Uri? get() = getImageUriFromUrl(item.itemImages?.videoList)

    /**
     * Uses the title when the videoList alt text is null.
     */
    override val imageContentDescription: String? get() = item.itemAltTexts?.videoList ?: item.title

    override val playbackTypeWithData: PlaybackTypeWithData get() = PlaybackTypeWithData.Empty
}

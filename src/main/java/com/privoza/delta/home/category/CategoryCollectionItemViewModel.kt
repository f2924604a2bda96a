/*
 * View model for a category tile. It picks the image and alt text from the item according to the
 * display template. It also compares visual state for list diffing. For playback it returns empty
 * data and maps the item's raw category type.
 */
package com.privoza.delta.home.category

import android.net.Uri
import androidx.lifecycle.ViewModel
import com.privoza.delta.common.StringProvider
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.home.foundation.viewmodel.CollectionItemViewModel
import com.privoza.delta.modeladaptation.home.model.CategoryCollectionItem
import com.privoza.delta.modeladaptation.home.model.DisplayTemplate
import com.privoza.delta.network.model.shared.CategoryType
import com.valroto.playbacktypemodels.PlaybackTypeWithData

internal class CategoryCollectionItemViewModel(
    override val item: CategoryCollectionItem,
    override val imageTargetWidthPx: Int,
    override val stringProvider: StringProvider,
    val displayTemplate: DisplayTemplate
) : CollectionItemViewModel(
    item,
    imageTargetWidthPx,
    stringProvider
) {
    override val imageUri: Uri?
        get() = when (displayTemplate) {
            DisplayTemplate.STACKED -> item.itemImages?.seriesList
            DisplayTemplate.NATION_CHANNELS,
            DisplayTemplate.NATION_CHANNELS_STACKED ->
                item.itemImages?.logoCenter
            else -> item.itemImages?.seriesList
        }.let { getImageUriFromUrl(it) }
    override val imageContentDescription: String?
        get() = when (displayTemplate) {
            DisplayTemplate.STACKED -> item.itemAltTexts?.seriesList
            DisplayTemplate.NATION_CHANNELS,
            DisplayTemplate.NATION_CHANNELS_STACKED ->
                item.itemAltTexts?.logoCenter ?: (item.title + " " + stringProvider.getString(R.string.channel))
            else -> item.itemAltTexts?.seriesList
        } ?: item.title
    /**
     * Unlike imageUri, the background always uses the series list image, whatever the template.
     */
    val backgroundImage: Uri?
        get() = getImageUriFromUrl(item.itemImages?.seriesList)

    /**
     * Two tiles count as visually equal only if the base check passes, both are category tiles,
     * and their titles and image sets match. Alt text or template changes alone do not count.
     */
    override fun areVisualRepresentationsTheSame(other: ViewModel): Boolean {
        return super.areVisualRepresentationsTheSame(other) &&
                other is CategoryCollectionItemViewModel &&
                other.item.title == item.title &&
                other.item.itemImages == item.itemImages
    }

    /**
     * Category tiles carry no playback request of their own.
     */
    override val playbackTypeWithData: PlaybackTypeWithData
        get() = PlaybackTypeWithData.Empty
    override val categoryType: CategoryType
        get() = CategoryType.getCategoryTypeFrom(item.categoryType)
}

package com.privoza.delta.home.season

import android.net.Uri
import android.os.Bundle

import androidx.annotation.VisibleForTesting
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel

import com.privoza.delta.common.StringProvider
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.home.foundation.viewmodel.CollectionItemViewModel
import com.privoza.delta.modeladaptation.home.model.SeasonCollectionItem

import com.valroto.playbacktypemodels.PlaybackTypeWithData

/**
 * Season represents a single season from the listing of top-level season and playlist items.
 */
class SeasonCollectionViewModel(
    override val item: SeasonCollectionItem,
    protected override val imageTargetWidthPx: Int,
    protected override val stringProvider: StringProvider
) :
    CollectionItemViewModel(item, imageTargetWidthPx, stringProvider) {

    /**
     * A missing count is treated as zero, which means no seasons.
     */
    private val seasonCount: Int = item.seasonCount ?: 0
    val networkLogoUrl: String = item.networkLogoUrl ?: ""
    // Falls back to a "Season N" label when there is no headline
    val seasonTitle: String? =
        if (!item.headline.isNullOrBlank()) item.headline
        else if (seasonCount > 0) stringProvider.getString("global_seasonLabel", R.string.global_season) + " " + seasonCount
        else null
    val hasSeasons = seasonCount > 0
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    val headline: String = item.headline ?: ""

    /**
     * The autoplay still is preferred only when it is non-blank. Otherwise the series-list image
     * is used, and an empty string is passed when there are no images.
     */
    override val imageUri: Uri? get() {
        val itemImages = item.itemImages
        val uriString: String? =
            if (itemImages?.autoPlayStill?.isNotBlank() == true) itemImages.autoPlayStill
            else itemImages?.seriesList ?: ""

        return getImageUriFromUrl(uriString)
    }

    override val imageContentDescription: String? get() {
        val itemAltTexts = item.itemAltTexts
        // Alt text follows the same preference order as the image and falls back to the item
        // title.
        return if (itemAltTexts?.autoPlayStill?.isNotBlank() == true) itemAltTexts.autoPlayStill
        else itemAltTexts?.seriesList ?: this.item.title
    }

    override fun getInfoIconClickEventNavigationBundle(): Bundle {
        val detailScreenUrl = item.detailScreenUrl
        // A missing detail URL is sent as an empty string, and a missing count is sent as 0.
        return bundleOf("ARG_DATA" to (detailScreenUrl ?: ""),
            "season_number" to seasonCount,
            "ref_id" to contentId)

    }

    /**
     * Compares the visual representation (image, icon, sub-text, etc.) of this view-model to another to determine if they're
     * the same. This is a deep comparison of all the visual aspects of the view-model. For comparing non-visual aspects,
     * [areItemsTheSame] should be used.
     *
     * @param other The view-model to compare to.
     * @return true if the visual representation is the same, false otherwise.
     */
    override fun areVisualRepresentationsTheSame(other: ViewModel): Boolean {
        val otherSeasonCollectionViewModel = other as? SeasonCollectionViewModel
        // Null headlines compare as empty on this side only, so a null headline on the other item
        // never matches, not even another null.
        val headline = item.headline ?: ""

        return super.areVisualRepresentationsTheSame(other) &&
                otherSeasonCollectionViewModel != null &&
                otherSeasonCollectionViewModel.item.seasonCount == seasonCount &&
                otherSeasonCollectionViewModel.item.headline?.contentEquals(headline) == true

    }

    override val playbackTypeWithData: PlaybackTypeWithData get() {
        // Season items carry no playback data.
        return PlaybackTypeWithData.Empty
    }
}

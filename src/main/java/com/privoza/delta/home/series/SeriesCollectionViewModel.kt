/*
 * Adapts a SeriesCollectionItem for a home collection, turning its nullable fields into display
 * strings and image URIs. The display template picks which image and alt text to use, with
 * fallbacks across poster fields and then to the title. The subtitle depends on the variant: empty
 * when metadata display is turned off, a release year for movies, empty for specials, and
 * otherwise a season and episode summary. Visual equality adds this class's shown fields to the
 * base check, so an item is redrawn when any of them changes.
 */
package com.privoza.delta.home.series

import android.net.Uri
import androidx.lifecycle.ViewModel
import com.privoza.delta.common.StringProvider
import com.privoza.delta.home.foundation.viewmodel.CollectionItemViewModel
import com.privoza.delta.modeladaptation.home.model.DisplayTemplate
import com.privoza.delta.modeladaptation.home.model.SeriesCollectionItem
import com.valroto.playbacktypemodels.PlaybackTypeWithData

/**
 * Zero stands for a missing year, and a year is shown only when it is strictly greater than this
 * value.
 */
private const val NO_RELEASE_YEAR = 0

class SeriesCollectionViewModel(
    override val item: SeriesCollectionItem,
    override val imageTargetWidthPx: Int,
    override val stringProvider: StringProvider,
    val displayTemplate: DisplayTemplate
) : CollectionItemViewModel(
    item = item,
    imageTargetWidthPx = imageTargetWidthPx,
    stringProvider = stringProvider
) {
    override val playbackTypeWithData: PlaybackTypeWithData get() = PlaybackTypeWithData.Empty

    fun getNetwork(): String = item.networkId ?: ""

    fun getNetworkLogoUrl(): String? = item.networkLogoUrl

    private fun getSeasonCount(): Int = item.seasonCount ?: 0

    private fun getFullEpisodeCount(): Int = item.episodeCount ?: 0

    fun canShowDetail(): Boolean {
        if (item.detailScreenUrl.isNullOrBlank()) {
            return false
        }
        return true
    }

    fun getSubtitle() : String = when {

        // Only an explicit false hides the subtitle; a null flag falls through to the variant
        // checks.
        item.displaySeasonEpisodeMetaData == false -> ""

        item.isMovieVariant() -> movieVariantSubtitle()

        item.isSpecialVariant() -> specialVariantSubtitle()
        else -> seriesSubtitle()
    }

    override val title: String get() = item.title ?: ""

    override val imageUri: Uri? get() {
        val imageUrl = when (displayTemplate) {
            DisplayTemplate.STACKED -> {
                item.itemImages?.seriesList
            }
            // Featured templates prefer markPoster and use keyArtTabletPortrait only when
            // markPoster is null.
            DisplayTemplate.FEATURED, DisplayTemplate.FEATURED_POSTER -> {
                item.itemImages?.markPoster ?: item.itemImages?.keyArtTabletPortrait
            }
            else -> {
                item.thumbnailUrl
            }
        }

        return getImageUriFromUrl(originalImageUrl = imageUrl)
    }

    override val imageContentDescription: String? get() {
        val contentDescription = when (displayTemplate) {
            DisplayTemplate.STACKED -> {
                item.itemAltTexts?.seriesList
            }
            DisplayTemplate.FEATURED, DisplayTemplate.FEATURED_POSTER -> {
                item.itemAltTexts?.markPoster ?: item.itemAltTexts?.keyArtTabletPortrait
            }
            else -> {
                null
            }
        }

        // When the template gives no alt text, the title is used, and that may be null too.
        return contentDescription ?: item.title
    }

    override fun areVisualRepresentationsTheSame(other: ViewModel): Boolean {
        val thumbnailUri: String = item.thumbnailUrl ?: ""
        if (super.areVisualRepresentationsTheSame(other) && other is SeriesCollectionViewModel) {
            // Check to see if the visual parts of the subclass are the same. If they're not, the item needs to be updated.
            if (!(other.item.thumbnailUrl?.contentEquals(thumbnailUri) ?: false)) {
                return false
            }
            // Elvis binds tighter than !=, so a null count here is compared as 0 against other's
            // value as it stands; a null there then differs from 0.
            if (other.item.episodeCount != item.episodeCount ?: 0) {
                return false
            }
            if (other.item.seasonCount != getSeasonCount()) {
                return false
            }
            if (!(other.item.title?.contentEquals(title) ?: false)) {
                return false
            }
            if (!(other.item.networkId?.contentEquals(getNetwork()) ?: false)) {
                return false
            }
            // A null entitlement on this item is compared as false, against other's value as it
            // stands.
            if (other.item.isUserAuthEntitled != item.isUserAuthEntitled ?: false) {
                return false
            }
            // A null flag on this item is compared as true, matching the subtitle, which is shown
            // unless the flag is false.
            if (other.item.displaySeasonEpisodeMetaData != item.displaySeasonEpisodeMetaData ?: true) {
                return false
            }

            return true
        }
        return false
    }

    private fun movieVariantSubtitle(): String {
        val releaseYear = item.releaseYear ?: NO_RELEASE_YEAR
        return if (releaseYear > NO_RELEASE_YEAR) {
            item.releaseYear.toString()
        } else {
            ""
        }
    }

    private fun specialVariantSubtitle(): String = ""

    private fun seriesSubtitle(): String {
        // Missing season and episode counts are passed as 0, and currentSeason is passed as it
        // stands.
        return SeriesMetadataComposer.composeSeasonsAndEpisodes(
            currentSeason = item.currentSeason,
            numberOfSeasons = getSeasonCount(),
            numberOfEpisodes = getFullEpisodeCount(),
            stringProvider = stringProvider
        )
    }

    /**
     * The logo always comes from logoCenter, whatever the display template.
     */
    fun getSeriesLogoUri(): Uri? {
        val logoUrl = item.itemImages?.logoCenter

        return getImageUriFromUrl(originalImageUrl = logoUrl)
    }
}

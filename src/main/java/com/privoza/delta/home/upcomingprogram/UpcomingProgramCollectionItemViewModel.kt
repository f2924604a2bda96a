/*
 * Exposes an upcoming-program item's display data to a list cell: title, formatted start date,
 * image and alt text chosen by display template, badge label and details-overlay arguments. Every
 * value is a getter over the item, so each read recomputes it. The view holder reads
 * detailsNavigationArgs only on click.
 */
package com.privoza.delta.home.upcomingprogram

import android.net.Uri

import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel

import com.privoza.delta.common.StringProvider
import com.privoza.delta.commonuilib.formatter.DateFormatter
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.home.foundation.viewmodel.CollectionItemViewModel
import com.privoza.delta.home.upcomingprogramdetailsoverlay.UpcomingProgramDetailsAdapter
import com.privoza.delta.home.upcomingprogramdetailsoverlay.UpcomingProgramDetailsModel
import com.privoza.delta.modeladaptation.home.model.CollectionItemType
import com.privoza.delta.modeladaptation.home.model.DisplayTemplate
import com.privoza.delta.modeladaptation.home.model.UpcomingProgramCollectionItem
import com.valroto.playbacktypemodels.PlaybackTypeWithData

@StabilityInferred(parameters = 0)
class UpcomingProgramCollectionItemViewModel(
		override val item: UpcomingProgramCollectionItem,
		override val imageTargetWidthPx: Int,
		override val stringProvider: StringProvider,
		private val dateFormatter: DateFormatter,
		val displayTemplate: DisplayTemplate
) : CollectionItemViewModel(item, imageTargetWidthPx, stringProvider) {
	val networkLogoUrl: String? get() = item.networkLogoUrl
	val seriesLogoUri get() = getImageUriFromUrl(originalImageUrl = item.itemImages?.logoCenter)
	/**
	 * True only when the video type parses to EPISODE and a series type is present that is not
	 * SPORTING_EVENT. A null video type is parsed as "", and a null series type yields false
	 * through the == true check.
	 */
	val isEpisode
		get() = with(item) {
			CollectionItemType.VideoType.EPISODE == CollectionItemType.VideoType.from(videoType ?: "") && seriesType?.let {
				CollectionItemType.SeriesType.from(it) != CollectionItemType.SeriesType.SPORTING_EVENT
			} == true
		}

	/**
	 * For episodes the series name comes first, plus the season/episode suffix when the item
	 * allows it, for example "Show S2 E5". Otherwise the base class title is used.
	 */
	override val title
		get() = StringBuilder().apply {
			if (isEpisode) {
				append(item.seriesName)
				if (true == item.displaySeasonEpisodeMetaData) {
					append(addProgramEpisodeSeasonData(item))
				}
			} else {
				append(super.title)
			}
		}.toString()

	/**
	 * Zero and null both count as absent. Season 2 with episode null gives " S2", season 0 with
	 * episode 5 gives " E5", and neither gives "". The leading spaces let the result be appended
	 * directly after the series name.
	 */
	@VisibleForTesting
	fun addProgramEpisodeSeasonData(item: UpcomingProgramCollectionItem) = StringBuilder()
			.apply {
				val seasonNumber = item.seasonNumber ?: 0
				val episodeNumber = item.episodeNumber ?: 0

				if (seasonNumber > 0) {
					append(" S${item.seasonNumber}")
				}

				if (episodeNumber > 0) {
					append(" E${item.episodeNumber}")
				}
			}.toString()

	/**
	 * Empty when there is no start date, so the fallback content description becomes the title
	 * followed by a space.
	 */
	val date: String
		get() = item.startDate?.let {
			dateFormatter.formatUpcomingDate(it, DateFormatter.MONTH_DAY_DATE_FORMAT)
		} ?: ""

	val detailsNavigationArgs: UpcomingProgramDetailsModel
		get() = UpcomingProgramDetailsAdapter(stringProvider).adapt(this)

	/**
	 * Featured templates prefer markPoster, then keyArtTabletPortrait. Other templates use
	 * seriesList unless it is blank, then videoList.
	 */
	override val imageUri: Uri?
		get() = with(item.itemImages) {
			getImageUriFromUrl(
					originalImageUrl = when (displayTemplate) {
						DisplayTemplate.FEATURED,
						DisplayTemplate.FEATURED_POSTER -> this?.markPoster ?: this?.keyArtTabletPortrait
						else -> (this?.seriesList?.takeIf { it.isNotBlank() } ?: this?.videoList)
					}
			)
		}

	/**
	 * Applies the same template rules to the alt texts as imageUri applies to the images, and
	 * falls back to "title date" when none is chosen.
	 */
	override val imageContentDescription
		get() = with(item.itemAltTexts) {
			when (displayTemplate) {
				DisplayTemplate.FEATURED -> this?.markPoster ?: this?.keyArtTabletPortrait
				DisplayTemplate.FEATURED_POSTER -> this?.markPoster ?: this?.keyArtTabletPortrait
				else -> (this?.seriesList?.takeIf { it.isNotBlank() } ?: this?.videoList)
			}
		} ?: "$title $date"

	override val contentBadgeLabel: String
		get() = stringProvider.getString(item.contentBadgeLabel.orEmpty(), R.string.content_badge_label_upcoming)

	/**
	 * Requires the base check, the same view model type and an equal wrapped item.
	 */
	override fun areVisualRepresentationsTheSame(other: ViewModel): Boolean =
			super.areVisualRepresentationsTheSame(other) && other is UpcomingProgramCollectionItemViewModel && other.item == item

	override val playbackTypeWithData: PlaybackTypeWithData
		get() = PlaybackTypeWithData.Empty
}

/*
 * Wraps an UpcomingProgramCollectionItem as a collection view model and derives its display
 * strings and image URIs. Episodes are titled by series name plus optional season and episode
 * markers, and other items use the superclass title. The same display-template rule picks both the
 * image URL and the alt text, so the description follows the chosen image. Playback is always
 * NullPlayback, and availability comes straight from the isEnabled flag.
 */
package app.upcoming

import android.net.Uri
import androidx.lifecycle.ViewModel
import app.collection.CollectionItemModel
import com.privoza.delta.common.StringProvider
import com.privoza.delta.commonuilib.formatter.DateFormatter
import com.privoza.delta.modeladaptation.home.model.DisplayTemplate
import com.privoza.delta.modeladaptation.home.model.UpcomingProgramCollectionItem
import com.privoza.delta.network.adapter.ItemAltTexts
import com.privoza.delta.network.adapter.ItemImages
import analytics.core.ProgramType
import analytics.core.VideoType2
import app.playback.Playback2
import com.privoza.delta.home.upcomingprogramdetailsoverlay.UpcomingProgramDetailsModel
import app.videodetail.ItemViewDataMapper
import java.util.Date

class UpcomingProgramItem(item: UpcomingProgramCollectionItem,
						  override val imageWidth: Int,
						  private val stringProvider: StringProvider,
						  private val dateFormatter: DateFormatter,
						  private val displayTemplate: DisplayTemplate,
						  private val isEnabled: Boolean) : CollectionItemModel(item, imageWidth, stringProvider) {
	override val item: UpcomingProgramCollectionItem = item

	override fun getStringProvider(): StringProvider {
		return stringProvider
	}

	override val playbackType: Playback2
		get() {
			return Playback2.NullPlayback
		}

	override val videoTitle: String
		get() {
			val title = StringBuilder()
			// For example, seriesName "Show" with season 2, episode 5 and the flag true gives
			// "Show S2 E5". The flag is nullable, and only true appends the markers.
			if (isEpisode()) {
				title.append(item.seriesName)
				if (item.displaySeasonEpisodeMetaData == true) {
					title.append(formatSeasonEpisode(item))
				}
			} else {
				title.append(super.videoTitle)
			}
			return title.toString()
		}

	fun isEpisode(): Boolean {
		// An item is an episode only when its video type maps to EPISODE and its series type is
		// present and not a sporting event. A null seriesType always makes it a non-episode.
		return VideoType2.EPISODE == VideoType2.fromLabel(item.videoType ?: "") && item.seriesType.let { it != null && ProgramType.SPORTING_EVENT != ProgramType.fromLabel(it) }
	}

	fun formatSeasonEpisode(item: UpcomingProgramCollectionItem): String {
		val seasonEpisode = StringBuilder()
		// Null and zero both mean absent. Season 0 with episode 3 gives " E3", and both zero gives
		// an empty string.
		val season: Int = item.seasonNumber ?: 0
		val episode: Int = item.episodeNumber ?: 0
		if (season > 0) {
			seasonEpisode.append(" S" + item.seasonNumber)
		}
		if (episode > 0) {
			seasonEpisode.append(" E" + item.episodeNumber)
		}
		return seasonEpisode.toString()
	}

	fun getFormattedStartDate(): String {
		val startDate: Date? = item.startDate
		// A missing start date yields an empty string rather than null, so callers can concatenate
		// it directly.
		return (if (startDate != null) dateFormatter.formatUpcomingDate(startDate, DateFormatter.MONTH_DAY_DATE_FORMAT) else null) ?: ""
	}

	fun createDestination(): UpcomingProgramDetailsModel {
		// A new mapper is built on every call, which happens per tap in the view holder.
		val itemViewDataMapper = ItemViewDataMapper(stringProvider)
		return itemViewDataMapper.fromViewModel(this)
	}

	override fun hasSameContent(other: ViewModel): Boolean {
		// Equal content needs the superclass check, the same type and an equal underlying item.
		return super.hasSameContent(other) && other is UpcomingProgramItem && other.item == item
	}

	fun getImageUri(): Uri? {
		// set the default presentation of the poster to have a Mark on it.
		val imageUrl: String?
		val mItemImages: ItemImages? = item.itemImages
		// Featured templates take markPoster, or keyArtTabletPortrait when it is null. Other
		// templates take seriesList unless it is null or blank, then videoList. Only the second
		// branch rejects blank strings.
		when (displayTemplate) {
			DisplayTemplate.FEATURED, DisplayTemplate.FEATURED_POSTER -> imageUrl = mItemImages?.markPoster ?: mItemImages?.keyArtTabletPortrait
			else -> {
				val seriesList: String? = mItemImages?.seriesList
				imageUrl = if (seriesList != null && !seriesList.isBlank()) seriesList else mItemImages?.videoList
			}
		}
		return buildImageUri(imageUrl)
	}

	fun getNetworkLogo(): String? {
		return item.networkLogoUrl
	}

	override val isAvailable: Boolean
		get() {
			return isEnabled
		}

	fun getDisplayTemplate(): DisplayTemplate {
		return displayTemplate
	}

	fun getLogoUri(): Uri? {
		val logoImage: ItemImages? = item.itemImages
		// Null when the item carries no images at all.
		return buildImageUri(if (logoImage != null) logoImage.logoCenter else null)
	}

	override val trackingName: String?
		get() {
		val alternateAltText: ItemAltTexts? = item.itemAltTexts
		val accessibilityText: String?
		accessibilityText = when (displayTemplate) {
			// Mirrors the image choice in getImageUri, so the alt text describes the image
			// actually shown.
			DisplayTemplate.FEATURED, DisplayTemplate.FEATURED_POSTER -> alternateAltText?.markPoster ?: alternateAltText?.keyArtTabletPortrait
			else -> {
				val seriesList: String? = alternateAltText?.seriesList
				if (seriesList != null && !seriesList.isBlank()) seriesList else alternateAltText?.videoList
			}
		}
		// without alt text, describe the item by its title and start date
		return accessibilityText ?: videoTitle + " " + getFormattedStartDate()
	}
}

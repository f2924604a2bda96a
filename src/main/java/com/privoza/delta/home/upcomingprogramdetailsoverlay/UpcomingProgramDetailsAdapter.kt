/*
 * Builds the model for the upcoming-program details overlay from either a collection item view
 * model or a network VideoItem. Both adapt overloads call the same helpers for title, subtitle,
 * key art, start time and the reminder, favorite and go-to-show values. Whether the series type is
 * a sporting event decides most branches. The two date formatters are fields, so every call on one
 * adapter instance uses the same formatter objects. Metadata is built by getMetadata for
 * collection items but is taken as stored from a VideoItem.
 */
package com.privoza.delta.home.upcomingprogramdetailsoverlay

import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.internal.StabilityInferred
import com.privoza.delta.common.StringProvider
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.home.upcomingprogram.UpcomingProgramCollectionItemViewModel
import com.privoza.delta.modeladaptation.home.model.CollectionItemType
import com.privoza.delta.modeladaptation.home.model.UpcomingProgramCollectionItem
import com.privoza.delta.network.adapter.getItemImages
import com.privoza.delta.network.model.shared.item.VideoItem
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Hour without zero padding plus AM/PM marker, so a 19:05 start formats as "7:05 PM".
 */
private const val START_TIME_PATTERN = "h:mm a"
/**
 * Month, day and four-digit year, with month and day not zero-padded.
 */
private const val META_DATA_PATTERN = "M/d/yyyy"
/**
 * A bullet with one space on each side, placed only between metadata parts.
 */
private const val META_DATA_SEPARATOR = " \u2022 "
private const val BLANK = " "
private const val SEASON_PREFIX = "S"
private const val EPISODE_PREFIX = "E"

@StabilityInferred(parameters = 0)
class UpcomingProgramDetailsAdapter(private val stringProvider: StringProvider) {

    /**
     * Locale.US keeps the AM/PM marker and digits the same whatever the device locale is.
     */
    private val simpleDateFormatForStartTime = SimpleDateFormat(START_TIME_PATTERN, Locale.US)
    private val simpleDateFormatForMetadata = SimpleDateFormat(META_DATA_PATTERN, Locale.US)

    /**
     * Null ids, types and description become "", and isEpisode comes from the view model rather
     * than from the item.
     */
    fun adapt(viewModel: UpcomingProgramCollectionItemViewModel): UpcomingProgramDetailsModel {
        return UpcomingProgramDetailsModel(
            viewModel.item.refId ?: "",
            viewModel.item.refType ?: "",
            viewModel.item.videoType ?: "",
            getKeyArtImageUrl(viewModel.item),
            getTitle(viewModel.item),
            getSubtitle(viewModel.isEpisode, viewModel.item),
            viewModel.networkLogoUrl,
            getStartTime(viewModel.item.startDate),
            viewModel.item.description ?: "",
            getSupportsFavoritingAVideo(viewModel.item.detailScreenUrl, viewModel.item.seriesType),
            viewModel.item.collectionType,
            viewModel.item.seriesType,
            viewModel.item.seasonNumber,
            viewModel.item.detailScreenUrl,
            getMetadata(viewModel.item),
            getSupportsReminders(viewModel.isEpisode, viewModel.item.seriesType),
            getGotoShowLabel(viewModel.item.seriesType),
            viewModel.item.isVodAvailable
        )
    }

    /**
     * isEpisode here comes from isVideoTypeFullEpisode, and a null collectionType or seriesType is
     * passed on as "".
     */
    fun adapt(videoItem: VideoItem, collectionType: String?): UpcomingProgramDetailsModel {
        val seriesType: String? = videoItem.seriesType
        val isEpisode = videoItem.isVideoTypeFullEpisode
        return UpcomingProgramDetailsModel(
            videoItem.refId,
            videoItem.refType,
            videoItem.videoType,
            getKeyArtImageUrl(videoItem),
            getTitle(videoItem),
            getSubtitle(isEpisode, videoItem),
            videoItem.networkLogo,
            getStartTime(videoItem.startDate),
            videoItem.description ?: "",
            getSupportsFavoritingAVideo(videoItem.detailUrl, seriesType),
            collectionType ?: "",
            seriesType ?: "",
            videoItem.seasonNumber,
            videoItem.detailUrl,
            videoItem.metadata,
            getSupportsReminders(isEpisode, seriesType),
            getGotoShowLabel(seriesType),
            videoItem.isVodAvailable
        )
    }

    @VisibleForTesting
    fun getStartTime(startDate: Date?): String {
        // A missing start date gives an empty string instead of a formatted time.
        return if (startDate != null) simpleDateFormatForStartTime.format(startDate) ?: "" else ""
    }

    @VisibleForTesting
    fun getSubtitle(isEpisode: Boolean, item: UpcomingProgramCollectionItem): String {
        return if (isEpisode) {
            val subTitleSb = StringBuilder()
            // A season part is added only when the number is non-null and non-zero, so season 2,
            // episode 5, title "Pilot" gives "S2 E5 Pilot" and a null season with episode 3 gives
            // "E3 Pilot".
            if (item.seasonNumber ?: 0 != 0) {
                subTitleSb.append(SEASON_PREFIX)
                subTitleSb.append(item.seasonNumber)
                subTitleSb.append(BLANK)
            }
            if (item.episodeNumber ?: 0 != 0) {
                subTitleSb.append(EPISODE_PREFIX)
                subTitleSb.append(item.episodeNumber)
                subTitleSb.append(BLANK)
            }
            // When both numbers are absent or zero, the subtitle is just the title, and each
            // trailing blank separates a prefix from what follows.
            subTitleSb.append(item.title ?: "").toString()
        } else {
            // Sporting events get no subtitle because getTitle already shows their own title.
            if (isSportingEvent(item.seriesType)) {
                ""
            } else {
                item.title ?: ""
            }
        }
    }

    @VisibleForTesting
    fun getSubtitle(isEpisode: Boolean, item: VideoItem): String {
        return if (isEpisode) {
            val subTitleSb = StringBuilder()
            // Follows the collection-item overload but reads the episode name from name.
            if (item.seasonNumber != 0) {
                subTitleSb.append(SEASON_PREFIX)
                subTitleSb.append(item.seasonNumber)
                subTitleSb.append(BLANK)
            }
            if (item.episodeNumber != 0) {
                subTitleSb.append(EPISODE_PREFIX)
                subTitleSb.append(item.episodeNumber)
                subTitleSb.append(BLANK)
            }
            subTitleSb.append(item.name ?: "").toString()
        } else {
            if (isSportingEvent(item.seriesType)) {
                ""
            } else {
                item.name ?: ""
            }
        }
    }

    @VisibleForTesting
    fun getTitle(item: UpcomingProgramCollectionItem): String {
        // Sporting events use their own title as the heading, while other programs use the series
        // name.
        return if (isSportingEvent(item.seriesType)) {
            item.title ?: ""
        } else {
            item.seriesName
        }
    }

    @VisibleForTesting
    fun getTitle(item: VideoItem): String {
        return if (isSportingEvent(item.seriesType)) {
            item.name ?: ""
        } else {
            item.seriesName ?: ""
        }
    }

    /**
     * A null series type is looked up as "", and any value that SeriesType.from does not map to
     * SPORTING_EVENT counts as not sporting.
     */
    @VisibleForTesting
    fun isSportingEvent(seriesType: String?) = CollectionItemType.SeriesType.SPORTING_EVENT == CollectionItemType.SeriesType.from(seriesType ?: "")

    @VisibleForTesting
    fun getKeyArtImageUrl(item: UpcomingProgramCollectionItem): String {
        // Sporting events use the series list image and other programs use the series detail
        // image, and a missing image gives "".
        return if (isSportingEvent(item.seriesType)) {
            item.itemImages?.seriesList ?: ""
        } else {
            item.itemImages?.seriesDetail ?: ""
        }
    }

    @VisibleForTesting
    fun getKeyArtImageUrl(item: VideoItem): String {
        // Image URLs come from the getItemImages extension on the video item.
        val itemImages = item.getItemImages()
        return if (isSportingEvent(item.seriesType)) {
            itemImages.seriesList ?: ""
        } else {
            itemImages.seriesDetail ?: ""
        }
    }

    private fun getSupportsReminders(isEpisode: Boolean, seriesType: String?): Boolean {
        // Reminders are offered only for items that are neither episodes nor sporting events.
        return !isEpisode && !isSportingEvent(seriesType)
    }

    private fun getSupportsFavoritingAVideo(detailScreenUrl: String?, seriesType: String?): Boolean {
        // Favoriting needs a non-empty detail URL and a series type that is not a sporting event.
        return !detailScreenUrl.isNullOrEmpty() && !isSportingEvent(seriesType)
    }

    private fun getGotoShowLabel(seriesType: String?): String {
        // Only MOVIE picks the movie label key, and every other type, including null or unknown,
        // uses the show key.
        val key = when (CollectionItemType.SeriesType.from(seriesType ?: "")) {
            CollectionItemType.SeriesType.MOVIE -> "cta_goToMovieLabel"
            else -> "cta_goToShow"
        }
        // The key is passed to the string provider together with the go_to_show_page resource.
        return stringProvider.getString(key, R.string.go_to_show_page)
    }

    /**
     * converts [UpcomingProgramCollectionItem] into the meta data string:
     * start date, rating and duration, joined by a separator
     */
    @VisibleForTesting
    fun getMetadata(item: UpcomingProgramCollectionItem): String {
        // A separator is added only after an earlier part, so there is never a leading bullet, and
        // with no start date, rating "TV-14" and duration "3600" the result is "TV-14 • 3600".
        val metaData = StringBuilder()
        if (item.startDate != null) {
            metaData.append(simpleDateFormatForMetadata.format(item.startDate))
        }
        if (!item.rating.isNullOrEmpty()) {
            if (metaData.isNotEmpty()) {
                metaData.append(META_DATA_SEPARATOR)
            }
            metaData.append(item.rating)
        }
        if (!item.durationInSeconds.isNullOrEmpty()) {
            if (metaData.isNotEmpty()) {
                metaData.append(META_DATA_SEPARATOR)
            }
            // The duration is appended as its stored string, with no conversion from seconds.
            metaData.append(item.durationInSeconds)
        }
        // When all three parts are missing, the result is an empty string.
        return metaData.toString()
    }
}

/*
 * Turns a stream of VideoInfo into the text for a video details panel: the title, the subtitle, a
 * rating line, the description, an optional button that links to a series or movie page, and a
 * flag for whether an expandable section has anything to show. Each public LiveData is mapped from
 * the shared videoInfo source. The button also combines that source with a network-availability
 * flag. The expandable flag combines the rating, description and button outputs. Network state
 * starts as true and is changed only through setNetworkIsAvailable.
 */
package com.privoza.delta.watch.ui.app.videoinfo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.navigation.NavigationOrigin
import com.privoza.delta.commonuilib.extension.zip
import com.privoza.delta.commonuilib.formatter.DateFormatter
import com.privoza.delta.commonuilib.formatter.TimeFormatter
import com.privoza.delta.network.model.shared.item.VideoItem
import com.privoza.delta.watch.R
import com.privoza.delta.watch.ui.app.watch.VideoInfo
import java.text.SimpleDateFormat
import java.util.Locale

class VideoInfoViewModel(videoInfo: LiveData<VideoInfo>,
                         private val stringProvider: StringProvider,
                         private val timeFormatter: TimeFormatter,
                         private val dateFormatter: DateFormatter,
                         private val isLocalChannel: Boolean)
    : ViewModel() {

    /**
     * Whatever modelClass is requested, this returns a VideoInfoViewModel built from the stored
     * arguments, cast unchecked to T.
     */
    class Factory(private val videoInfo: LiveData<VideoInfo>,
                  private val stringProvider: StringProvider,
                  private val timeFormatter: TimeFormatter,
                  private val dateFormatter: DateFormatter,
                  private val isLocalChannel: Boolean) : ViewModelProvider.NewInstanceFactory() {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return VideoInfoViewModel(videoInfo, stringProvider, timeFormatter, dateFormatter, isLocalChannel) as T
        }

    }

    /**
     * A fixed US pattern with no zero padding, so an air date of March 5, 2021 formats as
     * "3-5-2021".
     */
    private val airDateFormatter = SimpleDateFormat("M-d-yyyy", Locale.US)

    /**
     * A null VideoInfo value maps to a null title. The same holds for the subtitle, rating and
     * description below.
     */
    val title: LiveData<String?> = videoInfo.map { videoInfo ->
        videoInfo?.let(this@VideoInfoViewModel::updateTitle)
    }

    val subtitle: LiveData<String?> = videoInfo.map { videoInfo ->
        videoInfo?.let(this@VideoInfoViewModel::updateSubtitle)
    }

    val rating: LiveData<String?> = videoInfo.map { videoInfo ->
        videoInfo?.let(this@VideoInfoViewModel::updateRating)
    }

    val description: LiveData<String?> = videoInfo.map { videoInfo ->
        videoInfo?.let(this@VideoInfoViewModel::updateDescription)
    }

    private val isNetworkAvailable = MutableLiveData<Boolean>()
    /**
     * Only a network status that is exactly true counts as available, so a null second value hides
     * the button. A missing first value yields null.
     */
    val goToButtonInfo: LiveData<GoToButtonInfo?> = videoInfo.zip(isNetworkAvailable).map { infoAndNetworkStatus ->
        infoAndNetworkStatus?.first?.let { videoInfo ->
            updateGoToButton(videoInfo, videoInfo.navigationOrigin, infoAndNetworkStatus.second == true)
        }
    }

    /**
     * When the zipped triple is null, the flag falls back to false.
     */
    val isExpandableViewEnabled: LiveData<Boolean> = rating.zip(description, goToButtonInfo).map { triple ->
        triple?.let {
            expandableViewContentExists(triple.first, triple.second, triple.third)
        } ?: false
    }

    /**
     * Property initializers and init blocks run in textual order, so isNetworkAvailable already
     * exists when this runs.
     */
    init {
        // Assume the network is available until told otherwise
        setNetworkIsAvailable(true)
    }

    private fun updateTitle(videoInfo: VideoInfo): String {
        val videoItem = videoInfo.videoItem
        // The movie name wins only when it is non-blank. Otherwise the series name is used, else
        // an empty string. A non-movie with a name but no series name therefore gets "".
        return if (videoItem.isVideoTypeMovie() && !videoItem.name.isNullOrBlank()) {
            videoItem.name ?: ""
        } else if (!videoItem.seriesName.isNullOrBlank()) {
            videoItem.seriesName ?: ""
        } else {
            ""
        }
    }

    private fun updateSubtitle(videoInfo: VideoInfo): String? {
        return if (isLocalChannel)
            videoInfo.videoItem.headline
        else
            videoInfo.videoItem.getDisplaySubtext().toString()
    }

    /**
     * Picks the rating line format depending on the channel, the playback type and the video type.
     */
    private fun updateRating(videoInfo: VideoInfo): String {
        val videoItem = videoInfo.videoItem

        // The order of branches matters. A local channel takes the time-since-date format even for
        // live or movie items, and live display is checked before the clip and movie types.
        return when {
            isLocalChannel -> formatLocalRating(videoItem)
            videoInfo.playbackType.usesLiveMetadataDisplay -> formatLiveRating(videoItem)
            // Clips show only their duration.
            videoItem.isVideoTypeClip() -> TimeFormatter.formatDuration(videoItem.durationInSeconds)
            videoItem.isVideoTypeMovie() -> formatMovieRating(videoItem)
            else -> formatAirDateRating(videoItem)
        }
    }

    private fun formatLocalRating(videoItem: VideoItem): String {
        // Neither part is checked for blankness, so the delimiter appears even when a part is
        // empty.
        return dateFormatter.formatTimeSinceDate(videoItem.originalAirDate) + stringProvider.getString(R.string.bullet_delimiter) + TimeFormatter.formatDuration(videoItem.durationInSeconds)
    }

    private fun formatAirDateRating(videoItem: VideoItem): String {
        val ratings = mutableListOf<String>()

        // A null air date, or one that formats blank, is left out, so no empty "aired" entry
        // appears.
        val formattedAirDate = videoItem.originalAirDate?.let(airDateFormatter::format)?.takeIf(String::isNotBlank)
        if (formattedAirDate != null) {
            ratings.add(stringProvider.getString(R.string.aired_label, formattedAirDate))
        }

        formatRating(videoItem).takeIf(String::isNotBlank)?.let(ratings::add)

        TimeFormatter.formatDuration(videoItem.durationInSeconds).takeIf(String::isNotBlank)?.let(ratings::add)

        // Only the non-blank parts were collected, so no doubled or trailing delimiters appear.
        return ratings.joinToString(separator = stringProvider.getString(R.string.bullet_delimiter))
    }

    /**
     * @return a formatted String with content rating and subratings (if exist).
     */
    private fun formatRating(videoItem: VideoItem): String {
        // A non-blank rating such as "tv-14" with subratings ["l","v"] goes into
        // sub_ratings_label, with the subratings joined by the bullet delimiter. A rating with no
        // subratings comes back alone. A blank rating falls through to the blank value, which
        // callers filter out. Every result is uppercased.
        return (videoItem.contentRating.orEmpty()
            .takeIf { it.isNotBlank() }
            ?.let { rating ->
                videoItem.subRatings.orEmpty()
                    .takeIf { it.isNotEmpty() }
                    ?.let { subRatings ->
                        // Only return the content rating and subratings.
                        stringProvider.getString(R.string.sub_ratings_label,
                            rating,
                            subRatings.joinToString(separator = stringProvider.getString(R.string.bullet_delimiter)))
                    }
                    ?: rating
            }
            ?: videoItem.contentRating.orEmpty())
            .uppercase()
    }

    private fun formatLiveRating(videoItem: VideoItem): String {
        return buildString {
            val delimiter = stringProvider.getString(R.string.bullet_delimiter)
            // The live label always comes first. The rating and a positive duration are appended,
            // each after the delimiter.
            append(stringProvider.getString(R.string.live_label))
            formatRating(videoItem).takeIf(String::isNotBlank)?.let { contentRating ->
                append(delimiter).append(contentRating)
            }
            videoItem.durationInSeconds.takeIf { it > 0 }?.let { duration ->
                append(delimiter).append(TimeFormatter.formatDuration(duration))
            }
        }
    }

    private fun formatMovieRating(videoItem: VideoItem): String {
        val ratings = mutableListOf<String>()

        // Movies show the release year, then the raw content rating without subratings (unlike
        // formatRating), then the duration when it is positive.
        videoItem.releaseYear?.takeIf(String::isNotBlank)?.let { releaseYear ->
            ratings.add(stringProvider.getString(R.string.release_year_label, releaseYear))
        }

        videoItem.contentRating?.takeIf(String::isNotBlank)?.let { contentRating ->
            ratings.add(contentRating.uppercase())
        }

        videoItem.durationInSeconds.takeIf { it > 0 }?.let { duration ->
            ratings.add(TimeFormatter.formatDuration(duration))
        }

        return ratings.joinToString(separator = stringProvider.getString(R.string.bullet_delimiter))
    }

    private fun updateDescription(videoInfo: VideoInfo): String = videoInfo.videoItem.description ?: ""

    private fun updateGoToButton(videoInfo: VideoInfo,
                                 navigationOrigin: NavigationOrigin,
                                 isNetAvailable: Boolean): GoToButtonInfo? {
        val videoItem = videoInfo.videoItem
        // The button needs all three: a network connection, a playback type that allows the link,
        // and a non-blank series screen URL. Otherwise the result is null.
        if (isNetAvailable &&
            videoInfo.playbackType.supportsLinkToSeriesButton &&
            !videoItem.seriesScreenUrl.isNullOrBlank()) {
            // The page prefix is chosen by video type: movie first, then special, and series for
            // everything else.
            val pagePrefix = when {
                videoItem.isVideoTypeMovie() -> stringProvider.getString(R.string.movie_page_label)
                videoItem.isVideoTypeSpecial() -> stringProvider.getString(R.string.special_page_label)
                else -> stringProvider.getString(R.string.series_page_label)
            }

            // This holds label text, not a resource id. The "back to" wording is used when
            // navigation came from the detail screen, and "go to" otherwise.
            val resId = when (navigationOrigin) {
                NavigationOrigin.DETAIL_SCREEN -> stringProvider.getString(R.string.back_to_label, pagePrefix)
                else -> stringProvider.getString(R.string.go_to_label, pagePrefix)
            }

            return GoToButtonInfo(resId, navigationOrigin, videoItem.seriesScreenUrl ?: "")
        }

        return null
    }

    private fun expandableViewContentExists(rating: String?, description: String?, goToButtonInfo: GoToButtonInfo?): Boolean {
        // A blank rating or description does not count as content, but any non-null button does.
        return (rating != null && rating.isNotBlank()) || (description != null && description.isNotBlank()) || goToButtonInfo != null
    }

    /**
     * Setting value directly means this must be called on the main thread. Each change
     * re-evaluates goToButtonInfo and, in turn, isExpandableViewEnabled.
     */
    fun setNetworkIsAvailable(isAvailable: Boolean) {
        isNetworkAvailable.value = isAvailable
    }
}

/*
 * Turns a StreamMedia into a VideoInfoRendering with a title, subtitle, metadata line, description
 * and an optional go-to button. The metadata line is chosen by case and built from optional parts
 * joined with the bullet delimiter string, so missing parts leave no empty slots. Labels come from
 * the StringProvider, so their text depends on resources.
 */
package com.privoza.delta.watch.ui.app.mpf.info

import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.navigation.NavigationOrigin
import com.privoza.delta.commonuilib.formatter.DateFormatter
import com.privoza.delta.commonuilib.formatter.TimeFormatter
import com.privoza.delta.videoplayer.mpf.getAirDate
import com.privoza.delta.videoplayer.mpf.getDisplaySubtext
import com.privoza.delta.videoplayer.mpf.isVideoTypeClip
import com.privoza.delta.videoplayer.mpf.isVideoTypeMovie
import com.privoza.delta.videoplayer.mpf.isVideoTypeSpecial
import com.privoza.delta.watch.R
import com.privoza.delta.watch.ui.app.mpf.browse.MpfBrowseRendering
import com.privoza.delta.watch.ui.app.videoinfo.GoToButtonInfo
import com.valroto.android.video.player.args.StreamMedia

import java.text.SimpleDateFormat
import java.util.Locale

import javax.inject.Inject

class VideoInfoRenderingFactory @Inject constructor(
    private val stringProvider: StringProvider,
    private val dateFormatter: DateFormatter
) {
    /**
     * Prints month and day without leading zeros and a four-digit year, joined by hyphens. This
     * single SimpleDateFormat is shared by every create call on this factory, and SimpleDateFormat
     * is not thread-safe.
     */
    private val airDateFormatter = SimpleDateFormat("M-d-yyyy", Locale.US)

    fun create(
        streamMedia: StreamMedia,
        navigationOrigin: NavigationOrigin,
        mpfBrowseRendering: MpfBrowseRendering,
        showFoxLocalChannelInfo: Boolean
    ): VideoInfoRendering {
        val metaData = getMetadata(streamMedia, showFoxLocalChannelInfo)
        val description = streamMedia.description
        val goToButtonInfo = getGoToButtonInfo(streamMedia, navigationOrigin)

        return VideoInfoRendering(
            title = streamMedia.getTitle(),
            subtitle = streamMedia.getSubtitle(showFoxLocalChannelInfo),
            metadata = metaData,
            description = streamMedia.description,
            goToButtonInfo = getGoToButtonInfo(streamMedia, navigationOrigin),
            collapsible = !metaData.isNullOrBlank() && !description.isNullOrBlank() && goToButtonInfo != null && mpfBrowseRendering is MpfBrowseRendering.Enabled
        )
    }

    /**
     * A movie with a non-blank name uses its name. Any video, including a movie with a blank name,
     * falls back to a non-blank series name, and otherwise gets null.
     */
    private fun StreamMedia.getTitle(): String? {
        if (isVideoTypeMovie() && !name.isNullOrBlank()) {
            return name.orEmpty()
        }
        if (!seriesName.isNullOrBlank()) {
            return seriesName.orEmpty()
        }
        return null
    }

    private fun StreamMedia.getSubtitle(showFoxLocalChannelInfo: Boolean): String? {
        if (showFoxLocalChannelInfo) {
            // Local channel videos prefer their headline over the regular subtext
            return (this.additionalFields?.get("headline") as? String)?.takeIf { it.isNotBlank() } ?: getDisplaySubtext()
        }
        return getDisplaySubtext()
    }

    private fun getMetadata(streamMedia: StreamMedia, showFoxLocalChannelInfo: Boolean): String? {
        // Order matters: the local-channel flag is checked first, so a live local-channel video
        // still gets local-channel metadata.
        return when {
            showFoxLocalChannelInfo -> streamMedia.getLocalChannelVideoMetaData()
            streamMedia.mediaType == StreamMedia.MediaType.Live -> streamMedia.getLiveMetadata()
            // A clip shows only its duration, and a null duration is formatted as 0.0 seconds.
            streamMedia.isVideoTypeClip() -> TimeFormatter.formatDuration(streamMedia.durationInSeconds?.toDouble() ?: 0.0)
            streamMedia.isVideoTypeMovie() -> streamMedia.getMovieMetadata()
            else -> streamMedia.getAirDateMetadata()
        }
    }

    /**
     * The live label always comes first; a rating and a positive duration are each appended after
     * a delimiter only when present.
     */
    private fun StreamMedia.getLiveMetadata(): String {
        return buildString {
            val separator = stringProvider.getString(R.string.bullet_delimiter)
            append(stringProvider.getString(R.string.live_label))
            getFormattedRating().let {
                if (it.isNotBlank()) append("$separator$it")
            }
            (durationInSeconds?.toDouble() ?: 0.0).let {
                if (it > 0.0) {
                    append("$separator${TimeFormatter.formatDuration(it)}")
                }
            }
        }
    }

    /**
     * Sub-ratings are added only when a main rating exists. The whole result is uppercased with
     * the US locale, sub-ratings included, and a null rating gives an empty string.
     */
    private fun StreamMedia.getFormattedRating(): String {
        var rating = contentRating.orEmpty()

        if (rating.isNotBlank()) {
            subRatings?.takeIf { it.isNotEmpty() }?.let {
                rating = stringProvider.getString(
                    R.string.sub_ratings_label,
                    rating,
                    it.joinToString(stringProvider.getString(R.string.bullet_delimiter))
                )
            }
        }

        return rating.uppercase(Locale.US)
    }

    private fun StreamMedia.getMovieMetadata(): String {
        val values = arrayListOf<String>()

        releaseYear?.takeIf { it.isNotBlank() }?.let {
            values.add(stringProvider.getString(R.string.release_year_label, it))
        }

        contentRating?.takeIf { it.isNotBlank() }?.let {
            values.add(it.uppercase(Locale.US))
        }

        (durationInSeconds?.toDouble() ?: 0.0).let {
            // Movies leave out a zero or missing duration, while air-date metadata below keeps
            // whatever non-blank text the formatter returns.
            if (it > 0.0) values.add(TimeFormatter.formatDuration(it))
        }

        return values.joinToString(stringProvider.getString(R.string.bullet_delimiter))
    }

    /**
     * Parts are ordered as the aired label, then the rating, then the duration, and any that are
     * absent are skipped.
     */
    private fun StreamMedia.getAirDateMetadata(): String {
        val values = arrayListOf<String>()

        getAirDate()?.also {
            val formattedAirDate = airDateFormatter.format(it)
            if (formattedAirDate.isNotBlank()) values.add(stringProvider.getString(R.string.aired_label, formattedAirDate))
        }

        getFormattedRating().let {
            if (it.isNotBlank()) values.add(it)
        }

        TimeFormatter.formatDuration(durationInSeconds?.toDouble() ?: 0.0).let {
            if (it.isNotBlank()) values.add(it)
        }

        return values.joinToString(stringProvider.getString(R.string.bullet_delimiter))
    }

    /**
     * Local-channel videos show the time since air and the duration, with no rating.
     */
    private fun StreamMedia.getLocalChannelVideoMetaData(): String {
        val values = arrayListOf<String>()

        getAirDate()?.also {
            val formattedAirDate = dateFormatter.formatTimeSinceDate(it)
            if (formattedAirDate.isNotBlank()) values.add(formattedAirDate)
        }

        TimeFormatter.secondsToTimeString(durationInSeconds?.toLong() ?: 0).let {
            if (it.isNotBlank()) values.add(it)
        }

        return values.joinToString(stringProvider.getString(R.string.bullet_delimiter))
    }

    /**
     * A button exists only for video-on-demand media with a non-blank series screen URL. Its type
     * is movie, then special, otherwise series. Detail-screen origins get the "back to" label, and
     * the presenter uses that same origin to decide between cancelling the session and navigating.
     */
    private fun getGoToButtonInfo(streamMedia: StreamMedia, navigationOrigin: NavigationOrigin): GoToButtonInfo? {
        val seriesScreenUrl = streamMedia.seriesScreenUrl
        if (!seriesScreenUrl.isNullOrBlank() && (streamMedia.mediaType == StreamMedia.MediaType.VideoOnDemand)) {
            val buttonType = when {
                streamMedia.isVideoTypeMovie() -> stringProvider.getString(R.string.movie_page_label)
                streamMedia.isVideoTypeSpecial() -> stringProvider.getString(R.string.special_page_label)
                else -> stringProvider.getString(R.string.series_page_label)
            }

            val buttonLabel = when (navigationOrigin) {
                NavigationOrigin.DETAIL_SCREEN -> stringProvider.getString(R.string.back_to_label, buttonType)
                else -> stringProvider.getString(R.string.go_to_label, buttonType)
            }

            return GoToButtonInfo(buttonLabel, navigationOrigin, seriesScreenUrl)
        }

        return null
    }
}

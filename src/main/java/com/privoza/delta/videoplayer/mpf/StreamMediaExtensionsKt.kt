/*
 * Extension functions that turn a StreamMedia into display text (title, air date, ratings,
 * duration, description) and playback flags (live, airing now, authentication), plus helpers for
 * MediaMetadataLoader. buildDescription combines airDateText, ratingsText and formatDuration.
 * displayTitle draws on seasonEpisodeLabel and joinActorNames, and isCurrentlyLive requires both
 * isLiveStream and isAiringNow. Two file-level date formats are shared by every call to
 * parseOriginalAirDate. createMetadataSingle wraps the loader's callback call in a Single, and
 * applyVideo fills a loader Configuration from a PlayableVideo before loading.
 */
package com.privoza.delta.videoplayer.mpf

import android.content.Context
import android.text.SpannableStringBuilder
import com.privoza.delta.common.Network2
import com.privoza.delta.network.NetworkManagerImpl
import com.privoza.delta.network.model.shared.item.VideoItem
import com.valroto.android.video.player.args.StreamMedia
import com.valroto.android.video.player.loaders.MediaMetadataLoader
import analytics.core.ContentType
import analytics.core.VideoType2
import io.reactivex.Single
import playback.session.PlayableVideo
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Joins the names of the actors into a single string separated by a comma and a space.
 * For example: ["Bill Nye","Neil deGrasse Tyson"],  -> "Bill Nye, Neil deGrasse Tyson"
 * @return A String of the actor names
 */
internal fun StreamMedia.joinActorNames() = actors
    ?.map { it.name }
        ?.filter { it.isNotEmpty() }
        ?.let { if (it.isNotEmpty()) it.joinToString(", ") else ""}
?: ""

/**
 * Tries the ISO pattern first and then the fallback pattern; a ParseException from the fallback is
 * not caught here and reaches the caller, while a null originalAirDate yields null.
 */
internal fun StreamMedia.parseOriginalAirDate(): Date? =
    originalAirDate?.let {
        try {
            isoDateFormat.parse(it)
        } catch (e: ParseException) {
            // try the fallback date format
            fallbackDateFormat.parse(it)
        }
    }

internal fun StreamMedia.displayTitle() : String {
    // When the name equals the series name it is blanked, so the series name is not repeated; if
    // both are null the name also becomes empty.
    val isSeriesNameSame = name == seriesNameOrEmpty()
    val name = if (isSeriesNameSame) "" else (this.name ?: "")

    // Clips return the name before seriesType is checked, so a clip never gets a season label or
    // an actor list.
    if (videoType == "clip") {
        return name
    }

    return when (seriesType) {
        "special" -> ""
        "series" -> {
            // Example: season "2", episode "5", name "Pilot" and the counts flag on give "S2 E5
            // Pilot"; with an empty label or the flag off, only "Pilot" is returned.
            val season = seasonEpisodeLabel()
            if (season.isEmpty() || !displaySeasonAndEpisodeCounts) name else season + " " + name
        }
        "movie" -> joinActorNames()
        "sportingEvent" -> this.sportTag ?: ""
        else -> name
    }
}

internal fun StreamMedia.seriesNameOrEmpty(): String = seriesName ?: ""

internal fun StreamMedia.airDateText() : String {
    var airDate = ""
    val startDate: Date
    val endDate: Date
    // A missing date becomes EPOCH_DATE, so the after(Date()) checks below are false for it.
    startDate = this.startDate ?: NetworkManagerImpl.EPOCH_DATE
    endDate = this.endDate ?: NetworkManagerImpl.EPOCH_DATE

    when (videoType) {
        "fullEpisode" -> {
            if (this.isLiveStream()) {
                // Uses LIVE_FORMAT while the event is upcoming, airing or not yet ended, and
                // EPISODE_FORMAT once it is over.
                airDate = if (startDate.after(Date()) || this.isCurrentlyLive()
                    || endDate.after(Date())) {
                    VideoItem.LIVE_FORMAT.format(startDate)
                } else {
                    VideoItem.EPISODE_FORMAT.format(startDate)
                }
            } else {
                // Non-live full episodes show the original air date only if it parses and is not
                // EPOCH_DATE; otherwise the text stays empty.
                this.parseOriginalAirDate()?.takeIf { it != NetworkManagerImpl.EPOCH_DATE }?.let {
                    airDate = VideoItem.EPISODE_FORMAT.format(it)
                }
            }
        }
        "movie" -> airDate = this.releaseYear ?: ""
        "live" -> airDate = if (startDate.after(Date()) || this.isCurrentlyLive()
            || endDate.after(Date())) {
            VideoItem.LIVE_FORMAT.format(startDate)
        } else {
            VideoItem.EPISODE_FORMAT.format(startDate)
        }
    }

    // Video types other than fullEpisode, movie and live return an empty string.
    return airDate
}

internal fun StreamMedia.seasonEpisodeLabel(): String {
    // A missing or non-numeric value counts as 0, so "3" and "0" give an empty label; both numbers
    // must be positive.
    val seasonNumber = this.seasonNumber?.toIntOrNull() ?: 0
    val episodeNumber = this.episodeNumber?.toIntOrNull() ?: 0

    return if (episodeNumber > 0 && seasonNumber > 0) {
        String.format(Locale.US, "S%d E%d", seasonNumber, episodeNumber)
    } else {
        ""
    }
}

internal fun StreamMedia.buildDescription() : String {
    // Parts are joined with " • " only between non-empty parts: with no air date, ratings "TV-PG"
    // and duration "45m" the result is "TV-PG • 45m". Clips get only the duration, and other types
    // get "".
    val description = SpannableStringBuilder()
    val duration = formatDuration()
    when (videoType) {
        "live", "movie", "fullEpisode" -> {
            val airDate = airDateText()
            if (!airDate.isNullOrEmpty()) {
                description.append(airDate)
            }
            val ratings = ratingsText()
            if (!ratings.isNullOrEmpty()) {
                if (description.isNotEmpty()) {
                    description.append(" \u2022 ")
                }
                description.append(ratings)
            }
            if (duration.isNotEmpty()) {
                if (description.isNotEmpty()) {
                    description.append(" \u2022 ")
                }
                description.append(duration)
            }
        }
        "clip" -> {
            description.append(duration)
        }
    }

    return description.toString()
}

/**
 * Builds the ratings string using a SpannableStringBuilder.
 * It does this:
 *
 *      APPEND( contentRating )
 *      append a space char between the contentRating and the first subRating
 *      APPEND( subRatings )
 *      Final ->  "TV-PG DVSL" (upper-cased)
 *
 */
internal fun StreamMedia.ratingsText(): String {
    val ratingsText = SpannableStringBuilder()
    contentRating?.let {
        ratingsText.append(it)
    }
    subRatings?.let {
        // Sub-ratings are added only after a non-empty content rating and are concatenated with no
        // separator, so without a content rating they are dropped.
        if (it.isNotEmpty() && ratingsText.isNotEmpty()) {
            ratingsText.append(" ")
            subRatings?.map { rating -> ratingsText.append(rating) }
        }
    }


    // Upper-casing uses the device's default locale.
    return if (ratingsText.isNotEmpty()) ratingsText.toString().toUpperCase(Locale.getDefault()) else ""
}

/**
 * Converts the durationInSeconds into a reasonable timestamp string.
 */
fun StreamMedia.formatDuration() : String {
    // A null duration gives "0s", and anything up to 60 seconds is shown in seconds, for example
    // 60 gives "60s".
    val seconds = durationInSeconds?.toInt() ?: 0
    if (seconds <= 60) {
        return seconds.toString() + "s"
    }

    // Integer division drops leftover seconds: 125 seconds becomes 2 minutes and then "2m".
    val minutes = seconds / 60

    // Above 60 minutes hours are split out: 7500 seconds is 125 minutes, giving "2h 5m", and 7200
    // seconds gives "2h". 3600 seconds is exactly 60 minutes and gives "60m".
    return if (minutes > 60) {
        val hours = minutes / 60
        val remainingMinutes = minutes % 60

        if (remainingMinutes == 0) {
            if (minutes > 60 && minutes % 60 == 0) {
                String.format(Locale.US, "%dh", hours)
            } else {
                "${minutes}m"
            }
        } else {
            String.format(Locale.US, "%dh %dm", hours, remainingMinutes)
        }
    } else if (minutes > 60 && minutes % 60 == 0) {
        String.format(Locale.US, "%dh", minutes/60)
    } else {
        "${minutes}m"
    }
}

/**
 * Both formats are single shared instances at file level, used by parseOriginalAirDate.
 */
private val isoDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US)
private val fallbackDateFormat = SimpleDateFormat("E MMM dd HH:mm:ss z yyyy", Locale.US)

fun StreamMedia.isCurrentlyLive() : Boolean {
    return isLiveStream() && isAiringNow()
}

fun StreamMedia.isFncCallSign() : Boolean {
    // The comparison ignores case, and a null call sign gives false.
    return callSign?.lowercase() == "fnc"
}

fun StreamMedia.requiresAuthentication(frontDoor: Network2): Boolean {
    // One front door never needs authentication and another needs it only for the matching call
    // sign. Any other front door skips it for clip and exclusive labels; otherwise the MVPD flag
    // or the flag for live or non-live content decides.
    return when (frontDoor) {
        Network2.FOXNEWSINTERNATIONAL -> false
        Network2.FOXNATION -> isFncCallSign()
        else -> {
            if (VideoType2.fromLabel(videoType) == VideoType2.CLIP
                || VideoType2.fromLabel(videoType) == VideoType2.EXCLUSIVE) {
                false
            } else {
                requiresMVPDAuth || if (this.isLiveStream()) { requiresAuthLive } else { requiresAuth }
            }
        }
    }
}

internal fun StreamMedia.isLiveStream() : Boolean {
    // Live means a non-empty live player URL and both dates present and different from EPOCH_DATE.
    return !livePlayerScreenUrl.isNullOrEmpty() && startDate != null && endDate != null &&
        startDate != NetworkManagerImpl.EPOCH_DATE && endDate != NetworkManagerImpl.EPOCH_DATE
}

internal fun StreamMedia.isAiringNow(): Boolean {
    val startDate = this.startDate ?: NetworkManagerImpl.EPOCH_DATE
    val endDate = this.endDate ?: NetworkManagerImpl.EPOCH_DATE
    val now = Date()

    // A null date is replaced by the EPOCH_DATE instance and excluded by an identity check; now
    // must fall strictly after the start and before the end.
    return (startDate !== NetworkManagerImpl.EPOCH_DATE && endDate !== NetworkManagerImpl.EPOCH_DATE &&
        startDate.before(now) && endDate.after(now))
}

internal val StreamMedia.isClip : Boolean
    get() = videoType == "clip"

internal val StreamMedia.isMovie : Boolean
    get() = videoType == "movie"

/**
 * Tests videoType, whereas displayTitle checks seriesType for "special".
 */
internal val StreamMedia.isSpecial : Boolean
    get() = videoType == "special"

/**
 * Creates a single that will emit the meta data.
 *
 * @param context used as in param in MediaMetaDataLoader.loadMediaMetaData(...)
 * @param configuration the configuration used by the loader.
 * @return a single that will emit the StreamMedia or cause an error if a fatal error
 *         is thrown by the MediaMetaDataLoader.
 */
fun MediaMetadataLoader.createMetadataSingle(
    context: Context,
    configuration: MediaMetadataLoader.Configuration
) : Single<StreamMedia> {
    // Single.create starts a new loadMediaMetadata call for each subscription and hands the
    // emitter to the callback adapter.
    return Single.create<StreamMedia> { emitter ->
        val callback = MetadataCallbackAdapter(emitter)
        this@createMetadataSingle.loadMediaMetadata(context, configuration, callback)
    }
}

/**
 * This method will 'apply' the video model to a configuration object.
 *
 * @param video - the model to use to fill in the configuration options
 * @return A Configuration instance configured with the 'video'
 */
fun MediaMetadataLoader.Configuration.applyVideo(video: PlayableVideo): MediaMetadataLoader.Configuration {
    // Mutates this Configuration and returns the same instance, so calls can be chained.
    streamId = video.id
    var playerScreenUrl: String? = null
    // EPG listings prefer the live URL and fall back to the regular one; all other content does
    // the reverse. The result is null when neither URL is set.
    when (video.refType) {
        ContentType.EPG_LISTING -> {
            playerScreenUrl = if (video.livePlayerScreenUrl != null
                && !video.livePlayerScreenUrl.isEmpty()) {
                video.livePlayerScreenUrl
            } else {
                video.playerScreenUrl
            }
        }
        else -> {
            playerScreenUrl = if (video.playerScreenUrl != null
                && !video.playerScreenUrl.isEmpty()) {
                video.playerScreenUrl
            } else {
                video.livePlayerScreenUrl
            }
        }
    }
    this.playerScreenUrl = playerScreenUrl
    // EPG listings are live streams, everything else is on demand
    this.streamType = if (video.refType === ContentType.EPG_LISTING) {
        MediaMetadataLoader.Configuration.StreamType.STREAM_TYPE_LIVE
    } else {
        MediaMetadataLoader.Configuration.StreamType.STREAM_TYPE_VOD
    }
    return this
}

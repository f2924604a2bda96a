/*
 * Extension functions over StreamMedia turn loader metadata into display strings and flags, and
 * wrap MediaMetadataLoader into RxJava Singles. Start and end dates use
 * NetworkManagerImpl.EPOCH_DATE as an "unset" marker. isLive needs a live URL and real times,
 * isCurrentlyLive also needs the on-air window, and getFormattedAirDate and getMetadata build on
 * these to pick a format. The two date formatters are module-level instances shared by every call.
 * The configuration helpers fill a loader configuration from a video, choosing live or on-demand
 * by whether its ref type is an EPG listing.
 */
package com.privoza.delta.videoplayer.mpf

import android.content.Context
import android.text.SpannableStringBuilder

import com.privoza.delta.common.FrontDoor
import com.privoza.delta.modeladaptation.home.model.CollectionItemType.RefType
import com.privoza.delta.modeladaptation.home.model.CollectionItemType.VideoType
import com.privoza.delta.network.NetworkManagerImpl
import com.privoza.delta.network.model.shared.item.VideoItem
import com.privoza.delta.videoplayer.videosession.Video
import com.valroto.android.video.player.args.MediaMetadataLoaderConfiguration
import com.valroto.android.video.player.args.MediaMetadataLoaderConfiguration.StreamType
import com.valroto.android.video.player.args.StreamMedia
import com.valroto.android.video.player.loaders.MediaMetadataLoader

import io.reactivex.Single
import analytics.core.ContentType
import playback.session.Video as PlayableVideo

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Primary air date pattern; it has no zone field, so parsed times use the formatter's default time
 * zone.
 */
private val streamMediaDateFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US)

/**
 * Fallback pattern in the style of Date.toString() output, with a day name and a zone
 * abbreviation.
 */
private val streamMediaFallbackDateFormatter = SimpleDateFormat("E MMM dd HH:mm:ss z yyyy", Locale.US)

fun StreamMedia.isVideoTypeMovie(): Boolean = videoType == "movie"

fun StreamMedia.isVideoTypeClip(): Boolean = videoType == "clip"

fun StreamMedia.isVideoTypeFullEpisode(): Boolean = videoType == "fullEpisode"

fun StreamMedia.isVideoTypeSpecial(): Boolean = videoType == "special"

fun StreamMedia.isVideoTypeTrailer(): Boolean = videoType == "trailer"

fun StreamMedia.isSeriesTypeSpecial(): Boolean = seriesType == "special"

fun StreamMedia.isSeriesTypeSeries(): Boolean = seriesType == "series"

fun StreamMedia.isSeriesTypeSport(): Boolean = seriesType == "sportingEvent"

/**
 * Parses the original air date, falling back to the second date format when the first one does not match.
 */
fun StreamMedia.getAirDate(): Date? {
    // A null original air date returns null without trying either format.
    val originalAirDate = originalAirDate ?: return null
    return try {
        streamMediaDateFormatter.parse(originalAirDate)
    } catch (ignored: ParseException) {
        // A ParseException from the fallback is not caught here and reaches the caller.
        streamMediaFallbackDateFormatter.parse(originalAirDate)
    }
}

fun StreamMedia.getDisplayTitle(): String {
    // The title is the series name only, or an empty string when there is none.
    return seriesName ?: ""
}

fun StreamMedia.getDisplaySubtext(): String {
    // The item name is dropped when it equals the title, and a null name gives an empty string.
    val subtext = if (name == getDisplayTitle()) "" else name ?: ""
    // The first matching branch wins, so a clip inside a series still returns only its subtext.
    when {
        (videoType == "clip") -> return subtext
        (seriesType == "special") -> return ""
        (seriesType == "series") -> {
            val seasonAndOrEpisode = getFormattedSeasonAndEpisode()
            // With season "2", episode "5" and counts enabled, a name of "Pilot" gives "S2 E5
            // Pilot"; an empty subtext leaves a trailing space, "S2 E5 ".
            return if (seasonAndOrEpisode.isNotEmpty() && displaySeasonAndEpisodeCounts) {
                "$seasonAndOrEpisode $subtext"
            } else {
                subtext
            }
        }
        (seriesType == "sportingEvent") -> return sportTag ?: ""
        (seriesType == "movie") -> return getActorsList()
    }
    // Series types not matched above fall through to the plain subtext.
    return subtext
}

fun StreamMedia.getActorsList(): String {
    // A null actor list becomes empty and empty names are dropped, so names "A", "" and "B" give
    // "A, B".
    val actorsList = actors?.map { actor -> actor.name }?.filter { name -> name.isNotEmpty() } ?: mutableListOf()
    return if (actorsList.isNotEmpty()) actorsList.joinToString(", ") else ""
}

fun StreamMedia.getFormattedSeasonAndEpisode(): String {
    // A missing or non-numeric number becomes 0, which suppresses the label below.
    val season = seasonNumber?.toIntOrNull() ?: 0
    val episode = episodeNumber?.toIntOrNull() ?: 0

    // Both numbers must be positive: season 0 with episode 3 gives "".
    return if (episode > 0 && season > 0) {
        String.format(Locale.US, "S%d E%d", season, episode)
    } else {
        ""
    }
}

/**
 * Content rating followed by the sub ratings, upper-cased.
 */
fun StreamMedia.getRating(): String {
    val ratings = SpannableStringBuilder()

    if (contentRating != null) {
        ratings.append(contentRating)
    }
    // Sub ratings are added only after a content rating and are joined with no separator, so
    // "tv-14" with "d" and "l" gives "TV-14 DL".
    if (!subRatings.isNullOrEmpty() && ratings.isNotEmpty()) {
        ratings.append(" ")
        subRatings?.forEach { rating -> ratings.append(rating) }
    }

    return if (ratings.isNotEmpty()) ratings.toString().uppercase() else ""
}

/**
 * Duration as seconds ("22s"), minutes ("22m") or hours and minutes ("1h 48m").
 */
fun StreamMedia.getRoundedDuration(): String {
    // A missing duration counts as 0 and gives "0s".
    val durationSeconds = durationInSeconds?.toInt() ?: 0

    // Bounds are strict and minutes truncate: 60 seconds gives "60s", 61 gives "1m" and 119 gives
    // "1m".
    return if (durationSeconds > 60) {
        val totalMinutes = durationSeconds / 60
        // Exactly 60 minutes stays "60m"; 3660 seconds is 61 minutes and gives "1h 1m".
        if (totalMinutes > 60) {
            val remainderMinutes = totalMinutes % 60
            if (remainderMinutes != 0) {
                // 6480 seconds is 108 minutes, which gives "1h 48m".
                String.format(Locale.US, "%dh %dm", totalMinutes / 60, remainderMinutes)
            } else {
                if (totalMinutes > 60 && totalMinutes % 60 == 0) {
                    // 7200 seconds is 120 minutes with no remainder, which gives "2h".
                    String.format(Locale.US, "%dh", totalMinutes / 60)
                } else {
                    "${totalMinutes}m"
                }
            }
        } else {
            "${totalMinutes}m"
        }
    } else {
        "${durationSeconds}s"
    }
}

/**
 * Clips show only the duration; episodes, live and movies show air date, rating and duration separated by bullets.
 */
fun StreamMedia.getMetadata(): String {
    val metadata = SpannableStringBuilder()
    // getRoundedDuration always returns a non-empty string, so the duration part is always
    // appended for the types below.
    val duration = getRoundedDuration()

    // Types not listed here, such as "special" or "trailer", give an empty string.
    when (videoType) {
        "fullEpisode", "live", "movie" -> {
            val formattedAirdate = getFormattedAirDate()

            if (formattedAirdate.isNotEmpty()) {
                metadata.append(formattedAirdate)
            }
            val rating = getRating()

            if (rating.isNotEmpty()) {
                if (metadata.isNotEmpty()) {
                    // A bullet goes only between parts that are present, so no air date with a
                    // rating gives "TV-14 • 1h 48m".
                    metadata.append(" \u2022 ")
                }
                metadata.append(rating)
            }

            if (duration.isNotEmpty()) {
                if (metadata.isNotEmpty()) {
                    metadata.append(" \u2022 ")
                }
                metadata.append(duration)
            }
        }
        "clip" -> metadata.append(duration)
    }
    return metadata.toString()
}

fun StreamMedia.getFormattedAirDate(): String {
    // Null start or end dates are replaced by the epoch marker so the comparisons below need no
    // null checks.
    val startDate = this.startDate ?: NetworkManagerImpl.EPOCH_DATE
    val endDate = this.endDate ?: NetworkManagerImpl.EPOCH_DATE

    return when (videoType) {
        "fullEpisode" ->
            if (!isLive()) {
                // Non-live episodes use the parsed original air date, and an unparsed date or one
                // equal to the epoch shows nothing.
                val airDate = getAirDate()
                if (airDate != null && airDate != NetworkManagerImpl.EPOCH_DATE) {
                    VideoItem.EPISODE_FORMAT.format(airDate)
                } else {
                    ""
                }
            } else {
                // An upcoming, airing or not-yet-ended episode shows its start in the live format;
                // a finished one shows its start as a plain episode date.
                if (startDate.after(Date()) || isCurrentlyLive() || endDate.after(Date())) {
                    VideoItem.LIVE_FORMAT.format(startDate)
                } else {
                    VideoItem.EPISODE_FORMAT.format(startDate)
                }
            }
        "live" -> {
            // A missing start time shows no air date rather than the epoch's date.
            if (startDate == NetworkManagerImpl.EPOCH_DATE) {
                ""
            } else if (startDate.after(Date()) || isCurrentlyLive() || endDate.after(Date())) {
                VideoItem.LIVE_FORMAT.format(startDate)
            } else {
                VideoItem.EPISODE_FORMAT.format(startDate)
            }
        }
        "movie" -> releaseYear ?: ""
        else -> ""
    }
}

fun StreamMedia.isLive(): Boolean {
    val hasLiveUrl = !livePlayerScreenUrl.isNullOrEmpty()
    // Both times must be non-null and differ from the epoch by equals, and a non-empty live URL is
    // also required.
    val hasLiveTimes = startDate != null && endDate != null &&
            NetworkManagerImpl.EPOCH_DATE != startDate && NetworkManagerImpl.EPOCH_DATE != endDate
    return hasLiveUrl && hasLiveTimes
}

fun StreamMedia.isOnAirNow(): Boolean {
    // Null dates become the epoch marker, which the check below treats as unset.
    val start = startDate ?: NetworkManagerImpl.EPOCH_DATE
    val end = endDate ?: NetworkManagerImpl.EPOCH_DATE

    // These are identity comparisons, so only the EPOCH_DATE instance itself counts as unset; an
    // equal but separate Date is treated as a real time.
    return start !== NetworkManagerImpl.EPOCH_DATE && end !== NetworkManagerImpl.EPOCH_DATE &&
            start.before(Date()) && end.after(Date())
}

fun StreamMedia.isCurrentlyLive(): Boolean {
    return isLive() && isOnAirNow()
}

fun StreamMedia.isFNC(): Boolean {
    // The call sign is matched case-insensitively; a null call sign gives false.
    return callSign?.lowercase() == "fnc"
}

fun StreamMedia.isGated(frontDoor: FrontDoor): Boolean {
    // One front door is never gated, another is gated only by the call sign check, and all others
    // apply the rules in the else branch.
    return when (frontDoor) {
        FrontDoor.FOXNEWSINTERNATIONAL -> false
        FrontDoor.FOXNATION -> isFNC()
        else -> {
            // Clip and exclusive items are never gated whatever their auth flags say.
            if (VideoType.from(videoType) == VideoType.CLIP || VideoType.from(videoType) == VideoType.EXCLUSIVE) {
                false
            } else {
                // The MVPD flag gates both live and on-demand items; otherwise live items use the
                // live auth flag and the rest use the general one.
                requiresMVPDAuth || if (isLive()) requiresAuthLive else requiresAuth
            }
        }
    }
}

/**
 * Single.create runs the block for each subscriber, so every subscription starts a new load.
 */
fun MediaMetadataLoader.loadMediaMetadata(configuration: MediaMetadataLoaderConfiguration): Single<StreamMedia> =
    Single.create<StreamMedia> { emitter ->
        loadMediaMetadata(configuration, object : MediaMetadataLoader.OnMediaMetadataLoadCompleteListener {
            override fun onMediaMetadataLoadSuccess(streamMedia: StreamMedia) = emitter.onSuccess(streamMedia)

            override fun onMediaMetadataLoadFailure(
                errorCode: Int,
                error: String,
                isFatal: Boolean,
                throwable: Throwable?
            ) {
                // Non-fatal failures emit nothing, so the Single waits for a later callback; a
                // fatal failure with no throwable is wrapped in a MediaLoadException carrying the
                // message.
                if (isFatal) {
                    emitter.onError(throwable ?: MediaLoadException(error))
                }
            }
        })
    }

fun MediaMetadataLoaderConfiguration.Builder.withVideoItem(video: Video): MediaMetadataLoaderConfiguration.Builder {
    // EPG listings prefer the live URL and fall back to the player URL when it is empty; all other
    // types do the reverse.
    return streamId(video.id).playerScreenUrl(
        when (video.refType) {
            RefType.EPG_LISTING -> video.livePlayerScreenUrl.takeIf { it.isNotEmpty() } ?: video.playerScreenUrl
            else -> video.playerScreenUrl.takeIf { it.isNotEmpty() } ?: video.livePlayerScreenUrl
        }
    ).streamType(if (video.refType == RefType.EPG_LISTING) StreamType.STREAM_TYPE_LIVE else StreamType.STREAM_TYPE_VOD)
}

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
    // Each subscription starts a new load, and the emitter is passed to the callback adapter,
    // which receives the loader's results.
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
fun MediaMetadataLoader.Configuration.applyVideoToConfiguration(video: PlayableVideo): MediaMetadataLoader.Configuration {
    // The receiver is changed in place and returned, so calls can be chained.
    streamId = video.id
    var playerScreenUrl: String? = null
    when (video.refType) {
        ContentType.EPG_LISTING -> {
            // A null or empty preferred URL falls back to the other URL, which may itself be null.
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

/*
 * Turns collection items into flat metadata that GoogleChannelCreatorImpl copies into preview and
 * Watch Next program builders. Both converters map the item type to a TvContract program type,
 * replace missing strings with empty ones and take the first available image. They attach episode
 * metadata only when the type is episode and the item is an EpisodeCollectionItem. The Watch Next
 * converter also carries playback position and duration, which come only from a
 * VideoCollectionItem and are zero for any other item.
 */
package com.privoza.delta.googlechannel

import android.net.Uri
import androidx.tvprovider.media.tv.TvContractCompat
import com.privoza.delta.commonuilib.formatter.DateFormatter
import com.privoza.delta.modeladaptation.home.model.CollectionItem
import com.privoza.delta.modeladaptation.home.model.CollectionItemType
import com.privoza.delta.modeladaptation.home.model.EpisodeCollectionItem
import com.privoza.delta.modeladaptation.home.model.VideoCollectionItem
import java.util.Date

data class GoogleChannelMetadata(val type: Int,
                                 val id: String,
                                 val title: String,
                                 val description: String,
                                 var episodeMetadata: EpisodeMetadata? = null,
                                 private val image: String,
                                 private val date: Date?) {
    /**
     * The URI is parsed on every read, and an empty image string gives an empty URI that
     * insertProgram rejects.
     */
    val posterImage: Uri
        get() = Uri.parse(image)

    /**
     * The date is formatted as ISO 8601 on every read, giving an empty string when there is no
     * date.
     */
    val releaseDate: String
        get() = date?.let { DateFormatter.ISO_8601.format(it) } ?: ""
}

internal fun CollectionItem.toGooglePreviewChannelMetadata(): GoogleChannelMetadata {
    val type = collectionItemType.toVideoContractType()
    val googleChannelMetadata = GoogleChannelMetadata(
        type = type,
        id = id.orEmpty(),
        title = seriesName.orEmpty(),
        description = description.orEmpty(),
        image = this.getImage(),
        date = startDate
    )
    // Both checks are needed, because only EpisodeCollectionItem carries the numbers. Otherwise
    // episodeMetadata stays null and the creator sets no episode fields.
    if (type == TvContractCompat.PreviewProgramColumns.TYPE_TV_EPISODE) {
        if (this is EpisodeCollectionItem) {
            val episodeMetadata = EpisodeMetadata(
                episodeTitle = title.orEmpty(),
                episodeNumber = episodeNumber ?: 0,
                seasonNumber = seasonNumber ?: 0
            )
            googleChannelMetadata.episodeMetadata = episodeMetadata
        }
    }
    return googleChannelMetadata
}

internal fun CollectionItem.toGoogleWatchNextMetadata(): WatchNextMetadata {
    val type = collectionItemType.toVideoContractType()
    // Non-video items get position 0 and duration 0.0, so getWatchNextType gives them type 1.
    val (lastPlaybackPosition, duration) = if (this is VideoCollectionItem) {
        bookmarkInSecond to durationInSeconds
    } else {
        0L to 0.0
    }
    val watchNextMetadata = WatchNextMetadata(
        type = type,
        id = id.orEmpty(),
        lastPlaybackPosition = lastPlaybackPosition ?: 0,
        duration = duration ?: 0.0,
        title = seriesName.orEmpty(),
        description = description.orEmpty(),
        releaseDate = startDate?.let { DateFormatter.ISO_8601.format(it) }.orEmpty(),
        image = this.getImage(),
    )
    if (type == TvContractCompat.PreviewProgramColumns.TYPE_TV_EPISODE) {
        if (this is EpisodeCollectionItem) {
            val episodeMetadata = EpisodeMetadata(
                episodeTitle = title.orEmpty(),
                episodeNumber = episodeNumber ?: 0,
                seasonNumber = seasonNumber ?: 0
            )
            watchNextMetadata.episodeMetadata = episodeMetadata
        }
    }
    return watchNextMetadata
}

// Maps the item type to a TV provider program type, or -1 when there is none.
private fun CollectionItemType.toVideoContractType(): Int {
    return when (this) {
        is CollectionItemType.Series -> TvContractCompat.PreviewProgramColumns.TYPE_TV_SERIES
        is CollectionItemType.Season -> TvContractCompat.PreviewProgramColumns.TYPE_TV_SEASON
        is CollectionItemType.Episode -> TvContractCompat.PreviewProgramColumns.TYPE_TV_EPISODE
        is CollectionItemType.Special -> TvContractCompat.PreviewProgramColumns.TYPE_EVENT
        is CollectionItemType.Movie -> TvContractCompat.PreviewProgramColumns.TYPE_MOVIE
        else -> -1
    }
}

private fun CollectionItem.getImage(): String {
    // Images are tried in the order seriesDetail, seriesList, videoList, videoPoster. When none is
    // present the empty string yields an empty poster URI, so the item gets no preview program.
    return this.itemImages?.seriesDetail
        ?: this.itemImages?.seriesList
        ?: this.itemImages?.videoList
        ?: this.itemImages?.videoPoster
        ?: ""
}

/*
 * Converts collection items into the two metadata shapes the channel publisher uses: one for
 * preview channel programs and one for watch-next programs. Both mappers share the image fallback
 * and the numeric type code. Both attach episode details only when the code is 3 and the item is
 * an EpisodeCollectionItem.
 */
package app.callbacks3

import com.privoza.delta.commonuilib.formatter.DateFormatter
import com.privoza.delta.modeladaptation.home.model.CollectionItem
import com.privoza.delta.modeladaptation.home.model.CollectionItemType
import com.privoza.delta.modeladaptation.home.model.EpisodeCollectionItem
import com.privoza.delta.modeladaptation.home.model.VideoCollectionItem

/**
 * Takes the first non-null of seriesDetail, seriesList, videoList and videoPoster, in that order,
 * so a present but empty value still wins. Yields an empty string when itemImages or all four
 * fields are null.
 */
private fun getImageUrl(item: CollectionItem): String {
    return item.itemImages?.run {
        seriesDetail ?: seriesList ?: videoList ?: videoPoster ?: ""
    } ?: ""
}

fun CollectionItem.toGoogleChannelMetadata(): GoogleChannelMetadata {
    val typeCode = toTypeCode(collectionItemType)

    val metadata = GoogleChannelMetadata(
        type = typeCode,
        id = id.orEmpty(),
        title = seriesName.orEmpty(),
        description = description.orEmpty(),
        image = getImageUrl(this),
        date = startDate
    )

    // Both checks are needed because the code comes from collectionItemType, while the episode
    // fields exist only on EpisodeCollectionItem; missing numbers become 0.
    if (typeCode == 3 && this is EpisodeCollectionItem) {
        metadata.episodeMetadata = EpisodeMetadata(
            episodeTitle = title.orEmpty(),
            episodeNumber = episodeNumber ?: 0,
            seasonNumber = seasonNumber ?: 0
        )
    }

    return metadata
}

fun CollectionItem.toWatchNextMetadata(): WatchNextMetadata {
    val typeCode = toTypeCode(collectionItemType)
    // Items that are not VideoCollectionItem get position 0 and duration 0.0, which the publisher
    // classes as not started.
    val lastBookmarkInSecond = (this as? VideoCollectionItem)?.bookmarkInSecond ?: 0L
    val durationSecond = (this as? VideoCollectionItem)?.durationInSeconds ?: 0.0
    // Formatted here, unlike the preview mapper, which keeps the raw Date.
    val releaseDate = startDate?.let { DateFormatter.ISO_8601.format(it) } ?: ""

    val metadata = WatchNextMetadata(
        type = typeCode,
        id = id.orEmpty(),
        lastPlaybackPosition = lastBookmarkInSecond,
        duration = durationSecond,
        title = seriesName.orEmpty(),
        description = description.orEmpty(),
        releaseDate = releaseDate,
        image = getImageUrl(this)
    )

    if (typeCode == 3 && this is EpisodeCollectionItem) {
        metadata.episodeMetadata = EpisodeMetadata(
            episodeTitle = title.orEmpty(),
            episodeNumber = episodeNumber ?: 0,
            seasonNumber = seasonNumber ?: 0
        )
    }

    return metadata
}

// Maps the collection item type to the program type code; 3 marks an episode
private fun toTypeCode(type: CollectionItemType): Int = when (type) {
    is CollectionItemType.Movie -> 0
    is CollectionItemType.Series -> 1
    is CollectionItemType.Season -> 2
    is CollectionItemType.Episode -> 3
    is CollectionItemType.Special -> 5
    else -> -1
}

/*
 * Adapts three playback sources to one shape of nullable id, name and series for reporters. Video
 * and Collection read from their wrapped item on every access instead of copying values at
 * construction, and Collection takes its name from the video title. Generic serves callers that
 * hold only loose values.
 */
package com.privoza.delta.analytics.reporter.navigation

import com.privoza.delta.analytics.data.collectionitem.AnalyticCollectionItem
import com.privoza.delta.network.model.shared.item.VideoItem

/**
 * Sealed, so a when over these three subclasses needs no else branch.
 */
sealed class PlaybackRequestedMetricsData {

    abstract val videoId: String?
    abstract val videoName: String?
    abstract val videoSeries: String?

    class Video(private val item: VideoItem) : PlaybackRequestedMetricsData() {
        override val videoId: String?
            get() = item.id
        override val videoName: String?
            get() = item.name
        override val videoSeries: String?
            get() = item.seriesName
    }

    class Collection(private val item: AnalyticCollectionItem) : PlaybackRequestedMetricsData() {
        override val videoId: String?
            get() = item.id
        override val videoName: String?
            get() = item.videoTitle
        override val videoSeries: String?
            get() = item.seriesName
    }

    class Generic(
        private val id: String?,
        private val name: String?,
        private val series: String?
    ) : PlaybackRequestedMetricsData() {

        override val videoId: String?
            get() = id
        override val videoName: String?
            get() = name
        override val videoSeries: String?
            get() = series
    }
}

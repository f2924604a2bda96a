/*
 * Adapts three different inputs to one interface that yields a video id, video name and series
 * name, all nullable. VideoItemSource and ItemSource query a wrapped model object on each call,
 * while FieldsSource returns values fixed at construction.
 * CompositeAnalyticsReporter.trackVideoPlayCta accepts any of them.
 */
package app.click

import analytics.AnalyticCollectionItem
import com.privoza.delta.network.model.shared.item.VideoItem

/**
 * Sealed, so these three cases are the only subclasses and a when over them can be exhaustive.
 */
sealed class VideoSource {
    abstract fun getSeriesName(): String?
    abstract fun getVideoId(): String?
    abstract fun getVideoName(): String?

    // Case 1: VideoItem
    class VideoItemSource(item: VideoItem) : VideoSource() {
        private val item: VideoItem

        // The getters query the wrapped item at call time instead of copying its values here.
        init {
            this.item = item
        }

        @Override
        override fun getVideoId(): String? {
            return item.id
        }

        @Override
        override fun getVideoName(): String? {
            return item.getName()
        }

        @Override
        override fun getSeriesName(): String? {
            return item.seriesName
        }
    }

    // Case 2: AnalyticCollectionItem
    class ItemSource(item: AnalyticCollectionItem) : VideoSource() {
        private val item: AnalyticCollectionItem

        init {
            this.item = item
        }

        @Override
        override fun getVideoId(): String? {
            return item.id
        }

        @Override
        override fun getVideoName(): String? {
            // The name comes from videoTitle here, not from a name getter as in VideoItemSource.
            return item.videoTitle
        }

        @Override
        override fun getSeriesName(): String? {
            return item.seriesName
        }
    }

    // Case 3: Raw Fields
    class FieldsSource(
            private val videoId: String?,
            private val videoName: String?,
            private val seriesName: String?
    ) : VideoSource() {
        @Override
        override fun getVideoId(): String? {
            return videoId
        }

        @Override
        override fun getVideoName(): String? {
            return videoName
        }

        @Override
        override fun getSeriesName(): String? {
            return seriesName
        }
    }
}

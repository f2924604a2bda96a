package com.valroto.android.video.player.args

import android.content.Context
import android.view.View

/**
 * A bookmark reached or saved during playback: the common player event fields plus, once the
 * bookmark has been saved, the response of the bookmark service. Instances are only made through
 * Builder, since the constructor is private.
 */
class BookmarkEvent private constructor(
    context: Context,
    source: Any,
    position: Long,
    streamMedia: StreamMedia?,
    isDebugMode: Boolean,
    contentPosition: Long?,
    seekPosition: Long?,
    videoSurfaceView: View?,

    val streamBookmarkResponse: StreamBookMarkResponse?
) : PlayerEvent(context, source, position, streamMedia, isDebugMode, contentPosition, seekPosition, videoSurfaceView) {

    /**
     * Every setter returns this Builder, so calls can be chained before build().
     */
    class Builder(context: Context, source: Any, position: Long, streamMedia: StreamMedia?, isDebugMode: Boolean)
        : PlayerEvent.Builder(context, source, position, streamMedia, isDebugMode) {

        private var streamBookmarkResponse: StreamBookMarkResponse? = null

        /**
         * Starts from every field of an existing event, so a saved bookmark can be reported with
         * the values of the event that asked for the save.
         */
        constructor(event: BookmarkEvent) : this(event.context, event.source, event.position, event.streamMedia, event.isDebugMode) {
            contentPosition = event.contentPosition
            seekPosition = event.seekPosition
            videoSurfaceView = event.videoSurfaceView
            streamBookmarkResponse = event.streamBookmarkResponse
        }

        fun setStreamBookmarkResponse(streamBookmarkResponse: StreamBookMarkResponse?): Builder {
            this.streamBookmarkResponse = streamBookmarkResponse
            return this
        }

        /**
         * This override only narrows the return type to BookmarkEvent.Builder, so the bookmark
         * setters stay reachable when chaining.
         */
        override fun setContentPosition(contentPosition: Long?): Builder {
            super.setContentPosition(contentPosition)
            return this
        }

        override fun setVideoSurfaceView(videoSurface: View?): Builder {
            super.setVideoSurfaceView(videoSurface)
            return this
        }

        override fun build(): BookmarkEvent {
            return BookmarkEvent(
                context, source, position, streamMedia, isDebugMode,
                contentPosition, seekPosition, videoSurfaceView,
                streamBookmarkResponse
            )
        }
    }
}

package com.valroto.android.video.player.args

import android.content.Context
import android.view.View
import java.util.EventObject

/**
 * Universal class for any event that may occur during playback.<br>
 * This class supports the Builder pattern for its construction.
 *
 * See [Builder] for details.
 */
open class PlayerEvent(
        val context: Context,
        source: Any,
        val position: Long,
        val streamMedia: StreamMedia?,
        val isDebugMode: Boolean,
        val contentPosition: Long?,
        val seekPosition: Long?,
        val videoSurfaceView: View?) : EventObject(source) {

    /**
     * Captured once when the event is constructed, so every toString() of the same event reports
     * the same instant rather than the time of logging.
     */
    private val timeStamp: Long = System.currentTimeMillis()

    /**
     * Overridden just to get details surrounding what is happening with the playable item when these events happen.
     */
    override fun toString(): String {
        // A null streamMedia, or one whose name is null, prints as "No StreamMedia" instead of
        // "null".
        val name = streamMedia?.name
                ?: "No StreamMedia"
        // seekPosition and videoSurfaceView are not included, and a null contentPosition prints as
        // "null".
        return String.format("StreamMedia Name: %s | Position: %s | Content Position: %s | Time Stamp: %s | isDebugMode: %s", name, position, contentPosition, timeStamp, isDebugMode)
    }

    /**
     * Used to chain together the runtime building of this [PlayerEvent] object.<br>
     *
     * IMPORTANT NOTE:<br>
     * All "set" operations on this build should return itself so that we can chain them up.
     *
     * @param context - The [Context] of this event.
     * @param source - The object that triggered this event.
     * @param position - The position of this event at runtime.
     * @param streamMedia - The [StreamMedia] object that is playable if exits.
     * @param isDebugMode - Is this event currently in debug mode?
     */
    open class Builder(
            val context: Context, val source: Any, val position: Long, val streamMedia: StreamMedia?, val isDebugMode: Boolean) {

        /**
         * Optional fields start as null and stay null in the built event unless their setter is
         * called before build().
         */
        protected var contentPosition : Long? = null
        protected var seekPosition : Long? = null
        protected var videoSurfaceView: View? = null

        /**
         * Each setter returns this so calls can be chained; a subclass overriding a setter must
         * keep returning the builder.
         */
        open fun setContentPosition(contentPosition : Long?) : Builder {
            this.contentPosition = contentPosition
            return this
        }

        open fun setSeekPosition(seekPosition : Long?) : Builder {
            this.seekPosition = seekPosition
            return this
        }

        open fun setVideoSurfaceView(videoSurface: View?): Builder {
            videoSurfaceView = videoSurface
            return this
        }


        /**
         * Every call creates a new PlayerEvent from the builder's current values, so one builder
         * can produce several events.
         */
        open fun build(): PlayerEvent {
            return PlayerEvent(context, source, position, streamMedia, isDebugMode, contentPosition, seekPosition, videoSurfaceView)
        }
    }
}

package com.valroto.android.video.player.args

import android.content.Context
import android.view.View
import com.valroto.android.video.player.DebugLogger

/**
 * A player error: the common player event fields plus a numeric code, a message, whether
 * playback can go on, and optionally the exception behind it and the player's debug log.
 * Instances are only made through Builder, since the constructor is private.
 */
class ErrorEvent private constructor(
    context: Context,
    source: Any,
    position: Long,
    streamMedia: StreamMedia?,
    isDebugMode: Boolean,
    contentPosition: Long?,
    seekPosition: Long?,
    videoSurfaceView: View?,

    val errorCode: Long,
    val error: String?,
    val isFatal: Boolean,
    val throwable: Throwable?,
    val debugLogger: DebugLogger?,
    val isPlayerException: Boolean
) : PlayerEvent(context, source, position, streamMedia, isDebugMode, contentPosition, seekPosition, videoSurfaceView) {

    /**
     * Appends code, message and fatal flag after the base event's text.
     */
    override fun toString(): String {
        return super.toString() + String.format(" | Code: %s | Message: %s | Is Fatal: %s", errorCode, error, isFatal)
    }

    /**
     * Every setter returns this Builder, so calls can be chained before build(). The error code
     * starts at -1, meaning no code was given.
     */
    class Builder(context: Context, source: Any, position: Long, streamMedia: StreamMedia?, isDebugMode: Boolean)
        : PlayerEvent.Builder(context, source, position, streamMedia, isDebugMode) {

        private var errorCode: Long = -1L
        private var error: String? = null
        private var isFatal: Boolean = false
        private var throwable: Throwable? = null
        private var debugLogger: DebugLogger? = null
        private var isPlayerException: Boolean = false

        fun setErrorCode(errorCode: Long): Builder {
            this.errorCode = errorCode
            return this
        }

        fun setError(error: String?): Builder {
            this.error = error
            return this
        }

        fun setIsFatal(isFatal: Boolean): Builder {
            this.isFatal = isFatal
            return this
        }

        fun setThrowable(throwable: Throwable?): Builder {
            this.throwable = throwable
            return this
        }

        fun setDebugLogger(debugLogger: DebugLogger?): Builder {
            this.debugLogger = debugLogger
            return this
        }

        fun setIsPlayerException(isPlayerException: Boolean): Builder {
            this.isPlayerException = isPlayerException
            return this
        }

        override fun setContentPosition(contentPosition: Long?): Builder {
            super.setContentPosition(contentPosition)
            return this
        }

        override fun setVideoSurfaceView(videoSurface: View?): Builder {
            super.setVideoSurfaceView(videoSurface)
            return this
        }

        override fun build(): ErrorEvent {
            return ErrorEvent(
                context, source, position, streamMedia, isDebugMode,
                contentPosition, seekPosition, videoSurfaceView,
                errorCode, error, isFatal, throwable, debugLogger, isPlayerException
            )
        }
    }
}

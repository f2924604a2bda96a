package com.valroto.android.video.player.loaders

import android.content.Context
import com.valroto.android.video.player.args.StreamAds
import com.valroto.android.video.player.args.StreamMedia
import com.valroto.android.video.player.args.StreamTrackingData

/**
 * Interface that expects implementer to provide functionality loading stream media
 * and telling the player if the media succeeded to load or failed, as well as
 * providing data when media loading succeeds.
 * */
interface MediaPlaybackLoader {

    /**
     * Call to initiate media load for the given [streamMedia]
     *
     * Implementer should call appropriate methods on
     * [OnMediaPlaybackLoadCompleteListener] to notify
     * the player of the success or failure of the load.
     *
     * @param [streamMedia] the media playback info for the video that should be loaded
     * @param [fromRestart] if media is loading again after a restart
     * @param [mediaPlaybackLoadCompleteListener] listener so implementer can tell
     *          the player when load succeeded or failed
     */
    fun loadMediaPlayback(
        streamMedia: StreamMedia,
        fromRestart: Boolean,
        mediaPlaybackLoadCompleteListener: OnMediaPlaybackLoadCompleteListener
    )

    /**
     * Call to initiate media load for the given [streamMedia]
     *
     * Implementer should call appropriate methods on
     * [OnMediaPlaybackLoadCompleteListener] to notify
     * the player of the success or failure of the load.
     *
     * @param [streamMedia] the media playback info for the video that should be loaded
     * @param [fromRestart] if media is loading again after a restart
     * @param [mediaPlaybackLoadCompleteListener] listener so implementer can tell
     *          the player when load succeeded or failed
     */
    fun loadMediaPlayback(
        context: Context,
        streamMedia: StreamMedia,
        fromRestart: Boolean,
        mediaPlaybackLoadCompleteListener: OnMediaPlaybackLoadCompleteListener
    )

    /**
     * Interface that implementer can call to tell
     * the player if media load succeeded or failed
     * */
    interface OnMediaPlaybackLoadCompleteListener {
        /**
         * Call to notify the player of successful media load
         *
         * @param [streamMedia] data returned from the successful media load
         * @param [streamTrackingData] tracking data returned from the successful media load
         * @param [prefix] prefix returned from the successful media load
         * @param [manifestUrl] url used to stream the video
         * @param [sid] sid returned from the successful media load
         * @param [ads] ads data for the video
         * @param [redirectUrl] redirect url
         * @param [fromRestart] if media is loading again after a restart
         */
        fun onMediaPlaybackLoadSuccess(
            streamMedia: StreamMedia,
            streamTrackingData: StreamTrackingData?,
            prefix: String?,
            manifestUrl: String,
            sid: String?,
            ads: StreamAds?,
            redirectUrl: String?,
            fromRestart: Boolean
        )

        /**
         * Call to notify the player of media load failure
         *
         * @param [errorCode] error code of the failure
         * @param [error] error message of the failure
         * @param [isFatal] if the failure is fatal
         * @param [throwable] optional passed in exception
         */
        fun onMediaPlaybackLoadFailure(
            errorCode: Int,
            error: String,
            isFatal: Boolean,
            throwable: Throwable?
        )

        // Codes passed as errorCode to onMediaPlaybackLoadFailure. All are negative, so they sit
        // apart from any positive code a loader forwards; DEFAULT_ERROR_CODE is the generic
        // fallback when no specific code applies.
        companion object {
            const val DEFAULT_ERROR_CODE = -1
            // Used when the load yields no manifest URL, since onMediaPlaybackLoadSuccess requires
            // a non-null manifestUrl.
            const val NULL_URL_ERROR_CODE = -987
            // Despite sharing the failure listener, these two are warnings for missing location
            // coordinates rather than load errors; pair them with isFatal = false.
            const val NO_LATITUDE_WARNING_CODE = -988
            const val NO_LONGITUDE_WARNING_CODE = -989
        }
    }
}

/*
 * Classifies failures for the exponential backoff retry in PlayerViewModel.initPlayback.
 * isExpectedError decides by error type, and resolve passes each error to a
 * DefaultErrorResolutionStrategy.
 */
package com.privoza.delta.videoplayer.playback.exception.handler

import com.privoza.delta.common.exponentialbackoff.handler.ErrorHandler
import com.privoza.delta.common.exponentialbackoff.resolution.DefaultErrorResolutionStrategy
import com.privoza.delta.configuration.models.FailureRetry
import com.privoza.delta.network.model.shared.item.PlayerScreenError
import com.privoza.delta.videoplayer.VideoContentDataSource
import com.valroto.playbacktypemodels.PlaybackTypeWithData
import com.valroto.playbacktypemodels.isLiveType
import com.google.android.exoplayer2.upstream.HttpDataSource
import io.reactivex.Completable
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import retrofit2.HttpException

/**
 * Network related exceptions are always expected.
 * Player screen errors are expected unless playback is live, retry is enabled
 * and the error code is listed (or no codes are configured).
 */
class FlakyNetworkOnVideoPlaybackErrorHandler(
    private val playbackTypeWithData: PlaybackTypeWithData,
    private val failureRetry: FailureRetry
) : ErrorHandler {

    private val resolutionStrategy = DefaultErrorResolutionStrategy()

    override fun resolve(error: Throwable): Completable =
        resolutionStrategy.resolve(error)

    /**
     * Includes VideoDataSourceException, which covers every pre-play fetch or parse failure raised
     * by PlayerViewModel.
     */
    override fun isExpectedError(error: Throwable): Boolean {
        if (error is UnknownHostException ||
            error is HttpException ||
            error is SocketTimeoutException ||
            error is HttpDataSource.HttpDataSourceException ||
            error is VideoContentDataSource.VideoDataSourceException
        ) {
            return true
        }

        if (error is PlayerScreenError) {
            val isRetryEnabled = failureRetry.retryEnabled ?: false
            if (playbackTypeWithData.isLiveType() && isRetryEnabled) {
                // A null responseCodes list counts as a match through ?: true. For a live type
                // with retry enabled, list [500] and code 404 return true, while code 500 returns
                // false.
                if (failureRetry.responseCodes?.contains(error.httpErrorCode) ?: true) {
                    return false
                }
            }
            return true
        }

        // Any other type, such as the NullPointerException from the blackout check, returns false.
        return false
    }
}

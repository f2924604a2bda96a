/*
 * Classifies a playback failure and derives the codes and message reported for it. The root cause
 * is computed once at construction. isKnownError checks only the outer throwable's type, while the
 * code and message getters mostly inspect the root cause. getVideoErrorMetadata bundles the
 * HTTP-style response code, the video error code and the message, each produced by the
 * PlayerScreen or default resolution strategies.
 */
package com.privoza.delta.videoplayer.utilities

import androidx.annotation.VisibleForTesting

import app.util6.getRootCause
import com.privoza.delta.network.blackoutdma.exception.VideoBlackoutError
import com.privoza.delta.network.model.shared.item.PlayerScreenError
import com.privoza.delta.network.dalrero.strategy.resolution.video.DefaultErrorCodeResolutionStrategy
import com.privoza.delta.network.dalrero.strategy.resolution.video.PlayerScreenErrorCodeResolutionStrategy
import com.privoza.delta.videoplayer.VideoContentDataSource
import com.google.gson.JsonSyntaxException
import com.google.gson.stream.MalformedJsonException

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import retrofit2.HttpException

import timber.log.Timber

class VideoErrorFacade(private val throwable: Throwable) {

    /**
     * Computed once, so each getter sees the same root.
     */
    private val rootError = throwable.getRootCause()

    /**
     * Matches the outer throwable only, so a listed exception wrapped in another type returns
     * false.
     */
    fun isKnownError(): Boolean {
        return (
                throwable is HttpException ||
                        throwable is ConnectException ||
                        throwable is UnknownHostException ||
                        throwable is PlayerScreenError ||
                        throwable is JsonSyntaxException ||
                        throwable is SocketTimeoutException ||
                        throwable is NullPointerException ||
                        throwable is VideoBlackoutError ||
                        throwable is VideoContentDataSource.VideoDataSourceException
                )
    }

    fun getVideoErrorMetadata(): VideoErrorMetadata {
        return VideoErrorMetadata(getResponseErrorCode(), getVideoErrorCode(), getPlayerScreenErrorMessage())
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun getResponseErrorCode(): Int {
        // Example: an HttpException with code 404 yields 404, a PlayerScreenError yields its
        // httpErrorCode, a MalformedJsonException yields 200, and a SocketTimeoutException root
        // yields 0.
        return when {
            rootError is HttpException -> {
                rootError.code()
            }
            rootError is PlayerScreenError -> {
                rootError.httpErrorCode
            }
            rootError is MalformedJsonException || rootError is NullPointerException -> {
                //parse failures are reported as a 200 response
                200
            }
            else -> {
                0
            }
        }
    }

    /**
     * get the heuristic value for the exception mapped
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun getVideoErrorCode(): String {
        return when {
            rootError is PlayerScreenError ->
                PlayerScreenErrorCodeResolutionStrategy().resolve(rootError)
            // This branch tests the outer throwable rather than the root, so a wrapped
            // UnknownHostException falls through to the default strategy unless the root is a
            // PlayerScreenError.
            throwable is UnknownHostException || throwable is ConnectException -> {
                "G002"
            }
            else -> {
                Timber.w("Unknown error: $rootError while mapping error code for video")
                DefaultErrorCodeResolutionStrategy().resolve(rootError)
            }
        }
    }

    private fun getPlayerScreenErrorMessage(): String {
        // For other errors the message comes from the same default resolve call that
        // getVideoErrorCode uses in its fallback branch.
        return if (rootError is PlayerScreenError) {
            PlayerScreenErrorCodeResolutionStrategy().getErrorMessage(rootError)
        } else {
            Timber.w("Unknown error: $rootError while mapping error code for video")

            DefaultErrorCodeResolutionStrategy().resolve(rootError)
        }
    }

    /**
     * Plain value holder; equality compares all three fields.
     */
    data class VideoErrorMetadata(val responseErrorCode: Int, val videoErrorCode: String,
                                  val errorMessage: String)
}

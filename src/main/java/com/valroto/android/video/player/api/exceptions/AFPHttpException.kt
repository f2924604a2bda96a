/*
 * Wraps an HTTP failure as an exception that keeps the status code and message, plus a response
 * body that falls back to the message.
 */
package com.valroto.android.video.player.api.exceptions

import com.valroto.android.video.player.api.utils.nullIfBlank
import retrofit2.HttpException

class AFPHttpException(
    val statusCode: Int,
    val statusMessage: String,
    responseBody: String?
) : Exception(statusMessage) {

    /**
     * When the body is null, or nullIfBlank returns null for it, statusMessage is used instead.
     */
    val responseBody: String = responseBody?.nullIfBlank() ?: statusMessage

    companion object {
        @JvmStatic
        fun fromHttpException(httpException: HttpException): AFPHttpException {
            return AFPHttpException(
                statusCode = httpException.code(),
                statusMessage = httpException.message(),
                responseBody = httpException.response()?.errorBody()?.string()
            )
        }
    }
}

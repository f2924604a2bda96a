/*
 * Reports each non-2xx response to a callback as an HttpException paired with a ConvivaError, then
 * returns the original response unchanged. Exceptions from proceed are not caught here.
 */
package com.valroto.android.video.player.api.models

import com.valroto.android.video.player.api.exceptions.AFPHttpException
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.HttpException

internal class ConvivaErrorInterceptor(
    private val checkUrl: String,
    private val callback: (exception: HttpException, conviva: ConvivaError, request: Request) -> Unit,
) : Interceptor {
    /**
     * peekBody reads a copy of the body, so the returned response still yields it downstream.
     */
    private fun Response.toHttpException(): HttpException {
        // retrofit2.Response.error rejects successful raw responses, so this is only called on
        // failures. When there is no body, the status message becomes the error body.
        return HttpException(
            retrofit2.Response.error<String>(
                (body?.let { peekBody(Long.MAX_VALUE).string() } ?: message).toResponseBody("text/html".toMediaType()),
                this,
            ),
        )
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (!response.isSuccessful) {
            val error = response.toHttpException()
            // This is a plain substring test, so a host found anywhere in checkUrl gives SEL, and
            // any other host gives PRE.
            val isWatchOrSelector = checkUrl.contains(response.request.url.host)
            val conviva = ConvivaError(
                if (isWatchOrSelector) ConvivaError.APIType.SEL else ConvivaError.APIType.PRE,
                AFPHttpException.fromHttpException(error),
            )
            callback.invoke(
                error,
                conviva,
                response.request,
            )
        }
        return response
    }
}

/*
 * Captures the body of failed HTTP responses through an OkHttp interceptor and later maps the last
 * one captured to a PlayerError. The interceptor must sit on the client that makes player requests
 * for getLatestError to report anything but GENERIC.
 */
package com.privoza.delta.videoplayer.error

import com.privoza.delta.network.model.shared.item.PlayerNetworkError
import com.privoza.delta.network.model.shared.item.UnknownPlayerError
import com.privoza.delta.network.model.shared.item.converters.PlayerNetworkErrorParser
import com.google.gson.JsonSyntaxException
import okhttp3.Interceptor
import timber.log.Timber

class PlayerErrorProvider(
    private val playerNetworkErrorParser: PlayerNetworkErrorParser,
    private val playerNetworkErrorMapper: PlayerNetworkErrorMapper
) {

    /**
     * This value holds until the next failed response, because successful responses leave it
     * unchanged.
     */
    private var latestError: PlayerNetworkError = UnknownPlayerError

    val interceptor = Interceptor { chain ->
        val response = chain.proceed(chain.request())

        if (response.isSuccessful.not()) {
            // peekBody copies the body without consuming it, so the caller still receives the full
            // response.
            val responseBody = response.peekBody(Long.MAX_VALUE)

            latestError = try {
                playerNetworkErrorParser.fromJson(responseBody.string())
            } catch (e: JsonSyntaxException) {
                Timber.e("A(n) ${responseBody.contentType()?.subtype ?: "unknown"} error occurred.")
                Timber.e(e)
                UnknownPlayerError
            }
        }

        return@Interceptor response
    }

    fun getLatestError(): PlayerError {
        return playerNetworkErrorMapper.convert(latestError)
    }
}

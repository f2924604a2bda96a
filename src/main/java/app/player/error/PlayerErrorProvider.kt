/*
 * Captures failed HTTP responses through an OkHttp interceptor and keeps the parsed body of the
 * latest one. getErrorType maps that stored error to a PlayerError. Until a failure is seen, or
 * after a body that cannot be parsed, the stored value is UnknownPlayerError. Successful responses
 * leave it unchanged.
 */
package app.player.error

import logging.Logger
import com.privoza.delta.network.model.shared.item.PlayerNetworkError
import com.privoza.delta.network.model.shared.item.UnknownPlayerError
import com.privoza.delta.network.model.shared.item.converters.PlayerNetworkErrorParser
import com.google.gson.JsonParseException
import com.privoza.delta.videoplayer.error.PlayerError
import okhttp3.Interceptor

class PlayerErrorProvider(
    private val playerNetworkErrorParser: PlayerNetworkErrorParser,
    private val playerNetworkErrorMapper: PlayerNetworkErrorMapper
) {

    private var lastError: PlayerNetworkError = UnknownPlayerError

    fun getErrorType(): PlayerError = playerNetworkErrorMapper.map(lastError)

    val interceptor = Interceptor { chain ->
        val response = chain.proceed(chain.request())
        if (!response.isSuccessful) {
            // peekBody reads a copy of the body, so the response returned to the caller can still
            // be consumed in full.
            val errorBody = response.peekBody(Int.MAX_VALUE.toLong())
            lastError = try {
                playerNetworkErrorParser.fromJson(errorBody.string())
            } catch (ex: JsonParseException) {
                Logger.info("A(n) ${errorBody.contentType()?.subtype ?: "unknown"} error occurred.")
                Logger.error(ex)
                UnknownPlayerError
            }
        }
        response
    }
}

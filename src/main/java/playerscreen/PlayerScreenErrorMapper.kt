/*
 * Turns a Retrofit response stream for a player-screen video into either the item or a typed
 * error. mapErrorResponses hands the Single to a nested mapper, which flat-maps each Response: a
 * successful response with a body is emitted, and anything else becomes a failed Single. Failure
 * bodies are read fully into a string, then either wrapped by createHttpException or parsed by
 * Gson into a PlayerScreenError carrying the status code. When neither applies, an
 * IllegalStateException is the fallback.
 */
package playerscreen

import com.privoza.delta.network.model.shared.item.PlayerScreenError
import com.privoza.delta.network.model.shared.item.PlayerScreenVideoItem
import com.google.gson.Gson
import com.google.gson.q_2
import java.io.BufferedReader
import io.reactivex.Single
import network.createHttpException
import okhttp3.ResponseBody
import retrofit2.Response
import util.ReaderUtils

object PlayerScreenErrorMapper {
    fun mapErrorResponses(responseSingle: Single<Response<PlayerScreenVideoItem?>>): Single<PlayerScreenVideoItem> {
        return PlayerScreenResponseMapper.flatMapResponses(responseSingle)
    }

    private object PlayerScreenResponseMapper {
        @JvmStatic
        fun flatMapResponses(responses: Single<Response<PlayerScreenVideoItem?>>): Single<PlayerScreenVideoItem> {
            return responses.flatMap { response: Response<PlayerScreenVideoItem?> -> mapResponse(response) }
        }

        @JvmStatic
        private fun mapResponse(response: Response<PlayerScreenVideoItem?>): Single<PlayerScreenVideoItem> {
            // A 2xx response without a body fails with NullPointerException instead of emitting,
            // since the Single cannot carry null.
            if (response.isSuccessful() && response.body() != null) {
                return Single.just(response.body())
            } else if (response.isSuccessful() && response.body() == null) {
                return Single.error(NullPointerException("PlayerScreenVideoItem is null"))
            }
            val errorBody: ResponseBody? = response.errorBody()
            val reader = errorBody?.charStream()
            // A missing error body or stream becomes an empty string below, so later steps never
            // see null.
            var errorBodyJson: String? =
                if (reader != null) {
                    ReaderUtils.readFully(BufferedReader(reader))
                } else {
                    null
                }

            if (errorBodyJson == null) {
                errorBodyJson = ""
            }
            // An empty body with code 400 or above skips JSON parsing; for example a 503 with no
            // body goes straight to createHttpException(503, "").
            return if (errorBodyJson.isEmpty() && response.code() >= 400) {
                val exception: Exception = createHttpException(
                    response.code(),
                    errorBodyJson
                )
                Single.error(exception)
            } else {
                // Reached for non-empty bodies, or empty ones below 400; for example a 304 with an
                // empty body parses to no error object and ends as "Unexpected response code 304".
                Single.error(
                    buildException(response, errorBodyJson)
                        ?: IllegalStateException("Unexpected response code " + response.code())
                )
            }
        }
    }

    @JvmStatic
    private fun buildException(response: Response<*>, errorBodyJson: String?): Exception? {
        return parseErrorSafely(response, errorBodyJson)
    }

    private fun parseErrorSafely(
        response: Response<*>,
        errorBodyJson: String?
    ): Exception? {
        return try {
            parseError(response, errorBodyJson)
        } catch (e: q_2) {
            if (response.code() >= 400) {
                createHttpException(response.code(), errorBodyJson)
            } else {
                null
            }
        }
    }

    private fun parseError(response: Response<*>, errorBodyJson: String?): Exception? {
        val errorResponse = Gson()
            .fromJson(errorBodyJson, PlayerScreenError::class.java)
        // When the body decodes to a PlayerScreenError, that object is itself the returned
        // exception, after being tagged with the response's status code.
        return if (errorResponse != null) {
            errorResponse.setHttpErrorCode(response.code())
            errorResponse
        } else if (response.code() >= 400) {
            createHttpException(response.code(), errorBodyJson)
        } else {
            null
        }
    }
}

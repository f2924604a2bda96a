@file:JvmName("VideoDataRepositoryKt")

package com.privoza.delta.datamanager.repository

import com.privoza.delta.common.util.getString
import com.privoza.delta.network.buildHttpException
import com.privoza.delta.network.model.shared.item.PlayerScreenError
import com.privoza.delta.network.model.shared.item.PlayerScreenVideoItem
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import io.reactivex.Single
import retrofit2.Response

/**
 * Safely convert [PlayerScreenVideoItem] response to [PlayerScreenVideoItem] or return [PlayerScreenError] or exception otherwise.
 */
internal fun Single<Response<PlayerScreenVideoItem>>.valueOrError(): Single<PlayerScreenVideoItem> {
    return flatMap { response ->
        when {
            response.isSuccessful && response.body() != null -> {
                // Response 200 and body not null
                Single.just(response.body())
            }
            response.isSuccessful && response.body() == null -> {
                // Response 200 but body null
                Single.error(NullPointerException("PlayerScreenVideoItem is null"))
            }
            else -> {
                // Response 400 or 500 we try to read error message from response body.
                val errorString = response.errorBody()
                    ?.charStream()
                    ?.buffered()
                    ?.getString()
                    .orEmpty()
                // An empty error body with a code of 400 or above becomes a plain HTTP exception,
                // since there is no JSON to parse.
                val error = if (errorString.isEmpty() && response.code() >= 400) {
                    buildHttpException(response.code(), errorString)
                } else {
                    // A non-empty body is tried as JSON first. The error may come out null when
                    // the code is below 400.
                    tryErrorFromJsonBody(response, errorString)
                }

                // If error is null here, the stream ends with an error rather than a value.
                Single.error(error)
            }
        }
    }
}

/**
 * Try parse [PlayerScreenError] from [errorString]
 * It may not be parsed ist the api response may be not a json
 */
@Suppress("SwallowedException")
private fun tryErrorFromJsonBody(
    response: Response<PlayerScreenVideoItem>,
    errorString: String
): Exception? = try {
    // A JsonSyntaxException means the body is not JSON, so it falls back to the HTTP exception
    // built from the code.
    getErrorFromJsonBody(response, errorString)
} catch (e: JsonSyntaxException) {
    // swallow exception exception the error is not a json. will return real http exception with the error code.
    if (response.code() >= 400) {
        buildHttpException(response.code(), errorString)
    } else {
        null
    }
}

/**
 * Parse [PlayerScreenError] from [errorString]
 */
private fun getErrorFromJsonBody(
    response: Response<PlayerScreenVideoItem>,
    errorString: String
): Exception? = Gson().fromJson(errorString, PlayerScreenError::class.java)?.apply {
    // The HTTP status is copied onto the parsed error, because the JSON body alone does not carry
    // it.
    httpErrorCode = response.code()
} ?: if (response.code() >= 400) {
    // Gson returns null for an empty or "null" body, which takes the same fallback as a parse
    // failure.
    buildHttpException(response.code(), errorString)
} else {
    null
}

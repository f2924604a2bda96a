/*
 * Resolves screen-specific error overrides. The screen's key selects a map of codes to ErrorItems,
 * and the exception supplies a code. For HTTP errors it also supplies an override read from the
 * response body, which picks a sub-error from the matched item.
 */
package com.privoza.delta.commonuilib.erroraware.modules.error.adapters

import com.privoza.delta.common.JsonConverter
import com.privoza.delta.configuration.models.ErrorItem
import com.privoza.delta.configuration.models.or
import com.privoza.delta.recaptcha.FoxRecaptcha
import app.error3.ErrorCodeException
import retrofit2.HttpException
import screen.ErrorScreen

internal class FeatureOverriddenErrorAdapter(
    private val features: Map<String, Map<String, ErrorItem>>,
    private val jsonParser: JsonConverter,
) : ErrorAdapter {

    data class ErrorCode(val code: String, val override: String? = null)

    /**
     * The code is the HTTP status. The override is the errorCode parsed from the error body, and
     * it is absent when there is no body or the body converts to null.
     */
    private fun resolveErrorCode(exception: HttpException, parser: JsonConverter): ErrorCode {
        val code = exception.code().toString()

        val body = exception.response()?.errorBody() ?: return ErrorCode(code = code)

        val errorResponse = parser
            .convertBody(body, FoxRecaptcha.Companion.ErrorResponse::class.java) as FoxRecaptcha.Companion.ErrorResponse?
            ?: return ErrorCode(code = code)

        val overrideCode = errorResponse.errorCode?.toString()

        return ErrorCode(code = exception.code().toString(), override = overrideCode)
    }

    override fun onError(screen: ErrorScreen, exception: Throwable?): ErrorItem? {
        val genericErrors = features[screen.key()] ?: return null

        val errorCode = when (exception) {
            is HttpException -> resolveErrorCode(exception, jsonParser)
            is ErrorCodeException -> ErrorCode(exception.code)
            else -> return null
        }

        val genericError = genericErrors[errorCode.code] ?: return null

        // Example: a 400 response whose body has errorCode 12 matches genericErrors["400"], then
        // its subErrors["12"]. The call to or combines the two items.
        return genericError.or(genericError.subErrors?.get(errorCode.override))
    }
}

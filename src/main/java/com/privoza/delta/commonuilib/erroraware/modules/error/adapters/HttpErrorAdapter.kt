/*
 * Maps HTTP status codes to ErrorItems by checking the exception itself and then its direct cause,
 * so a 404 wrapped once still finds the "404" entry. Deeper wrapping and other errors return null.
 */
package com.privoza.delta.commonuilib.erroraware.modules.error.adapters

import com.privoza.delta.configuration.models.ErrorItem
import retrofit2.HttpException
import screen.ErrorScreen

internal class HttpErrorAdapter(
    private val httpErrors: Map<String, ErrorItem>,
) : ErrorAdapter {

    override fun onError(screen: ErrorScreen, exception: Throwable?): ErrorItem? {
        if (exception is HttpException) {
            return httpErrors[exception.code().toString()]
        }

        val exc = exception?.cause
        if (exc is HttpException) {
            return httpErrors[exc.code().toString()]
        }

        return null
    }
}

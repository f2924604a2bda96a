/*
 * Looks up an ErrorItem by the code carried by an ErrorCodeException. Any other exception, or an
 * unknown code, yields null.
 */
package com.privoza.delta.commonuilib.erroraware.modules.error.adapters

import com.privoza.delta.configuration.models.ErrorItem
import app.error3.ErrorCodeException
import screen.ErrorScreen

internal class ErrorCodeAdapter(
    private val genericErrors: Map<String, ErrorItem>,
) : ErrorAdapter {

    override fun onError(screen: ErrorScreen, exception: Throwable?): ErrorItem? {
        return when (exception) {
            is ErrorCodeException -> {
                // The exception's code string is used as the map key exactly as it is.
                return genericErrors[exception.code]
            }
            else -> null
        }
    }
}

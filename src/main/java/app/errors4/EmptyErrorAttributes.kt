/*
 * Supplies no extra error attributes: every request, response and throwable, null or not, yields
 * an empty map.
 */
package app.errors4

import app.telemetry2.ErrorAttributesProvider
import okhttp3.Request
import okhttp3.Response

class EmptyErrorAttributes : ErrorAttributesProvider {
    override fun extractAttributes(
        request: Request,
        response: Response?,
        throwable: Throwable?
    ): Map<String, Any> = emptyMap()
}

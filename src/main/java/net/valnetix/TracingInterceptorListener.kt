/*
 * Implements the profile-manager callback with an empty body, dropping request, span, response and
 * error.
 */
package net.valnetix

import hv0.Span
import okhttp3.Request
import okhttp3.Response

// Listener that ignores finished requests
class TracingInterceptorListener : BaseProfileManager {
    override fun onRequestFinished(
        request: Request,
        span: Span,
        response: Response?,
        error: Throwable?,
    ) = Unit
}

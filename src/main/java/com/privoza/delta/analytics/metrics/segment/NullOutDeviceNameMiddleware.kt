/*
 * Segment middleware that clears the device name in every payload's context, then forwards the
 * payload.
 */
package com.privoza.delta.analytics.metrics.segment

import com.segment.analytics.Middleware

class NullOutDeviceNameMiddleware : Middleware {
    override fun intercept(chain: Middleware.Chain) {
        val newContext = chain.payload().context()
        // A context with no device entry is forwarded as is.
        newContext.device()?.let {
            it["name"] = null
        }
        val payload = chain.payload().toBuilder()
        chain.proceed(
            payload.context(newContext).build()
        )
    }
}

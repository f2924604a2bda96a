/*
 * Clears the "name" entry of the device map in each payload's context, then passes the payload on.
 * When the context has no device map, the payload proceeds unchanged.
 */
package com.valroto.analytics.impl.segment.core

import com.segment.analytics.Middleware

/**
 * Overwrites the device name in the payload context with null.
 */
class NullOutDeviceNameMiddleware : Middleware {

    override fun intercept(chain: Middleware.Chain) {
        val basePayload = chain.payload()
        val context = basePayload.context()
        val deviceInfo = context.device()
        val builder = basePayload.toBuilder()
        deviceInfo?.apply {
            this["name"] = null
            builder.context(context)
        }
        chain.proceed(builder.build())
    }
}

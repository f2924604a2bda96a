/*
 * Segment middleware that turns screen calls into track events. The new event is named after the
 * screen payload's event with a suffix appended. Properties, integrations, the anonymous id and
 * the context are copied, and the user id is copied only when it is non-blank. Every other payload
 * passes through unchanged.
 */
package com.privoza.delta.analytics.metrics.segment

import com.segment.analytics.Middleware
import com.segment.analytics.integrations.BasePayload
import com.segment.analytics.integrations.ScreenPayload
import com.segment.analytics.integrations.TrackPayload

class LocalyticsMiddleware : Middleware {

    override fun intercept(chain: Middleware.Chain) {
        val payload = chain.payload()
        if (payload is ScreenPayload && payload.type() == BasePayload.Type.screen) {
            //payload is a screen call, thus convert to screen event
            val eventPayload = TrackPayload.Builder()
                .event("${payload.event()}$SCREEN_CALL_APPENDING")
                .properties(payload.properties())
                .integrations(payload.integrations())

            // A null or blank user id is left unset rather than copied.
            payload.userId()?.let { userId ->
                if (userId.isNotBlank()) {
                    eventPayload.userId(userId)
                }
            }

            chain.proceed(eventPayload
                .anonymousId(payload.anonymousId())
                .context(payload.context())
                .build()
            )

        } else {
            chain.proceed(chain.payload())
        }
    }

    companion object {
        /**
         * For a screen payload whose event() returns Home, the rebuilt track event is named "Home
         * - Screen Viewed".
         */
        const val SCREEN_CALL_APPENDING = " - Screen Viewed"
    }
}

/*
 * Lets "Video Content Started" track events reach AppsFlyer only when pod_id is "1" and the
 * content is long-form. For any other such event it turns that integration off in the payload, and
 * all other events pass through as they are.
 */
package com.valroto.analytics.impl.segment.core

import com.segment.analytics.Middleware
import com.segment.analytics.integrations.TrackPayload

/**
 * Disables the AppsFlyer integration for "Video Content Started" events unless
 * pod_id is "1" and the content is long-form.
 */
internal class SegmentContentStartedMiddleware : Middleware {
    override fun intercept(chain: Middleware.Chain) {
        var payload = chain.payload()

        if (payload is TrackPayload && payload.event() == "Video Content Started") {
            val properties = payload[PROPERTIES_KEY] as? Map<*, *>
            val podId = properties?.get("pod_id")
            val videoContentLength = properties?.get("video_content_length_format")

            // Both checks compare against Strings, so a missing properties map or a numeric pod_id
            // of 1 fails them. For example, pod_id "1" with "short-form" gets AppsFlyer set to
            // false.
            payload = if (podId == "1" && videoContentLength == "long-form") {
                payload
            } else {
                payload.toBuilder().integration(APPS_FLYER_KEY, false).build()
            }
        }

        return chain.proceed(payload)
    }

    companion object {
        const val APPS_FLYER_KEY = "AppsFlyer"
        const val PROPERTIES_KEY = "properties"
    }
}

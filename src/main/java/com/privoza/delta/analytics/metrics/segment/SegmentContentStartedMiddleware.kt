/*
 * Segment middleware that stops Video Content Started events from reaching the AppsFlyer
 * integration unless their properties mark pod 1 of long-form content. Non-track payloads and
 * other events pass through unchanged.
 */
package com.privoza.delta.analytics.metrics.segment

import com.segment.analytics.Middleware
import com.segment.analytics.integrations.TrackPayload

class SegmentContentStartedMiddleware : Middleware {
    override fun intercept(chain: Middleware.Chain) {
        val trackPayload = (chain.payload() as? TrackPayload) ?: run {
            chain.proceed(chain.payload())
            return
        }

        if (trackPayload.event() == "Video Content Started") {
            val properties = trackPayload.get(PROPERTIES_KEY) as? Map<*, *>
            val podId = properties?.get("pod_id")
            val videoContentLength =
                properties?.get("video_content_length_format")

            // Only pod_id "1" together with the format "long-form" keeps AppsFlyer enabled. For
            // example, pod_id "2" or missing properties (both values null) disables it. The values
            // are compared with strings, so a numeric 1 also disables it.
            val newTrackPayload = if (podId != "1" || videoContentLength != "long-form") {
                trackPayload.toBuilder().integration(APPS_FLYER_KEY, false)
                    .build() as TrackPayload
            } else {
                trackPayload
            }

            chain.proceed(newTrackPayload)
        } else {
            chain.proceed(chain.payload())
        }
    }

    companion object {
        const val APPS_FLYER_KEY = "AppsFlyer"
        const val PROPERTIES_KEY = "properties"
    }
}

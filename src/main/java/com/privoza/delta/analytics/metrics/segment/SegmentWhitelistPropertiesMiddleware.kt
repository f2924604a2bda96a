/*
 * A Segment middleware that trims track and screen payload properties down to the keys in
 * whitelistPropertyKeys. A matching payload is rebuilt through toBuilder with a new ValueMap that
 * holds only the listed keys. Payloads of any other type pass through untouched. intercept always
 * calls chain.proceed exactly once, so no payload is dropped; payloads are only narrowed.
 */
package com.privoza.delta.analytics.metrics.segment

import com.segment.analytics.Middleware
import com.segment.analytics.ValueMap
import com.segment.analytics.integrations.BasePayload
import com.segment.analytics.integrations.ScreenPayload
import com.segment.analytics.integrations.TrackPayload

class SegmentWhitelistPropertiesMiddleware : Middleware {
    override fun intercept(chain: Middleware.Chain) {
        var payload: BasePayload = chain.payload()

        when {
            // A property survives only when its key is listed. For example, properties {title,
            // user_email} become {title}.
            payload.type() == BasePayload.Type.track -> {
                val trackPayload = payload as TrackPayload
                val whitelistProperties = ValueMap()
                trackPayload.properties().entries.forEach {
                    if (whitelistPropertyKeys.contains(it.key)) {
                        whitelistProperties[it.key] = it.value
                    }
                }
                // The payload variable is reassigned, so proceed receives the rebuilt payload
                // rather than the original one.
                payload = trackPayload.toBuilder().properties(whitelistProperties).build()
            }
            // Screen payloads are filtered by the same rule.
            payload.type() == BasePayload.Type.screen -> {
                val screenPayload = payload as ScreenPayload
                val whitelistProperties = ValueMap()
                screenPayload.properties().entries.forEach {
                    if (whitelistPropertyKeys.contains(it.key)) {
                        whitelistProperties[it.key] = it.value
                    }
                }
                payload = screenPayload.toBuilder().properties(whitelistProperties).build()
            }
        }

        // Every payload continues down the chain, whether it was filtered or not.
        chain.proceed(payload)
    }

    /**
     * Keys are matched whole and case-sensitively against top-level property names only. So
     * "page.testname" matches a key spelled with that dot, not a nested page map.
     */
    companion object {
        // When Segment track properties change this list must update
        val whitelistPropertyKeys = listOf(
                "video_network",
                "video_sports_type",
                "program",
                "video_content_type",
                "livestream",
                "video_content_length_format",
                "pod_id",
                "total_length",
                "video_asset_id",
                "title",
                "season",
                "episode",
                "genre",
                "airdate",
                "load_type",
                "video_fox_profile",
                "video_media_type",
                "video_ad_model",
                "video_asset_category",
                "video_station_id",
                "video_affiliate_window",
                "video_content_subscription_type",
                "page_name",
                "page_type",
                "page.testname",
                "page_login_state"
        )
    }
}

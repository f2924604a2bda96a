/*
 * Rebuilds track and screen payloads so their properties hold only keys from the companion list,
 * then passes the result down the chain. Every other payload type proceeds untouched. Filtering
 * copies the matching entries into a new ValueMap and leaves the original payload's map as it was.
 */
package com.valroto.analytics.impl.segment.core

import com.segment.analytics.Middleware
import com.segment.analytics.ValueMap
import com.segment.analytics.integrations.BasePayload
import com.segment.analytics.integrations.ScreenPayload
import com.segment.analytics.integrations.TrackPayload

/**
 * Strips out track and screen properties whose keys are not in [whitelistPropertyKeys].
 */
class SegmentWhitelistPropertiesMiddleware : Middleware {

    override fun intercept(chain: Middleware.Chain) {
        val payload = chain.payload()

        // The casts rely on type() matching the payload class. For example, properties {pod_id:
        // "1", email: "x"} on a track event become {pod_id: "1"}.
        val eventPayload: BasePayload = when (payload.type()) {
            BasePayload.Type.track -> {
                (payload as TrackPayload).run {
                    val whitelistedProperties = ValueMap()
                    properties().filterTo(whitelistedProperties) { whitelistPropertyKeys.contains(it.key) }
                    toBuilder().properties(whitelistedProperties).build()
                }
            }
            BasePayload.Type.screen -> {
                (payload as ScreenPayload).run {
                    val whitelistedProperties = ValueMap()
                    properties().filterTo(whitelistedProperties) { whitelistPropertyKeys.contains(it.key) }
                    toBuilder().properties(whitelistedProperties).build()
                }
            }
            else -> payload
        }

        chain.proceed(eventPayload)
    }

    companion object {
        /**
         * Matching is by exact, case-sensitive key, so "page.testname" matches only a key with
         * that dot. Because this is a List, each property costs a linear lookup.
         */
        val whitelistPropertyKeys = listOf(
            // Video Parameters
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
            // Page Parameters
            "page_name",
            "page_type",
            "page.testname",
            "page_login_state"
        )
    }
}

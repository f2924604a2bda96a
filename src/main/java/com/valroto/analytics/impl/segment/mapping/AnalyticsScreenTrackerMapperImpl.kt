/*
 * Rewrites screen-tracking requests by checking for the screen named "Top Level Section Landing"
 * and, for that screen, building an attribute map that carries the screen name and screen type
 * under page-level keys.
 */
package com.valroto.analytics.impl.segment.mapping

import app.analytics.model.ScreenTrackRequest
import com.valroto.analytics.mapping.ScreenTrackerMapper

class AnalyticsScreenTrackerMapperImpl : ScreenTrackerMapper {
    override fun map(screenTrackRequest: ScreenTrackRequest): ScreenTrackRequest {
        if (screenTrackRequest.name == "Top Level Section Landing") {
            // toMutableMap makes a copy, so the request's own attributes stay untouched.
            val attributes = screenTrackRequest.attributes.toMutableMap()
            if (screenTrackRequest.screenName.isNotEmpty()) {
                attributes["page_name"] = screenTrackRequest.screenName
            }
            if (screenTrackRequest.screenType.isNotEmpty()) {
                attributes["page_type"] = screenTrackRequest.screenType
            }
            screenTrackRequest.copy()
        }
        TODO("Not yet implemented")
    }
}

package com.valroto.analytics.impl.segment.mapping

import app.analytics.model.ScreenTrackRequest
import com.valroto.analytics.mapping.ScreenTrackerMapper

class AnalyticsScreenTrackerMapperImpl : ScreenTrackerMapper {
    override fun map(screenTrackRequest: ScreenTrackRequest): ScreenTrackRequest {
        // Only requests named "Top Level Section Landing" get their screen name and type copied
        // into attributes; any other name goes straight on.
        if (screenTrackRequest.name == "Top Level Section Landing") {
            val attributes = screenTrackRequest.attributes.toMutableMap()
            if (screenTrackRequest.screenName.isNotEmpty()) {
                attributes["page_name"] = screenTrackRequest.screenName
            }
            if (screenTrackRequest.screenType.isNotEmpty()) {
                attributes["page_type"] = screenTrackRequest.screenType
            }
            // The copy carries the attributes built above into the result.
            return screenTrackRequest.copy(attributes = attributes)
        }
        // Calls with any other request name end here and throw NotImplementedError.
        TODO("Not yet implemented")
    }
}

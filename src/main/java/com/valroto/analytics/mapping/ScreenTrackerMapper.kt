package com.valroto.analytics.mapping

import app.analytics.model.ScreenTrackRequest

/**
 * A (screen tracker) mapper used for mapping internal classes to analytics internal classes.
 */
interface ScreenTrackerMapper {
    /**
     * Returns a request of the same type, so a mapped request can be passed on to anything that
     * accepts the input.
     */
    fun map(screenTrackRequest: ScreenTrackRequest): ScreenTrackRequest
}

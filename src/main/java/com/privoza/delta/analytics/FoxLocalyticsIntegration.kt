package com.privoza.delta.analytics

import com.localytics.androidx.Localytics
import com.segment.analytics.Analytics
import com.segment.analytics.ValueMap
import com.segment.analytics.integrations.IdentifyPayload
import com.segment.analytics.integrations.Integration
import com.segment.analytics.integrations.TrackPayload

/**
 * Segment destination for Localytics. Segment builds it only when the project settings hold an
 * entry under its key. Screen calls reach it as track events, turned so by LocalyticsMiddleware.
 */
class FoxLocalyticsIntegration : Integration<Void>() {

    /**
     * A blank or missing user id leaves the Localytics customer id unchanged.
     */
    override fun identify(identify: IdentifyPayload) {
        identify.userId()?.takeIf { it.isNotBlank() }?.let { Localytics.setCustomerId(it) }
    }

    /**
     * Localytics attributes are strings, so each property value is sent as its string form; null
     * values are left out.
     */
    override fun track(track: TrackPayload) {
        val attributes = track.properties()
            .mapNotNull { (key, value) -> value?.let { key to it.toString() } }
            .toMap()
        Localytics.tagEvent(track.event(), attributes)
    }

    override fun flush() {
        Localytics.upload()
    }

    companion object {
        private const val LOCALYTICS_KEY = "Localytics"

        @JvmField
        val FACTORY: Factory = object : Factory {
            override fun create(settings: ValueMap, analytics: Analytics): Integration<*> = FoxLocalyticsIntegration()

            override fun key(): String = LOCALYTICS_KEY
        }
    }
}

/*
 * Segment middleware that attaches comScore-specific integration options to track calls. For each
 * track payload, it builds options from the event's properties with
 * ComscoreCustomIntegrationOptions. It stores them under the comScore integration key on a rebuilt
 * payload and forwards that payload. All other payload types pass through unchanged.
 */
package com.privoza.delta.analytics.metrics.segment

import com.privoza.delta.analytics.metrics.comscore.ComscoreCustomIntegrationOptions
import com.segment.analytics.Middleware
import com.segment.analytics.integrations.BasePayload
import com.segment.analytics.integrations.TrackPayload

class ComscoreCustomIntegrationMiddleWare : Middleware {

    override fun intercept(chain: Middleware.Chain) {
        val payload = chain.payload()
        when (payload.type()) {
            BasePayload.Type.track -> {
                val trackPayload = payload as TrackPayload
                val properties = trackPayload.properties()
                val customOptionsForComscoreFacade = ComscoreCustomIntegrationOptions().createOptions(properties)
                val newPayload = trackPayload.toBuilder().integration(COMSCORE_KEY, customOptionsForComscoreFacade).build() as TrackPayload
                chain.proceed(newPayload)
            }
            else -> {
                // Screen, identify and other non-track payloads are forwarded untouched.
                chain.proceed(payload)
            }
        }
    }

    companion object {
        const val COMSCORE_KEY = "comScore"
    }
}

package com.valroto.analytics.extensions

import analytics.core.AnalyticsProvider
import app.analytics6.EventRecorder
import app.analytics6.RecordRequest
import app.di5.Supplier
import com.google.gson.Gson
import com.valroto.analytics.mapping.extension.beautifyString

/**
 * Records the request for the debug screens, with the tracker's global properties attached under
 * "globalPropertiesMap" ahead of the given attributes.
 */
internal fun Supplier<EventRecorder>.recordWithGlobalProperties(
    gson: Supplier<Gson>,
    globalPropertiesMap: Map<String, Any>,
    name: String,
    data: Any?,
    attributes: Map<String, Any?>,
    vararg tracker: AnalyticsProvider
) {
    get().record(
        RecordRequest(
            name,
            data,
            mapOf(
                "globalPropertiesMap" to gson.get()
                    .beautifyString(globalPropertiesMap)
            ) + attributes
        ),
        *tracker
    )
}

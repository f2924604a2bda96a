/*
 * Provides a main-thread check and a mapping step that runs an event request through the supplied
 * mapper unless the request sets skipMapping.
 */
package com.valroto.analytics.extensions

import analytics.core.AnalyticsProvider
import analytics.core.TrackEventRequest
import android.os.Looper
import app.di5.Supplier
import com.valroto.analytics.mapping.domain.EventAnalyticsMapper

fun isMainThread(): Boolean {
    return Looper.getMainLooper().thread == Thread.currentThread()
}

/**
 * The mapper supplier is only resolved when mapping runs; a skipped request is returned as is.
 */
fun Supplier<EventAnalyticsMapper>.mapEventRequest(
    request: TrackEventRequest,
    tracker: AnalyticsProvider,
) = if (!request.skipMapping) {
    get().map(request, tracker)
} else {
    request
}

/*
 * Forwards each playlist action to every reporter in an injected set, so adding a reporter to the
 * set needs no change here.
 */
package com.privoza.delta.analytics.reporter.playlist

import javax.inject.Inject

/**
 * JvmSuppressWildcards keeps the parameter as Set<PlaylistActionMetricsEvent>, without a wildcard,
 * so a Dagger set binding can match it.
 */
class PlaylistActionMetricsFacade @Inject constructor(private val reporters: @JvmSuppressWildcards Set<PlaylistActionMetricsEvent>) : PlaylistActionMetricsEvent {

    override fun trackPlaylistActionSelection(eventData: PlaylistMetricsEventData) {
        reporters.forEach { it.trackPlaylistActionSelection(eventData) }
    }
}

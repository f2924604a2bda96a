/*
 * Contract for reporting a playlist action selection; implemented by the facade and the Segment
 * reporter.
 */
package com.privoza.delta.analytics.reporter.playlist

interface PlaylistActionMetricsEvent {
    fun trackPlaylistActionSelection(eventData: PlaylistMetricsEventData)
}

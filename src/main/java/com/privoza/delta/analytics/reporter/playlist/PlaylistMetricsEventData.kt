/*
 * Carries the values of one playlist action event. Every field is nullable and is passed unchanged
 * to setSegmentProperty under its own Segment key.
 */
package com.privoza.delta.analytics.reporter.playlist

data class PlaylistMetricsEventData(
        val actionType: String?,
        val collectionTitle: String?,
        val itemTitle: String?,
        val itemSubtitle: String?,
        val actionLocation: String?,
        val uiElement: String?,
        val itemVerticalPosition: Int?,
        val itemHorizontalPosition: Int?,
        val playlistLength: Int?,
        val collectionCount: Int?)

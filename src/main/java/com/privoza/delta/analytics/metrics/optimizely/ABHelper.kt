/*
 * Contract for reporting that a titled collection was viewed at a position.
 */
package com.privoza.delta.analytics.metrics.optimizely

interface ABHelper {

    fun trackCollectionViewedEvent(title: String, position: Int, section: String?)
}

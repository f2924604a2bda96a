/*
 * Callback that receives each analytics event by name with its nullable property values.
 */
package com.valroto.android.video.player.analytics

interface FoxVideoAnalyticsListener {
    fun onEventFired(eventName: String, properties: Map<String, Any?>)
}

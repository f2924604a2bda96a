/*
 * Contract for reporting one swipe, given an event name and an optional page title.
 */
package com.privoza.delta.analytics.reporter.swiping

interface SwipingMetricsEvent {

    fun initiatedSwipe(eventName : String, page_title : String?)
}

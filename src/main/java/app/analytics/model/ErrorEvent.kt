package app.analytics.model

/**
 * An event that the collectors of app.analytics.event buffer (EventCollector.addEvent) until they
 * are drained.
 */
open class ErrorEvent

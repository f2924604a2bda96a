package app.analytics.model

/**
 * A custom event as CustomEventCollector.recordCustomEvent builds it: the key made of category,
 * name and dimensions, the event value and its two measurements.
 */
class CustomEvent(
    val key: String,
    val eventValue: Int,
    val longMeasurement: Double,
    val shortMeasurement: Double
) : ErrorEvent()

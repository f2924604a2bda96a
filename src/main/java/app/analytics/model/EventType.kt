package app.analytics.model

/**
 * The kind of event a collector of app.analytics.event buffers; each collector passes its own to
 * EventCollector.
 */
enum class EventType {
    Activity,
    Custom,
    HttpError,
    Method,
    Network
}

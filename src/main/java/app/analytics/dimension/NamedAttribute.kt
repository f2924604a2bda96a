package app.analytics.dimension

/**
 * A dimension of a custom event; CustomEventCollector puts its name into the event key.
 */
interface NamedAttribute {
    val name: String
}

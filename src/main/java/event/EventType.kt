package event

/**
 * Event types of the Xf profile events; value is what goes out as the request's eventType.
 */
enum class EventType(val value: String) {
    LOAD("load"),
    VIEW("view")
}

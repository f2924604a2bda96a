package tv.belsario.api.session

import org.json.JSONObject

/**
 * Data class representing a custom Belsario event
 *
 * Events are passed to the event handlers registered with
 * {link BelsarioEventManager#registerForEvent(String, BelsarioEventHandler)}.
 */
data class BelsarioEvent

/**
 * Constructor
 *
 * @param name The name of the event.
 * @param data The `JSONObject` used.
 */(
    /**
     * Name of the event
     */
    val name: String,
    /**
     * Event data `JSONObject`
     */
    val data: JSONObject
)

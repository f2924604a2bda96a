/*
 * Sends outgoing events through the device client given at construction and delivers incoming
 * events to handlers registered under each event's name. Handlers are kept in a map from event
 * name to a hash set, so each name can have several handlers, and a handler equal to one already
 * in the set is stored only once.
 */
package tv.belsario.api.session

import org.json.JSONObject
import tv.belsario.devices.control.clients.base.DeviceClient
import tv.belsario.utils.Logger

/**
 * Belsario Event Manager
 *
 * This class receives events and propagates to registered handlers
 */
class BelsarioEventManager {
    val deviceClient: DeviceClient?

    // Data
    val handlers: MutableMap<String, MutableSet<BelsarioEventHandler>?> =
        HashMap()

    // Constructor
    constructor(deviceClient: DeviceClient?) {
        this.deviceClient = deviceClient
    }

    /** APIs **/
    // Post Events
    fun sendEventWithName(name: String, data: JSONObject) {
        // With no device client, the event is silently dropped.
        if (deviceClient != null) {
            deviceClient.sendEvent(name, data)
        }
    }

    // Handle Events
    fun dispatchEvent(event: BelsarioEvent) {
        Logger.d(TAG, "onEvent invoked with event = $event")
        // An event whose name has no registered handlers is only logged; nothing is called.
        val iterable = handlers[event.name]
        if (iterable != null) {
            for (handler in iterable) {
                Logger.d(TAG, "onEvent - propagating onEvent to handler = $handler")
                handler.onEvent(event)
            }
        }
    }

    // Handler Methods
    fun registerForEvent(eventName: String, belsarioEventHandler: BelsarioEventHandler) {
        Logger.d(
            TAG,
            "Register event handler = " + belsarioEventHandler + " for event = " + eventName
        )
        // The existing set for the name is reused; otherwise a new set is created, filled and
        // stored under the name.
        val set: MutableSet<BelsarioEventHandler>? = if (handlers.containsKey(eventName)) {
            handlers[eventName]
        } else {
            HashSet()
        }
        set?.add(belsarioEventHandler)
        handlers[eventName] = set
    }

    fun unregisterForEvent(eventName: String, belsarioEventHandler: BelsarioEventHandler) {
        Logger.d(
            TAG,
            "Unregister event handler = " + belsarioEventHandler + " for event = " + eventName
        )
        if (handlers.containsKey(eventName)) {
            val set = handlers[eventName]
            // The emptied set stays in the map. Unregistering an unknown name or handler does
            // nothing.
            set?.remove(belsarioEventHandler)
        }
    }

    companion object {
        private const val TAG = "VZBSDK_EventManager"

        @JvmStatic
        fun initialize() {
        }
    }
}

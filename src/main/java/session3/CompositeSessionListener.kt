/*
 * Passes each boolean session event to every wrapped listener, in the order they were given.
 */
package session3

import app.telemetry2.BooleanEventListener

class CompositeSessionListener(
    private vararg val listeners: BooleanEventListener
) : BooleanEventListener {
    override fun onEvent(sessionId: String, value: Boolean) {
        listeners.forEach { it.onEvent(sessionId, value) }
    }
}

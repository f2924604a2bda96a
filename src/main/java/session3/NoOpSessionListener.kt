/*
 * A listener that ignores every event; all instances are equal and share hash code 0, so any one
 * can stand in for another.
 */
package session3

import app.telemetry2.BooleanEventListener

class NoOpSessionListener : BooleanEventListener {
    override fun onEvent(sessionId: String, value: Boolean) {
        // no-op
    }

    override fun equals(other: Any?): Boolean {
        return other != null && other is NoOpSessionListener
    }

    override fun hashCode(): Int {
        return 0
    }
}

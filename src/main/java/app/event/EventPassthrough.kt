/*
 * Implements BaseProfileManager by returning each event as the same, unchanged object.
 */
package app.event

class EventPassthrough : BaseProfileManager<Any> {
    override fun passThrough(event: Any): Any {
        return event
    }
}

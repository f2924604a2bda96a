package app.event

import app.base.BaseEvent

class EventPassthrough : BaseProfileManager<BaseEvent> {
    /**
     * Returns the same instance it receives; no copy or change is made.
     */
    override fun passThrough(event: BaseEvent): BaseEvent {
        return event
    }
}

/*
 * Buffers events under a lock on the pending list: producers call addEvent from any thread, and a
 * consumer calls drain to take everything queued so far in one batch. Each subclass only chooses
 * the event type it passes to the constructor.
 */
package app.analytics.event;

import app.logging2.Log2;
import app.logging2.Logger2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Collects and buffers app.analytics.model.ErrorEvent's
 */
public abstract class EventCollector implements EventSource {

    private static final Logger2 logger = Log2.getLogger();

    private final app.analytics.model.EventType eventType;
    private final ArrayList pendingEvents = new ArrayList();
    public EventCollector (app.analytics.model.EventType eventType) {
        this.eventType =eventType;
    }

    @Override
    public Collection drain() {
        List list;
        synchronized (pendingEvents) {
            if (pendingEvents.size() != 0) {
                // The list is copied and then cleared while the lock is still held, so an event
                // added concurrently lands in this batch or the next one, never in both or
                // neither.
                ArrayList outgoingEvents = new ArrayList(pendingEvents);
                pendingEvents.clear();
                return outgoingEvents;
            }
            // An empty buffer returns the immutable shared empty list, so callers must not add to
            // what drain returns.
            list = Collections.emptyList();
        }
        return list;
    }


    public void addEvent(app.analytics.model.ErrorEvent error) {
        // Null events are dropped silently.
        if (error == null) {
            return;
        }

        // lock
        synchronized (pendingEvents) {
            pendingEvents.add(error);
        }
    }

}

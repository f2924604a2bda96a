package app.analytics.event;

import java.util.Collection;

/**
 * Interface that describes a source of events that can be drained.
 */
public interface EventSource {

    /**
     * Get a list of event object that were pending and clear the buffer.
     *
     * @return list of app.analytics.model.ErrorEvent
     */
    Collection drain();

}

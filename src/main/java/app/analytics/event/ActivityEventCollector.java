/*
 * Buffers activity events through the shared EventCollector add and drain logic.
 */
package app.analytics.event;

public class ActivityEventCollector extends EventCollector {
    public ActivityEventCollector () {
        super(app.analytics.model.EventType.Activity);
    }
}

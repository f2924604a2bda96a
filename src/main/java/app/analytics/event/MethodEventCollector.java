/*
 * Buffers method events through the shared EventCollector add and drain logic.
 */
package app.analytics.event;

public class MethodEventCollector extends EventCollector {

    public MethodEventCollector () {
        super(app.analytics.model.EventType.Method);
    }
}

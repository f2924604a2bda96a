/*
 * Buffers network events through the shared EventCollector add and drain logic.
 */
package app.analytics.event;

public class NetworkEventCollector extends EventCollector {

    public NetworkEventCollector () {
        super(app.analytics.model.EventType.Network);
    }
}

package events;

/**
 * HeartbeatEvent represents the heartbeat event.
 */
public class HeartbeatEvent extends PlayerEvent {
    /**
     * Constructor.
     * @param context The context of the event
     */
    public HeartbeatEvent(zl0.k_2 context) {
        // The context is stored by PlayerEvent exactly as given.
        super(context);
    }

    /**
     * Get String type of identifier of event.
     * @return Identifier of the event
     */
    @Override
    public String getType() {
        // The identifier is the short form "hb", not the class name.
        return "hb";
    }
}

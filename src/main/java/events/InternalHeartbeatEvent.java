package events;

/**
 * InternalHeartbeatEvent represents the internal event which is used for Heartbeat process.
 */
public class InternalHeartbeatEvent extends PlayerEvent{
    /**
     * Constructor.
     * @param context The context of the event
     */
    public InternalHeartbeatEvent(zl0.k_2 context) {
        // The context is stored by PlayerEvent exactly as given.
        super(context);
    }

    /**
     * Get String type of identifier of event.
     * @return Identifier of the event
     */
    @Override
    public String getType() {
        // This identifier is distinct from the public "hb" type of HeartbeatEvent.
        return "internalheartbeat";
    }
}

package events;

/**
 * InternalHeartbeatEndEvent represents the event when the Heartbeat process will be end.
 */
public class InternalHeartbeatEndEvent extends PlayerEvent {
    /**
     * Constructor.
     * @param context The context of the event
     */
    public InternalHeartbeatEndEvent(zl0.k_2 context) {
        // The context is stored by PlayerEvent exactly as given.
        super(context);
    }

    /**
     * Get String type of identifier of event.
     * @return Identifier of the event
     */
    @Override
    public String getType() {
        // This identifier is distinct from both "hb" and "internalheartbeat", so the three event
        // types never share a type string.
        return "internalheartbeatend";
    }
}

package events;

/**
 * PlayerReadyEvent represents the event when player is ready to operate.
 */
public class PlayerReadyEvent extends PlayerEvent {
    /**
     * Constructor.
     * @param context The context of the event
     */
    public PlayerReadyEvent(zl0.k_2 context) {
        // The context is stored by PlayerEvent exactly as given.
        super(context);
    }

    /**
     * Get String type of identifier of event.
     * @return Identifier of the event
     */
    @Override
    public String getType() {
        // Fixed identifier; every instance reports "playerready".
        return "playerready";
    }
}

package events;

public class RequestFailedEvent extends PlayerEvent {
    /**
     * Constructor.
     * @param context The context of the event
     */
    public RequestFailedEvent(zl0.k_2 context) {
        // The context is stored by PlayerEvent exactly as given.
        super(context);
    }

    /**
     * Get String type of identifier of event.
     * @return Identifier of the event
     */
    @Override
    public String getType() {
        // Fixed identifier; every instance reports "requestfailed".
        return "requestfailed";
    }
}

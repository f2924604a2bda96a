package events;

/**
 * ViewEndEvent represents the event when current session for video playback is ending.
 */
public class ViewEndEvent extends PlayerEvent {
    /**
     * Constructor.
     * @param context The context of the event
     */
    public ViewEndEvent(zl0.k_2 context) {
        // The context is stored by PlayerEvent exactly as given.
        super(context);
    }

    /**
     * Get String type of identifier of event.
     * @return Identifier of the event
     */
    @Override
    public String getType() {
        // Fixed identifier; every instance reports "viewend".
        return "viewend";
    }
}

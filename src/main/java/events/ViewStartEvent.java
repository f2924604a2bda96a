package events;

/**
 * ViewStartEvent represents the event when current session for video playback is starting.
 */
public class ViewStartEvent extends PlayerEvent {
    /**
     * Constructor.
     * @param context The context of the event
     */
    public ViewStartEvent(zl0.k_2 context) {
        // The context is stored by PlayerEvent exactly as given.
        super(context);
    }

    /**
     * Get String type of identifier of event.
     * @return Identifier of the event
     */
    @Override
    public String getType() {
        // Fixed identifier; every instance reports the same type whatever its context.
        return "viewstart";
    }
}

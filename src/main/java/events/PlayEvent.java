package events;

/**
 * PlayEvent represents the event when video playback is started.
 */
public class PlayEvent extends PlayerEvent {
    /**
     * Constructor.
     * @param context The context of the event
     */
    public PlayEvent(zl0.k_2 context) {
        // The context is stored by PlayerEvent exactly as given.
        super(context);
    }

    /**
     * Get String type of identifier of event.
     * @return Identifier of the event
     */
    @Override
    public String getType() {
        // Fixed identifier; every instance reports "play".
        return "play";
    }
}

package events;

/**
 * RenditionChangeEvent represents the event when player video Rendition is changed during session.
 */
public class RenditionChangeEvent extends PlayerEvent {
    /**
     * Constructor.
     * @param context The context of the event
     */
    public RenditionChangeEvent(zl0.k_2 context) {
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
        return "renditionchange";
    }
}
